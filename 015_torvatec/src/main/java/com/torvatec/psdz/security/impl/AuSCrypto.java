/*
 * Provides the cryptographic tester-side services: matching an FSC against a certificate by serial
 * number, looking up the certificate that belongs to an FSC, and returning the local tester ID.
 * The lookup and tester-ID methods read license state through the inherited getLicVal(). They
 * throw SecLibStateException unless that state is present and reports a valid license, so
 * initialization and tester authentication must come first. checkFSCCertificate reads no license
 * state. Both FSC methods reject 12- and 20-byte arrays before handing the bytes to FscParser for
 * the serial number.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.parsers.FscParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.Precondition;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implementation for providing services offered by software tester authentication provider.
 * This class implements {@link AuSSecurity} interface. Some of these services require an already
 * performed tester authentication.
 */
public final class AuSCrypto extends AuSLogic implements AuSSecurity {

	/** Allocation of logger */
	private static final Logger logger = LoggerFactory.create();

	@Override
	public boolean checkFSCCertificate(final byte[] dataFSC, final byte[] dataCert) {
		Precondition.notNull(dataFSC, "dataFSC");
		// Null arguments are rejected here. Lengths of 12 or 20 are taken as the short FSC form,
		// which carries no serial number, so a 12-byte array throws before any parsing.
		Precondition.notNull(dataCert, "dataCert");
		/* is the given byte field seems to be an FSC? */
		if (dataFSC.length == 12 || dataFSC.length == 20) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERCHECK_WILL_BE_POSSIBLE);
		}

		// Only a certificate with this serial number gets the extra validity-date test below;
		// other matching serials pass on equality alone.
		final long BLACKLISTED_SREIAL_NUMBER = 1026;
		final String CERT_2_CHECK_NOT_BEFORE_DATE = "201208130815";

		// Starts true and is cleared by a serial mismatch or a failed date check, so the result is
		// true only when the serials match and, for the listed serial, the certificate is valid at
		// the fixed instant.
		boolean checkResult = true;

		/* get serial number of FSC */
		final FscParser fscs = new FscParser(dataFSC);
		long fscsSerialNumber = fscs.getFscsSerialNumber();

		/* create Java Certificate Api instance including serial number */
		final X509Certificate certificate = BasicCrypto.createX509cert(dataCert);
		// BigInteger.longValue keeps only the low 64 bits, so serials wider than that are compared
		// by those bits alone.
		long certificateSerialNumber = certificate.getSerialNumber().longValue();

		if (logger.isEnabledFor(Level.DEBUG)) {
			logger.debug("Certificate serial number: " + Long.toHexString(certificateSerialNumber)
					+ " Comparing serial number of FSC with certificate serialnumber ...");
		}

		/* check if serial numbers are the same */
		if (fscsSerialNumber == certificateSerialNumber) {
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("... serial numbers of certificate and FSC are equal!");
			}

			/* if check blacklisted certificate serial number */
			if (BLACKLISTED_SREIAL_NUMBER == certificateSerialNumber) {
				/* certificate where not before for tested date? */
				try {
					// The pattern matches the 12-digit constant; parsing uses the JVM default time
					// zone, so the instant checked follows that zone.
					SimpleDateFormat checkNotBefore = new SimpleDateFormat("yyyyMMddHHmm");
					// checkValidity(Date) throws rather than returning false: for example, an FSC
					// and certificate both with serial 1026 and a notBefore later than the parsed
					// instant end in CertificateNotYetValidException and a false result.
					certificate.checkValidity(checkNotBefore.parse(CERT_2_CHECK_NOT_BEFORE_DATE));

					if (logger.isEnabledFor(Level.DEBUG)) {
						logger.debug("... validity date of FSCS is OKAY!");
					}
				} catch (CertificateNotYetValidException e) {
					logger.error("... \"validity from\" date of FSCS certificate is incorrect!");
					checkResult = false;
				} catch (CertificateExpiredException e) {
					logger.warn("... \"validity to\" date of FSCS certificate is incorrect!");
					checkResult = false;
				} catch (ParseException e) {
					// Can only occur if the constant and the pattern stop matching; it becomes an
					// argument exception, not a false result.
					throw new SecLibArgumentException(SecLibErrorCodes.INVALID_DATE);
				}
			}
		} else {
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("... serial numbers of FSCs and certificates aren't equal!");
			}
			// Mismatched serials, for example 5 and 7, return false without any date check.
			checkResult = false;
		}
		return checkResult;
	}

	@Override
	public byte[] getCertificate4fscClassic(final byte[] dataFSC) {
		/* {@inheritDoc} */
		byte[] returnValue = null;
		// Checks run in a fixed order: missing license state, then invalid license, then a bad FSC
		// argument, so an uninitialized instance reports a state error even for null input.
		if (getLicVal() == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST, getClass()
							.getName());
		}
		if (!getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST, getClass().getName());
		}
		if (dataFSC == null || dataFSC.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.FSC_BYTE_ARRAY_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_FSC_BYTE_ARRAY_OBJECT);
		}

		/* is the given byte field seems to be an FSC? */
		if (dataFSC.length == 12 || dataFSC.length == 20) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERPARSING_WILL_BE_POSSIBLE);
		}

		// The parsed serial is the key into the license's M-FSCS certificate lookup.
		final FscParser fscs = new FscParser(dataFSC);
		long fscsSerialNumber = fscs.getFscsSerialNumber();
		final X509Certificate certificate;

		try {
			certificate = getLicVal().getMfscsCert(fscsSerialNumber);
			if (certificate == null) {
				// Thrown inside the try but not caught by it, since only
				// CertificateEncodingException is handled; it propagates with the serial number as
				// detail.
				throw new SecLibStateException(
						SecLibErrorCodes.UNABLE_TO_GET_CERTIFICATE_FOR_SERIAL_NUMBER_PLEASE_CHECK_IF_INITIALIZATION_OF_THIS_CLASS_WAS_DONE, fscsSerialNumber);
			}
			// getEncoded returns the DER form of the certificate that was found.
			returnValue = certificate.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.A_M_FSCS_CERTIFICATE_FOUND_BUT_ENCODING_FAILED, e);
		}
		return returnValue;
	}

	@Override
	public byte[] getTesterID() {
		/* {@inheritDoc} */
		if (getLicVal() == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_GET_TESTER_ID_PLEASE_INSTANTIATE_AND_CALL_INIT_METHOD_FIRST, getClass().getName());
		}
		if (!getLicVal().isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST, getClass().getName());
		}
		// clone gives the caller its own copy, so changes to the returned array do not reach the
		// stored tester ID.
		return getBLocalTesterID().clone();
	}
}
