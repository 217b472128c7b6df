/*
 * Lets the user add a bank card or edit an existing one, then sends the form to the server through
 * mPresenter. The "type" extra picks the mode: 0 adds a card, and any other value edits the card
 * whose id arrives in the "mId" extra. In edit mode that card's details are loaded to prefill the
 * form. Every request is a path string passed to mPresenter.post, and the reply comes back to
 * onSuccess or onError tagged with that same path. A successful add or edit posts an EventBus
 * event and closes the screen.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.BankListEntity;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.widgets.FastOptionDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.mine_add_bank_card_activity)
public class AddBankCardActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.select_bank_tv)
    TextView mSelectBankTv;
    @BindView(R.id.opening_bank_et)
    EditText mOpeningBankEt;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.card_numbers_et)
    EditText mCardNumbersEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Banks shown in the picker dialog; null until the getBankList reply arrives, and replaced by
     * each later reply.
     */
    private List<BankListEntity> mBankList;
    /**
     * 银行id
     */
    private int bankId = -1;
    /**
     * 0 means add; any other value switches the title, the button text and the submit path to
     * edit.
     */
    private int mType;
    /**
     * Card id for edit mode, sent in both the details request and the modify request; -1 means the
     * extra was missing.
     */
    private int mId;
    private MyBankCardEntity mCardEntity;
    /**
     * Index in mBankList of the last bank confirmed in the dialog; starts at 0 and is passed to
     * setSelectedItemPosition each time the dialog opens.
     */
    private int mSelectPosition;

    @Override
    protected void initPresenter() {
        // Links the presenter, the model and this view, so replies to post calls reach onSuccess
        // and onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "type" extra reads as 0, so the screen defaults to add mode.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            initTitle(mTitleBar, R.string.add_bank_card);
        } else {
            initTitle(mTitleBar, "修改银行卡");
            submitTv.setText("修 改");
            mId = getIntent().getIntExtra("mId", -1);
            // Without an id the card can be neither loaded nor modified, so the screen is closed.
            if (mId==-1){
                finish();
            }
            mPresenter.post(HttpUtils.params("id", mId), "personal/getBankCardDetails");
        }
        // Requested in both modes so the bank picker has entries; this request does not wait for
        // the details reply.
        mPresenter.post(HttpUtils.params(), "personal/getBankList");


    }

    /**
     * The case labels are the same path strings this class passes to mPresenter.post. A changed path must
     * be changed in both places.
     */
    @Override
    public void onSuccess(JSONObject result, String type) {
        switch (type) {
            case "personal/getBankList":
                // Fills the list the picker opens with; if this request fails, tapping the picker
                // row requests it again.
                mBankList = CJSON.getResultsArray(result, BankListEntity.class);
                break;
            case "personal/addBankCard":
                showToast("添加成功");
                // The posted entity is empty and serves only as a signal to EventBus subscribers
                // of MyBankCardEntity.
                EventBus.getDefault().post(new MyBankCardEntity());
                finish();
                break;
            case "personal/modifyBankCard":
                showToast("修改成功");
                EventBus.getDefault().post(new MyBankCardEntity());
                finish();
                break;
            case "personal/getBankCardDetails":
                mCardEntity = CJSON.getResults(result, MyBankCardEntity.class);
                if (mCardEntity != null) {
                    // Setting bankId from the loaded card lets an edit be submitted without
                    // picking the bank again.
                    bankId = mCardEntity.getBankId();
                    mSelectBankTv.setText(mCardEntity.getBankName());
                    mOpeningBankEt.setText(mCardEntity.getBankInfo());
                    mNameEt.setText(mCardEntity.getName());
                    mCardNumbersEt.setText(mCardEntity.getBankCard());
                }
                break;
        }
    }

    @Override
    public void onError(String message, String type) {
        // The same toast is shown for any failed path; the form keeps its input so the user can
        // submit again.
        showToast(message);
    }

    @OnClick({R.id.select_bank_rl, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_bank_rl:
                // With no banks loaded yet, the tap fetches the list instead of opening the
                // dialog; the user has to tap again once the reply has filled mBankList.
                if (CollectionUtils.isNullOrEmpty(mBankList)) {
                    mPresenter.post(HttpUtils.params(), "personal/getBankList");
                } else {
                    new FastOptionDialog<BankListEntity>(this).builder()
                            .setData(mBankList)
                            .setSelectedItemPosition(mSelectPosition)
                            .setListener(new FastOptionDialog.listener<BankListEntity>() {
                                @Override
                                public void affirm(BankListEntity entity, int position) {
                                    mSelectBankTv.setText(entity.getText());
                                    bankId = entity.getId();
                                    mSelectPosition = position;
                                }
                            }).show();
                }
                break;
            case R.id.submit_tv:
                // The checks run in form order and stop at the first failure, so each tap shows at
                // most one toast. Example: with a bank picked and the opening bank filled but the
                // name empty, the tap shows the empty-name toast and sends no request.
                if (bankId == -1) {
                    showToast("请选择银行");
                    return;
                }
                String bankInfo = mOpeningBankEt.getText().toString();
                if (StringUtils.isEmpty(bankInfo)) {
                    showToast("开户行不能为空");
                    return;
                }
                String name = mNameEt.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                String bankCard = mCardNumbersEt.getText().toString();
                if (StringUtils.isEmpty(bankCard)) {
                    showToast("银行卡号不能为空");
                    return;
                }
                // userType is always sent as "2"; add and modify send the same form fields.
                if (mType == 0) {
                    mPresenter.post(HttpUtils.params("userType", "2", "bankId", bankId,
                            "bankInfo", bankInfo, "name", name, "bankCard", bankCard), "personal/addBankCard");
                } else {
                    // The modify request takes the card id from the "mId" extra, as the details request does.
                    mPresenter.post(HttpUtils.params("userType", "2", "id", mId, "bankId", bankId,
                            "bankInfo", bankInfo, "name", name, "bankCard", bankCard), "personal/modifyBankCard");
                }
                break;
        }
    }
}
