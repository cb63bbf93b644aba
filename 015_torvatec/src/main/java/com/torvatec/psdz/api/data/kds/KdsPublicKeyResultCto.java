package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;

/**
 * Public key read from a single ECU, together with its UID and a result state.
 */
public class KdsPublicKeyResultCto implements Serializable {

    private static final long serialVersionUID = -1105216560174327496L;

    /**
     * The ID of the kds
     */
    private KdsIdCto mKdsId;

    /**
     * public key
     */
    private byte[] mPublicKey;

    /**
     * Result state to disambiguate no key in flash/no info in flash
     */

    private int mResultState;

    /**
     * ECU-unique-identification value as signed in the certificate
     */
    private String mEcuUid;

    private KdsPublicKeyResultCto() {
    }

    /**
     * Creates a new instance of this type
     *
     * @param pKdsIdCto the id of the kds
     * @param pPublicKey the public key to kds
     */
    public KdsPublicKeyResultCto(KdsIdCto pKdsIdCto, byte[] pPublicKey, String pEcuUid, int pResultState) {
        // Only the ID gets a default, new KdsIdCto(0). The key and UID may stay null. The array is
        // kept by reference, so getPublicKey exposes the caller's array. Note that the parameter
        // order differs from the field order.
        if (pKdsIdCto != null) {
            mKdsId = pKdsIdCto;
        } else {
            mKdsId = new KdsIdCto(0);
        }
        mPublicKey = pPublicKey;
        mEcuUid = pEcuUid;
        mResultState = pResultState;
    }

    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public byte[] getPublicKey() {
        return mPublicKey;
    }

    public int getResultState() {
        return mResultState;
    }

    public String getEcuUid() {
        return mEcuUid;
    }

}
