// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.job;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;

/** A Java job run over several ECUs of a project. */
public interface MultipleEcuJobTemplate {
    void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link, MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException;
}
