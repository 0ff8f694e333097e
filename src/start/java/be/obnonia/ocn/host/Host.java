package be.obnonia.ocn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.OcnBackend;

/**
 * Runs the app in its host, Robolectric: starts the backend stand-in, starts activities, runs the
 * main looper while the app talks to the stand-in, and draws a screen into a PNG. The start
 * program (Start) and the tests use it.
 */
public final class Host {

    public static final String SAMPLE_DATA = "stubs/server/sample-data.json";

    private static final Duration FRAME = Duration.ofMillis(16);

    private Host() {
    }

    /**
     * Starts the backend stand-in on its port, or gives the running one this data (a file path or
     * JSON text).
     */
    public static void backend(String data) {
        OcnBackend.start(OcnBackend.DEFAULT_PORT, data);
    }

    /**
     * Marks the app as run before on this phone, so the start-up flow skips the tutorial.
     */
    public static void ranBefore() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first_time", false).commit();
    }

    /**
     * Runs the main looper until the condition holds or the time is up; Retrofit's answers arrive
     * on it from other threads. Returns whether the condition holds. The app's clock goes on with
     * the real one, one frame at a time, so the tutorial's endless animations take turns with the
     * rest.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(FRAME.toMillis());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Runs the main looper until nothing changes on the activity's screen for a while: its fragment
     * and the activity it started stay the same.
     */
    public static void settle(AppCompatActivity activity, long timeoutMillis) {
        final String[] last = {""};
        final long[] since = {System.currentTimeMillis()};
        runUntil(() -> {
            String now = describe(activity) + shadowOf(activity).peekNextStartedActivity();
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1500;
        }, timeoutMillis);
    }

    /**
     * The activity with the fragment in its content, e.g. "IntroActivity / LoginErrorFragment".
     */
    public static String describe(AppCompatActivity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                screen.append(" / ").append(fragment.getClass().getSimpleName());
            }
        }
        return screen.toString();
    }

    /**
     * Starts, from the intent the activity sent, the activity it asked for.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Draws the activity's window into a PNG file (needs Robolectric's native graphics).
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
