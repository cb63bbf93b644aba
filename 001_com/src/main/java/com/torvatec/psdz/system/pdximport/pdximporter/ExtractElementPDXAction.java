/*
 * Imports the entries of a PDX container into the PSdZ root directory tree, one entry per
 * handleElement call. Each existing entry with UpdateStatus UNDEFINED goes through a fixed chain
 * of steps keyed on its MimeType: direct container files, SWE files, version-independent files,
 * local template files staged in a temporary folder under the root, global template files, and
 * finally MTISTREF copies into each main series mapping folder. An entry may match in several
 * steps, because every step tests the mime type on its own. State shared across entries lives in
 * this action and its helpers: one flag stops local template import after the first failure, and
 * another, once set, makes each later entry recreate the versioned global template file.
 * replaceLocalTemplateFilesWhenNeeded is a separate public step that leaves the replacement to the
 * local template helper and then deletes that helper's temporary root.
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
import com.torvatec.psdz.core.common.data.BaureihenverbundManager;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Category;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * One instance serves a whole container, so the flags and helper objects below keep their state
 * from one entry to the next.
 */
public class ExtractElementPDXAction implements PDXAction {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final Container mContainer;
    /**
     * Root of the PSdZ data tree, taken from PDXImport once in the constructor; every target path
     * below is resolved against it.
     */
    private final File mPSdZRoot;
    private final PDXImport mPDXImport;
    /**
     * Cleared as soon as a local template handler that stores its result here reports failure;
     * handleLocalTemplateFilesAtomically checks it first, so once false it stays false for the
     * rest of this action.
     */
    private boolean mImportLocalTemplateFiles = true;
    // Set to true as soon as at least one global template file was imported; the versioned global template file is then created or replaced
    private boolean mReplaceVersionedGlobalTemplateFile = false;

    /**
     * The helpers are built once here and shared by all entries, so any state they hold, such as
     * the security file version check, lasts across entries.
     */
    private final GlobalTemplateFileHelper mGlobalTemplateFileHelper;
    private final LocalTemplateFileHelper mLocalTemplateFileHelper;
    private final OdxFileHelper mOdxFileHelper;
    private final KisWbFileHelper mKisWbFileHelper;
    private final SecurityFileHelper mSecurityFileHelper;

    /**
     * Package-private; the KIS helper also gets the KIS root from PDXImport, while the security
     * helper only needs the PSdZ root.
     */
    ExtractElementPDXAction(@Nonnull PDXImport pPDXImport, @Nonnull Container pContainer) {
        mPDXImport = pPDXImport;
        mContainer = pContainer;
        mPSdZRoot = pPDXImport.getPSDZRootPath();
        mGlobalTemplateFileHelper = new GlobalTemplateFileHelper(mPSdZRoot, mContainer);
        mLocalTemplateFileHelper = new LocalTemplateFileHelper(mPSdZRoot, mContainer);
        mOdxFileHelper = new OdxFileHelper(mContainer, mPDXImport);
        mKisWbFileHelper = new KisWbFileHelper(mContainer, mPDXImport.getKISRootPath(), mPSdZRoot);
        mSecurityFileHelper = new SecurityFileHelper(mPSdZRoot);
    }

    @Override
    public boolean handleElement(@Nonnull final Container.Entry pEntry) throws PSdZRuntimeException, PSdZArgumentException {
        Precondition.notNull(pEntry, "pEntry");
        final String filename = pEntry.getFileName();
        final UpdateStatus updateStatus = pEntry.getUpdateStatus();
        final MimeType mimeType = pEntry.getMimeType();

        S_LOGGER.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);

