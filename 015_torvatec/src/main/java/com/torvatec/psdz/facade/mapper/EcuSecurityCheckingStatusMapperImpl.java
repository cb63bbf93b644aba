/*
 * Converts ECU security checking statuses between the internal certificate-management enum and the
 * API enum, in both directions, by pairing constants of the same name. Both methods are stateless
 * and independent, so they may be called in any order. A null argument yields null. A constant
 * that has no case throws IllegalArgumentException instead of being mapped to some fallback.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;

public class EcuSecurityCheckingStatusMapperImpl implements EcuSecurityCheckingStatusMapper {

    /**
     * Each listed constant maps to the API constant with the same name: for example, internal
     * WRONG_VIN17 becomes EcuSecCheckingStatusEto.WRONG_VIN17. Fifteen constants are covered, and
     * mapToInternal lists the same fifteen.
     */
    @Override
    public EcuSecCheckingStatusEto mapToExternal(EcuSecCheckingStatus pInternal) {
        // This guard is needed because a switch on a null enum throws NullPointerException, so
        // null is returned before the switch is reached.
        if (pInternal == null) {
            return null;
        }

        EcuSecCheckingStatusEto ecuSecCheckingStatusEto;
        switch (pInternal) {
            case OK:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OK;
                break;
            case UNCHECKED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNCHECKED;
                break;
            case MALFORMED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.MALFORMED;
                break;
            case EMPTY:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.EMPTY;
                break;
            case INCOMPLETE:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.INCOMPLETE;
                break;
            case SECURITY_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.SECURITY_ERROR;
                break;
            case WRONG_VIN17:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_VIN17;
                break;
            case CHECK_STILL_RUNNING:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.CHECK_STILL_RUNNING;
                break;
            case ISSUER_CERT_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.ISSUER_CERT_ERROR;
                break;
            case WRONG_ECU_UID:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_ECU_UID;
                break;
            case DECRYPTION_ERROR:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.DECRYPTION_ERROR;
                break;
            case OWN_CERT_NOT_PRESENT:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OWN_CERT_NOT_PRESENT;
                break;
            case OUTDATED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OUTDATED;
                break;
            case OTHER:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OTHER;
                break;
            case UNDEFINED:
                ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNDEFINED;
                break;
            // Reached only if the internal enum has a constant that is not listed above. The
            // default also lets the compiler treat the local as definitely assigned at the return.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pInternal );
        }

        return ecuSecCheckingStatusEto;
    }

    /**
     * Reverses mapToExternal case by case, so a round trip of any of the fifteen listed constants
     * returns the constant it started with.
     */
    @Override
    public EcuSecCheckingStatus mapToInternal(EcuSecCheckingStatusEto pExternal) {
        // Null passes through as null, for the same reason as in mapToExternal.
        if (pExternal == null) {
            return null;
        }

        EcuSecCheckingStatus ecuSecCheckingStatus;
        switch (pExternal) {
            case OK:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OK;
                break;
            case UNCHECKED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.UNCHECKED;
                break;
            case MALFORMED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.MALFORMED;
                break;
            case EMPTY:
                ecuSecCheckingStatus = EcuSecCheckingStatus.EMPTY;
                break;
            case INCOMPLETE:
                ecuSecCheckingStatus = EcuSecCheckingStatus.INCOMPLETE;
                break;
            case SECURITY_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.SECURITY_ERROR;
                break;
            case WRONG_VIN17:
                ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_VIN17;
                break;
            case CHECK_STILL_RUNNING:
                ecuSecCheckingStatus = EcuSecCheckingStatus.CHECK_STILL_RUNNING;
                break;
            case ISSUER_CERT_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.ISSUER_CERT_ERROR;
                break;
            case WRONG_ECU_UID:
                ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_ECU_UID;
                break;
            case DECRYPTION_ERROR:
                ecuSecCheckingStatus = EcuSecCheckingStatus.DECRYPTION_ERROR;
                break;
            case OWN_CERT_NOT_PRESENT:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OWN_CERT_NOT_PRESENT;
                break;
            case OUTDATED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OUTDATED;
                break;
            case OTHER:
                ecuSecCheckingStatus = EcuSecCheckingStatus.OTHER;
                break;
            case UNDEFINED:
                ecuSecCheckingStatus = EcuSecCheckingStatus.UNDEFINED;
                break;
            // Reached only for an API constant with no case above. Any constant added to either
            // enum needs a case in both switches, or the conversion throws here.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pExternal );
        }

        return ecuSecCheckingStatus;
    }
}
