/*
 * Translates a token detailed status between the API enum TokenDetailedStatusEto and the internal
 * enum TokenDetailedStatus, in both directions. Both methods work the same way: a null check, then
 * a switch that picks the constant of the same name in the other enum, with a default that throws
 * for any constant the switch does not list. The two switches list the same 51 names in the same
 * order. So for every listed constant, mapToEto(mapToInternal(x)) returns x, and null maps to
 * null. No state is kept, so calls may come in any order and from any thread.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenDetailedStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenDetailedStatus;

/**
 * The class overrides both conversion methods declared by TokenDetailedStatusMapper and adds no
 * fields. Each result depends only on the argument. Callers that hold the parent type get this
 * name-for-name translation.
 */
public class TokenDetailedStatusMapperImpl extends TokenDetailedStatusMapper {

    /**
     * Converts an API status into the internal status. The pairing is by constant name, not by
     * ordinal, so reordering either enum does not change the result. Example:
     * TokenDetailedStatusEto.VIN_DENIED becomes TokenDetailedStatus.VIN_DENIED whatever position
     * it holds in each enum. Null input returns null, and a constant missing from the switch
     * throws IllegalArgumentException.
     */
    @Override
    public TokenDetailedStatus mapToInternal(TokenDetailedStatusEto pTokenDetailedStatusEto) {
        // The null guard must come before the switch, because a Java switch on a null enum
        // reference throws NullPointerException. With the guard, an absent status passes through
        // as null instead of failing.
        if ( pTokenDetailedStatusEto == null ) {
            return null;
        }

        // The local is left unassigned on purpose. Java's definite-assignment check then only
        // accepts the return if every case assigns it or the default throws. A new case that
        // forgets to assign stops the build instead of returning a stale value.
        TokenDetailedStatus tokenDetailedStatus;

        // Each case assigns the target constant and then breaks, so nothing falls through into the
        // next assignment. Removing a break would overwrite the result with the constant of the
        // following case. Example: without the break after OK, input OK would come back as ERROR.
        switch ( pTokenDetailedStatusEto ) {
            case OK: tokenDetailedStatus = TokenDetailedStatus.OK;
            break;
            case ERROR: tokenDetailedStatus = TokenDetailedStatus.ERROR;
            break;
            case MALFORMED: tokenDetailedStatus = TokenDetailedStatus.MALFORMED;
            break;
            // The four LINKTOID cases and LINKTOIDTYPE_DENIED stay separate one-to-one pairs. The
            // format, missing, mismatch and denial statuses are never merged into one internal
            // value.
            case LINKTOID_FORMAT: tokenDetailedStatus = TokenDetailedStatus.LINKTOID_FORMAT;
            break;
            case LINKTOID_MISSING: tokenDetailedStatus = TokenDetailedStatus.LINKTOID_MISSING;
            break;
            // Here the name is LINKTOID_MISMATCH with one S, while TOKENPACKAGEREFERENCE_MISSMATCH
            // and FEATURE_SET_REFERENCE_MISSMATCH below use two. Each case must use the exact
            // spelling found in both enums, or the code does not compile.
            case LINKTOID_MISMATCH: tokenDetailedStatus = TokenDetailedStatus.LINKTOID_MISMATCH;
            break;
            case LINKTOID_DENIED: tokenDetailedStatus = TokenDetailedStatus.LINKTOID_DENIED;
            break;
            case LINKTOIDTYPE_DENIED: tokenDetailedStatus = TokenDetailedStatus.LINKTOIDTYPE_DENIED;
            break;
            case VIN_MISSING: tokenDetailedStatus = TokenDetailedStatus.VIN_MISSING;
            break;
            case VIN_DENIED: tokenDetailedStatus = TokenDetailedStatus.VIN_DENIED;
            break;
            case FEATUREID_MISSING: tokenDetailedStatus = TokenDetailedStatus.FEATUREID_MISSING;
            break;
            case FEATUREID_DENIED: tokenDetailedStatus = TokenDetailedStatus.FEATUREID_DENIED;
            break;
            case FEATUREID_UNKNOWN: tokenDetailedStatus = TokenDetailedStatus.FEATUREID_UNKNOWN;
            break;
            // The token-package cases map TOKENPACKAGE_REBUILD_ERROR to its own counterpart. It
            // stays apart from the plain REBUILD_ERROR and from
            // FEATURE_SET_REFERENCE_REBUILD_ERROR further down.
            case TOKENPACKAGEREFERENCE_DENIED:
                tokenDetailedStatus = TokenDetailedStatus.TOKENPACKAGEREFERENCE_DENIED;
                break;
            case TOKENPACKAGEREFERENCE_UNKNOWN:
                tokenDetailedStatus = TokenDetailedStatus.TOKENPACKAGEREFERENCE_UNKNOWN;
                break;
            case TOKENPACKAGEREFERENCE_MISSMATCH:
                tokenDetailedStatus = TokenDetailedStatus.TOKENPACKAGEREFERENCE_MISSMATCH;
                break;
            case TOKENPACKAGE_REBUILD_ERROR:
                tokenDetailedStatus = TokenDetailedStatus.TOKENPACKAGE_REBUILD_ERROR;
                break;
            case VIN_MALFORMED: tokenDetailedStatus = TokenDetailedStatus.VIN_MALFORMED;
            break;
            case NOT_A_DEVELOPMENT_VIN: tokenDetailedStatus = TokenDetailedStatus.NOT_A_DEVELOPMENT_VIN;
            break;
            case NOT_A_CUSTOMER_VIN: tokenDetailedStatus = TokenDetailedStatus.NOT_A_CUSTOMER_VIN;
            break;
            case ECU_UID_DENIED: tokenDetailedStatus = TokenDetailedStatus.ECU_UID_DENIED;
            break;
            case NOT_A_DEVELOPMENT_ECU_UID:
                tokenDetailedStatus = TokenDetailedStatus.NOT_A_DEVELOPMENT_ECU_UID;
                break;
            case NOT_A_CUSTOMER_ECU_UID:
                tokenDetailedStatus = TokenDetailedStatus.NOT_A_CUSTOMER_ECU_UID;
                break;
            case ECU_UID_MALFORMED: tokenDetailedStatus = TokenDetailedStatus.ECU_UID_MALFORMED;
            break;
            case ECU_UID_PREFIX_INVALID: tokenDetailedStatus = TokenDetailedStatus.ECU_UID_PREFIX_INVALID;
            break;
            case FEATUREID_NOT_ALLOWED: tokenDetailedStatus = TokenDetailedStatus.FEATUREID_NOT_ALLOWED;
            break;
            case FEATUREID_MALFORMED: tokenDetailedStatus = TokenDetailedStatus.FEATUREID_MALFORMED;
            break;
            case NO_VALIDITY_CONDITION_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.NO_VALIDITY_CONDITION_ALLOWED;
                break;
            case VALIDITY_CONDITION_TYPE_DENIED:
                tokenDetailedStatus = TokenDetailedStatus.VALIDITY_CONDITION_TYPE_DENIED;
                break;
            case VALIDITY_CONDITION_TYPE_UNKNOWN:
                tokenDetailedStatus = TokenDetailedStatus.VALIDITY_CONDITION_TYPE_UNKNOWN;
                break;
            case VALIDITY_CONDITION_VALUE_NOT_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.VALIDITY_CONDITION_VALUE_NOT_ALLOWED;
                break;
            case VALIDITY_CONDITION_VALUE_MALFORMED:
                tokenDetailedStatus = TokenDetailedStatus.VALIDITY_CONDITION_VALUE_MALFORMED;
                break;
            case NO_ENABLE_TYPE_ALLOWED: tokenDetailedStatus = TokenDetailedStatus.NO_ENABLE_TYPE_ALLOWED;
            break;
            case ENABLE_TYPE_NOT_ALLOWED: tokenDetailedStatus = TokenDetailedStatus.ENABLE_TYPE_NOT_ALLOWED;
            break;
            case ENABLE_TYPE_UNKNOWN: tokenDetailedStatus = TokenDetailedStatus.ENABLE_TYPE_UNKNOWN;
            break;
            case NO_FEATURE_SPECIFIC_FIELD_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.NO_FEATURE_SPECIFIC_FIELD_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN;
                break;
            case FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED;
                break;
            case FEATURE_SET_REFERENCE_DENIED:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SET_REFERENCE_DENIED;
                break;
            case FEATURE_SET_REFERENCE_UNKNOWN:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SET_REFERENCE_UNKNOWN;
                break;
            case FEATURE_SET_REFERENCE_MISSMATCH:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SET_REFERENCE_MISSMATCH;
                break;
            case FEATURE_SET_REFERENCE_REBUILD_ERROR:
                tokenDetailedStatus = TokenDetailedStatus.FEATURE_SET_REFERENCE_REBUILD_ERROR;
                break;
            // REBUILD_ERROR pairs only with REBUILD_ERROR. The two prefixed rebuild errors have
            // their own cases, so the three stay distinct in both directions.
            case REBUILD_ERROR: tokenDetailedStatus = TokenDetailedStatus.REBUILD_ERROR;
            break;
            case DIAGNOSTIC_ADDRESS_MALFORMED:
                tokenDetailedStatus = TokenDetailedStatus.DIAGNOSTIC_ADDRESS_MALFORMED;
                break;
            // The four constants with the E_ prefix keep that prefix on both sides. A
            // name-for-name pairing like this needs the same spelling in each enum.
            case E_VALIDITY_CONDITION_TAG_DUPLICATE:
                tokenDetailedStatus = TokenDetailedStatus.E_VALIDITY_CONDITION_TAG_DUPLICATE;
                break;
            case E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE:
                tokenDetailedStatus = TokenDetailedStatus.E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE;
                break;
            case E_NO_RIGHTS_ASSIGNED:
                tokenDetailedStatus = TokenDetailedStatus.E_NO_RIGHTS_ASSIGNED;
                break;
            case E_ECU_UID_PREFIX_NOT_ALLOWED:
                tokenDetailedStatus = TokenDetailedStatus.E_ECU_UID_PREFIX_NOT_ALLOWED;
                break;
            // UNDEFINED is an ordinary constant here and maps to its counterpart. It is not turned
            // into null, and it does not reach the default branch.
            case UNDEFINED: tokenDetailedStatus = TokenDetailedStatus.UNDEFINED;
            break;
            // This branch runs for any constant of TokenDetailedStatusEto that no case above
            // names. A constant added to that enum but not listed here will throw at runtime
            // instead of returning null. The exception message includes the offending constant.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + pTokenDetailedStatusEto );
        }

        // The result is reached only through a case that assigned it. The null input has already
        // returned, so the value returned here is never null.
        return tokenDetailedStatus;
    }

