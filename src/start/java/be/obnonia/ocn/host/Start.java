package be.obnonia.ocn.host;

import android.support.v7.app.AppCompatActivity;

import be.obnonia.ocn.ui.intro.IntroActivity;
import be.obnonia.ocn.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.OcnBackend;

/**
 * The app's start: the real OCNApplication and IntroActivity in their host, Robolectric, against
 * the backend stand-in with its sample data (or the data file given as the first argument), on a
 * phone where the app has run before (or, with "first-run" as the second argument, on one where it
 * has not, which shows the tutorial). It runs the start-up flow until it settles, follows it to the main screen when it goes there,
 * prints the screen it reached and writes a picture of it to target/start-screen.png.
 * <p>
 * Robolectric hosts code only through its JUnit runner, so the run itself is the one method of
 * Run, which main hands to JUnit.
 */
public final class Start {

    /**
     * The run happens in Robolectric's own class loader, so the data file reaches it as a system
     * property.
     */
    private static final String DATA = "ocn.start.data";
    private static final String FIRST_RUN = "ocn.start.firstRun";

    public static void main(String[] args) {
        System.setProperty(DATA, args.length > 0 ? args[0] : Host.SAMPLE_DATA);
        System.setProperty(FIRST_RUN, String.valueOf(args.length > 1 && "first-run".equals(args[1])));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        OcnBackend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public static class Run {

        @Test
        public void run() throws Exception {
            Host.backend(System.getProperty(DATA, Host.SAMPLE_DATA));
            if (!Boolean.getBoolean(FIRST_RUN)) {
                Host.ranBefore();
            }

            AppCompatActivity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
            Host.settle(screen, 30000);
            MainActivity main = Host.follow(screen, MainActivity.class);
            if (main != null) {
                screen = main;
                Host.settle(screen, 30000);
            }

            File picture = new File("target/start-screen.png");
            Host.screenshot(screen, picture);
            System.out.println("Reached: " + Host.describe(screen));
            System.out.println("Picture: " + picture.getPath());
        }
    }
}
