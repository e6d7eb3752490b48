/*
 * Uploads a usage file to a remote host by FTP or SFTP. Settings arrive as a list of name/value
 * pairs through setMediationConfiguration. init reports whether the protocol, host, path and
 * username are present. transfer uses these settings to send one file and turns any failure into a
 * logged false.
 */
package com.vmops.internal.service;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.vmops.model.MediationConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class UsageTransferService {

    private static final Logger LOGGER = Logger.getLogger(UsageTransferService.class.getName());

    private Map<String, String> settings = new HashMap<String, String>();

    public void setMediationConfiguration(List<MediationConfiguration> mediationConfiguration) {
        // A fresh map each time, so names missing from the new list do not linger; a repeated name
        // keeps its last value.
        settings = new HashMap<String, String>();
        for (MediationConfiguration property : mediationConfiguration) {
            settings.put(property.getPropertyName(), property.getPropertyValue());
        }
    }

    /**
     * The password is not required here, and transfer does not call this method, so callers should
     * check it first.
     */
    public boolean init() {
        return Arrays.asList("ftp", "sftp").contains(settings.get("transfer_protocol"))
                && settings.get("transfer_location_host") != null && settings.get("transfer_location_path") != null
                && settings.get("transfer_protocol_username") != null;
    }

    /**
     * Uploads the file under its own name into the remote path; a failure is logged and gives false.
     */
    public boolean transfer(File file) {
        String host = settings.get("transfer_location_host");
        String username = settings.get("transfer_protocol_username");
        String password = settings.get("transfer_protocol_password");
        // A path ending in "/" gives a doubled slash; path "/in" and file "u.csv" give
        // "/in/u.csv".
        String remoteFile = settings.get("transfer_location_path") + "/" + file.getName();
        try (InputStream in = new FileInputStream(file)) {
            // Any other protocol value, including a missing one, takes the SFTP branch.
            if ("ftp".equals(settings.get("transfer_protocol"))) {
                FTPClient ftp = new FTPClient();
                ftp.connect(host);
                try {
                    // The && chain stops at the first step that fails, and the server's last reply
                    // becomes the exception message.
                    if (!(ftp.login(username, password) && ftp.setFileType(FTP.BINARY_FILE_TYPE)
                            && ftp.storeFile(remoteFile, in))) {
                        throw new IOException(ftp.getReplyString());
                    }
                } finally {
                    ftp.disconnect();
                }
            } else {
                JSch jsch = new JSch();
                String knownHosts = settings.get("transfer_sftp_knowhosts");
                String privateKey = settings.get("transfer_sftp_private_key");
                // Both settings are optional: a known-hosts file is loaded and a private key is
                // added only when configured, and the password is set either way.
                if (knownHosts != null) {
                    jsch.setKnownHosts(knownHosts);
                }
                if (privateKey != null) {
                    jsch.addIdentity(privateKey);
                }
                Session session = jsch.getSession(username, host);
                session.setPassword(password);
                if (knownHosts == null) {
                    session.setConfig("StrictHostKeyChecking", "no");
                }
                session.connect();
                try {
                    ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
                    sftp.connect();
                    sftp.put(in, remoteFile);
                } finally {
                    session.disconnect();
                }
            }
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Transfer of " + file + " failed", e);
            return false;
        }
    }
}
