/*
 * Declares its event callbacks as native methods, so each notification about primitives, logical
 * links and the system passes straight into native code with no Java logic in between. The class
 * keeps only the public assignedObject field, which starts at 0 and is not read or written by Java
 * code here. Every callback returns void and declares no checked exception, so nothing flows back
 * to whoever fires an event except an unchecked exception.
 */
package asam.d.imp;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDValues;

class MCDEventHandlerImp 
implements MCDEventHandler
{

  public long assignedObject = 0;

  /**
   * The Dcx callbacks receive only an MCDResult, with no primitive or link argument.
   */
  public native void onDcxPrimitiveHasIntermediateResult(MCDResult result);
  public native void onDcxPrimitiveHasResult(MCDResult result);
	public native void onDcxPrimitiveTerminated(MCDResult result);
	public native void onDefinableDynIdListChanged(MCDValues dynIds, MCDLogicalLink link);
	/**
	 * onFirstEvent and onLastEvent take no arguments, so no context object reaches native code
	 * with them.
	 */
	public native void onFirstEvent();
	public native void onLastEvent();
	/**
	 * Link callbacks that carry previousState receive it as a plain int, not as an enum type.
	 */
	public native void onLinkActivityStateIdle(MCDLogicalLink link, int previousState);
	public native void onLinkActivityStateRunning(MCDLogicalLink link, int previousState);
	public native void onLinkActivityStateSuspended(MCDLogicalLink link, int previousState);
	/**
	 * onLinkError and onPrimitiveError both carry an MCDError together with the link, while
	 * onSystemError carries one without any link.
	 */
	public native void onLinkError(MCDLogicalLink link, MCDError error);
	public native void onLinkLocked(MCDLogicalLink link);
	public native void onLinkOneVariantIdentified(MCDLogicalLink link, int previousState);
	public native void onLinkOneVariantSelected(MCDLogicalLink link, int previousState);
	public native void onLinkQueueCleared(MCDLogicalLink link, int previousState);
	public native void onLinkStateCommunication(MCDLogicalLink link);
	public native void onLinkStateCreated(MCDLogicalLink link);
	public native void onLinkStateOffline(MCDLogicalLink link);
	public native void onLinkStateOnline(MCDLogicalLink link);
	public native void onLinkUnlocked(MCDLogicalLink link);
	public native void onLinkVariantIdentified(MCDLogicalLink link, int previousState);
	public native void onLinkVariantSelected(MCDLogicalLink link, int previousState);
	public native void onLinkVariantSet(MCDLogicalLink link, int previousState);
	public native void onPrimitiveBufferOverflow(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link);
	public native void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link);
	public native void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link);
	public native void onPrimitiveError(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link, MCDError error);
	/**
	 * Result callbacks pass an MCDResultState rather than an MCDResult, so the result itself is
	 * not part of the notification.
	 */
	public native void onPrimitiveHasIntermediateResult(
			MCDDiagComPrimitive diagPrim, MCDLogicalLink link,
			MCDResultState newResultType);
	public native void onPrimitiveHasResult(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link, MCDResultState newResultType);
	public native void onPrimitiveJobInfo(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link, String info);
	/**
	 * Progress arrives as a short percentage, and the signature sets no range on it beyond that of
	 * short.
	 */
	public native void onPrimitiveProgressInfo(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link, short percentage);
	public native void onPrimitiveRepetitionStopped(
			MCDDiagComPrimitive diagPrim, MCDLogicalLink link);
	public native void onPrimitiveTerminated(MCDDiagComPrimitive diagPrim,
			MCDLogicalLink link, MCDResultState newResultType);
	/**
	 * The clamp callback names the power supply by String and its new state by int; apart from
	 * onSystemError, the remaining system callbacks take no arguments.
	 */
	public native void onSystemClampStateChanged(String powerSupply, int newState);
	public native void onSystemConfigurationClosed();
	public native void onSystemConfigurationOpened();
	public native void onSystemError(MCDError sysError);
	public native void onSystemLocked();
	public native void onSystemLogicallyConnected();
	public native void onSystemLogicallyDisconnected();
	public native void onSystemProjectDeselected();
	public native void onSystemProjectSelected();
	public native void onSystemUnlocked();
	public native void onSystemVehicleInfoDeselected();
	public native void onSystemVehicleInfoSelected();

}
