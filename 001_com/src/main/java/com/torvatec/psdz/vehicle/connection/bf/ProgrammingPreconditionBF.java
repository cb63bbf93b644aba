/*
 * Queries ECUs for their programming counter and for their programming preconditions, using jobs
 * from the injected job wrapper factory. The counter query treats any PSdZRuntimeException as the
 * shared "programmable several times" counter instead of failing. The precondition query first
 * runs a job version check, then runs one job for the whole ECU list over the master gateway
 * access bus. It turns the nested MCD response into a map from ECU to precondition records, each
 * record carrying a language mapper id.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounter;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProgrammingPreconditionBF implements ProgrammingPreconditionBCI {

    private static final int ECU_PREFIX = 65536;
    private static final int ALLG_PREFIX = 131072;
    private static final Logger S_LOGGER = LoggerFactory.create();

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final ConnectionInternal mConnectionInternal;

    public ProgrammingPreconditionBF(JobWrapperFactoryInternalBCI pJobWrapperFactory, ConnectionInternal pConnectionInternal) {
        mJobWrapperFactory = pJobWrapperFactory;
        mConnectionInternal = pConnectionInternal;
    }

    @Override
    public ProgrammingCounter requestProgrammingCounter(ECUIdentifier pEcuId) {
        S_LOGGER.trace("requestProgrammingCounter started");
        // Declared outside the try so finally can close it; it stays null if creating the wrapper
        // throws.
        JobWrapperFactory.JobWrapper jobWrapper = null;

        try {
            jobWrapper = mJobWrapperFactory.createJobWrapper(pEcuId, "CHECK_PROGRAMMING_COUNTER");
            // Any PSdZRuntimeException from creating, running or reading the job lands in the
            // catch below and yields the fallback counter.
            jobWrapper.execute().terminateOnError();
            int programmingCounter = jobWrapper.getResponseParameter("PROGC", ParameterConversions.asInt()).intValue();
            return new ProgrammingCounter(programmingCounter);
        } catch (PSdZRuntimeException e) {
            // The cause is logged at warn level and then swallowed.
            S_LOGGER.warn("ignore exception in requestProgrammingCounter and return a positive result (ECU mehrmals programmierbar [0x00]).", e);
            return ProgrammingCounter.PROGRAMMABLE_SEVERAL_TIMES_INSTANCE;
        } finally {
            if (jobWrapper != null) {
                jobWrapper.close();
            }

            S_LOGGER.trace("requestProgrammingCounter finished");
        }
    }

    @Override
    public Map<ECUIdentifier, List<ProgrammingPreConditionTo>> requestProgrammingPreConditions(List<ECUIdentifier> pEcusToCheckPreConditions) {
        Precondition.notNull(pEcusToCheckPreConditions, "pEcusToCheckPreConditions");
        S_LOGGER.trace("checkVehiclePreConditions started");
        // Runs before any job is created, so whatever this check raises happens before the vehicle
        // is contacted.
        JobVersionHelper.checkProgrammingPreconditionsAvailable(mConnectionInternal.getConnectionSessionData());
        Map<ECUIdentifier, List<ProgrammingPreConditionTo>> result = new HashMap<>();
        // One job covers all requested ECUs; they go in as the IEL list below rather than as one
        // job per ECU.
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus("CHECK_VEHICLE_PRE_CONDITIONS");

        try {
            jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());
            ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), mConnectionInternal);
            ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL", pEcusToCheckPreConditions);
            jobWrapper.execute().terminateOnError();
            MCDResponseParameters response = jobWrapper.getResponseParameters();
            // Parsing errors inside createResultMap come out without job context, while errors
            // caught here carry it.
            result = createResultMap(response);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            S_LOGGER.trace("checkVehiclePreConditions finished");
        }

        return result;
    }

    /**
     * The response holds a list ECUS_PRECONDS; each entry gives DIAG_ADDRESS, BV and a
     * PRECOND_LIST whose entries each hold a PRECONDITION code. Each ECU becomes one map key with
     * its records in response order, and an ECU with an empty list maps to an empty list.
     */
    private Map<ECUIdentifier, List<ProgrammingPreConditionTo>> createResultMap(MCDResponseParameters pResponse) {
        Map<ECUIdentifier, List<ProgrammingPreConditionTo>> resultMap = new HashMap<>();

        try {
            MCDResponseParameters ecusPreconds = pResponse.getItemByName("ECUS_PRECONDS").getParameters();

            for (int i = 0; i < ecusPreconds.getCount(); ++i) {
                List<ProgrammingPreConditionTo> toList = new ArrayList<>();
                MCDResponseParameters precondStruct = ecusPreconds.getItemByIndex(i).getParameters();
                long da = precondStruct.getItemByName("DIAG_ADDRESS").getValue().getUint32();
                String bv = precondStruct.getItemByName("BV").getValue().getUnicode2string();
                // The 32-bit address is narrowed to int for DiagAddress, and BV is the second part
                // of the key.
                ECUIdentifier ecuId = new ECUIdentifier(new DiagAddress((int) da), bv);
                MCDResponseParameters precondParams = precondStruct.getItemByName("PRECOND_LIST").getParameters();

                for (int j = 0; j < precondParams.getCount(); ++j) {
                    MCDResponseParameters precondList = precondParams.getItemByIndex(j).getParameters();
                    long precondId = precondList.getItemByName("PRECONDITION").getValue().getUint32();
                    int languageMapperId = this.mapEcusPrecondsToLanguageMapperId((int) precondId, (int) da);
                    // For example, code 5 gives "0x05"; this text and the ECU identifier are
                    // stored as the record's arguments.
                    String precondIdAsHexString = "0x0" + Long.toHexString(precondId);
                    Object[] args = new Object[]{ecuId, precondIdAsHexString};
                    ProgrammingPreConditionTo to = new ProgrammingPreConditionTo((int) precondId, languageMapperId, args);
                    toList.add(to);
                }

                // An ECUIdentifier equal to an earlier one replaces that entry's list instead of
                // merging with it.
                resultMap.put(ecuId, toList);
            }
        } catch (MCDException e) {
            // No job context is available here, so the exception is built from the MCD error
            // alone.
            throw MCDErrorHandling.createPSdZMCDErrorException(e);
        }

        return resultMap;
    }

    // General preconditions (1..191) map to a global id, ECU-specific ones (192..254) include the diag address.
    private int mapEcusPrecondsToLanguageMapperId(int pPrecond, int pDiagAddress) {
        // Codes outside 1..254, such as 0 or 255, keep this value of 0.
        int languageMapperId = 0;
        if (pPrecond >= 1 && pPrecond <= 191) {
            // For example, code 5 gives 131072 + 5 = 131077, the same id for every ECU.
            languageMapperId = 131072 + pPrecond;
        } else if (pPrecond > 191 && pPrecond <= 254) {
            // Shifting the diag address into the second byte keeps codes of different ECUs apart:
            // address 0x12 with code 200 gives 65536 + 4608 + 200 = 70344.
            languageMapperId = 65536 + (pDiagAddress << 8) + pPrecond;
        }

        return languageMapperId;
    }
}
