/*
 * Contract that creates a CafReader for a given FDL and coding type; the annotation names
 * CafReaderFactoryImpl as the implementor in default scope.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.coding.coding1.bf.CafReaderFactoryImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafReaderFactoryImpl.class)
public interface CafReaderFactoryBCI {

    CafReader createCafReader(FDL pFunctionDatabaseLanguage, CodingType pCodingType);
}
