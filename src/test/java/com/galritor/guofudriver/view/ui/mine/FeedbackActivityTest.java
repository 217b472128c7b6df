/*
 * Drives the feedback screen, in each case as the logged-in seed driver. Typing text and tapping
 * submit gives the thank-you toast and closes the screen. Submitting with the box empty gives the
 * "feedback cannot be empty" toast and leaves the screen open.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.view.View;
import android.widget.EditText;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void feedbackIsSentAndScreenCloses() {
        Drivers.login(Drivers.PHONE);
        View mine = openMine();
        click(mine, R.id.feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        feedback.<EditText>findViewById(R.id.feedback_et).setText("货源太少");
        click(feedback.getWindow().getDecorView(), R.id.submit_tv);
        // The submit round trip is asynchronous, so the test polls until the activity is finishing
        // and only then reads the latest toast.
        waitFor(feedback::isFinishing);
        assertEquals("您的反馈意见已提交，感谢您提出的宝贵意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRejectedHere() {
        Drivers.login(Drivers.PHONE);
        // The screen is built directly instead of through the Mine tab, because the empty check
        // needs no navigation.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.getWindow().getDecorView(), R.id.submit_tv);
        // The toast and the still-open screen are asserted straight after the click, with no wait,
        // so the refusal must happen synchronously on the tap.
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
