package com.obravia.android.services.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

/**
 * A dummy AnalyticsService implementation that prints out a log statement on every method
 * call.
 *
 */
public class DummyAnalyticsService implements AnalyticsService
{
    /**
     * Nothing to set up, because every call gets the LoggingService from ServiceProvider when it
     * needs it.
     */
    @Override
    public void init(@NonNull Context pContext)
    {
    }

    /**
     * {@inheritDoc}
     *
     * This dummy implementation just prints out a log entry for the called tracking information.
     */
    @Override
    public void trackEvent(String pCategory, String pAction)
    {
        // Arguments are quoted in the log. For example, trackEvent("ui", "play") is logged as the
        // text trackEvent("ui", "play").
        String lLogMessage = "trackEvent(\"" + pCategory + "\", \"" + pAction + "\")";
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, this, lLogMessage);
    }

    /**
     * {@inheritDoc}
     *
     * This dummy implementation just prints out a log entry for the called tracking information.
     */
    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel)
    {
        String lLogMessage = "trackEvent(\"" + pCategory + "\", \"" + pAction + "\", \"" + pLabel + "\")";
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, this, lLogMessage);
    }

    /**
     * {@inheritDoc}
     *
     * This dummy implementation just prints out a log entry for the called tracking information.
     */
    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel, long pValue)
    {
        String lLogMessage = "trackEvent(\"" + pCategory + "\", \"" + pAction + "\", \"" + pLabel + "\", " + pValue + ")";
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, this, lLogMessage);
    }

    /**
     * Logs only the runtime class name of pValue, not its contents. A null pValue is written as
     * the text "null".
     */
    @Override
    public void trackScreen(@Nullable Object pValue, String pValueAttribute)
    {
        @NonNull String lValueTypeName;
        if (pValue != null) {
            lValueTypeName = pValue.getClass().getName();
        }
        else {
            lValueTypeName = "null";
        }
        String lLogMessage = "trackScreen(\"" + lValueTypeName + "\", \"" + pValueAttribute + "\")";
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, this, lLogMessage);
    }

    @Override
    public void trackScreen(String pScreenIdentifier)
    {
        // Delegates so both overloads use one log format. For example, trackScreen("Home") logs
        // trackScreen("null", "Home").
        trackScreen(null, pScreenIdentifier);
    }

    @Override
    public void setDimension(int pDimensionIndex, @Nullable String pValue)
    {
        if (pValue == null) {
            pValue = "null";
        }
        String lLogMessage = "setDimension(\"" + pDimensionIndex + "\", \"" + pValue + "\")";
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, this, lLogMessage);
    }
}
