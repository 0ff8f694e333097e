package be.obnonia.ocn.login.model;

/**
 * The answer of the identify call, e.g. {"status":"VALID"}.
 */
public class StatusResponse {

    private String status;

    public StatusResponse(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
