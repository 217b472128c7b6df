/*
 * Opens settings from the Mine tab for the seed driver, checks the profile rows it shows, then
 * changes the avatar through the picture picker. HeadImgEvents subscribes to the EventBus to
 * capture each UpdateHeadImgEvent. The test registers it before picking and unregisters it in
 * finally, so a failed assertion leaves no subscriber registered for later tests. The new image
 * path must match the event, the logged-in user and the server's driver info.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.event.UpdateHeadImgEvent;
import com.luck.picture.lib.PictureSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetActivityTest extends AppTestCase {

    public static class HeadImgEvents {
        final List<String> images = new ArrayList<>();

        @Subscribe
        public void on(UpdateHeadImgEvent event) {
            images.add(event.headImg);
        }
    }

    @Test
    public void showsDetailsAndChangesAvatarThroughPicker() {
        UserInfoEntity user = Drivers.login(Drivers.PHONE);
        View mine = openMine();
        String balance = Drivers.me().getString("bankMoney");
        // The balance wait makes sure the driver info has loaded before settings opens.
        waitFor(() -> balance.contentEquals(((TextView) mine.findViewById(R.id.money_text)).getText()));
        click(mine, R.id.user_info_rl);
        SetActivity set = next(SetActivity.class);
        // Labels are padded with fixed runs of spaces, and the expected strings must match them
        // character for character.
        assertEquals("真实姓名    张三", ((TextView) set.findViewById(R.id.user_info_tv)).getText().toString());
        assertEquals("车  牌  号    京A12345", ((TextView) set.findViewById(R.id.car_tv)).getText().toString());
        assertEquals("车长车型    9.6米     高栏", ((TextView) set.findViewById(R.id.car_length_tv)).getText().toString());
        // the seed driver has no licence photos: their rows are hidden
        assertEquals(View.GONE, set.findViewById(R.id.jiashizheng1_rl).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.xingshizheng2_rl).getVisibility());

        HeadImgEvents events = new HeadImgEvents();
        EventBus.getDefault().register(events);
        try {
            click(set.getWindow().getDecorView(), R.id.update_img_ll);
            tap(dialog().getWindow().getDecorView(), "从相册中选择");
            // The picker is started for a result, and the request code is checked to be the
            // gallery one.
            ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
            assertEquals(PictureSelectorUtils.GALLERY_REQUEST, pick.requestCode);
            // The real PictureSelectorActivity is built from the same intent so it sets its own
            // result code and data. Those are then delivered back to settings as if the picker had
            // returned.
            PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
            shadowOf(set).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The event is the signal that the upload and profile update have finished, so the
            // test polls for it.
            waitFor(() -> !events.images.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        String img = events.images.get(0);
        // The path is passed as the assertion message, so a failure shows it.
        assertTrue(img, img.endsWith(".png"));
        assertEquals(img, App.getLoginUser().getHeadImg());
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // Queried with the driver's own token, to confirm the server stored the same path the app
        // holds.
        assertEquals(img, Drivers.postAs("Bearer " + user.getToken(), "personal/getDriverInfo").getJSONObject("results").getString("headImg"));
    }
}
