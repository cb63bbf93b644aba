/*
 * Shows TAL progress in the progress view through the IProgress callbacks. setEnd sets the
 * expected total, and a negative value switches the bar to indeterminate. setCurrent moves the bar
 * value. After either of these sets a value, the remaining-time label is refreshed as expected
 * minus current. The mark methods colour the bar, and the colour is kept when the bar leaves
 * indeterminate mode. The controller never reports cancellation or an error.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionProgressView;

import java.awt.Color;
import java.awt.Frame;

public class TalExecutionProgressController implements IProgress {

	private static final Color COLOR_GREEN = new Color(50, 180, 50);

	/**
	 * Expected total used for the bar maximum and the remaining time until setEnd gives a
	 * non-negative value.
	 */
	private int expectedTime = 100;

	private int currentTime = 0;

	private final TalExecutionProgressView progressView;

	public TalExecutionProgressController(final Frame frame) {
		progressView = new TalExecutionProgressView(frame);
	}

	public TalExecutionProgressView getView() {
		return progressView;
	}

	public void markError() {
		progressView.getTalProgressBar().setForeground(Color.RED);
	}

	public void markWarning() {
		progressView.getTalProgressBar().setForeground(Color.ORANGE);
	}

	public void markOk() {
		progressView.getTalProgressBar().setForeground(COLOR_GREEN);
	}

	/**
	 * @see IProgress#beginTask(String)
	 */
	@Override
	public final void beginTask(String task) {
		progressView.setStatus(task);
	}

	/**
	 * @see IProgress#beginTask(String, Object[])
	 */
	@Override
	public final void beginTask(String msgId, Object[] params) {
		beginTask(Messages.getString(msgId, params, Messages.TYPE_GUI));
	}

	/**
	 * @see IProgress#isCanceled()
	 */
	public final boolean isCanceled() {
		return false;
	}

	public void setFinished() {
		// The foreground is read before and set again after leaving indeterminate mode, so a
		// colour set by a mark method stays.
		if (progressView.getTalProgressBar().isIndeterminate()) {
			Color c = progressView.getTalProgressBar().getForeground();
			progressView.getTalProgressBar().setIndeterminate(false);
			progressView.getTalProgressBar().setForeground(c);
		}
	}

	@Override
	public void setFinishedMessage(IMessage info) {
		// nothing to do
	}

	/**
	 * @see IProgress#getError()
	 */
	public final Throwable getError() {
		return null;
	}

	/**
	 * @see IProgress#setEnd(int)
	 */
	public final void setEnd(int time) {
		Color c = progressView.getTalProgressBar().getForeground();
		// A negative time makes the bar indeterminate and resets it, leaving expectedTime
		// unchanged; otherwise the kept colour is set again, and the time becomes the new maximum.
		if (time < 0) {
			progressView.getTalProgressBar().setIndeterminate(true);
			progressView.resetProgressBar();
		} else {
			progressView.getTalProgressBar().setIndeterminate(false);
			progressView.getTalProgressBar().setForeground(c);
			expectedTime = time;
			progressView.getTalProgressBar().setMaximum(expectedTime);
			setRemainingTime();
		}
	}

	/**
	 * @see IProgress#setCurrent(int)
	 */
	public final void setCurrent(int time) {
		currentTime = time;
		progressView.getTalProgressBar().setValue(currentTime);
		setRemainingTime();
	}

	private void setRemainingTime() {
		// Example: after setEnd(300) and setCurrent(120), 180 is passed to formatDuration; the
		// subtraction is done in long after the cast.
		progressView
				.setTime(com.torvatec.esys.gui.Messages
						.getString("TalExecutionProgressView.time.remaining")
						+ ProgrammingControl
								.formatDuration((long) expectedTime
										- currentTime));
	}

	public void start() {
		progressView.resetProgressBar();
	}

}
