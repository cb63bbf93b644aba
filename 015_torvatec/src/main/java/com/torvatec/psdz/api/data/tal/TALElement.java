package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Abstract super class for all elements of the TAL
 */
@ThreadSafe
public abstract class TALElement {
    
    /**
     * Copy-on-write sets let the loops in copyFrom and the addMissing methods iterate a snapshot
     * without ConcurrentModificationException while other threads add. Each write copies the whole
     * backing array. This set holds the ids that count as failure-cause references.
     */
    private final Set<String> mFailureCauseTalElements = new CopyOnWriteArraySet<String>();
    private volatile Date mStartTime;
    private volatile Date mEndTime;
    private String mCauseDescr;
    private final Set<FailureCause> mFailureCauses = new CopyOnWriteArraySet<FailureCause>();
    private final Set<PSdZTALThrowable> mPSdZTalThrowables = new CopyOnWriteArraySet<PSdZTALThrowable>();
    private final Set<PSdZTALEvent> mPSdZTalEvents = new CopyOnWriteArraySet<PSdZTALEvent>();
    
    private volatile String mIDReference;
    
    /**
     * Stays null after either constructor that takes no element to copy. Only setStatus,
     * setStatusToExecutable, copyFrom and resetTalElement assign it.
     */
    private volatile ExecutionStatus mExecutionStatus;
    
    /**
     * default constructor
     */
    protected TALElement() {
        super();
    }
    
    /**
     * @param pIDReference ID reference
     */
    protected TALElement(String pIDReference) {
        super();
        this.mIDReference = pIDReference;
    }
    
    /**
     * copy constructor
     *
     * @param pTALElement to copy
     */
    protected TALElement(TALElement pTALElement) {
        super();
        // copyFrom does not copy the ID reference, so a copy made here starts with a null ID
        // reference.
        this.copyFrom(pTALElement);
    }
    
    /**
     * Leaves status, start and end times and the cause description unchanged. resetTalElement
     * clears those as well.
     */
    public void clearAllErrorInfo() {
        this.clearFailures();
        this.mPSdZTalThrowables.clear();
        this.mPSdZTalEvents.clear();
    }
    
    public void setStatusToExecutable() {
        this.mExecutionStatus = ExecutionStatus.EXECUTABLE;
    }
    
    /**
     * Clears both the failure-cause objects and the reference ids, but keeps the stored throwables
     * and events.
     */
    public void clearFailures() {
        this.mFailureCauses.clear();
        this.mFailureCauseTalElements.clear();
    }
    
    /**
     * @return id
     */
    public String getIDReference() {
        return this.mIDReference;
    }
    
    /**
     * @param pIDReference ID
     */
    public void setIDReference(String pIDReference) {
        this.mIDReference = pIDReference;
        
    }
    
    /**
     * @param pTALElement TAL element to copy
     */
    void copyFrom(TALElement pTALElement) {
        // The getters return clones, so the two elements never share a mutable Date.
        this.mStartTime = pTALElement.getStartTime();
        this.mEndTime = pTALElement.getEndTime();
        // Each set is cleared and then refilled, so the source's entries replace the existing ones
        // rather than merging with them. A concurrent reader may briefly see an empty set between
        // the two calls.
        this.mFailureCauses.clear();
        this.mFailureCauses.addAll(pTALElement.getFailureCauses());
        this.mFailureCauseTalElements.clear();
        this.mFailureCauseTalElements.addAll(pTALElement.getFailureCauseTalElements());
        // The status is taken as-is and may be null.
        this.setStatus(pTALElement.getStatus());
        this.mPSdZTalThrowables.clear();
        this.mPSdZTalThrowables.addAll(pTALElement.getPSdZTALThrowables());
        this.mPSdZTalEvents.clear();
        this.mPSdZTalEvents.addAll(pTALElement.getPSdZTALEvents());
        this.setCauseDescr(pTALElement.getCauseDescr());
    }
    
    /**
     * Resets the element to an completely virgin state, including status,
     * start/endtime and causes etc
     */
    public void resetTalElement() {
        // Everything is cleared except the ID reference, which is kept.
        this.mStartTime = null;
        this.mEndTime = null;
        this.mFailureCauses.clear();
        this.mExecutionStatus = ExecutionStatus.EXECUTABLE;
        this.mFailureCauseTalElements.clear();
        this.mPSdZTalEvents.clear();
        this.mPSdZTalThrowables.clear();
        this.mCauseDescr = null;
    }
    
    /**
     * @return copy of the start time
     */
    public Date getStartTime() {
        if (this.mStartTime == null) {
            return null;
        } else {
            // A clone is returned so callers cannot change the stored time.
            return (Date) this.mStartTime.clone();
        }
    }
    
