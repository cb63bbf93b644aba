package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.ExecutorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Running a request takes two steps. initRunnable binds the request parameters to one client URL,
 * and execute then runs that runnable, receiving the same parameter object that carries the retry
 * and timeout settings.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ExecutorBAImpl.class)
public interface ExecutorBA {

    /**
     * Initiates a runnable for future execution by a scheduler. It submits the required data (url and parameter) that the runnable is able to execute the task on the correct client
     *
     * @param pSendRequestToCbbParameter
     *            request parameters
     * @param pUrl
     *            url of the client
     * @return the runnable to execute
     */
    Runnable initRunnable(SendRequestToCbbParameter pSendRequestToCbbParameter, String pUrl);

    /**
     * Executes the task (pTask) submitted by the pSendRequestToCbbParameter. pSendRequestToCbbParameter can be submitted to
     * {@link ExecutorBA#initRunnable(SendRequestToCbbParameter, String)}.
     *
     * @param pSendRequestToCbbParameter
     *            request parameters
     * @param pTask
     *            task to execute
     */
    void execute(SendRequestToCbbParameter pSendRequestToCbbParameter, Runnable pTask);
}
