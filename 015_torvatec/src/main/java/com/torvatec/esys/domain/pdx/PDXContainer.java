package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.blumap.BlumapLogic;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.esys.domain.jaxb.blumap.BLUMap;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Represents the PDX file with all its atributes.
 */
public class PDXContainer {

	public static final String SUFFIX_COMPONENT_DOCUMENTATION = "_Doku.zip";

	private static Logger logger = Logger.getLogger(PDXContainer.class);

	/**
	 * readed pdx file
	 */
	private File pdxFile;

	/**
	 * All files of the container.
	 */
	private final List<VirtualFile> files;

	/**
	 * unzip directory in temp
	 */
	private File dirTemp = null;

	/**
	 * iStufe pdx, without '~'
	 */
	private String iStufe = "";

	/**
	 * index file of the container
	 */
	private VirtualFile indexFile;

	/**
	 * store 'ECUVariant's for this PDX
	 */
	private final List<ECUVariant> ecuvariants;

	/**
	 * store 'gwtb' for this PDX
	 */
	private final List<VirtualFile> gwtbs;

	/**
	 * store 'caf' for this PDX
	 */
	private final List<VirtualFile> cafs;

	/**
	 * store 'single-doc' for this PDX
	 */
	private final List<VirtualFile> docs;

	/**
	 * All SVTs contained in PDX.
	 */
	private final List<VirtualFile> svts;

	/**
	 * All config files contained in PDX.
	 */
	private final List<VirtualFile> configs;

	/**
	 * All ODX-F files contained in PDX.
	 */
	private final List<VirtualFile> odxFFiles;

	/**
	 * All ODX-D files contained in PDX.
	 */
	private final List<VirtualFile> odxDFiles;

	/**
	 * All Blupmaps contained in PDX with Incorrect Schema .
	 */
	private final List<VirtualFile> IncorrectSchemaBlupmapsFiles;

	/**
	 * Filename from template file
	 */
	private String[] templateFileName;

	/**
	 * Container type
	 */
	private PDXContainerType containerType;

	/**
	 * Component name (part of the pdx filename: "pdx_component_istufe.pdx")
	 */
	private String componentName;

	/**
	 * @see #addBlumap(VirtualFile)
	 */
	private final HashMap<String, List<VirtualFile>> blumaps;

	/**
	 * doc component zip file
	 */
	private File docComponentZip;

	/**
	 * brv list of the container
	 */
	private List<String> brvs;

	private List<Properties.Entry> listBlmapsEntries;

	public static boolean NoBTLDFound = false;

	public static final String CHOOSE = "waehle Basis-Variante";

	/**
	 * Default constructor of the container.
	 * 
	 * @param pdx
	 *            readed pdx file
	 */
	public PDXContainer(final File pdx) {
		// A null pdx is rejected. iStufe starts as "", which setIStufe treats as nothing to
		// rewrite.
		EsysPreconditions.nonNull(pdx);

		pdxFile = pdx;

		gwtbs = new ArrayList<>();
		cafs = new ArrayList<>();
		docs = new ArrayList<>();
		configs = new ArrayList<>();
		ecuvariants = new ArrayList<>();
		files = new ArrayList<>();
		svts = new ArrayList<>();
		odxFFiles = new ArrayList<>();
		odxDFiles = new ArrayList<>();
		IncorrectSchemaBlupmapsFiles = new ArrayList<>();
		blumaps = new HashMap<>();

		brvs = new ArrayList<>(5);
	}

	public final void setComponentName(FileNameUtils.PDXStructureVersionCategories version) {
		try {
			// extract and store component name from pdx file name
			String[] parts = FileNameUtils.parsePdxFileName(pdxFile.getName(), version);
			// Third part of the parsed name. A name that does not parse leaves componentName null.
			componentName = parts[2];

		} catch (InvalidFileNameException ignore) {
			// this should happen for template folder
			componentName = null;
		}
	}

	/**
	 * @return the dirTemp
	 */
	public final File getDirTemp() {
		return dirTemp;
	}

