package com.torvatec.psdz.talexecutor.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.Finalizer;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link TALExecutionCompanion}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TALExecutionCompanion.class)
public interface TALExecutionCompanionBCI {

    void setTAL(TAL pTAL);

    void setSVTSoll(SVT pSVTSoll);

    void setTALExecutionParams(TALExecutionParams pTALExecutionParams);

    TaskList buildTaskList(TaskApi pTaskApi);

    File getBackupdataDir();

    void setBackupdataDir(File pBackupdataDir);

    TAL getTAL();

    boolean mustCheckProgrammingCounter();

    void addToFlashedECUList(ECUIdentifier pEcuId);

    void evaluateFinalTALExecutionStatus();

    void setEndTimeInTal();

    void clearBlackList();

    void addToBlackList(ECUIdentifier pEcuId, TALElement causeTalElement, String pTalLineID);

    boolean isOnBlackList(ECUIdentifier pEcuId);

    void markHWTransactionStop();

    List<ECUIdentifier> getFlashedECUList();

    FlashSpeedAndTimingParameters getFlashSpeedAndTimingParameters(ECUIdentifier pFor);

    Map<ECUIdentifier, Long> getCodingPriorities();

    List<FeTraFlaECU> getFeTraFlaECUs();

    void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs);

    Collection<Finalizer> getFinalizers();

    void addFinalizer(Finalizer pFinalizer);

    ConnectionInternal getConnection();

    EventManagerInternal getEventManager();

    boolean isCancelled();

    void setCancelled(boolean pCancelled);

    String getNextExceptionID();

    String getNextEventID();

    int getNextPreprocessorID();

    int getNextPostprocessorID();

    Topology getTopology();

    boolean hasExecutableCodingTransactions();

    boolean isTalStopForHWExchange();

    void setContextInformationForTal();

}
