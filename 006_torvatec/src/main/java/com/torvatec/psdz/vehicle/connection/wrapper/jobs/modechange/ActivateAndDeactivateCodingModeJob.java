/*
 * Switches a list of ECUs into or out of coding mode by running the multi-ECU job
 * ACTIVATE_CODING_MODE or DEACTIVATE_CODING_MODE through the session's job wrapper factory. Both
 * methods set PORT_MAPPING from the interface configurator, let ModeChangeJobsHelper fill the
 * remaining request parameters from the ECU list and preparation data, execute the job and wrap
 * the outcome in a ModeChangeResultData with no tester-present control. Activation also reads the
 * gateway IP configuration and activated ECUs back from the response and reports ECUs that did not
 * change mode as a warn event. A job missing with MCD code 49184 yields a CANCEL result instead of
 * an exception, and other MCD errors are rethrown as PSdZ MCD error exceptions.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ModeChangeJobsHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ActivateAndDeactivateCodingModeJob.class)
public class ActivateAndDeactivateCodingModeJob {

    private static final Logger sLogger = LoggerFactory.create();

    private final ConnectionInternal mConnectionInternal;
    private final EventManagerInternal mEventManager;

    /**
     * The connection is stored without a null check; the event manager comes from the registry
     * without session data.
     */
    public ActivateAndDeactivateCodingModeJob(ConnectionInternal pConnectionInternal) {
        super();
        this.mConnectionInternal = pConnectionInternal;
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    public ModeChangeResultData activateCodingMode(List<ECUIdentifier> pToChangeModeOf, PrepareModeChangeData pPrepareChangeModeDaten) {
        // Looked up before the try, so a lookup failure propagates as is, before any wrapper
        // exists to close.
        final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance()
            .get(JobWrapperFactoryInternalBCI.class, mConnectionInternal.getConnectionSessionData());
        JobWrapperFactory.JobWrapper jobWrapper = null;

        TAResult taResult;
        // Starts empty and is filled only on a SUCCESS return code; the failed-ECU check below
        // works on whatever it holds.
        GatewayConfigData afterExecution = new GatewayConfigData();
        try {
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("ACTIVATE_CODING_MODE");
            // The configurator's port mapping algorithm is boxed to an Integer and sent as the
            // PORT_MAPPING parameter.
            jobWrapper.setRequestParameter("PORT_MAPPING", Integer.valueOf(mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm()));

            // The ECU list is copied to an array, and the helper writes its entries into the
            // wrapper's request parameter set.
            ModeChangeJobsHelper.fillRequestParamsForActivateOrDeactivateCodingMode(
                jobWrapper.getRequestParameters(),
                pToChangeModeOf.toArray(new ECUIdentifier[pToChangeModeOf.size()]),
                mConnectionInternal.getInterfaceConfigurator(),
                pPrepareChangeModeDaten,
                sLogger);

            taResult = jobWrapper.execute();

            // On success the IP configuration is read first, then the ECUs reported as activated
            // are recorded under ModeData.CODING.
            if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                ModeChangeJobsHelper.readOutIPConfig(afterExecution, jobWrapper.getResponseParameters());
                ModeChangeJobsHelper.readActivatedECUs(afterExecution, jobWrapper.getResponseParameters(), ModeData.CODING);
            } else {
                // Any other return code becomes CANCEL_TAL while keeping the original exception;
                // afterExecution then stays empty for the check below.
                taResult = new TAResult(TAReturnCode.CANCEL_TAL, taResult.getException());
            }

            // Runs after both outcomes; the helper gets afterExecution and the requested ECUs and
            // returns those it counts as failed, and an empty set fires no event.
            final Set<ECUIdentifier> ecusThatFailedToChangeMode = ModeChangeJobsHelper
                .putInErrorModeECUsThatFailedToChangeMode(afterExecution, pToChangeModeOf);

            if (!ecusThatFailedToChangeMode.isEmpty()) {
                firePSdZEvent(ecusThatFailedToChangeMode);
            }

        } catch (MCDParameterizationException e) {
            MCDError error = e.getError();
            // MCD error code 49184: the job could not be found, e.g. in an old job library
            if (error.getCode() == 49184) {
                mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
                    new Object[] { "ACTIVATE_CODING_MODE" }));
                // A missing job is answered with a CANCEL result and a fresh, empty gateway
                // configuration instead of an exception.
                return new ModeChangeResultData(new TAResult(TAReturnCode.CANCEL), new GatewayConfigData(), null,
                    TPControl.TPCONTROL_NOT_AVAILABLE);
            } else {
                // Any other parameterization error is converted using the wrapper's context and
                // thrown.
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            }
        } catch (MCDException e) {
            // Execution failures still report the ECUs that failed, judged against whatever
            // afterExecution holds at that moment, before the error is rethrown.
            final Set<ECUIdentifier> ecusThatFailedToChangeMode = ModeChangeJobsHelper
                .putInErrorModeECUsThatFailedToChangeMode(afterExecution, pToChangeModeOf);

            if (!ecusThatFailedToChangeMode.isEmpty()) {
                firePSdZEvent(ecusThatFailedToChangeMode);
            }

            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // Also runs on the early CANCEL return and when an exception is rethrown, so the
            // wrapper is closed on every path where it was created.
            if (jobWrapper != null) {
                jobWrapper.close();
            }
        }

        // The result has a null third field and TPCONTROL_NOT_AVAILABLE in every case, including
        // success.
        return new ModeChangeResultData(taResult, afterExecution, null, TPControl.TPCONTROL_NOT_AVAILABLE);
    }


    /**
     * Mirrors activateCodingMode for DEACTIVATE_CODING_MODE, with the same request setup and the
     * same handling of a missing job.
     */
    public ModeChangeResultData deactivateCodingMode(List<ECUIdentifier> pToChangeModeOf, PrepareModeChangeData pPrepareChangeModeDaten) {
        final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance()
            .get(JobWrapperFactoryInternalBCI.class, mConnectionInternal.getConnectionSessionData());
        JobWrapperFactory.JobWrapper jobWrapper = null;

        TAResult taResult;
        GatewayConfigData afterExecution = new GatewayConfigData();
        try {
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("DEACTIVATE_CODING_MODE");
            jobWrapper.setRequestParameter("PORT_MAPPING", Integer.valueOf(mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm()));

            ModeChangeJobsHelper.fillRequestParamsForActivateOrDeactivateCodingMode(
                jobWrapper.getRequestParameters(),
                pToChangeModeOf.toArray(new ECUIdentifier[pToChangeModeOf.size()]),
                mConnectionInternal.getInterfaceConfigurator(),
                pPrepareChangeModeDaten,
                sLogger);

            // The return code is not inspected and no response parameters are read, so the result
            // carries this TAResult and the afterExecution created above.
            taResult = jobWrapper.execute();

        } catch (MCDParameterizationException e) {
            MCDError error = e.getError();
            // MCD error code 49184: the job could not be found, e.g. in an old job library
            if (error.getCode() == 49184) {
                mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
                    new Object[] { "DEACTIVATE_CODING_MODE" }));
                return new ModeChangeResultData(new TAResult(TAReturnCode.CANCEL), new GatewayConfigData(), null,
                    TPControl.TPCONTROL_NOT_AVAILABLE);
            } else {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            }
        } catch (MCDException e) {
            // Failed ECUs are reported only on this exception path, before the error is converted
            // and thrown.
            final Set<ECUIdentifier> ecusThatFailedToChangeMode = ModeChangeJobsHelper
                .putInErrorModeECUsThatFailedToChangeMode(afterExecution, pToChangeModeOf);

            if (!ecusThatFailedToChangeMode.isEmpty()) {
                firePSdZEvent(ecusThatFailedToChangeMode);
            }

            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            if (jobWrapper != null) {
                jobWrapper.close();
            }
        }

        return new ModeChangeResultData(taResult, afterExecution, null, TPControl.TPCONTROL_NOT_AVAILABLE);
    }

    /**
     * Turns the ECU set into one display string, which becomes the only argument of the warn
     * event.
     */
    private void firePSdZEvent(final Set<ECUIdentifier> inErrorMode) {
        final String ids = EcuIdentifiers.formatForDisplay(inErrorMode);
        mEventManager.firePSdZEvent(new PSdZWarnEvent(this, PSdZErrorCodes.ACTIVATE_PROGRAMMING_MODE_FAILED__, new Object[] { ids }));
    }

}