	/**
	 * @param dir
	 *            set folder where containers content was extracted
	 */
	public final void setDirTemp(final File dir) {
		dirTemp = dir;
	}

	/**
	 * @return iStufe
	 */
	public final String getIStufe() {
		return iStufe;
	}

	/**
	 * Clears internally the i-stufe. Used for template processing, cause template does not have i-Stufe.
	 */
	public final void clearIStufe() {
		// After clearing, the next setIStufe stores the value without rewriting any file names.
		iStufe = "";
	}

	/**
	 * Stored names are rewritten only when an i-Stufe was set before. While it is "" (at start or
	 * after clearIStufe), the value is just stored. The old value acts as a regular expression,
	 * and only its first occurrence in each filename is replaced.
	 */
	public final void setIStufe(final String stufe) {
		if (!iStufe.equals("")) {
			logger.log(Log.TRACE, "Replacing IStufe: " + iStufe + " with replacement: " + stufe);
			for (int z = 0; z < files.size(); z++) {
				VirtualFile vf = files.get(z);
				String oldName = vf.getFilename();
				String newName = oldName.replaceFirst(iStufe, stufe);
				logger.log(Log.TRACE, "New filename: " + newName);
				vf.setFilename(newName);
				// Every "~" plus the old i-Stufe is parked as "~TEMPESYS" so that the split below
				// sees exactly one "~". With S1 changed to S2, "/t/p~S1/S1/swe/f" becomes
				// "/t/p~S1/S2/swe/f", and the "~S1" part is kept. Paths with no "~" or with more
				// than one keep their old absolute path.
				String replaceFileNameIStufe = "~" + iStufe;
				String temp = "~TEMPESYS";
				String oldPath = vf.getAbsolutePath().replaceAll(replaceFileNameIStufe, temp);
				String[] paths = oldPath.split("~");
				if (paths.length == 2) { /* should be */
					String newPath = paths[0] + "~" + paths[1].replaceFirst(iStufe, stufe);
					newPath = newPath.replaceAll(temp, replaceFileNameIStufe);
					logger.log(Log.TRACE, "New filepath: " + newPath);
					vf.setAbsolutePath(newPath);
				}
			}
		}

		// set new iStufe
		iStufe = stufe;
	}

	public final VirtualFile[] getVersions(final String sgbmIdentifier, final String category) {
		ArrayList<VirtualFile> foundFiles = new ArrayList<>();
		for (int z = 0; z < files.size(); z++) {
			VirtualFile vf = files.get(z);

			// An empty identifier ignores the category and returns every non-directory file under
			// <iStufe>/swe/ or <iStufe>/config/. The directory check reads the disk.
			if (sgbmIdentifier.equals("")) {
				String searchStringSwe = iStufe + "/swe/";
				String searchStringConfig = iStufe + "/config/";
				String filename = vf.getFilename();
				if (filename.startsWith(searchStringConfig) || filename.startsWith(searchStringSwe)) {
					File file = new File(vf.getAbsolutePath());
					if (!file.isDirectory()) {
						foundFiles.add(vf);
					}
				}
			} else {
				String searchString;

				if (category.equals("swe")) {
					// "swe" needs an identifier of at least four characters, used as the
					// subfolder: "abcd_01" searches "<iStufe>/swe/abcd/abcd_01". All matches are
					// by prefix, and an unknown category matches every file under the i-Stufe.
					searchString = iStufe + "/swe/" + sgbmIdentifier.substring(0, 4) + "/" + sgbmIdentifier;
				} else if (category.equals("config/blumaps")) {
					searchString = iStufe + "/" + category + "/" + sgbmIdentifier;
				} else if (category.equals("config")) {
					searchString = iStufe + "/config/" + sgbmIdentifier;
				} else if (category.equals("caf")) {
					searchString = iStufe + "/swe/cafd/" + sgbmIdentifier;
				} else if (category.equals("gwtb")) {
					searchString = iStufe + "/swe/gwtb/" + sgbmIdentifier;
				} else {
					searchString = iStufe;
				}

				String filename = vf.getFilename();
				if (filename.startsWith(searchString)) {
					foundFiles.add(vf);
				}
			}
		}
		VirtualFile[] vfs = new VirtualFile[foundFiles.size()];
		vfs = foundFiles.toArray(vfs);
		return vfs;
	}

