/*
 * Selects tasks from a task collection according to filter elements that JAXB binds from XML
 * configuration. Each filter's filter method takes the candidate tasks and an alias table and
 * returns the matching subset. Multiple-ECU filters keep every task whose class carries a given
 * annotation. Single-ECU filters also require the task's ECU identifier to equal one of the
 * identifiers the alias table resolves from the filter's ecu value. FirstOf returns the first
 * non-empty result among its child filters. inheritEcu pushes an ECU value down to single-ECU
 * filters that have none, so it must run before filter for those filters to select anything.
 */
package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.Tasks;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * XmlSeeAlso registers the subclasses with the JAXB context built for this abstract type, so the
 * XmlElementRef list in FirstOf can map each child element name to its subclass.
 */
@XmlType
@XmlSeeAlso({TaskFilter.PrepareVehicle.class, TaskFilter.FinalizeVehicle.class, TaskFilter.PrepareVehicleFlash.class,
		TaskFilter.FinalizeVehicleFlash.class, TaskFilter.PrepareVehicleHddUpdate.class,
		TaskFilter.FinalizeVehicleHddUpdate.class, TaskFilter.PrepareVehicleCoding.class,
		TaskFilter.FinalizeVehicleCoding.class, TaskFilter.PrepareVehicleFscDeploy.class,
		TaskFilter.FinalizeVehicleFscDeploy.class, TaskFilter.PrepareVehicleGatewayTableDeploy.class,
		TaskFilter.FinalizeVehicleGatewayTableDeploy.class, TaskFilter.BootloaderFlash.class,
		TaskFilter.SoftwareDeploy.class, TaskFilter.IbaDeploy.class, TaskFilter.HddUpdate.class,
		TaskFilter.Coding.class, TaskFilter.FscBackup.class, TaskFilter.FscDeploy.class, TaskFilter.IdBackup.class,
		TaskFilter.IdDelete.class, TaskFilter.IdRestore.class, TaskFilter.GatewayTableDeploy.class,
		TaskFilter.FirstOf.class })
abstract class TaskFilter {

