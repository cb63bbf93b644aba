/*
 * Selects, from a collection of tasks, the ones a configured task extension applies to; the filter
 * objects are bound from XML through JAXB annotations. MultipleEcuTaskFilter subclasses keep every
 * task whose class carries one marker annotation. SingleEcuTaskFilter subclasses also require the
 * task's ECU identifier to equal one that the alias table resolves from the configured ecu value.
 * FirstOf tries its child filters in order, returns the first non-empty result and copies that
 * child's status exclusions and propagateToDock flag, so its getters reflect only its latest
 * filter call. inheritEcu gives filters that lack an ecu value a fallback one and must run before
 * filter for that value to take effect.
 */
package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.common.base.CollectionUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.Tasks;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * JAXB binds only classes it is told about, so every concrete subclass must be listed in
 * XmlSeeAlso for its element to be recognised when the configuration is read.
 */
@XmlType
@XmlSeeAlso({
	TaskFilter.PrepareTALExecution.class,
	TaskFilter.FinalizeTALExecution.class,
	TaskFilter.PrepareVehicleFlash.class,
	TaskFilter.FinalizeVehicleFlash.class,
	TaskFilter.PrepareVehicleHDDUpdate.class,
	TaskFilter.FinalizeVehicleHDDUpdate.class,
	TaskFilter.PrepareVehicleCoding.class,
	TaskFilter.FinalizeVehicleCoding.class, 
	TaskFilter.PrepareVehicleFSCDeploy.class,
	TaskFilter.FinalizeVehicleFSCDeploy.class,
	TaskFilter.PrepareVehicleGatewayTableDeploy.class,
	TaskFilter.FinalizeVehicleGatewayTableDeploy.class, 
	
	TaskFilter.BLFlash.class,
	TaskFilter.Flash.class,
	TaskFilter.IBAFlash.class,
	TaskFilter.HDDUpdate.class,
	TaskFilter.Coding.class,
	TaskFilter.FSCBackup.class,
	TaskFilter.FSCDeploy.class,
	TaskFilter.IDBackup.class,
	TaskFilter.IDDelete.class,
	TaskFilter.IDRestore.class,
	
	TaskFilter.GatewayTableDeploy.class,
	TaskFilter.FirstOf.class
	 
})
abstract class TaskFilter {
	
	private static final Logger sLogger = LoggerFactory.create();
	
