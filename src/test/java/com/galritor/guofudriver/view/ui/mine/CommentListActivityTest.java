/*
 * Tests evaluation of an order by its driver. Each test gets a new driver and one order that the
 * stub server puts into the state the @Before method describes. The list screen has two tabs whose
 * titles carry counts; after an evaluation is submitted, a pause and resume of the list moves the
 * order from the first tab to the second. SubmitCommentActivity needs all four star bars, a level
 * and a type, and reports them missing in a fixed order. A second evaluation of the same order is
 * refused.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CommentListActivityTest extends AppTestCase {
    private String orderId;

    /** A new driver whose one order the shipper has just settled (so it waits for an evaluation). */
    @Before
    public void driverWithSettledOrder() throws Exception {
        String phone = Drivers.newDriver();
        Drivers.login(phone);
        orderId = server.addOrder(phone, new JSONObject()).getString("id");
        server.setOrderState(orderId, 42);
    }

    private static String tab(SlidingTabLayout tl, int i) {
        // The first child of the tab layout holds one TextView per tab, and its text carries a
        // count such as 未评价1.
        return ((TextView) ((ViewGroup) tl.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    private static RecyclerView page(CommentListActivity c, int i) {
        // Reads the activity's fragmentList directly; the fragment's view must already exist, or
        // getView() returns null.
        return c.fragmentList.get(i).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The bar's children are its stars in order, so a rating of 3 clicks child index 2.
     */
    private static void rate(SubmitCommentActivity s, int barId, int stars) {
        ((ViewGroup) s.findViewById(barId)).getChildAt(stars - 1).performClick();
    }

    private static void submit(SubmitCommentActivity s) {
        s.findViewById(R.id.comment_btn).performClick();
        // Idling the main looper runs the work queued by the click, so the toast or result it
        // produces is there for the assertion that follows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evaluateAnOrderAndItMovesToTheEvaluatedPage() {
        ActivityController<CommentListActivity> controller = Robolectric.buildActivity(CommentListActivity.class).setup();
        CommentListActivity comments = controller.get();
        SlidingTabLayout tl = comments.findViewById(R.id.tl);
        // Waits for both tabs and their counts: one order awaiting evaluation and none evaluated.
        waitFor(() -> tl.getChildAt(0) != null && ((ViewGroup) tl.getChildAt(0)).getChildCount() == 2
                && "未评价1".equals(tab(tl, 0)) && "已评价0".equals(tab(tl, 1)));
        RecyclerView todo = page(comments, 0);
        waitFor(() -> todo.getChildCount() == 1);
        assertEquals("运单号：" + orderId, ((TextView) todo.getChildAt(0).findViewById(R.id.order_no_tv)).getText().toString());
        tap(todo.getChildAt(0), "去评价");

        SubmitCommentActivity submit = next(SubmitCommentActivity.class);
        rate(submit, R.id.service_bar, 5);
        rate(submit, R.id.security_bar, 4);
        rate(submit, R.id.speed_bar, 3);
        rate(submit, R.id.work_rule_bar, 5);
        // The third star on the speed bar reads as 3分.
        assertEquals("3分", ((TextView) submit.findViewById(R.id.speed_tv)).getText().toString());
        tap(submit.getWindow().getDecorView(), "好评");
        tap(submit.getWindow().getDecorView(), "正常评价");
        ((EditText) submit.findViewById(R.id.complaintEt)).setText("货主结算及时");
        submit(submit);
        waitFor(submit::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // After the pause and resume the counts become 未评价0 and 已评价1, showing the list was loaded
        // again.
        controller.pause().resume();
        waitFor(() -> "未评价0".equals(tab(tl, 0)) && "已评价1".equals(tab(tl, 1)));
        waitFor(() -> todo.getChildCount() == 0);
        ((ViewGroup) tl.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView done = page(comments, 1);
        waitFor(() -> done.getChildCount() == 1);
        View row = done.getChildAt(0);
        assertEquals("服务态度：5分", ((TextView) row.findViewById(R.id.service_score_tv)).getText().toString());
        assertEquals("货主结算及时", ((TextView) row.findViewById(R.id.comment_msg)).getText().toString());
    }

    private SubmitCommentActivity openSubmit() {
        // Started directly with the ordersId extra, without the list screen.
        return Robolectric.buildActivity(SubmitCommentActivity.class,
                new Intent().putExtra("ordersId", orderId)).setup().get();
    }

    @Test
    public void everyRatingTheLevelAndTheTypeAreNeeded() {
        SubmitCommentActivity submit = openSubmit();
        submit(submit);
        // With nothing chosen, the service-attitude rating is the first thing reported missing.
        assertEquals("您没有选择服务态度评分", ShadowToast.getTextOfLatestToast());
        rate(submit, R.id.service_bar, 5);
        rate(submit, R.id.security_bar, 5);
        rate(submit, R.id.speed_bar, 5);
        submit(submit);
        // Three bars rated and the fourth left empty, so the work-range rating is reported next.
        assertEquals("您没有选择工作范围评分", ShadowToast.getTextOfLatestToast());
        rate(submit, R.id.work_rule_bar, 2);
        submit(submit);
        assertEquals("您没有选择我的评价", ShadowToast.getTextOfLatestToast());
        tap(submit.getWindow().getDecorView(), "差评");
        submit(submit);
        // Once a level is chosen, the remaining gap is the evaluation type.
        assertEquals("您没有选择评价类型", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void anOrderIsEvaluatedOnlyOnce() {
        // The first round succeeds and closes the screen; the second, on the same order, is
        // refused by the server and the screen stays open.
        for (int round = 0; round < 2; round++) {
            SubmitCommentActivity submit = openSubmit();
            rate(submit, R.id.service_bar, 1);
            rate(submit, R.id.security_bar, 2);
            rate(submit, R.id.speed_bar, 3);
            rate(submit, R.id.work_rule_bar, 4);
            tap(submit.getWindow().getDecorView(), "中评");
            tap(submit.getWindow().getDecorView(), "投诉");
            submit(submit);
            if (round == 0) {
                waitFor(submit::isFinishing);
            } else {
                waitFor(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(submit.isFinishing());
            }
        }
    }
}
