/*
 * Bridges the public certificate-management interface to internal services: each method checks its
 * arguments, maps external transfer objects to internal ones through the mapper singletons,
 * delegates to a service and maps the answer back. The read, write and ECU-checking methods need a
 * vehicle connection and use a CertificateServiceBCI looked up per call from that connection's
 * session. The binding methods use the injected BindingServiceBCI and take no connection. Online
 * binding calculation takes two calls: requestBindingCalculation creates and registers a request
 * id, and fetchBindingCalculation later passes that id back to the binding service. The offline
 * variants hand files to the service instead of CBB URLs.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.CertificateManagement;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.RandomNumberBA;
import com.torvatec.psdz.certificate.management.ba.SendRequestToCbbParameter;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.bci.CertificateServiceBCI;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.BindingCalculationFailureMapper;
import com.torvatec.psdz.facade.mapper.BindingCalculationRequestIdMapper;
import com.torvatec.psdz.facade.mapper.CertMemoryObjectMapper;
import com.torvatec.psdz.facade.mapper.CertMemoryObjectTypeMapper;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.FetchBindingCalculationResultMapper;
import com.torvatec.psdz.facade.mapper.FetchEcuCertCheckingResultMapper;
import com.torvatec.psdz.facade.mapper.ReadCertMemoryObjectResultMapper;
import com.torvatec.psdz.facade.mapper.RequestEcuCertCheckingResultMapper;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade implementation of CertificateManagement.
 */
public class CertificateManagementBF implements CertificateManagement
{
    /**
     * Serves every binding operation; unlike the certificate service it is fixed at construction
     * and does not depend on any connection.
     */
    private final BindingServiceBCI mBindingServiceBci;

    /**
     * Holds one entry per online binding request, looked up by request id;
     * requestBindingCalculation registers the entry and may set its progress status.
     */
    private final CbbResponseStoreBA mCbbResponseStoreBA;

    /**
     * Supplies a new request id for each online binding calculation.
     */
    private final RandomNumberBA mRandomNumberBA;

    /**
     * C'tor.
     */
    public CertificateManagementBF(BindingServiceBCI pBindingServiceBci, CbbResponseStoreBA pCbbResponseStoreBA,
            RandomNumberBA pRandomNumberBA)
    {
        // Collaborators are stored as given, with no null checks, so a missing one only shows up
        // when a method first uses it.
        mBindingServiceBci = pBindingServiceBci;
        mCbbResponseStoreBA = pCbbResponseStoreBA;
        mRandomNumberBA = pRandomNumberBA;
    }

    @Override
    public ReadCertMemoryObjectResultCto readCertMemoryObjects(Connection pConnection, SVT pSvtIst,
            Set<ECUIdentifier> pEcus, CertMemoryObjectTypeEto pType)
    {
        // All four arguments are checked before the session's certificate service is looked up.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pEcus, "pEcus");
        Precondition.notNull(pType, "pType");

        CertificateServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
        // The type is converted to its internal form inline, and the internal result is converted
        // to the external CTO in one step below.
        ReadCertMemoryObjectResult redCertificateMemoryObjects = sessionScopedCertificateService
                .readCertMemoryObjects(pEcus, pSvtIst, CertMemoryObjectTypeMapper.INSTANCE.mapToInternal(pType));
        return ReadCertMemoryObjectResultMapper.INSTANCE.mapToEntity(redCertificateMemoryObjects);
    }

    @Override
    public Set<EcuFailureResponseCto> writeCertMemoryObjects(Connection pConnection, SVT pSvtIst,
            Set<CertMemoryObjectEto> pCertificates)
    {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pCertificates, "pCertificates");

        // A HashSet is used, so ETOs that map to equal internal objects become a single entry
        // before the write.
        Set<CertMemoryObject> certificates = new HashSet<CertMemoryObject>();
        for (CertMemoryObjectEto certMemoryObjectEto : pCertificates)
        {
            certificates.add(CertMemoryObjectMapper.INSTANCE.mapEntityTo(certMemoryObjectEto));
        }

        CertificateServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
        // The service returns failure responses only; an empty set comes back as an empty set of
        // CTOs.
        Set<EcuFailureResponse> result = sessionScopedCertificateService.writeCertMemoryObjects(certificates, pSvtIst);

