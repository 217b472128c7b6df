/*
 * Tests vehicle attestation reached from MainActivity's Mine tab. attestedDriver() creates a
 * driver, posts a personal attestation and has the stub server approve it. openFromMine() waits
 * until the driver data saved under driver_attestation carries that attestation's plate before
 * opening the car screen. The flow picks length and type on their own screen, fills load and
 * licence number, takes the first option in two pickers, then submits. Server data and a reopened
 * screen confirm the result; the reopened screen reads 认证中, hides its submit button and keeps the
 * entered load.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.jalravex.common.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarAttestationActivityTest extends AppTestCase {

    /** A new driver whose real-name attestation the server has passed. */
    private static String attestedDriver() {
        String phone = Drivers.newDriver();
        Drivers.login(phone);
        // The plate posted here is what openFromMine waits for and what the car screen shows
        // pre-filled.
        Drivers.postOk("personal/driverAttestation", "realName", "孙七", "idCard", "110101199303031234", "carType", "平板",
                "carId", "冀E33333", "maxLoad", "25");
        // Approving the attestation on the stub server is what makes the car screen reachable for
        // these tests.
        server.review(phone, true, "");
        return phone;
    }

    /** MainActivity's Mine tab, then 车辆认证, once the driver's info has come back. */
    private static CarAttestationActivity openFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tl);
        // Child 3 of the tab layout is the Mine tab, which holds the car_authentication entry.
        click(tabs.getChildAt(3));
        // The car screen reads this saved entry, so opening it before the posted plate appears
        // would show stale or missing data.
        waitFor(() -> SpUtils.getDataEntity("driver_attestation", AttestationEntity.class) != null
                && "冀E33333".equals(SpUtils.getDataEntity("driver_attestation", AttestationEntity.class).getCarId()));
        loaded();
        click(main.findViewById(R.id.car_authentication));
        return next(CarAttestationActivity.class);
    }

    /**
     * Confirms with 完成 without scrolling, so the picker's first option is kept; the wait covers
     * both the dialog showing and its button being present.
     */
    private static void pickFirst(CarAttestationActivity car, int row) {
        click(car.findViewById(row));
        waitFor(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), "完成") != null);
        Dialog options = dialog();
        tap(options.getWindow().getDecorView(), "完成");
    }

    @Test
    public void attestedDriverSubmitsVehicleWithTypedLengthAndType() {
        attestedDriver();
        CarAttestationActivity car = openFromMine();
        assertEquals("冀E33333", ((TextView) car.findViewById(R.id.car_no_tv)).getText().toString());

        click(car.findViewById(R.id.carlong_rl));
        CarLengthAndTypeActivity lengthAndType = next(CarLengthAndTypeActivity.class);
        ((EditText) lengthAndType.findViewById(R.id.car_length_et)).setText("10");
        ((EditText) lengthAndType.findViewById(R.id.car_type_et)).setText("冷藏车");
        click(lengthAndType.findViewById(R.id.ok_tv));
        assertTrue(lengthAndType.isFinishing());
        // The form joins the typed length, the 米 unit and the type: 10 and 冷藏车 give 10米冷藏车.
        assertEquals("10米冷藏车", ((TextView) car.findViewById(R.id.carlong_et)).getText().toString());

        ((EditText) car.findViewById(R.id.vehicle_loads_et)).setText("25");
        ((EditText) car.findViewById(R.id.dlysz_no_tv)).setText("130100000009");
        pickFirst(car, R.id.energy_type_rl);
        pickFirst(car, R.id.license_plate_rl);
        assertEquals("柴油", ((TextView) car.findViewById(R.id.energy_type_et)).getText().toString());
        click(car.findViewById(R.id.comment_btn));
        // The screen finishes only once the server accepted the vehicle, so the reads below see
        // it.
        waitFor(car::isFinishing);

        JSONObject me = Drivers.me();
        // The server keeps the length with its unit and the type as a separate field.
        assertEquals("10米", me.getString("carLength"));
        assertEquals("冷藏车", me.getString("carType"));
        // The vehicle is fetched by the automobileId now on the driver record; attestationType 1
        // and the plate-type text of the first picker option confirm the submission.
        JSONObject vehicle = Drivers.postOk("personal/getAutomobileById", "id", me.getString("automobileId"))
                .getJSONObject("results");
        assertEquals(1, vehicle.getIntValue("attestationType"));
        assertEquals("黄色牌照", vehicle.getString("licensePlateTypeStr"));
    }

    @Test
    public void noLengthIsRefusedAndAVehicleInReviewIsLocked() {
        attestedDriver();
        CarAttestationActivity car = openFromMine();
        click(car.findViewById(R.id.comment_btn));
        // With no length chosen the submit is refused before anything is sent.
        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());

        // the saved custom type comes back whole when the length and type screen opens again
        AttestationEntity saved = SpUtils.getDataEntity("driver_attestation", AttestationEntity.class);
        // Writing length and type into the saved entry, rather than typing them, checks that the
        // length-and-type screen pre-fills from it.
        saved.setCarLength("10米");
        saved.setCarType("冷藏车");
        SpUtils.setDataEntity("driver_attestation", saved);
        click(car.findViewById(R.id.carlong_rl));
        CarLengthAndTypeActivity again = next(CarLengthAndTypeActivity.class);
        assertEquals("冷藏车", ((EditText) again.findViewById(R.id.car_type_et)).getText().toString());
        click(again.findViewById(R.id.ok_tv));
        assertEquals("10米冷藏车", ((TextView) car.findViewById(R.id.carlong_et)).getText().toString());

        ((EditText) car.findViewById(R.id.vehicle_loads_et)).setText("25");
        ((EditText) car.findViewById(R.id.dlysz_no_tv)).setText("130100000009");
        pickFirst(car, R.id.energy_type_rl);
        pickFirst(car, R.id.license_plate_rl);
        click(car.findViewById(R.id.comment_btn));
        waitFor(car::isFinishing);

        // Opening the screen again after submission shows the in-review state instead of an
        // editable form.
        CarAttestationActivity inReview = openFromMine();
        waitFor(() -> "认证中".equals(((TextView) inReview.findViewById(R.id.attestation_type_tv)).getText().toString()));
        assertEquals(View.GONE, inReview.findViewById(R.id.comment_btn).getVisibility());
        assertEquals("25", ((EditText) inReview.findViewById(R.id.vehicle_loads_et)).getText().toString());
    }
}
