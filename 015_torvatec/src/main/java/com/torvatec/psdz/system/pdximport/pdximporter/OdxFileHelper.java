/*
 * Places ODX entries from a container into per-main-series project folders below an ODX root. A
 * file goes either into the one folder of the main series encoded at the start of its name, or
 * into the folders of every main series given. Both ways mark ODX data as present on the owning
 * PDXImport and return the result of PDXImport.doMultiplePathUnzip.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

class OdxFileHelper
{

    private final static Logger S_LOGGER = LoggerFactory.create();

    private final Container mContainer;

    private final PDXImport mPdxImport;



    public OdxFileHelper(final @Nonnull Container pContainer, final @Nonnull PDXImport pImport)
    {
        Precondition.notNull(pContainer, "pContainer");
        Precondition.notNull(pImport, "pImport");
        mContainer = pContainer;
        mPdxImport = pImport;
    }


    boolean handleBrvSpecificOdxFile(final @Nonnull Container.Entry pEntry, final @Nonnull File pOdxRoot,
            final @Nonnull Set<Baureihenverbund> pMainseriesSet, final @Nonnull String pNameOnly,
            final @Nonnull String pTargetDirectory, final @Nonnull String pFileNameExtension, final @Nonnull MimeType pMimeType)
    {
        boolean allFilesWereUnzip = false;
        final Baureihenverbund brv;
        try
        {
            // The first four characters name the main series; a name shorter than four characters
            // makes substring throw, and that exception is not caught here.
            brv = Baureihenverbund.valueOf(pNameOnly.substring(0, 4));
        }
        catch (final IllegalArgumentException illegalArgumentException)
        {
            S_LOGGER.warn("PDX-Import skipped file: " + pNameOnly + " because of invalid main series");
            return allFilesWereUnzip;
        }
        // Files whose main series is not in the requested set return false without marking ODX
        // data as present.
        if (pMainseriesSet.contains(brv))
        {

            final Set<Baureihenverbund> actualBrvSet = new HashSet<Baureihenverbund>();
            actualBrvSet.add(brv);

            mPdxImport.setODXDataPresent();

            // The target file is named after the main series plus the extension, inside a single
            // path of the form mainseries/<ms>/<MCD project><pTargetDirectory>.
            final String filename = brv + pFileNameExtension;

            // unzip the odx folder in every corresponding TestModule folder
            final Set<String> relPaths =
                    ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, actualBrvSet, pTargetDirectory, mContainer);


            // For vehicle info specs, existing targets are deleted first so the unzip does not mix
            // with older content.
            if (MimeType.ODX_VEHICLE_INFO_SPEC == pMimeType)
            {
                for (final String path : relPaths)
                {
                    final File toBeDeleted = new File(pOdxRoot + Files.SEPARATOR_CHAR + path);
                    if (toBeDeleted.exists())
                    {
                        Files.delete(toBeDeleted);
                    }
                }
            }

            allFilesWereUnzip = PDXImport.doMultiplePathUnzip(pEntry, pOdxRoot, relPaths, filename);
        }
        else
        {
            S_LOGGER.trace("PDX-Import skipped file: " + pNameOnly);
        }
        return allFilesWereUnzip;
    }


    boolean handleStandardOdxFile(final @Nonnull Container.Entry pEntry, final @Nonnull File pRoot,
            final @Nonnull Set<Baureihenverbund> pMainseriesSet, final @Nonnull String pTargetDirectory)
    {
        // Here the entry's own name without its version becomes the target file name, and every
        // main series in the set gets a copy.
        final String nameOnly = pEntry.getNameWithoutVersion();

        mPdxImport.setODXDataPresent();

        // unzip the odx folder in every corresponding TestModule folder
        final Set<String> relPaths =
                ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, pMainseriesSet, pTargetDirectory, mContainer);

        return PDXImport.doMultiplePathUnzip(pEntry, pRoot, relPaths, nameOnly);
    }
}
