/*
 * Retrofit GET request that sends the token as a query parameter; the StatusResponse arrives
 * asynchronously through the callback.
 */
package be.obnonia.ocn.login.rest;

import be.obnonia.ocn.login.model.StatusResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IMiiService {

	@GET("/mii/identify/implicit/fls")
	void identify(@Query("x-obnonia-mynumbertoken-v1") String tokenHeader, Callback<StatusResponse> cb);
	
	
}
