/*
 * Fills one withdraw-details row from a WithdrawDetailsEntity using its ready-made type and status
 * strings, balance, amount and creation time. The status text is coloured by the raw payStatus
 * code. Row clicks go through the base adapter's setItemClickListener. payType maps a pay-type
 * code to a display label, but bindWithdraw does not call it.
 */
package com.galritor.guofudriver.view.adapter.mine;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.WithdrawDetailsEntity;

@ContentView(R.layout.activity_withdraw_details_item)
public class WithdrawListAdapter extends FastBaseAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWithdraw(helper, (WithdrawDetailsEntity) item);
    }

    protected void bindWithdraw(BaseViewHolder helper, WithdrawDetailsEntity data) {
        helper.setText(R.id.withdraw, data.getPayTypeStr());
        helper.setText(R.id.withdraw_type, data.getPayStatusStr());
        helper.setText(R.id.withdraw_money_num_text, data.getPayeeBalance());
        helper.setText(R.id.money_text, data.getAmount());
        helper.setText(R.id.time, data.getCreateTime());

        // The constant is compared first, so a null status causes no error and falls to the last
        // branch. "0" is shown in red, "1" uses c999, and anything else uses color_cfb.
        if ("0".equals(data.getPayStatus())) {
            helper.setTextColor(R.id.withdraw_type, Color.RED);
        } else if ("1".equals(data.getPayStatus())) {
            helper.setTextColor(R.id.withdraw_type, ResourcesUtils.getColor(R.color.c999));
        } else {
            helper.setTextColor(R.id.withdraw_type, ResourcesUtils.getColor(R.color.color_cfb));
        }

        setItemClickListener(helper, R.id.base_ll, data);
    }

    /**
     * 交易转账
     * 物流转账
     * 司机提现
     * 供应商提现
     */
    public String payType(String payTypeCode) {
        String result = "";
        // Unlisted codes such as "2" leave the result empty, and a null code throws, because a
        // switch on a String dereferences it.
        switch (payTypeCode) {
            case "0":
                result = "交易转账";
                break;
            case "1":
                result = "物流转账";
                break;
            case "5":
                result = "司机提现";
                break;
            case "6":
                result = "供应商提现";
                break;
        }
        return result;
    }

}
