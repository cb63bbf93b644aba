/*
 * Runs six KDS jobs over a vehicle connection by handing each request to a job object built for
 * that call. Each public method follows the same order. It passes the connection's session data to
 * JobVersionHelper's availability check. It then builds the matching job implementation with the
 * shared class logger and the injected job wrapper factory, and asks JobVersionHelper which
 * SystemFunction to address. Finally it forwards the caller's arguments, with that function first,
 * to the job. Session data is fetched from the connection on each call rather than kept in a
 * field. readPublicKey also chooses between two job signatures based on that data.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.GetKdsClientsForRefurbishBA;
import com.torvatec.psdz.vehicle.connection.ba.PerformChangeOfOperationModeBA;
import com.torvatec.psdz.vehicle.connection.ba.PerformRefurbishProcessBA;
import com.torvatec.psdz.vehicle.connection.ba.QuickKdsCheckBA;
import com.torvatec.psdz.vehicle.connection.ba.ReadPublicKeyBA;
import com.torvatec.psdz.vehicle.connection.ba.SwitchOnComponentTheftProtectionBA;
import com.torvatec.psdz.vehicle.connection.ba.impl.GetKdsClientsForRefurbishBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.PerformChangeOfOperationModeBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.PerformRefurbishProcessBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.QuickCheckKdsBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.ReadPublicKeyBAImpl;
import com.torvatec.psdz.vehicle.connection.ba.impl.SwitchOnComponentTheftProtectionBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.KdsJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class KdsJobsBF implements KdsJobsBCI {
    /**
     * One logger for the class, passed into each job object the six methods create, so all these
     * KDS jobs log through it.
     */
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * The only source of session data here; each method queries it for the availability check and
     * the system-function choice, and readPublicKey queries it a third time for parameter support.
     */
    private final ConnectionInternal mConnection;
    /**
     * Handed to each job implementation; the job objects live only for one call, while this
     * factory lives as long as this instance.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    /**
     * Both collaborators are stored as given, with no null check, so a null argument only surfaces
     * when a method later uses it.
     */
    public KdsJobsBF(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;

    }

    @Override
    public ReadPublicKeyResult readPublicKey(KdsId pKdsId, Long pKeyType, Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final ReadPublicKeyBA readPublicKeyJobsBA = new ReadPublicKeyBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        // Picks the job signature from session data: when the job supports the newer request
        // parameter, pKeyType is sent along. A session without that support takes the else branch,
        // where pKeyType is ignored whatever its value, null included.
        if (JobVersionHelper.isCheckIfReadPublicKeyJobSupportsNewRequestParameter(this.mConnection.getConnectionSessionData())) {
            return readPublicKeyJobsBA.readPublicKey(pSystemFunction, pKdsId, pKeyType, pRetries, pTimeBetweenRetries);
        } else {
            // Older variant: same system function, KDS id and retry settings, but no key type.
            return readPublicKeyJobsBA.readPublicKey(pSystemFunction, pKdsId, pRetries, pTimeBetweenRetries);
        }
    }

    /**
     * The only method here without a KdsId; it requests the KDS clients for refurbishment from the
     * chosen system function, passing just the retry count and delay.
     */
    @Override
    public KdsClientsForRefurbishResult getKdsClientsForRefurbish(Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final GetKdsClientsForRefurbishBA getKdsClientsForRefurbishBA = new GetKdsClientsForRefurbishBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        return getKdsClientsForRefurbishBA.getKdsClientsForRefurbish(pSystemFunction, pRetries, pTimeBetweenRetries);
    }

    /**
     * Like performChangeOfOperationMode this carries a SecureToken and returns
     * KdsActionStatusResult, but it also forwards the caller's KdsActionId.
     */
    @Override
    public KdsActionStatusResult performRefurbishProcess(KdsId pKdsId, SecureToken pSecureToken, KdsActionId pKdsActionId, Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final PerformRefurbishProcessBA performRefurbishProcessBA = new PerformRefurbishProcessBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        return performRefurbishProcessBA.performRefurbishProcess(pSystemFunction, pKdsId, pSecureToken, pKdsActionId, pRetries, pTimeBetweenRetries);
    }

    @Override
    public KdsActionStatusResult performChangeOfOperationMode(KdsId pKdsId, SecureToken pSecureToken, Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final PerformChangeOfOperationModeBA performChangeOfOperationModeBA = new PerformChangeOfOperationModeBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        return performChangeOfOperationModeBA.performChangeOfOperationMode(pSystemFunction, pKdsId, pSecureToken, pRetries, pTimeBetweenRetries);
    }

    /**
     * Unlike the refurbish and mode-change calls, this takes no SecureToken, only the KDS id and
     * retry settings.
     */
    @Override
    public KdsActionStatusResult switchOnComponentTheftProtection(KdsId pKdsId, Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final SwitchOnComponentTheftProtectionBA switchOnComponentTheftProtectionBA = new SwitchOnComponentTheftProtectionBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        return switchOnComponentTheftProtectionBA.switchOnComponentTheftProtection(pSystemFunction, pKdsId, pRetries, pTimeBetweenRetries);
    }

    /**
     * QuickCheckKdsBAImpl implements QuickKdsCheckBA; retries and delay pass through unchanged, as
     * in the other methods.
     */
    @Override
    public PerformQuickKdsCheckResult performQuickKdsCheck(KdsId pKdsId, Integer pRetries, Integer pTimeBetweenRetries) {
        JobVersionHelper.checkKdsJobsAvailable(this.mConnection.getConnectionSessionData());
        final QuickKdsCheckBA performQuickKdsCheckBA = new QuickCheckKdsBAImpl(S_LOGGER, this.mJobWrapperFactory);
        final SystemFunction pSystemFunction = JobVersionHelper.determineKdsSystemFunctionToUse(this.mConnection.getConnectionSessionData());
        return performQuickKdsCheckBA.performQuickKdsCheck(pSystemFunction, pKdsId, pRetries, pTimeBetweenRetries);
    }

}
