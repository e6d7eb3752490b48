/*
 * Persisted tenant with a generated id, a separate uuid, and links to its account type, source
 * channel and owning user.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Tenant {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Other records, such as gateway handles, find the tenant by this value rather than by id, so
     * it must be set before any handle is stored.
     */
    private String uuid;

    @ManyToOne
    private AccountType accountType;

    @ManyToOne
    private Channel sourceChannel;

    @ManyToOne
    private User owner;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public Channel getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(Channel sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }
}
