/*
 * Turns lists of already executed per-ECU security tasks into result objects. The tasks cover
 * fetching and requesting security check results, reading and writing security memory objects, and
 * reading ECU UIDs. Each public method walks its task list once and sorts every task by whether
 * getError() is non-null. A task with an error becomes an EcuFailureResponse with a localized
 * message and also produces an error log line. Other tasks feed a success collection; fetch
 * results are built by converting the transfer object's integer status codes through
 * EcuSecCheckingStatus.parseFromInt and by the private transform helpers that map per-role and
 * key-pack status sets. The only field is the logger, so the methods can be called in any order.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.SecurityManagementTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.ReadEcuUidTask;
import com.torvatec.psdz.certificate.management.tasks.ReadSecurityMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.WriteSecurityMemoryObjectTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.bci.to.BindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.KeypackStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OnlineBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OtherBindingsStatusETO;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Every method reads only its argument and the shared logger, so a result depends solely on the
 * task list passed in and on nothing left over from earlier calls.
 */
public class SecurityManagementTaskEvaluatorBAImpl implements SecurityManagementTaskEvaluatorBA {

    /**
     * Shared by every method to record each task failure; most calls pass it the message text of a
     * freshly built PSdZRuntimeException rather than throwing that exception.
     */
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Each task ends up in exactly one of the two sets: failures when getError() is non-null,
     * successes otherwise. Both are HashSets, so the input order is not kept, and responses that
     * are equal under their equals method collapse into one entry.
     */
    @Override
    public FetchEcuSecCheckingResult evaluateFetchEcuSecCheckingExecution(
            final List<FetchEcuSecCheckingTask> pExecutedFetchEcuCheckingTasks) {
        Precondition.notNull(pExecutedFetchEcuCheckingTasks, "pExecutedFetchEcuCheckingTasks"); //$NON-NLS-1$
        // An empty task list skips the loop entirely and yields a result whose two sets are both
        // empty.
        Set<EcuFailureResponse> failedEcus = new HashSet<EcuFailureResponse>();
        Set<EcuSecCheckingResponse> successEcus = new HashSet<EcuSecCheckingResponse>();

        for (FetchEcuSecCheckingTask fetchEcuSecCheckingTask : pExecutedFetchEcuCheckingTasks) {
            FetchEcuSecCheckResultCTO fetchEcuSecCheckResultCTO = null;

            // The result object is read before the error check but used only on the success
            // branch; on the error branch it is ignored.
            fetchEcuSecCheckResultCTO = fetchEcuSecCheckingTask.getFetchEcuSecCheckResultCTO();

            // A non-null error decides the branch on its own, whatever result object the task also
            // carries.
            if (fetchEcuSecCheckingTask.getError() != null) {
                // The message parameters are the ECU id followed by the error, the same order used
                // for the log entry below.
                EcuFailureResponse ecuFailureResponse = new EcuFailureResponse(fetchEcuSecCheckingTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__,
                                new Object[] { fetchEcuSecCheckingTask.getEcuId(), fetchEcuSecCheckingTask.getError() }));

                // The exception only formats the same message for the log and is never thrown, so
                // one failing ECU does not stop evaluation of the remaining tasks.
                S_LOGGER.error(new PSdZRuntimeException(
                        PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__, new Object[] {
                                fetchEcuSecCheckingTask.getEcuId(), fetchEcuSecCheckingTask.getError() })
                                        .getMessage());

                failedEcus.add(ecuFailureResponse);
            } else {
                // The six overall statuses are converted from integers in this fixed constructor
                // order: certificates, bindings, other bindings, online certificates, online
                // bindings, key pack. All six share one type, so swapping two arguments would
                // compile and silently mislabel statuses. The four detail sets come from the
                // transform helpers, and the creation timestamp is passed through unchanged.
                EcuSecCheckingResponse ecuSecCheckingResponse = new EcuSecCheckingResponse(
                        fetchEcuSecCheckingTask.getEcuId(),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallCertificatesStatus()),
                        EcuSecCheckingStatus.parseFromInt(fetchEcuSecCheckResultCTO.getOverallBindingsStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOtherBindingsStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOnlineCertificatesStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOnlineBindingsStatus()),
                        EcuSecCheckingStatus.parseFromInt(fetchEcuSecCheckResultCTO.getOverallKeyPackStatus()),
                        transformBindingsStatusETOSet(fetchEcuSecCheckResultCTO.getBindingStatusPerRoleSet()),
                        transformOnlineBindingsStatusETOSet(
                                fetchEcuSecCheckResultCTO.getOnlineBindingsStatusPerRoleSet()),
                        transformOtherBindingsStatusETOSet(
                                fetchEcuSecCheckResultCTO.getOtherBindingsStatusPerRoleSet()),
                        transformKeypackyStatusETOSet(fetchEcuSecCheckResultCTO.getKeypackStatus()),
                        fetchEcuSecCheckResultCTO.getCreationTimestamp());
                // Only tasks without an error reach this point, so every success entry is backed
                // by a task result object.
                successEcus.add(ecuSecCheckingResponse);
            }
        }

        // Successes are passed first and failures second, matching the order in which the two sets
        // were declared.
        return new FetchEcuSecCheckingResult(successEcus, failedEcus);
    }

    /**
     * Follows the same flow as evaluateFetchEcuSecCheckingExecution for FetchEcuCertCheckingTask,
     * whose result object is read through getFetchEcuCertCheckResultCTO. Both methods return the
     * same FetchEcuSecCheckingResult type, so a caller cannot tell which task kind produced a
     * given result.
     */
    @Override
    public FetchEcuSecCheckingResult evaluateFetchEcuCertCheckingExecutionOld(
            final List<FetchEcuCertCheckingTask> pExecutedFetchEcuCheckingTasks) {
        Precondition.notNull(pExecutedFetchEcuCheckingTasks, "pExecutedFetchEcuCheckingTasks"); //$NON-NLS-1$
        Set<EcuFailureResponse> failedEcus = new HashSet<EcuFailureResponse>();
        Set<EcuSecCheckingResponse> successEcus = new HashSet<EcuSecCheckingResponse>();

        for (FetchEcuCertCheckingTask fetchEcuCertCheckingTask : pExecutedFetchEcuCheckingTasks) {
            FetchEcuSecCheckResultCTO fetchEcuSecCheckResultCTO = null;

            // Same transfer object type as in the method above, so the success mapping below
            // reuses the same getters and transform helpers.
            fetchEcuSecCheckResultCTO = fetchEcuCertCheckingTask.getFetchEcuCertCheckResultCTO();

            // As above, the error alone chooses between the failure and success sets.
            if (fetchEcuCertCheckingTask.getError() != null) {
                EcuFailureResponse ecuFailureResponse = new EcuFailureResponse(fetchEcuCertCheckingTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__,
                                new Object[] { fetchEcuCertCheckingTask.getEcuId(), fetchEcuCertCheckingTask.getError() }));

                // Logs the message without throwing, so the loop carries on with the next ECU.
                S_LOGGER.error(new PSdZRuntimeException(
                        PSdZErrorCodes.FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__, new Object[] {
                                fetchEcuCertCheckingTask.getEcuId(), fetchEcuCertCheckingTask.getError() })
                                        .getMessage());

                failedEcus.add(ecuFailureResponse);
            } else {
                // Uses the same argument order as the mapping in
                // evaluateFetchEcuSecCheckingExecution; a change to the status order there must be
                // mirrored here.
                EcuSecCheckingResponse ecuSecCheckingResponse = new EcuSecCheckingResponse(
                        fetchEcuCertCheckingTask.getEcuId(),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallCertificatesStatus()),
                        EcuSecCheckingStatus.parseFromInt(fetchEcuSecCheckResultCTO.getOverallBindingsStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOtherBindingsStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOnlineCertificatesStatus()),
                        EcuSecCheckingStatus
                                .parseFromInt(fetchEcuSecCheckResultCTO.getOverallOnlineBindingsStatus()),
                        EcuSecCheckingStatus.parseFromInt(fetchEcuSecCheckResultCTO.getOverallKeyPackStatus()),
                        transformBindingsStatusETOSet(fetchEcuSecCheckResultCTO.getBindingStatusPerRoleSet()),
                        transformOnlineBindingsStatusETOSet(
                                fetchEcuSecCheckResultCTO.getOnlineBindingsStatusPerRoleSet()),
                        transformOtherBindingsStatusETOSet(
                                fetchEcuSecCheckResultCTO.getOtherBindingsStatusPerRoleSet()),
                        transformKeypackyStatusETOSet(fetchEcuSecCheckResultCTO.getKeypackStatus()),
                        fetchEcuSecCheckResultCTO.getCreationTimestamp());
                successEcus.add(ecuSecCheckingResponse);
            }
        }

        return new FetchEcuSecCheckingResult(successEcus, failedEcus);
    }

    /**
     * For every ECU whose request task has no error, records the maximum wait time that task
     * reports, keyed by ECU identifier. Because the keys live in a HashMap, two successful tasks
     * for the same ECU keep only the value of the later one in list order: tasks for ECU A
     * reporting 30 and then 45 leave A mapped to 45.
     */
    @Override
    public RequestEcuSecCheckingResult evaluateRequestCertCheckingResultExecution(
            final List<RequestEcuSecCheckingTask> pExecutedRequestEcuCheckingTasks) {
        Precondition.notNull(pExecutedRequestEcuCheckingTasks, "pExecutedRequestEcuCheckingTasks"); //$NON-NLS-1$
        Map<ECUIdentifier, Integer> successResponses = new HashMap<ECUIdentifier, Integer>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (RequestEcuSecCheckingTask requestEcuSecCheckingTask : pExecutedRequestEcuCheckingTasks) {
            // Failed requests contribute nothing to the wait-time map, so a caller can treat the
            // map's key set as the ECUs whose requests succeeded.
            if (requestEcuSecCheckingTask.getError() != null) {
                failureResponses
                        .add(new EcuFailureResponse(requestEcuSecCheckingTask.getEcuId(),
                                new LocalizableMessage(PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__,
                                        new Object[] { requestEcuSecCheckingTask.getEcuId(),
                                                requestEcuSecCheckingTask
                                                        .getError() })));

                // Logs the same code and parameters as the failure response without throwing.
                S_LOGGER.error(new PSdZRuntimeException(
                        PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__, new Object[] {
                                requestEcuSecCheckingTask.getEcuId(), requestEcuSecCheckingTask.getError() })
                                        .getMessage());
            } else {
                // The wait time is stored exactly as the task returns it; nothing here adds to it,
                // caps it or compares it across ECUs.
                successResponses.put(requestEcuSecCheckingTask.getEcuId(), requestEcuSecCheckingTask.getMaxWaitTime());
            }
        }

        return new RequestEcuSecCheckingResult(successResponses, failureResponses);
    }

    /**
     * Same flow as evaluateRequestCertCheckingResultExecution for RequestEcuCertCheckingTask, with
     * the same error code and the same result type.
     */
    @Override
    public RequestEcuSecCheckingResult evaluateRequestCertCheckingResultExecutionOld(
            final List<RequestEcuCertCheckingTask> pExecutedRequestEcuCheckingTasks) {
        Precondition.notNull(pExecutedRequestEcuCheckingTasks, "pExecutedRequestEcuCheckingTasks"); //$NON-NLS-1$
        Map<ECUIdentifier, Integer> successResponses = new HashMap<ECUIdentifier, Integer>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (RequestEcuCertCheckingTask requestEcuSecCheckingTask : pExecutedRequestEcuCheckingTasks) {
            if (requestEcuSecCheckingTask.getError() != null) {
                failureResponses
                        .add(new EcuFailureResponse(requestEcuSecCheckingTask.getEcuId(),
                                new LocalizableMessage(PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__,
                                        new Object[] { requestEcuSecCheckingTask.getEcuId(),
                                                requestEcuSecCheckingTask
                                                        .getError() })));

                S_LOGGER.error(new PSdZRuntimeException(
                        PSdZErrorCodes.FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__, new Object[] {
                                requestEcuSecCheckingTask.getEcuId(), requestEcuSecCheckingTask.getError() })
                                        .getMessage());
            } else {
                // As in the method above, a later successful task for the same ECU replaces the
                // earlier wait time.
                successResponses.put(requestEcuSecCheckingTask.getEcuId(), requestEcuSecCheckingTask.getMaxWaitTime());
            }
        }

        return new RequestEcuSecCheckingResult(successResponses, failureResponses);
    }

    /**
     * Turns each successful read into a SecurityMemoryObject whose content is a string built from
     * the task's raw bytes. Content that begins with "<?" is kept as text, and any other content
     * is Base64-encoded. Failures carry the object type, the ECU id and the error, in that order.
     */
    @Override
    public ReadSecurityMemoryObjectResult evaluateReadSecurityMemoryObjectExecution(
            final List<ReadSecurityMemoryObjectTask> pExecutedReadSecurityMemoryObjectTasks) {
        Precondition.notNull(pExecutedReadSecurityMemoryObjectTasks, "pExecutedReadSecurityMemoryObjectTasks"); //$NON-NLS-1$
        Set<SecurityMemoryObject> successResponses = new HashSet<SecurityMemoryObject>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (ReadSecurityMemoryObjectTask readSecurityMemoryObjectTask : pExecutedReadSecurityMemoryObjectTasks) {
            if (readSecurityMemoryObjectTask.getError() != null) {
                // The numeric type code is converted with SecurityMemoryObjectType.forValue so the
                // message shows the type, followed by the ECU id and the error.
                failureResponses.add(new EcuFailureResponse(readSecurityMemoryObjectTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                                        readSecurityMemoryObjectTask.getEcuId(),
                                        readSecurityMemoryObjectTask.getError() })));

                S_LOGGER.error(
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                                        readSecurityMemoryObjectTask.getEcuId(),
                                        readSecurityMemoryObjectTask.getError() })
                                                .getMessage());
            } else {
                try {
                    // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so
                    // getBytes with the same charset below returns the original bytes unchanged; a
                    // byte 0xC3 becomes the character U+00C3 and turns back into 0xC3.
                    String serializedCertificateObject = new String(readSecurityMemoryObjectTask.getCertificateObject(),
                            "ISO-8859-1");
                    // Text that starts with "<?", such as an XML declaration, is stored as it is.
                    // Anything else is encoded from its original bytes: content whose first byte
                    // is 0x00 does not match and is stored in Base64.
                    if (!serializedCertificateObject.startsWith("<?")) {
                        serializedCertificateObject = StringUtil
                                .encodeBase64(serializedCertificateObject.getBytes("ISO-8859-1"));
                    }

                    // Every object built here carries SecurityMemoryObjectSource.UNKNOWN as its
                    // source, together with the ECU id and the type decoded from the task's type
                    // code.
                    successResponses.add(new SecurityMemoryObject(readSecurityMemoryObjectTask.getEcuId(),
                            SecurityMemoryObjectType.forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                            serializedCertificateObject, SecurityMemoryObjectSource.UNKNOWN));
                } catch (UnsupportedEncodingException e) {
                    // ISO-8859-1 is a charset every Java platform must support. If this branch did
                    // run, the exception would be logged and the task would add nothing to either
                    // result set.
                    S_LOGGER.error(new PSdZRuntimeException(
                            PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__, e));
                }

            }
        }

        return new ReadSecurityMemoryObjectResult(successResponses, failureResponses);
    }

    /**
     * Same success and failure split as evaluateReadSecurityMemoryObjectExecution for
     * ReadCertMemoryObjectTask. Here the raw bytes are turned into text with new String(byte[]),
     * which uses the platform default charset, and there is no check for "<?" and no Base64 step.
     */
    @Override
    public ReadSecurityMemoryObjectResult evaluateReadSecurityMemoryObjectExecutionOld(
            final List<ReadCertMemoryObjectTask> pExecutedReadSecurityMemoryObjectTasks) {
        Precondition.notNull(pExecutedReadSecurityMemoryObjectTasks, "pExecutedReadSecurityMemoryObjectTasks"); //$NON-NLS-1$
        Set<SecurityMemoryObject> successResponses = new HashSet<SecurityMemoryObject>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (ReadCertMemoryObjectTask readSecurityMemoryObjectTask : pExecutedReadSecurityMemoryObjectTasks) {
            if (readSecurityMemoryObjectTask.getError() != null) {
                // The failure message uses the same code and the same parameter order as in the
                // method above: decoded type, ECU id, error.
                failureResponses.add(new EcuFailureResponse(readSecurityMemoryObjectTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                                        readSecurityMemoryObjectTask.getEcuId(),
                                        readSecurityMemoryObjectTask.getError() })));

                S_LOGGER.error(
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                                        readSecurityMemoryObjectTask.getEcuId(),
                                        readSecurityMemoryObjectTask.getError() })
                                                .getMessage());
            } else {
                // The source is fixed to UNKNOWN here as well, so results from both read methods
                // have the same shape.
                successResponses.add(new SecurityMemoryObject(readSecurityMemoryObjectTask.getEcuId(),
                        SecurityMemoryObjectType.forValue(readSecurityMemoryObjectTask.getCertificateObjectType()),
                        new String(readSecurityMemoryObjectTask.getCertificateObject()),
                        SecurityMemoryObjectSource.UNKNOWN));
            }
        }

        return new ReadSecurityMemoryObjectResult(successResponses, failureResponses);
    }

    /**
     * Reports only failures: a write task without an error leaves no trace in the returned set. An
     * empty set therefore means that no task in the list reported an error, which includes the
     * case of an empty list.
     */
    @Override
    public Set<EcuFailureResponse> evaluateWriteSecurityMemoryObjectExecution(
            final List<WriteSecurityMemoryObjectTask> pExecutedWritesecurityMemoryObjectTasks) {
        Precondition.notNull(pExecutedWritesecurityMemoryObjectTasks, "pExecutedWriteCertificateMemoryObjectTasks"); //$NON-NLS-1$

        Set<EcuFailureResponse> result = new HashSet<EcuFailureResponse>();

        for (WriteSecurityMemoryObjectTask writeSecurityMemoryObjectTask : pExecutedWritesecurityMemoryObjectTasks) {
            // Successful writes are skipped, so the method builds no success collection at all.
            if (writeSecurityMemoryObjectTask.getError() != null) {
                // The type code is decoded with forValue so the message names the certificate type
                // before the ECU id and the error.
                result.add(new EcuFailureResponse(writeSecurityMemoryObjectTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(writeSecurityMemoryObjectTask.getCertificateObjectType()),
                                        writeSecurityMemoryObjectTask.getEcuId(),
                                        writeSecurityMemoryObjectTask.getError() })));

                // Logged without throwing, so the remaining write tasks are still checked.
                S_LOGGER.error(
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(writeSecurityMemoryObjectTask.getCertificateObjectType()),
                                        writeSecurityMemoryObjectTask.getEcuId(),
                                        writeSecurityMemoryObjectTask.getError() })
                                                .getMessage());
            }
        }

        return result;
    }

    /**
     * Same failure-only evaluation as evaluateWriteSecurityMemoryObjectExecution for
     * WriteCertMemoryObjectTask, with the same error code and message parameters.
     */
    @Override
    public Set<EcuFailureResponse> evaluateWriteSecurityMemoryObjectExecutionOld(
            final List<WriteCertMemoryObjectTask> pExecutedWritesecurityMemoryObjectTasks) {
        Precondition.notNull(pExecutedWritesecurityMemoryObjectTasks, "pExecutedWriteCertificateMemoryObjectTasks"); //$NON-NLS-1$

        Set<EcuFailureResponse> result = new HashSet<EcuFailureResponse>();

        for (WriteCertMemoryObjectTask writeSecurityMemoryObjectTask : pExecutedWritesecurityMemoryObjectTasks) {
            // Only failed tasks produce output; an error-free task falls through with no effect.
            if (writeSecurityMemoryObjectTask.getError() != null) {
                result.add(new EcuFailureResponse(writeSecurityMemoryObjectTask.getEcuId(),
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(writeSecurityMemoryObjectTask.getCertificateObjectType()),
                                        writeSecurityMemoryObjectTask.getEcuId(),
                                        writeSecurityMemoryObjectTask.getError() })));

                S_LOGGER.error(
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__,
                                new Object[] { SecurityMemoryObjectType
                                        .forValue(writeSecurityMemoryObjectTask.getCertificateObjectType()),
                                        writeSecurityMemoryObjectTask.getEcuId(),
                                        writeSecurityMemoryObjectTask.getError() })
                                                .getMessage());
            }
        }

        return result;
    }

    /**
     * Collects the UID read from each ECU, keyed by identifier. These tasks expose
     * getEcuIdentifier rather than the getEcuId used by the other task types. Failures produce the
     * FAILED_TO_READ__ECU__UID message with the identifier followed by the error.
     */
    @Override
    public ReadEcuUidResult consolidateReadEcuUidTaskResults(final List<ReadEcuUidTask> pReadEcuUidTaskList) {
        Precondition.notNull(pReadEcuUidTaskList, "pReadEcuUidTaskList");
        Map<ECUIdentifier, EcuUid> mEcuUids = new HashMap<ECUIdentifier, EcuUid>();
        Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();

        for (ReadEcuUidTask readEcuUidTask : pReadEcuUidTaskList) {
            // A task with a non-null error never contributes a UID, even if it also holds one.
            if (readEcuUidTask.getError() != null) {
                failureResponses.add(new EcuFailureResponse(readEcuUidTask.getEcuIdentifier(), new LocalizableMessage(
                        PSdZErrorCodes.FAILED_TO_READ__ECU__UID, new Object[] { readEcuUidTask.getEcuIdentifier(), readEcuUidTask.getError() })));

                S_LOGGER.error(
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_READ__ECU__UID, new Object[] {
                                readEcuUidTask.getEcuIdentifier(), readEcuUidTask.getError() })
                                        .getMessage());
            } else {
                // A later successful task for the same identifier overwrites the UID stored by an
                // earlier one.
                mEcuUids.put(readEcuUidTask.getEcuIdentifier(), readEcuUidTask.getEcuUid());
            }
        }
        // Holds the UID map next to the failure set so that a caller can see both outcomes from
        // one call.
        return new ReadEcuUidResult(mEcuUids, failureResponses);
    }

    /**
     * Converts each online binding entry into a BindingDetailStatus holding its role name,
     * certificate status and binding status. It returns the same element type as
     * transformBindingsStatusETOSet, so online details and regular details are told apart only by
     * the constructor slot each set fills in EcuSecCheckingResponse.
     */
    private Set<BindingDetailStatus> transformOnlineBindingsStatusETOSet(final Set<OnlineBindingsStatusETO> pSet) {
        Set<BindingDetailStatus> res = new HashSet<BindingDetailStatus>();
        // A null input set yields an empty set, so the response constructor never receives null
        // for this argument.
        if (pSet != null) {
            for (OnlineBindingsStatusETO binding : pSet) {
                BindingDetailStatus bindingDetailStatusCto = new BindingDetailStatus(binding.getRoleName(),
                        EcuSecCheckingStatus.parseFromInt(binding.getCertificateStatus()),
                        EcuSecCheckingStatus.parseFromInt(binding.getBindingStatus()));
                // The entries go into a HashSet, so input entries that map to equal
                // BindingDetailStatus objects end up as one entry.
                res.add(bindingDetailStatusCto);
            }
        }
        return res;
    }

    /**
     * Applies the same mapping as the online helper to BindingsStatusETO entries: role name plus
     * certificate and binding status, each converted by EcuSecCheckingStatus.parseFromInt.
     */
    private Set<BindingDetailStatus> transformBindingsStatusETOSet(final Set<BindingsStatusETO> pSet) {
        Set<BindingDetailStatus> res = new HashSet<BindingDetailStatus>();
        // As in the other transform helpers, a null binding set from the fetch result yields an
        // empty set.
        if (pSet != null) {
            for (BindingsStatusETO binding : pSet) {
                BindingDetailStatus bindingDetailStatusCto = new BindingDetailStatus(binding.getRoleName(),
                        EcuSecCheckingStatus.parseFromInt(binding.getCertificateStatus()),
                        EcuSecCheckingStatus.parseFromInt(binding.getBindingStatus()));
                res.add(bindingDetailStatusCto);
            }
        }
        return res;
    }

    /**
     * Other-binding entries carry the ECU name and the role name with a single converted binding
     * status, and unlike the two binding helpers they have no certificate status.
     */
    private Set<OtherBindingDetailStatus> transformOtherBindingsStatusETOSet(final Set<OtherBindingsStatusETO> pSet) {
        Set<OtherBindingDetailStatus> res = new HashSet<OtherBindingDetailStatus>();
        // A null input set returns an empty set, as in the other helpers.
        if (pSet != null) {
            for (OtherBindingsStatusETO binding : pSet) {
                OtherBindingDetailStatus bindingDetailStatusCto = new OtherBindingDetailStatus(binding.getEcuName(),
                        binding.getRoleName(),
                        EcuSecCheckingStatus.parseFromInt(binding.getOtherBindingStatus()));
                res.add(bindingDetailStatusCto);
            }
        }
        return res;
    }

    /**
     * Maps each key-pack entry to its key id together with its converted SecOC key status, and a
     * null input set returns an empty result.
     */
    private Set<KeypackDetailStatus> transformKeypackyStatusETOSet(final Set<KeypackStatusETO> pSet) {
        Set<KeypackDetailStatus> res = new HashSet<KeypackDetailStatus>();
        if (pSet != null) {
            for (KeypackStatusETO keypackStatus : pSet) {
                KeypackDetailStatus keypackDetailStatusCto = new KeypackDetailStatus(keypackStatus.getKeyId(),
                        EcuSecCheckingStatus.parseFromInt(keypackStatus.getSecOcKeyStatus()));
                // As in the other helpers, entries that are equal under KeypackDetailStatus
                // equality merge in the returned HashSet.
                res.add(keypackDetailStatusCto);
            }
        }
        return res;
    }
}
