package com.torvatec.psdz.secure.feature.activation.data;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * SFA Token Detailed Status
 * </p>
 */
public enum TokenDetailedStatus implements Comparable<TokenDetailedStatus> {
    /**
     * status is ok (i.e. token could be applied)
     */
    OK(0),
    /**
     * internal error
     */
    ERROR(1),
    /**
     * Malformed Token Source XML
     */
    MALFORMED(2),
    /**
     * defined format of LinkToId is not polite
     */
    LINKTOID_FORMAT(3),
    /**
     * LinkToId is missing in the CBB database
     */
    LINKTOID_MISSING(4),
    /**
     * LinkToId mismatches defined management structure
     */
    LINKTOID_MISMATCH(5),
    /**
     * LinkToId could not be used in this client
     */
    LINKTOID_DENIED(6),
    /**
     * LinkToIdType could not be used in this client
     */
    LINKTOIDTYPE_DENIED(7),
    /**
     * Vin is missing in the CBB database
     */
    VIN_MISSING(8),
    /**
     * VIN could not be used in this client
     */
    VIN_DENIED(9),
    /**
     * FeatureId is missing in the CBB database
     */
    FEATUREID_MISSING(10),
    /**
     * FeatureId could not be used in this client
     */
    FEATUREID_DENIED(11),
    /**
     * FeatureId could not be found in the CBB
     */
    FEATUREID_UNKNOWN(12),
    /**
     * Token Package reference could not be used in this client
     */
    TOKENPACKAGEREFERENCE_DENIED(32),
    /**
     * Token Package reference unknown
     */
    TOKENPACKAGEREFERENCE_UNKNOWN(33),
    /**
     * Token Package reference mismatch
     */
    TOKENPACKAGEREFERENCE_MISSMATCH(34),
    /**
     * Rebuild of Token package failed
     */
    TOKENPACKAGE_REBUILD_ERROR(35),
    /**
     * The provided VIN is malformed
     */
    VIN_MALFORMED(36),
    /**
     * The provided VIN is no development VIN
     */
    NOT_A_DEVELOPMENT_VIN(37),
    /**
     * The provided VIN is no customer VIN
     */
    NOT_A_CUSTOMER_VIN(38),
    /**
     * ECU UID not supported in request
     */
    ECU_UID_DENIED(39),
    /**
     * Requested ECU UID is not allowed for this group of backend systems
     */
    NOT_A_DEVELOPMENT_ECU_UID(40),
    /**
     * Requested ECU UID is not allowed for this group of backend systems
     */
    NOT_A_CUSTOMER_ECU_UID(41),
    /**
     * Requested ECU UID does not fulfill an expected format
     */
    ECU_UID_MALFORMED(42),
    /**
     * Requested ECU UID has invalid prefix
     */
    ECU_UID_PREFIX_INVALID(43),
    /**
     * The System Feature Group lock Feature Id is not allowed in the currently processed request.
     */
    FEATUREID_NOT_ALLOWED(44),
    /**
     * The format of the provided Feature Id is malformed/invalid.
     */
    FEATUREID_MALFORMED(45),
    /**
     * Validity Condition not allowed but defined in CBB
     */
    NO_VALIDITY_CONDITION_ALLOWED(46),
    /**
     * Unknown or invalid Validity Condition type in CBB
     */
    VALIDITY_CONDITION_TYPE_DENIED(47),
    /**
     * Unknown Validity Condition type in CBB
     */
    VALIDITY_CONDITION_TYPE_UNKNOWN(48),
    /**
     * Value of Validity Condition is not supported in this system/environment
     */
    VALIDITY_CONDITION_VALUE_NOT_ALLOWED(49),
    /**
     * Invalid Value of Validity Condition in CBB
     */
    VALIDITY_CONDITION_VALUE_MALFORMED(50),
    /**
     * No enable type supported in CBB
     */
    NO_ENABLE_TYPE_ALLOWED(51),
    /**
     * Enable type not supported
     */
    ENABLE_TYPE_NOT_ALLOWED(52),
    /**
     * Unknown enable type
     */
    ENABLE_TYPE_UNKNOWN(53),
    /**
     * Allowed Feature Specific Field type not supported
     */
    NO_FEATURE_SPECIFIC_FIELD_ALLOWED(54),
    /**
     * Feature Specific Field type not supported
     */
    FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED(55),
    /**
     * Feature Specific Field type unknown
     */
    FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN(56),
    /**
     * Value of Feature Specific Field type is not supported in this system/environment
     */
    FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED(57),
    /**
     * Value of Feature Specific Field type is invalid
     */
    FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED(58),
    /**
     * Feature Set reference denied
     */
    FEATURE_SET_REFERENCE_DENIED(59),
    /**
     * Feature Set reference could not be found
     */
    FEATURE_SET_REFERENCE_UNKNOWN(60),
    /**
     * FeatureSetReference mismatch
     */
    FEATURE_SET_REFERENCE_MISSMATCH(61),
    /**
     * FeatureSet rebuild has failed
     */
    FEATURE_SET_REFERENCE_REBUILD_ERROR(63),
    /**
     * TokenPackage REBUILD_ERROR
     */
    REBUILD_ERROR(64),
    /**
     * DiagAddress does not contain the expected characters
     */
    DIAGNOSTIC_ADDRESS_MALFORMED(65),
    /**
     * XML-Tag validityConditionTag is found more than once
     */
    E_VALIDITY_CONDITION_TAG_DUPLICATE(66),
    /**
     * XML-Tag featureSpecificFieldTag is found more than once
     */
    E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE(67),
    /**
     * No rights assigned
     */
    E_NO_RIGHTS_ASSIGNED(68),
    /**
     * No ECU UID prefixes allowed
     */
    E_ECU_UID_PREFIX_NOT_ALLOWED(69),
    /**
     * undefined response
     */
    UNDEFINED(255);

    /**
     * Values are not contiguous: 13 to 31, 62 and 70 to 254 have no constant. So each value must
     * be set explicitly and not taken from the ordinal.
     */
    private int mNumericalValue;

    TokenDetailedStatus(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Declared before the static block so it exists when the block runs; all enum constants are
     * constructed before either.
     */
    private final static Map<Integer, TokenDetailedStatus> TYPES_BY_VALUE = new HashMap<>();

    static {
        // A duplicate numeric value would silently replace the earlier constant here, so values
        // must stay unique.
        for (TokenDetailedStatus type : TokenDetailedStatus.values()) {
            // Only read after class initialisation, so concurrent forValue calls need no locking.
            TYPES_BY_VALUE.put(type.getNumericalValue(), type);
        }
    }

    /**
     * Maps a numeric value back to its constant and never returns null. For example, forValue(32)
     * gives TOKENPACKAGEREFERENCE_DENIED, while forValue(13), a gap, gives UNDEFINED.
     */
    public static TokenDetailedStatus forValue(int value) {
        TokenDetailedStatus res = TYPES_BY_VALUE.get(value);
        // forValue(255) also yields UNDEFINED, but through the map rather than this branch.
        if (res == null) {
            return TokenDetailedStatus.UNDEFINED;
        }
        return res;
    }
}
