package com.torvatec.esys.domain.sfa;

import com.google.gson.JsonObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Requests secure tokens from the backend, online (returning the id of the request) or offline
 * (writing a request file).
 */
public class RequestSecureTokensLogic extends AbstractSfaLogic
{
    public RequestSecureTokensLogic(IProgress monitor)
    {
        super(monitor, Logger.getLogger(RequestSecureTokensLogic.class));
    }

    /**
     * One feature request per ECU for the ECU mode, bound to the ECU's UID.
     */
    public SecureTokenRequestCto createSecureTokenRequest(Map<ECUIdentifierCto, EcuUidCto> ecuMap, EcuMode ecuMode, VIN vin)
    {
        Map<ECUIdentifierCto, Set<FeatureRequestCto>> requests = new HashMap<>();
        for (Map.Entry<ECUIdentifierCto, EcuUidCto> entry : ecuMap.entrySet())
        {
            FeatureRequestCto request = FeatureRequestCto.getFeatureRequestBuilder(ecuMode.toFeatureIdCto(), SfaLinkTypeEto.ECU_UID)
                    .withEcuUid(entry.getValue()).build();
            requests.put(entry.getKey(), Collections.singleton(request));
        }
        return new SecureTokenRequestCto(vin, requests);
    }

    public Set<SecurityBackendRequestFailureCto> createEcuModeRequestFileDirectSecureTokenOffline(SVT svt,
            Map<ECUIdentifierCto, EcuUidCto> ecuMap, EcuMode ecuMode, String vinString, File jsonFilePath) throws EsysException
    {
        VIN vin = new VIN(vinString);
        Set<SecurityBackendRequestFailureCto> failures = PsdzSfa.getInstance()
                .requestDirectSecureTokensPackageOffline(jsonFilePath, vin, svt, createSecureTokenRequest(ecuMap, ecuMode, vin))
                .getResultObject();
        printStatus(jsonFilePath.getAbsolutePath());
        writeFailuresIntoStatus(failures);
        return failures;
    }

    public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(SVT svt, SecureTokenRequestCto request, VIN vin)
            throws EsysException
    {
        return PsdzSfa.getInstance().requestDirectSecureTokensPackage(vin, svt, request);
    }

    public SecurityBackendRequestIdEto requestKdsDirectSecureTokensFromFileOnline(SVT svt, ECUIdentifierCto masterEcu, JsonObject jsonObj)
            throws EsysException
    {
        VIN vin = SfaJsonUtils.getVINFromJson(jsonObj);
        SecureTokenRequestCto request = new SecureTokenRequestCto(vin, SfaJsonUtils.getKdsSecureTokenRequestsFromJson(jsonObj, masterEcu));
        return requestDirectSecureTokensPackage(svt, request, vin);
    }

    public SecurityBackendRequestIdEto requestNewestPackageForVehicleFromFileOnline(SVT svt, VIN vin, boolean rebuild)
            throws EsysException
    {
        return PsdzSfa.getInstance().requestNewestSecureTokenPackageForVehicle(vin, svt, rebuild);
    }

    public SecurityBackendRequestIdEto requestNewestPackageForEcuFromFileOnline(SVT svt, VIN vin, boolean rebuild, ECUIdentifierCto ecu)
            throws EsysException
    {
        return PsdzSfa.getInstance().requestNewestSecureTokenPackageForEcu(vin, svt, rebuild, ecu);
    }

    public SecurityBackendRequestIdEto requestPackageForOrder(SVT svt, VIN vin, boolean rebuild, String featureRef) throws EsysException
    {
        return PsdzSfa.getInstance().requestSecureTokenPackageForOrder(vin, svt, rebuild, featureRef);
    }

    public Set<SecurityBackendRequestFailureCto> createRequestFileNewestPackageForVehicleOffline(String vinString, Boolean rebuild)
            throws EsysException
    {
        File file = SfaFileNameUtils.getJsonRequestOfflineFilename("NewestPackage_" + vinString); //$NON-NLS-1$
        return writtenRequest(file, PsdzSfa.getInstance().requestNewestSecureTokenPackageForVehicleOffline(file, new VIN(vinString), rebuild)
                .getResultObject());
    }

    public Set<SecurityBackendRequestFailureCto> createRequestFileNewestPackageForEcuOffline(String vinString, Boolean rebuild,
            Set<ECUIdentifierCto> ecuSet) throws EsysException
    {
        Set<SecurityBackendRequestFailureCto> failures = new java.util.HashSet<>();
        for (ECUIdentifierCto ecu : ecuSet)
        {
            File file = SfaFileNameUtils.getJsonRequestOfflineFilename("NewestPackage_" + vinString + "_" + ecu.getBaseVariant() //$NON-NLS-1$ //$NON-NLS-2$
                    + "_" + ecu.getDiagAddress().getOffsetAsHex()); //$NON-NLS-1$
            failures.addAll(writtenRequest(file, PsdzSfa.getInstance()
                    .requestNewestSecureTokenPackageForEcuOffline(file, new VIN(vinString), rebuild, ecu).getResultObject()));
        }
        return failures;
    }

    public Set<SecurityBackendRequestFailureCto> createRequestFilePackageForOrderOffline(String vinString, Boolean rebuild)
            throws EsysException
    {
        File file = SfaFileNameUtils.getJsonRequestOfflineFilename("PackageForOrder_" + vinString); //$NON-NLS-1$
        return writtenRequest(file, PsdzSfa.getInstance().requestSecureTokenPackageForOrderOffline(file, new VIN(vinString), rebuild, null)
                .getResultObject());
    }

    /**
     * Writes the request into the given request file (offline); the failures are printed.
     */
    public Set<SecurityBackendRequestFailureCto> writeRequestFile(SVT svt, SecureTokenRequestCto request, VIN vin, File file)
            throws EsysException
    {
        return writtenRequest(file, PsdzSfa.getInstance().requestDirectSecureTokensPackageOffline(file, vin, svt, request)
                .getResultObject());
    }

    private Set<SecurityBackendRequestFailureCto> writtenRequest(File file, Set<SecurityBackendRequestFailureCto> failures) throws EsysException
    {
        printStatus(file.getAbsolutePath());
        writeFailuresIntoStatus(failures);
        return failures;
    }
}
