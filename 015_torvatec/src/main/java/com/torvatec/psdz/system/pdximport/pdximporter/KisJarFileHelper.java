/*
 * Checks the version of a KIS jar entry against the copy in the extLibs folder under the root. It
 * then runs a signature check on that unversioned copy using the root's security folder; runtime
 * failures of that check are only logged.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class KisJarFileHelper
{

    private final static Logger LOGGER = LoggerFactory.create();

    private final SadBCI mSadBCI;

    private final File mRoot;



    KisJarFileHelper(final @Nonnull File pRoot)
    {
        Precondition.notNull(pRoot, "pRoot");
        mRoot = pRoot;
        // Looked up once from the registry and reused on every verifyKis call.
        mSadBCI = Registry.getInstance().get(SadBCI.class);
    }


    public boolean verifyKis(final Container.Entry pEntry)
    {
        final File tempSec = new File(mRoot, FileNamesAndPathsForImport.SECURITY);

        boolean versionCheck = false;
        final String path = Files.SEPARATOR_CHAR + "extLibs";
        final String nonVersionedFileName = TriVersion.getNonVersionPrefix(pEntry.getName());
        File kisAL = new File(mRoot, path);

        // Verification reads the file named without its version, not the versioned entry name.
        File kisZipFile = new File(kisAL, nonVersionedFileName);

        // The caller's result comes only from this version check; a verification that throws below
        // only leaves a warning in the log.
        versionCheck = PDXImport.doStandardVersionCheck(pEntry, mRoot, Files.SEPARATOR_CHAR + "extLibs");

        try
        {
            LOGGER.info("Starting KIS-Jar verification");
            mSadBCI.initKisSecurity(tempSec, tempSec);
            mSadBCI.verifyKIS(kisZipFile);
            LOGGER.info("Finished KIS-Jar verification");
        }
        catch (RuntimeException e)
        {
            LOGGER.warn("There was an error during KIS.jar verification", e);
        }

        return versionCheck;

    }

}
