package com.torvatec.esys.domain.cert.keypack;

import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;

import java.io.File;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Saves the SecOC key packs calculated by the backend into one target file, one line per ECU:
 * "&lt;ECU&gt;;&lt;serialized key pack&gt;".
 */
public class KeyPackHandler
{
    private static final Logger LOGGER = Logger.getLogger(KeyPackHandler.class);

    private final File targetFile;

    private final IProgress monitor;

    public KeyPackHandler(File targetFile, IProgress monitor)
    {
        this.targetFile = targetFile;
        this.monitor = monitor;
    }

    /**
     * @return false if there is no key pack or the file could not be written
     */
    public boolean extractKeyPackAndSaveKeys(Set<SecurityCalculatedObjectCto> keyPacks)
    {
        if ((keyPacks == null) || keyPacks.isEmpty())
        {
            monitor.beginTask("No key packs received"); //$NON-NLS-1$
            return false;
        }
        StringBuilder content = new StringBuilder();
        for (SecurityCalculatedObjectCto keyPack : keyPacks)
        {
            content.append(keyPack.getMemoryObject().getEcu()).append(';').append(keyPack.getMemoryObject().getSerializedCertificate())
                    .append('\n');
        }
        try
        {
            EsysFileUtils.saveFileEncodingUTF8(targetFile, content.toString());
            monitor.beginTask("Key packs saved: " + targetFile.getAbsolutePath()); //$NON-NLS-1$
            return true;
        }
        catch (Exception ex)
        {
            LOGGER.error("Saving key packs failed", ex); //$NON-NLS-1$
            return false;
        }
    }
}
