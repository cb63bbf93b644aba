package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.VcmUpdateLogic;
import com.torvatec.psdz.api.data.SVT;

/**
 * Implements the logic for the MSM programming
 *
 * @see VcmUpdateLogic
 */
public class MsmUpdateLogic {

    /**
     * Generates and stores the TSL and distributes the keys for the actual SVT
     *
     * @param monitor
     *            to track the progress
     * @throws EsysException
     *             if any error occurs
     */
    void updateMsm(final IProgress monitor) throws EsysException {
        // Only EsysException is caught. It reports progress step C217 and is then rethrown, while
        // any other exception propagates without that step.
        try {
            VcmUpdateLogic.beginTask("C194", monitor);

            // read svt
            final SvtLogic logic = new SvtLogic();
            // The SVT is read from the vehicle's ECUs on every call rather than taken from a
            // cached model.
            logic.readSvtActualEcu();
            final SVT svt = logic.getModelAsPsdz();

            VcmUpdateLogic.beginTask("C215", monitor);
            PsdzProgramming.getInstance().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(svt);

            VcmUpdateLogic.beginTask("C216", monitor);
        } catch (EsysException ex) {
            VcmUpdateLogic.beginTask("C217", monitor, Log.INFO);
            throw ex;
        }
    }
    
}
