/*
 * Offers IPsec activation, deactivation and locking, plus reading and setting a SecOC counter, for
 * one ECU over one connection. Each operation first checks, against the connection's session data,
 * that the IPsec jobs are available. It then builds a fresh action object from the shared logger
 * and job wrapper factory and delegates to it. The SecOC counter operations use that same IPsec
 * availability check, and nothing is cached between calls.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.ActivateIpSecBA;
import com.torvatec.psdz.vehicle.connection.ba.DeactivateIpSecBA;
import com.torvatec.psdz.vehicle.connection.ba.GetSecOcCounterBA;
import com.torvatec.psdz.vehicle.connection.ba.LockIpSecBA;
import com.torvatec.psdz.vehicle.connection.ba.SetSecOcCounterBA;
import com.torvatec.psdz.vehicle.connection.ba.impl.ActivateIpSecBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.DeactivateIpSecBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.GetSecOcCounterBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.LockIpSecBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.SetSecOcCounterBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.IpSecJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class IpSecJobsBF implements IpSecJobsBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public IpSecJobsBF(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    @Override
    public String activateIpSec(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkIpSecJobsAvailable(this.mConnection.getConnectionSessionData());
        ActivateIpSecBA activateIpSecJobsBA = new ActivateIpSecBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return activateIpSecJobsBA.activateIpSec(pECUIdentifier);
    }

    @Override
    public String deactivateIpSec(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkIpSecJobsAvailable(this.mConnection.getConnectionSessionData());
        DeactivateIpSecBA deactivateIpSecJobsBA = new DeactivateIpSecBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return deactivateIpSecJobsBA.deactivateIpSec(pECUIdentifier);
    }

    @Override
    public String lockIpSec(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkIpSecJobsAvailable(this.mConnection.getConnectionSessionData());
        LockIpSecBA lockIpSecJobsBA = new LockIpSecBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return lockIpSecJobsBA.lockIpSec(pECUIdentifier);
    }

    @Override
    public Long getSecOcCounter(ECUIdentifier pECUIdentifier) {
        JobVersionHelper.checkIpSecJobsAvailable(this.mConnection.getConnectionSessionData());
        GetSecOcCounterBA getSecOcCounterBA = new GetSecOcCounterBAImpl(S_LOGGER, this.mJobWrapperFactory);
        return getSecOcCounterBA.getSecOcCounter(pECUIdentifier);
    }

    @Override
    public void setSecOcCounter(ECUIdentifier pECUIdentifier, long pCounterValue) {
        JobVersionHelper.checkIpSecJobsAvailable(this.mConnection.getConnectionSessionData());
        SetSecOcCounterBA setSecOcCounterBA = new SetSecOcCounterBAImpl(S_LOGGER, this.mJobWrapperFactory);
        setSecOcCounterBA.setSecOcCounter(pECUIdentifier, pCounterValue);
    }

}