    /**
     * @param pStartTime start time
     */
    public void setStartTime(Date pStartTime) {
        if (pStartTime == null) {
            this.mStartTime = null;
        } else {
            // A clone is stored so later changes to the caller's Date do not affect this element.
            this.mStartTime = (Date) pStartTime.clone();
        }
    }
    
    /**
     * @return copy of the end time
     */
    public Date getEndTime() {
        if (this.mEndTime == null) {
            return null;
        } else {
            return (Date) this.mEndTime.clone();
        }
    }
    
    /**
     * @param pEndTime end time
     */
    public void setEndTime(Date pEndTime) {
        if (pEndTime == null) {
            this.mEndTime = null;
        } else {
            this.mEndTime = (Date) pEndTime.clone();
        }
    }
    
    /**
     * Adds a single PSdZTALThrowable object to this TALElement. <br>
     * If the throwable isn't added as a fail cause with
     * addCauseReferenceIDs(Set<String>) or addCauseReferenceID(String) before
     * then the throwable will automatically added as a fail cause reference.
     * <br>
     *
     * @param pPSdZTALThrowable the throwable object to add.
     */
    public void addPSdZTALThrowable(PSdZTALThrowable pPSdZTALThrowable) {
        Precondition.notNull(pPSdZTALThrowable, "pPSdZTALThrowable");
        this.mPSdZTalThrowables.add(pPSdZTALThrowable);
        // The id is always added as a cause reference. If it is already present, the set keeps a
        // single entry.
        this.mFailureCauseTalElements.add(pPSdZTALThrowable.getID());
    }
    
    /**
     * Adds a list of PSdZTALThrowable objects to this TALElement. <br>
     * If not all throwables are added as fail causes with
     * addCauseReferenceIDs(Set<String>) or addCauseReferenceID(String) before
     * then these throwables will automatically added as a fail cause
     * references. <br>
     *
     * @param pPSdZTALThrowables list of throwable objects to add.
     */
    public void addPSdZTALThrowables(List<PSdZTALThrowable> pPSdZTALThrowables) {
        Precondition.notNull(pPSdZTALThrowables, "pPSdZTALThrowables");
        this.mPSdZTalThrowables.addAll(pPSdZTALThrowables);
        // Afterwards every throwable held gets its id added, including throwables added earlier
        // through the plain variant.
        this.addMissingThrowablesToCause();
    }
    
    /**
     * Adds a list of PSdZTALThrowable objects to this TALElement. <br>
     *
     * @param pPSdZTALThrowables list of throwable objects to add.
     */
    public void addPSdZTALThrowablesPlain(List<PSdZTALThrowable> pPSdZTALThrowables) {
        Precondition.notNull(pPSdZTALThrowables, "pPSdZTALThrowables");
        // Unlike addPSdZTALThrowables, the cause references are left untouched.
        this.mPSdZTalThrowables.addAll(pPSdZTALThrowables);
    }
    
    /**
     * Get all PSdZThrowable objects of this TALElement.
     *
     * @return a set of throwable objects
     */
    public Set<PSdZTALThrowable> getPSdZTALThrowables() {
        // A read-only view over the live set, so it reflects later additions.
        return Collections.unmodifiableSet(this.mPSdZTalThrowables);
    }
    
    /**
     * Adds a single PSdZTALEvent object to this TALElement. <br>
     * If the event isn't added as a fail cause with
     * addCauseReferenceIDs(Set<String>) or addCauseReferenceID(String) before
     * then the event will automatically added as a fail cause reference.
     * <br>
     *
     * @param pPSdZTALEvent the event object to add.
     */
    public void addPSdZTALEvent(PSdZTALEvent pPSdZTALEvent) {
        Precondition.notNull(pPSdZTALEvent, "pPSdZTALEvent");
        this.mPSdZTalEvents.add(pPSdZTALEvent);
        this.mFailureCauseTalElements.add(pPSdZTALEvent.getID());
    }
    
    /**
     * Adds a list of PSdZTALEvent objects to this TALElement. <br>
     * If not all events are added as fail causes with
     * addCauseReferenceIDs(Set<String>) or addCauseReferenceID(String) before
     * then these events will automatically added as a fail cause references.
     * <br>
     *
     * @param pPSdZTALEvents list of event objects to add.
     */
    public void addPSdZTALEvents(List<PSdZTALEvent> pPSdZTALEvents) {
        Precondition.notNull(pPSdZTALEvents, "pPSdZTALEvents");
        this.mPSdZTalEvents.addAll(pPSdZTALEvents);
        // Afterwards every event held gets its id added, including events added earlier through
        // the plain variant.
        this.addMissingEventsToCause();
    }
    
