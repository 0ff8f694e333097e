/*
 * Sets up process-wide state when the app starts, then builds the dependency graph. One shared
 * cookie manager is made to accept every cookie and installed as the JVM's default cookie handler.
 * The helper library is initialised with font and logcat parameters, and a Dagger object graph is
 * created from the modules that subclasses return from getModules. Static lazy accessors hand out
 * a single cookie manager and a single HTTP client.
 */
package be.obnonia.ocn;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.obravia.android.core.helper2.FontsHelper;
import com.obravia.android.core.helper2.HelperManager;
import com.obravia.android.core.helper2.LogcatHelper;

import dagger.ObjectGraph;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;

import retrofit.client.OkClient;

public class ApplicationController extends Application {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        // The policy is set on the same instance that becomes the default handler, so requests
        // going through that handler accept all cookies.
        getCookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(getCookieManager());

        HelperManager.init(this);
        FontsHelper.setParam("fonts", new String[]{"fonts/proximus.ttf", "fonts/proximus.ttf"});
        LogcatHelper.setParam("logcat_enabled", true);

        // getModules runs inside onCreate, so a subclass override is called before the rest of the
        // subclass's own onCreate. The base version returns an empty list, which gives a graph
        // with no modules.
        Object[] modules = getModules().toArray();
        objectGraph = ObjectGraph.create(modules);
    }

    @NonNull
    public static ApplicationController from(@NonNull Context context) {
        // Casts the application context, so this only works when the manifest's application class
        // is this class or a subclass; otherwise the cast throws ClassCastException.
        return (ApplicationController) context.getApplicationContext();
    }

    protected List<Object> getModules() {
        return Collections.emptyList();
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    private static CookieManager sCookieManager;

    public static CookieManager getCookieManager() {
        // Created on first use with no synchronisation.
        if (sCookieManager == null)
            sCookieManager = new CookieManager();
        return sCookieManager;
    }

    private static OkClient sOkClient;

    public static OkClient getOkClient() {
        if (sOkClient == null)
            sOkClient = new OkClient();
        return sOkClient;
    }
}
