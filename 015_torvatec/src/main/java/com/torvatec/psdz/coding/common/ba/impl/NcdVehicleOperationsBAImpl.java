package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.programmer.spec.Programmer;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Runs the jobs that CAF expressions call on the ECU being coded. The connection and ECU are set per thread by
 * init and cleared by release.
 */
public class NcdVehicleOperationsBAImpl implements NcdVehicleOperationsBA {
    private static final Logger sLogger = LoggerFactory.create();

    private final ThreadLocal<ConnectionInternal> mConnectionInternal = new ThreadLocal<>();
    private final ThreadLocal<ECUIdentifier> mEcuId = new ThreadLocal<>();

    @Override
    public Map<String, Object> executeAsamJob(String pJobName, Map<String, ?> pParameters) {
        if (mConnectionInternal.get() == null || mEcuId.get() == null) {
            throw new PSdZStateException(PSdZErrorCodes.EXECUTE_ASAM_JOB_FAILED_WITHOUT_CONNECTION);
        }
        sLogger.debug("executeAsamJob " + pJobName + " started");
        try {
            return Registry.getInstance().get(Programmer.class, mConnectionInternal.get().getConnectionSessionData())
                    .executeASAMJob(mEcuId.get(), pJobName, pParameters, false);
        } finally {
            sLogger.debug("executeAsamJob " + pJobName + " finished");
        }
    }

    @Override
    public void init(ConnectionInternal pConnection, ECUIdentifier pEcuId) {
        mConnectionInternal.set(pConnection);
        mEcuId.set(pEcuId);
    }

    @Override
    public void release() {
        mConnectionInternal.remove();
        mEcuId.remove();
    }
}
