/*
 * Captures one MCD event handler callback as a plain object so it can be handed to a handler later
 * instead of at the moment it occurs. Each static create method builds an instance through the
 * private constructor, sets the event type and fills only the fields that callback carries, so the
 * rest stay null or -1. dispatchEvent then switches on the stored type and calls the handler
 * method of the same name with those fields, in the order the handler signature expects. Fields
 * are assigned only inside the factories, so a created event does not change and can be dispatched
 * more than once or to several handlers.
 */
package com.torvatec.prodias.execution.event;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDLogicalLink;
import asam.d.MCDResultState;
import asam.d.MCDValues;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * Represents an {@link asam.d.MCDEventHandler} event to allow delayed event handling.
 */
public class DSystemEvent {
    /**
     * Used only by the default branch of dispatchEvent, to report a type that has no case.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * One constant per handler callback, named exactly like the handler method that dispatchEvent
     * calls for it. Supporting a new callback takes a constant, a factory and a case in the
     * switch; without the case the event is only logged.
     */
    public enum EventType {
        onDefinableDynIdListChanged, onFirstEvent, onLastEvent, onLinkActivityStateIdle,
        onLinkActivityStateRunning, onLinkActivityStateSuspended, onLinkError, onLinkLocked,
        onLinkOneVariantIdentified, onLinkOneVariantSelected, onLinkQueueCleared,
        onLinkStateCommunication, onLinkStateCreated, onLinkStateOffline, onLinkStateOnline,
        onLinkUnlocked, onLinkVariantIdentified, onLinkVariantSelected, onLinkVariantSet,
        onPrimitiveBufferOverflow, onPrimitiveCanceledDuringExecution, onPrimitiveCanceledFromQueue,
        onPrimitiveError, onPrimitiveHasIntermediateResult, onPrimitiveHasResult,
        onPrimitiveJobInfo, onPrimitiveProgressInfo, onPrimitiveRepetitionStopped,
        onPrimitiveTerminated, onSystemClampStateChanged, onSystemConfigurationClosed,
        onSystemConfigurationOpened, onSystemError, onSystemLocked, onSystemLogicallyConnected,
        onSystemLogicallyDisconnected, onSystemProjectDeselected, onSystemProjectSelected,
        onSystemUnlocked, onSystemVehicleInfoDeselected, onSystemVehicleInfoSelected
    }

    /**
     * Set by every factory, which matters because switching on a null enum throws a
     * NullPointerException before any case is tried.
     */
    private EventType mEventType;

    /** values of this event */
    private MCDValues mDynIdList;
    /**
     * Shared by all link and primitive events; it stays null for the system events and for the
     * first and last events.
     */
    private MCDLogicalLink mLogicalLink;
    /**
     * Defaults to -1, which marks it as unset; only the link activity, variant and queue-cleared
     * factories overwrite it, and the value is passed to the handler unchanged.
     */
    private int mLinkState = -1;
    /**
     * One field serves three callbacks: onLinkError, onPrimitiveError and onSystemError. Each of
     * them reads it as the error argument.
     */
    private MCDError mError;
    /**
     * Set only by the primitive factories; every primitive case passes it as the first handler
     * argument, ahead of the link.
     */
    private MCDDiagComPrimitive mPrimitive;
    /**
     * Filled only for intermediate result, has result and terminated events.
     */
    private MCDResultState mResultState;
    /**
     * Free text handed to onPrimitiveJobInfo as given, including null.
     */
    private String mJobInfo;
    /**
     * Declared as short to match the handler parameter. It stays -1 unless
     * createOnPrimitiveProgressInfo sets it; for example, a progress value of 50 is stored and
     * later handed to onPrimitiveProgressInfo as 50.
     */
    private short mProgress = -1;
    /**
     * Clamp name and clamp state are set together, only by createOnSystemClampStateChanged.
     */
    private String mClampName;
    private int mClampState = -1;

    /**
     * Kept private so every instance comes from a factory, which guarantees that mEventType is set
     * before dispatchEvent runs.
     */
    private DSystemEvent() {
    }

