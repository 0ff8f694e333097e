package be.obnonia.ocn;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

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
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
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
     * The sample data's member whose number the phone carries.
     */
    protected static JsonObject member(JsonObject data) {
        return data.getAsJsonArray("services").get(0).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject();
    }

    /**
     * The customer-facing service as the stand-in now holds it, asked in the session the app opened.
     */
    protected static JsonObject standInService() throws IOException {
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.ocn_webservice_uri)
                + "/api/ocn/getOcnServiceByMESubscriber?segment=LARGE_ENTERPRISE").openStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Taps a drawer item as a user does: opens the drawer, taps the row and lets the drawer close,
     * which shows the item. Robolectric makes no draw pass, so computeScroll runs the drawer's
     * slide in its place.
     */
    protected static void choose(MainActivity main, int position) {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        View menu = main.findViewById(R.id.drawerMenu);
        drawer.openDrawer(menu);
        Host.runUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(menu); }, TIMEOUT);
        ListView list = main.findViewById(R.id.listViewMenu);
        list.performItemClick(list.getChildAt(position), position, position);
        Host.runUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(menu); }, TIMEOUT);
        // Runs on after the drawer is shut, until its slide has settled and it lets touches through.
        Host.runUntil(() -> { drawer.computeScroll(); return false; }, 300);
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
