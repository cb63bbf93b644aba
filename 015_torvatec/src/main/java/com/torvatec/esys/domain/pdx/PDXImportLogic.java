/*
 * Imports a PDX container into PSdZ and reports progress to an IProgress monitor. importPdx first
 * copies every file below an "svt/" folder of the zip into Home/SVT, then registers a
 * PdxImportEventListener, runs the PSdZ import and removes the listener again. The listener keeps
 * its own start time and two flags that decide which monitor task is shown and when progress
 * updates stop.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEvent;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Logik zum Importieren von PDX Dateien in PSdZ
 */
public class PDXImportLogic {

	private static final Logger LOGGER = Logger.getLogger(PDXImportLogic.class);


	/**
	 * Importiert die angegebene PDX-Datei im PSdZ-Framework
	 * 
	 * @param container PDX-Containerdatei
	 * @throws EsysException im Fehlerfall
	 */
	public void importPdx(final File container, final String project, final IProgress monitor)
			throws EsysException {
		// An end of -1 makes the monitor show an animated, open-ended progress display until real
		// sizes arrive.
		monitor.start();
		monitor.beginTask("C388");
		monitor.setCurrent(0);
		monitor.setEnd(-1);

		// Extraction runs before the listener is registered, so a missing or unreadable container
		// fails with nothing left to unregister.
		extractSvts(container);

		final EventManager psdzEventMgr = ServiceLocator.locate(EventManager.class);
		final PSdZEventListener psdzEventListener = new PdxImportEventListener(monitor);
		psdzEventMgr.addPSdZEventListener(psdzEventListener, null, null);

		// The listener is removed in the finally block, so it never outlives this call, even when
		// importPDX throws.
		try {
			PsdzConfiguration.getInstance().importPDX(container, project);

			monitor.setFinishedMessage(EsysFactory
					.createMessage(Messages.getString("C386", new Object[] {}, 3))); //$NON-NLS-1$
			monitor.setFinished();
		} finally {
			// Eventlistener austragen
			psdzEventMgr.removePSdZEventListener(psdzEventListener);
		}
	}


	/**
	 * Extrahiert die SVT-Dateien nach "HOME/SVT/*"
	 * 
	 * @param pdxFile PDX-Containerdatei
	 * @throws EsysException im Fehlerfall
	 */
	private void extractSvts(final File pdxFile) throws EsysException {
		if (!pdxFile.exists()) {
			throw new EsysException("C037", new Object[] { pdxFile.getAbsolutePath() }); //$NON-NLS-1$
		}
		LOGGER.log(Log.TRACE, "SVT'n werden entpackt..."); //$NON-NLS-1$

		// The target folder comes from the property Path.Home plus "SVT"; it is created lazily per
		// entry, not here.
		File svtDir = new File(PropertyManager.getProperty("Path.Home") + File.separator + "SVT"); //$NON-NLS-1$ //$NON-NLS-2$

		try (ZipFile zip = new ZipFile(pdxFile)) {
			Enumeration<? extends ZipEntry> e = zip.entries();
			doExtractSvts(svtDir, zip, e);
		} catch (IOException ex) {
			// Any IOException from reading or writing, including a rejected entry path, aborts the
			// whole import as C038.
			throw new EsysException("C038", new Object[] { pdxFile.getAbsolutePath(), svtDir }, ex); //$NON-NLS-1$
		}
	}


	/** Entpackt SVTs */
	private void doExtractSvts(File svtDir, ZipFile zip, Enumeration<? extends ZipEntry> e) throws IOException {
		while (e.hasMoreElements()) {
			ZipEntry ze = e.nextElement();
			// Nur Dateien unterhalb eines Verzeichnisses 'svt/' werden entpackt
			String name = ze.getName();
			// Case-sensitive match: "data/svt/a.xml" qualifies, "data/SVT/a.xml" and the bare
			// "data/svt/" directory entry do not.
			if (name.matches(".*svt/.+") && !ze.isDirectory()) { //$NON-NLS-1$
				LOGGER.log(Log.TRACE, "SVT gefunden: " + ze.getName()); //$NON-NLS-1$
				extractFoundSvt(svtDir, zip, ze, name);
			}
		}
	}


