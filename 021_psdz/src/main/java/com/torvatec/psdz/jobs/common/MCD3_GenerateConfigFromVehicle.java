/*
 * Collects identification data from the ECUs on one bus in two passes: a UDS read by data
 * identifier and then a KWP2000 IDENT, each sent over a functional logical link whose name is
 * built from the bus name. Negative responses, and ECUs from the ECU list that sent no response,
 * are followed up by direct addressing over per-ECU logical links. The UDS pass fills two
 * index-aligned lists of SVK byte arrays and diagnostic addresses, and the KWP pass fills two
 * index-aligned lists of ECUIdentParams and diagnostic addresses. These four lists are the only
 * state the passes share with addResponseParameters and addOutputParameters, so those two methods
 * only report data after executeLogic has run.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractFunctionalAddressingJob;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.kwp2000.ECUIdentParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No method of this class clears the four result lists, so running the job twice on one instance
 * appends the second run's entries after the first run's.
 */
public class MCD3_GenerateConfigFromVehicle extends AbstractFunctionalAddressingJob {
	/**
	 * A KWP IDENT response message of exactly 31 bytes counts as a short ident; it is not parsed,
	 * and the missing fields are read by direct addressing instead.
	 */
	protected static final int SHORT_IDENT_LENGTH = 31;
	/**
	 * Holds one ECUIdentParams per KWP ECU; entry i belongs to the diagnostic address at index i
	 * of mBN2000DiagAddresses.
	 */
	private List mECUIdentItems = new ArrayList();
	private List mBN2000DiagAddresses = new ArrayList();
	/**
	 * Holds one SVK byte array per UDS ECU; entry i belongs to the diagnostic address at index i
	 * of mL6DiagAddresses.
	 */
	private List mSVKItems = new ArrayList();
	private List mL6DiagAddresses = new ArrayList();

	/**
	 * Data identifier used in every UDS read, both the functional request and each direct request.
	 */
	private static final int IDENT = 0xF101;  

	/**
	 * Both passes always run, UDS first, even when the UDS pass fails; the KWP error wins if there
	 * is one, so UDS EXCEPTION with KWP NO_ERROR returns EXCEPTION, and two failures return the
	 * KWP code.
	 */
	protected JobErrorCode executeLogic() {
		JobErrorCode errorCodeUDS = addressUDS();
		JobErrorCode errorCodeKWP = addressKWP();
		return errorCodeKWP == JobErrorCode.NO_ERROR ? errorCodeUDS : errorCodeKWP;
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
	}

	/**
	 * Appends one element per list entry under each named response parameter; an empty list adds
	 * no elements to its parameter.
	 */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
		MCDResponseParameters respParams = pResponse.getResponseParameters();
		// SVKItems
		MCDResponseParameter svkItems = (MCDResponseParameter) respParams.getItemByName("SVKItems");
		for (int i = 0; i < mSVKItems.size(); i++) {
			MCDResponseParameter respParam = svkItems.getParameters().addElement();
			MCDResponseParameter svkParam = (MCDResponseParameter) respParam.getParameters().getItemByName("SVK");
			// The value is created with type code 3 and carries the raw SVK bytes unchanged.
			MCDValue value = mJobApi.createValue( 3 );
			value.setBytefield( (byte[]) mSVKItems.get(i) );
			svkParam.setValue( value );
		}

		// L6DiagAddresses
		MCDResponseParameter l6DiagAddresses = (MCDResponseParameter) respParams.getItemByName("L6DiagAddresses");
		for (int i=0; i<mL6DiagAddresses.size(); i++) {
			Long da = (Long) mL6DiagAddresses.get(i);
			MCDResponseParameter respParam = l6DiagAddresses.getParameters().addElement();
			MCDResponseParameter l6DAParam = (MCDResponseParameter) respParam.getParameters().getItemByName("L6DiagAddress");

			// Each address goes into a value created with type code 11 and set as an unsigned
			// 32-bit number.
			MCDValue value = mJobApi.createValue(11);			
			value.setUint32( da );
			l6DAParam.setValue( value );
		}

