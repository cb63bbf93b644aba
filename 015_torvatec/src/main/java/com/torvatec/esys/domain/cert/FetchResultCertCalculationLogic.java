/*
 * Wraps the online and offline PSDZ calls that fetch calculated certificates, bindings and
 * keypacks, and reports progress to the monitor given to the constructor. The online method polls
 * with a request id, sleeping one second while the backend reports RUNNING. It returns on SUCCESS
 * and throws C852 on any other status. It throws C709 once the polling budget from the retry
 * interval property is used up. The offline method makes a single call with a CBB response file,
 * then prints the request duration and any failures.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Calls fetchCertificatesBindingsAndKeypacks(..) or
 * fetchCertificatesBindingsAndKeypacksOffline(..).
 */
public class FetchResultCertCalculationLogic extends AbstractCertLogic {

	/**
	 * Constructor.
	 * 
	 * @param monitor
	 *            necessary to inform client about current state.
	 */
	public FetchResultCertCalculationLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(FetchResultCertCalculationLogic.class));
	}

	/**
	 * Calls fetchCertificatesBindingsAndKeypacks online. While the PSDZ is not
	 * finished, the client Thread sleeps for one second and polls again, up to a
	 * number of times derived from Property "BACKEND_CONNECTION_TIME_BETWEEN_RETRIES".
	 */
	public FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesBindingsAndKeypacks(
			final SecurityBackendRequestIdEto requestId) throws EsysException {
		// Adding 1000 before the integer division gives one extra poll: the default 20000 gives
		// (20000 + 1000) / 1000 = 21 polls, about 21 seconds of waiting, and 0 still gives 1 poll.
		int pollingCounter = (CertUtils.getTimeBetweenRetries() + 1000) / 1000;
		// This empty object is only a starting value; each poll replaces it with the result object
		// returned by PSDZ.
		FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = new FetchCertificatesBindingsAndKeypacksCalculationResultCto();
		String overallStatus = "";
		int counter = pollingCounter;

		while (counter > 0) {

			@SuppressWarnings("unchecked")
			GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> genericResult = PsdzSecurityManagement
					.getInstance().fetchCertificatesBindingsAndKeypacks(requestId);

			fetchResult = genericResult.getResultObject();
			overallStatus = genericResult.getStatus().getStringRepresentation();

			// Only a RUNNING status uses up one poll; SUCCESS leaves the loop through break, and
			// every other status ends it with an exception.
			if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING) {
				printStatus("C850", null);

				// wait one second before polling again
				TimeUtils.sleep(1000l);

				counter--;
			} else if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.SUCCESS) {
				printStatus(
						"Number of received Bindings: " + fetchResult.getCalculatedBindings().size());
				printStatus(
						"Number of received Certificates: " + fetchResult.getCalculatedCertificates().size());
				printStatus(
						"Number of received Keypacks: " + fetchResult.getCalculatedKeypacks().size());

				printStatus("C851", null);
				break;
			} else {
				// The formatted backend failures are printed before the exception, so they reach
				// the monitor even though the caller only receives the C852 code.
				String failures = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(fetchResult.getFailures());
				printStatus(failures);
				printStatus("C852", null);

				throw new EsysAppException("C852");
			}
		}

		// A result that is still RUNNING here means all polls were used; the message carries the
		// poll count, for example 21, and not a time in seconds.
		if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING) {
			printStatus("C709", new Object[] { pollingCounter });
			throw new EsysException("C709", new Object[] { pollingCounter });
		} else {
			// This branch is reached after the SUCCESS break, and the status printed is the one
			// from the last poll.
			printStatus("Overall Status: " + overallStatus);
		}
		return fetchResult;
	}

	// Offline Fetching
	/**
	 * Calls the fetchCertificatesBindingsAndKeypacksOffline(..) of the PSDZ
	 * API.
	 * 
	 * @param cbbResponseFile
	 *            response from CBB.
	 * @return the fetch result, or null if none was received.
	 */
	public FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesBindingsAndKeypacksOffline(
			File cbbResponseFile) throws EsysException {
		// Starting from null lets the finally block tell whether a result was received.
		FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = null;

		try {
			@SuppressWarnings("unchecked")
			GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> genericResult = PsdzSecurityManagement
					.getInstance().fetchCertificatesBindingsAndKeypacksOffline(cbbResponseFile);

			fetchResult = genericResult.getResultObject();

		} finally {
			// The finally block also runs when the PSDZ call throws; fetchResult is then still
			// null, nothing is printed and the exception goes on to the caller.
			if (fetchResult != null) {
				int durationOfLastreq = fetchResult.getDurationOfLastRequest();
				printStatus("C668", new Object[] { String.valueOf(durationOfLastreq) });

				if (!fetchResult.getFailures().isEmpty()) {
					String failures = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(fetchResult.getFailures());
					printStatus(failures);
				}
			}
		}

		return fetchResult;
	}
}
