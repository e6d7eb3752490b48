/*
 * Tests the usage transfer service by feeding it lists of mediation configuration properties and
 * checking whether init accepts them. create_mediationConfiguration builds seven name/value pairs
 * in a fixed order, and the tests reach into that list by index. The same list object is edited in
 * place and passed again to setMediationConfiguration before each init call. Each step therefore
 * inherits the edits of the one before unless it restores them.
 */
package service;

import com.vmops.internal.service.UsageTransferService;
import com.vmops.model.MediationConfiguration;

import common.ServiceTestsBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;

@ContextConfiguration(
        inheritLocations = true,
        locations = "classpath:/applicationContext-testService.xml"
)
public class UsageTransferServiceTest extends ServiceTestsBase{

 
    @Autowired
    UsageTransferService usageTransferService;
    /**
     * Assigned only in testtransfer, where it is passed to transfer.
     */
    private File file;
    
    /**
     * Every value except the protocol is "sftp". Index 0 holds the protocol, 1 the host, 2 the
     * path and 3 the username, and 4 to 6 hold the password, known-hosts and private-key entries.
     * Tests break a single setting by changing the name or value at one of these indexes.
     */
    private List<MediationConfiguration>create_mediationConfiguration(){
        
        MediationConfiguration mediationConfigurationprotocol = new MediationConfiguration();
      mediationConfigurationprotocol.setPropertyName("transfer_protocol");
      mediationConfigurationprotocol.setPropertyValue("ftp");
      
      MediationConfiguration mediationConfigurationhost = new MediationConfiguration();
      mediationConfigurationhost.setPropertyName("transfer_location_host");
      mediationConfigurationhost.setPropertyValue("sftp");
    
      MediationConfiguration mediationConfigurationpath = new MediationConfiguration();
      mediationConfigurationpath.setPropertyName("transfer_location_path");
      mediationConfigurationpath.setPropertyValue("sftp");
    
      MediationConfiguration mediationConfigurationuser = new MediationConfiguration();
      mediationConfigurationuser.setPropertyName("transfer_protocol_username");
      mediationConfigurationuser.setPropertyValue("sftp");
   
      MediationConfiguration mediationConfigurationpassword = new MediationConfiguration();
      mediationConfigurationpassword.setPropertyName("transfer_protocol_password");
      mediationConfigurationpassword.setPropertyValue("sftp");
     
      MediationConfiguration mediationConfigurationknownhosts = new MediationConfiguration();
      mediationConfigurationknownhosts.setPropertyName("transfer_sftp_knowhosts");
      mediationConfigurationknownhosts.setPropertyValue("sftp");
    
      MediationConfiguration mediationConfigurationkeyfile = new MediationConfiguration();
      mediationConfigurationkeyfile.setPropertyName("transfer_sftp_private_key");
      mediationConfigurationkeyfile.setPropertyValue("sftp");
      
      List<MediationConfiguration>  mediationConfigurations = new ArrayList<MediationConfiguration>();
      mediationConfigurations.add(mediationConfigurationprotocol);
      mediationConfigurations.add(mediationConfigurationhost);
      mediationConfigurations.add(mediationConfigurationpath);
      mediationConfigurations.add(mediationConfigurationuser);
      mediationConfigurations.add(mediationConfigurationpassword);
      mediationConfigurations.add(mediationConfigurationknownhosts);
      mediationConfigurations.add(mediationConfigurationkeyfile);
      
      return mediationConfigurations;
        
    }
    
    @Test
    public void testsetMediationConfiguration(){
        
        List<MediationConfiguration>  mediationConfigurations =  create_mediationConfiguration();
     // The list is set twice. The assertions afterwards read back only the list's own first entry,
     // not any state held by the service.
     usageTransferService.setMediationConfiguration(mediationConfigurations);
     Assert.assertNotNull(mediationConfigurations);
     usageTransferService.setMediationConfiguration(mediationConfigurations);
    Assert.assertTrue(mediationConfigurations.get(0).getPropertyName() == "transfer_protocol");
    Assert.assertTrue(mediationConfigurations.get(0).getPropertyValue() == "ftp");
             
    }
   
    @Test
    public void testinit(){
    	
        List<MediationConfiguration>  mediationConfigurations =  create_mediationConfiguration();
        usageTransferService.setMediationConfiguration(mediationConfigurations);
        // With protocol "ftp" and all seven names present, init must return true.
        Assert.assertTrue(usageTransferService.init());
        // Switching the protocol value to "sftp" must also pass.
        mediationConfigurations.get(0).setPropertyValue("sftp");
        usageTransferService.setMediationConfiguration(mediationConfigurations);
        Assert.assertTrue(usageTransferService.init());
        // An unknown protocol value must make init return false.
        mediationConfigurations.get(0).setPropertyValue("Protocol Not Supported");
        usageTransferService.setMediationConfiguration(mediationConfigurations);
       Assert.assertFalse(usageTransferService.init());
        // The protocol goes back to "sftp" first, so the only problem left is the renamed host
        // entry. init must return false when the "transfer_location_host" name is missing.
        mediationConfigurations.get(0).setPropertyValue("sftp");
        mediationConfigurations.get(1).setPropertyName("Invalid Host");
        usageTransferService.setMediationConfiguration(mediationConfigurations);
       Assert.assertFalse(usageTransferService.init());
        // Each following step restores the previous entry's name before renaming the next one.
        // Exactly one required name is absent at a time: first the path, then the username.
        mediationConfigurations.get(1).setPropertyName("transfer_location_host");
        mediationConfigurations.get(2).setPropertyName("Invalid transfer location");
        usageTransferService.setMediationConfiguration(mediationConfigurations);
        Assert.assertFalse(usageTransferService.init());
        mediationConfigurations.get(2).setPropertyName("transfer_location_path");
        mediationConfigurations.get(3).setPropertyName("Invalid username");
        usageTransferService.setMediationConfiguration(mediationConfigurations);
        Assert.assertFalse(usageTransferService.init()); 
   
    }
    
   
    @Test
    public void testtransfer(){
        
        // A fresh list is built here, so the edits from testinit do not carry over.
        List<MediationConfiguration>  mediationConfigurations =  create_mediationConfiguration();
        
        usageTransferService.setMediationConfiguration(mediationConfigurations);
            
        Assert.assertTrue(mediationConfigurations.get(0).getPropertyName() == "transfer_protocol");
        Assert.assertTrue(mediationConfigurations.get(0).getPropertyValue() == "ftp");
        // init must succeed before transfer is called.
        Assert.assertTrue(usageTransferService.init());
        // Transfers a File built from an empty path. Nothing is asserted about the outcome, so the
        // test passes as long as transfer throws no exception.
        file = new File("");
        file.setExecutable(true);
        usageTransferService.transfer(file);
    }
}
