package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.io.File;

/**
 * Names of the files of the certificate management, in the folder "CERT" of the data directory.
 * Names carry a timestamp (yyyyMMdd_HHmmss).
 */
public final class CertFileNameUtils
{
    private CertFileNameUtils()
    {
    }

    /**
     * @return the folder "CERT" of the data directory, created if missing
     */
    public static File getDefaultFilePath()
    {
        File path = new File(PropertyManager.getProperty("Path.Home"), "CERT"); //$NON-NLS-1$ //$NON-NLS-2$
        EsysFileUtils.makeDirsIfNotExist(path);
        return path;
    }

    private static File getFile(String name, String suffix)
    {
        return new File(getDefaultFilePath(), name + "_" + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + suffix); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static File getJsonFilename(String name)
    {
        return getFile(name, ".json"); //$NON-NLS-1$
    }

    public static File getXmlFilename(String name)
    {
        return getFile(name, ".xml"); //$NON-NLS-1$
    }

    public static File getFileNameSerializedCertMemObj()
    {
        return getXmlFilename("ReadSecurityMemoryObjectResult"); //$NON-NLS-1$
    }

    public static File getFileNameSecOcKeyPack()
    {
        return getXmlFilename("SecOCKeyPack"); //$NON-NLS-1$
    }

    /**
     * @return e.g. "&lt;savePath&gt;/CERTIFICATE_fromVehicle_BV_0x10_&lt;timestamp&gt;.xml"; without a save path the
     *         default folder
     */
    public static File getFilenameByType(SecurityMemoryObjectTypeEto type, String baseVariant, String diagAddress, String text,
            String suffix, File savePath)
    {
        File dir = (savePath != null) ? savePath : getDefaultFilePath();
        return new File(dir, type + "_" + text + "_" + baseVariant + "_" + diagAddress + "_" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + suffix); //$NON-NLS-1$
    }
}
