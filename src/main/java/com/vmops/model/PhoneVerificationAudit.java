/*
 * Persisted record of the line type found for a country code and number, so that
 * TelephoneTypeVerificationService asks the provider only once per number.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class PhoneVerificationAudit {

    @Id
    @GeneratedValue
    private Long id;

    private String countryCode;

    private String phoneNumber;

    /**
     * The provider's answer, or "-1" when it gave none.
     */
    private String phoneType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
