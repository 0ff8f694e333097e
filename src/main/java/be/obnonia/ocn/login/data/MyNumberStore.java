/*
 * Saves and loads the login number model through the Android AccountManager, and a session cookie
 * through SharedPreferences. store(MyNumber, Handler) never writes in place. It first calls clear,
 * and only inside clear's callback does it add a fresh account with the six fields as user data.
 * That callback runs either after the old account is removed or at once when none exists. Reading
 * and clearing both switch contacts sync off for the account, and every lookup goes through
 * getAccount, which matches the account by name.
 */
package be.obnonia.ocn.login.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import be.obnonia.ocn.login.model.MyNumber;

/**
 * Keeps the number as user data on one account of type "be.obnonia.ocn.me" named
 * PREFS_ACCOUNT_NAME, and the cookie in private SharedPreferences. clear() removes only the
 * account, so the cookie survives it.
 */
public class MyNumberStore implements IMyNumberStore {

    /**
     * Keys for each MyNumber field in the account's user data. getMyNumber reads back these same
     * six keys, so renaming one makes values stored earlier unreadable.
     */
    private static String PREFS_MYNUMBER_CONN_MSISDN = "PREFS_MYNUMBER_CONN_MSISDN";
    private static String PREFS_MYNUMBER_TOKEN_HASH = "PREFS_MYNUMBER_TOKEN_HASH";
    private static String PREFS_MYNUMBER_TOKEN_DATE = "PREFS_MYNUMBER_TOKEN_DATE";
    private static String PREFS_MYNUMBER_NETWORK_PROVIDER = "PREFS_MYNUMBER_NETWORK_PROVIDER";
    private static String PREFS_MYNUMBER_APN = "PREFS_MYNUMBER_APN";
    private static String PREFS_MYNUMBER_CONNECTION_TYPE = "PREFS_MYNUMBER_CONNECTION_TYPE";
    private static String PREFS_ACCOUNT_NAME = "ocn_me_account";
    private static String PREFS_COOKIE = "PREFS_COOKIE";
    /**
     * Used both to reach the AccountManager and to open the preferences file.
     */
    private Context mContext;

    public MyNumberStore(Context context) {
        mContext = context;
    }

    @Override
    public MyNumber getMyNumber() {
        AccountManager am = AccountManager.get(mContext);
        Account account = getAccount();
        MyNumber myNumber = null;
        if (account != null) {
            // Argument order must match the MyNumber constructor. A key with no stored value comes
            // back as null.
            myNumber = new MyNumber(am.getUserData(account, PREFS_MYNUMBER_CONN_MSISDN),
                                    am.getUserData(account, PREFS_MYNUMBER_TOKEN_HASH),
                                    am.getUserData(account, PREFS_MYNUMBER_TOKEN_DATE),
                                    am.getUserData(account, PREFS_MYNUMBER_NETWORK_PROVIDER),
                                    am.getUserData(account, PREFS_MYNUMBER_APN),
                                    am.getUserData(account, PREFS_MYNUMBER_CONNECTION_TYPE));
            // Marks the account not syncable for the contacts authority on every read, not only
            // when it is stored.
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 0);
        }
        return myNumber;
    }

    private Account getAccount() {
        AccountManager am = AccountManager.get(mContext);
        Account[] accounts = am.getAccountsByType("be.obnonia.ocn.me");
        for (Account account : accounts) {
            // Case-insensitive match; the first matching account of the type wins.
            if (account.name.equalsIgnoreCase(PREFS_ACCOUNT_NAME))
                return account;
        }
        return null;
    }

    @Override
    public String getCookie() {
        SharedPreferences prefs = mContext.getSharedPreferences("be.proximus.enterpriseswitch", Context.MODE_PRIVATE);
        // Gives an empty string, never null, when no cookie has been saved.
        return !prefs.contains(PREFS_COOKIE) ? "" : prefs.getString(PREFS_COOKIE, "");
    }

    @Override
    public void store(@NonNull final MyNumber myNumber, final Handler handler) {
        // Runs after the old account has been removed, or synchronously with a null future when
        // there was none. The future is never read here.
        AccountManagerCallback<Boolean> callback = new AccountManagerCallback<Boolean>() {

            @Override
            public void run(AccountManagerFuture<Boolean> future) {
                // Saves only when both connection and token are present. Otherwise no account is
                // added, yet the handler is still notified, and getMyNumber then returns null.
                if (myNumber.getConnection() != null && myNumber.getToken() != null) {
                    Account account = new Account(PREFS_ACCOUNT_NAME, "be.obnonia.ocn.me");
                    AccountManager am = AccountManager.get(mContext);
                    Bundle userData = new Bundle();
                    userData.putString(PREFS_MYNUMBER_CONN_MSISDN, myNumber.getMsisdn());
                    userData.putString(PREFS_MYNUMBER_TOKEN_HASH, myNumber.getHash());
                    userData.putString(PREFS_MYNUMBER_TOKEN_DATE, myNumber.getDate());
                    userData.putString(PREFS_MYNUMBER_NETWORK_PROVIDER, myNumber.getNetworkProvider());
                    userData.putString(PREFS_MYNUMBER_APN, myNumber.getApn());
                    userData.putString(PREFS_MYNUMBER_CONNECTION_TYPE, myNumber.getConnectionType());
                    am.addAccountExplicitly(account, null, userData);
                }
                if (handler != null) {
                    // Message code 0 only signals completion. The handler runs it on its own
                    // looper thread.
                    handler.sendEmptyMessage(0);
                }
            }
        };
        // Removing first keeps the old and the new account from existing side by side.
        clear(callback);

    }

    @Override
    public void store(@NonNull String cookie) {
        SharedPreferences prefs = mContext.getSharedPreferences("be.proximus.enterpriseswitch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_COOKIE, cookie);
        // commit writes to disk before returning, so a following getCookie sees the new value.
        editor.commit();
    }

    @Override
    public void clear(@Nullable AccountManagerCallback<Boolean> callback) {
        Account account = getAccount();

        if (account != null) {
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 0);
            AccountManager am = AccountManager.get(mContext);
            // Removal is asynchronous. With a null handler, AccountManager runs the callback on
            // the main thread.
            am.removeAccount(account, callback, null);
        }
        else if (callback != null) {
            // No account to remove, so the callback gets a null future and must not read it.
            callback.run(null);
        }
    }

}
