/*
 * Exposes a PSdZ SGBMID as a KIS TechnischeEinheit by forwarding the ID, the process class id and
 * the three version numbers; createSGBMID builds an SGBMID back from any TechnischeEinheit.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

public class KisTechnischeEinheit implements TechnischeEinheit {
    private final SGBMID mSGBMID;

    public KisTechnischeEinheit(SGBMID pSGBMID) {
        Precondition.notNull(pSGBMID, "pSGBMID");
        mSGBMID = pSGBMID;
    }

    @Override
    public int getHauptVersion() {
        return mSGBMID.getMainVersionAsInt();
    }

    @Override
    public String getName() {
        // No name is mapped; this always returns null.
        return null;
    }

    @Override
    public String getNummer() {
        return mSGBMID.getID();
    }

    @Override
    public int getPatchVersion() {
        return mSGBMID.getPatchVersionAsInt();
    }

    @Override
    public int getProzessKlasse() {
        return mSGBMID.getProcessClass().getId();
    }

    @Override
    public int getUnterVersion() {
        return mSGBMID.getSubVersionAsInt();
    }

    public static SGBMID createSGBMID(TechnischeEinheit pTE) {
        final ProcessClass mProcessClass = ProcessClass.parse(pTE.getProzessKlasse());
        int base = 16;
        // Nummer is read as hexadecimal, so "1A2B" becomes 6699; a null or non-hex value throws
        // NumberFormatException.
        final long mWIdentitaet = Long.parseLong(pTE.getNummer(), base);
        return new SGBMID(mProcessClass, mWIdentitaet, pTE.getHauptVersion(), pTE.getUnterVersion(), pTE.getPatchVersion());
    }
}
