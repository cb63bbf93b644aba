/*
 * Checks each entry of a PDX container against the bookkeeping maps held by the PDXImport and
 * records entries whose files can be found neither in the container nor in the installed
 * directories. Entries marked NEW, CHANGED or UNDEFINED are looked up inside the container:
 * present ones go into the import's new or changed map and leave its missing map, absent ones go
 * into the missing map unless the new or changed map already names them. For entries marked
 * UNCHANGED or REUSED, handleElement asks getPaths for the installed locations under each main
 * series and fileExists checks them on disk. Because the three maps live in the PDXImport and are
 * shared across calls, the outcome depends on the order in which entries are handled.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * @deprecated Implements class {@code CheckConsistencyPDXActionDeprecated}. This is for checking consistency of the
 *             content of a PDX Container.
 */
@Deprecated
public class CheckConsistencyPDXActionDeprecated implements PDXAction {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Supplies the root directories and the new, changed and missing maps that handleElement reads
     * and updates; each map goes from file name to the name of the PDX file that produced the
     * record.
     */
    private final PDXImport mPDXImport;

    private final Container mContainer;

    /**
     * getPaths derives one candidate file per element, so an empty set gives no paths and
     * fileExists then reports true.
     */
    private final Set<Baureihenverbund> mMainSeries;

    /**
     * Create an object of type {@code CheckConsistencyPDXActionDeprecated} for the PDX container.
     *
     * @param pPDXImport
     * @param pContainer
     */
    public CheckConsistencyPDXActionDeprecated(final PDXImport pPDXImport, final Container pContainer) {
        this.mPDXImport = pPDXImport;
        this.mContainer = pContainer;

        this.mMainSeries = new HashSet<>(pContainer.getMainSeries());
    }

    /**
     * True only if every candidate path exists, and also true when no path can be derived; for
     * example with two main series whose second file is absent, the result is false.
     */
    private boolean fileExists(final String pCompleteFilename, final MimeType pMimeType) {
        boolean result = true;
        final Set<File> files = getPaths(pCompleteFilename, pMimeType);

        if (files.isEmpty()) {
            // cannot determine if target file exists, return true
            return true;
        }

        // The loop condition includes result, so it stops at the first candidate that does not
        // exist.
        for (final Iterator<File> iterator = files.iterator(); iterator.hasNext() && result;) {
            result = iterator.next().exists();
        }

        return result;
    }

    /**
     * Maps the mime type to an installation directory, once per main series; the tests run in
     * sequence, so a later match overwrites an earlier one, and mime types matched by none leave
     * file null and add nothing.
     */
    private Set<File> getPaths(final String pCompleteFilename, final MimeType pMimeType) {
        final Set<File> result = new HashSet<>();

        for (final Baureihenverbund ms : this.mMainSeries) {

            // Uses getIStufe() rendered with underscores minus its first five characters; when it
            // is null the paths below omit the per-I-Stufe subdirectory.
            final String iStufe =
                this.mContainer.getIStufe() != null ? this.mContainer.getIStufe().toString('_').substring(5) : null;

            // With ms "F001" and iStufe "X" this yields "/mainseries/F001/F001_X/", the base for
            // the ODX directories below.
            final String sr =
                iStufe == null ? "/mainseries/" + ms : "/mainseries/" + ms + '/' + ms + '_' + iStufe + '/';

            File file = null;
            // Only the last name component of the entry is used, so any directory part of the
            // container path is ignored.
            final String nameOnly = new File(pCompleteFilename).getName();

            if (pMimeType == MimeType.MTBRREF || pMimeType == MimeType.MTBLMAP) {
                file = new File(new File(this.mPDXImport.getPSDZRoot(), "mapping"), nameOnly);
            }

            if (pMimeType == MimeType.KIS_WB || pMimeType == MimeType.KIS_WB_OLD
                || pMimeType == MimeType.KIS && pCompleteFilename.indexOf(".zip") > -1) {
                file = new File(new File(this.mPDXImport.getKISRoot(), "/" + ms + "/"), nameOnly);
            }

            // Runs after the zip test, so a KIS name containing ".jar" always ends with no path,
            // even if it also contains ".zip".
            if (pMimeType == MimeType.KIS && pCompleteFilename.indexOf(".jar") > -1) {
                file = null;
            }

            if (pMimeType == MimeType.MTSYSJOBS) {
                file = null;
            }

            if (pMimeType == MimeType.MTKEYS) {
                file = new File(new File(this.mPDXImport.getPSDZRoot(), "security"), nameOnly);
            }

            if (pMimeType == MimeType.MTPEM) {
                file = new File(new File(this.mPDXImport.getPSDZRoot(), "security"), nameOnly);
            }

            if (pMimeType == MimeType.SECURITY_CERTIFICATE_X_X509_CA) {
                file = new File(new File(this.mPDXImport.getPSDZRoot(), "security"), nameOnly);
            }

            if (pMimeType == MimeType.FA2FP_MAPPING) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/fafp"), nameOnly);

                // Falls back to the older per-series mapping directory under the PSDZ root when
                // the file is absent from the flash root.
                if (!file.exists()) {
                    final String oldPath = "/mainseries/" + ms + "/mapping/";
                    file = new File(new File(this.mPDXImport.getPSDZRoot(), oldPath), nameOnly);
                }
            }

            if (pMimeType == MimeType.MTBTLD) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/btld"), nameOnly);
            }

