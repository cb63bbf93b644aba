package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outcome of a task: its return code, the error that ended it, if any, and the diagnostic events
 * the task's jobs reported.
 */
public class TaskResult {

	private final TaskReturnCode mTaskReturnCode;
	private final Throwable mThrowable;
	private final List<PSdZMCDDiagServiceEvent> mEvents;
	private PSdZEvent mStatusCausingEvent;

	public TaskResult(TaskReturnCode pTaskReturnCode) {
		this(pTaskReturnCode, null, null);
	}

	/** A result whose status was decided by pStatusCausingEvent (e.g. a refusal by the vehicle). */
	public TaskResult(TaskReturnCode pTaskReturnCode, PSdZEvent pStatusCausingEvent) {
		this(pTaskReturnCode, null, null);
		mStatusCausingEvent = pStatusCausingEvent;
	}

	public TaskResult(TaskReturnCode pTaskReturnCode, Throwable pThrowable) {
		this(pTaskReturnCode, pThrowable, null);
	}

	public TaskResult(TaskReturnCode pTaskReturnCode, Throwable pThrowable, List<PSdZMCDDiagServiceEvent> pEvents) {
		mTaskReturnCode = pTaskReturnCode;
		mThrowable = pThrowable;
		mEvents = pEvents == null ? Collections.<PSdZMCDDiagServiceEvent>emptyList() : new ArrayList<>(pEvents);
	}

	public TaskReturnCode getTaskReturnCode() {
		return mTaskReturnCode;
	}

	public Throwable getThrowable() {
		return mThrowable;
	}

	public List<PSdZMCDDiagServiceEvent> getEvents() {
		return new ArrayList<>(mEvents);
	}

	/** Message of the error that ended the task; null when it ended without one. */
	public String getErrorDescription() {
		return mThrowable == null ? null : mThrowable.getMessage();
	}

	/** The last diagnostic event reported, which decided the task's status; null without events. */
	public PSdZEvent getStatusCausingEvent() {
		if (mStatusCausingEvent != null) {
			return mStatusCausingEvent;
		}
		return mEvents.isEmpty() ? null : mEvents.get(mEvents.size() - 1);
	}

	@Override
	public String toString() {
		return "TaskResult [" + mTaskReturnCode + (mThrowable == null ? "" : ", " + mThrowable) + "]";
	}
}
