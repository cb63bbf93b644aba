package com.torvatec.psdz.api.data.tal;

/**
 * Download status of an HDD update.
 */
public enum HDDDownloadStatus {
    DLSTA,
    DLIP,
    DLFIN,
    UNKNOWN;

    public String getName() {
        return name();
    }

    /**
     * @return the status of the given name, UNKNOWN for anything else
     */
    public static HDDDownloadStatus parse(final String pName) {
        for (final HDDDownloadStatus status : values()) {
            if (status.name().equalsIgnoreCase(pName == null ? null : pName.trim())) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
