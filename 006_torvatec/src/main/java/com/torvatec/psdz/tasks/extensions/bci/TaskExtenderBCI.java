package com.torvatec.psdz.tasks.extensions.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.extensions.TaskExtender;
import com.torvatec.psdz.tasks.extensions.impl.ResetMMCCondition;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.Collection;

/**
 * Manages extensions for generated TAL tasks.
 * 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT,
    implementor = TaskExtender.class)
public interface TaskExtenderBCI {

  /**
   * Applies task extensions known configuration.
   * 
   * @param pTasks A task collection to apply the extensions to (never <code>null</code>).
   * @param pInstalledEcuList A list to remove skipped ECUs from the TAL (never <code>null</code>).
   * @param pParams TAL execution parameters (never <code>null</code>).
   * @param pTaskApi The TaskAPI for this run (never <code>null</code>).
   */
  public void applyTaskExtensionsTo(Collection<Task> pTasks,
      Collection<ECUIdentifier> pInstalledEcuList, TALExecutionParams pParams, TaskApi pTaskApi);

  /**
   * Adds the topology data into task extender.
   */
  public void setTopology(TopologyManager pTopology);

  /**
   * Adds the current SVT soll into task extender.
   */
  public void setSvtSoll(SVT pSvtSoll);

  /**
   * Sets the reset mmc conditions for virtual job for reset MMC.
   *
   */
  public void setResetMMCCondition(ResetMMCCondition pResetMMCCondition);

  /**
   * Sets TAL and TALExecutionParams for Task extension Factory.
   *
   * @param pTAL TAL.
   * @param pTALExecutionParams TALExecutionParams
   */
  void setTALAndTALExecutionParamsForTaskExtensionFactory(TAL pTAL,
      TALExecutionParams pTALExecutionParams);
}
