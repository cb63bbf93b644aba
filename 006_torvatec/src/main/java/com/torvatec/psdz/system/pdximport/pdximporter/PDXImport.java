/*
 * Imports PDX containers into data directories by opening each as a Container and walking it with
 * a PDXAction that checks consistency or extracts entries, calling back here for version checks,
 * unzipping, moving and deleting. One import path writes into a map of typed roots, clearing temp
 * directories first and stopping the KIS manager for the duration; the other writes below one
 * psdzdata directory. Installed versions are recorded as empty marker files named after the file
 * plus a version suffix. The file maps and the flags for version check, rollback and ODX presence
 * are state shared with the actions between calls.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.core.common.file.PSdZFileUtils;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.system.pdximport.TraversalType;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.file.zip.ZipFileHelper;
import com.google.common.annotations.VisibleForTesting;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class PDXImport
{
  @Deprecated
  private static final String odxsrc;
  
  @Deprecated
  private static final String odxc;
  
  @Deprecated
  private static final String odxd;
  
  @Deprecated
  private static final String odxf;
  
  @Deprecated
  private static final String onps;
  
  @Deprecated
  private static final String cafd;
  
  @Deprecated
  private static final String odxv;
  
  @Deprecated
  private static final String btld;
  
  @Deprecated
  private static final String sec = "security";
  
  @Deprecated
  private static final String flsl;
  
  @Deprecated
  private static final String map = "mapping";
  
  @Deprecated
  private static final String swff;
  
  @Deprecated
  private static final String swfk;
  
  @Deprecated
  private static final String swfl;
  
  @Deprecated
  private static final String swpf;
  
  @Deprecated
  private static final String tlrt;
  
  @Deprecated
  private static final String tprg;
  
  @Deprecated
  private static final String ibad;
  
  @Deprecated
  private static final String KISWB = "kiswb";
  
  @Deprecated
  private static final String kisal = "kis";
  
  /**
   * Two-level relative paths; isOdxDirectory matches directory strings ending in either of them.
   */
  @Deprecated
  private static final String odxdist = "odx" + File.separator + "dist";
  
  @Deprecated
  private static final String odxjobs = "odxd" + File.separator + "java-jobs";
  
  @Deprecated
  private static final String TEMP_NEW = "temp/new";
  
  @Deprecated
  private static final String TEMP_BAK = "temp/bak";
  
  @Deprecated
  private static final String TEMP_ROLLBACK = "temp/rollback";
  
  /**
   * Set by setODXDataPresent, which is package-private; the five-argument performPDXImport reads
   * it after unpacking when pRunImportODX is null, and the three-argument one reads it before ODX
   * verification.
   */
  private static final Logger sLogger = LoggerFactory.create();
  
  private boolean mODXDataPresent = false;
  
  /**
   * When true, doVersionCheck approves every import without looking at existing versions.
   */
  @Deprecated
  private boolean mIgnoreVersionCheck;
  
  /**
   * Read by deleteFile: when true, replaced files are moved into temp/bak under a root instead of
   * being deleted.
   */
  @Deprecated
  private boolean mRollbackEnabled;
  
  /**
   * Set only by the first constructor, as psdzdata below the given directory; the three-argument
   * import, getPSDZRootPath and getKISRootPath build their paths from it.
   */
  private File mRootPathToImport;
  
  /**
   * Reordered in place by sortPDXContainers, so later loops see the sorted order.
   */
  private File[] mPDXFilesToImport;
  
  /**
   * Filled during consistency checks by the actions, which get this instance; an empty map after a
   * check means the containers are consistent.
   */
  @Deprecated
  private final Map<String, String> mMissingFiles = new HashMap<>();
  
  @Deprecated
  private final Map<String, String> mNewFiles = new HashMap<>();
  
  @Deprecated
  private final Map<String, String> mChangedFiles = new HashMap<>();
  
  /**
   * Keyed by root type; the getters return null for any type whose setter was never called, which
   * is the case after the first constructor.
   */
  @Deprecated
  private final Map<RootType, File> mRootDirs = new HashMap<>();
  
  /**
   * Looked up from the Registry at construction; the five-argument import stops it before work and
   * restarts it in a finally block.
   */
  @Deprecated
  private final KisManagerBCI mKisManagerBCI;
  
  private static final String KA1933_FA2FP_FILE = "psdz_KA1933_FA2FP_Filter.txt";
  
  /**
   * Sets only mRootPathToImport, leaving mRootDirs empty, so methods that read typed roots need
   * the setters called first.
   */
  public PDXImport(File pRootPathToImport, File[] pPDXContainersToImport) {
    this.mRootPathToImport = new File(pRootPathToImport, "psdzdata");
    this.mPDXFilesToImport = pPDXContainersToImport;
    this.mKisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
  }
  
  /**
   * Fills every typed root through the setters and leaves mRootPathToImport null, so the
   * path-based import methods need the other constructor.
   */
  public PDXImport(File[] pPDXContainersToImport, File pPSDZRoot, File pKISRoot, File pODXRoot, File pFlashRoot, File pCodingRoot) {
    this.mPDXFilesToImport = pPDXContainersToImport;
    setPSDZRoot(pPSDZRoot);
    setKISRoot(pKISRoot);
    setODXRoot(pODXRoot);
    setFlashRoot(pFlashRoot);
    setCodingRoot(pCodingRoot);
    this.mKisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
  }
  
  /**
   * Restores a jar from its marker: with marker x.jar.V.USE_THIS_VERSION the name is cut at the
   * first ".USE_THIS_VERSION", giving target x.jar.V, which is copied to x.jar. No marker means
   * nothing to do; more than one, or a missing target, throws PSdZStateException.
   */
  public static void checkOneFileWithSuffixAndRemoveSuffix(File pDir, String pJarName) {
    FileFilter fileFilter = new UseThisVersionSuffixFileFilter(pJarName);
    File[] markers = pDir.listFiles(fileFilter);
    if (markers == null || markers.length == 0)
      return; 
    if (markers.length > 1)
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NOT_EXACTLY_ONE_CURRENT_JAR_VERSION); 
    File marker = markers[0];
    String name = marker.getName();
    name = name.substring(0, name.indexOf(".USE_THIS_VERSION"));
    File target = new File(pDir, name);
    if (!target.exists())
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TARGET_JAR_FILE_NOT_AVAILABLE); 
    PSdZFileUtils.copyFile(target, new File(pDir, pJarName));
  }
  
  /**
   * Lists names containing kiswb but not USE_THIS_VERSION, compared case-insensitively, and skips
   * .delete names; names TriVersion rejects with NumberFormatException or PSdZArgumentException
   * are left out rather than failing the check.
   */
  private static List<TriVersion> getExistingKISWBZipVersions(File pDir) {
    FilenameFilter filenameFilter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          boolean found = (name.indexOf("kiswb") > -1);
          found = (found && name.toUpperCase().indexOf("USE_THIS_VERSION") == -1);
          return found;
        }
      };
    File[] files = pDir.listFiles(filenameFilter);
    ArrayList<TriVersion> result = new ArrayList<>();
    // listFiles returns null when the directory does not exist or cannot be read, which is treated
    // as no versions.
    int n = (files == null) ? 0 : files.length;
    for (int i = 0; i < n; i++) {
      try {
        if (files[i].getName().indexOf(".delete") == -1)
          result.add(new TriVersion(files[i].getName())); 
      } catch (NumberFormatException numberFormatException) {
      
      } catch (PSdZArgumentException argumentException) {}
    } 
    return result;
  }
  
  /**
   * Collects versions from names that contain pFileName, are longer than it and lack
   * USE_THIS_VERSION; for pFileName a.bin, a.bin.S is kept but a.bin itself is not. Unlike the
   * KISWB variant, only NumberFormatException is swallowed.
   */
  private static List<TriVersion> getExistingVersions(File pDir, final String pFileName) {
    FilenameFilter filenameFilter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          boolean found = (name.indexOf(pFileName) > -1);
          found = (found && name.length() > pFileName.length());
          found = (found && name.indexOf("USE_THIS_VERSION") == -1);
          return found;
        }
      };
    File[] files = pDir.listFiles(filenameFilter);
    ArrayList<TriVersion> result = new ArrayList<>();
    int n = (files == null) ? 0 : files.length;
    for (int i = 0; i < n; i++) {
      try {
        if (files[i].getName().indexOf(".delete") == -1)
          result.add(new TriVersion(files[i].getName())); 
      } catch (NumberFormatException numberFormatException) {}
    } 
    return result;
  }
  
  /**
   * The first matching check in identifyDestinationDirectory wins, so a path ending in kis or
   * kiswb is routed to the KIS root before any other test.
   */
  private static boolean isKISDirectory(String pDirectory) {
    return (pDirectory.endsWith("kis") || pDirectory.endsWith("kiswb"));
  }
  
  private static boolean isOdxDirectory(String pDirectory) {
    return (pDirectory.endsWith(odxdist) || pDirectory.endsWith(odxc) || pDirectory.endsWith(odxd) || pDirectory
      .endsWith(odxf) || pDirectory.endsWith(odxv) || pDirectory
      .endsWith(odxjobs));
  }
  
  private static boolean isPsdzDirectory(String pDirectory) {
    return (pDirectory.endsWith("mapping") || pDirectory.endsWith("security") || pDirectory.endsWith("extLibs"));
  }
  
  private static boolean isSwDirectory(String pDirectory) {
    return (pDirectory.endsWith(btld) || pDirectory.endsWith(flsl) || pDirectory
      .endsWith(onps) || pDirectory.endsWith(swff) || pDirectory
      .endsWith(swfl) || pDirectory.endsWith(swpf) || pDirectory
      .endsWith(tlrt) || pDirectory.endsWith(tprg) || pDirectory
      .endsWith(ibad) || pDirectory.endsWith(swfk));
  }
  
  /**
   * An existing destination is removed first so that renameTo can succeed; for a directory this
   * uses File.delete, which works only on an empty directory. The result is renameTo's own success
   * flag.
   */
  private static boolean move(File pFileToMove, File pDestDir) {
    pDestDir.mkdirs();
    File dest = new File(pDestDir, pFileToMove.getName());
    if (dest.exists())
      if (dest.isDirectory()) {
        dest.delete();
      } else {
        Files.delete(dest);
      }  
    return pFileToMove.renameTo(dest);
  }
  
  /**
   * Moves into the parent of root plus relative path: root /r with swe/cafd/x.bin places x.bin in
   * /r/swe/cafd.
   */
  static boolean moveFile(File pFileToMove, File pDestRoot, String pRelPath) {
    return move(pFileToMove, (new File(pDestRoot, pRelPath)).getParentFile());
  }
  
  /**
   * Removes every earlier marker for pJarName before creating the new one, so
   * checkOneFileWithSuffixAndRemoveSuffix later finds at most one marker written here.
   */
  private static void setNewJarVersion(String pDir, String pJarName, String pCompleteJarName) {
    FileFilter fileFilter = new UseThisVersionSuffixFileFilter(pJarName);
    File[] markers = (new File(pDir)).listFiles(fileFilter);
    if (markers != null)
      for (File marker : markers)
        Files.delete(marker);  
    try {
      File target = new File(pDir, pCompleteJarName + ".USE_THIS_VERSION");
      (new File(pDir)).mkdirs();
      target.createNewFile();
    } catch (IOException ioException) {
      throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_CREATE_MARKER_FILE, ioException);
    } 
  }
  
  /**
   * Clears all three file maps, then runs the deprecated check action over every container and
   * copies what it reported as missing into the caller's map; true means nothing is missing.
   */
  public boolean checkConsistencyOfPDXFiles(Map<String, String> pRetMissingFiles, boolean pCutOffAfterIStufe) {
    this.mNewFiles.clear();
    this.mChangedFiles.clear();
    this.mMissingFiles.clear();
    sLogger.debug("PDX consistency check started");
    for (File pdxFile : this.mPDXFilesToImport) {
      Container container = new Container(pdxFile, pCutOffAfterIStufe);
      PDXAction action = new CheckConsistencyPDXActionDeprecated(this, container);
      container.iterate(action);
    } 
    pRetMissingFiles.putAll(this.mMissingFiles);
    sLogger.debug("PDX consistency check finished");
    return this.mMissingFiles.isEmpty();
  }
  
  /**
   * Clears only the missing map and returns the live field, not a copy, so a later check changes a
   * map a caller still holds.
   */
  public Map<String, String> checkConsistencyOfPDXFiles(boolean pCutOffAfterIStufe) {
    sLogger.debug("PDX consistency check started");
    this.mMissingFiles.clear();
    for (File pdxFile : this.mPDXFilesToImport) {
      Container container = new Container(pdxFile, pCutOffAfterIStufe);
      PDXAction action = new CheckConsistencyPDXAction(this, container);
      container.iterate(action);
    } 
    sLogger.debug("PDX consistency check finished");
    return this.mMissingFiles;
  }
  
  /**
   * Each clear method traverses its temp subdirectory under every distinct root with
   * POST_TRAVERSAL_PROCESSING and a DeleteFileAction.
   */
  private void clearBackDirectory() {
    DirectoryTreeIterator directoryTreeIterator = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, new DeleteFileAction(this), null);
    doTraverseOnAllRoots(directoryTreeIterator, "temp/bak");
  }
  
  private void clearNewDirectory() {
    DirectoryTreeIterator directoryTreeIterator = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, new DeleteFileAction(this), null);
    doTraverseOnAllRoots(directoryTreeIterator, "temp/new");
  }
  
  private void clearRollbackInfoDirectory() {
    DirectoryTreeIterator directoryTreeIterator = new DirectoryTreeIterator(TraversalType.POST_TRAVERSAL_PROCESSING, new DeleteFileAction(this), null);
    doTraverseOnAllRoots(directoryTreeIterator, "temp/rollbackinfo");
  }
  
  /**
   * With rollback on, the file goes to temp/bak/pRelPath below the root that
   * identifyDestinationDirectory picks from that string, e.g. a relPath ending in swe/cafd lands
   * under the coding root; with rollback off, it is deleted and true is always returned.
   */
  boolean deleteFile(File pFileToDelete, String pRelPath) {
    if (this.mRollbackEnabled) {
      File destinationDir = new File("temp/bak", pRelPath);
      destinationDir = new File(identifyDestinationDirectory(destinationDir.toString()), destinationDir.getPath());
      return move(pFileToDelete, destinationDir);
    } 
    Files.delete(pFileToDelete);
    return true;
  }
  
  /**
   * The target directory is created first so the version scan has a directory to list. For
   * pFileName lib.jar with suffix S, the jar is unzipped as lib.jar.S and marker
   * lib.jar.S.USE_THIS_VERSION is written; true signals that a new jar was installed.
   */
  boolean doJarVersionCheck(Container.Entry pEntry, File pProductiveRoot, String pPath, String pFileName, TriVersion pVersion) {
    File entryPath = new File(pProductiveRoot, pPath);
    entryPath.mkdirs();
    boolean needsRestart = doVersionCheck(entryPath, pFileName, pVersion);
    if (needsRestart) {
      StringBuilder stringBuilder = new StringBuilder(pFileName);
      stringBuilder.append('.');
      stringBuilder.append(pVersion.getVersionSuffix());
      String completeFileName = stringBuilder.toString();
      ZipFileHelper.unzip(pEntry, new File(pProductiveRoot, pPath), completeFileName);
      setNewJarVersion((new File(pProductiveRoot, pPath)).toString(), pFileName, completeFileName);
    } 
    return needsRestart;
  }
  
  /**
   * Uses the full entry name both for the version scan and as the unzipped file name, and unzips
   * only when doVersionCheck approves.
   */
  boolean doKISVersionCheck(Container.Entry pEntry, File pProductiveRoot, String pRelPath) {
    String filename = pEntry.getName();
    TriVersion versionToImport = pEntry.getVersion();
    File entryPath = new File(pProductiveRoot, pRelPath);
    boolean performKISImport = doVersionCheck(entryPath, filename, versionToImport);
    if (performKISImport)
      ZipFileHelper.unzip(pEntry, entryPath, filename); 
    return performKISImport;
  }
  
  /**
   * For each relative path that passes the version check, writes an empty marker pFilename.S and
   * collects the directory; a single unzip call then writes the entry into all collected
   * directories. That marker is what getExistingVersions finds on the next import.
   */
  void doStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot, Set<String> pRelPaths, String pFilename) {
    TriVersion versionToImport = pEntry.getVersion();
    HashSet<File> needsMarkerFiles = new HashSet<>();
    String suffix = versionToImport.getVersionSuffix();
    String markerName = pFilename + '.' + suffix;
    for (String relPath : pRelPaths) {
      if (doVersionCheck(new File(pProductiveRoot, relPath), pFilename, versionToImport)) {
        File marker = new File(new File(pProductiveRoot, relPath), markerName);
        try {
          (new File(marker.getParent())).mkdirs();
          marker.createNewFile();
        } catch (IOException ioException) {
          throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.I_O_ERROR, ioException);
        } 
        needsMarkerFiles.add(new File(pProductiveRoot, relPath));
      } 
    } 
    // Skipping the unzip keeps directories holding an equal or later version untouched.
    if (!needsMarkerFiles.isEmpty())
      ZipFileHelper.unzip(pEntry, needsMarkerFiles, pFilename); 
  }
  
  /**
   * Single-path form: unzips first and then writes the marker, and returns whether the entry was
   * installed.
   */
  boolean doStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot, String pRelPath) {
    TriVersion versionToImport = pEntry.getVersion();
    String nameWithoutVersion = pEntry.getNameWithoutVersion();
    File entryPath = new File(pProductiveRoot, pRelPath);
    boolean needsMarker = doVersionCheck(entryPath, nameWithoutVersion, versionToImport);
    if (needsMarker) {
      ZipFileHelper.unzip(pEntry, entryPath, nameWithoutVersion);
      String suffix = versionToImport.getVersionSuffix();
      String markerName = nameWithoutVersion + '.' + suffix;
      File marker = new File(entryPath, markerName);
      try {
        (new File(marker.getParent())).mkdirs();
        marker.createNewFile();
      } catch (IOException ioException) {
        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.I_O_ERROR, ioException);
      } 
    } 
    return needsMarker;
  }
  
  /**
   * Traverses pSubRoot under each root, resolved to a canonical path so a directory shared by
   * several roots is processed once; for the KIS root, the directory two levels up is used.
   * Iteration follows HashMap key order, which is unspecified.
   */
  private void doTraverseOnAllRoots(DirectoryTreeIterator pTreeIt, String pSubRoot) {
    ArrayList<String> handled = new ArrayList<>();
    Set<RootType> roots = this.mRootDirs.keySet();
    for (RootType root : roots) {
      boolean alreadyHandled;
      File rootFile = this.mRootDirs.get(root);
      if (root == RootType.KISROOT)
        rootFile = rootFile.getParentFile().getParentFile(); 
      String canonicalPath = null;
      try {
        canonicalPath = rootFile.getCanonicalPath();
      } catch (IOException ioException) {
        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.I_O_ERROR, ioException);
      } 
      if (handled.contains(canonicalPath)) {
        alreadyHandled = true;
      } else {
        alreadyHandled = false;
      } 
      if (alreadyHandled)
        continue; 
      FileAction fileAction = pTreeIt.getFileAction();
      // A move action needs the current root as its destination, so it is retargeted for each
      // root.
      if (fileAction instanceof MoveFileAction)
        ((MoveFileAction)fileAction).setDestRoot(rootFile); 
      if ((new File(rootFile, pSubRoot)).isDirectory())
        pTreeIt.traverse(rootFile, pSubRoot); 
      handled.add(canonicalPath);
    } 
  }
  
  /**
   * Repeats the single-path unzip for every relative target path, each with its own delete or
   * backup step.
   */
  void doMultiplePathUnzip(Container.Entry pEntry, File pRoot, Set<String> pRelTargetPaths, String pCompleteFilename) {
    for (String relTargetPath : pRelTargetPaths)
      doSinglePathUnzip(pEntry, pRoot, relTargetPath, pCompleteFilename); 
  }
  
  /**
   * An existing target is first passed to markForDeletion, which moves it to temp/bak or deletes
   * it depending on the rollback flag, before the entry is unzipped into root plus relative path.
   */
  void doSinglePathUnzip(Container.Entry pEntry, File pRoot, String pRelTargetPath, String pCompleteFilename) {
    File fileToUnzip = new File(pRoot, pRelTargetPath + File.separator + pCompleteFilename);
    boolean exists = fileToUnzip.exists();
    if (exists)
      markForDeletion(pRoot, pRelTargetPath + File.separator, pCompleteFilename); 
    File newDir = pRoot;
    fileToUnzip = new File(newDir, pRelTargetPath);
    ZipFileHelper.unzip(pEntry, fileToUnzip, pCompleteFilename);
  }
  
  /**
   * Returns true unless an existing version reports isLaterThanOrEqualTo the one to import; any
   * single such version is enough to refuse. With mIgnoreVersionCheck set, or no parsable versions
   * on disk, the result is true.
   */
  boolean doVersionCheck(File pDir, String pFilename, TriVersion pVersionToImport) {
    List<TriVersion> existingVersions;
    boolean result = true;
    if (!this.mIgnoreVersionCheck) {
      // Names containing kiswb use the dedicated scan, which lists every kiswb file in the
      // directory instead of those matching pFilename.
      if (pFilename.indexOf("kiswb") == -1) {
        existingVersions = getExistingVersions(pDir, pFilename);
      } else {
        existingVersions = getExistingKISWBZipVersions(pDir);
      } 
      for (TriVersion triVersion : existingVersions) {
        if (triVersion.isLaterThanOrEqualTo(pVersionToImport)) {
          result = false;
          break;
        } 
      } 
    } 
    return result;
  }
  
  public Map<String, String> getChangedFiles() {
    return this.mChangedFiles;
  }
  
  public Map<String, String> getMissingFiles() {
    return this.mMissingFiles;
  }
  
  public Map<String, String> getNewFiles() {
    return this.mNewFiles;
  }
  
  public File getPSDZRootPath() {
    return this.mRootPathToImport;
  }
  
  public File getKISRootPath() {
    // Built from mRootPathToImport, so it is psdzdata/kiswb below the first constructor's
    // directory and depends on that field being set.
    File kisRootPath = new File(this.mRootPathToImport, "kiswb");
    return kisRootPath;
  }
  
  public File getPSDZRoot() {
    return this.mRootDirs.get(RootType.PSDZROOT);
  }
  
  public File getODXRoot() {
    return this.mRootDirs.get(RootType.ODXROOT);
  }
  
  public File getKISRoot() {
    return this.mRootDirs.get(RootType.KISROOT);
  }
  
  public File getCodingRoot() {
    return this.mRootDirs.get(RootType.CODINGROOT);
  }
  
  public File getFlashRoot() {
    return this.mRootDirs.get(RootType.FLASHROOT);
  }
  
  /**
   * True only when a KIS root is set, exists, is a directory and lists at least one entry; the
   * result is passed to the KIS manager on restart.
   */
  private boolean hasWissensbasis() {
    boolean result = true;
    if (getKISRoot() != null && getKISRoot().exists() && getKISRoot().isDirectory()) {
      File[] files = getKISRoot().listFiles();
      if (files != null && files.length != 0) {
        result = true;
      } else {
        result = false;
      } 
    } else {
      result = false;
    } 
    return result;
  }
  
  /**
   * Falls back to the PSDZ root when no suffix matches. Checks run in the order KIS, PSDZ, cafd,
   * flash, ODX, so temp/bak/swe/flsl resolves to the flash root.
   */
  File identifyDestinationDirectory(String pDirectory) {
    File destinationDir = getPSDZRoot();
    if (isKISDirectory(pDirectory)) {
      destinationDir = getKISRoot();
    } else if (isPsdzDirectory(pDirectory)) {
      destinationDir = getPSDZRoot();
    } else if (pDirectory.endsWith(cafd)) {
      destinationDir = getCodingRoot();
    } else if (isSwDirectory(pDirectory)) {
      destinationDir = getFlashRoot();
    } else if (isOdxDirectory(pDirectory)) {
      destinationDir = getODXRoot();
    } 
    return destinationDir;
  }
  
  public boolean isIgnoreVersionCheck() {
    return this.mIgnoreVersionCheck;
  }
  
  public boolean isRollbackEnabled() {
    return this.mRollbackEnabled;
  }
  
  /**
   * pRelPath is joined to pName by plain concatenation, so callers pass it with a trailing
   * separator, as doSinglePathUnzip does.
   */
  void markForDeletion(File pRoot, String pRelPath, String pName) {
    File file = new File(pRoot, pRelPath + pName);
    if (file.exists())
      deleteFile(file, pRelPath); 
  }
  
  /**
   * Static form: deletes whenever the file exists, regardless of the rollback flag.
   */
  static void deleteFile(File pRoot, String pRelPath, String pName) {
    File fileToDelete = new File(pRoot, pRelPath + pName);
    if (fileToDelete.exists())
      Files.delete(fileToDelete); 
  }
  
  /**
   * The consistency check runs before any temp directory is cleared, so an inconsistent set throws
   * and leaves the disk untouched, while the finally block still restarts the KIS manager. Flags
   * are set before unpacking because deleteFile and doVersionCheck read them during extraction.
   */
  public void performPDXImport(boolean pIgnoreVersionCheck, Boolean pRunImportODX, boolean pEnableRollback, boolean pCutOffAfterIStufe, String pProjectName) throws PSdZStateException, PSdZRuntimeException {
    this.mKisManagerBCI.stop();
    try {
    this.mNewFiles.clear();
    this.mChangedFiles.clear();
    this.mMissingFiles.clear();
    Map<String, String> retMissingFiles = new HashMap<>();
    boolean consistent = checkConsistencyOfPDXFiles(retMissingFiles, pCutOffAfterIStufe);
    if (!consistent)
      throwPSdZStateExceptionWithMissingFiles(this.mMissingFiles); 
    clearNewDirectory();
    clearBackDirectory();
    clearRollbackInfoDirectory();
    setIgnoreVersionCheck(pIgnoreVersionCheck);
    setRollbackEnabled(pEnableRollback);
    sortPDXContainers();
    sLogger.debug("PDX unpacking started");
    for (File currentPdxFile : this.mPDXFilesToImport)
      unpackPdxFileDeprecated(pCutOffAfterIStufe, pProjectName, currentPdxFile); 
    sLogger.debug("PDX unpacking finished");
    boolean doOdxImport = false;
    // An explicit pRunImportODX decides; null defers to mODXDataPresent as it stands after
    // unpacking.
    if ((pRunImportODX != null && pRunImportODX.booleanValue()) || (pRunImportODX == null && this.mODXDataPresent))
      doOdxImport = true; 
    if (doOdxImport)
      for (File currentPdxFile : this.mPDXFilesToImport)
        unpackOdxFile(pCutOffAfterIStufe, pProjectName, currentPdxFile);  
    deleteFa2fps(getPSDZRoot());
    } finally {
      this.mKisManagerBCI.start(getKISRoot(), hasWissensbasis()); 
    }
  }
  
  /**
   * Runs with version checks on and without stopping the KIS manager. pVerifyODXData is unboxed,
   * so it must not be null. Paths come from mRootPathToImport rather than the typed roots.
   */
  public void performPDXImport(boolean pCutOffAfterIStufe, Boolean pVerifyODXData, String pProjectName) throws PSdZStateException, PSdZRuntimeException {
    setIgnoreVersionCheck(false);
    Map<String, String> missingFiles = checkConsistencyOfPDXFiles(pCutOffAfterIStufe);
    if (!missingFiles.isEmpty())
      throwPSdZStateExceptionWithMissingFiles(missingFiles); 
    sLogger.debug("PDX unpacking started");
    for (File currentPdxFile : this.mPDXFilesToImport)
      unpackPdxFile(pCutOffAfterIStufe, pProjectName, currentPdxFile); 
    sLogger.debug("PDX unpacking finished");
    if (pVerifyODXData.booleanValue() && this.mODXDataPresent)
      for (File currentPdxFile : this.mPDXFilesToImport)
        verifyODXDataAndCreateDistFolder(pCutOffAfterIStufe, pProjectName, currentPdxFile);  
    deleteFa2fps(getPSDZRootPath());
  }
  
  /**
   * Reads the main series from the container, then for each one works in mainseries/<series>/<MCD
   * project> below psdzdata, creating it if needed. Empty directories are skipped with a warning;
   * otherwise the D-server configurator is given the project and its odx/src path.
   */
  private void verifyODXDataAndCreateDistFolder(boolean pCutOffAfterIStufe, String pProjectName, File pPdxFile) {
    Container container = new Container(pPdxFile, pCutOffAfterIStufe, pProjectName);
    Set<Baureihenverbund> mainSeries = container.getMainSeries();
    container.close();
    File rootMainseriesPath = new File(getPSDZRootPath(), "/mainseries");
    for (Baureihenverbund baureihenverbund : mainSeries) {
      String mcdProject = container.getMCDProject(baureihenverbund);
      File projectPath = new File(rootMainseriesPath, baureihenverbund.toString());
      projectPath = new File(projectPath, mcdProject);
      String odxPath = projectPath.getAbsolutePath();
      if (!projectPath.isDirectory())
        projectPath.mkdirs(); 
      boolean projectPathIsValidDirectory = projectPath.isDirectory();
      File[] odxFiles = projectPath.listFiles();
      if (odxFiles.length == 0) {
        sLogger.warn("Cannot do ODXImport: no files to import");
        continue;
      } 
      if (projectPathIsValidDirectory) {
        DServerConfigurator dServerConfigurator = Registry.getInstance().get(DServerConfigurator.class);
        String odxSrcPath = (new File(odxPath, "odx/src")).getAbsolutePath();
        dServerConfigurator.verifyODXDataAndCreateDistFolder(mcdProject, odxSrcPath);
      } 
    } 
  }
  
  /**
   * Same sequence as the verification method above, but below the ODX root instead of the psdzdata
   * directory.
   */
  private void unpackOdxFile(boolean pCutOffAfterIStufe, String pProjectName, File pPdxFile) {
    Container container = new Container(pPdxFile, pCutOffAfterIStufe, pProjectName);
    Set<Baureihenverbund> mainSeries = container.getMainSeries();
    container.close();
    File rootMainseriesPath = new File(getODXRoot(), "/mainseries");
    for (Baureihenverbund baureihenverbund : mainSeries) {
      String mcdProject = container.getMCDProject(baureihenverbund);
      File projectPath = new File(rootMainseriesPath, baureihenverbund.toString());
      projectPath = new File(projectPath, mcdProject);
      String odxPath = projectPath.getAbsolutePath();
      if (!projectPath.isDirectory())
        projectPath.mkdirs(); 
      boolean projectPathIsValidDirectory = projectPath.isDirectory();
      File[] odxFiles = projectPath.listFiles();
      if (odxFiles.length == 0) {
        sLogger.warn("Cannot do ODXImport: no files to import");
        continue;
      } 
      if (projectPathIsValidDirectory) {
        DServerConfigurator dServerConfigurator = Registry.getInstance().get(DServerConfigurator.class);
        String odxSrcPath = (new File(odxPath, "odx/src")).getAbsolutePath();
        dServerConfigurator.verifyODXDataAndCreateDistFolder(mcdProject, odxSrcPath);
      } 
    } 
  }
  
  /**
   * A failed Container construction is passed to BasicExceptionHandler and then rethrown, so the
   * import stops. After iteration, an empty file named after the container is created in
   * temp/rollbackinfo; failing to create it only fires a warning event.
   */
  private void unpackPdxFileDeprecated(boolean pCutOffAfterIStufe, String pProjectName, File pPdxFile) throws PSdZRuntimeException {
    Container container = null;
    try {
      container = new Container(pPdxFile, pCutOffAfterIStufe, pProjectName);
    } catch (PSdZRuntimeException runtimeException) {
      BasicExceptionHandler.handleAPIException(runtimeException, ContextCategory.DATA);
      throw runtimeException;
    } 
    PDXAction action = new ExtractElementPDXActionDeprecated(this, container);
    container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_STARTED, 0L, 0L);
    container.iterate(action);
    try {
      File rollbackInfo = new File(getPSDZRoot(), "temp/rollbackinfo");
      rollbackInfo.mkdirs();
      rollbackInfo = new File(rollbackInfo, pPdxFile.getName());
      rollbackInfo.createNewFile();
    } catch (IOException ioException) {
      EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
      eventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, ioException, PSdZEventCodes.COULD_NOT_COPY_FILE_TO_FOLDER_TEMP_ROLLBACKINFO, new Object[0]));
    } 
    container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_FINISHED, 0L, 0L);
  }
  
  /**
   * Same flow as the deprecated unpack, but records the container name in temp/importedContainers
   * below psdzdata.
   */
  private void unpackPdxFile(boolean pCutOffAfterIStufe, String pProjectName, File pPdxFile) throws PSdZRuntimeException {
    Container container;
    try {
      container = new Container(pPdxFile, pCutOffAfterIStufe, pProjectName);
    } catch (PSdZRuntimeException runtimeException) {
      BasicExceptionHandler.handleAPIException(runtimeException, ContextCategory.DATA);
      throw runtimeException;
    } 
    PDXAction action = new ExtractElementPDXAction(this, container);
    container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_STARTED, 0L, 0L);
    container.iterate(action);
    try {
      File importedContainersPath = new File(getPSDZRootPath(), "temp/importedContainers");
      importedContainersPath.mkdirs();
      File importedContainer = new File(importedContainersPath, pPdxFile.getName());
      importedContainer.createNewFile();
    } catch (IOException ioException) {
      EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
      eventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, ioException, PSdZEventCodes.COULD_NOT_COPY_FILE_TO_FOLDER_TEMP_IMPORTEDCONTAINERS, new Object[0]));
    } 
    container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_FINISHED, 0L, 0L);
  }
  
  /**
   * Joins the missing file names, the map keys, into the exception message; callers invoke it only
   * with a non-empty map.
   */
  private static void throwPSdZStateExceptionWithMissingFiles(Map<String, String> pMissingFiles) throws PSdZStateException {
    StringBuilder missingFiles = new StringBuilder();
    for (String missingFile : pMissingFiles.keySet())
      missingFiles.append(missingFile).append(", "); 
    int length = missingFiles.length();
    missingFiles.delete(length - 2, length - 1);
    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PDX_CONTAINERS_NOT_CONSISTENT_THE_FOLLOWING_FILES_ARE_MISSING__, new Object[] { missingFiles.toString() });
  }
  
  /**
   * Reads deletion patterns from a classpath file and deletes matching files in swe/fafp under the
   * given root. A missing config file or folder returns quietly; a read failure or an undeletable
   * matching file throws.
   */
  @VisibleForTesting
  void deleteFa2fps(File pPSdZRoot) {
    URL url = Thread.currentThread().getContextClassLoader().getResource("psdz_KA1933_FA2FP_Filter.txt");
    if (url == null) {
      sLogger.info("No configuration file '" + "psdz_KA1933_FA2FP_Filter.txt" + "' found in classpath.");
      return;
    } 
    // Spaces are escaped because URL.toURI rejects raw spaces, which would fail the File
    // conversion below.
    String whitespaceTreatedPath = url.toExternalForm().replace(" ", "%20");
    List<String> filePatternsToDelete = null;
    try {
      url = new URL(whitespaceTreatedPath);
    } catch (MalformedURLException malformedURLException) {
      sLogger.warn("Error, created malformed URL from '" + whitespaceTreatedPath + "'.");
      return;
    } 
    try {
      File file = new File(url.toURI());
      filePatternsToDelete = FileUtils.readLines(file);
    } catch (Exception exception) {
      throw new PSdZRuntimeException(PSdZErrorCodes.KA1933_PROBLEM_READING_CONFIG_FILE__, new ExecutionContext(ContextCategory.DATA), exception, new String[] { url.toString() });
    } 
    File fa2fpFolder = new File(pPSdZRoot, "swe/fafp");
    if (!fa2fpFolder.exists()) {
      sLogger.error("No folder swe/fafp found, this should only happen in test environments.");
      return;
    } 
    int deletedFileCount = 0;
    StringBuilder files = new StringBuilder();
    for (String pattern : filePatternsToDelete) {
      // The folder is listed again for each pattern, so files deleted by an earlier pattern are
      // not seen by later ones, and each file is counted once at most.
      for (File fa2fpFile : fa2fpFolder.listFiles()) {
        boolean fileMatchesPattern = false;
        boolean deleted = false;
        // a pattern matches every file starting with the text before its '*'
        if (fa2fpFile.isFile() && fa2fpFile.getName().startsWith(pattern.substring(0, pattern.indexOf('*')))) {
          fileMatchesPattern = true;
          deleted = fa2fpFile.delete();
        } 
        if (fileMatchesPattern && !deleted)
          throw new PSdZRuntimeException(PSdZErrorCodes.FA2FP_FILE__COULD_NOT_BE_DELETED, new ExecutionContext(ContextCategory.DATA), new String[] { fa2fpFile
                .getAbsolutePath() }); 
        if (deleted) {
          files.append('\n');
          files.append(fa2fpFile.getAbsolutePath());
          deletedFileCount++;
        } 
      } 
    } 
    // Fired after every run that reaches the loop, even when zero files were deleted.
    EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
    eventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, PSdZEventCodes.__CONFIDENTIAL_FA2FP_FILES_DELETED__, new Object[] { Integer.valueOf(deletedFileCount), files
            .toString() }));
  }
  
  public void setPSDZRoot(File pPSDZRoot) {
    this.mRootDirs.put(RootType.PSDZROOT, pPSDZRoot);
  }
  
  public void setCodingRoot(File pCodingRoot) {
    this.mRootDirs.put(RootType.CODINGROOT, pCodingRoot);
  }
  
  public void setFlashRoot(File pFlashRoot) {
    this.mRootDirs.put(RootType.FLASHROOT, pFlashRoot);
  }
  
  public void setKISRoot(File pKISRoot) {
    this.mRootDirs.put(RootType.KISROOT, pKISRoot);
  }
  
  public void setODXRoot(File pODXRoot) {
    this.mRootDirs.put(RootType.ODXROOT, pODXRoot);
  }
  
  public void setIgnoreVersionCheck(boolean pIgnoreVersionCheck) {
    this.mIgnoreVersionCheck = pIgnoreVersionCheck;
  }
  
  void setODXDataPresent() {
    this.mODXDataPresent = true;
  }
  
  public void setRollbackEnabled(boolean pRollbackEnabled) {
    this.mRollbackEnabled = pRollbackEnabled;
  }
  
  // containers without KIS data are imported before those with KIS data
  private void sortPDXContainers() {
    // With fewer than two containers, order cannot change, so no container is opened.
    if (this.mPDXFilesToImport.length < 2)
      return; 
    ArrayList<File> sorted = new ArrayList<>();
    for (File pdxFile : this.mPDXFilesToImport) {
      // Non-KIS files are prepended, reversing their order, while KIS files keep theirs: [A kis,
      // B, C kis, D] becomes [D, B, A, C].
      Container container = new Container(pdxFile, true);
      if (container.containsKIS()) {
        sorted.add(pdxFile);
      } else {
        sorted.add(0, pdxFile);
      } 
      container.close();
    } 
    this.mPDXFilesToImport = sorted.<File>toArray(new File[sorted.size()]);
  }
  
  static {
    // Runs once at class load and fills the separator-dependent constants that the directory
    // checks compare against.
    odxsrc = "odx" + File.separator + "src";
    odxc = odxsrc + File.separator + "odx-c";
    odxd = odxsrc + File.separator + "odx-d";
    odxf = odxsrc + File.separator + "odx-f";
    onps = "swe" + File.separator + "onps";
    cafd = "swe" + File.separator + "cafd";
    odxv = odxsrc + File.separator + "odx-v";
    btld = "swe" + File.separator + "btld";
    flsl = "swe" + File.separator + "flsl";
    swff = "swe" + File.separator + "swff";
    swfk = "swe" + File.separator + "swfk";
    swfl = "swe" + File.separator + "swfl";
    swpf = "swe" + File.separator + "swpf";
    tlrt = "swe" + File.separator + "tlrt";
    tprg = "swe" + File.separator + "tprg";
    ibad = "swe" + File.separator + "ibad";
  }
}
