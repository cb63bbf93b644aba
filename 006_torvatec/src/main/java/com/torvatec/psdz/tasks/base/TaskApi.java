/*
 * Declares the operations a running task step can call on its execution: opening and closing ECU
 * connections, signing authentication challenges, blacklist and flashed-ECU bookkeeping, ID
 * counters for events, exceptions and processors, a backup directory, and lookups of settings such
 * as flash parameters and coding priorities. TaskExtension receives an implementation through
 * setTaskExtensionTALElement and uses it to number the failure causes it records.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Provides the access to functions which can be executed by tasks.
 */
public interface TaskApi {

  void addFinalizer(Finalizer pFinalizer);

  void addToBlackListAndSetNotExecutable(ECUIdentifier pECUIdentifier, TALElement pTal,
      String pReason);

  void addToFlashedECUList(ECUIdentifier pECUIdentifier);

  void closeECUConnection(Link pTcpConnection);

  /**
   * Checks if the user had aborted the execution on the UI.
   *
   * @return <code>true</code> if the user aborted the execution,<code>false </code>otherwise
   */
  boolean executionInterrupted();

  /**
   * @deprecated Events should normally be fired by the appropriate registry entity using the EventManagerBci
   */
  @Deprecated
  void firePSdZEvent(PSdZEvent pPSdzEvent);

  File getBackupdataDir();

  Map<ECUIdentifier, Long> getCodingPriorities();

  ConnectionInternal getConnection();

  ConnectionSessionData getConnectionSessionData();

  List<FeTraFlaECU> getFeTraFlaECUs();

  List<ECUIdentifier> getFlashedECUList();

  FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pECUIdentifier);

  String getNextEventID();

  /**
   * TaskExtension.setExecutionStatus takes one ID from here for each throwable and each
   * diagnostic-service event that it attaches to a TAL element.
   */
  String getNextExceptionID();

  int getNextPreprocessorID();

  int getNextPostprocessorID();

  SWESeq getSWESeq(SGBMID pSGBMID);

  void markHWTransactionStop();

  boolean isMostParallelEnabled(ECUIdentifier pEcu);

  boolean isOnBlackList(ECUIdentifier pECUIdentifier);

  boolean mustCheckProgrammingCounter();

  Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pJustForReconnect);

  StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier);

  void setBackupdataDir(File pBackupDataDir);

  void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs);

  byte[] signChallenge(Link pLink, SGBMID pSGBMID, Seed pECUChallenge,
      ExtendedAuthValue pExtendedAuthValue, int pAuthenticationType);

  TransactionCounterBCI getTransactionCounterInterface();

  boolean hasExecutableCodingTransactions();

  boolean isTalStopForHWExchange();

}
