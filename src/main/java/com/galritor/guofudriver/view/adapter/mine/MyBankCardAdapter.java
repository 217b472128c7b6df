/*
 * Shows one saved card per MyBankCardEntity: the bank name and bank info joined by a dash, the
 * holder's name, and the card number passed through StringUtils.bankCard. Each row offers delete
 * and update actions. Both go to a listener installed with setListener, which is read when the tap
 * happens, so taps before it is set do nothing.
 */
package com.galritor.guofudriver.view.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;

@ContentView(R.layout.mine_my_bank_card_item)
public class MyBankCardAdapter extends FastBaseAdapter {
    private listener mListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankCard(helper, (MyBankCardEntity) item);
    }

    protected void bindBankCard(BaseViewHolder helper, final MyBankCardEntity data) {
        helper.setText(R.id.card_address_tv, data.getBankName() + "—" + data.getBankInfo())
                .setText(R.id.name_tv, "姓名：" + data.getName())
                .setText(R.id.card_numbers_tv, "银行卡号 " + StringUtils.bankCard(data.getBankCard()));

        // The handlers are replaced on each bind, so they always carry the entity the row
        // currently shows.
        helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.deleteCard(data);
            }
        });
        helper.getView(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.updateCard(data);
            }
        });
    }

    public void setListener(listener mListener) {
        this.mListener = mListener;
    }

    public interface listener {
        void deleteCard(MyBankCardEntity entity);

        void updateCard(MyBankCardEntity entity);
    }
}
