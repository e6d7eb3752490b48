/*
 * Exercises the payment gateway service against a freshly created tenant. Each test starts from a
 * new on-demand post-paid tenant with one user, made in init. It then calls the gateway to
 * register, read back, update, authorize, refund or terminate the account, and asserts on what
 * comes back. Account creation goes through the account lifecycle handler, with the card passed as
 * a JSON string. The tenant, its channel and its owner are saved before the gateway is queried.
 * Card numbers come back masked, so comparisons check only the characters after the last asterisk.
 */
package service;

import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.vmops.internal.service.CustomFieldService;
import com.vmops.internal.service.PaymentGatewayService;
import com.vmops.model.Address;
import com.vmops.model.CreditCard;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.model.billing.PaymentTransaction;
import com.vmops.service.ChannelService;
import com.vmops.service.TenantService;
import com.vmops.service.UserService;

import common.ServiceTestsBase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * PaymentGatewayServiceTest contains exclusive api level tests for a payment's gateway.
 *
 */
public class PaymentGatewayServiceTest extends ServiceTestsBase {

    @Autowired
    PaymentGatewayService paymentGatewayService;

    @Autowired
    TenantService service;

    @Autowired
    private CustomFieldService customFieldService;

    @Autowired
    private AccountLifecycleHandler accountLifecycleHandler;

    @Autowired
    ChannelService channelService;

    @Autowired
    UserService userService;

    Tenant tenant;
    User user;

    /**
     * Card used for registration and update. It carries VALID_BILLING_ADDRESS from the base class,
     * so the address and card assertions both compare against this one object.
     */
    private static final CreditCard VALID_CREDIT_CARD = new CreditCard("VISA", "4111111111111111", 12, 2011, null,
            "Firstly Lastly", VALID_BILLING_ADDRESS);

    /**
     * Runs before each test, so each test gets its own tenant and user instead of sharing state
     * through the tenant field.
     */
    @Before
    @Transactional
    public void init() {
        tenant = createTestTenant(accountTypeDAO.getOnDemandPostPaidAccountType());
        user = createTestUserInTenant(tenant);
    }

    @Test
    public void testCreateAccount() throws Exception {

        // The card is serialized to JSON from its bean properties and handed to register as a
        // string under the "creditcard" key.
        JSONObject creditCardJson = JSONObject.fromObject(VALID_CREDIT_CARD);
        Map<String, String> creditcardMap = new HashMap<String, String>();
        creditcardMap.put("creditcard", creditCardJson.toString());

        // Registration is followed by saving the tenant through the service, updating its source
        // channel and owner, and saving through the DAO, so the gateway lookups below see the
        // registered state.
        accountLifecycleHandler.register(this.tenant,creditcardMap);
        service.save(this.tenant);
        channelService.updateChannel(this.tenant.getSourceChannel());
        userService.update(this.tenant.getOwner());
        tenantDAO.save(this.tenant);

        Tenant newTenant = this.tenant;

        boolean isAccountActive = paymentGatewayService.isAccountExistInPaymentGateway(newTenant);
        Assert.assertEquals(true, isAccountActive);

        Address foundBillingAddress = paymentGatewayService.getBillingAddress(this.tenant);
        CreditCard foundCreditCard = paymentGatewayService.getCreditCard(this.tenant);

        Assert.assertEquals(VALID_BILLING_ADDRESS.getStreet1(), foundBillingAddress.getStreet1());
        // Street2 is compared only when the expected address has one, so a null second line cannot
        // fail the test.
        if(VALID_BILLING_ADDRESS.getStreet2() != null) {
            Assert.assertEquals(VALID_BILLING_ADDRESS.getStreet2(), foundBillingAddress.getStreet2());
        }
        Assert.assertEquals(VALID_BILLING_ADDRESS.getCity(), foundBillingAddress.getCity());
        Assert.assertEquals(VALID_BILLING_ADDRESS.getState(), foundBillingAddress.getState());
        Assert.assertEquals(VALID_BILLING_ADDRESS.getPostalCode(), foundBillingAddress.getPostalCode());
        Assert.assertEquals(VALID_BILLING_ADDRESS.getCountry(), foundBillingAddress.getCountry());
        
        Assert.assertEquals(VALID_CREDIT_CARD.getNameOnCard(), foundCreditCard.getNameOnCard());
        // lastIndexOf("*") + 1 gives the first unmasked position. For example, a 16-digit number
        // returned with twelve leading asterisks gives index 12, so only the last four digits are
        // compared. With no asterisk the index is 0 and the whole number is compared.
        int compareIndex = foundCreditCard.getCreditCardNumber().lastIndexOf("*") + 1;
        Assert.assertEquals(VALID_CREDIT_CARD.getCreditCardNumber().substring(compareIndex), foundCreditCard
                .getCreditCardNumber().substring(compareIndex));
    }