    /**
     * Converts an internal status back into the API enum. It mirrors mapToInternal case for case.
     * Example: TokenDetailedStatus.FEATUREID_UNKNOWN becomes
     * TokenDetailedStatusEto.FEATUREID_UNKNOWN, and passing that back to mapToInternal gives the
     * original constant again. Null returns null, and an unlisted constant throws
     * IllegalArgumentException.
     */
    @Override
    public TokenDetailedStatusEto mapToEto(TokenDetailedStatus pTokenDetailedStatus) {
        // As in mapToInternal, this guard stops the switch from dereferencing null and throwing
        // NullPointerException. A missing internal status is reported to the API side as null.
        if ( pTokenDetailedStatus == null ) {
            return null;
        }

        // The variable is declared without a value for the same definite-assignment reason as in
        // mapToInternal. Each case below either assigns it or the default throws.
        TokenDetailedStatusEto tokenDetailedStatusEto;

        // The case list must stay in step with mapToInternal. A name added to one switch but not
        // the other makes one direction throw in its default. Then a round trip through both
        // methods no longer returns the starting constant.
        switch ( pTokenDetailedStatus ) {
            case OK: tokenDetailedStatusEto = TokenDetailedStatusEto.OK;
            break;
            case ERROR: tokenDetailedStatusEto = TokenDetailedStatusEto.ERROR;
            break;
            case MALFORMED: tokenDetailedStatusEto = TokenDetailedStatusEto.MALFORMED;
            break;
            case LINKTOID_FORMAT: tokenDetailedStatusEto = TokenDetailedStatusEto.LINKTOID_FORMAT;
            break;
            case LINKTOID_MISSING: tokenDetailedStatusEto = TokenDetailedStatusEto.LINKTOID_MISSING;
            break;
            case LINKTOID_MISMATCH: tokenDetailedStatusEto = TokenDetailedStatusEto.LINKTOID_MISMATCH;
            break;
            case LINKTOID_DENIED: tokenDetailedStatusEto = TokenDetailedStatusEto.LINKTOID_DENIED;
            break;
            case LINKTOIDTYPE_DENIED: tokenDetailedStatusEto = TokenDetailedStatusEto.LINKTOIDTYPE_DENIED;
            break;
            case VIN_MISSING: tokenDetailedStatusEto = TokenDetailedStatusEto.VIN_MISSING;
            break;
            case VIN_DENIED: tokenDetailedStatusEto = TokenDetailedStatusEto.VIN_DENIED;
            break;
            case FEATUREID_MISSING: tokenDetailedStatusEto = TokenDetailedStatusEto.FEATUREID_MISSING;
            break;
            case FEATUREID_DENIED: tokenDetailedStatusEto = TokenDetailedStatusEto.FEATUREID_DENIED;
            break;
            case FEATUREID_UNKNOWN: tokenDetailedStatusEto = TokenDetailedStatusEto.FEATUREID_UNKNOWN;
            break;
            case TOKENPACKAGEREFERENCE_DENIED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.TOKENPACKAGEREFERENCE_DENIED;
                break;
            case TOKENPACKAGEREFERENCE_UNKNOWN:
                tokenDetailedStatusEto = TokenDetailedStatusEto.TOKENPACKAGEREFERENCE_UNKNOWN;
                break;
            // Both token-package mismatch constants use the double-S spelling here too. This keeps
            // the pairing identical to the one in mapToInternal.
            case TOKENPACKAGEREFERENCE_MISSMATCH:
                tokenDetailedStatusEto = TokenDetailedStatusEto.TOKENPACKAGEREFERENCE_MISSMATCH;
                break;
            case TOKENPACKAGE_REBUILD_ERROR:
                tokenDetailedStatusEto = TokenDetailedStatusEto.TOKENPACKAGE_REBUILD_ERROR;
                break;
            case VIN_MALFORMED: tokenDetailedStatusEto = TokenDetailedStatusEto.VIN_MALFORMED;
            break;
            case NOT_A_DEVELOPMENT_VIN: tokenDetailedStatusEto = TokenDetailedStatusEto.NOT_A_DEVELOPMENT_VIN;
            break;
            case NOT_A_CUSTOMER_VIN: tokenDetailedStatusEto = TokenDetailedStatusEto.NOT_A_CUSTOMER_VIN;
            break;
            case ECU_UID_DENIED: tokenDetailedStatusEto = TokenDetailedStatusEto.ECU_UID_DENIED;
            break;
            case NOT_A_DEVELOPMENT_ECU_UID:
                tokenDetailedStatusEto = TokenDetailedStatusEto.NOT_A_DEVELOPMENT_ECU_UID;
                break;
            case NOT_A_CUSTOMER_ECU_UID:
                tokenDetailedStatusEto = TokenDetailedStatusEto.NOT_A_CUSTOMER_ECU_UID;
                break;
            case ECU_UID_MALFORMED: tokenDetailedStatusEto = TokenDetailedStatusEto.ECU_UID_MALFORMED;
            break;
            case ECU_UID_PREFIX_INVALID: tokenDetailedStatusEto = TokenDetailedStatusEto.ECU_UID_PREFIX_INVALID;
            break;
            case FEATUREID_NOT_ALLOWED: tokenDetailedStatusEto = TokenDetailedStatusEto.FEATUREID_NOT_ALLOWED;
            break;
            case FEATUREID_MALFORMED: tokenDetailedStatusEto = TokenDetailedStatusEto.FEATUREID_MALFORMED;
            break;
            case NO_VALIDITY_CONDITION_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.NO_VALIDITY_CONDITION_ALLOWED;
                break;
            case VALIDITY_CONDITION_TYPE_DENIED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.VALIDITY_CONDITION_TYPE_DENIED;
                break;
            case VALIDITY_CONDITION_TYPE_UNKNOWN:
                tokenDetailedStatusEto = TokenDetailedStatusEto.VALIDITY_CONDITION_TYPE_UNKNOWN;
                break;
            case VALIDITY_CONDITION_VALUE_NOT_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.VALIDITY_CONDITION_VALUE_NOT_ALLOWED;
                break;
            case VALIDITY_CONDITION_VALUE_MALFORMED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.VALIDITY_CONDITION_VALUE_MALFORMED;
                break;
            case NO_ENABLE_TYPE_ALLOWED: tokenDetailedStatusEto = TokenDetailedStatusEto.NO_ENABLE_TYPE_ALLOWED;
            break;
            case ENABLE_TYPE_NOT_ALLOWED: tokenDetailedStatusEto = TokenDetailedStatusEto.ENABLE_TYPE_NOT_ALLOWED;
            break;
            case ENABLE_TYPE_UNKNOWN: tokenDetailedStatusEto = TokenDetailedStatusEto.ENABLE_TYPE_UNKNOWN;
            break;
            case NO_FEATURE_SPECIFIC_FIELD_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.NO_FEATURE_SPECIFIC_FIELD_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN;
                break;
            case FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED;
                break;
            case FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED;
                break;
            case FEATURE_SET_REFERENCE_DENIED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SET_REFERENCE_DENIED;
                break;
            case FEATURE_SET_REFERENCE_UNKNOWN:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SET_REFERENCE_UNKNOWN;
                break;
            case FEATURE_SET_REFERENCE_MISSMATCH:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SET_REFERENCE_MISSMATCH;
                break;
            case FEATURE_SET_REFERENCE_REBUILD_ERROR:
                tokenDetailedStatusEto = TokenDetailedStatusEto.FEATURE_SET_REFERENCE_REBUILD_ERROR;
                break;
            // A rebuild error is still never merged with TOKENPACKAGE_REBUILD_ERROR or
            // FEATURE_SET_REFERENCE_REBUILD_ERROR in this direction. All three stay distinct both
            // ways.
            case REBUILD_ERROR: tokenDetailedStatusEto = TokenDetailedStatusEto.REBUILD_ERROR;
            break;
            case DIAGNOSTIC_ADDRESS_MALFORMED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.DIAGNOSTIC_ADDRESS_MALFORMED;
                break;
            case E_VALIDITY_CONDITION_TAG_DUPLICATE:
                tokenDetailedStatusEto = TokenDetailedStatusEto.E_VALIDITY_CONDITION_TAG_DUPLICATE;
                break;
            case E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE:
                tokenDetailedStatusEto = TokenDetailedStatusEto.E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE;
                break;
            case E_NO_RIGHTS_ASSIGNED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.E_NO_RIGHTS_ASSIGNED;
                break;
            case E_ECU_UID_PREFIX_NOT_ALLOWED:
                tokenDetailedStatusEto = TokenDetailedStatusEto.E_ECU_UID_PREFIX_NOT_ALLOWED;
                break;
            // UNDEFINED again maps straight to its API counterpart. So an undefined internal
            // status stays visible to callers instead of becoming null.
            case UNDEFINED: tokenDetailedStatusEto = TokenDetailedStatusEto.UNDEFINED;
            break;
            // This branch is reached only for a TokenDetailedStatus constant that none of the
            // cases above names. It throws IllegalArgumentException naming that constant, so an
            // unmapped status fails at once instead of being silently dropped.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + pTokenDetailedStatus );
        }

        // The value returned is always the API constant that has the same name as the input. It is
        // never null here, because null input returned at the top of the method.
        return tokenDetailedStatusEto;
    }
}
