/*
 * Contract that builds an FDL from a software ID and an NCD, with FDLFactoryImpl named as the
 * implementor in default scope.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.bf.FDLFactoryImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = FDLFactoryImpl.class)
public interface FDLFactory {

    FDL createFdl(SGBMID pSwId, NCD pNcd);
}
