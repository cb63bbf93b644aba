/*
 * Mutable transfer object for one FA-to-FP record: a creation date, an SGBMID, a Baureihenverbund
 * string, a creator string, a list of ElementMap mappings and a list of FAElement entries. It is
 * filled either through the full constructor or through the no-argument constructor followed by
 * setters. The addElement overloads append to whichever list matches the argument type.
 */
package com.torvatec.psdz.fa2fp.spec.to;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FAElement;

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
      // The no-argument form stamps the current time and uses a placeholder SGBMID built from
      // PC_UNKNOWN_A and zero numeric parts. It starts with empty ArrayLists so addElement works
      // at once, and mCreatedBy stays null.
      this.mCreationDate = new Date();
      this.mSGBMID = new SGBMID(ProcessClass.PC_UNKNOWN_A, 0L, 0, 0, 0);
      this.mBaureihenverbund = null;
      this.mMappings = new ArrayList();
      this.mFAElements = new ArrayList();
   }

   public Fa2FpETO(Date pCreationDate, SGBMID pSgbmid, String pBaureihenverbund, List<ElementMap> pMappings, List<FAElement> pFAElements) {
      this.mCreationDate = pCreationDate;
      this.mSGBMID = pSgbmid;
      this.mBaureihenverbund = pBaureihenverbund;
      // The lists are stored as given, so addElement appends into the caller's own list and throws
      // if that list rejects additions.
      this.mMappings = pMappings;
      this.mFAElements = pFAElements;
   }

   public List<FAElement> getFAElements() {
      // Returns a read-only view over the stored list, so later addElement calls show through it
      // but callers cannot add or remove entries themselves.
      return Collections.unmodifiableList(this.mFAElements);
   }

   public String getCreatedBy() {
      return this.mCreatedBy;
   }

   public Date getCreationDate() {
      // Hands out a copy so callers cannot change the stored date, although setCreationDate and
      // the full constructor keep the passed instance itself.
      return this.mCreationDate == null ? null : (Date)this.mCreationDate.clone();
   }

   public SGBMID getSGBMID() {
      return this.mSGBMID;
   }

   public String getBaureihenverbund() {
      return this.mBaureihenverbund;
   }

   public void setCreationDate(Date pCreationDate) {
      this.mCreationDate = pCreationDate;
   }

   public void setSGBMID(SGBMID pSGBMID) {
      this.mSGBMID = pSGBMID;
   }

   public void setBaureihenverbund(String pBaureihenverbund) {
      this.mBaureihenverbund = pBaureihenverbund;
   }

   public void setCreatedBy(String pCreatedBy) {
      this.mCreatedBy = pCreatedBy;
   }

   public List<ElementMap> getMappings() {
      // Unlike getFAElements, this returns the live list, so callers can modify the mappings
      // directly.
      return this.mMappings;
   }

   public void setMappings(List<ElementMap> pMappings) {
      this.mMappings = pMappings;
   }

   public void setFAElements(List<FAElement> pFAElements) {
      this.mFAElements = pFAElements;
   }

   public void addElement(FAElement pFaElement) {
      this.mFAElements.add(pFaElement);
   }

   public void addElement(ElementMap pElementMap) {
      this.mMappings.add(pElementMap);
   }
}
