package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.SweFileParser;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.esys.domain.jaxb.odx.LOGICALLINK;
import com.torvatec.esys.domain.jaxb.odx.ODXType;
import com.torvatec.esys.domain.jaxb.odx.VEHICLEINFORMATION;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * The files of an ODX container (PDX, a ZIP archive) in its temp directory: unpacking, packing,
 * the template update, and what the diag files of the loaded container hold (base variants, their
 * diag addresses, the bootloader map).
 */
public class ODXFileManager {

	private static final Logger LOGGER = Logger.getLogger(ODXFileManager.class);

	private static final String ODX_SRC_DIAGLAYER = "/odx/src/diaglayer/";

	private final Map<String, PDXFileEditorDiag> diagEditors = new HashMap<String, PDXFileEditorDiag>();

	private final Map<String, BaseVariant> baseVariants = new TreeMap<String, BaseVariant>();

	/** base variant id (BASE-VARIANT ID) to its name */
	private final Map<String, String> baseVariantIds = new HashMap<String, String>();

	private final Map<String, Set<String>> diagAdds = new HashMap<String, Set<String>>();

	/** BTLD id (upper case) to base variant name, from the container's blmap */
	private final Map<String, String> btldBaseVariants = new HashMap<String, String>();

	/**
	 * Unpacks every file of the container into the temp directory, keeping its path in the archive.
	 */
	public VirtualFile[] unzipOdxContainer(File dirTemp, ZipFile zip, boolean setContainerInfos) throws IOException {
		List<VirtualFile> files = new ArrayList<VirtualFile>();
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = e.nextElement();
			if (!entry.isDirectory()) {
				File target = resolveEntry(dirTemp, entry.getName());
				EsysFileUtils.makeDirsIfNotExist(target.getParentFile());
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				files.add(new VirtualFile(target.getAbsolutePath(), entry.getName(), VirtualFile.UNKNOWN));
			}
		}
		return files.toArray(new VirtualFile[files.size()]);
	}

	/**
	 * The I-Stufe of an unpacked container: the name of its first directory, null if it has none.
	 */
	public String findIStufe(File dirTemp) {
		File[] dirs = dirTemp.listFiles(File::isDirectory);
		if (dirs == null || dirs.length == 0) {
			return null;
		}
		Arrays.sort(dirs);
		return dirs[0].getName();
	}

	/**
	 * The I-Stufe of a packed container: the first directory of its entries, null if it has none.
	 */
	public String getIstufe(ZipFile zip) {
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
			String name = e.nextElement().getName();
			if (name.indexOf('/') > 0) {
				return name.substring(0, name.indexOf('/'));
			}
		}
		return null;
	}

	/**
	 * Reads the base variants of the diag files, the diag addresses of their logical links and the
	 * bootloader map of the container.
	 */
	public void setContainerInfos(PDXContainer container) throws EsysException {
		resetDiagLogic();
		for (VirtualFile f : container.getOdxDFiles()) {
			PDXFileEditorDiag editor = getPDXFileEditorDiag(f);
			String name = editor.getBasevariantName();
			if (name != null) {
				baseVariants.put(name, new BaseVariant(name, editor.getBaureihe(name)));
				baseVariantIds.put(editor.getBaseVariantId(), name);
			}
		}
		for (VirtualFile f : container.getAllVirtualFiles()) {
			if (f.getFilename().endsWith(".odx-v")) {
				readLogicalLinks((ODXType) new PDXFileEditorDiag().open(new File(f.getAbsolutePath())));
			}
		}
		for (VirtualFile f : container.getConfigs()) {
			if ("blmap".equalsIgnoreCase(f.getName())) {
				for (Properties.Entry entry : new BlmapLogic().getEntryListFromBlmap(new File(f.getAbsolutePath()))) {
					btldBaseVariants.put(entry.getKey().toUpperCase(), entry.getValue());
				}
			}
		}
	}

	/**
	 * A logical link "NAME_12" of a base variant gives that base variant the diag address 12 (hex).
	 */
	private void readLogicalLinks(ODXType odx) {
		if (odx.getVEHICLEINFOSPEC() == null || odx.getVEHICLEINFOSPEC().getVEHICLEINFORMATIONS() == null) {
			return;
		}
		for (VEHICLEINFORMATION info : odx.getVEHICLEINFOSPEC().getVEHICLEINFORMATIONS().getVEHICLEINFORMATION()) {
			if (info.getLOGICALLINKS() == null) {
				continue;
			}
			for (LOGICALLINK link : info.getLOGICALLINKS().getLOGICALLINK()) {
				String name = link.getSHORTNAME();
				String baseVariant = link.getBASEVARIANTREF() == null ? null : baseVariantIds.get(link.getBASEVARIANTREF().getIDREF());
				if (baseVariant != null && name != null && name.matches(".*_[0-9A-Fa-f]{1,4}")) {
					diagAdds.computeIfAbsent(baseVariant, k -> new TreeSet<String>()).add(name.substring(name.lastIndexOf('_') + 1).toUpperCase());
				}
			}
		}
	}

	public void resetDiagLogic() {
		diagEditors.clear();
		baseVariants.clear();
		baseVariantIds.clear();
		diagAdds.clear();
		btldBaseVariants.clear();
	}

	public PDXFileEditorDiag getPDXFileEditorDiag(VirtualFile f) throws EsysException {
		PDXFileEditorDiag editor = diagEditors.get(f.getAbsolutePath());
		if (editor == null) {
			editor = new PDXFileEditorDiag();
			editor.open(new File(f.getAbsolutePath()));
			diagEditors.put(f.getAbsolutePath(), editor);
		}
		return editor;
	}

	/**
	 * The base variant that the blmap of the container names for the bootloader.
	 */
	public String findBasisVariant(String identifier) throws EsysException {
		String baseVariant = identifier == null ? null : btldBaseVariants.get(identifier.toUpperCase());
		if (baseVariant == null) {
			throw new EsysAppException("C320", identifier);
		}
		return baseVariant;
	}

	public BaseVariant[] getAvailableBaseVariants() {
		return baseVariants.values().toArray(new BaseVariant[baseVariants.size()]);
	}

	public Set<String> getDiagAdd(String baseVariant) {
		return diagAdds.containsKey(baseVariant) ? diagAdds.get(baseVariant) : Collections.<String>emptySet();
	}

	/**
	 * The variant identification jobs of the diag file of the base variant.
	 */
	public String[] getAvailableDiagServices(String baseVariantName, String iStufe, File dirTemp) throws EsysException {
		File diagFile = new File(dirTemp, iStufe + ODX_SRC_DIAGLAYER + baseVariantName + ".odx-d");
		if (!diagFile.isFile()) {
			return new String[0];
		}
		PDXFileEditorDiag editor = new PDXFileEditorDiag();
		editor.open(diagFile);
		return editor.getContainedVariantIdentificationJobs();
	}

	/**
	 * Packs the files into the container file, each under its path in the archive.
	 */
	public void saveOdxContainer(List<VirtualFile> files, String pdxFile) throws EsysException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdxFile))) {
			for (VirtualFile f : files) {
				zip.putNextEntry(new ZipEntry(f.getFilename()));
				Files.copy(new File(f.getAbsolutePath()).toPath(), zip);
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new EsysException("C312", new Object[] { pdxFile }, e);
		}
	}

	/**
	 * Unpacks the files of the template into the container's temp directory, under the container's
	 * I-Stufe. A template file that the container holds as its own file is left out with a warning;
	 * the index of the template is not taken.
	 */
	public List<VirtualFile> updateContainer(File templateFile, List<String> ownFiles, File dirTemp, String iStufe,
			List<String> warnings) throws EsysException {
		List<VirtualFile> result = new ArrayList<VirtualFile>();
		try (ZipFile zip = new ZipFile(templateFile)) {
			String templateIStufe = getIstufe(zip);
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				String name = entry.getName();
				if (entry.isDirectory() || name.equalsIgnoreCase("index.xml")) {
					continue;
				}
				if (templateIStufe != null && name.startsWith(templateIStufe + "/")) {
					name = iStufe + name.substring(templateIStufe.length());
				}
				if (ownFiles.contains(name)) {
					warnings.add(name);
					continue;
				}
				File target = resolveEntry(dirTemp, name);
				EsysFileUtils.makeDirsIfNotExist(target.getParentFile());
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				result.add(new VirtualFile(target.getAbsolutePath(), name, VirtualFile.UNKNOWN));
			}
		} catch (IOException e) {
			throw new EsysException("C312", new Object[] { templateFile.getAbsolutePath() }, e);
		}
		return result;
	}

	private static File resolveEntry(File dir, String name) throws IOException {
		File target = new File(dir, name);
		if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("entry outside target directory: " + name);
		}
		return target;
	}

	public void clean(File dirTemp) {
		if (dirTemp != null) {
			deleteDirectory(dirTemp);
		}
	}

	public void deleteDirectory(File dir) {
		LOGGER.debug("delete " + dir);
		EsysFileUtils.deleteDirectory(dir);
	}

	public static SWEDetailInfo getSweDetailInfo(File swe) throws EsysException {
		SWEDetailInfo info = new SweFileParser(swe).parse();
		// the extension is no entry of the file's header but part 7 of its name; left unset for other names
		try {
			info.setFileExtension(FileNameUtils.parseSweFileName(swe.getName())[7]);
		} catch (InvalidFileNameException e) {
			LOGGER.debug("no SWE file name: " + swe.getName());
		}
		return info;
	}

	public static void copyBSWFile(File from, File to) throws EsysException {
		try {
			EsysFileUtils.makeDirsIfNotExist(to.getParentFile());
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new EsysException("C1001", new Object[] { to.getAbsolutePath() }, e);
		}
	}
}
