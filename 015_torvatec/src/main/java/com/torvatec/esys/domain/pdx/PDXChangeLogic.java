/*
 * Adds files to the active PDX container, which each method fetches from
 * PDXLogic.getActualPdxContainer() instead of keeping its own reference. Blumaps, configs, single
 * docs, SVTs and gwtb/caf files share one path: wrap the file as a VirtualFile, skip an equal
 * duplicate or reject a differing one, copy it into the container's temp directory, add it to the
 * container and record it with the shared ODXIndexFileManager. Documents are merged into one doc
 * zip. SWE files are checked against their parsed file names and registered with an ECUVariant's
 * flash editor. Reference SWEs get index and editor entries only, without being copied or added.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.domain.pdx.indexfile.ODXIndexFileManager;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.swe.SweseqLogic;
import com.torvatec.psdz.api.data.SGBMID;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * All container access goes through the static PDXLogic.getActualPdxContainer(), so an active
 * container must be set before any add method is called.
 */
class PDXChangeLogic {
  /**
   * Path segment placed between the container's getIStufe() value and the lower-case process class
   * folder, giving paths such as "<IStufe>/swe/<processclass>/<name>".
   */
  private static final String SWE = "/swe/";
  private static final Logger LOGGER = Logger.getLogger(PDXChangeLogic.class);

  /**
   * Receives an index entry for every file that is added, and is told when a container SWE becomes
   * a reference SWE.
   */
  private final ODXIndexFileManager indexFileManager;

  protected PDXChangeLogic(final ODXIndexFileManager indexFileManager) {
    this.indexFileManager = indexFileManager;
  }

  /**
   * Throws when EsysFileUtils.compare reports a difference between the two files. An IOException
   * during the comparison is wrapped under its own message code, so a read failure can be told
   * apart from a mismatch.
   */
  private void testFilesAreEqual(final File f, final File cmp) throws EsysAppException {
    try {
      if (!EsysFileUtils.compare(new File(f.getAbsolutePath()), new File(cmp.getAbsolutePath()))) {
        throw new EsysAppException("C284", cmp.getAbsolutePath(), f.getAbsolutePath());
      }
    } catch (final IOException ex) {
      throw new EsysAppException("C285", new Object[] {cmp.getAbsolutePath(), f.getAbsolutePath()}, ex);
    }
  }

  private boolean shouldAddFile(final VirtualFile f, final List<VirtualFile> containerFiles)
      throws EsysAppException {
    // indexOf relies on VirtualFile.equals, so whatever that method treats as the same entry
    // counts as a duplicate.
    final int i = containerFiles.indexOf(f);
    if (i < 0) {
      return true;
    } else {
      final VirtualFile cmp = containerFiles.get(i);
      // A duplicate is accepted only if its content matches the entry already in the container. It
      // then returns false, so the caller skips the copy and registration. If the content differs,
      // testFilesAreEqual throws.
      testFilesAreEqual(new File(f.getAbsolutePath()), new File(cmp.getAbsolutePath()));
      return false;
    }
  }

  /**
   * Overload used for the doc zip merge, where duplicates are found by plain file name, not by
   * VirtualFile equality.
   */
  private boolean shouldAddFile(final File f, final List<File> containerFiles) throws EsysAppException {
    for (final File cmp : containerFiles) {
      if (cmp.getName().equals(f.getName())) {
        testFilesAreEqual(f, cmp);
        return false;
      }
    }
    return true;
  }

