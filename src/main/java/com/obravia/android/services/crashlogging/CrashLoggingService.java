package com.obravia.android.services.crashlogging;

import com.obravia.android.services.IService;

/**
 * The key under which a crash reporting service is registered.
 */
public interface CrashLoggingService extends IService
{
}
