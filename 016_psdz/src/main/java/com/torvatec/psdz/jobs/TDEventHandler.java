/*
 * Receives diagnostic-server events and acts on only one of them: when a primitive terminates, it
 * wakes a thread that is waiting on the handler's lock. Every other callback does nothing. A
 * caller gets the lock through getLock, synchronizes on it and waits while a primitive runs. No
 * flag records the termination, so only a thread that is already waiting when the callback fires
 * is woken.
 */
package com.torvatec.psdz.jobs;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDLogicalLink;
import asam.d.MCDResultState;
import asam.d.MCDValues;

public
class TDEventHandler implements MCDEventHandler {
  /*--- Members ---*/
  private final Object mLock = new Object();



  /**
   * Like the other empty callbacks in this class, this event is accepted to satisfy the interface
   * and then dropped, with no state changed.
   */
  public
  void onDefinableDynIdListChanged (MCDValues pDynIdList, MCDLogicalLink pLink) {

  }



  public
  void onFirstEvent () {

  }



  public
  void onLastEvent () {

  }



  public
  void onLinkActivityStateIdle (MCDLogicalLink pLink, int pLinkState) {

  }



  public
  void onLinkActivityStateRunning (MCDLogicalLink pLink, int pLinkState) {

  }



  public
  void onLinkActivityStateSuspended (MCDLogicalLink pLink, int pLinkState) {

  }



  public
  void onLinkError (MCDLogicalLink pLink, MCDError pError) {

  }



  public
  void onLinkLocked (MCDLogicalLink pLink) {

  }



  public
  void onLinkOneVariantIdentified (MCDLogicalLink pLink, int pNumVariants) {

  }



  public
  void onLinkOneVariantSelected (MCDLogicalLink pLink, int pNumVariants) {

  }



  public
  void onLinkQueueCleared (MCDLogicalLink pLink, int pNumPrimitives) {

  }



  public
  void onLinkStateCommunication (MCDLogicalLink pLink) {

  }



  public
  void onLinkStateCreated (MCDLogicalLink pLink) {

  }



  public
  void onLinkStateOffline (MCDLogicalLink pLink) {

  }



  public
  void onLinkStateOnline (MCDLogicalLink pLink) {

  }



  public
  void onLinkUnlocked (MCDLogicalLink pLink) {

  }



  public
  void onLinkVariantIdentified (MCDLogicalLink pLink, int pNumVariants) {

  }



  public
  void onLinkVariantSelected (MCDLogicalLink pLink, int pNumVariants) {

  }



  public
  void onLinkVariantSet (MCDLogicalLink pLink, int pNumVariants) {

  }



  public
  void onPrimitiveBufferOverflow (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink) {

  }



  public
  void onPrimitiveCanceledDuringExecution (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink) {

  }



  public
  void onPrimitiveCanceledFromQueue (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink) {

  }



  public
  void onPrimitiveError (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink, MCDError pError) {

  }



  public
  void onPrimitiveHasIntermediateResult (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink,
      MCDResultState pResultState) {

  }



  public
  void onPrimitiveHasResult (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink,
      MCDResultState pResultState) {

  }



  public
  void onPrimitiveJobInfo (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink, String pInfo) {

  }



  public
  void onPrimitiveProgressInfo (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink,
      short pProgressInfo) {

  }



  public
  void onPrimitiveRepetitionStopped (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink) {

  }



  /**
   * Fires when any primitive on any link ends, whatever the result state. A woken waiter therefore
   * learns only that something finished, not which primitive finished or whether it succeeded.
   */
  public
  void onPrimitiveTerminated (MCDDiagComPrimitive pPrimitive, MCDLogicalLink pLink,
      MCDResultState pResultState) {
    // notify may only be called while holding the object's monitor; without this block the call
    // throws IllegalMonitorStateException.
    synchronized (mLock) {
      // Wakes at most one waiting thread, so if two threads wait on the same handler, one
      // termination releases only one of them.
      mLock.notify();
    }
  }



  public
  void onSystemClampStateChanged (String pClampName, int pClampState) {

  }



  public
  void onSystemConfigurationClosed () {

  }



  public
  void onSystemConfigurationOpened () {

  }



  public
  void onSystemError (MCDError pError) {

  }



  public
  void onSystemLocked () {

  }



  public
  void onSystemLogicallyConnected () {

  }



  public
  void onSystemLogicallyDisconnected () {

  }



  public
  void onSystemProjectDeselected () {

  }



  public
  void onSystemProjectSelected () {

  }



  public
  void onSystemUnlocked () {

  }



  public
  void onSystemVehicleInfoDeselected () {

  }



  public
  void onSystemVehicleInfoSelected () {

  }



  /**
   * Returns the same final object on every call, so a waiter that synchronizes on it shares the
   * monitor that onPrimitiveTerminated notifies.
   */
  public
  Object getLock () {
    return mLock;
  }
}
