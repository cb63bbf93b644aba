/*
 * Exposes offline programming-token operations through a lazily created singleton that forwards
 * each call to a ProgrammingTokenManagement service, which is located once and then reused. Each
 * operation logs a start line, passes its arguments to the service unchanged, and wraps any
 * exception in a PsdzException with its own message code. A finally block runs
 * Psdz.psdzOperationFinally and logs the end line on success and on failure alike.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ProgrammingTokenManagement;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;

import java.io.File;
import java.util.List;

public class PsdzTokenManagement extends AbstractPsdz {
	
	/**
	 * Shared singleton; it stays null until the first getInstance call.
	 */
	protected static PsdzTokenManagement instance;

	/**
	 * Cached service reference; it stays null until getTokenManagement first runs.
	 */
	private static ProgrammingTokenManagement tokenManagement = null;
	
	
	/**
	 * C'tor.
	 * 
	 * @throws EsysException
	 */
	protected PsdzTokenManagement() throws EsysException {
	}
	
	/**
	 * Synchronized, so concurrent first calls create only one instance; updateLogLevel runs on
	 * every call, not just on creation.
	 */
	public static synchronized PsdzTokenManagement getInstance() throws EsysException {
		if (instance == null) {
			instance = new PsdzTokenManagement();
		}
		
		updateLogLevel();

		return instance;
	}
	
	/**
	 * Lazily looks up the programming token management service.
	 */
	private static synchronized ProgrammingTokenManagement getTokenManagement() {
		if (tokenManagement == null) {
			tokenManagement = ServiceLocator.locate(ProgrammingTokenManagement.class);
		}
		
		return tokenManagement;
	}
	
	public List<ProgrammingTokenCto> requestProgrammingTokensOffline(Connection pConnection, TAL pTal,
			SVT pSvtIst, SVT pSvtSoll, File pRequestFile) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestProgrammingTokensOffline Start");
			return getTokenManagement().requestProgrammingTokensOffline
					(pConnection, pTal, pSvtIst, pSvtSoll, pRequestFile);
		} catch (Exception ex) {
			// Every exception, runtime ones included, becomes a PsdzException with code C780 and
			// the original as cause.
			throw new PsdzException("C780", new Object[0], ex);
		} finally {
			// Runs after the return value is computed or the wrapped exception is thrown.
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestProgrammingTokensOffline Ende");
		}
	}
	
	public List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline(List<ProgrammingTokenCto> pUnsingedProgrammingTokens,
			File pResponseFile) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchSignedProgrammingTokensOffline Start");
			return getTokenManagement().fetchSignedProgrammingTokensOffline
					(pUnsingedProgrammingTokens, pResponseFile);
		} catch (Exception ex) {
			// Uses code C781, so callers can tell a failed fetch from a failed request.
			throw new PsdzException("C781", new Object[0], ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchSignedProgrammingTokensOffline Ende");
		}
	}
}
