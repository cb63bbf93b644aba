package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.TechnicalTask;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Base for tasks that obtain one CAF by its SGBMID. Each subclass supplies exactly one execution
 * step, which serves both execute and getExecutionSteps.
 */
@DecryptCaf
public abstract class AbstractDecryptCafTask extends TechnicalTask {

    /** Geschätzte Dauer einer CAF-Entschlüsselung in Millisekunden. */
    private static final int AVARAGE_CAF_DECRYPTION_DURATION_MS = 250;

    private final SGBMID mSgbmid;
    private final int mExecutionPriority;

    /**
     * @param pTechnicalTALExecutionActionTalElement
     *        beschreibt die Aktion.
     * @param pSgbmid
     *        SGBMID der caf.
     * @param pExecutionPriority
     *        Ausführungspriorität der Aufgabe.
     * @param pVin
     *        VIN des TALs.
     * @param pTaskApi
     *        Kommunikationsobjekt für die Task.
     */
    public AbstractDecryptCafTask(
            final TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement,
            final SGBMID pSgbmid, final int pExecutionPriority, final VIN pVin,
            final TaskApi pTaskApi) {
        super(pTaskApi, pTechnicalTALExecutionActionTalElement, pVin);
        mSgbmid = pSgbmid;
        mExecutionPriority = pExecutionPriority;
    }

    /**
     * Erstellt die String-Repräsentation der Instanz.
     *
     * @param pSgbmId
     *        The SGBMID that identifies the caf.
     * @return String-Repräsentation
     */
    public static String getToStringRepresentation(final SGBMID pSgbmId) {
        // Static so the same text can be built from an SGBMID without a task instance. toString
        // delegates here, so both forms always match.
        return "DecryptCaf: " + pSgbmId;
    }

    @Override
    public TaskResult execute() {
        // Runs the step directly. getExecutionTaskStep must return the same object each time, or
        // the step run here differs from the one listed in getExecutionSteps.
        TaskResult taskResult = getExecutionTaskStep().execute();
        return taskResult;
    }

    /**
     * Liefert den einzigen {@link TaskStep} der Ausführung.
     *
     * @return {@link TaskStep} der Ausführung.
     */
    protected abstract TaskStep getExecutionTaskStep();

    /**
     * @return Gelesene CAF.
     */
    public abstract CafInternal getCaf();

    /**
     * Provides the DOM Document of the Coding 2.0 CAF.
     *
     * @return the CAF DOM Document, or null if there is none
     **/
    public abstract Document getCafCoding2();

    /**
     * No dependencies are registered. The task needs only the SGBMID given at construction.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
    }

    @Override
    public long getEstimatedDuration() {
        // Fixed estimate of 250 ms per CAF, whatever the file size.
        return AVARAGE_CAF_DECRYPTION_DURATION_MS;
    }

    @Override
    public long getExecutionPriority() {
        return mExecutionPriority;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove steps.
        return Arrays.asList(getExecutionTaskStep());
    }

    public SGBMID getSgbmid() {
        return mSgbmid;
    }

    @Override
    public String toString() {
        return getToStringRepresentation(mSgbmid);
    }
}
