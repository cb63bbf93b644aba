package com.torvatec.psdz.kis.adapter.bf;

import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.data.KisALFile;

import java.io.File;

/**
 * The rule library's life cycle in its older form, handled by the engine's rule library manager
 * ({@link com.torvatec.psdz.kis.adapter.spec.KisManagerBCI}); stopping stops the library.
 */
public class KisManagerBF implements KisManagerBCI {

    private final com.torvatec.psdz.kis.adapter.spec.KisManagerBCI mKisManager;

    public KisManagerBF(com.torvatec.psdz.kis.adapter.spec.KisManagerBCI pKisManager) {
        mKisManager = pKisManager;
    }

    @Override
    public boolean isAvailable() {
        return mKisManager.isAvailable();
    }

    @Override
    public KISVersion getVersion() {
        return mKisManager.getVersion();
    }

    @Override
    public Version getKisAlVersion() {
        return mKisManager.getKisAlVersion();
    }

    @Override
    public void start(File pExtLibDir, boolean pTrace) {
        mKisManager.start(pExtLibDir, pTrace);
    }

    @Override
    public void stop() {
        mKisManager.shutdown();
    }

    @Override
    public void buildAndRegisterKisClassloader(KisALFile pKisALFile) {
        mKisManager.buildAndRegisterKisClassloader(pKisALFile);
    }

    @Override
    public void shutdown() {
        mKisManager.shutdown();
    }
}
