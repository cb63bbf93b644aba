/*
 * Converts task-dependency transfer objects into their STO counterparts by copying fields. map2To
 * maps the top-level container, and it delegates its task and resource lists to list helpers that
 * call the overloaded map on each element. Task entries are converted the same way, down to the
 * IDs of the tasks and resources they depend on. Every method returns null for null input, and a
 * null source list leaves the matching target setter uncalled.
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of TalTaskDependencyMapper.
 *
 */
public class TalTaskDependencyMapperImpl extends TalTaskDependencyMapper {

    @Override
    public TaskDependenciesSTO map2To(final TalTaskdependenciesCTO pTalTaskdependenciesCTO) {
        // A null container yields null, not an empty STO.
        if (pTalTaskdependenciesCTO == null) {
            return null;
        }

        final TaskDependenciesSTO taskDependenciesSTO = new TaskDependenciesSTO();

        final List<TalTaskdependencyTaskSTO> list = this
                .talTaskdependencyTaskCTOListToTalTaskdependencyTaskSTOList(pTalTaskdependenciesCTO.getTasks());
        // When the source list is null, the setter is skipped and the target keeps whatever list
        // its constructor gave it.
        if (list != null) {
            taskDependenciesSTO.setTasks(list);
        }
        final List<TalTaskdependencyResourceSTO> list_ = this
                .talTaskdependencyResourceETOListToTalTaskdependencyResourceSTOList(
                        pTalTaskdependenciesCTO.getResources());
        if (list_ != null) {
            taskDependenciesSTO.setResources(list_);
        }
        // Date and creator are passed straight to the setters without conversion.
        taskDependenciesSTO.setDate(pTalTaskdependenciesCTO.getDate());
        taskDependenciesSTO.setCreator(pTalTaskdependenciesCTO.getCreator());

        return taskDependenciesSTO;
    }

    /**
     * The map overloads are chosen at compile time by the argument's declared type, so each list
     * helper reaches the right one.
     */
    @Override
    public TalTaskdependencyTaskSTO map(final TalTaskdependencyTaskCTO pTalTaskdependencyTaskCTO) {
        if (pTalTaskdependencyTaskCTO == null) {
            return null;
        }

        final TalTaskdependencyTaskSTO talTaskdependencyTaskSTO_ = new TalTaskdependencyTaskSTO();

        talTaskdependencyTaskSTO_.setBaseVariant(pTalTaskdependencyTaskCTO.getBaseVariant());
        talTaskdependencyTaskSTO_.setDiagAddress(pTalTaskdependencyTaskCTO.getDiagAddress());
        talTaskdependencyTaskSTO_.setEstimatedExecutionTime(pTalTaskdependencyTaskCTO.getEstimatedExecutionTime());
        // The started and finished flags are read through their boolean is-getters.
        talTaskdependencyTaskSTO_.setFinished(pTalTaskdependencyTaskCTO.isFinished());
        talTaskdependencyTaskSTO_.setId(pTalTaskdependencyTaskCTO.getId());
        talTaskdependencyTaskSTO_.setStarted(pTalTaskdependencyTaskCTO.isStarted());
        talTaskdependencyTaskSTO_.setType(pTalTaskdependencyTaskCTO.getType());
        // Both dependency lists go through the same null rule, so a task with a null dependency
        // list keeps the STO's default list.
        final List<TalTaskdependencyTaskDependsOnTaskSTO> list = this
                .talTaskdependencyTaskDependsOnTaskETOListToTalTaskdependencyTaskDependsOnTaskSTOList(
                        pTalTaskdependencyTaskCTO.getDependencyTaskList());
        if (list != null) {
            talTaskdependencyTaskSTO_.setDependencyTaskList(list);
        }
        final List<TalTaskdependencyTaskDependsOnResourceSTO> list_ = this
                .talTaskdependencyTaskDependsOnResourceETOListToTalTaskdependencyTaskDependsOnResourceSTOList(
                        pTalTaskdependencyTaskCTO.getDependencyResourcelist());
        if (list_ != null) {
            talTaskdependencyTaskSTO_.setDependencyResourcelist(list_);
        }

        return talTaskdependencyTaskSTO_;
    }

    @Override
    public TalTaskdependencyResourceSTO map(final TalTaskdependencyResourceETO pTalTaskdependencyResourceETO) {
        if (pTalTaskdependencyResourceETO == null) {
            return null;
        }

        final TalTaskdependencyResourceSTO talTaskdependencyResourceSTO_ = new TalTaskdependencyResourceSTO();

        // Only the description is carried over.
        talTaskdependencyResourceSTO_.setDesc(pTalTaskdependencyResourceETO.getDesc());

        return talTaskdependencyResourceSTO_;
    }

