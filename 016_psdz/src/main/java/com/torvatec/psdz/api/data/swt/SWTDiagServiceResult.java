package com.torvatec.psdz.api.data.swt;

/**
 * Holds a routine result byte and its return value as given. Neither is checked, and the return
 * value may be null.
 */
public class SWTDiagServiceResult {
    private byte mRoutineResult;
    private Object mRoutineReturn;

    public SWTDiagServiceResult(byte pRoutineResult, Object pRoutineReturn) {
        mRoutineResult = pRoutineResult;
        mRoutineReturn = pRoutineReturn;
    }

    public byte getRoutineResult() {
        return mRoutineResult;
    }

    public Object getRoutineReturn() {
        return mRoutineReturn;
    }
}
