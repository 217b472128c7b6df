/*
 * Fills one message row per MessageEntity with a type label, the creation date and the content,
 * then registers the row's base_ll through the base adapter's setItemClickListener.
 */
package com.galritor.guofudriver.view.adapter.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.home.MessageEntity;

@ContentView(R.layout.home_message_item)
public class MessageAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (MessageEntity) item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageEntity data) {
        // Type 1 gets the review-notice label, and every other value, including unknown ones, gets
        // the order-message label.
        if (data.getMessageType() == 1) {
            helper.setText(R.id.message_type_tv, "审核通知");
        } else {
            helper.setText(R.id.message_type_tv, "订单消息");
        }
        helper.setText(R.id.time_tv, data.getCreateDate())
                .setText(R.id.content_tv, data.getMessageContent());
        setItemClickListener(helper, R.id.base_ll, data);
    }


}
