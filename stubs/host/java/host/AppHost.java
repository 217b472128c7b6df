/*
 * The app's host: stands in for the Android device that would run the app. Robolectric plays the phone:
 * it creates the Application class App, starts the launcher activity (WelcomeActivity) and then each activity
 * the app asks to start, handing an activity's result back to the one that started it for one. The user's part
 * comes from standard input, one line a step:
 *   tap <text>        taps the shown view whose text (or hint) is <text>, or the shown image listed as (image <text>);
 *   tap <text> #<n>   the n-th shown from the top
 *   scroll            scrolls the screen down by its height
 *   type <hint>=<val> types <val> into the field whose hint is <hint>
 *   wait <seconds>    lets that much time pass
 *   back              presses back
 *   quit              ends
 * After each step it prints the texts the screen shows (those on screen) and saves a PNG screenshot under target/screens/.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galritor.guofudriver.view.ui.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final List<Activity> shown = new ArrayList<>();
    /** Each shown activity that was started for a result, with the activity that gets its result. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private int shot;

    @Test
    public void run() throws Exception {
        // The user has allowed every permission that the app asks for.
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        shown.add(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
        settle(0);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            line = line.trim();
            if (line.startsWith("tap ")) {
                String[] tapped = line.substring(4).split(" #(?=\\d+$)"); // "<text> #2": the second one shown
                View v = find(root(), tapped[0], false, new int[]{tapped.length > 1 ? Integer.parseInt(tapped[1]) - 1 : 0});
                if (v == null) v = first(root(), x -> image(x) && tapped[0].equals(idName(x)));
                if (v == null) System.out.println("(nothing shows \"" + line.substring(4) + "\")");
                else if (!v.isEnabled()) System.out.println("(\"" + line.substring(4) + "\" is disabled: a phone delivers no tap)");
                else if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
            } else if (line.startsWith("type ") && line.contains("=")) {
                String[] kv = line.substring(5).split("=", 2);
                View v = find(root(), kv[0], true, new int[]{0});
                if (v instanceof EditText) ((EditText) v).setText(kv[1]);
                else System.out.println("(no field \"" + kv[0] + "\")");
            } else if (line.startsWith("wait ")) {
                settle((long) (Double.parseDouble(line.substring(5)) * 1000));
            } else if (line.equals("scroll")) {
                View v = first(root(), x -> x.canScrollVertically(1));
                if (v != null) v.scrollBy(0, root().getHeight());
            } else if (line.equals("back")) {
                top().onBackPressed();
            }
            settle(0);
            show();
        }
    }

    /** Runs the main looper, lets the given time pass, and starts the activities the app asked for. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                try {
                    Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity caller = top();
                    ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
                    shown.add(Robolectric.buildActivity(c, next).setup().get());
                    if (asked != null && asked.requestCode >= 0) callers.put(top(), caller);
                } catch (Exception e) {
                    System.out.println("(could not start " + next + ": " + e + ")");
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        } while (System.currentTimeMillis() < end);
        for (Activity a : shown) {
            if (a.isFinishing() && callers.containsKey(a)) {
                shadowOf(callers.remove(a)).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shown.removeIf(Activity::isFinishing);
    }

    private Activity top() {
        return shown.get(shown.size() - 1);
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The shown view with the text (or hint) after skip[0] others with it, or null. */
    private View find(View root, String text, boolean hint, int[] skip) {
        return first(root, v -> {
            CharSequence t = !(v instanceof TextView) ? null : hint ? ((TextView) v).getHint() : ((TextView) v).getText();
            return t != null && t.toString().trim().equals(text) && skip[0]-- == 0;
        });
    }

    /** The first shown view, from the top, that matches, or null. */
    private View first(View v, Predicate<View> which) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (which.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), which);
            if (f != null) return f;
        }
        return null;
    }

    private static String idName(View v) {
        return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    }

    /** A tappable picture: a clickable image, or a text-less view drawn by its background (a tick box) in a clickable row. */
    private static boolean image(View v) {
        if (idName(v) == null) return false;
        if (v instanceof ImageView) return v.isClickable();
        return v instanceof TextView && !(v instanceof EditText) && ((TextView) v).length() == 0 && ((TextView) v).getHint() == null
                && v.getBackground() != null && (v.isClickable() || ((View) v.getParent()).isClickable());
    }

    private void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (image(v)) {
            out.append("  (image ").append(idName(v)).append(")\n");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.append("  ").append(t).append('\n');
            else if (h != null && h.length() > 0) out.append("  [").append(h).append("]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void show() throws Exception {
        if (shown.isEmpty()) {
            System.out.println("== the app has closed");
            System.exit(0);
        }
        View root = root();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("== " + top().getClass().getSimpleName() + (root != top().getWindow().getDecorView() ? " + dialog" : ""));
        System.out.print(out);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("screen-%02d.png", ++shot));
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("  (screenshot: " + png + ")");
    }
}
