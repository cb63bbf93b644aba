package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;

/**
 * This class defines the interface of all ECU JOBs.
 * All ECU job implementations have to be realized as sub-classes of this one. For any interaction with the ECU,
 * the function of this class is to be implemented together with a suitable class documentation to provide the
 * information, what the ECU JOB is expected to do.
 *
 */
public abstract class AbstractSingleECUJob extends AbstractJob {
    /**
     * Starts the ECU JOB.
     * The ECU job will be started by this function with passing the parameter object parameters of type
     * <code>MCDRequestParameters</code>.
     *
     * @param parameters Additional parameters for the ECU job. See
     *                   <a href="http://www.asam.net/de/standards/detail/mcd/12/">MDC-3 Standard Online</a>.
     * @param jobApi The ECU job uses this jobApi object to handle ECU job specific error cases in an appropriate way
     *               (e.g. \ref asam.d.MCDJobApi.createJobApiErrorInformation) and to create the result object of type
     *               \ref asam.d.MCDResult.
     * @param logicalLink The logical link on which the ECU job will be performed.
     * @param jobStatus This object provides information that is passed to the ECU job and information that is
     *                  returned from the ECU job.
     * @throws MCDException Any exception that may happen during ECU job execution.
     */
    abstract public void execute(
            MCDRequestParameters parameters, MCDJobApi jobApi, MCDLogicalLink logicalLink, MCDJob jobStatus)
                    throws MCDException;

}
