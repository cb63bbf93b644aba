/*
 * Turns lists of certificate-management tasks that have already run into result objects for the
 * caller. Every evaluate method treats a task as failed when getError() is non-null. A failed task
 * becomes an EcuFailureResponse with a localizable message and is also logged. A successful task
 * is converted into its success type. Fetch results have their integer statuses parsed into
 * EcuCertCheckingStatus, with three private helpers converting the per-role sets. The write
 * evaluation keeps only failures. The class holds no instance state, and the evaluate methods do
 * not depend on one another or on call order.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.CertificateManagementTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertificateMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertificateMemoryObjectTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.connection.bci.to.BindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.OnlineBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OtherBindingsStatusETO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Stateless apart from the static logger, so one instance can evaluate any number of task lists.
 */
public class CertificateManagementTaskEvaluatorBAImpl implements CertificateManagementTaskEvaluatorBA
{

    private static final Logger S_LOGGER = LoggerFactory.create();


    @Override
    public FetchEcuCertCheckingResult evaluateFetchEcuCertCheckingExecution(
                                                                            List<FetchEcuCertCheckingTask> pExecutedFetchEcuCheckingTasks)
    {
        // A null list fails here. An empty list yields a result whose success and failure sets are
        // both empty.
        Precondition.notNull(pExecutedFetchEcuCheckingTasks, "pExecutedFetchEcuCheckingTasks");

        // Both collections are HashSets, so any two responses that are equal under their own
        // equals() collapse into one entry.
        Set<EcuFailureResponse> failedEcus = new HashSet<EcuFailureResponse>();
        Set<EcuCertCheckingResponse> successEcus = new HashSet<EcuCertCheckingResponse>();

        // Only getError() decides the branch. A task with a non-null error counts as failed even
        // if it also carries a result object.
        for (FetchEcuCertCheckingTask fetchEcuCertCheckingTask : pExecutedFetchEcuCheckingTasks)
        {
            // The result object is read for every task but is dereferenced only in the success
            // branch below.
            FetchEcuCertCheckResultCTO fetchEcuCertCheckResultCTO = fetchEcuCertCheckingTask.getFetchEcuCertCheckResultCTO();
            if (fetchEcuCertCheckingTask.getError() != null)
            {
                // Uses the same code and argument array (ECU id, then error) as the log entry
                // below, so the returned message and the log line describe the failure
                // identically.
                EcuFailureResponse ecuFailureResponse = new EcuFailureResponse(fetchEcuCertCheckingTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__,
                        new Object[]
                        {
                                fetchEcuCertCheckingTask.getEcuId(), fetchEcuCertCheckingTask.getError()
                        }));
                // The exception is built only to render its formatted message for the log. It is
                // never thrown, so the loop goes on with the next task.
                S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__, new Object[]
                {
                        fetchEcuCertCheckingTask.getEcuId(), fetchEcuCertCheckingTask.getError()
                }).getMessage());

