/*
 * Lists task error categories, each carrying a three-letter short code that both getShortName and
 * toString return.
 */
package com.torvatec.esys.domain.analyzer.entry;

public enum TaskErrorType {
    SVK_DOES_NOT_MATCH("SNM"), //SVKDoesNotMatch
    P2_TIMEOUT("P2T"), //P2Timeout
    T2_TIMEOUT("T2T"), //T2Timeout
    VCI("VCI"),
    INVALID_KEY("IVK"),
    SEC_ACC_DENIED("SAD"), //SecurityAccessDenied
    GPD_UNKNOWN("GPD"),
    CONDITIONS("CON"),
    NO_MATCHING_RESP("NMR"), //NoMatchingResp
    INTERNAL("INT"),
    SERVICENOTSUPP("SNS"), //ServiceNotSupp
    REQUESTOOR("ROO"),
    CODIERINDEX("CNM");


    private final String shortName;

    TaskErrorType(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return this.shortName;
    }

    @Override
    public String toString() {
        return this.shortName;
    }
}
