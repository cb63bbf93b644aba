/*
 * Imports a PDX container into a psdzdata directory below a given root. performPDXImport first
 * runs a consistency check and throws with the names of any missing files. If the check passes, it
 * unpacks the container through ExtractElementPDXAction, which gets this instance and can call
 * back into the static version-check and unzip helpers here. Those helpers read versions from
 * existing file names in a target directory and unzip an entry only when none is equal or later,
 * then clean up older copies and write a version marker. ODX verification runs last, and only if
 * setODXDataPresent was called on this instance before that step.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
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
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class PDXImport {
   private static final Logger sLogger = LoggerFactory.create();
   /**
    * Stays false until setODXDataPresent is called; while it is false, performPDXImport skips ODX
    * verification even when the caller asks for it.
    */
   private boolean mODXDataPresent = false;
   private final File mPdxContainerToImport;
   private final File mRootPathToImport;

   public PDXImport(File pRootPathToImport, File pPDXContainerToImport) {
      // Every target path hangs below the psdzdata subdirectory of the given root, e.g. root /data
      // gives /data/psdzdata, which getPSDZRootPath and getKISRootPath both build on.
      this.mRootPathToImport = new File(pRootPathToImport, "psdzdata");
      this.mPdxContainerToImport = pPDXContainerToImport;
   }

   /**
    * Collects versions of files whose name contains kiswb and ends with a dot and three groups of
    * three digits, e.g. kiswb.zip.001_002_003. Names containing .delete are skipped, as are names
    * TriVersion rejects with NumberFormatException or PSdZArgumentException. A missing directory
    * makes listFiles return null, which gives an empty list.
    */
   private static List<TriVersion> getExistingKISWBZipVersions(File pDir) {
      FilenameFilter ff = new FilenameFilter() {
         @Override
         public boolean accept(File dir, String name) {
            boolean found = name.indexOf("kiswb") > -1;
            Pattern p = Pattern.compile(".*\\.\\d{3}_\\d{3}_\\d{3}");
            Matcher m = p.matcher(name);
            found &= m.matches();
            return found;
         }
      };
      File[] files = pDir.listFiles(ff);
      List<TriVersion> res = new ArrayList<>();
      int n = files == null ? 0 : files.length;

      for (int i = 0; i < n; i++) {
         try {
            if (files != null && files[i].getName().indexOf(".delete") == -1) {
               res.add(new TriVersion(files[i].getName()));
            }
         } catch (NumberFormatException e) {
         } catch (PSdZArgumentException e) {
         }
      }

      return res;
   }

   /**
    * Uses the same kiswb filter but returns the names instead of versions, leaving out only the
    * one equal, ignoring case, to the given name. doKISVersionCheck deletes these after a
    * successful KIS import.
    */
   private static List<String> getExistingKISWBZipFileNamesToDelete(File pDir, String actualVersionedFileName) {
      FilenameFilter ff = new FilenameFilter() {
         @Override
         public boolean accept(File dir, String name) {
            boolean found = name.indexOf("kiswb") > -1;
            Pattern p = Pattern.compile(".*\\.\\d{3}_\\d{3}_\\d{3}");
            Matcher m = p.matcher(name);
            found &= m.matches();
            return found;
         }
      };
      File[] files = pDir.listFiles(ff);
      List<String> res = new ArrayList<>();
      int n = files == null ? 0 : files.length;

      for (int i = 0; i < n; i++) {
         try {
            if (files != null && !files[i].getName().equalsIgnoreCase(actualVersionedFileName)) {
               res.add(files[i].getName());
            }
         } catch (NumberFormatException e) {
         } catch (PSdZArgumentException e) {
         }
      }

      return res;
   }

   /**
    * Matches by substring: the name must contain pFileName, be longer than it and not contain
    * USE_THIS_VERSION. Names with .delete and names TriVersion cannot parse
    * (NumberFormatException) are skipped.
    */
   private static List<TriVersion> getExistingVersions(File pDir, final String pFileName) {
      FilenameFilter ff = new FilenameFilter() {
         @Override
         public boolean accept(File dir, String name) {
            boolean found = name.indexOf(pFileName) > -1;
            found &= name.length() > pFileName.length();
            found &= name.indexOf("USE_THIS_VERSION") == -1;
            return found;
         }
      };
      File[] files = pDir.listFiles(ff);
      List<TriVersion> res = new ArrayList<>();
      int n = files == null ? 0 : files.length;

      for (int i = 0; i < n; i++) {
         try {
            if (files != null && files[i].getName().indexOf(".delete") == -1) {
               res.add(new TriVersion(files[i].getName()));
            }
         } catch (NumberFormatException e) {
         }
      }

      return res;
   }

   /**
    * Opens its own Container and fires CONSISTENCYCHECK_STARTED. It then lets
    * CheckConsistencyPDXAction visit the entries and returns that action's missing-file map, whose
    * keys performPDXImport reports. FINISHED is only fired when iteration completes, but the
    * container is closed in every case.
    */
   public Map<String, String> checkConsistencyOfPdxContainers(boolean pCutOffAfterIStufe)
         throws PSdZRuntimeException, PSdZArgumentException {
      TimeMeasurementHelper timeHelper = new TimeMeasurementHelper();
      timeHelper.start();
      sLogger.debug("Consistency check of PDX-Container " + this.mPdxContainerToImport.getName() + " started");
      Container container = new Container(this.mPdxContainerToImport, pCutOffAfterIStufe);
      try {
         container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.CONSISTENCYCHECK_STARTED, 0L, 0L);
         CheckConsistencyPDXAction action = new CheckConsistencyPDXAction(container);
         container.iterate(action);
         timeHelper.stop();
         sLogger.debug("Consistency check of PDX-Container " + this.mPdxContainerToImport.getName() + " finished in "
               + timeHelper.getDeltaInSeconds() + " seconds");
         container.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.CONSISTENCYCHECK_FINISHED, 0L, 0L);
         return action.getMissingFiles();
      } finally {
         container.close();
      }
   }

   /**
    * Unzips a KIS entry into root/relPath only when no kiswb archive there has an equal or later
    * version. It then deletes every other kiswb archive in that directory, keeping only the
    * entry's own name, and returns whether the import took place.
    */
   static boolean doKISVersionCheck(@Nonnull Container.Entry pEntry, @Nonnull File pProductiveRoot,
         @Nonnull String pRelPath) {
      String pFilename = pEntry.getName();
      TriVersion versionToImport = pEntry.getVersion();
      File entryPath = new File(pProductiveRoot, pRelPath);
      boolean performKISImport = doVersionCheck(entryPath, pFilename, versionToImport);
      if (performKISImport) {
         ZipFileHelper.unzip(pEntry, entryPath, pFilename);
         List<String> filesToDelete = getExistingKISWBZipFileNamesToDelete(entryPath, pFilename);

         for (String filename : filesToDelete) {
            // deleteFile joins relPath and name without a separator, so pRelPath must end with one
            // for the path to point inside the directory.
            deleteFile(pProductiveRoot, pRelPath, filename);
         }
      }

      return performKISImport;
   }

   /**
    * Checks each target directory on its own and collects those where no equal or later version
    * exists. In each of them it removes names containing name + '.' and creates an empty marker
    * named name + '.' + version suffix. It then unzips once into all collected directories and
    * returns true only if at least one directory needed the file.
    */
   static boolean doStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot, Set<String> pRelPaths,
         String pFilename) throws PSdZArgumentException, PSdZStateException {
      boolean fileWasImported = false;
      TriVersion versionToImport = pEntry.getVersion();
      Set<File> needsMarkerFiles = new HashSet<>();
      String suffixWithVersion = versionToImport.getVersionSuffix();
      String fileNameWithoutVersionAndWithPointSuffix = pFilename + ".";
      String fileNameWithVersion = fileNameWithoutVersionAndWithPointSuffix + suffixWithVersion;

      for (String relPath : pRelPaths) {
         File currentPath = new File(pProductiveRoot, relPath);
         if (doVersionCheck(currentPath, pFilename, versionToImport)) {
            File markerWithVersion = new File(currentPath, fileNameWithVersion);
            if (currentPath.exists()) {
               // Must run before the marker is created, because the marker name also contains name
               // + '.' and would be deleted too.
               Files.deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(currentPath,
                     fileNameWithoutVersionAndWithPointSuffix, null);
            }

            try {
               // mkdirs also returns false when the directory already exists, and createNewFile
               // returns false when the marker is already there, so both cases only log. A real
               // IOException becomes an I_O_ERROR PSdZArgumentException.
               if (!new File(markerWithVersion.getParent()).mkdirs()) {
                  sLogger.debug(
                        "Cannot create directories for marker with version " + markerWithVersion.getParent().toString());
               }

               if (!markerWithVersion.createNewFile()) {
                  sLogger.debug("Cannot create file marker with version " + markerWithVersion.toString());
               }
            } catch (IOException ioException) {
               throw new PSdZArgumentException(PSdZErrorCodes.I_O_ERROR, ioException);
            }

            needsMarkerFiles.add(currentPath);
         }
      }

      if (!needsMarkerFiles.isEmpty()) {
         ZipFileHelper.unzip(pEntry, needsMarkerFiles, pFilename);
         fileWasImported = true;
      }

      return fileWasImported;
   }

   /**
    * Single-path variant keyed by the entry's name without version. It unzips first, then deletes
    * names containing name + '.', and only then creates the marker, so the marker survives the
    * deletion. It returns the unzip result, which is false when the version check rejects the
    * entry.
    */
   static boolean doStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot, String pRelPath)
         throws PSdZArgumentException {
      TriVersion versionToImport = pEntry.getVersion();
      String nameWithoutVersion = pEntry.getNameWithoutVersion();
      File entryPath = new File(pProductiveRoot, pRelPath);
      boolean fileWasSuccessfullyUnZip = false;
      if (doVersionCheck(entryPath, nameWithoutVersion, versionToImport)) {
         fileWasSuccessfullyUnZip = ZipFileHelper.unzip(pEntry, entryPath, nameWithoutVersion);
         String nameWithoutVersionAndWithPointSuffix = nameWithoutVersion + ".";
         Files.deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(entryPath,
               nameWithoutVersionAndWithPointSuffix, null);
         String suffix = versionToImport.getVersionSuffix();
         String fn = nameWithoutVersionAndWithPointSuffix + suffix;
         File marker = new File(entryPath, fn);

         try {
            if (!new File(marker.getParent()).mkdirs()) {
               sLogger.debug("Cannot create directories for marker " + marker.getParent().toString());
            }

            if (!marker.createNewFile()) {
               sLogger.debug("Cannot create marker file " + marker.toString());
            }
         } catch (IOException ioException) {
            throw new PSdZArgumentException(PSdZErrorCodes.I_O_ERROR, ioException);
         }
      }

      return fileWasSuccessfullyUnZip;
   }

   /**
    * Unzips into every target path but returns only the result of the last one iterated; an empty
    * set returns false.
    */
   static boolean doMultiplePathUnzip(Container.Entry pEntry, File pRoot, Set<String> pRelTargetPaths,
         String pCompleteFilename) {
      boolean multipleUnzipWasSuccessful = false;

      for (String relTargetPath : pRelTargetPaths) {
         multipleUnzipWasSuccessful = doSinglePathUnzip(pEntry, pRoot, relTargetPath, pCompleteFilename);
      }

      return multipleUnzipWasSuccessful;
   }

   /**
    * Replaces the file without any version check: an existing root/relPath/filename is deleted,
    * then the entry is unzipped into root/relPath.
    */
   static boolean doSinglePathUnzip(Container.Entry pEntry, File pRoot, String pRelTargetPath, String pCompleteFilename)
         throws PSdZStateException {
      File fileToUnzip = new File(pRoot, pRelTargetPath + Files.SEPARATOR_CHAR + pCompleteFilename);
      boolean exists = fileToUnzip.exists();
      if (exists) {
         Files.delete(fileToUnzip);
      }

      File newDir = pRoot;
      File target = new File(newDir, pRelTargetPath);
      return ZipFileHelper.unzip(pEntry, target, pCompleteFilename);
   }

   /**
    * Returns true when the entry should be imported, meaning no existing version in pDir is equal
    * to or later than pVersionToImport. With existing 1.2.0 and 1.3.0 to import it returns true;
    * with existing 1.3.0 and 1.2.0 to import it returns false. An empty or missing directory
    * returns true, and names containing kiswb use the archive lookup instead.
    */
   static boolean doVersionCheck(File pDir, String pFilename, TriVersion pVersionToImport) {
      List<TriVersion> existingVersions;
      if (pFilename.indexOf("kiswb") == -1) {
         existingVersions = getExistingVersions(pDir, pFilename);
      } else {
         existingVersions = getExistingKISWBZipVersions(pDir);
      }

      for (TriVersion triVersion : existingVersions) {
         if (triVersion.isLaterThanOrEqualTo(pVersionToImport)) {
            return false;
         }
      }

      return true;
   }

   public File getPSDZRootPath() {
      return this.mRootPathToImport;
   }

   public File getKISRootPath() {
      File kisRootPath = new File(this.mRootPathToImport, "kiswb");
      return kisRootPath;
   }

   /**
    * A file that does not exist is ignored.
    */
   static void deleteFile(File pRoot, String pRelPath, String pName) {
      File fileToDelete = new File(pRoot, pRelPath + pName);
      if (fileToDelete.exists()) {
         Files.delete(fileToDelete);
      }
   }

   /**
    * Order matters: missing files throw a PSdZStateException before anything is unpacked, and
    * verification reads the flag only after unpacking. An IllegalArgumentException from
    * verification is turned into a PSdZStateException naming the container.
    */
   public void performPDXImport(boolean pCutOffAfterIStufe, boolean pVerifyODXData, String pProjectName)
         throws PSdZStateException, PSdZRuntimeException {
      Map<String, String> missingFiles = this.checkConsistencyOfPdxContainers(pCutOffAfterIStufe);
      if (missingFiles != null && !missingFiles.isEmpty()) {
         throwPSdZStateExceptionWithMissingFiles(this.mPdxContainerToImport, missingFiles);
      }

      unpackPdxContainer(pCutOffAfterIStufe, pProjectName, this.mPdxContainerToImport);

      try {
         if (pVerifyODXData && this.mODXDataPresent) {
            verifyODXDataAndCreateDistFolder(pCutOffAfterIStufe, pProjectName, this.mPdxContainerToImport);
         }
      } catch (IllegalArgumentException argEx) {
         throw new PSdZStateException(
               PSdZErrorCodes.ODX_VERIFICATION_FOR_CONTAINER__FAILED_ODX_DATA_SEEMS_TO_BE_CORRUPT_, argEx,
               new Object[] { this.mPdxContainerToImport.getName() });
      }
   }

   /**
    * Opens the container again with the project name only to read its main series, and closes it
    * before the loop. For each main series the project directory is
    * psdzdata/mainseries/<series>/<mcdProject>, created if missing. The D-server verification runs
    * on its ODXSRC subfolder.
    */
   private void verifyODXDataAndCreateDistFolder(boolean pCutOffAfterIStufe, String pProjectName, File currentPdxContainer) {
      sLogger.debug("ODX Verification of PDX-Container " + currentPdxContainer.getName() + " started");
      TimeMeasurementHelper timeHelper = new TimeMeasurementHelper();
      timeHelper.start();
      Container currentContainer = new Container(currentPdxContainer, pCutOffAfterIStufe, pProjectName);
      Set<Baureihenverbund> currentMainseries = currentContainer.getMainSeries();
      currentContainer.close();
      File rootMainseriesPath = new File(this.getPSDZRootPath(), Files.SEPARATOR_CHAR + "mainseries");

      for (Baureihenverbund currentBaureihenVerbund : currentMainseries) {
         String mcdProject = currentContainer.getMCDProject(currentBaureihenVerbund);
         File mainseriesPath = new File(rootMainseriesPath, currentBaureihenVerbund.toString());
         File projectPath = new File(mainseriesPath, mcdProject);
         String odxPath = projectPath.getAbsolutePath();
         if (!projectPath.isDirectory() && !projectPath.mkdirs()) {
            sLogger.debug("Cannot create directories for project " + projectPath.toString());
         }

         boolean projectPathIsValidDirectory = projectPath.isDirectory();
         File[] odxFiles = projectPath.listFiles();
         // An empty project folder, including one just created above, skips verification and only
         // logs a warning.
         if (null != odxFiles && odxFiles.length != 0) {
            if (projectPathIsValidDirectory) {
               DServerConfigurator dServerConfigurator = Registry.getInstance().get(DServerConfigurator.class);
               String odxSrcPath = new File(odxPath, DirectoryNames.ODXSRC).getAbsolutePath();
               dServerConfigurator.verifyODXDataAndCreateDistFolder(mcdProject, odxSrcPath);
            }
         } else {
            sLogger.warn("Cannot do ODXImport: no files to import");
         }
      }

      timeHelper.stop();
      sLogger.debug("ODX Verification of PDX-Container " + currentPdxContainer.getName() + " finished in "
            + timeHelper.getDeltaInSeconds() + " seconds");
   }

   /**
    * A failure while constructing the Container goes to BasicExceptionHandler with category DATA
    * and is rethrown. After all entries are extracted, an empty file named after the PDX file is
    * created in TEMP_IMPORTEDCONTAINERS to record the import. The container is closed in every
    * case.
    */
   private void unpackPdxContainer(boolean pCutOffAfterIStufe, String pProjectName, File pPdxFile) throws PSdZRuntimeException, PSdZArgumentException {
      sLogger.debug("Unpacking of PDX-Container " + pPdxFile.getName() + " started");
      TimeMeasurementHelper timeHelper = new TimeMeasurementHelper();
      timeHelper.start();
      Container currentContainer;
      try {
         currentContainer = new Container(pPdxFile, pCutOffAfterIStufe, pProjectName);
      } catch (PSdZRuntimeException runtimeExc) {
         BasicExceptionHandler.handleAPIException(runtimeExc, ContextCategory.DATA);
         throw runtimeExc;
      }

      try {
         ExtractElementPDXAction action = new ExtractElementPDXAction(this, currentContainer);
         currentContainer.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_STARTED, 0L, 0L);
         currentContainer.iterate(action);

         try {
            File importedContainersPath = new File(this.getPSDZRootPath(), DirectoryNames.TEMP_IMPORTEDCONTAINERS);
            if (!importedContainersPath.mkdirs()) {
               sLogger.debug("Cannot create directories for imported container " + importedContainersPath.toString());
            }

            File importedContainer = new File(importedContainersPath, pPdxFile.getName());
            if (!importedContainer.createNewFile()) {
               sLogger.debug("Cannot create file for imported container " + importedContainer.toString());
            }
         } catch (IOException ioException) {
            // Failing to write the record does not fail the import; only a warning event is fired.
            EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
            em.firePSdZEvent(new PSdZWarnEvent(this, ioException,
                  PSdZEventCodes.COULD_NOT_COPY_FILE_TO_FOLDER_TEMP_IMPORTEDCONTAINERS, em.getCurrentEventID(),
                  new ExecutionContext(), new Object[0]));
         }

         timeHelper.stop();
         currentContainer.firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType.IMPORT_FINISHED, 0L, 0L);
         sLogger.debug("Unpacking of PDX-Container " + pPdxFile.getName() + " finished in "
               + timeHelper.getDeltaInSeconds() + " seconds");
      } finally {
         currentContainer.close();
      }
   }

   /**
    * Needs a non-empty map: with no names, delete(-2, -1) would throw. The delete removes only the
    * comma of the final ", ", so names a and b give "a, b ".
    */
   private static void throwPSdZStateExceptionWithMissingFiles(File pPdxContainerToImport, Map<String, String> pMissingFiles) throws PSdZStateException {
      StringBuilder missingFiles = new StringBuilder();

      for (String s : pMissingFiles.keySet()) {
         missingFiles.append(s).append(", ");
      }

      int length = missingFiles.length();
      missingFiles.delete(length - 2, length - 1);
      throw new PSdZStateException(
            PSdZErrorCodes.PDX_CONTAINER__IS_INCONSISTENT_THE_FOLLOWING_FILES_ARE_MISSING__,
            new Object[] { pPdxContainerToImport.getName(), missingFiles.toString() });
   }

   void setODXDataPresent() {
      this.mODXDataPresent = true;
   }
}
