package com.torvatec.esys.domain.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.data.VIN;

/**
 * Utility class for easy VIN retrieval from VCM.
 * <p>
 * <h2>Note</h2>
 * This utility provides a direct access on the related
 * arguments and correspondingly it throws EsysExceptions.
 * If you want to get notified on certain events, you must
 * use the provided "raw" VCM controller or model.
 * <p>
 */
public class VCMUtils {

    // ------------------------------------------------------------------------
    // MAIN
    // ------------------------------------------------------------------------

    /** Private constructor to enforce utility class semantics.
     */
    private VCMUtils() {
    }

    /*
     Methods
    */
    
    /** Returns the VIN encapsulated in the VCM of the vehicle.
    * @return The VIN as a string
    * @throws EsysException If the VIN can't be read.
    */
    public static String readVinFromVCM() throws EsysException {
        // readVin falls back to the backup, so the returned VIN may come from the backup rather
        // than the VCM; the message saying which source was used is discarded. The fresh VCMLogic
        // has no listeners.
        PsdzConnection.checkConnection();
        VCMLogic logic = new VCMLogic();
        logic.readVin();
        return logic.getVin();
    }

    /**
     * Gets the VIN.
     * @return The VIN from VCM.
     * @throws EsysException In case of error.
     */
    public static VIN getVinFromVCM() throws EsysException {
        PsdzConnection.checkConnection();
        VCMLogic logic = new VCMLogic();
        logic.readVin();
        // Same backup fallback as readVinFromVCM; the string is wrapped in a VIN.
        return new VIN(logic.getVin());
    }
}
