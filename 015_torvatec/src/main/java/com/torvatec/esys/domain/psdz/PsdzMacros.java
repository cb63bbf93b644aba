/*
 * Wraps the PSdZ Macros service behind a singleton that is created on first getInstance call. The
 * Macros service is located once and cached. Each operation logs a start and an end line and
 * always runs Psdz.psdzOperationFinally, whether it succeeds or fails. Any exception from the
 * service is rethrown wrapped in a PsdzException.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.macros.Macros;

import java.util.List;

/**
 * macros of macros API.
 * 
 *
 */
public class PsdzMacros extends AbstractPsdz {
	protected static PsdzMacros instance;
	private static Macros macros = null;

	protected PsdzMacros() throws EsysException {
		super();
	}

	public static synchronized PsdzMacros getInstance() throws EsysException {
		if (instance == null) {
			instance = new PsdzMacros();
		}
		// Runs on every call, not only on creation, so each caller gets the current log level.
		updateLogLevel();
		return instance;
	}
	
	/**
	 * Synchronized so that concurrent first callers locate the service only once.
	 */
	private static synchronized Macros getMacros() {
		if (macros == null) {
			macros = ServiceLocator.locate(Macros.class);
		}
		return macros;
	}

	/*
	 * operations
	 */

	public List<ECUIdentifier> getInstalledECUList(SVT svtPsdz, DiagAddress[] filter, boolean filterAsBlackList) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getInstalledECUList Start");
		try {
			// The service's list is returned as it is, with no copy or check.
			return getMacros().getInstalledECUList(svtPsdz, filter, filterAsBlackList);
		} catch (Exception ex) {
			throw new PsdzException("Failed to get the installed ecus.", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getInstalledECUList Ende");
		}
	}

	/**
	 * Prüft die übergebene Liste an SWEs, ob von den vorliegenden SWTs ein Update
	 * zur Verfügung steht.
	 * 
	 * @param sweList
	 * @return
	 * @throws EsysException
	 */
	public List<SGBMID> checkSWEList(List<SGBMID> sweList) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: checkSWEList Start");
		try {
			// The result is the subset of SGBMIDs that the service reports back for the given
			// list.
			return getMacros().checkSWEs(sweList);
		} catch (Exception ex) {
			throw new PsdzException("C200", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: checkSWEList Ende");
		}
	}

}
