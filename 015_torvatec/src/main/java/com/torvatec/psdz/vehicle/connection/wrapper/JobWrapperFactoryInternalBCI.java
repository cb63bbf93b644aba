package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;

/**
 * Creates the wrappers that run one ASAM job on an ECU, a system function or several ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = JobWrapperFactory.class)
public interface JobWrapperFactoryInternalBCI {

	JobWrapperFactory.JobWrapper createJobWrapper(ECUIdentifier pEcu, String pJobName);

	JobWrapperFactory.JobWrapper createJobWrapper(ECUIdentifier pEcu, String pJobName, TACategories pTaCategory,
			PSdZProgrammingStatus pProgrammingStatus);

	JobWrapperFactory.JobWrapper createJobWrapper(SystemFunction pSystemFunction, String pJobName);

	JobWrapperFactory.JobWrapper createJobWrapperForMultipleEcus(String pJobName);
}
