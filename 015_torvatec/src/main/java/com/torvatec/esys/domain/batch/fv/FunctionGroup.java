/*
 * Enumerates four function groups, each pairing a property name with a logbook type that
 * FvLogBookWriter puts into logbook file names.
 */
package com.torvatec.esys.domain.batch.fv;

/**
 * FunctionGroups
 * 
 */
public enum FunctionGroup {

    // function group - property name - logbook name
    VCM("executeVcm", "VCM"), TAL("executeTal", "TAL"), CERT("executeCert", "CERT"), SFA("executeEcuModes",
            "SEM");


    private String executionProperty;

    private String logBookType;


    /**
     * The logbook type may differ from the constant name: SFA uses SEM.
     */
    private FunctionGroup(String property, String logBookType) {
        this.executionProperty = property;
        this.logBookType = logBookType;
    }


    public String getPropertyName() {
        return executionProperty;
    }


    public String getLogBookType() {
        return logBookType;
    }


}
