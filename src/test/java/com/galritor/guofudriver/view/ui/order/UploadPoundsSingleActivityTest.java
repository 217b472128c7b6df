/*
 * Tests the arrival upload screen. Three photos are picked into fixed image views, the confirm
 * dialog is accepted, and the order's state and photo fields are read back from the stub server.
 * The first test reaches the screen from an order row in MainActivity. The second starts it
 * directly with an orderId extra, checks the prompt for each missing photo and then checks a
 * refused upload. Each test logs in the shared driver first.
 */
package com.galritor.guofudriver.view.ui.order;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The arrival form of the orders tab, three photos through the picker, uploaded with the order id. */
public class UploadPoundsSingleActivityTest extends Road {

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
    }

    /**
     * Fills all three photo slots, mixing camera and gallery choices so both picker paths are
     * used, and returns the same activity for chaining.
     */
    private static UploadPoundsSingleActivity withAllPhotos(UploadPoundsSingleActivity upload) {
        pickPhoto(upload, R.id.jcbd_iv, "拍照");
        pickPhoto(upload, R.id.ccbd_iv, "从相册中选择");
        pickPhoto(upload, R.id.xiehuo_iv, "拍照");
        return upload;
    }

    @Test
    public void arrivalFromTheInTransitListUploadsThePhotosAndMovesTheOrderOn() {
        // Seeded in state 30; a successful upload moves it to 38 on the server.
        String id = newOrder(30);
        click(orderRow(Robolectric.buildActivity(MainActivity.class).setup(), 2, 30, id).findViewById(R.id.arrive_end_tv));
        UploadPoundsSingleActivity upload = withAllPhotos(next(UploadPoundsSingleActivity.class));
        click(upload.findViewById(R.id.ok_tv));
        tap(dialog().getWindow().getDecorView(), "确认");

        // The upload answers later, so the toast is read only after one has appeared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        JSONObject order = order(id);
        assertEquals(38, order.getIntValue("indentType"));
        assertNotNull(order.getString("accessPhoto"));
        assertNotNull(order.getString("appearPhoto"));
        assertNotNull(order.getString("arrivePhoto"));
    }

    @Test
    public void missingPhotoIsAskedForAndARefusedUploadKeepsTheForm() {
        String id = newOrder(26); // not in transit yet: the server refuses
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadPoundsSingleActivity.class).putExtra("orderId", id);
        UploadPoundsSingleActivity upload = Robolectric.buildActivity(UploadPoundsSingleActivity.class, start).setup().get();
        // Photos are checked slot by slot: with nothing picked the toast asks for the first photo,
        // and after two picks it asks for the third.
        click(upload.findViewById(R.id.ok_tv));
        assertEquals("请选择进厂磅单小票", ShadowToast.getTextOfLatestToast());

        pickPhoto(upload, R.id.jcbd_iv, "拍照");
        pickPhoto(upload, R.id.ccbd_iv, "拍照");
        click(upload.findViewById(R.id.ok_tv));
        assertEquals("请选择卸货照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(upload, R.id.xiehuo_iv, "拍照");
        click(upload.findViewById(R.id.ok_tv));
        tap(dialog().getWindow().getDecorView(), "确认");
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload leaves the form open and the server order unchanged: still state 26,
        // with no entry photo.
        assertFalse(upload.isFinishing());
        assertEquals(26, order(id).getIntValue("indentType"));
        assertTrue(order(id).getString("accessPhoto") == null);
    }
}
