package com.torvatec.esys.domain.cps;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;

/**
 * Logic class to work with CPS data.
 */
public class CpsLogic {

    /**
     * Checks whether the given NCD contains a CPS.
     * Note that a NCD with a CPS of unsupported length is accepted here but will lead to an exception on CpsLogic.getCpsFromNcd()
     *
     * @param ncd
     *            on which the function checks for a CPS.
     * @return true when NCD Contains Cps, false otherwise.
     */
    public static boolean containsCps(NCD ncd) {
	int[] testSn = null;
	// the NCD may hold no CPS at all, so a null check is needed here.
	if (ncd.getCodingProofStamp() == testSn) {
	    return false;
	}

	// An empty stamp counts as no CPS, so getCpsFromNcd never parses a zero-length array into
	// CODING_UNKNOWN.
	if (ncd.getCodingProofStamp().length == 0) {
	    return false;
	}
	return true;
    }

    /**
     * @param ncd
     *            with CPS data
     * @return CpsData object for a valid CPS value.
     * @throws EsysException when NCD does not contain a CPS
     */
    public static final CpsData getCpsFromNcd(NCD ncd) throws EsysException {
	// Lengths other than 7, 18 or 32 pass containsCps but throw in CpsData.valueOf.
	if (!containsCps(ncd)) {
	    throw new EsysException("C159");
	}
	int[] cpsArray = ncd.getCodingProofStamp();

	return CpsData.valueOf(cpsArray);
    }

    /**
     * Will set a given CpsData object in an NCD.
     * 
     * @param ncd in which the CpsData should be set.
     * @param cps Data to set.
     * @throws EsysException
     */
    public static final void setCpsInNcd(NCD ncd, CpsData cps) throws EsysException {
	// Bytes are stored sign-extended, so 0x80-0xFF appear as negative ints. A CODING_UNKNOWN cps
	// throws before the NCD is touched.
	int[] cpsArray = CpsData.toIntArray(cps);
	ncd.setCodingProofStamp(cpsArray);
    }

    /**
     * Sets a VIN in the CPS bytes. The CPS will be updated with the FULL VIN (if the given
     * VIN had 17 characters) or its contents will be overwritten with the given
     * SHORT VIN value.<br/>
     * A CPS version 1 or 2 does not contain a full VIN.
     *
     * @param cps
     *            to which the VIN should be set
     * @param vin
     *            to set
     * @return CpsData with the short VIN set.<br/>
     *         Note that this function creates a deep copy of the input cpsValue.
     * @throws EsysException
     */
    public static final CpsData setVinToCPS(final CpsData cps,
	    final VIN vin) throws EsysException {
	// copy byteArray to not manipulate original one
	CpsData updatedCps = new CpsData(cps);

	// This runs on the copy, so the caller's cps keeps its old VIN.
	updatedCps.updateVin(vin);
	return updatedCps;
    }

    /**
     * @param cps
     *            to extract the short VIN of the CPS data object.
     * @return Short version of the VIN.
     */
    public static final VIN getShortVinFromCPS(final CpsData cps) {
	// This works for every version, since each one has a short VIN field.
	String vinString = cps.getShortVinAsString();
	VIN vin = new VIN(vinString);
	return vin;
    }

    /**
     * @param cps
     *            to extract the long VIN of the CPS data object.
     * @return Long part of the VIN. It is not allowed to call this function if the NCD coding version is set prior V3.0
     */
    public static final VIN getLongVinFromCPS(final CpsData cps) {
	// Throws IllegalStateException unless cps is CODING_3.
	String vinString = cps.getLongVinAsString();
	VIN vin = new VIN(vinString);
	return vin;
    }

    /**
     * Reads CPS from the given connected ECU.
     * 
     * @param ecu identifies the ECU.
     * @return CPS
     * @throws EsysException
     */
    public final CpsData readCps(final EcuIdentifier ecu) throws EsysException {
	// The ECU's answer must be 0, 7, 18 or 32 bytes long, or valueOf throws.
	byte[] cps = PsdzEcu.getInstance().requestCPS(ecu.createPsdzObject());
	return CpsData.valueOf(cps);
    }
    
    /**
     * Updates a given CPS with a given FA.
     * 
     * @param ncd with the current CPS.
     * @param fa with the target vehicle order.
     * @return NCD with the updated CPS.
     * @throws EsysException
     */
    public final NCD updateCpsWithFa(final NCD ncd, final FA fa) throws EsysException {
	return PsdzLogic.getInstance().updateCps(ncd, fa);
    }
}
