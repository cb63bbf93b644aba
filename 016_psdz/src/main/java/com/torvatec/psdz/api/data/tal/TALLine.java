/*
 * One line of a TAL for a single ECU. It owns one category object of each of ten kinds, all
 * starting empty, and two checked lists of prerequisites that refer to other lines by ID. It also
 * holds an execution status, resume settings, and optional SGBMIDs for flash and erase routines
 * before and after a bootloader update. getTALActions exposes the ten categories in a fixed
 * read-only list holding the same objects as the individual getters. The copy constructor deep
 * copies categories, prerequisites and SGBMIDs but shares the ECU identifier.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public class TALLine {

    /**
     * Checked list that accepts only Prerequisite elements; an element of any other type raises a
     * PSdZArgumentException carrying its string form.
     */
    private static class PrerequisiteList extends BaseList {

        @Override
        protected void checkElement(Object element) {
            if (!(element instanceof Prerequisite)) {
                throw new PSdZArgumentException("L_2_2", 93, element + " is not a Prerequisite", -1, null,
                    element.toString());
            }
        }
    }

    private int mID;

    private ECUIdentifier mECUIdentifier;

    private ExecutionStatus mExecutionStatus;

    /**
     * A newly built line has false here and 0 as resume offset; the copy constructor takes both
     * values from the source.
     */
    private boolean mResumeOnISOComPrimitiveLevel;

    private int mResumeOffset;

    private HWDeinstall mHWDeinstall;

    private HWInstall mHWInstall;

    private BLFlash mBLFlash;

    private SWDeploy mSWDeploy;

    private CDDeploy mCDDeploy;

    private IDBackup mIDBackup;

    private IDRestore mIDRestore;

    private IDDelete mIDDelete;

    private FSCDeploy mFSCDeploy;

    private FSCBackup mFSCBackup;

    private List mTALActions;

    private List mFlashPrerequisites;

    private List mCodingPrerequisites;

    /**
     * Each of the four routine SGBMIDs stays null until one of the two routine setters assigns it,
     * and those setters also accept null.
     */
    private SGBMID mPoBLUpdFlash, mPoBLUpdErase;

    private SGBMID mPreBLUpdFlash, mPreBLUpdErase;

    /**
     * Every category starts as a new empty instance and the status starts EXECUTABLE.
     * initTalActions must run last, because it captures the category objects assigned just before
     * it.
     */
    public TALLine(int pID, ECUIdentifier pECUIdentifier) {
        this.mID = pID;
        this.mECUIdentifier = pECUIdentifier;
        this.mExecutionStatus = ExecutionStatus.EXECUTABLE;

        this.mHWDeinstall = new HWDeinstall();
        this.mHWInstall = new HWInstall();
        this.mBLFlash = new BLFlash();
        this.mSWDeploy = new SWDeploy();
        this.mCDDeploy = new CDDeploy();
        this.mIDBackup = new IDBackup();
        this.mIDRestore = new IDRestore();
        this.mIDDelete = new IDDelete();
        this.mFSCDeploy = new FSCDeploy();
        this.mFSCBackup = new FSCBackup();

        this.mFlashPrerequisites = new PrerequisiteList();
        this.mCodingPrerequisites = new PrerequisiteList();
        mPreBLUpdFlash = null;
        mPreBLUpdErase = null;
        mPoBLUpdFlash = null;
        mPoBLUpdErase = null;
        this.initTalActions();
    }

    /**
     * The list order is fixed: HWDeinstall, HWInstall, BLFlash, SWDeploy, CDDeploy, IDBackup,
     * IDRestore, IDDelete, FSCDeploy, FSCBackup. Its entries are the same objects the individual
     * getters return.
     */
    private void initTalActions() {
        final List talActions = new ArrayList();
        talActions.add(this.mHWDeinstall);
        talActions.add(this.mHWInstall);
        talActions.add(this.mBLFlash);
        talActions.add(this.mSWDeploy);
        talActions.add(this.mCDDeploy);
        talActions.add(this.mIDBackup);
        talActions.add(this.mIDRestore);
        talActions.add(this.mIDDelete);
        talActions.add(this.mFSCDeploy);
        talActions.add(this.mFSCBackup);
        mTALActions = Collections.unmodifiableList(talActions);
    }

    /**
     * Each category is rebuilt through its copy constructor, which creates new TA objects; the ECU
     * identifier object is shared with the source.
     */
    public TALLine(TALLine pTALLine) {
        if (pTALLine == null) {
            throw new PSdZArgumentException("L_2_1", 91, "TALLine must not be null", -1);
        }

        this.mID = pTALLine.mID;
        this.mECUIdentifier = pTALLine.getECUIdentifier();
        this.mExecutionStatus = pTALLine.mExecutionStatus;
        this.mResumeOnISOComPrimitiveLevel = pTALLine.mResumeOnISOComPrimitiveLevel;
        this.mResumeOffset = pTALLine.mResumeOffset;
        this.mHWDeinstall = new HWDeinstall(pTALLine.mHWDeinstall);
        this.mHWInstall = new HWInstall(pTALLine.mHWInstall);
        this.mBLFlash = new BLFlash(pTALLine.mBLFlash);
        this.mSWDeploy = new SWDeploy(pTALLine.mSWDeploy);
        this.mCDDeploy = new CDDeploy(pTALLine.mCDDeploy);
        this.mIDBackup = new IDBackup(pTALLine.mIDBackup);
        this.mIDRestore = new IDRestore(pTALLine.mIDRestore);
        this.mIDDelete = new IDDelete(pTALLine.mIDDelete);
        this.mFSCDeploy = new FSCDeploy(pTALLine.mFSCDeploy);
        this.mFSCBackup = new FSCBackup(pTALLine.mFSCBackup);
        this.mFlashPrerequisites = new PrerequisiteList();
        this.mCodingPrerequisites = new PrerequisiteList();

        this.mPreBLUpdErase = pTALLine.mPreBLUpdErase == null ? null : new SGBMID(pTALLine.mPreBLUpdErase);
        this.mPreBLUpdFlash = pTALLine.mPreBLUpdFlash == null ? null : new SGBMID(pTALLine.mPreBLUpdFlash);
        this.mPoBLUpdErase = pTALLine.mPoBLUpdErase == null ? null : new SGBMID(pTALLine.mPoBLUpdErase);
        this.mPoBLUpdFlash = pTALLine.mPoBLUpdFlash == null ? null : new SGBMID(pTALLine.mPoBLUpdFlash);

        // Runs after the categories have been replaced, so the action list points to the copies
        // and not to the source's categories.
        this.initTalActions();
        // Each prerequisite is copied into the new checked list, so the two lines keep separate
        // lists; the same pass repeats below for the coding prerequisites.
        int n = pTALLine.mFlashPrerequisites.size();
        for (int i = 0; i < n; i++) {
            final Prerequisite prerequisite = (Prerequisite) pTALLine.mFlashPrerequisites.get(i);
            this.mFlashPrerequisites.add(new Prerequisite(prerequisite));
        }

        n = pTALLine.mCodingPrerequisites.size();
        for (int i = 0; i < n; i++) {
            final Prerequisite prerequisite = (Prerequisite) pTALLine.mCodingPrerequisites.get(i);
            this.mCodingPrerequisites.add(new Prerequisite(prerequisite));
        }
    }

    public int getID() {
        return mID;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public ExecutionStatus getStatus() {
        return mExecutionStatus;
    }

    /**
     * A null status is rejected. The exception's last argument is the offset of the ECU's
     * diagnostic address, so this path reads the ECU identifier.
     */
    public void setStatus(ExecutionStatus pExecutionStatus) {
        if (pExecutionStatus == null) {
            throw new PSdZArgumentException("L_2_1", 92, "ExecutionStatus must not be null", this.getECUIdentifier()
                .getDiagAddress()
                .getOffsetAsInt());
        }

        this.mExecutionStatus = pExecutionStatus;
    }

    public boolean isResumeOnISOComPrimitiveLevel() {
        return mResumeOnISOComPrimitiveLevel;
    }

    public void setResumeOnISOComPrimitiveLevel(boolean pResumeOnISOComPrimitiveLevel) {
        this.mResumeOnISOComPrimitiveLevel = pResumeOnISOComPrimitiveLevel;
    }

    public int getResumeOffset() {
        return mResumeOffset;
    }

    public void setResumeOffset(int pResumeOffset) {
        this.mResumeOffset = pResumeOffset;
    }

    public HWDeinstall getHWDeinstall() {
        return mHWDeinstall;
    }

    public HWInstall getHWInstall() {
        return mHWInstall;
    }

    public BLFlash getBLFlash() {
        return mBLFlash;
    }

    public SWDeploy getSWDeploy() {
        return mSWDeploy;
    }

    public CDDeploy getCDDeploy() {
        return mCDDeploy;
    }

    public IDBackup getIDBackup() {
        return mIDBackup;
    }

    public IDRestore getIDRestore() {
        return mIDRestore;
    }

    public IDDelete getIDDelete() {
        return mIDDelete;
    }

    public FSCDeploy getFSCDeploy() {
        return mFSCDeploy;
    }

    public FSCBackup getFSCBackup() {
        return mFSCBackup;
    }

    /**
     * The list is unmodifiable, so add or remove on it throws UnsupportedOperationException, but
     * the categories in it can still be changed.
     */
    public List getTALActions() {
        return mTALActions;
    }

    /**
     * Returns the live checked list, so elements added through it are validated the same way as
     * through addFlashPrerequisites.
     */
    public List getFlashPrerequisites() {
        return mFlashPrerequisites;
    }

    public void addFlashPrerequisites(Prerequisite pFlashPrerequisite) {
        this.mFlashPrerequisites.add(pFlashPrerequisite);
    }

    public List getCodingPrerequisites() {
        return mCodingPrerequisites;
    }

    public void addCodingPrerequisites(Prerequisite pCodingPrerequisite) {
        this.mCodingPrerequisites.add(pCodingPrerequisite);
    }

    /**
     * The argument order is flash, then erase. Each may be null, which clears that routine, and
     * setPreBLUpdFlashRoutine follows the same rule.
     */
    public void setPostBLUpdFlashRoutine(SGBMID pFlash, SGBMID pErase) {
        this.mPoBLUpdErase = pErase;
        this.mPoBLUpdFlash = pFlash;
    }

    public void setPreBLUpdFlashRoutine(SGBMID pFlash, SGBMID pErase) {
        this.mPreBLUpdErase = pErase;
        this.mPreBLUpdFlash = pFlash;
    }

    public SGBMID getPostBLUpdFlashRoutine() {
        return this.mPoBLUpdFlash;
    }

    public SGBMID getPostBLUpdEraseRoutine() {
        return this.mPoBLUpdErase;
    }

    public SGBMID getPreBLUpdFlashRoutine() {
        return this.mPreBLUpdFlash;
    }

    public SGBMID getPreBLUpdEraseRoutine() {
        return this.mPreBLUpdErase;
    }
}