  /**
   * Performs a consistency check between the sweseq.xml file and blmap.xml.
   * 
   * @param f The sweseq.xml file (interpreted as virtual file)
   */
  private void consistencyCheckSWESEQ(final VirtualFile f) throws EsysException {
    String bootloaderId = "";
    String baseVariantName = "";
    // Determine BTLD sgbmid, which denotes the file name of the sweseq.xml
    if (f.getName().length() != 15) {
      // addConfig calls this only for names starting with "sweseq_" (7 characters), so a valid
      // name is that prefix plus exactly 8 characters.
      throw new EsysAppException("C455", f.getAbsolutePath());
    }
    // Takes characters 7 to 14, the part after the prefix. For example, "sweseq_0000abcd" yields
    // "0000ABCD". Upper-casing it makes the comparison with the upper-cased bootloader ids below
    // case-insensitive.
    final String btldFromFile = f.getName().substring(7, 15).toUpperCase();

    // Find the blmap.xml in the actual container configs folder
    final List<VirtualFile> configs = PDXLogic.getActualPdxContainer().getConfigs();
    VirtualFile blmapFile = null;
    // The first config whose name matches "blmap" (ignoring case) is used, and any later matches
    // are ignored.
    for (final VirtualFile configEntry : configs) {
      if ("blmap".equalsIgnoreCase(configEntry.getName())) {
        blmapFile = configEntry;
        break;
      }
    }
    if (blmapFile == null) {
      throw new EsysAppException("C453");
    }
    // Determine the base variant of the BTLD from the blmap.xml
    String baseVariantBlmap = null;
    final BlmapLogic blmapLogic = new BlmapLogic();
    baseVariantBlmap = blmapLogic.getBaseVariantfromBlmap(blmapFile, btldFromFile);

    // Determine BTLD sgbmid and ECU variant, which are contained in the SweseqLogic.open()
    final SweseqLogic sweseqLogic = new SweseqLogic();
    final File sweseqFile = new File(f.getAbsolutePath());

    // Open will perform the JAXB unmarshalling, the returned model will contain the ecuDependencies
    try {
      sweseqLogic.open(sweseqFile);
    } catch (final EsysException e) {
      throw e;
    }

    final SWERBD sweseqModel = (SWERBD) sweseqLogic.getModel();

    final List<TDependency> ecuDependenciesList = sweseqModel.getEcuDependencies();
    // Every dependency must name the same bootloader as the file name and the base variant found
    // in the blmap. An empty dependency list passes without any check.
    for (final TDependency dependency : ecuDependenciesList) {
      bootloaderId = dependency.getBootloaderId().toUpperCase();
      baseVariantName = dependency.getEcu().getBaseVariantName().getName();

      if (!btldFromFile.equals(bootloaderId)) {
        throw new EsysAppException("C456");
      }
      if (!baseVariantName.equals(baseVariantBlmap)) {
        throw new EsysAppException("C457", baseVariantName, baseVariantBlmap, f.getAbsolutePath());
      }
    }
  }

  /**
   * fileNameParts comes from FileNameUtils.parseSweFileName. Indices 1, 2 and 7 must equal the
   * process class, identifier and extension, and indices 3 to 5 joined with "_" must equal the
   * version.
   */
  private void checkSweDetailInfo(final SWEDetailInfo sweDetailInfo, final String[] fileNameParts, final String filePath)
      throws EsysException {
    final String processClass = sweDetailInfo.getProcessClass();
    final String identifier = sweDetailInfo.getIdentifier();
    final String fileExtension = sweDetailInfo.getFileExtension();
    final String version = sweDetailInfo.getVersion();

    // A missing value is reported before any comparison, so the pattern match and the equals calls
    // below never see null.
    if (processClass == null || identifier == null || fileExtension == null || version == null) {
      throw new EsysException("C280",
          new Object[] {filePath, processClass, identifier, fileExtension, version});
    } else if (processClass.matches("[A-Z].+")) {
      throw new EsysException("C279", new Object[] {processClass, filePath});
    } else {
      // For example, parts "001", "002" and "003" give "001_002_003", which must equal the version
      // from the detail info exactly.
      final String versionFromFileName = fileNameParts[3] + "_" + fileNameParts[4] + "_"
          + fileNameParts[5];
      if (!(fileNameParts[1].equals(processClass) && fileNameParts[2].equals(identifier)
          && fileNameParts[7].equals(fileExtension) && versionFromFileName.equals(version))) {
        throw new EsysException("C281", new Object[] {filePath, processClass, identifier, version});
      }
    }
  }

  private VirtualFile createSweVirtualFile(final File file, final String relFileName,
      final String processClass) {
    String type = "swe";
    // Only the exact lower-case "btld" selects the btld type. Every other process class, including
    // "BTLD", becomes "swe".
    if ("btld".equals(processClass)) {
      type = "btld";
    }
    return new VirtualFile(file.getAbsolutePath(), relFileName, type);
  }

  protected final void addFileToContainerWithSetCategory(final VirtualFile f) throws EsysException {
    // The category is set first, so the container sees it when it stores the element.
    f.setCategoryFromFileName();
    PDXLogic.getActualPdxContainer().addElement(f);
  }

  protected final VirtualFile addBlumap(final File file) throws EsysException {
    final String name = file.getName();
    final VirtualFile f = PDXUtils.createNewVirtualFile(file, "blumap", name);
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    if (shouldAddFile(f, container.getBlumaps())) {
      LOGGER.log(Log.TRACE, "Adding blumap " + name);
      f.copy(new File(container.getDirTemp(), f.getFilename()));
      container.addElement(f);
      indexFileManager.addIndexFileEntry(f);
    }
    // The new VirtualFile is returned even when an equal duplicate already existed and nothing was
    // copied or registered.
    return f;
  }

