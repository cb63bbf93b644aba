/*
 * Package-private holder of a base variant's name and bootloader ID, defaulting to "UNKNOWN" and
 * null.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SGBMID;

class BaseVariant {
    SGBMID mBootloaderID = null;
    String mName = "UNKNOWN";

    BaseVariant() {
    }

    public SGBMID getBootloaderID() {
        return this.mBootloaderID;
    }

    public String getName() {
        return this.mName;
    }
}
