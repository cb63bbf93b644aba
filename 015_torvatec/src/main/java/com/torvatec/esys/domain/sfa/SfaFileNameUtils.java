package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;

import java.io.File;

/**
 * Names of the request and response files of the secure feature activation, in the folder "SFA" of
 * the data directory. Names carry a timestamp (yyyyMMdd_HHmmss).
 */
public final class SfaFileNameUtils
{
    private SfaFileNameUtils()
    {
    }

    public static File getDefaultSfaPath()
    {
        File path = new File(PropertyManager.getProperty("Path.Home"), "SFA"); //$NON-NLS-1$ //$NON-NLS-2$
        EsysFileUtils.makeDirsIfNotExist(path);
        return path;
    }

    private static File getJsonFile(String name)
    {
        return new File(getDefaultSfaPath(), name + "_" + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + ".json"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * @return e.g. "RequestSecureTokens_Field_&lt;vin&gt;_&lt;timestamp&gt;.json"
     */
    public static File getJsonDirectRequestOfflineFilename(String vin, EcuMode ecuMode)
    {
        return getJsonFile("RequestSecureTokens_" + ecuMode.toShortString() + "_" + vin); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @return e.g. "RequestSecureTokens_&lt;name&gt;_&lt;timestamp&gt;.json"
     */
    public static File getJsonRequestOfflineFilename(String name)
    {
        return getJsonFile("RequestSecureTokens_" + name); //$NON-NLS-1$
    }

    /**
     * @return e.g. "ResponseSecureTokensEcuMode_&lt;name&gt;_&lt;timestamp&gt;.json"
     */
    public static File getJsonResponseFilenameEcuMode(String name)
    {
        return getJsonFile("ResponseSecureTokensEcuMode_" + name); //$NON-NLS-1$
    }
}
