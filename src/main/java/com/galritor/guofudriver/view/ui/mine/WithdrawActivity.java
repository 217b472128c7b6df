/*
 * Withdrawal screen: shows the balance passed in the intent, lets the user choose one of their
 * bank cards, and submits an amount after a verification dialog supplies a code and phone number.
 * The userBankCardList request serves two purposes, told apart by numberOfTimes. The first
 * non-empty response silently selects the first card; later responses, triggered by tapping the
 * card row, open a picker. Both requests answer through onSuccess or onError keyed by path. A
 * withdrawal result opens WithdrawSuccessActivity with status 0 on success or 1 on failure, and
 * success also replaces the shown balance with the value the server returns.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.FastOptionDialog;
import com.galritor.guofudriver.widgets.NumberDecimalWatcher;
import com.galritor.guofudriver.widgets.WithdrawCodeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.user_money_text)
    TextView userMoneyText;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bank_card_num)
    TextView bankCardNum;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.all_withdraw)
    TextView allWithdraw;
    @BindView(R.id.withdraw_num_edittext)
    EditText withdrawNumEdittext;
    @BindView(R.id.apply_btn)
    TextView applyBtn;
    @BindView(R.id.bank_card_ll)
    LinearLayout bankCardLl;
    /**
     * Balance as text, first from the intent and later from the withdrawal response; the apply
     * check parses it as a BigDecimal.
     */
    private String bankMoney;
    /**
     * mBankCardIndex stays -1 until a card is chosen and is passed to the picker as its
     * preselected position.
     */
    private int mBankCardIndex = -1, mBankCardId;
    List<MyBankCardEntity> bankCardList = new ArrayList<>();
    WithdrawCodeDialog withdrawCodeDialog;
    /**
     * 0 until the first non-empty card list arrives, then 1, which switches card-list responses
     * from auto-select to the picker.
     */
    private int numberOfTimes = 0;
    /**
     * Card number sent with the withdrawal; while it is empty, the apply button only shows a
     * toast.
     */
    String selectedBankCard;

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(titleBar, "提现");

        bankMoney = getIntent().getStringExtra("bankMoney");
        userMoneyText.setText(bankMoney);
        bankCardNum.setText("请选择银行卡");
        img.setVisibility(View.GONE);

        // The first card-list response, with no card chosen yet, selects the first card or offers
        // to add one.
        mPresenter.post(HttpUtils.params(), "personal/userBankCardList");

        NumberDecimalWatcher.setWatcher(withdrawNumEdittext);

        withdrawNumEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // substring(0) is the whole string, so this fires when the trimmed text is exactly
                // ".". Typing "." becomes "0." with the cursor at 2. The setText re-enters this
                // watcher with "0.", which passes the next check because its second char is '.'.
                if (s.toString().trim().substring(0).equals(".")) {
                    String text = "0" + s;
                    withdrawNumEdittext.setText(text);
                    withdrawNumEdittext.setSelection(2);
                }

                // A leading zero may be followed only by '.': "05" is cut back to "0", while "0.5"
                // is left alone.
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withdrawNumEdittext.setText(s.subSequence(0, 1));
                        withdrawNumEdittext.setSelection(1);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject data, String url) {
        switch (url) {
            case "personal/userBankCardList":
                // The whole list is replaced by the parsed response on every call.
                bankCardList = CJSON.getResultsArray(data, MyBankCardEntity.class);
                // With no cards, the user is offered the add-card screen; the selection is left
                // unchanged, so apply keeps asking for a card.
                if (CollectionUtils.isNullOrEmpty(bankCardList)) {
                    new FastDialog(this)
                            .setContent("是否去添加银行卡？")
                            .setAffirmText("确认")
                            .setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    startNewActivity(AddBankCardActivity.class);
                                }
                            }).show();

                } else {
                    // The first non-empty list picks index 0 without a dialog; setting
                    // numberOfTimes afterward makes later taps on the card row open the picker.
                    if (numberOfTimes == 0) {
                        mBankCardIndex = 0;
                        bankCardNum.setText(bankCardList.get(0).getText());
                        mBankCardId = bankCardList.get(0).getId();
                        img.setVisibility(View.VISIBLE);
                        img.setBackgroundResource(Config.bankNameToIcon(bankCardList.get(0).getBankName()));
                        selectedBankCard = bankCardList.get(0).getBankCard();
                        numberOfTimes = 1;
                    } else {
                        // The picker opens on the current index, and confirming updates index,
                        // label, id, icon and card number together.
                        new FastOptionDialog<MyBankCardEntity>(this)
                                .builder()
                                .setData(bankCardList)
                                .setSelectedItemPosition(mBankCardIndex)
                                .setListener(new FastOptionDialog.listener<MyBankCardEntity>() {
                                    @Override
                                    public void affirm(MyBankCardEntity t, int position) {
                                        mBankCardIndex = position;
                                        bankCardNum.setText(t.getText());
                                        mBankCardId = t.getId();
                                        img.setVisibility(View.VISIBLE);
                                        img.setBackgroundResource(Config.bankNameToIcon(t.getBankName()));
                                        selectedBankCard = t.getBankCard();
                                    }
                                }).show();
                    }
                }
                break;
            case "personal/driverWithdraw":
                // The amount and card label are read from the views before the field is cleared
                // two lines below; clearing first would pass an empty amount.
                WithdrawSuccessActivity.startWithdrawSuccessActivity(this, 0,
                        withdrawNumEdittext.getText().toString(), bankCardNum.getText().toString());
                // The server's returned balance replaces both the label and bankMoney, so the next
                // over-balance check and "withdraw all" use the new figure.
                userMoneyText.setText(CJSON.getResults(data));
                bankMoney = CJSON.getResults(data);
                withdrawNumEdittext.setText("");
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        // A failed withdrawal opens the result screen with status 1 instead of a toast; errors
        // from any other request, such as the card list, are shown as a toast.
        switch (url) {
            case "personal/driverWithdraw":
                WithdrawSuccessActivity.startWithdrawSuccessActivity(this, 1,
                        withdrawNumEdittext.getText().toString(), bankCardNum.getText().toString());
                break;
            default:
                ToastUtils.showToast(msg);
                break;
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @OnClick({R.id.bank_card_ll, R.id.apply_btn, R.id.all_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_ll:
                // Re-requesting the list is how the picker is opened, since onSuccess shows it
                // once numberOfTimes is 1.
                mPresenter.post(HttpUtils.params(), "personal/userBankCardList");
                break;
            case R.id.apply_btn:
                // Checks run in order and only the first failing one shows a toast. signum rejects
                // "0" and "0.00". compareTo ignores scale, so with a balance of "100.5", an amount
                // of "100.50" compares equal and is allowed, while "100.51" is refused.
                if (StringUtils.isEmpty(selectedBankCard)) {
                    ToastUtils.showToast("请添加银行卡");
                } else if (withdrawNumEdittext.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入提现金额");
                    //空，需要提示
                } else if (new BigDecimal(withdrawNumEdittext.getText().toString()).signum() <= 0) {
                    ToastUtils.showToast("提现金额必须大于0元");
                } else if (new BigDecimal(withdrawNumEdittext.getText().toString()).compareTo(new BigDecimal(bankMoney)) > 0) {
                    ToastUtils.showToast("提现金额不能大于可用余额");
                } else {
                    // One dialog is created lazily and reused across taps.
                    if (withdrawCodeDialog == null) {
                        withdrawCodeDialog = new WithdrawCodeDialog(this);
                    }

                    withdrawCodeDialog.show();
                    // The callback is set again on every tap, replacing the previous one.
                    withdrawCodeDialog.setWithdrawDialogInterface(new WithdrawCodeDialog.WithdrawDialogInterface() {
                        @Override
                        public void sureWithdraw(String verificationCode, String phone) {
                            // The amount sent is the field's text at the moment of confirmation,
                            // sent as a string parameter alongside the card number, code and
                            // phone.
                            mPresenter.post(HttpUtils.stringParams("bankCard", selectedBankCard, "money", withdrawNumEdittext.getText().toString(), "msgCode", verificationCode, "phone", phone), "personal/driverWithdraw");
                            // hide keeps the dialog instance, so the next apply can show it again.
                            withdrawCodeDialog.hide();
                        }
                    });
                }
                break;
            case R.id.all_withdraw:
                // Copies the balance label's text, which after a withdrawal is the server's
                // returned value, into the amount field, where the text watchers run on it as on
                // typed input.
                withdrawNumEdittext.setText(userMoneyText.getText().toString());
                break;
        }
    }
}
