/*
 * Builds, updates, merges and imports PDX containers for batch runs, with each public entry point
 * driving a PDXLogic through load, change, save and close steps. generatePDX and mergePDX read a
 * definition file and hand its file lists to FileListIterator, which passes each matching file to
 * an IAdder that puts one kind of content into the open container. Errors from single entries go
 * into the shared exceptions list so that later entries still run. Errors marked as batch warnings
 * let the container be saved and are thrown after it. Other errors stop the run before saving.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.batch.pdx.BRVListType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantListType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantType;
import com.torvatec.esys.domain.batch.pdx.FileListType;
import com.torvatec.esys.domain.batch.pdx.FileType;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeType;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionType;
import com.torvatec.esys.domain.batch.pdx.TEListType;
import com.torvatec.esys.domain.batch.pdx.TEType;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.IPDXLogic;
import com.torvatec.esys.domain.pdx.PDXBatchContainerMergeLogic;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.PDXUtils;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Logic for handling PDXes in the batch system.
 */
public final class PDXBatchLogic implements IPDXLogic {

    /**
     * Receives the console message from checkSourceDateEpoch when the build timestamp setting is
     * invalid.
     */
    private final ILogger customLogger;

    private final PDXContainerDefinitionLogic logicPdxDef;
    private final PDXContainerDefinitionMergeLogic logicPdxDefMerge;
    private final PsdzDataIndexFileManager psdzDataIndexFileManager;

    /**
     * Used by generatePDX and mergePDX; both load a container into it and close it again before
     * returning.
     */
    private final PDXLogic logicPdx;


    /**
     * Set by generatePDX when the definition's ECU variant list has exactly one entry named
     * "_ignore". In that case no ECU variant is created and only CAFD and GWTB files are added.
     */
    private boolean ignoreEcu = false;

    /**
     * Static, so setOpenNotOnlyTemplates affects every instance. When true, generatePDX accepts a
     * non-template start container and keeps its batch warnings instead of failing.
     */
    private static boolean openNotOnlyTemplates = false;

    /**
     * One shared iterator is used for every file list; each iterate call replaces its adder and
     * clears its own error list.
     */
    private final FileListIterator fileListIter;

    /**
     * Collects the errors of generate and merge steps; checkForFatalErrors and generatePDX wrap
     * them into one CommandExecutionException.
     */
    private final List<EsysException> exceptions = new ArrayList<>(0);

    private static Logger logger = Logger.getLogger(PDXBatchLogic.class);
    /**
     * Defaults to Component. checkMergeProcess overwrites it with the type found by the merge
     * check, and mergePDX saves with it.
     */
    private PDXContainerType typeOfResultContainer;


    /**
     * Creates new instance of PDXBatchLogic
     */
    public PDXBatchLogic(ILogger customLogger) {
        this.customLogger = customLogger;
        this.typeOfResultContainer = PDXContainerType.Component;
        logicPdxDef = new PDXContainerDefinitionLogic();
        logicPdxDefMerge = new PDXContainerDefinitionMergeLogic();

        logicPdx = new PDXLogic();

        psdzDataIndexFileManager = new PsdzDataIndexFileManager();

        fileListIter = new FileListIterator();
    }

    /**
     * Sets the container type used when mergePDX saves and when checkPdxContainerName validates
     * the target name.
     */
    public void setResultContainerType(PDXContainerType type) {
        typeOfResultContainer = type;
    }


    /**
     * Loads the start container, checks that the template can be applied, updates the container
     * from the template and saves it. Batch warnings from the load and the check are kept and
     * rethrown only after saving; any other error from them is thrown at once. Returns WARNING
     * instead of OK when checkSourceDateEpoch fails.
     */
    public IBatchReturnCode updatePDX(File pdxStartContainerName, File pdxTemplateName, File pdxContainerName)
            throws EsysException {
        IBatchReturnCode returnCode = StandardBatchReturnCode.RETURNCODE_OK;
        PDXLogic logic = new PDXLogic();
        EsysException exception = null;
        try {
            logic.loadODXFile(pdxStartContainerName);
        } catch (EsysException ex) {
            // A warning from loading does not stop the update; it is kept until the container is
            // saved and closed.
            if (!ex.isBatchWarning()) {
                throw ex;
            } else {
                exception = ex;
            }
        }
        try {
            logic.checkTemplateUpdatePossible(pdxTemplateName);
        } catch (EsysException ex) {
            if (!ex.isBatchWarning()) {
                throw ex;
            } else {
                // When both the load and the check raise warnings, they are merged into one
                // CommandExecutionException so neither is lost.
                if (exception == null) {
                    exception = ex;
                } else {
                    exception = new CommandExecutionException(new EsysException[]{exception, ex});
                }
            }
        }
        try {
            logic.updateContainer(pdxTemplateName, new NullProgressMonitor());
            returnCode = checkSourceDateEpoch() ? returnCode : StandardBatchReturnCode.RETURNCODE_WARNING;
            // With no target file, the container is saved in place; otherwise it is saved under
            // the new name, keeping the loaded container's own type.
            if (pdxContainerName == null) {
                logic.saveOdxContainer();
            } else {
                logic.saveAsPdxContainer(pdxContainerName, PDXLogic.getActualPdxContainer().getContainerType());
            }
        } finally {
            // Closing in finally releases the loaded container even when updating or saving fails.
            logic.closeContainer();
        }
        if (exception != null) {
            throw exception;
        }
        return returnCode;
    }

