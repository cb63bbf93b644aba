/*
 * Lifecycle contract for KIS, bound to KisManagerBF as one shared instance: start with a work
 * directory and a CAVS flag, shut down, query availability and versions, and register a
 * classloader built from an AL file.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.data.KisALFile;
import com.torvatec.psdz.kis.adapter.facade.KisManagerBF;

import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisManagerBF.class)
public interface KisManagerBCI {
    /**
     * PSdZStateException is the only checked exception this contract declares.
     */
    void start(File workdirectory, boolean useKisCavs) throws PSdZStateException;

    void shutdown();

    Version getKisAlVersion();

    KISVersion getVersion();

    boolean isAvailable();

    void buildAndRegisterKisClassloader(KisALFile alFile);
}