	// Selects nothing: whatever tasks are passed in, the result is an empty immutable list.
	public static final TaskFilter FILTER_ALL = new TaskFilter() {
		
		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom) {
			return Collections.emptyList();
		}
	};
	
	// Holds the raw attribute text, a comma separated list of status names, or null when the
	// attribute is absent; it is parsed again on every call rather than cached.
	@XmlAttribute(name = "doNotRunTaskextensionIfStatus", required = false)
	private String mDoNotRunTaskextensionIfStatus;
	
	// A primitive boolean, so it is false when the attribute is absent.
	@XmlAttribute(name = "propagateToDock", required = false)
	private boolean mPropagateToDock;
	
	boolean isPropagateToDock() {
		return mPropagateToDock;
	}
	
	protected String getDoNotRunTaskExtensionIfStatus() {
		return this.mDoNotRunTaskextensionIfStatus;
	}
	
	// Builds a fresh set on each call, so callers can change it freely; it is empty when the
	// attribute is absent, and repeated names collapse to one entry.
	Collection<ExecutionStatus> getDoNotRunTaskextensionIfStatus() {
		Collection<ExecutionStatus> doNotRunStatus = new HashSet<ExecutionStatus>();

		if (mDoNotRunTaskextensionIfStatus != null) {
			Collection<ExecutionStatus> tExtractGivenExecutionStates = extractGivenExecutionStates();
			for (ExecutionStatus givenStatus : tExtractGivenExecutionStates) {
				doNotRunStatus.add(givenStatus);
			}
		}

		return doNotRunStatus;
	}

	// Unknown names are logged and skipped one at a time, so one bad entry does not discard the
	// valid ones around it.
	protected Collection<ExecutionStatus> extractGivenExecutionStates() {
		Collection<ExecutionStatus> givenExecutionStates = new HashSet<ExecutionStatus>();
		
		// The configured value is a comma separated list of status names.
		List<String> givenExecutionStatesAsString = new java.util.ArrayList<>();
		if (mDoNotRunTaskextensionIfStatus != null) {
			// For example, " X ,, Y" splits into " X ", "" and " Y"; trimming gives "X" and "Y",
			// and the empty middle part is dropped.
			for (String part : mDoNotRunTaskextensionIfStatus.split(",")) {
				if (!part.trim().isEmpty()) {
					givenExecutionStatesAsString.add(part.trim());
				}
			}
		}
		for (String givenExecutionState : givenExecutionStatesAsString) {
			try {
				// A name that parse rejects with IllegalArgumentException ends up in the catch
				// below instead of aborting the whole list.
				givenExecutionStates.add(ExecutionStatus.parse(givenExecutionState));
			} catch (IllegalArgumentException stringValueInvalidException) {
				sLogger.warn("Argument [" + givenExecutionState + "] is no valid execution state. Ignoring this argument.", stringValueInvalidException);
			}
		}
		
		return givenExecutionStates;
	}
	
	// Does nothing by default; in this file SingleEcuTaskFilter and FirstOf override it to fill in
	// a missing ecu value.
	void inheritEcu(String pEcu) {
	};
	
	// Implementations in this file never modify the input; they return a new list or an empty
	// immutable list.
	abstract Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom);
	
	
	// Matches by annotation alone, with no ecu attribute, and equality depends only on the
	// concrete class, so two instances with different status or propagateToDock attributes still
	// compare equal.
	static abstract class MultipleEcuTaskFilter extends TaskFilter {
		
		abstract Class<? extends Annotation> getTaskType();
		
		// keep all tasks whose class carries the annotation of the given type
		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom) {
			Collection<Task> result = new ArrayList<Task>();
			for (Task task : pToBeFiltered) {
				// Reflection finds only annotations with runtime retention, and inherited ones
				// only if they are marked @Inherited, so a task's class must carry the marker in
				// that form to be selected.
				if (task.getClass().isAnnotationPresent(getTaskType())) {
					result.add(task);
				}
			}
			return result;
		}
		
		@Override
		public int hashCode() {
			// Hashing on the class alone keeps hashCode consistent with equals, which also
			// compares only classes.
			return getClass().hashCode();
		}
		
		@Override
		public boolean equals(Object pObject) {
			if (this == pObject)
				return true;
			if (pObject == null)
				return false;
			if (getClass() != pObject.getClass())
				return false;
			return true;
		}
		
		@Override
		public String toString() {
			return getClass().getSimpleName();
		}
	}

	// The XML element name differs from the class name, so the configuration must use
	// "PrepareVehicle" to get this filter.
	@XmlType
	@XmlRootElement(name = "PrepareVehicle")
	static class PrepareTALExecution extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicle.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicle")
	static class FinalizeTALExecution extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicle.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "PrepareVehicleFlash")
	static class PrepareVehicleFlash extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicleFlash")
	static class FinalizeVehicleFlash extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "PrepareVehicleHddUpdate")
	static class PrepareVehicleHDDUpdate extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleHDDUpdate.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicleHddUpdate")
	static class FinalizeVehicleHDDUpdate extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHDDUpdate.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "PrepareVehicleCoding")
	static class PrepareVehicleCoding extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicleCoding")
	static class FinalizeVehicleCoding extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "PrepareVehicleFscDeploy")
	static class PrepareVehicleFSCDeploy extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFscDeploy.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicleFscDeploy")
	static class FinalizeVehicleFSCDeploy extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFscDeploy.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "PrepareVehicleGatewayTableDeploy")
	static class PrepareVehicleGatewayTableDeploy extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleGatewayTableDeploy.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FinalizeVehicleGatewayTableDeploy")
	static class FinalizeVehicleGatewayTableDeploy extends MultipleEcuTaskFilter {
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleGatewayTableDeploy.class;
		}
	}
	
	// Selects the tasks of one kind that run on the ECUs named by mEcu, where mEcu may be an alias
	// resolving to several identifiers.
	@XmlType
	static abstract class SingleEcuTaskFilter extends TaskFilter {
		
		/**
		 * Required in the schema, but inheritEcu can still supply it when it is empty after
		 * reading.
		 */
		@XmlAttribute(name = "ecu", required = true)
		private String mEcu;
		
		/**
		 * JAXB needs a no-argument constructor; mEcu stays null until the attribute is set or
		 * inheritEcu fills it.
		 */
		SingleEcuTaskFilter() {
			this(null);
		}
		
		SingleEcuTaskFilter(final String pEcu) {
			mEcu = pEcu;
		}
		
		abstract Class<? extends Annotation> getTaskType();
		
		@Override
		void inheritEcu(final String pEcu) {
			// An explicit value always wins: with ecu "D", inheritEcu("E") leaves "D", while an
			// empty or missing ecu becomes "E".
			if (mEcu == null || mEcu.length() == 0) {
				mEcu = pEcu;
			}
		}
		
		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom) {
			if (notEmpty(mEcu)) {
				Collection<Task> result = new ArrayList<Task>();
				// Only single-ECU tasks have an identifier to compare, so all other tasks are
				// dropped before matching.
				Collection<SingleEcuTask> singleEcuTasks = Tasks.onlySingleEcuTasks(pToBeFiltered);
				for (SingleEcuTask task : singleEcuTasks) {
					// compare against every ecu id the alias resolves to
					for (ECUIdentifier ecuId : pResolveAliasFrom.resolveAlias(mEcu)) {
						// A task is added once for each resolved identifier equal to its own; if
						// the alias resolves to A and B, a matching task on B is kept and one on C
						// is not.
						if (task.getClass().isAnnotationPresent(getTaskType())) {
							if (ecuId.equals(task.getEcuIdentifier())) {
								result.add(task);
							}
						}
					}
				}
				return result;
			} else {
				// With no ecu value the filter cannot match anything, so it logs and falls through
				// to an empty result.
				sLogger.warn("ignoring task reference " + getTaskType().getSimpleName() + " because neither an ecu id nor an alias is set");
			}
			return Collections.emptyList();
		}
		
		private static boolean notEmpty(final String pString) {
			return pString != null && pString.length() > 0;
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			// Combines the ecu string and the class; a null ecu contributes 0, so the start value
			// is 31 before the class hash is mixed in.
			int result = 31 + ((mEcu == null) ? 0 : mEcu.hashCode());
			result = prime * result + getClass().hashCode();
			return result;
		}
		
		@Override
		public boolean equals(Object pObject) {
			if (this == pObject)
				return true;
			if (pObject == null)
				return false;
			if (getClass() != pObject.getClass())
				return false;
			SingleEcuTaskFilter other = (SingleEcuTaskFilter) pObject;
			// Compares ecu values in a null-safe way, so two filters of one class that both lack
			// an ecu are equal.
			if (mEcu == null) {
				if (other.mEcu != null)
					return false;
			} else if (!mEcu.equals(other.mEcu))
				return false;
			return true;
		}
		
		@Override
		public String toString() {
			return getClass().getSimpleName() + ": " + mEcu;
		}
	}
	
	// This subclass and the single-ECU ones after it differ only in XML element name and marker
	// annotation; the String constructor lets code build a filter with an ecu already set.
	@XmlType
	@XmlRootElement(name = "BootloaderFlash")
	static class BLFlash extends SingleEcuTaskFilter {
		BLFlash() {
			super();
		}
		BLFlash(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.BLFlash.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "SoftwareDeploy")
	static class Flash extends SingleEcuTaskFilter {
		Flash() {
			super();
		}
		Flash(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.Flash.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "IbaDeploy")
	static class IBAFlash extends SingleEcuTaskFilter {
		IBAFlash() {
			super();
		}
		IBAFlash(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IBAFlash.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "HddUpdate")
	static class HDDUpdate extends SingleEcuTaskFilter {
		HDDUpdate() {
			super();
		}
		HDDUpdate(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.HDDUpdate.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "Coding")
	static class Coding extends SingleEcuTaskFilter {
		Coding() {
			super();
		}
		Coding(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.Coding.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FscBackup")
	static class FSCBackup extends SingleEcuTaskFilter {
		FSCBackup() {
			super();
		}
		FSCBackup(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FscBackup.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "FscDeploy")
	static class FSCDeploy extends SingleEcuTaskFilter {
		FSCDeploy() {
			super();
		}
		FSCDeploy(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FscDeploy.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "IdBackup")
	static class IDBackup extends SingleEcuTaskFilter {
		IDBackup() {
			super();
		}
		IDBackup(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IdBackup.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "IdDelete")
	static class IDDelete extends SingleEcuTaskFilter {
		IDDelete() {
			super();
		}
		IDDelete(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IdDelete.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "IdRestore")
	static class IDRestore extends SingleEcuTaskFilter {
		IDRestore() {
			super();
		}
		IDRestore(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IdRestore.class;
		}
	}
	
	@XmlType
	@XmlRootElement(name = "GatewayTableDeploy")
	static class GatewayTableDeploy extends SingleEcuTaskFilter {
		GatewayTableDeploy() {
			super();
		}
		GatewayTableDeploy(final String pEcus) {
			super(pEcus);
		}
		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.GatewayTableDeploy.class;
		}
	}
	
	// Holds an ordered list of alternatives and acts as the first one that matches; its status and
	// propagateToDock values come from that child, not from its own attributes.
	@XmlType
	@XmlRootElement(name = "FirstOf")
	static class FirstOf extends TaskFilter {
		
		/**
		 * Children are bound by their element names in document order, and that order sets their
		 * priority in filter.
		 */
		@XmlElementRef
		private final List<TaskFilter> mTaskFilters;
		
		/**
		 * Shadow fields hidden from XML; they keep the winning child's settings and are returned
		 * by the overridden getters below.
		 */
		@XmlTransient
		private final Collection<ExecutionStatus> mDoNotRunTaskextensionIfStatus;
		
		@XmlTransient
		private boolean mPropagateToDock;
		
		FirstOf() {
			super();
			// With no children added, filter always returns an empty list.
			mTaskFilters = new ArrayList<TaskFilter>();
			mDoNotRunTaskextensionIfStatus = new HashSet<ExecutionStatus>();
		}
		
		List<TaskFilter> getAllFilters() {
			// A read-only view: changes must go through add.
			return Collections.unmodifiableList(mTaskFilters);
		}
		
		void add(final TaskFilter pFilter) {
			mTaskFilters.add(pFilter);
		}
		
		@Override
		void inheritEcu(final String pEcu) {
			// Passes the ECU down so that single-ECU children without their own ecu value get it.
			for (TaskFilter taskFilter : mTaskFilters) {
				taskFilter.inheritEcu(pEcu);
			}
		}
		
		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom) {
			// An earlier child that matches hides all later ones, even if they would match more
			// tasks.
			for (TaskFilter taskFilter : mTaskFilters) {
				Collection<Task> result = taskFilter.filter(pToBeFiltered, pResolveAliasFrom);
				if (result.isEmpty()) {
					// iterate
				} else {
					// The set is replaced on each match, so only the current winner's states
					// remain.
					mDoNotRunTaskextensionIfStatus.clear();
					// Takes the child's own parsed attribute through extractGivenExecutionStates,
					// not through its getDoNotRunTaskextensionIfStatus override.
					mDoNotRunTaskextensionIfStatus.addAll(taskFilter.extractGivenExecutionStates());
					mPropagateToDock = taskFilter.isPropagateToDock();
					return result;
				}
			}
			// When no child matches, the shadow fields keep the values from the last successful
			// call.
			return Collections.emptyList();
		}
		
		@Override
		Collection<ExecutionStatus> getDoNotRunTaskextensionIfStatus() {
			// Returns the live internal set, whose contents change on the next filter call that
			// finds a match.
			return mDoNotRunTaskextensionIfStatus;
		}
		
		@Override
		boolean isPropagateToDock() {
			// Stays false until a filter call finds a matching child.
			return this.mPropagateToDock;
		}
	}
}
