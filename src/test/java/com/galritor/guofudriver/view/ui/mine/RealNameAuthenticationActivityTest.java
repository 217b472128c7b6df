/*
 * Tests the real-name verification form opened with no extras. A new driver fills the text fields
 * with fill, adds photos through pickPhoto and submits with tapSlowly. The screen then switches to
 * the pending hint, and the server's driver record holds the submitted values. Other tests check
 * the local refusals in order: missing name, bad ID number, lower-case plate letters, missing
 * photo. They also check that the pending, passed and refused states, set on the server through
 * server.review, each render differently when the screen is reopened.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RealNameAuthenticationActivityTest extends AppTestCase {

    /** The screen as HomeFragment / OrderFragment / OrderDetailActivity start it: no extras. */
    private static RealNameAuthenticationActivity open() {
        return Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
    }

    private static String text(RealNameAuthenticationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the ID number and plate vary between calls. Name, car type and maximum load are fixed,
     * so each refusal test changes one field at a time.
     */
    private static void fill(RealNameAuthenticationActivity a, String idCard, String plate) {
        ((EditText) a.findViewById(R.id.name_et)).setText("李四");
        ((EditText) a.findViewById(R.id.id_card_et)).setText(idCard);
        ((EditText) a.findViewById(R.id.card_numbers_et)).setText("高栏");
        ((EditText) a.findViewById(R.id.license_number_et)).setText(plate);
        ((EditText) a.findViewById(R.id.maximum_load_et)).setText("30");
    }

    /** The no-fast-click guard drops taps less than a second apart. */
    private static void tapSlowly(View v) {
        try {
            // 1100 ms leaves a 100 ms margin over the one-second window. This is a real wall-clock
            // sleep, so each call adds over a second to the test.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(v);
    }

    @Test
    public void newDriverSubmitsFormAndPhotosAndSeesInReview() {
        Drivers.login(Drivers.newDriver());
        RealNameAuthenticationActivity a = open();
        loaded();
        // The test reads the field only after loaded returns, so it reflects the finished load,
        // not the blank layout.
        assertEquals("", text(a, R.id.maximum_load_et)); // a driver who never applied sees an empty form
        fill(a, "11010119900101123X", "冀B54321");
        // All five photo slots are filled, including the qualification certificate, which the
        // refusal test shows is required.
        for (int slot : new int[]{R.id.front_photo_of_id_card_iv, R.id.reverse_photo_of_id_card_iv, R.id.driving_license_photo_iv,
                R.id.photo_of_driving_license_iv, R.id.qualification_cert_img_iv}) {
            pickPhoto(a, slot, "拍照");
        }
        tapSlowly(a.findViewById(R.id.submit));
        waitFor(() -> a.findViewById(R.id.hint_ll).getVisibility() == View.VISIBLE);
        // hint_str1 is the pending text, and while pending the submit button is hidden.
        assertEquals(a.getString(R.string.hint_str1), text(a, R.id.hint_tv));
        assertEquals(View.GONE, a.findViewById(R.id.submit).getVisibility());

        JSONObject u = Drivers.me();
        // attestationType 1 after submitting; the passed case in
        // reviewStatesShowAsTheServerKeepsThem reads 2.
        assertEquals(1, u.getIntValue("attestationType"));
        assertEquals("李四", u.getString("realName"));
        assertEquals("冀B54321", u.getString("carId"));
        // Photos are stored as server paths containing /files/, not as local file paths.
        assertTrue(u.getString("idCardFront").contains("/files/"));
        assertTrue(u.getString("qualificationCertificate").contains("/files/"));
        // No insurance field was filled, and the submission adds no such key.
        assertFalse(u.containsKey("insurance"));
    }

    @Test
    public void missingFieldsBadIdAndMissingPhotosAreRefused() {
        Drivers.login(Drivers.newDriver());
        RealNameAuthenticationActivity a = open();
        loaded();
        View submit = a.findViewById(R.id.submit);
        tapSlowly(submit);
        // With every field empty, the name is checked first.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        // A 17-character ID number (one digit short of 18) is refused before the plate is checked.
        fill(a, "11010119900101123", "冀B54321");
        tapSlowly(submit);
        assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
        // A valid 18-character ID passes; the lower-case b in the plate is then refused.
        fill(a, "110101199001011234", "冀b54321");
        tapSlowly(submit);
        assertEquals("车牌号内字母必须大写", ShadowToast.getTextOfLatestToast());
        fill(a, "110101199001011234", "冀B54321");
        // Four of the five photos are given, so the missing one is the qualification certificate.
        pickPhoto(a, R.id.front_photo_of_id_card_iv, "拍照");
        pickPhoto(a, R.id.reverse_photo_of_id_card_iv, "拍照");
        pickPhoto(a, R.id.driving_license_photo_iv, "拍照");
        pickPhoto(a, R.id.photo_of_driving_license_iv, "拍照");
        tapSlowly(submit);
        assertEquals("从业资格证照片不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewStatesShowAsTheServerKeepsThem() {
        String phone = Drivers.newDriver();
        Drivers.login(phone);
        // Posting the attestation directly as the driver puts the account into the pending state
        // without using the form.
        Drivers.postOk("personal/driverAttestation", "realName", "王五", "idCard", "110101199001011234", "carType", "平板",
                "carId", "冀C11111", "maxLoad", "20");

        RealNameAuthenticationActivity inReview = open();
        waitFor(() -> "王五".equals(text(inReview, R.id.name_et)));
        assertEquals(inReview.getString(R.string.hint_str1), text(inReview, R.id.hint_tv));
        assertEquals(View.GONE, inReview.findViewById(R.id.submit).getVisibility());

        // server.review(phone, true, "") approves the application. A reopened screen then shows
        // hint_str2, keeps submit hidden, and the stored login user's attestationType becomes 2.
        server.review(phone, true, "");
        RealNameAuthenticationActivity passed = open();
        waitFor(() -> passed.getString(R.string.hint_str2).equals(text(passed, R.id.hint_tv)));
        assertEquals(View.GONE, passed.findViewById(R.id.submit).getVisibility());
        assertEquals(2, App.getLoginUser().getAttestationType());

        // A refusal carrying a reason shows that reason in pass_ll, hides the hint and relabels
        // submit as "resubmit verification".
        server.review(phone, false, "照片不清晰");
        RealNameAuthenticationActivity refused = open();
        waitFor(() -> refused.findViewById(R.id.pass_ll).getVisibility() == View.VISIBLE);
        assertEquals("照片不清晰", text(refused, R.id.pass_tv));
        assertEquals("重新提交认证", text(refused, R.id.submit));
        assertEquals(View.GONE, refused.findViewById(R.id.hint_ll).getVisibility());
        assertFalse(refused.isFinishing());
    }
}
