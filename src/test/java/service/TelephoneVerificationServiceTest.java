/*
 * Tests telephone verification and phone-type filtering in a Spring context that adds two context
 * files to the inherited ones. The SMS, call and status tests only check that a reference id or
 * status comes back for a fixed country code, number and code. The phone-type tests change the
 * allowed-phone-types configuration entry through the configuration service. They then check both
 * the allowed list that getAllowedTypes returns and the "result" entry of verifyPhoneType, which
 * is read as a boolean string.
 */
package service;

import com.vmops.internal.service.TelephoneTypeVerificationService;
import com.vmops.internal.service.TelephoneVerificationService;
import com.vmops.model.Configuration;
import com.vmops.model.PhoneVerificationAudit;
import com.vmops.persistence.PhoneVerificationAuditDAO;
import com.vmops.service.ConfigurationService;
import com.vmops.service.exceptions.TelephoneVerificationServiceException;

import common.ServiceTestsBase;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;

/**
 * With inheritLocations set to true, the base class's context files stay in use, and the
 * telephone-verification and Liquibase unit-test files are added on top.
 */
@ContextConfiguration(
        inheritLocations = true,
        locations = { 
        "classpath:/applicationContext-testTelephoneVerification.xml",
        "classpath:/applicationContext-unittest-liquibase.xml"
        }
)
public class TelephoneVerificationServiceTest extends ServiceTestsBase {

    @Autowired
    private TelephoneVerificationService service;
    
    @Autowired
    private TelephoneTypeVerificationService typeService;
    
    @Autowired
    private ConfigurationService configService;
    
    @Autowired
    PhoneVerificationAuditDAO phoneVerificationAuditDAO;
    
   @Test
   public void testRequestSMS() throws TelephoneVerificationServiceException {
      // Country code, number and code are fixed; only a non-null reference id is required.
      String refId = service.requestSMS("91", "5550100100", "12345");
      Assert.assertNotNull(refId);
   }
   
   @Test
   public void testRequestCall() throws TelephoneVerificationServiceException {
      String refId = service.requestCall("91", "5550100100", "12345");
      Assert.assertNotNull(refId);
   }
   
   @Test
   public void testIsRequestSuccessful() throws TelephoneVerificationServiceException, InterruptedException {
      // The reference id from requestCall is passed straight to getRequestStatus, with null as the
      // second argument.
      String refId = service.requestCall("91", "5550100100", "12345");
      String result = service.getRequestStatus(refId, null);
      Assert.assertNotNull(result);
   }
   
   @Test
   public void testIsPhoneTypeAllowed() throws TelephoneVerificationServiceException {
      // Saves an audit row with phone type "300" for the same number that verifyPhoneType is asked
      // about below.
      PhoneVerificationAudit phoneVerificationAudit = new PhoneVerificationAudit();
      phoneVerificationAudit.setPhoneType("300");
      phoneVerificationAudit.setPhoneNumber("5550100200");
      phoneVerificationAudit.setCountryCode("91");
      phoneVerificationAudit.setId(2l);
     
      phoneVerificationAuditDAO.save(phoneVerificationAudit);
      // The expected result follows the current configuration. If the allowed list contains "300"
      // the type must pass; otherwise it must fail. With a null or empty list, nothing is
      // asserted.
      List<String> allowedPhoneTypes = typeService.getAllowedTypes();
      if (allowedPhoneTypes != null && allowedPhoneTypes.size() > 0) {
         if (allowedPhoneTypes.contains("300")) {
            Map<String, String> phoneTypeResp = typeService.verifyPhoneType("91", "5550100200", Locale.getDefault());
            // PhoneType should be allowed
            Assert.assertTrue(Boolean.valueOf(phoneTypeResp.get("result")));
         }else {
            Map<String, String> phoneTypeResp = typeService.verifyPhoneType("91", "5550100200", Locale.getDefault());
            // PhoneType should not be allowed
            Assert.assertFalse(Boolean.valueOf(phoneTypeResp.get("result")));
         }
          
      }
   }
   
   @Test
   public void testIsPhoneTypeAllowedWithNewConfig() throws TelephoneVerificationServiceException {

       // Sets the allowed-types entry to "-1", which getAllowedTypes must then return in its list.
       // With that setting the saved number must pass.
       Configuration allowedTelephoneTypeConfig = configService.locateConfigurationByName("integration.phoneverification.telesign.allowedphonetypes");
       allowedTelephoneTypeConfig.setValue("-1");
       configService.update(allowedTelephoneTypeConfig);
       
        // should be allowed
       Assert.assertTrue(typeService.getAllowedTypes().contains("-1"));

       Map<String, String> phoneTypeResp = typeService.verifyPhoneType("91", "5550100200", Locale.getDefault());
         // PhoneType should be allowed
         Assert.assertTrue(Boolean.valueOf(phoneTypeResp.get("result")));
   }
   
   @Test
   public void testIsPhoneTypeAllowedWithNewConfig1() throws TelephoneVerificationServiceException {
               
       // With the entry set to null, the allowed list must come back null or empty, and
       // verification must still report true.
       Configuration allowedTelephoneTypeConfig = configService.locateConfigurationByName("integration.phoneverification.telesign.allowedphonetypes");
       allowedTelephoneTypeConfig.setValue(null);
       configService.update(allowedTelephoneTypeConfig);
       
       // should be empty or null
      Assert.assertTrue(typeService.getAllowedTypes() == null || typeService.getAllowedTypes().size() == 0);

      Map<String, String> phoneTypeResp = typeService.verifyPhoneType("91", "5550100200", Locale.getDefault());
         // Phone Type should be allowed        
        Assert.assertTrue(Boolean.valueOf(phoneTypeResp.get("result")));
}
   @Test
   public void testsetEnabled(){
       // Passes only if the service reports itself enabled in this test context.
       Assert.assertTrue(service.isEnabled());
   }
   
   @Test
   public void testIsPhoneTypeAllowedWithNewConfig2() throws TelephoneVerificationServiceException {
       // An empty string must behave like null: no allowed types and a true result.
       Configuration allowedTelephoneTypeConfig = configService.locateConfigurationByName("integration.phoneverification.telesign.allowedphonetypes");
       allowedTelephoneTypeConfig.setValue("");
       configService.update(allowedTelephoneTypeConfig);

       // should be empty or null
       Assert.assertTrue(typeService.getAllowedTypes() == null || typeService.getAllowedTypes().size() == 0);

       Map<String, String> phoneTypeResp = typeService.verifyPhoneType("91", "5550100200", Locale.getDefault());
       // Phone Type should be allowed        
       Assert.assertTrue(Boolean.valueOf(phoneTypeResp.get("result")));
   }
}
