package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.pam.scheduler.TALExecutionParams;
import com.torvatec.psdz.scheduling.AbstractTask;
import com.torvatec.psdz.util.Registry;

/**
 * An abstract superclass for all PSdZ tasks.
 * It holds references to the TAL execution data, its parameters and the event manager.
 */
public abstract class PSdZTask extends AbstractTask {
	protected TALExecutionData mExecData;
	protected TALExecutionParams mParams;
	protected EventManager mEventManager;
	/**
	 * The parameters and the event manager are read once here. The Registry must already hold an
	 * EventManager when any task is built.
	 */
	public PSdZTask(TALExecutionData pExecData) {
		mExecData=pExecData;
		mParams=mExecData.getParams();
		mEventManager=(EventManager)Registry.getInstance().get(EventManager.class);
	}
	/**
	 * Registers the tasks this task depends on.
	 */
	public abstract void buildTaskDependencies();
}
