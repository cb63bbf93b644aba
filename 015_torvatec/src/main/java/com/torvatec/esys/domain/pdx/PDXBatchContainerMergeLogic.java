/*
 * Merges the files of other PDX containers into the container currently open in PDXLogic, and
 * checks beforehand that those containers can be merged at all. add first registers a file with
 * the base adder. It then reads the incoming container's index and takes the second list of its
 * A-block entries. Each listed zip entry is copied into the temp directory, with the incoming
 * I-Stufe short name in its name replaced by the target's. Entries already in the target index are
 * compared with the existing file instead of added. MergeCheckLogic gathers all containers first;
 * its check requires one container type, distinct names, a shared base variant list that fits the
 * template, and matching template versions.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.pdx.indexfile.ODXIndexFileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PDXBatchContainerMergeLogic extends AbstractMergeLogic {

  /**
   * Supplies the temp directory and the index file manager of the target container that files are
   * merged into.
   */
  private final PDXLogic logicPdx;

  /**
   * Being true, shared files of SWE-like types go through compareFiles like every other shared
   * file.
   */
  private final boolean compareSWEs = true;

  /**
   * Short name from the incoming container's index; each listed entry name has it replaced by the
   * target I-Stufe.
   */
  private String iStufeContainerToBeMerged;

  /**
   * Index of the container being merged, replaced on every mergeContainer call and handed to
   * addIndexFileEntry for each newly added file.
   */
  private ODXIndexFileManager indexFileManagercontainerToBeMerged;

  /**
   * Per-entry failures of one processFilesFromZip run; cleared at its start so errors of an
   * earlier container are not reported again.
   */
  private final List<EsysException> exceptions = new ArrayList<EsysException>(0);

  public PDXBatchContainerMergeLogic(PDXLogic logic) {
    super();
    this.logicPdx = logic;
  }

  @Override
  public void add(File file) throws EsysException {
    // The base adder records the file first; the merge then reads the possibly redirected
    // container returned by getContainer.
    super.add(file);
    mergeContainer(file);
  }

  private void mergeContainer(File containerToBeMergedPar) throws EsysException {

    final File containerToBeMerged = getContainer(containerToBeMergedPar);

    if (!containerToBeMerged.exists()) {
      throw new EsysFileNotFoundException(containerToBeMerged.getAbsolutePath());
    }

    // A fresh manager per call keeps the short name and entries bound to this container only.
    indexFileManagercontainerToBeMerged = new ODXIndexFileManager();
    indexFileManagercontainerToBeMerged.openFromContainer(containerToBeMerged);

    iStufeContainerToBeMerged = indexFileManagercontainerToBeMerged.readShortName();

    // Only the second list is merged; copying it into a set lets the zip scan test membership
    // quickly and collapses duplicates.
    List<String>[] indexFileEntries = indexFileManagercontainerToBeMerged.getAllFilesFromAblockEntries();

    final Set<String> indexEntriesNotTemplateFile = new HashSet<String>();

    for (Object name : indexFileEntries[1]) {

      indexEntriesNotTemplateFile.add((String) name);

    }
    
    processFilesFromZip(containerToBeMerged, indexEntriesNotTemplateFile);
    
  }

  /**
   * Walks every zip entry once and handles only those named in the set, ignoring all others.
   * Failures of single entries are collected rather than thrown, so one bad file does not stop the
   * rest; they are rethrown together as a CommandExecutionException once the zip is closed.
   */
  private void processFilesFromZip(File containerToBeMerged, Set<String> indexEntriesNotTemplateFile) throws EsysException {

    ZipFile containerToBeMergedZipFile = null;

    EsysException except = null;
    exceptions.clear();
    
    try {
      containerToBeMergedZipFile = ZipFileUtils.createZipFile(containerToBeMerged);
      final Enumeration<? extends ZipEntry> entries = containerToBeMergedZipFile.entries();

      while (entries.hasMoreElements()) {

        ZipEntry ze = entries.nextElement();

        String zipEntryName = ze.getName();

        if (indexEntriesNotTemplateFile.contains(zipEntryName)) {

          // I-Stufe of the container currently open in PDXLogic, which the merged files are
          // renamed to.
          final String targetIstufe = PDXLogic.getActualPdxContainer().getIStufe();

        	// The unrenamed name is kept for the error message below, for example ISTUFE_A/x.odx
        	// becoming ISTUFE_B/x.odx while the message still shows ISTUFE_A/x.odx.
        	final String oldName = zipEntryName;
			// replace treats the short name and the target I-Stufe as literal text, so every
			// occurrence is replaced exactly as written.
			zipEntryName = zipEntryName.replace(iStufeContainerToBeMerged, targetIstufe);

          // The same temp directory as a File, used as the base of the containment check.
          final File dirTemp = new File(String.valueOf(logicPdx.getDirTemp()));
          final File dirTempFile = new File(logicPdx.getDirTemp(), zipEntryName);

          // A renamed entry containing parts such as ../ may resolve outside the temp directory;
          // such an entry is recorded as an error and skipped, and nothing is written for it.
          if (!isInsideDirectory(dirTemp, dirTempFile)) {

            exceptions.add(new EsysException("Zip entry {0} is outside of directory {1}!",
                new Object[] { oldName, dirTemp.getAbsolutePath() }));
            continue;

          }

          // The type starts as unknown and is later derived from the file name.
          final VirtualFile notTemplatefile = new VirtualFile(dirTempFile.getAbsolutePath(), zipEntryName, "unknown");

          try {

            addToMergeContainer(containerToBeMergedZipFile, ze, containerToBeMerged, notTemplatefile, oldName);

          } catch (EsysException ex) {

            exceptions.add(ex);

          }

        }

      }
    } finally {

      // The variable can still be null here if createZipFile failed before assignment.
      ZipFileUtils.closeZipFile(containerToBeMergedZipFile);

    }

    // Thrown only after the zip is closed, so all collected errors travel together.
    if (exceptions.size() > 0) {
      
      except = new CommandExecutionException(exceptions);
      
    }
    
    if (except != null) {
      
      throw except;
      
    }
    
  }

  /**
   * Compares canonical paths, which resolve .. parts. The separator is appended so that a sibling
   * such as temp2 does not count as inside temp. An IOException while resolving counts as outside.
   */
  private static boolean isInsideDirectory(File baseDir, File file) {
    try {
      final String basePath = baseDir.getCanonicalPath();
      final String filePath = file.getCanonicalPath();
      return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    } catch (IOException ex) {
      return false;
    }
  }

  /**
   * A file whose renamed name already exists in the target index A-block leads to a content
   * comparison. Otherwise the file is registered with the container, extracted into the temp
   * directory under its renamed name, and indexed with the target I-Stufe.
   */
  private void addToMergeContainer(ZipFile zipFile, ZipEntry zipEntry, File containerToBeMerged, VirtualFile notTemplatefile,
      String oldFileName) throws EsysException {

    if (logicPdx.getIndexFileManager().existsABlock(notTemplatefile.getFilename())) {

      notTemplatefile.setCategoryFromFileName();
      
      if ("doc".equals(notTemplatefile.getType())) {

        // ignore dokumentation files present in both container as long they are identical...

      }     

      // File types handled as software units; with compareSWEs set they are still compared.
      final boolean isSWE = "swe".equals(notTemplatefile.getType()) || "gwtb".equals(notTemplatefile.getType()) || "caf".equals(notTemplatefile.getType()) ||
          "btld".equals(notTemplatefile.getType());

      if (isSWE && !compareSWEs) {

        // do nothing here as long as comparison is not requested...

      } else {

        compareFiles(zipFile, zipEntry, containerToBeMerged, notTemplatefile, oldFileName);

      }

    } else {

      logicPdx.addFileToContainerWithSetCategory(notTemplatefile);
      ZipFileUtils.extract(zipFile, zipEntry, logicPdx.getDirTemp(), notTemplatefile.getFilename(), true);
      logicPdx.getIndexFileManager().addIndexFileEntry(notTemplatefile, PDXLogic.getActualPdxContainer().getIStufe(), this.indexFileManagercontainerToBeMerged);
      
    }

  }

  /**
   * Extracts the incoming entry under the fixed name mergeTemp in the user's home directory and
   * compares it with the copy already in the target temp directory. Different content raises C335,
   * and an IOException during comparison raises C337.
   */
  private void compareFiles(ZipFile zipFile, ZipEntry zipEntry, File containerToBeMerged, VirtualFile notTemplatefile, String oldFileName) throws EsysException {
    
	final File homeDirectory = new File(System.getProperty("user.home"));
    final String tempFileName = "mergeTemp";
    
    ZipFileUtils.extract(zipFile, zipEntry, homeDirectory, tempFileName, true);
    
    final File extractedNew = new File(homeDirectory.getAbsolutePath(), tempFileName);
    final File oldFile = new File(notTemplatefile.getAbsolutePath());
    
    try {

      if (!EsysFileUtils.compare(extractedNew, oldFile)) {

        throw new EsysException("C335", new Object[] { notTemplatefile.getNameWithExt(), containerToBeMerged.getName() });

      }

      
    } catch (IOException ex) {
      
      throw new EsysException("C337", new Object[] { extractedNew.getAbsolutePath(), oldFile.getAbsolutePath(), ex.getCause() });
      
    }
  }

  /**
   * Collects the containers of one merge and validates them together; add must be called for every
   * container before check.
   */
  public static class MergeCheckLogic extends AbstractMergeLogic {

    private final ODXIndexFileManager templateIndexManager;

    private final File templateFile;

    /**
     * Keyed by file name, so two containers with the same name leave only the later manager; check
     * finds this by comparing sizes with containerList.
     */
    private final Map<String, ODXIndexFileManager> containerName2IndexFileManager = new HashMap<String, ODXIndexFileManager>();

    private final List<File> containerList = new ArrayList<File>();

    /**
     * Set by check to the base variant intersection; null until check runs to its end.
     */
    private List<String> brvList;
    
    /**
     * May be preset through setTypeOfMergedContainer; check then requires every container to match
     * that preset type.
     */
    private PDXContainerType typeOfMergedContainer;

    public MergeCheckLogic(File template, ODXIndexFileManager indexFileManager) {
      this.templateIndexManager = indexFileManager;
      this.templateFile = template;
    }

    @Override
    public void add(File file) throws EsysException {

      // The redirected file is the one recorded and opened, so later lookups by name use the moved
      // file's name.
      final File containerToBeMerged = getContainer(file);

      super.add(containerToBeMerged);
      this.containerList.add(containerToBeMerged);

      final ODXIndexFileManager tmp = new ODXIndexFileManager();

      tmp.openFromContainer(containerToBeMerged);
      this.containerName2IndexFileManager.put(containerToBeMerged.getName(), tmp);
    }

    public final void check() throws EsysException {

      ODXIndexFileManager ifm;
      PDXContainerType typeContainer;
      
      // Every container must report the same type; the first one read fixes it unless a type was
      // preset. Map iteration order is unspecified, so which name appears in C342 may vary.
      for (String name : this.containerName2IndexFileManager.keySet()) {

        ifm = this.containerName2IndexFileManager.get(name);
        typeContainer = ifm.readContainerTypeFromIndex(name);
        if (typeOfMergedContainer == null) {
          
          typeOfMergedContainer = typeContainer;
          
        } else if (typeOfMergedContainer != typeContainer) {
          
          // please check all corrent merge logic - typeOfMergedContainer only is set once and referenced to many files
          
          throw new EsysAppException("C342", name, this.typeOfMergedContainer, typeContainer);
          
        }
        
      }

      // same number container file != number indexfilemanager???
      if (this.containerList.size() != this.containerName2IndexFileManager.size()) {

        // Finds the first name seen twice, so containers a.pdx, b.pdx, a.pdx yield a.pdx. name is
        // reset after each new name, so it ends up holding only the duplicate.
        String name = null;
        final List<String> checkName = new ArrayList<String>();

        for (File file : this.containerList) {

          name = file.getName();

          if (!checkName.contains(name)) {

            checkName.add(name);

            name = null;

          } else {

            // keep the first duplicate container name
            break;

          }

        }

        // Reached only when the sizes differ, which the name-keyed map allows only through a
        // duplicate name.
        throw new EsysAppException("C339", name);

      }

      // compare intersection of brvlists
      List<String> intersection = null;

      // Starts from the first container's list and narrows it with each further list, so [A,B,C]
      // followed by [B,C,D] gives [B,C].
      for (String name : this.containerName2IndexFileManager.keySet()) {

        ifm = this.containerName2IndexFileManager.get(name);

        if (intersection == null) {

          intersection = ifm.readBrvList(name);
          // TODO add abstracting/redirect to virtual base variants ???

        } else {

          intersection = buildIntersection(intersection, ifm.readBrvList(name));

        }

      }

      // An empty intersection means no base variant is shared by all containers.
      if (intersection.size() == 0) {

        // no base variant common to all containers
        throw new EsysAppException("C341");

      }

      // compare intersection with brvlist from template file

      final List<String> templateBrvs = this.templateIndexManager.readTemplateBrvList();

      // A non-null result is reported as C338 together with the template file name and the
      // template list.
      final List<String> result = PDXUtils.checkBrvListContainer(templateBrvs, intersection);

      if (result != null) {

        throw new EsysAppException("C338", result, this.templateFile.getName(), templateBrvs);

      }

      this.brvList = intersection;

      // compare templatefiles
      final PDXLogic logic = new PDXLogic();
      // Each container's template is compared with the single template file; failures are
      // collected so that every mismatching container is reported in one exception.
      final List<EsysException> exceptions = new ArrayList<EsysException>();
      String[] templateFileName;

      for (final File container : containerList) {

        ifm = this.containerName2IndexFileManager.get(container.getName());

        // Looks up the manager by file name, matching how add stored it.
        templateFileName = ifm.checkTemplateName(container);

        try {

          logic.compareTemplateVersions(this.templateFile, this.templateIndexManager, templateFileName, true);

        } catch (EsysException ex) {

          exceptions.add(ex);

        }

      }

      if (exceptions.size() > 0) {

        throw new CommandExecutionException(exceptions);

      }

    }

    // TODO: needs test
    // TODO: move to PDXUtils???
    private List<String> buildIntersection(List<String> brvListMerge, List<String> brvListContainer) {

      // seems fishy but this can be a corner case
      // for the first intersection step the intersected list is empty => elements to be merged all
      // in the next and all other steps we build a real objection of two sets (target set and set to be merged)
      final List<String> result = new ArrayList<String>();

      if (brvListMerge.size() == 0) {

        brvListMerge.addAll(brvListContainer);

      } else {

        // Keeps only elements of brvListContainer that are also in brvListMerge, in
        // brvListContainer's order; an element repeated there is kept each time it appears.
        for (String brv : brvListContainer) {

          if (brvListMerge.contains(brv)) {

            result.add(brv);

          }

        }

      }

      return result;
    }

    /**
     * Null until check has completed.
     */
    public final List<String> getBrvList() {
      return brvList;
    }

    public final void setTypeOfMergedContainer(PDXContainerType type) {
      this.typeOfMergedContainer = type;
    }
    
    public final PDXContainerType getTypeOfMergedContainer() {
      return typeOfMergedContainer;
    }
    
  }
}
