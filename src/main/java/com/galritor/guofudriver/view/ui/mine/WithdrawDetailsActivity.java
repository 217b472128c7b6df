/*
 * Shows one withdrawal record. The id passed in the launching intent is posted to
 * "personal/withdrawInfo", and the presenter reports back through onSuccess or onError, passing
 * that same path as the type. onSuccess parses the result into a WithdrawDetailsEntity and fills
 * the text views, while any error is shown as a toast. initPresenter links the presenter, the
 * model and this view so the callbacks reach this activity.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.WithdrawDetailsEntity;

@ContentView(R.layout.activity_withdraw_details)
public class WithdrawDetailsActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.serial_number_text) TextView serialNumberText;
    @BindView(R.id.type_text) TextView typeText;
    @BindView(R.id.status_text) TextView statusText;
    @BindView(R.id.pay_money_text) TextView payMoneyText;
    @BindView(R.id.time_text) TextView timeText;
    @BindView(R.id.withdraw_text) TextView withdrawText;
    /**
     * Withdrawal id read from the "withdrawId" extra; it is 0 when the extra is missing.
     */
    int withdrawId;

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(titleBar, "详情");
        withdrawId = getIntent().getIntExtra("withdrawId", 0);
        // The path string also serves as the request key that onSuccess switches on.
        mPresenter.post(HttpUtils.params("withdrawId", withdrawId), "personal/withdrawInfo");
    }

    @Override
    public void onSuccess(JSONObject res, String type) {
        // Only the withdrawInfo response is handled; any other type is ignored.
        switch (type) {
            case "personal/withdrawInfo":
                WithdrawDetailsEntity entity = CJSON.getResults(res, WithdrawDetailsEntity.class);
                // A record with an empty or null id counts as no data, and the views keep their
                // layout text.
                if (!TextUtils.isEmpty(entity.getId())){
                    serialNumberText.setText(entity.getBatchNo());
                    typeText.setText(entity.getPayTypeStr());
                    statusText.setText(entity.getPayStatusStr());
                    payMoneyText.setText(entity.getAmount());
                    timeText.setText(entity.getCreateTime());
                }
                break;
        }
    }

    @Override
    public void onError(String message, String type) {
        // Every failed request, whatever its type, shows its message as a toast.
        ToastUtils.showToast(message);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }
}
