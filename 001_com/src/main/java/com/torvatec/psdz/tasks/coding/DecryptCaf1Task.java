/*
 * Reads a Coding 1 CAF for one SGBMID in a single execution step and keeps it for the coding tasks
 * that ask for it. A failed read does not fail the step: the step still reports FINISHED, and the
 * caught exception is rethrown to every caller of getCaf. getCafCoding2 always returns null, so
 * this task supplies no Coding 2 document. The step forwards its finish status and events to the
 * outer task.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;

import org.w3c.dom.Document;

@DecryptCaf
public class DecryptCaf1Task extends AbstractDecryptCafTask {
    /**
     * Null until the step has run, and it stays null if the read failed.
     */
    private CafInternal mCaf;
    private final CafReader mCafReader;
    private PSdZRuntimeException mDecryptException;
    private final TaskStep mExecution = new Execution();

    public DecryptCaf1Task(TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement, CafReader pCafReader, SGBMID pSgbmid, int pExecutionPriority, VIN pVin, TaskApi pTaskApi) {
        super(pTechnicalTALExecutionActionTalElement, pSgbmid, pExecutionPriority, pVin, pTaskApi);
        this.mCafReader = pCafReader;
    }

    @Override
    protected TaskStep getExecutionTaskStep() {
        return this.mExecution;
    }

    @Override
    public CafInternal getCaf() {
        // Once a read has failed, every call rethrows the same exception instance.
        if (this.mDecryptException != null) {
            throw this.mDecryptException;
        }
        return this.mCaf;
    }

    @Override
    public Document getCafCoding2() {
        return null;
    }

    private final class Execution extends TaskStep {
        Execution() {
        }

        @Override
        public TaskResult doExecute() {
            try {
                DecryptCaf1Task.this.mCaf = DecryptCaf1Task.this.mCafReader.getCaf(DecryptCaf1Task.this.getSgbmid(), null);
            } catch (PSdZRuntimeException e) {
                DecryptCaf1Task.this.mDecryptException = e;
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        @Override
        public void onFinish(TaskResult pTaskResult) {
            DecryptCaf1Task.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public void onEvent(PSdZEvent pEvent) {
            DecryptCaf1Task.this.handleEvent(pEvent);
        }
    }
}
