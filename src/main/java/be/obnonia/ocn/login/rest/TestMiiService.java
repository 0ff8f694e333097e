/*
 * Answers every identify call at once, on the caller's thread, with a VALID status and a null
 * Response.
 */
package be.obnonia.ocn.login.rest;

import be.obnonia.ocn.login.model.StatusResponse;

import retrofit.Callback;

public class TestMiiService implements IMiiService {

	@Override
	public void identify(String tokenHeader, Callback<StatusResponse> cb) {
		cb.success(new StatusResponse("VALID"), null);
	}

}
