/*
 * Checked exception wrapping a telephone provider failure as its cause.
 */
package com.vmops.service.exceptions;

public class TelephoneVerificationServiceException extends Exception {

    public TelephoneVerificationServiceException(Throwable cause) {
        super(cause);
    }
}
