/*
 * Switches a group of ECUs into and out of programming mode by running diagnostic jobs through a
 * job wrapper that it gets from the connection session's job wrapper factory. activateProgMode
 * picks the serial fallback job or the cascade job, fills its request parameters and executes it.
 * On success it reads IP configuration and activated ECUs into a GatewayConfigData, then marks
 * ECUs that did not change mode as being in error and fires one warning for them.
 * deactivateProgMode runs its job with the same port mapping and helper-filled parameters but
 * reads no response. In both methods, an MCDParameterizationException goes through
 * createModeChangeResultDataWithException, while other MCD failures mark ECUs in error mode and
 * are rethrown; a wrapper that was created is closed in a finally block.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.access.util.PdxVersionHelper;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopologyGenerationContext;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ModeChangeJobsHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Registered for the registry with session scope, so one instance serves one session rather than
 * the whole process.
 */
@RegistryTypeInternal(implementor = ActivateAndDeactivateProgModeJob.class, scope = ServiceConfiguration.ServiceScope.SESSION)
public class ActivateAndDeactivateProgModeJob
{
    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Supplies the session data used to look up the job wrapper factory and the fallback check,
     * plus the interface configurator that provides the port mapping.
     */
    private final ConnectionInternal mConnectionInternal;
    private final EventManagerInternal mEventManager;

