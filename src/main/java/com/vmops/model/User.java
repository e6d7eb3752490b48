/*
 * Persisted user in table "users", linked to one tenant; making the user the tenant's owner is a
 * separate link set on Tenant.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "users")
public class User {

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private Tenant tenant;

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }
}
