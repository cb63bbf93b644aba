package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;

/** Progress monitor interface. */
public interface IProgress {


	/** Beginns a specific task. */
	@Deprecated
	void beginTask(String text);

	/** Checks whether the aborted flag is set. */
	boolean isCanceled();

	/** Sets the state of the progress monitor to finished.
	 * Needed to inform the client, that no more updates should be expected.
	 */
	void setFinished();

	/** Sets a message text which not cleared when the progress returns to 0.
	 * This message is intended to inform the client that a task has finished successfully.
	 */
	void setFinishedMessage(IMessage text);

	/** The progress synchronizer can have an occured Error set. */
	Throwable getError();

	/** Sets the maximum value of the progress monitor. */
	void setEnd(int time);

	/** Sets the current progress state. */
	void setCurrent(int time);

	/** Begins a specific task given by message id and parameters. */
	void beginTask(String id, Object... params);

	/** Starts the monitor, usually sets current to 0. */
	void start();
}
