/*
 * Decides whether the S1 switch status of a BAT/HAF control unit must be verified, and performs
 * that check against the actual SVT given at construction. A caller is meant to ask
 * isVerificationNeeded first and to call startVerification only when it returns true. The decision
 * combines three inputs: whether the SVT contains a BAT/HAF unit, a boolean property that defaults
 * to true, and a property compared against the literal "F".
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;

import org.apache.log4j.Logger;

public class S1VerificationLogic {
    private static final Logger LOG = Logger.getLogger(S1VerificationLogic.class);
    private final TSVT svtActual;

    public S1VerificationLogic(TSVT svtActual) {
        this.svtActual = svtActual;
    }

    /**
     * Check whether a verification is needed. The Verification is dependent on the TEK and a property.
     */
    public boolean isVerificationNeeded() throws EsysException {
        LOG.log(Log.INFO, "Check whether verification of S1-status is needed");

        String tek = getTEK().toUpperCase();
        boolean doVerification = getVerificationProperty();

        LOG.log(Log.DEBUG, "TEK= " + tek);
        LOG.log(Log.DEBUG, "Property 'TalExecution.doS1Verification'= " + doVerification);

        // The checks run in a fixed order. Without a BAT/HAF unit the result is false whatever the
        // properties say. An enabled property then returns true, and only after that does the TEK
        // decide. For example, with the property false, a TEK of "f" becomes "F" after
        // upper-casing and yields false, while any other TEK throws C1031 carrying the TEK value.
        if (!SvtObjectUtils.containsBatHaf(svtActual)) {
            LOG.log(Log.INFO, "No BAT/HAF Ecu contained in svtActual");
            return false;
        } else if (doVerification) {
            LOG.log(Log.INFO, "Status of switch S1 will be verified");
            return true;
        } else if ("F".equals(tek)) {
            LOG.log(Log.INFO, "No verification of S1-status is needed");
            return false;
        } else {
            LOG.log(Log.INFO, "TEK=" + tek + " and doVerification==false not allowed!");
            throw new EsysException("C1031", new Object[]{tek});
        }
    }

    /**
     * Check the status of the HAF ecu for switch S1.
     *
     * @see #isVerificationNeeded()
     */
    public void startVerification() throws EsysException {
        LOG.log(Log.INFO, "Start verification of S1-status");
        GenericPsdzResult<BatHafSwitch1StatusCto> result = PsdzProgramming.getInstance().requestBatHafSwitch1Status(SvtLogic.getModelAsPsdz(svtActual));
        int status = result.getResultObject().getBatHafSwitch1Status();
        String hexStatus = HexUtils.convertToHexStringWithLeading0x(status);
        LOG.log(Log.INFO, "Status of switch S1: " + hexStatus);

        // Only 0 passes. Any non-zero status, e.g. 1, which is logged in its 0x form, throws C1032
        // carrying that hex string.
        if (status != 0) {
            LOG.log(Log.INFO, "Status of switch S1 is not closed!");
            throw new EsysException("C1032", new Object[]{hexStatus});
        }
        LOG.log(Log.INFO, "Switch S1 is closed. (status value=0x00)");
    }

    /**
     * Reads the TEK property.
     *
     * @return Testereinsatzkennung
     */
    protected String getTEK() {
        return PropertyManager.getProperty("Testereinsatzkennung");
    }

    /**
     * Reads the verification property, true by default.
     *
     * @return TalExecution.doS1Verification
     */
    protected boolean getVerificationProperty() {
        return PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.doS1Verification");
    }
}
