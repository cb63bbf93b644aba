/*
 * Pairs one bootloader SGBMID with its CAFD SGBMIDs; the constructor keeps the array reference and
 * getCafds returns that same array, so changes through either are shared.
 */
package com.torvatec.psdz.kis.adapter.data;

import com.torvatec.psdz.api.data.SGBMID;

import javax.annotation.Nonnull;

public class CafdBootloaderMapping {

    private final SGBMID bootloader;
    private final SGBMID[] cafds;

    public CafdBootloaderMapping(@Nonnull SGBMID bootloader, @Nonnull SGBMID[] cafds) {
        this.bootloader = bootloader;
        this.cafds = cafds;
    }

    public SGBMID getBootloader() {
        return bootloader;
    }

    public SGBMID[] getCafds() {
        return cafds;
    }

}
