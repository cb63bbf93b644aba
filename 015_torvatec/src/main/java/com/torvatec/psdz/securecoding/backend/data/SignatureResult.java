/*
 * Holds the signing outcome for one CAFD and bootloader id: signature bytes, coding proof stamp,
 * key algorithm and digest, plus the CAFD the result was originally requested for. Both
 * constructors reject null for every field except originalCafd, and all fields are final, so only
 * the contents of the two arrays can change after construction. Equality, hash code and text form
 * compare array contents rather than array identity.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;

import javax.annotation.Nonnull;

/**
 * The signature result data object
 */
public class SignatureResult {

	private final SGBMID cafd;
	/**
	 * The six-argument constructor sets this to cafd; only the seven-argument constructor lets it
	 * differ.
	 */
	private final SGBMID originalCafd;
	private final SGBMID bootloaderId;
	/**
	 * Stored as given and returned as the same array by its getter, so a caller changing its
	 * elements changes this result too; codingProofStamp behaves the same way.
	 */
	private final byte[] signature;
	private final int[] codingProofStamp;
	private final String keyAlgorithm;
	private final String digest;

	/**
	 * Constructs a signature result
	 * 
	 * @param cafd
	 *            the cafd
	 * @param bootloaderId
	 *            the bootloader id
	 * @param signature
	 *            the signature
	 * @param codingProofStamp
	 *            the coding proof stamp
	 * @param keyAlgorithm
	 *            the key algorithm
	 * @param digest
	 *            the digest
	 */
	public SignatureResult(@Nonnull final SGBMID cafd,
						   @Nonnull final SGBMID bootloaderId,
						   @Nonnull final byte[] signature,
						   @Nonnull final int[] codingProofStamp,
						   @Nonnull final String keyAlgorithm,
						   @Nonnull final String digest) {
		Precondition.notNull(cafd, "cafld");
		Precondition.notNull(bootloaderId, "bootloaderId");
		Precondition.notNull(signature, "signature");
		Precondition.notNull(codingProofStamp, "codingProofStamp");
		Precondition.notNull(keyAlgorithm, "keyAlgorithm");
		Precondition.notNull(digest, "digest");

		this.cafd = cafd;
		// Without a separate original, the signed CAFD also serves as the original one.
		this.originalCafd = cafd;
		this.bootloaderId = bootloaderId;
		this.signature = signature;
		this.codingProofStamp = codingProofStamp;
		this.keyAlgorithm = keyAlgorithm;
		this.digest = digest;
	}

	public SignatureResult(@Nonnull final SGBMID cafd,
			final SGBMID originalCafd,
						   @Nonnull final SGBMID bootloaderId,
						   @Nonnull final byte[] signature,
						   @Nonnull final int[] codingProofStamp,
						   @Nonnull final String keyAlgorithm,
						   @Nonnull final String digest) {
		Precondition.notNull(cafd, "cafld");
		Precondition.notNull(bootloaderId, "bootloaderId");
		Precondition.notNull(signature, "signature");
		Precondition.notNull(codingProofStamp, "codingProofStamp");
		Precondition.notNull(keyAlgorithm, "keyAlgorithm");
		Precondition.notNull(digest, "digest");

		this.cafd = cafd;
		// No precondition checks this argument, so getOriginalCafd can return null for instances
		// built here.
		this.originalCafd = originalCafd;
		this.bootloaderId = bootloaderId;
		this.signature = signature;
		this.codingProofStamp = codingProofStamp;
		this.keyAlgorithm = keyAlgorithm;
		this.digest = digest;
	}

	/**
	 * Returns the cafd
	 * 
	 * @return the cafd
	 */
	public SGBMID getCafd() {
		return cafd;
	}

	/**
	 * Returns the bootloader id
	 * 
	 * @return the bootloader id
	 */
	public SGBMID getBootloaderId() {
		return bootloaderId;
	}

	/**
	 * Returns the signature
	 * 
	 * @return the signature
	 */
	public byte[] getSignature() {
		return signature;
	}

	/**
	 * Returns the coding proof stamp
	 * 
	 * @return the coding proof stamp
	 */
	public int[] getCodingProofStamp() {
		return codingProofStamp;
	}

	/**
	 * Returns the signing keyAlgorithm
	 * 
	 * @return the signing keyAlgorithm
	 */
	public String getKeyAlgorithm() {
		return keyAlgorithm;
	}

	/**
	 * Returns the signing digest
	 * 
	 * @return the signing digest
	 */
	public String getDigest() {
		return digest;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the array elements instead of the array identity text;
		// originalCafd is not printed.
		return "SignatureResult [cafld=" + cafd + ", bootloaderId=" + bootloaderId + ", signature="
				+ Arrays.toString(signature) + ", codingProofStamp=" + Arrays.toString(codingProofStamp)
				+ ", keyAlgorithm=" + keyAlgorithm + ", digest=" + digest + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starting from 1, each field folds in as 31 times the running value plus its hash; if
		// every field hash were zero the result would be 31 to the sixth power, 887503681.
		result = prime * result + ((bootloaderId == null) ? 0 : bootloaderId.hashCode());
		result = prime * result + ((cafd == null) ? 0 : cafd.hashCode());
		// Arrays.hashCode works on element values, matching Arrays.equals in equals, so results
		// with equal-content arrays hash alike.
		result = prime * result + Arrays.hashCode(codingProofStamp);
		result = prime * result + ((digest == null) ? 0 : digest.hashCode());
		result = prime * result + ((keyAlgorithm == null) ? 0 : keyAlgorithm.hashCode());
		result = prime * result + Arrays.hashCode(signature);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means an instance of a subclass never equals a plain SignatureResult.
		if (getClass() != obj.getClass())
			return false;
		SignatureResult other = (SignatureResult) obj;
		if (bootloaderId == null) {
			if (other.bootloaderId != null)
				return false;
		} else if (!bootloaderId.equals(other.bootloaderId))
			return false;
		if (cafd == null) {
			if (other.cafd != null)
				return false;
		} else if (!cafd.equals(other.cafd))
			return false;
		if (!Arrays.equals(codingProofStamp, other.codingProofStamp))
			return false;
		if (digest == null) {
			if (other.digest != null)
				return false;
		} else if (!digest.equals(other.digest))
			return false;
		if (keyAlgorithm == null) {
			if (other.keyAlgorithm != null)
				return false;
		} else if (!keyAlgorithm.equals(other.keyAlgorithm))
			return false;
		if (!Arrays.equals(signature, other.signature))
			return false;
		return true;
	}

	/**
	 * Not used by equals, hashCode or toString, so two results differing only here are equal.
	 */
	public SGBMID getOriginalCafd() {
		return originalCafd;
	}

}
