/*
 * Package-level helpers that decrypt key material and verify signatures using algorithm bytes
 * resolved through AlgorithmId. Asymmetric decryption either runs a hand-built ECIES routine for
 * identifier 0x81 or hands the resolved transformation to a BC Cipher; symmetric decryption always
 * goes through a BC Cipher with a caller-supplied parameter spec. Signatures are expected as raw
 * r||s for EC keys and are converted to DER before verification, while convertECDSA2RS produces
 * that raw form from DER. Decryption failures are reported to the error handler and rethrown as
 * EsysException, whereas verification failures yield false.
 */
package com.torvatec.esys.domain.cert.keypack;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

public class CryptoUtils {

	/**
	 * Wraps any failure, including an unknown identifier whose null lookup ends in an exception,
	 * into EsysException after passing it to the error handler.
	 */
	static byte[] decryptAsym(byte[] content, byte encryptionType, PrivateKey privateKey) throws EsysException {
		try {
			byte[] decryptedContent = null;
			if (encryptionType==(byte)0x81) {
				decryptedContent  = decryptECIES(content, privateKey);
			}else{
				String algo = AlgorithmId.getById(encryptionType).getAlgorithm();
				Cipher iesCipher = Cipher.getInstance(algo, "BC");
				iesCipher.init(Cipher.DECRYPT_MODE, privateKey);
				decryptedContent = iesCipher.doFinal(content);
			}
			return decryptedContent;

		} catch (Exception e) {
			EsysFactory.createErrorHandler().handle(e);
			throw new EsysException("error decrypting asymmetric: "+e.getMessage());
		}
	}

	private static byte[] decryptECIES(byte[] cryptogram, PrivateKey privKey)
			throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		// AES-256 key length in bytes; the KDF output is split into this many encryption-key bytes
		// followed by a MAC key as long as the HMAC-SHA-512 output.
		int cipherLength = 256 / 8;
		ECDHBasicAgreement agree = new ECDHBasicAgreement();
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding", "BC");
		KDF2BytesGenerator generator = new KDF2BytesGenerator(DigestFactory.createSHA512());
		HMac mac = new HMac(DigestFactory.createSHA512());
		ECPrivateKeyParameters keyPrivate = (ECPrivateKeyParameters) ECUtil.generatePrivateKeyParameter(privKey);
		// Field size rounded up to whole bytes, e.g. 256 bits gives 32, so an uncompressed point
		// is 65 bytes and a compressed one 33.
		int ecKeyLength = (keyPrivate.getParameters().getCurve().getFieldSize() + 7) / 8;
		int macLen = mac.getMacSize();

		// pick the first 1 + 2*ecKeyLength bytes as ephemeral key parameters
		int emphermalKeyBytesLen = ecKeyLength + ecKeyLength + 1;
		// if compressed, a single prefix byte 0x02 or 0x03 (y parity) precedes x
		if (cryptogram[0] == 0x02) {
			emphermalKeyBytesLen = ecKeyLength + 1;
		}
		if (cryptogram[0] == 0x03) {
			emphermalKeyBytesLen = ecKeyLength + 1;
		}
		// Cryptogram layout is ephemeral point, then ciphertext, then a 64-byte HMAC; e.g. a
		// 161-byte cryptogram on a 32-byte curve with an uncompressed point leaves 161-65-64 = 32
		// ciphertext bytes.
		int cipherTextLen = cryptogram.length - emphermalKeyBytesLen - macLen;
		byte[] ephemeralKey = new byte[emphermalKeyBytesLen];
		byte[] cipherText = new byte[cipherTextLen];
		byte[] receivedMac = new byte[macLen];

		System.arraycopy(cryptogram, 0, ephemeralKey, 0, emphermalKeyBytesLen);
		System.arraycopy(cryptogram, emphermalKeyBytesLen, cipherText, 0, cipherTextLen);
		System.arraycopy(cryptogram, emphermalKeyBytesLen + cipherTextLen, receivedMac, 0, macLen);

		ECDomainParameters ecParams = keyPrivate.getParameters();
		ECPublicKeyParameters keyOther = new ECPublicKeyParameters(ecParams.getCurve().decodePoint(ephemeralKey), ecParams);
		agree.init(keyPrivate);
		BigInteger zValue = agree.calculateAgreement(keyOther);

		// agreement bytes
		byte[] sharedSecret = BigIntegers.asUnsignedByteArray(zValue);
		// The unsigned agreement value seeds KDF2 with SHA-512 and no shared info, producing 32 +
		// 64 = 96 bytes.
		KDFParameters kdfParam = new KDFParameters(sharedSecret, null);
		generator.init(kdfParam);

		byte[] keyEnc = new byte[cipherLength];
		byte[] keyMac = new byte[mac.getMacSize()];
		byte[] kfdGeneratedKey = new byte[keyEnc.length + keyMac.length];
		generator.generateBytes(kfdGeneratedKey, 0, kfdGeneratedKey.length);
		System.arraycopy(kfdGeneratedKey, 0, keyEnc, 0, keyEnc.length);
		System.arraycopy(kfdGeneratedKey, keyEnc.length, keyMac, 0, keyMac.length);

		byte[] computedMac = new byte[mac.getMacSize()];
		// compute MAC
		mac.init(new KeyParameter(keyMac));
		mac.update(cipherText, 0, cipherTextLen);
		mac.doFinal(computedMac, 0);
		// The MAC covers only the ciphertext and is checked in constant time before any
		// decryption; a mismatch surfaces as BadPaddingException, which decryptAsym wraps.
		if (!Arrays.constantTimeAreEqual(computedMac, receivedMac)) {
			throw new BadPaddingException("invalid MAC in ECIES cryptogram");
		}