    /**
     * Picks the single handler method that matches mEventType and passes the stored fields. It
     * returns without result, and calls exactly one callback or none.
     */
    public void dispatchEvent(MCDEventHandler pEventHandler) {
        // The handler is checked before the switch, so a null handler never reaches any case.
        Precondition.notNull(pEventHandler, "EventHandler");
        // Each case reads only the fields its factory filled; fields of other event types are
        // ignored even when they hold defaults.
        switch (mEventType) {
        case onDefinableDynIdListChanged:
            // The dynamic id list goes first and the link second, which mirrors the parameter
            // order of the factory.
            pEventHandler.onDefinableDynIdListChanged(mDynIdList, mLogicalLink);
            break;
        case onFirstEvent:
            // Events without payload call a handler method with no arguments, so every field of
            // the instance is unused here.
            pEventHandler.onFirstEvent();
            break;
        case onLastEvent:
            pEventHandler.onLastEvent();
            break;
        case onLinkActivityStateIdle:
            // The three activity-state cases pass the link with the stored int state, so each
            // relies on its factory having overwritten the -1 default.
            pEventHandler.onLinkActivityStateIdle(mLogicalLink, mLinkState);
            break;
        case onLinkActivityStateRunning:
            pEventHandler.onLinkActivityStateRunning(mLogicalLink, mLinkState);
            break;
        case onLinkActivityStateSuspended:
            pEventHandler.onLinkActivityStateSuspended(mLogicalLink, mLinkState);
            break;
        case onLinkError:
            // Link errors carry the link and the error; no primitive is involved, so mPrimitive
            // stays null.
            pEventHandler.onLinkError(mLogicalLink, mError);
            break;
        case onLinkLocked:
            pEventHandler.onLinkLocked(mLogicalLink);
            break;
        case onLinkOneVariantIdentified:
            pEventHandler.onLinkOneVariantIdentified(mLogicalLink, mLinkState);
            break;
        case onLinkOneVariantSelected:
            pEventHandler.onLinkOneVariantSelected(mLogicalLink, mLinkState);
            break;
        case onLinkQueueCleared:
            pEventHandler.onLinkQueueCleared(mLogicalLink, mLinkState);
            break;
        case onLinkStateCommunication:
            // The link state cases pass only the link; mLinkState is not read here.
            pEventHandler.onLinkStateCommunication(mLogicalLink);
            break;
        case onLinkStateCreated:
            pEventHandler.onLinkStateCreated(mLogicalLink);
            break;
        case onLinkStateOffline:
            pEventHandler.onLinkStateOffline(mLogicalLink);
            break;
        case onLinkStateOnline:
            pEventHandler.onLinkStateOnline(mLogicalLink);
            break;
        case onLinkUnlocked:
            pEventHandler.onLinkUnlocked(mLogicalLink);
            break;
        case onLinkVariantIdentified:
            pEventHandler.onLinkVariantIdentified(mLogicalLink, mLinkState);
            break;
        case onLinkVariantSelected:
            pEventHandler.onLinkVariantSelected(mLogicalLink, mLinkState);
            break;
        case onLinkVariantSet:
            pEventHandler.onLinkVariantSet(mLogicalLink, mLinkState);
            break;
        case onPrimitiveBufferOverflow:
            pEventHandler.onPrimitiveBufferOverflow(mPrimitive, mLogicalLink);
            break;
        case onPrimitiveCanceledDuringExecution:
            pEventHandler.onPrimitiveCanceledDuringExecution(mPrimitive, mLogicalLink);
            break;
        case onPrimitiveCanceledFromQueue:
            pEventHandler.onPrimitiveCanceledFromQueue(mPrimitive, mLogicalLink);
            break;
        case onPrimitiveError:
            // Primitive errors pass three values, primitive, link and error, in that order.
            pEventHandler.onPrimitiveError(mPrimitive, mLogicalLink, mError);
            break;
        case onPrimitiveHasIntermediateResult:
            // The intermediate result, has result and terminated cases all pass the stored result
            // state as the third argument.
            pEventHandler.onPrimitiveHasIntermediateResult(mPrimitive, mLogicalLink, mResultState);
            break;
        case onPrimitiveHasResult:
            pEventHandler.onPrimitiveHasResult(mPrimitive, mLogicalLink, mResultState);
            break;
        case onPrimitiveJobInfo:
            pEventHandler.onPrimitiveJobInfo(mPrimitive, mLogicalLink, mJobInfo);
            break;
        case onPrimitiveProgressInfo:
            // The short progress value goes through unchanged; -1 would arrive only if the field
            // was never set for this type.
            pEventHandler.onPrimitiveProgressInfo(mPrimitive, mLogicalLink, mProgress);
            break;
        case onPrimitiveRepetitionStopped:
            pEventHandler.onPrimitiveRepetitionStopped(mPrimitive, mLogicalLink);
            break;
        case onPrimitiveTerminated:
            pEventHandler.onPrimitiveTerminated(mPrimitive, mLogicalLink, mResultState);
            break;
        case onSystemClampStateChanged:
            // The clamp name and state are the only two fields read here; link and primitive are
            // not involved.
            pEventHandler.onSystemClampStateChanged(mClampName, mClampState);
            break;
        case onSystemConfigurationClosed:
            pEventHandler.onSystemConfigurationClosed();
            break;
        case onSystemConfigurationOpened:
            pEventHandler.onSystemConfigurationOpened();
            break;
        case onSystemError:
            // The system error handler receives only the error, not a link.
            pEventHandler.onSystemError(mError);
            break;
        case onSystemLocked:
            pEventHandler.onSystemLocked();
            break;
        case onSystemLogicallyConnected:
            pEventHandler.onSystemLogicallyConnected();
            break;
        case onSystemLogicallyDisconnected:
            pEventHandler.onSystemLogicallyDisconnected();
            break;
        case onSystemProjectDeselected:
            pEventHandler.onSystemProjectDeselected();
            break;
        case onSystemProjectSelected:
            pEventHandler.onSystemProjectSelected();
            break;
        case onSystemUnlocked:
            pEventHandler.onSystemUnlocked();
            break;
        case onSystemVehicleInfoDeselected:
            pEventHandler.onSystemVehicleInfoDeselected();
            break;
        case onSystemVehicleInfoSelected:
            pEventHandler.onSystemVehicleInfoSelected();
            break;
        // Every constant currently has its own case, so this branch runs only for a constant that
        // is added without a case. The event is then dropped after a warning rather than thrown.
        default:
            sLog.warn("unknown event type detected, will not dispatch event " + mEventType);
        }
    }

