/*
 * Checks the message list screen against messages held by server. Eleven review messages load as a
 * page of ten, then one more on load-more, then a toast when nothing is left; clearing empties
 * both the list and the server. The two message kinds open the settings screen or the order detail
 * with the order's id and a type.
 */
package com.galritor.guofudriver.view.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.mine.SetActivity;
import com.galritor.guofudriver.view.ui.order.OrderItemDetailActivity;
import com.jalravex.common.common.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTestCase {

    /**
     * Counts rows through the adapter, which also includes rows not laid out yet, unlike the child
     * count used in the second test.
     */
    static int rows(MessageActivity a) {
        return a.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount();
    }

    /**
     * Asks the server directly, as the token's user, for the first page of ten messages, to
     * compare with what the screen shows.
     */
    static JSONObject serverList(String token) {
        return Drivers.postAs("Bearer " + token, "personal/userMessageList", "pageNo", "1", "pageSize", "10")
                .getJSONObject("results");
    }

    @Test
    public void pagedListThenClearAll() {
        String phone = Drivers.newDriver();
        // Eleven messages are one more than a page of ten, so the first load stops at ten rows.
        for (int i = 0; i < 11; i++) {
            server.review(phone, false, "资料不清晰" + i);
        }
        String token = Drivers.login(phone).getToken();
        View mine = openMine();
        // The message screen is opened from the mine page's title bar, through the view tagged
        // "right".
        mine.findViewById(R.id.title_bar).findViewWithTag("right").performClick();
        MessageActivity a = next(MessageActivity.class);
        waitFor(() -> rows(a) == 10);
        SpringView spring = a.findViewById(R.id.spring_view);
        spring.callLoadMore();
        waitFor(() -> rows(a) == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        spring.callLoadMore();
        // The next page is empty, so the screen toasts and adds no rows.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(a));

        View title = a.findViewById(R.id.title_bar);
        tap(title, "清空");
        tap(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> rows(a) == 0);
        // Clearing also deletes on the server, whose total drops to zero.
        assertEquals(0, serverList(token).getIntValue("total"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(title, "清空");
        // With the list already empty, clearing only toasts.
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageTypesOpenTheirScreens() {
        String phone = Drivers.newDriver();
        server.addOrder(phone, new JSONObject());
        server.review(phone, true, "");
        String token = Drivers.login(phone).getToken();
        // The order message is the second entry of the server's list, matching the second row
        // below.
        JSONObject order = serverList(token).getJSONArray("list").getJSONObject(1);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The child count is used because the clicks below need the laid-out row views.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("审核通知", ((TextView) list.getChildAt(0).findViewById(R.id.message_type_tv)).getText().toString());
        assertEquals("订单消息", ((TextView) list.getChildAt(1).findViewById(R.id.message_type_tv)).getText().toString());

        click(list.getChildAt(0), R.id.base_ll);
        assertEquals(SetActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(list.getChildAt(1), R.id.base_ll);
        Intent detail = nextStarted();
        assertEquals(OrderItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("orderId"), detail.getStringExtra("mOrderId"));
        // The order detail gets the order id under mOrderId and the type as the string "22".
        assertEquals("22", detail.getStringExtra("type"));
    }
}
