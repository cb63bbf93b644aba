package com.torvatec.psdz.common.base.codes;

public enum PSdZCommonCodes implements PSdZErrorCode, PSdZEventCode {
    FAILED_PROGRAMMING_PRECONDITION_FOR_ECU__ERROR__(1877, "Failed ProgrammingPrecondition %0 error %1"),


    /**
     * An attempt to delete a specific SWE failed.
     */
    SWE_COULD_NOT_BE_DELETED(1948, "SWE could not be deleted"),

    /**
     * <p>
     * The MSM functions are not available for every template version.
     * Using a template version that does not support the desired function will result in this warning.
     */
    MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION(1952, "Template version %0 does not support this MSM function: %1"),

    /*
     * MSM ODX ERROR Codes
     * Values between 1987 and 1993
     */

    ODX_ERROR_BUS_CHANNEL_SIZE_ZERO(1987, "%0 not accessible cause no bus channels defined for bus %1 in ODX data."),

    ODX_ERROR_BUS_UNRESOLVABLE(1988, "%0 not accessible cause diagnostic bus could not be determined from ODX data."),

    ODX_ERROR_GATEWAY_UNRESOLVABLE(1989, "%0 not accessible cause no distinct gateway could be determined from ODX data and installedEcuList. Please check if installedEcuList in TAL is complete and correct project is used."),

    ODX_ERROR_PROPERTIES_UNRESOLVABLE(1990, "%0 not accessible cause ECU properties could not be determined from ODX data (e.g. ECU doesn\u2019t exist in current project)."),

    ODX_MISSING(1991, "%0 not accessible cause ECU is missing in topology."),

    FAILED_MODE_SWITCH(1992, "%0 not accessible cause could not be switched to parallel programming or coding mode"),

    UNKNOWN_ERROR(1993, "%0 not accessible cause unknown problem"),




    /**
     * Sentinel with id -1 and a null message, so callers of getMessage() must handle null for this
     * constant.
     */
    UNKNOWN_PSDZ_CODE(-1,null);

    private final int mId;
    private final String mMessage;

    private PSdZCommonCodes(final int pId, final String pMessage) {
        mId = pId;
        mMessage = pMessage;
    }

    public int getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns the matching enum for the given id or UNKNOWN_PSDZ_CODE otherwise.
     */
    public static PSdZCommonCodes valueOf(final int pId) {
        // Linear scan in declaration order on every call; the first constant with a matching id
        // wins, so a duplicated id would hide the later constant.
        for (PSdZCommonCodes value : PSdZCommonCodes.values()) {
            if (value.getId() == pId) {
                return value;
            }
        }
        // Any unmatched id lands here, so valueOf(-1) and an unknown id return the same constant.
        return PSdZCommonCodes.UNKNOWN_PSDZ_CODE;
    }

}
