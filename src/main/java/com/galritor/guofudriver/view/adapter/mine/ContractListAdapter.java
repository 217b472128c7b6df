/*
 * Shows each ContractDtosBean from a ContractListEntity as a row with a title, a status line and
 * an end date. Row clicks on base_ll go to the base adapter via setItemClickListener.
 */
package com.galritor.guofudriver.view.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.ContractListEntity;

@ContentView(R.layout.contract_list_item)
public class ContractListAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContract(helper, (ContractListEntity.ContractDtosBean) item);
    }

    protected void bindContract(BaseViewHolder helper, ContractListEntity.ContractDtosBean data) {
        // Type "0" shows the signed status and any other value the expired status. A null type
        // throws here because equals is called on it.
        helper.setText(R.id.title_tv, data.getTitle()).setText(R.id.type_tv,
                data.getType().equals("0") ?
                        "合同状态：已签署":
                        "合同状态：已过期")
                .setText(R.id.time_tv, "有效期至：" + data.getEndTime());
        setItemClickListener(helper, R.id.base_ll, data);
    }
}
