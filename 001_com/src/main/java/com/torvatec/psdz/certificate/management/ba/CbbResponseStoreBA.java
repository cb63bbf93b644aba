package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CbbResponseStoreBAImpl;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.concurrent.Future;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CbbResponseStoreBAImpl.class)
public interface CbbResponseStoreBA {

    /**
     * Registers a request id before any result exists, so that get and update can later address
     * the entry by the same id.
     */
    void registerEntry(BindingCalculationRequestId pReqId);

    /**
     * Returns the result currently held for the id given at registration.
     */
    FetchBindingCalculationResult get(BindingCalculationRequestId pReqId);

    void update(BindingCalculationRequestId pReqId, FetchBindingCalculationResult pResult);

    /**
     * Registers an new entry in the cbb map. Please make sure you set the {@link CbbResponseStoreBA#update(BindingCalculationRequestId, FetchBindingCalculationResult)} in the
     * executed thread.
     *
     * @param pReqId
     *            request id witch later be given to the client
     * @param pResultHolderFuture
     *            this parameter is consider as the task executed in a {@link java.util.concurrent.Executors#newSingleThreadScheduledExecutor()}
     */
    void registerFuture(BindingCalculationRequestId pReqId, Future pResultHolderFuture);

    /**
     * Cancels those registered CBB tasks whose futures have not completed.
     */
    void cancelAllUnfinishedCallsToCbb();
}
