/*
 * Adds to an ECU its identification data, a software number and a type number. Each is an object
 * reference that stays null until it is set.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.data.mvb.ECUIdentBN2000;
import com.torvatec.psdz.api.data.mvb.SNR;

import java.util.ArrayList;

public class MECU extends ECU {

    private ECUIdentBN2000 mIDBN2000;
    private SNR mSWNr;
    private SNR mTypNr;

    public MECU(DiagAddress pDA, ECUIdentBN2000 pIDBN2000) {
         // Wraps the single given address in a one-element list for setDiagAddresses, and leaves
         // both numbers null.
         ArrayList das = new ArrayList();
         das.add(pDA);
         setDiagAddresses(das);
         mIDBN2000 = pIDBN2000;
    }

    public MECU() {
    }

    /**
     * Copies the three fields by reference, so the copy shares these objects with pMecu.
     */
    public MECU(MECU pMecu) {
        super(pMecu);
        mIDBN2000 = pMecu.mIDBN2000;
        mSWNr = pMecu.mSWNr;
        mTypNr = pMecu.mTypNr;
    }

    public ECUIdentBN2000 getIDBN2000() {
        return mIDBN2000;
    }
    public void setIDBN2000(ECUIdentBN2000 pIDBN2000) {
        mIDBN2000 = pIDBN2000;
    }
    public SNR getSWNr() {
        return mSWNr;
    }
    public void setSWNr(SNR pSWNr) {
        mSWNr = pSWNr;
    }
    public SNR getTypNr() {
        return mTypNr;
    }
    public void setTypNr(SNR pTypNr) {
        mTypNr = pTypNr;
    }

    public String toString() {
        // Unset fields print as null, and mBaseVariant is the field inherited from ECU.
        return (new StringBuffer()).append("MECU [SW-Sachnummer: ").append(mSWNr).append(" Typnr: ")
            .append(mTypNr).append(" IdentDaten: ").append(mIDBN2000).append(" BaseVariant: ")
            .append(mBaseVariant).append("]").toString();
    }

}