	/** Entpackt ein im ZipFile gefundenes SVT. */
	private void extractFoundSvt(File svtDir, ZipFile zip, ZipEntry ze, String name) throws IOException {
		// The greedy ".*svt/" consumes up to the last "svt/", so "p/svt/sub/f.xml" yields
		// "sub/f.xml" and the subfolder is kept below svtDir.
		String filename = name.split(".*svt/")[1]; //$NON-NLS-1$
		File fout = new File(svtDir, filename);
		// The trailing separator stops a sibling such as "SVT2" from passing the prefix test;
		// entries whose canonical path leaves svtDir, for example via "..", are rejected.
		String basePath = svtDir.getCanonicalPath() + File.separator;
		if (!fout.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Zip-Eintrag ausserhalb des Zielverzeichnisses: " + name); //$NON-NLS-1$
		}

		// Eventuelle SubDir vorher anlegen, so dass beim Kopieren nichts schiefgehen kann.
		File dirP = fout.getParentFile();
		// Missing subfolders are created and marked for deletion on exit before the file is
		// written.
		if (!dirP.exists()) {
			EsysFileUtils.makeDirsIfNotExist(dirP);
			EsysFileUtils.deleteOnExit(true, dirP);
			// Mit der neuen FileInstanz wird dann gearbeitet
			fout = new File(svtDir, filename);
		}
		try (BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(ze));
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fout))) {

			// Copies in 8 KiB chunks until read returns -1; try-with-resources closes both streams
			// even on failure.
			final byte[] buffer = new byte[8 * 1024];
			int length = bis.read(buffer, 0, buffer.length);
			while (length != -1) {
				bos.write(buffer, 0, length);
				length = bis.read(buffer, 0, buffer.length);
			}
		}
	}

	/**
	 * Implementierung eines Listeners, welcher die Events des PSdZ-Frameworks
	 * erhaelt, und die relevanten in Form von IProgress-Events an den UI-Client
	 * weiterleitet.
	 */
	private final class PdxImportEventListener implements PSdZEventListener {

		private final boolean logProgress;
		private final IProgress monitor;
		/**
		 * Reset on IMPORT_STARTED, so the estimate measures PSdZ import time rather than SVT
		 * extraction.
		 */
		private long startTime;
		/**
		 * Ensures task C390 is begun only on the first processed zip entry.
		 */
		private boolean hasUnzipMessage;
		/**
		 * Once true, all further ZIP_ENTRY_PROCESSED events are ignored, so the open-ended display
		 * set in updateExtimatedTime is not overwritten.
		 */
		private boolean hasEnd;


		private PdxImportEventListener(IProgress monitor) {
			this.logProgress = PropertyManager.getPropertyAsBoolean("log-progress-pdximport"); //$NON-NLS-1$
			this.startTime = System.currentTimeMillis();
			this.hasUnzipMessage = false;
			this.hasEnd = false;
			this.monitor = monitor;
		}


		/** {@inheritDoc} */
		@Override
		public void eventReceived(final PSdZEvent e) {
			// Nur PDx Import Events beachten.
			if (!(e instanceof PSdZPDXImportProgressEvent)) {
				return;
			}

			final PSdZPDXImportProgressEvent event = (PSdZPDXImportProgressEvent) e;
			final PSdZPDXImportProgressEventType eventType = event.getmPDXImportEventType();

			if (PSdZPDXImportProgressEventType.IMPORT_STARTED == eventType) {
				this.startTime = System.currentTimeMillis();
				monitor.beginTask("C389");
				monitor.setCurrent(0);
				monitor.setEnd(0);
			} else if (PSdZPDXImportProgressEventType.ZIP_ENTRY_PROCESSED == eventType) {
				if (!hasEnd) {
					reactToEventZipEntryProcessed(monitor, logProgress, event);
				}
			}
		}


		private void reactToEventZipEntryProcessed(final IProgress monitor, final boolean logProgress,
				final PSdZPDXImportProgressEvent e) {
			if (!hasUnzipMessage) {
				monitor.beginTask("C390");
				hasUnzipMessage = true;
			}
			long totalUncompressed = e.getmTotalUncompressedSize();
			long uncompressed = e.getmUncompressedFilesize();
			// Skips events without sizes and avoids a division by zero.
			if (0 < uncompressed && 0 < totalUncompressed) {
				long currentTime = System.currentTimeMillis();
				long usedTime = currentTime - startTime;
				// Elapsed time scaled by the ratio of the two sizes: usedTime 2000, uncompressed
				// 500, totalUncompressed 1000 gives 1000. A negative value after the int cast is
				// dropped by updateExtimatedTime.
				int estimatedFullTime = (int) (usedTime * uncompressed / totalUncompressed);
				logMessage("Total-size " + uncompressed + " current-size " + totalUncompressed + " total-time "
						+ estimatedFullTime + " current-time " + usedTime);
				updateExtimatedTime(estimatedFullTime, usedTime, monitor);
			}
		}


		private void updateExtimatedTime(int estimatedFullTime, long usedTime, final IProgress monitor) {
			if (0 <= estimatedFullTime) {
				logMessage("Set total-time " + estimatedFullTime + " current-time " + usedTime);
				monitor.setEnd(estimatedFullTime);
				monitor.setCurrent((int) usedTime);
				// With the numbers above, 1000 - 2000 = -1000 is below 1000 ms, so the monitor
				// switches to end -1 with task C431 and hasEnd stops further updates.
				if (estimatedFullTime - usedTime < 1000) {
					logMessage("Set total-time -1 current-time 0");
					monitor.setCurrent(0);
					// Die Endzeit wird auf -1 gesetzt. Dadurch wird nun anstelle der Prozent-Anzeige eine
					// animierte ungewisse Zeitdauer angezeigt. Ansonsten wird nun eine beliebige Zahl angezeigt.
					monitor.setEnd(-1);
					monitor.beginTask("C431", (Object[]) null);
					hasEnd = true;
				}
			}
		}


		/**
		 * Progress details are logged at DEEP_TRACE only when the property log-progress-pdximport
		 * is true.
		 */
		private void logMessage(String msg) {
			if (logProgress) {
				LOGGER.log(Log.DEEP_TRACE, msg);
			}
		}
	}
}
