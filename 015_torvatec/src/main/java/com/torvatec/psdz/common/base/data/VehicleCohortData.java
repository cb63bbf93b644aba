package com.torvatec.psdz.common.base.data;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.Serieneinsatztermin;

/**
 * The group of vehicles a connection belongs to: main series, series and production I-Stufe.
 */
public class VehicleCohortData {

    private final Baureihenverbund mBaureihenverbund;

    private final Baureihe mBaureihe;

    private final IStufe mBauIStufe;

    public VehicleCohortData(final Baureihenverbund pBaureihenverbund, final Baureihe pBaureihe, final IStufe pBauIStufe) {
        mBaureihenverbund = pBaureihenverbund;
        mBaureihe = pBaureihe;
        mBauIStufe = pBauIStufe;
    }

    public Baureihenverbund getBaureihenverbund() {
        return mBaureihenverbund;
    }

    public Baureihe getBaureihe() {
        return mBaureihe;
    }

    public IStufe getBauIStufe() {
        return mBauIStufe;
    }

    @Override
    public String toString() {
        return "VehicleCohortData [" + "baureihenverbund=" + mBaureihenverbund + ", " + "baureihe=" + mBaureihe + ", " + "bauIStufe=" + mBauIStufe + "]";
    }

    /**
     * @return the start of production, from the production I-Stufe; null without one
     */
    public Serieneinsatztermin getSerieneinsatzTermin() {
        return Serieneinsatztermin.valueOf(mBauIStufe);
    }

    public String formatForLogging() {
        return "brv=" + mBaureihenverbund + ", br=" + mBaureihe + ", bauIStufe=" + mBauIStufe;
    }
}
