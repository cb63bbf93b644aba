package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

public final class VehicleCohortDataManager {

    private VehicleCohortDataManager() {
    }

    /**
     * Creates a new VehicleCohortData object from the given {@link ConnectionSessionData}.
     * 
     * @param pConnectionSessionData the connection session data to use as a basis to create a new
     *            VehicleCohortData object.
     * @return a newly created VehicleCohortData.
     */
    public static VehicleCohortData createVehicleCohortData(ConnectionSessionData pConnectionSessionData) {
        Baureihe baureihe = pConnectionSessionData.getBaureihe();
        Baureihenverbund baureihenverbund = BaureihenverbundManager.determineBaureihenverbund(pConnectionSessionData);
        return new VehicleCohortData(baureihenverbund, baureihe, pConnectionSessionData.getBauIStufe());
    }
}
