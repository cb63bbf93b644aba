package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Utility class for PDXImport. Offers several helper methods needed in PDXImport.
 */
final class ImportUtils
{

    private final static Logger sLogger = LoggerFactory.create();

    private ImportUtils()
    {

    }


    /**
     * builds the path for TestModule-specific folders of TestModules in which to unzip odx-files.
     * 
     * @param pPrefix
     *            folder-place of TestModule folders
     * @param pMainSeries
     *            main series to which the odx-folders are to be unzipped
     * @param pSuffix
     *            folder-place within the TestModule-specific folders
     * @param pContainer
     *            container with information on MCD-Projects
     * @return mainseries specific path names
     */
    static Set<String> buildProjectPath(final @Nonnull String pPrefix, final @Nonnull Set<Baureihenverbund> pMainSeries,
            final @Nonnull String pSuffix, final @Nonnull Container pContainer)
    {
        final Set<String> result = new HashSet<String>();
        for (final Baureihenverbund ms : pMainSeries)
        {
            result.add(pPrefix + ms + Files.SEPARATOR_CHAR + pContainer.getMCDProject(ms) + pSuffix);
        }
        return result;
    }


    /**
     * checks whether the filename starts with none of fseq, cseq or gwtbseq
     * 
     * @param nameOnly
     *            filename of processed file
     * @return false if file starts with fseq or cseq or gwtbseq, else true
     */
    static boolean startsWithCseqOrGwtbSeqButNoTWithFseq(final @Nonnull String nameOnly)
    {

        return !(nameOnly.startsWith("fseq") || nameOnly.startsWith("cseq") || nameOnly.startsWith("gwtbseq"));
    }


    /**
     * Method to check if the filename contains fseq or cseq or gwtbseq.
     * 
     * @param nameOnly
     *            filename to be checked
     * @return true, if the filename contains fseq or cseq or gwtbseq
     */
    static boolean containsFseqOrCseqOrGwtbSeq(final @Nonnull String nameOnly)
    {
        return (nameOnly.contains("fseq") || nameOnly.contains("cseq") || nameOnly.contains("gwtbseq"));
    }


    /**
     * ensures that more than one mainseries and consolidated seq file are not processed incorrectly
     * 
     * @param nameOnly
     *            filename to be checked
     * @param mainseriesSet
     *            main series to be checked
     * @return true, if the filename is a consolidated seq file and more than one main series is given, else false
     */
    static boolean filesFseqOrCseqOrGwtbSeqDoNotContainMainSeriesAndMainSeriesExists(final @Nonnull String nameOnly,
            final @Nonnull Set<Baureihenverbund> mainseriesSet)
    {
        return (((nameOnly.equals("fseq.xml") || nameOnly.equals("cseq.xml") || nameOnly.equals("gwtbseq.xml"))
                && mainseriesSet.size() > 1));

    }


    /**
     * Searches in a provided directory for a versioned file whose name starts either with template_global. OR with
     * template_local.. Versioned files without both template names are ignored.
     * 
     * @param pFolder
     *            The directory to search.
     * @param pSuffixToBeIgnored
     *            Provide the suffix to be ignored. E.g. mzip
     * @return The first versioned file which starts with one of both template names as described above.
     * @throw IllegalStateException If no versioned file is found.
     */
    static File getGlobalTemplateOrLocalTemplateVersionedFile(final @Nonnull File pFolder,
            final @Nonnull String pSuffixToBeIgnored) throws IllegalStateException
    {
        Precondition.notNull(pFolder, "pFolder");
        Precondition.notNull(pSuffixToBeIgnored, "pSuffixToBeIgnored");
        final Collection<File> candidatesOfVersionedFiles = Files.searchDirectoryForFilesThatDoNotMatchGivenSuffix(pFolder, pSuffixToBeIgnored);

        if ((candidatesOfVersionedFiles != null) && !candidatesOfVersionedFiles.isEmpty())
        {
            for (final File current : candidatesOfVersionedFiles)
            {
                if (current.getName().startsWith("template_global.") || current.getName().startsWith("template_local."))
                {
                    return current;
                }
            }
        }

        throw new IllegalStateException();
    }


    /**
     * Creates an empty versioned file named <code>pChild</code> within the directory specified by
     * <code>pParent</code>.
     * 
     * @param pParent
     *            The folder of the create empty versioned file.
     * @param pChild
     *            The file name of the empty versioned file.
     * @return true if the versioned file could be created, false if not.
     */
    static boolean createNewVersionedFile(final @Nonnull String pParent, final @Nonnull String pChild)
    {
        Precondition.notNull(pParent, "pParent");
        Precondition.notNull(pChild, "pChild");
        boolean result = false;
        File emptyGlobalFileWithVersion = null;
        try
        {
            emptyGlobalFileWithVersion = new File(pParent, pChild);
            result = emptyGlobalFileWithVersion.createNewFile();

            if (result)
            {
                sLogger.debug("New versioned file " + emptyGlobalFileWithVersion.getName() + " created in " + pParent);
            }

            return result;
        }
        catch (final IOException ioException)
        {
            final EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
            em.firePSdZEvent(new PSdZWarnEvent(em, ioException, PSdZEventCodes.COULD_NOT_CREATE_FILE__TO_FOLDER__,
                    em.getCurrentEventID(), new ExecutionContext(), new Object[] { emptyGlobalFileWithVersion, pParent }));
            return result;
        }
    }
}
