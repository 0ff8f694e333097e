package be.obnonia.ocn.model;

/**
 * The error body the service sends with a failed request. Its message carries the error code,
 * e.g. "99999" for a number that belongs to the other product.
 */
public class OcnServiceError {

    private String message;

    public String getMessage() {
        return message;
    }
}