    @Override
    public String toString() {
        // Prints only the event type and none of the payload fields.
        return "DSystemEvent{" + "mEventType=" + mEventType + '}';
    }

    /**
     * Builds the dynamic id list event from the list and the link; dispatch hands both to
     * onDefinableDynIdListChanged in that same order.
     */
    public static DSystemEvent createOnDefinablepDynIdListChanged(MCDValues pDynIdList,
            MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onDefinableDynIdListChanged;
        dSystemEvent.mDynIdList = pDynIdList;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    /**
     * The first event carries no data, so all payload fields keep their null or -1 defaults.
     */
    public static DSystemEvent createOnFirstEvent() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onFirstEvent;
        return dSystemEvent;
    }

    /**
     * Like the first event, the last event holds nothing but its type.
     */
    public static DSystemEvent createOnLastEvent() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLastEvent;
        return dSystemEvent;
    }

    /**
     * The link activity, variant and queue-cleared factories share this shape: a link and an int
     * state, both read back by their cases in dispatchEvent.
     */
    public static DSystemEvent createOnLinkActivityStateIdle(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkActivityStateIdle;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkActivityStateRunning(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkActivityStateRunning;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkActivityStateSuspended(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkActivityStateSuspended;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    /**
     * Stores the link and the error, the two values that onLinkError receives.
     */
    public static DSystemEvent createOnLinkError(MCDLogicalLink pLogicalLink, MCDError pError) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkError;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mError = pError;
        return dSystemEvent;
    }

    /**
     * Lock and unlock events need only the link; the int state keeps its -1 default.
     */
    public static DSystemEvent createOnLinkLocked(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkLocked;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkOneVariantIdentified(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkOneVariantIdentified;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkOneVariantSelected(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkOneVariantSelected;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    /**
     * Queue cleared also records an int state next to the link, unlike the plain link state
     * events.
     */
    public static DSystemEvent createOnLinkQueueCleared(MCDLogicalLink pLogicalLink, int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkQueueCleared;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    /**
     * The four link state factories from here on set only the link, matching their single-argument
     * handler calls.
     */
    public static DSystemEvent createOnLinkStateCommunication(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkStateCommunication;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkStateCreated(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkStateCreated;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkStateOffline(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkStateOffline;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkStateOnline(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkStateOnline;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkUnlocked(MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkUnlocked;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    /**
     * The variant identified, variant selected and variant set factories store the state just as
     * the activity factories do.
     */
    public static DSystemEvent createOnLinkVariantIdentified(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkVariantIdentified;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkVariantSelected(MCDLogicalLink pLogicalLink,
            int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkVariantSelected;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnLinkVariantSet(MCDLogicalLink pLogicalLink, int pLinkState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onLinkVariantSet;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mLinkState = pLinkState;
        return dSystemEvent;
    }

    /**
     * Primitive factories always store the primitive and the link together, because every
     * primitive case passes both.
     */
    public static DSystemEvent createOnPrimitiveBufferOverflow(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveBufferOverflow;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnPrimitiveCanceledDuringExecution(
            MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveCanceledDuringExecution;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    public static DSystemEvent createOnPrimitiveCanceledFromQueue(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveCanceledFromQueue;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    /**
     * Adds the error to the primitive and link for onPrimitiveError.
     */
    public static DSystemEvent createOnPrimitiveError(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, MCDError pError) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveError;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mError = pError;
        return dSystemEvent;
    }

    /**
     * The result state given here is what onPrimitiveHasIntermediateResult gets as its third
     * argument.
     */
    public static DSystemEvent createOnPrimitiveHasIntermediateResult(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, MCDResultState pResultState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveHasIntermediateResult;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mResultState = pResultState;
        return dSystemEvent;
    }

    public static DSystemEvent createOnPrimitiveHasResult(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, MCDResultState pResultState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveHasResult;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mResultState = pResultState;
        return dSystemEvent;
    }

    /**
     * The job info string is kept as given and passed to the handler as the third argument.
     */
    public static DSystemEvent createOnPrimitiveJobInfo(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, String pJobInfo) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveJobInfo;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mJobInfo = pJobInfo;
        return dSystemEvent;
    }

    /**
     * Takes a short, so a caller holding an int needs an explicit cast before calling this.
     */
    public static DSystemEvent createOnPrimitiveProgressInfo(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, short pProgress) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveProgressInfo;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mProgress = pProgress;
        return dSystemEvent;
    }

    public static DSystemEvent createOnPrimitiveRepetitionStopped(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveRepetitionStopped;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        return dSystemEvent;
    }

    /**
     * Terminated events carry a result state, as the two result events do.
     */
    public static DSystemEvent createOnPrimitiveTerminated(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, MCDResultState pResultState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onPrimitiveTerminated;
        dSystemEvent.mPrimitive = pPrimitive;
        dSystemEvent.mLogicalLink = pLogicalLink;
        dSystemEvent.mResultState = pResultState;
        return dSystemEvent;
    }

    /**
     * Only clamp events fill mClampName and mClampState; every other field stays at its default.
     */
    public static DSystemEvent createOnSystemClampStateChanged(String pClampName, int pClampState) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemClampStateChanged;
        dSystemEvent.mClampName = pClampName;
        dSystemEvent.mClampState = pClampState;
        return dSystemEvent;
    }

    /**
     * The configuration, lock, connect, project and vehicle info factories below set only the
     * event type.
     */
    public static DSystemEvent createOnSystemConfigurationClosed() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemConfigurationClosed;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemConfigurationOpened() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemConfigurationOpened;
        return dSystemEvent;
    }

    /**
     * A system error carries the error alone; the link and primitive stay null.
     */
    public static DSystemEvent createOnSystemError(MCDError pError) {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemError;
        dSystemEvent.mError = pError;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemLocked() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemLocked;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemLogicallyConnected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemLogicallyConnected;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemLogicallyDisconnected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemLogicallyDisconnected;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemProjectDeselected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemProjectDeselected;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemProjectSelected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemProjectSelected;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemUnlocked() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemUnlocked;
        return dSystemEvent;
    }

    public static DSystemEvent createOnSystemVehicleInfoDeselected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemVehicleInfoDeselected;
        return dSystemEvent;
    }

    /**
     * The last factory, again with no payload, since onSystemVehicleInfoSelected takes no
     * arguments.
     */
    public static DSystemEvent createOnSystemVehicleInfoSelected() {
        DSystemEvent dSystemEvent = new DSystemEvent();
        dSystemEvent.mEventType = EventType.onSystemVehicleInfoSelected;
        return dSystemEvent;
    }
}
