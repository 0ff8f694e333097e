package com.obravia.android.services.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.services.IService;

/**
 * This service provides methods to store analytic data.<br />
 * <br />
 * It's up to the underlying implementation to store the data or send it to a server or whatever.
 *
 */
public interface AnalyticsService extends IService
{
    /**
     * Must be called once before any tracking call. AnalyticsV4Service creates its tracker here,
     * so its tracking calls fail if they come first.
     */
    void init(@NonNull Context pContext);

    /**
     * Tracking user events or actions that happen occasionally, e.g. playButtonClick.
     */
    void trackEvent(String pCategory, String pAction);
    /**
     * Tracking user events or actions that happen occasionally, e.g. mediacontrol using remotecontrol.
     */
    void trackEvent(String pCategory, String pAction, String pLabel);
    /**
     * Tracking user events or actions that happen occasionally, e.g. mediacontrol using remotecontrol.
     */
    void trackEvent(String pCategory, String pAction, String pLabel, long pValue);
    /**
     * Helper for tracking screenChanges.
     */
    void trackScreen(@Nullable Object pValue, String pValueAttribute);
    /**
     * Helper for tracking screenChanges.
     */
    void trackScreen(String pScreenIdentifier);
    /**
     * Helper for tracking HitBuilder-Dimensions.
     * @param pDimensionIndex Index of the dimension. See https://developers.google.com/analytics/devguides/collection/android/v4/customdimsmets
     * @param pValue The value of the dimension you want to track, or null.
     */
    void setDimension(int pDimensionIndex, @Nullable String pValue);
}