            if (pMimeType == MimeType.MTBLUP) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/blup"), nameOnly);
            }

            if (pMimeType == MimeType.MTFLSL) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/flsl"), nameOnly);
            }

            if (pMimeType == MimeType.MTFLUP) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/flup"), nameOnly);
            }

            if (pMimeType == MimeType.MTSWFK) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/swfk"), nameOnly);
            }

            if (pMimeType == MimeType.MTSWFL) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/swfl"), nameOnly);
            }

            if (pMimeType == MimeType.MTSWFF) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/swff"), nameOnly);
            }

            if (pMimeType == MimeType.MTSWPF) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/swpf"), nameOnly);
            }

            if (pMimeType == MimeType.MTTLRT) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/tlrt"), nameOnly);
            }

            if (pMimeType == MimeType.MTTPRG) {
                file = new File(new File(this.mPDXImport.getFlashRoot(), "swe/tprg"), nameOnly);
            }

            if (pMimeType == MimeType.MTCAF) {
                file = new File(new File(this.mPDXImport.getCodingRoot(), "swe/cafd"), nameOnly);
            }

            if (pMimeType == MimeType.MTODXC) {
                file = new File(new File(this.mPDXImport.getODXRoot(), sr + "odx/src/odx-c/"), nameOnly);
            }

            if (pMimeType == MimeType.MTODXD) {
                file = new File(new File(this.mPDXImport.getODXRoot(), sr + "odx/src/odx-d/"), nameOnly);
            }

            if (pMimeType == MimeType.ODX_VEHICLE_INFO_SPEC) {
                file = new File(new File(this.mPDXImport.getODXRoot(), sr + "odx/src/odx-v/"), nameOnly);
            }

            if (pMimeType == MimeType.ODX_FLASH) {
                file = new File(new File(this.mPDXImport.getODXRoot(), sr + "odx/src/odx-f/"), nameOnly);
            }

            if (pMimeType == MimeType.JAVA_JOBS_ARCHIVE) {
                file = new File(new File(this.mPDXImport.getODXRoot(), sr + "odx/src/odx-d/java-jobs/"), nameOnly);
            }

            if (pMimeType == MimeType.SEQUENCE) {
                // Same layout as sr but relative, ending in the series' mapping directory.
                final String path =
                    (iStufe == null ? "mainseries/" + ms : "mainseries/" + ms + '/' + ms + '_' + iStufe) + "/mapping/";
                file = new File(new File(this.mPDXImport.getPSDZRoot(), path), nameOnly);
            }

            if (pMimeType == MimeType.BOOTLOADER_UPDATER_MAP) {
                final String path = (iStufe == null ? "mainseries/" + ms : "mainseries/" + ms + '/' + ms + '_' + iStufe)
                    + "/mapping/blumaps";
                file = new File(new File(this.mPDXImport.getPSDZRoot(), path), nameOnly);
            }

            if (pMimeType == MimeType.MTCAFDMAP || pMimeType == MimeType.MTTYPNRMAP || pMimeType == MimeType.MTZBMAP
                || pMimeType == MimeType.MTHWELMAP || pMimeType == MimeType.MTBTLDMAP
                || pMimeType == MimeType.TASKEXTENSIONS_CONFIG || pMimeType == MimeType.MAP2LOGICALLINKBASENAME
                || pMimeType == MimeType.CVN_POS) {
                file = new File(new File(this.mPDXImport.getPSDZRoot(), "mapping"), nameOnly);
            }

            // The set removes duplicates, so a shared mapping file that resolves to the same path
            // for every series is checked once.
            if (file != null) {
                result.add(file);
            }
        }

        return result;
    }

    @Override
    public boolean handleElement(final Container.Entry pEntry) {
        // Never changed, so handleElement always returns true.
        boolean res = true;

        final String filename = pEntry.getFileName();

        final UpdateStatus upd = pEntry.getUpdateStatus();
        final File file = this.mContainer.getPDXFile();

        final MimeType mimeType = pEntry.getMimeType();
        sLogger.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);

        // These statuses mean the container itself should carry the file.
        if (upd == UpdateStatus.NEW || upd == UpdateStatus.CHANGED || upd == UpdateStatus.UNDEFINED) {

            final boolean contInPDX = pEntry.exists();
            boolean contInList = false;
            boolean contInList2 = false;

            // An absent file still counts as supplied if an earlier handled entry already recorded
            // it as new or changed.
            if (!contInPDX) {
                contInList = this.mPDXImport.getNewFiles().containsKey(filename);
                contInList2 = this.mPDXImport.getChangedFiles().containsKey(filename);

            } else {

                // A present UNDEFINED entry is recorded as changed, like CHANGED.
                if (upd == UpdateStatus.NEW) {
                    this.mPDXImport.getNewFiles().put(filename, file.getName());
                } else {
                    this.mPDXImport.getChangedFiles().put(filename, file.getName());
                }

                // A name recorded as missing by an earlier entry is cleared now that this
                // container supplies it.
                if (this.mPDXImport.getMissingFiles().containsKey(filename)) {
                    this.mPDXImport.getMissingFiles().remove(filename);
                }
            }

            // The missing-map check keeps the first recorded PDX name for a file that several
            // containers lack.
            if (!contInList && !contInList2 && !contInPDX
                && !this.mPDXImport.getMissingFiles().containsKey(filename)) {
                this.mPDXImport.getMissingFiles().put(filename, file.getName());
            }
        }

        // These statuses mean the file should already be installed, so the disk is checked instead
        // of the container.
        if (upd == UpdateStatus.UNCHANGED || upd == UpdateStatus.REUSED) {
            final boolean ex = fileExists(filename, mimeType);

            // Unlike the branch above, an existing missing record is overwritten with the current
            // PDX file's name.
            if (!ex && !this.mPDXImport.getNewFiles().containsKey(filename)
                && !this.mPDXImport.getChangedFiles().containsKey(filename)) {
                this.mPDXImport.getMissingFiles().put(filename, file.getName());
            }
        }
        return res;
    }
}
