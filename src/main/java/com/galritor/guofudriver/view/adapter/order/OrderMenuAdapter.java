/*
 * Binds each menu row of the order_popwindow_item layout to an OrderMenuEntity. convert casts the
 * item, and bindMenuItem sets the name text and passes the row's base_ll view and the entity to
 * the base class's setItemClickListener.
 */
package com.galritor.guofudriver.view.adapter.order;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.order.OrderMenuEntity;

@ContentView(R.layout.order_popwindow_item)
public class OrderMenuAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {

        bindMenuItem(helper, (OrderMenuEntity) item);

    }


    protected void bindMenuItem(BaseViewHolder helper, final OrderMenuEntity data) {
        helper.setText(R.id.name_tv, data.getName())
        ;
         setItemClickListener(helper, R.id.base_ll, data);
    }
}
