/*
 * Holds the options for running a TAL as a mutable bean: flags and counts with fixed defaults,
 * plus collections of diagnostic addresses, topology nodes and programming tokens. Each collection
 * setter stores a fresh ArrayList or HashSet copy of its argument, and each collection getter
 * returns an unmodifiable wrapper. As a result, neither the caller's own collection nor a returned
 * one can change the stored collections, though the element objects inside them are shared. The
 * copy constructor repeats that copying, so its result can be changed without touching the source.
 * Only the repeat count is range-checked; the other setters store their values without checks.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

public class TALExecutionConfig {

    /**
     * A fresh instance runs in parallel with FLA mode, the programming counter and the
     * programming-mode switch on, and with AEP, ROE and TAS handling off.
     */
    private boolean mParallel = true;
    /**
     * Defaults to 2 repeats; setTAMaxRepeat checks for 0 and above, while the copy constructor
     * takes whatever the source holds.
     */
    private int mTAMaxRepeat = 2;
    private boolean mUseFlaMode = true;
    private boolean mUseProgrammingCounter = true;
    private boolean mUseAEP = false;
    private boolean mManageRoe = false;
    private boolean mManageTas = false;
    private CodingType mCodingType = CodingType.FA;
    /**
     * Starts at 0, and setMileage applies no range check, so negative values are stored as given.
     */
    private int mMileage = 0;
    private boolean mProgrammingModeSwitch = true;

    /**
     * Collection fields start as the shared immutable empty collections and are only ever replaced
     * by new copies, never changed in place, so those shared empties are never written to.
     */
    private List<DiagAddress> mECUsToSwitchToProgrammingMode = Collections.emptyList();
    /**
     * Null until set, so getHddUpdateURL returns null on a fresh instance and toString prints
     * "null" for it.
     */
    private String mHddUpdateURL;
    private List<DiagAddress> mECUsNotToSwitchToProgrammingMode = Collections.emptyList();
    private Set<ECUIdentifier> mAdditionalTopologyNodes = Collections.emptySet();
    private boolean mEnableOptimizableBLFlash = false;
    private boolean mExpectedSgbmidValidationActive = true;
    private Set<DiagAddress> mECUsToPreventUDSFallback = Collections.emptySet();


    /**
     * Null until set; unlike the collections, the copy constructor shares this object with the
     * source instead of copying it.
     */
    private SecureCodingConfigCto mSecureCodingParams;
    private List<ProgrammingTokenCto> mProgrammingTokenList = Collections.emptyList();

    public TALExecutionConfig() {}


    /**
     * Copies every field of the given instance, and a null argument throws NullPointerException on
     * the first field read. Primitives and the enum are copied by value, and each collection is
     * rebuilt around the same element objects.
     */
    public TALExecutionConfig(TALExecutionConfig pTALExecutionConfig) {
        this.mParallel = pTALExecutionConfig.mParallel;
        this.mTAMaxRepeat = pTALExecutionConfig.mTAMaxRepeat;
        this.mUseFlaMode = pTALExecutionConfig.mUseFlaMode;
        this.mUseProgrammingCounter = pTALExecutionConfig.mUseProgrammingCounter;
        this.mUseAEP = pTALExecutionConfig.mUseAEP;
        // These three flags are read through getters, which return the fields directly, so the
        // result is the same as a direct field read.
        this.mManageRoe = pTALExecutionConfig.isManageRoe();
        this.mManageTas = pTALExecutionConfig.isManageTas();
        this.mCodingType = pTALExecutionConfig.mCodingType;
        this.mMileage = pTALExecutionConfig.mMileage;
        this.mProgrammingModeSwitch = pTALExecutionConfig.mProgrammingModeSwitch;
        this.mHddUpdateURL = pTALExecutionConfig.mHddUpdateURL;
        this.mEnableOptimizableBLFlash = pTALExecutionConfig.isEnableOptimizableBLFlash();
        this.mExpectedSgbmidValidationActive = pTALExecutionConfig.mExpectedSgbmidValidationActive;
        // shallow copy list members
        this.mECUsToSwitchToProgrammingMode = new ArrayList<>(pTALExecutionConfig.mECUsToSwitchToProgrammingMode);
        this.mECUsNotToSwitchToProgrammingMode = new ArrayList<>(pTALExecutionConfig.mECUsNotToSwitchToProgrammingMode);
        this.mAdditionalTopologyNodes = new HashSet<>(pTALExecutionConfig.mAdditionalTopologyNodes);
        this.mECUsToPreventUDSFallback = new HashSet<>(pTALExecutionConfig.mECUsToPreventUDSFallback);
        this.mSecureCodingParams = pTALExecutionConfig.getSecureCodingParams();
        this.mProgrammingTokenList = new ArrayList<>(pTALExecutionConfig.mProgrammingTokenList);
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
        // Negative counts such as -1 are passed to Precondition.check as a false condition
        // labelled taMaxRepeat. The field is assigned only after that call returns, so 0 is the
        // smallest count that can be stored.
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

    public void setMileage(int pMileage) {
        this.mMileage = pMileage;
    }

    public boolean getProgrammingModeSwitch() {
        return this.mProgrammingModeSwitch;
    }

    public void setProgrammingModeSwitch(boolean pProgrammingModeSwitchActive) {
        this.mProgrammingModeSwitch = pProgrammingModeSwitchActive;
    }

    public List<DiagAddress> getECUsToSwitchToProgrammingMode() {
        // Returns a read-only view of the list held right now. Setters replace the field with a
        // new list instead of changing it, so a view obtained earlier keeps showing the old
        // contents after a later set call.
        return Collections.unmodifiableList(mECUsToSwitchToProgrammingMode);
    }

    public void setECUsToSwitchToProgrammingMode(@Nonnull List<DiagAddress> pECUsToSwitchToProgrammingMode) {
        // Copies the argument so later changes to the caller's list do not reach this config. A
        // null argument throws NullPointerException from the ArrayList copy constructor.
        this.mECUsToSwitchToProgrammingMode = new ArrayList<>(pECUsToSwitchToProgrammingMode);
    }

    /**
     * @Deprecated Use {@link #getECUsToSwitchToProgrammingMode() getECUsToSwitchToProgrammingMode} instead
     */
    @Deprecated
    public List<DiagAddress> getGWsToSwitchToProgrammingMode() {
        // Reads the same field as getECUsToSwitchToProgrammingMode, so the old and new names
        // always return the same contents.
        return Collections.unmodifiableList(mECUsToSwitchToProgrammingMode);
    }

    /**
     * @Deprecated Use {@link #setECUsToSwitchToProgrammingMode(List) setECUsToSwitchToProgrammingMode} instead
     */
    @Deprecated
    public void setGWsToSwitchToProgrammingMode(@Nonnull List<DiagAddress> pGWsToSwitchToProgrammingMode) {
        // Writes the same field as setECUsToSwitchToProgrammingMode, so whichever setter ran last
        // wins.
        this.mECUsToSwitchToProgrammingMode = new ArrayList<>(pGWsToSwitchToProgrammingMode);
    }

    public String getHddUpdateURL() {
        return this.mHddUpdateURL;
    }

    public void setHddUpdateURL(String pHddUpdateURL) {
        this.mHddUpdateURL = pHddUpdateURL;
    }

    public boolean isManageTas() {
        return this.mManageTas;
    }

    public void setManageTas(boolean pManageTas) {
        this.mManageTas = pManageTas;
    }

    public boolean isManageRoe() {
        return this.mManageRoe;
    }

    public void setManageRoe(boolean pManageRoe) {
        this.mManageRoe = pManageRoe;
    }

    public List<DiagAddress> getECUsNotToSwitchToProgrammingMode() {
        // Returns a read-only view with the same behaviour as the other collection getters: it
        // still shows the old list after a later set call.
        return Collections.unmodifiableList(mECUsNotToSwitchToProgrammingMode);
    }

    public void setECUsNotToSwitchToProgrammingMode(List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {
        // Copies like the other collection setters: null throws NullPointerException, and
        // duplicates and order are kept as given.
        this.mECUsNotToSwitchToProgrammingMode = new ArrayList<>(pECUsNotToSwitchToProgrammingMode);
    }

    public Set<ECUIdentifier> getAdditionalTopologyNodes() {
        return Collections.unmodifiableSet(this.mAdditionalTopologyNodes);
    }

    public void setAdditionalTopologyNodes(Set<ECUIdentifier> pAdditionalTopologyNodes) {
        // Stores a HashSet copy, so iteration order and toString output follow HashSet ordering,
        // not the order of the argument's set.
        this.mAdditionalTopologyNodes = new HashSet<>(pAdditionalTopologyNodes);
    }

    public boolean isEnableOptimizableBLFlash() {
        return this.mEnableOptimizableBLFlash;
    }

    public void setEnableOptimizableBLFlash(boolean pEnableOptimizableBLFlash) {
        this.mEnableOptimizableBLFlash = pEnableOptimizableBLFlash;
    }

    public SecureCodingConfigCto getSecureCodingParams() {
        return this.mSecureCodingParams;
    }

    public void setSecureCodingParams(SecureCodingConfigCto secureCodingParams) {
        // Stored by reference without copying; null is accepted and is the value a new instance
        // holds.
        this.mSecureCodingParams = secureCodingParams;
    }

    public List<ProgrammingTokenCto> getProgrammingTokenList() {
        // Read-only view of the token list, replaced only by setProgrammingTokenList.
        return Collections.unmodifiableList(mProgrammingTokenList);
    }

    public boolean isExpectedSgbmidValidationActive() {
        return this.mExpectedSgbmidValidationActive;
    }

    public void setExpectedSgbmidValidationActive(boolean pExpectedSgbmidValidationActive) {
        this.mExpectedSgbmidValidationActive = pExpectedSgbmidValidationActive;
    }

    public Set<DiagAddress> getECUsToPreventUDSFallback() {
        return Collections.unmodifiableSet(mECUsToPreventUDSFallback);
    }

    public void setECUsToPreventUDSFallback(Set<DiagAddress> pECUsToPreventUDSFallback) {
        // Stores a HashSet copy, so each address appears at most once; a null argument throws
        // NullPointerException.
        this.mECUsToPreventUDSFallback = new HashSet<>(pECUsToPreventUDSFallback);
    }

    public void setProgrammingTokenList(@Nonnull List<ProgrammingTokenCto> pProgrammingTokenList) {
        // Copies the tokens into a new ArrayList, keeping their order and any repeated entries.
        this.mProgrammingTokenList = new ArrayList<>(pProgrammingTokenList);
    }

    @Override
    public String toString() {
        // Prints all nineteen fields, with collections and the secure-coding object through their
        // own toString. Labels match the field names except mProgrammingModeSwitch, shown as
        // mProgrammingModeSwitchActive, and mHddUpdateURL, shown as mHddUpdateUrl.
        return "TALExecutionConfig{" +
                "mParallel=" + mParallel +
                ", mTAMaxRepeat=" + mTAMaxRepeat +
                ", mUseFlaMode=" + mUseFlaMode +
                ", mUseProgrammingCounter=" + mUseProgrammingCounter +
                ", mUseAEP=" + mUseAEP +
                ", mCodingType=" + mCodingType +
                ", mMileage=" + mMileage +
                ", mProgrammingModeSwitchActive=" + mProgrammingModeSwitch +
                ", mECUsToSwitchToProgrammingMode=" + mECUsToSwitchToProgrammingMode +
                ", mHddUpdateUrl=" + mHddUpdateURL +
                ", mManageRoe=" + mManageRoe +
                ", mEnableOptimizableBLFlash=" + mEnableOptimizableBLFlash +
                ", mECUsNotToSwitchToProgrammingMode=" + mECUsNotToSwitchToProgrammingMode +
                ", mAdditionalTopologyNodes=" + mAdditionalTopologyNodes +
                ", mSecureCodingParams=" + mSecureCodingParams +
                ", mManageTas=" + mManageTas +
                ", mExpectedSgbmidValidationActive=" + mExpectedSgbmidValidationActive +
                ", mECUsToPreventUDSFallback=" + mECUsToPreventUDSFallback +
                ", mProgrammingTokenList=" + mProgrammingTokenList +
                '}';
    }
}
