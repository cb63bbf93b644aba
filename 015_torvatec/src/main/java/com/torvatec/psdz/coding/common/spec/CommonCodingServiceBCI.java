package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.bf.CommonCodingServiceBF;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.data.IdenticalVersionOfCafdResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;

import org.w3c.dom.Document;

/**
 * common business case interface for all common coding bfs. Contains methods
 * that are widely used by coding.
 * 
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CommonCodingServiceBF.class)
public interface CommonCodingServiceBCI {

	/**
	 * returns the CAF version out of the given document.
	 * 
	 * @param pCafd {@code Document} containing the CAF.
	 * @return the CAF version.
	 */
	String readCafVersion(final Document pCafd);

	/**
	 * Returns the CAF of the given SGBMID as a decrypted document.
	 */
	Document getDecryptedCaf(SGBMID pSGBMID);

	/**
	 * Derives the coding version from an FDL.
	 */
	CodingVersion getCodingVersionOf(FDL pFdl);

	/**
	 * Derives the coding version of the CAFD identified by the given SGBMID.
	 */
	CodingVersion getCodingVersionOfCaf(SGBMID pCafd);

	/**
	 * Checks whether the given CAFDs have identical coding versions.
	 * 
	 * @param pCafdSgbds the CAFDs used by the ECUs
	 * @return {@code IdenticalVersionOfCafdResult} Holds information about the
	 *         equality of the coding versions
	 */
	IdenticalVersionOfCafdResult isIdenticalVersionOfCafd(final List<SGBMID> pCafdSgbds);

	/**
	 * Returns {@code true} if the given SGBD list includes the Default CAFD.
	 * 
	 * @param pSgbdList the SGBMIDs to check
	 * @return {@code true} if the default CAFD is contained
	 */
	boolean containsDefaultCafd(final List<SGBMID> pSgbdList);

	/**
	 * Calculates the coding date in BCD.
	 * 
	 * @return coding date in BCD
	 */
	int[] calculateCodingDateInBCD();

	/**
	 * Calculates the tester number.
	 * 
	 * @param nIdx           - tester id index
	 * @param pCodingDateBCD - coding date
	 * @param pTesterNoBCD   - tester number
	 * 
	 * @return tester number
	 */
	int[] calculateTesterNumber(final int nIdx, final int[] pCodingDateBCD, int[] pTesterNoBCD);

	/**
	 * Returns the tester number as byte array.
	 * 
	 * @return tester number
	 */
	int[] testerNumberAsByteArray();
}
