package phoneverification;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the phone verification provider, a sign-in service that can't be had here. It sends
 * nothing: each request is kept in memory under a new reference id, and it knows no numbering data.
 */
public class PhoneVerificationProvider {

    private final Map<String, String[]> requests = new HashMap<String, String[]>();

    public String request(String method, String countryCode, String phoneNumber, String code) {
        String referenceId = UUID.randomUUID().toString();
        requests.put(referenceId, new String[] { method, countryCode + phoneNumber, code });
        return referenceId;
    }

    /**
     * "SENT", or with a code given, whether it matches the one sent: "VERIFIED" or "INVALID_CODE".
     */
    public String getStatus(String referenceId, String code) {
        String[] request = requests.get(referenceId);
        if (request == null) {
            throw new IllegalArgumentException("Unknown reference id " + referenceId);
        }
        if (code == null) {
            return "SENT";
        }
        return code.equals(request[2]) ? "VERIFIED" : "INVALID_CODE";
    }

    public String getPhoneType(String countryCode, String phoneNumber) {
        return null;
    }
}
