/*
 * Starts an in-memory FTP server with one account and an empty /usage directory, points
 * UsageTransferService at it through FTP settings, uploads a temp CSV and reads it back from the
 * fake file system.
 */
package service;

import com.vmops.internal.service.UsageTransferService;
import com.vmops.model.MediationConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class UsageTransferFtpTest {

    @Test
    public void testTransferUploadsOverFtp() throws Exception {
        UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
        // The target directory exists before the upload, matching the transfer_location_path value
        // set below.
        fileSystem.add(new DirectoryEntry("/usage"));
        FakeFtpServer server = new FakeFtpServer();
        server.setFileSystem(fileSystem);
        // These credentials match the transfer_protocol_username and transfer_protocol_password
        // values set below.
        server.addUserAccount(new UserAccount("mediation", "secret", "/"));
        server.start();
        try {
            File file = File.createTempFile("usage", ".csv");
            file.deleteOnExit();
            Files.writeString(file.toPath(), "tenant-2,10.0");
            List<MediationConfiguration> settings = new ArrayList<MediationConfiguration>();
            // Each pair becomes one MediationConfiguration, with the first string as the property
            // name and the second as its value.
            for (String[] value : new String[][] { { "transfer_protocol", "ftp" },
                    { "transfer_location_host", "localhost" }, { "transfer_location_path", "/usage" },
                    { "transfer_protocol_username", "mediation" }, { "transfer_protocol_password", "secret" } }) {
                MediationConfiguration setting = new MediationConfiguration();
                setting.setPropertyName(value[0]);
                setting.setPropertyValue(value[1]);
                settings.add(setting);
            }
            UsageTransferService service = new UsageTransferService();
            service.setMediationConfiguration(settings);

            Assert.assertTrue(service.transfer(file));
            // The upload is looked up under the temp file's own name inside /usage; if no entry
            // exists, the cast yields null and the next line fails.
            FileEntry uploaded = (FileEntry) fileSystem.getEntry("/usage/" + file.getName());
            Assert.assertEquals("tenant-2,10.0", new String(uploaded.createInputStream().readAllBytes()));
        } finally {
            // Stopping in finally shuts the server down even when an assertion fails.
            server.stop();
        }
    }
}
