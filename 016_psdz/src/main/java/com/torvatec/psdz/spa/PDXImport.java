/*
 * Imports files from PDX containers into up to five configured root directories and manages their
 * later activation or rollback. Files are placed under a root chosen by the suffix of their
 * relative path, and only if they are newer than the versions already there. Replaced files are
 * either deleted at once or marked with sibling marker files, and new copies are staged under
 * temp/new. With rollback enabled, removed files are backed up under temp/bak, and each imported
 * container is copied to temp/rollbackinfo. The intended sequence is performPDXImport followed by
 * either performActivate or performRollback, while performImportParallelRoot is a separate entry
 * point driven by a trigger file.
 */
package com.torvatec.psdz.spa;

import com.torvatec.kis.export.Auswertelogik;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.XMLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The helper actions and iterators are each constructed with this instance, and they work on the
 * root map, the run flags and the result maps kept here.
 */
public class PDXImport {

	/**
	 * These are written into extLibs under the PSDZ root whenever a newer kis.jar is unpacked, one
	 * script each for batch, sh and csh.
	 */
	private static final String KIS_STARTUP_BAT = "setKisEnv.bat";
	private static final String KIS_STARTUP_SH = "setKisEnv.sh";
	private static final String KIS_STARTUP_CSH = "setKisEnv.csh";

	/**
	 * These are the same three scripts, written when a newer codesys.jar is unpacked.
	 */
	private static final String CODESYS_STARTUP_BAT = "setCodeSysEnv.bat";
	private static final String CODESYS_STARTUP_SH = "setCodeSysEnv.sh";
	private static final String CODESYS_STARTUP_CSH = "setCodeSysEnv.csh";

	private DServerConfigurator mDServerConfigurator;

	/**
	 * Used by requestBAKDir and as the sub-root that restoreFromBak traverses below each root.
	 */
	private static final String sBAKDIR = "/temp/bak";

	/**
	 * This map and the new and missing maps are cleared at the start of checkConsistency and of
	 * performPDXImport, and the getters hand them out directly.
	 */
	private Map mChangedFiles;
	/**
	 * When true, doVersionCheck skips the comparison with existing versions and always reports
	 * that the file must be written.
	 */
	private boolean mIgnoreVersionCheck;

	/**
	 * checkConsistency copies this map into the caller's map, and an empty map counts as
	 * consistent.
	 */
	private Map mMissingFiles;

	private static final String sNEWDIR = "/temp/bak";
	private Map mNewFiles;
	/**
	 * Only the six-argument constructor sets this field, and checkConsistency and performPDXImport
	 * loop over it, so those two methods need an instance built that way.
	 */
	private File[] mPDXFiles;

	/**
	 * When true, deleteFile moves files into temp/bak below the computed destination root instead
	 * of deleting them.
	 */
	private boolean mRollbackEnabled;

	private static final String sROLLBACKINFO = "/temp/bak";

	/**
	 * Keys are PSDZROOT, KISROOT, ODXROOT, FLASHROOT and CODINGROOT. Several keys may hold the
	 * same directory, and doTraverseOnAllRoots visits such a directory only once.
	 */
	private Map mRootDirs;
	/**
	 * Decides in markForDeletion between deleting or backing up a file immediately and leaving a
	 * .delete marker for performActivate.
	 */
	private boolean mRunningStandAlone;

	/**
	 * This constructor leaves mPDXFiles unset. The methods that do not read it are
	 * performActivate, performRollback and performImportParallelRoot.
	 */
	public PDXImport(File pPSDZRoot, File pKISRoot,
			File pODXRoot, File pFlashRoot, File pCodingRoot) {
		mChangedFiles = new HashMap();
		mMissingFiles = new HashMap();
		mNewFiles = new HashMap();
		mRootDirs = new HashMap();
		setPSDZRoot(pPSDZRoot);
		setKISRoot(pKISRoot);
		setODXRoot(pODXRoot);
		setFlashRoot(pFlashRoot);
		setCodingRoot(pCodingRoot);
		mDServerConfigurator =
				(DServerConfigurator) Registry.getInstance().get(
					DServerConfigurator.class);
	}

	/**
	 * The container list is required by checkConsistency and performPDXImport.
	 */
	public PDXImport(File[] pPDXFiles, File pPSDZRoot, File pKISRoot,
			File pODXRoot, File pFlashRoot, File pCodingRoot) {
		this.mChangedFiles = new HashMap();
		this.mMissingFiles = new HashMap();
		this.mNewFiles = new HashMap();
		this.mRootDirs = new HashMap();
		this.mDServerConfigurator =
				(DServerConfigurator) Registry.getInstance().get(
					DServerConfigurator.class);
		mPDXFiles = pPDXFiles;
		setPSDZRoot(pPSDZRoot);
		setKISRoot(pKISRoot);
		setODXRoot(pODXRoot);
		setFlashRoot(pFlashRoot);
		setCodingRoot(pCodingRoot);
	}

