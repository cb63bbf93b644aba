/*
 * Holds one signature result for a CAFD: the CAFD SGBM-ID, the bootloader SGBM number as text, the
 * signature bytes, a coding proof stamp as ints, the key algorithm and the digest. All six
 * constructor arguments pass Precondition.notNull before any field is set. The getters return the
 * stored objects directly.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;

import javax.annotation.Nonnull;

public class SignatureResultCto {

	private final SGBMID cafd;
	private final String bootloaderSgbmNumber;
	/**
	 * Both arrays are kept as given, so a caller that changes an array it passed in or got from a
	 * getter changes this object's content too.
	 */
	private final byte[] signature;
	private final int[] codingProofStamp;
	private final String keyAlgorithm;
	private final String digest;
	
	public SignatureResultCto(@Nonnull SGBMID cafd, @Nonnull String bootloaderSgbmNumber, @Nonnull byte[] signature,
			@Nonnull int[] codingProofStamp, @Nonnull String keyAlgorithm, @Nonnull String digest) {
		Precondition.notNull(cafd, "cafd");
		Precondition.notNull(bootloaderSgbmNumber, "bootloaderSgbmNumber");
		Precondition.notNull(signature, "signature");
		Precondition.notNull(codingProofStamp, "codingProofStamp");
		Precondition.notNull(keyAlgorithm, "keyAlgorithm");
		Precondition.notNull(digest, "digest");
		this.cafd = cafd;
		this.bootloaderSgbmNumber = bootloaderSgbmNumber;
		this.signature = signature;
		this.codingProofStamp = codingProofStamp;
		this.keyAlgorithm = keyAlgorithm;
		this.digest = digest;
	}

	public SGBMID getCafd() {
		return cafd;
	}

	public String getBootloaderSgbmNumber() {
		return bootloaderSgbmNumber;
	}

	public byte[] getSignature() {
		return signature;
	}

	public int[] getCodingProofStamp() {
		return codingProofStamp;
	}

	public String getKeyAlgorithm() {
		return keyAlgorithm;
	}

	public String getDigest() {
		return digest;
	}

	/**
	 * Arrays.toString prints the array elements rather than the default identity string of an
	 * array.
	 */
	@Override
	public String toString() {
		return "SignatureResultCto [cafd=" + cafd + ", bootloaderSgbmNumber=" + bootloaderSgbmNumber + ", signature="
				+ Arrays.toString(signature) + ", codingProofStamp=" + Arrays.toString(codingProofStamp)
				+ ", keyAlgorithm=" + keyAlgorithm + ", digest=" + digest + "]";
	}

}
