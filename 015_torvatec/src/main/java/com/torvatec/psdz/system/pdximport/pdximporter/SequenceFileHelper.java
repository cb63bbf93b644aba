/*
 * Routes sequence and mapping files from a container into mainseries/<series>/mapping directories
 * below a temp folder for local template files. handleSequenceFile throws PSdZSystemException when
 * ImportUtils reports a sequence file name without a main series while main series exist. If
 * either ImportUtils name test in the next check fails, the file goes to the mapping folder of
 * every main series in the set. If both pass, the file goes only to the series extracted from its
 * name prefix, stored under the name with that prefix removed. All imports go through
 * FileVersionChecker, so an equal or later existing version keeps the file from being imported.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.BaureihenverbundManager;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

class SequenceFileHelper {
   private final Container mContainer;

   SequenceFileHelper(@Nonnull Container pContainer) {
      Precondition.notNull(pContainer, "pContainer");
      this.mContainer = pContainer;
   }

   boolean handleSequenceFile(Container.Entry pEntry, String nameOnly, Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles) throws PSdZArgumentException {
      boolean fileWasImported = false;
      // The throw ends handling of the entry before any path is built.
      if (ImportUtils.filesFseqOrCseqOrGwtbSeqDoNotContainMainSeriesAndMainSeriesExists(nameOnly, mainseriesSet)) {
         throw new PSdZSystemException(PSdZErrorCodes.CORRUPT_PDX_CONTAINER_THERES_MORE_THAN_ONE_MAINSERIES_BUT_THE_FILENAME_OF_FSEQ_AND_CSEQ_EQUATES_ONLY_TO_THE_OLD_NORM__, new Object[]{nameOnly});
      } else {
         // Unless the name passes both ImportUtils tests, it is copied into the mapping folder of
         // every main series in the set under its full name.
         if (!ImportUtils.containsFseqOrCseqOrGwtbSeq(nameOnly) || !ImportUtils.startsWithCseqOrGwtbSeqButNoTWithFseq(nameOnly)) {
            Set<String> relPaths = ImportUtils.buildProjectPath("/mainseries/", mainseriesSet, "/mapping/", this.mContainer);
            fileWasImported = FileVersionChecker.handleFileStandardVersionCheck(pEntry, pTempFolderForLocalTemplateFiles, relPaths, nameOnly);
         } else {
            fileWasImported = this.handleSequenceFileWhenBrvNotNullAndBrvIsAvailable(pEntry, nameOnly, mainseriesSet, pTempFolderForLocalTemplateFiles);
         }

         return fileWasImported;
      }
   }

   private boolean handleSequenceFileWhenBrvNotNullAndBrvIsAvailable(Container.Entry pEntry, String nameOnly, Set<Baureihenverbund> mainseriesSet, File pTempFolderForLocalTemplateFiles) {
      // A name without '_' makes indexOf return -1, so the substring is the whole name.
      Baureihenverbund extractedMainseries = BaureihenverbundManager.tryToExtractBrvFromFile(nameOnly);
      // file name without the leading mainseries prefix (up to the first '_')
      String fileName = nameOnly.substring(nameOnly.indexOf(95) + 1);
      // If no series can be read from the name, or it is not in the set, the method returns true
      // without importing anything, so the entry counts as handled.
      if (extractedMainseries != null && mainseriesSet.contains(extractedMainseries)) {
         Set<Baureihenverbund> mainseriesPath = new HashSet<>();
         mainseriesPath.add(extractedMainseries);
         // Restricting the set to the one extracted series builds a single mapping path, and the
         // version check and unzip use the name with the prefix removed.
         Set<String> relPaths = ImportUtils.buildProjectPath("/mainseries/", mainseriesPath, "/mapping/", this.mContainer);
         return FileVersionChecker.handleFileStandardVersionCheck(pEntry, pTempFolderForLocalTemplateFiles, relPaths, fileName);
      } else {
         return true;
      }
   }
}
