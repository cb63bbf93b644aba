package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.Tasks;
import com.torvatec.psdz.tasks.extensions.impl.TaskExtensionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * A task extension configuration defines ECU aliases and the
 * {@link TaskExtension}s that are added to {@link Task}s.
 * </p>
 */
@XmlType
@XmlRootElement(name = "TaskExtensions")
public class TaskExtensionConfiguration {
    /**
     * One alias may list several ECUs. getAliasTable stores each of them under the alias name.
     */
    @XmlElement(name = "Alias", required = true)
    private final List<EcuAlias> mAliases = new ArrayList<>();

    @XmlElementRef
    private final List<TaskExtension> mExtensions = new ArrayList<>();

    List<EcuAlias> getAliases() {
	return Collections.unmodifiableList(mAliases);
    }

    List<TaskExtension> getExtensions() {
	return Collections.unmodifiableList(mExtensions);
    }

    /**
     * A new table is built on every call, so filtering it never changes the parsed aliases.
     */
    EcuAliasTable getAliasTable() {
	EcuAliasTable aliasTable = new EcuAliasTable();
	for (EcuAlias alias : mAliases) {
	    for (ECUIdentifier ecuId : alias.getEcuIds()) {
		aliasTable.put(alias.getName(), ecuId);
	    }
	}
	return aliasTable;
    }

    /**
     * Must run after unmarshalling and before applyTo, so that rules know the ecu of their
     * extension. TaskExtensionParser does this for every parse.
     */
    void letExtensionsPassOnEcuToTheirRules() {
	for (TaskExtension extension : mExtensions) {
	    extension.passEcuToRules();
	}
    }

    /**
     * Applies all task extensions configured within this
     * {@link TaskExtensionConfiguration} to the tasks.
     * 
     * @param pTasks
     *            to add the task extensions to
     * @param pInstalledEcuList
     *            ECUs that remain in the alias table in addition to those
     *            involved in the tasks
     */
    public void applyTo(Collection<Task> pTasks,
	    Collection<ECUIdentifier> pInstalledEcuList,
	    TaskExtensionFactory pFactory, TALExecutionParams pParams,
	    TaskApi pTaskApi) {
	// Keeps only ECUs that the tasks involve or that are installed. An alias pointing only at
	// other ECUs then resolves to an empty set, and single-ECU extensions produce nothing for it.
	Set<ECUIdentifier> ecuIdsToRemainInAliasTable = new HashSet<>();
	ecuIdsToRemainInAliasTable.addAll(Tasks.ecusInvovledIn(pTasks));
	ecuIdsToRemainInAliasTable.addAll(pInstalledEcuList);
	EcuAliasTable filteredAliasTable = getAliasTable()
		.filter(ecuIdsToRemainInAliasTable);
	// Extensions are applied in configuration order, which fixes the order of processors on each
	// task.
	for (TaskExtension extension : mExtensions) {
	    extension.applyTo(pTasks, filteredAliasTable, pFactory, pParams,
		    pTaskApi);
	}
    }

}
