/*
 * Carries the settings for a TAL run together with tester, organization and programming-device
 * identity strings, as a mutable bean extending Context. It mirrors many TALExecutionConfig
 * options, but it keys ECUs by ECUIdentifier instead of DiagAddress and holds the UDS-fallback
 * ECUs as a list. The repeat count and mileage are boxed as Integer, so both read null until set.
 * Collection setters ignore null and otherwise store a fresh copy, and collection getters return
 * read-only views of the stored lists.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TALExecutionContext extends Context {

    private static final long serialVersionUID = 7005091252336429469L;

    /**
     * Boolean options default to false here, unlike several matching defaults in
     * TALExecutionConfig; only mExpectedSgbmidValidationActive starts true.
     */
    private boolean mParallel;
    /**
     * Null on a fresh instance, so unboxing getTaMaxRepeat() or getMileage() into an int throws
     * NullPointerException until a value is set.
     */
    private Integer mTaMaxRepeat;
    private boolean mUseFlaMode;
    private boolean mUseProgCounter;
    private boolean mUseAEP;
    /**
     * Null until setCodingType is called; no default is chosen here.
     */
    private CodingType mCodingType;
    private Integer mMileage;
    private boolean mProgModeSwitchActive;
    /**
     * Start as the shared immutable empty list and are only replaced by new copies, never changed
     * in place.
     */
    private List<ECUIdentifier> mECUsToSwitchToProgMode = Collections.emptyList();
    private List<ECUIdentifier> mECUsNotToSwitchToProgrammingMode = Collections.emptyList();
    private List<ECUIdentifier> mECUsToPreventUDSFallback = Collections.emptyList();
    private String mHddUpdateUrl;
    private boolean mManageRoe;
    private boolean mManageTas;
    private boolean mEnableOptimizableBLFlash;
    private boolean mExpectedSgbmidValidationActive = true;

    private String mTesterServiceID;
    private String mOrganizationID;
    private String mProgDevSerial;
    private String mProgDevType;

    /**
     * The five strings start as empty strings rather than null, so a fresh instance returns ""
     * from their getters; their setters accept and store null without a check.
     */
    public TALExecutionContext() {
        this.mHddUpdateUrl = "";
        this.mTesterServiceID = "";
        this.mOrganizationID = "";
        this.mProgDevSerial = "";
        this.mProgDevType = "";
    }

    public boolean isParallel() {
        return this.mParallel;
    }

    public void setParallel(boolean pParallel) {
        this.mParallel = pParallel;
    }

    public Integer getTaMaxRepeat() {
        return this.mTaMaxRepeat;
    }

    public void setTaMaxRepeat(Integer pTaMaxRepeat) {
        // Stores any Integer, including null or a negative count, with no range check like the one
        // in TALExecutionConfig.setTAMaxRepeat.
        this.mTaMaxRepeat = pTaMaxRepeat;
    }

    public boolean isUseFlaMode() {
        return this.mUseFlaMode;
    }

    public void setUseFlaMode(boolean pUseFlaMode) {
        this.mUseFlaMode = pUseFlaMode;
    }

    public boolean isUseProgCounter() {
        return this.mUseProgCounter;
    }

    public void setUseProgCounter(boolean pUseProgCounter) {
        this.mUseProgCounter = pUseProgCounter;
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

    public Integer getMileage() {
        return this.mMileage;
    }

    public void setMileage(Integer pMileage) {
        this.mMileage = pMileage;
    }

    public boolean isProgModeSwitchActive() {
        return this.mProgModeSwitchActive;
    }

    public void setProgModeSwitchActive(boolean pProgModeSwitchActive) {
        this.mProgModeSwitchActive = pProgModeSwitchActive;
    }

    /**
     * @Deprecated use {@link #getECUsToSwitchToProgMode()} instead
     */
    @Deprecated
    public List<ECUIdentifier> getGwToSwitchToProgMode() {
        // Reads the same field as getECUsToSwitchToProgMode, so both names return the same
        // contents.
        return Collections.unmodifiableList(mECUsToSwitchToProgMode);
    }

    public List<ECUIdentifier> getECUsToSwitchToProgMode() {
        return Collections.unmodifiableList(mECUsToSwitchToProgMode);
    }

    /**
     * @Deprecated use {@link #setECUsToSwitchToProgMode(List)} instead
     */
    @Deprecated
    public void setGwToSwitchToProgMode(List<ECUIdentifier> pGWToSwitchToProgMode) {
        // A null argument is ignored and leaves the previous list in place rather than clearing
        // it; passing an empty list is the way to clear it.
        if (pGWToSwitchToProgMode != null) {
            this.mECUsToSwitchToProgMode = new ArrayList<>(pGWToSwitchToProgMode);
        }
    }

    public void setECUsToSwitchToProgMode(List<ECUIdentifier> pECUsToSwitchToProgMode) {
        if (pECUsToSwitchToProgMode != null) {
            this.mECUsToSwitchToProgMode = new ArrayList<>(pECUsToSwitchToProgMode);
        }
    }

    public String getHddUpdateUrl() {
        return this.mHddUpdateUrl;
    }

    public void setHddUpdateUrl(String pHDDUpdateUrl) {
        this.mHddUpdateUrl = pHDDUpdateUrl;
    }

    public String getTesterServiceID() {
        return this.mTesterServiceID;
    }

    public void setTesterServiceID(String pTesterServiceID) {
        this.mTesterServiceID = pTesterServiceID;
    }

    public String getOrganizationID() {
        return this.mOrganizationID;
    }

    public void setOrganizationID(String pOrganizationID) {
        this.mOrganizationID = pOrganizationID;
    }

    public String getProgDevSerial() {
        return this.mProgDevSerial;
    }

    public void setProgDevSerial(String pProgDevSerial) {
        this.mProgDevSerial = pProgDevSerial;
    }

    public String getProgDevType() {
        return this.mProgDevType;
    }

    public void setProgDevType(String pProgDevType) {
        this.mProgDevType = pProgDevType;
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

    /**
     * List of ECUs not to switch to programming mode
     */
    public List<ECUIdentifier> getECUsNotToSwitchToProgrammingMode() {
        return Collections.unmodifiableList(mECUsNotToSwitchToProgrammingMode);
    }

    /**
     * List of ECUs not to switch to programming mode
     *
     * @param pECUsNotToSwitchToProgrammingMode list of ECUs not to switch to programming mode
     */
    public void setECUsNotToSwitchToProgrammingMode(List<ECUIdentifier> pECUsNotToSwitchToProgrammingMode) {
        // Same null handling as the other list setters: null keeps the current list, and anything
        // else is copied.
        if (pECUsNotToSwitchToProgrammingMode != null) {
            this.mECUsNotToSwitchToProgrammingMode = new ArrayList<>(pECUsNotToSwitchToProgrammingMode);
        }
    }

    public boolean isEnableOptimizableBLFlash() {
        return mEnableOptimizableBLFlash;
    }

    public void setEnableOptimizableBLFlash(boolean pEnableOptimizableBLFlash) {
        this.mEnableOptimizableBLFlash = pEnableOptimizableBLFlash;
    }

    public boolean isExpectedSgbmidValidationActive() {
        return mExpectedSgbmidValidationActive;
    }

    public void setExpectedSgbmidValidationActive(boolean mExpectedSgbmidValidationActive) {
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // assignment reach the field.
        this.mExpectedSgbmidValidationActive = mExpectedSgbmidValidationActive;
    }

    public List<ECUIdentifier> getECUsToPreventUDSFallback() {
        // Unlike TALExecutionConfig, which keeps these addresses in a set, this list keeps
        // insertion order and can hold the same ECUIdentifier more than once.
        return Collections.unmodifiableList(mECUsToPreventUDSFallback);
    }

    public void setECUsToPreventUDSFallback(List<ECUIdentifier> pECUsToPreventUDSFallback) {
        if (pECUsToPreventUDSFallback != null) {
            this.mECUsToPreventUDSFallback = new ArrayList<>(pECUsToPreventUDSFallback);
        }
    }
}
