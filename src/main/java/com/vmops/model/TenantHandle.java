package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The id under which an outside service, named by serviceId, knows a tenant.
 */
@Entity
public class TenantHandle {

    @Id
    @GeneratedValue
    private Long id;

    private String tenantUuid;

    private String serviceId;

    private String handle;

    public TenantHandle() {
    }

    public TenantHandle(String tenantUuid, String serviceId) {
        this.tenantUuid = tenantUuid;
        this.serviceId = serviceId;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
