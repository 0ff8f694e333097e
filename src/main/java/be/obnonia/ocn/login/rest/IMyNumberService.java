/*
 * Retrofit GET request without parameters; the MyNumber result arrives asynchronously through the
 * callback.
 */
package be.obnonia.ocn.login.rest;

import be.obnonia.ocn.login.model.MyNumber;

import retrofit.Callback;
import retrofit.http.GET;

public interface IMyNumberService {

	@GET("/ws/my-number")
	void getMyNumber(Callback<MyNumber> cb);
}
