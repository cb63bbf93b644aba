/*
 * Runs the multi-ECU diagnostic job REQUEST_OBD_RELEVANT_DATA and turns its response into a map
 * from ECU identifier to OBD data. The public method sends the bus, the installed ECU list and the
 * ECUs that have relevant SGBMIDs, executes the job and, on success, passes the response down a
 * chain of static parsers: config list to ECU entry, entry to identifier plus data, data to OBD
 * triples. Each parser catches every throwable and returns null, so a malformed entry or triple is
 * dropped instead of failing the whole result. The job wrapper is closed in every case once it has
 * been created.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.CalId;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.obd.ObdTripleValue;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.vehicle.connection.bci.ObdJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.Immutable;

import org.apache.log4j.Logger;

/**
 * Implementation of the vehicle communication layer.
 */
@Immutable
public final class ObdJobs implements ObdJobsBCI {

    private final ConnectionInternal mConnectionInternal;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    private final EventManagerInternal mEventManager;

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Casts the given Connection to ConnectionInternal, so any other Connection implementation
     * fails here with ClassCastException; the event manager is fetched from the registry once, at
     * construction.
     */
    public ObdJobs(Connection pConnectionInternal, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        super();
        mConnectionInternal = (ConnectionInternal) pConnectionInternal;
        mJobWrapperFactory = pJobWrapperFactory;
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(Set<ECUIdentifier> pInstalledEcuList,
            Map<ECUIdentifier, List<SGBMID>> pEcusWithRelevantObdSgbmids) throws PSdZMCDErrorException {
        // Starts as null so the finally block closes only a wrapper that was actually created.
        JobWrapperFactory.JobWrapper job = null;
        try {
            job = mJobWrapperFactory.createJobWrapperForMultipleEcus("REQUEST_OBD_RELEVANT_DATA");
            // The bus name is the string form of the master gateway access bus of this connection.
            job.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());
            job.setRequestParameter("IEL",
                    ParameterConversions.fromEcuIdentifiers(pInstalledEcuList));
            // Only the key set of the SGBMID map is sent; the SGBMID lists themselves are
            // reattached per ECU while parsing the response.
            job.setRequestParameter(ParamKey.OBD_ECU_LIST,
                    ParameterConversions.fromEcuIdentifiers(pEcusWithRelevantObdSgbmids.keySet()));
            TAResult taResult = job.execute();
            // A non-success return code is logged and answered with an empty map, not an
            // exception.
            if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                return createRelevantObdDataFrom(job.getResponseParameters(), pEcusWithRelevantObdSgbmids);
            }
            taResult = new TAResult(TAReturnCode.FAILED, taResult.getException());
            sLogger.error("Job REQUEST_OBD_RELEVANT_DATA failed with " + taResult.getTAReturnCode());
            return new HashMap<>();
        } catch (PSdZMCDErrorException PSdZMcdErrorException) {
            throw PSdZMcdErrorException;
        } catch (Throwable e) {
            sLogger.error("Something went wrong by calling REQUEST_OBD_RELEVANT_DATA: " + e.getMessage());
            // Any other throwable, including an MCDException from reading the config list, becomes
            // a PSdZMCDErrorException whose message is used for both text arguments, with a new
            // ExecutionContext.
            throw new PSdZMCDErrorException(e.getMessage(), e.getMessage(), new ExecutionContext());
        } finally {
            if (job != null) {
                job.close();
            }
        }
    }

    /**
     * Walks the entries of OBD_CONFIG_LIST by index, one entry per ECU. An entry is left out when
     * its identifier or its data cannot be parsed, and a later entry with an equal identifier
     * replaces an earlier one. Example: three entries where the second has an unknown
     * RESPONSE_STATUS give a map of two ECUs.
     */
    private static Map<ECUIdentifier, ObdData> createRelevantObdDataFrom(MCDResponseParameters pMcdResponseParams,
            Map<ECUIdentifier, List<SGBMID>> pEcusWithRelevantObdSgbmids) throws MCDException {
        Map<ECUIdentifier, ObdData> result = new HashMap<>();
        MCDResponseParameters ecusWithObdData =
                pMcdResponseParams.getItemByName(ParamKey.OBD_CONFIG_LIST).getParameters();
        for (long currECUIndex = 0, counterForValues = ecusWithObdData.getCount(); currECUIndex < counterForValues; currECUIndex++) {
            MCDResponseParameters parametersForCurrentEcuWithObdData =
                    ecusWithObdData.getItemByIndex(currECUIndex).getParameters();
            ECUIdentifier oneEcu = createEcuIdentifierFrom(parametersForCurrentEcuWithObdData);
            ObdData obdData = null;
            // When the caller's map has no SGBMID list for this ECU, an empty list is used so
            // ObdData never receives null.
            List<SGBMID> obdRelevantSgbmidsFromCvnPosFile = pEcusWithRelevantObdSgbmids.get(oneEcu);
            obdRelevantSgbmidsFromCvnPosFile =
                    obdRelevantSgbmidsFromCvnPosFile == null ? new ArrayList<>() : obdRelevantSgbmidsFromCvnPosFile;
            obdData = createObdDataFrom(parametersForCurrentEcuWithObdData, obdRelevantSgbmidsFromCvnPosFile);
            if (oneEcu != null && obdData != null) {
                result.put(oneEcu, obdData);
            }

        }
        return result;
    }

    /**
     * Any throwable from parsing the identifier is logged and turned into null, which makes the
     * caller skip the entry.
     */
    private static ECUIdentifier createEcuIdentifierFrom(MCDResponseParameters pMcdResponseParams) {
        try {
            return ParameterUtil.parseEcuIdentifier(pMcdResponseParams);
        } catch (Throwable throwable) {
            sLogger.error("Throwable for createEcuIdentifierFrom thrown: ", throwable);
            return null;
        }
    }

    /**
     * RESPONSE_STATUS must match the name of a ResponseStatusFromEcu constant exactly; otherwise
     * valueOf throws and the whole ECU yields null. Triples are gathered in a HashSet, so equal
     * triples collapse into one, and a triple that fails to parse is skipped alone without
     * dropping the ECU.
     */
    private static ObdData createObdDataFrom(MCDResponseParameters pMcdResponseParams,
            List<SGBMID> pEcusWithRelevantObdSgbmids) {
        try {
            String status =
                    pMcdResponseParams.getItemByName("RESPONSE_STATUS").getValue().getUnicode2string();
            ObdData.ResponseStatusFromEcu responseStatus = ObdData.ResponseStatusFromEcu.valueOf(status);
            Collection<ObdTripleValue> values = new HashSet<>();
            MCDResponseParameters obdTripleValues =
                    pMcdResponseParams.getItemByName("OBD_TRIPLE").getParameters();
            for (long currECUIndex = 0, counterForValues = obdTripleValues.getCount(); currECUIndex < counterForValues; currECUIndex++) {
                MCDResponseParameters currentObdTriple = obdTripleValues.getItemByIndex(currECUIndex).getParameters();
                ObdTripleValue oneValue = createObdTripleValueFrom(currentObdTriple);
                if (oneValue != null) {
                    values.add(oneValue);
                }
            }
            return new ObdData(values, pEcusWithRelevantObdSgbmids, responseStatus);
        } catch (Throwable throwable) {
            sLogger.error("Throwable for createEcuIdentifierFrom thrown: ", throwable);
            return null;
        }
    }

    /**
     * Reads OBD_IDENTIFIKATOR, SUB_CVN and CAL_ID as strings; the SUB_CVN text is passed through
     * StringUtil.toHexString before it is wrapped in SubCVN. If any of the three is missing, the
     * throwable is logged and null is returned, so the caller skips this triple.
     */
    private static ObdTripleValue createObdTripleValueFrom(MCDResponseParameters pMcdResponseParams) {
        try {
            String obdIdentifikator =
                    pMcdResponseParams.getItemByName("OBD_IDENTIFIKATOR").getValue().getUnicode2string();
            String subCvn = pMcdResponseParams.getItemByName("SUB_CVN").getValue().getUnicode2string();
            String calId = pMcdResponseParams.getItemByName("CAL_ID").getValue().getUnicode2string();
            return new ObdTripleValue(obdIdentifikator, new SubCVN(StringUtil.toHexString(subCvn)), new CalId(calId));
        } catch (Throwable throwable) {
            sLogger.error("Throwable for createObdTripleValueFrom thrown: ", throwable);
            return null;
        }
    }
}