  protected final VirtualFile addConfig(final File file) throws EsysException {
    final VirtualFile f = PDXUtils.createNewVirtualFile(file, "config", file.getName());

    // check sweseq.xml files for validity
    final String name = f.getName();
    // sweseq configs are checked against the blmap before the duplicate check, so an inconsistent
    // sweseq file fails even if an equal copy is already present.
    if (name.toLowerCase().startsWith("sweseq_")) {
      consistencyCheckSWESEQ(f);
    }

    final PDXContainer container = PDXLogic.getActualPdxContainer();
    if (shouldAddFile(f, container.getConfigs())) {
      LOGGER.log(Log.TRACE, "Adding XML " + file.getName());
      final File to = new File(container.getDirTemp(), f.getFilename());
      f.copy(to);
      container.addElement(f);
      indexFileManager.addIndexFileEntry(f);
    }
    return f;
  }

  protected final VirtualFile addXmlFileToDoc(final File file) throws EsysException {
    final VirtualFile f = PDXUtils.createNewVirtualFile(file, "single-doc",
        file.getName());
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    if (shouldAddFile(f, container.getSingleDocs())) {
      LOGGER.log(Log.TRACE, "Adding to doc folder: " + file.getName());
      final File to = new File(container.getDirTemp(), f.getFilename());
      f.copy(to);
      container.addElement(f);
      indexFileManager.addIndexFileEntry(f);
    }
    return f;
  }

  protected final VirtualFile addSvt(final File file) throws EsysException {
    final VirtualFile f = PDXUtils.createNewVirtualFile(file, "svt", file.getName());
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    if (shouldAddFile(f, container.getSvts())) {
      f.copy(new File(container.getDirTemp(), f.getFilename()));
      container.addElement(f);
      indexFileManager.addIndexFileEntry(f);
    }
    return f;
  }

  protected final ZipEntry[] addDoc(final File[] files, final String copmponentName) throws EsysException {
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    // Doc files are allowed for a template container when a component name is given, or for any
    // container that already has a component name. Otherwise it throws one of two codes, depending
    // on isComponentContainer().
    if ((container.isTemplateContainer() && copmponentName != null)
        || container.getComponentName() != null) {
      final File tmp = PDXFileUtils.getDirTempDocZip();
      // Clearing the scratch directory first keeps leftovers from an earlier run out of the packed
      // zip.
      if (tmp.exists()) {
        EsysFileUtils.removeRecursive(tmp);
      }
      EsysFileUtils.makeDirsIfNotExist(tmp);
      boolean docNew = false;
      File zip = null;
      // An existing doc zip is unpacked so the new files merge with its current content. Without
      // one, a new zip is created from copmponentName, which is the only place that argument is
      // used.
      if (container.getDocComponentZip() != null) {
        zip = container.getDocComponentZip();
        ZipFileUtils.extract(container.getDocComponentZip(), tmp, null);
      } else {
        docNew = true;
        zip = PDXFileUtils.createDocComponentFile(copmponentName);
      }
      final List<File> containerFiles = new ArrayList<>();
      // Snapshot of the existing entries taken before copying. A later file in the same call whose
      // name matches one copied earlier is not checked against it.
      Collections.addAll(containerFiles, tmp.listFiles());
      for (final File file : files) {
        if (shouldAddFile(file, containerFiles)) {
          try {
            EsysFileUtils.copyFile(file, new File(tmp, file.getName()), true);
          } catch (final IOException ex) {
            throw new EsysException("Failed to copy file {0}.", new Object[] {file});
          }
        }
      }
      // The zip is rebuilt from everything in the scratch directory, both old and new entries, and
      // the directory is removed afterwards.
      ZipFileUtils.pack(tmp.listFiles(), zip);
      container.setDocComponentZip(zip);
      EsysFileUtils.removeRecursive(tmp);
      // Only a newly created zip is added as a container element and index entry. An existing zip
      // is already registered and is only repacked.
      if (docNew) {
        final VirtualFile f = PDXUtils.createNewVirtualFile(zip, "doc", zip.getName());
        PDXLogic.getActualPdxContainer().addElement(f);
        indexFileManager.addIndexFileEntry(f);
      }
      return container.getDoc();
    }
    if (container.isComponentContainer()) {
      throw new EsysAppException("C236");
    } else {
      throw new EsysAppException("C237");
    }
  }

  protected final VirtualFile addGwtb(final File file) throws EsysException {
    return doAddGwtbOrCafd(file, "gwtb");
  }

