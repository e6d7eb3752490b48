/*
 * One named setting; UsageTransferService copies a list of these into a map keyed by propertyName,
 * where a later duplicate name overwrites an earlier one.
 */
package com.vmops.model;

public class MediationConfiguration {

    private String propertyName;

    private String propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
