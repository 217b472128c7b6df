/*
 * Covers arriving at the destination for an order in state 30. From the order detail screen the
 * driver picks both pound-slip photos and confirms; afterwards the server's order is in state 38,
 * and the detail's information and billing screens show the uploaded photo and the driver price. A
 * second test opens the arrival screen directly and shows that one photo is refused without
 * changing the order.
 */
package com.galritor.guofudriver.view.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;
import com.galritor.guofudriver.view.ui.order.BillingInfoActivity;
import com.galritor.guofudriver.view.ui.order.CargoDeliveryInformationActivity;
import com.galritor.guofudriver.view.ui.order.OrderDetailActivity;
import com.galritor.guofudriver.view.ui.order.Road;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Arrival with both pound slips, and the information screens of the old order detail that show what was uploaded. */
public class DeliveryInformationActivityTest extends Road {

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
    }

    /**
     * Opens OrderDetailActivity for the order id and returns only once the order number text is
     * filled, that is, after the detail has been shown, so callers can use its buttons.
     */
    private static OrderDetailActivity detail(String id) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_no_tv)).getText().length() > 0);
        return detail;
    }

    @Test
    public void arrivalFromTheDetailUploadsBothSlipsAndTheDetailShowsThem() {
        String id = newOrder(30);
        OrderDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.reach_destination_tv));
        DeliveryInformationActivity arrive = next(DeliveryInformationActivity.class);
        // One slip is taken with the camera and the other chosen from the gallery, so both picking
        // paths feed the upload.
        pickPhoto(arrive, R.id.in_pounds_single_iv, "拍照");
        pickPhoto(arrive, R.id.play_pounds_single_iv, "从相册中选择");
        click(arrive.findViewById(R.id.confirm_arrival_destination_tv));

        // The screen finishing marks the end of the upload; the toast and the server state are
        // checked only after it.
        waitFor(arrive::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = order(id);
        assertEquals(38, order.getIntValue("indentType"));
        // The settlement entry must appear on the detail screen that stayed open, so arrival has
        // to refresh that earlier screen.
        waitFor(() -> detail.findViewById(R.id.order_for_account_tv2).getVisibility() == View.VISIBLE);

        click(detail.findViewById(R.id.destination_information_tv));
        CargoDeliveryInformationActivity delivery = next(CargoDeliveryInformationActivity.class);
        click(delivery.findViewById(R.id.out_photos_iv));
        // The out-slip image opens the photo viewer with the server's appearPhoto value as its
        // url, tying the shown image to what was uploaded.
        assertEquals(order.getString("appearPhoto"), next(PhotosDetailActivity.class).getIntent().getStringExtra("url"));

        server.setOrderState(id, 42); // the shipper settles
        // A new detail screen is built so that it loads the settled state from the start.
        OrderDetailActivity done = detail(id);
        waitFor(() -> done.findViewById(R.id.billing_info_tv).getVisibility() == View.VISIBLE);
        click(done.findViewById(R.id.billing_info_tv));
        BillingInfoActivity billing = next(BillingInfoActivity.class);
        // The billing screen shows the order's driverPrice after a fixed label.
        assertEquals("结算款(元)：" + order.getString("driverPrice"), ((TextView) billing.findViewById(R.id.price_tv)).getText().toString());
    }

    @Test
    public void bothSlipsAreNeeded() {
        String id = newOrder(30);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeliveryInformationActivity.class).putExtra("orderId", id);
        DeliveryInformationActivity arrive = Robolectric.buildActivity(DeliveryInformationActivity.class, start).setup().get();
        pickPhoto(arrive, R.id.in_pounds_single_iv, "拍照");
        click(arrive.findViewById(R.id.confirm_arrival_destination_tv));
        // With only the in-factory slip the screen toasts and stays open; settle gives any stray
        // request time to finish before the check that the order is still in state 30.
        assertEquals("请选择进厂和出厂磅单照片", ShadowToast.getTextOfLatestToast());
        settle(java.time.Duration.ZERO);
        assertFalse(arrive.isFinishing());
        assertEquals(30, order(id).getIntValue("indentType"));
    }
}
