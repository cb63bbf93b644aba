package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talexecution.NameMngrTalExecutionLogController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionLogView;

import java.awt.Frame;
import java.util.Map;

/**
 * Log tab of the TAL execution: every step the execution reports is written to the log.
 */
public class TalExecutionLogController extends AbstractControllerTA implements IProgress {

	private final TalExecutionLogView logView;
	private final TalExecutionModuleController parentController;
	private Throwable error;

	public TalExecutionLogController(final Frame frame, final TalExecutionModuleController parentController) {
		this.parentController = parentController;
		logView = new TalExecutionLogView(frame);
		logView.setController(this);
		Map<IViewKey, Object> usedViews = Map.of(NameMngrTalExecutionLogController.Views.LOG_TAB, logView);
		setGuiNames(usedViews, this);
	}

	public TalExecutionLogView getView() {
		return logView;
	}

	/** Clears the events table of the module. */
	public void clearEventsTable() {
		parentController.clearEventsTable();
	}

	@Override
	public void beginTask(final String text) {
		logView.log(text);
	}

	@Override
	public void beginTask(final String id, final Object... params) {
		beginTask(Messages.getString(id, params, Messages.TYPE_GUI));
	}

	@Override
	public boolean isCanceled() {
		return false;
	}

	@Override
	public void setFinished() {
	}

	@Override
	public void setFinishedMessage(final IMessage text) {
		if (text != null) {
			beginTask(text.getMessage());
		}
	}

	@Override
	public Throwable getError() {
		return error;
	}

	@Override
	public void setEnd(final int time) {
	}

	@Override
	public void setCurrent(final int time) {
	}

	@Override
	public void start() {
		error = null;
	}
}