		// IV is 16 zero bytes, the AES block size; with NoPadding the ciphertext length must be a
		// multiple of 16 or doFinal throws.
		byte[] ivBytes = new byte[16];
		Arrays.fill(ivBytes, (byte) 0);
		IvParameterSpec iv = new IvParameterSpec(ivBytes);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyEnc, "AES"), iv);
		byte[] plainText = cipher.doFinal(cipherText);

		return plainText;
	}

	/**
	 * The caller supplies the key and the parameter spec, such as the IV, matching the mode the
	 * identifier selects.
	 */
	static byte[] decryptSym(byte[] content, byte encryptionType, SecretKeySpec aesKeySpec,
			AlgorithmParameterSpec spec) throws EsysException {
		try {
			String algo = AlgorithmId.getById(encryptionType).getAlgorithm();
			Cipher aesCipher = Cipher.getInstance(algo, "BC");
			aesCipher.init(Cipher.DECRYPT_MODE, aesKeySpec, spec);
			return aesCipher.doFinal(content);
		} catch (Exception e) {
			EsysFactory.createErrorHandler().handle(e);
			throw new EsysException("error decrypting symmetric: "+e.getMessage());
		}
	}

	static boolean verifySignature(byte[] bytesToVerify, byte signatureType, byte[] signatureBytes, X509Certificate signingCert) {
		// Missing data or certificate gives false without touching the provider.
		if (bytesToVerify == null || signingCert==null || signingCert.getPublicKey()==null){
			return false;
		}
		return verifySignature(bytesToVerify, signatureType, signatureBytes, signingCert.getPublicKey());
	}
	
	private static boolean verifySignature(byte[] bytesToVerify, byte signatureType, byte[] signatureBytes, PublicKey key) {
		boolean verifyResult = false;
		try {
			String algo = AlgorithmId.getById(signatureType).getAlgorithm();
			Signature signature = Signature.getInstance(algo, "BC");

			// convert RS signature to "ECDSA" standard
			if (key.getAlgorithm().equals("EC") || key.getAlgorithm().equals("ECDSA")) {
				// EC signatures arrive as fixed-width r||s and must be re-encoded as a DER
				// SEQUENCE of two INTEGERs, the form the BC ECDSA verifier expects.
				signatureBytes = convertRS2ECDSA(signatureBytes);
			}

			signature.initVerify(key);
			signature.update(bytesToVerify);
			verifyResult = signature.verify(signatureBytes);
		} catch (EsysException | InvalidKeyException | SignatureException | NoSuchAlgorithmException | NoSuchProviderException e) {
			EsysFactory.createErrorHandler().handle(e);
			verifyResult = false;
		}
		return verifyResult;
	}

	private static byte[] convertRS2ECDSA(byte[] signature) throws EsysException {
		byte[] res = null;
		try {
			// Each half gets a leading zero byte so BigInteger reads it as positive; e.g. a
			// 64-byte signature yields two 33-byte arrays holding bytes 0–31 and 32–63.
			byte[] rArr = new byte[(signature.length / 2) + 1];
			byte[] sArr = new byte[(signature.length / 2) + 1];
			System.arraycopy(signature, 0, rArr, 1, signature.length / 2);
			System.arraycopy(signature, signature.length / 2, sArr, 1, signature.length / 2);
			ASN1Integer r = new ASN1Integer(new BigInteger(rArr));
			ASN1Integer s = new ASN1Integer(new BigInteger(sArr));
			ASN1EncodableVector seq = new ASN1EncodableVector();
			seq.add(r);
			seq.add(s);
			res = new DERSequence(seq).getEncoded();
		} catch (IOException e) {
			EsysFactory.createErrorHandler().handle(e);
			throw new EsysException("error creating ASN1Sequence: "+e.getMessage());
		}
		return res;
	}

	/**
	 * Reverses convertRS2ECDSA: length is the total raw size, and each integer is right-aligned
	 * into its half by dropping leading bytes or left-padding with zeros.
	 */
	static byte[] convertECDSA2RS(byte[] signature, int length) {
		ASN1Sequence sequence = ASN1Sequence.getInstance(signature);
		ASN1Integer r = (ASN1Integer) sequence.getObjectAt(0);
		ASN1Integer s = (ASN1Integer) sequence.getObjectAt(1);
		byte[] rArr = r.getValue().toByteArray();
		byte[] sArr = s.getValue().toByteArray();

		byte[] res = new byte[length];
		int diffR = rArr.length - (length / 2);
		int pointLength = length / 2;
		// With length 64, a 33-byte r (sign byte included) gives diffR 1 and its last 32 bytes are
		// copied; a 31-byte r gives diffR -1 and lands at offset 1, leaving res[0] zero.
		if (diffR >= 0) {
			// remove excess 00 bytes
			System.arraycopy(rArr, diffR, res, 0, pointLength);
		} else {
			diffR *= -1;
			System.arraycopy(rArr, 0, res, diffR, pointLength - diffR);
		}
		// Same alignment for s, written into the second half starting at pointLength.
		int diffS = sArr.length - (length / 2);
		if (diffS >= 0) {
			System.arraycopy(sArr, diffS, res, pointLength, pointLength);
		} else {
			diffS *= -1;
			System.arraycopy(sArr, 0, res, pointLength + diffS, pointLength - diffS);
		}
		return res;
	}
}
