package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Idr;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.io.File;

/**
 * Singleton. The Idr service is looked up once and cached.
 */
public class PsdzIdr extends AbstractPsdz {
	protected static PsdzIdr instance;
	private static Idr idr = null;

	private PsdzIdr() throws EsysException {
		super();
	}

	public static synchronized PsdzIdr getInstance() throws EsysException {
		if (instance == null) {
			instance = new PsdzIdr();
		}
		updateLogLevel();
		return instance;
	}

	/*
	 * service locators
	 */
	private static synchronized Idr getIdr() {
		if (idr == null) {
			idr = ServiceLocator.locate(Idr.class);
		}
		return idr;
	}

	/*
	 * operations
	 */
	/**
	 * Generate a TAL for the ID backup operation (sequence of flash jobs to backup
	 * IDs).
	 * 
	 * @param pConnection
	 * @param pBackupPath
	 * @param pStandardTal
	 * @param pTalFilter
	 * @return shall not be {@code null}
	 */
	public TAL generateIDBackupTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) {
		TAL tal = null;
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateIDBackupTAL Start");
			// There is no catch here. Exceptions from Idr propagate unwrapped, but the cleanup and
			// end log in finally still run.
			tal = getIdr().generateIDBackupTAL(pConnection, pBackupPath, pStandardTal, pTalFilter);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateIDBackupTAL Ende");
		}
		return tal;
	}

	/**
	 * Generate a TAL for the ID restore operation (sequence of flash jobs to
	 * restore IDs).
	 * 
	 * @param pBackupPath
	 * @param pStandardTal
	 * @param pTalFilter
	 * @return shall not be {@code null}
	 * @throws EsysAppException
	 */
	public TAL generateIDRestoreTAL(File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) throws EsysAppException {
		TAL tal = null;
		// Restore uses the shared connection, checked before the try. If the check throws, neither
		// cleanup nor the start log runs. Backup instead uses the caller's connection unchecked.
		PsdzConnection.checkConnection();
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateIDRestoreTAL Start");
			tal = getIdr().generateIDRestoreTAL(PsdzConnection.getConnection(), pBackupPath, pStandardTal, pTalFilter);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateIDRestoreTAL Ende");
		}
		return tal;
	}

}