	public final VirtualFile getVirtualFileForAbsolutePath(final String absolutePath) {
		for (int z = 0; z < files.size(); z++) {
			if (files.get(z).getAbsolutePath().equals(absolutePath)) {
				return (files.get(z));
			}
		}
		return null;
	}

	public final VirtualFile getVirtualFile(final String name) {
		for (int z = 0; z < files.size(); z++) {
			VirtualFile vf = files.get(z);
			if (vf.found(name)) {
				return files.get(z);
			}
		}
		return null;
	}

	public final VirtualFile[] getVirtualFiles(final String pattern) {
		ArrayList<VirtualFile> result = new ArrayList<>();
		for (int z = 0; z < files.size(); z++) {
			// The pattern must match the whole filename.
			if (files.get(z).getFilename().matches(pattern)) {
				result.add(files.get(z));
			}
		}
		return result.toArray(new VirtualFile[result.size()]);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public final List<VirtualFile> getAllVirtualFiles() {
		return files;
	}

	/**
	 * Add an element of the pdx container. Can be an ECUVariant or a VirtualFile.
	 * 
	 * @param o
	 *            to add an element
	 */
	public final void addElement(final Object o) throws EsysException {
		// Objects of any other class are ignored. Unlisted types, index files and component docs
		// are appended without the filename duplicate check that addFile applies.
		if (o instanceof ECUVariant) {
			ecuvariants.add((ECUVariant) o);
		} else if (o instanceof VirtualFile) {
			VirtualFile file = (VirtualFile) o;
			if (file.getType() == "gwtb") {
				addFile(file, this.gwtbs);
			} else if (file.getType() == "caf") {
				addFile(file, this.cafs);
			} else if (file.getType() == "svt") {
				addFile(file, this.svts);
			} else if (file.getType() == "config") {
				addFile(file, this.configs);
				// A config file whose toString is "blmap" also loads the blmap, which files the
				// pending blumaps.
				if (file.toString().equals("blmap")) {
					addBlMap(file);
				}
			} else if (file.getType() == "blumap") {
				addFile(file);
				addBlumap(file);
			} else if (file.getType() == "swe") {
				addFile(file);
			} else if (file.getType() == "btld") {
				addFile(file);
			} else if (file.getType() == "odx-f") {
				addFile(file, this.odxFFiles);
			} else if (file.getType() == "odx-d") {
				addFile(file, this.odxDFiles);
			} else if (file.getType() == "index") {
				setIndexFile(file);
			} else if (file.getType() == "single-doc") {
				addFile(file, this.docs);
			} else if (file.getType() == "doc" && isComponentDoc(file)) {
				// set docComponentZip
				setDocComponentZip(new File(file.getAbsolutePath()));
				files.add(file);
			} else {
				this.files.add(file);
			}

		}
	}

	/**
	 * Remove an element of the pdx container. Can be an ECUVariant or VirtualFile.
	 * 
	 * @param o
	 *            object to delete
	 */
	public final void deleteElement(final Object o) {
		if (o instanceof ECUVariant) {
			ecuvariants.remove(o);
		} else if (o instanceof VirtualFile) {

			VirtualFile file = (VirtualFile) o;
			if (file.getType() == "gwtb") {
				gwtbs.remove(file);
				files.remove(file);
			} else if (file.getType() == "caf") {
				cafs.remove(file);
				files.remove(file);
			} else if (file.getType() == "svt") {
				svts.remove(file);
				files.remove(file);
			} else if (file.getType() == "blumap") {
				try {
					// The base variant is recomputed from the file content, so it has to resolve
					// to the key the file was filed under. On an EsysException the file is removed
					// from every blumap list and from the file list.
					String key = getBlumapBaseVariant(file);
					List<VirtualFile> l = blumaps.get(key);
					if (l != null) {
						l.remove(file);
					}
					files.remove(file);
				} catch (EsysException e) {
					e.printStackTrace();
					for (List<VirtualFile> l : blumaps.values()) {
						l.remove(file);
					}
					files.remove(file);
				}
			} else if (file.getType() == "config") {
				configs.remove(file);
				files.remove(file);
			} else if (file.getType() == "swe") {
				files.remove(file);
			} else if (file.getType() == "btld") {
				files.remove(file);
			} else if (file.getType() == "odx-f") {
				odxFFiles.remove(file);
				files.remove(file);
			} else if (file.getType() == "odx-d") {
				odxDFiles.remove(file);
				files.remove(file);
			} else if (file.getType() == "other") {
				files.remove(file);
			} else if (file.getType() == "doc") {
				if (isComponentDoc(file)) {
					docComponentZip = null;
				}

				files.remove(file);
			}

			else if (file.getType() == "single-doc") {
				docs.remove(file);
				files.remove(file);
			} else {
				// Unlike addElement, which ignores unknown types, this throws, so "index" files
				// cannot be removed here.
				throw new IllegalArgumentException("Unsuported type " + file.getType());
			}
		} else {
			throw new IllegalArgumentException("Unsupported class " + o.getClass());
		}
	}

	private boolean isComponentDoc(VirtualFile file) {
		// componentName must be set first; when it is null, the suffix reads "/doc/null_Doku.zip".
		// For component "abc", a match ends with "/doc/abc_Doku.zip".
		return file.getFilename().endsWith("/doc/" + componentName + SUFFIX_COMPONENT_DOCUMENTATION);
	}

	/**
	 * 
	 * fetch Basisvatiante for Blumap and return it
	 * 
	 * @param blumap
	 *            blumap file
	 * @return BasisVariante if exist, else return null
	 */

	public final String getBlumapBaseVariant(VirtualFile blumap) throws EsysException {
		String BTLD = null;
		BTLD = getBTLDFromBlupMap(blumap);
		String baseVariantBlmap = null;
		// NoBTLDFound is static. It is reset on every call and set only when the blumap names no
		// BTLD target, so it reflects the latest call on any container.
		PDXContainer.NoBTLDFound = false;
		if (BTLD == null) {
			baseVariantBlmap = getBlumapBaseVariantfromFile(blumap);
			PDXContainer.NoBTLDFound = true;
			return baseVariantBlmap;
		} else {
			if (listBlmapsEntries == null) {
				return null;
			}

			// The key is matched case-insensitively against the BTLD target. The value is returned
			// as written in the blmap, while the file-name fallback is lower case. The result is
			// null when no blmap is loaded or no key matches.
			for (Properties.Entry entry : listBlmapsEntries) {
				if (entry.getKey().toUpperCase().equals(BTLD.toUpperCase())) {
					baseVariantBlmap = entry.getValue();
					break;
				}
			}
			if (baseVariantBlmap == null) {
				return null;
			}

		}
		return baseVariantBlmap;
	}

	public String getBTLDFromBlupMap(VirtualFile blupmap) throws EsysException {
		String BTLD = null;
		BLUMap BlumapModel = getBlumapModel(blupmap);
		if (BlumapModel == null) {
			return null;
		}
		List<BLUMap.Flashziel> FlashZielList = BlumapModel.getFlashziel();
		// The first flash target with process class BTLD wins. The result is null when there is
		// none or no model.
		for (BLUMap.Flashziel zeil : FlashZielList) {
			if (zeil.getSGBMProzessklasse().equals(TProcessClass.BTLD.toString())) {
				BTLD = zeil.getSGBMSoll();
				break;
			}
		}
		return BTLD;
	}

	private BLUMap getBlumapModel(VirtualFile blupmap) throws EsysException {
		ILogicXml blumapLogic = null;
		File fileBlupmap = new File(blupmap.getAbsolutePath());
		blumapLogic = new BlumapLogic();
		try {
			blumapLogic.open(fileBlupmap);
		} catch (EsysException e) {
			// Rewrapped with the file path as the message argument.
			throw new EsysException(e.getCause().toString(), new Object[] { fileBlupmap.getAbsolutePath() }, e);
		}
		BLUMap BlumapModel = (BLUMap) blumapLogic.getModel();
		return BlumapModel;
	}

	private List<String> getUpdaters(VirtualFile blupmap) throws EsysException {
		List<String> Updaters = new ArrayList<String>();
		BLUMap BlumapModel = getBlumapModel(blupmap);
		// One entry per mapping across all flash targets; duplicates are kept.
		List<BLUMap.Flashziel> FlashZielList = BlumapModel.getFlashziel();
		for (BLUMap.Flashziel zeil : FlashZielList) {
			for (BLUMap.Flashziel.Mapping mapping : zeil.getMapping()) {
				Updaters.add(mapping.getUpdater().getSGBM().toString());
			}
		}
		return Updaters;
	}

	/**
	 * Add a blmap. But only a blmap for each pdx! Call this method first, then call {@link #addBlumap(VirtualFile)}.
	 * This method reloads all {@link #addBlumap(VirtualFile)}.
	 * 
	 * @param file
	 *            blmap
	 */
	private void addBlMap(final VirtualFile file) throws EsysException {
		// Only the first blmap of a container is used; later ones are logged and ignored.
		if (listBlmapsEntries != null) {
			logger.log(Log.WARN, "Found more than one blmap in container!");
			return;
		}

		String filename = file.getAbsolutePath();
		BlmapLogic blmapLogic = new BlmapLogic();
		File fileBlmap = new File(filename);
		try {
			blmapLogic.open(fileBlmap);
			Properties BlmapModel = (Properties) blmapLogic.getModel();
			listBlmapsEntries = BlmapModel.getEntry();
		} catch (EsysException e) {
			throw new EsysException(e.getCause().toString(), new Object[] { fileBlmap.getAbsolutePath() }, e);
		}

		// reload all blumaps:
		for (VirtualFile vf : files) {
			if (vf.getType() == "blumap") {
				addBlumap(vf);
			}
		}
	}

	private void addFile(VirtualFile file) {
		addFile(file, null);
	}

	private void addFile(VirtualFile file, List<VirtualFile> listToAdd) {
		// Duplicates are detected by filename, so a different object with the same name is not
		// added again.
		if (listToAdd != null && !contains(file, listToAdd)) {
			listToAdd.add(file);
		}
		if (!contains(file, files)) {
			this.files.add(file);
		}
	}

	/**
	 * Add a blumap. But only a blmap for each pdx! Call {@link #addBlMap(VirtualFile)} first.
	 * 
	 * @param file
	 *            blumap
	 */
	private void addBlumap(final VirtualFile file) {
		// Without a loaded blmap, the blumap stays only in the file list.
		if (listBlmapsEntries != null) {

			try {
				// BlumapLogic has to load Blupmap to check Schema
				ILogicXml blumapLogic = new BlumapLogic();
				// getBlumapBaseVariant opens the file again, and a failure in either opening lands
				// in the catch.
				blumapLogic.open(new File(file.getAbsolutePath()));
				String baseVariant = getBlumapBaseVariant(file);
				if (baseVariant != null) {
					List<VirtualFile> l = blumaps.get(baseVariant);
					if (l == null) {
						l = new ArrayList<>();
						blumaps.put(baseVariant, l);
					}
					// Lists are not deduplicated. A null base variant leaves the file out of every
					// list, so getBlumaps does not return it.
					l.add(file);
				}
			} catch (EsysException e) {
				e.printStackTrace();
				// Blupmap could not be loaded: remember it as incorrect,
				// but still insert it using the base variant from its file name
				IncorrectSchemaBlupmapsFiles.add(file);
				String baseVariant = getBlumapBaseVariantfromFile(file);
				if (baseVariant != null) {
					List<VirtualFile> l = blumaps.get(baseVariant);
					if (l == null) {
						l = new ArrayList<>();
						blumaps.put(baseVariant, l);
					}
					l.add(file);
				}
			}

		}
	}

	/**
	 * get the blupmap Basisvariante from the file name
	 * 
	 * @param file
	 *            blupmap
	 * @return BasisVaritante
	 */
	public final String getBlumapBaseVariantfromFile(VirtualFile file) {
		String name = file.getName();

		// Takes the second "_"-separated token, lower-cased. "x_AB12_y" gives "ab12", "x_AB12"
		// gives "ab12", and a name without "_" gives null.
		int index = name.indexOf("_");
		if (index == -1) {
			return null;
		}

		String s = name.substring(index + 1);

		index = s.indexOf("_");
		if (index == -1) {
			// no further underscore, take the rest of the name
			index = s.length();
		}

		return s.substring(0, index).toLowerCase();
	}

	private boolean contains(final VirtualFile file, final List<VirtualFile> list) {
		Iterator<VirtualFile> iter = list.iterator();
		while (iter.hasNext()) {
			VirtualFile containedElement = iter.next();
			if (file.getFilename().equals(containedElement.getFilename())) {
				return true;
			}
		}
		return false;
	}

	private boolean containsBaseVariant(final String baseVariant, final List<VirtualFile> list) {
		Iterator<VirtualFile> iter = list.iterator();
		while (iter.hasNext()) {
			VirtualFile containedElement = iter.next();
			try {
				// A file whose blumap cannot be read is skipped.
				if (!baseVariant.equalsIgnoreCase(getBlumapBaseVariant(containedElement))) {
					continue;
				}
				return true;
			} catch (EsysException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public final List<VirtualFile> getGwtbs() {
		return gwtbs;
	}

	public final List<VirtualFile> getCafs() {
		return cafs;
	}

	/**
	 * 
	 * @return List<VirtualFile>
	 * @throws EsysException
	 */
	public final List<VirtualFile> getSingleDocs() throws EsysException {
		return this.docs;
	}

	public final List<VirtualFile> getConfigs() {
		return configs;
	}

	public final List<ECUVariant> getEcuvariants() {
		return ecuvariants;
	}

	public final List<VirtualFile> getSvts() {
		return svts;
	}

	public final List<VirtualFile> getOdxFFiles() {
		return odxFFiles;
	}

	public final List<VirtualFile> getOdxDFiles() {
		return odxDFiles;
	}

	public final List<VirtualFile> getIncorrectSchemaBlupmapsFiles() {
		return IncorrectSchemaBlupmapsFiles;
	}

	public final VirtualFile getIndexFile() {
		return this.indexFile;
	}

	/**
	 * 
	 * @param indexFile
	 *            index file, also added to all files
	 */
	private void setIndexFile(final VirtualFile indexFile) {
		this.indexFile = indexFile;
		// Added without a duplicate check.
		this.files.add(indexFile);
	}

	/**
	 * @return the filename for the template of this PDX
	 * @throws EsysAppException
	 *             if no template file is available
	 */
	public final String[] getTemplateFileName() throws EsysAppException {
		// C131 when no template name was set.
		if (templateFileName == null) {
			throw new EsysAppException("C131", getPdxFile().getName());
		}
		return templateFileName;
	}

	/**
	 * @param templateFileName
	 *            template filename
	 */
	public final void setTemplateFileName(final String[] templateFileName) {
		this.templateFileName = templateFileName;
	}

	public final File getPdxFile() {
		return this.pdxFile;
	}

	/**
	 * rename the pdx file
	 * 
	 * @param name
	 */
	public final void renamePdxFile(final File name, final String iStufeNew,
			FileNameUtils.PDXStructureVersionCategories version) throws EsysException {
		EsysPreconditions.nonNull(name);
		EsysPreconditions.nonNull(iStufeNew);

		String oldIStufe = getIStufe();
		pdxFile = name;
		setComponentName(version);

		// if istufe changed, rename tmp folder
		if (!oldIStufe.equals(iStufeNew)) {
			// The folder must be renamed while getIStufe() still returns the old value, because
			// renameTempDir builds the source folder from it. setIStufe then rewrites the stored
			// paths.
			renameTempDir(iStufeNew);
			setIStufe(iStufeNew);

		}
	}

	/**
	 * @throws EsysException
	 *             if the temp folder could not be renamed
	 */
	public final void renameTempDir(final String stufe) throws EsysException {
		// Needs a temp dir to be set; an empty path skips renaming.
		if (!this.getDirTemp().getPath().isEmpty()) {
			// rename tmp dir to new istufe name
			File oldDir = new File(this.getDirTemp(), this.getIStufe());
			File newDir = new File(this.getDirTemp(), stufe);
			// An existing target is removed first. delete fails for a non-empty folder, which ends
			// in C262.
			if (newDir.exists() && !newDir.delete()) {
				throw new EsysException("C262", new Object[] { newDir.getAbsolutePath() });
			}

			// try to rename 5 times
			int retry = 0;
			boolean success = false;
			// Up to five attempts. The outcome is judged by whether the target exists afterwards.
			while (!success && retry < 5) {
				success = oldDir.renameTo(newDir);
				retry++;
			}

			if (!newDir.exists()) {
				throw new EsysException("C130", new Object[] { oldDir.getAbsolutePath(), newDir.getAbsolutePath() });
			}
		}

	}

	public final boolean containsFile(final VirtualFile f) {
		EsysPreconditions.nonNull(f);

		Iterator<VirtualFile> iter = files.iterator();
		while (iter.hasNext()) {
			VirtualFile element = iter.next();
			// Matches by filename; elements without a filename are skipped.
			if (element.getFilename() != null && element.getFilename().equals(f.getFilename())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @return the containerType
	 */
	public final PDXContainerType getContainerType() {
		return this.containerType;
	}

	/**
	 * @param type
	 *            the PDXContainerType
	 */
	public final void setContainerType(final PDXContainerType type) {
		this.containerType = type;

		if (PDXContainer.logger.isEnabledFor(Log.FINE)) {
			PDXContainer.logger.log(Log.FINE, "Set container type " + this.containerType + " for \""
					+ this.pdxFile.getName() + "\"");
		}
	}

	public Boolean checkUpdaterinBlumap(List<String> ReferencedSwesList) {
		// if no referenced Swes found, so no updater
		// we don't need to go through blmap
		if (ReferencedSwesList == null) {
			return new Boolean(false);
		}

		for (String swe : ReferencedSwesList) {
			// only check blup/flup
			if (swe.startsWith("blup") | swe.startsWith("flup")) {
				String ID = swe.substring(5);
				if (CheckUpdaterinBlupmaps(ID)) {
					return true;
				}
			}
		}
		return false;
	}

	public Boolean CheckUpdaterinBlupmaps(String sweID) {
		List<String> list = new ArrayList<String>();
		Iterator it = this.blumaps.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			list.add(key.toString());
		}
		// Keys are copied first. Unreadable blumaps are skipped, and updaters are compared
		// case-insensitively.
		for (Object key : list) {
			List<VirtualFile> l = this.blumaps.get(key.toString());
			if (l == null) {
				return new Boolean(false);
			}
			for (int i = 0; i < l.size(); i++) {
				VirtualFile vf = l.get(i);
				try {
					List<String> Updaters = getUpdaters(vf);
					for (String updater : Updaters) {
						if (sweID.toLowerCase().equals(updater.toLowerCase())) {
							return true;
						}
					}
				} catch (EsysException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * check if a Basisvariant is in BLUmapList
	 * 
	 * @param baseVariant
	 *            base variant to look for
	 * @return A Boolean
	 */
	public Boolean checkBlumap(String baseVariant) {
		// Keys from file names are lower case and keys from the blmap are kept as written, so
		// keys are compared case-insensitively. The found list must
		// also hold a file whose recomputed base variant matches case-insensitively. baseVariant
		// must not be null.
		for (Map.Entry<String, List<VirtualFile>> entry : this.blumaps.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(baseVariant) && containsBaseVariant(baseVariant, entry.getValue())) {
				return new Boolean(true);
			}
		}
		return new Boolean(false);
	}

	/**
	 * Get the zipentries of the component documentation
	 * 
	 * @return all zipentries of the component documentation sorted by name, or null if there is none
	 */
	public final ZipEntry[] getDoc() throws EsysException {
		// Null when no component doc was registered.
		if (docComponentZip == null) {
			return null;
		}

		ZipFile tmp = null;
		try {
			// open zip file
			tmp = ZipFileUtils.createZipFile(docComponentZip);

			// get all entries
			Enumeration<? extends ZipEntry> e = tmp.entries();
			List<ZipEntry> result = new ArrayList<>();
			while (e.hasMoreElements()) {
				result.add(e.nextElement());
			}

			// Sorted by upper-cased entry name, so the order ignores case. The zip is closed in
			// finally, also when reading fails.
			Collections.sort(result, (a, b) -> {
				String nameA = a.getName().toUpperCase();
				String nameB = b.getName().toUpperCase();
				return nameA.compareTo(nameB);
			});
			return result.toArray(new ZipEntry[result.size()]);
		} finally {
			// close zip file
			ZipFileUtils.closeZipFile(tmp);
		}
	}

	/**
	 * @return the docComponentZip
	 */
	public final File getDocComponentZip() {
		return docComponentZip;
	}

	/**
	 * @param docComponentZip
	 *            the docComponentZip to set
	 */
	public final void setDocComponentZip(File docComponentZip) {
		this.docComponentZip = docComponentZip;
	}

	/**
	 * The first matching doc wins. With no match, docComponentZip keeps its previous value.
	 */
	public final void setDocComponent() {
		for (Object obj : files) {
			VirtualFile vf = (VirtualFile) obj;
			if (vf.getType() == "doc") {
				if (isComponentDoc(vf)) {
					// set docComponentZip
					setDocComponentZip(new File(vf.getAbsolutePath()));
					return;
				}
			}
		}
	}

	/**
	 * Gets the componentName
	 * 
	 * @return the componentName
	 */
	public final String getComponentName() {
		return componentName;
	}

	/**
	 * @return all blumaps of the pdx container
	 */
	public List<VirtualFile> getBlumaps() {

		// A new flat list over all base variants, in the unspecified order of the HashMap.
		List<VirtualFile> result = new ArrayList<>();

		Iterator<List<VirtualFile>> it = blumaps.values().iterator();
		while (it.hasNext()) {
			List<VirtualFile> tmp = it.next();
			result.addAll(tmp);
		}

		return result;
	}

	public final List<String> getBrvs() {
		return brvs;
	}

	public final void setBrvs(List<String> brvs) {
		this.brvs = brvs;
	}

	public final boolean isTemplateContainer() {
		return containerType == PDXContainerType.Template;
	}

	public final boolean isComponentContainer() {
		return containerType == PDXContainerType.Component;
	}

	public final String containsMsr() {
		// The pattern must match the whole filename. Two hits give "a.msr, b.msr" once the final
		// ", " is cut; no hit gives null.
		String pattern = this.getIStufe() + "/swe/.*\\.msr.*";
		VirtualFile[] result = getVirtualFiles(pattern);
		if (result.length == 0) {
			return null;
		}

		StringBuffer buff = new StringBuffer();
		for (VirtualFile f : result) {
			buff.append(f.getNameWithExt()).append(", ");
		}

		buff.setLength(buff.length() - 2);
		return buff.toString();
	}

	public String getEEKomponenteName(VirtualFile blumap) throws EsysException {
		BLUMap BlumapModel = getBlumapModel(blumap);
		return BlumapModel.getEEKomponenteName();
	}

	/**
	 * True until a blmap has loaded; a failed load also leaves it true.
	 */
	public boolean noBlmapFound() {
		if (listBlmapsEntries == null) {
			return true;
		}
		return false;
	}
}
