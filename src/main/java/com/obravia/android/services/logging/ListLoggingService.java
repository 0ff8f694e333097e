package com.obravia.android.services.logging;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Vector;

/**
 * A LoggingService that forwards to a list of services.<br />
 * <br />
 * Every call is passed to all of the subservices added with the 'add' method, in the order they
 * were added.
 */
public class ListLoggingService implements LoggingService
{
    private final List<LoggingService> mList = new Vector<LoggingService>();

    public ListLoggingService()
    {
    }

    /**
     * Adds another logging service, which receives every later message.
     */
    public void add(@NonNull LoggingService pService)
    {
        mList.add(pService);
    }

    @Override
    public void log(Object pSource, String pMessage)
    {
        synchronized (mList)
        {
            for (LoggingService lService : mList)
            {
                lService.log(pSource, pMessage);
            }
        }
    }

    @Override
    public void log(Object pSource, Throwable pThrowable)
    {
        synchronized (mList)
        {
            for (LoggingService lService : mList)
            {
                lService.log(pSource, pThrowable);
            }
        }
    }

    @Override
    public void log(int pLevel, Object pSource, String pMessage)
    {
        synchronized (mList)
        {
            for (LoggingService lService : mList)
            {
                lService.log(pLevel, pSource, pMessage);
            }
        }
    }
}