	// Anonymous filter that returns an empty immutable list for any input and ignores the alias
	// table; it has no XmlRootElement, so it cannot be named in XML.
	public static final TaskFilter FILTER_ALL = new TaskFilter() {

		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, final EcuAliasTable pResolveAliasFrom) {
			return Collections.emptyList();
		};

	};

	// Only SingleEcuTaskFilter and FirstOf override this, so multiple-ECU filters and FILTER_ALL
	// ignore an inherited ECU.
	void inheritEcu(final String pEcu) {
		// nothing to do in default implementation
	}

	// In the shown implementations the input collection is never modified; the result may be an
	// immutable empty list, so callers must not add to it.
	abstract Collection<Task> filter(final Collection<Task> pToBeFiltered, EcuAliasTable pResolveAliasFrom);

	// Equality and hashing use only the runtime class, so two instances of the same subclass are
	// interchangeable, for example as keys in a set.
	abstract static class MultipleEcuTaskFilter extends TaskFilter {

		abstract Class<? extends Annotation> getTaskType();

		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, final EcuAliasTable pResolveAliasFrom) {
			final Collection<Task> result = new ArrayList<>();
			for (final Task task : pToBeFiltered) {
				// The annotation is looked up on the task's runtime class, and matching tasks keep
				// the iteration order of the input.
				if (task.getClass().isAnnotationPresent(getTaskType())) {
					result.add(task);
				}
			}
			return result;
		}

		@Override
		public int hashCode() {
			return getClass().hashCode();
		}

		@Override
		public boolean equals(final Object pObject) {
			if (this == pObject) {
				return true;
			}
			if (pObject == null) {
				return false;
			}
			if (getClass() != pObject.getClass()) {
				return false;
			}
			return true;
		}

		@Override
		public String toString() {
			return getClass().getSimpleName();
		}
	}

	@XmlType
	@XmlRootElement(name = "PrepareVehicle")
	static class PrepareVehicle extends MultipleEcuTaskFilter {

		@Override
		Class<? extends Annotation> getTaskType() {
			// Fully qualified because the nested class has the same simple name as the annotation;
			// an unqualified name would resolve to this filter class itself.
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicle.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FinalizeVehicle")
	static class FinalizeVehicle extends MultipleEcuTaskFilter {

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
	static class PrepareVehicleHddUpdate extends MultipleEcuTaskFilter {

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleHddUpdate.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FinalizeVehicleHddUpdate")
	static class FinalizeVehicleHddUpdate extends MultipleEcuTaskFilter {

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHddUpdate.class;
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
	static class PrepareVehicleFscDeploy extends MultipleEcuTaskFilter {

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFscDeploy.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FinalizeVehicleFscDeploy")
	static class FinalizeVehicleFscDeploy extends MultipleEcuTaskFilter {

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

	// The ecu value is not compared with task identifiers directly; it is first passed through the
	// alias table, so it may name a single ECU or an alias for several.
	@XmlType
	abstract static class SingleEcuTaskFilter extends TaskFilter {

		private static final Logger sLogger = LoggerFactory.create();

		/**
		 * Although marked required, the field can still be null or empty at runtime; inheritEcu
		 * fills it in, and filter returns nothing while it stays empty.
		 */
		@XmlAttribute(name = "ecu", required = true)
		private String mEcu;

		/**
		 * Used by the subclasses' no-argument constructors, which JAXB needs; the ECU stays null
		 * until the XML attribute, setEcu or inheritEcu sets it.
		 */
		SingleEcuTaskFilter() {
			this(null);
		}

		SingleEcuTaskFilter(final String pEcu) {
			this.mEcu = pEcu;
		}

		public String getEcu() {
			return mEcu;
		}

		public void setEcu(final String ecu) {
			this.mEcu = ecu;
		}

		abstract Class<? extends Annotation> getTaskType();

		@Override
		void inheritEcu(final String pEcu) {
			// Only an absent or empty ECU is replaced. A filter configured with "" inherits "X",
			// while one configured with "Y" keeps "Y".
			if ((mEcu == null) || (mEcu.length() == 0)) {
				this.mEcu = pEcu;
			}
		}

		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, final EcuAliasTable pResolveAliasFrom) {
			if (notEmpty(mEcu)) {
				final Collection<Task> result = new ArrayList<>();
				// Tasks that are not SingleEcuTask instances are dropped before any annotation or
				// ECU check.
				for (final SingleEcuTask task : Tasks.onlySingleEcuTasks(pToBeFiltered)) {
					// The alias is resolved again for every task. A task is added once for each
					// resolved identifier that equals its own ECU identifier.
					for (final ECUIdentifier ecuId : pResolveAliasFrom.resolveAlias(mEcu)) {
						if (task.getClass().isAnnotationPresent(getTaskType()) && ecuId.equals(task.getEcuIdentifier())) {
							result.add(task);
						}
					}
				}
				return result;
			}
			// Without an ECU the filter logs a warning naming the annotation's simple name and
			// selects nothing, rather than matching every ECU.
			sLogger.warn("ignoring task reference " + getTaskType().getSimpleName()
					+ " because neither an ecu id nor an alias is set");
			return Collections.emptyList();
		}

		private static boolean notEmpty(final String pString) {
			return pString != null && pString.length() > 0;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			// Starts at 31 + hash(ecu), with a null ECU counting as 0, then folds in the class
			// hash: 31 * (31 + h(ecu)) + h(class). This stays consistent with equals, which
			// compares exactly class and ECU string.
			int result = 31 + ((mEcu == null) ? 0 : mEcu.hashCode());
			// mEcu is mutable through setEcu and inheritEcu, so changing it after the filter is
			// stored in a hash-based collection changes its hash code.
			result = prime * result + getClass().hashCode();
			return result;
		}

		@Override
		public boolean equals(final Object pObject) {
			if (this == pObject) {
				return true;
			}
			if (pObject == null) {
				return false;
			}
			if (getClass() != pObject.getClass()) {
				return false;
			}
			// The ECU strings are compared as written, so an alias and the identifier it resolves
			// to make unequal filters.
			final SingleEcuTaskFilter other = (SingleEcuTaskFilter) pObject;
			if (mEcu == null) {
				if (other.mEcu != null) {
					return false;
				}
			} else if (!mEcu.equals(other.mEcu)) {
				return false;
			}
			return true;
		}

		@Override
		public String toString() {
			// Prints, for example, "Coding: null" when no ECU has been set.
			return getClass().getSimpleName() + ": " + mEcu;
		}
	}

	@XmlType
	@XmlRootElement(name = "BootloaderFlash")
	static class BootloaderFlash extends SingleEcuTaskFilter {

		/**
		 * No-argument constructor required by JAXB; it runs the superclass constructor and leaves
		 * the ECU null.
		 */
		BootloaderFlash() {
		}

		/**
		 * Lets code build a filter for a given ECU id or alias without going through XML.
		 */
		BootloaderFlash(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.BootloaderFlash.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "SoftwareDeploy")
	static class SoftwareDeploy extends SingleEcuTaskFilter {

		SoftwareDeploy() {
		}

		SoftwareDeploy(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.SoftwareDeploy.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "IbaDeploy")
	static class IbaDeploy extends SingleEcuTaskFilter {

		IbaDeploy() {
		}

		IbaDeploy(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IbaDeploy.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "HddUpdate")
	static class HddUpdate extends SingleEcuTaskFilter {

		HddUpdate() {
		}

		HddUpdate(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.HddUpdate.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "Coding")
	static class Coding extends SingleEcuTaskFilter {

		Coding() {
		}

		Coding(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.Coding.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FscBackup")
	static class FscBackup extends SingleEcuTaskFilter {

		FscBackup() {
		}

		FscBackup(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FscBackup.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "FscDeploy")
	static class FscDeploy extends SingleEcuTaskFilter {

		FscDeploy() {
		}

		FscDeploy(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.FscDeploy.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "IdBackup")
	static class IdBackup extends SingleEcuTaskFilter {

		IdBackup() {
		}

		IdBackup(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IdBackup.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "IdDelete")
	static class IdDelete extends SingleEcuTaskFilter {

		IdDelete() {
		}

		IdDelete(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.IdDelete.class;
		}
	}

	@XmlType
	@XmlRootElement(name = "IdRestore")
	static class IdRestore extends SingleEcuTaskFilter {

		IdRestore() {
		}

		IdRestore(final String pEcu) {
			super(pEcu);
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
		}

		GatewayTableDeploy(final String pEcu) {
			super(pEcu);
		}

		@Override
		Class<? extends Annotation> getTaskType() {
			return com.torvatec.psdz.tasks.base.annotations.GatewayTableDeploy.class;
		}
	}

	// Ordered fallback: child filters are tried in list order, and the first one that selects any
	// task determines the whole result.
	@XmlType
	@XmlRootElement(name = "FirstOf")
	static class FirstOf extends TaskFilter {

		/**
		 * XmlElementRef binds each child by its XmlRootElement name, so any registered filter
		 * element, including a nested FirstOf, can appear here in document order.
		 */
		@XmlElementRef
		private final List<TaskFilter> mTaskFilters = new ArrayList<>();

		/**
		 * Read-only view; add is the only way code in this class can change the list.
		 */
		List<TaskFilter> getAllFilters() {
			return Collections.unmodifiableList(this.mTaskFilters);
		}

		void add(final TaskFilter pFilter) {
			this.mTaskFilters.add(pFilter);
		}

		@Override
		void inheritEcu(final String pEcu) {
			// Forwards the ECU to every child, so nested single-ECU filters without their own ecu
			// attribute pick it up; FirstOf has no ECU of its own.
			for (final TaskFilter taskFilter : this.mTaskFilters) {
				taskFilter.inheritEcu(pEcu);
			}
		}

		@Override
		Collection<Task> filter(final Collection<Task> pToBeFiltered, final EcuAliasTable pResolveAliasFrom) {
			// Example: with children [Coding("A"), SoftwareDeploy("A")], if Coding selects
			// nothing, SoftwareDeploy's result is returned. If Coding selects something,
			// SoftwareDeploy is never evaluated.
			for (final TaskFilter taskFilter : this.mTaskFilters) {
				final Collection<Task> result = taskFilter.filter(pToBeFiltered, pResolveAliasFrom);
				if (!result.isEmpty()) {
					return result;
				}
			}
			// Reached when the list is empty or every child returned an empty collection.
			return Collections.emptyList();
		}
	}
}
