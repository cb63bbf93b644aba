/*
 * Offers activate, deactivate and lock operations for ECU authentication on one connection. Each
 * call first checks, against the connection's session data, that the ECU auth jobs are available.
 * It then builds a fresh action object from the shared logger and job wrapper factory and returns
 * that object's String result. The class keeps no state beyond its two constructor arguments, so
 * calls do not depend on each other's order.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.ActivateEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.ba.DeactivateEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.ba.LockEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.ba.impl.ActivateEcuAuthBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.DeactivateEcuAuthBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.LockEcuAuthBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.EcuAuthJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class EcuAuthJobsBF implements EcuAuthJobsBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public EcuAuthJobsBF(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    @Override
    public String activateEcuAuth(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkEcuAuthJobsAvailable(this.mConnection.getConnectionSessionData());
        ActivateEcuAuthBA activateEcuAuthJobsBA = new ActivateEcuAuthBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return activateEcuAuthJobsBA.activateEcuAuth(pECUIdentifier);
    }

    @Override
    public String deactivateEcuAuth(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkEcuAuthJobsAvailable(this.mConnection.getConnectionSessionData());
        DeactivateEcuAuthBA deactivateEcuAuthJobsBA = new DeactivateEcuAuthBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return deactivateEcuAuthJobsBA.deactivateEcuAuth(pECUIdentifier);
    }

    @Override
    public String lockEcuAuth(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkEcuAuthJobsAvailable(this.mConnection.getConnectionSessionData());
        LockEcuAuthBA lockEcuAuthJobsBA = new LockEcuAuthBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return lockEcuAuthJobsBA.lockEcuAuth(pECUIdentifier);
    }

}
