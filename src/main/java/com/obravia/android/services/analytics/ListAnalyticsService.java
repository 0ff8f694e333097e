package com.obravia.android.services.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * This ListAnalyticsService is an implementation of the AnalyticsService interface that forwards to a list of services.<br />
 * <br />
 * All methods called of this interface, will be passed to all of the subservices which are registered with the 'add' method<br />
 * <br />
 * Services can be removed with the remove method.<br />
 * <br />
 * Removing a service that hasn't been added doesn't raise any error.
 *
 */
public class ListAnalyticsService implements AnalyticsService
{
    /**
     * Every read and write in this class holds mListLock. With the no-argument constructor the
     * list stays null until the first call.
     */
    private List<AnalyticsService> mList;

    public ListAnalyticsService()
    {
    }

    /**
     * The given list is used as it is, without a copy. Changes the caller makes through its own
     * reference do not take mListLock.
     */
    public ListAnalyticsService(@NonNull List<AnalyticsService> pList)
    {
        mList = pList;
    }

    public ListAnalyticsService(@NonNull AnalyticsService... pList)
    {
        mList = new Vector<AnalyticsService>(Arrays.asList(pList));
    }

    /**
     * Returns the live list. Callers iterate or change it without holding mListLock.
     */
    public List<AnalyticsService> getList()
    {
        return mList;
    }

    /**
     * Creates the list on first use. Callers must hold mListLock so that two threads cannot each
     * create a list.
     */
    private void ensureInstantiated()
    {
        if (mList == null) {
            mList = new Vector<AnalyticsService>();
        }
    }
    
    /**
     * Adds another analytics service to the list to track to.
     * 
     * @param pService The new service, which should receive all the analytics data.
     */
    public void add(@NonNull AnalyticsService pService)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            mList.add(pService);
        }
    }
    
    /**
     * Removing a service that was never added leaves the list unchanged.
     */
    public void remove(@NonNull AnalyticsService pService)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            mList.remove(pService);
        }
    }

    @Override
    public void init(@NonNull Context pContext)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            // Services are called in insertion order while the lock is held. A subservice that
            // calls add or remove from here changes the list being iterated.
            for (AnalyticsService lService : mList)
            {
                lService.init(pContext);
            }
        }
    }

    @Override
    public void trackEvent(String pCategory, String pAction)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            for (AnalyticsService lService : mList)
            {
                lService.trackEvent(pCategory, pAction);
            }
        }
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            for (AnalyticsService lService : mList)
            {
                lService.trackEvent(pCategory, pAction, pLabel);
            }
        }
    }

    @Override
    public void trackEvent(String pCategory, String pAction, String pLabel, long pValue)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            for (AnalyticsService lService : mList)
            {
                lService.trackEvent(pCategory, pAction, pLabel, pValue);
            }
        }
    }

    @Override
    public void trackScreen(@Nullable Object pValue, String pValueAttribute)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            for (AnalyticsService lService : mList)
            {
                lService.trackScreen(pValue, pValueAttribute);
            }
        }
    }

    @Override
    public void trackScreen(String pScreenIdentifier)
    {
        // Goes through the two-argument overload so that the lock is taken in only one place.
        trackScreen(null, pScreenIdentifier);
    }

    @Override
    public void setDimension(int pDimensionIndex, @Nullable String pValue)
    {
        synchronized (mListLock)
        {
            ensureInstantiated();
            for (AnalyticsService lService : mList)
            {
                lService.setDimension(pDimensionIndex, pValue);
            }
        }
    }

    /**
     * It is declared last, but as a field initializer it is set before any constructor body runs,
     * so the lock exists on every path.
     */
    private final Object mListLock = new Object();
}
