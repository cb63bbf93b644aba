package com.torvatec.psdz.system.pdximport.cleanup;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.repository.blumap.BLUMap;
import com.torvatec.psdz.common.repository.blumap.BLUMapFactory;
import com.torvatec.psdz.core.common.data.IStufen;
import com.torvatec.psdz.system.pdximport.TraversalType;
import com.torvatec.psdz.system.pdximport.pdximporter.DeleteFileAction;
import com.torvatec.psdz.system.pdximport.pdximporter.DirectoryTreeIterator;
import com.google.common.annotations.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Handles the deletion of IStufen and SWEs.
 */
public class DataClearing {

    private static final String PSDZDATA_SWE = "/psdzdata/swe"; //$NON-NLS-1$
    private static final Logger sLogger = LoggerFactory.create();
    private final File mPSDZRoot;
    private final Set<String> mInstalledIStufen;
    /**
     * mKnownBRVList and mUsedSWEs are cleared before refilling. mIgnoredDirectories keeps
     * growing across calls on the same instance.
     */
    private final List<String> mKnownBRVList = new ArrayList<String>();
    private final List<SGBMID> mUsedSWEs = new ArrayList<SGBMID>();
    private final List<String> mIgnoredDirectories = new ArrayList<String>();

    /**
     * Creates a new instance. This instance will ensure that the {@code pInstalledIStufen} will be treated
     * as IStufen in use, i.e. the data will be kept.
     *
     * @param pPSdZRoot the psdz root directory.
     * @param pInstalledIStufen the I-Stufen that will remain.
     */
    public DataClearing(final File pPSdZRoot, final Set<IStufe> pInstalledIStufen) {
        mPSDZRoot = pPSdZRoot;
        // This set is shared by reference with DeleteUnusedIStufenFileAction and shrinks as
        // I-Stufen are deleted. Later deletions on this instance therefore see only the remaining
        // ones.
        mInstalledIStufen = IStufen.getAsStrings(pInstalledIStufen);
    }

    //region access for unit testing
    @VisibleForTesting
    Set<String> getInstalledIStufen() {
        // Returns a copy, so tests cannot change the retained set.
        return new HashSet<String>(mInstalledIStufen);
    }

    //endregion

    /**
     * Deletes a I-Stufe. This also includes the corresponding SWEs. This method will take the
     * I-Stufe to remove from the names that were provided for instantiating <code>this</code>.
     * If the IStufe in question is not a member, this will do nothing.
     *
     * @param pIStufe
     *             the I-Stufe to remove
     */
    public void deleteIStufeByName(IStufe pIStufe) {
        // The trimmed string must equal the form produced by IStufen.getAsStrings. Otherwise the
        // membership check fails and nothing is deleted.
        String iStufe = StringUtil.safeTrim(pIStufe.toString());

        fillKnownBRVList();
        // Removed before fillUsedSWEList, so SWEs needed only by this I-Stufe are no longer
        // retained and get deleted.
        if (!mInstalledIStufen.remove(iStufe)) {
            sLogger.warn("the I-Stufe to delete '" + iStufe //$NON-NLS-1$
                    + "' is not a I-Stufe in use by this PSdZ instance (not contained in our root directory, which is our PDX data base). Nothing will be deleted."); //$NON-NLS-1$
            return;
        }
        fillUsedSWEList();
        fillIgnoredDirectoriesList();
        sLogger.trace("will retain the following SWE: " + mUsedSWEs); //$NON-NLS-1$

        // SWEs are deleted before the I-Stufe directories. Both use the same reduced
        // mInstalledIStufen.
        deleteUnusedSWEs();
        deleteIStufenFromAllRoots();
    }

    /**
     * Deletes all I-Stufen from the data base that are not reported by {@link #getInstalledIStufen()}.
     * This method also deletes the SWEs as well.
     *
     * @see #getInstalledIStufen()
     */
    public void deleteUnusedIStufen() {
        fillKnownBRVList();
        fillUsedSWEList();
        fillIgnoredDirectoriesList();
        deleteUnusedSWEs();
        deleteIStufenFromAllRoots();
    }

    private void deleteIStufenFromAllRoots() {
        deleteIStufen(mPSDZRoot);
    }


