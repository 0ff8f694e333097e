package com.obravia.android.services.logging;

import com.obravia.android.services.IService;

/**
 * Writes log messages. The source is a tag or the object that logs.
 */
public interface LoggingService extends IService
{
    void log(Object pSource, String pMessage);

    void log(Object pSource, Throwable pThrowable);

    /**
     * @param pLevel an android.util.Log priority, e.g. Log.VERBOSE
     */
    void log(int pLevel, Object pSource, String pMessage);
}
