/*
 * Removes PDX repository data that the installed I-Stufen no longer need.
 * deleteUnusedSWEAndIStufen builds mUsedSWEs from the SWEs that LogicInternal reports as
 * programmable for the installed I-Stufen. It adds updater IDs derived from their BLU maps, walks
 * psdzdata/swe deleting files outside that list, then walks psdzdata/mainseries with an action
 * that drops I-Stufe folders not installed. deleteIStufen shrinks the installed set before running
 * that sweep. It then clears each removed I-Stufe's imported containers in the temp folder, and
 * its main-series project folder once that folder holds no subfolders.
 */
package com.torvatec.psdz.pdx.repository.clearing;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.IStufen;
import com.torvatec.psdz.pdx.repository.blumap.BLUMap;
import com.torvatec.psdz.pdx.repository.blumap.BLUMapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public final class DataClearing {

    private static final String PSDZDATA_SWE = "/psdzdata/swe";
    /**
     * Directory names matched as substrings of a file's path; the swe sweep keeps files whose path
     * contains one, unless their process class is unknown.
     */
    private static final List<String> IGNORED_DIRECTORIES = Arrays.asList("fafp");
    private static final Logger S_LOGGER = LoggerFactory.create();
    private final File mPSDZRoot;
    /**
     * Same Set object the constructor received, so removals in deleteIStufen also change the
     * caller's set.
     */
    private final Set<IStufe> mInstalledIStufen;
    /**
     * SGBMIDs to keep during the swe sweep; refilled by fillUsedSWEList on every sweep and passed
     * by reference to DeleteUnusedSWEsAction.
     */
    private final List<SGBMID> mUsedSWEs = new ArrayList<>();

    
    public DataClearing(File pPSdZRoot, Set<IStufe> pInstalledIStufen) {
        mPSDZRoot = pPSdZRoot;
        mInstalledIStufen = pInstalledIStufen;
    }

    
    Set<IStufe> getInstalledIStufen() {
        return mInstalledIStufen;
    }

    
    public void deleteIStufen(Set<IStufe> pIStufenToDelete) {
        for (IStufe iStufeToDelete : pIStufenToDelete) {
            // An I-Stufe not in the set only triggers a warning; processing continues and its temp
            // and main-series cleanup below still runs.
            boolean removed = mInstalledIStufen.remove(iStufeToDelete);
            if (!removed) {
                S_LOGGER.warn("the I-Stufe to delete '" + iStufeToDelete
                        + "' is not a I-Stufe in use by this PSdZ instance (not contained in our root directory, which is our PDX data base). Nothing will be deleted.");
            }
        }
        // Runs after the removals so the deleted I-Stufen no longer count as installed and their
        // SWEs and folders can be swept. It also runs before the per-I-Stufe cleanup, so the
        // main-series check sees their folders already gone.
        deleteUnusedSWEAndIStufen();
        for (IStufe iStufeToDelete : pIStufenToDelete) {
            handleIStufeToDelete(iStufeToDelete);
        }
    }

    
    
    public void deleteUnusedSWEAndIStufen() {
        // Order matters: the retain list must be complete before deleteUnusedSWEs reads it.
        fillUsedSWEList();
        deleteUnusedSWEs();
        deleteUnusedIStufen();
    }

    private void handleIStufeToDelete(IStufe pIStufe) {
        deletePdxInTempFolder(pIStufe);
        deleteMcdProjectWhenIStufeNotPresent(pIStufe);
    }

    
    private void deletePdxInTempFolder(@Nonnull IStufe pIStufe) {
        boolean pdxFilesDeleted;

        
        // Underscore-joined form of the I-Stufe; every temp entry whose name contains it is
        // deleted.
        String istufeAsString = pIStufe.toString('_');
        pdxFilesDeleted = Files.deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(
                new File(mPSDZRoot, "psdzdata/temp/importedContainers"), istufeAsString, null);

        if (!pdxFilesDeleted) {
            S_LOGGER.warn("Nothing was deleted from the temp folder. No file was founded with given istufe name: "
                    + istufeAsString);
        }
    }

    /**
     * Checks if the main series i-stufe folder(containing the features of the series for one baureihenverbund) is still present
     * in psdz data. When empty the mcd project file will be deleted.
     */
    private void deleteMcdProjectWhenIStufeNotPresent(@Nonnull IStufe pIStufe) {
        // Starts true, so the folder is also deleted when it is missing, is not a directory,
        // cannot be listed or holds only plain files; any subdirectory keeps it.
        boolean mcdProjectMustBeDeleted = true;
        Baureihenverbund brvFromIstufe = pIStufe.getBaureihenverbund();
        File mcdProject = new File(mPSDZRoot, "psdzdata/mainseries/" + brvFromIstufe.toString());
        File[] listOfFilesOfMcdProject;
        
        if (mcdProject.exists() && mcdProject.isDirectory()) {
            listOfFilesOfMcdProject = mcdProject.listFiles();
            if (null != listOfFilesOfMcdProject) {
                for (File currentFileOrFolder : listOfFilesOfMcdProject) {
                    if (currentFileOrFolder.isDirectory()) {
                        mcdProjectMustBeDeleted = false;
                    }
                }
            }
        }
        if (mcdProjectMustBeDeleted) {
            // Only a successful delete is logged; a failed delete is silent.
            if (Files.delete(mcdProject)) {
                S_LOGGER.warn("MCD project " + mcdProject + " was successfully deleted.");
            }
        } else {
            S_LOGGER.debug("MCD project " + mcdProject + " cannot be delete because folders are available.");
        }
    }

    private void deleteUnusedIStufen() {
        File msd = new File(mPSDZRoot, "psdzdata/mainseries");
        IStufenDirFileFilter filter = new IStufenDirFileFilter(msd.toString());
        DeleteUnusedIStufenFileAction action =
                new DeleteUnusedIStufenFileAction(msd, IStufen.getAsStrings(mInstalledIStufen));
        // Post-order traversal, so each folder is handled after its contents; the filter limits
        // which children are visited.
        DirectoryTreeIterator it = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, action, filter);
        it.traverse(msd, "");
    }

    private void deleteUnusedSWEs() {
        DeleteUnusedSWEsAction action = new DeleteUnusedSWEsAction(mUsedSWEs, IGNORED_DIRECTORIES);
        DirectoryTreeIterator it = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, action, null);
        // The relative path starts the walk at root/psdzdata/swe with no filter, so every entry
        // below it reaches the action.
        it.traverse(mPSDZRoot, PSDZDATA_SWE);
    }

    private void fillUsedSWEList() {
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
        // Cleared first so a repeated sweep does not keep SWEs of I-Stufen removed since the last
        // one.
        mUsedSWEs.clear();
        SGBMID[] ids = logic.getProgrammableSWEs(IStufen.getAsStrings(mInstalledIStufen)
                .toArray(new String[mInstalledIStufen.size()]));
        mUsedSWEs.addAll(Arrays.asList(ids));
        S_LOGGER.trace("will retain the following SWE: " + mUsedSWEs);
        // Must follow the logic call: updater IDs are derived from bootloader entries already in
        // mUsedSWEs.
        fillUsedBlupFlupList();
    }

    private void fillUsedBlupFlupList() {
        // Derived IDs are gathered apart and added only after all maps are done, so every
        // bootloader lookup searches just the SWEs from the logic call.
        Set<SGBMID> sgbmidsToRetain = new HashSet<SGBMID>();
        Collection<BLUMap> blumaps = BLUMapFactory.getBLUMapsByIStufen(IStufen.getAsStrings(mInstalledIStufen));
        for (BLUMap blumap : blumaps) {
            // Each entry pairs an updater SGBM number (key) with the SGBM number of the bootloader
            // it contains (value).
            for (Map.Entry<Long, Long> mapEntry : blumap.getAllUpdaters().entrySet()) {
                Collection<SGBMID> sgbmIDs = createSGBMIDsForUpdater(mapEntry.getKey(), mapEntry.getValue());
                S_LOGGER.debug("will retain sgbmIDs from " + blumap + ": " + sgbmIDs);
                sgbmidsToRetain.addAll(sgbmIDs);
            }
        }
        mUsedSWEs.addAll(sgbmidsToRetain);
    }

    /**
     * Builds one updater ID for each retained SWE that has the bootloader's number, copying its
     * version. For example, a retained PC_BTLD entry with version 3.1.0 and updater number 42
     * yields SGBMID(PC_BLUP, 42, 3, 1, 0); any other process class yields PC_FLUP instead. No
     * match gives an empty set.
     */
    private Collection<SGBMID> createSGBMIDsForUpdater(Long pUpdaterSGBM, Long pContainedBootloaderSGBM) {
        Collection<SGBMID> retVal = new HashSet<SGBMID>();
        Collection<SGBMID> bootloadersToRetain = findSGBMIDsForSGBMNumber(mUsedSWEs, pContainedBootloaderSGBM);

        for (SGBMID sgbmIdBootloader : bootloadersToRetain) {
            ProcessClass processClass =
                    sgbmIdBootloader.getProcessClass() == ProcessClass.PC_BTLD ? ProcessClass.PC_BLUP
                            : ProcessClass.PC_FLUP;
            long id = pUpdaterSGBM.longValue();
            int mainVersion = sgbmIdBootloader.getMainVersionAsInt();
            int subVersion = sgbmIdBootloader.getSubVersionAsInt();
            int patchVersion = sgbmIdBootloader.getPatchVersionAsInt();
            retVal.add(new SGBMID(processClass, id, mainVersion, subVersion, patchVersion));
        }
        return retVal;
    }

    /**
     * Matches by number only, so every version and process class with that number is returned; the
     * result is read-only.
     */
    private static Collection<SGBMID> findSGBMIDsForSGBMNumber(Collection<SGBMID> pSGBMIDs, Long pSGBMNumber) {
        long sgbmNumber = pSGBMNumber.longValue();
        Collection<SGBMID> retval = new ArrayList<SGBMID>();
        for (SGBMID sgbmid : pSGBMIDs) {
            if (sgbmid.getIDAsLong() == sgbmNumber) {
                retval.add(sgbmid);
            }
        }
        return Collections.unmodifiableCollection(retval);
    }

    /**
     * Removes the directory with all its content; a failure is only logged.
     */
    static void deleteDir(File pDir) {
        if (!Files.delete(pDir)) {
            S_LOGGER.warn("could not delete " + pDir.getAbsolutePath());
        }
    }
}
