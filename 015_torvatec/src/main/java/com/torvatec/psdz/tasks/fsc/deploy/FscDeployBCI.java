package com.torvatec.psdz.tasks.fsc.deploy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link FscDeployBF}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FscDeployBF.class)
public interface FscDeployBCI {

    TAResult executeFSCDeploy(FSCDeployTA pTA, Link pLogicalLink, ECUIdentifier pECUIdentifier, StatusLesenResult pStatus, String pVIN);

}
