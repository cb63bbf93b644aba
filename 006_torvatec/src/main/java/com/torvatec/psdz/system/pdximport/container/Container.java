/*
 * Opens a PDX zip archive, parses its index.xml into an Index, and uses the container type to
 * choose an entry filter, check the jobs archive version and build one project name per main
 * series. iterate then passes each index entry that has a mime type and passes the filter to a
 * PDXAction, and closes the zip afterwards. Whole-archive totals from readContainerInfo and
 * running totals from firePSdZPDXImportProgressEvent are combined in the progress events. If the
 * constructor fails after the zip is opened with a RuntimeException, the zip is closed before the
 * exception is rethrown.
 */
package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEvent;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.TriVersion;

import de.schlichtherle.util.zip.ZipEntry;
import de.schlichtherle.util.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * A Container is a PDX-File. It consists of multiple files zipped together and
 * includes an index ("index.xml") that references the contained files with
 * their mime types.
 */
@NotThreadSafe
public class Container {
  /**
   * An index entry bound to the open zip. Each zip lookup resolves the file name again, so call
   * exists first: the size and time getters dereference the zip entry, which is null when the name
   * is not in the archive.
   */
  public static class Entry extends Index.Entry {
    private final ZipFile zipFile;

    private Entry(ZipFile zipFile, Index.Entry pEntry) {
      this(zipFile, pEntry.getMimeType(), pEntry.getFileName(), pEntry.getUpdateStatus());
    }

    Entry(ZipFile zipFile, MimeType pMimeType, String pFileName, UpdateStatus pUpdateStatus) {
      super(pMimeType, pFileName, pUpdateStatus);
      this.zipFile = zipFile;
    }

    public boolean exists() {
      return getZipEntry() != null;
    }

    public long getCompressedSize() {
      return getZipEntry().getCompressedSize();
    }

    /**
     * Turns the checked IOException from the zip into a PSdZStateException, so callers and
     * PDXAction handlers need not declare it.
     */
    public InputStream getInputStream() {
      try {
        return zipFile.getInputStream(getZipEntry());
      } catch (IOException e) {
        throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CAUGHT_EXCEPTION, e);
      }
    }

    public long getModificationTime() {
      return getZipEntry().getTime();
    }

    public String getNameWithoutVersion() {
      return TriVersion.cutOffVersion(getName());
    }

    public long getUncompressedSize() {
      return getZipEntry().getSize();
    }

    /**
     * Task extension configs whose file name has no version get 0.0.0; every other entry parses
     * its version from the last path segment.
     */
    public TriVersion getVersion() {
      if (unversionedTaskExtensions()) {
        return new TriVersion(0, 0, 0);
      } else {
        return new TriVersion(getName());
      }
    }

    /**
     * Looks the entry up by its full archive path, while getName uses only the last segment.
     */
    private ZipEntry getZipEntry() {
      return zipFile.getEntry(getFileName());
    }

