package com.torvatec.psdz.talexecutor.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.talexecutor.SweMetaDataHolder;
import com.torvatec.psdz.tasks.base.Task;

import java.util.List;

/**
 * Collects the SWE meta data of the transactions a TAL execution will run (for the vehicle
 * simulator) and hands it out as bytes.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = SweMetaDataHolder.class)
public interface SweMetaDataHolderBCI {

	void handleSweMetaData(List<Task> pTasks);

	byte[] getAsBytes();
}
