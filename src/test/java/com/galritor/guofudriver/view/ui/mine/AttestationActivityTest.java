/*
 * Walks a new driver through personal attestation, started with the int extra type 2. The driver
 * fills name, ID number and plate, picks a logistics company from a chooser, adds four photos,
 * passes the face check and reaches the success screen, then home. Drivers.me() confirms each part
 * reached the server. A second test shows the order of refusals, and that a face check scripted to
 * fail through RPSDK.setNextResult starts nothing and leaves the server record untouched. The
 * @After hook clears that scripted result between tests.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.RPSDK;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AttestationActivityTest extends AppTestCase {

    @After
    public void resetFaceCheck() {
        // Clearing the scripted face-check result stops AUDIT_FAIL set in one test from reaching
        // the next.
        RPSDK.setNextResult(null);
    }

    /** As MineFragment's 认证中心 starts it: the int extra type = 2. */
    private static AttestationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationActivity.class).putExtra("type", 2);
        return Robolectric.buildActivity(AttestationActivity.class, intent).setup().get();
    }

    /**
     * Fills only the three text fields; the company and photos are left to each test.
     */
    private static void fill(AttestationActivity a) {
        ((EditText) a.findViewById(R.id.name_et)).setText("赵六");
        ((EditText) a.findViewById(R.id.id_card_et)).setText("110101199202021234");
        ((EditText) a.findViewById(R.id.card_numbers_et)).setText("冀D22222");
    }

    @Test
    public void newDriverFillsDetailsChoosesCompanyPassesFaceCheckAndGoesHome() {
        // A new driver starts with no attestation on record, so every value asserted below comes
        // from this flow.
        Drivers.login(Drivers.newDriver());
        AttestationActivity a = open();
        fill(a);

        click(a.findViewById(R.id.commpany_name_layout));
        ChooseLogisticsCompanyActivity choose = next(ChooseLogisticsCompanyActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // The chooser loads its list asynchronously, and the stub server offers three companies.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying the list out by hand on a 1080x1920 area gives it child rows, so
        // getChildAt(1) has a row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(1));
        // Choosing a row finishes the chooser and writes that company's name into the form's
        // company field.
        assertTrue(choose.isFinishing());
        assertEquals("天津港联运输有限公司", ((EditText) a.findViewById(R.id.commpany_name)).getText().toString());

        // The four slots are both sides of the driving licence and both sides of the vehicle
        // certificate; each takes a photo from the 拍照 option, and loaded() follows before the next
        // pick.
        for (int slot : new int[]{R.id.driving_licence_a_iv, R.id.driving_licence_b_iv, R.id.vehicle_certificate_a_iv,
                R.id.vehicle_certificate_b_iv}) {
            pickPhoto(a, slot, "拍照");
            loaded();
        }
        click(a.findViewById(R.id.next_tv));
        FaceRecognitionActivity face = next(FaceRecognitionActivity.class);

        click(face.findViewById(R.id.to_face_tv));
        AuthenticationSuccessActivity success = next(AuthenticationSuccessActivity.class);
        click(success.findViewById(R.id.to_home_tv));
        next(MainActivity.class);
        assertTrue(success.isFinishing());

        // Drivers.me() reads the driver back from the server: attestationType 1, the chosen
        // company, a photo path under /files/ and faceVerified 1 together show the submission and
        // the face check both landed.
        JSONObject me = Drivers.me();
        assertEquals(1, me.getIntValue("attestationType"));
        assertEquals("赵六", me.getString("realName"));
        assertEquals("天津港联运输有限公司", me.getString("companyName"));
        assertTrue(me.getString("carLicenceSubPage").contains("/files/"));
        assertEquals(1, me.getIntValue("faceVerified"));
    }

    @Test
    public void missingCompanyOrPhotosAndARefusedFaceCheckStopTheFlow() {
        Drivers.login(Drivers.newDriver());
        AttestationActivity a = open();
        click(a.findViewById(R.id.next_tv));
        // With an empty form the first refusal is the missing real name.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(a);
        click(a.findViewById(R.id.next_tv));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.commpany_name)).setText("唐山顺达物流有限公司");
        pickPhoto(a, R.id.driving_licence_a_iv, "拍照");
        loaded();
        click(a.findViewById(R.id.next_tv));
        assertEquals("驾驶证照片不能为空", ShadowToast.getTextOfLatestToast());

        // This button opens face recognition without passing the form checks, so a refused check
        // can be tested alone.
        click(a.findViewById(R.id.update_feck_img));
        FaceRecognitionActivity face = next(FaceRecognitionActivity.class);
        RPSDK.setNextResult(RPSDK.AUDIT.AUDIT_FAIL);
        click(face.findViewById(R.id.to_face_tv));
        waitFor(() -> "认证不通过".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started after the failure, faceVerified is absent and attestationType stays
        // 0, so a refused check changes nothing on the server.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(Drivers.me().containsKey("faceVerified"));
        assertEquals(0, Drivers.me().getIntValue("attestationType"));
    }
}
