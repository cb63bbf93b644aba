/*
 * Maps the configured task extension kinds from XML and attaches the steps they create to tasks.
 * Each extension holds an ordered list of rules. applyTo walks every rule, lets it pick the active
 * and relevant tasks, asks the subclass's createFor for steps, and adds each non-empty step as a
 * pre or post processor according to that rule. Multi-ECU kinds build one step per task from the
 * factory alone. Single-ECU kinds resolve their ecu alias through the alias table and build a step
 * for one resolved diagnostic address. The parser calls passEcuToRules right after unmarshalling,
 * before any applyTo.
 */
package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.annotations.BootloaderFlash;
import com.torvatec.psdz.tasks.extensions.impl.TaskExtensionFactory;
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * <p>
 * Creates task extensions and adds them as pre or post processors to the
 * tasks selected by its rules.
 * </p>
 *
 */
@XmlType
@XmlSeeAlso({ TaskExtension.UpdateSvtSoll.class,
	TaskExtension.ActivateProgrammingMode.class,
	TaskExtension.DeactivateProgrammingMode.class,
	TaskExtension.ActivateCodingMode.class,
	TaskExtension.DeactivateCodingMode.class, TaskExtension.Reset.class,
	TaskExtension.SwitchToProgrammingSession.class,
	TaskExtension.ExecuteAsamJob.class })
abstract class TaskExtension {
    private final static Logger sLogger = LoggerFactory.create();

    // Filled by JAXB from the nested rule elements; its order is the order in which applyTo
    // processes the rules.
    @XmlElementRef
    private final List<Rule> mRules = new ArrayList<>();

    // Read-only view for callers; addRule is the only way to change the list after unmarshalling.
    List<Rule> getRules() {
	return Collections.unmodifiableList(mRules);
    }

    void addRule(Rule pRule) {
	mRules.add(pRule);
    }

    // No-op by default; SingleEcuTaskExtension overrides it to hand its ecu attribute to each
    // rule.
    void passEcuToRules() {
	// optional implement in subclasses
    }

    /**
     * Creates the task extensions for the given pTask.
     * 
     * @return the created task extensions
     */
    abstract List<com.torvatec.psdz.tasks.base.TaskExtension> createFor(Task pTask,
	    Rule.PreOrPostProcessor pAtPreOrPostProcessor,
	    EcuAliasTable pEcuAliasTable, TaskExtensionFactory pFactory,
	    TALExecutionParams pParams, TaskApi pTaskApi);

    // A task kept by two rules receives the created extensions once per rule, so each extension
    // can be attached more than once. Extensions are added in rule order, then task order, then
    // the order createFor returns them.
    public void applyTo(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable,
	    TaskExtensionFactory pFactory, TALExecutionParams pParams,
	    TaskApi pTaskApi) {
	for (Rule rule : mRules) {
	    for (Task task : rule.filterOutInactiveAndIrrelevant(pTasks,
		    pEcuAliasTable)) {
		for (com.torvatec.psdz.tasks.base.TaskExtension extension : createFor(
			task, rule.getPreOrPostProcessor(), pEcuAliasTable,
			pFactory, pParams, pTaskApi)) {
		    // Skips empty steps and empty extensions, so placeholders are never attached to a
		    // task.
		    if (extension.isEmptyTaskStep()
			    || extension.isEmptyTaskExtension()) {
			continue;
		    }
		    // Only PRE_PROCESSOR selects the pre processor list; any other value, null included,
		    // falls to the post processor branch.
		    if (rule.getPreOrPostProcessor() == Rule.PreOrPostProcessor.PRE_PROCESSOR) {
			sLogger.debug(
				"applying pre processor " + extension + " to "
					+ task);
			task.addPreprocessor(extension);
		    } else {
			sLogger.debug(
				"applying post processor " + extension + " to "
					+ task);
			task.addPostProcessor(extension);
		    }
		}
	    }
	}
    }

    // Ignores the task, the alias table and the pre/post choice, so every matched task gets a
    // newly created step from the factory.
    @XmlType
    abstract static class MultipleEcuTaskExtension extends TaskExtension {

	@Override
	List<com.torvatec.psdz.tasks.base.TaskExtension> createFor(Task pTask,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		EcuAliasTable pEcuAliasTable, TaskExtensionFactory pFactory,
		TALExecutionParams pParams, TaskApi pTaskApi) {
	    // Fixed-size list holding exactly one step; applyTo only iterates it.
	    return Arrays.asList(
		    createMultipleECUTaskStep(pFactory, pParams, pTaskApi));
	}

