/*
 * Holds the header data shared by a caf: its SGBMID, signature node, memory layout, default value,
 * NCD signature and TLID addresses, creation data, status and a map from main series to FP id.
 * createEmptyNcd turns these header values into a fresh NCD, and copyWithCorrectMemoryLayout
 * merges an existing NCD into such an empty one so the result carries this caf's layout and
 * addresses. The setters for id, signature, creation date, memory layout and status reject null
 * through Precondition. setDefaultValue range-checks its argument. CafExternal and CafInternal
 * extend this class with their own lists of data groups.
 */
package com.torvatec.psdz.tasks.coding.ncd.data;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;

public abstract class AbstractCaf {
   /**
    * Held per caf instance. Setting it through one instance does not change what the others
    * return.
    */
   private String mOBDCRC32;
   /**
    * Until setCafId is called, this placeholder id (PC_UNKNOWN_A with all numbers zero) is what
    * createEmptyNcd builds its header from.
    */
   private SGBMID mCafId = new SGBMID(ProcessClass.PC_UNKNOWN_A, 0L, 0, 0, 0);
   private Node mCafSignature;
   private String mCjlInfoVersion = "";
   private String mComment;
   private Date mCreated = new Date();
   private String mCreatedBy;
   private int mDefaultValue;
   /**
    * Keyed by main series. getFpIdForMainSeries returns null for a series with no entry.
    * getFpIDForMainSeriesMap hands out this live map, while getMainSeriesWithFpId returns a copy
    * of its keys.
    */
   private Map<String, SGBMID> mFpIdsForMainSeries = new HashMap<String, SGBMID>();
   private MemoryLayout mMemoryLayout = MemoryLayout.ML_UNKNOWN;
   private int mNcdSignatureAddress;
   private int mNcdTlidAddress;
   private String mStatus = "not set";

   /**
    * The returned NCD is a new object built from this caf's header values; pToCopy's content
    * reaches it only through NCD.merge.
    */
   public NCD copyWithCorrectMemoryLayout(NCD pToCopy) {
      NCD res = this.createEmptyNcd();
      res.merge(pToCopy);
      return res;
   }

   public NCD createEmptyNcd() {
      SGBMID cafIdent = this.getCafId();
      // The header string comes from the current caf id's id, main, sub and patch version, in that
      // order. Set the real id before calling this, or the placeholder id ends up in the NCD.
      String motorolaHeader = cafIdent.getID() + cafIdent.getMainVersion() + cafIdent.getSubVersion() + cafIdent.getPatchVersion();
      NCD result = new NCD(motorolaHeader, this.getMemoryLayout(), this.getDefaultValue(), this.getNcdSignatureAddress(), this.getNcdTlidAddress());
      return result;
   }

   public SGBMID getCafId() {
      return this.mCafId;
   }

   public Node getCafSignature() {
      return this.mCafSignature;
   }

   public String getCjlInfoVersion() {
      return this.mCjlInfoVersion;
   }

   public String getComment() {
      return this.mComment;
   }

   public Date getCreated() {
      return this.mCreated;
   }

   public String getCreatedBy() {
      return this.mCreatedBy;
   }

   public int getDefaultValue() {
      return this.mDefaultValue;
   }

   public SGBMID getFpIdForMainSeries(String pMainSeries) {
      return this.mFpIdsForMainSeries.get(pMainSeries);
   }

   public Map<String, SGBMID> getFpIDForMainSeriesMap() {
      return this.mFpIdsForMainSeries;
   }

   public Set<String> getMainSeriesWithFpId() {
      return new HashSet<String>(this.mFpIdsForMainSeries.keySet());
   }

   public MemoryLayout getMemoryLayout() {
      return this.mMemoryLayout;
   }

   public int getNcdSignatureAddress() {
      return this.mNcdSignatureAddress;
   }

   public int getNcdTlidAddress() {
      return this.mNcdTlidAddress;
   }

   public String getOBDCRC32() {
      return mOBDCRC32;
   }

   public String getStatus() {
      return this.mStatus;
   }

   public void setCafId(SGBMID pId) {
      Precondition.notNull(pId, "pId");
      this.mCafId = pId;
   }

   public void setCafSignature(Node pCafSignature) {
      Precondition.notNull(pCafSignature, "pCafSignature");
      this.mCafSignature = pCafSignature;
   }

   public void setCjlInfoVersion(String pCjlInfoVersion) {
      this.mCjlInfoVersion = pCjlInfoVersion;
   }

   public void setComment(String pComment) {
      this.mComment = pComment;
   }

   public void setCreated(Date pCreated) {
      Precondition.notNull(pCreated, "pCreated");
      this.mCreated = pCreated;
   }

   public void setCreatedBy(String pCreatedBy) {
      this.mCreatedBy = pCreatedBy;
   }

   public void setDefaultValue(int pDefaultValue) {
      if (pDefaultValue >= 0 && pDefaultValue <= '\uffff') {
         this.mDefaultValue = pDefaultValue;
      } else {
         throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_DEFAULT_VALUE__, new Object[]{pDefaultValue});
      }
   }

   public void setFpIdForMainSeries(String pMainSeries, SGBMID pFpId) {
      // A second call for the same main series replaces the earlier FP id.
      this.mFpIdsForMainSeries.put(pMainSeries, pFpId);
   }

   public void setFpIDForMainSeriesMap(Map<String, SGBMID> pToSet) {
      // The given map object itself is stored, with no copy and no null check. Later changes made
      // through either reference show up in both places.
      this.mFpIdsForMainSeries = pToSet;
   }

   public void setMemoryLayout(MemoryLayout pMemoryLayout) {
      Precondition.notNull(pMemoryLayout, "pMemoryLayout");
      this.mMemoryLayout = pMemoryLayout;
   }

   public void setNcdSignatureAddress(int pNcdSignatureAddress) {
      this.mNcdSignatureAddress = pNcdSignatureAddress;
   }

   public void setNcdTlidAddress(int pNCDTesterLicenseId) {
      this.mNcdTlidAddress = pNCDTesterLicenseId;
   }

   public void setOBDCRC32(String pOBDCRC32) {
      mOBDCRC32 = pOBDCRC32;
   }

   public void setStatus(String pStatus) {
      Precondition.notNull(pStatus, "pStatus");
      this.mStatus = pStatus;
   }
}
