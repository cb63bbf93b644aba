/*
 * Shared base for the secure-feature-activation logic classes. Every status line goes both to a
 * progress monitor and to a debug log. The class also matches a set of received secure tokens
 * against the set of ECUs they target, saves a fetched token response as a UTF-8 JSON file, and
 * prints the localized causes of backend or ECU failures. Subclasses supply their own logger, and
 * getIProgress exposes the monitor so helper logic objects they create report to the same place.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbstractSfaLogic {

	private final IProgress progressMonitor;
	private final Logger logger;

	protected AbstractSfaLogic( IProgress monitor, Logger logger ){
		this.progressMonitor = monitor;
		this.logger = logger;
	}


	public IProgress getIProgress() {
		return progressMonitor;
	}

	/**
	 * Looks up all tokens for the used ecuList and drops the tokens where no ecu
	 * is used. Moreover, ecu's are removed where no token is received. In order to
	 * work the ECUIdentifierCto has to implement the hash and equals method.
	 *
	 * @param secureTokenSet received tokens
	 * @param ecuSetCto      used ecu's
	 */
	private void doFilterSecureTokens(Set<SecureTokenEto> secureTokenSet, Set<ECUIdentifierCto> ecuSetCto) {
		// Maps each kept ECU to its token. If two tokens name the same ECU, the map keeps the
		// later one, but both stay in the token set.
		Map<ECUIdentifierCto, SecureTokenEto> map = new HashMap<>();

		// iterate over token set and remove all tokens where no ecu exists
		Iterator<SecureTokenEto> iterToken = secureTokenSet.iterator();
		while(iterToken.hasNext()) {
			SecureTokenEto token = iterToken.next();
			ECUIdentifierCto ecu = token.getEcuIdentifier();

			if(!ecuSetCto.contains( ecu)) {
				// Removing through the iterator changes the caller's set in place without a
				// ConcurrentModificationException.
				iterToken.remove();
			} else {
				map.put(ecu, token);
			}
		}

		// iterate over ecus and remove all ecu where no token exists
		Iterator<ECUIdentifierCto> iterEcu = ecuSetCto.iterator();
		// After this second pass, every remaining ECU has at least one token and every remaining
		// token targets a remaining ECU.
		while(iterEcu.hasNext()) {
			ECUIdentifierCto ecu = iterEcu.next();
			if(!map.containsKey(ecu)) {
				iterEcu.remove();
			}
		}
	}

	/**
	 * Both sets are changed in place. Returns true, after printing the msgId message between star
	 * lines, when either set ends up empty. Example: tokens for A and B with ECU set {B, C} leave
	 * token B and ECU set {B}, and the method returns false.
	 */
	public boolean filterSecureTokens(Set<ECUIdentifierCto> ecuCtoSet, Set<SecureTokenEto> secureTokens, String msgId){
		doFilterSecureTokens( secureTokens, ecuCtoSet);
		if(secureTokens.isEmpty() || ecuCtoSet.isEmpty()) {
			printStatus("********************************************");
			printStatus( Messages.getString( msgId));
			printStatus("********************************************\n");
			return true;
		}
		return false;
	}

	public void saveResponseFile( String fileSavePath, FetchCalculationSecureTokensResultCto fetchResult) throws EsysException
	{
		// Status is checked first, then the JSON string, so a non-SUCCESS fetch fails with C709
		// even when JSON is present.
		if(fetchResult.getProgressStatus() != SecurityBackendRequestProgressStatusTo.SUCCESS){
			throw new EsysException("C709");
		}
		if(fetchResult.getJsonString()==null){
			throw new EsysException("C777");
		}

		// Failures are only printed, not thrown, so a partly successful fetch still gets saved.
		if(fetchResult.getFailures() != null && !fetchResult.getFailures().isEmpty()) {
			writeFailuresIntoStatus( fetchResult.getFailures());
		}

		// The JSON file is written only when at least one token came back; otherwise no file is
		// created.
		if(fetchResult.getSecureTokens().isEmpty()){
			printStatus(Messages.getString("C707"));
		}else{
			EsysFileUtils.saveFileEncodingUTF8(new File( fileSavePath), fetchResult.getJsonString());
			printStatus(Messages.getString("C706", new Object[] { fileSavePath }, 3));
		}
	}

	/**
	 * Null is ignored. An element of any other type throws IllegalArgumentException, after earlier
	 * elements were already printed. Each cause is printed raw and then localized to the default
	 * locale's three-letter ISO language, e.g. eng.
	 */
	public void writeFailuresIntoStatus(Collection<?> failedEcus) throws EsysException {
		if(failedEcus == null) {
			return;
		}

		Iterator<?> iterator = failedEcus.iterator();
		while(iterator.hasNext()) {
			Object failureRsp = iterator.next();
			LocalizableMessageTo cause;

			if (failureRsp instanceof SecurityBackendRequestFailureCto)
			{
				final SecurityBackendRequestFailureCto secBeFail = (SecurityBackendRequestFailureCto) failureRsp;
				cause = secBeFail.getCause();
			}else if (failureRsp instanceof EcuFailureResponseCto)
			{
				final EcuFailureResponseCto ecuFailResp = (EcuFailureResponseCto) failureRsp;
				cause = ecuFailResp.getCause();
			} else
			{
				throw new IllegalArgumentException("Unexpected instance: " + failureRsp.getClass().getName());
			}
			String language = Locale.getDefault().getISO3Language().toLowerCase();
			String logMessage = Psdz.getLocalizedMessage(language, cause);

			printStatus(cause.toString());
			printStatus(logMessage);
		}
	}

	/**
	 * Each status line becomes the monitor's current task name and is also logged at DEBUG.
	 */
	public void printStatus(String message) {
		progressMonitor.beginTask(message );
		logger.log( Log.DEBUG, message);
	}

}
