/*
 * Lists the company name from each SelectLogisticsCompanyEntity and reports a tap on the row's
 * base_ll, with the tapped entity, to the inherited mOnFastItemClickListener.
 */
package com.galritor.guofudriver.view.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.SelectLogisticsCompanyEntity;

@ContentView(R.layout.choose_logistic_company_item)
public class ChooseLogisticsCompanyAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLogisticsCompany(helper, (SelectLogisticsCompanyEntity) item);
    }

    protected void bindLogisticsCompany(BaseViewHolder helper, final SelectLogisticsCompanyEntity data) {
        helper.setText(R.id.city_tv, data.getCompanyName());
        // The click is wired directly instead of through setItemClickListener. The inherited
        // listener is checked when the tap happens, so a null listener just ignores it.
        helper.getView(R.id.base_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnFastItemClickListener!= null) mOnFastItemClickListener.onItemClick(data);
            }
        });
    }


}