    private void deleteIStufen(File pRoot) {
        File msd = new File(pRoot, "psdzdata/mainseries"); //$NON-NLS-1$
        IStufenDirFileFilter filter = new IStufenDirFileFilter(msd.toString());
        DeleteUnusedIStufenFileAction action = new DeleteUnusedIStufenFileAction(msd, mInstalledIStufen);
        DirectoryTreeIterator it = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, action, filter);
        // Starts at mainseries with an empty relative path. The filter limits traversal to BRV and
        // I-Stufe levels.
        it.traverse(msd, ""); //$NON-NLS-1$
    }

    private void deleteUnusedSWEs() {
        DeleteUnusedSWEsAction action = new DeleteUnusedSWEsAction(mUsedSWEs, mIgnoredDirectories);
        DirectoryTreeIterator it = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, action, null);
        it.traverse(mPSDZRoot, PSDZDATA_SWE);
    }

    private void fillKnownBRVList() {
        ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
        mKnownBRVList.clear();
        String[] ms = config.requestMainseries();
        for (String m : ms) {
            mKnownBRVList.add(m);
        }
    }

    private void fillUsedSWEList() {
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
        mUsedSWEs.clear();
        SGBMID[] ids = logic.getProgrammableSWEs(mInstalledIStufen.toArray(new String[mInstalledIStufen.size()]));
        mUsedSWEs.addAll(Arrays.asList(ids));
        for (String brv : mKnownBRVList) {
            try {
                ids = logic.getProgrammableCAFs(brv);
                sLogger.debug("determined programmable CAFs for " + brv + " ids: " + Arrays.toString(ids)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                mUsedSWEs.addAll(Arrays.asList(ids));
            } catch (PSdZRuntimeException e) {
                // Swallowed only when the message names this BRV and contains "keine
                // Wissensbasis". Any other failure aborts the clearing before anything is deleted.
                if (e.getMessage().indexOf(brv) >= 0 && e.getMessage().indexOf("keine Wissensbasis") >= 0) { //$NON-NLS-1$
                    // ignore this exception: there is no knowledge base for this BRV.
                } else {
                    throw e;
                }
            }
        }

        // Must run last: it searches mUsedSWEs for bootloaders, so the SWE and CAF entries have to
        // be collected first.
        fillUsedBlupFlupList();
    }

    private void fillIgnoredDirectoriesList() {
        // this is just default for all, ignore "fafp"
        mIgnoredDirectories.add("fafp"); //$NON-NLS-1$
    }

    private void fillUsedBlupFlupList() {
        Set<SGBMID> sgbmidsToRetain = new HashSet<SGBMID>();
        Collection<BLUMap> blumaps = BLUMapFactory.getBLUMapsByIStufen(mInstalledIStufen);
        for (BLUMap blumap : blumaps) {
            for (Map.Entry<Long, Long> mapEntry : blumap.getAllUpdaters().entrySet()) {
                Collection<SGBMID> sgbmIDs = this.createSGBMIDsForUpdater(mapEntry.getKey(), mapEntry.getValue());
                sLogger.debug("will retain sgbmIDs from " + blumap + ": " + sgbmIDs); //$NON-NLS-1$ //$NON-NLS-2$
                sgbmidsToRetain.addAll(sgbmIDs);
            }
        }
        // Added only after all maps are processed, so updaters found here never act as bootloaders
        // for other entries.
        mUsedSWEs.addAll(sgbmidsToRetain);
    }

    private Collection<SGBMID> createSGBMIDsForUpdater(Long pUpdaterSGBM, Long pContainedBootloaderSGBM) {
        Collection<SGBMID> retVal = new HashSet<SGBMID>();
        Collection<SGBMID> bootloadersToRetain
                = DataClearing.findSGBMIDsForSGBMNumber(mUsedSWEs, pContainedBootloaderSGBM);
        for (SGBMID sgbmIdBootloader : bootloadersToRetain) {
            ProcessClass processClass;
            // A BTLD bootloader yields a BLUP, any other class a FLUP. The bootloader's version is
            // reused. For example, map entry 100→200 and retained BTLD id 200, version 3.1.0, give
            // BLUP id 100, version 3.1.0.
            if (sgbmIdBootloader.getProcessClass() == ProcessClass.PC_BTLD) {
                processClass = ProcessClass.PC_BLUP;
            } else {
                processClass = ProcessClass.PC_FLUP;
            }
            long id = pUpdaterSGBM.longValue();
            int mainVersion = sgbmIdBootloader.getMainVersionAsInt();
            int subVersion = sgbmIdBootloader.getSubVersionAsInt();
            int patchVersion = sgbmIdBootloader.getPatchVersionAsInt();
            retVal.add(new SGBMID(processClass, id, mainVersion, subVersion, patchVersion));
        }
        return retVal;
    }

    private static Collection<SGBMID> findSGBMIDsForSGBMNumber(Collection<SGBMID> pSGBMIDs,
                                                               Long pSGBMNumber) {
        long sgbmNumber = pSGBMNumber.longValue();
        Collection<SGBMID> retval = new ArrayList<SGBMID>();
        for (SGBMID sgbmid : pSGBMIDs) {
            // Matches on the numeric id only. Process class and version are ignored, so several
            // SGBMIDs may match.
            if (sgbmid.getIDAsLong() == sgbmNumber) {
                retval.add(sgbmid);
            }
        }
        return Collections.unmodifiableCollection(retval);
    }

    /**
     * Deletes the given directory including its content.
     */
    static void deleteDir(File pFileToDelete) {
        deleteDir(pFileToDelete, ""); //$NON-NLS-1$
    }

    private static void deleteDir(File pPR, String pRelPath) {
        // Post-traversal processing handles the contents before the directory itself.
        DeleteFileAction dfa = new DeleteFileAction(null);
        DirectoryTreeIterator it = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, dfa, null);
        it.traverse(pPR, pRelPath);
    }
}
