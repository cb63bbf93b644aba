/*
 * Declares the registry-bound contract for getting a CafInternal from a CAF's SGBMID and a
 * serial-number string, with CafFileReader as the implementor in DEFAULT scope.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding1.bf.CafFileReader;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafFileReader.class)
public interface CafReader {
	public CafInternal getCaf(SGBMID cafId, String vecCompSerNumber);
}
