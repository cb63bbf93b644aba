/*
 * Plain, non-cryptographic AuSSecurity variant. Four security operations (the FSC check, the FSC
 * certificate lookup and both coding signers) always throw SecLibSecurityException with
 * INVALID_METHOD_CALL and the method's name. getTesterID returns the TESTER_ID constant without
 * any license or initialization check.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.Precondition;

import java.util.Map;

/**
 * Implementation for providing services offered by plain software tester
 * authentication provider. This class implements {@link AuSSecurity}
 * interface. Most of the services offered throw a not supported exception
 * {@link SecLibSecurityException} 
 */
public final class AuSPlain extends AuSLogic implements AuSSecurity {

	/* {@inheritDoc} */
	@Override
	public boolean checkFSCCertificate(final byte[] dataFSC, final byte[] dataCert) {
		// No argument is inspected, so the call fails the same way even for null input.
		throw new SecLibSecurityException(
				SecLibErrorCodes.INVALID_METHOD_CALL, "AuSPlain.checkFSCCertificate()");
	}

	@Override
	public byte[] getCertificate4fscClassic(final byte[] dataFSC) {
		throw new SecLibSecurityException(
				SecLibErrorCodes.INVALID_METHOD_CALL, "AuSPlain.getCertificate4fscClassic()");
	}

	@Override
	public NcdSecurityValues signCodingData(final Map mapUnformattedNCDs, final NcdSecurityParams securityParams,
            final String filename, final boolean update) {
		throw new SecLibSecurityException(
				SecLibErrorCodes.INVALID_METHOD_CALL, "AuSPlain.signCodingData()");
	}

	@Override
	public byte[] signCoding2Data(final NcdCoding2ParamsForSigning pSecurtiyParams) {
		// The null check comes first, so a null argument fails with the precondition error instead
		// of INVALID_METHOD_CALL.
		Precondition.notNull(pSecurtiyParams, "pSecurtiyParams");
		throw new SecLibSecurityException(
				SecLibErrorCodes.INVALID_METHOD_CALL, "AuSPlain.signCoding2Data()");
	}

	/**
	 * Returns the field reference itself, not a copy as AuSCrypto does.
	 */
	@Override
	public byte[] getTesterID() {
		/* {@inheritDoc} */
		return TESTER_ID;
	}
}
