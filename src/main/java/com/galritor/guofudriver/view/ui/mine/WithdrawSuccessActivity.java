/*
 * Shows the outcome of a withdrawal request using three intent extras: a result code, the amount
 * and the bank card number. startWithdrawSuccessActivity writes those extras under the keys that
 * initView reads. Code 0 shows the success image and message with the reminder visible; any other
 * code, including -1 for a missing extra, shows the failure state. The button closes the screen.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;

@ContentView(R.layout.activity_withdraw_success)
public class WithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.img_type) ImageView imgType;
    @BindView(R.id.text_type) TextView textType;
    @BindView(R.id.text_type_remind) TextView textTypeRemind;
    @BindView(R.id.text1) TextView text1;
    @BindView(R.id.money_text) TextView moneyText;
    @BindView(R.id.bank_card_num) TextView bankCardNum;
    @BindView(R.id.apply_btn) TextView applyBtn;

    private int code;
    private String money;
    private String bankNum;

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(titleBar, "提现结果");

        // Defaults to -1 when no code is passed, so a missing extra counts as failure.
        code = getIntent().getIntExtra("code", -1);
        money = getIntent().getStringExtra("money");
        bankNum = getIntent().getStringExtra("bankNum");

        // Only 0 is treated as success.
        if (code == 0) {
            imgType.setBackgroundResource(R.mipmap.withdraw_success);
            textType.setText("提现申请成功，等待银行处理");
            textTypeRemind.setVisibility(View.VISIBLE);
        } else {
            imgType.setBackgroundResource(R.mipmap.withdraw_fail);
            textType.setText("提现申请失败，请重新发起提现申请");
            textTypeRemind.setVisibility(View.GONE);
        }
        // The amount is shown as given after a "¥" prefix; if the extra is missing, the string
        // concatenation shows "null".
        moneyText.setText("¥"+money);
        bankCardNum.setText(bankNum);


        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only finishes this activity and sends no result back.
                finish();
            }
        });
    }

    /**
     * Keeps the extra keys in one place; money is passed as text, so the caller must do any
     * formatting.
     */
    public static void startWithdrawSuccessActivity(Activity activity, int code, String money, String bankNum){
        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("money", money);
        intent.putExtra("bankNum", bankNum);
        activity.startActivity(intent);
    }

}
