/*
 * Checked exception that keeps an integer error number beside its message, and getMessage appends
 * it, so error 133 gives "text (error 133)".
 */
package com.kk.sport.ble;

@SuppressWarnings("serial")
public class ErrorCodeException extends Exception {
    private final int errorNumber;

    public ErrorCodeException(final String detailMessage, final int errorNumber) {
        super(detailMessage);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (error " + errorNumber + ")";
    }
}
