/*
 * Mutable set of execution options whose defaults are set at declaration. The copy constructor
 * copies every field and builds new lists for the two address lists, so the two configs do not
 * share those lists. The address lists are copied when set and returned as unmodifiable views.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class TALExecutionConfig {
   private boolean mParallel = true;
   /**
    * Defaults to 2. The setter lets only values of 0 or more past its precondition check, but the
    * copy constructor takes the source value without checking it again.
    */
   private int mTAMaxRepeat = 2;
   private boolean mUseFlaMode = true;
   private boolean mUseProgrammingCounter = true;
   private boolean mUseAEP = false;
   private CodingType mCodingType = CodingType.FA;
   private int mMileage = 0;
   private boolean mProgrammingModeSwitch = true;
   /**
    * A shared immutable empty list. It is safe because setters replace the list and getters wrap
    * it, so it is never changed in place.
    */
   private List<DiagAddress> mGWsToSwitchToProgrammingMode = Collections.emptyList();
   /**
    * The only field without a default, so it is null until set.
    */
   private String mHddUpdateURL;
   private List<DiagAddress> mECUsNotToSwitchToProgrammingMode = Collections.emptyList();
   private boolean mManageRoe = false;

   public TALExecutionConfig() {
   }

   public TALExecutionConfig(TALExecutionConfig pTALExecutionConfig) {
      this.mParallel = pTALExecutionConfig.mParallel;
      this.mTAMaxRepeat = pTALExecutionConfig.mTAMaxRepeat;
      this.mUseFlaMode = pTALExecutionConfig.mUseFlaMode;
      this.mUseProgrammingCounter = pTALExecutionConfig.mUseProgrammingCounter;
      this.mUseAEP = pTALExecutionConfig.mUseAEP;
      this.mCodingType = pTALExecutionConfig.mCodingType;
      this.mMileage = pTALExecutionConfig.mMileage;
      this.mProgrammingModeSwitch = pTALExecutionConfig.mProgrammingModeSwitch;
      // Reads through the getter while the other fields are read directly; the result is the same.
      this.mManageRoe = pTALExecutionConfig.isManageRoe();
      // The copy is a new list, but the DiagAddress elements are the same objects as in the
      // source.
      this.mGWsToSwitchToProgrammingMode = new ArrayList(pTALExecutionConfig.mGWsToSwitchToProgrammingMode);
      this.mHddUpdateURL = pTALExecutionConfig.mHddUpdateURL;
      this.mECUsNotToSwitchToProgrammingMode = new ArrayList(pTALExecutionConfig.mECUsNotToSwitchToProgrammingMode);
   }

   public boolean isParallel() {
      return this.mParallel;
   }

   public void setParallel(boolean pParallel) {
      this.mParallel = pParallel;
   }

   public int getTAMaxRepeat() {
      return this.mTAMaxRepeat;
   }

   public void setTAMaxRepeat(int pTAMaxRepeat) {
      Precondition.check(pTAMaxRepeat >= 0, "taMaxRepeat");
      this.mTAMaxRepeat = pTAMaxRepeat;
   }

   public boolean isUseFlaMode() {
      return this.mUseFlaMode;
   }

   public void setUseFlaMode(boolean pUseFlaMode) {
      this.mUseFlaMode = pUseFlaMode;
   }

   public boolean isUseProgrammingCounter() {
      return this.mUseProgrammingCounter;
   }

   public void setUseProgrammingCounter(boolean pUseProgrammingCounter) {
      this.mUseProgrammingCounter = pUseProgrammingCounter;
   }

   public boolean isUseAEP() {
      return this.mUseAEP;
   }

   public void setUseAEP(boolean pUseAEP) {
      this.mUseAEP = pUseAEP;
   }

   public CodingType getCodingType() {
      return this.mCodingType;
   }

   public void setCodingType(CodingType pCodingType) {
      this.mCodingType = pCodingType;
   }

   public int getMileage() {
      return this.mMileage;
   }

   /**
    * Unlike setTAMaxRepeat, any int is accepted here, including negative values.
    */
   public void setMileage(int pMileage) {
      this.mMileage = pMileage;
   }

   /**
    * Uses a get prefix even though the value is a boolean.
    */
   public boolean getProgrammingModeSwitch() {
      return this.mProgrammingModeSwitch;
   }

   public void setProgrammingModeSwitch(boolean pProgrammingModeSwitchActive) {
      this.mProgrammingModeSwitch = pProgrammingModeSwitchActive;
   }

   public List<DiagAddress> getGWsToSwitchToProgrammingMode() {
      // The view cannot be changed by callers. After a later setter call it still shows the old
      // list, because the setter replaces the field.
      return Collections.unmodifiableList(this.mGWsToSwitchToProgrammingMode);
   }

   public void setGWsToSwitchToProgrammingMode(@Nonnull List<DiagAddress> pGWsToSwitchToProgrammingMode) {
      // new ArrayList throws NullPointerException on null, so the field can never become null
      // through this setter.
      this.mGWsToSwitchToProgrammingMode = new ArrayList(pGWsToSwitchToProgrammingMode);
   }

   public String getHddUpdateURL() {
      return this.mHddUpdateURL;
   }

   public void setHddUpdateURL(String pHddUpdateURL) {
      this.mHddUpdateURL = pHddUpdateURL;
   }

   public boolean isManageRoe() {
      return this.mManageRoe;
   }

   public void setManageRoe(boolean pManageRoe) {
      this.mManageRoe = pManageRoe;
   }

   public List<DiagAddress> getECUsNotToSwitchToProgrammingMode() {
      return Collections.unmodifiableList(this.mECUsNotToSwitchToProgrammingMode);
   }

   public void setECUsNotToSwitchToProgrammingMode(List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {
      this.mECUsNotToSwitchToProgrammingMode = new ArrayList(pECUsNotToSwitchToProgrammingMode);
   }

   public String toString() {
      // The labels mProgrammingModeSwitchActive and mHddUpdateUrl differ from the field names, so
      // searches of log output must use these spellings.
      return "TALExecutionConfig{mParallel=" + this.mParallel + ", mTAMaxRepeat=" + this.mTAMaxRepeat + ", mUseFlaMode=" + this.mUseFlaMode + ", mUseProgrammingCounter=" + this.mUseProgrammingCounter + ", mUseAEP=" + this.mUseAEP + ", mCodingType=" + this.mCodingType + ", mMileage=" + this.mMileage + ", mProgrammingModeSwitchActive=" + this.mProgrammingModeSwitch + ", mGWsToSwitchToProgrammingMode=" + this.mGWsToSwitchToProgrammingMode + ", mHddUpdateUrl=" + this.mHddUpdateURL + ", mManageRoe=" + this.mManageRoe + ", mECUsNotToSwitchToProgrammingMode=" + this.mECUsNotToSwitchToProgrammingMode + '}';
   }
}
