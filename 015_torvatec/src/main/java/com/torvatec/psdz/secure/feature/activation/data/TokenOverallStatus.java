package com.torvatec.psdz.secure.feature.activation.data;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * SFA Token Overall Status
 * </p>
 */
public enum TokenOverallStatus implements Comparable<TokenOverallStatus> {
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
     * unknown version in SliceMap
     */
    UNKNOWN_VERSION(3),
    /**
     * no tokens in request
     */
    EMPTY(4),
    /**
     * Tokens are refused as there are no currently applied tokens
     */
    CONFLICT(5),
    /**
     * Token Source XML contains detailed ERROR messages
     */
    DETAILED(6),
    /**
     * The provided VIN is malformed
     */
    VIN_MALFORMED(7),
    /**
     * The XML format is wrong.
     */
    WRONG_FORMAT(8),
    /**
     * The DNS resolution is not available.
     */
    DNS_NOT_AVAILABLE(9),
    /**
     * The host in the XML is unknown.
     */
    UNKNOWN_HOSTNAME(10),
    /**
     * The host in the XML is invalid, for example contains prohibited substitutions.
     */
    INVALID_HOSTNAME(11),
    /**
     * The host in the XML is not correct.
     */
    HOSTNAME_NOT_CORRECT(12),
    AUTH_FAILED(13),
    NOT_IN_WHITELIST(14),
    /**
     * Rebuild of Token package failed
     */
    TOKENPACKAGE_REBUILD_ERROR(15),
    /**
     * FeatureSet rebuild has failed
     */
    FEATURE_SET_REBUILD_ERROR(16),
    /**
     * No rights assigned
     */
    NO_RIGHTS_ASSIGNED(17),
    /**
     * LinkToId unknown
     */
    LINK_TO_ID_UNKNOWN(18),
    /**
     * technical error
     */
    OTHER_ERROR(99),
    /**
     * undefined response
     */
    UNDEFINED(255);

    /**
     * Values jump from 18 to 99 and then to 255, so they must be set explicitly rather than
     * derived from the ordinal.
     */
    private int mNumericalValue;

    TokenOverallStatus(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Filled once in the static block below; keys must stay unique or a later constant overwrites
     * an earlier one.
     */
    private final static Map<Integer, TokenOverallStatus> TYPES_BY_VALUE = new HashMap<>();

    static {
        for (TokenOverallStatus type : TokenOverallStatus.values()) {
            TYPES_BY_VALUE.put(type.getNumericalValue(), type);
        }
    }

    /**
     * Unknown values, such as 19 or 100, give UNDEFINED rather than null.
     */
    public static TokenOverallStatus forValue(int value) {
        TokenOverallStatus res = TYPES_BY_VALUE.get(value);
        if (res == null) {
            return TokenOverallStatus.UNDEFINED;
        }
        return res;
    }

}
