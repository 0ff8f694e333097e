package be.obnonia.ocn;

import static org.robolectric.Shadows.shadowOf;

import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.ui.intro.IntroActivity;
import be.obnonia.ocn.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obravia.android.core.data.orm.base.DatabaseCollectionManager;
import com.obravia.android.data.contact.ContactManager;
import com.obravia.android.data.db.ContentResolverRepository;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

/**
 * Runs the real app under Robolectric against the backend stand-in with its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final long TIMEOUT = 20000;

    @Before
    public void freshApp() throws Exception {
        // The tests share one process: forget the singletons that an earlier test's app made.
        for (Class<?> type : new Class<?>[]{OCNManager.class, LoginManager.class, DatabaseCollectionManager.class,
                ContactManager.class, ContentResolverRepository.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType().isAssignableFrom(type)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ApplicationController.getCookieManager().getCookieStore().removeAll();
        Host.backend(Host.SAMPLE_DATA);
    }

    /**
     * Gives the backend stand-in the sample data as changed by the test.
     */
    protected static void backend(Consumer<JsonObject> change) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(Host.SAMPLE_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Host.backend(data.toString());
    }

    /**
     * Starts the app and runs it until it has left the loading screen.
     */
    protected static IntroActivity startApp() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Host.runUntil(() -> !Host.describe(intro).endsWith("LoginFragment") || shadowOf(intro).peekNextStartedActivity() != null, TIMEOUT);
        return intro;
    }

    /**
     * Starts the app as a subscriber who has run it before, and opens the main screen it goes to.
     */
    protected static MainActivity startMain() {
        Host.ranBefore();
        MainActivity main = Host.follow(startApp(), MainActivity.class);
        Host.runUntil(() -> false, 300);
        return main;
    }
}
