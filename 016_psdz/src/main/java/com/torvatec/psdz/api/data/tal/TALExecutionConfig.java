/*
 * Mutable settings for executing a TAL: parallelism, a repeat limit, FLA, programming-counter and
 * AEP flags, coding type, mileage, programming- and coding-mode switching with the gateways to
 * switch, and an update URL. Each getter and setter pair works on one field with no cross-field
 * checks, and only the repeat limit is validated. Gateway lists are copied on the way in and
 * exposed as read-only views on the way out, so callers cannot change them behind the config's
 * back.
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
     * Starts at 2; setTAMaxRepeat accepts 0 and above.
     */
    private int mTAMaxRepeat = 2;
    private boolean mUseFlaMode = true;
    private boolean mUseProgrammingCounter = true;
    private boolean mUseAEP = false;
    private CodingType mCodingType = CodingType.FA;
    private int mMileage = 0;
    private boolean mProgrammingModeSwitch = true;
    /**
     * Starts as an empty immutable list; the setter replaces it with its own ArrayList copy.
     */
    private List<DiagAddress> mGWsToSwitchToProgrammingMode = Collections.emptyList();
    private boolean mCodingModeSwitch = false;
    private List<DiagAddress> mGWsToSwitchToCodingMode = Collections.emptyList();
    /**
     * Has no default, so getHddUpdateURL returns null until it is set.
     */
    private String mHddUpdateURL;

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
        // Precondition.check rejects negatives: -1 fails, while 0 passes.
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

    /**
     * Always reports true, whatever was passed to setIgnoreErrors, which stores nothing.
     */
    @Deprecated
    public boolean isIgnoreErrors() {
        return true;
    }

    @Deprecated
    public void setIgnoreErrors(boolean pIgnoreErrors) {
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
     * No range check, so any int, negatives included, is stored.
     */
    public void setMileage(int pMileage) {
        this.mMileage = pMileage;
    }

    public boolean getProgrammingModeSwitch() {
        return this.mProgrammingModeSwitch;
    }

    public void setProgrammingModeSwitch(boolean pProgrammingModeSwitchActive) {
        this.mProgrammingModeSwitch = pProgrammingModeSwitchActive;
    }

    public List<DiagAddress> getGWsToSwitchToProgrammingMode() {
        // Read-only view over the current list; a later setter call swaps in a new list, so a view
        // taken earlier keeps showing the old gateways.
        return Collections.unmodifiableList(this.mGWsToSwitchToProgrammingMode);
    }

    public void setGWsToSwitchToProgrammingMode(@Nonnull List<DiagAddress> pGWsToSwitchToProgrammingMode) {
        // Copying the argument means later changes to the caller's list do not reach the config;
        // the DiagAddress elements themselves are shared, not cloned. A null argument makes the
        // ArrayList constructor throw NullPointerException.
        this.mGWsToSwitchToProgrammingMode = new ArrayList(pGWsToSwitchToProgrammingMode);
    }

    public boolean getCodingModeSwitch() {
        return this.mCodingModeSwitch;
    }

    public void setCodingModeSwitch(boolean pCodingModeSwitchActive) {
        this.mCodingModeSwitch = pCodingModeSwitchActive;
    }

    public List<DiagAddress> getGWsToSwitchToCodingMode() {
        return Collections.unmodifiableList(this.mGWsToSwitchToCodingMode);
    }

    public void setGWsToSwitchToCodingMode(@Nonnull List<DiagAddress> pGWsToSwitchToCodingMode) {
        // Same copy rule as the programming-mode gateway setter.
        this.mGWsToSwitchToCodingMode = new ArrayList(pGWsToSwitchToCodingMode);
    }

    public String getHddUpdateURL() {
        return this.mHddUpdateURL;
    }

    public void setHddUpdateURL(String pHddUpdateURL) {
        this.mHddUpdateURL = pHddUpdateURL;
    }

    public TALExecutionConfig() {
    }

    /**
     * Gateway lists are copied, so the two configs do not share them. mHddUpdateURL is copied
     * as well.
     */
    public TALExecutionConfig(TALExecutionConfig pTALExecutionConfig) {
        // Scalars and the coding type reference are taken over as they are; DiagAddress elements
        // inside the copied lists stay shared with the source.
        this.mParallel = pTALExecutionConfig.mParallel;
        this.mTAMaxRepeat = pTALExecutionConfig.mTAMaxRepeat;
        this.mUseFlaMode = pTALExecutionConfig.mUseFlaMode;
        this.mUseProgrammingCounter = pTALExecutionConfig.mUseProgrammingCounter;
        this.mUseAEP = pTALExecutionConfig.mUseAEP;
        this.mCodingType = pTALExecutionConfig.mCodingType;
        this.mMileage = pTALExecutionConfig.mMileage;
        this.mProgrammingModeSwitch = pTALExecutionConfig.mProgrammingModeSwitch;
        this.mCodingModeSwitch = pTALExecutionConfig.mCodingModeSwitch;
        this.mGWsToSwitchToProgrammingMode = new ArrayList(pTALExecutionConfig.mGWsToSwitchToProgrammingMode);
        this.mGWsToSwitchToCodingMode = new ArrayList(pTALExecutionConfig.mGWsToSwitchToCodingMode);
        this.mHddUpdateURL = pTALExecutionConfig.mHddUpdateURL;
    }

    public String toString() {
        return "TALExecutionConfig{mParallel=" + this.mParallel + ", mTAMaxRepeat=" + this.mTAMaxRepeat + ", mUseFlaMode=" + this.mUseFlaMode + ", mUseProgrammingCounter=" + this.mUseProgrammingCounter + ", mUseAEP=" + this.mUseAEP + ", mCodingType=" + this.mCodingType + ", mMileage=" + this.mMileage + ", mProgrammingModeSwitchActive=" + this.mProgrammingModeSwitch + ", mGWsToSwitchToProgrammingMode=" + this.mGWsToSwitchToProgrammingMode + ", mCodingModeSwitchActive=" + this.mCodingModeSwitch + ", mGWsToSwitchToCodingMode=" + this.mGWsToSwitchToCodingMode + ", mHddUpdateUrl=" + this.mHddUpdateURL + '}';
    }
}