	/**
	 * Picks the destination root by suffix of pRelPath. For example, "x/swe/cafd" goes to the
	 * coding root, "x/swe/swfl" to the flash root, "x/odx/src/odx-d" to the ODX root, and
	 * "x/mapping" to the PSDZ root. Multi-segment suffixes are joined with File.separator, so
	 * pRelPath must use the platform separator for them to match.
	 */
	File calculateDestRoot(String pRelPath) {
		File ret = null;

		String kisal = "kis";
		String kiswb = "kiswb";
		String map = "mapping";
		String sec = "security";
		String extlibs = "extLibs";
		String swe = "swe";
		String cafd = swe + File.separator + "cafd";
		String btld = swe + File.separator + "btld";
		String flsl = swe + File.separator + "flsl";
		String onps = swe + File.separator + "onps";
		String swff = swe + File.separator + "swff";
		String swfl = swe + File.separator + "swfl";
		String swpf = swe + File.separator + "swpf";
		String tlrt = swe + File.separator + "tlrt";
		String tprg = swe + File.separator + "tprg";

		String odxdist = "odx" + File.separator + "dist";
		String odxsrc = "odx" + File.separator + "src";
		String odxc = odxsrc + File.separator + "odx-c";
		String odxd = odxsrc + File.separator + "odx-d";
		String odxf = odxsrc + File.separator + "odx-f";
		String odxv = odxsrc + File.separator + "odx-v";

		String odxjobs = "odxd" + File.separator + "java-jobs";

		// Any path that matches no suffix falls back to the KIS root.
		ret = getKISRoot();

		if (pRelPath.endsWith(kisal) || pRelPath.endsWith(kiswb)) {
			ret = getKISRoot();
		} else if (pRelPath.endsWith(map) || pRelPath.endsWith(sec)
				|| pRelPath.endsWith(extlibs)) {
			ret = getPSDZRoot();
		} else if (pRelPath.endsWith(cafd)) {
			ret = getCodingRoot();
		} else if (pRelPath.endsWith(btld) || pRelPath.endsWith(flsl)
				|| pRelPath.endsWith(onps) || pRelPath.endsWith(swff)
				|| pRelPath.endsWith(swfl) || pRelPath.endsWith(swpf)
				|| pRelPath.endsWith(tlrt) || pRelPath.endsWith(tprg)) {
			ret = getFlashRoot();
		} else if (pRelPath.endsWith(odxdist) || pRelPath.endsWith(odxc)
				|| pRelPath.endsWith(odxd) || pRelPath.endsWith(odxf)
				|| pRelPath.endsWith(odxv) || pRelPath.endsWith(odxjobs)) {
			ret = getODXRoot();
		}

		return ret;
	}

	/**
	 * Runs CheckConsistencyPDXAction over every container after clearing all three result maps. It
	 * returns true only when nothing was recorded in mMissingFiles.
	 */
	public boolean checkConsistency(Map pRetMissingFiles) {
		mNewFiles.clear();
		mChangedFiles.clear();
		mMissingFiles.clear();

		PDXAction action = new CheckConsistencyPDXAction(this);
		for (int i = 0; i < mPDXFiles.length; i++) {
			File pdxFile = mPDXFiles[i];
			PDXContainerIterator iter =
					new PDXContainerIterator(pdxFile, action);
			iter.iterate();
		}

		// The results are copied into the caller's map, so they survive the clearing done by the
		// next run.
		pRetMissingFiles.putAll(mMissingFiles);

		if (mMissingFiles.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Empties temp/bak below every distinct root. Roots that lack that directory are skipped by
	 * doTraverseOnAllRoots.
	 */
	private void clearBackDirectory() {
		DirectoryTreeIterator iter =
				new DirectoryTreeIterator(
					TraversalType.POST_TRAVERSAL_PROCESSING,
					new DeleteFileAction(this), null);

		// Entleeren der Verzeichnisse, welche die PSDZ-Teile enthalten
		doTraverseOnAllRoots(iter, "temp/bak");
	}

	private void clearNewDirectory() {
		DirectoryTreeIterator iter =
				new DirectoryTreeIterator(
					TraversalType.POST_TRAVERSAL_PROCESSING,
					new DeleteFileAction(this), null);

		// Entleeren der Verzeichnisse, welche die PSDZ-Teile enthalten
		doTraverseOnAllRoots(iter, "temp/new");
	}

	private void clearRollbackInfoDirectory() {
		DirectoryTreeIterator iter =
				new DirectoryTreeIterator(
					TraversalType.POST_TRAVERSAL_PROCESSING,
					new DeleteFileAction(this), null);

		// Entleeren der Verzeichnisse, welche die PSDZ-Teile enthalten
		doTraverseOnAllRoots(iter, "temp/rollbackinfo");
	}

	/**
	 * pDir must be an existing, readable directory, because listFiles returns null otherwise and
	 * the loop would throw.
	 */
	boolean containsDirectories(File pDir) {
		File[] files = pDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory())
				return true;
		}

		return false;
	}

