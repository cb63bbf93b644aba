package com.torvatec.psdz.tasks.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.common.registry.Registry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * An ECU's preparation and authentication, run again while the authentication asks for a repeat.
 */
class PrepareAndAuthenticateExecutorTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static TaskStep step(TALElement pElement, Supplier<TaskResult> pResult) {
        TaskStep step = new TaskStep() {
            @Override
            protected TaskResult doExecute() {
                return pResult.get();
            }
        };
        step.setTALElement(pElement);
        step.setTaskApi((TaskApi) Proxy.newProxyInstance(TaskApi.class.getClassLoader(), new Class<?>[] {TaskApi.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "id" : null));
        return step;
    }

    @Test
    void aUserCancelStopsTheRepeatedAuthentication() {
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "ENGINE"));
        SingleEcuTask task = new SingleEcuTask(new DiagAddress(0x12), line, null,
                TALExecutionParams.getExecutionParamsForSimulation(null, null, false), null) {
            @Override protected TaskStep getEcuAuthentication() { return null; }
            @Override protected TaskStep getEcuFinalization() { return null; }
            @Override protected TaskStep getEcuPreparation() { return null; }
            @Override protected List<TA> getTAs() { return null; }
            @Override protected TACategory getTransaction() { return null; }
            @Override protected TACategories getTransactionsCategory() { return null; }
            @Override protected TA[] sortTAs(ECUIdentifier pEcuIdentifier) { return null; }
            @Override public void extractAndRegisterTasksIDependOn(TaskList pAddedTasks) { }
            @Override public long getEstimatedDuration() { return 0; }
        };
        List<String> runs = new ArrayList<>();
        TaskStep prepare = step(new Preparation(), () -> new TaskResult(TaskReturnCode.FINISHED));
        // the user cancels while the ECU is being authenticated, whose authentication asks for a repeat
        TaskStep authenticate = step(new Authentication(), () -> {
            runs.add("authentication");
            task.signalCancel(true);
            return new TaskResult(TaskReturnCode.REPEAT);
        });

        PrepareAndAuthenticateExecutionResult result = new PrepareAndAuthenticateExecutor(line.getECUIdentifier(), 2,
                prepare, authenticate, task).executePrepareAndAuthenticateEcu(new ArrayList<>());

        assertEquals(TaskReturnCode.STOPPED, result.getTaskResult().getTaskReturnCode());
        assertEquals(1, runs.size());
    }
}
