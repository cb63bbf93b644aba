/*
 * Supplies the Coding 2.0 CAF as a decrypted DOM document. The coding type fixes in the
 * constructor which single execution step the task runs. For NCD_PROVIDED the step only logs and
 * finishes. Otherwise the step has the SAD service decrypt and verify the CAF file and stores the
 * resulting document, which getCafCoding2 returns. Both steps forward their finish result and
 * events to the enclosing task.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;

import java.io.File;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

@DecryptCaf
public class DecryptCaf2Task extends AbstractDecryptCafTask {

    /**
     * Used only by the skip step for its trace message.
     */
    private static final Logger PSDZ_MONITOR_LOGGER =
            PSdZMonitorLogger.getLogger();

    /**
     * Die Ausführung für die Aufgabe.
     */
    private final TaskStep mTaskStepDecryptCoding2Caf;

    /**
     * Stays null until the decryption step has stored a document; with NCD_PROVIDED nothing ever
     * sets it, so it stays null.
     */
    private Document mDecryptedCafDocument;

    /**
     * @see com.torvatec.psdz.tasks.coding.AbstractDecryptCafTask
     * #AbstractDecryptCafTask(TechnicalTALExecutionAction, SGBMID, int,
     * VIN, TaskApi)
     *
     * @param pTechnicalTALExecutionActionTalElement
     * Ist das Element aktuelle TAL-Element.
     * @param pCafSgbmid
     * SGBMID der CAF.
     * @param pExecutionPriority
     * Ausführungspriorität der Aufgabe.
     * @param pVin
     * VIN des TALs.
     * @param pTaskApi
     * Kommunikationsobjekt für die Task.
     * @param pCodingType
     * Kodiertyp; bei NCD_PROVIDED wird die CAF nicht entschlüsselt.
     * @param pSad
     *        Dienst zum Entschlüsseln und Prüfen der CAF.
     * @param pConfiguration
     *        configuration.
     */
    public DecryptCaf2Task(
            final TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement,
            final SGBMID pCafSgbmid, final int pExecutionPriority,
            final VIN pVin, final TaskApi pTaskApi,
            final CodingType pCodingType, final SadBCI pSad,
            final ConfigurationBCI pConfiguration) {
        super(pTechnicalTALExecutionActionTalElement, pCafSgbmid,
                pExecutionPriority, pVin, pTaskApi);

        // In the NCD_PROVIDED branch pSad and pConfiguration are never dereferenced, and
        // getCafCoding2() will keep returning null.
        if (pCodingType == CodingType.NCD_PROVIDED) {
            mTaskStepDecryptCoding2Caf =
                    new TaskStepCoding2NoCafDecryption(pCafSgbmid);
        } else {
            // The CAF file is looked up by SGBMID once, when the task is built; the step later
            // decrypts exactly this File and does not resolve it again.
            final File cafFile = pConfiguration.getFileCafd(pCafSgbmid);
            mTaskStepDecryptCoding2Caf =
                    new TaskStepCoding2CafDecryption(pSad, cafFile);
        }
    }

    @Override
    protected TaskStep getExecutionTaskStep() {
        return mTaskStepDecryptCoding2Caf;
    }

    /**
     * Always null: this task yields no coding 1.0 CAF, only the DOM document returned by
     * getCafCoding2().
     */
    @Override
    public CafInternal getCaf() {
        return null;
    }

    /**
     * Set the decrypted CAF.
     *
     * @param pDecryptedCafDocument
     *        Decrypted CAF as DOM document
     */
    protected void setDecryptedCaf(final Document pDecryptedCafDocument) {
        mDecryptedCafDocument = pDecryptedCafDocument;
    }

    @Override
    public Document getCafCoding2() {
        return mDecryptedCafDocument;
    }

    /**
     * Entschlüsselt und prüft die CAF-Datei.
     */
    private final class TaskStepCoding2CafDecryption extends TaskStep {

        private final SadBCI mSad;
        private final File mCafFile;

        protected TaskStepCoding2CafDecryption(
                final SadBCI pSad, final File pCafFile) {
            this.mSad = pSad;
            this.mCafFile = pCafFile;
        }

        @Override
        protected TaskResult doExecute() {
            // decryptVerifyXML both decrypts and verifies; if it throws, setDecryptedCaf is not
            // reached and the stored document remains null.
            final Document decryptedCafDocument =
                    mSad.decryptVerifyXML(mCafFile);

            DecryptCaf2Task.this.setDecryptedCaf(decryptedCafDocument);

            return new TaskResult(TaskReturnCode.FINISHED);
        }

        @Override
        public void onFinish(final TaskResult pTaskResult) {
            // Passes the step result to the outer task so the task status follows the step.
            DecryptCaf2Task.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public void onEvent(final PSdZEvent pEvent) {
            DecryptCaf2Task.this.handleEvent(pEvent);

        }
    }

    /**
     * Überspringt die Entschlüsselung der CAF.
     */
    private final class TaskStepCoding2NoCafDecryption extends TaskStep {

        private final SGBMID mCafSgbmid;

        protected TaskStepCoding2NoCafDecryption(final SGBMID pCafSgbmid) {
            this.mCafSgbmid = pCafSgbmid;
        }

        /**
         * Returns FINISHED without setting a document.
         */
        @Override
        protected TaskResult doExecute() {
            PSDZ_MONITOR_LOGGER
                    .trace("CodingType \"" + CodingType.NCD_PROVIDED
                            + "\" -> Skipping decryption of CAF for SGBMID "
                            + mCafSgbmid.toString() + "!");

            return new TaskResult(TaskReturnCode.FINISHED);
        }

        @Override
        public void onFinish(final TaskResult pTaskResult) {
            DecryptCaf2Task.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public void onEvent(final PSdZEvent pEvent) {
            DecryptCaf2Task.this.handleEvent(pEvent);

        }
    }
}
