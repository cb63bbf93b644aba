package com.torvatec.psdz.talexecutor.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.talexecutor.facade.TALExecutorBF;

import java.io.File;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <b>Service Summary</b><br>
 * The service TALExecutorBCI provides methods which executes TALs and it provides the possibility to return the
 * status of a specific TAL execution.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALExecutorBF.class)
public interface TALExecutorBCI {

    /**
     * Executes the given TAL asynchronous.
     * 
     * @param pConnectionSessionData {@link ConnectionSessionData}
     * @param pTAL {@link TAL} ECU Order to be executed
     * @param pSVTSoll {@link SVT} nominal SVT. This might be <code>null</code>.
     * @param pFA {@link FA} required for Coding tasks. If none of the tasks need FA, this can be <code>null</code>.
     * @param pFDL {@link FDL} - may be <code>null</code>
     * @param pMapCafBtldSgbmidToNcd the NCDs for secure coding, keyed by CAF and bootloader - may be <code>null</code>
     * @param pVIN {@link VIN} VIN of the vehicle to be updated
     * @param pTALExecutionConfig {@link TALExecutionConfig} for cutting points etc. and the coding type updates shall run with
     * @return uuid of tal execution
     */
    public String executeTALAsync(@Nonnull ConnectionSessionData pConnectionSessionData, @Nonnull TAL pTAL,
        @Nullable SVT pSVTSoll, @Nullable FA pFA, @Nullable FDL pFDL,
        @Nullable Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd, @Nonnull VIN pVIN,
        @Nonnull TALExecutionConfig pTALExecutionConfig);

    /**
     * Executes the given TAL asynchronous. This is a convenient method for executing an order without performing SVT and
     * coding tasks.
     * 
     * @param pConnectionSessionData {@link ConnectionSessionData}
     * @param pTAL the order to execute
     * @param pVIN the vin
     * @param pTALExecutionConfig the configuration of the execution
     * @return a tal execution id
     */
    public String executeTALAsyncWithoutCodingAndWithoutSvtUpdate(@Nonnull ConnectionSessionData pConnectionSessionData,
        @Nonnull TAL pTAL, @Nonnull VIN pVIN, @Nonnull TALExecutionConfig pTALExecutionConfig);

    /**
     * Returns the current status for the TAL with the given ID.
     *
     * @param pTALExecutionId
     * @return {@link TAL}
     */
    public TAL requestTALExecutionStatus(String pTALExecutionId);

    /**
     * Cancels the execution of the given TAL.
     *
     * @param pTALExecutionId
     * @return {@link TAL}
     */
    public TAL cancelTAL(String pTALExecutionId);

    /**
     * Waits until the TAL with the given ID finished. Returns the TAL which was executed.
     *
     * @param pTALExecutionId
     * @return {@link TAL}
     */
    public TAL joinTAL(String pTALExecutionId);

    /**
     * Waits until the TAL with the given ID finished. Returns the TAL which was executed.
     * 
     * @param pTALExecutionId the execution id of the TAL
     * @param pWaitMillis the maximum time to wait for the end of the TAL execution, 0: wait infinity, pWaitMillis>0:
     *            wait pWaitMillis; must not be < 0
     * @return returns the TAL which was executed.
     */
    public TAL joinTAL(String pTALExecutionId, long pWaitMillis);

    /**
     * Release the hole TAL with all its variables. The ID backup files are deleted, the TAL is not longer known by
     * TALExecutorService and the TALExecutionId becomes invalid!
     *
     * @param pTALExecutionId
     * @throws IllegalArgumentException
     */
    public void releaseTAL(String pTALExecutionId) throws IllegalArgumentException;

    /**
     * Provides a feasible timing estimate for the execution of the given order.
     *
     * @param pConnectionSessionData {@link ConnectionSessionData}
     * @param pTAL {@link TAL} ECU Order to be executed, must not be <code>null</code>.
     * @param pParallel TRUE, if the given TAL shall be simulated for multi-processor execution
     *       (otherwise ignored)
     *
     * @return {@link TAL} with time estimate of the execution
     */
    public TAL getExecutionTimeEstimate(ConnectionSessionData pConnectionSessionData,
        TAL pTAL, boolean pParallel);

    /**
     * Requests the backup data of the TAL execution with the given ID to be saved to the given target directory.
     *
     * @param pTALExecutionID
     * @param pTargetDir
     */
    public void requestBackupdata(String pTALExecutionID, File pTargetDir);

}
