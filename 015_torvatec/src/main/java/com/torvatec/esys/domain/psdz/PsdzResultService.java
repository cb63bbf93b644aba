/*
 * Wraps the PSdZ result service in one lazily created instance. The located PSdZResultService is
 * cached until resetResult clears it, so the next addResult or getOverallResult looks it up again
 * through ServiceLocator.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.PSdZResultService;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;

/**
 * Provides the PsdzResultService.
 *
 */
public class PsdzResultService extends AbstractPsdz {
    private static PsdzResultService instance = null;
    /**
     * An instance field, so it is held by the single instance and guarded by that instance's lock.
     */
    private PSdZResultService resultService = null;

    private PsdzResultService() throws EsysException {
    	super();
    }

    public static synchronized PsdzResultService getInstance() throws EsysException {
		if (instance == null)
			instance = new PsdzResultService();

		updateLogLevel();
		return instance;
	}

    /**
     * Synchronized on the same lock as resetResult, so a lookup and a reset cannot interleave.
     */
    private synchronized PSdZResultService getService() {
		if (resultService == null)
			resultService = ServiceLocator.locate(PSdZResultService.class);

		return resultService;
	}

    public synchronized void resetResult() {
        resultService = null;
    }

    public void addResult(PSdZFunctionTypeEto pType, GenericPsdzResult<?> pPsdzResult, String pTagName) {

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: addPSdZResult Start");
			// Exceptions are not wrapped; only the finally cleanup and end log always run.
			getService().addPSdZResult(pType, pPsdzResult, pTagName);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: addPSdZResult Ende");
		}
    }

	public PSdZOverallResultCto<Object> getOverallResult() {

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getPSdZOverallResult Start");
			// Returns the service's overall result for the results it has been given.
			return getService().getPSdZOverallResult();
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getPSdZOverallResult Ende");
		}
	}

}
