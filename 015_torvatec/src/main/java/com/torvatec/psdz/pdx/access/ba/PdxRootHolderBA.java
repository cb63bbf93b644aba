package com.torvatec.psdz.pdx.access.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.data.PdxRoot;
import com.torvatec.psdz.pdx.access.file.SweDirectory;

/**
 * Holds the data root that the configuration set.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxRootHolderBAImpl.class)
public interface PdxRootHolderBA {
    /**
     * Throws when no root is set.
     */
    PdxRoot getPdxRoot();

    SweDirectory getSweDir();
}
