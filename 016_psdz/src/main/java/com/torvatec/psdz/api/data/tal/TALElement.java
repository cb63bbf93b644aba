/*
 * Holds the per-element state of a TAL run: an ID reference, start and end times, an execution
 * status, and several lists that record what went wrong. Scalar fields are volatile and every list
 * is a CopyOnWriteArrayList, so iteration runs over a snapshot while writers add concurrently. The
 * single and list adders for TAL throwables and events also record each item's ID as a
 * failure-cause reference, which hasFailureCauseReference later checks. The Plain variants skip
 * both that ID bookkeeping and duplicate filtering. copyFrom and clearAllErrorInfo replace or wipe
 * this state as a whole.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class TALElement {
    /**
     * IDs of TAL throwables and events, plus IDs added directly, kept free of duplicates because
     * every adder uses addIfAbsent or addAllAbsent.
     */
    private CopyOnWriteArrayList<String> mFailureCauseTalElements = new CopyOnWriteArrayList();
    private volatile Date mStartTime;
    private volatile Date mEndTime;
    @Deprecated
    private final List<Throwable> mThrowables = new CopyOnWriteArrayList();
    @Deprecated
    private final List<PSdZEvent> mEvents = new CopyOnWriteArrayList();
    private final CopyOnWriteArrayList<FailureCause> mFailureCauses = new CopyOnWriteArrayList();
    private final CopyOnWriteArrayList<PSdZTALThrowable> mPSdZTalThrowables = new CopyOnWriteArrayList();
    private final CopyOnWriteArrayList<PSdZTALEvent> mPSdZTalEvents = new CopyOnWriteArrayList();
    private volatile String mIDReference;
    /**
     * Stays null until setStatus, setStatusToExecutable or copyFrom assigns it.
     */
    private volatile ExecutionStatus mExecutionStatus;

    protected TALElement() {
    }

    protected TALElement(String pIDReference) {
        this.mIDReference = pIDReference;
    }

    /**
     * Copies every field from the source except the ID reference, which stays null here.
     */
    protected TALElement(TALElement pTALElement) {
        copyFrom(pTALElement);
    }

    /**
     * Empties every error list, including the failure causes and reference IDs, but keeps the
     * start and end times, the status and the ID reference.
     */
    public void clearAllErrorInfo() {
        clearFailures();
        this.mPSdZTalThrowables.clear();
        this.mPSdZTalEvents.clear();
        this.mEvents.clear();
        this.mThrowables.clear();
    }

    public void setStatusToExecutable() {
        this.mExecutionStatus = ExecutionStatus.EXECUTABLE;
    }

    public void clearFailures() {
        this.mFailureCauses.clear();
        this.mFailureCauseTalElements.clear();
    }

    public String getIDReference() {
        return this.mIDReference;
    }

    public void setIDReference(String pIDReference) {
        this.mIDReference = pIDReference;
    }

    /**
     * Each list is cleared and then refilled with the source's contents, so existing items are
     * replaced, not merged; the elements themselves are shared, not cloned. Status goes through
     * setStatus, so a subclass override of it takes part. mIDReference is left untouched.
     */
    void copyFrom(TALElement pTALElement) {
        this.mStartTime = pTALElement.mStartTime;
        this.mEndTime = pTALElement.mEndTime;
        this.mThrowables.clear();
        this.mThrowables.addAll(pTALElement.mThrowables);
        this.mEvents.clear();
        this.mEvents.addAll(pTALElement.mEvents);
        this.mFailureCauses.clear();
        this.mFailureCauses.addAll(pTALElement.mFailureCauses);
        this.mFailureCauseTalElements.clear();
        this.mFailureCauseTalElements.addAll(pTALElement.mFailureCauseTalElements);
        setStatus(pTALElement.getStatus());
        this.mPSdZTalThrowables.clear();
        this.mPSdZTalThrowables.addAll(pTALElement.mPSdZTalThrowables);
        this.mPSdZTalEvents.clear();
        this.mPSdZTalEvents.addAll(pTALElement.mPSdZTalEvents);
    }

    public Date getStartTime() {
        return this.mStartTime;
    }

    public void setStartTime(Date pStartTime) {
        this.mStartTime = pStartTime;
    }

    public Date getEndTime() {
        return this.mEndTime;
    }

    public void setEndTime(Date pEndTime) {
        this.mEndTime = pEndTime;
    }

    @Deprecated
    public void addThrowable(Throwable pThrowable) {
        Precondition.notNull(pThrowable, "pThrowable");
        this.mThrowables.add(pThrowable);
    }

    @Deprecated
    public void addThrowables(List<Throwable> pThrowables) {
        Precondition.notNull(pThrowables, "pThrowables");
        this.mThrowables.addAll(pThrowables);
    }

    @Deprecated
    public List<Throwable> getThrowables() {
        // Returns a read-only live view of the legacy list only; unlike getEvents, it does not
        // merge in the TAL throwables.
        return Collections.unmodifiableList(this.mThrowables);
    }

    @Deprecated
    public void addEvent(PSdZEvent pEvent) {
        Precondition.notNull(pEvent, "pEvent");
        this.mEvents.add(pEvent);
    }

    @Deprecated
    public void addEvents(List<PSdZEvent> pEvents) {
        Precondition.notNull(pEvents, "pEvents");
        this.mEvents.addAll(pEvents);
    }

    @Deprecated
    public List<PSdZEvent> getEvents() {
        // Builds a new mutable list: legacy events first, then the PSdZEvent wrapped in each TAL
        // event, in insertion order. For example, two legacy events and one TAL event give three
        // entries, with the TAL event's PSdZEvent last. Changes to the returned list do not reach
        // this element.
        List<PSdZEvent> psdzEvents = new ArrayList<>(this.mEvents);
        for (PSdZTALEvent psdzTalEvent : this.mPSdZTalEvents) {
            psdzEvents.add(psdzTalEvent.getPSdZEvent());
        }
        return psdzEvents;
    }

    /**
     * A throwable equal to one already held is not added again, yet its ID is still offered to the
     * reference list, where addIfAbsent likewise ignores a repeat.
     */
    public void addPSdZTALThrowable(PSdZTALThrowable pPSdZTALThrowable) {
        Precondition.notNull(pPSdZTALThrowable, "pPSdZTALThrowable");
        this.mPSdZTalThrowables.addIfAbsent(pPSdZTALThrowable);
        this.mFailureCauseTalElements.addIfAbsent(pPSdZTALThrowable.getID());
    }

    public void addPSdZTALThrowables(List<PSdZTALThrowable> pPSdZTALThrowables) {
        Precondition.notNull(pPSdZTALThrowables, "pPSdZTALThrowables");
        this.mPSdZTalThrowables.addAllAbsent(pPSdZTALThrowables);
        // Walks the whole throwable list, not just the new items, so IDs of throwables added
        // earlier through the Plain variant are recorded here too.
        addMissingThrowablesToCause();
    }

    /**
     * Appends without duplicate filtering and without recording IDs as failure-cause references,
     * so hasFailureCauseReference does not turn true for these IDs until a later
     * addPSdZTALThrowables call sweeps them in.
     */
    public void addPSdZTALThrowablesPlain(List<PSdZTALThrowable> pPSdZTALThrowables) {
        Precondition.notNull(pPSdZTALThrowables, "pPSdZTALThrowables");
        this.mPSdZTalThrowables.addAll(pPSdZTALThrowables);
    }

    public List<PSdZTALThrowable> getPSdZTALThrowables() {
        return Collections.unmodifiableList(this.mPSdZTalThrowables);
    }

    /**
     * Same rules as addPSdZTALThrowable: repeats are dropped, and the event's ID joins the
     * failure-cause references.
     */
    public void addPSdZTALEvent(PSdZTALEvent pPSdZTALEvent) {
        Precondition.notNull(pPSdZTALEvent, "pPSdZTALEvent");
        this.mPSdZTalEvents.addIfAbsent(pPSdZTALEvent);
        this.mFailureCauseTalElements.addIfAbsent(pPSdZTALEvent.getID());
    }

    public void addPSdZTALEvents(List<PSdZTALEvent> pPSdZTALEvents) {
        Precondition.notNull(pPSdZTALEvents, "pPSdZTALEvents");
        this.mPSdZTalEvents.addAllAbsent(pPSdZTALEvents);
        // As with throwables, scans all held events, so IDs from earlier Plain additions are
        // picked up.
        addMissingEventsToCause();
    }

    public void addPSdZTALEventsPlain(List<PSdZTALEvent> pPSdZTALEvents) {
        Precondition.notNull(pPSdZTALEvents, "pPSdZTALEvents");
        this.mPSdZTalEvents.addAll(pPSdZTALEvents);
    }

    public List<PSdZTALEvent> getPSdZTALEvents() {
        return Collections.unmodifiableList(this.mPSdZTalEvents);
    }

    private void addMissingThrowablesToCause() {
        for (PSdZTALThrowable throwableElement : this.mPSdZTalThrowables) {
            String id = throwableElement.getID();
            this.mFailureCauseTalElements.addIfAbsent(id);
        }
    }

    private void addMissingEventsToCause() {
        for (PSdZTALEvent eventElement : this.mPSdZTalEvents) {
            String id = eventElement.getID();
            this.mFailureCauseTalElements.addIfAbsent(id);
        }
    }

    public ExecutionStatus getStatus() {
        return this.mExecutionStatus;
    }

    public void setStatus(ExecutionStatus pExecutionStatus) {
        this.mExecutionStatus = pExecutionStatus;
    }

    public void addCauseReferenceID(String pReferenceID) {
        this.mFailureCauseTalElements.addIfAbsent(pReferenceID);
    }

    public void addCauseReferenceIDs(List<String> pReferenceIDs) {
        this.mFailureCauseTalElements.addAllAbsent(pReferenceIDs);
    }

    /**
     * Read-only live view, so later additions show through it.
     */
    public List<String> getFailureCauseTalElements() {
        return Collections.unmodifiableList(this.mFailureCauseTalElements);
    }

    public void addFailureCause(FailureCause pFailureCause) {
        this.mFailureCauses.addIfAbsent(pFailureCause);
    }

    public void addFailureCauses(List<FailureCause> pFailureCauses) {
        this.mFailureCauses.addAllAbsent(pFailureCauses);
    }

    public List<FailureCause> getFailureCauses() {
        return Collections.unmodifiableList(this.mFailureCauses);
    }

    /**
     * Looks only at FailureCause objects; an element whose only error record is a throwable, event
     * or reference ID still reports false.
     */
    public boolean hasFailureCauses() {
        return !this.mFailureCauses.isEmpty();
    }

    /**
     * Matches by equals against the reference IDs fed by the TAL throwable and event adders and by
     * addCauseReferenceID and addCauseReferenceIDs.
     */
    public boolean hasFailureCauseReference(String pFailureCause) {
        return this.mFailureCauseTalElements.contains(pFailureCause);
    }

    /**
     * Prints times, legacy throwables and events, ID and status; failure causes, reference IDs and
     * the TAL throwables and events are left out.
     */
    public String toString() {
        return new StringBuilder().append("TALElement [mStartTime=").append(this.mStartTime).append(", ").append("mEndTime=").append(this.mEndTime).append(", ").append("mThrowables=").append(this.mThrowables).append(", ").append("mEvents=").append(this.mEvents).append(", ").append("mID=").append(this.mIDReference).append(", ").append("mExecutionStatus=").append(this.mExecutionStatus).append("]").toString();
    }
}
