/*
 * Holds one key record: a plain flag, a positive key type id, an SGBMID for the BTLD, hex-encoded
 * key data and a digest algorithm name that defaults to MD5. The two full constructors run the
 * same setters in the same order, so they check their input the same way. They differ only in
 * whether the SGBMID comes ready-made or is parsed from a String.
 */
package com.torvatec.psdz.security.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public final class PdxKey {

    private boolean plain = false;

    /**
     * -1 marks an unset type, as after the no-arg constructor, because setKeyTyp never stores a
     * value below 1.
     */
    private int keyTypeId = -1;

    private SGBMID sgbmId;

    private String hexKeyData;

    private String digestAlgorithm = "MD5";

    /**
     * Creates a new PdxKey instance.
     * 
     */
    public PdxKey() {
    }

    public PdxKey(boolean theIsPlain, int theKeyTyp,
                  SGBMID theBtldSgbmNo, String theHexKeyData,
                  String theDigestAlgorithm) {
        setIsPlain(theIsPlain);
        setKeyTyp(theKeyTyp);
        setBtldSgbmNo(theBtldSgbmNo);
        setHexKeyData(theHexKeyData);
        setDigestAlgorithm(theDigestAlgorithm);
    }

    /**
     * Creates a new PdxKey instance.
     */
    public PdxKey(boolean theIsPlain, int theKeyTyp,
                  String theBtldSgbmNo, String theHexKeyData,
                  String theDigestAlgorithm) {
        setIsPlain(theIsPlain);
        setKeyTyp(theKeyTyp);
        setBtldSgbmNo(theBtldSgbmNo);
        setHexKeyData(theHexKeyData);
        setDigestAlgorithm(theDigestAlgorithm);
    }

    public final void setIsPlain(boolean theIsPlain) {
        this.plain = theIsPlain;
    }

    public final void setKeyTyp(int theKeyTyp) {
        // Zero is rejected along with negatives, so any accepted type is at least 1.
        if (theKeyTyp > 0)
            this.keyTypeId = theKeyTyp;
        else {
            throw new IllegalArgumentException("Negativ key types aren't allowed!");
        }
    }

    public final void setBtldSgbmNo(String theBtldSgbmNo) {
        try {
            // An IllegalArgumentException from parsing is rethrown as PSdZArgumentException with
            // INVALID_BOOTLOADER_ID_FORMAT, keeping the original as cause.
            sgbmId = SGBMID.valueOf(theBtldSgbmNo);
        } catch (IllegalArgumentException iae) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_BOOTLOADER_ID_FORMAT, iae);
        }
    }

    /**
     * No check is made here, so null is stored as given and toString then prints null for the ID.
     */
    public final void setBtldSgbmNo(SGBMID sgbmId) {
        this.sgbmId = sgbmId;
    }

    public final void setHexKeyData(String theHexKeyData) {
        this.hexKeyData = theHexKeyData;
    }

    public void setDigestAlgorithm(String theDigestAlgorithm) {
        // A null or empty name leaves the current value, MD5 unless changed earlier. Any other
        // name is stored uppercased, so "sha-256" becomes "SHA-256".
        if (theDigestAlgorithm != null && theDigestAlgorithm.length() > 0) {
            this.digestAlgorithm = theDigestAlgorithm.toUpperCase();
        }
    }

    public final boolean getIsPlain() {
        return plain;
    }

    public final int getKeyTypeId() {
        return keyTypeId;
    }

    public final SGBMID getBtldSgbmNo() {
        return sgbmId;
    }

    public final String getHexKeyData() {
        return hexKeyData;
    }

    public final String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // Prints null when no SGBM ID was set, e.g. after the no-arg constructor.
        buf.append("Key is plain: ").append(plain).append(" :: ")
                .append("BTLD SGBM-No: ").append(sgbmId != null ? sgbmId.toHexString() : null).append(" :: ")
                .append("HexString encoded keydata: ").append(hexKeyData);

        return buf.toString();
    }
}