    /**
     * Writes the messages of errList, separated by a blank CRLF line, into a UTF-8 file beside the
     * container. Nothing is written when writeErrorFile is false. If saving fails, throws a
     * CommandExecutionException holding both ex and a C293 error that names the error file's path.
     */
    public static void writeErrorFile(boolean writeErrorFile, File containerFile, ErrorObject[] errList, EsysException ex)
            throws CommandExecutionException {
        if (writeErrorFile) {
            StringBuilder buff = new StringBuilder();
            int i = 0;
            int last = errList.length;
            for (ErrorObject err : errList) {
                i++;
                buff.append(err.getMessage());
                // The separator goes only between messages, so three errors give two separators
                // and no trailing blank line.
                if (i < last) {
                    buff.append("\r\n\r\n");
                }
            }
            File errFile = buidErrorName(containerFile);
            try {
                EsysFileUtils.saveFile(errFile, buff.toString(), EsysFileUtils.UTF_8);
            } catch (IOException e1) {
                try {
                    // The EsysException is built by throwing and catching it at once; e2 is then
                    // paired with the caller's ex.
                    throw new EsysException("C293", new Object[]{errFile.getAbsolutePath()}, e1);
                } catch (EsysException e2) {
                    throw new CommandExecutionException(new EsysException[]{ex, e2});
                }
            }
        }
    }

    /**
     * Replaces the last extension with a prefix and ".txt", e.g. "out/A_B.pdx" becomes
     * "out/errors_A_B.txt". A name with no dot keeps its whole name, so "foo" becomes
     * "errors_foo.txt".
     */
    private static File buidErrorName(File containerFile) {
        String name = containerFile.getName();
        int i = name.lastIndexOf('.');
        if (i < 0) {
            i = name.length();
        }
        return new File(containerFile.getParentFile(), "errors_" + name.substring(0, i) + ".txt");
    }


