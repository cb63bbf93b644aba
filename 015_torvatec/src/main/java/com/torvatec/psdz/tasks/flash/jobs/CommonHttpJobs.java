/*
 * Connects ECU-side jobs with the local HTTP service. checkHttpConnection runs a probe job that
 * makes the ECU side try the server URL with a short timeout and reports whether the status came
 * back as OK. createHttpJobWrapper prepares, but neither executes nor closes, a job wrapper that
 * already carries the SWE ID and the server URL, leaving the remaining parameters, execution and
 * cleanup to the caller. Both fields are final and set once in the constructor.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
public class CommonHttpJobs implements CommonHttpJobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Compared case-sensitively with the status the probe job returns.
     */
    private static final String OK = "OK";
    /**
     * Sent as the HTTP_TIMEOUT request parameter, in milliseconds.
     */
    private static final int CHECK_HTTP_CONNECTION_TIMEOUT_MS = 1000;
    private final HttpService mHttpService;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public CommonHttpJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, HttpService pHttpService) {
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mHttpService = pHttpService;
    }

    @Override
    public boolean checkHttpConnection(ECUIdentifier pECUIdentifier) {
        // Uses the two-argument factory call, with no TA category or programming status.
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "CHECK_HTTP_CONNECTION");
        try {
            job.setRequestParameter("URL", this.mHttpService.getServerUri().toString());
            job.setRequestParameter("HTTP_TIMEOUT", Integer.valueOf(CHECK_HTTP_CONNECTION_TIMEOUT_MS));
            TAResult result = job.execute();
            // A failed job counts as no connection, and no response values are read.
            if (result.isError()) {
                return false;
            }
            String connectionStatus = job.getResponseParameter("HTTP_CONNECTION_STATUS", ParameterConversions.asString());
            // The response code is only logged; the result depends only on the status string.
            long responseCode = job.getResponseParameter("HTTP_RESPONSE_CODE", ParameterConversions.asLong()).longValue();
            S_LOGGER.trace("Checking HTTP connection. HTTP Response Code =" + responseCode + "Connection Status =" + connectionStatus);
            // Calling equals on the constant gives false for a null status, not an exception.
            if (OK.equals(connectionStatus)) {
                return true;
            }
            return false;
        } finally {
            job.close();
        }
    }

    @Override
    public JobWrapperFactory.JobWrapper createHttpJobWrapper(ECUIdentifier pECUIdentifier, SGBMID pSwe, String pJobName, TACategories pTaCategory, PSdZProgrammingStatus pProgrammingStatus) {
        JobWrapperFactory.JobWrapper result = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, pJobName, pTaCategory, pProgrammingStatus);
        // The SWE ID is set both on the wrapper and as the SGBMID request parameter in byte form.
        result.setSgbmId(pSwe);
        result.setRequestParameter("SGBMID", pSwe.getAsBytes());
        result.setRequestParameter("URL", this.mHttpService.getServerUri().toString());
        return result;
    }
}
