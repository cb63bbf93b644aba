/*
 * Imports one PDX container entry at a time into the PSdZ root, picking the target folder and
 * helper from the entry's MIME type. handleElement is the entry point: an entry with UNDEFINED
 * update status that exists goes to handleFileToImport, which runs five import groups in a fixed
 * order, and then a progress event is fired. Inside each group the first matching branch returns,
 * but the groups themselves are not exclusive. Two flags carry state from one entry to the next on
 * the same instance. One turns off local-template handling after a failure; the other latches once
 * a global file is replaced and from then on triggers the versioned global template file update.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.BaureihenverbundManager;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.bci.SweFileHelperBCI;
import com.torvatec.psdz.system.pdximport.container.Category;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class ExtractElementPDXAction implements PDXAction {
    @SuppressWarnings("squid:S00115")
    private static final Logger S_LOGGER = LoggerFactory.create();

    private final Container mContainer;

    private final File mPSdZRoot;

    private final PDXImport mPDXImport;

    /**
     * Starts true and is overwritten by the result of several local-template handlers. Once any of
     * them returns false, handleLocalTemplateFilesAtomically skips its whole switch, so the flag
     * can never become true again for this instance.
     */
    private boolean mImportLocalTemplateFiles = true;

    /**
     * Set only through setBooleanFlagToTrueOnlyOnce and never reset, so it is a one-way latch for
     * the lifetime of this action.
     */
    private boolean mReplaceVersionedGlobalTemplateFile = false;

    private final GlobalTemplateFileHelper mGlobalTemplateFileHelper;

    private final LocalTemplateFileHelper mLocalTemplateFileHelper;

    private final OdxFileHelper mOdxFileHelper;

    private final KisWbFileHelper mKisWbFileHelper;

    private final SecurityFileHelper mSecurityFileHelper;

    private final KisJarFileHelper mKisJarFileHelper;

    /**
     * The PSdZ root is read once here and shared by the helpers and every later import, so all
     * entries of this action land under the same root.
     */
    ExtractElementPDXAction(@Nonnull PDXImport pPDXImport, @Nonnull Container pContainer) {
        this.mPDXImport = pPDXImport;
        this.mContainer = pContainer;
        this.mPSdZRoot = pPDXImport.getPSDZRootPath();

        this.mGlobalTemplateFileHelper = new GlobalTemplateFileHelper(this.mPSdZRoot, this.mContainer);
        this.mLocalTemplateFileHelper = new LocalTemplateFileHelper(this.mPSdZRoot, this.mContainer);
        this.mOdxFileHelper = new OdxFileHelper(this.mContainer, this.mPDXImport);
        this.mKisWbFileHelper = new KisWbFileHelper(this.mContainer, this.mPDXImport.getKISRootPath(), this.mPSdZRoot);
        this.mSecurityFileHelper = new SecurityFileHelper(this.mPSdZRoot);
        this.mKisJarFileHelper = new KisJarFileHelper(this.mPSdZRoot);
    }

    @SuppressWarnings("null")
    @Override
    public boolean handleElement(@Nonnull Container.Entry pEntry) throws PSdZRuntimeException, PSdZArgumentException {
        Precondition.notNull(pEntry, "pEntry");

        final String filename = pEntry.getFileName();
        final UpdateStatus updateStatus = pEntry.getUpdateStatus();
        final MimeType mimeType = pEntry.getMimeType();
        S_LOGGER.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);
        // Only UNDEFINED is imported; any other status is logged and skipped, and the method still
        // returns true.
        if (UpdateStatus.UNDEFINED.equals(updateStatus)) {
            // A missing entry returns early with a warning, so no progress event is fired for it.
            if (!pEntry.exists()) {
                S_LOGGER.warn("File " + filename + " does not exist. Nothing more to do here.");
                return true;
            }
            handleFileToImport(pEntry);
            // The event is reached only if handleFileToImport did not throw, so the sizes it
            // reports belong to processed entries only.
            mContainer.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.ZIP_ENTRY_PROCESSED,
                    pEntry.getUncompressedSize(), pEntry.getCompressedSize());
        } else {
            S_LOGGER.warn("Found unsupported UpdateStatus: " + updateStatus + ". " + filename
                          + " will be ignored and not imported.");
        }
        // Every path through this method returns true; failures surface only as the declared
        // exceptions.
        return true;
    }

    public void replaceLocalTemplateFilesWhenNeeded() {
        // The helper's boolean results are only logged, so a partial failure here does not stop
        // the caller.
        if (!mLocalTemplateFileHelper.replaceLocalTemplateFilesWhenNeeded()) {
            S_LOGGER.warn("Some local template files could not successfully be replaced. " //
                          + "Please check the log file to know which BRV(s)/MCD project(s) are affected.");
        }
        if (!mLocalTemplateFileHelper.deleteTempRootFolderForLocalTemplateFiles()) {
            S_LOGGER.warn("Could not delete " + mLocalTemplateFileHelper.getTempRootForLocalTemplateFiles().getPath());
        }
    }

    private void handleFileToImport(Container.Entry pEntry) throws PSdZRuntimeException, PSdZArgumentException {
        MimeType actualMimeType = pEntry.getMimeType();
        final String completeFilename = pEntry.getFileName();
        final String nameOnly = pEntry.getName();
        final Set<Baureihenverbund> mainseriesSet = this.mContainer.getMainSeries();
        // MSR entries return before the local template folder is created and before the versioned
        // global file step below.
        if (MimeType.isMSR(actualMimeType)) {
            S_LOGGER.info("MSR file: " + actualMimeType.toString() + " of type: " + actualMimeType.getName() //
                          + " was ignored");
            return;
        }

        final File tempPathAndLocalTemplateFilesPath = new File(this.mPSdZRoot, DirectoryNames.LOCAL_TEMPLATE_FILES);
        // Failing to create the folder is only logged; the handlers below still receive this path
        // and write into it.
        if (!tempPathAndLocalTemplateFilesPath.exists()) {
            if (!tempPathAndLocalTemplateFilesPath.mkdirs()) {
                S_LOGGER.warn("Could not create temporary folder for local template files " //
                              + tempPathAndLocalTemplateFilesPath.toString());
            }
        }

        // The order matters because handlers can change the two flags. An entry can match more
        // than one group: a SEQUENCE entry named "sweseq..." is version-checked into the mapping
        // paths here and is also passed to the SEQUENCE case of the local template switch.
        importDirectPdxContainerFiles(pEntry, actualMimeType, completeFilename, nameOnly, mainseriesSet);
        importSweFiles(pEntry, actualMimeType, nameOnly);
        importFilesNoMatterItsVersion(pEntry, actualMimeType, nameOnly, mainseriesSet, tempPathAndLocalTemplateFilesPath);
        handleLocalTemplateFilesAtomically(pEntry, actualMimeType, nameOnly, mainseriesSet, tempPathAndLocalTemplateFilesPath);
        importGlobalTemplateFiles(pEntry, actualMimeType, completeFilename, nameOnly);

        // Once the flag is latched, this runs for every later non-MSR entry, including entries
        // that replaced no global file themselves.
        if (this.mReplaceVersionedGlobalTemplateFile) {
            mGlobalTemplateFileHelper.createOrReplaceVersionedFile();
        }
        // Builds one "/mainseries/<series>/mapping/" sub-root per main series and unzips the entry
        // into each of them.
        if (actualMimeType == MimeType.MTISTREF) {
            Set<String> paths;
            paths = BaureihenverbundManager.createSubRootsForGiven(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR,
                    mainseriesSet, Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR);
            PDXImport.doMultiplePathUnzip(pEntry, this.mPSdZRoot, paths, nameOnly);
            return;
        }
    }

    /**
     * Handles project-specific files. The bootloader map and delta map branches call the unzip
     * helpers directly, rather than the version-check helpers used in other groups.
     */
    private void importFilesNoMatterItsVersion(Container.Entry pEntry, MimeType actualMimeType, //
            final String nameOnly, final Set<Baureihenverbund> mainseriesSet, //
            File pTempFolderForLocalTemplateFiles) {

        if (actualMimeType == MimeType.BOOTLOADER_UPDATER_MAP) {
            Set<String> relPaths;
            relPaths = ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                    Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR + "blumaps" + Files.SEPARATOR_CHAR, this.mContainer);
            PDXImport.doMultiplePathUnzip(pEntry, this.mPSdZRoot, relPaths, nameOnly);
            return;
        }

        // Only the non-template half of MTODXD is written straight to the PSdZ root here. Template
        // MTODXD entries are written to the local template folder by handleOdxDFiles.
        if ((actualMimeType == MimeType.MTODXD) && (pEntry.getmCategory() != Category.TEMPLATE)) {
            // Only non-TEMPLATE odx-d files are handled here
            String targetDirectory = FileNamesAndPathsForImport.getOdxDMimeTypesToPath().get(actualMimeType);
            this.mOdxFileHelper.handleStandardOdxFile(pEntry, this.mPSdZRoot, mainseriesSet, targetDirectory);
            return;
        }

        // Non-template ODX_FLASH entries go through handleOdxDataWithNoCategory, and template ones
        // through handleOdxFFiles. Between them, each category is handled exactly once.
        if ((actualMimeType == MimeType.ODX_FLASH) && (pEntry.getmCategory() != Category.TEMPLATE)) {
            String targetDirectory = FileNamesAndPathsForImport.getOdxFMimeTypesToPath().get(actualMimeType);
            handleOdxDataWithNoCategory(pEntry, actualMimeType, nameOnly, mainseriesSet, //
                    pTempFolderForLocalTemplateFiles, targetDirectory);
            return;
        }

        if (actualMimeType == MimeType.DELTAMAP_XML) {
            Set<String> relPaths;
            relPaths = ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet, //
                    Files.SEPARATOR_CHAR + "mapping", this.mContainer);
            // Each project path gets its own single-path unzip, so the same entry is written once
            // for each main series.
            for (String path : relPaths) {
                PDXImport.doSinglePathUnzip(pEntry, this.mPSdZRoot, path, nameOnly);
            }
            return;
        }
    }

    /**
     * Handles files that are shared across projects. Each branch that reports a replaced file
     * feeds setBooleanFlagToTrueOnlyOnce, which later triggers the versioned global template file
     * update.
     */
    private void importGlobalTemplateFiles(Container.Entry pEntry, MimeType actualMimeType,
            final String completeFilename, final String nameOnly) {

        if (FileNamesAndPathsForImport.getFaFpMimeTypesToPath().containsKey(actualMimeType)) {
            String destination = FileNamesAndPathsForImport.getFaFpMimeTypesToPath().get(actualMimeType);
            boolean replaceGlobalFile = false;
            // The version check runs against the destination folder. It compares the name with its
            // version cut off against a TriVersion parsed from the complete filename. Only if the
            // check passes is the entry unzipped.
            if (PDXImport.doVersionCheck(new File(this.mPSdZRoot, Files.SEPARATOR_CHAR + destination), //
                    TriVersion.cutOffVersion(nameOnly), new TriVersion(completeFilename))) {
                // The unzip result decides both whether the latch is set and whether old copies
                // are removed below.
                replaceGlobalFile = PDXImport.doSinglePathUnzip(pEntry, this.mPSdZRoot, Files.SEPARATOR_CHAR + destination, nameOnly);
                setBooleanFlagToTrueOnlyOnce(replaceGlobalFile);
            }

            if (replaceGlobalFile) {
                // Keeps the text before the first dot; for example, "FOO.001.fap" gives "FOO". If
                // there is no dot, the whole name is kept. Every file or folder in the destination
                // containing that text is deleted, except the newly written nameOnly.
                String fileNameWithoutVersionAndWithoutFapEnding = nameOnly.split("\\.")[0];
                Files.deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(new File(this.mPSdZRoot, destination),
                        fileNameWithoutVersionAndWithoutFapEnding, nameOnly);
            }
            return;
        }

        if (actualMimeType == MimeType.MTSYSJOBS) {
            setBooleanFlagToTrueOnlyOnce(PDXImport.doStandardVersionCheck(pEntry, this.mPSdZRoot, //
                    Files.SEPARATOR_CHAR + "extLibs"));
            return;
        }

        if (actualMimeType == MimeType.MTKEYS) {
            // The version decision is made only for the first MTKEYS entry and stored in the
            // security helper, which this action owns. All later MTKEYS entries reuse that
            // decision, so one negative check skips the whole set of key files.
            if (!this.mSecurityFileHelper.isSecurityFilesVersionCheckDone()) {
                if (PDXImport.doVersionCheck(new File(this.mPSdZRoot, FileNamesAndPathsForImport.SECURITY), //
                        TriVersion.cutOffVersion(nameOnly), new TriVersion(completeFilename))) {
                    this.mSecurityFileHelper.setExtractSecurityFiles(true);
                    this.mSecurityFileHelper.setSecurityFilesVersionCheckDone(true);
                } else {
                    this.mSecurityFileHelper.setExtractSecurityFiles(false);
                    this.mSecurityFileHelper.setSecurityFilesVersionCheckDone(true);
                }
            }
            if (this.mSecurityFileHelper.mustExtractSecurityFiles()) {
                // Each key file still gets its own standard check, which deletes the existing copy
                // before extracting.
                setBooleanFlagToTrueOnlyOnce(FileVersionChecker.handleFileStandardVersionCheck(pEntry, this.mPSdZRoot, FileNamesAndPathsForImport.SECURITY));
            }
            return;
        }

        if (actualMimeType == MimeType.MTPEM) {
            // The version for the decision is taken from the file sec_security.lic through the
            // security helper. The helper's import result feeds the global latch.
            Version fromLicFile = this.mSecurityFileHelper.getVersionFromGivenSecurityFile("sec_security.lic");
            setBooleanFlagToTrueOnlyOnce(this.mSecurityFileHelper.importSecurityFileDependingOfVersion(pEntry, nameOnly, fromLicFile));
            return;
        }

        if (actualMimeType == MimeType.SECURITY_CERTIFICATE_X_X509_CA) {
            // Same pattern as MTPEM, but the version is read from sec_certificates.pem.
            Version fromPemFile = this.mSecurityFileHelper.getVersionFromGivenSecurityFile("sec_certificates.pem");
            setBooleanFlagToTrueOnlyOnce(this.mSecurityFileHelper.importSecurityFileDependingOfVersion(pEntry, nameOnly, fromPemFile));
            return;
        }

        // Mapping types are looked up in a table, so a new mapping MIME type only needs a table
        // entry to be imported here.
        if (FileNamesAndPathsForImport.getMappingMimeTypesToPath().containsKey(actualMimeType)) {
            String destinationPath = FileNamesAndPathsForImport.getMappingMimeTypesToPath().get(actualMimeType);
            setBooleanFlagToTrueOnlyOnce(FileVersionChecker.handleFileStandardVersionCheck(
                    pEntry, this.mPSdZRoot, destinationPath));
            return;
        }

        if (actualMimeType == MimeType.CVN_POS) {
            // Written under the fixed "mapping" folder, with the usual delete-then-version-check
            // behaviour.
            setBooleanFlagToTrueOnlyOnce(FileVersionChecker.handleFileStandardVersionCheck(
                    pEntry, this.mPSdZRoot, "mapping"));
        }
    }

    private void importSweFiles(Container.Entry pEntry, MimeType actualMimeType, final String nameOnly) {
        // Looked up on every call, although only the bin-SWE branch uses it.
        SweFileHelperBCI sweFileHelper = Registry.getInstance().get(SweFileHelperBCI.class);
        if (FileNamesAndPathsForImport.getSweMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getSweMimeTypesToPath().get(actualMimeType);
            // Plain SWE files are unzipped into their mapped folder with no version check, and the
            // result does not touch the global latch.
            PDXImport.doSinglePathUnzip(pEntry, this.mPSdZRoot, Files.SEPARATOR_CHAR + targetDirectory, nameOnly);
            return;
        }

        if (FileNamesAndPathsForImport.getBinSweMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getBinSweMimeTypesToPath().get(actualMimeType);
            sweFileHelper.unpackBinSWE(pEntry, new File(this.mPSdZRoot, targetDirectory));
            return;
        }

        if (FileNamesAndPathsForImport.getDeltaMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getDeltaMimeTypesToPath().get(actualMimeType);
            // Delta files are unzipped through ZipFileHelper into a path built by joining root,
            // separator and target folder as text.
            ZipFileHelper.unzip(pEntry, new File(this.mPSdZRoot + Files.SEPARATOR_CHAR + targetDirectory), nameOnly);
        }
    }

    private void importDirectPdxContainerFiles(Container.Entry pEntry, MimeType actualMimeType,
            final String completeFilename, final String nameOnly, final Set<Baureihenverbund> mainseriesSet) {
        // validation PDX container produced by KIS has jar file in zip file
        if (((actualMimeType == MimeType.KIS) && (completeFilename.indexOf(".jar") > -1))) {
            setBooleanFlagToTrueOnlyOnce(this.mKisJarFileHelper.verifyKis(pEntry));
            return;
        }

        // The KIS knowledge base helper's result is not used, so it never sets the global latch.
        if (MimeType.isKisWissensbasis(actualMimeType, completeFilename)) {
            this.mKisWbFileHelper.handleKisWB(pEntry);
            return;
        }

        if (MimeType.isL4Mapping(actualMimeType)) {
            // The return value is discarded, so L4 mapping imports never set the global latch.
            FileVersionChecker.handleFileStandardVersionCheck(pEntry, this.mPSdZRoot, "mapping");
            return;
        }

        // sweseq files
        if ((actualMimeType == MimeType.SEQUENCE) && nameOnly.startsWith("sweseq")) {
            Set<String> relPaths;
            relPaths = ImportUtils.buildProjectPath(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR,
                    mainseriesSet, Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR, this.mContainer);
            // Each main-series mapping path is checked separately, and the per-path results are
            // ignored.
            for (String relPath : relPaths) {
                PDXImport.doStandardVersionCheck(pEntry, this.mPSdZRoot, relPath);
            }
            return;
        }
    }

    /**
     * Writes into the temporary local template folder instead of the PSdZ root. Most branches
     * overwrite mImportLocalTemplateFiles with their helper's result, so the first false result
     * stops local-template handling for all later entries. ODX_VEHICLE_INFO_SPEC and generic ODX
     * flash files do not update the flag. MTODXD and ODX_FLASH update it only for TEMPLATE
     * entries.
     */
    private void handleLocalTemplateFilesAtomically(Container.Entry pEntry, //
            MimeType actualMimeType, final String nameOnly, final Set<Baureihenverbund> mainseriesSet, //
            File pTempFolderForLocalTemplateFiles) {
        if (this.mImportLocalTemplateFiles) {
            switch (actualMimeType) {
                case ODX_VEHICLE_INFO_SPEC:
                    // Creates a per-series ".odx-v" file under odx/src/odx-v; this branch does not
                    // update the flag.
                    this.mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet, nameOnly, //
                            Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR + "odx-v", //
                            ".odx-v", //
                            actualMimeType);
                    break;

                case MTODXD:
                    handleOdxDFiles(pEntry, actualMimeType, mainseriesSet, pTempFolderForLocalTemplateFiles);
                    break;

                case ODX_FLASH:
                    handleOdxFFiles(pEntry, actualMimeType, nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles);
                    break;

                case MTODXC:
                case ODX_MULTIPLE_ECU_JOBS:
                    // MTODXC and multiple-ECU-job files share one path table and one standard ODX
                    // handler.
                    String targetDirectory = (FileNamesAndPathsForImport.getOdxCOdxMMimeTypesToPath().get(actualMimeType));
                    this.mImportLocalTemplateFiles = this.mOdxFileHelper.handleStandardOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet, targetDirectory);
                    break;

                case SEQUENCE:
                    // A new SequenceFileHelper is created for each sequence entry, so it keeps no
                    // state between entries.
                    this.mImportLocalTemplateFiles = (new SequenceFileHelper(this.mContainer)).handleSequenceFile(pEntry, //
                        nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles);
                    break;

                case MAP2LOGICALLINKBASENAME:
                case TASKEXTENSIONS_CONFIG: {
                    // One "/mainseries/<series>/mapping/" path is built per main series, and the
                    // entry's old copies in all of them are deleted before the version check.
                    Set<String> paths = ImportUtils.buildProjectPath(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR,
                            mainseriesSet, Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR, this.mContainer);
                    this.mImportLocalTemplateFiles = FileVersionChecker.handleFileStandardVersionCheck(pEntry, //
                            pTempFolderForLocalTemplateFiles, paths, nameOnly);
                    break;
                }

                case JAVA_JOBS_ARCHIVE: {
                    Set<String> relPaths;
                    // Java job archives are placed beside the ODX-D sources of each main series.
                    relPaths = ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                            Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR + "odx-d", this.mContainer);
                    this.mImportLocalTemplateFiles = FileVersionChecker.handleFileStandardVersionCheck(pEntry, //
                         pTempFolderForLocalTemplateFiles, relPaths, nameOnly);
                    break;
                }

                default:
                    break;
            }
        }
    }

    private void handleOdxFFiles(Container.Entry pEntry, MimeType actualMimeType, final String nameOnly, //
            final Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles) {
        String targetDirectory = FileNamesAndPathsForImport.getOdxFMimeTypesToPath().get(actualMimeType);
        // Only TEMPLATE ODX flash entries are handled here; other categories are taken care of in
        // importFilesNoMatterItsVersion.
        if (Category.TEMPLATE == pEntry.getmCategory()) {
            handleTemplateSpecificOdxFData(pEntry, actualMimeType, nameOnly, mainseriesSet, //
                    pTempFolderForLocalTemplateFiles, targetDirectory);
        }
        // other category is handled in importFilesNoMatterItsVersion
    }

    private void handleOdxDFiles(Container.Entry pEntry, MimeType actualMimeType, //
            final Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles) {

        String targetDirectory = FileNamesAndPathsForImport.getOdxDMimeTypesToPath().get(actualMimeType);
        // Non-template ODX-D entries fall through without changing the flag.
        if (Category.TEMPLATE == pEntry.getmCategory()) {
            this.mImportLocalTemplateFiles = this.mOdxFileHelper.handleStandardOdxFile(pEntry,
                    pTempFolderForLocalTemplateFiles, mainseriesSet, targetDirectory);
        }
        // other category is handled in importFilesNoMatterItsVersion
    }

    private void handleOdxDataWithNoCategory(Container.Entry pEntry, MimeType actualMimeType, final String nameOnly, //
            final Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles, //
            final String targetDirectory) {

        // Case-insensitive substring match; for example, "abc_generic.odx-f" becomes
        // "ABC_GENERIC.ODX-F", which contains "GENERIC.ODX-F" and takes the per-series branch.
        // Generic files go to the local template folder. All others go straight to the PSdZ root,
        // and the results are ignored.
        if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1) {
            // create a *_GENERIC.odx-f file

            this.mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, //
                    pTempFolderForLocalTemplateFiles, mainseriesSet, nameOnly, //
                    targetDirectory, "_GENERIC.odx-f", actualMimeType);
        } else {
            this.mOdxFileHelper.handleStandardOdxFile(pEntry, this.mPSdZRoot, mainseriesSet, targetDirectory);
        }
    }

    private void handleTemplateSpecificOdxFData(Container.Entry pEntry, MimeType actualMimeType, final String nameOnly,
            final Set<Baureihenverbund> mainseriesSet, File pFolderForImport, final String targetDirectory) {

        // Same generic test as above, but both branches write into pFolderForImport. Only the
        // non-generic result updates mImportLocalTemplateFiles.
        if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1) {
            // create a *_GENERIC.odx-f file

            this.mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, pFolderForImport, mainseriesSet, nameOnly, //
                    targetDirectory, "_GENERIC.odx-f", actualMimeType);
        } else {
            this.mImportLocalTemplateFiles = this.mOdxFileHelper.handleStandardOdxFile(pEntry, pFolderForImport, mainseriesSet, targetDirectory);
        }
    }

    /**
     * A false argument never clears the latch; once true, it stays true for the remaining entries.
     */
    private void setBooleanFlagToTrueOnlyOnce(boolean pMaybeTrue) {
        if (!this.mReplaceVersionedGlobalTemplateFile && pMaybeTrue) {
            this.mReplaceVersionedGlobalTemplateFile = true;
        }
    }
}
