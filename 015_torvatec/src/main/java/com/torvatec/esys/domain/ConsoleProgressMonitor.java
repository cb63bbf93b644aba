package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.batch.IConsoleLogger;
import com.torvatec.esys.domain.tal.ProgrammingControl;

/**
 * Prints progress of a batch run to the console logger.
 */
public class ConsoleProgressMonitor extends NullProgressMonitor
{
	private int endTime = 0;
	/**
	 * Message printed when the task is finished.
	 */
	private IMessage finishedMsg;
	/**
	 * -1 never equals a computed percent, so the first progress update of a run is always printed.
	 */
	private int lastPercent = -1;
	private IConsoleLogger logger;
	
	public ConsoleProgressMonitor(IConsoleLogger batchLogic) {
		this.logger = batchLogic;
	}
	
	/**
	 * Prints a string with message id to the console.
	 * 
	 * @see com.torvatec.esys.domain.NullProgressMonitor#beginTask(java.lang.String,
	 *      java.lang.Object[])
	 */
	public void beginTask(final String msgId, final Object[] params) {
		logger.log(Messages.getString(msgId, params, 3));
	}
	
	/**
	 * Prints the finished message, if set, to the console.
	 * 
	 * @see com.torvatec.esys.domain.NullProgressMonitor#setFinished()
	 */
	public void setFinished() {
		if (null != finishedMsg) {
			logger.log(finishedMsg.getMessage());
		}
	}
	
	/**
	 * Store endtime value for later calculating the remaining programming time.
	 * 
	 * @param time
	 *            end time of current program step
	 */
	public void setEnd(final int time) {
		this.endTime = time;
	}
	
	/**
	 * Prints the remaining programming time to the console.
	 * 
	 * @see com.torvatec.esys.domain.NullProgressMonitor#setCurrent(int)
	 */
	public void setCurrent(final int time) {
		// Zero or negative values print nothing. This includes an end time that was never set.
		if (time > 0 && endTime > 0) {
			int percent = time * 100 / endTime;
			// Prints only when the whole-number percent changes, so at most one line per percent.
			// Example: time 30 of end 120 gives 25, and 90 goes to formatDuration.
			if (lastPercent != percent) {
				String restTime = ProgrammingControl
						.formatDuration(endTime - time);
				logger.log(Messages.getString("C387",
						new Object[] { percent, restTime }, 3));
				lastPercent = percent;
			}
		}
	}
	
	/**
	 * @param text
	 *            message printed when the task is finished
	 */
	public void setFinishedMessage(final IMessage text) {
		this.finishedMsg = text;
	}
}
