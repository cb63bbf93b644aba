/*
 * Carries a result limit, a runtime limit and a fault-tolerance flag into the KIS
 * optimisation-parameter interface; all three are fixed in the constructor and the getters return
 * them unchanged.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Optimierungsparameter;

public class KISOPT implements Optimierungsparameter {
    private final Boolean mFaultTolerant;
    private final int mMaxResult;
    private final int mMaxRuntime;

    public KISOPT(int pMaxResult, int pMaxRuntime,  boolean pFaultTolerant) {
        mMaxResult = pMaxResult;
        mMaxRuntime = pMaxRuntime;
        // The primitive boolean is autoboxed here, so getFehlertolerant never returns null.
        mFaultTolerant = pFaultTolerant;
    }

    @Override
    public Boolean getFehlertolerant() {
        return mFaultTolerant;
    }


    @Override
    public int getMaximaleErgebnisanzahl() {
        return mMaxResult;
    }


    @Override
    public int getMaximaleLaufzeit() {
        return mMaxRuntime;
    }

    @Override
    public boolean shouldGatherKisExplainInfo() {
        // Explain info is never requested, whatever the constructor received.
        return false;
    }
}
