/*
 * Builds one PollEcuTask for each TAL line that has poll actions, and passes the
 * DoppelSpeicherSteuergeraeteBCI given at construction to every task it creates. It adds no
 * TAL-wide prepare or finalize tasks and gives each line a resource policy keyed on its ECU.
 */
package com.torvatec.psdz.tasks.activation.impl;

import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.activation.resourcepolicy.EcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.activation.spec.DoppelSpeicherSteuergeraeteBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

import java.util.Collections;
import java.util.List;

public class PollEcuTaskFactory extends TaskFactory {

    DoppelSpeicherSteuergeraeteBCI mDoppelSpeicherSteuergeraeteBCI;

    public PollEcuTaskFactory(DoppelSpeicherSteuergeraeteBCI pDoppelSpeicherSteuergeraeteBCI) {
        mDoppelSpeicherSteuergeraeteBCI = pDoppelSpeicherSteuergeraeteBCI;
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams) {
        return Collections.emptyList();
    }

    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams, TAL pTal) {
        List<TA> listOfTA = pTalLine.getEcuPoll().getTAs();
        // A line whose poll list is null or empty gets no task. For example, a line with zero poll
        // TAs returns null here.
        if (listOfTA == null || listOfTA.isEmpty()) {
            return null;
        }
        // mTopology is the topology manager held by the TaskFactory base class.
        return new PollEcuTask(pTalLine, pTaskApi, pParams, mTopology, mDoppelSpeicherSteuergeraeteBCI);
    }

    @Override
    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        // The resource policy is keyed on the line's ECU identifier, so it governs tasks per ECU.
        return new EcuTaskResourcePolicy(pTalLine.getECUIdentifier());
    }
}
