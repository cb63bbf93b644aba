package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract base class for all TA Categories
 */
public abstract class TACategory {
    
    /**
     * list of TAs
     */
    private List<TA> mTAs = new ArrayList<TA>();

    /**
     * A new category starts out executable.
     */
    private ExecutionStatus mExecutionStatus = ExecutionStatus.EXECUTABLE;
    
    private final Set<String> mFailureCauses = Collections.synchronizedSet(new HashSet<String>());
    
    private List<SGBMID> mExpectedSGBMIDs = new ArrayList<SGBMID>();
    
    private volatile String mId;
    
    /**
     * default constructor
     */
    protected TACategory() {
        super();
    }
    
    /**
     * copy constructor
     * @param pTACategory category to copy
     */
    protected TACategory(TACategory pTACategory) {
        // TAs are copied one by one, and status, id and failure-cause ids are copied too. The
        // expected SGBMID list is copied into a new list of its own.
        super();
        Precondition.notNull(pTACategory, "pTACategory ");
        this.mExecutionStatus = pTACategory.mExecutionStatus;
        this.mId = pTACategory.getId();
        for (TA ta : pTACategory.mTAs) {
            // Every TA subclass in the list needs a public constructor taking its own exact class,
            // or the copy fails with a PSdZStateException.
            this.add(copyOf(ta));
        }
        this.mExpectedSGBMIDs = pTACategory.mExpectedSGBMIDs == null ? null : new ArrayList<SGBMID>(pTACategory.mExpectedSGBMIDs);
        for (String taId : pTACategory.getFailureCauses()) {
            this.addFailureCause(taId);
        }
    }
    
    /**
     * Copies a TA via its copy constructor.
     * @param ta TA to copy
     * @return the copy
     */
    private static TA copyOf(TA ta) {
        try {
            @SuppressWarnings("unchecked")
            Constructor<TA> constructor = (Constructor<TA>) ta.getClass().getConstructor(ta.getClass());
            Object[] args = { ta };
            return constructor.newInstance(args);
        }
        catch (NoSuchMethodException e) {
            // All reflection failures end in the same error code. That includes an exception
            // thrown inside the TA's copy constructor, which arrives as InvocationTargetException.
            throw wrapTaCreationException(e);
        }
        catch (IllegalArgumentException e) {
            throw wrapTaCreationException(e);
        }
        catch (InstantiationException e) {
            throw wrapTaCreationException(e);
        }
        catch (IllegalAccessException e) {
            throw wrapTaCreationException(e);
        }
        catch (InvocationTargetException e) {
            throw wrapTaCreationException(e);
        }
    }

    /**
     * @param pCause cause
     * @return wrapping exception
     */
    private static PSdZStateException wrapTaCreationException(Throwable pCause) {
        return new PSdZStateException(PSdZErrorCodes.ERROR_CREATING_TACATEGORY, pCause);
    }
    
    /**
     * 
     * @return mTAs is empty
     */
    public boolean isEmpty() {
        return this.mTAs.isEmpty();
    }
    
    /**
     * get all TAs of a category
     * @return list
     */
    public List<TA> getTAs() {
        // Returns the live list, so changes made by callers change this category.
        return this.mTAs;
    }
    
    /**
     * Add a TA to a category
     * @param pTA TA
     */
    public void add(TA pTA) {
        this.mTAs.add(pTA);
    }
    
    /**
     * Check if it is allowed to add pTA to a TAcategory.
     * @param pTA TA
     */
    protected abstract void checkTA(Object pTA);
    
    /**
     * @return status
     */
    public ExecutionStatus getStatus() {
        return this.mExecutionStatus;
    }
    
    /**
     * @param pTA a list of TAs
     */
    public void setTAs(List<? extends TA> pTA) {
        // The argument is copied, so later changes to the caller's list do not affect this
        // category.
        this.mTAs = new ArrayList<TA>(pTA);
    }
    
    /**
     * @param pStatus status
     */
    public void setStatus(ExecutionStatus pStatus) {
        Precondition.notNull(pStatus, "pExecutionStatus");
        this.mExecutionStatus = pStatus;
    }

    /**
     * Acts only on a non-empty category whose status is not finished. If some TAs are unfinished,
     * only those are reset. Otherwise every TA is reset, because none of them alone explains the
     * category state.
     */
    void resetNotFinished() {
        if (!this.isEmpty() && this.getStatus().isNotFinished()) {
            this.setStatus(ExecutionStatus.EXECUTABLE);
            this.mFailureCauses.clear();
            if (this.hasTAsNotFinished()) {
                this.resetNotFinishedTAs();
            }
            else {
                this.resetAllTAs();
            }
        }
    }

    /**
     * @return true if at least one TA is not finished
     */
    boolean hasTAsNotFinished() {
        boolean erg = false;
        for (TA ta : this.getTAs()) {
            if (ta.getStatus().isNotFinished()) {
                erg = true;
                break;
            }
        }
        return erg;
    }

    void resetNotFinishedTAs() {
        for (TA ta : this.getTAs()) {
            if (ta.getStatus().isNotFinished()) {
                ta.setStatus(ExecutionStatus.EXECUTABLE);
                ta.clearAllErrorInfo();
            }
        }
    }

    void resetAllTAs() {
        for (TA ta : this.getTAs()) {
            ta.setStatus(ExecutionStatus.EXECUTABLE);
            ta.clearAllErrorInfo();
        }
    }
    

    /**
     * Unlike resetNotFinished, this resets regardless of current status and also on an empty
     * category.
     */
    void resetCompletely() {
        this.setStatus(ExecutionStatus.EXECUTABLE);
        this.mFailureCauses.clear();
        this.resetAllTAs();
    }

    /**
     * @return expected SGBMIDs
     */
    public List<SGBMID> getExpectedSGBMIDs() {
        return this.mExpectedSGBMIDs;
    }
    
    /**
     * @param pSGBMID expected SGBMID
     */
    public void addExpectedSGBMID(SGBMID pSGBMID) {
        this.mExpectedSGBMIDs.add(pSGBMID);
    }
    
    /**
     * @param pExpectedSGBMIDs expected SGBMIDs
     */
    public void setExpectedSGBMIDs(List<SGBMID> pExpectedSGBMIDs) {
        // Stores the given list itself, without copying it.
        this.mExpectedSGBMIDs = pExpectedSGBMIDs;
    }
    
    /**
     * @return id
     */
    public String getId() {
        return this.mId;
    }
    
    /**
     * @param id id
     */
    public void setId(String id) {
        this.mId = id;
    }

    /**
     * @return the failedTas
     */
    public Set<String> getFailureCauses() {
        return this.mFailureCauses;
    }

    /**
     * @param pFailedTaId id of the failed TA
     */
    public void addFailureCause(String pFailedTaId) {
        this.mFailureCauses.add(pFailedTaId);
    }
}
