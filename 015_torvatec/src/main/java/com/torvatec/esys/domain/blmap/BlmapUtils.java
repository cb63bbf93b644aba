package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Where the bootloader map (blmap.xml) of the PSdZ data lies: psdzdata/mapping below the PSdZ root.
 */
public final class BlmapUtils {

    private static final Logger LOGGER = Logger.getLogger(BlmapUtils.class);

    private BlmapUtils() {
    }

    /**
     * The blmap file of the PSdZ data; it need not exist (readers treat a missing one as empty).
     */
    public static File getBlmapFile() {
        try {
            return new File(new File(PsdzConfiguration.getInstance().getRoot(), "psdzdata/mapping"), "blmap.xml"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (EsysException e) {
            LOGGER.warn("PSdZ root not available: " + e.getMessage());
            return new File("psdzdata/mapping/blmap.xml"); //$NON-NLS-1$
        }
    }
}
