package com.torvatec.esys.domain.sfa;

import com.google.gson.JsonObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Secure feature activation in the vehicle: reads the feature status, writes and deletes secure
 * tokens, and calculates and executes the SFA TAL for a set of tokens.
 */
public class SfaLogic extends AbstractSfaLogic
{
    public SfaLogic(IProgress monitor)
    {
        super(monitor, Logger.getLogger(SfaLogic.class));
    }

    public Set<EcuFailureResponseCto> writeTokenDirectly(SVT svt, Set<SecureTokenEto> secureTokens) throws EsysException
    {
        Set<EcuFailureResponseCto> failures = PsdzSfa.getInstance().writeSecureToken(PsdzConnection.getConnection(), secureTokens, svt)
                .getResultObject();
        writeFailuresIntoStatus(failures);
        return failures;
    }

    public ReadStatusResultCto readSfaStatus(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException
    {
        ReadStatusResultCto result = PsdzSfa.getInstance()
                .readStatus(StatusRequestFeatureTypeEto.ALL_FEATURES, PsdzConnection.getConnection(), svt, ecuSetCto, true)
                .getResultObject();
        writeFailuresIntoStatus(result.getFailures());
        return result;
    }

    public ReadShortStatusResultCto readShortStatus(ECUIdentifierCto ecu, FeatureIdCto featureId) throws EsysException
    {
        return PsdzSfa.getInstance().readShortStatus(PsdzConnection.getConnection(), ecu, featureId).getResultObject();
    }

    public Set<EcuFailureResponseCto> deleteToken(ECUIdentifierCto ecu, FeatureIdCto featureId) throws EsysException
    {
        Set<EcuFailureResponseCto> failures = PsdzSfa.getInstance().deleteSecureToken(PsdzConnection.getConnection(), ecu, featureId)
                .getResultObject();
        writeFailuresIntoStatus(failures);
        return failures;
    }

    /**
     * Sends a request file to the backend and saves its response. An ECU mode request names its
     * ECUs and features; any other request asks for the package of an order (with a
     * "FeatureSetReference") or the newest package of the vehicle.
     */
    public FetchCalculationSecureTokensResultCto getResponseFromRequest(SVT svt, List<ECUIdentifier> ecuList, JsonObject jsonRequest,
            String requestFileName, String responseFilePath) throws EsysException
    {
        VIN vin = SfaJsonUtils.getVINFromJson(jsonRequest);
        RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
        SecurityBackendRequestIdEto requestId;
        if (SfaJsonUtils.isEcuModeRequest(jsonRequest))
        {
            SecureTokenRequestCto request = new SecureTokenRequestCto(vin, SfaJsonUtils.getSecureTokenRequestsFromJson(jsonRequest, ecuList));
            requestId = requestLogic.requestDirectSecureTokensPackage(svt, request, vin);
        }
        else
        {
            boolean rebuild = JsonUtils.getAsJsonPrimitive(jsonRequest, "RebuildToken").getAsBoolean(); //$NON-NLS-1$
            if (jsonRequest.has("FeatureSetReference")) //$NON-NLS-1$
            {
                requestId = requestLogic.requestPackageForOrder(svt, vin, rebuild,
                        JsonUtils.getAsJsonPrimitive(jsonRequest, "FeatureSetReference").getAsString()); //$NON-NLS-1$
            }
            else
            {
                requestId = requestLogic.requestNewestPackageForVehicleFromFileOnline(svt, vin, rebuild);
            }
        }
        printStatus("Request " + requestFileName + " sent"); //$NON-NLS-1$ //$NON-NLS-2$
        FetchCalculationSecureTokensResultCto result = new FetchCalculationSecureTokensLogic(getIProgress())
                .getFetchCalculationSecureTokensResultOnline(requestId);
        String savePath = (responseFilePath != null) ? responseFilePath
                : SfaFileNameUtils.getJsonResponseFilenameEcuMode(vin.getVIN()).getAbsolutePath();
        saveResponseFile(savePath, result);
        return result;
    }

    /**
     * The SFA TAL from the feature status read from the ECUs to the target status given by the
     * tokens.
     */
    public TalLogic calculateTAL(CalculationStrategyEto calculationStrategy, SVT svt, Set<SecureTokenEto> secureTokens,
            Set<ECUIdentifierCto> ecuCtoSet) throws EsysException
    {
        ReadStatusResultCto status = readSfaStatus(svt, ecuCtoSet);
        TalLogic talLogic = new TalLogic();
        talLogic.generateTalForSfa(svt, status.getFeatureStatusSet(), PsdzLogic.getInstance().generateSfaSollStand(svt, secureTokens)
                .getSollFeatures(), calculationStrategy, secureTokens, SfaUtils.getDiagAdrSet(ecuCtoSet));
        return talLogic;
    }

    /**
     * Executes the TAL with the FA of the vehicle and waits for its end.
     */
    public TAL executeTal(TAL tal, String vin) throws EsysException
    {
        TalExecutionSettings settings = TalExecutionSettingsUtils.readFromProperties();
        settings.setVin(vin);
        ProgrammingControl programmingControl = new ProgrammingControl();
        programmingControl.setFa(FalLogic.readFA());
        programmingControl.setProgressMonitor(getIProgress());
        programmingControl.setTalSettings(settings);
        programmingControl.setTal(tal, null, "SFA"); //$NON-NLS-1$
        TAL executed = programmingControl.executeTalSync();
        printStatus("TAL execution: " + executed.getExecutionStatus()); //$NON-NLS-1$
        return executed;
    }

    /**
     * Writes the token package of the vehicle's order: requested from the backend, filtered to the
     * ECUs, written by an SFA TAL.
     */
    public void writePackageForOrder(SVT svt, Set<ECUIdentifierCto> ecuCtoSet, String vin, boolean tokenNewCalculation,
            boolean disableDelete) throws EsysException
    {
        SecurityBackendRequestIdEto requestId = new RequestSecureTokensLogic(getIProgress()).requestPackageForOrder(svt, new VIN(vin),
                tokenNewCalculation, null);
        Set<SecureTokenEto> secureTokens = new FetchCalculationSecureTokensLogic(getIProgress())
                .getFetchCalculationSecureTokensResultOnline(requestId).getSecureTokens();
        if (filterSecureTokens(ecuCtoSet, secureTokens, "C710")) //$NON-NLS-1$
        {
            throw new EsysException("C710"); //$NON-NLS-1$
        }
        TalLogic talLogic = calculateTAL(SfaUtils.getCalculationStrategy(disableDelete), svt, secureTokens, ecuCtoSet);
        executeTal(talLogic.getModelAsPsdz(), vin);
    }
}
