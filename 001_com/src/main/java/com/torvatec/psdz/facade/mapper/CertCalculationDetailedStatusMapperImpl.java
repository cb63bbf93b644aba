/*
 * Converts certificate-calculation detailed status values between the internal
 * certificate-management enum and the external API enum, in both directions, matching constants by
 * name. Each method passes null through as null and throws IllegalArgumentException for any
 * constant that has no case. The two methods therefore stay exact inverses only while both
 * switches list the same constants. No state is kept, so one instance can serve any number of
 * calls.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;

/**
 * Every constant needs a case in both switch statements below; a constant left out still compiles
 * but fails at run time in the default branch.
 */
public class CertCalculationDetailedStatusMapperImpl implements
        CertCalculationDetailedStatusMapper {

    /**
     * Returns the external constant with the same name as the input; for example, ECU_UID_MISMATCH
     * becomes CertCalculationDetailedStatusEto.ECU_UID_MISMATCH.
     */
    @Override
    public CertCalculationDetailedStatusEto mapToExternal(
            CertCalculationDetailedStatus internal) {
        // Null means no status and is returned rather than rejected, so callers must be ready for
        // a null result.
        if (internal == null) {
            return null;
        }

        // Each branch that does not throw assigns this before its break, which is what lets the
        // compiler accept the return after the switch.
        CertCalculationDetailedStatusEto certCalculationDetailedStatusEto;

        switch (internal) {
            case OK: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.OK;
                break;
            }
            case ERROR: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ERROR;
                break;
            }
            case MALFORMED: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.MALFORMED;
                break;
            }
            case ECU_UID_FORMAT: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_FORMAT;
                break;
            }
            case ECU_UID_MISSING: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_MISSING;
                break;
            }
            case ECU_UID_MISMATCH: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_MISMATCH;
                break;
            }
            case ECU_UID_DENIED: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_DENIED;
                break;
            }
            case CNAME_MISSING: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CNAME_MISSING;
                break;
            }
            case CNAME_DENIED: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CNAME_DENIED;
                break;
            }
            case ECU_NAME_MISSING: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_NAME_MISSING;
                break;
            }
            case ECU_NAME_DENIED: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_NAME_DENIED;
                break;
            }
            case CERT_DENIED: {
                certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CERT_DENIED;
                break;
            }
            // Only a constant with no case above reaches this branch. It throws instead of
            // returning null, so a null result from this method always means the input was null.
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + internal);
            }
        }

        return certCalculationDetailedStatusEto;
    }

    /**
     * Inverse of mapToExternal: a listed constant mapped out and back returns unchanged, so
     * CNAME_DENIED becomes CertCalculationDetailedStatusEto.CNAME_DENIED and then CNAME_DENIED
     * again.
     */
    @Override
    public CertCalculationDetailedStatus mapToInternal(
            CertCalculationDetailedStatusEto external) {
        // Mirrors the null handling of mapToExternal, so a null status survives a round trip in
        // either direction.
        if (external == null) {
            return null;
        }

        CertCalculationDetailedStatus certCalculationDetailedStatus;

        switch (external) {
            case OK: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.OK;
                break;
            }
            case ERROR: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ERROR;
                break;
            }
            case MALFORMED: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.MALFORMED;
                break;
            }
            case ECU_UID_FORMAT: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_FORMAT;
                break;
            }
            case ECU_UID_MISSING: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_MISSING;
                break;
            }
            case ECU_UID_MISMATCH: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_MISMATCH;
                break;
            }
            case ECU_UID_DENIED: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_DENIED;
                break;
            }
            case CNAME_MISSING: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.CNAME_MISSING;
                break;
            }
            case CNAME_DENIED: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.CNAME_DENIED;
                break;
            }
            case ECU_NAME_MISSING: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_NAME_MISSING;
                break;
            }
            case ECU_NAME_DENIED: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_NAME_DENIED;
                break;
            }
            case CERT_DENIED: {
                certCalculationDetailedStatus = CertCalculationDetailedStatus.CERT_DENIED;
                break;
            }
            // Only an external constant without a case here reaches this branch; it throws rather
            // than guessing an internal status.
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + external);
            }
        }

        return certCalculationDetailedStatus;
    }
}
