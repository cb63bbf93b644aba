package com.torvatec.esys.domain.fdl;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class FdlLogic {

	private static final Logger LOGGER = Logger.getLogger(FdlLogic.class);

	public static final FDL generateFdlFromNCD(final NCD ncd, final SGBMID sgbmId)
			throws EsysException {
		return PsdzLogic.getInstance().generateFDL(ncd, sgbmId);
	}

	public final FDL generateFdlFromNCD(final NCD ncd, final SGBMID sgbmId,
			final CodingVersion codingVersion) throws EsysException {

		LOGGER.log(Log.DEBUG, "generateFdlFromNCD (" + codingVersion + ") start");

		FDL fdl = PsdzLogic.getInstance().generateFDL(ncd, sgbmId);

		LOGGER.log(Log.DEBUG, "generateFdlFromNCD (" + codingVersion + ")  finish");

		return fdl;
	}

	/**
	 * Only a null BTLD throws MissingBtldException. An empty string passes.
	 */
	protected final void verifyBtld(final String btldNr) throws EsysException {
		if (btldNr == null) {
			LOGGER.log(Log.DEBUG, "btld is not set!");
			throw new MissingBtldException();
		}
	}

	public final void saveFdlCoding1(final NCD ncdPrimary, final String xmlString, final File file)
			throws EsysException {

		NCD ncd = createNcdFromFdl(ncdPrimary, xmlString);

		NcdLogic ncdLogic = new NcdLogic();
		ncdLogic.writeNcd(null, file, ncd);
	}

	public final void saveFdlCoding2or3(final String btldNr, final NCD ncdPrimary,
			final String xmlString, final File file) throws EsysException {

		// Signing happens before writing, so a signing failure that throws leaves the target file
		// untouched.
		NCD ncd = createAndSignNcdFromFdl(btldNr, ncdPrimary, xmlString, file);

		NcdLogic ncdLogic = new NcdLogic();
		ncdLogic.writeNcd(null, file, ncd);
	}

	private NCD createNcdFromFdl(final NCD ncdPrimary, final String xmlString) throws EsysException {
		SGBMID sgbmId = NcdLogic.getSgbmIdFromNcd(ncdPrimary);

		FDL fdlPsdz = PsdzLogic.getInstance().createFDL(xmlString, ncdPrimary, sgbmId);

		return fdlPsdz.toNCD();
	}

	private NCD createAndSignNcdFromFdl(final String btldNr, final NCD ncdPrimary, final String xmlString,
			final File file) throws EsysException {

		NCD ncd = createNcdFromFdl(ncdPrimary, xmlString);
		// The VIN for the signing request comes from the primary NCD's CPS, not from the rebuilt
		// NCD.
		VIN vinFromNcd = CpsLogic.getShortVinFromCPS(CpsLogic.getCpsFromNcd(ncdPrimary));
		// The rebuilt NCD starts with the primary NCD's proof stamp. If a signature comes back,
		// setSignature replaces it with the stamp from the result.
		ncd.setCodingProofStamp(ncdPrimary.getCodingProofStamp());

		signNcdBeforeSaving(btldNr, ncd, vinFromNcd, file);

		return ncd;
	}

	private void signNcdBeforeSaving(final String btldNr, final NCD ncd, final VIN vinFromNcd,
			final File file) throws EsysException {

		// Exactly one NCD is sent, so at most one signature result is expected back.
		final List<RequestSignatureNcdEto> ncdsToSign = Collections
				.singletonList(new RequestSignatureNcdEto(ncd, btldNr));
		SecureCodingLogic secureCodingLogic = new SecureCodingLogic(new NullProgressMonitor());
		// The config uses the target file's directory. getParentFile returns null for a bare file
		// name with no parent.
		secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils
				.createConfigForSignNcd(file.getParentFile(), BackendSignatureEto.ALLOW));

		RequestNcdSignatureResponseCto response = secureCodingLogic.doRequestNcdSignature(
				ncdsToSign, vinFromNcd);

		// Returned signatures take precedence, and any failures are then ignored. If both lists
		// are empty, nothing is set, nothing is thrown, and the NCD is written without a signature
		// set here.
		if (!response.getNcdSignatureList().isEmpty()) {
			setSignature(response.getNcdSignatureList(), ncd);
		} else if (response.getFailures() != null && !response.getFailures().isEmpty()) {
			// Credential failures are checked before the generic C582 error is raised.
			secureCodingLogic.checkFailureDueToCredentials(response.getFailures());
			analyseResponse(response);
		}
	}

	/**
	 * Always throws. The failure text is logged and also passed as the message argument of C582.
	 */
	private void analyseResponse(final RequestNcdSignatureResponseCto response) throws EsysException {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append(
				PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(response.getFailures()));
		LOGGER.log(Log.WARN, sb.toString());
		throw new EsysException("C582", new Object[] {sb.toString()}, null);
	}

	private void setSignature(final List<SignatureResultCto> sigResult, final NCD ncd)
			throws EsysException {

		if (sigResult.isEmpty()) {
			throw new EsysException("sigResult is empty");
		}

		// Only the first result is applied, matching the single NCD sent.
		SignatureResultCto signatureResultCto = sigResult.get(0);

		CpsLogic.setCpsInNcd(ncd, CpsData.valueOf(signatureResultCto.getCodingProofStamp()));
		ncd.setSignature(signatureResultCto.getSignature());
	}
}
