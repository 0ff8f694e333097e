// Stand-in for the library's AnalyticsService that passes events to Crashlytics (Fabric), whose
// crash SDK is not served here. Every call does nothing, so the app runs without it.
package com.obravia.android.services.crashlogging.fabric;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.services.analytics.AnalyticsService;

public class CrashlyticsAnalyticsService implements AnalyticsService {

    @Override
    public void init(@NonNull Context pContext) {
    }

    @Override
    public void trackEvent(String pCategory, String pAction) {
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel) {
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel, long pValue) {
    }

    @Override
    public void trackScreen(@Nullable Object pValue, String pValueAttribute) {
    }

    @Override
    public void trackScreen(String pScreenIdentifier) {
    }

    @Override
    public void setDimension(int pDimensionIndex, @Nullable String pValue) {
    }
}
