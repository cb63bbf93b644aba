package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.SecureEcuModeAndSfaBA;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureConditionRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one SFA job per call on the ECU. Feature ids go to the jobs as hex text (as the token
 * composer writes them); list answers come as a field of structures, one per entry.
 */
public class SecureEcuModeAndSfaBAImpl implements SecureEcuModeAndSfaBA {

    private final JobWrapperFactoryInternalBCI mFactory;

    public SecureEcuModeAndSfaBAImpl(JobWrapperFactoryInternalBCI pFactory) {
        mFactory = pFactory;
    }

    /** Runs the job with the given request parameters; the caller reads the answer and closes it. */
    private JobWrapperFactory.JobWrapper run(ECUIdentifier pEcu, String pJob, Object... pNamesAndValues) {
        final JobWrapperFactory.JobWrapper job = mFactory.createJobWrapper(pEcu, pJob);
        try {
            for (int i = 0; i + 1 < pNamesAndValues.length; i += 2) {
                job.setRequestParameter((String) pNamesAndValues[i], pNamesAndValues[i + 1]);
            }
            job.execute().terminateOnError();
            return job;
        } catch (RuntimeException e) {
            job.close();
            throw e;
        }
    }

    private void runAndClose(ECUIdentifier pEcu, String pJob, Object... pNamesAndValues) {
        run(pEcu, pJob, pNamesAndValues).close();
    }

    /** The entries of a field answer, each as a map of its parameter names to values. */
    private static List<Map<String, Object>> entries(JobWrapperFactory.JobWrapper pJob, String pField) {
        final List<Map<String, Object>> result = new ArrayList<>();
        try {
            final MCDResponseParameters field = pJob.getResponseParameters().getItemByName(pField).getParameters();
            for (long i = 0; i < field.getCount(); i++) {
                final MCDResponseParameters struct = field.getItemByIndex(i).getParameters();
                final Map<String, Object> entry = new LinkedHashMap<>();
                for (long j = 0; j < struct.getCount(); j++) {
                    final MCDResponseParameter param = struct.getItemByIndex(j);
                    entry.put(param.getShortName(), ParameterUtil.getResponseParameterValue(param));
                }
                result.add(entry);
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, pJob.getContext());
        }
        return result;
    }

    private static int asInt(Object pValue) {
        return pValue instanceof Number ? ((Number) pValue).intValue() : Integer.parseInt(String.valueOf(pValue).trim());
    }

