/*
 * Runs certificate-check jobs against one ECU through job wrappers from the injected factory. The
 * start methods launch the check and return the worst-case check time. The fetch methods run the
 * result job and map its response into a FetchEcuSecCheckResultCTO. Each public method follows the
 * same sequence: an availability check on the connection session data, creating a wrapper, setting
 * a retry parameter, executing with terminateOnError, reading the response, and closing the
 * wrapper in a finally block. Each pair of methods differs in which availability check it calls,
 * and the fetch pair also differs in whether keypack data is read.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.EcuSecCheckingBA;
import com.torvatec.psdz.vehicle.connection.bci.to.BindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.KeypackStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OnlineBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OtherBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This BA is responsible for executing the jobs necessary for ECU SecChecking.
 */
public class EcuSecCheckingBAImpl implements EcuSecCheckingBA {
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Only used to get the connection session data that the JobVersionHelper availability checks
     * inspect before each job is built.
     */
    private final ConnectionInternal mConnection;
    /**
     * Creates a new job wrapper for every call, and each method closes its own wrapper in its
     * finally block, so no wrapper outlives a call.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public EcuSecCheckingBAImpl(final ConnectionInternal pConnection,
        final JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    /**
     * Checks that secure-ECU-mode jobs are available, runs START_CERTIFICATE_CHECK with
     * NUMBER_RETRIES set to pRetries, and returns the WORST_CASE_CHECK_TIME response parameter
     * converted to an int.
     */
    @Override
    public final int requestEcuSecChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        EcuSecCheckingBAImpl.S_LOGGER.trace("requestEcuSecChecking started");

