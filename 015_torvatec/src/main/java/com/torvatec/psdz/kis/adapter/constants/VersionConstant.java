package com.torvatec.psdz.kis.adapter.constants;

import com.torvatec.psdz.common.base.Version;

/**
 * Versions the KIS adapter depends on.
 */
public final class VersionConstant {
    /**
     * The oldest KIS evaluation logic (AL) the adapter works with.
     */
    public static final Version MIN_KIS_AL_VERSION = new Version(4, 11, 1);

    private VersionConstant() {
    }
}