    /**
     * Merges the containers listed in the definition onto its template and writes the result to
     * pdxContainerName. An existing target is first moved into a temporary folder so the merge
     * logic can read it while the target path is free. On failure, the moved file is renamed back
     * if no new target exists, and the temporary folder is always removed. If only batch warnings
     * occurred, they are thrown after the result is saved.
     */
    public IBatchReturnCode mergePDX(File pdxContainerDef, File pdxContainerName) throws EsysException {
        IBatchReturnCode returnCode = StandardBatchReturnCode.RETURNCODE_OK;
        File movedContainer = null;
        if (pdxContainerName.exists()) {
            File tmp = getTmpDir(pdxContainerName.getAbsoluteFile().getParentFile());
            EsysFileUtils.makeDirsIfNotExist(tmp);
            movedContainer = new File(tmp, pdxContainerName.getName());
            pdxContainerName.renameTo(movedContainer);
        }
        // Creates the target's parent folders; this runs after the move, so the temporary folder
        // already exists in the same parent.
        checkTargetContainer(pdxContainerName);
        EsysException warnings = null;
        try {
            PDXContainerDefinitionMergeType defPdx = (PDXContainerDefinitionMergeType) logicPdxDefMerge.open(pdxContainerDef);
            File fileMergedContainer = pdxContainerName;
            
            logicPdx.loadODXFile(new File(defPdx.getPDXTemplate()), false);
            // Merging starts only from a template container; anything else fails with C282 naming
            // the loaded file.
            if (!PDXLogic.getActualPdxContainer().isTemplateContainer()) {
                throw new EsysAppException("C282", PDXLogic.getActualPdxContainer().getPdxFile().getAbsolutePath());
            }
            File template = new File(defPdx.getPDXTemplate());

            FileListType defFileList = defPdx.getContainerList();
            
            PDXBatchContainerMergeLogic mergeLogic = new PDXBatchContainerMergeLogic(logicPdx);
            mergeLogic.setMovedContainer(movedContainer);
            mergeLogic.setTargetContainer(pdxContainerName);
            
            // The check pass runs over the whole file list before anything is added. It fixes the
            // result type and BRV list, and its errors are recorded in exceptions.
            PDXBatchContainerMergeLogic.MergeCheckLogic mergeCheckLogic = checkMergeProcess(pdxContainerName,
                    movedContainer, template, defFileList);
            // Throws if the check pass found a non-warning error. The target has not been written
            // yet, so nothing needs deleting here.
            warnings = checkForFatalErrors(false);

            PDXLogic.getActualPdxContainer().setBrvs(mergeCheckLogic.getBrvList());

            returnCode = checkSourceDateEpoch() ? returnCode : StandardBatchReturnCode.RETURNCODE_WARNING;
            // The template, with the merged BRVs, is saved as the target first; the file list is
            // then added to this saved copy after reloading it.
            logicPdx.saveAsPdxContainer(fileMergedContainer, typeOfResultContainer);
            logicPdx.closeContainer();

            // Files from container will be added to the copied container
            logicPdx.loadODXFile(fileMergedContainer, false);

            try {
                fileListIter.iterate(defFileList.getFile(), mergeLogic);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
            // Passing true deletes the partly merged target when a non-warning error occurred, so
            // no incomplete container remains.
            warnings = checkForFatalErrors(true);

            logicPdx.saveAsPdxContainer(pdxContainerName, typeOfResultContainer);
            logicPdx.closeContainer();
        } catch (EsysException | RuntimeException ex) {
            // Closes only when a container is still open; checkForFatalErrors may already have
            // closed and deleted it.
            if (PDXLogic.getActualPdxContainer() != null) {
                logicPdx.closeContainer();
            }
            if (movedContainer != null && !pdxContainerName.exists()) {
                movedContainer.renameTo(pdxContainerName);
            }
            throw ex;
        } finally {
            if (movedContainer != null) {
                EsysFileUtils.removeRecursive(movedContainer.getParentFile());
            }
        }
        if (warnings != null) {
            throw warnings;
        }
        return returnCode;
    }

    /**
     * Returns false only when the SOURCE_DATE_EPOCH property is enabled and TimeUtils rejects the
     * value. The C283 message then goes to both the console and the debug log. Callers still save
     * and only downgrade the return code to WARNING.
     */
    private boolean checkSourceDateEpoch() throws EsysException {
        if (PropertyManager.getPropertyAsBoolean("SOURCE_DATE_EPOCH")) {
            if (!TimeUtils.isSourceDateEpochValid()) {
                String msg = Messages.getString("C283", null, 0);
                customLogger.logConsole(msg, false);
                logger.log(Log.DEBUG, msg);
                return false;
            }
        }
        return true;
    }

    /**
     * Picks a subfolder of dir, named "_tmp_" plus a number, that does not exist yet. The number
     * after the last underscore is raised each round until a free name is found.
     */
    private File getTmpDir(File dir) {
        EsysPreconditions.nonNull(dir);
        String name = "_tmp_0";
        File tmp = new File(dir, name);
        int i = 0;
        while (tmp.exists()) {
            i++;
            tmp = new File(dir, name);
            name = name.substring(0, name.lastIndexOf('_') + 1) + i;
        }
        return tmp;
    }

    /**
     * Wraps all collected exceptions into one. If the result is not a batch warning, it is thrown,
     * after closing the open container and deleting its file when deleteContainer is set.
     * Otherwise the warning, or null when nothing was collected, is returned for the caller to
     * throw later.
     */
    private EsysException checkForFatalErrors(boolean deleteContainer) throws EsysException {
        EsysException result = null;
        if (!exceptions.isEmpty()) {
            result = new CommandExecutionException(exceptions);
            if (!result.isBatchWarning()) {
                if (deleteContainer && PDXLogic.getActualPdxContainer() != null) {
                    File remove = PDXLogic.getActualPdxContainer().getPdxFile();
                    logicPdx.closeContainer();
                    remove.delete();
                }
                throw result;
            }
        }
        return result;
    }

    /**
     * Iterates the definition's file list with a MergeCheckLogic and lets it decide the merged
     * container type and BRV list without changing the container. Errors are only recorded, so the
     * caller's checkForFatalErrors decides whether to stop.
     */
    private PDXBatchContainerMergeLogic.MergeCheckLogic checkMergeProcess(File pdxContainerName, File movedContainer,
            File template, FileListType defFileList) {
        PDXBatchContainerMergeLogic.MergeCheckLogic mergeCheckLogic = new PDXBatchContainerMergeLogic.MergeCheckLogic(
                template, logicPdx.getIndexFileManager());
        mergeCheckLogic.setTypeOfMergedContainer(typeOfResultContainer);
        mergeCheckLogic.setMovedContainer(movedContainer);
        mergeCheckLogic.setTargetContainer(pdxContainerName);
        try {
            fileListIter.iterate(defFileList.getFile(), mergeCheckLogic);
            mergeCheckLogic.check();
        } catch (EsysException ex) {
            exceptions.add(ex);
        }
        // The type found by the check replaces the configured one and is used for the name check
        // below and both saves in mergePDX.
        typeOfResultContainer = mergeCheckLogic.getTypeOfMergedContainer();

        checkPdxContainerName(pdxContainerName);
        return mergeCheckLogic;

    }

    /**
     * Creates the target's parent folder if needed and fails with C211 if it still does not exist
     * afterwards.
     */
    private void checkTargetContainer(File pdxContainerName) throws EsysAppException {
        File parent = new File(pdxContainerName.getAbsolutePath()).getParentFile();
        EsysFileUtils.makeDirsIfNotExist(parent);
        if (!parent.exists()) {
            throw new EsysAppException("C211", parent.getAbsolutePath());
        }
    }

    /**
     * Builds a new Component container from a definition file. It loads the template, applies
     * BRVs, ECU variants and config files, then saves only when every collected error is a batch
     * warning. The open container is closed in any case, and the collected errors are thrown after
     * that.
     */
    public IBatchReturnCode generatePDX(File pdxContainerDef, File pdxContainerName) throws EsysException {
        checkTargetContainer(pdxContainerName);
        EsysException except = null;
        IBatchReturnCode returnCode = StandardBatchReturnCode.RETURNCODE_OK;
        try {
            PDXContainerDefinitionType defPdx = openDefFile(pdxContainerDef);
            // The ECU variant list is read twice here: once to check it has one entry and once to
            // read that entry's name.
            ignoreEcu = defPdx.getECUVariantList() != null && defPdx.getECUVariantList().getECUVariant().size() == 1
                    && "_ignore".equals(defPdx.getECUVariantList().getECUVariant().get(0).getName());

            try {
                logicPdx.loadODXFile(new File(defPdx.getPDXTemplate()));
            } catch (EsysException ex) {
                if (!openNotOnlyTemplates || !ex.isBatchWarning()) {
                    throw ex;
                } else {
                    exceptions.add(ex);
                }
            }

            doGeneratePDX(pdxContainerName, pdxContainerDef.getAbsolutePath(), defPdx);

            // Collected exceptions come from the template load, doGeneratePDX and the name check.
            if (!exceptions.isEmpty()) {
                except = new CommandExecutionException(exceptions);
            }
            if (except == null || except.isBatchWarning()) {
                // The save uses the Component type here, not typeOfResultContainer.
                returnCode = checkSourceDateEpoch() ? returnCode : StandardBatchReturnCode.RETURNCODE_WARNING;
                logicPdx.saveAsPdxContainer(pdxContainerName, PDXContainerType.Component);
            }
        } finally {
            logicPdx.closeContainer();
        }
        if (except != null) {
            throw except;
        }
        return returnCode;
    }

    /**
     * Wraps any failure to read the definition as C898, carrying the definition file and the
     * cause's GUI message.
     */
    private PDXContainerDefinitionType openDefFile(File pdxContainerDef) throws EsysException {
        try {
            return (PDXContainerDefinitionType) logicPdxDef.open(pdxContainerDef);
        } catch (EsysException e) {
            throw new EsysException("C898", new Object[]{pdxContainerDef, e.getLocalizedGuiMessage()}, e);
        }
    }

    /**
     * Fills the loaded template with content in a fixed order: BRVs, then ECU variants with their
     * SWEs, SVTs and docs, then config files. Configs must come after the variants, because
     * ConfigAdder checks each blumap file against the base variants already in the container.
     */
    private void doGeneratePDX(File pdxContainerName, String defFilePath, PDXContainerDefinitionType defPdx)
            throws EsysAppException {
        if (!openNotOnlyTemplates && !PDXLogic.getActualPdxContainer().isTemplateContainer()) {
            throw new EsysAppException("C282", PDXLogic.getActualPdxContainer().getPdxFile().getAbsolutePath());
        }

        BRVListType brvList = defPdx.getBRVList();
        if (brvList != null) {
            List<String> brvContainer = brvList.getBRV();
            // A non-null result lists the definition's BRVs that the template does not allow; this
            // stops generation with C317.
            List<String> result = PDXUtils.checkBrvListContainer(logicPdx.getBrvList(), brvContainer);
            if (result != null) {
                throw new EsysAppException("C317", result, defPdx.getPDXTemplate(), logicPdx.getBrvList());
            }
            PDXLogic.getActualPdxContainer().setBrvs(brvContainer);
        }

        ECUVariantListType ecuVariantList = defPdx.getECUVariantList();
        if (ecuVariantList != null) {
            for (ECUVariantType ecuVariant : ecuVariantList.getECUVariant()) {
                try {
                    // Each variant's failure is collected so the remaining variants are still
                    // added and all problems are reported together.
                    addECUVariant(ecuVariant, pdxContainerName.getName(), defFilePath);
                } catch (EsysException ex) {
                    exceptions.add(ex);
                }
            }
        }

        FileListType defFileList = defPdx.getConfigList();
        if (defFileList != null) {
            ConfigAdder adder = new ConfigAdder(logicPdx);
            try {
                fileListIter.iterate(defFileList.getFile(), adder);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }

        checkPdxContainerName(pdxContainerName);

    }

    /**
     * Validates the target file name against the open container, the result type and the index's
     * structure version. A C220 error is recorded as a batch warning made from its cause; other
     * errors are recorded unchanged.
     */
    private void checkPdxContainerName(File pdxContainerName) {
        try {
            PDXUtils.checkPdxName(
                    pdxContainerName.getName(),
                    PDXLogic.getActualPdxContainer(),
                    this.typeOfResultContainer,
                    logicPdx.getIndexFileManager().readPdxStructureVersion());
        } catch (EsysException ex) {
            if ("C220".equals(ex.getMessage())) {
                exceptions.add(((EsysException) ex.getCause()).setBatchWarning());
            } else {
                exceptions.add(ex);
            }
        }
    }

    /**
     * Creates the variant, unless ignoreEcu is set, and sets its base variant. It then fails early
     * with C899 if an SWE appears in both the file list and the reference list, before any SWE is
     * added. With ignoreEcu set, ecuVariant stays null, and the adders only handle content that
     * needs no variant.
     */
    private void addECUVariant(ECUVariantType defEcuVariant, String pdxFilename, String defFilePath)
            throws EsysException {
        ECUVariant ecuVariant = null;
        if (!ignoreEcu) {
            logger.log(Log.FINE, "Creating ECU variant \"" + defEcuVariant.getName() + "\"");
            ecuVariant = logicPdx.addECUVariant(defEcuVariant.getName());
            logicPdx.changeBaseVariant(ecuVariant, defEcuVariant.getBaseVariant());
        }
        checkIfSweContainsInBothLists(defEcuVariant.getSWEList(), defEcuVariant.getSWEReferenceList(), defFilePath);
        addSweFiles(defEcuVariant.getSWEList(), ecuVariant);
        addSweReferences(defEcuVariant.getSWEReferenceList(), ecuVariant);
        addSvtFiles(defEcuVariant);
        addDocFiles(defEcuVariant, pdxFilename);
    }

    /**
     * Fails if an SWE file is also listed as a reference.
     */
    private void checkIfSweContainsInBothLists(FileListType sweList, TEListType sweReferenceList, String defFilePath)
            throws EsysException {
        if (sweList != null && sweReferenceList != null) {
            for (FileType sweFile : sweList.getFile()) {
                String duplicatedSwe = "";
                if (sweReferenceList.getTE() != null) {
                    duplicatedSwe = getDuplicatedSwe(sweFile.getValue(), sweReferenceList.getTE());
                    verifyDuplicatedSwe(defFilePath, duplicatedSwe);
                }
            }
        }
    }

    /**
     * Throws C899 listing the duplicates; an empty string means no duplicate was found.
     */
    private void verifyDuplicatedSwe(String defFilePath, String duplicatedFiles) throws EsysException {
        if (!duplicatedFiles.isEmpty()) {
            // drop the trailing line break
            duplicatedFiles = duplicatedFiles.substring(0, duplicatedFiles.length() - 1);
            throw new EsysException("C899", new Object[]{defFilePath, duplicatedFiles});
        }
    }

    /**
     * Takes the SGBMID from the first part of the parsed SWE file name, ignoring the folder.
     */
    private SGBMID parseFilenameToSgbmid(String swePath) throws InvalidFileNameException {
        String fileName = new File(swePath).getName();
        String[] nameparts = FileNameUtils.parseSweFileName(fileName);
        return SGBMID.fromFileName(nameparts[0]);
    }

    /**
     * Returns every reference entry whose SGBMID equals that of the SWE file, one per line, or an
     * empty string if none match.
     */
    private String getDuplicatedSwe(String swePath, List<TEType> list) throws InvalidFileNameException {
        StringBuilder sb = new StringBuilder();
        for (TEType swe : list) {
            SGBMID sgbmidInSweList = parseFilenameToSgbmid(swePath);
            SGBMID sgbmidInRefList = SGBMID.fromFileName(swe.getValue());
            if (sgbmidInSweList.equals(sgbmidInRefList)) {
                sb.append(sgbmidInSweList.toString()).append("\n");
            }
        }
        return sb.toString();
    }

    private void addSweFiles(FileListType defFileList, ECUVariant lEcuVariant) {
        if (defFileList != null) {
            SweAdder adder = new SweAdder(logicPdx, lEcuVariant, ignoreEcu);
            try {
                fileListIter.iterate(defFileList.getFile(), adder);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }
    }

    /**
     * Adds SGBMID references without files. An empty or missing list is skipped, and all failures
     * end up in exceptions.
     */
    private void addSweReferences(TEListType defRefFTeList, ECUVariant lEcuVariant) {
        try {
            if (defRefFTeList != null && defRefFTeList.getTE() != null && !defRefFTeList.getTE().isEmpty()) {
                ReferenceTEAdder teAdder = new ReferenceTEAdder(logicPdx, lEcuVariant, ignoreEcu);
                new TEListIterator().iterate(defRefFTeList.getTE(), teAdder);
            }
        } catch (EsysException ex) {
            exceptions.add(ex);
        }
    }

    private void addSvtFiles(ECUVariantType defEcuVariant) {
        FileListType defFileList = defEcuVariant.getSVTList();
        if (defFileList != null) {
            SvtAdder adder = new SvtAdder(logicPdx);
            try {
                fileListIter.iterate(defFileList.getFile(), adder);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }
    }

    /**
     * Uses the third part of the parsed target PDX file name as the component name for the docs.
     * An unparsable target name throws C160 as a batch warning, which doGeneratePDX records for
     * this variant.
     */
    private void addDocFiles(ECUVariantType defEcuVariant, String pdxFilename) throws EsysException {
        FileListType defFileList = defEcuVariant.getDocList();
        if (defFileList != null) {
            String[] nameParts;
            try {
                nameParts = FileNameUtils.parsePdxFileName(pdxFilename,
                        logicPdx.getIndexFileManager().readPdxStructureVersion());
            } catch (InvalidFileNameException ex) {
                throw new EsysAppException("C160", defEcuVariant.getName()).setBatchWarning();
            }
            DocAdder adder = new DocAdder(logicPdx, nameParts[2]);
            try {
                fileListIter.iterate(defFileList.getFile(), adder);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }
    }


    // /////////////////////////////////////////////////////////////////////
    // Adders


    private interface IAdder {

        /**
         * Called by FileListIterator for each file found.
         */
        public void add(File file) throws EsysException;

        /**
         * Called by TEListIterator for each reference entry.
         */
        public void add(SGBMID sgbmid, String checksum, String descTableStartAdr) throws EsysException;

    }

    /**
     * Expands a definition file list into files and passes each one to the current adder. Per-file
     * failures are gathered and thrown together at the end of iterate.
     */
    private static final class FileListIterator {

        private IAdder adder;
        private final List<EsysException> exceptions = new ArrayList<>(0);

        public void iterate(List<FileType> list, IAdder fileAdder) throws EsysException {
            this.adder = fileAdder;
            exceptions.clear();
            for (FileType defFile : list) {
                File file = new File(defFile.getValue());
                String pattern = defFile.getPattern();
                // A folder entry needs a regex pattern and a file entry must not have one. Either
                // mismatch throws C291 or C292 at once and skips the remaining entries.
                if (file.isDirectory()) {
                    if (pattern == null) {
                        throw new EsysAppException("C291", file);
                    }
                    iterateDir(file, pattern);
                } else {
                    if (pattern != null) {
                        throw new EsysAppException("C292", file);
                    }
                    addFile(file);
                }
            }
            // Only adder failures reach this list; they are thrown as one exception after every
            // entry has been tried.
            if (!exceptions.isEmpty()) {
                throw new CommandExecutionException(exceptions);
            }
        }

        /**
         * Looks only at the folder's direct children. String.matches needs the pattern to match
         * the whole file name, not just part of it.
         */
        private void iterateDir(File dir, String pattern) {
            for (File file : dir.listFiles()) {
                if (file.isFile() && file.getName().matches(pattern)) {
                    addFile(file);
                }
            }
        }

        private void addFile(File file) {
            try {
                adder.add(file);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }

    }

    /**
     * Adds config files. Files named "blumap_..." are added as blumaps after their base variant is
     * checked; all other files are added as ordinary configs.
     */
    private static class ConfigAdder extends AbstractAdder {

        private final PDXLogic logic;

        public ConfigAdder(PDXLogic logic) {
            this.logic = logic;
        }

        @Override
        public void add(File file) throws EsysException {
            super.add(file);
            if (file.getName().startsWith("blumap_")) {
                testBaseVariant(file);
                logic.addBlumap(file);
            } else {
                logic.addConfig(file);
            }
        }

        /**
         * Tests if the base variant of the blumap is contained in the container.
         */
        private void testBaseVariant(File file) throws EsysAppException {
            // For "blumap_ABC_x.xml", start is 7, end is the next underscore, and base is "ABC". A
            // name with no second underscore fails with C286.
            String name = file.getName();
            int start = "blumap_".length();
            int end = name.indexOf('_', start);
            if (end == -1) {
                throw new EsysAppException("C286", file.getName());
            }
            String base = name.substring(start, end);

            List<ECUVariant> ecuList = PDXLogic.getActualPdxContainer().getEcuvariants();
            for (ECUVariant ev : ecuList) {
                // Variant base names are upper-cased but base is not, so only an upper-case base
                // part in the file name can match. No match fails with C287.
                if (base.equals(ev.getBaseVariant().getName().toUpperCase())) {
                    return;
                }
            }
            throw new EsysAppException("C287", file.getName(), base);
        }

    }

    private static class SvtAdder extends AbstractAdder {

        private final PDXLogic logic;

        public SvtAdder(PDXLogic logic) {
            this.logic = logic;
        }

        @Override
        public void add(File file) throws EsysException {
            super.add(file);
            logic.addSvt(file);
        }

    }

    /**
     * Adds one doc file per call and checks the doc size after each addition, so an oversize error
     * names the file that crossed the limit.
     */
    private static class DocAdder extends AbstractAdder {

        private final PDXLogic logic;

        private final String componentName;

        public DocAdder(PDXLogic logic, String componentName) {
            this.logic = logic;
            this.componentName = componentName;
        }

        @Override
        public void add(File file) throws EsysException {
            super.add(file);
            logic.addDoc(new File[]{file}, componentName);
            logic.checkDocSize();
        }

    }

    /**
     * Sorts SWE files by the second part of the parsed name. "cafd" files are added as CAFs, and
     * "gwtb" files whose eighth part is "bin" are added as GWTBs, whether or not ignoreEcu is set.
     * Any other SWE is added to the variant and checked against its bootloader's base variant, but
     * only when a variant exists.
     */
    private static class SweAdder extends AbstractAdder {

        private final PDXLogic logic;

        private final ECUVariant lEcuVariant;

        private final boolean ignoreEcu;

        public SweAdder(PDXLogic logic, ECUVariant lEcuVariant, boolean ignoreEcu) {
            this.logic = logic;
            this.lEcuVariant = lEcuVariant;
            this.ignoreEcu = ignoreEcu;
        }

        @Override
        public void add(File file) throws EsysException {
            super.add(file);
            String fileName = file.getName();
            String[] nameparts = FileNameUtils.parseSweFileName(fileName);
            if ("cafd".equals(nameparts[1])) {
                logic.addCaf(file);
            } else if ("gwtb".equals(nameparts[1]) && "bin".equals(nameparts[7])) {
                logic.addGwtb(file);
            } else if (!ignoreEcu) {
                ODXSweData sweData = new ODXSweData(lEcuVariant.getName(), file);
                SWEDetailInfo lSweDetailInfo = logic.addSwe(lEcuVariant, sweData);
                logic.checkBasevariantFromBootloader(lSweDetailInfo, lEcuVariant);
            }
        }

    }

    /**
     * Adds a referenced SWE, given by SGBMID, checksum and description table start address, to the
     * variant. When ignoreEcu is set, it only logs.
     */
    private static class ReferenceTEAdder extends AbstractAdder {

        private final PDXLogic logic;

        private final ECUVariant lEcuVariant;

        private final boolean ignoreEcu;

        public ReferenceTEAdder(PDXLogic logic, ECUVariant lEcuVariant, boolean ignoreEcu) {
            this.logic = logic;
            this.lEcuVariant = lEcuVariant;
            this.ignoreEcu = ignoreEcu;
        }

        @Override
        public void add(SGBMID sgbmid, String checksum, String descTableStartAdr) throws EsysException {
            super.add(sgbmid, checksum, descTableStartAdr);
            if (!ignoreEcu) {
                ODXSweData sweData = new ODXSweData(lEcuVariant.getName(), sgbmid, checksum, descTableStartAdr);
                SWEDetailInfo lSweDetailInfo = logic.addSwe(lEcuVariant, sweData);
                logic.checkBasevariantFromBootloader(lSweDetailInfo, lEcuVariant);
            }
        }

    }

    /**
     * Walks reference entries and passes each one to the adder, collecting per-entry add failures.
     * A CAFD or GWTB SGBMID throws C343 straight out of iterate and stops the remaining entries.
     */
    private static final class TEListIterator extends AbstractAdder {

        private IAdder adder;
        private final List<EsysException> exceptions = new ArrayList<>(0);

        public void iterate(List<TEType> te, ReferenceTEAdder teAdder) throws EsysException {
            this.adder = teAdder;
            for (TEType defTe : te) {
                SGBMID sgbmid = getSgbmid(defTe.getValue());
                String checksum = defTe.getChecksum();
                String descTableStartAdr = defTe.getDescTableStartAddress();
                addSgbmid(sgbmid, checksum, descTableStartAdr);
            }
            if (!exceptions.isEmpty()) {
                throw new CommandExecutionException(exceptions);
            }
        }

        /**
         * References may not name CAFD or GWTB process classes; those are rejected with C343.
         */
        private SGBMID getSgbmid(String sgbmidString) throws EsysException {
            SGBMID sgbmid = DomainUtils.createSGBMID(sgbmidString);
            ProcessClass processClass = sgbmid.getProcessClass();
            if (processClass == ProcessClass.PC_CAFD || processClass == ProcessClass.PC_GWTB) {
                throw new EsysException("C343", new Object[]{sgbmid.toString()});
            }
            return sgbmid;
        }

        private void addSgbmid(SGBMID sbgmid, String checksum, String destTableStartAdr) {
            try {
                adder.add(sbgmid, checksum, destTableStartAdr);
            } catch (EsysException ex) {
                exceptions.add(ex);
            }
        }

    }

    /**
     * Logs each addition at FINE level; every subclass calls super first, so the log line comes
     * before the content is added.
     */
    public abstract static class AbstractAdder implements IAdder {

        @Override
        public void add(File file) throws EsysException {
            logger.log(Log.FINE, "Adding file \"" + file.getAbsolutePath() + "\"");
        }

        @Override
        public void add(SGBMID sgbmid, String checksum, String descTableStartAdr) throws EsysException {
            logger.log(Log.FINE, "Adding reference for  \"" + sgbmid + "\"");
        }

    }


    /**
     * Imports a PDX
     *
     * @param container the pdx container file
     * @param project the project for which the pdx should be imported
     * @param monitor a progress monitor
     * @throws EsysException
     */
    @Override
    public void importPdx(File container, String project, IProgress monitor) throws EsysException {
        // Updates the PSDZ data index before the import; the container's own entries are queued
        // for it afterwards.
        psdzDataIndexFileManager.updateIndexFile();

        PDXLogic logic = new PDXLogic();
        logic.importPdx(container, project, monitor);

        monitor.beginTask("C088", null);
        PsdzConfiguration.getInstance().setPsdzRoot();
        monitor.setFinishedMessage(
                EsysFactory.createMessage(Messages.getString("C386", new Object[0], 3))); //$NON-NLS-1$

        // The container's name without its extension is the key used to queue its index entries.
        String containerName = EsysFileUtils.getNameWithoutExtension(container);

        // reset progress before reading the index file
        monitor.beginTask("C490", new Object[0]);

        // Reads the imported container's index so its A-block file list can be registered for the
        // project.
        logic.getIndexFileManager().openFromContainer(container);

        psdzDataIndexFileManager.prepareForUpdatingIndexFile(
                containerName, project, logic.getIndexFileManager().getAllFilesFromAblockEntries());

        monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("C491"))); //$NON-NLS-1$
        monitor.setFinished();
    }

    /**
     * Changes the static flag read by generatePDX and doGeneratePDX for all instances.
     */
    public static void setOpenNotOnlyTemplates(boolean open) {
        PDXBatchLogic.openNotOnlyTemplates = open;
    }
}
