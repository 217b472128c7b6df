/*
 * Opens the order item detail screen for existing and unknown order ids. It checks the status
 * text, which photo sections show, the zoomable slip photo and the call action in the title bar.
 * An unknown id must end in a toast, and a later call tap must neither start a call nor raise an
 * RxJava error.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderItemDetailActivityTest extends AppTestCase {

    /**
     * Builds the extras with the activity's own bundle factory, so the keys match what the screen
     * reads.
     */
    private static OrderItemDetailActivity open(Object orderId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderItemDetailActivity.class)
                .putExtras(OrderItemDetailActivity.startOrderItemDetailsBundle(String.valueOf(orderId), type));
        return Robolectric.buildActivity(OrderItemDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheOrderAndItsSlipOpensZoomable() {
        Drivers.login(Drivers.PHONE);
        // Obtains an image URL from the server and uses it for both slip photos, so the enlarged
        // view has something to load.
        String photo = Drivers.post("ContractSeal/logisticsMakeContractSeal", "sendmMbileFlagDriver", "false",
                "mobile", Drivers.PHONE).getString("results");
        JSONObject fields = new JSONObject();
        fields.put("accessPhoto", photo);
        fields.put("appearPhoto", photo);
        fields.put("oneSupplierId", 1);
        Object id = server.addOrder(Drivers.PHONE, fields).get("id");
        server.setOrderState(String.valueOf(id), 38);

        OrderItemDetailActivity detail = open(id, "38");
        waitFor(() -> String.valueOf(id).equals(((TextView) detail.findViewById(R.id.order_no_tv)).getText().toString()));
        assertEquals("待结算", ((TextView) detail.findViewById(R.id.order_type_tv)).getText().toString());
        // At state 38 the entry and exit photo section is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.jc_cc_ll).getVisibility());

        click(detail.findViewById(R.id.jcbd_vv));
        PhotosDetailActivity photos = next(PhotosDetailActivity.class);
        assertEquals(photo, photos.getIntent().getStringExtra("url"));
        SubsamplingScaleImageView image = photos.findViewById(R.id.imageView);
        waitFor(image::hasImage);
        // The enlarged slip must allow zooming up to ten times.
        assertEquals(10f, image.getMaxScale(), 0f);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The title bar's right action is found by its "right" tag, and it calls the phone number
        // of the order's contact.
        click(detail.findViewById(R.id.title_bar).findViewWithTag("right"));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void photosStayHiddenBeforeUnloadingAndUnknownOrdersAreRefused() {
        Drivers.login(Drivers.PHONE);
        Object id = OrderBaseFragmentTest.orderIn(26);
        OrderItemDetailActivity detail = open(id, "26");
        waitFor(() -> "待发车".equals(((TextView) detail.findViewById(R.id.order_type_tv)).getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.jc_cc_ll).getVisibility());
        // At state 26 both the photo section and the unloading section stay hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.xiehuo_ll).getVisibility());

        // Id 999999 matches no order, and the screen reports that with a toast.
        open("999999", "26");
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callingWithoutADetailPlacesNoCall() {
        Drivers.login(Drivers.PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderItemDetailActivity detail = open("999999", "26");
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava would otherwise hand to its global handler, so a failure in
        // the call action becomes visible to the assertion; reset restores the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        click(detail.findViewById(R.id.title_bar).findViewWithTag("right"));
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
        // No screen, including a dialer, may be started when there is no detail to take the number
        // from.
        assertNull(nextStarted());
    }
}
