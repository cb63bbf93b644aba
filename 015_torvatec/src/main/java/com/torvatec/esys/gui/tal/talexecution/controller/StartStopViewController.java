package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.tal.talexecution.IStartStopController;
import com.torvatec.esys.gui.tal.talexecution.view.StartStopPane;
import com.torvatec.psdz.api.data.tal.TAL;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

/**
 * Start and stop of the TAL execution: holds the FA, TAL, SVT and VCM logic of the module, runs
 * the TAL with the settings of the parameter tab and the filter of the ECU table, and reports
 * progress, log lines and events to the monitors of the module.
 */
public class StartStopViewController implements IStartStopController {

	private final TalExecutionModuleController parent;
	private final StartStopPane view;
	private final FalLogic faLogic = new FalLogic();
	private final TalLogic talLogic = new TalLogic();
	private final SvtLogic svtLogic = new SvtLogic();
	private final VCMLogic vcmLogic = new VCMLogic();
	private TalExecutionLogController logMonitor;
	private TalExecutionProgressController progressMonitor;
	private TalExecutionEventController eventMonitor;
	private volatile ProgrammingControl programmingControl;

	public StartStopViewController(final Frame frame, final TalExecutionModuleController parent) {
		this.parent = parent;
		this.view = new StartStopPane(frame, this);
	}

	public void setMonitors(final TalExecutionLogController log, final TalExecutionProgressController progress,
			final TalExecutionEventController events) {
		this.logMonitor = log;
		this.progressMonitor = progress;
		this.eventMonitor = events;
	}

	public StartStopPane getView() {
		return view;
	}

	public FalLogic getFaLogic() {
		return faLogic;
	}

	public TalLogic getTalLogic() {
		return talLogic;
	}

	public SvtLogic getSvtLogic() {
		return svtLogic;
	}

	public VCMLogic getVcmLogic() {
		return vcmLogic;
	}

	/** The listener (I-level view) follows the I-levels the VCM logic reads and writes. */
	public void addVcmPropertyChangeListener(final PropertyChangeListener listener) {
		vcmLogic.getChangeSupport().addPropertyChangeListener(listener);
	}

	/** @return true while a TAL execution runs or stops */
	public boolean isTalExecutionNotStopped() {
		ProgrammingControl control = programmingControl;
		return control != null && control.getState() != ProgrammingControl.STOPPED;
	}

	@Override
	public void check() throws EsysException {
		PsdzConnection.checkConnection();
		parent.checkTalOpen();
	}

	@Override
	public void prepareStart() throws EsysException {
		check();
		parent.checkReplayByErrorSetting();
		parent.clearEventsTable();
		parent.showTabLog();
	}

	/**
	 * Runs the TAL to its end; the result colours the progress bar.
	 */
	@Override
	public void start(final IProgressMonitor monitor) throws EsysException {
		final TalExecutionSettings settings = parent.readSettingsFromView();
		parent.logUsedTalAndFa();
		final ProgrammingControl control = new ProgrammingControl();
		control.setTalSettings(settings);
		control.setFa(faLogic);
		control.setSvt(svtLogic);
		control.setLogicVcm(vcmLogic, true);
		control.setTal((Tal) talLogic.getModel(), parent.generateTallFilterFromTableData(), parent.getTalFileName());
		control.setProgressMonitor(progressMonitor);
		control.setMessageLogger(logMonitor);
		control.setEventMonitor(eventMonitor);
		control.setEventsEnabled(parent.isCheckBoxEventsSelected());
		control.setEventTypeFilter(parent.getSelectedEvents());
		programmingControl = control;

		view.setActionStopEnabled(true);
		parent.setAllSettingsEnabled(false);
		parent.setCheckBoxEventsEnabled(false);
		parent.setProgressStatus(TalExecutionStatus.Finished);
		try {
			TAL result = control.executeTalSync();
			parent.markResult(ProgrammingControl.getExecutionstatus(result));
			parent.notifyMsmVcmUpdateFinished(control.getResultFlagUpdate());
		} catch (EsysException ex) {
			parent.markResult(TalExecutionStatus.Error);
			throw ex;
		} finally {
			view.setActionStopEnabled(false);
			view.setActionStartEnabled(true);
			view.setActionCheckSweEnabled(true);
			view.setActionDetailsEnabled(true);
			parent.setAllSettingsEnabled(true);
			parent.setCheckBoxEventsEnabled(true);
		}
	}

	@Override
	public void stop() throws EsysException {
		ProgrammingControl control = programmingControl;
		if (control != null) {
			parent.printStopMessage();
			control.stopTalExecution(false);
		}
	}
}
