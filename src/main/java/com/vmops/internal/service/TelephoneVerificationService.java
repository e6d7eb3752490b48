/*
 * Sends a verification code to a phone by SMS or by call, and asks for a request's status, all
 * through the phone verification provider. Unchecked failures from the provider come back as the
 * checked TelephoneVerificationServiceException, with the original as its cause. The enabled flag
 * is only stored and reported; none of the request methods read it.
 */
package com.vmops.internal.service;

import com.vmops.service.exceptions.TelephoneVerificationServiceException;

import phoneverification.PhoneVerificationProvider;

import org.springframework.beans.factory.annotation.Autowired;

public class TelephoneVerificationService {

    @Autowired
    private PhoneVerificationProvider provider;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String requestSMS(String countryCode, String phoneNumber, String code)
            throws TelephoneVerificationServiceException {
        return request("sms", countryCode, phoneNumber, code);
    }

    public String requestCall(String countryCode, String phoneNumber, String code)
            throws TelephoneVerificationServiceException {
        return request("call", countryCode, phoneNumber, code);
    }

    public String getRequestStatus(String referenceId, String code) throws TelephoneVerificationServiceException {
        try {
            return provider.getStatus(referenceId, code);
        } catch (RuntimeException e) {
            throw new TelephoneVerificationServiceException(e);
        }
    }

    private String request(String method, String countryCode, String phoneNumber, String code)
            throws TelephoneVerificationServiceException {
        try {
            // method is "sms" or "call", chosen by the two public callers; the provider's reply is
            // returned unchanged.
            return provider.request(method, countryCode, phoneNumber, code);
        } catch (RuntimeException e) {
            throw new TelephoneVerificationServiceException(e);
        }
    }
}