    /**
     * Package-private, so instances come from the registry, which supplies the connection. The
     * event manager is looked up once here and used for every warning this instance fires.
     */
    ActivateAndDeactivateProgModeJob(@Nonnull ConnectionInternal pConnectionInternal)
    {
        Precondition.notNull(pConnectionInternal, "pConnectionInternal");

        this.mConnectionInternal = pConnectionInternal;

        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    /**
     * Execute Job ActivateProgMode and return the results.
     *
     * @param pEthernetTopology
     *            the Ethernet topology
     * @param pPrepareChangeModeDaten
     *            Data required for execution.
     * @return the result
     */
    public ModeChangeResultData activateProgMode(
        EthernetTopology pEthernetTopology,
        PrepareModeChangeData pPrepareChangeModeDaten)
    {
        Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");

        // The factory is resolved per call for this connection's session data, so each job runs
        // against the session of this connection.
        JobWrapperFactoryInternalBCI jobWrapperFactory =
            Registry.getInstance().get(
                JobWrapperFactoryInternalBCI.class,
                this.mConnectionInternal.getConnectionSessionData());
        // Declared outside the try so the catch blocks and the finally block can reach it; it
        // stays null if the factory throws before a wrapper exists.
        JobWrapperFactory.JobWrapper jobWrapper = null;

        // Starts empty and is filled only when the job returns SUCCESS. The error-mode marking
        // below reads it, so on failure it reports the ECUs it was given as not changed.
        GatewayConfigData afterExecution = new GatewayConfigData();

        // Stays GENERIC unless the serial fallback job is chosen; it is stamped onto the result
        // after execution.
        TAResult.TAResultType taResultType = TAResult.TAResultType.GENERIC;

        TAResult result = null;

        try
        {

            // Needs pEthernetTopology's generation context, so the topology must be non-null even
            // though only the prepare data is checked above.
            boolean isFallbackSerialMode = isFallbackSerialMode(pEthernetTopology);

            if (isFallbackSerialMode)
            {
                jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("ACTIVATE_PROG_MODE_SERIAL");
                // Marks the result so callers can tell that the serial fallback path was used.
                taResultType = TAResult.TAResultType.TOPOLOGY_FALLBACK;
            }
            else
            {
                jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("ACTIVATE_PROG_MODE");
            }

            // Port mapping is set before the helper fills the remaining parameters, and both must
            // be in place before execute.
            jobWrapper.setRequestParameter(
                "PORT_MAPPING",
                this.mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());
            // The helper gets the filtered Ethernet node list, not the full topology, so ECUs
            // filtered out of the topology are left out of the request parameters.
            ModeChangeJobsHelper.fillRequestParamsForActivateProgMode(
                jobWrapper.getRequestParameters(),
                pEthernetTopology.getFilteredEthernetNodesList(),
                pEthernetTopology,
                this.mConnectionInternal.getInterfaceConfigurator(),
                pPrepareChangeModeDaten,
                LOGGER);

            // Currently 2 versions of this parameter are supported: ETHERNET_TOPOLOGY_LIST and IP_CONFIG_LIST
            try
            {
                // When an IP config list exists, it is converted into the ETHERNET_TOPOLOGY_LIST
                // request parameter. Otherwise the topology writes itself into that parameter item
                // directly.
                if (pEthernetTopology.getIpConfigList() != null)
                {
                    pEthernetTopology.convertIpConfigListToEthernetTopologyListRequestParam(jobWrapper.getRequestParameters());
                }
                else
                {
                    pEthernetTopology.fillIntoMcdRequest(jobWrapper.getRequestParameters().getItemByName("ETHERNET_TOPOLOGY_LIST"));
                }
            }
            catch (MCDParameterizationException mcdErrorException)
            {
                // retrieving jobParameterMetaInfo for ETHERNET_TOPOLOGY_LIST failed
                mEventManager.firePSdZEvent(
                    new PSdZWarnEvent(
                        JobVersionHelper.class,
                        null,
                        PSdZEventCodes.JOB_PARAM_NOT_FOUND__MAYBE_THE_TEMPLATE_IS_TOO_OLD,
                        mEventManager.getCurrentEventID(),
                        new ExecutionContext(),
                        new Object[]
                            {"ETHERNET_TOPOLOGY_LIST"}));
            }
            catch (MCDException e)
            {
                // Any other MCD failure while filling the topology list is wrapped with the job's
                // execution context.
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            }

            // Reached even when the topology list could not be filled; in that case only the
            // warning above was fired and the job runs without it.
            result = jobWrapper.execute();
            result.setResultType(taResultType);

            if (result.getTAReturnCode() == TAReturnCode.SUCCESS)
            {
                ModeChangeJobsHelper.readOutIPConfig(afterExecution, jobWrapper.getResponseParameters());
                ModeChangeJobsHelper.readActivatedECUs(
                    afterExecution,
                    jobWrapper.getResponseParameters(),
                    ModeData.PROGRAMMING);
            }
            else
            {
                // A non-success code is replaced by CANCEL_TAL, keeping the original exception, so
                // callers see a cancelled TAL instead of the raw job code; afterExecution then
                // stays empty.
                result = new TAResult(TAReturnCode.CANCEL_TAL, result.getException());
            }

            // Compares what was read into afterExecution with a copy of the filtered ECU
            // identifiers and returns those put into error mode. For example, if three ECUs were
            // requested and two were read back as activated, one is returned.
            Set<ECUIdentifier> failed =
                ModeChangeJobsHelper.putInErrorModeECUsThatFailedToChangeMode(
                    afterExecution,
                    new ArrayList<ECUIdentifier>(pEthernetTopology.getFilteredEcuIdentifiers()),
                    ModeData.APPLICATION);

            if (!failed.isEmpty())
            {
                // All failed ECUs are reported in a single warning, not one per ECU.
                firePSdZEvent(failed);
            }
        }
        catch (MCDParameterizationException mcdParameterizationException)
        {
            // A parameterization failure either becomes a CANCEL result with a warning or is
            // rethrown; see createModeChangeResultDataWithException.
            return createModeChangeResultDataWithException(
                jobWrapper,
                mcdParameterizationException,
                "ACTIVATE_PROG_MODE");
        }
        catch (MCDException mcdException)
        {
            // Uses the full, unfiltered ECU identifiers. The helper always throws, so the return
            // below is reached only when no exception occurred.
            putInErrorModeEcusAndThrowPsdzMcdException(
                new ArrayList<ECUIdentifier>(pEthernetTopology.getEcuIdentifiers()),
                jobWrapper,
                afterExecution,
                mcdException,
                ModeData.PROGRAMMING);
        }
        finally
        {
            closeJobWrapper(jobWrapper);
        }
        // Link pool and tester-present control are taken from the wrapper so the caller can keep
        // using them after the mode change.
        return new ModeChangeResultData(
            result,
            afterExecution,
            jobWrapper.getLinkPool(),
            jobWrapper.getTpControl());
    }

    /**
     * Execute Job DeactivateProgMode and return the results.
     *
     * @param pEthernetTopology
     *            the Ethernet topology
     * @param pPrepareChangeModeDaten
     *            Data required for execution.
     * @return the result
     * @throws PSdZMCDErrorException if a MCDError occurs during execution of job.
     */
    public ModeChangeResultData deactivateProgMode(
        @Nonnull EthernetTopology pEthernetTopology,
        @Nonnull PrepareModeChangeData pPrepareChangeModeDaten)
        throws PSdZMCDErrorException
    {
        // Unlike activation, both arguments are checked up front.
        Precondition.notNull(pEthernetTopology, "pEthernetTopology");
        Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");

        JobWrapperFactoryInternalBCI jobWrapperFactory =
            Registry.getInstance().get(
                JobWrapperFactoryInternalBCI.class,
                this.mConnectionInternal.getConnectionSessionData());
        JobWrapperFactory.JobWrapper jobWrapper = null;

        GatewayConfigData afterExecution = new GatewayConfigData();

        TAResult result = null;
        try
        {
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("DEACTIVATE_PROG_MODE");

            jobWrapper.setRequestParameter(
                "PORT_MAPPING",
                this.mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());
            ModeChangeJobsHelper.fillRequestParamsForDeactivateProgMode(
                jobWrapper.getRequestParameters(),
                pEthernetTopology.getFilteredEthernetNodesList(),
                pEthernetTopology,
                this.mConnectionInternal.getInterfaceConfigurator(),
                pPrepareChangeModeDaten,
                LOGGER);
            // The return code is not inspected here, and afterExecution is never filled, so the
            // result holds an empty gateway configuration.
            result = jobWrapper.execute();
        }
        catch (MCDParameterizationException mcdParameterizationException)
        {
            return createModeChangeResultDataWithException(
                jobWrapper,
                mcdParameterizationException,
                "DEACTIVATE_PROG_MODE");
        }
        catch (MCDException mcdException)
        {
            putInErrorModeEcusAndThrowPsdzMcdException(
                new ArrayList<ECUIdentifier>(pEthernetTopology.getEcuIdentifiers()),
                jobWrapper,
                afterExecution,
                mcdException,
                ModeData.PROGRAMMING);
        }
        finally
        {
            closeJobWrapper(jobWrapper);
        }
        // No link pool is handed back, and tester-present control is reported as not available.
        return new ModeChangeResultData(result, afterExecution, null, TPControl.TPCONTROL_NOT_AVAILABLE);
    }

    /**
     * Puts all ECUs of pToChangeModeOf that responded from the job to the new mode and rest of ecus into error mode and
     * as last, throws MCDErrorException.
     *
     * @param pToChangeModeOf
     *            list of the ECUs which shall be changed to pModeToChangeTo.
     * @param jobWrapper
     *            to extract Execution context.
     * @param afterExecution
     *            GatewayConfigData
     * @param mcdException
     *            Thrown from Job execution
     * @param pModeToChangeTo
     *            Mode to change to
     */
    private void putInErrorModeEcusAndThrowPsdzMcdException(
        List<ECUIdentifier> pToChangeModeOf,
        JobWrapperFactory.JobWrapper jobWrapper,
        GatewayConfigData afterExecution,
        MCDException mcdException,
        ModeData pModeToChangeTo)
    {
        // The helper decides which ECUs of pToChangeModeOf end up in error mode based on
        // afterExecution, which is empty when execution threw before any response was read.
        Set<ECUIdentifier> failed =
            ModeChangeJobsHelper.putInErrorModeECUsThatFailedToChangeMode(
                afterExecution,
                pToChangeModeOf,
                pModeToChangeTo);
        if (!failed.isEmpty())
        {
            firePSdZEvent(failed);
        }
        // Always throws, so callers never continue past this call; the thrown exception carries
        // the job wrapper's context. If the wrapper is still null, getContext() is called on null.
        throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, jobWrapper.getContext());
    }

