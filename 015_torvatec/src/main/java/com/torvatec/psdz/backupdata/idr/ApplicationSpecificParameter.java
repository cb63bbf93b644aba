/*
 * Typed constant for an application parameter: the private constructor leaves USE_CASES, named
 * "useCases" with index 1, as the only instance, read through two getters.
 */
package com.torvatec.psdz.backupdata.idr;

public final class ApplicationSpecificParameter {
    public static final ApplicationSpecificParameter USE_CASES = new ApplicationSpecificParameter("useCases", 1);
    private final String mName;
    private final int mIndex;

    private ApplicationSpecificParameter(String pName, int pIndex) {
        this.mName = pName;
        this.mIndex = pIndex;
    }

    public String getName() {
        return this.mName;
    }

    public int getIndex() {
        return this.mIndex;
    }
}
