package com.torvatec.psdz.pdx.access.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.ba.PdxRootHolderBAImpl;
import com.torvatec.psdz.pdx.access.data.PdxRoot;

/**
 * Sets and clears the data root.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxRootHolderBAImpl.class)
public interface PdxAccessManagerBCI {
    void setPdxRoot(PdxRoot pPdxRoot);

    void unsetPdxRoot();
}
