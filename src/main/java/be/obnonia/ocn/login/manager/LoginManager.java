/*
 * Runs the login flow on top of the injected number store, number service and identify service.
 * login reads the stored number and picks one of three paths. With none stored it fetches one.
 * With a valid one it logs in at once and refreshes in the background. With an invalid one it
 * refreshes first and logs in only once the new one is stored. Every successful path ends in
 * loginSuccessful, which sends the stored number to the identify service. Only a VALID answer
 * there sets the login flag and reports success.
 */
package be.obnonia.ocn.login.manager;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.login.data.IMyNumberStore;
import be.obnonia.ocn.login.model.MyNumber;
import be.obnonia.ocn.login.model.StatusResponse;
import be.obnonia.ocn.login.rest.IMiiService;
import be.obnonia.ocn.login.rest.IMyNumberService;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;
import com.google.gson.Gson;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginManager implements ILoginManager {

  private final static String TAG = "LoginManager";
  /**
   * Built on the first getInstance call. The context given then is kept for all later callers.
   */
  private static ILoginManager sInstance;
  @Inject
  IMyNumberStore mMyNumberStore;
  @Inject
  IMyNumberService mMyNumberService;
  @Inject
  IMiiService mMiiService;
  private Context mContext;
  /**
   * Set only when identify answers VALID, and never reset to false in this class.
   */
  private boolean mLogin;
  private String debugToken = "{\n" +
      "  \"connection\": {\n" +
      "    \"msisdn\": \"32400000000\",\n" +
      "    \"networkProvider\": \"20601\",\n" +
      "    \"apn\": \"internet\",\n" +
      "    \"connectionType\": \"1\"\n" +
      "  },\n" +
      "  \"token\": {\n" +
      "    \"date\": \"2016-10-20T08:49:32+02:00\",\n" +
      "    \"hash\": \"TOKEN_HASH_PLACEHOLDER\"\n" +
      "  }\n" +
      "}";

  public static ILoginManager getInstance(Context context) {
    if (sInstance == null) {
      // Later calls return this instance and ignore the context they pass.
      sInstance = new LoginManager(context);
    }
    return sInstance;
  }

  private LoginManager(Context context) {
    mContext = context;
    // Fills the three @Inject fields before any method can use them.
    inject();
  }

  @Override
  public void login(final LoginListener loginListener) {
    MyNumber myNumber;
    // The debug token is only used when the build type check passes
    if (debugToken != null && "debug".equals("release")) {
      myNumber = new Gson().fromJson(debugToken, MyNumber.class);
      mMyNumberStore.store(myNumber, new Handler() {
        @Override
        public void handleMessage(Message msg) {
          loginSuccessful(loginListener);
        }
      });
    }
    else {
      myNumber = mMyNumberStore.getMyNumber();
      if (myNumber != null) {
        ServiceProvider.get(LoggingService.class).log(TAG, "My number is" + myNumber.getMsisdn());
        ServiceProvider.get(LoggingService.class).log(TAG, "My token is" + (myNumber.getToken() != null && myNumber.getToken().getHash() != null ? " present" : " missing"));
      }

      // A null result means no account is stored, so a number is fetched from the service instead
      // of refreshed.
      if (myNumber == null) {
        initMyNumber(loginListener);
      }
      else if (myNumber.isValid()) {
        ServiceProvider.get(LoggingService.class).log(TAG, "The stored token is VALID (Will try updating it in background)");
        // A null update listener means the refresh result is ignored, except that a changed msisdn
        // still reaches loginListener.msisdnChanged. identify runs at the same time and uses
        // whatever the store holds when it reads.
        updateMyNumber(loginListener, null);
        loginSuccessful(loginListener);
      }
      else {
        ServiceProvider.get(LoggingService.class).log(TAG, "The stored token is INVALID (Will get a new one)");
        // onSuccess fires only after the new number has been stored. If the msisdn changed,
        // neither method is called; msisdnChanged is called instead.
        updateMyNumber(loginListener, new OnUpdateListener() {
          @Override
          public void onError() {
            ServiceProvider.get(LoggingService.class).log(TAG, "The received token is INVALID. (It seems you're on the wrong network)");
            loginListener.loginError(LoginListener.WRONG_NETWORK);
          }

          @Override
          public void onSuccess() {
            ServiceProvider.get(LoggingService.class).log(TAG, "The received token is VALID.");
            loginSuccessful(loginListener);
          }
        });
      }
    }

  }

  public void loginSuccessful(final LoginListener loginListener) {
    // Reads the number back from the store rather than taking it as a parameter, so it sends what
    // the last store call left there.
    MyNumber myNumber = mMyNumberStore.getMyNumber();
    String base64Token = myNumber.toBase64();
    mMiiService.identify(base64Token, new Callback<StatusResponse>() {
      @Override
      public void success(StatusResponse statusResponse, Response response) {
        // Any other status, including null, is treated as a general error.
        if ("VALID".equals(statusResponse.getStatus())) {
          mLogin = true;
          loginListener.loginSuccessful();
        }
        else {
          ServiceProvider.get(LoggingService.class).log(TAG, "Something went wrong with the mii service.");
          loginListener.loginError(LoginListener.GENERAL_ERROR);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        ServiceProvider.get(LoggingService.class).log(TAG, "Something went wrong with the mii service.");
        loginListener.loginError(LoginListener.GENERAL_ERROR);
      }
    });
  }

  @Override
  public MyNumber getMyNumber() {
    return mMyNumberStore.getMyNumber();
  }

  @Override
  public boolean loggedIn() {
    return mLogin;
  }

  private void initMyNumber(final LoginListener loginListener) {

    mMyNumberService.getMyNumber(new Callback<MyNumber>() {
      @Override
      public void success(MyNumber myNumber, Response response) {
        // A missing or invalid answer, or a store that was never injected, is reported as
        // WRONG_NETWORK.
        if (myNumber == null || !myNumber.isValid() || mMyNumberStore == null) {
          ServiceProvider.get(LoggingService.class).log(TAG, "The received token is INVALID.");
          loginListener.loginError(LoginListener.WRONG_NETWORK);
        }
        else {
          ServiceProvider.get(LoggingService.class).log(TAG, "The received token is VALID.");
          // The Handler binds to the looper of the thread running this callback, so
          // loginSuccessful runs there once the store finishes.
          Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
              loginSuccessful(loginListener);
            }
          };

          mMyNumberStore.store(myNumber, handler);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        ServiceProvider.get(LoggingService.class).log(TAG, "Unable to get token.");
        // Transport failures map to GENERAL_ERROR, while a bad token maps to WRONG_NETWORK.
        loginListener.loginError(LoginListener.GENERAL_ERROR);
      }
    });
  }

  private void updateMyNumber(final LoginListener loginListener, final OnUpdateListener onUpdateListener) {
    mMyNumberService.getMyNumber(new Callback<MyNumber>() {
      @Override
      public void success(MyNumber myNumber, Response response) {
        // Relies on a number already being stored, since oldmyNumber is used without a null check.
        // An empty answer (null) counts as an invalid number.
        if (myNumber != null && myNumber.isValid()) {
          MyNumber oldmyNumber = mMyNumberStore.getMyNumber();
          // On a changed number the old account is removed and nothing new is stored, so a later
          // login starts from initMyNumber.
          if (oldmyNumber.isMsisdnChanged(myNumber)) {
            mMyNumberStore.clear(new AccountManagerCallback<Boolean>() {
              @Override
              public void run(AccountManagerFuture<Boolean> future) {
                loginListener.msisdnChanged();
              }
            });
          }
          else {
            mMyNumberStore.store(myNumber, new Handler() {
              @Override
              public void handleMessage(Message msg) {
                if (onUpdateListener != null)
                  onUpdateListener.onSuccess();
              }
            });
          }
        }
        else {
          if (onUpdateListener != null)
            onUpdateListener.onError();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        // Failures are only visible through onUpdateListener. With a null one, the refresh fails
        // silently.
        if (onUpdateListener != null)
          onUpdateListener.onError();
      }
    });
  }

  private void inject() {
    // The application object must be an OCNApplication, since its object graph supplies the
    // dependencies.
    OCNApplication application = (OCNApplication) mContext.getApplicationContext();
    application.getObjectGraph().inject(this);
  }

}
