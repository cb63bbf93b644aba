/*
 * Codes one ECU with the version 2.0 coding service. The constructor registers an advanced deploy
 * step for each transfer action of the TAL line. It also attaches a new Finalization element,
 * whose step getEcuFinalization returns. calculateCodingProofStamp builds the proof stamp from
 * tester fingerprint data, the tester license id from the SAD service and the CPS of the VIN, then
 * stores it in the superclass. The finalization step later reads that stored stamp and the coding
 * success flag and hands both to the coding jobs, between a started and a finished progress event.
 */
package com.torvatec.psdz.tasks.coding;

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
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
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
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;

/**
 * Klasse zur Repräsentation der Kodieraufgabe
 * mit dem Kodierservice V2.0.
 *
 */
@Coding
public class Coding2Task extends AbstractAdvancedCodingTask {

    /**
     * Referenz auf den Kodierservice V2.0.
     */
    protected final Coding2ServiceBCI mCodingService;

    /**
     * Abschließender Schritt der Steuergerätekodierung.
     */
    private final Coding2Finalization mCoding2Finalization;

    /**
     * Kodiert mit Kodierservice Version 2.0.
     *
     * @param pEcuAddress
     *        Adresse des Steuergerätes.
     * @param pTALLine
     *        Referenz auf das Initialisierungsobjekt des
     *        TAL-Elements.
     * @param pTaskApi
     *        Referenz auf den Api-Zugriffsbevollmächtigten.
     * @param pTaskList
     *        Immutable Liste der aktuellen Sequenz von Aufgaben.
     * @param pParams
     *        Ein nicht modifizierbarer Wrapper mit allen
     *        relevanten Parametern, um die Ausführung von TAL
     *        zu beschreiben.
     * @param pCoding2Jobs
     *        Zugriff auf das Steuergerät.
     * @param pTopology
     *        Zugriff auf die ECU-Topologie
     * @param pSad
     *        SadService Provider.
     * @param pEventManager
     *        Internes Interface, um Ereignisse weiterzuleiten oder um
     *        den Status des aktuellen Ereignisses zu ermitteln.
     * @param pCafEvaluator
     *        provides Coding 2.0 CAF filter functionality
     * @param pConfiguration
     *        configuration.
     * @param pCodingService
     *        Kodierservice V2.0.
     * @param pSecureCodingService
     *        Secure-Coding-Service.
     * @param pSecureCoding
     *        NCD-Common-Service.
     */
    public Coding2Task(final DiagAddress pEcuAddress,
            final TALLine pTALLine, final TaskApi pTaskApi,
            final TaskList pTaskList, final TALExecutionParams pParams,
            final Coding2JobsBCI pCoding2Jobs,
            final TopologyManager pTopology, final SadBCI pSad,
            final EventManagerInternal pEventManager,
            final CafEvaluatorBCI pCafEvaluator,
            final ConfigurationBCI pConfiguration,
            final Coding2ServiceBCI pCodingService,
            final SecureCodingServiceBCI pSecureCodingService,
            final NcdCommonServiceBCI pSecureCoding) {
        // mCodingService is assigned only after this call returns, so getCodingService() yields
        // null if anything calls it during superclass construction.
        super(pEcuAddress, pTALLine, pTaskApi, pTaskList, pParams, pTopology,
                pSad, pEventManager, pSecureCodingService, pSecureCoding,
                pCafEvaluator, pConfiguration, pCoding2Jobs);

        // One Finalization instance is shared: it becomes the TAL element of the finalization step
        // and is also set on the TAL line, so both refer to the same object.
        Finalization finalizationTalElement = new Finalization();
        mCoding2Finalization = new Coding2Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        mCodingService = pCodingService;

        // Every TA returned by getTAs() is cast to CDDeployTA, so any other TA type makes the
        // constructor throw ClassCastException; each TA is paired with its own
        // AdvancedCDDeployTaskStep through addTaExecution.
        for (TA ta : getTAs()) {
            addTaExecution(ta,
                    new AdvancedCDDeployTaskStep((CDDeployTA) ta));
        }
    }

