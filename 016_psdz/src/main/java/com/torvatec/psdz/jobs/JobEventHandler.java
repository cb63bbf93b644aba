/*
 * Implements the MCD event callback interface so that diagnostic job information reaches
 * event-manager listeners. Only onPrimitiveJobInfo does any work: it deserializes the job-info
 * string into a PSdZMCDDiagServiceEvent and fires it through the EventManagerInternal passed to
 * the constructor. Every other callback has an empty body, so link, system, result, progress and
 * error notifications are accepted and dropped. The event manager is the only state, and it has to
 * be set before the MCD side starts calling back.
 */
package com.torvatec.psdz.jobs;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDLogicalLink;
import asam.d.MCDResultState;
import asam.d.MCDValues;

import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;

/**
 * Event and error handling of primitive and job call back.
 */
public class JobEventHandler implements MCDEventHandler
{

    /**
     * Protected, so a subclass that overrides any of the empty callbacks can fire events through
     * the same manager.
     */
    protected EventManagerInternal mEventManager = null;

    /**
     * Creates new JobEventHandler
     * 
     * @param pEventManager
     *            reference to Event Manager, must not be null.
     */
	public JobEventHandler(EventManagerInternal pEventManager)
	{
		// Stored as given without a check; onPrimitiveJobInfo dereferences it on every call, so
		// the not-null rule has to hold before the first job info arrives.
		mEventManager = pEventManager;
	}

    /**
     * Sends the job information of an MCD primitive as PSdZEvent via the event manager.
     * 
     * @param pPrimitive
     *            the job/primitive.
     * @param pLogicalLink
     *            logical link between vehicle and job server
     * @param pJobInfo
     *            the job information.
     */
    public void onPrimitiveJobInfo(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink, String pJobInfo) 
    {
        // The fired event is built only from pJobInfo, and the primitive and link arguments are
        // not passed on. Deserializing and firing run on the thread that delivers the callback,
        // and there is no catch here, so anything either step throws goes back to that caller.
        mEventManager.firePSdZEvent(PSdZMCDDiagServiceEvent.deserialize(pJobInfo));
    }

    /**
     * Empty, so termination of a primitive is not forwarded; a subclass has to override this to
     * react to it.
     */
    public void onPrimitiveTerminated(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink,
            MCDResultState pMCDResultState) 
    {
    }

    public void onDefinableDynIdListChanged(MCDValues pMCDValues, MCDLogicalLink pLogicalLink) 
    {
    }

    public void onFirstEvent() 
    {
    }

    public void onLastEvent() 
    {
    }

    public void onLinkActivityStateIdle(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkActivityStateRunning(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkActivityStateSuspended(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    /**
     * Link errors are dropped here and never reach the event manager.
     */
    public void onLinkError(MCDLogicalLink pLogicalLink, MCDError pMCDError) 
    {
    }

    public void onLinkLocked(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkOneVariantIdentified(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkOneVariantSelected(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkQueueCleared(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkStateCommunication(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkStateCreated(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkStateOffline(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkStateOnline(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkUnlocked(MCDLogicalLink pLogicalLink) 
    {
    }

    public void onLinkVariantIdentified(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkVariantSelected(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onLinkVariantSet(MCDLogicalLink pLogicalLink, int pMCDLinkState) 
    {
    }

    public void onPrimitiveBufferOverflow(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink) 
    {
    }

    public void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink) 
    {
    }

    public void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink) 
    {
    }

    /**
     * Primitive errors are dropped here as well; job failures have to be reported along some other
     * path.
     */
    public void onPrimitiveError(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink,
            MCDError pMCDError) 
    {
    }

    public void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink, MCDResultState pMCDResultState) 
    {
    }

    public void onPrimitiveHasResult(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink,
            MCDResultState pMCDResultState) 
    {
    }

    /**
     * Progress reported by the primitive is ignored here; InfoHandler sends progress events by
     * polling the job on a timer and does not rely on this callback.
     */
    public void onPrimitiveProgressInfo(MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLogicalLink,
            short pProgress) 
    {
    }

    public void onPrimitiveRepetitionStopped(MCDDiagComPrimitive pPrimitive,
            MCDLogicalLink pLogicalLink) 
    {
    }

    public void onSystemClampStateChanged(String pClampState, int pMCDClampState)
    {
    }

    public void onSystemConfigurationClosed()
    {
    }

    public void onSystemConfigurationOpened()
    {
    }

    /**
     * System-level errors are not forwarded either; like the remaining system-state callbacks,
     * this body is empty.
     */
    public void onSystemError(MCDError pMCDError)
    {
    }

    public void onSystemLocked()
    {
    }

    public void onSystemLogicallyConnected()
    {
    }

    public void onSystemLogicallyDisconnected()
    {
    }

    public void onSystemProjectDeselected()
    {
    }

    public void onSystemProjectSelected() 
    {
    }

    public void onSystemUnlocked() 
    {
    }

    public void onSystemVehicleInfoDeselected()
    {
    }

    public void onSystemVehicleInfoSelected()
    {
    }

}
