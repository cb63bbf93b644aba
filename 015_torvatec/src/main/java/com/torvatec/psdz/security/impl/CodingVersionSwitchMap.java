/*
 * Builds a lookup table from each CodingVersion constant's ordinal to a fixed case number from 1
 * to 3; any ordinal not assigned here stays 0.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.data.CodingVersion;

class CodingVersionSwitchMap {
    /**
     * Sized from the enum's constant count at run time, so slots for extra constants stay 0.
     */
    static final int[] $SwitchMap$com$bmw$psdz$security$api$data$CodingVersion = new int[CodingVersion.values().length];

    static {
        // Constants missing from the runtime enum are skipped
        try {
            $SwitchMap$com$bmw$psdz$security$api$data$CodingVersion[CodingVersion.CODINGVERSION1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bmw$psdz$security$api$data$CodingVersion[CodingVersion.CODINGVERSION2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bmw$psdz$security$api$data$CodingVersion[CodingVersion.CODINGVERSION3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
