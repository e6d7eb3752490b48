/*
 * Connects tenants to accounts at a remote payment gateway. register reads a JSON card from the
 * lifecycle data, opens a gateway account with it and stores the returned account id as the
 * tenant's handle. Every other method reads that handle back through accountId and passes it to
 * the gateway. Handles are kept by TenantService under GATEWAY_SERVICE_ID and keyed by the
 * tenant's uuid, so until register has run for a tenant the other methods pass a null id.
 */
package com.vmops.internal.service;

import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.vmops.model.Address;
import com.vmops.model.CreditCard;
import com.vmops.model.Tenant;
import com.vmops.model.TenantHandle;
import com.vmops.model.billing.PaymentTransaction;
import com.vmops.service.TenantService;

import gateway.RemotePaymentGateway;

import java.math.BigDecimal;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Keeps tenants' cards and billing addresses at the payment gateway. A tenant's gateway account id
 * is its handle under GATEWAY_SERVICE_ID.
 */
@Service
public class PaymentGatewayService implements AccountLifecycleHandler {

    /**
     * Key of the handle rows; changing it hides every account id already stored under the old
     * value.
     */
    private static final String GATEWAY_SERVICE_ID = "2";

    @Autowired
    private RemotePaymentGateway gateway;

    @Autowired
    private TenantService tenantService;

    @Override
    public void register(Tenant tenant, Map<String, String> data) {
        // The JSON under "creditcard" is mapped onto CreditCard's bean properties through its
        // no-argument constructor and setters; ServiceTestsBase builds this string with
        // JSONObject.fromObject.
        CreditCard card = (CreditCard) JSONObject.toBean(JSONObject.fromObject(data.get("creditcard")),
                CreditCard.class);
        setAccountId(tenant, gateway.openAccount(card));
    }

    @Override
    public void terminate(Tenant tenant) {
        gateway.close(accountId(tenant));
    }

    public boolean isAccountExistInPaymentGateway(Tenant tenant) {
        return gateway.exists(accountId(tenant));
    }

    public CreditCard getCreditCard(Tenant tenant) {
        return gateway.getCreditCard(accountId(tenant));
    }

    public Address getBillingAddress(Tenant tenant) {
        return gateway.getAddress(accountId(tenant));
    }

    public void updateCreditCard(Tenant tenant, CreditCard card) {
        gateway.updateCreditCard(accountId(tenant), card);
    }

    public void updateBillingAddress(Tenant tenant, Address address) {
        // The gateway answers an address update with an account id, and that id replaces the
        // stored one, so the account id can change here.
        setAccountId(tenant, gateway.updateAddress(accountId(tenant), address));
    }

    public PaymentTransaction authorize(Tenant tenant, BigDecimal amount) {
        // The transaction carries the gateway's transaction id and the amount the caller asked
        // for.
        return new PaymentTransaction(gateway.authorize(accountId(tenant), amount), amount);
    }

    public PaymentTransaction chargeback(Tenant tenant, String transactionId, BigDecimal amount) {
        // refund takes the id of the earlier transaction; the result holds the id the gateway
        // returns for the refund.
        return new PaymentTransaction(gateway.refund(accountId(tenant), transactionId, amount), amount);
    }

    /**
     * Null when the tenant has no account at the gateway.
     */
    private String accountId(Tenant tenant) {
        TenantHandle handle = tenantService.getTenantHandle(tenant.getUuid(), GATEWAY_SERVICE_ID);
        return handle == null ? null : handle.getHandle();
    }

    private void setAccountId(Tenant tenant, String accountId) {
        tenantService.setTenantHandle(tenant.getUuid(), GATEWAY_SERVICE_ID, accountId);
    }
}
