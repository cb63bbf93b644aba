// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDEventHandler {
    default void onDcxPrimitiveHasIntermediateResult(MCDResult result) {
        // a handler that does not watch job results ignores this event
    }
    default void onDcxPrimitiveHasResult(MCDResult result) {
        // a handler that does not watch job results ignores this event
    }
    default void onDcxPrimitiveTerminated(MCDResult result) {
        // a handler that does not watch job results ignores this event
    }
    void onDefinableDynIdListChanged(MCDValues dynIds, MCDLogicalLink link);
    void onFirstEvent();
    void onLastEvent();
    void onLinkActivityStateIdle(MCDLogicalLink link, int previousState);
    void onLinkActivityStateRunning(MCDLogicalLink link, int previousState);
    void onLinkActivityStateSuspended(MCDLogicalLink link, int previousState);
    void onLinkError(MCDLogicalLink link, MCDError error);
    void onLinkLocked(MCDLogicalLink link);
    void onLinkOneVariantIdentified(MCDLogicalLink link, int previousState);
    void onLinkOneVariantSelected(MCDLogicalLink link, int previousState);
    void onLinkQueueCleared(MCDLogicalLink link, int previousState);
    void onLinkStateCommunication(MCDLogicalLink link);
    void onLinkStateCreated(MCDLogicalLink link);
    void onLinkStateOffline(MCDLogicalLink link);
    void onLinkStateOnline(MCDLogicalLink link);
    void onLinkUnlocked(MCDLogicalLink link);
    void onLinkVariantIdentified(MCDLogicalLink link, int previousState);
    void onLinkVariantSelected(MCDLogicalLink link, int previousState);
    void onLinkVariantSet(MCDLogicalLink link, int previousState);
    void onPrimitiveBufferOverflow(MCDDiagComPrimitive diagPrim, MCDLogicalLink link);
    void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive diagPrim, MCDLogicalLink link);
    void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive diagPrim, MCDLogicalLink link);
    void onPrimitiveError(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, MCDError error);
    void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, MCDResultState newResultType);
    void onPrimitiveHasResult(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, MCDResultState newResultType);
    void onPrimitiveJobInfo(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, String info);
    void onPrimitiveProgressInfo(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, short percentage);
    void onPrimitiveRepetitionStopped(MCDDiagComPrimitive diagPrim, MCDLogicalLink link);
    void onPrimitiveTerminated(MCDDiagComPrimitive diagPrim, MCDLogicalLink link, MCDResultState newResultType);
    void onSystemClampStateChanged(String powerSupply, int newState);
    void onSystemConfigurationClosed();
    void onSystemConfigurationOpened();
    void onSystemError(MCDError sysError);
    void onSystemLocked();
    void onSystemLogicallyConnected();
    void onSystemLogicallyDisconnected();
    void onSystemProjectDeselected();
    void onSystemProjectSelected();
    void onSystemUnlocked();
    void onSystemVehicleInfoDeselected();
    void onSystemVehicleInfoSelected();
}
