package com.torvatec.psdz.api.data.swt;

/**
 * Holds a routine result status (e.g. "OK") and its return value as given. Neither is checked, and the return
 * value may be null.
 */
public class SWTDiagServiceResult {
    private String mRoutineResult;
    private Object mRoutineReturn;

    public SWTDiagServiceResult(String pRoutineResult, Object pRoutineReturn) {
        mRoutineResult = pRoutineResult;
        mRoutineReturn = pRoutineReturn;
    }

    public String getRoutineResult() {
        return mRoutineResult;
    }

    public Object getRoutineReturn() {
        return mRoutineReturn;
    }
}
