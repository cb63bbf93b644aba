/*
 * Provides vehicle-side certificate checking and MSM challenge signing on top of license state
 * reached through getLicVal(). verifyCertificate parses a certificate and validates it as the leaf
 * of a three-link chain built from the license's FZG certificates. signChallengeMSM signs a
 * 20-byte challenge and appends the tester license certificate to the signature. Both require a
 * valid license, which is checked before any signing or chain work.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * Implementation for providing services offered by software vehicle
 * authentication provider. This class implements {@link FzgSecurity} interface.
 * Some of these services require an already performed tester authentication.
 */
public final class FzgSCrypto extends FzgSLogic implements FzgSecurity {

	@Override
	public boolean verifyCertificate(final byte[] certificateToBeTest) {
		final X509Certificate[] certificate2Validate;
		boolean returnValue = false;
		if (getLicVal() == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_VERIFY_CERTIFICATE_PLEASE_CALL_INIT_METHOD_OF_FIRST, getClass().getName());
		}
		if (!getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_TESTING_CERTIFICATES_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		}
		if (certificateToBeTest == null || certificateToBeTest.length == 0) {
			throw new SecLibArgumentException(SecLibErrorCodes.NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_CERTIFICATE_TO_CHECK);
		}
		// The order is leaf, intermediate, root: first the parsed input, then the license's FZG
		// security certificate, then the FZG root, and verifyChain receives them in that order.
		certificate2Validate = new X509Certificate[3];
		certificate2Validate[0] = BasicCrypto.createX509cert(certificateToBeTest);
		certificate2Validate[1] = getLicVal().getFZGsecCert();
		certificate2Validate[2] = getLicVal().getFzgRootCert();
		/* the chain check signals failure by throwing */
		LicenseValidatorImpl.verifyChain(certificate2Validate);
		// Reached only when verifyChain did not throw, so the method either returns true or throws
		// and never returns false.
		returnValue = true;
		return returnValue;
	}

	@Override
	public byte[] signChallengeMSM(final byte[] challenge) {
		/* {@inheritDoc} */
		final int challengeLength = 20;
		final ByteArrayOutputStream signChallenge = new ByteArrayOutputStream();
		Certificate testerLicenseCertificate = null;
		byte[] signedChallenge = null;
		byte[] testerLicenseCertificateEncoded = null;
		if (challenge == null || challenge.length == 0) {
			throw new SecLibArgumentException(SecLibErrorCodes.INVALID_PARAMETER_SEED_GET_FIRST_SEED_FROM_MSM);
		}
		// The challenge must be exactly 20 bytes. For example, a 16-byte seed throws with 16 as
		// detail, while null or empty input gets the separate seed error first.
		if (challenge.length != challengeLength) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.INVALID_PARAMETER_SEED_INVALID_LENGTH_OF_MSM_SEED, challenge.length);
		}
		// License validity is checked only after the argument checks, so a bad challenge is
		// reported before a license problem.
		if (!getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_SIGNING_MSM_CHALLENGE_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		}
		testerLicenseCertificate = getLicVal().getTLDcert();
		if (testerLicenseCertificate == null) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.LICENSE_KEY_IS_NOT_INITIALISED_OR_NOT_VALID);
		}
		// Signing is routed through the license object, passing the challenge length and SHA1 as
		// the digest name.
		byte[] seedResponse = getLicVal().routeSign4FZGsec(challengeLength, challenge, "SHA1");
		try {
			testerLicenseCertificateEncoded = testerLicenseCertificate.getEncoded();
			// The response is the signature bytes followed directly by the DER-encoded tester
			// license certificate, with no length field between them.
			signChallenge.write(seedResponse);
			signChallenge.write(testerLicenseCertificateEncoded);
			signedChallenge = signChallenge.toByteArray();
			signChallenge.flush();
			signChallenge.close();
		} catch (IOException e1) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.ERROR_BUILDING_RESPONSE_FOR_MSM, e1);
		} catch (CertificateEncodingException e) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.ERROR_ENCODING_TESTER_LICENSE_CERTIFICATE, e);
		}
		return signedChallenge;

	}
}
