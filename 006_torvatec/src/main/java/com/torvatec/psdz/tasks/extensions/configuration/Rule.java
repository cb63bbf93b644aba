package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Where an extension is attached (before or after the task runs) and to which tasks: those that
 * one of its filters selects.
 */
@XmlType
@XmlSeeAlso({ Rule.PreProcessor.class, Rule.PostProcessor.class })
abstract class Rule {

    enum PreOrPostProcessor {
	PRE_PROCESSOR, POST_PROCESSOR
    }

    @XmlElementRef
    private final List<TaskFilter> mTaskFilters = new ArrayList<>();

    abstract PreOrPostProcessor getPreOrPostProcessor();

    void add(TaskFilter pFilter) {
	mTaskFilters.add(pFilter);
    }

    /** Filters without an ECU of their own take the extension's ECU. */
    void inheritEcu(String pEcu) {
	for (TaskFilter each : mTaskFilters) {
	    each.inheritEcu(pEcu);
	}
    }

    /**
     * The tasks selected by any filter, each once, in the order of pTasks; tasks whose TAL element
     * is inactive are left out.
     */
    Collection<Task> filterOutInactiveAndIrrelevant(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
	Set<Task> selected = new LinkedHashSet<>();
	for (TaskFilter each : mTaskFilters) {
	    selected.addAll(each.filter(pTasks, pEcuAliasTable));
	}
	List<Task> result = new ArrayList<>();
	for (Task task : pTasks) {
	    TALElement element = task.getAccordingTalElement();
	    if (selected.contains(task) && (element == null || element.getStatus() != ExecutionStatus.INACTIVE)) {
		result.add(task);
	    }
	}
	return result;
    }

    @XmlType
    @XmlRootElement(name = "PreProcessor")
    static class PreProcessor extends Rule {
	@Override
	PreOrPostProcessor getPreOrPostProcessor() {
	    return PreOrPostProcessor.PRE_PROCESSOR;
	}
    }

    @XmlType
    @XmlRootElement(name = "PostProcessor")
    static class PostProcessor extends Rule {
	@Override
	PreOrPostProcessor getPreOrPostProcessor() {
	    return PreOrPostProcessor.POST_PROCESSOR;
	}
    }
}
