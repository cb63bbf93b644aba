package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.facade.TALUpdateBF;

/**
 * 
 * The interface TALUpdateBCI.
 * 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALUpdateBF.class)
public interface TALUpdateBCI
{
	/**
	 * The updateExecutionStatusForTAL will set the execution status of the TAL depending on
	 * the execution status of the jobs for this TAL. This means in details the Status is set to
	 * <li>DONE in case all jobs are DONE</li>
	 * <li>ABORTED in case all jobs are either DONE or ABORTED</li>
	 * <li>CREATED in case all jobs are CREATED or PENDING not all are CREATED</li>
	 * <li>in all other cases: PENDING</li>
	 * @param tal TAL instance for which the execution status should be updated
	 */
    void updateExecutionStatusForTAL( TAL tal );

}