		// ECU Ident data
		MCDResponseParameter identDataItems = (MCDResponseParameter) respParams.getItemByName("ECUIdentItems");
		for (int i = 0; i < mECUIdentItems.size(); i++) {
			ECUIdentParams ecuIdentParams = (ECUIdentParams) mECUIdentItems.get(i);
			MCDResponseParameter respParam = identDataItems.getParameters().addElement();
			// ECUIdentParams writes its own fields into the sub-parameters of the new element.
			ecuIdentParams.setResponseParameters(mJobApi, respParam.getParameters());
		}

		// BN2000DiagAddresses
		MCDResponseParameter bn2000DiagAddresses = (MCDResponseParameter) respParams.getItemByName("BN2000DiagAddresses");
		for (int i=0; i<mBN2000DiagAddresses.size(); i++) {
			Long da = (Long) mBN2000DiagAddresses.get(i);
			MCDResponseParameter respParam = bn2000DiagAddresses.getParameters().addElement();
			MCDResponseParameter bn2000DAParam = (MCDResponseParameter) respParam.getParameters().getItemByName("BN2000DiagAddress");
			MCDValue value = mJobApi.createValue(11);
			value.setUint32( da );
			bn2000DAParam.setValue( value );
		}
	}

	/**
	 * The live lists themselves go into the map, so whatever the caller does to them also changes
	 * this job's collected results.
	 */
	protected void addOutputParameters(Map pOutputParameters) {
		pOutputParameters.put("SVKItems", mSVKItems);
		pOutputParameters.put("L6DiagAddresses", mL6DiagAddresses);
		pOutputParameters.put("ECUIdentItems", mECUIdentItems);
		pOutputParameters.put("BN2000DiagAddresses", mBN2000DiagAddresses);
	}

	protected void readInputParameters(Map pInputParameters) {
		super.readInputParameters(pInputParameters);
	}

	private JobErrorCode addressUDS() {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDLogicalLink functionalLogicalLink = null;
		boolean wasOpen = false;
		try {
			// The functional link name is the prefix followed by the bus name, e.g. bus name "CAN"
			// gives "PROG_UDS_DF_CAN".
			functionalLogicalLink = (MCDLogicalLink) mProject.createLogicalLinkByName(new StringBuffer().append("PROG_UDS_DF_")
					.append(mBusName).toString());
			// A link already in state 772 is used as found: it is neither opened here nor closed
			// in the finally block.
			wasOpen = functionalLogicalLink.getState() == 772;
			if (!wasOpen)
				openLogicalLink(functionalLogicalLink);
			mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PLAIN.getLongName()).toString();
			MCDResult serviceResult = mUDSServices.readDataByIdentifierPLAIN(functionalLogicalLink, IDENT);
			MCDResponses responses = serviceResult.getResponses();
			// Each response has its own try block, so an MCDException from one corrupt response is
			// logged and the remaining responses are still processed.
			for (long i = 0; i < responses.getCount(); i++) {
				MCDResponse responseFromFunctional = (MCDResponse) responses.getItemByIndex(i);
				boolean isNegativeResponse = false;
				try {
					byte[] svk = null;
					isNegativeResponse = isNegativeResponse(responseFromFunctional);
					// Only non-BN2000 links are read directly here; BN2000 ECUs are read by the
					// KWP pass.
					if (isNegativeResponse) { // directly address ECU
						String sn = getShortNameFromResponse(responseFromFunctional);
						if (sn != null) {
							mLog.log(Appender.INFO, new StringBuffer().append("directly address logical link ")
																		.append(sn).toString());
							MCDLogicalLink link = (MCDLogicalLink) mProject
									.createLogicalLinkByName(sn);
							if (!isBN2000ECU(link))
								svk = directAddressingUDS(link);
							else
								mLog.log(Appender.WARN, new StringBuffer().append("UDS protocol is not supported by logical link ")
																			.append(sn).toString());
						}
					}
					else
						svk = JobHelpers.getDataRecordFromResult(responseFromFunctional, "RDBI_DREC");
					// The SVK and the address are added together to keep both lists aligned; the
					// address always comes from the functional response, even when the SVK came
					// from the direct link.
					if (svk != null) {
						long diagAddr = extractDiagAddressFromResponse(responseFromFunctional);
						mSVKItems.add(svk);
						mL6DiagAddresses.add(new Long(diagAddr));
					}
				} catch (MCDException ex) {
					mLog.log(Appender.WARN, new StringBuffer().append("ignored corrupt response in SVT request: ").append(ex).toString());
				}
			}
			// ECU list given: directly address the ECUs that did not respond
			if (mEcuIdList.size() > 0) {
				List diagAddresses = new ArrayList();
				List ecuShortNames = getNonRespondingECUShortNames(responses, diagAddresses);
				for (int i=0; i<ecuShortNames.size(); i++) {
					String sn = (String) ecuShortNames.get(i);
					mLog.log(Appender.INFO, new StringBuffer().append("directly address logical link ")
																.append(sn).toString());
					MCDLogicalLink link = (MCDLogicalLink) mProject.createLogicalLinkByName(sn);
					// A BN2000 link created for a non-responder is removed again because the UDS
					// pass does not read it; the KWP pass creates its own.
					if (isBN2000ECU(link))
						mProject.removeLogicalLink(link);
					else {
						byte[] svk = directAddressingUDS(link);
						if (svk != null) {
							// Index i in diagAddresses matches index i in ecuShortNames, because
							// getNonRespondingECUShortNames fills both in the same loop.
							mL6DiagAddresses.add(diagAddresses.get(i));
							mSVKItems.add(svk);
						}
					}
				}
			}
		} catch (MCDException e) {
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity( e );
		} finally {
			// A failure while closing the functional link turns the pass result into EXCEPTION
			// even if every request succeeded.
			try {
				if (functionalLogicalLink != null) {
					if (!wasOpen) 
						closeLogicalLink(functionalLogicalLink);
				}
			} catch (MCDException e) {
				errorCode = JobErrorCode.EXCEPTION;
				setErrorDescriptionAndSeverity( e );
			}
		}
		return errorCode;
	}

	/**
	 * Returns the data record of a positive response, or null on a result error, a negative
	 * response or any MCDException, which is only logged, so callers cannot tell these cases
	 * apart; the link is closed on both paths.
	 */
	private byte[] directAddressingUDS( MCDLogicalLink pLogicalLink ) {
		byte[] svk = null;
		try {
			openLogicalLink( pLogicalLink );
			mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PLAIN.getLongName()).toString();
        	MCDResult serviceResult = mUDSServices.readDataByIdentifierPLAIN(pLogicalLink, IDENT);
			// Only the first response of the result is checked and read.
			if (serviceResult.hasError() || isNegativeResponse(serviceResult.getResponses().getItemByIndex(0)))
				svk = null;
			else {
				MCDResponse responseFromDirect = (MCDResponse)serviceResult.getResponses().getItemByIndex(0);
				svk = JobHelpers.getDataRecordFromResult(responseFromDirect, "RDBI_DREC");
			}
			closeLogicalLink(pLogicalLink);
		} catch (MCDException ex) {
			mLog.log(Appender.WARN, new StringBuffer().append("ignored exception during SVT request: ").append(ex).toString());
			svk = null;
			try { closeLogicalLink(pLogicalLink); } catch (MCDException closeEx) { mLog.log(Appender.WARN, new StringBuffer().append("ignored exception on closing link: ").append(closeEx).toString()); }
		}
		return svk;
	}

	/**
	 * Mirrors the UDS pass for KWP2000, but sends BN2000 links to direct addressing even after
	 * positive IDENT responses, because direct addressing also reads data that IDENT does not
	 * return.
	 */
	private JobErrorCode addressKWP() {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDLogicalLink functionalLogicalLink = null;
		boolean wasOpen = false;
		try {
			functionalLogicalLink = (MCDLogicalLink) mProject.createLogicalLinkByName(new StringBuffer().append("PROG_KWP_EF_")
					.append(mBusName).toString());
			wasOpen = functionalLogicalLink.getState() == 772;
			if (!wasOpen)
				openLogicalLink(functionalLogicalLink);
 			mContext = new StringBuffer().append("service ").append(ServiceNames.IDENT.getLongName()).toString();
			MCDResult serviceResult = mKWP2000Services.IDENT(functionalLogicalLink);
			MCDResponses responses = serviceResult.getResponses();
			for (long i = 0; i < responses.getCount(); i++) {
				try {
					ECUIdentParams identParams = new ECUIdentParams();
					MCDResponse responseFromFunctional = (MCDResponse) responses.getItemByIndex(i);
					boolean isNegativeResponse = isNegativeResponse(responseFromFunctional);
					boolean isShortIdent = false;
					if (!isNegativeResponse) {
						// read ident codes from response
						isShortIdent = responseFromFunctional.getResponseMessage().getLength() == SHORT_IDENT_LENGTH;
						if (!isShortIdent)
							identParams.setFromIDENT58Bytes(responseFromFunctional);
					}
					// The short name is resolved for every response, positive or negative, and the
					// diagnostic address is read before the branch so the warning can show it.
					String sn = getShortNameFromResponseViaODX(responseFromFunctional);
					MCDLogicalLink link = null;
					JobErrorCode ecuErrorCode = JobErrorCode.NO_ERROR;
					long da = extractDiagAddressFromResponse(responseFromFunctional);
					if (sn != null) {
						link = (MCDLogicalLink) mProject.createLogicalLinkByName(sn);
						// The pass result is overwritten by each direct addressing, so it reflects
						// the most recent BN2000 ECU; an earlier failure is replaced by a later
						// success.
						if (isBN2000ECU(link))
							errorCode = ecuErrorCode = directAddressingKWP(link, identParams, isShortIdent, isNegativeResponse, identParams.isValidIdent());
						else
							mLog.log(Appender.WARN, new StringBuffer().append("KWP protocol is not supported by logical link ")
																	.append(sn).toString());
					} else
						mLog.log(Appender.WARN, new StringBuffer().append("no logical link available for diag address 0x")
																	.append(getDiagAddressHexValue(da))
																	.append("! no direct addressing of ECU possible").toString());
					// The entry is added whenever this response's error code is NO_ERROR, even when
					// no direct addressing happened for this response.
					if (ecuErrorCode == JobErrorCode.NO_ERROR) {
						mECUIdentItems.add(identParams);
						mBN2000DiagAddresses.add(new Long(da));
					}
					else
						mLog.log(Appender.WARN, new StringBuffer().append("failure on SVK request for link ")
																	.append(link.getDbObject().getShortName()).toString());
				} catch (MCDException ex) {
					mLog.log(Appender.WARN, new StringBuffer().append("ignored corrupt response in SVT request: ").append(ex).toString());
				}
			}
			// ECU list given: directly address the ECUs that did not respond
			if (mEcuIdList.size() > 0) {
				List diagAddresses = new ArrayList();
				List ecuShortNames = getNonRespondingECUShortNames(serviceResult.getResponses(), diagAddresses);
				for (int i=0; i<ecuShortNames.size(); i++) {
					String sn = (String) ecuShortNames.get(i);
					MCDLogicalLink link = (MCDLogicalLink) mProject.createLogicalLinkByName(sn);
					if (isBN2000ECU(link)) {
						ECUIdentParams identParams = new ECUIdentParams();
						mLog.log(Appender.INFO, new StringBuffer().append("directly address logical link ")
																	.append(sn).toString());
						// A non-responder has no IDENT data, so IDENT is repeated directly, and
						// the ident is passed as neither short nor valid so that the fallback
						// reads run if the repeat fails.
						errorCode = directAddressingKWP(link, identParams, false, true, false);
						if (errorCode == JobErrorCode.NO_ERROR) {
							mECUIdentItems.add(identParams);
							mBN2000DiagAddresses.add(diagAddresses.get(i));
						}
					} else
						mProject.removeLogicalLink(link);
				}
			}
		} catch (MCDException e) {
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity( e );
		} finally {
			try {
				if (functionalLogicalLink != null) {
					if (!wasOpen) 
						closeLogicalLink(functionalLogicalLink);
				}
			} catch (MCDException e) {
				errorCode = JobErrorCode.EXCEPTION;
				setErrorDescriptionAndSeverity( e );
			}
		}
		return errorCode;
	}

	/**
	 * Every request error is reset to NO_ERROR before the method returns, so the result is either
	 * NO_ERROR or, after an MCDException, EXCEPTION.
	 */
	private JobErrorCode directAddressingKWP( MCDLogicalLink pLogicalLink, ECUIdentParams pIdentParams, boolean pIsShortIdent, boolean pRepeatIDENT, boolean pIsValidIdent ) {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try {
			// One wrapper is reused for every request, and each positive-response check comes
			// right after its own extractPositiveResponse call.
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

			openLogicalLink( pLogicalLink );
			// repeat IDENT via direct addressing when requested
			if (pRepeatIDENT) {
				mContext = new StringBuffer().append("service ").append(ServiceNames.IDENT.getLongName()).toString();
				MCDResult serviceResult = mKWP2000Services.IDENT(pLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				if (posResponse.isPositiveResponse()) {
					// The short-ident flag is recomputed from the direct response and overrides
					// the caller's value; a long response is parsed, and validity is taken from
					// that parse.
					pIsShortIdent = posResponse.content.getResponseMessage().getLength() == SHORT_IDENT_LENGTH;
					if (!pIsShortIdent) {
						mLog.log(Appender.TRACE, "IDENT received long response");
						pIdentParams.setFromIDENT58Bytes(posResponse.content);
						pIsValidIdent = pIdentParams.isValidIdent();
					}
				}
			}
			// short IDENT or invalid ident codes - direct addressing to retrieve missing information
			if (pIsShortIdent || !pIsValidIdent) {
				mLog.log(Appender.TRACE, "retrieving data missing from IDENT response");
				if (!pIdentParams.isValidHWNr()) {
					mContext = new StringBuffer().append("service ").append(ServiceNames.PECUHN_LESEN.getLongName()).toString();
					MCDResult serviceResult = mKWP2000Services.PECUHN_LESEN(pLogicalLink);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (posResponse.isPositiveResponse())
						pIdentParams.setFromPECUHN(posResponse.content);
				}
				// This is a second attempt, reached when PECUHN_LESEN was skipped, failed or still
				// gave no valid hardware number.
				if (!pIdentParams.isValidHWNr()) {
					mLog.log(Appender.WARN, "no valid HWNr retrieved; try to read HWNr directly");
					mContext = new StringBuffer().append("service ").append(ServiceNames.HARDWARENUMMER_LESEN.getLongName()).toString();
					MCDResult serviceResult = mKWP2000Services.HARDWARENUMMER_LESEN(pLogicalLink);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (posResponse.isPositiveResponse())
						pIdentParams.setFromHWNr(posResponse.content);
				}
				if (!pIdentParams.isValidHWRef()) {
					mContext = new StringBuffer().append("service ").append(ServiceNames.HARDWARE_REFERENZ_LESEN.getLongName()).toString();
					MCDResult serviceResult = mKWP2000Services.HARDWARE_REFERENZ_LESEN(pLogicalLink);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (posResponse.isPositiveResponse())
						pIdentParams.setFromHWRef(posResponse.content);
				}
				if (!pIdentParams.isValidPrgRef()) {
					mContext = new StringBuffer().append("service ").append(ServiceNames.PROGRAMM_REFERENZ_LESEN.getLongName()).toString();
					MCDResult serviceResult = mKWP2000Services.PROGRAMM_REFERENZ_LESEN(pLogicalLink);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (posResponse.isPositiveResponse())
						pIdentParams.setFromProgRef(posResponse.content);
				}
				if (!pIdentParams.isValidChangeIndex()) {
					mContext = new StringBuffer().append("service ").append(ServiceNames.C_AEI_LESEN.getLongName()).toString();
					MCDResult serviceResult = mKWP2000Services.C_AEI_LESEN(pLogicalLink);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (posResponse.isPositiveResponse())
						pIdentParams.setFromCodingData(posResponse.content);
					// errors of the preceding requests are ignored
					errorCode =  JobErrorCode.NO_ERROR;
				}
			}
			mContext = new StringBuffer().append("service ").append(ServiceNames.AIF_AKTUELLES_LESEN.getLongName()).toString();
			MCDResult serviceResult = mKWP2000Services.AIF_AKTUELLES_LESEN(pLogicalLink);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			if (posResponse.isPositiveResponse())
				pIdentParams.setFromUIF(posResponse.content);

			mContext = new StringBuffer().append("service ").append(ServiceNames.DATEN_REFERENZ_LESEN.getLongName()).toString();
			serviceResult = mKWP2000Services.DATEN_REFERENZ_LESEN(pLogicalLink);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			if (posResponse.isPositiveResponse())
				pIdentParams.setFromDataRef(posResponse.content);

			// errors of the preceding requests are ignored
			errorCode =  JobErrorCode.NO_ERROR;

			// A communication parameter value of 1 selects the dual-stage programming status read;
			// any other value selects the single-stage read.
			long isDualStage = getDbComParamLongValue(pLogicalLink, "DUAL_STAGE_PRG");
			if (isDualStage == 1L) {
				mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN.getLongName()).toString();
				serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN(pLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			} else {
				mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE.getLongName()).toString();
				serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE(pLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}
			if (posResponse.isPositiveResponse())
				pIdentParams.setFromIdentCheck(posResponse.content);

			// errors of the programming status request are ignored
			errorCode =  JobErrorCode.NO_ERROR;

			closeLogicalLink( pLogicalLink );
		} catch (MCDException e) {
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity( e );
			// A second failure while closing the link is only logged, so the method still returns
			// EXCEPTION.
			try { closeLogicalLink( pLogicalLink ); } catch (MCDException closeEx) { mLog.log(Appender.WARN, new StringBuffer().append("ignored exception on closing link: ").append(closeEx).toString()); }
		}
		return errorCode;
	}

	/**
	 * Starts from all diagnostic addresses in the ECU list and removes each responding address,
	 * e.g. list 18, 64, 99 with one response from 64 leaves 18 and 99; pDiagAddresses is cleared
	 * and refilled in step with the returned link names.
	 */
	protected List getNonRespondingECUShortNames(MCDResponses pResponses, List pDiagAddresses) throws MCDException {
		pDiagAddresses.clear();
		ArrayList allDA = new ArrayList();
		int n = mEcuIdList.size();
		for (int i=0; i<n; i++)
			allDA.add( new Long(mEcuIdList.getDiagAddress(i)) );
		for (long i=0; i<pResponses.getCount(); i++)
			try {
				Long l = new Long(extractDiagAddressFromResponse(pResponses.getItemByIndex(i)));
				// remove(Object) drops only the first equal Long, so an address listed twice is
				// still reported once after one response.
				allDA.remove(l);
			} catch (MCDException ex) {
				// responses without a diag address are skipped
			}
		ArrayList res = new ArrayList();
		for (int i=0, n1=allDA.size(); i<n1; i++) {
			long da = ((Long)allDA.get(i)).longValue();
			pDiagAddresses.add( new Long(da) );
			// The link name is built from the base variant found for the address and the address
			// itself, in ECU list order.
			res.add( createLogicalLinkName(getDAsBaseVariant(da), da) );
		}
		return res;
	}
}
