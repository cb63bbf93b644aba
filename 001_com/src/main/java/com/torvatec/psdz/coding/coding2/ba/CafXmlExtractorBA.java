/*
 * Declares readers that pull single values out of a parsed CAF DOM document: the CAF identifier as
 * bytes, the sweHeader numbers, the OBD CRC default, the FP version for a main series, and the
 * start and end byte lists. The registry holds one shared CafXmlExtractorBAImpl in SINGLETON
 * scope.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding2.ba.impl.CafXmlExtractorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CafXmlExtractorBAImpl.class)
public interface CafXmlExtractorBA {
	byte[] readCafId(Document pCaf);

	int readCodingArea(Document pCaf);

	int readSignatureLength(Document pCaf);

	int readDefValue(Document pCaf);

	String readObdCrc32Default(Document pCaf);

	SGBMID readMinFa2FpVersionRequiredFor(String pCodingMainSeries, Document pCaf);

	int[] readStartBytes(Document pCaf);

	int[] readEndBytes(Document pCaf);
}
