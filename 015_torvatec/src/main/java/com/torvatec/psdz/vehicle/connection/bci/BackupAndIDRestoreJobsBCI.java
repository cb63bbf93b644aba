package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.BackupAndIDRestoreJobsBF;

/**
 * The vehicle-wide jobs around an ID backup and an ID restore of a TAL execution.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = BackupAndIDRestoreJobsBF.class)
public interface BackupAndIDRestoreJobsBCI {

	void executeMultiJobPrepareBackup();

	void executeMultiJobFinalizeBackup();

	void executeMultiJobPrepareIDRestore();

	void executeMultiJobFinalizeIDRestore();
}