    /**
     * Adds a list of PSdZTALEvent objects to this TALElement. <br>
     *
     * @param pPSdZTALEvents list of event objects to add.
     */
    public void addPSdZTALEventsPlain(List<PSdZTALEvent> pPSdZTALEvents) {
        Precondition.notNull(pPSdZTALEvents, "pPSdZTALEvents");
        // Unlike addPSdZTALEvents, the cause references are left untouched.
        this.mPSdZTalEvents.addAll(pPSdZTALEvents);
    }
    
    /**
     * Get all PSdZEvent objects of this TALElement.
     *
     * @return a set of event objects
     */
    public Set<PSdZTALEvent> getPSdZTALEvents() {
        return Collections.unmodifiableSet(this.mPSdZTalEvents);
    }
    
    /**
     * Automatically adds all throwables of this TALElement to the fail causes.
     */
    private void addMissingThrowablesToCause() {
        for (PSdZTALThrowable throwableElement : this.mPSdZTalThrowables) {
            String id = throwableElement.getID();
            this.mFailureCauseTalElements.add(id);
        }
    }
    
    /**
     * Automatically adds all events of this TALElement to the fail causes.
     */
    private void addMissingEventsToCause() {
        for (PSdZTALEvent eventElement : this.mPSdZTalEvents) {
            String id = eventElement.getID();
            this.mFailureCauseTalElements.add(id);
        }
    }
    
    /**
     * gets the ExecutionStatus of the TA
     *
     * @return ExecutionStatus
     */
    public ExecutionStatus getStatus() {
        return this.mExecutionStatus;
    }
    
    /**
     * Sets the ExecutionStatus of the TA
     *
     * @param pExecutionStatus new ExecutionStatus
     */
    public void setStatus(ExecutionStatus pExecutionStatus) {
        this.mExecutionStatus = pExecutionStatus;
    }
    
    /**
     * @param pReferenceID reference id
     */
    public void addCauseReferenceID(String pReferenceID) {
        this.mFailureCauseTalElements.add(pReferenceID);
    }
    
    /**
     * @param previousRuns previous runs whose ids are removed from the cause references
     */
    public void removePreviousRunReferenceIDs(List<PreviousRun> previousRuns) {
        for (PreviousRun p : previousRuns) {
            // Removing an id that is not present has no effect. A null list throws
            // NullPointerException when the loop starts.
            this.mFailureCauseTalElements.remove(p.getId());
        }
    }
    
    /**
     * @param pReferenceIDs reference ids
     */
    public void addCauseReferenceIDs(Set<String> pReferenceIDs) {
        this.mFailureCauseTalElements.addAll(pReferenceIDs);
    }
    
    /**
     * @return immutable set
     */
    public Set<String> getFailureCauseTalElements() {
        return Collections.unmodifiableSet(this.mFailureCauseTalElements);
    }
    
    /**
     * @param pFailureCause failure cause
     */
    public void addFailureCause(FailureCause pFailureCause) {
        this.mFailureCauses.add(pFailureCause);
    }
    
    /**
     * Add multiple failure causes.
     * @param pFailureCauses failure causes
     */
    public void addFailureCauses(Set<FailureCause> pFailureCauses) {
        this.mFailureCauses.addAll(pFailureCauses);
    }
    
    /**
     * @return immutable set
     */
    public Set<FailureCause> getFailureCauses() {
        return Collections.unmodifiableSet(this.mFailureCauses);
    }
    
    /**
     * @return true, if there is at least one failure cause registered, else
     *         false
     */
    public boolean hasFailureCauses() {
        return !this.mFailureCauses.isEmpty();
    }
    
    /**
     * @param pFailureCause id to check
     * @return true if is cause reference contained, else false
     */
    public boolean hasFailureCauseReference(String pFailureCause) {
        return this.mFailureCauseTalElements.contains(pFailureCause);
    }
    
    /**
     * @return causeDescr
     */
    public String getCauseDescr() {
        return this.mCauseDescr;
    }
    
    /**
     * @param pCauseDescr causeDescr
     */
    public void setCauseDescr(String pCauseDescr) {
        this.mCauseDescr = pCauseDescr;
    }
    
    @Override
    public String toString() {
        // Prints the dates with Date.toString. Failure causes, throwables, events and cause
        // references are left out.
        return new StringBuilder("TALElement [").append("mStartTime=").append(this.mStartTime).append(", mEndTime=").append(this.mEndTime).append(", mID=").append(this.mIDReference).append(", mExecutionStatus=").append(this.mExecutionStatus)
                .append(", mCause_descr=").append(this.mCauseDescr).append("]").toString();
    }
}