    @Override
    public String readSecureEcuMode(ECUIdentifier pECUIdentifier) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_SECURE_ECU_MODE");
        try {
            return job.getResponseParameter("SECURE_ECU_MODE", ParameterConversions.asString());
        } finally {
            job.close();
        }
    }

    @Override
    public SecureTokenFailures writeSecureTokens(ECUIdentifier pECUIdentifier, List<SecureTokenRawType> pSecureTokenRawTypeList) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_WRITE_SECURE_TOKENS", "SECURE_TOKENS",
                ParameterConversions.fromSecureTokens(pSecureTokenRawTypeList));
        try {
            return job.getResponseParameter("FAILED_FEATURES", SecureTokenFailures.asWriteSecureTokenFailures());
        } finally {
            job.close();
        }
    }

    @Override
    public void switchToSecureEcuModeField(ECUIdentifier pECUIdentifier) {
        runAndClose(pECUIdentifier, "SFA_SWITCH_TO_FIELD_MODE");
    }

    @Override
    public SfaSoftwareVersion readSfaSoftwareVersion(ECUIdentifier pECUIdentifier) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_SOFTWARE_VERSION");
        try {
            return new SfaSoftwareVersion(job.getResponseParameter("SFA_SW_VERSION", ParameterConversions.asString()),
                    job.getResponseParameter("TOKEN_VERSION", ParameterConversions.asString()));
        } finally {
            job.close();
        }
    }

    @Override
    public List<FeatureStatusRawType> discoverAllFeatureIds(Set<ECUIdentifier> pECUIdentifierSet) {
        final List<FeatureStatusRawType> result = new ArrayList<>();
        for (ECUIdentifier ecu : pECUIdentifierSet) {
            final JobWrapperFactory.JobWrapper job = run(ecu, "SFA_DISCOVER_FEATURE_IDS");
            try {
                result.addAll(job.getResponseParameter("FEATURES", FeatureStatusRawType.asFeatureStatusRawTypeList()));
            } finally {
                job.close();
            }
        }
        return result;
    }

    @Override
    public List<FeatureLongStatusRawType> readSfaFeatureStatus(ECUIdentifier pECUIdentifier, int pOffset, int pEntityType,
            int pEntityClass) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_FEATURE_STATUS", "OFFSET",
                Integer.valueOf(pOffset), "ENTITY_TYPE", Integer.valueOf(pEntityType), "ENTITY_CLASS", Integer.valueOf(pEntityClass));
        try {
            final List<FeatureLongStatusRawType> result = new ArrayList<>();
            for (Map<String, Object> entry : entries(job, "FEATURES")) {
                result.add(new FeatureLongStatusRawType(pECUIdentifier, String.valueOf(entry.get("FEATURE_ID")),
                        asInt(entry.get("FEATURE_STATUS")), asInt(entry.get("VALIDATION_STATUS"))));
            }
            return result;
        } finally {
            job.close();
        }
    }

    @Override
    public FeatureLongStatusRawType readLongStatus(ECUIdentifier pECUIdentifier, long pFeatureId) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_LONG_STATUS", "FEATURE_ID",
                Long.toHexString(pFeatureId));
        try {
            return new FeatureLongStatusRawType(pECUIdentifier, Long.toHexString(pFeatureId),
                    job.getResponseParameter("FEATURE_STATUS", ParameterConversions.asInt()).intValue(),
                    job.getResponseParameter("VALIDATION_STATUS", ParameterConversions.asInt()).intValue(), null, 0, null,
                    job.getResponseParameter("FEATURE_CONDITIONS", FeatureConditionRawType.asFeatureCondition()));
        } finally {
            job.close();
        }
    }

    @Override
    public FeatureShortStatusRawType readShortStatus(ECUIdentifier pECUIdentifier, long pFeatureId) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_SHORT_STATUS", "FEATURE_ID",
                Long.toHexString(pFeatureId));
        try {
            return new FeatureShortStatusRawType(Long.toHexString(pFeatureId),
                    job.getResponseParameter("FEATURE_STATUS", ParameterConversions.asInt()).intValue());
        } finally {
            job.close();
        }
    }

    @Override
    public void verifySecureToken(ECUIdentifier pECUIdentifier) {
        runAndClose(pECUIdentifier, "SFA_VERIFY_SECURE_TOKENS");
    }

    @Override
    public void clearFeature(ECUIdentifier pECUIdentifier, long pFeatureId) {
        runAndClose(pECUIdentifier, "SFA_CLEAR_FEATURE", "FEATURE_ID", Long.toHexString(pFeatureId));
    }

    @Override
    public void deleteSecureToken(ECUIdentifier pECUIdentifier, long pFeatureId) {
        runAndClose(pECUIdentifier, "SFA_DELETE_SECURE_TOKEN", "FEATURE_ID", Long.toHexString(pFeatureId));
    }

    @Override
    public List<EcuLcsValueRawType> readLcs(ECUIdentifier pECUIdentifier) {
        final JobWrapperFactory.JobWrapper job = run(pECUIdentifier, "SFA_READ_LCS");
        try {
            final List<EcuLcsValueRawType> result = new ArrayList<>();
            for (Map<String, Object> entry : entries(job, "LCS_VALUES")) {
                result.add(new EcuLcsValueRawType(asInt(entry.get("LCS_VALUE")), asInt(entry.get("LCS_NUMBER"))));
            }
            return result;
        } finally {
            job.close();
        }
    }

    @Override
    public void setLcs(ECUIdentifier pECUIdentifier, int pLCSState, int pProdMonth) {
        runAndClose(pECUIdentifier, "SFA_WRITE_LCS", "LCS_STATE", Integer.valueOf(pLCSState), "PROD_MONTH",
                Integer.valueOf(pProdMonth));
    }

    @Override
    public void resetEcu(ECUIdentifier pPhysicalGwECU, ECUIdentifier pLogicalGwECU, Map<String, String> pUploadFileNamesMap) {
        // the reset goes through the physical gateway; the logical one is the ECU behind it
        runAndClose(pPhysicalGwECU, "SFA_RESET_ECU", "LOGICAL_GW_DIAG_ADDRESS",
                Integer.valueOf(pLogicalGwECU.getDiagAddress().getOffsetAsInt()));
    }
}
