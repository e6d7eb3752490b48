/*
 * Decides whether a phone number's line type is allowed. The allowed types come from a
 * comma-separated configuration value. A number's type is looked up once through the provider and
 * then kept in a PhoneVerificationAudit row, so later checks of the same country code and number
 * read the stored type.
 */
package com.vmops.internal.service;

import com.vmops.model.PhoneVerificationAudit;
import com.vmops.persistence.PhoneVerificationAuditDAO;
import com.vmops.service.ConfigurationService;

import phoneverification.PhoneVerificationProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class TelephoneTypeVerificationService {

    private static final String ALLOWED_TYPES = "integration.phoneverification.telesign.allowedphonetypes";

    private static final String UNKNOWN_TYPE = "-1";

    @Autowired
    private ConfigurationService configurationService;

    @Autowired
    private PhoneVerificationAuditDAO phoneVerificationAuditDAO;

    @Autowired
    private PhoneVerificationProvider provider;

    public List<String> getAllowedTypes() {
        String value = configurationService.locateConfigurationByName(ALLOWED_TYPES).getValue();
        if (value == null || value.isBlank()) {
            return Collections.emptyList();
        }
        // Trimming removes the outer spaces and the split pattern removes the spaces around each
        // comma: " mobile , voip " gives [mobile, voip]. split also drops trailing empty entries.
        return Arrays.asList(value.trim().split("\\s*,\\s*"));
    }

    /**
     * Holds "true" under "result" when no types are set or the allowed types hold the number's type,
     * else "false". A number seen before keeps its stored type; another is looked up and stored.
     */
    public Map<String, String> verifyPhoneType(String countryCode, String phoneNumber, Locale locale) {
        List<String> allowedTypes = getAllowedTypes();
        // With no allowed types the check short-circuits, so no lookup is made and no audit row is
        // written.
        boolean allowed = allowedTypes.isEmpty() || allowedTypes.contains(getPhoneType(countryCode, phoneNumber));
        return Collections.singletonMap("result", String.valueOf(allowed));
    }

    private String getPhoneType(String countryCode, String phoneNumber) {
        PhoneVerificationAudit audit = phoneVerificationAuditDAO.findByPhoneNumber(countryCode, phoneNumber);
        if (audit == null) {
            String phoneType = provider.getPhoneType(countryCode, phoneNumber);
            audit = new PhoneVerificationAudit();
            audit.setCountryCode(countryCode);
            audit.setPhoneNumber(phoneNumber);
            // A type the provider cannot give is stored as UNKNOWN_TYPE, so the number is not
            // asked about again and passes only if that value is listed.
            audit.setPhoneType(phoneType == null ? UNKNOWN_TYPE : phoneType);
            phoneVerificationAuditDAO.save(audit);
        }
        return audit.getPhoneType();
    }
}
