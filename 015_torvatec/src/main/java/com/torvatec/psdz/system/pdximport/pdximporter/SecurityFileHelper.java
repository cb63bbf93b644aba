/*
 * Holds per-import state for security files under root/SECURITY: whether their version check has
 * run and whether later entries must be extracted. importSecurityFileDependingOfVersion handles
 * one entry at a time. If the version read from the existing file is valid, or the entry version
 * is at least 0.0.1, it sets both flags and uses the standard version check. Otherwise it unzips
 * unconditionally if an earlier entry already enabled extraction, and does nothing if not.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;

import javax.annotation.Nonnull;

class SecurityFileHelper {
   private final File mRoot;
   private boolean mSecurityFilesVersionCheckDone = false;
   private boolean mExtractSecurityFiles;

   SecurityFileHelper(@Nonnull File pRoot) {
      Precondition.notNull(pRoot, "pRoot");
      this.mRoot = pRoot;
   }

   boolean isSecurityFilesVersionCheckDone() {
      return this.mSecurityFilesVersionCheckDone;
   }

   void setSecurityFilesVersionCheckDone(boolean pSecurityFilesVersionCheckDone) {
      this.mSecurityFilesVersionCheckDone = pSecurityFilesVersionCheckDone;
   }

   boolean mustExtractSecurityFiles() {
      return this.mExtractSecurityFiles;
   }

   void setExtractSecurityFiles(boolean pMustExtractSecurityFiles) {
      this.mExtractSecurityFiles = pMustExtractSecurityFiles;
   }

   /**
    * If Files.getVersionFrom throws IllegalArgumentException, an invalid version is returned
    * instead; the import method treats that as having no usable installed version.
    */
   Version getVersionFromGivenSecurityFile(@Nonnull String pSecurityFile) {
      Version fromSecurityFile;
      try {
         fromSecurityFile = Files.getVersionFrom(
               new File(this.mRoot, FileNamesAndPathsForImport.SECURITY), pSecurityFile);
      } catch (IllegalArgumentException ignoredIllegalArgumentException) {
         fromSecurityFile = Version.createInvalidVersion();
      }

      return fromSecurityFile;
   }

   boolean importSecurityFileDependingOfVersion(@Nonnull Container.Entry pEntry, @Nonnull String pNameOnly, @Nonnull Version pVersionfromLicOrPemFile) {
      boolean result;
      if (pVersionfromLicOrPemFile.isValid() || pEntry.getVersion().isLaterThanOrEqualTo(new TriVersion(0, 0, 1))) {
         this.mExtractSecurityFiles = true;
         this.mSecurityFilesVersionCheckDone = true;
         result = FileVersionChecker.handleFileStandardVersionCheck(pEntry, this.mRoot, FileNamesAndPathsForImport.SECURITY);
      } else if (this.mExtractSecurityFiles && !pVersionfromLicOrPemFile.isValid()) {
         // Reached only after an earlier entry set the extract flag; it overwrites the existing
         // file without comparing versions.
         result = PDXImport.doSinglePathUnzip(pEntry, this.mRoot, FileNamesAndPathsForImport.SECURITY, pNameOnly);
      } else {
         result = false;
      }

      return result;
   }
}
