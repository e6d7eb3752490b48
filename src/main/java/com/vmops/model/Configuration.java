/*
 * Persisted setting whose primary key is its name, so ConfigurationService finds it directly by
 * name; its value lives in column setting_value.
 */
package com.vmops.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Configuration {

    @Id
    private String name;

    @Column(name = "setting_value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
