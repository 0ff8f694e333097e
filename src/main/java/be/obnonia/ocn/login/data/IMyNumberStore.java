package be.obnonia.ocn.login.data;

import android.accounts.AccountManagerCallback;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import be.obnonia.ocn.login.model.MyNumber;

public interface IMyNumberStore {


    /**
     * Loads the stored number from the account's user data
     */
    @Nullable
    public MyNumber getMyNumber();

    /**
     * Returns the cookie saved by store(String), kept apart from the number.
     */
    public String getCookie();

    /**
     * Replaces the stored account with one holding the passed in model,
     * then notifies the handler
     */
    public void store(@NonNull MyNumber myNumber, Handler handler);

    /**
     * Saves the cookie, replacing any earlier one.
     */
    public void store(@NonNull String cookie);

    /**
     * Clears anything related to the saved object from the storage
     */
    public void clear(AccountManagerCallback<Boolean> callback);
}
