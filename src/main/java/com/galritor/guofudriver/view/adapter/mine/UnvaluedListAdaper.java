/*
 * Fills one row per UnvaluedListEntity with the order id, the appraisee, the material type, the
 * weight in tons, the cost per ton and the time.
 */
package com.galritor.guofudriver.view.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.UnvaluedListEntity;

@ContentView(R.layout.comment_unvalued_item)
public class UnvaluedListAdaper extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUnvaluedItem(helper, (UnvaluedListEntity) item);
    }

    protected void bindUnvaluedItem(BaseViewHolder helper, UnvaluedListEntity data) {
        helper.setText(R.id.order_no_tv, "运单号：" + data.getId())
                .setText(R.id.company_name_tv, data.getAppraisee())
                .setText(R.id.type_tv, data.getMaterialTypeName())
                .setText(R.id.num_tv, data.getCargoWeight() + "吨")
                .setText(R.id.car_num_tv, data.getTransportationCost() + "元/吨")
                .setText(R.id.time_tv, data.getTime());
        // The click registration passes to_comment_tv rather than the base_ll used by the other
        // adapters here, so clicks are tied to that view and not to the whole row.
        setItemClickListener(helper, R.id.to_comment_tv, data);
    }


}