    /**
     * The stamp is not returned but stored through setCodingProofStamp, and the finalization step
     * reads it back through getCodingProofStamp; this method therefore has to run before that step
     * executes for the stamp to reach the ECU.
     */
    @Override
    protected void calculateCodingProofStamp() {
        S_LOGGER.trace("START: Calculating coding (2.0) proof stamp for: "
                + getEcuIdentifier().toString());

        byte[] testerLicenseId;
        // A PSdZSecurityException from the SAD service does not abort the calculation: it is
        // logged as a warning and the license id is replaced by a fixed five-byte default.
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
        // When the SAD service returns null instead of throwing, the same five-byte default is
        // substituted, so the coding service never receives a null license id here; the other
        // inputs are the tester usage id as an integer, plant and dealer ids as int arrays from
        // FingerprintHelper, and the CPS of the VIN in the execution parameters.
        super.setCodingProofStamp(
                mCodingService.calculateCodingProofStamp(
                        FingerprintHelper.getTestereinsatzkennungAsInteger(),
                        FingerprintHelper.plantIdAsIntArray(),
                        FingerprintHelper.dealerIdAsIntArray(),
                        testerLicenseId != null ? testerLicenseId
                                : new byte[] {
                                0x00, 0x00, 0x00, 0x00, 0x00
                },
                getTALExecutionParams().getVin().getCPS()));
        S_LOGGER.trace("END:   Calculating coding (2.0) proof stamp for: "
                + getEcuIdentifier().toString());
    }

    /**
     * Returns the single step built in the constructor, the same instance on every call.
     */
    @Override
    protected TaskStep getEcuFinalization() {
        return mCoding2Finalization;
    }

    /**
     * Schließt die Kodierung des Steuergerätes ab und meldet Start und
     * Ende über Fortschrittsereignisse.
     */
    private class Coding2Finalization extends TaskStep {

        /**
         * Binds the step to the TAL element shared with the TAL line and to the task API of the
         * enclosing task.
         */
        public Coding2Finalization(
                final Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(Coding2Task.this.getTaskApi());
        }

        /**
         * The order is fixed: STARTED event, then finalizeEcuCoding, then FINISHED event, each
         * event carrying the ECU identifier of the TAL line and the current event id; if
         * finalizeEcuCoding throws, the FINISHED event is not fired and no result is returned from
         * here.
         */
        @Override
        protected TaskResult doExecute() {
            Coding2Task.this.getEventManager().firePSdZEvent(
                    new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUCODING_STARTED,
                            ProgressInfo.ACTION_STARTED,
                            PSdZProgrammingStatus.finalizeECUCoding,
                            Coding2Task.this.getTALLine().getECUIdentifier(),
                            Coding2Task.this.getEventManager().getCurrentEventID()));
            // isCodingSuccessful() and getCodingProofStamp() are read when the step runs, so the
            // ECU receives the flag and stamp as they stand at that moment, not as they were at
            // construction.
            Coding2Task.this.getCodingJobs().finalizeEcuCoding(
                    Coding2Task.this.getEcuIdentifier(),
                    Coding2Task.this.isCodingSuccessful(),
                    Coding2Task.this.getCodingProofStamp());

            Coding2Task.this.getEventManager().firePSdZEvent(
                    new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUCODING_FINISHED,
                            ProgressInfo.ACTION_FINISHED,
                            PSdZProgrammingStatus.finalizeECUCoding,
                            Coding2Task.this.getTALLine().getECUIdentifier(),
                            Coding2Task.this.getEventManager().getCurrentEventID()));
            // Returns FINISHED whenever finalizeEcuCoding returns; an unsuccessful coding reaches
            // the ECU through the success flag, not through this result.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /* ###############################################################
     ### PUBLIC API                                                 ##
     *###############################################################*/

    /**
     *
     * @return the actual coding Service instance of coding Version 2.0
     */
    @Override
    public AdvancedCodingServiceBCI getCodingService() {
        // Exposed as AdvancedCodingServiceBCI, the common service type of the advanced coding
        // tasks.
        return mCodingService;
    }
}
