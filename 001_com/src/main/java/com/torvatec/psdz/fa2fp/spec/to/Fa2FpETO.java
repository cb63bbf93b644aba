/*
 * Holds mapping data: a creation date, an SGBMID, a Baureihenverbund string, a creator, a list of
 * ElementMap entries and a list of FAElement entries. getFPElement searches the mappings for an
 * FPElement by category and criterion value. It looks first only in maps whose mTo is -1 and then
 * in all maps. The no-argument constructor starts with the current time, an SGBMID of PC_UNKNOWN_A
 * with zero numbers and empty modifiable lists. The other constructor stores the caller's lists as
 * given.
 */
package com.torvatec.psdz.fa2fp.spec.to;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FAElement;
import com.torvatec.psdz.api.data.fa2fp.FPElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Fa2FpETO {

    private Date mCreationDate;

    private SGBMID mSGBMID;

    private String mBaureihenverbund;

    private String mCreatedBy;

    private List<ElementMap> mMappings;

    private List<FAElement> mFAElements;

    public Fa2FpETO() {
        mCreationDate = new Date();
        mSGBMID = new SGBMID(ProcessClass.PC_UNKNOWN_A, 0L, 0, 0, 0);
        mBaureihenverbund = null;
        mMappings = new ArrayList<ElementMap>();
        mFAElements = new ArrayList<FAElement>();
    }

    /**
     * The lists are kept by reference and mCreatedBy stays null. addElement only works if the
     * lists passed here are modifiable.
     */
    public Fa2FpETO(Date pCreationDate, SGBMID pSgbmid, String pBaureihenverbund,
            List<ElementMap> pMappings, List<FAElement> pFAElements) {
        mCreationDate = pCreationDate;
        mSGBMID = pSgbmid;
        mBaureihenverbund = pBaureihenverbund;
        mMappings = pMappings;
        mFAElements = pFAElements;
    }

    public FPElement getFPElement(int pCategoryID, int pCriterionID) {
        for (ElementMap elementMap : mMappings) {
            // Maps with mTo of -1 take priority. For example, if category 5 with criterion 2
            // appears in an earlier map with mTo 3 and in a later map with mTo -1, the element
            // from the -1 map is returned. Without any match, the method returns null.
            if (elementMap.mTo == -1) {
                for (int j = 0; j < elementMap.mFPElements.size(); j++) {
                    FPElement fpElement = elementMap.mFPElements.get(j);
                    if (fpElement.getCategoryId() == pCategoryID && fpElement.getCriteriaValue() == pCriterionID) {
                        return fpElement;
                    }
                }
            }
        }
        // The fallback scans every map in list order, including the -1 maps already checked.
        for (ElementMap elementMap : mMappings) {
            for (int j = 0; j < elementMap.mFPElements.size(); j++) {
                FPElement fpElement = elementMap.mFPElements.get(j);
                if (fpElement.getCategoryId() == pCategoryID && fpElement.getCriteriaValue() == pCriterionID) {
                    return fpElement;
                }
            }
        }
        return null;
    }

    public List<FAElement> getFAElements() {
        // The result is a read-only view, so later addElement calls show through it.
        return Collections.unmodifiableList(mFAElements);
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public Date getCreationDate() {
        if (mCreationDate == null) {
            return null;
        }
        // Callers get a copy, so changing the returned Date leaves the stored one untouched.
        return (Date) mCreationDate.clone();
    }

    public SGBMID getSGBMID() {
        return mSGBMID;
    }

    public String getBaureihenverbund() {
        return mBaureihenverbund;
    }

    public void setCreationDate(Date pCreationDate) {
        mCreationDate = pCreationDate;
    }

    public void setSGBMID(SGBMID pSGBMID) {
        mSGBMID = pSGBMID;
    }

    public void setBaureihenverbund(String pBaureihenverbund) {
        mBaureihenverbund = pBaureihenverbund;
    }

    public void setCreatedBy(String pCreatedBy) {
        mCreatedBy = pCreatedBy;
    }

    public List<ElementMap> getMappings() {
        // Unlike getFAElements, this returns the live list, and changes to it alter this object.
        return mMappings;
    }

    public void setMappings(List<ElementMap> pMappings) {
        mMappings = pMappings;
    }

    public void setFAElements(List<FAElement> pFAElements) {
        mFAElements = pFAElements;
    }

    public void addElement(FAElement pFaElement) {
        // The two addElement overloads pick the target list by argument type: FAElement values go
        // to mFAElements and ElementMap values to mMappings.
        mFAElements.add(pFaElement);
    }

    public void addElement(ElementMap pElementMap) {
        mMappings.add(pElementMap);
    }
}
