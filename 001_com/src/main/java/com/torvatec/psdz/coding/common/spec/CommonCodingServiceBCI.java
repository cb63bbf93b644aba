package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.bf.CommonCodingServiceBF;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

/**
 * Business Component Interface: CommonCodingService
 * 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CommonCodingServiceBF.class)
public interface CommonCodingServiceBCI {

	/**
	 * Read the CAF-version from the given CAF-XMLDocument.
	 * 
	 * @param pCaf the CAF to get the version for.
	 * @return the version for the given CAF.
	 */
	public String readCafVersion(Document pCaf);

	/**
	 * Returns the CAF named by the given SGBMID as a DOM document, the form readCafVersion takes.
	 */
	public Document getDecryptedCaf(SGBMID pCaf);

	public CodingVersion getCodingVersionOf(FDL pFdl);

	/**
	 * Same result type as getCodingVersionOf, but keyed by the SGBMID of a CAF rather than by an
	 * FDL.
	 */
	public CodingVersion getCodingVersionOfCaf(SGBMID pVciCafData);

}
