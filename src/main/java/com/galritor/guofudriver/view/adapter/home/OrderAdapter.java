/*
 * Renders one order card per OrderEntity and routes its action views to a listener supplied by the
 * host. bindOrder first maps the numeric order type to a status label, a background and which of
 * four action panels is visible. It then fills the order number, route, date, weight and price,
 * and attaches one click handler per action view. Each handler checks mListener when clicked, so
 * setListener may come after binding, and clicks with no listener do nothing.
 */
package com.galritor.guofudriver.view.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.home.OrderEntity;

@ContentView(R.layout.order_item)
public class OrderAdapter extends FastBaseAdapter {
    /**
     * Null until setListener is called; every click handler in bindOrder reads it.
     */
    private listener mListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (OrderEntity) item);
    }

    protected void bindOrder(BaseViewHolder helper, OrderEntity data) {
        // setGone takes a visible flag, so true shows a panel and false removes it from layout.
        // Each case sets all four panels because rows are recycled. A type outside 1 to 5 matches
        // no case, so the label, background and panels keep whatever they last held.
        switch (data.getOrderType()) {
            case 1:
                helper.setText(R.id.order_type_tv, R.string.order_waiting)
                        .setBackgroundRes(R.id.order_type_tv, R.drawable.bg_order_waiting)
                        .setGone(R.id.order_waiting_ll, true)
                        .setGone(R.id.order_make_cargo_ll, false)
                        .setGone(R.id.order_in_transit_ll, false)
                        .setGone(R.id.order_for_account_ll, false);
                break;
            case 2:
                helper.setText(R.id.order_type_tv, R.string.order_make_cargo)
                        .setBackgroundRes(R.id.order_type_tv, R.drawable.bg_order_make_cargo)
                        .setGone(R.id.order_waiting_ll, false)
                        .setGone(R.id.order_make_cargo_ll, true)
                        .setGone(R.id.order_in_transit_ll, false)
                        .setGone(R.id.order_for_account_ll, false);
                break;
            case 3:
                helper.setText(R.id.order_type_tv, R.string.order_in_transit)
                        .setBackgroundRes(R.id.order_type_tv, R.drawable.bg_order_in_transit)
                        .setGone(R.id.order_waiting_ll, false)
                        .setGone(R.id.order_make_cargo_ll, false)
                        .setGone(R.id.order_in_transit_ll, true)
                        .setGone(R.id.order_for_account_ll, false);
                break;
            case 4:
                helper.setText(R.id.order_type_tv, R.string.order_for_account)
                        .setBackgroundRes(R.id.order_type_tv, R.drawable.bg_order_for_account)
                        .setGone(R.id.order_waiting_ll, false)
                        .setGone(R.id.order_make_cargo_ll, false)
                        .setGone(R.id.order_in_transit_ll, false)
                        .setGone(R.id.order_for_account_ll, true);
                // Close-account types 1 and 2 hide the panel that case 4 just showed. For example,
                // type 4 with closeAnAccountType 2 shows the for-account label but no
                // order_for_account_ll, while closeAnAccountType 0 keeps the panel visible.
                if (data.getCloseAnAccountType() == 1 || data.getCloseAnAccountType() == 2) {
                    helper.setGone(R.id.order_for_account_ll, false);
                }
                break;
            case 5:
                helper.setText(R.id.order_type_tv, R.string.order_complete)
                        .setBackgroundRes(R.id.order_type_tv, R.drawable.bg_order_complete)
                        .setGone(R.id.order_waiting_ll, false)
                        .setGone(R.id.order_make_cargo_ll, false)
                        .setGone(R.id.order_in_transit_ll, false)
                        .setGone(R.id.order_for_account_ll, false);
                break;
        }

        // Weight and cost are joined with an empty string so they go through the text overload of
        // setText, because a numeric value passed directly could match the string-resource
        // overload.
        helper.setText(R.id.order_no_tv, data.getSupplierOrdersId())
                .setText(R.id.origin_tv, data.getTransportationOrigin())
                .setText(R.id.terminus_tv, data.getTransportationDestination())
                .setText(R.id.time_tv, data.getTransportationDate())
                .setText(R.id.weight_tv, data.getTransportationWeight() + "")
                .setText(R.id.price_tv, data.getTransportationCost() + "");
        // Handlers are reassigned on every bind, so a recycled row's views always call back with
        // the entity now bound to it.
        helper.getView(R.id.contact_the_owner_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.contactTheOwner(data);
            }
        });
        helper.getView(R.id.order_receiving_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.orderReceiving(data);
            }
        });
        // Here the make-cargo panel itself is the click target, as order_for_account_ll is below,
        // while the other actions hang off text views.
        helper.getView(R.id.order_make_cargo_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.orderMakeCargo(data);
            }
        });
        helper.getView(R.id.navigation_to_end_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.navigationToEnd(data);
            }
        });
        helper.getView(R.id.reach_destination_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.reachDestination(data);
            }
        });
        helper.getView(R.id.order_for_account_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.orderForAccount(data);
            }
        });
        setItemClickListener(helper, R.id.base_ll, data);
    }

    public void setListener(listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Each callback gets the OrderEntity of the clicked row, and the adapter itself changes
     * neither the entity nor the row in response.
     */
    public interface listener {

        void contactTheOwner(OrderEntity entity);

        void orderReceiving(OrderEntity entity);

        void orderMakeCargo(OrderEntity entity);

        void navigationToEnd(OrderEntity entity);

        void reachDestination(OrderEntity entity);

        void orderForAccount(OrderEntity entity);

    }
}
