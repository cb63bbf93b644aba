package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;

import java.io.File;

/**
 * Names of the KDS files in the folder "KDS" of the data directory:
 * KDS_&lt;kind&gt;_&lt;vin&gt;_&lt;kds id&gt;_&lt;yyyyMMdd_HHmmss&gt;.&lt;ext&gt;; the KDS id is read back from
 * the fourth part of a request or response file name.
 */
public final class KdsUtils {

    private KdsUtils() {
    }

    private static File getFile(String kind, String vin, String kdsId, String extension) {
        File path = new File(PropertyManager.getProperty("Path.Home"), "KDS"); //$NON-NLS-1$ //$NON-NLS-2$
        EsysFileUtils.makeDirsIfNotExist(path);
        return new File(path, "KDS_" + kind + "_" + vin + "_" + kdsId + "_" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + extension); //$NON-NLS-1$
    }

    public static File getCsvFilename(String vin) {
        return getFile("Export", vin, "ALL", ".csv"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public static File getJsonRequestFilename(String vin, String kdsId) {
        return getFile("Request", vin, kdsId, ".json"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static File getJsonResponseFilename(String vin, String kdsId) {
        return getFile("Response", vin, kdsId, ".json"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The KDS id (hex) of a request or response file name; C730 when the name carries none.
     */
    public static String getKdsIdFromFileName(File file, IProgress monitor) throws EsysException {
        String[] parts = file.getName().split("_"); //$NON-NLS-1$
        if (parts.length < 4 || !parts[0].equals("KDS") || !parts[3].matches("(0x)?[0-9A-Fa-f]{1,4}")) { //$NON-NLS-1$ //$NON-NLS-2$
            monitor.beginTask("C730", new Object[] { file.getName(), "KDS_<kind>_<vin>_<kds id>_<time>.json" }); //$NON-NLS-1$ //$NON-NLS-2$
            throw new EsysException("C730", file.getName(), "KDS_<kind>_<vin>_<kds id>_<time>.json"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return parts[3].startsWith("0x") ? parts[3].substring(2) : parts[3]; //$NON-NLS-1$
    }
}