        // Runs before any wrapper exists, so anything it raises leaves no job to close.
        JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());

        final JobWrapperFactory.JobWrapper job;
        job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "START_CERTIFICATE_CHECK");
        try {
            job.setRequestParameter("NUMBER_RETRIES", Integer.valueOf(pRetries));
            // The response parameter is read only after terminateOnError() has returned for this
            // execution.
            job.execute().terminateOnError();
            return job.getResponseParameter("WORST_CASE_CHECK_TIME", ParameterConversions.asInt()).intValue();
        } finally {
            // Runs on both the normal return and any exception, so the wrapper is released even
            // when execution or the response read fails.
            job.close();
            EcuSecCheckingBAImpl.S_LOGGER.trace("requestEcuSecChecking finished");
        }
    }

    /**
     * Sends the same job and parameters as requestEcuSecChecking and returns the same value. The
     * only difference is that availability is checked with checkSecurityManagementAvailable
     * instead of the secure-ECU-mode check.
     */
    @Override
    public final int requestEcuCertChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        EcuSecCheckingBAImpl.S_LOGGER.trace("requestEcuSecChecking started");

        JobVersionHelper.checkSecurityManagementAvailable(this.mConnection.getConnectionSessionData());

        final JobWrapperFactory.JobWrapper job;
        job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "START_CERTIFICATE_CHECK");
        try {
            job.setRequestParameter("NUMBER_RETRIES", Integer.valueOf(pRetries));
            job.execute().terminateOnError();
            return job.getResponseParameter("WORST_CASE_CHECK_TIME", ParameterConversions.asInt()).intValue();
        } finally {
            job.close();
            EcuSecCheckingBAImpl.S_LOGGER.trace("requestEcuSecChecking finished");
        }
    }

    /**
     * Runs FETCH_CERTIFICATE_CHECK_RESULT_WITH_KEYS and fills the result with six overall
     * statuses, three per-role binding sets, the keypack status set and a creation timestamp. The
     * retry count is sent as RETRIES, not NUMBER_RETRIES as in the start job.
     */
    @Override
    public final FetchEcuSecCheckResultCTO fetchEcuSecChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        EcuSecCheckingBAImpl.S_LOGGER.trace("fetchEcuSecChecking started");

        JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());

        final JobWrapperFactory.JobWrapper fetchEcuSecChecking = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
            "FETCH_CERTIFICATE_CHECK_RESULT_WITH_KEYS");
        // Created before the try so it can be returned after the finally block; it is reached only
        // when no exception left the try.
        final FetchEcuSecCheckResultCTO fetchResult = new FetchEcuSecCheckResultCTO();
        try {
            fetchEcuSecChecking.setRequestParameter("RETRIES", Integer.valueOf(pRetries));
            fetchEcuSecChecking.execute().terminateOnError();

            // Each overall status is a top-level response parameter, read by name and unboxed to
            // int through extractValueAndConvertToInt.
            fetchResult.setOverallCertificatesStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_CERTIFICATES_STATUS"));
            fetchResult.setOverallBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_BINDINGS_STATUS"));
            fetchResult.setOverallOtherBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_OTHER_BINDINGS_STATUS"));
            fetchResult.setOverallOnlineCertificatesStatus(EcuSecCheckingBAImpl
                .extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_ONLINE_CERTIFICATES_STATUS"));
            fetchResult.setOverallOnlineBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_ONLINE_BINDINGS_STATUS"));
            fetchResult.setOverallKeyPackStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_KEYPACK_STATUS"));

            // BINDINGS_STATUS is a structured parameter. Its children are addressed by index, and
            // each child holds its own named parameters.
            final MCDResponseParameters bindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("BINDINGS_STATUS").getParameters();

            Set<BindingsStatusETO> bindingStatusPerRoleSet = new HashSet<BindingsStatusETO>();
            // The count is read once into max. When it is zero the loop body never runs, and an
            // empty set is still stored on the result.
            for (long currIndex = 0, max = bindingstatusPerRole.getCount(); currIndex < max; currIndex++) {

                BindingsStatusETO bindingstatusEto = new BindingsStatusETO();
                MCDResponseParameters bindingstatus = bindingstatusPerRole.getItemByIndex(currIndex).getParameters();

                bindingstatusEto.setRoleName(ParameterUtil.getParameterAsString(bindingstatus.getItemByName("ROLE_NAME")));
                // The raw value is cast to Long and narrowed with intValue(). A value of another
                // type raises ClassCastException, which is not an MCDException and so passes the
                // catch below unconverted.
                bindingstatusEto.setCertificateStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(bindingstatus.getItemByName("CERTIFICATE_STATUS")))
                        .intValue());
                bindingstatusEto.setBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(bindingstatus.getItemByName("BINDING_STATUS")))
                        .intValue());

                // Whether two entries with equal fields collapse into one depends on the equals
                // and hashCode of BindingsStatusETO.
                bindingStatusPerRoleSet.add(bindingstatusEto);
            }
            fetchResult.setBindingStatusPerRoleSet(bindingStatusPerRoleSet);

            // Same index walk as for BINDINGS_STATUS, with role name, certificate status and
            // binding status per item.
            final MCDResponseParameters onlinebindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("ONLINE_BINDINGS_STATUS").getParameters();
            Set<OnlineBindingsStatusETO> onlineBindingStatusPerRoleSet = new HashSet<OnlineBindingsStatusETO>();
            for (long currIndex = 0, max = onlinebindingstatusPerRole.getCount(); currIndex < max; currIndex++) {

                MCDResponseParameters onlinebindingstatus =
                    onlinebindingstatusPerRole.getItemByIndex(currIndex).getParameters();
                OnlineBindingsStatusETO onlinebindingstatusEto = new OnlineBindingsStatusETO();

                onlinebindingstatusEto
                    .setRoleName(ParameterUtil.getParameterAsString(onlinebindingstatus.getItemByName("ROLE_NAME")));
                onlinebindingstatusEto.setCertificateStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(onlinebindingstatus.getItemByName("CERTIFICATE_STATUS")))
                        .intValue());
                onlinebindingstatusEto.setBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(onlinebindingstatus.getItemByName("BINDING_STATUS")))
                        .intValue());

                onlineBindingStatusPerRoleSet.add(onlinebindingstatusEto);

            }
            fetchResult.setOnlineBindingsStatusPerRoleSet(onlineBindingStatusPerRoleSet);

            // Items here carry an ECU_NAME and a single OTHER_BINDING_STATUS instead of separate
            // certificate and binding statuses.
            final MCDResponseParameters otherbindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("OTHER_BINDINGS_STATUS").getParameters();
            Set<OtherBindingsStatusETO> otherBindingStatusPerRoleSet = new HashSet<OtherBindingsStatusETO>();
            for (long currIndex = 0, max = otherbindingstatusPerRole.getCount(); currIndex < max; currIndex++) {

                MCDResponseParameters otherbindingstatus =
                    otherbindingstatusPerRole.getItemByIndex(currIndex).getParameters();
                OtherBindingsStatusETO otherbindingstatusEto = new OtherBindingsStatusETO();

                otherbindingstatusEto
                    .setRoleName(ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ROLE_NAME")));
                otherbindingstatusEto
                    .setEcuName(ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ECU_NAME")));
                otherbindingstatusEto.setOtherBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(otherbindingstatus.getItemByName("OTHER_BINDING_STATUS")))
                        .intValue());

                otherBindingStatusPerRoleSet.add(otherbindingstatusEto);
            }
            fetchResult.setOtherBindingsStatusPerRoleSet(otherBindingStatusPerRoleSet);

            // The name KEY_STATUS is used twice: as the top-level structure and as the status
            // field inside each of its items.
            final MCDResponseParameters keypackStatusParams =
                fetchEcuSecChecking.getResponseParameters().getItemByName("KEY_STATUS").getParameters();

            // Only one timestamp is stored for the whole keypack set. It stays null when
            // KEY_STATUS has no items.
            String creationTimestamp = null;
            Set<KeypackStatusETO> keypackStatusSet = new HashSet<KeypackStatusETO>();
            for (long currIndex = 0, max = keypackStatusParams.getCount(); currIndex < max; currIndex++) {
                final MCDResponseParameters keypackStatus = keypackStatusParams.getItemByIndex(currIndex).getParameters();
                final KeypackStatusETO keypackStatusEto = new KeypackStatusETO();

                keypackStatusEto.setSecOcKeyStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(keypackStatus.getItemByName("KEY_STATUS"))).intValue());
                keypackStatusEto.setKeyId(ParameterUtil.getParameterAsString(keypackStatus.getItemByName("KEYID")));

                // The timestamp comes from the first item whose CREATION_TIMESTAMP yields a
                // non-null string. Later items' timestamps are not read; for example, with three
                // items whose first gives "T1", the result holds "T1".
                if (creationTimestamp == null) {
                    creationTimestamp =
                        ParameterUtil.getParameterAsString(keypackStatus.getItemByName("CREATION_TIMESTAMP"));
                }

                keypackStatusSet.add(keypackStatusEto);
            }
            fetchResult.setCreationTimestamp(creationTimestamp);
            fetchResult.setKeypackStatus(keypackStatusSet);

        } catch (final MCDException e) {
            // The rethrown exception carries the ECU's diagnostic address offset as an int and its
            // base variant, so the failing ECU can be identified.
            final PSdZRuntimeException ex = MCDErrorHandling.createPSdZMCDErrorException(e,
                pECUIdentifier.getDiagAddress().getOffsetAsInt(), pECUIdentifier.getBaseVariant());
            throw ex;
        } finally {
            // Closes the wrapper also when the converted exception is being thrown.
            fetchEcuSecChecking.close();
            EcuSecCheckingBAImpl.S_LOGGER.trace("fetchEcuSecChecking finished");
        }

        return fetchResult;
    }

    /**
     * Sends the same job and RETRIES parameter as fetchEcuSecChecking, but checks availability
     * with checkFetchEcuSecChecking2Available. It reads neither OVERALL_KEYPACK_STATUS nor
     * KEY_STATUS, so keypack status, keypack set and creation timestamp are not set by this
     * method.
     */
    @Override
    public final FetchEcuSecCheckResultCTO fetchEcuCertChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        EcuSecCheckingBAImpl.S_LOGGER.trace("fetchEcuSecChecking started");

        JobVersionHelper.checkFetchEcuSecChecking2Available(this.mConnection.getConnectionSessionData());

        final JobWrapperFactory.JobWrapper fetchEcuSecChecking = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
            "FETCH_CERTIFICATE_CHECK_RESULT_WITH_KEYS");
        final FetchEcuSecCheckResultCTO fetchResult = new FetchEcuSecCheckResultCTO();
        try {
            fetchEcuSecChecking.setRequestParameter("RETRIES", Integer.valueOf(pRetries));
            fetchEcuSecChecking.execute().terminateOnError();

            fetchResult.setOverallCertificatesStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_CERTIFICATES_STATUS"));
            fetchResult.setOverallBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_BINDINGS_STATUS"));
            fetchResult.setOverallOtherBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_OTHER_BINDINGS_STATUS"));
            fetchResult.setOverallOnlineCertificatesStatus(EcuSecCheckingBAImpl
                .extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_ONLINE_CERTIFICATES_STATUS"));
            fetchResult.setOverallOnlineBindingsStatus(
                EcuSecCheckingBAImpl.extractValueAndConvertToInt(fetchEcuSecChecking, "OVERALL_ONLINE_BINDINGS_STATUS"));

            // Parsing of the three per-role sets matches fetchEcuSecChecking field for field.
            final MCDResponseParameters bindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("BINDINGS_STATUS").getParameters();

            Set<BindingsStatusETO> bindingStatusPerRoleSet = new HashSet<BindingsStatusETO>();
            for (long currIndex = 0, max = bindingstatusPerRole.getCount(); currIndex < max; currIndex++) {
                BindingsStatusETO bindingstatusEto = new BindingsStatusETO();
                MCDResponseParameters bindingstatus = bindingstatusPerRole.getItemByIndex(currIndex).getParameters();

                bindingstatusEto.setRoleName(ParameterUtil.getParameterAsString(bindingstatus.getItemByName("ROLE_NAME")));
                bindingstatusEto.setCertificateStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(bindingstatus.getItemByName("CERTIFICATE_STATUS")))
                        .intValue());
                bindingstatusEto.setBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(bindingstatus.getItemByName("BINDING_STATUS")))
                        .intValue());

                bindingStatusPerRoleSet.add(bindingstatusEto);
            }
            fetchResult.setBindingStatusPerRoleSet(bindingStatusPerRoleSet);

            final MCDResponseParameters onlinebindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("ONLINE_BINDINGS_STATUS").getParameters();
            Set<OnlineBindingsStatusETO> onlineBindingStatusPerRoleSet = new HashSet<OnlineBindingsStatusETO>();
            for (long currIndex = 0, max = onlinebindingstatusPerRole.getCount(); currIndex < max; currIndex++) {
                MCDResponseParameters onlinebindingstatus =
                    onlinebindingstatusPerRole.getItemByIndex(currIndex).getParameters();
                OnlineBindingsStatusETO onlinebindingstatusEto = new OnlineBindingsStatusETO();

                onlinebindingstatusEto
                    .setRoleName(ParameterUtil.getParameterAsString(onlinebindingstatus.getItemByName("ROLE_NAME")));
                onlinebindingstatusEto.setCertificateStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(onlinebindingstatus.getItemByName("CERTIFICATE_STATUS")))
                        .intValue());
                onlinebindingstatusEto.setBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(onlinebindingstatus.getItemByName("BINDING_STATUS")))
                        .intValue());

                onlineBindingStatusPerRoleSet.add(onlinebindingstatusEto);

            }
            fetchResult.setOnlineBindingsStatusPerRoleSet(onlineBindingStatusPerRoleSet);

            final MCDResponseParameters otherbindingstatusPerRole = fetchEcuSecChecking.getResponseParameters()
                .getItemByName("OTHER_BINDINGS_STATUS").getParameters();
            Set<OtherBindingsStatusETO> otherBindingStatusPerRoleSet = new HashSet<OtherBindingsStatusETO>();
            for (long currIndex = 0, max = otherbindingstatusPerRole.getCount(); currIndex < max; currIndex++) {
                MCDResponseParameters otherbindingstatus =
                    otherbindingstatusPerRole.getItemByIndex(currIndex).getParameters();
                OtherBindingsStatusETO otherbindingstatusEto = new OtherBindingsStatusETO();

                otherbindingstatusEto
                    .setRoleName(ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ROLE_NAME")));
                otherbindingstatusEto
                    .setEcuName(ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ECU_NAME")));
                otherbindingstatusEto.setOtherBindingStatus(
                    ((Long) ParameterUtil.getResponseParameterValue(otherbindingstatus.getItemByName("OTHER_BINDING_STATUS")))
                        .intValue());

                otherBindingStatusPerRoleSet.add(otherbindingstatusEto);
            }
            fetchResult.setOtherBindingsStatusPerRoleSet(otherBindingStatusPerRoleSet);

        } catch (final MCDException e) {
            // Converted with the same ECU address offset and base variant as in
            // fetchEcuSecChecking.
            final PSdZRuntimeException ex = MCDErrorHandling.createPSdZMCDErrorException(e,
                pECUIdentifier.getDiagAddress().getOffsetAsInt(), pECUIdentifier.getBaseVariant());
            throw ex;
        } finally {
            fetchEcuSecChecking.close();
            EcuSecCheckingBAImpl.S_LOGGER.trace("fetchEcuSecChecking finished");
        }

        return fetchResult;
    }

    /**
     * Reads one named response parameter through the asInt conversion and unboxes it. If the
     * conversion yields null, intValue() throws NullPointerException.
     */
    private static int extractValueAndConvertToInt(final JobWrapperFactory.JobWrapper pJobWrapper, final String pParamKey) {
        return pJobWrapper.getResponseParameter(pParamKey, ParameterConversions.asInt()).intValue();
    }

}
