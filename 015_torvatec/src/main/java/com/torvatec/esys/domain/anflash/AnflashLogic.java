/*
 * Supplies the concrete TAL preparation and execution steps that the base anflash flow calls for
 * each TAL config file. initTalExecution loads the FA, the TAL and an optional TAL filter, builds
 * the execution settings and hands everything to one shared ProgrammingControl. doExecuteTal then
 * runs that prepared TAL synchronously and maps its final status to a batch return code. The base
 * class also calls initTalExecution during its precondition checks, so the same ProgrammingControl
 * is set up again right before each real execution.
 */
package com.torvatec.esys.domain.anflash;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.batch.batchlogic.GwszBatchLogicHelper;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.pdx.IPDXLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;

/**
 * Logic to execute an all-in-one anflash process which is configured via
 * separate config files
 */
public class AnflashLogic extends AbstractAnflashLogic {

	/**
	 * Single instance shared by initTalExecution and doExecuteTal: doExecuteTal runs whatever the
	 * most recent initTalExecution configured, so the two must be called in that order.
	 */
	private final ProgrammingControl programmingControl = new ProgrammingControl();

	/**
	 * Constructor
	 * 
	 * @param pdxLogic
	 *               PDX Logic to import containers
	 * @param customLogger
	 *               Logger
	 * @param monitor
	 *               Progress Monitor
	 */
	public AnflashLogic(IPDXLogic pdxLogic, ILogger customLogger, IProgress monitor) {
		super(pdxLogic, customLogger, monitor);
	}

	@Override
	public void stopTalExecution() throws EsysException {
		super.stopTalExecution();
		// The base flag only stops the loops between steps; this call also reaches a TAL execution
		// that is already running.
		programmingControl.stopTalExecution(false);
	}

	@Override
	protected void initTalExecution(TalData data, File faFile) throws EsysException {
		FalLogic faLogic = new FalLogic();
		faLogic.open(faFile);

		TalLogic talLogic = new TalLogic();
		talLogic.open(data.getTalFile());

		TalFilterLogic talFilterLogic = new TalFilterLogic();
		// The filter file is optional; without it the filter logic stays unopened, but its model
		// is still passed to setTal below.
		if (data.getTalFilterFile() != null) {
			talFilterLogic.open(data.getTalFilterFile());
		}

		TalExecutionSettings settings = TalExecutionSettingsUtils.readFromProperties();
		TalExecutionSettingsUtils.updateTalSettings(settings, data);
		// The VIN comes from the header of the activated FA in the file opened above, not from the
		// TAL config data.
		settings.setVin(faLogic.getActivated().getFa().getHeader().getVinLong());
		setGwszValue(settings, data);

		programmingControl.setFa(faLogic);
		programmingControl.setProgressMonitor(monitor);
		programmingControl.setEventsEnabled(data.getEventsEnabled());
		programmingControl.setEventTypeFilter(data.getEventTypeFilter());
		programmingControl.setTalSettings(settings);
		programmingControl.setTal(talLogic.getModelAsPsdz(), talFilterLogic.getModelAsPsdz(),
				data.getTalFile().getName());

		programmingControl.prepareForCoding(monitor);
	}

	/**
	 * Determines the mileage (GWSZ) value and sets it in the settings
	 * 
	 * @param settings
	 * @param talData
	 */
	protected void setGwszValue(TalExecutionSettings settings, TalData talData) {
		GwszBatchLogicHelper helper = new GwszBatchLogicHelper();
		// The helper picks the value from the readMileageFromGwsz flag and the configured mileage;
		// it is reported to the monitor and stored as a decimal string.
		int value = helper.getGwszValue(talData.getReadMileageFromGwsz(), talData.getMileage());
		monitor.beginTask("Used MILEAGE value: " + value, null);
		settings.setGWSZ(String.valueOf(value));
	}

	@Override
	protected IBatchReturnCode doExecuteTal() throws EsysException {

		TAL executeTalSync = programmingControl.executeTalSync();
		TalExecutionStatus executionstatus = ProgrammingControl.getExecutionstatus(executeTalSync);
		// Only Finished maps to OK and only Warning maps to WARNING; every other status maps to
		// ERROR.
		switch (executionstatus) {
		case Finished:
			return StandardBatchReturnCode.RETURNCODE_OK;
		case Warning:
			return StandardBatchReturnCode.RETURNCODE_WARNING;
		default:
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
	}
}
