package com.torvatec.psdz.vehicle.connection.data.odxoverride;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors found while reading and checking a file of communication parameter overrides.
 */
public class ODXOverrideResult {

    private final List<String> mErrors = new ArrayList<>();

    public ODXOverrideResult() {
    }

    public void addError(final String pError) {
        mErrors.add(pError);
    }

    public void addErrors(final ODXOverrideResult pOther) {
        mErrors.addAll(pOther.getErrors());
    }

    public List<String> getErrors() {
        return mErrors;
    }

    @Override
    public String toString() {
        return "ODXOverrideResult [errors=" + mErrors + "]";
    }
}
