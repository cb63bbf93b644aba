/*
 * Wraps one PDX container file, a zip archive described by its index.xml, and drives its import.
 * The constructor opens the zip and parses index.xml into an Index. It then picks an entry filter
 * from the container type, checks the jobs archive version, derives one project name per main
 * series and totals the archive sizes; a runtime failure in any of these steps closes the zip.
 * iterate passes each accepted entry, bound to the same ZipFile, to a PDXAction and then closes
 * the zip. Progress events report the archive totals next to running counters.
 */
package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEvent;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.pdximporter.ExtractElementPDXAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public class Container {

	/**
	 * Index entry bound to its container's open ZipFile. Each size, time and stream query looks up
	 * the zip entry again by file name, so the zip must still be open. For a name the zip lacks
	 * (see exists()), getZipEntry returns null and the size and time getters throw
	 * NullPointerException.
	 */
	public static class Entry extends Index.Entry {

		private final ZipFile zipFile;

		private Entry(final ZipFile pZipFile, final Index.Entry pEntry) {
			this(pZipFile, pEntry.getMimeType(), pEntry.getFileName(), pEntry.getUpdateStatus(), pEntry.getmCategory());
		}

		Entry(final ZipFile pZipFile, final MimeType pMimeType, final String pFileName, final UpdateStatus pUpdateStatus, final Category pCategory) {
			super(pMimeType, pFileName, pUpdateStatus, pCategory);
			zipFile = pZipFile;
		}

		public boolean exists() {
			return getZipEntry() != null;
		}

		public long getCompressedSize() {
			return getZipEntry().getCompressedSize();
		}

		/**
		 * A missing entry makes ZipFile.getInputStream throw NullPointerException. That, like an
		 * IOException, closes the whole shared ZipFile before being rethrown as
		 * PSdZStateException, which leaves the container and every sibling entry unreadable.
		 */
		public InputStream getInputStream() {
			try {
				return zipFile.getInputStream(getZipEntry());
			} catch (final IOException ioException) {
				close();
				throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE,
						ioException);
			} catch (final NullPointerException ioException) {
				close();
				throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE,
						ioException);
			}
		}

		/**
		 * Closes the ZipFile shared with the container and all sibling entries, not just this
		 * entry.
		 */
		public void close() {
			try {
				zipFile.close();
			} catch (final IOException e) {
				throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_CLOSE_THE_ZIP_FILE, e);
			}
		}

		public long getModificationTime() {
			return getZipEntry().getTime();
		}

		/**
		 * KIS entries always map to kis.jar; any other name goes through TriVersion.cutOffVersion.
		 */
		public String getNameWithoutVersion() {
			if (getMimeType() == MimeType.KIS) {
				return "kis.jar";
			}
			return TriVersion.cutOffVersion(getName());
		}

		public long getUncompressedSize() {
			return getZipEntry().getSize();
		}

		/**
		 * Entries of the three mime types tested in unversionedTaskExtensions get 0.0.0 when their
		 * name has no version, instead of having the name parsed.
		 */
		public TriVersion getVersion() {
			if (unversionedTaskExtensions()) {
				return new TriVersion(0, 0, 0);
			}
			return new TriVersion(getName());
		}

		private ZipEntry getZipEntry() {
			return zipFile.getEntry(getFileName());
		}

		public ZipFile getZipFile() {
			return zipFile;
		}

		private boolean unversionedTaskExtensions() {
			return (getMimeType() == MimeType.TASKEXTENSIONS_CONFIG
					|| getMimeType() == MimeType.SECURITY_CERTIFICATE_X_X509_CA || getMimeType() == MimeType.MTPEM)
					&& !TriVersion.fileNameContainsVersion(getName());
		}

	}

	/**
	 * Filter used when the index gives no container type.
	 */
	private static final ContainerFilter ACCEPT_ALL = new ContainerFilter() {

		@Override
		public boolean accept(final Index.Entry pEntry) {
			return true;
		}
	};

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Sums over the whole archive, set once by readContainerInfo and sent unchanged in every
	 * progress event.
	 */
	private long mCompressedFileSize;

	/**
	 * Counts all zip entries before filtering, so it can exceed the number of entries actually
	 * handled.
	 */
	private int mContainedFiles;
	private final EventManagerInternal mEventManager;

	/**
	 * Chosen in the constructor from the container type and applied to each index entry by
	 * iterate.
	 */
	private ContainerFilter mFilter = null;

	private final Index mIndex;

	/**
	 * One project name per main series. For a series not in the index, getMCDProject returns null.
	 */
	private final Map<Baureihenverbund, String> mMCDProjects = new HashMap<>();
	private final File mPDXFile;
	/**
	 * Running totals, grown by each firePSdZPDXImportProgressEvent call.
	 */
	private long mTotalCompressedSize;

	private int mTotalUncompressedFiles;

	private long mTotalUncompressedSize;
	private long mUncompressedFileSize;
	private ZipFile mZipFile;

	/**
	 * Passes a requested name of length zero, which generateProjectName treats like null, so names
	 * are derived from the index.
	 */
	public Container(final File pPDXFile, final boolean pCutOffAfterIStufe) throws PSdZStateException, PSdZRuntimeException {
		this(pPDXFile, pCutOffAfterIStufe, "");
	}

	public Container(final File pPDXFile, final boolean pCutOffAfterIStufe, final String pRequestedProjectName)
			throws PSdZStateException, PSdZRuntimeException {
		mPDXFile = pPDXFile;
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);

		try {
			mZipFile = new ZipFile(mPDXFile);
		} catch (final IOException ioException) {
			if (mZipFile != null) {
				close();
			}
			throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, ioException);
		}

		try {
		// read index.xml
		final IndexParser indexParser = new IndexParser();

		// index.xml is read through a temporary Entry. If the file is missing, getInputStream
		// closes the zip and throws PSdZStateException.
		mIndex = indexParser.parseIndex(
				new Entry(mZipFile, null, "index.xml", null, Category.UNKNOWN).getInputStream());

		// an I-Stufen container must not contain more than one main series
		if (mIndex.getContainerType() == Index.ContainerType.ISTUFEN_CONTAINER) {
			// An I-Stufen container with two or more main series is rejected after the zip is
			// closed.
			if (mIndex.getMainSeries().size() > 1) {
				close();
				throw new PSdZSystemException(
						PSdZErrorCodes.THERE_IS_MORE_THAN_ONE_MAINSERIES_IN_AN_ISTUFEN_CONTAINER);
			}

		}

		// check if correct filter must be set
		if (mIndex.getContainerType() != null) {
			// Template, I-Stufen and component containers keep only entries matching their main
			// series and must pass the job version check. A null type accepts everything.
			switch (mIndex.getContainerType()) {

			case TEMPLATE_CONTAINER:
			case ISTUFEN_CONTAINER:
				final Set<Baureihenverbund> mainSeries = mIndex.getMainSeries();
				mFilter = new ByMainSeriesFilter(mainSeries);
				checkMinimumRequiredJobVersion(mPDXFile.getName());
				break;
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

		generateProjectNames(pRequestedProjectName, pCutOffAfterIStufe);

		readContainerInfo();
		} catch (final RuntimeException e) {
			try {
				mZipFile.close();
			} catch (final IOException closeException) {
				e.addSuppressed(closeException);
			}
			throw e;
		}
	}

	public Version getTemplateVersion() {
		return mIndex.getTemplateVersionOfPdxContainer();
	}

	/**
	 * Only the first JAVA_JOBS_ARCHIVE entry whose file name contains PSDZ_JOBS, in any case, is
	 * checked. An UNUSED status skips the check, and a version below the minimum closes the zip
	 * and throws.
	 */
	private void checkMinimumRequiredJobVersion(final String pFilename) {
		for (final Index.Entry entry : mIndex.getEntries()) {
			if ((entry.getMimeType() == MimeType.JAVA_JOBS_ARCHIVE) && (entry.getFileName().toUpperCase()
					.indexOf("PSDZ_JOBS".toUpperCase()) >= 0)) {
				if (entry.getUpdateStatus() == UpdateStatus.UNUSED) {
					S_LOGGER.info("Due to its update status [UNUSED] the compatibility check for ASAM-Jobs file ["
							+ entry.getFileName() + "] is suspended");
					return;
				}
				// The version is parsed from the file name's last dot onward, dot included. A name
				// with no dot makes substring throw, and the constructor's handler then closes the
				// zip.
				final Version actualJobVersion = Version
						.valueOf(entry.getFileName().substring(entry.getFileName().lastIndexOf(".")));
				final Version requiredJobVersion = com.torvatec.psdz.api.Version.getMinimumRequiredJobVersion();
				if (actualJobVersion.compareTo(requiredJobVersion) < 0) {
					close();
					// the job version of the container is older than the minimum required version
					throw new PSdZSystemException(PSdZErrorCodes.FOUND_CONTAINER__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
							new Object[] { pFilename, actualJobVersion, requiredJobVersion });
				}
				// container contains compatible version of asam-job
				// plugins
				return;
			}
		}
		// container contains NO asam-job plugins
		S_LOGGER.info("Due to the missing entry within the [index.xml] file, the compatibility check for ASAM-Jobs is suspended.");
	}

	/**
	 * Closes the shared ZipFile, which also ends reading through every Entry made from it. An
	 * IOException becomes PSdZStateException.
	 */
	public void close() {
		try {
			mZipFile.close();
		} catch (final IOException e) {
			throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_CLOSE_THE_ZIP_FILE, e);
		}
	}

	/**
	 * Adds one file and its sizes to the running totals before firing. Each call should therefore
	 * describe a distinct handled entry, or the running totals overshoot the archive totals.
	 */
	public void firePSdZPDXImportProgressEvent(final PSdZPDXImportProgressEventType pType,
			final long pCurrentEntryUncompressedSize, final long pCurrentCompressedSize) {
		mTotalUncompressedFiles++;

		mTotalUncompressedSize += pCurrentEntryUncompressedSize;
		mTotalCompressedSize += pCurrentCompressedSize;

		final PSdZPDXImportProgressEventType containerSpecificEventType = pType
				.createContainerSpecificEventType(mPDXFile.getName());

		final PSdZPDXImportProgressEvent event = new PSdZPDXImportProgressEvent(this,
				PSdZEventCodes.PDX_IMPORT_PROGRESS__, containerSpecificEventType, mCompressedFileSize,
				mUncompressedFileSize, mTotalCompressedSize, mTotalUncompressedSize, mContainedFiles,
				mTotalUncompressedFiles, getPDXFile(), mEventManager.getCurrentEventID());

		mEventManager.firePSdZEvent(event);
	}

	/**
	 * A non-empty requested name wins. It is kept as is if it starts with the main series text,
	 * otherwise it gets that text as a prefix. With main series XYZ, ABC gives XYZ_ABC, while
	 * XYZ_ABC stays XYZ_ABC.
	 */
	private String generateProjectName(final Baureihenverbund pMainSeries, final String pRequestedProjectName,
			final boolean pCutOffAfterIStufe) {
		String projectSuffix;

		// check if a project name is given
		if (pRequestedProjectName != null && pRequestedProjectName.length() > 0) {
			// check if BRV is already part of projectname
			if (pRequestedProjectName.startsWith(pMainSeries.toString())) {
				// ok BRV is part of projectName -> return user defined name
				return pRequestedProjectName;
			}
			// the BRV is NOT part of user defined name -> we add the brv string
			// as a prefix
			return pMainSeries + "_" + pRequestedProjectName;
		}

		// user has not given an projectname -> we generate a name from the
		// PDX container

		// check if we have istufe container -> use istufe as
		// projectname
		if (pCutOffAfterIStufe && mIndex.getContainerType() == Index.ContainerType.ISTUFEN_CONTAINER) {
			// With cut-off on, an I-Stufen container is named by its I-Stufe via toString('_'). A
			// missing I-Stufe throws.
			if (mIndex.getIStufe() != null) {
				return mIndex.getIStufe().toString('_');
			}
			throw new PSdZRuntimeException(PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);
		}

		// no istufe used -> create a project with PDX container
		// name without first 5 chars
		final String containerName = mIndex.getContainerName();
		final String containerNameWithoutMainSeriesPrefix;
		// Names longer than five characters lose their first five. ABCDE12345 gives 12345, so main
		// series XYZ gets XYZ_12345.
		if (containerName.length() > 5) {
			containerNameWithoutMainSeriesPrefix = containerName.substring(5);
		} else {
			containerNameWithoutMainSeriesPrefix = containerName;
		}
		projectSuffix = pMainSeries + "_" + containerNameWithoutMainSeriesPrefix;

		// cutoff project suffix after 14th char if we have requested so
		if (pCutOffAfterIStufe && projectSuffix.length() > 14) {
			projectSuffix = projectSuffix.substring(0, 14);
		}
		return projectSuffix;
	}

	private void generateProjectNames(final String pRequestedProjectName, final boolean pCutOffAfterIStufe) {
		String projectName;

		// An index with no main series yields no projects.
		for (final Baureihenverbund ms : mIndex.getMainSeries()) {

			projectName = generateProjectName(ms, pRequestedProjectName, pCutOffAfterIStufe);
			S_LOGGER.info("Add project BRV: " + ms + " Projectname: " + projectName);
			mMCDProjects.put(ms, projectName);
		}
	}

	public IStufe getIStufe() {
		return mIndex.getIStufe();
	}

	public Set<Baureihenverbund> getMainSeries() {
		return mIndex.getMainSeries();
	}

	public String getMCDProject(final Baureihenverbund pMainseries) {
		return mMCDProjects.get(pMainseries);
	}

	public File getPDXFile() {
		return mPDXFile;
	}

	/**
	 * Every entry that has a mime type and passes the filter reaches the action, even after an
	 * earlier one returned false. The result is true only if no handled entry returned false, and
	 * also when no entry was handled.
	 */
	public boolean iterate(@Nonnull final PDXAction pPDXAction)
			throws PSdZRuntimeException, PSdZArgumentException {

		try {
			Entry entry;
			boolean ret;

			boolean success = true;

			for (final Index.Entry indexEntry : mIndex.getEntries()) {

				entry = new Entry(mZipFile, indexEntry);

				if (entry.getMimeType() == null || !mFilter.accept(entry)) {
					S_LOGGER.info("ignored entry, mime type: " + entry.getMimeType() + " file name: "
							+ entry.getFileName());
					continue;
				}

				ret = pPDXAction.handleElement(entry);
				success = success && ret;
			}

			// this is a PostAction
			if (pPDXAction instanceof ExtractElementPDXAction) {

				final ExtractElementPDXAction action = (ExtractElementPDXAction) pPDXAction;
				action.replaceLocalTemplateFilesWhenNeeded();
			}
			return success;
		} finally {
			// The zip is closed on every exit, including exceptions from the action. After that,
			// entries already handed out cannot be read and the container cannot be iterated
			// again.
			close();
		}
	}

	/**
	 * Totals cover every zip entry, including ones that are filtered out or absent from index.xml.
	 */
	private void readContainerInfo() {
		mContainedFiles = mZipFile.size();
		Enumeration<?> entries;
		ZipEntry ze;

		entries = mZipFile.entries();
		long compressedSize;
		long size;
		boolean hasMore = entries.hasMoreElements();
		while (hasMore == true) {
			ze = (ZipEntry) entries.nextElement();
			compressedSize = ze.getCompressedSize();
			size = ze.getSize();
			mCompressedFileSize += compressedSize;
			mUncompressedFileSize += size;

			hasMore = entries.hasMoreElements();
		}
	}

}