        Set<EcuFailureResponseCto> transformedResults = new HashSet<>();
        for (EcuFailureResponse response : result)
        {
            transformedResults.add(EcuFailureResponseMapper.INSTANCE.mapToEntity(response));
        }
        return transformedResults;
    }

    @Override
    public RequestEcuCertCheckingResultCto requestEcuCertChecking(Connection pConnection, SVT pSvtIst,
            Set<ECUIdentifier> pEcus, int pRetries)
    {
        // pRetries is not range-checked here; zero or a negative count is passed to the service
        // unchanged.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pEcus, "pEcus");

        CertificateServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
        RequestEcuCertCheckingResult requestEcuCheckingResults = sessionScopedCertificateService
                .requestEcuCertChecking(pEcus, pSvtIst, pRetries);
        return RequestEcuCertCheckingResultMapper.INSTANCE.mapToEntity(requestEcuCheckingResults);
    }

    @Override
    public FetchEcuCertCheckingResultCto fetchEcuCertChecking(Connection pConnection, SVT pSvtIst,
            Set<ECUIdentifier> pEcus, int pRetries)
    {
        // Same checks and session lookup as requestEcuCertChecking, but this asks the service for
        // the checking results rather than starting a check.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pEcus, "pEcus");

        CertificateServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
        FetchEcuCertCheckingResult fetchEcuCertCheckingResults = sessionScopedCertificateService
                .fetchEcuCertChecking(pEcus, pSvtIst, pRetries);
        return FetchEcuCertCheckingResultMapper.INSTANCE.mapToEntity(fetchEcuCertCheckingResults);
    }

    @Override
    public Set<CertMemoryObjectEto> calculateBindingDistribution(Set<CertMemoryObjectEto> pBindingsFromCbb,
            Set<CertMemoryObjectEto> pBindingsFromVehicle)
    {
        // This needs no connection: both sets are mapped, combined by the binding service and
        // mapped back, and empty sets pass through as empty sets.
        Precondition.notNull(pBindingsFromCbb, "pBindingsFromCbb");
        Precondition.notNull(pBindingsFromVehicle, "pBindingsFromVehicle");

        Set<CertMemoryObject> bindingsFromCbb = mapCertMemObjectSetToInternal(pBindingsFromCbb);

        Set<CertMemoryObject> bindingsFromVehicle = mapCertMemObjectSetToInternal(pBindingsFromVehicle);

        Set<CertMemoryObject> calculationResult = mBindingServiceBci.calculateBindingDistribution(bindingsFromCbb,
                bindingsFromVehicle);

        Set<CertMemoryObjectEto> bindingDistribution = mapCertMemObjectSetToExternal(calculationResult);

        return bindingDistribution;
    }

    @Override
    public Set<CertMemoryObjectEto> deleteCertificatesWithRole(String pRole,
            Set<ECUIdentifier> pECUs, Set<CertMemoryObjectEto> pMemoryObjects)
    {
        Precondition.notNull(pRole, "pRole");
        Precondition.notNull(pECUs, "pECUs");
        Precondition.notNull(pMemoryObjects, "pMemoryObjects");

        // Only the memory objects are mapped; pRole and pECUs go to the binding service unchanged,
        // and the returned set is mapped back to ETOs.
        Set<CertMemoryObject> memoryObjects = mapCertMemObjectSetToInternal(pMemoryObjects);

        Set<CertMemoryObject> deletionResult = mBindingServiceBci.deleteCertificatesWithRole(pRole, pECUs,
                memoryObjects);

        Set<CertMemoryObjectEto> certMems = mapCertMemObjectSetToExternal(deletionResult);
        return certMems;
    }

    @Override
    public BindingCalculationRequestIdEto requestBindingCalculation(Set<CertMemoryObjectEto> pCertificates,
            List<String> pCbbUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout)
    {
        // pVin, pRetries and pTimeout are not checked here; a null VIN goes into the parameter
        // object as given.
        Precondition.notNull(pCertificates, "pCertificates");
        Precondition.notNull(pCbbUrls, "pCbbUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");

        Set<CertMemoryObject> certificates = mapCertMemObjectSetToInternal(pCertificates);

        // A new id is made on every call, even for an empty certificate set; its external form is
        // what the caller later hands to fetchBindingCalculation.
        BindingCalculationRequestId requestID = mRandomNumberBA.generateRandomId();
        BindingCalculationRequestIdEto bindingCalculation = BindingCalculationRequestIdMapper.INSTANCE
                .mapToEntity(requestID);

        // Registration happens before the empty check, so a store entry exists for the id in both
        // branches.
        mCbbResponseStoreBA.registerEntry(requestID);

        /** No external CBB connection needed */
        if (pCertificates.isEmpty())
        {
            // With no certificates the entry is marked SUCCESS at once, and the id returns without
            // any CBB request; for example, an empty set with three URLs contacts none of them.
            mCbbResponseStoreBA.get(requestID).setProgressStatus(BindingCalculationProgressStatus.SUCCESS);
            return bindingCalculation;
        }

        // The request id travels with the certificates, URLs, client, system, VIN, retry count and
        // timeout, so the binding service gets everything it needs in a single object.
        SendRequestToCbbParameter parameter = new SendRequestToCbbParameter(requestID, certificates, pCbbUrls, pClient,
                pSystem, pVin, pRetries, pTimeout);

        // The id is returned once the service has been handed the request; the result is read
        // separately through fetchBindingCalculation.
        mBindingServiceBci.requestBindingCalculation(parameter);

        return bindingCalculation;
    }

    @Override
    public FetchBindingCalculationResultCto fetchBindingCalculation(BindingCalculationRequestIdEto pRequestId)
    {
        Precondition.notNull(pRequestId, "pRequestId");

        // The same mapper that produced the external id in requestBindingCalculation converts it
        // back, so ids from that method map to their internal form.
        BindingCalculationRequestId requestIdInternal = BindingCalculationRequestIdMapper.INSTANCE
                .mapEntityTo(pRequestId);
        FetchBindingCalculationResult fetchingResult = mBindingServiceBci.fetchBindingCalculation(requestIdInternal);

        FetchBindingCalculationResultCto externalCalculationResult = FetchBindingCalculationResultMapper.INSTANCE
                .mapToEntity(fetchingResult);
        return externalCalculationResult;
    }

    @Override
    public Set<BindingCalculationFailureCto> requestBindingCalculationOffline(Set<CertMemoryObjectEto> pCertificates,
            File pRequestFile, String pClient, String pSystem, VIN pVin)
    {
        Precondition.notNull(pCertificates, "pCertificates");
        // pCertificates, the file, client and system must be non-null; pVin is not checked. An
        // empty certificate set is still passed to the service.
        Precondition.notNull(pRequestFile, "pRequestFile");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");

        Set<CertMemoryObject> certificatesInternal = mapCertMemObjectSetToInternal(pCertificates);


        // Instead of URLs, retries and a timeout, the offline request passes a file, and the
        // result is a set of failures rather than a request id.
        Set<BindingCalculationFailure> requestResult = mBindingServiceBci.requestBindingCalculationOffline(certificatesInternal, pRequestFile,
                pClient, pSystem, pVin);


        Set<BindingCalculationFailureCto> bindingCalculationResult = mapBindingCalculationFailureSetToExternal(requestResult);

        return bindingCalculationResult;
    }

    @Override
    public FetchBindingCalculationResultCto fetchBindingCalculationOffline(File pBindingsFile)
    {
        Precondition.notNull(pBindingsFile, "pBindingsFile");

        // The result is the same CTO type as the online fetch, so callers can handle both paths
        // with one code path.
        FetchBindingCalculationResult calculationResult = mBindingServiceBci.fetchBindingCalculationOffline(pBindingsFile);

        FetchBindingCalculationResultCto bindingCalculation = FetchBindingCalculationResultMapper.INSTANCE
                .mapToEntity(calculationResult);
        return bindingCalculation;
    }

    private static Set<CertMemoryObject> mapCertMemObjectSetToInternal(Set<CertMemoryObjectEto> pToMap)
    {
        // A new set is built on each call and the input is only read; empty input gives an empty
        // set, and items that map to equal objects collapse.
        Set<CertMemoryObject> transferObjectMappingResult = new HashSet<>();
        for (CertMemoryObjectEto externalTo : pToMap)
        {
            transferObjectMappingResult.add(CertMemoryObjectMapper.INSTANCE.mapEntityTo(externalTo));
        }
        return transferObjectMappingResult;
    }

    private static Set<CertMemoryObjectEto> mapCertMemObjectSetToExternal(Set<CertMemoryObject> pToMap)
    {
        // Mirror of the helper above, mapping internal objects back to ETOs into a new HashSet.
        Set<CertMemoryObjectEto> transferObjectMappingResult = new HashSet<>();
        for (CertMemoryObject internalTo : pToMap)
        {
            transferObjectMappingResult.add(CertMemoryObjectMapper.INSTANCE.mapToEntity(internalTo));
        }
        return transferObjectMappingResult;
    }

    private static Set<BindingCalculationFailureCto> mapBindingCalculationFailureSetToExternal(Set<BindingCalculationFailure> pToMap)
    {
        // The failures returned by the offline request are mapped one by one into a new set.
        Set<BindingCalculationFailureCto> transferObjectMappingResult = new HashSet<>();
        for (BindingCalculationFailure externalTo : pToMap)
        {
            transferObjectMappingResult.add(BindingCalculationFailureMapper.INSTANCE.mapToEntity(externalTo));
        }
        return transferObjectMappingResult;
    }

    private static CertificateServiceBCI getSessionScopedCertificateService(Connection pConnection)
    {
        // The public Connection is unwrapped to its internal form to reach its session data, which
        // is the key the Registry uses to find the certificate service for that session.
        ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
                .getConnectionSessionData();
        CertificateServiceBCI sessionScopedCertificateService = Registry.getInstance().get(CertificateServiceBCI.class,
                connectionSessionData);
        return sessionScopedCertificateService;
    }
}
