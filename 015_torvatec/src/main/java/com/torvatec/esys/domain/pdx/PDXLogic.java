/*
 * Loads a PDX archive into a temporary directory, keeps its ODX index, ECU variants, SWE files and
 * documents in memory, lets callers edit them, and writes everything back into a PDX archive.
 * Loading unzips the archive and opens the index file. It then checks that the file name, first
 * directory, index short name and revision agree, and builds one ECUVariant per flash file with
 * its diag file and base variant. Edits go through the index file manager, which is shared with
 * PDXChangeLogic, and through each variant's flash and diag editors. Saving writes those editors
 * to the temp directory, updates and saves the index, and zips all virtual files. The loaded
 * container sits in a static field, so every instance and the static blumap helpers use the same
 * one, and most methods read it directly, so one must be loaded first.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.pdx.indexfile.ODXIndexFileManager;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.psdz.api.data.ProcessClass;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

public class PDXLogic implements IPDXLogic {

    /**
     * Path segment between the IStufe directory and a diag-layer file name; with ODX_D it yields
     * relative paths such as "I1/odx/src/diaglayer/A_EV.odx-d" for IStufe "I1" and name "A_EV".
     */
    private static final String ODX_SRC_DIAGLAYER = "/odx/src/diaglayer/";
    private static final String ODX_D = ".odx-d";

    private static final Logger LOGGER = Logger.getLogger(PDXLogic.class);

    private static final boolean WORKAROUND_1 = true;

    /**
     * Currently loaded container, shared by all instances because it is static; loadODXFile
     * replaces it and closeContainer sets it to null.
     */
    private static PDXContainer pdxContainer;

    private final PDXChangeLogic pdxChanger;
    private final ODXFileManager odxFileManager;
    /**
     * The same instance is handed to pdxChanger in the constructor, so files added through
     * pdxChanger and edits made here land in one index, which doSaveOdxContainer saves.
     */
    private final ODXIndexFileManager indexFileManager;
    /**
     * Index manager of a template archive; compareTemplateVersions sets it, and updateContainer
     * consumes it and clears it.
     */
    private ODXIndexFileManager updateTemplateManager;
    /**
     * Listeners registered through getChangeSupport are notified here after a base variant change.
     */
    private final PropertyChangeSupport change;
    /**
     * True after a load in which at least one diag file held ECU variant patterns; those patterns
     * are removed from the diag editors during loading.
     */
    private boolean containsECUVariantPattern = false;

    public PDXLogic() {
        this.odxFileManager = new ODXFileManager();
        this.indexFileManager = new ODXIndexFileManager();
        this.pdxChanger = new PDXChangeLogic(this.indexFileManager);
        this.change = new PropertyChangeSupport(this);
    }

    /**
     * Returns null before the first load and after closeContainer.
     */
    public static final PDXContainer getActualPdxContainer() {
   		return pdxContainer;
    }

   	private void setActualPdxContainer(PDXContainer actualPdxContainer) {
   		pdxContainer = actualPdxContainer;
   	}

    public final ODXFileManager getOdxFileManager() {
        return this.odxFileManager;
    }

    public final ODXIndexFileManager getIndexFileManager() {
        return this.indexFileManager;
    }

    /**
     * Loads with container infos enabled and only then checks for msr content, so the container
     * stays loaded even when the resulting exception is thrown; that exception is flagged as a
     * batch warning.
     */
    public final void loadODXFile(final File file) throws EsysException {
        loadODXFile(file, true);
        String msr = getActualPdxContainer().containsMsr();
        if (msr != null) {
        	throw new EsysAppException("C353", msr)
        		.setBatchWarning();
        }
    }

    /**
     * Validates the file, replaces the previous container and its temp directory, extracts the
     * archive and derives the container metadata from the index. A null file throws
     * IllegalArgumentException; a missing file or a directory throws an application error carrying
     * the absolute path.
     */
    public final void loadODXFile(final File file, final boolean setContainerInfos) throws EsysException {
        if (file == null) {
            throw new IllegalArgumentException("Parameter must not be null");
        }
        if (!file.exists()) {
            throw new EsysAppException("C306", file.getAbsolutePath());
        }
        if (file.isDirectory()) {
            throw new EsysAppException("C307", file.getAbsolutePath());
        }

        PDXContainer container = new PDXContainer(file);
        // The previous container's extraction directory is deleted before its reference is
        // dropped, so it does not stay behind on disk.
        if ((getActualPdxContainer() != null) && (getActualPdxContainer().getDirTemp() != null)) {
            getOdxFileManager().deleteDirectory(getActualPdxContainer().getDirTemp());
        }
        // The new container is published before createDirTemp runs, because createDirTemp reads it
        // through getActualPdxContainer.
        setActualPdxContainer(container);
        container.setDirTemp(createDirTemp(file));

        // try-with-resources closes the zip even if unzipping or categorising fails; each
        // extracted file is registered with its category through pdxChanger.
        try (ZipFile pdxContainerZip = ZipFileUtils.createZipFile(file)) {
            VirtualFile[] files = getOdxFileManager().unzipOdxContainer(container.getDirTemp(), pdxContainerZip,
                setContainerInfos);
            for (VirtualFile f : files) {
                addFileToContainerWithSetCategory(f);
            }
        } catch (IOException ioex) {
            EsysFactory.createErrorHandler().handle(ioex);
        }

        VirtualFile indexFile = container.getIndexFile();
        // An archive without an index file is rejected, with the archive path in the error.
        if (indexFile == null) {
            throw new EsysAppException("C278", file.getAbsolutePath());
        }
        ODXIndexFileManager odxIndexFileManager = getIndexFileManager();
        odxIndexFileManager.open(new File(indexFile.getAbsolutePath()));
        String nameFirstDir = getOdxFileManager().findIStufe(container.getDirTemp());

        // The container type must be set before checkInconsistentContainer, which reads it to
        // parse the file name and to pick case-insensitive comparison for templates.
        container.setContainerType(odxIndexFileManager.readContainerTypeFromIndex(file.getName()));
        FileNameUtils.PDXStructureVersionCategories version = odxIndexFileManager.readPdxStructureVersion();

        checkInconsistentContainer(nameFirstDir, file);

        // Component containers also get a component name derived from the index structure version,
        // and their doc component is set.
        if (container.isComponentContainer()) {
            container.setComponentName(version);
            container.setDocComponent();
        }

        // The IStufe must be set before createECUVariants, which builds the diag-file paths from
        // it.
        container.setIStufe(nameFirstDir);
        container.setBrvs(odxIndexFileManager.readBrvList(container.getContainerType()));

        if (setContainerInfos) {
            getOdxFileManager().setContainerInfos(container);
        }

        createECUVariants();
        container.setTemplateFileName(odxIndexFileManager.checkTemplateName(file));
        getTemplateFileName();
        // Templates get their category elements patched; other containers are checked for marked
        // template files against the archive name.
        if (container.isTemplateContainer()) {
            odxIndexFileManager.patchCategoryElements();
        } else {
            odxIndexFileManager.checkTemplateFilesMarked(container.getPdxFile().getName());
        }
    }

    /**
     * Deletes the extraction directory, resets the diagnostic logic and forgets the container;
     * does nothing when no container is loaded.
     */
    public final void closeContainer() {
        if (getActualPdxContainer() != null) {
            getOdxFileManager().clean(getActualPdxContainer().getDirTemp());
            getOdxFileManager().resetDiagLogic();
            setActualPdxContainer(null);
        }
    }

    @Override
	public void importPdx(File container, String project, IProgress monitor)
		throws EsysException {
		PDXImportLogic pdxImportLogic = new PDXImportLogic();
		pdxImportLogic.importPdx(container, project, monitor);
	}

	public boolean containsECUVariantPattern() {
		return containsECUVariantPattern;
	}

	private void setContainsECUVariantPattern(boolean containsECUVariantPattern) {
		this.containsECUVariantPattern = containsECUVariantPattern;
	}

	/**
	 * Builds one ECUVariant per odx-f file of the loaded container and adds it; flash files whose
	 * name ends in GENERIC yield null and are skipped. The pattern flag is reset first, so it
	 * reflects only the current load.
	 */
	private void createECUVariants() throws EsysException {

        setContainsECUVariantPattern(false);

        List<VirtualFile> list = getActualPdxContainer().getOdxFFiles();
        for (VirtualFile o : list) {
            ECUVariant ecuvariant = createECUVariant(o);
            if (ecuvariant == null) {
            	continue;
            }
            getActualPdxContainer().addElement(ecuvariant);
        }
    }

    public final void mergeOdxFFiles(final VirtualFile flashFile, final VirtualFile flashFileToBeMerged)
        throws EsysException {
        ECUVariant ecuVariant = new ECUVariant();
        final PDXFileEditorFlash odxFileEditorFlash = ecuVariant.getOdxFileEditorFlash();
        ecuVariant.setFlashFile(flashFile);
        String filename = null;
        if (flashFile != null) {
            filename = flashFile.getAbsolutePath();
            if (!flashFile.getName().endsWith("GENERIC")) {
                LOGGER.log(Log.TRACE, "Flash-File wird gelesen: " + filename);
                boolean read = odxFileEditorFlash.open(new File(filename)) != null;
                if (!read) {
                    LOGGER.log(Log.WARN, "Flash-File: " + filename + "could not be read. Creating new File.");
                    odxFileEditorFlash.createNewOdxModel();
                }
                ECUVariant ecuVariant2 = new ECUVariant();
                final PDXFileEditorFlash odxFileEditorFlash2 = ecuVariant2.getOdxFileEditorFlash();
                ecuVariant2.setFlashFile(flashFile);
                odxFileEditorFlash2.open(new File(flashFileToBeMerged.getAbsolutePath()));
                Vector<String> swes = odxFileEditorFlash2.getSweFiles();
                for (String swefilename : swes) {
                    Vector<String> existingSwes = odxFileEditorFlash.getSweFiles();
                    boolean found = false;
                    for (String s : existingSwes) {
                        if (s.equals(swefilename)) {
                            found = true;
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the flash file into a new variant's flash editor and falls back to an empty model when
     * opening returns null. It then looks up the diag-layer file named after the flash file. For
     * example, IStufe "I1" and flash file string "A_EV" give "I1/odx/src/diaglayer/A_EV.odx-d". A
     * null flash file produces an empty flash model and a flash file path named after the
     * variant's current name.
     */
    private ECUVariant createECUVariant(final VirtualFile flashFile) throws EsysException {

        ECUVariant ecuVariant = new ECUVariant();
        final PDXFileEditorFlash odxFileEditorFlash = ecuVariant.getOdxFileEditorFlash();
        String flashFileToSet = null;

        if (flashFile != null) {
            if (flashFile.getName().endsWith("GENERIC")) {
                // GENERIC flash files are never turned into variants.
                return null;
            }
            ecuVariant.setFlashFile(flashFile);
            String filename = flashFile.getAbsolutePath();
            LOGGER.log(Log.TRACE, "Flash-File wird gelesen: " + filename);
            boolean read = odxFileEditorFlash.open(new File(filename)) != null;
            if (!read) {
                LOGGER.log(Log.WARN, "Flash-File: " + filename + "could not be read. Creating new File.");
                odxFileEditorFlash.createNewOdxModel();
            }
            // The variant name and the diag path below both come from the flash file's string
            // form.
            String originalecuname = flashFile.toString();
            ecuVariant.setName(originalecuname);
            flashFileToSet = flashFile.toString();
        } else {
            odxFileEditorFlash.createNewOdxModel();
        	ecuVariant.setFlashFile(createFlashFile(ecuVariant.getName()));
            flashFileToSet = ecuVariant.getFlashFile().toString();
        }

        String diagName = getActualPdxContainer().getIStufe() + ODX_SRC_DIAGLAYER + flashFileToSet + ODX_D;
        LOGGER.log(Log.TRACE, "Diag-File: " + diagName);
        LOGGER.log(Log.TRACE, "Diagnose-File wird gelesen: " + diagName);
        VirtualFile diagFile = getActualPdxContainer().getVirtualFile(diagName);
        if (diagFile != null) {
        	final PDXFileEditorDiag odxFileEditorDiag = ecuVariant.getOdxFileEditorDiag();
            odxFileEditorDiag.open(new File(diagFile.getAbsolutePath()));
            BaseVariant baseVariant = createBaseVariant(diagFile);
            ecuVariant.setDiagFile(diagFile);
            ecuVariant.setBaseVariant(baseVariant);
            // Patterns are deleted from the diag editor and the class-wide flag is set;
            // containsECUVariantPattern exposes it.
            if (odxFileEditorDiag.containsECUVariantPatterns()) {
				odxFileEditorDiag.deleteECUVariantPatterns();
				setContainsECUVariantPattern(true);
			}
        } else {
        	// With no matching diag file, the variant gets an empty diag model, a placeholder base
        	// variant and a new diag file path named after the variant.
        	LOGGER.log(Log.WARN, "No diagfile found. Creating .");
        	ecuVariant.getOdxFileEditorDiag().createODXModel();
            BaseVariant baseVariant = new BaseVariant("waehle Basis-Variante", getBaureihe("waehle Basis-Variante"));
        	ecuVariant.setDiagFile(createDiagFile(ecuVariant.getName()));
            ecuVariant.setBaseVariant(baseVariant);
        }

        LOGGER.log(Log.TRACE, "SWE'n werden gelesen");
        // The SWE names listed in the flash file become the variant's referenced SWEs, in file
        // order.
        Vector<String> v = odxFileEditorFlash.getSweFiles();
        for (int z = 0; z < v.size(); z++) {
        	ecuVariant.addSwe(v.elementAt(z));
        }
        return ecuVariant;
    }

    /**
     * The base variant name is the diag file's basis reference; its Baureihe comes from that base
     * variant's own diag-layer file, or "" when that file is absent.
     */
    private BaseVariant createBaseVariant(final VirtualFile diagFile) throws EsysException {
        PDXFileEditorDiag pdxFileEditorDiag = this.odxFileManager.getPDXFileEditorDiag(diagFile);
        return new BaseVariant(pdxFileEditorDiag.getBasisRef(), getBaureihe(pdxFileEditorDiag.getBasisRef()));
    }

    /**
     * This and the following add methods delegate to pdxChanger, which works on the same index
     * manager as this class.
     */
    public void addFileToContainerWithSetCategory(final VirtualFile file) throws EsysException {
        this.pdxChanger.addFileToContainerWithSetCategory(file);
    }

    public final VirtualFile addBlumap(final File file) throws EsysException {
        return this.pdxChanger.addBlumap(file);
    }

    public final VirtualFile addCaf(final File file) throws EsysException {
        return this.pdxChanger.addCaf(file);
    }

    public final VirtualFile addConfig(File file) throws EsysException {
        return this.pdxChanger.addConfig(file);
    }

    public VirtualFile addXmlFileToDoc(File file) throws EsysException {
        return this.pdxChanger.addXmlFileToDoc(file);
    }

    public final ZipEntry[] addDoc(File[] files) throws EsysException {
        return addDoc(files, null);
    }

    public final ZipEntry[] addDoc(File[] files, String copmponentName) throws EsysException {
    	return this.pdxChanger.addDoc(files, copmponentName);
    }

    public final VirtualFile addSvt(File file) throws EsysException {
        return this.pdxChanger.addSvt(file);
    }

    public final VirtualFile addGwtb(File file) throws EsysException {
    	return this.pdxChanger.addGwtb(file);
    }

    public final SWEDetailInfo addSwe(final ECUVariant ecuVariant, final ODXSweData sweData) throws EsysException {
        return this.pdxChanger.addSwe(ecuVariant, sweData);
    }

    /**
     * Applies only to SWEs of process class btld or blup: it resolves the base variant the
     * bootloader belongs to and compares it with the variant's base variant. A lookup error
     * removes the SWE from the variant before it is rethrown, so a rejected SWE stays
     * unreferenced. A mismatch throws BasevariantWarningException carrying the found base variant
     * and the identifier.
     */
    public final void checkBasevariantFromBootloader(final SWEDetailInfo sweDetailInfo, final ECUVariant ecuVariant) throws EsysException {
        if ("btld".equals(sweDetailInfo.getProcessClass()) || "blup".equals(sweDetailInfo.getProcessClass())) {

            String identifier;
            String basevariantBootloader;
            try {
                if ("blup".equals(sweDetailInfo.getProcessClass())) {

                    // BLUP: zweites Segment des TargetBootloaders verwenden
                    identifier = sweDetailInfo.getTargetBootloader();
                    // A blup target without an underscore cannot be split and is rejected with the
                    // identifier and the ODX file name.
                    if ((identifier == null) || (identifier.indexOf('_') == -1)) {
                        throw new EsysException("C321", new Object[] { identifier, sweDetailInfo.getOdxFileName() });
                    }
                    // Example: "X_Y_Z" splits into X, Y and Z, and "Y" is kept.
                    identifier = identifier.split("_")[1];
                } else {
                    // BTLD sgbmid
                    identifier = sweDetailInfo.getIdentifier();
                }
                basevariantBootloader = getOdxFileManager().findBasisVariant(identifier);
            } catch (EsysException ex) {
                deleteSwe(ecuVariant, sweDetailInfo.getReferenceName());
                throw ex;
            }

            if (!basevariantBootloader.equals(ecuVariant.getBaseVariant().getName())) {
                throw new BasevariantWarningException(sweDetailInfo, ecuVariant, basevariantBootloader, identifier);
            }
        }
    }

    public final VirtualFile getVirtualFile(final String name) {
        return getActualPdxContainer().getVirtualFile(name);
    }

    /**
     * Matches the name under any alphanumeric first-level directory of the IStufe, with an
     * optional .msr, .bsw or .s19 ending, and returns the first match; no match throws an
     * EsysException that names both file and pattern.
     */
    public final VirtualFile getVirtualFileFirst(final String fileName) throws EsysException {
    	String pattern = buildNamePattern(fileName);
        VirtualFile[] ff = getActualPdxContainer().getVirtualFiles(pattern);
        if ((ff == null) || (ff.length == 0)) {
            throw new EsysException("File not found. Name: \"" + fileName + "\", pattern: \"" + pattern + "\".");
        }
        return ff[0];
    }

    public final VirtualFile[] getVirtualFiles(final String pattern) {
        return getActualPdxContainer().getVirtualFiles(pattern);
    }

    public final File getDirTemp() {
        return getActualPdxContainer().getDirTemp();
    }

    public final List<VirtualFile> getIncorrectSchemaBlupmapsFiles() {
        return getActualPdxContainer().getIncorrectSchemaBlupmapsFiles();
    }

    /**
     * Rejects the container unless the name parsed from the archive equals the first directory,
     * the first directory equals the index short name, and the index revision is either
     * "000.000.000" or equal to the parsed revision. Templates compare names ignoring case, so a
     * template with parsed name "abc" and directory "ABC" passes, while a non-template does not.
     */
    private void checkInconsistentContainer(final String nameFirstDir, final File file) throws EsysException {

        String[] parsedFileName = PDXUtils.parsePdxSaveFileName(
        	getActualPdxContainer(),
        	null,
        	getActualPdxContainer().getContainerType(),
        	getIndexFileManager().readPdxStructureVersion()
        );

        // Entry 7 of the parsed name is compared with the directory and entry 8 with the revision.
        String fileName = parsedFileName[7];
        String shortName = getIndexFileManager().readShortName();
        String revisionLabel = getIndexFileManager().readRevision();
        boolean ign = getActualPdxContainer().getContainerType() == PDXContainerType.Template;

        if (
			 !compare(fileName, nameFirstDir, ign)
			 || !compare(nameFirstDir, shortName, ign)
			 || !("000.000.000".equals(revisionLabel) || revisionLabel.equals(parsedFileName[8]))
		) {
            LOGGER.log(
            	Log.WARN,
            	"Inconsistent container: file name/short name/first directory/revision label "
            		+ fileName + "/" + shortName + "/" + nameFirstDir + "/" + revisionLabel
            );
            throw new EsysAppException("C355", file.getName());
        }
    }

    /**
     * A null first argument always gives false; a null second argument also gives false, through
     * equals or equalsIgnoreCase.
     */
    private boolean compare(final String a, final String b, final boolean ignoreCase) {
        if (a == null) {
            return false;
        }
        if (ignoreCase) {
            return a.equalsIgnoreCase(b);
        }
        return a.equals(b);
    }

    /**
     * Entry 0 of the container's parsed template name is the full name, the same entry that
     * compareTemplateVersions uses.
     */
    public final String getTemplateFileName() throws EsysAppException {
        String[] templateNames = getActualPdxContainer().getTemplateFileName();
        return templateNames[0];
    }

    /**
     * Deletes the extraction directory if it still exists; unlike closeContainer, it keeps the
     * container reference.
     */
    public final void removeTempFiles() {
        if ((getOdxFileManager() != null) && (getActualPdxContainer() != null)) {
            File tmp = getActualPdxContainer().getDirTemp();
            if ((tmp != null) && tmp.exists()) {
                getOdxFileManager().deleteDirectory(tmp);
            }
        }
    }

    /**
     * Uses the loaded container's IStufe and temp directory for the lookup.
     */
    public final String[] getAvailableDiagServices(String baseVariantName) throws EsysException {
        return getOdxFileManager().getAvailableDiagServices(
            baseVariantName,
            getActualPdxContainer().getIStufe(),
            getActualPdxContainer().getDirTemp()
        );
    }

    /**
     * Saves under a new name and type. The doc component zip is taken out first, while the
     * container still carries its old IStufe, which removeComponentDocFile uses in its lookup
     * path. Then the container and index are renamed to the parsed IStufe. For a component save
     * the zip is added back before the archive is written.
     */
    public final void saveAsPdxContainer(File name, PDXContainerType type) throws EsysException {
        String[] pdxFileName = PDXUtils.parsePdxSaveFileName(
        	getActualPdxContainer(),
            name.getName(),
            type,
            getIndexFileManager().readPdxStructureVersion()
        );
        // Entry 7 of the parsed name becomes the new IStufe.
        String stufe = pdxFileName[7];
        File zipNew = removeDocComponentFileFromContainer(name, pdxFileName, type);

        String oldIStufe = getActualPdxContainer().getIStufe();
        getActualPdxContainer().renamePdxFile(name, stufe, getIndexFileManager().readPdxStructureVersion());
        getIndexFileManager().updateForSaveAs(pdxFileName, getActualPdxContainer(), oldIStufe, type);

        // zipNew is non-null only when a component container with a doc zip is saved as Component;
        // the zip path is built again from entry 2 and registered in the container and the index.
        if (zipNew != null) {
        	zipNew = PDXFileUtils.createDocComponentFile(pdxFileName[2]);
        	addDocComponentFileToContainer(zipNew);
        }
        doSaveOdxContainer(pdxFileName, type);
    }

    /**
     * For a component container with a doc zip, saving as Component renames the zip to the name
     * built from entry 2 and drops the old entry from the container and the index. Saving as
     * ILevel drops the entry and deletes the file, and any other target type throws
     * IllegalArgumentException. In every other case it returns null and changes nothing.
     */
    private File removeDocComponentFileFromContainer(File pdxNew, String[] pdxFileName, PDXContainerType typeSave) throws EsysException {
        // <i-Stufe>/doc/*.zip entfernen
        File zip = getActualPdxContainer().getDocComponentZip();
        if ((getActualPdxContainer().isComponentContainer()) && (zip != null)) {
            switch (typeSave) {
                case Component:
                    File zipNew = PDXFileUtils.createDocComponentFile(pdxFileName[2]);
                    zip.renameTo(zipNew);
                    removeComponentDocFile(zip);
                    return zipNew;
                case ILevel:
                    removeComponentDocFile(zip).delete();
                    return null;
                default:
                    throw new IllegalArgumentException(
                    	"Unsupported save type " + typeSave + " for current type " + getActualPdxContainer().getContainerType()
                    );
            }
        }
        return null;
    }

    private void doSaveOdxContainer(String[] pdxFileName, PDXContainerType type) throws EsysException {
        // The size check runs first, so an oversized doc zip aborts the save before anything is
        // written.
        checkDocSize();

        String[] name = pdxFileName;
        if (LOGGER.isEnabledFor(Log.TRACE)) {
            LOGGER.log(Log.TRACE, "PDX-Container wird gespeichert.");
        }

        getIndexFileManager().updateBrvsAndName(pdxFileName, getActualPdxContainer(), type);

        LOGGER.log(Log.TRACE, "Updating all changes in the ECU-Variants.");
        List<ECUVariant> ecuVariants = getActualPdxContainer().getEcuvariants();
        // Each variant's diag and flash editors are saved to their files in the temp directory,
        // and the files of its referenced SWEs get index entries.
        for (ECUVariant ecuvariant : ecuVariants) {
            writeDiagFile(ecuvariant);
            writeFlashFile(ecuvariant);
            updateSWEsInIndexFile(ecuvariant);
        }

        getIndexFileManager().updateForSave(name);

        LOGGER.log(Log.TRACE, "save index.xml");
        // The index is saved before zipping, so the archive contains the updated index file.
        getIndexFileManager().save(new File(getActualPdxContainer().getIndexFile().getAbsolutePath()));

        // Every virtual file of the container is packed into the archive at the container's PDX
        // path.
        getOdxFileManager().saveOdxContainer(
            getActualPdxContainer().getAllVirtualFiles(),
            getActualPdxContainer().getPdxFile().getAbsolutePath()
        );

        // The container type changes only after the archive has been written.
        getActualPdxContainer().setContainerType(type);
    }

    /**
     * Saves under the container's current name and type, passing null for name and type to the
     * name parser.
     */
    public final void saveOdxContainer() throws EsysException {
        doSaveOdxContainer(
        	PDXUtils.parsePdxSaveFileName(
	        	getActualPdxContainer(),
	        	null,
	        	null,
	            getIndexFileManager().readPdxStructureVersion()
        	),
        	getActualPdxContainer().getContainerType()
        );
    }

    /**
     * Reads only index.xml: it is extracted into a sibling "~index" directory registered for
     * deletion on exit, opened, and the directory is removed again. The template name is then
     * checked against the archive.
     */
    public final void openIndexFile(final File file) throws EsysException {
        List<String> selected = new ArrayList<>();
        selected.add("index.xml");
        File tmpDir = new File(file.getParentFile(), "~index");
        EsysFileUtils.deleteOnExit(true, tmpDir);
        EsysFileUtils.makeDirsIfNotExist(tmpDir);
        ZipFileUtils.extract(file, tmpDir, selected);
        getIndexFileManager().open(new File(tmpDir, "index.xml"));
        EsysFileUtils.removeRecursive(tmpDir);
        getIndexFileManager().checkTemplateName(file);
    }

    /**
     * Builds an import project name; a null pdxName uses the loaded archive's name. If entry 2 of
     * the parse is empty, the upper-cased name without .PDX or .ZIP, with dots turned into
     * underscores, is used, so "abc.def.pdx" gives "ABC_DEF". Otherwise, for entries p1 to p5:
     * non-components and old-structure components give "p1_p2_p3_p4_p5", structure3 components
     * give "p2__p1_p3_p4_p5", and other components give "p2_p3_p4_p5".
     */
    public final String getImportProject(String pdxName) throws EsysException {
        String conainerName;
        if (pdxName == null) {
            conainerName = getActualPdxContainer().getPdxFile().getName();
        } else {
            conainerName = pdxName;
        }
        PDXContainerType type = getIndexFileManager().readContainerTypeFromIndex(conainerName);
        FileNameUtils.PDXStructureVersionCategories structure = getIndexFileManager().readPdxStructureVersion();
        String[] name = PDXUtils.parsePdxSaveFileName(
        	getActualPdxContainer(),
        	conainerName,
        	type,
        	getIndexFileManager().readPdxStructureVersion()
        );

        if ("".equals(name[2])) {
            String importName = conainerName.toUpperCase();
            if (importName.endsWith(".PDX") || importName.endsWith(".ZIP")) {
                importName = importName.substring(0, importName.length() - 4);
            }
            return importName.replace('.', '_');
        }

        StringBuilder result = new StringBuilder();
        if (!PDXContainerType.Component.equals(type) || structure == FileNameUtils.PDXStructureVersionCategories.structureold) {
            result.append(name[1]).append("_");
        }
        result.append(name[2]).append("_");
        if (PDXContainerType.Component.equals(type) && (structure == FileNameUtils.PDXStructureVersionCategories.structure3)) {
            result.append("_").append(name[1]).append("_");
        }
        result.append(name[3]).append("_");
        result.append(name[4]).append("_");
        result.append(name[5]);
        return result.toString();
    }

    /**
     * Replaces the container's template files with those of templatefile and returns the warnings
     * collected by the file manager. compareTemplateVersions, usually through
     * checkTemplateUpdatePossible, must run first to set updateTemplateManager. It is cleared at
     * the end, so each update needs a new check.
     */
    public final List<String> updateContainer(File templatefile, IProgress monitor) throws EsysException {
    	if (updateTemplateManager == null) {
    		throw new IllegalArgumentException("Calling updateContainer() without calling checkTemplateUpdatePossible() before!");
    	}

    	String text = "Updating from " + getTemplateFileName() + " to " + templatefile.getName();
    	monitor.beginTask(text);
    	LOGGER.log(Log.INFO, text);

    	// DiagnoseLogic zuruecksetzen
        getOdxFileManager().resetDiagLogic();

        // Entry 0 holds the current template files, which are deleted from disk and from the
        // container; entry 1 is handed to the file manager's update.
        List[] fileNames = getIndexFileManager().getAllFilesFromAblockEntries();
        removeOldTemplateFiles(changeFileNamesToVirtualFiles((List<VirtualFile>) fileNames[0]));
        removeEmptyDirectories();
        getIndexFileManager().removeTemplateFiles();
        List<String> warnings = new ArrayList<String>();
        List<VirtualFile> newFiles = getOdxFileManager().updateContainer(
        	templatefile,
            fileNames[1],
            getActualPdxContainer().getDirTemp(),
            getActualPdxContainer().getIStufe(),
            warnings
        );

        Iterator<VirtualFile> iter = newFiles.iterator();
        while (iter.hasNext()) {
            VirtualFile newFile = iter.next();
            if ("other".equals(newFile.getType())) {
                iter.remove();
            }
            addFileToContainerWithSetCategory(newFile);
        }

        // The template archive is opened only to read its IStufe and is closed right after; the
        // index then takes over the template's entries, mapped from the template IStufe to the
        // container's IStufe.
        ZipFile templateZipFile = ZipFileUtils.createZipFile(templatefile);
        String templateIStufe = getOdxFileManager().getIstufe(templateZipFile);
        ZipFileUtils.closeZipFile(templateZipFile);
        getIndexFileManager().addFileEntriesFromIndexFile(
        	newFiles,
        	updateTemplateManager,
        	templateIStufe,
            getActualPdxContainer().getIStufe()
        );
        String[] templateName = FileNameUtils.parsePdxTemplateFileName(
        	templatefile.getName(),
            getIndexFileManager().readPdxStructureVersion()
        );
        // The container records the new template name, parsed with the structure version of the
        // updated index.
        getActualPdxContainer().setTemplateFileName(templateName);
        getOdxFileManager().setContainerInfos(getActualPdxContainer());
        updateTemplateManager = null;

        return warnings;
    }

    /**
     * Keeps the container's virtual files whose relative file name is contained in the given list,
     * in container order.
     */
    private List<VirtualFile> changeFileNamesToVirtualFiles(final List<VirtualFile> list) {
        List<VirtualFile> files = getActualPdxContainer().getAllVirtualFiles();
        List<VirtualFile> result = new ArrayList<VirtualFile>();

        for (VirtualFile vf : files) {
            if (list.contains(vf.getFilename())) {
                result.add(vf);
            }

        }
        return result;
    }

    public final VirtualFile[] getVersions(String sgbmIdentifier, String category) {
        return getActualPdxContainer().getVersions(sgbmIdentifier, category);
    }

    /**
     * Writes the base-variant reference into the diag editor. When that returns IDs, it sets the
     * ECU name with ID 0 and the basis reference with ID 1 in the flash editor. A base variant
     * with no diag-layer file yields no IDs and leaves the flash editor unchanged.
     */
    private void setECUVariantNameReferences(final ECUVariant ecuvariant) throws EsysException {
        final String ecuname = ecuvariant.getName();
        LOGGER.log(Log.TRACE, "Tree-Update ECU: " + ecuname);
        String[] retID = setBaseVariantReferenceInDiag(ecuvariant);
        if (retID != null) {
            ecuvariant.getOdxFileEditorFlash().setEcuName(ecuvariant.getName(), retID[0]);
            String basis = ecuvariant.getBaseVariant().getName();
            ecuvariant.getOdxFileEditorFlash().setBasisRefFlash(basis, retID[1]);
        }
    }

    /**
     * Saves the flash editor to the variant's relative flash file name under the temp directory
     * and returns that file.
     */
    private File writeFlashFile(ECUVariant ecuvariant) throws EsysException {
    	String filename = ecuvariant.getFlashFile().getFilename();
        if (LOGGER.isEnabledFor(Log.TRACE)) {
            LOGGER.log(Log.TRACE, "writing flash file \"" + filename + "\".");
        }
        File file = getDiagOrFlashFile(filename);
        ecuvariant.getOdxFileEditorFlash().save(file);
        return file;
    }

    /**
     * Missing parent directories are created and registered for deletion on exit before the file
     * object is returned.
     */
    private File getDiagOrFlashFile(String filename) {
        File file = new File(getActualPdxContainer().getDirTemp(), filename);
        File dirP = file.getParentFile();
        if (!dirP.exists()) {
            EsysFileUtils.makeDirsIfNotExist(dirP);
            EsysFileUtils.deleteOnExit(true, dirP);
            file = new File(getActualPdxContainer().getDirTemp(), filename);
        }
        return file;
    }

    /**
     * For every referenced SWE, adds an index entry for each container file matching its SWE
     * pattern, including files with .msr, .bsw or .s19 endings.
     */
    private void updateSWEsInIndexFile(final ECUVariant ecuvariant) throws EsysException {
        List<String> swes = ecuvariant.getReferencedSwes();
        for (String sweName : swes) {
            String sweNamePattern = buildSweNamePattern(sweName);
            VirtualFile[] fns = getVirtualFiles(sweNamePattern);
            for (VirtualFile fn : fns) {
				// TODO nur add, wenn dieser Eintrag noch nicht in der Indexdatei ist.
				getIndexFileManager().addIndexFileEntry(fn);
            }
        }
    }

    /**
     * Throws an application error with the name and the list of available base variants unless one
     * of them has exactly that name.
     */
    private void checkBaseVariant(final String name) throws EsysAppException {
        BaseVariant[] list = getOdxFileManager().getAvailableBaseVariants();
        for (BaseVariant base : list) {
            if (base.getName().equals(name)) {
                return;
            }
        }
        throw new EsysAppException("C288", name, Arrays.toString(list));
    }

    /**
     * Validates the name, builds the base variant with its Baureihe, then rewrites the diag and
     * flash references and notifies listeners.
     */
    public final void changeBaseVariant(final ECUVariant ecuVariant, final String baseVariant) throws EsysException {
        checkBaseVariant(baseVariant);
        BaseVariant lBaseVariant = new BaseVariant(baseVariant, getBaureihe(baseVariant));
        ecuVariant.setBaseVariant(lBaseVariant);
        updatePdxWithNewBaseVariant(ecuVariant);
    }

    public final void updatePdxWithNewBaseVariant(final ECUVariant ecuVariant) throws EsysException {
        setECUVariantNameReferences(ecuVariant);
        setBaseVariantReferenceInFlash(ecuVariant);
        // The old value is null, so PropertyChangeSupport fires even when the same variant object
        // is passed again.
        change.firePropertyChange("PDXLogic.baseVariantChanged", null, ecuVariant);
    }

    /**
     * Returns null when the base variant has no diag-layer file, because getBaseVariantId then
     * yields ""; otherwise returns what the diag editor gives back for the new ECU reference.
     */
    private String[] setBaseVariantReferenceInDiag(final ECUVariant ecuvariant) throws EsysException {
        BaseVariant basis = ecuvariant.getBaseVariant();
        String parentref = getBaseVariantId(basis.getName());
        if ("".equals(parentref)) {
            return null;
        }
        return ecuvariant.getOdxFileEditorDiag().setEcuRef(basis.getName(), ecuvariant.getName(), parentref);
    }

    /**
     * Passes null as the ECU-name ID and sets the basis reference to the base variant's ID, which
     * is "" when its diag-layer file is missing.
     */
    private void setBaseVariantReferenceInFlash(final ECUVariant ecuvariant) throws EsysException {
        ecuvariant.getOdxFileEditorFlash().setEcuName( ecuvariant.getName(), null );
        String basis = ecuvariant.getBaseVariant().getName();
        ecuvariant.getOdxFileEditorFlash().changeBasisRefFlash( basis, getBaseVariantId(basis));
    }

    private File writeDiagFile(ECUVariant ecuvariant) throws EsysException {
        String filename = ecuvariant.getDiagFile().getFilename();
        if (LOGGER.isEnabledFor(Log.TRACE)) {
            LOGGER.log(Log.TRACE, "saving diag file \"" + filename + "\".");
        }
        File file = getDiagOrFlashFile(filename);
        ecuvariant.getOdxFileEditorDiag().save(file);
        return file;
    }

    /**
     * Any exception from deleteSwe is swallowed, so deleteECUVariant keeps going through the
     * remaining SWEs.
     */
    public final void tryToDeleteSwe(final ECUVariant ecuVariant, final String sweName) throws EsysException {
   		try {
    		deleteSwe(ecuVariant, sweName);
   		} catch(Exception e) {
    		;
   		}
    }

    /**
     * The SWE is removed from the flash editor and from the variant first, so the reference count
     * below sees only other references; the SWE files are deleted only when nothing else
     * references the same identifier. Runtime exceptions are wrapped with the SWE name, while the
     * EsysException of getVirtualFileFirst passes through unchanged.
     */
    public final void deleteSwe(final ECUVariant ecuVariant, final String sweName) throws EsysException {
        try {
            // SWE Eintrag im Flash-File loeschen
            ecuVariant.getOdxFileEditorFlash().deleteSWEEntry(sweName);
            ecuVariant.deleteSWE(sweName);
            // verwaltete Datei loeschen und Referenzzahl checken

            VirtualFile f = getVirtualFileFirst(sweName);
            // Example: "I1/swe/dir/name" becomes "name"; parsed parts 1 and 2 joined by "_" form
            // the identifier, which getUsedSWE uses as a regex.
            String identifier = f.getFilename();
            int index = identifier.lastIndexOf("/");
            identifier = identifier.substring(index + 1);
            String[] nameparts = FileNameUtils.parseSweFileName(identifier);
            identifier = nameparts[1] + "_" + nameparts[2];

            int referenceCount = getUsedSWE(identifier);
            if (referenceCount == 0) {
            	VirtualFile[] ff = getVirtualFiles(buildSweNamePattern(sweName));
            	for (VirtualFile vf : ff) {
            		deleteSWEFile(vf);
                }
            }
        } catch (RuntimeException e) {
        	throw new EsysException("C257", new Object[] { sweName }, e);
        }
    }

    /**
     * Removes the file from the container, the file system and the index; it is also used for
     * flash and diag files.
     */
    public final void deleteSWEFile(final VirtualFile vf) {
 		getActualPdxContainer().deleteElement(vf);
 		vf.delete();
 		// Indexfile-Eintrag loeschen
 		getIndexFileManager().deleteAblockElement(vf.getFilename());
    }

    /**
     * Counts, across all variants, the referenced SWE names that fully match the given regex; a
     * name referenced by two variants counts 2.
     */
    private int getUsedSWE(final String namePattern) {
        List<ECUVariant> ecuVariants = getActualPdxContainer().getEcuvariants();
        int referenceCount = 0;
        for (ECUVariant ecuvariant : ecuVariants) {
            List<String> referencedSWEs = ecuvariant.getReferencedSwes();
            for (String sweName : referencedSWEs) {
                if (sweName.matches(namePattern)) {
                    ++referenceCount;
                }
            }
        }
        return referenceCount;
    }

    /**
     * Iterates over a copy because deleteSwe removes names from the variant's own list. Each name
     * is recorded as deleted even if its deletion failed. Then the flash and diag files and the
     * variant itself are removed, and the result keeps the deleted SWEs that
     * filterSwesExistingWithTwoOrMoreVersions selects.
     */
    public final List<String> deleteECUVariant(final ECUVariant ecuVariant) throws EsysException {
        List<String> ecus = new ArrayList<>(ecuVariant.getReferencedSwes());
        List<String> deletedSWEIdentifier = new ArrayList<>();

        for(String sweName : ecus){
        	tryToDeleteSwe(ecuVariant, sweName);
        	deletedSWEIdentifier.add(sweName);
        }

        VirtualFile flashfile = ecuVariant.getFlashFile();
        if (flashfile != null) {
        	deleteSWEFile(flashfile);
        }

        VirtualFile diagFile = ecuVariant.getDiagFile();
        if (diagFile != null) {
            deleteSWEFile(diagFile);
        }

        getActualPdxContainer().deleteElement(ecuVariant);
        return PDXUtils.filterSwesExistingWithTwoOrMoreVersions(getActualPdxContainer(), deletedSWEIdentifier);
    }

    /**
     * An unchanged name passes. Otherwise the name must fully match getPatternEcuName and must not
     * be used by another variant: "ABC_EV" passes, while "ABC_EV2" and "_EV" fail the pattern.
     */
    private void checkEcuVariantName(String nameOld, String nameNew) throws EsysException {
    	if (nameNew.equals(nameOld)) {
    		return;
    	}

    	if (!nameNew.matches(getPatternEcuName())) {
			throw new EsysAppException("C290", nameNew);
		}

		if (existsEcuVariant(nameNew)) {
			throw new EsysAppException("C289", nameNew);
		}
    }

    /**
     * Creates a variant with a placeholder base variant and empty diag and flash models; diag and
     * flash files named after the variant are added to both container and index. Passing null as
     * the old name forces the full name check.
     */
    public final ECUVariant addECUVariant(final String variant) throws EsysException {
    	checkEcuVariantName(null, variant);

        ECUVariant ecuvariant = new ECUVariant();
        ecuvariant.setName(variant);
        BaseVariant baseVariant = new BaseVariant("waehle Basis-Variante", "PROG_UDS");
        ecuvariant.setBaseVariant(baseVariant);

        getActualPdxContainer().addElement(ecuvariant);

        ecuvariant.getOdxFileEditorDiag().createODXModel();
        VirtualFile diag = createDiagFile(ecuvariant.getName());
        getActualPdxContainer().addElement(diag);
        ecuvariant.setDiagFile(diag);
        getIndexFileManager().addIndexFileEntry(diag);

        ecuvariant.getOdxFileEditorFlash().createNewOdxModel();
        VirtualFile flash = createFlashFile(ecuvariant.getName());
        getActualPdxContainer().addElement(flash);
        ecuvariant.setFlashFile(flash);
        getIndexFileManager().addIndexFileEntry(flash);

        return ecuvariant;
    }

    /**
     * Exact, case-sensitive name comparison.
     */
    private boolean existsEcuVariant(final String name) {
        for (Object o : getActualPdxContainer().getEcuvariants()) {
			ECUVariant ev = (ECUVariant) o;
			if (ev.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

    /**
     * Example: IStufe "I1" and name "ABC_EV" give the relative name
     * "I1/odx/src/diaglayer/ABC_EV.odx-d" and an absolute path under the temp directory; nothing
     * is written here.
     */
    private VirtualFile createDiagFile(final String ecuvariant) {
        String diagFileName = getActualPdxContainer().getIStufe() + ODX_SRC_DIAGLAYER + ecuvariant + ODX_D;
        File diagFile = new File(getDirTemp(), diagFileName);
        return new VirtualFile(diagFile.getAbsolutePath(), diagFileName, "odx-d");
    }

    /**
     * Same layout as createDiagFile but under "/odx/src/flash/" with ending ".odx-f" and type
     * "odx-f".
     */
    private VirtualFile createFlashFile(final String ecuvariant) {
        String flashFileName = getActualPdxContainer().getIStufe() + "/odx/src/flash/" + ecuvariant + ".odx-f";
        File flashFile = new File(getDirTemp(), flashFileName);
        return new VirtualFile(flashFile.getAbsolutePath(), flashFileName, "odx-f");
    }

    /**
     * Errors while reading the container's template name or checking marked files get message type
     * 0 before they are rethrown. The template is then compared using a fresh index manager, which
     * also prepares updateContainer.
     */
    public final void checkTemplateUpdatePossible(final File templatefile) throws EsysException {
        String[] containerTemplateName;
        try {
            containerTemplateName = getActualPdxContainer().getTemplateFileName();
            getIndexFileManager().checkTemplateFilesMarked(getActualPdxContainer().getPdxFile().getName());
        } catch (EsysException ex) {
            ex.setMessageType(0);
            throw ex;
        }

        compareTemplateVersions(templatefile, new ODXIndexFileManager(), containerTemplateName, false);
    }

    /**
     * Opens the template's index, stores it as updateTemplateManager and checks it. The checks
     * cover the BRV lists unless merging, whether the template name in its index equals the one
     * parsed from its file name, and finally PDXUtils.checkVersion, whose last flag is true unless
     * merging.
     */
    public final void compareTemplateVersions(
    	final File templatefile,
    	final ODXIndexFileManager updateTemplateIndexFileManager,
    	String[] containerTemplateName,
    	boolean mergeContainer
    )
        throws EsysException {

        updateTemplateManager = updateTemplateIndexFileManager;
        updateTemplateManager.openFromContainer(templatefile);

        // Gefundene Template-File Infos auspacken
        String[] updateTemplateFileName = FileNameUtils.parsePdxTemplateFileName(
        	templatefile.getName(),
        	updateTemplateIndexFileManager.readPdxStructureVersion()
        );
        // Fields 3, 4 and 5 of the parsed names are numbers: "1", "2", "3" gives Version(1, 2, 3),
        // and a non-numeric field throws NumberFormatException.
        int mvU = Integer.parseInt(updateTemplateFileName[3]);
        int svU = Integer.parseInt(updateTemplateFileName[4]);
        int pvU = Integer.parseInt(updateTemplateFileName[5]);
        PDXUtils.Version versionUpdate = new PDXUtils.Version(mvU, svU, pvU);

        // Container Template-File Infos auspacken
        int mvC = Integer.parseInt(containerTemplateName[3]);
        int svC = Integer.parseInt(containerTemplateName[4]);
        int pvC = Integer.parseInt(containerTemplateName[5]);
        PDXUtils.Version versionContainer = new PDXUtils.Version(mvC, svC, pvC);

        String updateTemplateFileNameFull = updateTemplateFileName[0];
        String containerTemplateNameFull = containerTemplateName[0];

        if (!mergeContainer) {
            checkContainerBRVs(templatefile, updateTemplateIndexFileManager);
        }
        updateTemplateIndexFileManager.patchCategoryElements();
        String[] updateTemplateName = updateTemplateIndexFileManager.checkTemplateName(templatefile);
        // A template whose index yields no template name is rejected with the file.
        if (updateTemplateName == null) {
            throw new EsysAppException("C174", templatefile);
        }

        String updateTemplateNameFull = updateTemplateName[0];
        if (!updateTemplateNameFull.equals(updateTemplateFileNameFull)) {
            throw new EsysAppException("C173", updateTemplateFileNameFull, updateTemplateNameFull);
        }

        PDXUtils.checkVersion(versionUpdate, versionContainer, updateTemplateFileNameFull, containerTemplateNameFull, !mergeContainer);
    }

    /**
     * A non-null result from checkBrvListContainer, comparing the template BRVs with the
     * container's, fails the check with that result, the template file, its BRVs and the archive
     * name.
     */
    private void checkContainerBRVs(final File templatefile, final ODXIndexFileManager updTemplateManager)
    	throws EsysException {
        List<String> templateBrvs = updTemplateManager.readTemplateBrvList();
        List<String> result = PDXUtils.checkBrvListContainer(templateBrvs, getBrvList());
        if (result != null) {
           	throw new EsysAppException(
                "C318",
                result,
                templatefile,
                templateBrvs,
                getActualPdxContainer().getPdxFile().getName()
            );
        }
    }

    /**
     * Example: "/data/X.pdx" gives the directory "/data/~X.pdx". A leftover directory of that name
     * is deleted so extraction starts empty, and the new directory is registered for deletion on
     * exit.
     */
    private File createDirTemp(final File file) {
        if (LOGGER.isEnabledFor(Log.INFO)) {
            LOGGER.log(Log.INFO, "Lese: " + file.getName());
        }
        if (getActualPdxContainer().getDirTemp() != null) {
            getOdxFileManager().deleteDirectory(getActualPdxContainer().getDirTemp());
        }
        File dirTmp = new File(file.getParentFile(), "~" + file.getName());
        if (dirTmp.exists()) {
            getOdxFileManager().deleteDirectory(dirTmp);
        }
        EsysFileUtils.makeDirsIfNotExist(dirTmp);
        EsysFileUtils.deleteOnExit(true, dirTmp);
        return dirTmp;
    }

    /**
     * Looks up the base variant's diag-layer file in the container and returns its ID, or "" when
     * the file is absent.
     */
    private String getBaseVariantId(final String basis) throws EsysException {
        String parentref = "";
        final String baseVariantName = getActualPdxContainer().getIStufe() + ODX_SRC_DIAGLAYER + basis + ODX_D;
        final VirtualFile f = getVirtualFile(baseVariantName);
        if (f != null) {
            final PDXFileEditorDiag baseVariantEditor = getOdxFileManager().getPDXFileEditorDiag(f);
            parentref = baseVariantEditor.getBaseVariantId();
        }
        return parentref;
    }

    /**
     * Same lookup as getBaseVariantId, returning the Baureihe, or "" when the file is absent.
     */
    public final String getBaureihe(final String basis) throws EsysException {
        final String baseVariantName = getActualPdxContainer().getIStufe() + ODX_SRC_DIAGLAYER + basis + ODX_D;
        final VirtualFile f = getVirtualFile(baseVariantName);
        if (f != null) {
            final PDXFileEditorDiag baseVariantEditor = getOdxFileManager().getPDXFileEditorDiag(f);
            return baseVariantEditor.getBaureihe(basis);
        }
        return "";
    }

    /**
     * Renames a variant. The old diag and flash entries leave the container, new paths are built
     * from the new name, and the index entries are switched while the old name is still known.
     * Only then is the name set, the new files added, fresh IDs generated and the references
     * rebuilt with the new name. The next save writes the new files, since writeDiagFile and
     * writeFlashFile use the variant's current file names.
     */
    public final void changeEcuVariantName(final ECUVariant ecuvariant, final String nameNew) throws EsysException {
    	checkEcuVariantName(ecuvariant.getName(), nameNew);

    	final String ecuvariantNameOld = ecuvariant.getName();

   		// altes Diagfile
    	VirtualFile diag = ecuvariant.getDiagFile();
   		getActualPdxContainer().deleteElement(diag);
   		// altes Flashfile
        VirtualFile flash = ecuvariant.getFlashFile();
   		getActualPdxContainer().deleteElement(flash);

   		diag = createDiagFile(nameNew);
   		flash = createFlashFile(nameNew);

        getIndexFileManager().changeEcuVariantInDiagFile(ecuvariantNameOld, diag);
        getIndexFileManager().changeEcuVariantInFlashFile(ecuvariantNameOld, flash);

   		// setzen in ECUVariant
   		ecuvariant.setName(nameNew);
    	ecuvariant.setDiagFile(diag);
    	getActualPdxContainer().addElement(diag);
    	ecuvariant.setFlashFile(flash);
    	getActualPdxContainer().addElement(flash);
    	// Datei-Editoren mit neuem Namen intialisieren.
    	ecuvariant.getOdxFileEditorDiag().generateNewIds(nameNew);
    	ecuvariant.getOdxFileEditorFlash().generateNewIds(nameNew);

    	setECUVariantNameReferences(ecuvariant);
    }

    /**
     * String.matches needs the whole name to match, so a name must end in "_EV" with at least one
     * character before it.
     */
    public final String getPatternEcuName() {
    	return "(.+_EV)";
    }

    /**
     * Deletes each file from the temp directory and removes it from the container; a failed
     * File.delete is not reported.
     */
    private void removeOldTemplateFiles(final List<VirtualFile> list) {
        File dir = getActualPdxContainer().getDirTemp();
        for (VirtualFile vf : list) {
            File remove = new File(dir, vf.getFilename());
            remove.delete();
            getActualPdxContainer().deleteElement(vf);
        }
    }

    /**
     * Walks the temp directory's children; empty directories are deleted and, if the container
     * knows them, removed from it.
     */
    private void removeEmptyDirectories() {
        File dir = getActualPdxContainer().getDirTemp();
        File[] childs = dir.listFiles();
        if ((childs != null) && (childs.length > 0)) {
            for (File child : childs) {
                removeEmptyDirectories(child);
            }
        }

    }

    /**
     * listFiles returns null for a directory that cannot be listed, and such a directory is left
     * alone.
     */
    private void removeEmptyDirectories(final File dir) {
        if (dir.isDirectory()) {
            File[] childs = dir.listFiles();
            if (childs == null) {
                // no child
                return;
            }
            if (childs.length == 0) {
                VirtualFile f = getActualPdxContainer().getVirtualFileForAbsolutePath(dir.getAbsolutePath());
                if (f != null) {
                    getActualPdxContainer().deleteElement(f);
                }
                dir.delete();
            } else {
                for (File child : childs) {
                    removeEmptyDirectories(child);
                }
            }
        }
    }

    /**
     * Groups a variant's SWE files into three lists. blup SWEs contribute their target bootloader
     * files and btld SWEs their own files; both go into one list that is sorted into the lists
     * once at the end. Every other SWE is sorted in on its own. For blup and btld sweFiles stays
     * null, so the call inside the loop does nothing for them.
     */
    private List<Object> getSWEListsFromECUVariant(ECUVariant ecuVar) throws EsysException {

        List<Object> sweList = new ArrayList<>();
        List<String> sweFilenames = new ArrayList<>();
        List<Object> sweMultiVersionFilenames = new ArrayList<>();
        List<String> sweTlrtTprgFilenames = new ArrayList<>();

        List<String> swes = ecuVar.getReferencedSwes();
        List<String> btldFiles = new ArrayList<>();
        for (String sweName : swes) {
        	List<String> sweFiles = null;
            if (isProcessClass(sweName, ProcessClass.PC_BLUP.toString())) {
            	addToBtldFiles(btldFiles, getAllSweFilesForBlupId(sweName, ecuVar));
            } else if (isProcessClass(sweName, ProcessClass.PC_BTLD.toString())) {
            	addToBtldFiles(btldFiles, getAllSweFilesForSweId(sweName, ecuVar));
            } else {
                sweFiles = getAllSweFilesForSweId(sweName, ecuVar);
            }
            saveFiles(sweFiles, sweMultiVersionFilenames, sweFilenames, sweTlrtTprgFilenames);
        }

        // Alle BTLDs zusammen sammeln.
        saveFiles(btldFiles, sweMultiVersionFilenames, sweFilenames, sweTlrtTprgFilenames);

        // sweListe: 0-multiversion files, 1-non multiversion files, 2-tlrt / prg files
        sweList.add(sweMultiVersionFilenames);
        sweList.add(sweFilenames);
        sweList.add(sweTlrtTprgFilenames);

        return sweList;
    }

    /**
     * Sorts the names and classifies them by the first one. A TLRT or TPRG prefix puts all names
     * into the third list. A single name goes into the second list, and several names stay
     * together as one entry of the first list; each is added once. Example: ["b","a"] becomes
     * ["a","b"] and is added as one entry of the first list.
     */
    @SuppressWarnings("unchecked")
    private void saveFiles(List<String> sweFiles,
    					   List<Object> sweMultiVersionFilenames,
    					   List<String> sweFilenames,
    					   List<String> sweTlrtTprgFilenames) {
        if ((sweFiles != null) && (!sweFiles.isEmpty())) {
            Collections.sort(sweFiles);
            String sweName = sweFiles.get(0);
            if (isProcessClass(sweName, ProcessClass.PC_TLRT.toString())
               || isProcessClass(sweName, ProcessClass.PC_TPRG.toString())) {
                sweTlrtTprgFilenames.addAll(sweFiles);
            } else {
                if (sweFiles.size() == 1) {
                    if (!sweFilenames.contains(sweFiles.get(0))) {
                        sweFilenames.add(sweFiles.get(0));
                    }
                } else {
                    if (!sweMultiVersionFilenames.contains(sweFiles)) {
                        sweMultiVersionFilenames.add(sweFiles);
                    }
                }
            }
        }
    }


    /**
     * Appends names not yet present, keeping the order in which they were first seen.
     */
    private void addToBtldFiles(List<String> btldFiles, final List<String> files) {
    	for (int i = 0; i < files.size(); ++i) {
    		if (!btldFiles.contains(files.get(i))) {
                btldFiles.add(files.get(i));
            }
        }
    }

    /**
     * Regex for an SWE's files: the IStufe, "/swe/", anything, the name, an optional .msr, .bsw or
     * .s19, then anything. The name is inserted unquoted, so regex characters in it take effect.
     */
    private String buildSweNamePattern(final String sweName) {
        return getActualPdxContainer().getIStufe() + "/swe/.*" + sweName + "(\\.(msr|bsw|s19))?.*";
    }

    private String buildNamePattern(final String fileName) {
        return getActualPdxContainer().getIStufe() + "/[a-zA-Z0-9]*/.*" + fileName + "(\\.(msr|bsw|s19))?.*";
    }

    /**
     * Case-insensitive prefix test, so "btld_x" matches process class "BTLD".
     */
    private boolean isProcessClass(final String sweName, final String processClass) {
        return sweName.toUpperCase().startsWith(processClass.toUpperCase());
    }

    /**
     * Collects, without duplicates, the sgbmid built from each matching file's name; no match
     * throws through findVirtualFiles.
     */
    private List<String> getAllSweFilesForSweId(final String sweName, final ECUVariant ecuVar) throws EsysException {
        List<String> result = new ArrayList<String>();
        VirtualFile[] sweFileName = findVirtualFiles(sweName);
        for (VirtualFile element : sweFileName) {
        	add(result, element.getNameWithExt());
        }
        return result;
    }

    private VirtualFile[] findVirtualFiles(final String sweName) throws EsysException {
        String sweNamePattern = buildSweNamePattern(sweName);
        VirtualFile[] sweFileName = getVirtualFiles(sweNamePattern);

        if (sweFileName.length == 0) {
            throw new EsysException("C167", new Object[] { sweName });
        }
        return sweFileName;
    }

    /**
     * For each file of the blup SWE, reads its target bootloader, and an empty target throws. The
     * target's .s19 name and every container file matching the target's pattern are added as
     * sgbmids, without duplicates.
     */
    private List<String> getAllSweFilesForBlupId(final String sweName, final ECUVariant ecuVar)
    	throws EsysException {
        List<String> result = new ArrayList<String>();
    	VirtualFile[] sweFileName = findVirtualFiles(sweName);
    	for (int i = 0; i < sweFileName.length; ++i) {
    		VirtualFile f = sweFileName[i];
    		SWEDetailInfo sweDetailInfo = ODXFileManager.getSweDetailInfo(new File(f.getAbsolutePath()));
    		String targetBtld = sweDetailInfo.getTargetBootloader();
        	if (targetBtld.isEmpty()) {
        		throw new EsysException("C234", new Object[] { sweName });
            }

        	add(result, targetBtld + ".s19");

        	String pattern = buildSweNamePattern(targetBtld);
        	VirtualFile[] btldFilesEqualTargetBtld = getVirtualFiles(pattern);
        	for (VirtualFile element : btldFilesEqualTargetBtld) {
        		add(result, element.getNameWithExt());
        	}
        }
        return result;
    }

    /**
     * Parses the SWE file name and stores the sgbmid built from its parts once; an unparsable name
     * throws InvalidFileNameException.
     */
    private void add( final List<String> list, final String fileName ) throws InvalidFileNameException {
        String[] np = FileNameUtils.parseSweFileName(fileName);
        String tmp = PDXUtils.buildSgmbid(np);
        if( !list.contains(tmp) ) list.add(tmp);
    }

    /**
     * Returns a copy of the map when any value lists more than one address or two values share
     * their first address, and an empty map otherwise. Example: {A:[x], B:[y]} gives an empty map,
     * while {A:[x], B:[x]} or {A:[x, y]} gives all entries. Once a conflict is seen the checks
     * stop, but copying continues.
     */
    public final LinkedHashMap getMultipleDiagAddrMap(final LinkedHashMap map) {

        LinkedHashMap retMap = new LinkedHashMap();
        List keys = new ArrayList(map.keySet());
        List values = new ArrayList(map.values());
        boolean returnEmptyMap = true;
        List da = new ArrayList();
        for (int i = 0; i < values.size(); i++) {
            List element = (List) values.get(i);
            if (returnEmptyMap) {
                if (element.size() > 1) {
                    returnEmptyMap = false;
                } else if (da.contains(element.get(0))) {
                    returnEmptyMap = false;
                } else {
                    da.add(element.get(0));
                }
            }
            retMap.put(keys.get(i), values.get(i));
        }

        if (returnEmptyMap) {
            return new LinkedHashMap();
        }
        return retMap;
    }

    /**
     * Maps each variant to its base variant's diagnostic addresses, sorted and with null inserted
     * at index 0, so ["12","10"] becomes [null, "10", "12"]. A base variant without addresses
     * throws.
     */
    public final LinkedHashMap<ECUVariant, List<String>> getDiagAddrMap(final List<ECUVariant> ecuVarList)
        throws EsysException {
        LinkedHashMap<ECUVariant, List<String>> map = new LinkedHashMap<ECUVariant, List<String>>();
        for (ECUVariant ecuVar : ecuVarList) {
            String baseVariant = ecuVar.getBaseVariant().getName();
            List<String> diagAdds = new ArrayList<>(getOdxFileManager().getDiagAdd(baseVariant));
            Collections.sort(diagAdds);
            if (diagAdds.isEmpty()) {
                throw new EsysException("C227", new Object[] { baseVariant });
            }
            diagAdds.add(0, null);
            map.put(ecuVar, diagAdds);
        }
        return map;

    }

    /**
     * Keeps the variants whose entry 0, the multi-version list from getSWEListsFromECUVariant, is
     * not empty.
     */
    public final LinkedHashMap<ECUVariant, List<?>> getMultipleSweMap(final LinkedHashMap<ECUVariant, List> map) {

        LinkedHashMap<ECUVariant, List<?>> retMap = new LinkedHashMap<ECUVariant, List<?>>();
        List<ECUVariant> keys = new ArrayList<ECUVariant>(map.keySet());
        List<List> values = new ArrayList<List>(map.values());

        for (int i = 0; i < values.size(); i++) {
            List element = values.get(i);
            List multi = (List) element.get(0);
            if (multi.size() > 0) {
                retMap.put(keys.get(i), multi);
            }
        }
        return retMap;
    }

    /**
     * Maps each variant to the three lists of getSWEListsFromECUVariant, keeping input order.
     */
    public final LinkedHashMap getSweMap(List ecuVarList) throws EsysException {
        LinkedHashMap<ECUVariant, List> map = new LinkedHashMap<ECUVariant, List>();
        for (Iterator iter = ecuVarList.iterator(); iter.hasNext();) {
            ECUVariant ecuVar = (ECUVariant) iter.next();
            List l = getSWEListsFromECUVariant(ecuVar);
            map.put(ecuVar, l);
        }
        return map;
    }

    /**
     * Builds an SVT with one ECU entry per variant, in list order. Each entry uses the variant's
     * first diagnostic address, its base variant, its name and its single-version SWE files, which
     * are entry 1 of its swes value. The ECU infos are filled in at the end.
     */
    public final TSVT generateSvt(
    	final List<ECUVariant> ecuVarList,
    	final Map<ECUVariant,List<String>> diagAddresses,
    	final Map<ECUVariant,List> swes
    )
        throws EsysException {
        TSVT svt = SvtUtils.createTSVT();
        TStandardSVT stdSvt = svt.getStandardSVT();
        List<TStandardSVT.Ecu> ecuList = stdSvt.getEcu();
        ecuList.clear();
        for (ECUVariant ecuVar : ecuVarList) {
            TStandardSVT.Ecu ecu = SvtUtils.createTStandardSVTxxEcu();
            ecuList.add(ecu);
            TSVK tsvk = ecu.getStandardSVK();
            List<TSVK.PartIdentification> partIds = tsvk.getPartIdentification();
            partIds.clear();

            List<String> sweFilenames = (List) swes.get(ecuVar).get(1);
            String baseVariant = ecuVar.getBaseVariant().getName();
            List<String> diagAdds = diagAddresses.get(ecuVar);
            // An empty address list for a variant aborts the build with its base variant name.
            if (diagAdds.isEmpty()) {
                throw new EsysException("C228", new Object[] { ecuVar.getBaseVariant().getName() });
            }
            TECU.DiagnosticAddresses genDiagAdds = SvtUtils.createTECUxxDiagnosticAddresses();
            List<TDiagnosticAddress> diagAddressList = genDiagAdds.getDiagnosticAddress();
            String diagAddr = diagAdds.get(0);
            TDiagnosticAddress diagAddress = SvtUtils.createTDiagnosticAddress();

            // The first address is parsed as hex, so "63" becomes 99. A null or non-hex value, or
            // one above 7FFF, is only logged, and the ECU keeps an empty address list.
            try {
                short shortDiagAddr = Short.parseShort(diagAddr, 16);
                diagAddress.setPhysicalOffset(shortDiagAddr);
                diagAddressList.add(diagAddress);
            } catch (NumberFormatException ex) {
                LOGGER.debug("DiagAddr parsing failed. (DiagAddr='" + diagAddr + "')");
            }
            ecu.setDiagnosticAddresses(genDiagAdds);
            ecu.setBaseVariant(baseVariant);
            ecu.setEcuVariant(ecuVar.getName());
            for (String sweFilename : sweFilenames) {
            	partIds.add(DomainUtils.buildPartIdentificationType(sweFilename));
            }
        }
        SvtObjectUtils.fillEcuInfos(svt);
        return svt;
    }

    public final PropertyChangeSupport getChangeSupport() {
    	return change;
    }

    public final Boolean checkBlumap(final String baseVariant) {
        return getActualPdxContainer().checkBlumap(baseVariant);
    }

    public final Boolean checkUpdaterinBlumap(final List<String> referencedSwes) {
        return getActualPdxContainer().checkUpdaterinBlumap(referencedSwes);
    }

    /**
     * Extracts the whole doc zip into the shared temp doc directory, which is emptied first,
     * copies the named document to destfile and removes the directory; a copy failure is reported
     * with destfile's name.
     */
    public final void saveAsDoc(String docname, File destfile) throws EsysException {

        File tmp = PDXFileUtils.getDirTempDocZip();
        if (tmp.exists()) {
            EsysFileUtils.removeRecursive(tmp);
        }
        EsysFileUtils.makeDirsIfNotExist(tmp);
        File zip = getActualPdxContainer().getDocComponentZip();
        ZipFileUtils.extract(zip, tmp, null);
        File sourcefile = new File(tmp, docname);

        try {
            EsysFileUtils.copyFile(sourcefile, destfile, true);
        } catch (IOException e) {
            throw new EsysException("C258", new Object[] { destfile.getName() });
        }

        EsysFileUtils.removeRecursive(tmp);

    }

    /**
     * Registers the zip as a virtual file of type "doc" in both container and index.
     */
    private void addDocComponentFileToContainer(File zip) throws EsysException {
		final VirtualFile f = PDXUtils.createNewVirtualFile(zip, "doc", zip.getName());
		getActualPdxContainer().addElement(f);
		getIndexFileManager().addIndexFileEntry(f);
    }

    public final void deleteComponentDoc(final String document) throws EsysException {

    	// 1. zip entpacken (i-Stufe/doc/*.zip?)
        File tmp = PDXFileUtils.getDirTempDocZip();
        if (tmp.exists()) {
            EsysFileUtils.removeRecursive(tmp);
        }
        EsysFileUtils.makeDirsIfNotExist(tmp);
        File zip = getActualPdxContainer().getDocComponentZip();
        ZipFileUtils.extract(zip, tmp, null);

       	// 2. Datei loeschen
       	File remove = new File(tmp, document);
       	remove.delete();

       	// 3.a) Es befindet sich keine Datei mehr im Zip-Archiv: Zip-Archiv loeschen (i-Stufe/doc/*.zip?)
       	// 3.b) Ansonsten: Zip-Archiv schreiben (i-Stufe/doc/*.zip?)
       	File[] list = tmp.listFiles();
        if ((list != null) && (list.length > 0)) {
        	ZipFileUtils.pack(list, zip);
        } else {
        	// 4. remove from index
        	removeComponentDocFile(zip);
        }

        EsysFileUtils.removeRecursive(tmp);
    }

    /**
     * Looks up "<IStufe>/doc/<zip name>" and removes it from the container and the index; the
     * entry is returned so a caller can delete the file.
     */
    private VirtualFile removeComponentDocFile(File zip) {
    	// ZIP-Datei aus Index und Container entfernen
    	String pattern = getActualPdxContainer().getIStufe() + "/doc/" + zip.getName();
       	VirtualFile f = getVirtualFile(pattern);
       	getActualPdxContainer().deleteElement(f);
       	getIndexFileManager().deleteAblockElement(f.getFilename());
       	return f;
    }

    /**
     * Property doc.component.size is in kilobytes with default 1000, giving a limit of 1,024,000
     * bytes; a larger zip throws with the limit and the size. Without a doc zip there is no check.
     */
    public final void checkDocSize() throws EsysAppException {
        File zip = getActualPdxContainer().getDocComponentZip();
        if (zip == null) {
            return;
        }
        int tmp = PropertyManager.getPropertyAsInt("doc.component.size", 1000); // Kilobyte
        long max = tmp * 1024L;
        long current = zip.length(); // byte

        if (current > max) {
            throw new EsysAppException("C238", max, current);
        }
    }

    /**
     * Lists every template BRV with a flag telling whether the container uses it: template [A, B]
     * and container [B] give A=false and B=true.
     */
    public final BRVSettings getBrvSettings() throws EsysException {
        // Template BRVs
        List<String> template = getIndexFileManager().readTemplateBrvList();
        // Container BRVs
        List<String> container = getBrvList();

       	BRVSettings result = new BRVSettings();
        for (String brv : template) {
           	result.getBrvList().add(new BRVSettings.BRV(brv, container.contains(brv)));
        }

        return result;
    }

    /**
     * The container's BRVs are replaced only when checkBrvListContainer returns null for the
     * template list and the chosen valid BRVs.
     */
    public final void saveBrvSettings(BRVSettings settings) throws EsysException {
        List<String> template = getIndexFileManager().readTemplateBrvList();
        List<String> container = settings.getValidBrvs();

        List<String> result = PDXUtils.checkBrvListContainer(template, container);
        if (result != null) {
           	throw new EsysException("C316", new Object[] { result, getTemplateFileName(), template });
        }
        getActualPdxContainer().setBrvs(container);
    }

    public final List<String> getBrvList() {
        return getActualPdxContainer().getBrvs();
    }

    public BaseVariant createBaseVariant(String name) throws EsysException {
        return new BaseVariant(name, getBaureihe(name));
    }

    /**
     * These static helpers wrap the blupmap file as a "blumap" virtual file and query the
     * currently loaded container, so a container must be loaded.
     */
    public static final String getBlumapBaseVariant(final File fileBlupmap) throws EsysException {

        VirtualFile f = PDXUtils.createNewVirtualFile(fileBlupmap, "blumap", fileBlupmap.getName());
        return getActualPdxContainer().getBlumapBaseVariant(f);
    }

    public static String getEEKomponenteName(File fileBlupmap) throws EsysException {

        VirtualFile f = PDXUtils.createNewVirtualFile(fileBlupmap, "blumap", fileBlupmap.getName());
        return getActualPdxContainer().getEEKomponenteName(f);
    }

    public static String getBTLDFromBlupMap(File fileBlupmap) throws EsysException {

        VirtualFile f = PDXUtils.createNewVirtualFile(fileBlupmap, "blumap", fileBlupmap.getName());
        return getActualPdxContainer().getBTLDFromBlupMap(f);
    }

    public boolean noBlmapFound() {
		return getActualPdxContainer().noBlmapFound();
	}
}
