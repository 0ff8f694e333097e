/*
 * Sends analytics to Google Analytics. The constructor only stores the context and tracking id,
 * and init must run before any tracking call because it creates the Tracker that every send uses.
 * setDimension records custom dimensions in a map without sending anything. Each later event or
 * screen hit copies the non-null entries onto its builder before the Tracker sends it. Screen hits
 * set the screen name on the Tracker and then send an app-view hit.
 */
package com.obravia.android.services.analytics.google.v4;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.services.analytics.AnalyticsService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * This implementation of the 'AnalyticsService' will send all tracking-events to Google Analytics, where <br />
 * these data can be reviewed in the GA-Services account.
 *
 */
public class AnalyticsV4Service implements AnalyticsService
{
    /**
     * Creates a new AnalyticsService object that sends its data to the Google Analytics backend.
     *
     * @param pContext The context needed by Google Analytics
     * @param pGaId The Google Analytics tracking id.
     */
    public AnalyticsV4Service(@NonNull Context pContext, @NonNull String pGaId)
    {
        mContext = pContext;
        mGaId = pGaId;
    }

    @Override
    public void init(@NonNull Context pContext)
    {
        // The pContext argument is ignored; the GoogleAnalytics instance comes from the context
        // given to the constructor.
        GoogleAnalytics lAnalytics = GoogleAnalytics.getInstance(mContext);
        // In the library's units, hits are queued locally and dispatched every 30 seconds.
        lAnalytics.setLocalDispatchPeriod(30);
        // Until this runs mTracker is null, so a tracking call made before init throws a
        // NullPointerException.
        mTracker = lAnalytics.newTracker(mGaId);
    }

    @Override
    public void trackEvent(String pCategory, String pAction)
    {
        HitBuilders.EventBuilder lEventBuilder = new HitBuilders.EventBuilder().setCategory(pCategory).setAction(pAction);
        addGlobalDimensionsToBuilder(lEventBuilder);
        mTracker.send(lEventBuilder.build());
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel)
    {
        HitBuilders.EventBuilder lEventBuilder = new HitBuilders.EventBuilder().setCategory(pCategory).setAction(pAction).setLabel(pLabel);
        addGlobalDimensionsToBuilder(lEventBuilder);
        mTracker.send(lEventBuilder.build());
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel, long pValue)
    {
        HitBuilders.EventBuilder lEventBuilder = new HitBuilders.EventBuilder().setCategory(pCategory).setAction(pAction).setLabel(pLabel).setValue(pValue);
        addGlobalDimensionsToBuilder(lEventBuilder);
        mTracker.send(lEventBuilder.build());
    }

    @Override
    public void trackScreen(@Nullable Object pValue, String pValueAttribute)
    {
        // pValue is not used. The screen name stays set on the Tracker, so it also applies to
        // later hits sent through it until the next trackScreen call.
        mTracker.setScreenName(pValueAttribute);
        HitBuilders.AppViewBuilder lAppViewBuilder = new HitBuilders.AppViewBuilder();
        addGlobalDimensionsToBuilder(lAppViewBuilder);
        mTracker.send(lAppViewBuilder.build());
    }

    @Override
    public void trackScreen(String pScreenIdentifier)
    {
        trackScreen(null, pScreenIdentifier);
    }

    @Override
    public void setDimension(int pDimensionIndex, @Nullable String pValue)
    {
        // The map is created lazily, so hits sent before the first setDimension carry no
        // dimensions at all.
        if (mGlobalCustomDimensions == null) {
            mGlobalCustomDimensions = new HashMap<Integer, String>();
        }
        // A null value is stored, not removed, and it replaces any earlier value for that index:
        // setDimension(1, "a") followed by setDimension(1, null) leaves dimension 1 off every
        // later hit.
        mGlobalCustomDimensions.put(pDimensionIndex, pValue);
    }

    private void addGlobalDimensionsToBuilder(@NonNull HitBuilders.EventBuilder pEventBuilder)
    {
        if (mGlobalCustomDimensions == null) {
            /* No custom-dimensions to attach. */
            return;
        }
        // Entries are read at send time, so each hit carries whatever values are current then;
        // null entries are skipped.
        for (int lCustomDimensionIndex : mGlobalCustomDimensions.keySet()) {
            String lCustomDimensionValue = mGlobalCustomDimensions.get(lCustomDimensionIndex);
            if (lCustomDimensionValue != null) {
                pEventBuilder.setCustomDimension(lCustomDimensionIndex, lCustomDimensionValue);
            }
        }
    }

    /**
     * This repeats the event overload because AppViewBuilder is a separate builder type with its
     * own setCustomDimension.
     */
    private void addGlobalDimensionsToBuilder(@NonNull HitBuilders.AppViewBuilder pEventBuilder)
    {
        if (mGlobalCustomDimensions == null) {
            /* No custom-dimensions to attach. */
            return;
        }
        for (int lCustomDimensionIndex : mGlobalCustomDimensions.keySet()) {
            String lCustomDimensionValue = mGlobalCustomDimensions.get(lCustomDimensionIndex);
            if (lCustomDimensionValue != null) {
                pEventBuilder.setCustomDimension(lCustomDimensionIndex, lCustomDimensionValue);
            }
        }
    }

    private Context mContext;
    private String mGaId;
    private Tracker mTracker;
    /**
     * Contains for reuse all dimensions that are set from outside.
     */
    @Nullable private HashMap<Integer,String> mGlobalCustomDimensions;
}
