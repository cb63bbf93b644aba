package com.torvatec.psdz.api.data;

import java.util.Date;

/**
 * Version of a knowledge base (Wissensbasis) of the rule library for one main series.
 */
public class KISWBVersion {

    private final String mBaureihenverbund;

    private final int mHauptversion;

    private final int mUnterversion;

    private final int mPatchversion;

    private final String mVerwendungskennzeichen;

    private final Date mAusleitdatum;

    private final String mNameInitiator;

    private final String mStatusWert;

    private final String mStatusKommentar;

    private final int mIStufenAnzahl;

    private final int mIStufenAnzahlProgrammierbar;

    public KISWBVersion(final String pBaureihenverbund, final int pHauptversion, final int pUnterversion, final int pPatchversion, final String pVerwendungskennzeichen, final Date pAusleitdatum, final String pNameInitiator, final String pStatusWert, final String pStatusKommentar, final int pIStufenAnzahl, final int pIStufenAnzahlProgrammierbar) {
        mBaureihenverbund = pBaureihenverbund;
        mHauptversion = pHauptversion;
        mUnterversion = pUnterversion;
        mPatchversion = pPatchversion;
        mVerwendungskennzeichen = pVerwendungskennzeichen;
        mAusleitdatum = pAusleitdatum;
        mNameInitiator = pNameInitiator;
        mStatusWert = pStatusWert;
        mStatusKommentar = pStatusKommentar;
        mIStufenAnzahl = pIStufenAnzahl;
        mIStufenAnzahlProgrammierbar = pIStufenAnzahlProgrammierbar;
    }

    public String getBaureihenverbund() {
        return mBaureihenverbund;
    }

    public int getHauptversion() {
        return mHauptversion;
    }

    public int getUnterversion() {
        return mUnterversion;
    }

    public int getPatchversion() {
        return mPatchversion;
    }

    public String getVerwendungskennzeichen() {
        return mVerwendungskennzeichen;
    }

    public Date getAusleitdatum() {
        return mAusleitdatum;
    }

    public String getNameInitiator() {
        return mNameInitiator;
    }

    public String getStatusWert() {
        return mStatusWert;
    }

    public String getStatusKommentar() {
        return mStatusKommentar;
    }

    public int getIStufenAnzahl() {
        return mIStufenAnzahl;
    }

    public int getIStufenAnzahlProgrammierbar() {
        return mIStufenAnzahlProgrammierbar;
    }

    @Override
    public String toString() {
        return "KISWBVersion [" + "baureihenverbund=" + mBaureihenverbund + ", " + "hauptversion=" + mHauptversion + ", " + "unterversion=" + mUnterversion + ", " + "patchversion=" + mPatchversion + ", " + "verwendungskennzeichen=" + mVerwendungskennzeichen + ", " + "ausleitdatum=" + mAusleitdatum + ", " + "nameInitiator=" + mNameInitiator + ", " + "statusWert=" + mStatusWert + ", " + "statusKommentar=" + mStatusKommentar + ", " + "IStufenAnzahl=" + mIStufenAnzahl + ", " + "IStufenAnzahlProgrammierbar=" + mIStufenAnzahlProgrammierbar + "]";
    }
}
