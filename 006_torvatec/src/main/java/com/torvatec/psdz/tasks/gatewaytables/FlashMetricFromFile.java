/*
 * Sizes the flash data for an SGBMID as the byte length of its "bin" file, found through the
 * configuration from the registry, and gives 0 when no file is found.
 */
package com.torvatec.psdz.tasks.gatewaytables;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;

public class FlashMetricFromFile {
    private final ConfigurationBCI mConfig = Registry.getInstance()
            .get(ConfigurationBCI.class);

    FlashMetricFromFile() {
    }

    public long get(SGBMID pFor) {
        long flashMetric = 0;
        File flashFile = this.mConfig.getFile(pFor, "bin");
        if (flashFile != null) {
            flashMetric = flashFile.length();
        }
        return flashMetric;
    }
}
