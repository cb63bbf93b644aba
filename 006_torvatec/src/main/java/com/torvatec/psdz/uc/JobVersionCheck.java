/*
 * Runs as a connection lifecycle listener and refuses to open a connection when the job version
 * reported through ODX access is older than the minimum version required by the API. One instance
 * is made per session. Its constructor reads the project name from the session's target selector,
 * and takes the OdxAccessBCI registered for that same session.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.connections.ConnectionLifecycleListener;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = JobVersionCheck.class)
public class JobVersionCheck implements ConnectionLifecycleListener {

    private final String mProject;
    private final  OdxAccessBCI mOdxAccess;

    public JobVersionCheck(@Nonnull ConnectionSessionData pConnectionSessionData) {
        Precondition.notNull(pConnectionSessionData, "pConnectionInternal");
        // The project name is only used in the error message when the version check fails.
        mProject = pConnectionSessionData.getTargetSelector().getProject();
        mOdxAccess = Registry.getInstance().get(OdxAccessBCI.class, pConnectionSessionData);
    }


    @Override
    public void onOpen() throws PSdZRuntimeException {
        // A PSdZRuntimeException thrown here stops the open with an incompatible job version.
        checkActualJobVersionSatisfiesMinimumRequiredJobVersion();
    }

    @Override
    public void onClose() {
        // do nothing
    }

    /**
     * Throws when the actual version compares lower than the required one. An equal version
     * passes, and the method returns true whenever it does not throw. The exception carries the
     * project, the actual version and the required version.
     */
    private boolean checkActualJobVersionSatisfiesMinimumRequiredJobVersion() throws PSdZRuntimeException {
        Version actualJobVersion = mOdxAccess.getJobVersion().getVersion();
        Version requiredJobVersion = com.torvatec.psdz.api.Version.getMinimumRequiredJobVersion();

        if (actualJobVersion.compareTo(requiredJobVersion) < 0) {
            throw new PSdZRuntimeException(
                    PSdZErrorCodes.FOUND_PROJECT__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
                    mProject, actualJobVersion, requiredJobVersion);
        }
        return true;
    }
}