        // Only UNDEFINED is processed, and a missing entry is skipped with a warning before any
        // import step runs.
        if (UpdateStatus.UNDEFINED.equals(updateStatus)) {
            if (!pEntry.exists()) {
                S_LOGGER.warn("File " + filename + " does not exist. Nothing more to do here.");
                return true;
            }
            handleFileToImport(pEntry);
            // The progress event is fired only after handleFileToImport returns normally, so an
            // exception from an import step means no event for this entry.
            mContainer.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.ZIP_ENTRY_PROCESSED, pEntry.getUncompressedSize(),
                    pEntry.getCompressedSize());
        } else {
            S_LOGGER.warn("Found unsupported UpdateStatus: " + updateStatus + ". " + filename + " will be ignored and not imported.");
        }
        return true;
    }

    /**
     * Neither failure is thrown: a failed replacement and a failed deletion of the temporary root
     * are each only logged, and the deletion is tried even when the replacement failed.
     */
    public void replaceLocalTemplateFilesWhenNeeded(){

        if(!mLocalTemplateFileHelper.replaceLocalTemplateFilesWhenNeeded()){
            S_LOGGER.warn(
                "Some local template files could not successfully be replaced. Please check the log file to know which BRV(s)/MCD project(s) are affected.");
        }

        if(!mLocalTemplateFileHelper.deleteTempRootFolderForLocalTemplateFiles()){
            S_LOGGER.warn("Could not delete " + mLocalTemplateFileHelper.getTempRootForLocalTemplateFiles().getPath());
        }
    }

    private void handleFileToImport(final Container.Entry pEntry) throws PSdZRuntimeException, PSdZArgumentException {
        final MimeType actualMimeType = pEntry.getMimeType();
        final String completeFilename = pEntry.getFileName();
        final String nameOnly = pEntry.getName();

        // The main series set is read once per entry and handed to every step that builds
        // per-project target paths.
        Set<Baureihenverbund> mainseriesSet = mContainer.getMainSeries();

        // (1) MSR files are ignored
        if(MimeType.isMSR(actualMimeType)){
            S_LOGGER.info("MSR file: " + actualMimeType.toString() + " of type: " + actualMimeType.getName() +" was ignored");
            // MSR entries return before the temporary folder is created or any other step runs.
            return;
        }

        // (2) create temp folder to contain all local template files
        File tempPathAndLocalTemplateFilesPath = new File(mPSdZRoot, DirectoryNames.LOCAL_TEMPLATE_FILES);

        if (!tempPathAndLocalTemplateFilesPath.exists()) {
            // A failed mkdirs only logs a warning; the later steps still receive this folder and
            // handle any write failure themselves.
            if (!tempPathAndLocalTemplateFilesPath.mkdirs()) {
                S_LOGGER.warn("Could not create temporary folder for local template files " + tempPathAndLocalTemplateFilesPath.toString());
            }
        }

        //  (3) import files that are not local or global template files
        importDirectPdxContainerFiles(pEntry, actualMimeType, completeFilename, nameOnly, mainseriesSet);

        importSweFiles(pEntry, actualMimeType, nameOnly);

        importFilesNoMatterItsVersion(pEntry, actualMimeType, nameOnly, mainseriesSet, tempPathAndLocalTemplateFilesPath);

        //  (4) Handle local template files
        // Pay attention: mImportLocalTemplateFiles becomes false on the first failure, after which no further local template files
        // are imported
        handleLocalTemplateFilesAtomically(pEntry, actualMimeType, nameOnly, mainseriesSet, tempPathAndLocalTemplateFilesPath);

        //  (5) import global template files
        importGlobalTemplateFiles(pEntry, actualMimeType, completeFilename, nameOnly);

        // (6) create or replace the versioned global template file if a global template file was imported
        if (mReplaceVersionedGlobalTemplateFile) {
            // The flag is never reset, so after the first global template import every later entry
            // of this action calls createOrReplaceVersionedFile again.
            mGlobalTemplateFileHelper.createOrReplaceVersionedFile();
        }

        //  (7) import the MTISTREF file into the mapping folder of every main series
        if (actualMimeType == MimeType.MTISTREF) {
            // Unlike the other per-series paths, these come from BaureihenverbundManager with a
            // "/mainseries/" prefix and "/mapping/" suffix and do not pass the container.
            Set<String> paths =
                BaureihenverbundManager.createSubRootsForGiven(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                    Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR);
            PDXImport.doMultiplePathUnzip(pEntry, mPSdZRoot, paths, nameOnly);
        }
    }

    /**
     * Branches form an else-if chain, so at most one applies; none of them runs a version check
     * here, and MTODXD and ODX_FLASH go this way only when the entry category is not TEMPLATE,
     * template ones being handled in handleLocalTemplateFilesAtomically.
     */
    private void importFilesNoMatterItsVersion(Container.Entry pEntry, MimeType actualMimeType, String nameOnly, Set<Baureihenverbund> mainseriesSet,
        File pTempFolderForLocalTemplateFiles) {
        if (actualMimeType == MimeType.BOOTLOADER_UPDATER_MAP) {
            // Project paths end in mapping/blumaps; the entry is extracted into all of them by one
            // multi-path call.
            Set<String> relPaths = ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR + "blumaps" + Files.SEPARATOR_CHAR, mContainer);
            PDXImport.doMultiplePathUnzip(pEntry, mPSdZRoot, relPaths, nameOnly);

        } else if (actualMimeType == MimeType.MTODXD && pEntry.getmCategory() != Category.TEMPLATE) {
            String targetDirectory = FileNamesAndPathsForImport.getOdxDMimeTypesToPath().get(actualMimeType);
            // Non-template ODX-D data is written straight under the PSdZ root, not into the
            // temporary local template folder.
            mOdxFileHelper.handleStandardOdxFile(pEntry, mPSdZRoot, mainseriesSet, targetDirectory);

        } else if (actualMimeType == MimeType.ODX_FLASH && pEntry.getmCategory() != Category.TEMPLATE) {
            String targetDirectory = FileNamesAndPathsForImport.getOdxFMimeTypesToPath().get(actualMimeType);
            handleOdxDataWithNoCategory(pEntry, actualMimeType, nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles, targetDirectory);

        } else if (actualMimeType == MimeType.DELTAMAP_XML) {
            // Unlike the boot loader map, the delta map is extracted path by path with one
            // single-path call for each project path.
            Set<String> relPaths = ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                Files.SEPARATOR_CHAR + "mapping", mContainer);
            for (String path : relPaths) {
                PDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, path, nameOnly);
            }
        }
    }

    /**
     * An else-if chain in which the first matching branch wins; most branches feed their success
     * into setBooleanFlagToTrueOnlyOnce so the versioned global template file gets refreshed.
     */
    private void importGlobalTemplateFiles(Container.Entry pEntry, MimeType actualMimeType, String completeFilename, String nameOnly) {
        if (FileNamesAndPathsForImport.getFaFpMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getFaFpMimeTypesToPath().get(actualMimeType);
            boolean extracted = false;
            // The check compares the name with its version cut off against the version parsed from
            // the full file name, looked up inside the target directory; only a passing check
            // leads to extraction.
            if (PDXImport.doVersionCheck(new File(mPSdZRoot, Files.SEPARATOR_CHAR + targetDirectory), TriVersion.cutOffVersion(nameOnly),
                new TriVersion(completeFilename))) {
                extracted = PDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, Files.SEPARATOR_CHAR + targetDirectory, nameOnly);
                setBooleanFlagToTrueOnlyOnce(extracted);
            }

            // remove the other versions of this file so that only the newly extracted one remains
            if (extracted) {
                // Everything from the first dot on is dropped, so "abc.1.2" gives "abc", and every
                // file or folder in the target directory containing "abc" is deleted except the
                // one just extracted.
                String fileNameWithoutVersionAndWithoutFapEnding = nameOnly.split("\\.")[0];
                Files.deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(new File(mPSdZRoot, targetDirectory),
                    fileNameWithoutVersionAndWithoutFapEnding, nameOnly);
            }

        } else if (actualMimeType == MimeType.MTSYSJOBS) {
            setBooleanFlagToTrueOnlyOnce(PDXImport.doStandardVersionCheck(pEntry, mPSdZRoot, Files.SEPARATOR_CHAR + "extLibs"));

        } else if (actualMimeType == MimeType.MTKEYS) {
            // The security version check runs only for the first MTKEYS entry of this action; its
            // outcome is kept in the helper and decides extraction for every later MTKEYS entry
            // too.
            if (!mSecurityFileHelper.isSecurityFilesVersionCheckDone()) {
                if (PDXImport.doVersionCheck(new File(mPSdZRoot, FileNamesAndPathsForImport.SECURITY), TriVersion.cutOffVersion(nameOnly),
                    new TriVersion(completeFilename))) {
                    mSecurityFileHelper.setExtractSecurityFiles(true);
                    mSecurityFileHelper.setSecurityFilesVersionCheckDone(true);
                } else {
                    mSecurityFileHelper.setExtractSecurityFiles(false);
                    mSecurityFileHelper.setSecurityFilesVersionCheckDone(true);
                }
            }

            if (mSecurityFileHelper.mustExtractSecurityFiles()) {
                setBooleanFlagToTrueOnlyOnce(
                    FileVersionChecker.handleFileStandardVersionCheck(pEntry, mPSdZRoot, FileNamesAndPathsForImport.SECURITY));
            }

        } else if (actualMimeType == MimeType.MTPEM) {
            // The PEM file's import depends on the version read from the installed license file,
            // and the CA certificate on the version read from the installed certificate file.
            Version fromLicFile = mSecurityFileHelper.getVersionFromGivenSecurityFile("sec_security.lic");
            setBooleanFlagToTrueOnlyOnce(mSecurityFileHelper.importSecurityFileDependingOfVersion(pEntry, nameOnly, fromLicFile));

        } else if (actualMimeType == MimeType.SECURITY_CERTIFICATE_X_X509_CA) {
            // sec_certificates.pem file
            Version fromPemFile = mSecurityFileHelper.getVersionFromGivenSecurityFile("sec_certificates.pem");
            setBooleanFlagToTrueOnlyOnce(mSecurityFileHelper.importSecurityFileDependingOfVersion(pEntry, nameOnly, fromPemFile));

        } else if (FileNamesAndPathsForImport.getMappingMimeTypesToPath().containsKey(actualMimeType)) {
            String destination = FileNamesAndPathsForImport.getMappingMimeTypesToPath().get(actualMimeType);
            setBooleanFlagToTrueOnlyOnce(FileVersionChecker.handleFileStandardVersionCheck(pEntry, mPSdZRoot, destination));

        } else if (actualMimeType == MimeType.CVN_POS) {
            setBooleanFlagToTrueOnlyOnce(FileVersionChecker.handleFileStandardVersionCheck(pEntry, mPSdZRoot, "mapping"));
        }
    }

    /**
     * No version check and no flag update here: SWE and delta files are extracted directly, and
     * binary SWE files are unpacked by SweFileHelper into root/targetDirectory; the first table
     * that contains the mime type wins.
     */
    private void importSweFiles(Container.Entry pEntry, MimeType actualMimeType, String nameOnly) {
        if (FileNamesAndPathsForImport.getSweMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getSweMimeTypesToPath().get(actualMimeType);
            PDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, Files.SEPARATOR_CHAR + targetDirectory, nameOnly);

        } else if (FileNamesAndPathsForImport.getBinSweMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getBinSweMimeTypesToPath().get(actualMimeType);
            SweFileHelper.unpackBinSWE(pEntry, new File(mPSdZRoot, targetDirectory));

        } else if (FileNamesAndPathsForImport.getDeltaMimeTypesToPath().containsKey(actualMimeType)) {
            String targetDirectory = FileNamesAndPathsForImport.getDeltaMimeTypesToPath().get(actualMimeType);
            PDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, Files.SEPARATOR_CHAR + targetDirectory, nameOnly);
        }
    }

    private void importDirectPdxContainerFiles(Container.Entry pEntry, MimeType actualMimeType, String completeFilename, String nameOnly,
        Set<Baureihenverbund> mainseriesSet) {
        // A KIS entry counts as a library only when its full name contains ".jar"; anything else
        // falls through to the knowledge-base test.
        if (actualMimeType == MimeType.KIS && completeFilename.indexOf(".jar") > -1) {
            setBooleanFlagToTrueOnlyOnce(PDXImport.doStandardVersionCheck(pEntry, mPSdZRoot, Files.SEPARATOR_CHAR + "extLibs"));

        } else if (MimeType.isKisWissensbasis(actualMimeType, completeFilename)) {
            mKisWbFileHelper.handleKisWB(pEntry);

        } else if (MimeType.isL4Mapping(actualMimeType)) {
            // The result is ignored, so L4 mapping files never mark the versioned global template
            // file for renewal.
            FileVersionChecker.handleFileStandardVersionCheck(pEntry, mPSdZRoot, "mapping");

        } else if (actualMimeType == MimeType.SEQUENCE && nameOnly.startsWith("sweseq")) {
            // Only sequence files named "sweseq..." go through this version-checked copy into each
            // project's mapping folder; the same entry also reaches the SEQUENCE case of the local
            // template step.
            Set<String> relPaths = ImportUtils.buildProjectPath(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR, mContainer);
            for (String f : relPaths) {
                PDXImport.doStandardVersionCheck(pEntry, mPSdZRoot, f);
            }
        }
    }

    /**
     * All targets here are below the temporary local template folder. Only the cases that assign
     * their result to mImportLocalTemplateFiles can stop later local template imports; the ODX
     * vehicle info spec case and the GENERIC ODX-F path ignore their result.
     */
    private void handleLocalTemplateFilesAtomically(final Container.Entry pEntry, MimeType actualMimeType, String nameOnly,
        Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles) {
        if (mImportLocalTemplateFiles) {
            switch (actualMimeType) {
                case ODX_VEHICLE_INFO_SPEC: {
                    mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet, nameOnly,
                        Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR + "odx-v", ".odx-v", actualMimeType);
                    break;
                }
                case MTODXD: {
                    // Does something only for TEMPLATE entries; non-template MTODXD was already
                    // written under the root in importFilesNoMatterItsVersion.
                    handleOdxDFiles(pEntry, actualMimeType, mainseriesSet, pTempFolderForLocalTemplateFiles);
                }
                break;

                case ODX_FLASH: {
                    handleOdxFFiles(pEntry, actualMimeType, nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles);
                }
                break;

                case MTODXC:
                case ODX_MULTIPLE_ECU_JOBS: {
                    String targetDirectory = FileNamesAndPathsForImport.getOdxCOdxMMimeTypesToPath().get(actualMimeType);
                    mImportLocalTemplateFiles = mOdxFileHelper.handleStandardOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet,
                        targetDirectory);
                    break;
                }
                case SEQUENCE: {
                    // A new SequenceFileHelper is created for each sequence entry, so it carries
                    // no state between entries.
                    mImportLocalTemplateFiles = new SequenceFileHelper(mContainer).handleSequenceFile(pEntry, nameOnly, mainseriesSet,
                        pTempFolderForLocalTemplateFiles);
                    break;
                }
                case MAP2LOGICALLINKBASENAME:
                case TASKEXTENSIONS_CONFIG: {
                    Set<String> paths = ImportUtils.buildProjectPath(Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                        Files.SEPARATOR_CHAR + "mapping" + Files.SEPARATOR_CHAR, mContainer);
                    mImportLocalTemplateFiles =
                        FileVersionChecker.handleFileStandardVersionCheck(pEntry, pTempFolderForLocalTemplateFiles, paths, nameOnly);
                    break;
                }
                case JAVA_JOBS_ARCHIVE: {
                    // The prefix here has no leading separator, unlike the mapping cases above,
                    // and the paths end in the project's odx/src/odx-d folder.
                    Set<String> relPaths =
                        ImportUtils.buildProjectPath("mainseries" + Files.SEPARATOR_CHAR, mainseriesSet,
                            Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR + "odx-d", mContainer);
                    mImportLocalTemplateFiles =
                        FileVersionChecker.handleFileStandardVersionCheck(pEntry, pTempFolderForLocalTemplateFiles, relPaths, nameOnly);
                    break;
                }

                // Any other mime type leaves the temporary folder and the flag unchanged.
                default:
            }
        }
    }

    private void handleOdxFFiles(Container.Entry pEntry, MimeType actualMimeType, String nameOnly, Set<Baureihenverbund> mainseriesSet,
        File pTempFolderForLocalTemplateFiles) {
        // The target directory is looked up before the category test, but only TEMPLATE entries
        // are handled; others were routed through handleOdxDataWithNoCategory.
        String targetDirectory = FileNamesAndPathsForImport.getOdxFMimeTypesToPath().get(actualMimeType);
        if (Category.TEMPLATE == pEntry.getmCategory()) {
            handleTemplateSpecificOdxFData(pEntry, actualMimeType, nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles, targetDirectory);
        }
    }

    private void handleOdxDFiles(Container.Entry pEntry, MimeType actualMimeType, Set<Baureihenverbund> mainseriesSet,
        File pTempFolderForLocalTemplateFiles) {
        String targetDirectory;
        targetDirectory = FileNamesAndPathsForImport.getOdxDMimeTypesToPath().get(actualMimeType);

        // A failing template ODX-D import clears mImportLocalTemplateFiles, which ends local
        // template import for the later entries.
        if (Category.TEMPLATE == pEntry.getmCategory()) {
            mImportLocalTemplateFiles =
                mOdxFileHelper.handleStandardOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet, targetDirectory);
        }
    }

    private void handleOdxDataWithNoCategory(Container.Entry pEntry, MimeType actualMimeType, String nameOnly, Set<Baureihenverbund> mainseriesSet,
        File pTempFolderForLocalTemplateFiles, String targetDirectory) {
        // The match ignores case, so "x_generic.ODX-F" uppercases to contain "GENERIC.ODX-F";
        // generic files go to the temporary local template folder per series, all others straight
        // under the PSdZ root.
        if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1) {
            mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, pTempFolderForLocalTemplateFiles, mainseriesSet, nameOnly, targetDirectory, "_GENERIC.odx-f",
                actualMimeType);
        } else {
            mOdxFileHelper.handleStandardOdxFile(pEntry, mPSdZRoot, mainseriesSet, targetDirectory);
        }
    }

    private void handleTemplateSpecificOdxFData(Container.Entry pEntry, MimeType actualMimeType, String nameOnly, Set<Baureihenverbund> mainseriesSet,
        File pFolderForImport, String targetDirectory) {
        // Same case-insensitive GENERIC test, but here both paths write into the given import
        // folder, and only the non-generic path can clear mImportLocalTemplateFiles.
        if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1) {
            mOdxFileHelper.handleBrvSpecificOdxFile(pEntry, pFolderForImport, mainseriesSet, nameOnly, targetDirectory, "_GENERIC.odx-f",
                actualMimeType);
        } else {
            mImportLocalTemplateFiles = mOdxFileHelper.handleStandardOdxFile(pEntry, pFolderForImport, mainseriesSet, targetDirectory);
        }
    }

    /**
     * Only ever moves the flag from false to true: calls with true then false leave it true, since
     * false arguments are ignored.
     */
    private void setBooleanFlagToTrueOnlyOnce(boolean pMaybeTrue) {
        if (!mReplaceVersionedGlobalTemplateFile && pMaybeTrue) {
            mReplaceVersionedGlobalTemplateFile = true;
        }

    }

}
