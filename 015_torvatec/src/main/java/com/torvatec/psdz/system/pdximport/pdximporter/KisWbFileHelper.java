/*
 * Installs a KIS knowledge-base zip entry into one folder per main series of the container, below
 * the KIS root. For each main series, a version check against the matching KISWB2 folder decides
 * whether anything happens there. A second, KIS-specific version check then gates security setup,
 * unpacking and signature verification through the registry's SadBCI. If any step of that path
 * throws, unpackWB extracts the zip itself and a warning event about an invalid signature is
 * fired. unpackWB keeps the previous folder as a backup in a sibling wbtemp folder until its
 * extraction has either succeeded or been rolled back.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

class KisWbFileHelper
{

    private final static Logger S_LOGGER = LoggerFactory.create();

    /**
     * Supplies the main series that handleKisWB loops over.
     */
    private final Container mContainer;

    /**
     * Root whose security folder is passed to initKisSecurity.
     */
    private final File mPSdZRoot;

    /**
     * Parent of the per-main-series folders; its own parent holds the KISWB2 tree used by both
     * version checks.
     */
    private final File mKisRoot;

    KisWbFileHelper(final @Nonnull Container pContainer, final @Nonnull File pKisRoot, final @Nonnull File pRoot)
    {
        Precondition.notNull(pContainer, "pContainer");
        Precondition.notNull(pRoot, "pRoot");
        mContainer = pContainer;
        mPSdZRoot = pRoot;
        mKisRoot = pKisRoot;
    }


    /**
     * Each main series is handled in turn, so an entry may be extracted several times, once into
     * each main-series folder; main series whose version check fails are left untouched.
     */
    void handleKisWB(final @Nonnull Container.Entry pEntry)
    {
        final String entryName = pEntry.getName();
        final String fullEntryName = pEntry.getFileName();
        for (final Baureihenverbund mainseries : mContainer.getMainSeries())
        {
            // The separators on both sides give a folder such as <kisRoot>/<ms>/, and the same
            // relative path is appended to KISWB2 for the version checks.
            final String path = Files.SEPARATOR_CHAR + mainseries + Files.SEPARATOR_CHAR;
            final File kisWB = new File(mKisRoot, path);

            // The version part is stripped first, and then any directory part is dropped, so the
            // check compares only the bare file name.
            String nonVersionedFileName = TriVersion.getNonVersionPrefix(entryName);
            nonVersionedFileName = new File(nonVersionedFileName).getName();
            if (PDXImport.doVersionCheck(
                    new File(mKisRoot.getParentFile(), FileNamesAndPathsForImport.KISWB2 + path),
                    nonVersionedFileName,
                    new TriVersion(fullEntryName)))
            {
                try
                {
                    // create folder structure for KIS WB extracting
                    if (!kisWB.mkdirs())
                    {
                        // mkdirs also returns false when the folder already exists, so a false
                        // result is only logged and processing continues.
                        S_LOGGER.debug("Failed to create directories for Kis WB " + kisWB.toString());
                    }

                    final SadBCI mSadCbi = Registry.getInstance().get(SadBCI.class);
                    // only copy new signed version
                    if (PDXImport.doKISVersionCheck(pEntry, mKisRoot.getParentFile(), FileNamesAndPathsForImport.KISWB2 + path))
                    {
                        // Try to verify KisWb
                        final File tempSec = new File(mPSdZRoot, FileNamesAndPathsForImport.SECURITY);
                        // Security is initialised from the root's security folder, passed for both
                        // arguments, before each unpack.
                        S_LOGGER.log(LogLevel.SEC_TIMING, "init started");
                        mSadCbi.initKisSecurity(tempSec, tempSec);
                        S_LOGGER.log(LogLevel.SEC_TIMING, "init finished");
                        final File kisZipFile = new File(kisWB, entryName);
                        S_LOGGER.log(LogLevel.SEC_TIMING, "unpackKIS started");
                        // The zip is read from inside the same main-series folder it is unpacked
                        // into.
                        final boolean isVerified = mSadCbi.unpackAndVerifyKIS(kisZipFile, kisWB);
                        S_LOGGER.log(LogLevel.SEC_TIMING, "unpackKIS finished");

                        if (isVerified)
                        {
                            // Reset kiswb zip file to an empty file
                            if (kisZipFile.exists())
                            {
                                // Emptying the file instead of deleting it keeps a file with the
                                // entry name in the folder but drops its content. When
                                // verification returns false, nothing else happens for this main
                                // series and no event is fired.
                                Files.write(new byte[] {}, kisZipFile);
                            }
                        }
                    }
                }
                catch (final Exception e)
                {
                    // Any exception from setup, unpacking or verification falls back to plain
                    // extraction. Because the event is fired in finally, the warning is sent even
                    // when unpackWB throws; that PSdZStateException then leaves handleKisWB and
                    // skips the remaining main series.
                    try
                    {
                        unpackWB(new File(kisWB, entryName), kisWB);
                    }
                    finally
                    {
                        final EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
                        em.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.KISWB_SIGNATURE_IS_INVALID, em.getCurrentEventID(),
                                new ExecutionContext(ContextCategory.KIS), new Object[] {}));
                    }
                }
            }
        }
    }


    /**
     * Replaces the contents of pTargetFolder with the file entries of pSource. The old folder is
     * first renamed to wbtemp beside it and acts as a backup. On an IOException during extraction,
     * the half-filled target is deleted and the backup is renamed back; on success, the backup is
     * deleted in finally. Since wbtemp sits in the target's parent, all main series under one KIS
     * root share the same wbtemp, one after another.
     */
    private void unpackWB(final File pSource, final File pTargetFolder)
    {

        S_LOGGER.debug(MessageFormat.format("Start unpackWB with pSource [{0}] and pTargetFolder [{1}]", pSource.getAbsoluteFile(),
                pTargetFolder.getAbsoluteFile()));

        // For a target <kisRoot>/<ms>, this is <kisRoot>/wbtemp, and the next folder is
        // <kisRoot>/wbtemp/unziptemp.
        final File wbTempFolder = new File(pTargetFolder.getParentFile().getAbsolutePath() + Files.SEPARATOR_CHAR + "wbtemp");

        S_LOGGER.debug(MessageFormat.format("wbTempFolder is [{0}]", wbTempFolder.getAbsoluteFile()));

        final File wbTempUnziped = new File(pTargetFolder.getParentFile().getAbsolutePath() + Files.SEPARATOR_CHAR + "wbtemp"
                + Files.SEPARATOR_CHAR + "unziptemp");


        S_LOGGER.debug(MessageFormat.format("wbTempUnziped is [{0}]", wbTempUnziped.getAbsoluteFile()));

        if (wbTempFolder.exists())
        {
            S_LOGGER.debug(MessageFormat.format("wbTempFolder [{0}] already exists -> delete it.", wbTempFolder.getAbsoluteFile()));
            // A backup left over from an earlier run is removed so that the rename below can use
            // the name.
            Files.delete(wbTempFolder);
        }

        if (pTargetFolder.exists())
        {
            // If the rename fails, the old folder stays as it is, nothing is extracted and the
            // exception reports that exclusive access to the files could not be obtained.
            if (!pTargetFolder.renameTo(wbTempFolder))
            {
                S_LOGGER.error(MessageFormat.format("Renaming of [{0}] to [{1}] returned false.", pTargetFolder.getAbsoluteFile(),
                        wbTempFolder.getAbsoluteFile()));

                throw new PSdZStateException(
                        PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__COULD_NOT_GET_EXCLUSIVE_ACCESS_TO_WB_FILES_IN__,
                        new Object[] { pSource.getName(), pTargetFolder.getAbsolutePath() });
            }
            else
            {
                S_LOGGER.error(MessageFormat.format("Renaming of [{0}] to [{1}] succeeded.", pTargetFolder.getAbsoluteFile(),
                        wbTempFolder.getAbsoluteFile()));
            }
        }
        else
        {
            S_LOGGER.debug(MessageFormat.format("pTargetFolder [{0}] doesn't exist. Didn't try to rename.", pTargetFolder.getAbsoluteFile()));
        }


        // recreate folder in which the WB should be unziped
        if (!pTargetFolder.mkdirs())
        {
            // After a successful rename the target no longer exists, so this call recreates it; a
            // false result is only logged.
            S_LOGGER.debug("Failed to create directories for target folder " + pTargetFolder.toString());
            S_LOGGER.debug("The absolut pathname is " + pTargetFolder.getAbsolutePath());
        }

        // create a temporary folder in which an empty WB Zip file is saved with the same name as the zip file
        // for this version
        if (!wbTempUnziped.mkdirs())
        {
            // unziptemp is created inside the backup folder, or together with wbtemp itself when
            // there was no target to rename.
            S_LOGGER.debug("Failed to create temporary directories for unzipped WB " + wbTempUnziped.toString());
            S_LOGGER.debug("The absolut pathname is " + wbTempUnziped.getAbsolutePath());
        }

        // unzip the WB zip file into the target folder
        File zipFile = null;
        ZipFile zf = null;
        try
        {
            // When the zip lies directly in the target folder, as it does when called from
            // handleKisWB, the rename has moved it into wbtemp, so it is opened from there.
            if (pSource.getParentFile().equals(pTargetFolder))
            {
                zipFile = new File(wbTempFolder, pSource.getName());
            }
            else
            {
                zipFile = pSource;
            }

            zf = new ZipFile(zipFile);
            Enumeration<?> e = zf.entries();
            while (e.hasMoreElements())

            {
                final ZipEntry ze = (ZipEntry) e.nextElement();
                // Directory entries are skipped, and each file entry is written under the target
                // by its full entry name, using the entry's stored time.
                if (!ze.isDirectory())
                {
                    ZipFileHelper.unzip(ze, zf, pTargetFolder, ze.getName(), ze.getTime());
                }
            }

            // The real zip lies in the backup and is deleted with it, so an empty file with the
            // zip's name is made in unziptemp and copied into the target.
            final File emptyWBVersionZip =
                    new File(wbTempUnziped.getAbsolutePath() + Files.SEPARATOR_CHAR + zipFile.getName());

            // create an empty file with the name of the zip file
            if (!emptyWBVersionZip.createNewFile())
            {
                S_LOGGER.debug("Failed to create empty Zip file for WB " + emptyWBVersionZip.toString());
                S_LOGGER.debug("The absolut pathname is " + emptyWBVersionZip.getAbsolutePath());
            }

            // copy the empty zip file into the target folder
            Files.copyFile(emptyWBVersionZip, new File(pTargetFolder, emptyWBVersionZip.getName()));
        }
        catch (final IOException e)
        {
            // Rolls back: the partial extraction is removed and the backup, if there is one, takes
            // the target's name again.
            Files.delete(pTargetFolder);
            if (wbTempFolder.exists())
            {
                if (!wbTempFolder.renameTo(pTargetFolder))
                {
                    S_LOGGER.debug("Failed to rename WB temporary folder " + wbTempFolder.toString() + " to target folder "
                            + pTargetFolder.toString());
                }
            }

            throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__, e, new Object[] { pSource.getName() });

        }
        finally
        {
            // zf stays null when opening the zip failed, leaving nothing to close.
            if (zf != null)
            {
                try
                {
                    zf.close();
                }
                catch (final IOException e)
                {
                    // could not close zip file
                    final EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
                    em.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.COULD_NOT_CLOSE_ZIP_FILE__, em.getCurrentEventID(),
                            new ExecutionContext(ContextCategory.KIS), new Object[] { zipFile != null ? zipFile.getName() : "unknown file" }));
                }
            }
            // Runs on both success and failure. After a successful restore, wbtemp no longer
            // exists; otherwise this removes the backup along with the original zip and unziptemp.
            Files.delete(wbTempFolder);
        }
    }

}
