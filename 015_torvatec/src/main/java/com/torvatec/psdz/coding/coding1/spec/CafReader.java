/*
 * Contract for loading a CafInternal from a software ID, an SGBM data string and a coding type,
 * with a second lookup, getCafForTal, that takes the same arguments.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding1.bf.CafFileReader;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * CafFileReader is named as the implementor, in default scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafFileReader.class)
public interface CafReader {

    CafInternal getCaf(SGBMID pSwId, String pSgbmDat, CodingType pCodingType);

    CafInternal getCafForTal(SGBMID pSwId, String pSgbmDat, CodingType pCodingType);
}
