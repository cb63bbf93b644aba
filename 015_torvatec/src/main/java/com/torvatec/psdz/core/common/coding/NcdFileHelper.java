/*
 * Builds an NCD file path: the canonical directory, then the VIN as a subfolder, then a name made
 * of the lowercased bootloader SGBM id followed by the SGBM id's "caf" file name minus its first
 * four characters, ending in ".ncd".
 */
package com.torvatec.psdz.core.common.coding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;

public class NcdFileHelper {

    public static String buildNCDPath(File directory, VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId) {
        String extension = "caf";
        StringBuilder path = new StringBuilder();
        try {
            path.append(directory.getCanonicalPath());
        } catch (IOException e) {
            // A canonicalization failure becomes a PSdZResourceException with the I/O error code.
            throw new PSdZResourceException(PSdZErrorCodes.I_O_ERROR);
        }
        path.append(File.separator);
        path.append(vin);
        path.append(File.separator);
        path.append(bootloaderSgbmId.getID().toLowerCase());
        // Keeps only what follows the first four characters of the file name.
        path.append(sgbmId.toFileName(extension).substring(4));
        path.append(".ncd");
        return path.toString();
    }
}
