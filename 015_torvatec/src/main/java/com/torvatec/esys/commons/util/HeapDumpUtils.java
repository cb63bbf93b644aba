package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

import com.sun.management.HotSpotDiagnosticMXBean;

/**
 * Writes a heap dump when an executed TAL reports that the memory ran out.
 */
public final class HeapDumpUtils {

	private static final Logger LOGGER = Logger.getLogger(HeapDumpUtils.class);

	private static final String OUT_OF_MEMORY = "OutOfMemoryError";

	private HeapDumpUtils() {
	}

	/** @return the directory of the heap dumps: the log directory of the data directory */
	public static String getHeapDumpDirectory() {
		return new File(PropertyManager.getProperty("Path.Home"), EsysConstants.DataDirectory.LOGESYSDIR)
				.getAbsolutePath();
	}

	/**
	 * @return whether the executed TAL names an OutOfMemoryError and a heap dump was written
	 */
	public static boolean analyseExecutedTalAndCreateHeapDumpFile(File executedTal) {
		try {
			if (executedTal == null || !executedTal.isFile()
					|| !EsysFileUtils.readFileToString(executedTal).contains(OUT_OF_MEMORY)) {
				return false;
			}
			File dir = new File(getHeapDumpDirectory());
			EsysFileUtils.makeDirsIfNotExist(dir);
			String name = "heapdump_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".hprof";
			HotSpotDiagnosticMXBean bean = ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class);
			bean.dumpHeap(new File(dir, name).getAbsolutePath(), true);
			return true;
		} catch (IOException | EsysException | RuntimeException ex) {
			LOGGER.log(Log.WARN, "Heap dump not created: " + ex);
			return false;
		}
	}
}