	abstract com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi);

    }

    @XmlType
    @XmlRootElement(name = "UpdateSvtSoll")
    static class UpdateSvtSoll extends MultipleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi) {
	    return pFactory.createUpdateSvtSoll();
	}
    }

    @XmlType
    @XmlRootElement(name = "ActivateProgrammingMode")
    static class ActivateProgrammingMode extends MultipleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi) {
	    // Passes the gateway list from the TAL execution config, not the whole params object.
	    return pFactory.createActivateProgrammingMode(pParams
		    .getTALExecutionConfig().getGWsToSwitchToProgrammingMode());
	}

    }

    @XmlType
    @XmlRootElement(name = "DeactivateProgrammingMode")
    static class DeactivateProgrammingMode extends MultipleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi) {
	    // Unlike activation, this factory call receives the full execution params and the task
	    // API.
	    return pFactory.createDeactivateProgrammingMode(pParams, pTaskApi);
	}

    }

    @XmlType
    @XmlRootElement(name = "ActivateCodingMode")
    static class ActivateCodingMode extends MultipleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi) {
	    // the task extension factory of this generation switches no coding mode
	    return com.torvatec.psdz.tasks.base.TaskExtension.createEmptyTaskExtension();

	}

    }

    @XmlType
    @XmlRootElement(name = "DeactivateCodingMode")
    static class DeactivateCodingMode extends MultipleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createMultipleECUTaskStep(
		TaskExtensionFactory pFactory, TALExecutionParams pParams,
		TaskApi pTaskApi) {
	    // the task extension factory of this generation switches no coding mode
	    return com.torvatec.psdz.tasks.base.TaskExtension.createEmptyTaskExtension();
	}

    }

    @XmlType
    abstract static class SingleEcuTaskExtension extends TaskExtension {

	/**
	 * Required alias name. It is resolved through the alias table in createFor and passed to the
	 * rules by passEcuToRules.
	 */
	@XmlAttribute(name = "ecu", required = true)
	private String mEcu;

	@VisibleForTesting
	String getEcu() {
	    return mEcu;
	}

	@VisibleForTesting
	void setEcu(String pEcu) {
	    mEcu = pEcu;
	}

	/**
	 * Hands the same ecu value to every rule. It runs once, from the parser's post-processing
	 * step.
	 */
	@Override
	void passEcuToRules() {
	    for (Rule rule : getRules()) {
		rule.inheritEcu(mEcu);
	    }
	}

	/**
	 * The alias table passed in has already been filtered by TaskExtensionConfiguration to ECUs
	 * involved in the tasks or installed. An alias that resolves to no ECU therefore yields an
	 * empty list, and nothing is attached. An alias that resolves to several ECUs yields a single
	 * step, for whichever ECU the set's iterator returns first.
	 */
	@Override
	List<com.torvatec.psdz.tasks.base.TaskExtension> createFor(Task pTask,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		EcuAliasTable pEcuAliasTable, TaskExtensionFactory pFactory,
		TALExecutionParams pParams, TaskApi pTaskApi) {
	    List<com.torvatec.psdz.tasks.base.TaskExtension> result = new ArrayList<>();
	    Set<ECUIdentifier> resolvedEcus = pEcuAliasTable.resolveAlias(mEcu);
	    Iterator<ECUIdentifier> ecuIterator = resolvedEcus.iterator(); // TODO:
	    // also
	    // allow
	    // more
	    // than
	    // one?!
	    if (ecuIterator.hasNext()) {
		ECUIdentifier firstEcuResolved = ecuIterator.next();
		result.add(createFor(pTask, firstEcuResolved.getDiagAddress(),
			pAtPreOrPostProcessor, pFactory));
	    }
	    return result;
	}

	abstract com.torvatec.psdz.tasks.base.TaskExtension createFor(Task pTask,
		DiagAddress pEcuAddress,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		TaskExtensionFactory pFactory);

    }

    @XmlType
    @XmlRootElement(name = "SwitchToProgrammingSession")
    static class SwitchToProgrammingSession extends SingleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createFor(Task pTask,
		DiagAddress pEcuAddress,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		TaskExtensionFactory pFactory) {
	    return pFactory.createSwitchToProgrammingSession(pEcuAddress);
	}

    }

    @XmlType
    @XmlRootElement(name = "Reset")
    static class Reset extends SingleEcuTaskExtension {

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createFor(Task pTask,
		DiagAddress pEcuAddress,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		TaskExtensionFactory pFactory) {
	    // True only for a post processor on a task whose runtime class carries BootloaderFlash.
	    // For example, a Reset configured as a pre processor on such a task still passes false.
	    boolean isAfterBootloaderFlash = pAtPreOrPostProcessor == Rule.PreOrPostProcessor.POST_PROCESSOR
		    && pTask.getClass()
			    .isAnnotationPresent(BootloaderFlash.class);
	    return pFactory.createReset(pEcuAddress, isAfterBootloaderFlash);
	}

    }

    @XmlType
    @XmlRootElement(name = "ExecuteAsamJob")
    static class ExecuteAsamJob extends SingleEcuTaskExtension {

	/**
	 * Optional attribute; when the XML omits it, mJob stays null and is passed on unchanged to the
	 * factory.
	 */
	@XmlAttribute(name = "job")
	private String mJob;

	String getJob() {
	    return mJob;
	}

	void setJob(String pJob) {
	    mJob = pJob;
	}

	@Override
	com.torvatec.psdz.tasks.base.TaskExtension createFor(Task pTask,
		DiagAddress pEcuAddress,
		Rule.PreOrPostProcessor pAtPreOrPostProcessor,
		TaskExtensionFactory pFactory) {
	    return pFactory.createExecuteAsamJob(pEcuAddress, mJob);
	}

    }

}
