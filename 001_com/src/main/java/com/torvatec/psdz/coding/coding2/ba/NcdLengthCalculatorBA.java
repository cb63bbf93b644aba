/*
 * Declares two ways to compute an NCD length, one from a CAF DOM document and one from an NCD
 * object, both backed by the singleton NcdLengthCalculatorBAImpl.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.impl.NcdLengthCalculatorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdLengthCalculatorBAImpl.class)
public interface NcdLengthCalculatorBA {
	public int calculateNcdLength(Document pCaf);

	int calculateNcdLength(NCD pNcd);
}
