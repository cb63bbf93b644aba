/*
 * Codes one ECU with the version 3.0 coding service. The constructor registers an advanced deploy
 * step for every transfer action, plus a finalization step on a new Finalization element attached
 * to the TAL line. calculateCodingProofStamp combines tester fingerprint data, the tester license
 * id, a VPC and a VIN, replacing the last two with fixed defaults in the cases described there,
 * and stores the result. The finalization step passes that stamp and the coding success flag to
 * the coding jobs, between started and finished progress events.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.spec.AdvancedCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.Coding3JobsBCI;

/**
 * Klasse zur Repräsentation der Kodieraufgabe
 * mit dem Kodier-Service Version 3.0.
 *
 */
@Coding
public class Coding3Task extends AbstractAdvancedCodingTask {

    /**
     * Referenz auf den Kodier-Service V3.0.
     */
    protected final Coding3ServiceBCI mCodingService;

    /**
     * Abschließender Schritt der Steuergerätekodierung.
     */
    Coding3Finalization mCoding3Finalization;

    /**
     * Kodiert mit Kodier-Service V3.0.
     *
     * @param pEcuAddress
     *        Adresse des Steuergerätes.
     * @param pTALLine
     *        TAL-Element.
     * @param pTaskApi
     *        Referenz auf den Api-Zugriffsbevollmächtigten.
     * @param pTaskList
     *        Immutable Liste der aktuellen
     *        Sequenz der Aufgaben.
     * @param pParams
     *        Ein nicht änderbarer Wrapper mit allen
     *        relevanten Parametern, um die ausführung von TAL
     *        zu beschreiben.
     * @param pCoding3Jobs
     *        Zugriff auf das Gerät.
     * @param pTopology
     *        Zugriff auf die ECU-Topologie.
     * @param pSad
     *        SadService Provider.
     * @param pEventManager
     *        Internes Interface, um Ereignisse weiterzuleiten
     *        oder um den Status des aktuellen Ereignisses
     *        zu zurückgeben.
     * @param pCafEvaluator
     *        provides Coding 3.0 CAF filter functionality
     * @param pConfiguration
     *        configuration.
     * @param pCodingService
     *        Kodier-Service V3.0.
     * @param pSecureCodingService
     *        Secure-Coding-Service.
     * @param pCommonCodingService
     *        NCD-Common-Service.
     */
    public Coding3Task(final DiagAddress pEcuAddress,
            final TALLine pTALLine, final TaskApi pTaskApi,
            final TaskList pTaskList,
            final TALExecutionParams pParams,
            final Coding3JobsBCI pCoding3Jobs,
            final TopologyManager pTopology, final SadBCI pSad,
            final EventManagerInternal pEventManager,
            final CafEvaluatorBCI pCafEvaluator,
            final ConfigurationBCI pConfiguration,
            final Coding3ServiceBCI pCodingService,
            final SecureCodingServiceBCI pSecureCodingService,
            final NcdCommonServiceBCI pCommonCodingService) {
        // mCodingService is set only after this call returns, so getCodingService() yields null if
        // it is invoked during superclass construction.
        super(pEcuAddress, pTALLine, pTaskApi, pTaskList,
                pParams, pTopology, pSad, pEventManager,
                pSecureCodingService, pCommonCodingService, pCafEvaluator,
                pConfiguration, pCoding3Jobs);

        // The same Finalization object serves as the TAL element of the finalization step and is
        // set on the TAL line a few lines below, so both hold one instance.
        Finalization finalizationTalElement = new Finalization();
        mCoding3Finalization = new Coding3Finalization(finalizationTalElement);

        mCodingService = pCodingService;
        pTALLine.setFinalization(finalizationTalElement);

        // Each TA from getTAs() is cast to CDDeployTA, so a TA of any other type makes the
        // constructor throw ClassCastException; every TA gets its own AdvancedCDDeployTaskStep.
        for (TA ta : getTAs()) {
            addTaExecution(ta,
                    new AdvancedCDDeployTaskStep((CDDeployTA) ta));
        }
    }

