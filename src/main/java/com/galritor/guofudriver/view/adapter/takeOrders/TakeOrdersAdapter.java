/*
 * Renders each TakeOrdersEntity as an order card in the source_item layout, with status text and
 * stage-specific actions, and forwards taps to a registered listener. bindTakeOrder sets the text
 * fields and resets action visibility. It then switches on indentType to reveal the offer,
 * go-to-start or go-to-end actions and to set the status label. The call-phone view is hidden, but
 * the contact-owner button stays visible for every order, and that button is the view that
 * triggers callPhone.
 */
package com.galritor.guofudriver.view.adapter.takeOrders;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;

@ContentView(R.layout.source_item)
public class TakeOrdersAdapter extends FastBaseAdapter {

    /**
     * Read at tap time; while it is null, every handler ignores the tap.
     */
    private listener mListener;

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {

        // The adapter's data must hold only TakeOrdersEntity items; any other item throws
        // ClassCastException on this cast.
        bindTakeOrder(helper, (TakeOrdersEntity) item);

    }


    protected void bindTakeOrder(BaseViewHolder holder, final TakeOrdersEntity entity) {
        // Province and city are joined with no separator, and the price suffix has no currency
        // unit, e.g. a cost of 50 shows "50/吨".
        holder.setText(R.id.order_no_tv, entity.getId())
                .setText(R.id.begin_address_tv, entity.getStartProvince() + entity.getStartCity())
                .setText(R.id.end_address_tv, entity.getAddress())
                .setText(R.id.price_tv, entity.getTransportationCost()+"/吨")
                .setText(R.id.type_tv, "料型："+entity.getMaterialTypeName())
                .setText(R.id.weight_tv, "供货重量：" + entity.getCargoWeight()+"吨")
                .setText(R.id.car_size_tv, "车长："+entity.getCarLength())
                .setText(R.id.car_type_tv, "车型："+entity.getCarType())
                .setText(R.id.time_tv, entity.getTransportationDate() + "  装货")
                .setText(R.id.distance_tv, "约" + entity.getDistance()+"装货");

        holder.setVisible(R.id.order_type_tv, true);
        // The setGone flag means visible, so the distance shows unless it equals "0KM" exactly.
        holder.setGone(R.id.distance_tv, !entity.getDistance().equals("0KM"));
        // Visibility is reset before the switch because holders are reused; without it, a card
        // could keep the offer or address buttons of an earlier order.
        holder.getView(R.id.call_phone_tv).setVisibility(View.GONE);
        holder.getView(R.id.contact_the_owner_btn).setVisibility(View.VISIBLE);
        holder.getView(R.id.to_end_address_tv).setVisibility(View.GONE);
        holder.getView(R.id.to_star_address_tv).setVisibility(View.GONE);
        holder.getView(R.id.offer_btn).setVisibility(View.GONE);
        // Each case only turns views on; the reset above supplies the hidden default.
        switch (entity.getIndentType()) {
            // Awaiting acceptance shows the offer button.
            case 22:
                holder.getView(R.id.offer_btn).setVisibility(View.VISIBLE);
                holder.setText(R.id.order_type_tv,"待接单");
                break;
            // Awaiting departure keeps the offer button and adds the go-to-start-address action.
            case 26: // 待发车
                holder.getView(R.id.offer_btn).setVisibility(View.VISIBLE);
                holder.setText(R.id.order_type_tv,"待发车");
                holder.getView(R.id.to_star_address_tv).setVisibility(View.VISIBLE);
                break;
            // In transit shows only the go-to-end-address action.
            case 30:
                holder.setText(R.id.order_type_tv,"运输中");
                holder.getView(R.id.to_end_address_tv).setVisibility(View.VISIBLE);
                break;
            case 34:
                holder.setText(R.id.order_type_tv,"待验货");
                break;
            case 38:
                holder.setText(R.id.order_type_tv,"待结算");
                break;
            case 42: // 已完成
                holder.setText(R.id.order_type_tv, "已完成");
                break;
            case 46: // 已取消
                holder.setText(R.id.order_type_tv, "已取消");
                break;
            // Any other code keeps only the contact button and sets no status text.
            default:
                break;
        }
        // Handlers are attached on every bind and capture this entity, whether or not their view
        // is shown.
        holder.getView(R.id.contact_the_owner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.callPhone(entity);
            }
        });

        holder.getView(R.id.offer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.offer(entity);
            }
        });

        holder.getView(R.id.base_cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.toDetail(entity);
            }
        });


        holder.getView(R.id.to_end_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.toEndAddress(entity);
            }
        });

        holder.getView(R.id.to_star_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.toStartAddress(entity);
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns every tap into a no-op.
     */
    public void setListener(listener listener) {
        mListener = listener;
    }

    public interface listener {
        void contract(TakeOrdersEntity entity);

        void offer(TakeOrdersEntity entity);

        void toDetail(TakeOrdersEntity entity);

        void toEndAddress(TakeOrdersEntity entity);

        void toStartAddress(TakeOrdersEntity entity);

        void callPhone(TakeOrdersEntity entity);
    }
}
