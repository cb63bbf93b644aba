/*
 * Extracts the entries of a PDX container one at a time into the PSdZ, ODX, KIS and flash root
 * trees, choosing the target and method by each entry's mime type. handleElement filters entries
 * by update status and existence, then handleNewOrChangedFile picks the first matching branch;
 * most branches hand the unzip and version check to PDXImport and repeat the target path once per
 * main series known to the Container. Binary SWE archives and KIS knowledge bases are unpacked
 * here directly and leave empty placeholder files behind. Security handling keeps state across
 * calls: the first MTKEYS entry decides whether later keys, PEM and CA entries are extracted, so
 * PEM or CA entries seen before any MTKEYS entry are skipped.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;

import de.schlichtherle.util.zip.ZipEntry;
import de.schlichtherle.util.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

@Deprecated
public class ExtractElementPDXActionDeprecated implements PDXAction {
  /**
   * Directory under the PSdZ root that receives keys, PEM and CA certificate entries.
   */
  private static final String SECURITY = "/security";
  /**
   * Prefix resolved against the parent of the KIS root when checking knowledge base versions,
   * giving kiswb/<series>/.
   */
  private static final String KISWB2 = "kiswb/";
  /**
   * Written over archives to truncate them to zero-length markers.
   */
  private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
  /**
   * Binary SWE mime types and their directories under the PSdZ root; matching entries are handled
   * by unpackBinSWE, not by PDXImport.
   */
  private static final Map<MimeType, String> mBinSweMimeTypesToPath =
      new HashMap<MimeType, String>() {
        private static final long serialVersionUID = 1L;

        {
          put(MimeType.BINBTLD, "swe/btld");
          put(MimeType.BINBLUP, "swe/blup");
          put(MimeType.BINSWFL, "swe/swfl");
          put(MimeType.BINSWFK, "swe/swfk");
          put(MimeType.BINSWFF, "swe/swff");
          put(MimeType.BINSWPF, "swe/swpf");
          put(MimeType.BINTLRT, "swe/tlrt");
          put(MimeType.BINTPRG, "swe/tprg");
          put(MimeType.BINFLSL, "swe/flsl");
          put(MimeType.BINFLUP, "swe/flup");
          put(MimeType.BINIBAD, "swe/ibad");
        }
      };
  /**
   * Every mapping mime type shares the same directory under the PSdZ root and goes through the
   * single-path standard version check.
   */
  private static final Map<MimeType, String> mMappingMimeTypesToPath =
      new HashMap<MimeType, String>() {
        private static final long serialVersionUID = 1L;

        {
          put(MimeType.MTBRREF, "mapping/");
          put(MimeType.MTBREF_OLD, "mapping/");
          put(MimeType.MTSWID, "mapping/");
          put(MimeType.MTBLMAP, "mapping/");
        }
      };
  /**
   * ODX mime types and the directory appended to each main series' MCD project path under the ODX
   * root.
   */
  private static final Map<MimeType, String> mOdxMimeTypesToPath =
      new HashMap<MimeType, String>() {
        private static final long serialVersionUID = 1L;

        {
          put(MimeType.MTODXC, "/odx/src/odx-c");
          put(MimeType.MTODXD, "/odx/src/odx-d");
          put(MimeType.ODX_MULTIPLE_ECU_JOBS, "/odx/src/odx-m");
        }
      };
  /**
   * SWE mime types and their directories under the flash root; these are unzipped to one path with
   * no version check.
   */
  private static final Map<MimeType, String> mSweMimeTypesToPath =
      new HashMap<MimeType, String>() {
        private static final long serialVersionUID = 1L;

        {
          put(MimeType.FA2FP_MAPPING, "swe/fafp");
          put(MimeType.MTCAF, "swe/cafd");
          put(MimeType.GATEWAYTABLE_BINARY, "swe/gwtb");
        }
      };
  private static final Logger sLogger = LoggerFactory.create();
  private final Container mContainer;
  /**
   * Set by the first MTKEYS entry and read by the PEM and CA branches; false until that entry is
   * seen.
   */
  private boolean mExtractSecurityFiles;
  private final PDXImport mPDXImport;
  /**
   * Keeps the keys version check to one run per action instance, so later MTKEYS entries reuse the
   * first decision.
   */
  private boolean mSecurityFilesVersionCheckDone = false;

  public ExtractElementPDXActionDeprecated(PDXImport pPDXImport, Container pContainer) {
    mPDXImport = pPDXImport;
    mContainer = pContainer;
  }

  /**
   * Builds one path per main series as prefix + series + suffix, e.g. "/mainseries/" + S +
   * "/mapping/" gives "/mainseries/S/mapping/"; duplicates collapse in the set.
   */
  private static Set<String> buildSubRoots(
      String pPrefix, Set<Baureihenverbund> pMainParts, String pSuffix) {
    Set<String> result = new HashSet<>();
    for (Baureihenverbund mainPart : pMainParts) {
      result.add(pPrefix + mainPart + pSuffix);
    }
    return result;
  }

  protected static Map<MimeType, String> getBinSweMimeTypestoPath() {
    return mBinSweMimeTypesToPath;
  }

  protected static Map<MimeType, String> getSweMimeTypestoPath() {
    return mSweMimeTypesToPath;
  }

  /**
   * Only logs MSR entries; the caller keeps dispatching the entry afterwards.
   */
  private static void handleMSRFile(MimeType mimeType) {
    if (MimeType.isMSR(mimeType)) {
      sLogger.info("MSR file: " + mimeType.toString() + " of type: " + mimeType.getName() + " was ignored");
    }
  }

  /**
   * Extracts the entry under its own name, opens that file as a nested archive and extracts its
   * contents beside it, then truncates the nested archive to zero bytes so only an empty marker
   * remains. Any IOException is rethrown as a runtime exception carrying the entry name.
   */
  private static void unpackBinSWE(Container.Entry pEntry, File pTargetDir) {
    String name = pEntry.getName();
    try {
      ZipFileHelper.unzip(pEntry, pTargetDir, name);
      File bswSource = new File(pTargetDir, name);
      ZipFile zf = new ZipFile(bswSource);
      try {
      // Any entry count other than two, fewer as well as more, aborts before anything inside is
      // extracted.
      if (zf.size() != 2) {
        throw new PSdZRuntimeException(
            ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.BINARY_SWE_CONTAINS_MORE_THAN_TWO_FILES);
      }

      for (Enumeration e = zf.entries(); e.hasMoreElements();) {
        ZipEntry ze = (ZipEntry) e.nextElement();
        ZipFileHelper.unzip(ze, zf, pTargetDir, ze.getName(), ze.getTime());
      }
      } finally {
        // Closed before the same file is reopened for truncation below.
        zf.close();
      }

      // truncate the extracted container to an empty placeholder
      OutputStream fos = new FileOutputStream(bswSource, false);
      fos.write(EMPTY_BYTE_ARRAY);
      fos.close();
    } catch (IOException e) {
      throw new PSdZRuntimeException(
          ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.COULD_NOT_EXTRACT_OR_DELETE_BINARY_SWE__,
          e,
          new Object[] {name});
    }
  }

  /**
   * Like buildSubRoots, but inserts the container's MCD project for each series, e.g.
   * "mainseries/" + S + '/' + P + "/odx/src/odx-f" gives "mainseries/S/P/odx/src/odx-f".
   */
  private Set<String> buildProjectPath(
      String pPrefix, Set<Baureihenverbund> pMainSeries, String pSuffix) {
    Set<String> result = new HashSet<>();
    for (Baureihenverbund ms : pMainSeries) {
      result.add(pPrefix + ms + '/' + this.mContainer.getMCDProject(ms) + pSuffix);
    }
    return result;
  }

  /**
   * Handles ODX files whose first four characters name a main series: an unknown series is logged
   * and skipped, a series not in the container is skipped, otherwise the file goes only to that
   * series' project path.
   */
  private void handleBrvSpecificOdxFile(
      Container.Entry pEntry,
      long pModified,
      File pOdxRoot,
      Set<Baureihenverbund> pMainseriesSet,
      String pNameOnly,
      String pTargetDirectory,
      String pFileNameExtension,
      MimeType pMimeType) {
    Baureihenverbund brv;
    try {
      brv = Baureihenverbund.valueOf(pNameOnly.substring(0, 4));
    } catch (IllegalArgumentException e) {
      sLogger.warn("PDX-Import skipped file: " + pNameOnly + " because of invalid main series");
      return;
    }

    if (pMainseriesSet.contains(brv)) {
      Set<Baureihenverbund> actualBrvSet = new HashSet<>();
      actualBrvSet.add(brv);
      this.mPDXImport.setODXDataPresent();
      // The stored name drops the rest of the original name, e.g. series S with extension ".odx-v"
      // is stored as "S.odx-v".
      String filename = brv + pFileNameExtension;
      Set<String> relPaths = buildProjectPath("mainseries/", actualBrvSet, pTargetDirectory);

      // For vehicle info specs the existing target directory is removed first, so files from an
      // earlier import do not remain beside the new one.
      if (MimeType.ODX_VEHICLE_INFO_SPEC == pMimeType) {
        for (Iterator<String> itSet = relPaths.iterator(); itSet.hasNext();) {
          String path = itSet.next();
          File toBeDeleted = new File(pOdxRoot + "/" + path);
          if (toBeDeleted.exists()) Files.delete(toBeDeleted);
        }
      }

      this.mPDXImport.doMultiplePathUnzip(pEntry, pOdxRoot, relPaths, filename);
    } else {
      sLogger.trace("PDX-Import skipped file: " + pNameOnly);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean handleElement(Container.Entry pEntry) {
    String filename = pEntry.getFileName();

    UpdateStatus updateStatus = pEntry.getUpdateStatus();
    MimeType mimeType = pEntry.getMimeType();
    sLogger.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);

    // Entries with any other update status are ignored and still reported as handled.
    if ((UpdateStatus.UNDEFINED.equals(updateStatus))
        || (UpdateStatus.CHANGED.equals(updateStatus))
        || (UpdateStatus.NEW.equals(updateStatus))) {
      // Absent entries are skipped without a progress event.
      if (!pEntry.exists()) {
        return true;
      }

      handleNewOrChangedFile(pEntry);
      // Fired only after handling returns; an exception from the handler propagates and no event
      // is sent.
      this.mContainer.firePSdZPDXImportProgressEvent(
          PSdZPDXImportProgressEventType.ZIP_ENTRY_PROCESSED,
          pEntry.getUncompressedSize(),
          pEntry.getCompressedSize());
    }

    // Always true, whatever branch ran.
    return true;
  }

  /**
   * Marks each path's existing file for deletion under the full versioned name, then runs the
   * version check with the version cut off the name.
   */
  private void handleFileStandardVersionCheck(
      Container.Entry pEntry,
      File pProductiveRoot,
      Set<String> pRelPaths,
      String pCompleteFilename) {
    for (String relPath : pRelPaths)
      this.mPDXImport.markForDeletion(pProductiveRoot, relPath, pCompleteFilename);
    String fn = TriVersion.cutOffVersion(pCompleteFilename);
    this.mPDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPaths, fn);
  }

  /**
   * Single-path variant: the entry name is used both for marking and checking, and the check
   * result is returned.
   */
  private boolean handleFileStandardVersionCheck(
      Container.Entry pEntry, File pProductiveRoot, String pRelPath) {
    String nameOnly = pEntry.getName();

    this.mPDXImport.markForDeletion(pProductiveRoot, pRelPath, nameOnly);
    return this.mPDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPath);
  }

  /**
   * A chain of mime type tests in which the first match runs and returns, so the order matters:
   * the KIS jar test must precede the KIS zip test. Types matching no branch are ignored.
   */
  private void handleNewOrChangedFile(Container.Entry pEntry) {
    String completeFilename = pEntry.getFileName();
    long modifiedAt = pEntry.getModificationTime();
    MimeType mimeType = pEntry.getMimeType();

    File psdzRoot = this.mPDXImport.getPSDZRoot();
    File odxRoot = this.mPDXImport.getODXRoot();
    File kisRoot = this.mPDXImport.getKISRoot();
    File flashRoot = this.mPDXImport.getFlashRoot();
    Set<Baureihenverbund> mainseriesSet = this.mContainer.getMainSeries();

    String nameOnly = pEntry.getName();

    handleMSRFile(mimeType);

    if (mMappingMimeTypesToPath.containsKey(mimeType)) {
      String destination = mMappingMimeTypesToPath.get(mimeType);
      handleFileStandardVersionCheck(pEntry, psdzRoot, destination);
      return;
    }

    // A KIS entry counts as a jar if ".jar" appears anywhere in its full name; the version is
    // parsed from that name.
    if ((mimeType == MimeType.KIS) && (completeFilename.indexOf(".jar") > -1)) {
      this.mPDXImport.doJarVersionCheck(
          pEntry, psdzRoot, "/extLibs", "kis.jar", new TriVersion(completeFilename));
      return;
    }

    if (mimeType == MimeType.MTSYSJOBS) {
      this.mPDXImport.doJarVersionCheck(
          pEntry, psdzRoot, "/extLibs", "codesys.jar", new TriVersion(completeFilename));
      return;
    }

    // For each main series the knowledge base is checked against kiswb/<series>/ beside the KIS
    // root. If the check passes, the archive is verified against the security directory and, once
    // verified, truncated to an empty marker. A false result without an exception leaves the
    // archive untouched.
    if ((mimeType == MimeType.KIS_WB)
        || (mimeType == MimeType.KIS_WB_OLD)
        || ((mimeType == MimeType.KIS) && (completeFilename.indexOf(".zip") > -1))) {

      for (Baureihenverbund mainseries : mainseriesSet) {
        String path = "/" + mainseries + '/';
        String kisWB = new File(kisRoot, path).toString();
        // The version is stripped first, then any directory part, leaving only the bare file name
        // to compare.
        String nonVersionedFileName = TriVersion.getNonVersionPrefix(nameOnly);
        nonVersionedFileName = new File(nonVersionedFileName).getName();

        if (this.mPDXImport.doVersionCheck(
            new File(kisRoot.getParentFile(), KISWB2 + path),
            nonVersionedFileName,
            new TriVersion(completeFilename))) {
          try {
            new File(kisRoot, path).mkdirs();

            KISSecurity kisSec = Registry.getInstance().get(KISSecurity.class);
            boolean isVerified = false;
            if (this.mPDXImport.doKISVersionCheck(pEntry, kisRoot.getParentFile(), KISWB2 + path)) {
              File tempSec = new File(psdzRoot, "/security");
              sLogger.log(LogLevel.SEC_TIMING, "init started");
              kisSec.init(tempSec, tempSec);
              sLogger.log(LogLevel.SEC_TIMING, "init finished");
              File kisZipFile = new File(kisWB, nameOnly);
              sLogger.log(LogLevel.SEC_TIMING, "verifyKIS started");
              isVerified = kisSec.verifyKIS(kisZipFile, new File(kisWB));
              sLogger.log(LogLevel.SEC_TIMING, "verifyKIS finished");
              if (isVerified && kisZipFile.exists()) {
                // keep the verified archive only as an empty version marker
                com.google.common.io.Files.write(EMPTY_BYTE_ARRAY, kisZipFile);
              }
            }
          } catch (Exception e) {

            try {
              unpackWB(new File(kisWB, nameOnly), new File(kisWB));
            } finally {
              EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);

              em.firePSdZEvent(
                  new PSdZWarnEvent(
                      this,
                      e,
                      PSdZEventCodes.KISWB_SIGNATURE_IS_INVALID,
                      new Object[0]));
            }
          }
        }
      }
      return;
    }

    if (mimeType == MimeType.MTKEYS) {
      if (!this.mSecurityFilesVersionCheckDone) {
        // Compares the versionless name against the security directory; the result is stored for
        // every later security entry.
        if (this.mPDXImport.doVersionCheck(
            new File(psdzRoot, SECURITY),
            TriVersion.cutOffVersion(nameOnly),
            new TriVersion(completeFilename))) {
          this.mExtractSecurityFiles = true;
          this.mSecurityFilesVersionCheckDone = true;
        } else {
          this.mExtractSecurityFiles = false;
          this.mSecurityFilesVersionCheckDone = true;
        }
      }
      if (this.mExtractSecurityFiles) {
        handleFileStandardVersionCheck(pEntry, psdzRoot, SECURITY);
      }
      return;
    }

    if (mimeType == MimeType.MTPEM) {
      if (this.mExtractSecurityFiles) {
        this.mPDXImport.doSinglePathUnzip(pEntry, psdzRoot, SECURITY, nameOnly);
      }

      return;
    }

    if (mimeType == MimeType.SECURITY_CERTIFICATE_X_X509_CA) {
      if (this.mExtractSecurityFiles) {
        this.mPDXImport.doSinglePathUnzip(pEntry, psdzRoot, SECURITY, nameOnly);
      }

      return;
    }

    // Sent to every series' mapping directory under the PSdZ root, with no project segment and no
    // version check.
    if (mimeType == MimeType.MTISTREF) {
      Set<String> paths = buildSubRoots("/mainseries/", mainseriesSet, "/mapping/");
      this.mPDXImport.doMultiplePathUnzip(pEntry, psdzRoot, paths, nameOnly);
      return;
    }

    if (mSweMimeTypesToPath.containsKey(mimeType)) {
      String targetDirectory = mSweMimeTypesToPath.get(mimeType);
      this.mPDXImport.doSinglePathUnzip(pEntry, flashRoot, '/' + targetDirectory, nameOnly);
      return;
    }

    // Binary SWE goes under the PSdZ root, not the flash root used for the SWE types above.
    if (mBinSweMimeTypesToPath.containsKey(mimeType)) {
      String targetDirectory = mBinSweMimeTypesToPath.get(mimeType);
      unpackBinSWE(pEntry, new File(psdzRoot, targetDirectory));
      return;
    }

    if (mOdxMimeTypesToPath.containsKey(mimeType)) {
      String targetDirectory = mOdxMimeTypesToPath.get(mimeType);
      handleStandardOdxFile(pEntry, odxRoot, mainseriesSet, targetDirectory);
      return;
    }

    if (MimeType.ODX_FLASH == mimeType) {

      // Names containing GENERIC.odx-f, in any case, are stored per series as series +
      // "_GENERIC.odx-f"; other flash files go to every series' project.
      if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1) {
        handleBrvSpecificOdxFile(
            pEntry,
            modifiedAt,
            odxRoot,
            mainseriesSet,
            nameOnly,
            "/odx/src/odx-f",
            "_GENERIC.odx-f",
            mimeType);
      } else {
        handleStandardOdxFile(pEntry, odxRoot, mainseriesSet, "/odx/src/odx-f");
      }

      return;
    }

    if (MimeType.ODX_VEHICLE_INFO_SPEC == mimeType) {
      handleBrvSpecificOdxFile(
          pEntry, modifiedAt, odxRoot, mainseriesSet, nameOnly, "/odx/src/odx-v", ".odx-v", mimeType);
      return;
    }

    // Java jobs go through the versioned check in each project's odx-d directory, and unlike the
    // other ODX branches they do not mark ODX data as present.
    if (mimeType == MimeType.JAVA_JOBS_ARCHIVE) {
      Set<String> relPaths = buildProjectPath("mainseries/", mainseriesSet, "/odx/src/odx-d");
      handleFileStandardVersionCheck(pEntry, odxRoot, relPaths, nameOnly);

      return;
    }

    if (mimeType == MimeType.BOOTLOADER_UPDATER_MAP) {
      Set<String> relPaths =
          buildProjectPath("mainseries/", mainseriesSet, "/mapping/blumaps/");
      this.mPDXImport.doMultiplePathUnzip(pEntry, psdzRoot, relPaths, nameOnly);
      return;
    }

    if (mimeType == MimeType.SEQUENCE) {

      // Exact names fseq.xml, cseq.xml or gwtbseq.xml are accepted only when the container has at
      // most one main series; otherwise the import fails below.
      if (!(nameOnly.equals("fseq.xml") || nameOnly.equals("cseq.xml") || nameOnly.equals("gwtbseq.xml"))
          || mainseriesSet.size() <= 1) {

        // Names without any sequence token, or starting with one, go to every series. A name like
        // S_fseq.xml, with the token after a prefix, takes S as its series.
        if (!(nameOnly.contains("fseq")
            || nameOnly.contains("cseq")
            || nameOnly.contains("gwtbseq"))
            || nameOnly.startsWith("fseq")
            || nameOnly.startsWith("cseq")
            || nameOnly.startsWith("gwtbseq")) {

          Set<String> relPaths = buildProjectPath("/mainseries/", mainseriesSet, "/mapping/");

          handleFileStandardVersionCheck(pEntry, psdzRoot, relPaths, nameOnly);

        } else {
          Baureihenverbund extractedMainseries = null;
          try {
            extractedMainseries =
                Baureihenverbund.valueOf(nameOnly.substring(0, nameOnly.indexOf('_')));
          } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            sLogger.warn("main series in file " + nameOnly + " is invalid");
          }

          // Strips the series prefix, e.g. S_fseq.xml is stored as fseq.xml; the file is extracted
          // only if the prefix is a valid series in the container.
          String fileName = nameOnly.substring(nameOnly.indexOf('_') + 1);
          if (extractedMainseries != null && mainseriesSet.contains(extractedMainseries)) {
            Set<Baureihenverbund> mainseriesPath = new HashSet<>();
            mainseriesPath.add(extractedMainseries);
            Set<String> relPaths = buildProjectPath("/mainseries/", mainseriesPath, "/mapping/");
            handleFileStandardVersionCheck(pEntry, psdzRoot, relPaths, fileName);
          }
        }
      } else {
        throw new PSdZRuntimeException(
            ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.CORRUPT_PDX_CONTAINER_THERES_MORE_THAN_ONE_MAINSERIES_BUT_THE_FILENAME_OF_FSEQ_AND_CSEQ_EQUATES_ONLY_TO_THE_OLD_NORM__,
            new Object[] {nameOnly});
      }

      return;
    }

    // These maps use "mapping" without a leading slash, unlike the mapping-table branch at the
    // top.
    if ((mimeType == MimeType.MTCAFDMAP)
        || (mimeType == MimeType.MTTYPNRMAP)
        || (mimeType == MimeType.MTZBMAP)
        || (mimeType == MimeType.MTHWELMAP)
        || (mimeType == MimeType.MTBTLDMAP)
        || (mimeType == MimeType.TASKEXTENSIONS_CONFIG)
        || (mimeType == MimeType.MAP2LOGICALLINKBASENAME)
        || (mimeType == MimeType.CVN_POS)) {
      handleFileStandardVersionCheck(pEntry, psdzRoot, "mapping");
    }
  }

  /**
   * Marks ODX data as present and unzips the entry unchanged into the target directory of every
   * main series' project.
   */
  private void handleStandardOdxFile(
      Container.Entry pEntry,
      File pOdxRoot,
      Set<Baureihenverbund> pMainseriesSet,
      String pTargetDirectory) {
    String nameOnly = pEntry.getName();
    this.mPDXImport.setODXDataPresent();
    Set<String> relPaths = buildProjectPath("mainseries/", pMainseriesSet, pTargetDirectory);
    this.mPDXImport.doMultiplePathUnzip(pEntry, pOdxRoot, relPaths, nameOnly);
  }

  /**
   * Replaces the target folder's content with the archive's files. The old folder is renamed to a
   * wbtemp sibling; files are extracted into a recreated target; then an empty file with the
   * archive's name is made under wbtemp and copied into the target as a version marker. Paths are
   * joined with backslashes.
   */
  private void unpackWB(File pSource, File pTargetFolder) {
    File wbTempFolder = new File(pTargetFolder.getParentFile().getAbsolutePath() + "\\wbtemp");
    File wbTempUnziped =
        new File(pTargetFolder.getParentFile().getAbsolutePath() + "\\wbtemp\\unziptemp");
    if (wbTempFolder.exists()) {
      Files.delete(wbTempFolder);
    }
    // A failed rename of an existing folder stops the unpack before anything is deleted or
    // extracted.
    if (pTargetFolder.exists() && (!pTargetFolder.renameTo(wbTempFolder))) {
      throw new PSdZStateException(
          ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes
              .COULD_NOT_EXTRACT_KIS_WISSENSBASIS__COULD_NOT_GET_EXCLUSIVE_ACCESS_TO_WB_FILES_IN__,
          new Object[] {pSource.getName(), pTargetFolder.getAbsolutePath()});
    }

    pTargetFolder.mkdirs();
    wbTempUnziped.mkdirs();

    File zipFile = null;
    ZipFile zf = null;
    try {
      // When the archive lived inside the target folder, it moved with the rename and is read from
      // wbtemp instead.
      if (pSource.getParentFile().equals(pTargetFolder)) {
        zipFile = new File(wbTempFolder, pSource.getName());
      } else {
        zipFile = pSource;
      }

      zf = new ZipFile(zipFile);
      Enumeration e = zf.entries();
      while (e.hasMoreElements()) {
        ZipEntry ze = (ZipEntry) e.nextElement();

        if (!ze.isDirectory()) {
          ZipFileHelper.unzip(ze, zf, pTargetFolder, ze.getName(), ze.getTime());
        }
      }

      File emptyWBVersionZip = new File(wbTempUnziped.getAbsolutePath() + "\\" + zipFile.getName());
      emptyWBVersionZip.createNewFile();

      com.google.common.io.Files.copy(
          emptyWBVersionZip, new File(pTargetFolder, emptyWBVersionZip.getName()));
    } catch (IOException e) {
      // On failure the partly filled target is removed and the renamed backup, if still present,
      // is moved back.
      Files.delete(pTargetFolder);
      if (wbTempFolder.exists()) wbTempFolder.renameTo(pTargetFolder);
      throw new PSdZStateException(
          ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__,
          e,
          new Object[] {pSource.getName()});
    } finally {
      if (zf != null) {
        try {
          zf.close();
        } catch (IOException e) {
          EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);

          em.firePSdZEvent(
              new PSdZWarnEvent(
                  this,
                  e,
                  PSdZEventCodes.COULD_NOT_CLOSE_ZIP_FILE__,
                  new Object[] {zipFile.getName()}));
        }
      }
      // The backup folder is removed whether extraction succeeded or failed.
      Files.delete(wbTempFolder);
    }
  }
}