  protected final VirtualFile addCaf(final File file) throws EsysException {
    return doAddGwtbOrCafd(file, "caf");
  }

  private VirtualFile doAddGwtbOrCafd(final File file, final String virtualFileType)
      throws EsysException {
    final String fileName = file.getName();
    String[] nameparts;
    // Index 0 of the parsed parts is used as the stored file name and index 1 as the process
    // class, which is lower-cased for the folder.
    nameparts = FileNameUtils.parseSweFileName(fileName);
    final String newName = nameparts[0];
    final VirtualFile f = PDXUtils.createNewVirtualFile(file, virtualFileType, newName);
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    // The duplicate check uses the container's getGwtbs() list for both the gwtb and caf types.
    if (shouldAddFile(f, container.getGwtbs())) {
      final String processClassUpper = nameparts[1];
      LOGGER.log(Log.TRACE, "Adding " + processClassUpper + " " + fileName);
      f.copy(new File(container.getDirTemp(), container.getIStufe() + SWE + processClassUpper.toLowerCase()
          + "/" + newName));
      container.addElement(f);
      indexFileManager.addIndexFileEntry(f, container.getIStufe());
      return f;
    }
    // Unlike the other add methods, this returns null when the file was a duplicate and was not
    // added.
    return null;
  }

  protected final SWEDetailInfo addSwe(final ECUVariant ecuVariant, final ODXSweData sweData)
      throws EsysException {
    // Reference SWEs are only recorded in the index and the flash editor. Other SWEs are copied
    // into the container.
    if (sweData.isReferenceSwe()) {
      return doAddReferenceSwe(ecuVariant, sweData);
    } else {
      return doAddSwe(ecuVariant, sweData);
    }
  }

  private SWEDetailInfo doAddReferenceSwe(final ECUVariant ecuVariant, final ODXSweData sweData)
      throws EsysException {
    final File file = sweData.getFile();
    // Without a file, the reference is built only from the SGBMID in the index data. With a file,
    // the details are read from that file.
    if (file == null) {
      LOGGER.log(Log.TRACE, "Adding reference for SWE " + sweData.getSweSgbmid());
      return addReferenceSweWithTE(ecuVariant, sweData);
    } else {
      LOGGER.log(Log.TRACE, "Adding reference for SWE " + file.getName());
      return addReferenceSweWithFile(ecuVariant, sweData);
    }
  }

  private SWEDetailInfo addReferenceSweWithTE(final ECUVariant ecuVariant, final ODXSweData sweData) throws EsysException {
    final SGBMID sgbmid = sweData.getSweSgbmid();
    final String processClass = sgbmid.getProcessClassAsString().toLowerCase();
    final String identifier = sgbmid.getID().toLowerCase();

    // Prepare SweDetailInfo
    final SWEDetailInfo sweDetailInfo = new SWEDetailInfo();
    sweDetailInfo.setSweDescriptionTable(sweData.getSweDescTable());
    sweDetailInfo.setProcessClass(processClass);
    // No version is set here; the extension is fixed to "bsw" and the values are lower-cased to
    // match the stored file layout.
    sweDetailInfo.setFileExtension("bsw");
    sweDetailInfo.setIdentifier(identifier);

    // Create virtual file representation for the SWE
    final String newName = DomainUtils.buildSgbmidFileNamePsdz(sgbmid, sweDetailInfo.getFileExtension())
        .toLowerCase();
    try {
      final PDXContainer container = PDXLogic.getActualPdxContainer();

      // Only a path inside the temp directory is built. No file is written there by this method.
      final String filename = container.getIStufe() + SWE + processClass + "/" + newName;
      final File fileBsw = new File(container.getDirTemp(), filename);
      final VirtualFile f = createSweVirtualFile(fileBsw, filename, processClass);

      // For example, process class "swfl" and identifier "00001234" give "swfl_00001234", which
      // stops the same SWE from being added to the flash editor twice.
      final String sweNameIdentifier = processClass + "_" + identifier;

      if (!ecuVariant.containsSWE(sweNameIdentifier)) {
        ecuVariant.getOdxFileEditorFlash().addSWEEntry(sweDetailInfo);
      }
      indexFileManager.addIndexFileEntry(f, container.getIStufe());

      // remove the changed swe from the index file, if a file in the container is changed to a reference swe
      indexFileManager.changeSweFileToReference(sweData);

      return sweDetailInfo;
    } catch (final EsysException ex) {
      throw ex;
    } catch (final Exception e) {
      throw new EsysException("C128", null, e);
    }
  }

