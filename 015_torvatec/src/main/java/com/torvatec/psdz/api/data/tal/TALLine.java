/*
 * Holds one numbered line of a TAL for a single ECU: a fixed set of seventeen action categories,
 * each holding TAs, plus optional preparation, authentication and finalization steps, pre- and
 * postprocessors, prerequisites, previous runs and four SGBMID routine references. Both
 * constructors create every category up front, and initTALLine gathers them into one unmodifiable
 * list. Status updates, resets and failure lookup all walk that list in the same order. Status
 * changes spread from the line to its categories and TAs only where they are still EXECUTABLE,
 * while resetNotFinished chooses between a full and a partial reset of every category. The copy
 * constructor builds new category objects but shares the step, processor, prerequisite and
 * previous-run objects with its source.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class TALLine extends TALElement implements Serializable {

    private static final long serialVersionUID = -381751390535444754L;

    /**
     * Joined with the numeric ID by getIDReference, so a line with ID 7 has the reference "tl_7".
     */
    private static final String ID_PREFIX = "tl";

    /**
     * The three step fields are volatile, so a value set on one thread is seen by later reads on
     * another; each may stay null when no such step exists.
     */
    private volatile Preparation mPreparation;
    private volatile Authentication mAuthentication;
    private volatile Finalization mFinalization;

    /**
     * Not final, because the copy constructor replaces the list; the getter hands out this live
     * list.
     */
    private List<PreviousRun> mPreviousRuns;

    private final BLFlash mBLFlash;
    private final CDDeploy mCDDeploy;

    private final ECUIdentifier mECUIdentifier;

    private final FSCBackup mFSCBackup;
    private final FSCDeploy mFSCDeploy;

    private final GatewayTableDeploy mGatewayTableDeploy;
    private final HDDUpdate mHDDUpdate;
    private final HWDeinstall mHWDeinstall;
    private final HWInstall mHWInstall;

    private final IBADeploy mIBADeploy;

    private final SFADeploy mSFADeploy;
    private final EcuActivate mEcuActivate;
    private final EcuPoll mEcuPoll;
    private final EcuMirrorDeploy mEcuMirrorDeploy;

    /**
     * Fixed at construction and the only input to getIDReference, which is why setIDReference
     * refuses to change it.
     */
    private final int mID;

    private final IDBackup mIDBackup;
    private final IDRestore mIDRestore;
    private final IDDelete mIDDelete;

    /**
     * The four routine references stay null until set in flash/erase pairs by
     * setPreBLUpdFlashRoutine and setPostBLUpdFlashRoutine.
     */
    private SGBMID mPoBLUpdErase;
    private SGBMID mPoBLUpdFlash;

    private SGBMID mPreBLUpdErase;
    private SGBMID mPreBLUpdFlash;

    /**
     * A copy-on-write list lets callers iterate a snapshot while other code adds processors;
     * initTALLine and resetNotFinished empty it.
     */
    private final List<Preprocessor> mPreprocessors = new CopyOnWriteArrayList<>();

    private final List<Postprocessor> mPostprocessors = new CopyOnWriteArrayList<>();

    /**
     * Equal prerequisites collapse to one entry; callers only see an unmodifiable view through
     * getPrerequisites.
     */
    private final Set<Prerequisite> mPrerequisites = new HashSet<>();

    private final SWDeploy mSWDeploy;

    /**
     * Assigned only by initTALLine; every status, reset and lookup loop iterates it.
     */
    private List<TACategory> mTALActions;

    /**
     * Set to true only by setBlacklisted; no method in this class sets it back to false.
     */
    private boolean isBlacklisted;
    private String mBlacklistTalLineID;
    private String mDiagBus;
    private boolean mIntelligentSensorsFiltered = false;

    public TALLine(int pID, ECUIdentifier pECUIdentifier) {
        super();
        mID = pID;
        mECUIdentifier = pECUIdentifier;
        // A new line starts EXECUTABLE, so a later setToNotExecutable or setToInactive will change
        // it.
        setStatus(ExecutionStatus.EXECUTABLE);
        mHWDeinstall = new HWDeinstall();
        mHWInstall = new HWInstall();
        mBLFlash = new BLFlash();
        mSWDeploy = new SWDeploy();
        mCDDeploy = new CDDeploy();
        mIDBackup = new IDBackup();
        mIDRestore = new IDRestore();
        mIDDelete = new IDDelete();
        mFSCDeploy = new FSCDeploy();
        mFSCBackup = new FSCBackup();
        mIBADeploy = new IBADeploy();
        mHDDUpdate = new HDDUpdate();
        mSFADeploy = new SFADeploy();
        mGatewayTableDeploy = new GatewayTableDeploy();
        // Null here means no routine is set; the matching getters then return null.
        mPreBLUpdFlash = null;
        mPreBLUpdErase = null;
        mPoBLUpdFlash = null;
        mPoBLUpdErase = null;
        mPreviousRuns = new ArrayList<>();
        mEcuActivate = new EcuActivate();
        mEcuPoll = new EcuPoll();
        mEcuMirrorDeploy = new EcuMirrorDeploy();
        // Must run after every category field is assigned, otherwise the action list would hold
        // nulls.
        initTALLine();
    }

    public TALLine(TALLine pTALLine) {
        super(pTALLine);
        Precondition.notNull(pTALLine, "pTALLine");
        mID = pTALLine.mID;
        mECUIdentifier = pTALLine.getECUIdentifier();
        setStatus(pTALLine.getStatus());
        mIntelligentSensorsFiltered = pTALLine.isIntelligentSensorsFiltered();
        // Each category is rebuilt from the source's category, so the copy never holds the
        // source's category instances.
        mHWDeinstall = new HWDeinstall(pTALLine.mHWDeinstall);
        mHWInstall = new HWInstall(pTALLine.mHWInstall);
        mBLFlash = new BLFlash(pTALLine.mBLFlash);
        mSWDeploy = new SWDeploy(pTALLine.mSWDeploy);
        mCDDeploy = new CDDeploy(pTALLine.mCDDeploy);
        mIDBackup = new IDBackup(pTALLine.mIDBackup);
        mIDRestore = new IDRestore(pTALLine.mIDRestore);
        mIDDelete = new IDDelete(pTALLine.mIDDelete);
        mFSCDeploy = new FSCDeploy(pTALLine.mFSCDeploy);
        mFSCBackup = new FSCBackup(pTALLine.mFSCBackup);
        mIBADeploy = new IBADeploy(pTALLine.mIBADeploy);
        mHDDUpdate = new HDDUpdate(pTALLine.mHDDUpdate);
        mSFADeploy = new SFADeploy(pTALLine.mSFADeploy);
        mGatewayTableDeploy = new GatewayTableDeploy(pTALLine.mGatewayTableDeploy);
        mEcuActivate = new EcuActivate(pTALLine.mEcuActivate);
        mEcuPoll = new EcuPoll(pTALLine.mEcuPoll);
        mEcuMirrorDeploy = new EcuMirrorDeploy(pTALLine.mEcuMirrorDeploy);
        // SGBMID references are shared with the source, not copied.
        mPreBLUpdErase = pTALLine.mPreBLUpdErase;
        mPreBLUpdFlash = pTALLine.mPreBLUpdFlash;
        mPoBLUpdErase = pTALLine.mPoBLUpdErase;
        mPoBLUpdFlash = pTALLine.mPoBLUpdFlash;
        // initTALLine clears the processor lists, so it has to run before copyTalline fills them;
        // the reverse order would drop the copied processors.
        initTALLine();
        mPrerequisites.addAll(pTALLine.mPrerequisites);
        mDiagBus = pTALLine.mDiagBus;
        // Starts empty; copyTalline replaces it only when the source has runs.
        mPreviousRuns = new ArrayList<>();
        copyTalline(pTALLine);

        // Going through setBlacklisted carries over both the flag and the cause ID.
        if (pTALLine.isBlacklisted) {
            setBlacklisted(pTALLine.getBlacklistCauseTalLineID());
        }
    }

    /**
     * Copies references, so the copy and its source share the same Preparation, Authentication,
     * Finalization, processor and PreviousRun objects; a null or empty source value leaves the
     * fresh field untouched.
     */
    private void copyTalline(TALLine pTALLine) {
        if (pTALLine.getPreparation() != null) {
            mPreparation = pTALLine.getPreparation();
        }

        if (pTALLine.getAuthentication() != null) {
            mAuthentication = pTALLine.getAuthentication();
        }

        if (pTALLine.getFinalization() != null) {
            mFinalization = pTALLine.getFinalization();
        }

        if (pTALLine.getPreprocessors() != null && !pTALLine.getPreprocessors().isEmpty()) {
            mPreprocessors.addAll(pTALLine.getPreprocessors());
        }

        if (pTALLine.getPostprocessors() != null && !pTALLine.getPostprocessors().isEmpty()) {
            mPostprocessors.addAll(pTALLine.getPostprocessors());
        }

        if (pTALLine.getPreviousRuns() != null && !pTALLine.getPreviousRuns().isEmpty()) {
            // The new list holds the source's PreviousRun objects in the same order, so adding to
            // one line's list doesn't change the other's.
            mPreviousRuns = new ArrayList<>();
            for (PreviousRun previousRun : pTALLine.getPreviousRuns())
                mPreviousRuns.add(previousRun);
        }
    }

    /**
     * Processors are kept in call order until initTALLine or resetNotFinished clears them.
     */
    public void addPreprocessor(Preprocessor pPreprocessor) {
        mPreprocessors.add(pPreprocessor);
    }

    public void addPostprocessor(Postprocessor pPostprocessor) {
        mPostprocessors.add(pPostprocessor);
    }

    /**
     * Returns the live list, so changes a caller makes show up on this line.
     */
    public List<Preprocessor> getPreprocessors() {
        return mPreprocessors;
    }

    public List<Postprocessor> getPostprocessors() {
        return mPostprocessors;
    }

    /**
     * Null is rejected by Precondition.notNull; adding a prerequisite equal to one already present
     * leaves the set unchanged.
     */
    public void addPrerequisite(Prerequisite pPrerequisite) {
        Precondition.notNull(pPrerequisite, "prerequisite");
        mPrerequisites.add(pPrerequisite);
    }

    /**
     * Only elements whose status is still EXECUTABLE are changed; elements in any other status
     * keep it. Besides the line itself, every category with TAs is updated, with its TAs.
     */
    private void setStatusForAllExecutableElements(ExecutionStatus pStatus) {
        if (getStatus() == ExecutionStatus.EXECUTABLE) {
            setStatus(pStatus);
        }
        for (TACategory taCatagory : mTALActions) {
            List<TA> tas = taCatagory.getTAs();
            if (tas.isEmpty()) {
                continue;
            }
            if (taCatagory.getStatus() == ExecutionStatus.EXECUTABLE) {
                taCatagory.setStatus(pStatus);
            }
            for (TA ta : tas) {
                if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                    ta.setStatus(pStatus);
                }
            }
        }
    }

    /**
     * Example: if one TA is already INACTIVE and the rest are EXECUTABLE, that TA stays INACTIVE
     * and only the others become NOT_EXECUTABLE.
     */
    public void setToNotExecutable() {
        setStatusForAllExecutableElements(ExecutionStatus.NOT_EXECUTABLE);
    }

    public void setToInactive() {
        setStatusForAllExecutableElements(ExecutionStatus.INACTIVE);
    }

    public Preparation getPreparation() {
        return mPreparation;
    }

    public Authentication getAuthentication() {
        return mAuthentication;
    }

    public Finalization getFinalization() {
        return mFinalization;
    }

    public BLFlash getBLFlash() {
        return mBLFlash;
    }

    public CDDeploy getCDDeploy() {
        return mCDDeploy;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public FSCBackup getFSCBackup() {
        return mFSCBackup;
    }

    public FSCDeploy getFSCDeploy() {
        return mFSCDeploy;
    }

    public GatewayTableDeploy getGatewayTableDeploy() {
        return mGatewayTableDeploy;
    }

    public HDDUpdate getHDDUpdate() {
        return mHDDUpdate;
    }

    public HWDeinstall getHWDeinstall() {
        return mHWDeinstall;
    }

    public HWInstall getHWInstall() {
        return mHWInstall;
    }

    public IBADeploy getIBADeploy() {
        return mIBADeploy;
    }

    public int getID() {
        return mID;
    }

    public IDBackup getIDBackup() {
        return mIDBackup;
    }

    @Override
    public String getIDReference() {
        return ID_PREFIX + "_" + getID();
    }

    public IDRestore getIDRestore() {
        return mIDRestore;
    }

    public IDDelete getIDDelete() {
        return mIDDelete;
    }

    public SGBMID getPostBLUpdEraseRoutine() {
        return mPoBLUpdErase;
    }

    public SGBMID getPostBLUpdFlashRoutine() {
        return mPoBLUpdFlash;
    }

    public SGBMID getPreBLUpdEraseRoutine() {
        return mPreBLUpdErase;
    }

    public SGBMID getPreBLUpdFlashRoutine() {
        return mPreBLUpdFlash;
    }

    /**
     * The view is read-only but follows later calls to addPrerequisite.
     */
    public Set<Prerequisite> getPrerequisites() {
        return Collections.unmodifiableSet(mPrerequisites);
    }

    public SWDeploy getSWDeploy() {
        return mSWDeploy;
    }

    public List<PreviousRun> getPreviousRuns() {
        return mPreviousRuns;
    }

    /**
     * Reports the first non-empty category in this fixed order, so a line with both BLFlash and
     * SWDeploy TAs gives BL_FLASH; with every category empty it gives UNKNOWN.
     */
    public TACategories getTACategories() {
        TACategories result;
        if (!mBLFlash.getTAs().isEmpty()) {
            result = TACategories.BL_FLASH;
        } else if (!mCDDeploy.getTAs().isEmpty()) {
            result = TACategories.CD_DEPLOY;
        } else if (!mFSCBackup.getTAs().isEmpty()) {
            result = TACategories.FSC_BACKUP;
        } else if (!mFSCDeploy.getTAs().isEmpty()) {
            result = TACategories.FSC_DEPLOY;
        } else if (!mHDDUpdate.getTAs().isEmpty()) {
            result = TACategories.HDD_UPDATE;
        } else if (!mHWDeinstall.getTAs().isEmpty()) {
            result = TACategories.HW_DEINSTALL;
        } else if (!mHWInstall.getTAs().isEmpty()) {
            result = TACategories.HW_INSTALL;
        } else if (!mIBADeploy.getTAs().isEmpty()) {
            result = TACategories.IBA_DEPLOY;
        } else if (!mIDBackup.getTAs().isEmpty()) {
            result = TACategories.ID_BACKUP;
        } else if (!mIDRestore.getTAs().isEmpty()) {
            result = TACategories.ID_RESTORE;
        } else if (!mIDDelete.getTAs().isEmpty()) {
            result = TACategories.ID_DELETE;
        } else if (!mSWDeploy.getTAs().isEmpty()) {
            result = TACategories.SW_DEPLOY;
        } else if (!mGatewayTableDeploy.getTAs().isEmpty()) {
            result = TACategories.GATEWAY_TABLE_DEPLOY;
        } else if (!mSFADeploy.getTAs().isEmpty()) {
            result = TACategories.SFA_DEPLOY;
        } else if (!mEcuActivate.getTAs().isEmpty()) {
            result = TACategories.ECU_ACTIVATE;
        } else if (!mEcuPoll.getTAs().isEmpty()) {
            result = TACategories.ECU_POLL;
        } else if (!mEcuMirrorDeploy.getTAs().isEmpty()) {
            result = TACategories.ECU_MIRROR_DEPLOY;
        } else {
            result = TACategories.UNKNOWN;
        }
        return result;
    }

    /**
     * Returns the first category with TAs, or null when all are empty; in this order EcuPoll is
     * checked before EcuActivate.
     */
    public TACategory getTACategory() {
        if (!mBLFlash.getTAs().isEmpty()) {
            return mBLFlash;
        }
        if (!mCDDeploy.getTAs().isEmpty()) {
            return mCDDeploy;
        }
        if (!mFSCBackup.getTAs().isEmpty()) {
            return mFSCBackup;
        }
        if (!mFSCDeploy.getTAs().isEmpty()) {
            return mFSCDeploy;
        }
        if (!mHDDUpdate.getTAs().isEmpty()) {
            return mHDDUpdate;
        }
        if (!mHWDeinstall.getTAs().isEmpty()) {
            return mHWDeinstall;
        }
        if (!mHWInstall.getTAs().isEmpty()) {
            return mHWInstall;
        }
        if (!mIBADeploy.getTAs().isEmpty()) {
            return mIBADeploy;
        }
        if (!mIDBackup.getTAs().isEmpty()) {
            return mIDBackup;
        }
        if (!mIDRestore.getTAs().isEmpty()) {
            return mIDRestore;
        }
        if (!mIDDelete.getTAs().isEmpty()) {
            return mIDDelete;
        }
        if (!mSWDeploy.getTAs().isEmpty()) {
            return mSWDeploy;
        }
        if (!mGatewayTableDeploy.getTAs().isEmpty()) {
        	return mGatewayTableDeploy;
        }
        if (!mSFADeploy.getTAs().isEmpty()) {
            return mSFADeploy;
        }
        if (!mEcuPoll.getTAs().isEmpty()) {
            return mEcuPoll;
        }
        if (!mEcuActivate.getTAs().isEmpty()) {
            return mEcuActivate;
        }
        if (!mEcuMirrorDeploy.getTAs().isEmpty()) {
            return mEcuMirrorDeploy;
        }
        return null;
    }

    /**
     * The list cannot be changed, but the category objects in it can.
     */
    public List<TACategory> getTALActions() {
        return mTALActions;
    }

    /**
     * This method ensures that all available TAL actions are added to mTALActions.
     */
    private void initTALLine() {
        // This order is the order in which setStatusForAllExecutableElements, resetNotFinished and
        // getChildByReferenceID visit the categories.
        List<TACategory> talActions = new ArrayList<>();
        talActions.add(mHWDeinstall);
        talActions.add(mHWInstall);
        talActions.add(mBLFlash);
        talActions.add(mSWDeploy);
        talActions.add(mCDDeploy);
        talActions.add(mIDBackup);
        talActions.add(mIDRestore);
        talActions.add(mIDDelete);
        talActions.add(mFSCDeploy);
        talActions.add(mFSCBackup);
        talActions.add(mIBADeploy);
        talActions.add(mHDDUpdate);
        talActions.add(mGatewayTableDeploy);
        talActions.add(mSFADeploy);
        talActions.add(mEcuActivate);
        talActions.add(mEcuPoll);
        talActions.add(mEcuMirrorDeploy);
        // Wrapping the list stops callers from adding or removing categories through
        // getTALActions.
        mTALActions = Collections.unmodifiableList(talActions);
        // In the copy constructor this clearing runs before copyTalline adds the source's
        // processors.
        mPreprocessors.clear();
        mPostprocessors.clear();
    }

    @Deprecated
    void resetNotProcessed() {
        resetNotFinished();
    }

    /**
     * Only a line whose status is not finished is set back to EXECUTABLE and has its error info
     * cleared. If no non-empty, non-inactive category is still unfinished, every category is reset
     * completely; otherwise each category resets only its unfinished parts. Processors are cleared
     * in every case.
     */
    void resetNotFinished() {
        if (getStatus().isNotFinished()) {
            setStatus(ExecutionStatus.EXECUTABLE);
            clearAllErrorInfo();

            // Example: the line is unfinished but all its non-empty categories report finished, so
            // this is true and every category gets resetCompletely.
            boolean errorInFinalizer = !hasOneCategoryNotFinished();

            for (TACategory taCategory : getTALActions()) {
                if (errorInFinalizer) {
                    taCategory.resetCompletely();
                } else {
                    taCategory.resetNotFinished();
                }
            }
        }
        mPreprocessors.clear();
        mPostprocessors.clear();
    }

    /**
     * Empty and inactive categories never count; the loop stops at the first match.
     */
    private boolean hasOneCategoryNotFinished() {
        boolean oneCategoryNotFinished = false;

        for (TACategory taCategory : getTALActions()) {
            ExecutionStatus executionStatus = taCategory.getStatus();
            if (!taCategory.isEmpty() && executionStatus.isNotFinished() && !executionStatus.isInactive()) {
                oneCategoryNotFinished = true;
                break;
            }
        }

        return oneCategoryNotFinished;
    }

    public void setPreparation(Preparation pPreparation) {
        mPreparation = pPreparation;
    }

    public void setAuthentication(Authentication pAuthentication) {
        mAuthentication = pAuthentication;
    }

    public void setFinalization(Finalization pFinalization) {
        mFinalization = pFinalization;
    }

    /**
     * Always throws, because the reference is derived from the ID fixed at construction.
     */
    @Override
    public void setIDReference(String pIDReference) {
        throw new UnsupportedOperationException(
                "Do not call this method on a TALLine, as it gets its ID during construction.");
    }

    /**
     * The arguments come as flash, then erase, while the fields are written erase first.
     */
    public void setPostBLUpdFlashRoutine(SGBMID pFlash, SGBMID pErase) {
        mPoBLUpdErase = pErase;
        mPoBLUpdFlash = pFlash;
    }

    public void setPreBLUpdFlashRoutine(SGBMID pFlash, SGBMID pErase) {
        mPreBLUpdErase = pErase;
        mPreBLUpdFlash = pFlash;
    }

    /**
     * Turns each failure-cause reference ID into the matching TA or step of this line, in the
     * order the IDs are listed. IDs with no match are skipped, and an empty list means none
     * matched.
     */
    public List<TALElement> getFailedChildren() {
        List<TALElement> failedChildren = new ArrayList<>();

        for (String referenceID : getFailureCauseTalElements()) {
            TALElement possibleChild = getChildByReferenceID(referenceID);

            if (possibleChild != null) {
                failedChildren.add(possibleChild);
            }
        }
        return failedChildren;
    }

    /**
     * TAs are searched before the authentication, preparation and finalization steps, and the
     * first match wins.
     */
    private TALElement getChildByReferenceID(String pReferenceID) {
        for (TACategory taCategory : mTALActions) {
            List<TA> tas = taCategory.getTAs();

            if (tas.isEmpty()) {
                continue;
            }

            for (TA ta : tas) {
                if (hasID(ta, pReferenceID)) {
                    return ta;
                }
            }
        }

        if (hasID(mAuthentication, pReferenceID)) {
            return mAuthentication;
        }

        if (hasID(mPreparation, pReferenceID)) {
            return mPreparation;
        }

        if (hasID(mFinalization, pReferenceID)) {
            return mFinalization;
        }

        return null;
    }

    /**
     * A missing step, such as no finalization, counts as no match instead of failing.
     */
    private static boolean hasID(TALElement pTalElement, String pReferenceID) {
        if (pTalElement == null) {
            return false;
        }
        return pTalElement.getIDReference().equals(pReferenceID);
    }

    /**
     * Only the SWDeploy category is asked.
     */
    public boolean hasSWDeleteTA() {
        return getSWDeploy().hasSWDeleteTA();
    }

    public boolean isBlacklisted() {
        return isBlacklisted;
    }

    /**
     * The cause ID is stored as given, including null.
     */
    public void setBlacklisted(String pCauseTalLineId) {
        isBlacklisted = true;
        mBlacklistTalLineID = pCauseTalLineId;
    }

    public String getBlacklistCauseTalLineID() {
        return mBlacklistTalLineID;
    }

    public String getDiagBus() {
        return mDiagBus;
    }

    public void setDiagBus(String pDiagBus) {
        this.mDiagBus = pDiagBus;
    }

    /**
     * Shows only the ID, ECU identifier and status; categories and TAs are left out.
     */
    @Override
    public String toString() {
        return "TALLine [mID=" + mID + ", mECUIdentifier=" + mECUIdentifier + ", mExecutionStatus=" + getStatus()
                + "]";
    }
    
    public SFADeploy getSFADeploy() {
        return mSFADeploy;
    }
    
    public EcuActivate getEcuActivate() {
        return mEcuActivate;
    }
    
    public EcuPoll getEcuPoll() {
        return mEcuPoll;
    }
    
    public EcuMirrorDeploy getEcuMirrorDeploy() {
        return mEcuMirrorDeploy;
    }
    
    /**
     * The copy constructor carries this flag over from its source.
     */
    public boolean isIntelligentSensorsFiltered() {
        return mIntelligentSensorsFiltered;
    }
    
    public void setIntelligentSensorsFiltered(boolean pIntelligentSensorsFiltered) {
        this.mIntelligentSensorsFiltered = pIntelligentSensorsFiltered;
    }
}
