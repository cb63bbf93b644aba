/*
 * Imports a KIS WB archive entry into one folder per main series under the KIS root. Each series
 * must pass two version checks; then KIS security is set up from the security folder under the
 * PSdZ root and the archive in the series folder is verified. A verified archive is truncated to
 * zero bytes. Any exception on that path instead extracts the archive in place, fires a signature
 * warning and keeps a zero-byte file with the archive's name. Extraction moves the old folder
 * content aside and puts it back if an I/O error occurs.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import de.schlichtherle.truezip.zip.ZipEntry;
import de.schlichtherle.truezip.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

class KisWbFileHelper {
	private static final Logger S_LOGGER = LoggerFactory.create();

	private final Container mContainer;

	private final File mPSdZRoot;

	private final File mKisRoot;

	/**
	 * The container and the PSdZ root are null-checked here; the KIS root is stored as given.
	 */
	KisWbFileHelper(@Nonnull Container pContainer, @Nonnull File pKisRoot, @Nonnull File pRoot) {
		Precondition.notNull(pContainer, "pContainer"); //$NON-NLS-1$
		Precondition.notNull(pRoot, "pRoot"); //$NON-NLS-1$
		mContainer = pContainer;
		mPSdZRoot = pRoot;
		mKisRoot = pKisRoot;
	}

	void handleKisWB(@Nonnull Container.Entry pEntry) {
		String entryName = pEntry.getName();
		String fullEntryName = pEntry.getFileName();
		String path;
		File kisWB;

		for (Baureihenverbund mainseries : mContainer.getMainSeries()) {
			// The series subpath is used both below the KIS root and below KISWB2 in the KIS
			// root's parent folder.
			path = Files.SEPARATOR_CHAR + mainseries + Files.SEPARATOR_CHAR;
			kisWB = new File(mKisRoot, path);

			// Strips the version part from the entry name and keeps only the last path component,
			// so the version check compares plain file names.
			String nonVersionedFileName = TriVersion.getNonVersionPrefix(entryName);
			nonVersionedFileName = new File(nonVersionedFileName).getName();
			if (PDXImport.doVersionCheck(new File(mKisRoot.getParentFile(), FileNamesAndPathsForImport.KISWB2 + path), nonVersionedFileName, new TriVersion(fullEntryName))) {
				try {
					// mkdirs also returns false when the folder already exists, so this is only
					// logged.
					if(!kisWB.mkdirs()) {
						S_LOGGER.debug("Failed to create directories for Kis WB " + kisWB.toString());
					}
					SadBCI mSadCbi = Registry.getInstance().get(SadBCI.class);

					if (PDXImport.doKISVersionCheck(pEntry, mKisRoot.getParentFile(), FileNamesAndPathsForImport.KISWB2 + path)) {
						// handle common files (cert-Folder)
						File tempSec = new File(mPSdZRoot, FileNamesAndPathsForImport.SECURITY);
						// initialize security
						S_LOGGER.log(LogLevel.SEC_TIMING, "init started");
						// The same security folder is passed for both arguments.
						mSadCbi.initKisSecurity(tempSec, tempSec);
						S_LOGGER.log(LogLevel.SEC_TIMING, "init finished");
						File kisZipFile = new File(kisWB, entryName);
						S_LOGGER.log(LogLevel.SEC_TIMING, "verifyKIS started");
						boolean isVerified = mSadCbi.verifyKIS(kisZipFile, kisWB);
						S_LOGGER.log(LogLevel.SEC_TIMING, "verifyKIS finished");
						if (isVerified) {
							if (kisZipFile.exists()){
								// After successful verification the archive keeps its name but
								// loses its content.
								Files.write(new byte[0], kisZipFile);
							}
						}
					}
				} catch (Exception exception) {
					// Any exception from the security setup or verification falls back to
					// extracting the archive here. The finally block makes sure the warning fires
					// even when extraction throws, and that exception then ends the loop over the
					// remaining series.
					try {
						unpackWB(new File(kisWB, entryName), kisWB);
					} finally {
						final EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
						em.firePSdZEvent(new PSdZWarnEvent(this, exception, PSdZEventCodes.KISWB_SIGNATURE_IS_INVALID, em.getCurrentEventID()));
					}
				}
			}
		}
	}

	private void unpackWB(File pSource, File pTargetFolder) {
		// The temporary folder sits next to the target folder. The unzip subfolder is created
		// inside it once the old target has been moved there.
		File wbTempFolder = new File(pTargetFolder.getParentFile().getAbsolutePath() + Files.SEPARATOR_CHAR + "wbtemp");
		File wbTempUnziped = new File(pTargetFolder.getParentFile().getAbsolutePath() + Files.SEPARATOR_CHAR + "wbtemp" + Files.SEPARATOR_CHAR + "unziptemp");

		// Leftovers from an earlier run are removed so that the rename below can succeed.
		if (wbTempFolder.exists()) {
			Files.delete(wbTempFolder);
		}

		// The existing content is kept in wbtemp so it can be restored if extraction fails. If the
		// rename fails, nothing is extracted.
		if (pTargetFolder.exists()) {
			if (!pTargetFolder.renameTo(wbTempFolder)) {
				throw new PSdZStateException(
						PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__COULD_NOT_GET_EXCLUSIVE_ACCESS_TO_WB_FILES_IN__, pSource.getName(), pTargetFolder.getAbsolutePath());
			}
		}

		if (!pTargetFolder.mkdirs()) {
			S_LOGGER.debug("Failed to create directories for target folder " + pTargetFolder.toString());
		}

		if(!wbTempUnziped.mkdirs()) {
			S_LOGGER.debug("Failed to create temporary directories for unzipped WB " + wbTempUnziped.toString());
		}

		File zipFile = null;
		ZipFile zf = null;
		try {
			// When the archive lived inside the target folder, it moved to wbtemp together with
			// the folder, so it is read from there. Calls from handleKisWB always take this
			// branch.
			if (pSource.getParentFile().equals(pTargetFolder)) {
				zipFile = new File(wbTempFolder, pSource.getName());
			} else {
				zipFile = pSource;
			}
			zf = new ZipFile(zipFile);
			for (final Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
				final ZipEntry ze = (ZipEntry) entries.nextElement();
				// Directory entries are skipped; file entries are unpacked with their stored name
				// and time.
				if (!ze.isDirectory()) {
					ZipFileHelper.unzip(ze, zf, pTargetFolder, ze.getName(), ze.getTime());
				}
			}
			// A zero-byte file named like the archive is copied into the target. This leaves the
			// same marker that the verified path leaves by truncating the archive.
			File emptyWBVersionZip = new File(wbTempUnziped.getAbsolutePath() + Files.SEPARATOR_CHAR + zipFile.getName());
			if(!emptyWBVersionZip.createNewFile()) {
				S_LOGGER.debug("Failed to create empty Zip file for WB " + emptyWBVersionZip.toString());
			}
			Files.copyFile(emptyWBVersionZip, new File(pTargetFolder, emptyWBVersionZip.getName()));
		} catch (IOException e) {
			// The partly filled target is discarded and the saved content is moved back before the
			// error is raised.
			Files.delete(pTargetFolder);
			if (wbTempFolder.exists()) {
				if(!wbTempFolder.renameTo(pTargetFolder)) {
					S_LOGGER.debug("Failed to rename WB temporary folder " + wbTempFolder.toString() + " to target folder " + pTargetFolder.toString());
				}
			}

			throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__, e, pSource.getName());
		} finally {
			if (zf != null) {
				try {
					zf.close();
				} catch (IOException e) {
					EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
					em.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.COULD_NOT_CLOSE_ZIP_FILE__, em.getCurrentEventID(), zipFile != null ? zipFile.getName() : "unknown file"));
				}
			}
			// wbtemp is always deleted, which removes the old content after a successful
			// extraction. After a restore it is already gone.
			Files.delete(wbTempFolder);
		}
	}
}