    @Test
    public void testGetCreditCard() throws Exception {

    	// The card is read twice. The first call only checks that something is returned; the
    	// second result is compared by name and by the unmasked digits.
    	CreditCard creditCard =  paymentGatewayService.getCreditCard(tenant);
    	
    	Assert.assertNotNull(creditCard);
    	
        CreditCard foundCreditCard = paymentGatewayService.getCreditCard(tenant);

        
        Assert.assertEquals(VALID_CREDIT_CARD.getNameOnCard(), foundCreditCard.getNameOnCard());
        int compareIndex = foundCreditCard.getCreditCardNumber().lastIndexOf("*") + 1;
        Assert.assertEquals(VALID_CREDIT_CARD.getCreditCardNumber().substring(compareIndex), foundCreditCard
                .getCreditCardNumber().substring(compareIndex));
    }

    @Test
    public void testUpdateCreditCard() throws Exception {

        // Success is judged only by the account existing in the gateway afterwards; the stored
        // card is not read back.
        paymentGatewayService.updateCreditCard(this.tenant, VALID_CREDIT_CARD);

        boolean isAccountActive = paymentGatewayService.isAccountExistInPaymentGateway(this.tenant);
        Assert.assertEquals(true, isAccountActive);
    }

    @Test
    public void testUpdateBillToAddress() throws Exception {

        paymentGatewayService.updateBillingAddress(tenant, VALID_BILLING_ADDRESS);

        // After the address update, a handle looked up by the tenant's UUID under the key "2" must
        // exist.
        String updatedTransactionId = tenantService.getTenantHandle(tenant.getUuid(), "2").getHandle();
        Assert.assertNotNull(updatedTransactionId);
    }

    @Test
    public void testGetBillingAddress() throws Exception {

        Address billingAddress = paymentGatewayService.getBillingAddress(tenant);

        Assert.assertNotNull(billingAddress);
    }

    @Test
    public void testDeleteAccount() throws Exception {

        // Replaces the tenant from init with the one stored under id 2, which must already exist
        // in the gateway for the first assertion to hold.
        tenant = tenantDAO.find(2L);
        boolean isAccountActive = paymentGatewayService.isAccountExistInPaymentGateway(this.tenant);
        Assert.assertEquals(true, isAccountActive);

        // Terminating through the lifecycle handler and then saving the tenant must make the
        // gateway report the account as absent.
        accountLifecycleHandler.terminate(tenant);
        tenantDAO.save(this.tenant);
        boolean isAccountActive1 = paymentGatewayService.isAccountExistInPaymentGateway(this.tenant);
        Assert.assertEquals(false, isAccountActive1);
    }

    @Test
    public void testAuthorizeRequest() throws Exception {

    	// BigDecimal.valueOf(10.0) has scale 1, and BigDecimal.equals compares scale too. So the
    	// returned amount must be 10.0 exactly; 10.00 would not match.
    	PaymentTransaction paymentTransaction = paymentGatewayService.authorize(tenant, BigDecimal.valueOf(10.0));
    	Assert.assertNotNull(paymentTransaction);
    	Assert.assertNotNull(paymentTransaction.getTransactionId());
    	Assert.assertEquals(BigDecimal.valueOf(10.0), paymentTransaction.getAmount());
    }

    @Test
    public void testProcessRefund() throws Exception {

    	// A random number turned into a string is passed as the reference, so each run uses a
    	// different value. Only a non-null transaction id is checked.
    	PaymentTransaction paymentTransaction = paymentGatewayService.chargeback(tenant, String.valueOf(Math.random()), BigDecimal.valueOf(10.0));
    	String transactionId = paymentTransaction.getTransactionId();
    	Assert.assertNotNull(transactionId);
    }
}
