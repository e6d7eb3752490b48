/*
 * Persisted account type found by name; its id has no generator, so each row must supply one.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class AccountType {

    @Id
    private Long id;

    private String name;
}
