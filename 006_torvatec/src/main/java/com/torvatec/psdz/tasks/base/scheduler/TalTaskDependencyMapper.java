package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.api.data.tal.TalTaskdependencyResourceSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskDependsOnResourceSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskDependsOnTaskSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskSTO;
import com.torvatec.psdz.api.data.tal.TaskDependenciesSTO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependenciesCTO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyResourceETO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskCTO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskDependsOnResourceETO;
import com.torvatec.psdz.tasks.base.bci.to.TalTaskdependencyTaskDependsOnTaskETO;

/**
 * Maps the task dependencies of a TAL execution from their internal transfer objects to the
 * objects stored in the TAL.
 */
public abstract class TalTaskDependencyMapper {

    public abstract TaskDependenciesSTO map2To(TalTaskdependenciesCTO pTalTaskdependenciesCTO);

    public abstract TalTaskdependencyTaskSTO map(TalTaskdependencyTaskCTO pTalTaskdependencyTaskCTO);

    public abstract TalTaskdependencyResourceSTO map(TalTaskdependencyResourceETO pTalTaskdependencyResourceETO);

    public abstract TalTaskdependencyTaskDependsOnTaskSTO map(
            TalTaskdependencyTaskDependsOnTaskETO pTalTaskdependencyTaskDependsOnTaskETO);

    public abstract TalTaskdependencyTaskDependsOnResourceSTO map(
            TalTaskdependencyTaskDependsOnResourceETO pTalTaskdependencyTaskDependsOnResourceETO);
}
