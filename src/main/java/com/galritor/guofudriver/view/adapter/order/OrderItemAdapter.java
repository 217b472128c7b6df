/*
 * Renders one order card per TakeOrdersEntity into the source_item layout and turns taps on the
 * card into callbacks on a listener the host registers. convert casts the item and hands it to
 * bindOrderItem, which fills the text fields, hides every action view and resets the number label.
 * The indentType switch then reveals only the actions and status text for that stage. Click
 * handlers are rebound on every bind and capture that bind's entity, so a reused card reports the
 * order it currently shows.
 */
package com.galritor.guofudriver.view.adapter.order;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;

@ContentView(R.layout.source_item)
public class OrderItemAdapter  extends FastBaseAdapter {

    /**
     * Read when a tap happens rather than when the card is bound, so a listener set after binding
     * still receives taps; while it is null, taps are ignored.
     */
    private listener mListener;

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {

        // The cast requires the adapter's data to hold only TakeOrdersEntity items; any other type
        // throws ClassCastException here.
        bindOrderItem(helper, (TakeOrdersEntity) item);

    }


    protected void bindOrderItem(BaseViewHolder holder, final TakeOrdersEntity entity) {
        // The start address joins province and city with "---", e.g. province P and city C show
        // "P---C"; price and weight get per-ton and ton suffixes.
        holder.setText(R.id.order_no_tv, entity.getId())
                .setText(R.id.begin_address_tv, entity.getStartProvince() + "---" + entity.getStartCity())
                .setText(R.id.end_address_tv, entity.getAddress())
                .setText(R.id.price_tv, entity.getTransportationCost()+"元/吨")
                .setText(R.id.type_tv, "料型：" + entity.getMaterialTypeName())
                .setText(R.id.weight_tv, "供货重量：" + entity.getCargoWeight()+"吨")
                .setText(R.id.car_size_tv, "车长：" + entity.getCarLength())
                .setText(R.id.car_type_tv, "车型：" + entity.getCarType())
                .setText(R.id.time_tv, entity.getTransportationDate() + "  装货")
                .setText(R.id.distance_tv, "约" + entity.getDistance()+"装货");
        holder.setVisible(R.id.order_type_tv, true);

        // These seven views are hidden for every item before the switch, so a reused card never
        // keeps a button that its previous order needed.
        holder.getView(R.id.call_phone_tv).setVisibility(View.GONE);
        holder.getView(R.id.contact_the_owner_btn).setVisibility(View.GONE);
        holder.getView(R.id.to_end_address_tv).setVisibility(View.GONE);
        holder.getView(R.id.to_star_address_tv).setVisibility(View.GONE);
        holder.getView(R.id.offer_btn).setVisibility(View.GONE);
        holder.getView(R.id.arrive_end_tv).setVisibility(View.GONE);
        holder.getView(R.id.receiver_tv).setVisibility(View.GONE);
        // The flag of BaseViewHolder.setGone means visible, so false hides the comment entry
        // unless the completed case turns it back on.
        holder.setGone(R.id.to_comment_tv, false);
        holder.setText(R.id.num_type, "运单号：");
        // Distance shows only when it is not exactly "0KM": "12KM" shows "约12KM装货", while "0KM"
        // hides the view.
        holder.setGone(R.id.distance_tv, !entity.getDistance().equals("0KM"));
        switch (entity.getIndentType()) {
            // Codes 16 and 18 both render as cancelled, with the order-number prefix and no
            // actions.
            case 16: // 已取消
                holder.setText(R.id.num_type, "订单号：");
                holder.setText(R.id.order_type_tv, "已取消");
                break;
            case 18: // 已取消
                holder.setText(R.id.num_type, "订单号：");
                holder.setText(R.id.order_type_tv, "已取消");
                break;
            // Awaiting acceptance uses the order-number prefix and shows only the offer button.
            case 22:
                holder.setText(R.id.num_type, "订单号：");
                holder.getView(R.id.offer_btn).setVisibility(View.VISIBLE);
                holder.setText(R.id.order_type_tv, "待接单");
                break;
            // Awaiting departure keeps the waybill prefix and shows the go-to-start-address
            // action.
            case 26: // 待发车
                holder.getView(R.id.to_star_address_tv).setVisibility(View.VISIBLE);
                holder.setText(R.id.order_type_tv, "待发车");
                break;
            // In transit shows three actions: arrive at end, go to end address and call the
            // receiver.
            case 30:
                holder.setText(R.id.order_type_tv, "运输中");
                holder.getView(R.id.arrive_end_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.to_end_address_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.receiver_tv).setVisibility(View.VISIBLE);
                break;
            case 34:
                holder.setText(R.id.order_type_tv, "待验货");
                break;
            case 38:
                holder.setText(R.id.order_type_tv, "待结算");
                break;
            case 42: // 已完成
                holder.setText(R.id.order_type_tv, "已完成");
                // The comment entry appears only when isEvaluate is 0; a value of 1 leaves it
                // hidden by the reset above.
                holder.setGone(R.id.to_comment_tv, entity.getIsEvaluate() == 0);
                break;
            case 46: // 已取消
                holder.setText(R.id.order_type_tv, "已取消");
                break;
            case 48: // 已结束
                holder.setText(R.id.order_type_tv, "已结束");
                break;
            // Any other code keeps the waybill prefix, keeps all actions hidden and sets no status
            // text.
            default:
                break;
        }
        // Handlers are attached whether or not their view is visible, and each forwards the entity
        // captured at this bind.
        holder.getView(R.id.contact_the_owner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.callPhone(entity);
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
         holder.getView(R.id.arrive_end_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.arriveEnd(entity);
            }
        });

        holder.getView(R.id.offer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.offer(entity);
            }
        });

        holder.getView(R.id.to_star_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.toStartAddress(entity);
            }
        });

        holder.getView(R.id.receiver_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.receiverCall(entity);
            }
        });

        holder.getView(R.id.to_comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.toComment(entity);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns every tap into a no-op.
     */
    public void setListener(listener listener) {
        mListener = listener;
    }

    public interface listener {
         void toDetail(TakeOrdersEntity entity);
        void toEndAddress(TakeOrdersEntity entity);
        void toStartAddress(TakeOrdersEntity entity);
        void contract(TakeOrdersEntity entity);
        void arriveEnd(TakeOrdersEntity entity);
        void offer(TakeOrdersEntity entity);
        void callPhone(TakeOrdersEntity entity);
        void receiverCall(TakeOrdersEntity entity);
        void toComment(TakeOrdersEntity entity);
    }
}
