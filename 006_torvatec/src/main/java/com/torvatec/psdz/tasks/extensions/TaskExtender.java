/*
 * Applies the configured task extensions to a collection of generated tasks. Each call reads the
 * configuration from the repository and, at debug level, logs it as XML. It then hands the tasks,
 * installed ECUs, params and task API to the configuration together with the factory. The setters
 * only forward topology, SVT soll, reset condition and TAL data to that one factory. The factory
 * therefore holds whatever was set before applyTaskExtensionsTo runs.
 */
package com.torvatec.psdz.tasks.extensions;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.extensions.bci.TaskExtenderBCI;
import com.torvatec.psdz.tasks.extensions.configuration.TaskExtensionConfiguration;
import com.torvatec.psdz.tasks.extensions.impl.ResetMMCCondition;
import com.torvatec.psdz.tasks.extensions.impl.TaskExtensionFactory;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.Collection;

import org.apache.log4j.Logger;

public class TaskExtender implements TaskExtenderBCI {

  private static final Logger sLogger = LoggerFactory.create();
  private final TaskExtensionRepository mRepository;
  private final TaskExtensionFactory mFactory;

  /**
   * Defines a new task extender.
   * 
   * @param pRepository A task extension repository (never <code>null</code>).
   * @param pFactory A task extension factory for creating tasks (never <code>null</code>).
   * 
   */
  TaskExtender(TaskExtensionRepository pRepository, TaskExtensionFactory pFactory) {
    mRepository = pRepository;
    mFactory = pFactory;
  }

  @Override
  public void applyTaskExtensionsTo(Collection<Task> pTasks,
      Collection<ECUIdentifier> pInstalledEcuList, TALExecutionParams pParams, TaskApi pTaskApi) {
    // Read again on every call, with no caching; a missing or invalid file surfaces as the
    // repository's PSdZStateException.
    TaskExtensionConfiguration configuration = mRepository.getTaskExtensions();
    // The guard skips XML serialization entirely when debug logging is off.
    if (sLogger.isDebugEnabled()) {
      sLogger.debug(String.format("applying task extensions:%n%s", toXmlString(configuration)));
    }
    configuration.applyTo(pTasks, pInstalledEcuList, mFactory, pParams, pTaskApi);
  }

  /**
   * Debug-only helper; a serialization failure returns error text instead of throwing, so logging
   * cannot stop extensions from being applied.
   */
  private static String toXmlString(TaskExtensionConfiguration configuration) {
    try {
      return XmlSerializer.newInstance(TaskExtensionConfiguration.class).toXmlString(configuration);
    } catch (XmlException e) {
      return "ERROR - " + e.getMessage();
    }
  }

  @Override
  public void setTopology(TopologyManager pTopology) {
    // Forwarded to the factory; this class keeps no copy of its own.
    mFactory.setTopology(pTopology);
  }

  @Override
  public void setSvtSoll(SVT pSvtSoll) {
    mFactory.setSvtSoll(pSvtSoll);
  }

  @Override
  public void setResetMMCCondition(ResetMMCCondition pResetMMCCondition) {
    mFactory.setResetMMCCondition(pResetMMCCondition);
  }

  @Override
  public void setTALAndTALExecutionParamsForTaskExtensionFactory(TAL pTAL,
      TALExecutionParams pTALExecutionParams) {
    // The method name differs from the factory's, but both carry the same pair of values.
    mFactory.setTALForTaskExtensionFactory(pTAL, pTALExecutionParams);
  }
}
