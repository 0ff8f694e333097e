package com.obravia.android.core.data.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base class for all view models
 */
public abstract class BaseViewModel {

    /**
     * PropertyChangeSupport from java.beans
     */
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Property to indicate that this viewmodel does some background processing
     * views (and bubbles/popups) can listen to this
     */
    private boolean mIsbusy = false;

    /**
     * Key to indicate busy state
     */
    public final static String KEY_BUSY = "isBusy";

    /**
     * Attach a listener for a specific property-change event
     * 
     * @param propertyName Thename of the property to listen to
     * @param listener The listener that will be called on property change
     */
    public void addPropertyChangeListener(@NonNull final String propertyName, @NonNull final PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Remove a listener for a specific property-change event
     * 
     * @param propertyName Thename of the property the listener is listening to
     * @param listener The listener that should be removed
     */
    public void removePropertyChangeListener(@NonNull final String propertyName, @NonNull final PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Notify all listeners listening to the given property
     * 
     * @param propertyName Name of the property to notify
     * @param newValue New value
     */
    public void firePropertyChanged(@NonNull final String propertyName, @Nullable final Object newValue) {
        // A null old value keeps PropertyChangeSupport from dropping the event as unchanged.
        this.firePropertyChanged(propertyName, null, newValue);
    }

    /**
     * Notify all listeners listening to the given property
     * The notifications on main thread
     *
     * @param propertyName Name of the property to notify
     * @param newValue New value
     */
    public void firePropertyChangedOnMain(@NonNull final String propertyName, @Nullable final Object newValue) {
        // A new Handler on the main looper runs the notification later on the main thread. The
        // values are captured now, and posts keep their order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                firePropertyChanged (propertyName, newValue);
            }
        });
    }

    /**
     * Notify all listeners listening to the given property
     * The notifications on main thread
     *
     * @param propertyName Name of the property to notify
     * @param oldValue Old value
     * @param newValue New value
     */
    public void firePropertyChangedOnMain(@NonNull final String propertyName, @Nullable final Object oldValue, @Nullable final Object newValue) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                firePropertyChanged (propertyName, oldValue, newValue);
            }
        });
    }

    /**
     * Notify all listeners listening to the given property
     * 
     * @param propertyName Name of the property to notify
     * @param oldValue Old value
     * @param newValue New value
     */
    public void firePropertyChanged(@NonNull final String propertyName, @Nullable final Object oldValue, @Nullable final Object newValue) {
        // Listeners run synchronously on the calling thread. PropertyChangeSupport skips the event
        // when old and new are equal and non-null.
        this.changeSupport.firePropertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
    }

    /**
     * Set busy state, firing property-change event if applicable
     * Method can be called as well for background processing as for the UI thread
     * @param busy Value for busy state
     */
    public void setIsBusy(final boolean busy) {
        // Fires only on an actual change, so repeated calls with the same value notify no one. The
        // event runs on the caller's thread, not on the main thread.
        if (this.mIsbusy != busy) {
            this.mIsbusy = busy;
            this.firePropertyChanged(BaseViewModel.KEY_BUSY, this.mIsbusy);
        }
    }

    /**
     * Return true if viewmodel is processing in background
     * Method can be called as well for background processing as for the UI thread
     * @return boolean indicating state
     */
    public boolean isBusy() {
        return mIsbusy;
    }

    /**
     * Removes all listeners
     */
    public void clean(){
        // getPropertyChangeListeners() returns a copy that includes named listeners as proxies.
        // Removing inside the loop does not disturb it, and removing a proxy also clears its
        // per-property registration.
        for (PropertyChangeListener listener : this.changeSupport.getPropertyChangeListeners()){
            this.changeSupport.removePropertyChangeListener(listener);
        }
    }

}