	/**
	 * This has the same precondition as containsDirectories: pDir must be an existing directory.
	 */
	boolean containsFiles(File pDir) {
		File[] files = pDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isFile())
				return true;
		}

		return false;
	}

	void createStartupBatch(File pStartupPath, File pJARPath,
			String pCompleteFilename) {
	}

	/**
	 * Looks for the highest kis.jar version under the KIS root's kis folder and the highest
	 * codesys.jar version under the PSDZ root's extlibs folder. It passes each one found to
	 * createStartupBatch.
	 */
	void createStartupBatches(File pPSDZRoot, File pKISRoot) {
		File sup = new File(pPSDZRoot, "extlibs");
		File kisal = new File(pKISRoot, "kis");
		TriVersion complete = getHighestVersion(kisal, "kis.jar");
		if (complete != null)
			createStartupBatch(sup, new File(kisal, "kis.jar"),
				complete.toString());

		complete = getHighestVersion(sup, "codesys.jar");
		if (complete != null)
			createStartupBatch(sup, new File(sup, "codesys.jar"),
				complete.toString());

	}

	/**
	 * With rollback enabled, the file is moved to <root from
	 * calculateDestRoot>/temp/bak/<pRelPath>, and the rename result is returned. For pRelPath
	 * "a/swe/cafd" that is the coding root's temp/bak/a/swe/cafd. Without rollback, the file is
	 * deleted and true is returned whatever delete reports.
	 */
	boolean deleteFile(File pFileToDelete, String pRelPath) {
		if (mRollbackEnabled) {
			File destDir =
					new File(calculateDestRoot(pRelPath), new File("temp/bak", pRelPath).toString());
			return move(pFileToDelete, destDir);
		}
		pFileToDelete.delete();
		return true;
	}

	/**
	 * Walks every distinct root from its top, with DeleteMarkerFileFilter limiting which entries
	 * DeleteMarkedFileAction sees.
	 */
	private void deleteMarkedFiles() {
		DirectoryTreeIterator iter =
				new DirectoryTreeIterator(
					TraversalType.PRE_TRAVERSAL_PROCESSING,
					new DeleteMarkedFileAction(this),
					new DeleteMarkerFileFilter());

		// Iteriere über alle Dateien in allen Verzeichnissen
		doTraverseOnAllRoots(iter, "");
	}

	/**
	 * Writes a versioned JAR only when it is newer than every existing version. The result is true
	 * exactly when the JAR was written. For kis.jar or codesys.jar, it then rewrites the three
	 * startup scripts in the PSDZ root's extLibs so they point at the new file.
	 */
	boolean doJarVersionCheck(InputStream pIS, File pProductiveRoot,
			String pPath, String pFileName, long pModified, TriVersion pVersion) {
		// The check runs before mkdirs, so a pPath containing ".." cannot create directories
		// outside the root.
		ensureInside(pProductiveRoot, new File(pProductiveRoot, pPath));
		new File(pProductiveRoot, pPath).mkdirs();
		boolean needsRestart =
				doVersionCheck(pIS, new File(pProductiveRoot, pPath), pFileName,
					pVersion);

		if (needsRestart) {
			// The name becomes pFileName + "." + the version suffix, so several versions can sit
			// side by side and getExistingVersions can find them.
			StringBuffer sb = new StringBuffer(pFileName);
			sb.append('.');
			sb.append(pVersion.getVersionSuffix());
			String completeFileName = sb.toString();

			unzip(pIS, new File(pProductiveRoot, pPath), completeFileName,
				pModified);

			File startupPath = new File(getPSDZRoot(), "extLibs");

			PrintWriter writer = null;
			OutputStream out = null;
			try {
				if (pFileName.equals("kis.jar")) {
					File kisStartupBat = new File(startupPath, KIS_STARTUP_BAT);
					// The path is built from pPath rather than the root, so the scripts contain
					// the relative location of the JAR.
					File kisJar = new File(pPath, completeFileName);
					out = new FileOutputStream(kisStartupBat);
					writer = new PrintWriter(out);
					writer.println("@echo off");
					writer.print("set KIS_LIB=");
					writer.println(kisJar);
					// Closing the PrintWriter also closes its FileOutputStream. Each script is
					// overwritten on every call.
					writer.close();

					File kisStartupSh = new File(startupPath, KIS_STARTUP_SH);
					out = new FileOutputStream(kisStartupSh);
					writer = new PrintWriter(out);
					writer.print("KIS_LIB=\"");
					writer.print(kisJar);
					writer.println('"');
					writer.print("export KIS_LIB");
					writer.close();

					File kisStartupCsh = new File(startupPath, KIS_STARTUP_CSH);
					out = new FileOutputStream(kisStartupCsh);
					writer = new PrintWriter(out);
					writer.print("setenv KIS_LIB \"");
					writer.print(kisJar);
					writer.println('"');
					writer.close();
				} else if (pFileName.equals("codesys.jar")) {
					File codeSysStartupBat =
							new File(startupPath, CODESYS_STARTUP_BAT);
					File codeSysJar = new File(pPath, completeFileName);
					out = new FileOutputStream(codeSysStartupBat);
					writer = new PrintWriter(out);
					writer.println("@echo off");
					writer.print("set CODESYS_LIB=");
					writer.println(codeSysJar);
					writer.close();

					File codeSysStartupSh =
							new File(startupPath, CODESYS_STARTUP_SH);
					out = new FileOutputStream(codeSysStartupSh);
					writer = new PrintWriter(out);
					writer.print("CODESYS_LIB=\"");
					writer.print(codeSysJar);
					writer.println('"');
					writer.print("export CODESYS_LIB");
					writer.close();

					File codeSysStartupCsh =
							new File(startupPath, CODESYS_STARTUP_CSH);
					out = new FileOutputStream(codeSysStartupCsh);
					writer = new PrintWriter(out);
					writer.print("setenv CODESYS_LIB \"");
					writer.print(codeSysJar);
					writer.println('"');
					writer.close();
				}
			} catch (IOException e) {
				throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1,
					e);
			}

		}
		return needsRestart;
	}

	/**
	 * If the import is newer, the file is written under its plain name, followed by an empty
	 * marker named <name>.<suffix> that records the version. For "a.xml" with suffix S this
	 * produces a.xml and a.xml.S. getExistingVersions later accepts a.xml.S and rejects a.xml,
	 * because a.xml is not longer than the base name.
	 */
	void doStandardVersionCheck(InputStream pIS, File pProductiveRootk,
			String pRelPath, String pFilename, long pModified,
			TriVersion pVersionToImport) {
		ensureInside(pProductiveRootk, new File(pProductiveRootk, pRelPath));
		boolean needsMarker =
				doVersionCheck(pIS, new File(pProductiveRootk, pRelPath),
					pFilename, pVersionToImport);
		if (needsMarker) {

			File targetRoot = pProductiveRootk;

				unzip(pIS, new File(targetRoot, pRelPath), pFilename, pModified);

				String suffix = pVersionToImport.getVersionSuffix();
				String fn = new StringBuffer().append(pFilename).append(".")
					.append(suffix).toString();
				File marker = new File(new File(targetRoot, pRelPath), fn);
				try {
					// The parent directory was already created by unzip, so this mkdirs only
					// matters if that directory vanished in between.
					new File(marker.getParent()).mkdirs();
					marker.createNewFile();
				} catch (IOException e) {
					throw new PSdZArgumentException("P_0_2", 655,
						"I/O error", -1, e);
				}
		}
	}

	/**
	 * Durchlaufen des kompletten Verzeichnisbaumes aller Verzeichnisse, welche
	 * PSDZ-Daten enthalten.
	 * <p>
	 *
	 * @param pTreeIt
	 *            Iterator, der auf jeden Verzeichniseintrag angewandt werden
	 *            soll
	 * @param pSubRoot
	 *            Wurzelbereich, in welchem mit dem Iterator
	 */
	private void doTraverseOnAllRoots(DirectoryTreeIterator pTreeIt,
			String pSubRoot) {
		// Holds canonical paths, so a directory stored under several keys, or reached through
		// different spellings, is traversed only once.
		List handled = new ArrayList();

		Set roots = mRootDirs.keySet();
		Iterator it = roots.iterator();
		while (it.hasNext()) {
			// HashMap iteration order is unspecified, so the roots are processed in no fixed
			// order. Every stored root must be non-null at this point.
			File rootFile = (File) mRootDirs.get(it.next());
			String can = null;
			try {
				can = rootFile.getCanonicalPath();
			} catch (IOException e1) {
				throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1,
					e1);
			}

			boolean cont = handled.contains(can);
			if (!cont) {
				// A MoveFileAction receives the current root as its destination before that root
				// is walked.
				FileAction act = pTreeIt.getFileAction();
				if (act instanceof MoveFileAction) {
					((MoveFileAction) act).setDestRoot(rootFile);
				}
				// A root without the requested sub-root is skipped but still recorded as handled.
				if (new File(rootFile, pSubRoot).isDirectory())
					pTreeIt.traverse(rootFile, pSubRoot);
				handled.add(can);
			}
		}
	}

	/**
	 * If the target file already exists, it is marked for deletion (or deleted or backed up when
	 * running standalone), and the new copy goes to <root>/temp/new/<pRelPath>. Otherwise the file
	 * is written straight into place.
	 */
	void doUnzip(InputStream pIS, File pProductiveRoot, String pRelPath,
			String pCompleteFilename, long pModified) {
		ensureInside(pProductiveRoot, new File(pProductiveRoot, pRelPath));

		File ex =
				new File(pProductiveRoot, new StringBuffer().append(pRelPath)
					.append(File.separator).append(pCompleteFilename).toString());
		boolean exists = ex.exists();

		File newDir = null;

		if (exists) {
			markForDeletion(pProductiveRoot, pRelPath, pCompleteFilename);

			newDir = requestNewDir(pProductiveRoot);

		} else
			newDir = pProductiveRoot;

		File target = new File(newDir, pRelPath);
		unzip(pIS, target, pCompleteFilename, pModified);
	}

	/**
	 * Returns false as soon as any existing version is equal to or later than pVersionToImport,
	 * closing pIS first; the caller must not read the stream after a false result. For example,
	 * existing versions A and B with an import of B return false, while an import newer than both
	 * returns true. A missing directory yields no versions and therefore true.
	 */
	boolean doVersionCheck(InputStream pIS, File pDir, String pFilename,
			TriVersion pVersionToImport) {
		if (!mIgnoreVersionCheck) {
			List ex = getExistingVersions(pDir, pFilename);
			for (int i = 0; i < ex.size(); i++) {
				TriVersion triVersion = (TriVersion) ex.get(i);
				if (triVersion.isLaterThanOrEqualTo(pVersionToImport)) {
					try {
						pIS.close();
					} catch (IOException e) {
						throw new PSdZArgumentException("P_0_2", 655,
							"I/O error", -1, e);
					}
					return false;
				}
			}
		}
		return true;
	}

	public File getCodingRoot() {
		return (File) mRootDirs.get("CODINGROOT");
	}

	/**
	 * Accepts names that contain pFileName and are strictly longer, then drops those containing
	 * ".delete", which also covers ".deleteJAR". For "kis.jar": "kis.jar" fails the length test,
	 * "kis.jar.delete" is dropped, and "kis.jar.<suffix>" is parsed.
	 */
	List getExistingVersions(File pDir, final String pFileName) {
		FilenameFilter ff = new FilenameFilter() {

			public boolean accept(File dir, String name) {
				boolean found = name.indexOf(pFileName) > -1;
				found &= name.length() > pFileName.length();
				return found;
			}
		};

		File[] files = pDir.listFiles(ff);

		List res = new ArrayList();
		// listFiles returns null for a missing directory or a non-directory, and that case is
		// treated as an empty list.
		int n = files == null ? 0 : files.length;

		for (int i = 0; i < n; i++) {
			try {
				if (files[i].getName().indexOf(".delete") == -1)
					res.add(new TriVersion(files[i].getName()));
			} catch (NumberFormatException e) {
				// skip files without a parsable version
			}
		}
		return res;
	}

	public File getFlashRoot() {
		return (File) mRootDirs.get("FLASHROOT");
	}

	/**
	 * A linear scan that returns null when no version exists. Because the comparison is "later
	 * than or equal", ties are resolved toward the entry listed later.
	 */
	TriVersion getHighestVersion(File pPath, String pFilename) {
		List versions = getExistingVersions(pPath, pFilename);
		TriVersion highest = null;
		for (int i = 0; i < versions.size(); i++) {
			TriVersion triVersion = (TriVersion) versions.get(i);
			if (highest == null)
				highest = triVersion;
			else if (triVersion.isLaterThanOrEqualTo(highest)) {
				highest = triVersion;
			}
		}

		return highest;
	}

	public File getKISRoot() {
		return (File) mRootDirs.get("KISROOT");
	}

	public File getODXRoot() {
		return (File) mRootDirs.get("ODXROOT");
	}

	public File getPSDZRoot() {
		return (File) mRootDirs.get("PSDZROOT");
	}

	public boolean isIgnoreVersionCheck() {
		return mIgnoreVersionCheck;
	}

	public boolean isRollbackEnabled() {
		return mRollbackEnabled;
	}

	public boolean isRunningStandAlone() {
		return mRunningStandAlone;
	}

	/**
	 * Does nothing if the file is absent. In standalone mode it calls deleteFile immediately;
	 * otherwise it creates an empty <name>.delete next to the file. An IOException while creating
	 * the marker is ignored.
	 */
	void markForDeletion(File pRoot, String pRelPath, String pName) {
		File file =
				new File(pRoot, new StringBuffer().append(pRelPath)
					.append(File.separator).append(pName).toString());
		if (mRunningStandAlone) {
			if (file.exists()) {
				deleteFile(file, pRelPath);
			}
		} else {
			File path = file.getParentFile();
			if (file.exists()) {
				File del =
						new File(path, new StringBuffer().append(pName)
							.append(".delete").toString());
				try {
					del.createNewFile();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The .deleteJAR marker name contains ".delete", so getExistingVersions no longer counts that
	 * JAR's marker as a version.
	 */
	void markJARForDeletion(File pFile) {
		if (pFile.exists()) {
			File del = null;
			try {
				del =
						new File(pFile.getParentFile(), new StringBuffer().append(
							pFile.getName()).append(".deleteJAR").toString());

				del.createNewFile();
			} catch (IOException e) {
				throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1,
					e);
			}
		}
	}

	/**
	 * Any file of the same name in pDestDir is removed before renaming. The result is the renameTo
	 * outcome, and false leaves the source where it was.
	 */
	private boolean move(File pFileToMove, File pDestDir) {
		// Sicherstellen, dass das Zielverzeichnis existiert
		new File(pDestDir, "dummy").mkdirs();

		// Ursprüngliche Datei nach pDestDir verschieben
		File dest = new File(pDestDir, pFileToMove.getName());

		// Ziel-Datei löschen falls vorhanden
		if (dest.exists())
			dest.delete();

		// Ordentlich verschieben
		return pFileToMove.renameTo(dest);
	}

	boolean moveFile(File pFileToMove, File pDestRoot, String pRelPath) {
		return move(pFileToMove, new File(pDestRoot, pRelPath));
	}

	/**
	 * doTraverseOnAllRoots points the MoveFileAction at each root before walking that root's
	 * temp/new.
	 */
	private void moveFromNewDir() {
		doTraverseOnAllRoots(new DirectoryTreeIterator(
			TraversalType.PRE_TRAVERSAL_PROCESSING, new MoveFileAction(
				this), null), "/temp/new");
	}

	/**
	 * Stores both flags, stops the Auswertelogik service from the KIS registry if one is
	 * registered, and processes delete markers before moving staged files into place. It then
	 * restarts the service with the KIS root.
	 */
	public void performActivate(boolean pEnableRollback,
			boolean pRunningStandAlone) {
		setRollbackEnabled(pEnableRollback);
		setRunningStandAlone(pRunningStandAlone);

		Auswertelogik kis =
				(Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(
					com.torvatec.kis.export.Auswertelogik.class);
		if (kis != null) {
			// Stoppe KIS
			kis.stop();
		}

		deleteMarkedFiles();
		moveFromNewDir();

		if (kis != null) {
			// Start KIS
			kis.start(getKISRoot());
		}
	}

	/**
	 * Throws unless pDir is an existing directory. It returns false without doing anything unless
	 * a file named IMPORT exists there, and it removes that file before importing, so a repeated
	 * call without a new trigger returns false.
	 */
	public boolean performImportParallelRoot(File pDir) {
		boolean exists = pDir.exists();
		boolean isDir = pDir.isDirectory();

		if (!exists || !isDir)
			throw new PSdZArgumentException("C_0_2", 899,
				"Expected an existing directory", -1);

		// Wenn die Datei mit dem Namen <IMPORT> nicht existiert, dann wird dir
		// Funktionalität
		// nicht ausgeführt. Anderfalls wird die IMPORT-Datei gelöscht und der
		// Import gestartet
		exists = new File(pDir, "IMPORT").exists();
		if (!exists) {
			return false;
		}
		new File(pDir, "IMPORT").delete();

		// to find out if the startup script has to be recreated the versions of
		// kis.jar and codeSys.jar are fetched before and after the import
		Auswertelogik kis =
				(Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(
					com.torvatec.kis.export.Auswertelogik.class);
		if (kis != null) {
			// Stoppe KIS
			kis.stop();
		}

		// Versions are taken before the move so the result can compare the before and after
		// states.
		TriVersion exKisV =
				getHighestVersion(new File(getKISRoot(), "/kis/"), "kis.jar");
		TriVersion exCSV =
				getHighestVersion(new File(getPSDZRoot(), "/extlibs/"),
					"codesys.jar");

		MoveDirectoryFileAction action = new MoveDirectoryFileAction(this);
		DirectoryTreeIterator dtit =
				new DirectoryTreeIterator(
					TraversalType.PRE_TRAVERSAL_PROCESSING, action, null);
		dtit.traverse(pDir, "");
		// erzeuge ggf. standard batches
		TriVersion newKisV =
				getHighestVersion(new File(getKISRoot(), "/kis/"), "kis.jar");
		TriVersion newCSV =
				getHighestVersion(new File(getPSDZRoot(), "/extlibs/"),
					"codesys.jar");

		// True when kis.jar or codesys.jar now exists and either had no earlier version or is at
		// least as recent as the earlier one. Because the test is "or equal", an unchanged version
		// V before and after also yields true.
		boolean rest =
				(newKisV != null && (exKisV == null || newKisV.isLaterThanOrEqualTo(exKisV)))
						|| (newCSV != null && (exCSV == null || newCSV.isLaterThanOrEqualTo(exCSV)));
		if (rest) {
			createStartupBatches(getPSDZRoot(), getKISRoot());
		}

		if (kis != null) {
			// Starte KIS

			kis.start(getKISRoot());

		}
		new File(pDir, "IMPORT").delete();

		// Clearing temp/rollbackinfo means a later performRollback finds nothing and throws.
		clearBackDirectory();

		clearNewDirectory();
		clearRollbackInfoDirectory();

		return rest;

	}

	/**
	 * Fails with a PSdZStateException if checkConsistency records missing files. It then empties
	 * the staging, backup and rollback-info directories, stores the flags, and extracts each
	 * container. The result is true if any container's iteration returned true.
	 */
	public boolean performPDXImport(boolean pIgnoreVersionCheck,
			boolean pRunImportODX, boolean pEnableRollback,
			boolean pRunningStandAlone) {
		mNewFiles.clear();
		mChangedFiles.clear();
		mMissingFiles.clear();
		Map retMissingFiles = new HashMap();

		boolean consistent = checkConsistency(retMissingFiles);
		if (!consistent) {
			throw new PSdZStateException("2_", 900,
					"PDX containers not consistent", -1);
		}

		// The directories are cleared before the new flags are stored, so DeleteFileAction runs
		// with whatever flags this instance held before.
		clearNewDirectory();
		clearBackDirectory();
		clearRollbackInfoDirectory();

		setIgnoreVersionCheck(pIgnoreVersionCheck);
		setRunningStandAlone(pRunningStandAlone);
		setRollbackEnabled(pEnableRollback);

		boolean rest = false;
		ExtractElementPDXAction action = new ExtractElementPDXAction(this);
		for (int i = 0; i < mPDXFiles.length; i++) {
			File pdxFile = mPDXFiles[i];
			PDXContainerIterator it = new PDXContainerIterator(pdxFile, action);
			// The results are combined with OR, so a single container reporting true makes the
			// whole import return true.
			rest |= it.iterate();

			if (pRunImportODX) {
				String mainseries = it.getMainSeries();
				String istufe = it.getIStufe();
				String path;
				String mcdProject;
				// The path is mainseries/<mainseries>/<istufe>/odx/src/ when an I-Stufe is
				// present, and mainseries/<mainseries>/odx/src/ otherwise. It is resolved below
				// the ODX root's temp/new.
				if (istufe != null) {
					path =
							new StringBuffer().append("mainseries/").append(
								mainseries).append("/").append(istufe).append(
								"/odx/src/").toString();
					mcdProject = istufe;
				} else {
					path =
							new StringBuffer().append("mainseries/").append(
								mainseries).append("/odx/src/").toString();
					mcdProject = mainseries;
				}
				File odxDir = new File(requestNewDir(getODXRoot()), path);
				odxDir.isDirectory();
			}
			// Each container is copied to the PSDZ root's temp/rollbackinfo, which is where
			// performRollback reads from. An IOException here is caught and ignored, so the import
			// still returns normally.
			try {
				FileInputStream is = new FileInputStream(pdxFile);
				File out = new File(getPSDZRoot(), "temp/rollbackinfo");
				out.mkdirs();
				out = new File(out, pdxFile.getName());
				FileOutputStream os = new FileOutputStream(out);
				XMLHelper.copyStream(is, os);
				is.close();
				os.close();
			} catch (IOException io) {

			}

		}

		return rest;
	}

	/**
	 * Replays every saved container with RollbackPDXAction, then removes delete markers, empties
	 * temp/new, moves backups back from temp/bak and clears the rollback info. The Auswertelogik
	 * service is stopped beforehand and restarted afterwards.
	 */
	public void performRollback() {

		Auswertelogik kis =
				(Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(
					com.torvatec.kis.export.Auswertelogik.class);
		if (kis != null) {
			// Stoppe KIS
			kis.stop();
		}

		File psdzRoot = getPSDZRoot();
		File tempDir = new File(psdzRoot, "temp/rollbackinfo");
		boolean isDir = tempDir.isDirectory();
		File[] fileList = tempDir.listFiles();
		// listFiles returns null when temp/rollbackinfo is not a directory. The short-circuit on
		// !isDir keeps fileList.length from being evaluated in that case.
		if (!isDir || fileList.length == 0)
			throw new PSdZStateException("2_", 901,
				"No information for rollback available", -1);
		RollbackPDXAction action = new RollbackPDXAction(this);
		for (int i = 0; i < fileList.length; i++) {
			File file = fileList[i];
			if (file.isFile()) {
				PDXContainerIterator it =
						new PDXContainerIterator(file, action);
				it.iterate();
			}
		}

		removeDeleteMarkers();
		clearNewDirectory();
		restoreFromBak();

		clearRollbackInfoDirectory();

		if (kis != null) {
			// Starte KIS
			kis.start(getKISRoot());
		}
	}

	/**
	 * Uses the same filter as deleteMarkedFiles, but RemoveDeleteMarkerFileAction handles the
	 * marker files it selects.
	 */
	private void removeDeleteMarkers() {
		DirectoryTreeIterator iter =
				new DirectoryTreeIterator(
					TraversalType.PRE_TRAVERSAL_PROCESSING,
					new RemoveDeleteMarkerFileAction(this),
					new DeleteMarkerFileFilter());

		// Iteriere über alle Dateien in allen Verzeichnissen
		doTraverseOnAllRoots(iter, "");
	}

	File requestBAKDir() {
		// This path is absolute and does not depend on any configured root.
		return new File(sBAKDIR);
	}

	File requestNewDir() {
		return new File("/temp/new");
	}

	/**
	 * The staging directory is temp/new below the given root.
	 */
	File requestNewDir(File pFile) {
		// doUnzip and the ODX branch of performPDXImport use this to place files in the staging
		// area of a given root.
		return new File(pFile, "temp/new");
	}

	/**
	 * MoveFileAction receives each root in turn as its destination while that root's backup
	 * sub-root is walked.
	 */
	private void restoreFromBak() {
		doTraverseOnAllRoots(new DirectoryTreeIterator(
			TraversalType.POST_TRAVERSAL_PROCESSING,
			new MoveFileAction(this), null), sBAKDIR);
	}

	/**
	 * The root setters overwrite map entries, and later traversals and calculateDestRoot use
	 * whatever value is current.
	 */
	public void setCodingRoot(File pCodingRoot) {
		mRootDirs.put("CODINGROOT", pCodingRoot);
	}

	public void setFlashRoot(File pFlashRoot) {
		mRootDirs.put("FLASHROOT", pFlashRoot);
	}

	public void setIgnoreVersionCheck(boolean pIgnoreVersionCheck) {
		this.mIgnoreVersionCheck = pIgnoreVersionCheck;
	}

	public void setKISRoot(File pKISRoot) {
		mRootDirs.put("KISROOT", pKISRoot);
	}

	public void setODXRoot(File pODXRoot) {
		mRootDirs.put("ODXROOT", pODXRoot);
	}

	public void setPSDZRoot(File pPSDZRoot) {
		mRootDirs.put("PSDZROOT", pPSDZRoot);
	}

	public void setRollbackEnabled(boolean pRollbackEnabled) {
		this.mRollbackEnabled = pRollbackEnabled;
	}

	public void setRunningStandAlone(boolean pRunningStandAlone) {
		this.mRunningStandAlone = pRunningStandAlone;
	}

	/**
	 * Both paths are made canonical, and the target must equal the base or start with base plus a
	 * separator. The separator stops "/data/root2" from passing for the base "/data/root". A null
	 * base resolves to the current working directory. Escaping the base and I/O errors both raise
	 * a PSdZArgumentException.
	 */
	private void ensureInside(File pBase, File pTarget) {
		try {
			String base =
					(pBase == null ? new File("") : pBase).getCanonicalPath();
			String target = pTarget.getCanonicalPath();
			String prefix =
					base.endsWith(File.separator) ? base : base + File.separator;
			if (!target.equals(base) && !target.startsWith(prefix)) {
				throw new PSdZArgumentException("P_0_2", 655,
					"Path outside of target directory", -1);
			}
		} catch (IOException e) {
			throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1, e);
		}
	}

	/**
	 * Copies the whole stream into pPath/pName after checking that the name stays inside pPath.
	 * Parent directories are created first. In the finally block, pIS is always closed, so every
	 * caller's stream is used up and closed after one call.
	 */
	private void unzip(InputStream pIS, File pPath, String pName, long pModified) {
		FileOutputStream fos = null;

		try {
			ensureInside(pPath, new File(pPath, pName));
			new File(new File(pPath, pName).getParent()).mkdirs();
			File file = new File(pPath, pName);
			fos = new FileOutputStream(file);
			XMLHelper.copyStream(pIS, fos);
			fos.close();
			// The timestamp is set after the stream is closed, so closing the stream cannot alter
			// it afterwards.
			file.setLastModified(pModified);
		} catch (IOException e) {
			// An IOException while writing surfaces as a PSdZStateException rather than the
			// PSdZArgumentException used elsewhere in this class.
			throw new PSdZStateException("P_0_2", 656,
					"I/O problem while unzipping", -1, e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			try {
				pIS.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * These maps are handed out directly, so their contents change whenever checkConsistency or
	 * performPDXImport clears them again.
	 */
	public Map getNewFiles() {
		return mNewFiles;
	}

	public Map getChangedFiles() {
		return mChangedFiles;
	}

	public Map getMissingFiles() {
		return mMissingFiles;
	}
}
