/*
 * Loads X.509 certificates, PKCS#8 private keys and modulus/exponent public keys from files or
 * byte buffers, rewrapping the security exceptions it catches as IOException. Each file reader
 * first checks existence through SwtFile and builds its error text from the "messages" resource
 * bundle, so that bundle must be loadable. Both certificate entry points end in the stream
 * variant: the byte-array form wraps its buffer in a ByteArrayInputStream and delegates. No state
 * is shared between calls apart from the logger.
 */
package com.torvatec.swt.fstool.util;

import com.torvatec.swt.fstool.support.HexString;
import com.torvatec.swt.fstool.support.SwtFile;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SecurityUtil {
	
	private static final Logger log = Logger.getLogger(SecurityUtil.class);

	private SecurityUtil() {}
	
	
	/*------------------------- Zertifikat -------------------------*/
	
	/**
	 * Read certificate.
	 * @param fname file name
	 * @return Certificate object
	 */
	public static X509Certificate readCertificate(String fname)
			throws IOException {
		
		ResourceBundle rb = ResourceBundle.getBundle("messages");
		log.debug("Read certificate: filename: <"
				+ fname
				+ ">");
		
		SwtFile f = new SwtFile(fname);
		if (!f.exists()) {
			throw new IOException(rb.getString("Datei_")
					+ fname
					+ rb.getString("_existiert_nicht"));
		}
		// The stream is closed in the finally block, so the file handle is released even when
		// certificate parsing throws.
		InputStream is = new FileInputStream(fname);
		X509Certificate cert;
		try {
			cert = generateCertificate(is);
		} finally {
			is.close();
		}
		return cert;
	}
	
	
	/**
	 * Liefere das Zertifikat aus möglichen nachfolgenen Daten.
	 * @throws IOException
	 */
	public static X509Certificate generateCertificate(final InputStream inStream)
									throws IOException {
		try {
			final CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// The factory returns the first certificate it decodes from the stream.
			final X509Certificate cert = (X509Certificate)cf.generateCertificate(inStream);
			return cert;
			
		} catch (CertificateException ce) {
			// Only the message of the CertificateException is kept; its stack trace and type are
			// dropped from the new IOException.
			throw new IOException(ce.getMessage());
		}
	}


	public static X509Certificate generateCertificate(final byte[] buf) throws IOException {
		log.debug("Generate certificate: <" + 
				HexString.dump(buf) +
				">");
		
		return generateCertificate(new ByteArrayInputStream(buf));
	}
	

	
	/*----------- Private Key ------------*/

	
	/**
	 * Read private key.
	 */
	public static PrivateKey readPrivateKey(String fname, String algor)
			throws IOException {
		ResourceBundle rb = ResourceBundle.getBundle("messages");
		
		log.debug("Read private key: filename: <"
					+ fname
					+ ">, algorithm: <"
					+ algor
					+ ">");
		SwtFile f = new SwtFile(fname);
		if (!f.exists()) {
			throw new IOException(rb.getString("Datei_")
									+ fname
									+ rb.getString("_existiert_nicht"));
		}

		// The buffer is sized from the file length cast to int, and the whole file is taken as the
		// PKCS#8-encoded key bytes.
		byte[] buf = new byte[(int)f.length()];
		FileInputStream fis = new FileInputStream(fname);
		fis.read(buf);
		fis.close();
		try {
			PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(buf);
			KeyFactory kf = KeyFactory.getInstance(algor);
			PrivateKey pk = kf.generatePrivate(spec);
			return pk;
			
		} catch (NoSuchAlgorithmException nsae) {
			throw new IOException(nsae.getMessage());
			
		} catch (InvalidKeySpecException ke) {
			// An unknown algorithm keeps the provider's message, but an undecodable key file is
			// reported with the localized text from the bundle.
			throw new IOException(rb.getString("Ungültiges_Format_der_Private-Key_Datei"));
		}
	}


	
	
	/*---------------- Public Key -------------------*/
	
	/**
	 * Read public key.
	 */
	public static PublicKey readPublicKey(String fname, String algor)
			throws IOException {
		
		ResourceBundle rb = ResourceBundle.getBundle("messages");
		
		log.debug("Read public key: filename: <"
				+ fname
				+ ">, algorithm: <"
				+ algor
				+ ">");
		SwtFile f = new SwtFile(fname);
		if (!f.exists()) {
			throw new IOException(rb.getString("Datei_")
					+ fname
					+ rb.getString("_existiert_nicht"));
		}
		
		/* Format des Public-Key:
		 * 
		 * "MODUL"
		 * modulus, jeweils 8 Hex-Stellen pro Zeile
		 * "P_EXPONENT"
		 * exponent, jeweils 8 Hex-Stellen pro Zeile
		 * 
		 * Jede andere Zeile ist ein Formatfehler.
		 */
		boolean modFlag = false;
		// The two flags track the current section: both start false, so hex lines before the first
		// header are accepted but dropped; a repeated header switches back and appends to the same
		// buffer.
		boolean expFlag = false;
		final StringBuffer mbuf = new StringBuffer();
		final StringBuffer ebuf = new StringBuffer();
		
		final BufferedReader rd = new BufferedReader(new FileReader(f));
		try {
		String line = null;
		while ((line = rd.readLine()) != null) {
			
			if (line.equals("MODUL")) {
				// Beginn des Moduls
				modFlag = true;
				expFlag = false;
				
			} else if (line.equals("P_EXPONENT")) {
				// Beginn des Öffentlicher Exponent
				modFlag = false;
				expFlag = true;
				
			} else if (Pattern.matches("[A-Fa-f0-9]{8}", line)) {
				// Each accepted line holds exactly eight hex digits and is concatenated in order,
				// so "0000ABCD" followed by "12345678" gives the hex value 0000ABCD12345678.
				if (modFlag) {
					// Liste von 8er-Folgen aufbauen
					mbuf.append(line);
				} else if (expFlag) {
					// Liste von 8er-Folgen aufbauen
					ebuf.append(line);
				}
			} else {
				// Any other line, including a blank one or one with surrounding spaces, aborts the
				// read; the reader is still closed by the finally block.
				throw new IOException(rb.getString("Ungültiges_Format_der_Public-Key_Datei"));
			}
		}
		} finally {
			rd.close();
		}
		
		final String mod = mbuf.toString();
		final String exp = ebuf.toString();
			
		log.debug("modulus="
				+ mod);
		log.debug("public exponent="
				+ exp);
		// Both strings are parsed as unsigned base-16 numbers; a section with no lines leaves an
		// empty string, which BigInteger rejects with NumberFormatException rather than
		// IOException.
		final RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(mod, 16),
				new BigInteger(exp, 16));
		
		try {
			// The algorithm name must accept an RSAPublicKeySpec, such as "RSA"; otherwise the
			// resulting InvalidKeySpecException is logged and rewrapped.
			final KeyFactory kf = KeyFactory.getInstance(algor);
			final PublicKey pk = kf.generatePublic(spec);
			return pk;

		} catch (NoSuchAlgorithmException nsae) {
			log.error("Error when reading public key.", nsae);
			throw new IOException(nsae.getMessage());
			
		} catch (InvalidKeySpecException ke) {
			log.error("Error when reading public key.", ke);
			throw new IOException(ke.getMessage());
		}
	}


	
}
