/*
 * Answers getMyNumber after two seconds with a fixed MyNumber carrying the current ISO8601 time,
 * printing it as JSON first.
 */
package be.obnonia.ocn.login.rest;

import android.os.Handler;

import be.obnonia.ocn.login.model.MyNumber;

import com.obravia.android.core.util.ISO8601;
import com.google.gson.Gson;

import retrofit.Callback;

public class TestNumberService implements IMyNumberService {

	@Override
	public void getMyNumber(final Callback<MyNumber> cb) {
		// The no-argument Handler binds to the calling thread's Looper, so the caller's thread
		// needs one, and the callback runs there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MyNumber myNumber = new MyNumber("32470000000", "TESTTOKENHASH", ISO8601.now());
				System.out.println("mocked /ws/my-number: \n" + new Gson().toJson(myNumber));
				cb.success(myNumber, null);
			}
		}, 2000);
	}

}
