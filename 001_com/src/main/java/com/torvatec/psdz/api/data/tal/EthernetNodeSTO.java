/*
 * Mutable holder for one network node: strings for base variant, diagnostic address, bus, flash
 * mode type and parent, plus two flags. The string fields start null and the flags false until
 * set.
 */
package com.torvatec.psdz.api.data.tal;

public class EthernetNodeSTO {
   private String mBasevariant;
   /**
    * Kept as a plain string, unlike the DiagAddress type that FSCTable uses.
    */
   private String mDiagAddress;
   private String mBus;
   private String mFlashModeType;
   /**
    * The parent is held as a string, not as a node reference.
    */
   private String mMyParent;
   private boolean mModeChangeParent;
   private boolean mIsConsistent;

   /**
    * The accessor pair is named BasevariantValue, while the field is mBasevariant.
    */
   public String getBasevariantValue() {
      return this.mBasevariant;
   }

   public void setBasevariantValue(String pBasevariant) {
      this.mBasevariant = pBasevariant;
   }

   public String getDiagAddress() {
      return this.mDiagAddress;
   }

   public void setDiagAddress(String pDiagAddress) {
      this.mDiagAddress = pDiagAddress;
   }

   public String getBus() {
      return this.mBus;
   }

   public void setBus(String pBus) {
      this.mBus = pBus;
   }

   public String getFlashModeType() {
      return this.mFlashModeType;
   }

   public void setFlashModeType(String pFlashModeType) {
      this.mFlashModeType = pFlashModeType;
   }

   public String getMyParent() {
      return this.mMyParent;
   }

   public void setMyParent(String pMyParent) {
      this.mMyParent = pMyParent;
   }

   public boolean isModeChangeParent() {
      return this.mModeChangeParent;
   }

   public void setModeChangeParent(boolean pModeChangeParent) {
      this.mModeChangeParent = pModeChangeParent;
   }

   public boolean isIsConsistent() {
      return this.mIsConsistent;
   }

   public void setIsConsistent(boolean pIsConsistent) {
      this.mIsConsistent = pIsConsistent;
   }
}
