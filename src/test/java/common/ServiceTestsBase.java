/*
 * Base for Spring service tests. It autowires the DAOs and services, and builds either a tenant
 * with a channel and a registered card, or a user who owns a tenant.
 */
package common;

import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.vmops.model.AccountType;
import com.vmops.model.Address;
import com.vmops.model.Channel;
import com.vmops.model.CreditCard;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.AccountTypeDAO;
import com.vmops.persistence.TenantDAO;
import com.vmops.service.ChannelService;
import com.vmops.service.TenantService;
import com.vmops.service.UserService;

import java.util.Collections;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;

/**
 * Runs each test in a transaction that is rolled back.
 */
@ContextConfiguration(locations = { "classpath:/applicationContext-unittest.xml",
        "classpath:/applicationContext-unittest-liquibase.xml" })
public abstract class ServiceTestsBase extends AbstractTransactionalJUnit4SpringContextTests {

    // Shared by every subclass and placed inside each test card by reference, so changing it in
    // one test affects the others.
    protected static final Address VALID_BILLING_ADDRESS = new Address();

    static {
        VALID_BILLING_ADDRESS.setStreet1("1 Market Street");
        VALID_BILLING_ADDRESS.setCity("Springfield");
        VALID_BILLING_ADDRESS.setState("CA");
        VALID_BILLING_ADDRESS.setPostalCode("94105");
        VALID_BILLING_ADDRESS.setCountry("US");
    }

    @Autowired
    protected TenantDAO tenantDAO;

    @Autowired
    protected AccountTypeDAO accountTypeDAO;

    @Autowired
    protected TenantService tenantService;

    @Autowired
    private ChannelService channelService;

    @Autowired
    private UserService userService;

    // Whichever bean implements the lifecycle interface in the test context receives register.
    @Autowired
    private AccountLifecycleHandler accountLifecycleHandler;

    /**
     * Saves a tenant and registers its card with the payment gateway, as a signup does.
     */
    protected Tenant createTestTenant(AccountType accountType) {
        Channel channel = new Channel();
        channel.setName("Test channel");
        // Saved first so the channel has an id before the tenant refers to it.
        channelService.updateChannel(channel);
        Tenant tenant = new Tenant();
        // A random uuid keeps tenants from separate calls apart, since gateway handles are keyed
        // by uuid.
        tenant.setUuid(UUID.randomUUID().toString());
        tenant.setAccountType(accountType);
        tenant.setSourceChannel(channel);
        tenantService.save(tenant);
        // No security code is given, and the address is the shared static one.
        CreditCard card = new CreditCard("VISA", "4111111111111111", 12, 2030, null, "Firstly Lastly",
                VALID_BILLING_ADDRESS);
        // Serialized to JSON under the "creditcard" key, which is the key
        // PaymentGatewayService.register reads.
        accountLifecycleHandler.register(tenant,
                Collections.singletonMap("creditcard", JSONObject.fromObject(card).toString()));
        return tenant;
    }

    protected User createTestUserInTenant(Tenant tenant) {
        User user = new User();
        // User and tenant point at each other: the user is saved with its tenant, then the tenant
        // gets it as owner and is saved again.
        user.setTenant(tenant);
        userService.update(user);
        tenant.setOwner(user);
        tenantService.save(tenant);
        return user;
    }
}
