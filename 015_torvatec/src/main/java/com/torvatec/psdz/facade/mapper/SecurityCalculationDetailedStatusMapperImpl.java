/*
 * Translates security-calculation detailed status values between the internal
 * certificate-management enum and the API-facing Eto enum, pairing each constant with the constant
 * of the same name in the other enum. The two methods mirror each other case for case, so a value
 * mapped out and then back in returns the constant it started with. A new constant has to be added
 * to both switches, or the default branch throws for it. Neither method keeps any state, so one
 * instance can be shared freely.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;

public class SecurityCalculationDetailedStatusMapperImpl implements SecurityCalculationDetailedStatusMapper {

    /**
     * Converts an internal status to its API form. For example, ECU_UID_MISMATCH comes back as
     * SecurityCalculationDetailedStatusEto.ECU_UID_MISMATCH, and KEYID_DENIED comes back as the
     * Eto KEYID_DENIED.
     */
    @Override
    public SecurityCalculationDetailedStatusEto mapToExternal(SecurityCalculationDetailedStatus pInternal) {
        // A null status passes through as null rather than failing, so callers holding an absent
        // status need no check of their own.
        if (pInternal == null) {
            return null;
        }

        SecurityCalculationDetailedStatusEto securityCalculationDetailedStatusEto;
        // Each case pairs constants by identical name only, and the ordinal is never used.
        // Reordering the constants in either enum therefore leaves the mapping unchanged.
        switch (pInternal) {
            case OK: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.OK; break;
            case ERROR: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ERROR; break;
            case MALFORMED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.MALFORMED; break;
            case ECU_UID_FORMAT: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_FORMAT; break;
            case ECU_UID_MISSING: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_MISSING; break;
            case ECU_UID_MISMATCH: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_MISMATCH; break;
            case ECU_UID_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_DENIED; break;
            case CNAME_MISSING: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CNAME_MISSING; break;
            case CNAME_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CNAME_DENIED; break;
            case ECU_NAME_MISSING: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_NAME_MISSING; break;
            case ECU_NAME_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_NAME_DENIED; break;
            case CERT_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CERT_DENIED; break;
            case CA_ERROR: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CA_ERROR; break;
            case ECU_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_DENIED; break;
            case KEYID_UNKNOWN: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.KEYID_UNKNOWN; break;
            case KEYID_DENIED: securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.KEYID_DENIED; break;
            // Reached by any internal constant that has no case above. The message includes that
            // constant, so the unmapped value shows up in the exception.
            default: throw new IllegalArgumentException("Unexpected enum constant: " + pInternal);
        }

        return securityCalculationDetailedStatusEto;
    }

    /**
     * Inverse of mapToExternal: converts an API status back to the internal enum using the same
     * name-for-name pairing.
     */
    @Override
    public SecurityCalculationDetailedStatus mapToInternal(SecurityCalculationDetailedStatusEto pExternal) {
        // Null maps to null here as well, which keeps both directions symmetric.
        if (pExternal == null) {
            return null;
        }

        SecurityCalculationDetailedStatus securityCalculationDetailedStatus;
        // Same sixteen pairings as in mapToExternal, written in the same order, so the two
        // switches can be compared line by line when either enum changes.
        switch (pExternal) {
            case OK: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.OK; break;
            case ERROR: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ERROR; break;
            case MALFORMED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.MALFORMED; break;
            case ECU_UID_FORMAT: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_FORMAT; break;
            case ECU_UID_MISSING: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_MISSING; break;
            case ECU_UID_MISMATCH: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_MISMATCH; break;
            case ECU_UID_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_DENIED; break;
            case CNAME_MISSING: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CNAME_MISSING; break;
            case CNAME_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CNAME_DENIED; break;
            case ECU_NAME_MISSING: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_NAME_MISSING; break;
            case ECU_NAME_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_NAME_DENIED; break;
            case CERT_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CERT_DENIED; break;
            case CA_ERROR: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CA_ERROR; break;
            case ECU_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_DENIED; break;
            case KEYID_UNKNOWN: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.KEYID_UNKNOWN; break;
            case KEYID_DENIED: securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.KEYID_DENIED; break;
            // Any Eto constant without a case stops here with an IllegalArgumentException, instead
            // of being mapped silently to some other status.
            default: throw new IllegalArgumentException("Unexpected enum constant: " + pExternal);
        }

        return securityCalculationDetailedStatus;
    }
}
