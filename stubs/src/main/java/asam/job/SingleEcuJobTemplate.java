// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.job;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDSingleEcuJob;

/** A Java job run for one ECU: the server calls execute with the job's input and its API objects. */
public interface SingleEcuJobTemplate {
    void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link, MCDSingleEcuJob apiJobObject) throws MCDException;
}
