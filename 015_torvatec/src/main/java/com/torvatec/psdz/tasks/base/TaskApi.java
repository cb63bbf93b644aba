/*
 * Declares the services a task can call while it runs: opening and closing ECU links, tracking
 * blacklisted and flashed ECUs, firing events, generating IDs, looking up flash parameters and SWE
 * sequences, signing challenges, and reaching the event manager, transaction counter and task
 * exception service. All of these are declared here without behaviour, and the implementing class
 * decides how state such as the blacklist or the backup directory is kept between calls.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface TaskApi {

   void addFinalizer(Finalizer finalizer);

   /**
    * Takes the ECU to blacklist, the TAL element to mark as not executable and a class name passed
    * as pClassNameToIgnore.
    */
   void addToBlackListAndSetNotExecutable(ECUIdentifier pEcuIdentifier, TALElement pTALElement, String pClassNameToIgnore);

   void addToFlashedECUList(ECUIdentifier pEcuIdentifier);

   void closeECUConnection(Link link);

   boolean executionInterrupted();

   void firePSdZEvent(PSdZEvent psdzEvent);

   File getBackupdataDir();

   Map<ECUIdentifier, Long> getCodingPriorities();

   ConnectionInternal getConnection();

   ConnectionSessionData getConnectionSessionData();

   List<FeTraFlaECU> getFeTraFlaECUs();

   List<ECUIdentifier> getFlashedECUList();

   FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pEcuIdentifier);

   /**
    * The ID generators return strings, except the preprocessor and postprocessor IDs, which are
    * ints.
    */
   String getNextEventID();

   String getNextExceptionID();

   int getNextPreprocessorID();

   String getNextPreviousRunID();

   String getNextAuthenticationID();

   String getNextPreparationID();

   int getNextPostprocessorID();

   SWESeq getSWESeq(SGBMID pSgbmid);

   void markHWTransactionStop();

   boolean isMostParallelEnabled(ECUIdentifier pEcuIdentifier);

   boolean isOnBlackList(ECUIdentifier pEcuIdentifier);

   boolean mustCheckProgrammingCounter();

   Link openECUConnection(ECUIdentifier pEcuIdentifier, boolean pEnforce) ;

   StandardSVK requestSVKfromECU(ECUIdentifier pEcuIdentifier);

   void setBackupdataDir(File pBackupDataDir);

   void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs);

   /**
    * Works over an open Link, combining the seed with the SGBMID, the extended authentication
    * value and the authentication level, and returns raw bytes.
    */
   byte[] signChallenge(Link pLink, SGBMID pSgbmid, Seed pSeed, ExtendedAuthValue pExtendedAuthDataForAuthentication, int pAuthenticationLevel) ;

   TransactionCounterBCI getTransactionCounterInterface();

   boolean hasExecutableCodingTransactions();

   boolean isTalStopForHWExchange();

   EventManagerInternal getEventManagerInternal();

   TaskExceptionServiceBCI getTaskExceptionService();

   TechnicalTALExecutionAction getTechnicalTalExecutionAction(final String basicUri);

}