  private SWEDetailInfo addReferenceSweWithFile(final ECUVariant ecuVariant, final ODXSweData sweData)
      throws EsysException {
    final File file = sweData.getFile();
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    final SWEDetailInfo sweDetailInfo = ODXFileManager.getSweDetailInfo(file);

    // check if the details of the swedetailinfo are valid
    final String[] fileNameParts = FileNameUtils.parseSweFileName(file.getName());
    checkSweDetailInfo(sweDetailInfo, fileNameParts, file.getAbsolutePath());
    final String newName = fileNameParts[0];

    try {
      final String filename = container.getIStufe() + SWE + sweDetailInfo.getProcessClass() + "/" + newName;
      final VirtualFile f;
      // When a bsw file would be renamed, the virtual file points to its target path in the temp
      // directory. Otherwise it points to the source file itself. No copy is made in either case.
      if ("bsw".equals(sweDetailInfo.getFileExtension()) && !newName.equals(file.getName())) {
        final File fileBsw = new File(container.getDirTemp(), filename);
        f = createSweVirtualFile(fileBsw, filename, sweDetailInfo.getProcessClass());
      } else {
        f = createSweVirtualFile(file, filename, sweDetailInfo.getProcessClass());
      }

      final String sweNameIdentifier = sweDetailInfo.getReferenceName();
      if (!ecuVariant.containsSWE(sweNameIdentifier)) {
        ecuVariant.getOdxFileEditorFlash().addSWEEntry(sweDetailInfo);
      }
      indexFileManager.addIndexFileEntry(f, container.getIStufe());

      // remove the changed swe from the index file, if a file in the container is changed to a reference swe
      indexFileManager.changeSweFileToReference(sweData);

      return sweDetailInfo;
    } catch (final EsysException ex) {
      throw ex;
    } catch (final Exception e) {
      throw new EsysException("C128", null, e);
    }
  }

  private SWEDetailInfo doAddSwe(final ECUVariant ecuVariant, final ODXSweData sweData)
      throws EsysException {
    final File file = sweData.getFile();
    // The .msr check runs before the existence check, so an .msr path is rejected even when the
    // file is missing.
    EsysPreconditions.nonNull(file);
    verifyMsrFile(file);
    if (!file.isFile()) {
      throw new EsysFileNotFoundException(file.getAbsolutePath());
    }
    LOGGER.log(Log.TRACE, "Adding SWE " + file.getName());
    final PDXContainer container = PDXLogic.getActualPdxContainer();
    final SWEDetailInfo sweDetailInfo = ODXFileManager.getSweDetailInfo(file);
    // check if the details of the swedetailinfo are valid
    final String[] fileNameParts = FileNameUtils.parseSweFileName(file.getName());
    checkSweDetailInfo(sweDetailInfo, fileNameParts, file.getAbsolutePath());
    final String newName = fileNameParts[0];
    try {
      final String filename = container.getIStufe() + SWE + sweDetailInfo.getProcessClass() + "/" + newName;
      final VirtualFile f;
      // A bsw file that needs a new name is written through ODXFileManager.copyBSWFile. Any other
      // file is copied unchanged to the same target path.
      if ("bsw".equals(sweDetailInfo.getFileExtension()) && !newName.equals(file.getName())) {
        final File fileBsw = new File(container.getDirTemp(), filename);
        ODXFileManager.copyBSWFile(file, fileBsw);
        f = createSweVirtualFile(fileBsw, filename, sweDetailInfo.getProcessClass());
      } else {
        f = createSweVirtualFile(file, filename, sweDetailInfo.getProcessClass());
        f.copy(new File(container.getDirTemp(), filename));
      }

      final String sweNameIdentifier = sweDetailInfo.getReferenceName();
      // The container gets the file only once. The variant's SWE list and flash editor entry are
      // also added only once, keyed by the reference name, so adding the same SWE again does
      // nothing more.
      if (!container.containsFile(f)) {
        container.addElement(f);
      } else if (ecuVariant.containsSWE(sweNameIdentifier)) {
      }
      if (!ecuVariant.containsSWE(sweNameIdentifier)) {
        ecuVariant.addSwe(sweNameIdentifier);
        ecuVariant.getOdxFileEditorFlash().addSWEEntry(sweDetailInfo);
      }
      return sweDetailInfo;
    } catch (final EsysException ex) {
      throw ex;
    } catch (final Exception e) {
      throw new EsysException("C128", null, e);
    }
  }

  private void verifyMsrFile(final File file) throws EsysAppException {
    if (FilenameUtils.isExtension(file.getName(), "msr")) {
      throw new EsysAppException("C354");
    }
  }

}