    @Override
    public TalTaskdependencyTaskDependsOnTaskSTO map(
            final TalTaskdependencyTaskDependsOnTaskETO pTalTaskdependencyTaskDependsOnTaskETO) {
        if (pTalTaskdependencyTaskDependsOnTaskETO == null) {
            return null;
        }

        final TalTaskdependencyTaskDependsOnTaskSTO talTaskdependencyTaskDependsOnTaskSTO_ = new TalTaskdependencyTaskDependsOnTaskSTO();

        // A task-to-task dependency carries only the ID of the task depended on.
        talTaskdependencyTaskDependsOnTaskSTO_.setId(pTalTaskdependencyTaskDependsOnTaskETO.getId());

        return talTaskdependencyTaskDependsOnTaskSTO_;
    }

    @Override
    public TalTaskdependencyTaskDependsOnResourceSTO map(
            final TalTaskdependencyTaskDependsOnResourceETO pTalTaskdependencyTaskDependsOnResourceETO) {
        if (pTalTaskdependencyTaskDependsOnResourceETO == null) {
            return null;
        }

        final TalTaskdependencyTaskDependsOnResourceSTO talTaskdependencyTaskDependsOnResourceSTO_ = new TalTaskdependencyTaskDependsOnResourceSTO();

        // A task-to-resource dependency likewise carries only the resource ID.
        talTaskdependencyTaskDependsOnResourceSTO_.setId(pTalTaskdependencyTaskDependsOnResourceETO.getId());

        return talTaskdependencyTaskDependsOnResourceSTO_;
    }

    /**
     * Returns a new ArrayList in the same order and size as the input. A null element maps to a
     * null entry, so [a, null, b] becomes [map(a), null, map(b)].
     */
    protected List<TalTaskdependencyTaskSTO> talTaskdependencyTaskCTOListToTalTaskdependencyTaskSTOList(
            final List<TalTaskdependencyTaskCTO> list) {
        if (list == null) {
            return null;
        }

        final List<TalTaskdependencyTaskSTO> list_ = new ArrayList<TalTaskdependencyTaskSTO>();
        for (final TalTaskdependencyTaskCTO talTaskdependencyTaskCTO : list) {
            list_.add(this.map(talTaskdependencyTaskCTO));
        }

        return list_;
    }

    /**
     * Same shape as the task list helper, applied to resources.
     */
    protected List<TalTaskdependencyResourceSTO> talTaskdependencyResourceETOListToTalTaskdependencyResourceSTOList(
            final List<TalTaskdependencyResourceETO> list) {
        if (list == null) {
            return null;
        }

        final List<TalTaskdependencyResourceSTO> list_ = new ArrayList<TalTaskdependencyResourceSTO>();
        for (final TalTaskdependencyResourceETO talTaskdependencyResourceETO : list) {
            list_.add(this.map(talTaskdependencyResourceETO));
        }

        return list_;
    }

    /**
     * Same shape, applied to task-to-task dependencies.
     */
    protected List<TalTaskdependencyTaskDependsOnTaskSTO> talTaskdependencyTaskDependsOnTaskETOListToTalTaskdependencyTaskDependsOnTaskSTOList(
            final List<TalTaskdependencyTaskDependsOnTaskETO> list) {
        if (list == null) {
            return null;
        }

        final List<TalTaskdependencyTaskDependsOnTaskSTO> list_ = new ArrayList<TalTaskdependencyTaskDependsOnTaskSTO>();
        for (final TalTaskdependencyTaskDependsOnTaskETO talTaskdependencyTaskDependsOnTaskETO : list) {
            list_.add(this.map(talTaskdependencyTaskDependsOnTaskETO));
        }

        return list_;
    }

    /**
     * Same shape, applied to task-to-resource dependencies.
     */
    protected List<TalTaskdependencyTaskDependsOnResourceSTO> talTaskdependencyTaskDependsOnResourceETOListToTalTaskdependencyTaskDependsOnResourceSTOList(
            final List<TalTaskdependencyTaskDependsOnResourceETO> list) {
        if (list == null) {
            return null;
        }

        final List<TalTaskdependencyTaskDependsOnResourceSTO> list_ = new ArrayList<TalTaskdependencyTaskDependsOnResourceSTO>();
        for (final TalTaskdependencyTaskDependsOnResourceETO talTaskdependencyTaskDependsOnResourceETO : list) {
            list_.add(this.map(talTaskdependencyTaskDependsOnResourceETO));
        }

        return list_;
    }
}
