/*
 * Draws each CarLengthAndTypeEntity as a text item whose background and text colour follow its
 * isSelect flag. Taps on base_ll are handed to the base adapter's setItemClickListener.
 */
package com.galritor.guofudriver.view.adapter.mine;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.CarLengthAndTypeEntity;

@ContentView(R.layout.mine_car_length_and_type_item)
public class CarLengthAndTypeAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCarLengthAndType(helper, (CarLengthAndTypeEntity) item);
    }

    protected void bindCarLengthAndType(BaseViewHolder helper, CarLengthAndTypeEntity data) {
        helper.setText(R.id.car_type_tv, data.getName());
        // Both branches set the background and the colour, so a recycled view never keeps the look
        // of another item. Selection is only read here, so changing it means updating the entity's
        // flag and rebinding the row.
        if (data.isSelect()) {
            helper.setBackgroundRes(R.id.car_type_tv, R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
            helper.setTextColor(R.id.car_type_tv, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.car_type_tv, R.drawable.bg_c00000000_radius25_c979797_solid);
            helper.setTextColor(R.id.car_type_tv, Color.parseColor("#979797"));
        }

        setItemClickListener(helper, R.id.base_ll, data);
    }

}
