package com.citrix.cpbm.platform.spi;

import com.vmops.model.Tenant;

import java.util.Map;

/**
 * Told by the platform when a tenant's account is opened and when it is closed.
 */
public interface AccountLifecycleHandler {

    void register(Tenant tenant, Map<String, String> data);

    void terminate(Tenant tenant);
}
