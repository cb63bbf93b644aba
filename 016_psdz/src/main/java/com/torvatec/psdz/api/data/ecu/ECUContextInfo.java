/*
 * Carries descriptive data for one ECU: its identifier, programming counter, serial and SGBD ids,
 * flash timing parameters, supplier id, two dates, flash cycle counts and a fingerprint. Three
 * constructors and the setters fill the fields, and the getters read them back. The byte-array
 * fields are never null, because every constructor and array setter turns null into an empty
 * array. Int fields hold -1 whenever no value was supplied.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;

import java.util.Date;

import javax.annotation.Nullable;

public class ECUContextInfo {
   /**
    * These int fields start at -1, and the shorter constructors pass -1 too, so -1 rather than 0
    * marks a number left unset.
    */
   private int mPerformedFlashCycles = -1;
   private int mProgrammingCounter = -1;
   private int mRemainingFlashCycles = -1;
   private int mSupplierId = -1;
   /**
    * Byte arrays start empty so that the getters never return null for them, even after the
    * no-argument constructor.
    */
   private byte[] mFingerPrint = new byte[0];
   private byte[] mSerialNumber = new byte[0];
   private byte[] mSGBDID = new byte[0];
   /**
    * Unlike the arrays, these object fields get no default and may stay null.
    */
   private ECUIdentifier mECUID;
   private FlashTimingParameters mFlashTimingParams;
   private Date mLastProgrammingDate;
   private Date mManufacturingDate;

   /**
    * Keeps the field defaults: -1 for every int, empty arrays, and null for the identifier, timing
    * parameters and dates.
    */
   public ECUContextInfo() {
   }

   public ECUContextInfo(ECUIdentifier pECUID, int pProgrammingCounter, byte[] pSGBDID, byte[] pSerialNumber, FlashTimingParameters pFlashTimingParams) {
      // Delegates with -1 for the supplier id and both cycle counts, null for both dates and an
      // empty fingerprint. Only the counter, ids and timing parameters come from the caller.
      this(pECUID, pProgrammingCounter, pSGBDID, pSerialNumber, pFlashTimingParams, -1, null, null, -1, -1, new byte[0]);
   }

   public ECUContextInfo(
      @Nullable ECUIdentifier pECUID,
      int pProgrammingCounter,
      @Nullable byte[] pSGBDID,
      @Nullable byte[] pSerialNumber,
      @Nullable FlashTimingParameters pFlashTimingParams,
      int pSupplierId,
      @Nullable Date pManufacturingDate,
      @Nullable Date pLastProgrammingDate,
      int pPerformedFlashCycles,
      int pRemainingFlashCycles,
      @Nullable byte[] pFingerPrint
   ) {
      this.mECUID = pECUID;
      this.mProgrammingCounter = pProgrammingCounter;
      // A null argument becomes a fresh empty array. For example, passing null for pSGBDID makes
      // getSGBDID() return an array of length 0.
      this.mSGBDID = pSGBDID != null ? pSGBDID : new byte[0];
      this.mSerialNumber = pSerialNumber != null ? pSerialNumber : new byte[0];
      this.mFlashTimingParams = pFlashTimingParams;
      this.mSupplierId = pSupplierId;
      this.mManufacturingDate = pManufacturingDate;
      this.mLastProgrammingDate = pLastProgrammingDate;
      this.mPerformedFlashCycles = pPerformedFlashCycles;
      this.mRemainingFlashCycles = pRemainingFlashCycles;
      this.mFingerPrint = pFingerPrint != null ? pFingerPrint : new byte[0];
   }

   public ECUIdentifier getECUID() {
      return this.mECUID;
   }

   public int getProgCounter() {
      return this.mProgrammingCounter;
   }

   /**
    * Returns the stored array itself, so writing into it changes this object.
    */
   public byte[] getSerialNumber() {
      return this.mSerialNumber;
   }

   public byte[] getSGBDID() {
      return this.mSGBDID;
   }

   public FlashTimingParameters getFTParams() {
      return this.mFlashTimingParams;
   }

   public int getSupplierId() {
      return this.mSupplierId;
   }

   public Date getManufacturingDate() {
      return this.mManufacturingDate;
   }

   public Date getLastProgrammingDate() {
      return this.mLastProgrammingDate;
   }

   public int getPerformedFlashCycles() {
      return this.mPerformedFlashCycles;
   }

   public int getRemainingFlashCycles() {
      return this.mRemainingFlashCycles;
   }

   public byte[] getFingerPrint() {
      return this.mFingerPrint;
   }

   public void setECUID(@Nullable ECUIdentifier pECUID) {
      this.mECUID = pECUID;
   }

   /**
    * No range check is made, so any int, including -1, is stored as given.
    */
   public void setProgCounter(int pProgCounter) {
      this.mProgrammingCounter = pProgCounter;
   }

   public void setSerialNumber(@Nullable byte[] pSerialNumber) {
      // Applies the same null-to-empty rule as the constructor, so the non-null array rule holds
      // after any call.
      this.mSerialNumber = pSerialNumber != null ? pSerialNumber : new byte[0];
   }

   public void setSGBDID(@Nullable byte[] pSGBDID) {
      this.mSGBDID = pSGBDID != null ? pSGBDID : new byte[0];
   }

   public void setFTParams(@Nullable FlashTimingParameters pFTParams) {
      this.mFlashTimingParams = pFTParams;
   }

   public void setSupplierId(int pSupplierId) {
      this.mSupplierId = pSupplierId;
   }

   public void setManufacturingDate(@Nullable Date pManufacturingDate) {
      this.mManufacturingDate = pManufacturingDate;
   }

   public void setLastProgrammingDate(@Nullable Date pLastProgrammingDate) {
      this.mLastProgrammingDate = pLastProgrammingDate;
   }

   public void setPerformedFlashCycles(int pPerformedFlashCycles) {
      this.mPerformedFlashCycles = pPerformedFlashCycles;
   }

   public void setRemainingFlashCycles(int pRemainingFlashCycles) {
      this.mRemainingFlashCycles = pRemainingFlashCycles;
   }

   public void setFingerPrint(@Nullable byte[] pFingerPrint) {
      this.mFingerPrint = pFingerPrint != null ? pFingerPrint : new byte[0];
   }

   @Override
   public String toString() {
      // Shows only the identifier; with no identifier set, this prints "ECUContextInfo: null".
      return "ECUContextInfo: " + this.mECUID;
   }
}
