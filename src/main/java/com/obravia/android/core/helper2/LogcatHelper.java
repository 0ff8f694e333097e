package com.obravia.android.core.helper2;

import android.util.Log;

/**
 * A helper that hides the logcat-calls. Calls will only be done when the
 * "logcat_enabled" parameter is set to "true".
 */
@Deprecated
public class LogcatHelper extends AbstractHelper {

    public static final String PARAM_ENABLED = "logcat_enabled";

    private static LogcatHelper instance = null;

    /**
     * Logging stays off unless the parameter is present.
     */
    private boolean mEnabled = false;

    /**
     * Created lazily on first use. The static Logcat calls share this instance.
     */
    public static LogcatHelper get() {
        if (instance == null) {
            instance = new LogcatHelper();
        }

        return instance;
    }

    
    /**
     * The parameter is read once, when the singleton is created; later changes are not picked up.
     */
    private LogcatHelper() {
        if (this.hasParam(LogcatHelper.PARAM_ENABLED)) {
            this.mEnabled = this.getParam(LogcatHelper.PARAM_ENABLED);            
        }
    }


    /**
     * Returns the state of the Logcat-Logging.
     * 
     * @return is true if the logging into logcat is enabled
     */
    public boolean enabled() {
        return this.mEnabled;
    }

    /**
     * Logs an debug-message to logcat. It does noting if the logging is
     * disabled or the message is null.
     * 
     * @param tag Message-Tag
     * @param message Message
     */
    public void d(final String tag, final String message) {
        // Null messages are dropped even when logging is enabled.
        if (this.mEnabled && message != null) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs an warning-message to logcat. It does noting if the logging is
     * disabled or the message is null.
     * 
     * @param tag Message-Tag
     * @param message Message
     */
    public void w(final String tag, final String message) {
        if (this.mEnabled && message != null) {
            Log.w(tag, message);
        }
    }

    /**
     * Logs an error-message to logcat. It does noting if the logging is
     * disabled or the message is null.
     * 
     * @param tag Message-Tag
     * @param message Message
     */
    public void e(final String tag, final String message) {
        if (this.mEnabled && message != null) {
            Log.e(tag, message);
        }
    }
    
    /**
     * Static access to the LogcatHelper singleton
     * @deprecated use {@link com.obravia.android.core.helper2.LogcatHelper#get()}
     */
    @Deprecated
    public static class Logcat {
        
      /**
       * Delegates to {@link com.obravia.android.core.helper2.LogcatHelper#enabled()}
       */
        public static boolean enabled() {
            return LogcatHelper.get().enabled();
        }
        /**
         * Delegates to {@link com.obravia.android.core.helper2.LogcatHelper#d(String, String)}
         */
        public static void d(final String tag, final String message) {
            LogcatHelper.get().d(tag, message);
        }
        /**
         * Delegates to {@link com.obravia.android.core.helper2.LogcatHelper#e(String, String)}
         */
        public static void e(final String tag, final String message) {
            LogcatHelper.get().e(tag, message);
        }
    }
}
