package com.obravia.android.services.logging;

import android.util.Log;

/**
 * Writes every message to logcat. The tag is the source when it is a String, otherwise the simple
 * class name of the source.
 */
public class DefaultLoggingService implements LoggingService
{
    /**
     * Also print each message to System.out, for runs where nobody reads logcat.
     */
    private final boolean mSystemOut;

    public DefaultLoggingService(boolean pSystemOut)
    {
        mSystemOut = pSystemOut;
    }

    @Override
    public void log(Object pSource, String pMessage)
    {
        log(Log.DEBUG, pSource, pMessage);
    }

    @Override
    public void log(Object pSource, Throwable pThrowable)
    {
        log(Log.ERROR, pSource, Log.getStackTraceString(pThrowable));
    }

    @Override
    public void log(int pLevel, Object pSource, String pMessage)
    {
        String lTag = getTag(pSource);
        Log.println(pLevel, lTag, String.valueOf(pMessage));
        if (mSystemOut)
        {
            System.out.println(lTag + ": " + pMessage);
        }
    }

    private static String getTag(Object pSource)
    {
        if (pSource instanceof String)
        {
            return (String) pSource;
        }
        return pSource == null ? "null" : pSource.getClass().getSimpleName();
    }
}
