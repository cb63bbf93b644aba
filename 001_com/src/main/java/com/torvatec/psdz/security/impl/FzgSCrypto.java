/*
 * Signs 20-byte challenges and verifies certificates, getting keys and certificates from the
 * license validator returned by getLicVal. signChallengeMSM returns the validator's signature over
 * the seed, followed by the encoded tester license certificate. verifyCertificate builds a
 * three-element chain from the given bytes and the validator's certificates, then passes it to
 * LicenseValidatorImpl.verifyChain.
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
 * This class implements the {@link FzgSecurity}-Interface for access to the
 * classes public methods
 */
public final class FzgSCrypto extends FzgSLogic implements FzgSecurity {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] signChallengeMSM(byte[] seed) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] signature = null;
		byte[] certBytes = null;
		byte[] certinstBytes = null;
		Certificate cert = null;
		// The seed must be exactly 20 bytes; a null or empty seed and a wrong length get separate
		// error codes.
		if (seed == null || seed.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.INVALID_PARAMETER_SEED_GET_FIRST_SEED_FROM_MSM);
		} else if (seed.length != 20) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.INVALID_PARAMETER_SEED_INVALID_LENGTH_OF_MSM_SEED,
					new Object[] { Integer.valueOf(seed.length) });
		}
		if (!super.getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_SIGNING_MSM_CHALLENGE_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		}
		cert = super.getLicVal().getTLDcert();
		// A missing tester license certificate is reported before anything is signed.
		if (cert == null) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.LICENSE_KEY_IS_NOT_INITIALISED_OR_NOT_VALID);
		}
		// The validator signs the seed with the arguments 20 and "SHA1"; the response is only
		// assembled after this succeeds.
		signature = getLicVal().routeSign4FZGsec(20, seed, "SHA1");
		try {
			certinstBytes = cert.getEncoded();
			// The response is the signature bytes followed directly by the certificate's encoding,
			// with no length field between them.
			baos.write(signature);
			baos.write(certinstBytes);
			certBytes = baos.toByteArray();
			baos.flush();
			baos.close();
		} catch (IOException e) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.ERROR_BUILDING_RESPONSE_FOR_MSM, e);
		} catch (CertificateEncodingException e) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.ERROR_ENCODING_TESTER_LICENSE_CERTIFICATE,
					e);
		}
		return certBytes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean verifyCertificate(byte[] certToVerify) {
		X509Certificate[] fzgChain = new X509Certificate[3];
		X509Certificate cert2verify = null;
		if (super.getLicVal() == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_VERIFY_CERTIFICATE_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		}
		if (!super.getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_TESTING_CERTIFICATES_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);

		}
		if (certToVerify == null || certToVerify.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_CERTIFICATE_TO_CHECK);
		}

		// Chain order is the given certificate first, then getFZGsecCert, then getFzgRootCert.
		cert2verify = BasicCrypto.createX509cert(certToVerify);
		fzgChain[0] = cert2verify;
		fzgChain[1] = super.getLicVal().getFZGsecCert();
		fzgChain[2] = super.getLicVal().getFzgRootCert();
		// Verification failures surface as exceptions from verifyChain, so this method never
		// returns false.
		LicenseValidatorImpl.verifyChain(fzgChain);
		return true;
	}

}
