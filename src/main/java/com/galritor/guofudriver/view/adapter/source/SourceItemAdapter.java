/*
 * Renders one freight-source card per SourceItemEntity into the source_item layout and reports
 * taps to a registered listener. convert casts each item, and bindSourceItem builds the display
 * strings and sets them. It shows the distance only when it is not "0KM", then wires the card body
 * to toDetail and the phone view to callPhone.
 */
package com.galritor.guofudriver.view.adapter.source;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.source.SourceItemEntity;

@ContentView(R.layout.source_item)
public class SourceItemAdapter extends FastBaseAdapter {

    /**
     * Read when a tap happens; while it is null, taps do nothing.
     */
    private listener mListener;

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {

        // The adapter's data must hold only SourceItemEntity items; any other type throws
        // ClassCastException on this cast.
        bindSourceItem(helper, (SourceItemEntity) item);

    }


    protected void bindSourceItem(BaseViewHolder holder, final SourceItemEntity entity) {
        // All labels are built before the chained setText calls; e.g. a cost of 50 yields "50元/吨"
        // and a weight of 30 yields "供货重量：30吨".
        String startAddr = entity.getStartProvince() + "---" + entity.getStartCity();
        String endAddr = entity.getAddress();
        String price = entity.getTransportationCost() + "元/吨";
        String type = "料型：" + entity.getMaterialTypeName();
        String weight = "供货重量：" + entity.getCargoWeight() + "吨";
        String carSize = "车长：" + entity.getCarLength();
        String carType = "车型：" + entity.getCarType();
        String time = entity.getTransportationDate() + "  装货";
        String distance = "约" + entity.getDistance() + "装货";

        holder.setText(R.id.order_no_tv, entity.getId())
                .setText(R.id.begin_address_tv, startAddr)
                .setText(R.id.end_address_tv, endAddr)
                .setText(R.id.price_tv, price)
                .setText(R.id.type_tv, type)
                .setText(R.id.weight_tv, weight)
                .setText(R.id.car_size_tv, carSize)
                .setText(R.id.car_type_tv, carType)
                .setText(R.id.time_tv, time)
                .setText(R.id.distance_tv, distance);
        // The setGone flag means visible, so any value other than exactly "0KM" keeps the distance
        // row shown.
        holder.setGone(R.id.distance_tv, !entity.getDistance().equals("0KM"));
        // Handlers are rebound on each bind and capture this entity, so a reused card reports the
        // item it now shows.
        holder.getView(R.id.base_cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.toDetail(entity);
            }
        });
        holder.getView(R.id.call_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null)mListener.callPhone(entity);
            }
        });

    }

    /**
     * Replaces any earlier listener; null disables both callbacks.
     */
    public void setListener(listener listener) {
        mListener = listener;
    }

    public interface listener {
        void toDetail(SourceItemEntity entity);

        void callPhone(SourceItemEntity entity);
    }

}
