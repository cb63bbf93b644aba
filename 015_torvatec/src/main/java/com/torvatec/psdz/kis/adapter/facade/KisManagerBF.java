package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.kis.v4.export.ErgebnisAbfrageInstallationsinformation;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.kis.adapter.behaviour.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.data.KisALFile;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.management.KISUtil;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;

import java.io.File;

/**
 * Start, shutdown and availability of KIS. Each call runs with the KIS class loader on the thread.
 */
public class KisManagerBF implements KisManagerBCI {

    private final AdjustClassloaderBA mAdjustClassloaderBA;

    public KisManagerBF(AdjustClassloaderBA pAdjustClassloaderBA) {
        mAdjustClassloaderBA = pAdjustClassloaderBA;
    }

    /**
     * Starts KIS on the knowledge base folder. A failed start throws only when useKisCavs is set, that is when
     * a knowledge base is there.
     */
    @Override
    public void start(File workdirectory, boolean useKisCavs) throws PSdZStateException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            mAdjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            KISUtil.start(workdirectory, useKisCavs);
        } finally {
            Thread.currentThread().setContextClassLoader(cl);
        }
    }

    @Override
    public void shutdown() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            mAdjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            KISUtil.stop();
        } finally {
            Thread.currentThread().setContextClassLoader(cl);
        }
    }

    @Override
    public Version getKisAlVersion() {
        ErgebnisAbfrageInstallationsinformation ii = Registry.getInstance().get(KisAuswertelogikESI.class)
                .getInstallationsinformation();
        return new Version(ii.getALHauptVersion(), ii.getALUnterVersion(), ii.getALPatchVersion());
    }

    @Override
    public KISVersion getVersion() {
        return KISUtil.getVersion();
    }

    @Override
    public boolean isAvailable() {
        return KISUtil.isAvailable();
    }

    @Override
    public void buildAndRegisterKisClassloader(KisALFile alFile) {
        if (alFile.isAvailable()) {
            mAdjustClassloaderBA.buildAndRegisterKisClassloader(alFile);
        }
    }
}
