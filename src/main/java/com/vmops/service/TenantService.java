/*
 * Saves tenants and keeps, for each tenant uuid and service id, the id an outside service uses for
 * that tenant.
 */
package com.vmops.service;

import com.vmops.model.Tenant;
import com.vmops.model.TenantHandle;
import com.vmops.persistence.TenantDAO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TenantService {

    @PersistenceContext
    private EntityManager entityManager;

    @Autowired
    private TenantDAO tenantDAO;

    public void save(Tenant tenant) {
        tenantDAO.save(tenant);
    }

    public TenantHandle getTenantHandle(String tenantUuid, String serviceId) {
        List<TenantHandle> handles = entityManager
                .createQuery("from TenantHandle where tenantUuid = ?1 and serviceId = ?2", TenantHandle.class)
                .setParameter(1, tenantUuid).setParameter(2, serviceId).getResultList();
        // The first match wins if duplicates exist; null means no row.
        return handles.isEmpty() ? null : handles.get(0);
    }

    public void setTenantHandle(String tenantUuid, String serviceId, String handle) {
        TenantHandle tenantHandle = getTenantHandle(tenantUuid, serviceId);
        if (tenantHandle == null) {
            tenantHandle = new TenantHandle(tenantUuid, serviceId);
            // Persisted before the handle is set; the entity is then managed, so setHandle below
            // reaches the database at flush without another save call.
            entityManager.persist(tenantHandle);
        }
        // A null handle still leaves the row in place, and getTenantHandle then returns it with a
        // null handle.
        tenantHandle.setHandle(handle);
    }
}