    /**
     * The stamp is stored through setCodingProofStamp and read back by the finalization step, so
     * this has to run before that step for the ECU to receive it.
     */
    @Override
    protected void calculateCodingProofStamp() {
        S_LOGGER.trace("START: Calculating coding (3.0) proof stamp for: "
                + getEcuIdentifier().toString());

        // The VPC comes from the FP of mParams only when mParams and its FP are non-null and the
        // coding type is not SHIPMENT; otherwise four bytes of -1 are used. For example, a
        // SHIPMENT coding with an FP present still gets {-1, -1, -1, -1}, while a normal coding
        // with an FP gets whatever getVpc() returns.
        byte[] vpc = null;
        if (mParams != null && mParams.getFP() != null
                && mParams.getCodingType() != CodingType.SHIPMENT) {
            vpc = mParams.getFP().getVpc();
        } else {
            vpc = new byte[] { -1, -1, -1, -1 };
        }

        // A PSdZSecurityException while reading the license id is logged as a warning and replaced
        // by a fixed five-byte default instead of aborting the task.
        byte[] testerLicenseId;
        try {
            testerLicenseId =
                    getSad().getTesterLicenseID();
        } catch (PSdZSecurityException e) {
            S_LOGGER.warn(
                    "The following PSdZSecurityException is caught and "
                            + "the tester license id is set to default value:",
                    e);
            testerLicenseId = new byte[] { 0, 0, 0, 0, 0 };
        }

        // The VIN is swapped for a fixed default string when it is empty or when mParams marks a
        // SHIPMENT coding. For example, a normal coding with VIN "" gets the default, and a
        // SHIPMENT coding gets it regardless of the VIN.
        String vin = getTALExecutionParams().getVin().getVIN();
        if ("".equals(vin) || (mParams != null
                && mParams.getCodingType() == CodingType.SHIPMENT)) {
            vin = "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff";
            S_LOGGER.trace("VIN is empty. Setting VIN to its default Coding 3.0 value "
                    + vin);
        }

        // Unlike the 2.0 task, the service receives the VPC and the VIN string rather than the CPS
        // of the VIN; tester usage id, plant id and dealer id come from FingerprintHelper as
        // before.
        super.setCodingProofStamp(mCodingService.calculateCodingProofStamp(
                FingerprintHelper.getTestereinsatzkennungAsInteger(),
                FingerprintHelper.plantIdAsIntArray(),
                FingerprintHelper.dealerIdAsIntArray(),
                testerLicenseId, vpc, vin));

        S_LOGGER.trace("END:   Calculating coding (3.0) proof stamp for: "
                + getEcuIdentifier().toString());
    }

    /**
     * Always returns the instance created in the constructor.
     */
    @Override
    protected TaskStep getEcuFinalization() {
        return mCoding3Finalization;
    }

    /**
     * Finalizes the ECU coding and reports start and end through progress
     * events.
     */
    private class Coding3Finalization extends TaskStep {

        /**
         * Ties the step to the shared Finalization element and to the task API of the enclosing
         * task.
         */
        public Coding3Finalization(
                final Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(Coding3Task.this.getTaskApi());
        }

        /**
         * STARTED event, then finalizeEcuCoding, then FINISHED event, both events carrying the ECU
         * identifier of the TAL line and the current event id; an exception from finalizeEcuCoding
         * leaves the FINISHED event unfired.
         */
        @Override
        protected TaskResult doExecute() {

            Coding3Task.this.getEventManager().firePSdZEvent(
                    new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUCODING_STARTED,
                            ProgressInfo.ACTION_STARTED,
                            PSdZProgrammingStatus.finalizeECUCoding,
                            Coding3Task.this.getTALLine().getECUIdentifier(),
                            Coding3Task.this.getEventManager().getCurrentEventID()));
            // The success flag and proof stamp are read at execution time, so they reflect the
            // state after all deploy steps and the stamp calculation that ran before.
            Coding3Task.this.getCodingJobs().finalizeEcuCoding(
                    Coding3Task.this.getEcuIdentifier(),
                    Coding3Task.this.isCodingSuccessful(),
                    Coding3Task.this.getCodingProofStamp());

            Coding3Task.this.getEventManager().firePSdZEvent(
                    new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUCODING_FINISHED,
                            ProgressInfo.ACTION_FINISHED,
                            PSdZProgrammingStatus.finalizeECUCoding,
                            Coding3Task.this.getTALLine().getECUIdentifier(),
                            Coding3Task.this.getEventManager().getCurrentEventID()));
            // FINISHED is returned whenever finalizeEcuCoding returns; the coding outcome travels
            // to the ECU as the success flag instead.
            return new TaskResult(
                    TaskReturnCode.FINISHED);
        }
    }

    /* ###############################################################
     ### PUBLIC API                                                 ##
     *###############################################################*/

    /** @return actual coding Service instance of coding Version 3.0 */
    @Override
    public AdvancedCodingServiceBCI getCodingService() {
        // Returned through the common AdvancedCodingServiceBCI type.
        return mCodingService;
    }
}