    /*
     * Task extension configs without a version in their file name are treated as
     * version 0.0.0.
     */
    private boolean unversionedTaskExtensions() {
      return getMimeType() == MimeType.TASKEXTENSIONS_CONFIG && !TriVersion.fileNameContainsVersion(getName());
    }
  } // Entry

  /**
   * Used when the index gives no container type, so every entry that has a mime type is handed to
   * the action.
   */
  private static final ContainerFilter ACCEPT_ALL = new ContainerFilter() {
    @Override
    public boolean accept(Index.Entry pEntry) {
      return true;
    }
  };

  private static final Logger sLogger = LoggerFactory.create();

  /**
   * Total size in bytes of the compressed archive entries.
   */
  private long mCompressedFileSize;

  /**
   * Count of archive entries.
   */
  private int mContainedFiles;

  private final EventManagerInternal mEventManager;

  private ContainerFilter mFilter = null;

  private final Index mIndex;

  /**
   * Main series to project name, filled once by generateProjectNames in the constructor and read
   * by getMCDProject.
   */
  private final Map<Baureihenverbund, String> mMCDProjects = new HashMap<>();

  private final File mPDXFile;

  /**
   * Total size in bytes of all imported compressed archive entries.
   */
  private long mTotalCompressedSize;

  /**
   * Total count of all imported archive entries.
   */
  private int mTotalUncompressedFiles;

  /**
   * Total size in bytes of all imported uncompressed archive entries.
   */
  private long mTotalUncompressedSize;

  /**
   * Total size in bytes of the uncompressed archive entries.
   */
  private long mUncompressedFileSize;

  private ZipFile mZipFile;

  /**
   * An empty requested name counts as no name in generateProjectName, so names come from the
   * index.
   */
  public Container(File pPDXFile, boolean pCutOffAfterIStufe) throws PSdZStateException, PSdZRuntimeException {
    this(pPDXFile, pCutOffAfterIStufe, "");
  }

  /**
   * @param pPDXFile              the zip file in PDX format
   * @param pCutOffAfterIStufe    when true, project names are taken from the
   *                              IStufe of an IStufen container or cut off after
   *                              14 characters
   * @param pRequestedProjectName optional project name
   * @throws PSdZStateException   when the zip file cannot be opened
   * @throws PSdZRuntimeException, when container contains multiple main series
   */
  public Container(File pPDXFile, boolean pCutOffAfterIStufe, String pRequestedProjectName)
      throws PSdZStateException, PSdZRuntimeException {
    mPDXFile = pPDXFile;
    // Kept for firePSdZPDXImportProgressEvent, which publishes every progress event through it.
    mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    try {
      mZipFile = new ZipFile(mPDXFile);
    } catch (IOException ioException) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, ioException);
    }
    try {
    IndexParser indexParser = new IndexParser();
    // index.xml is read through a throwaway Entry with null mime type and update status, only to
    // reuse the stream lookup and its exception wrapping.
    mIndex = indexParser
        .parseIndex(new Entry(mZipFile, /* mime type */null, /* file name */ "index.xml", /* update status */ null).getInputStream());

    // An IStufen container may carry only one main series; more are rejected before any filter or
    // project name is set up.
    if (mIndex.getContainerType() == Index.ContainerType.ISTUFEN_CONTAINER) {
      if (mIndex.getMainSeries().size() > 1) {
        throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THERE_IS_MORE_THAN_ONE_MAINSERIES_IN_AN_ISTUFEN_CONTAINER);
      }
    }
    // All three container types restrict entries to the index's main series and check the jobs
    // version; with no type, everything is accepted and no version check runs.
    if (null != mIndex.getContainerType()) {
      switch (mIndex.getContainerType()) {
        case TEMPLATE_CONTAINER:
        case ISTUFEN_CONTAINER:
        case COMPONENT_CONTAINER:
          mFilter = new ByMainSeriesFilter(mIndex.getMainSeries());
          checkMinimumRequiredJobVersion(mPDXFile.getName());
          break;
        default:
          mFilter = ACCEPT_ALL;
          break;
      }
    } else {
      mFilter = ACCEPT_ALL;
    }
    // Both steps need the parsed index and the open zip, so they come last.
    generateProjectNames(pRequestedProjectName, pCutOffAfterIStufe);
    readContainerInfo();
    } catch (RuntimeException e) {
      try {
        mZipFile.close();
      } catch (IOException closeException) {
        e.addSuppressed(closeException);
      }
      throw e;
    }
  }

  /**
   * @param pFilename just used for error message
   */
  private void checkMinimumRequiredJobVersion(final String pFilename) {
    // Only the first jobs archive whose name contains PSDZ_JOBS, in any case, is checked, after
    // which the method returns. For that entry, the text from its last dot onward, the dot
    // included, goes to Version.valueOf, so the name must contain a dot.
    for (Index.Entry entry : mIndex.getEntries()) {
      if (entry.getMimeType() == MimeType.JAVA_JOBS_ARCHIVE && entry.getFileName().toUpperCase().indexOf("PSDZ_JOBS".toUpperCase()) >= 0) {
        // An UNUSED entry ends the check without comparing versions, and later entries are not
        // examined.
        if (entry.getUpdateStatus() == UpdateStatus.UNUSED) {
          sLogger.info("Due to its update status \u2018UNUSED\u2019 the compatibility check for ASAM-Jobs file \u2018" + entry.getFileName() + "\u2019 is suspended");
          return;
        }
        Version actualJobVersion = Version //
            .valueOf(entry.getFileName().substring(entry.getFileName().lastIndexOf(".")));
        Version requiredJobVersion = com.torvatec.psdz.api.Version.getMinimumRequiredJobVersion();
        if (actualJobVersion.compareTo(requiredJobVersion) < 0) {
          throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
              PSdZErrorCodes.FOUND_CONTAINER__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
              new Object[] {pFilename, actualJobVersion, requiredJobVersion });
        }
        return;
      }
    }
    // Reached only when no matching entry exists; the check is skipped with a log message and
    // nothing is thrown.
    sLogger.info("Due to the missing entry within the \u2018index.xml\u2019 file, the compatibility check for ASAM-Jobs is suspended.");
  }

  /**
   * Also called by iterate in its finally block; a close failure becomes a PSdZStateException.
   */
  public void close() {
    try {
      mZipFile.close();
    } catch (IOException e) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_CLOSE_THE_ZIP_FILE, e);
    }
  }

  private boolean containsFileWithMimeType(MimeType pMimeType) {
    for (Index.Entry entry : mIndex.getEntries()) {
      if (entry.getMimeType() == pMimeType) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return true if the container contains a KIS, KIS_WB or KIS_WB_OLD file
   */
  public boolean containsKIS() {
    // Looks at every index entry, whatever the filter would accept.
    return containsFileWithMimeType(MimeType.KIS) || containsFileWithMimeType(MimeType.KIS_WB) || containsFileWithMimeType(MimeType.KIS_WB_OLD);
  }

  /**
   * Each call counts one more processed entry and adds its sizes to the running totals. The event
   * carries both the archive totals and these running totals, so listeners can work out progress.
   */
  public void firePSdZPDXImportProgressEvent(PSdZPDXImportProgressEventType pType, long pCurrentEntryUncompressedSize,
      long pCurrentEntryCompressedSize) {
    final PSdZPDXImportProgressEvent event;

    mTotalUncompressedFiles++;
    mTotalUncompressedSize += pCurrentEntryUncompressedSize;
    mTotalCompressedSize += pCurrentEntryCompressedSize;
    event = new PSdZPDXImportProgressEvent(this, PSdZEventCodes.PDX_IMPORT_PROGRESS__, pType, mCompressedFileSize,
        mUncompressedFileSize, mTotalCompressedSize, mTotalUncompressedSize, mContainedFiles, mTotalUncompressedFiles,
        getPDXFile());
    this.mEventManager.firePSdZEvent(event);
  }

  /**
   * A requested name is used as is when it starts with the main series text, otherwise with the
   * series and '_' in front. Without one, a cut-off IStufen container takes its IStufe joined with
   * '_'. Otherwise the first five characters of the container name are dropped and the series and
   * '_' are put in front: series "S15" and container "ABCDElongcontainer" give
   * "S15_longcontainer", 17 characters, cut to "S15_longcontai" when pCutOffAfterIStufe is set.
   */
  private String generateProjectName(Baureihenverbund pMainSeries, String pRequestedProjectName,
      boolean pCutOffAfterIStufe) {
    // Null and empty both mean no requested name.
    if (pRequestedProjectName != null && pRequestedProjectName.length() > 0) {
      if (pRequestedProjectName.startsWith(pMainSeries.toString())) {
        return pRequestedProjectName;
      } else {
        return pMainSeries + "_" + pRequestedProjectName;
      }
    } else {
      // An IStufen container without an IStufe cannot be named this way, so it fails here rather
      // than falling back to the container name.
      if (pCutOffAfterIStufe && mIndex.getContainerType() == Index.ContainerType.ISTUFEN_CONTAINER) {
        if (mIndex.getIStufe() != null) {
          return mIndex.getIStufe().toString('_');
        } else {
          throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);
        }
      }
      final String containerName = mIndex.getContainerName();
      // containerName can be shorter than the main series prefix
      final String containerNameWithoutMainSeriesPrefix = (containerName.length() > 5) ? containerName.substring(5)
          : containerName;
      String projectSuffix = pMainSeries + "_" + containerNameWithoutMainSeriesPrefix;
      if (pCutOffAfterIStufe && projectSuffix.length() > 14) {
        return projectSuffix.substring(0, 14);
      } else {
        return projectSuffix;
      }
    }
  }

  /**
   * Main series come from a set, so each series gets exactly one name, and each name is logged.
   */
  private void generateProjectNames(String pRequestedProjectName, boolean pCutOffAfterIStufe) {
    for (Baureihenverbund ms : mIndex.getMainSeries()) {
      String projectName = generateProjectName(ms, pRequestedProjectName, pCutOffAfterIStufe);
      sLogger.info("Add project BRV: " + ms + " Projectname: " + projectName);
      mMCDProjects.put(ms, projectName);
    }
  }

  public IStufe getIStufe() {
    return mIndex.getIStufe();
  }

  public Set<Baureihenverbund> getMainSeries() {
    return mIndex.getMainSeries();
  }

  public String getMCDProject(Baureihenverbund pMainseries) {
    return mMCDProjects.get(pMainseries);
  }

  public File getPDXFile() {
    return mPDXFile;
  }

  /**
   * Returns true if any handler returned true. Entries with a null mime type, or ones the filter
   * rejects, are only logged. The zip is closed in finally, even when a handler throws, so entry
   * streams can be read only during this call.
   */
  public boolean iterate(PDXAction pPDXAction) {
    try {
    	boolean result = false;
      for (Index.Entry indexEntry : mIndex.getEntries()) {
        Entry entry = new Entry(mZipFile, indexEntry);
        if (entry.getMimeType() != null && mFilter.accept(entry)) {
          // The handler runs before the OR, so a true result does not stop later entries from
          // being handled.
          boolean ret = pPDXAction.handleElement(entry);
          result = result || ret;
				} else {
					sLogger.info(
							"ignored entry, mime type: " + entry.getMimeType() + " file name: " + entry.getFileName());
				}
			}
      return result;
		} finally {
			close();
		}
	}

	/**
	 * Counts and sums every entry in the archive, including index.xml and entries the filter
	 * skips. These totals sit beside the running totals in every progress event.
	 */
	private void readContainerInfo() {
		this.mContainedFiles = mZipFile.size();
		Enumeration<? extends ZipEntry> entries = mZipFile.entries();
		for (boolean hasMore = entries.hasMoreElements(); hasMore; hasMore = entries.hasMoreElements()) {
			ZipEntry ze = entries.nextElement();
			long compressedSize = ze.getCompressedSize();
			long size = ze.getSize();
			this.mCompressedFileSize += compressedSize;
			this.mUncompressedFileSize += size;
		}
	}
}