    private static void closeJobWrapper(JobWrapperFactory.JobWrapper jobWrapper)
    {
        // Null when the factory failed before returning a wrapper; closing is then skipped.
        if (jobWrapper != null)
        {
            jobWrapper.close();
        }
    }

    /**
     * Method to create ModeChangeResultData in case of an excpetion during mode change.
     *
     * @param pJobWrapper
     *            The Job Wrapper
     * @param pMcdParameterizationException
     *            The MCD Exception.
     * @param pJob
     *            The Job Name executed
     * @return
     *         Mode Change Result Data
     * @throws PSdZMCDErrorException
     *             The PSdZ Exception.
     */
    private ModeChangeResultData createModeChangeResultDataWithException(
        JobWrapperFactory.JobWrapper pJobWrapper,
        MCDParameterizationException pMcdParameterizationException,
        String pJob)
        throws PSdZMCDErrorException
    {
        // The MCD error code decides whether the failure is softened into a cancel result or
        // rethrown.
        MCDError error = pMcdParameterizationException.getError();
        // Only code 0xC020 gets special handling: a warning naming the job is fired and a CANCEL
        // result is returned instead of throwing.
        if (error.getCode() == 0xC020)
        {
            this.mEventManager.firePSdZEvent(
                new PSdZWarnEvent(
                    this,
                    pMcdParameterizationException,
                    PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
                    mEventManager.getCurrentEventID(),
                    new ExecutionContext(),
                    new Object[]
                        {pJob}));
            // Returns an empty gateway configuration, no link pool and no tester-present control,
            // so callers receive no mode-change data in this case.
            return new ModeChangeResultData(
                new TAResult(TAReturnCode.CANCEL),
                new GatewayConfigData(),
                null,
                TPControl.TPCONTROL_NOT_AVAILABLE);
        }
        // re-throw, because there seem to be no special handling for this
        throw MCDErrorHandling.createPSdZMCDErrorException(pMcdParameterizationException, pJobWrapper.getContext());
    }

