/*
 * Saves and loads tenants.
 */
package com.vmops.persistence;

import com.vmops.model.Tenant;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.springframework.stereotype.Repository;

@Repository
public class TenantDAO {

    @PersistenceContext
    private EntityManager entityManager;

    public void save(Tenant tenant) {
        // Hibernate's saveOrUpdate inserts a new tenant or reattaches a detached one, keeping the
        // same instance, which then holds its generated id.
        entityManager.unwrap(Session.class).saveOrUpdate(tenant);
    }

    public Tenant find(Long id) {
        return entityManager.find(Tenant.class, id);
    }
}
