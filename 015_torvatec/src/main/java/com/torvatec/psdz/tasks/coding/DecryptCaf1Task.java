package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;

import org.w3c.dom.Document;

/**
 * Reads a coding 1.0 CAF through CafReader. getCafCoding2 is always null for this task.
 */
@DecryptCaf
public class DecryptCaf1Task extends AbstractDecryptCafTask {

    /**
     * Liest die CAF bei der Ausführung.
     */
    private final CafReader mCafReader;
    /**
     * ein Wrapper für eine caf, der durch
     * die Ausführung gefüllt wird.
     */
    private CafInternal mCaf;
    /** Repräsentiert {@link Execution}. */
    private final TaskStep mExecution = new Execution();

    /** Coding type to be considered while searching for coding 1.0 CAF. */
    private final CodingType mCodingType;

    /**
     * @see AbstractDecryptCafTask#
     * AbstractDecryptCafTask(TechnicalTALExecutionAction, SGBMID, int,
     *      VIN, TaskApi)
     *
     * @param pTechnicalTALExecutionActionTalElement
     *        beschreibt die Aktion.
     * @param pCafReader
     *        caf reader.
     * @param pSgbmid
     *        SGBMID der CAF.
     * @param pExecutionPriority
     *        Ausführungspriorität der Aufgabe.
     * @param pVin
     *        Fahrgestellnummer des TALs.
     * @param pTaskApi
     *        Kommunikationsobjekt für die Task.
     * @param pCodingType
     *        Der Kodiertyp für die zu verwendende CAF.
     */
    public DecryptCaf1Task(
            final TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement,
            final CafReader pCafReader, final SGBMID pSgbmid,
            final int pExecutionPriority, final VIN pVin,
            final TaskApi pTaskApi, final CodingType pCodingType) {
        super(pTechnicalTALExecutionActionTalElement, pSgbmid,
                pExecutionPriority, pVin, pTaskApi);
        mCafReader = pCafReader;
        mCodingType = pCodingType;
    }

    @Override
    protected TaskStep getExecutionTaskStep() {
        return mExecution;
    }

    /**
     * Null until the Execution step has run.
     */
    @Override
    public CafInternal getCaf() {
        return mCaf;
    }

    /**
     * Always null. This task yields only a coding 1.0 CAF, through getCaf.
     */
    @Override
    public Document getCafCoding2() {
        // No coding 2.0 CAF
        return null;
    }

    /**
     * Klasse zur Beschreibung der CAF-Ausführung. Durch die Ausführung wird
     * {@link DecryptCaf1Task#mCaf} gelesen, wie von
     * {@link DecryptCaf1Task#mCafReader} spezifiziert.
     */
    private final class Execution extends TaskStep {

        /**
         * Wird von {@link DecryptCaf1Task} instanziiert.
         */
        Execution() {
        }

        @Override
        public TaskResult doExecute() {
            // The second argument is null. The lookup uses the SGBMID and the coding type fixed at
            // construction, and its result replaces mCaf.
            mCaf = mCafReader
                    .getCafForTal(DecryptCaf1Task.this.getSgbmid(), null, mCodingType);
            // Reports FINISHED whatever the reader returned.
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        @Override
        public void onFinish(final TaskResult pTaskResult) {
            // The task's status follows the step's result.
            DecryptCaf1Task.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public void onEvent(final PSdZEvent pEvent) {
            // Events from the step are forwarded to the owning task.
            DecryptCaf1Task.this.handleEvent(pEvent);

        }
    }
}