                failedEcus.add(ecuFailureResponse);
            }
            else
            {
                // The constructor takes five statuses of the same type: overall certificates,
                // bindings, other bindings, online certificates and online bindings. Then come the
                // per-role bindings, online bindings and other-bindings sets. Because the first
                // five share a type, swapping two of them would still compile, so this order must
                // match the constructor.
                EcuCertCheckingResponse ecuCertCheckingResponse = new EcuCertCheckingResponse(fetchEcuCertCheckingTask.getEcuId(),
                        EcuCertCheckingStatus.parseFromInt(fetchEcuCertCheckResultCTO.getOverallCertificatesStatus()),
                        EcuCertCheckingStatus.parseFromInt(fetchEcuCertCheckResultCTO.getOverallBindingsStatus()),
                        EcuCertCheckingStatus.parseFromInt(fetchEcuCertCheckResultCTO.getOverallOtherBindingsStatus()),
                        EcuCertCheckingStatus.parseFromInt(fetchEcuCertCheckResultCTO.getOverallOnlineCertificatesStatus()),
                        EcuCertCheckingStatus.parseFromInt(fetchEcuCertCheckResultCTO.getOverallOnlineBindingsStatus()),
                        this.transformBindingsStatusETOSet(fetchEcuCertCheckResultCTO.getBindingStatusPerRoleSet()),
                        this.transformOnlineBindingsStatusETOSet(fetchEcuCertCheckResultCTO.getOnlineBindingsStatusPerRoleSet()),
                        this.transformOtherBindingsStatusETOSet(fetchEcuCertCheckResultCTO.getOtherBindingsStatusPerRoleSet()));
                successEcus.add(ecuCertCheckingResponse);
            }
        }
        // Successes are passed first and failures second.
        return new FetchEcuCertCheckingResult(successEcus, failedEcus);
    }


    /**
     * For ECUs that accepted the request, records the maximum wait time their task reported. ECUs
     * whose task erred go to the failure set.
     */
    @Override
    public RequestEcuCertCheckingResult evaluateRequestCertCheckingResultExecution(
                                                                                   List<RequestEcuCertCheckingTask> pExecutedRequestEcuCheckingTasks)
    {
        Precondition.notNull(pExecutedRequestEcuCheckingTasks, "pExecutedRequestEcuCheckingTasks");

        // Keyed by ECU. If two successful tasks in the list share an ECU id, for example with wait
        // times 10 and 20 in that order, put() keeps only 20.
        Map<ECUIdentifier, Integer> successResponses = new HashMap<ECUIdentifier, Integer>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (RequestEcuCertCheckingTask requestEcuCertCheckingTask : pExecutedRequestEcuCheckingTasks)
        {
            if (requestEcuCertCheckingTask.getError() != null)
            {
                failureResponses.add(new EcuFailureResponse(requestEcuCertCheckingTask.getEcuId(), new LocalizableMessage(
                        PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__,
                        new Object[]
                        {
                                requestEcuCertCheckingTask.getEcuId(), requestEcuCertCheckingTask.getError()
                        })));
                S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__, new Object[]
                {
                        requestEcuCertCheckingTask.getEcuId(), requestEcuCertCheckingTask.getError()
                }).getMessage());
            }
            else
            {
                // The wait time is autoboxed into the map as it comes from the task, with no
                // checks or conversion.
                successResponses.put(requestEcuCertCheckingTask.getEcuId(), requestEcuCertCheckingTask.getMaxWaitTime());
            }
        }

        return new RequestEcuCertCheckingResult(successResponses, failureResponses);
    }


    /**
     * Collects the certificate object read from each ECU that succeeded, tagged with its ECU and
     * memory-object type.
     */
    @Override
    public ReadCertMemoryObjectResult evaluateReadCertMemoryObjectExecution(
                                                                            List<ReadCertificateMemoryObjectTask> pExecutedReadCertificateMemoryObjectTasks)
    {
        Precondition.notNull(pExecutedReadCertificateMemoryObjectTasks, "pExecutedReadCertificateMemoryObjectTasks");

        Set<CertMemoryObject> successResponses = new HashSet<CertMemoryObject>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (ReadCertificateMemoryObjectTask readCertificateMemoryObjectTask : pExecutedReadCertificateMemoryObjectTasks)
        {
            if (readCertificateMemoryObjectTask.getError() != null)
            {
                failureResponses.add(new EcuFailureResponse(readCertificateMemoryObjectTask.getEcuId(), new LocalizableMessage(
                        PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__,
                        new Object[]
                        {
                                CertMemoryObjectType.forValue(readCertificateMemoryObjectTask.getCertificateObjectType()),
                                readCertificateMemoryObjectTask.getEcuId(), readCertificateMemoryObjectTask.getError()
                        })));

                S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__, new Object[]
                {
                        CertMemoryObjectType.forValue(readCertificateMemoryObjectTask.getCertificateObjectType()),
                        readCertificateMemoryObjectTask.getEcuId(), readCertificateMemoryObjectTask.getError()
                }).getMessage());
            }
            else
            {
                // new String(byte[]) decodes the raw bytes with the platform default charset. The
                // numeric type is mapped through forValue as in the failure branch.
                successResponses.add(new CertMemoryObject(readCertificateMemoryObjectTask.getEcuId(), CertMemoryObjectType.forValue(readCertificateMemoryObjectTask.getCertificateObjectType()), new String(readCertificateMemoryObjectTask.getCertificateObject())));
            }
        }

        return new ReadCertMemoryObjectResult(successResponses, failureResponses);
    }


    /**
     * Returns only failures. An empty set means every task in the list ended without an error, and
     * successful writes leave no entry at all.
     */
    @Override
    public Set<EcuFailureResponse> evaluateWriteCertMemoryObjectExecution(
                                                                          List<WriteCertificateMemoryObjectTask> pExecutedWriteCertificateMemoryObjectTasks)
    {
        Precondition.notNull(pExecutedWriteCertificateMemoryObjectTasks, "pExecutedWriteCertificateMemoryObjectTasks");

        Set<EcuFailureResponse> result = new HashSet<EcuFailureResponse>();

        for (WriteCertificateMemoryObjectTask writeCertificateMemoryObjectTask : pExecutedWriteCertificateMemoryObjectTasks)
        {
            if (writeCertificateMemoryObjectTask.getError() != null) // Exception thrown
            {
                result.add(new EcuFailureResponse(writeCertificateMemoryObjectTask.getEcuId(), new LocalizableMessage(
                        PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__,
                        new Object[]
                        {
                                CertMemoryObjectType.forValue(writeCertificateMemoryObjectTask.getCertificateObjectType()),
                                writeCertificateMemoryObjectTask.getEcuId(), writeCertificateMemoryObjectTask.getError()
                        })));
                S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__, new Object[]
                {
                        CertMemoryObjectType.forValue(writeCertificateMemoryObjectTask.getCertificateObjectType()),
                        writeCertificateMemoryObjectTask.getEcuId(), writeCertificateMemoryObjectTask.getError()
                }).getMessage());
            }
        }

        return result;
    }


    /**
     * Maps each role's certificate and binding status through parseFromInt. A null set gives an
     * empty result.
     */
    private Set<BindingDetailStatus> transformOnlineBindingsStatusETOSet(Set<OnlineBindingsStatusETO> pSet)
    {

        // The result set is created first so that the null case below can return it empty.
        Set<BindingDetailStatus> res = new HashSet<BindingDetailStatus>();
        if (pSet == null)
        {
            return res;
        }
        for (OnlineBindingsStatusETO binding : pSet)
        {
            BindingDetailStatus bindingDetailStatusCto = new BindingDetailStatus(binding.getRoleName(),
                    EcuCertCheckingStatus.parseFromInt(binding.getCertificateStatus()),
                    EcuCertCheckingStatus.parseFromInt(binding.getBindingStatus()));
            res.add(bindingDetailStatusCto);
        }
        return res;
    }


    /**
     * Converts each per-role binding status into a BindingDetailStatus that holds the role name
     * and the certificate and binding statuses, each parsed from int.
     */
    private Set<BindingDetailStatus> transformBindingsStatusETOSet(Set<BindingsStatusETO> pSet)
    {
        Set<BindingDetailStatus> res = new HashSet<BindingDetailStatus>();

        for (BindingsStatusETO binding : pSet)
        {
            BindingDetailStatus bindingDetailStatusCto = new BindingDetailStatus(binding.getRoleName(),
                    EcuCertCheckingStatus.parseFromInt(binding.getCertificateStatus()),
                    EcuCertCheckingStatus.parseFromInt(binding.getBindingStatus()));
            res.add(bindingDetailStatusCto);
        }
        return res;
    }


    /**
     * Other-binding entries carry an ECU name, a role name and a single status, so they map to
     * OtherBindingDetailStatus rather than BindingDetailStatus. A null input set gives an empty
     * result.
     */
    private Set<OtherBindingDetailStatus> transformOtherBindingsStatusETOSet(Set<OtherBindingsStatusETO> pSet)
    {
        Set<OtherBindingDetailStatus> res = new HashSet<OtherBindingDetailStatus>();
        if (pSet == null)
        {
            return res;
        }
        for (OtherBindingsStatusETO binding : pSet)
        {
            OtherBindingDetailStatus bindingDetailStatusCto = new OtherBindingDetailStatus(binding.getEcuName(), binding.getRoleName(),
                    EcuCertCheckingStatus.parseFromInt(binding.getOtherBindingStatus()));
            res.add(bindingDetailStatusCto);
        }
        return res;
    }

}
