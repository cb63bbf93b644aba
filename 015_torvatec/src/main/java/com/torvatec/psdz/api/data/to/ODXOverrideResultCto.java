package com.torvatec.psdz.api.data.to;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors found while overriding communication parameters of the ODX data.
 */
public class ODXOverrideResultCto {

    private final List<String> mErrors = new ArrayList<>();

    public ODXOverrideResultCto() {
    }

    public void addError(final String pError) {
        mErrors.add(pError);
    }

    public List<String> getErrors() {
        return mErrors;
    }

    @Override
    public String toString() {
        return "ODXOverrideResultCto [errors=" + mErrors + "]";
    }
}