    private void firePSdZEvent(Set<ECUIdentifier> failed)
    {
        // Turns the set of failed ECUs into one display string that becomes the single argument of
        // the warning.
        String ids = EcuIdentifiers.formatForDisplay(failed);

        // Fired under the TAL context category with the activate-programming-mode-failed code,
        // whether the ECUs came from activation or deactivation.
        mEventManager.firePSdZEvent(
            new PSdZWarnEvent(
                this,
                null,
                PSdZErrorCodes.ACTIVATE_PROGRAMMING_MODE_FAILED__,
                mEventManager.getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL),
                new Object[]
                    {ids}));
    }

    /**
     * @return true, if Template has Fallback feature and current Topology is not consistent,
     *         otherwise false
     */
    private boolean isFallbackSerialMode(EthernetTopology pEthernetTopology)
    {
        String topologyInconsistent;
        String templateHasFallbackFeature;
        String activateProgModeSerial;
        boolean isFallbackSerialMode;

        // The fallback check depends on the session's target selector; without the feature, the
        // cascade job is used regardless of topology type.
        if (PdxVersionHelper.checkTopologyFallbackAvaliable(mConnectionInternal.getConnectionSessionData().getTargetSelector()))
        {
            templateHasFallbackFeature = "has";
            // Only a topology generated as FALLBACK selects serial mode, and only when the
            // template supports it.
            if (EthernetTopologyGenerationContext.EthernetTopologyType.FALLBACK == pEthernetTopology.getGenerationContext().getTopologyType())
            {
                topologyInconsistent = "inconsistent";
                activateProgModeSerial = "MCD3_ActivateProgModeSerial";
                isFallbackSerialMode = true;
            }
            else
            {
                topologyInconsistent = "consistent";
                activateProgModeSerial = "MCD3_ActivateProgModeCascade";
                isFallbackSerialMode = false;
            }
        }
        else
        {
            templateHasFallbackFeature = "does not have";
            topologyInconsistent = "filtered";
            activateProgModeSerial = "MCD3_ActivateProgModeCascade";
            isFallbackSerialMode = false;
        }
        // The three strings exist only for this log line. For example, a template with the feature
        // and a FALLBACK topology logs "has", "inconsistent" and MCD3_ActivateProgModeSerial.
        LOGGER.info(MessageFormat.format(
            "Template [{0}] fallback feature, Topology is [{1}], will use [{2}]",
            templateHasFallbackFeature,
            topologyInconsistent,
            activateProgModeSerial));
        return isFallbackSerialMode;
    }

}
