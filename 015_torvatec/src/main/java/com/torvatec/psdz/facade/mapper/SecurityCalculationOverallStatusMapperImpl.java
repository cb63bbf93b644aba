/*
 * Converts the internal security-calculation overall status enum to its external Eto counterpart
 * and back, each direction in its own method with no shared state. Both methods switch over the
 * same fourteen constants and return the constant of the same name on the other side, so a status
 * that goes out and comes back in is unchanged. A null input yields null, and a constant with no
 * case throws IllegalArgumentException.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;

/**
 * Holds no fields, so one instance can be shared and its two methods called in any order.
 */
public class SecurityCalculationOverallStatusMapperImpl implements SecurityCalculationOverallStatusMapper {

    /**
     * Matches constants by name, not by ordinal, so reordering either enum does not change the
     * result; for example, the internal VIN_MALFORMED becomes the Eto VIN_MALFORMED.
     */
    @Override
    public SecurityCalculationOverallStatusEto mapToExternal(SecurityCalculationOverallStatus pCertCalculationOverallStatusInternal) {
        // Null passes through as null instead of failing, so callers can map an absent status
        // without a check of their own.
        if (pCertCalculationOverallStatusInternal == null) {
            return null;
        }

        switch (pCertCalculationOverallStatusInternal) {
            case OK:
                return SecurityCalculationOverallStatusEto.OK;
            case ERROR:
                return SecurityCalculationOverallStatusEto.ERROR;
            case MALFORMED:
                return SecurityCalculationOverallStatusEto.MALFORMED;
            case UNKNOWN_VERSION:
                return SecurityCalculationOverallStatusEto.UNKNOWN_VERSION;
            case EMPTY:
                return SecurityCalculationOverallStatusEto.EMPTY;
            case CONFLICT:
                return SecurityCalculationOverallStatusEto.CONFLICT;
            case DETAILED:
                return SecurityCalculationOverallStatusEto.DETAILED;
            case VIN_MALFORMED:
                return SecurityCalculationOverallStatusEto.VIN_MALFORMED;
            case WRONG_FORMAT:
                return SecurityCalculationOverallStatusEto.WRONG_FORMAT;
            case INVALID_FAT_REQUEST:
                return SecurityCalculationOverallStatusEto.INVALID_FAT_REQUEST;
            case REQUEST_NOT_ON_CERT_STORE:
                return SecurityCalculationOverallStatusEto.REQUEST_NOT_ON_CERT_STORE;
            case INVALID_ECU_TYPE_CERTS:
                return SecurityCalculationOverallStatusEto.INVALID_ECU_TYPE_CERTS;
            case INVALID_SIGNATURE:
                return SecurityCalculationOverallStatusEto.INVALID_SIGNATURE;
            case OTHER_ERROR:
                return SecurityCalculationOverallStatusEto.OTHER_ERROR;
            // Reached only when the internal enum has a constant with no case here. The message
            // carries that constant's name, so the missing mapping is easy to find.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pCertCalculationOverallStatusInternal);
        }

    }

    /**
     * Mirror of mapToExternal: a new status must be added to both switches, or a round trip fails
     * in one direction.
     */
    @Override
    public SecurityCalculationOverallStatus mapToInternal(SecurityCalculationOverallStatusEto pCertCalculationOverallStatusExternal) {
        // Same null rule as mapToExternal, which keeps the two directions symmetric.
        if (pCertCalculationOverallStatusExternal == null) {
            return null;
        }

        switch (pCertCalculationOverallStatusExternal) {
            case OK:
                return SecurityCalculationOverallStatus.OK;
            case ERROR:
                return SecurityCalculationOverallStatus.ERROR;
            case MALFORMED:
                return SecurityCalculationOverallStatus.MALFORMED;
            case UNKNOWN_VERSION:
                return SecurityCalculationOverallStatus.UNKNOWN_VERSION;
            case EMPTY:
                return SecurityCalculationOverallStatus.EMPTY;
            case CONFLICT:
                return SecurityCalculationOverallStatus.CONFLICT;
            case DETAILED:
                return SecurityCalculationOverallStatus.DETAILED;
            case VIN_MALFORMED:
                return SecurityCalculationOverallStatus.VIN_MALFORMED;
            case WRONG_FORMAT:
                return SecurityCalculationOverallStatus.WRONG_FORMAT;
            case INVALID_FAT_REQUEST:
                return SecurityCalculationOverallStatus.INVALID_FAT_REQUEST;
            case REQUEST_NOT_ON_CERT_STORE:
                return SecurityCalculationOverallStatus.REQUEST_NOT_ON_CERT_STORE;
            case INVALID_ECU_TYPE_CERTS:
                return SecurityCalculationOverallStatus.INVALID_ECU_TYPE_CERTS;
            case INVALID_SIGNATURE:
                return SecurityCalculationOverallStatus.INVALID_SIGNATURE;
            case OTHER_ERROR:
                return SecurityCalculationOverallStatus.OTHER_ERROR;
            // Reached only for an Eto constant with no case here, such as one added to the
            // external enum alone.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pCertCalculationOverallStatusExternal);
        }

    }
}
