/*
 * Builds a transfer-object snapshot of the task dependency graph. Every task in the task map
 * becomes an entry with its state, estimated time and class name, plus ECU data when it is a
 * SingleEcuTask. Each entry also links to the tasks and resources it depends on, resolved to
 * integer IDs through the two maps. Every resource key then becomes a resource entry described by
 * its toString. Creator and date are always set, and a null in either map returns a result holding
 * only those two values.
 */
package com.torvatec.psdz.tasks.base.bci.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependenciesCTO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyResourceETO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskCTO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskDependsOnResourceETO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskDependsOnTaskETO;

import java.util.Map;

public final class TalTaskDependencyEntityMapper {

	private TalTaskDependencyEntityMapper() {

	}

	public static TalTaskdependenciesCTO map2TO(Map<Task, Integer> pTaskIdentityMap,
			Map<Resource, Integer> pResourceIdentityMap, String pDate, String pCreator) {
		TalTaskdependenciesCTO talTaskdependencies = new TalTaskdependenciesCTO();
		talTaskdependencies.setCreator(pCreator);
		talTaskdependencies.setDate(pDate);
		if (pTaskIdentityMap == null || pResourceIdentityMap == null) {
			return talTaskdependencies;
		} else {
			for (Map.Entry<Task, Integer> entry : pTaskIdentityMap.entrySet()) {
				TalTaskdependencyTaskCTO talTaskCTO = new TalTaskdependencyTaskCTO();

				ECUIdentifier ecuIdentifier = null;
				try {
					// Class.cast throws ClassCastException for any task that is not a
					// SingleEcuTask, leaving ecuIdentifier null so the base variant and diag
					// address stay unset.
					SingleEcuTask ecuTask = SingleEcuTask.class.cast(entry.getKey());
					ecuIdentifier = ecuTask.getTALLine().getECUIdentifier();
				} catch (ClassCastException cce) {
					// tasks that are not bound to a single ECU carry no ECU identifier
				}
				if (ecuIdentifier != null) {
					talTaskCTO.setBaseVariant(ecuIdentifier.getBaseVariant());
				}

				if (ecuIdentifier != null) {
					// The 0x prefix is prepended to whatever getOffsetAsHex returns; for example,
					// 12 becomes 0x12.
					talTaskCTO.setDiagAddress("0x" + ecuIdentifier.getDiagAddress().getOffsetAsHex());
				}

				talTaskCTO.setEstimatedExecutionTime(entry.getKey().getEstimatedDuration());
				talTaskCTO.setFinished(entry.getKey().isFinished());
				// This is the same value as entry.getValue(), looked up again by key.
				talTaskCTO.setId(pTaskIdentityMap.get(entry.getKey()));
				talTaskCTO.setStarted(entry.getKey().isStarted());
				talTaskCTO.setType(entry.getKey().getClass().getName());

				for (Task dep : entry.getKey().getDependencies()) {
					TalTaskdependencyTaskDependsOnTaskETO depETO = new TalTaskdependencyTaskDependsOnTaskETO();
					// A dependency missing from the task map still gets an entry, just without an ID.
					if (pTaskIdentityMap.get(dep) != null)
						depETO.setId(pTaskIdentityMap.get(dep));
					talTaskCTO.getDependencyTaskList().add(depETO);
				}

				for (Resource res : entry.getKey().getResources()) {
					TalTaskdependencyTaskDependsOnResourceETO resETO = new TalTaskdependencyTaskDependsOnResourceETO();
					// Resources missing from the resource map are likewise kept, but without an
					// ID.
					if (pResourceIdentityMap.get(res) != null)
						resETO.setId(pResourceIdentityMap.get(res));
					talTaskCTO.getDependencyResourcelist().add(resETO);
				}
				talTaskdependencies.getTasks().add(talTaskCTO);
			}

			// Resource entries get only a description and no ID. They cover every key of the
			// resource map, whether or not any task references it.
			for (Resource res : pResourceIdentityMap.keySet()) {
				TalTaskdependencyResourceETO resETO = new TalTaskdependencyResourceETO();
				resETO.setDesc(res.toString());
				talTaskdependencies.getResources().add(resETO);
			}
			return talTaskdependencies;
		}
	}
}
