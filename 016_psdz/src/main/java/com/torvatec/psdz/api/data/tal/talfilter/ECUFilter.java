/*
 * Holds one TA filter per TA category for a single ECU, identified by its diagnostic address, or
 * for all ECUs when TALFilter creates it with a null address. The ten categories that have a field
 * of their own map to those fields in getTAFilter. Any other category gets a filter in
 * mOtherCategories on its first lookup. mSWAktualisierung is set up and copied like the others but
 * is reached only through its own getter and setter. Callers first get a TAFilter from this object
 * and then change its value in place, so the state of the filter lives in the TAFilter objects
 * this class holds.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.EnumMap;
import java.util.Map;

public class ECUFilter
{
	/**
	 * Container steuergeräteklassenspezifische TA-Filter
	 */
    private TAFilter  mBLUpdate;
    private TAFilter  mCDDeploy;
    private TAFilter  mFSCBackup;
    private TAFilter  mFSCDeploy;
    private TAFilter  mHWDeinstall;
    private TAFilter  mHWInstall;
    private TAFilter  mIDBackup;
    private TAFilter  mIDDelete;
    private TAFilter  mIDRestore;
    private TAFilter  mSWDeploy;
    private TAFilter  mSWAktualisierung;


    /** Filters of the categories that have no field of their own, created on first use. */
    private final Map<TACategories, TAFilter> mOtherCategories = new EnumMap<TACategories, TAFilter>(TACategories.class);

    /**
     * Null in the filter for all ECUs; copy passes the same DiagAddress object on to the new
     * filter.
     */
    private DiagAddress mDiagAdr = null;

	/**
	Konstruktor für SG-Filter-Objekt
	*/
	public ECUFilter(final DiagAddress pDiagAddress)
	{
		mDiagAdr = pDiagAddress;

		// Every field starts as a new TAFilter whose value is EMPTY, so the getters and
		// getTAFilter return an object a caller can call getValue or setValue on until a setter
		// stores something else.
		mBLUpdate = new TAFilter();
        mCDDeploy = new TAFilter();
        mFSCBackup = new TAFilter();
        mFSCDeploy = new TAFilter();
        mHWDeinstall = new TAFilter();
        mHWInstall = new TAFilter();
        mIDBackup = new TAFilter();
        mIDDelete = new TAFilter();
        mIDRestore = new TAFilter();
        mSWDeploy = new TAFilter();
        mSWAktualisierung = new TAFilter();
	}

	/**
	 * Deep copy of a filter.
	 */
	ECUFilter copy()
	{
		// The constructor builds fresh EMPTY filters, and setFilters then overwrites all of them,
		// so the order of these two steps matters.
		final ECUFilter copy = new ECUFilter(mDiagAdr);
		copy.setFilters(this);
		return copy;
	}

	private void setFilters(final ECUFilter pOther)
	{
		// The package-private TAFilter copy constructor copies the value, the process classes and
		// the nested TA filters, so a change made through the copy never reaches pOther.
		mBLUpdate = new TAFilter(pOther.mBLUpdate);
		mCDDeploy = new TAFilter(pOther.mCDDeploy);
		mFSCBackup = new TAFilter(pOther.mFSCBackup);
		mFSCDeploy = new TAFilter(pOther.mFSCDeploy);
		mHWDeinstall = new TAFilter(pOther.mHWDeinstall);
		mHWInstall = new TAFilter(pOther.mHWInstall);
		mIDBackup = new TAFilter(pOther.mIDBackup);
		mIDDelete = new TAFilter(pOther.mIDDelete);
		mIDRestore = new TAFilter(pOther.mIDRestore);
		mSWDeploy = new TAFilter(pOther.mSWDeploy);
		mSWAktualisierung = new TAFilter(pOther.mSWAktualisierung);
		// mOtherCategories in the new object starts empty, so this loop adds exactly the
		// categories pOther has already looked up; the copy creates any other category on its
		// first use, as the source would.
		for (Map.Entry<TACategories, TAFilter> e : pOther.mOtherCategories.entrySet()) {
			mOtherCategories.put(e.getKey(), new TAFilter(e.getValue()));
		}
	}

	/**
	Liefert einen Filter für uebergebene TA-Kategorie zurueck, null bei fehlender Kategorie.
	*/
	public TAFilter getTAFilter(final TACategories pTACategory)
	{		
        // The category constants are compared by identity, and each category matches at most one
        // branch, so the order of these tests has no effect on the result.
        if (pTACategory == TACategories.BL_FLASH) return mBLUpdate;
        if (pTACategory == TACategories.CD_DEPLOY) return mCDDeploy;
        if (pTACategory == TACategories.FSC_BACKUP) return mFSCBackup;
        if (pTACategory == TACategories.FSC_DEPLOY) return mFSCDeploy;
        if (pTACategory == TACategories.HW_DEINSTALL) return mHWDeinstall;
        if (pTACategory == TACategories.HW_INSTALL) return mHWInstall;
        if (pTACategory == TACategories.ID_BACKUP) return mIDBackup;
        if (pTACategory == TACategories.ID_DELETE) return mIDDelete;
        if (pTACategory == TACategories.ID_RESTORE) return mIDRestore;
        if (pTACategory == TACategories.SW_DEPLOY) return mSWDeploy;

        // Null for a null category. Every other category gets its own filter on first use.
        // mSWAktualisierung has no category here and is reached only through its own getter.
        if (pTACategory == null) return null;
        // For example, the first lookup of IBA_DEPLOY stores a new EMPTY filter and returns it,
        // and a second lookup returns that same object, so a setValue done by the caller persists.
        // A lookup that only reads still adds the entry.
        TAFilter other = mOtherCategories.get(pTACategory);
        if (other == null) {
            other = new TAFilter();
            mOtherCategories.put(pTACategory, other);
        }
        return other;
	}


    /***************************** Getters und Setters */


    public TAFilter getBLUpdate()  {
        return mBLUpdate;
    }
    
    
    /**
     * Each setter stores the given object itself rather than a copy, so later changes made through
     * the caller's reference show up here. A null makes the matching getter, and getTAFilter for
     * that category, return null.
     */
    public void setBLUpdate(final TAFilter pBLUpdate) {
        mBLUpdate = pBLUpdate;
    }


    public TAFilter getCDDeploy()  {
        return mCDDeploy;
    }
    
    
    public void setCDDeploy(final TAFilter pCDDeploy) {
        mCDDeploy = pCDDeploy;
    }


    public DiagAddress getDiagAdr() {
        return mDiagAdr;
    }
    

    /**
     * Only this field changes here; TALFilter keeps the filter under the address it was stored
     * with.
     */
    public void setDiagAdr(final DiagAddress pDiagAdr)  {
         mDiagAdr = pDiagAdr;
    }


    public TAFilter getFSCBackup() {
        return mFSCBackup;
    }
    
    
    public void setFSCBackup(final TAFilter pFSCBackup)   {
        mFSCBackup = pFSCBackup;
    }


    public TAFilter getFSCDeploy() {
        return mFSCDeploy;
    }

    public void setFSCDeploy(final TAFilter pFSCDeploy)  {
        mFSCDeploy = pFSCDeploy;
    }

    public TAFilter getHWDeinstall() {
        return mHWDeinstall;
    }
    
    public void setHWDeinstall(final TAFilter pHWDeinstall) {
        mHWDeinstall = pHWDeinstall;
    }


    public TAFilter getHWInstall()  {
        return mHWInstall;
    }

    public void setHWInstall(final TAFilter pHWInstall)  {
        mHWInstall = pHWInstall;
    }

    public TAFilter getIDBackup()  {
        return mIDBackup;
    }
    

    public void setIDBackup(final TAFilter pIDBackup)  {
        mIDBackup = pIDBackup;
    }


    public TAFilter getIDDelete() {
        return mIDDelete;
    }
    
    public void setIDDelete(final TAFilter pIDDelete) {
        mIDDelete = pIDDelete;
    }

    public TAFilter getIDRestore()  {
        return mIDRestore;
    }

    public void setIDRestore(final TAFilter pIDRestore)   {
        mIDRestore = pIDRestore;
    }

    public TAFilter getSWDeploy()   {
        return mSWDeploy;
    }

    public void setSWDeploy(final TAFilter pSWDeploy)  {
         mSWDeploy = pSWDeploy;
    }

    public TAFilter getSWAktualisierung()  {
         return mSWAktualisierung;
    }

    public void setSWAktualisierung(final TAFilter pSWAktualisierung) {
        mSWAktualisierung = pSWAktualisierung;
    }
    
}
