/*
 * Implements IProgressMonitor with progress methods that do nothing and never report cancellation
 * or an error, while the report methods forward to an optional ReportMonitor given at
 * construction. Without one, reports are dropped, the error count reads 0 and the report list is
 * empty.
 */
package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.ErrorObject;

import java.util.Collections;
import java.util.List;

/** Progress monitor which does nothing.
 */
public class NullProgressMonitor implements IProgressMonitor {

	/**
	 * May be null; every report method checks it before forwarding, so a null monitor turns them
	 * into no-ops.
	 */
	private ReportMonitor monitorReport;

	/** Constructor for optional use of report monitor. */
	public NullProgressMonitor() {
		this(null);
	}

	/** Constructor which defines the optional report monitor. */
	public NullProgressMonitor(ReportMonitor monitor) {
		this.monitorReport = monitor;
	}

	/* ------------ ProgressMonitor ------------ */

	@Override
	public void beginTask(String task) {
	}

	@Override
	public boolean isCanceled() {
		// Always false, so callers polling for cancellation run to completion.
		return false;
	}

	@Override
	public Throwable getError() {
		return null;
	}

	@Override
	public void setEnd(int time) {
	}

	@Override
	public void setCurrent(int time) {
	}

	@Override
	public void setFinished() {
	}

	@Override
	public void setFinishedMessage(IMessage text) {
	}

	@Override
	public void beginTask(String id, Object[] params) {
	}

	@Override
	public void start() {
	}

	/* ------------ ReportMonitor ------------ */
	@Override
	public void addReport(String reportEntry) {
		if (monitorReport != null) {
			monitorReport.addReport(reportEntry);
		}
	}

	@Override
	public void addReport(String reportEntry, int prio) {
		if (monitorReport != null) {
			monitorReport.addReport(reportEntry, prio);
		}
	}

	@Override
	public void addReport(ErrorObject[] err) {
		if (monitorReport != null) {
			monitorReport.addReport(err);
		}
	}

	@Override
	public int getErrorNumber() {
		if (monitorReport != null) {
			return monitorReport.getErrorNumber();
		}
		return 0;
	}

	@Override
	public List<ReportEntry> getReport() {
		if (monitorReport != null) {
			return monitorReport.getReport();
		}
		// Collections.emptyList is immutable, so callers must not add entries to this result when
		// no monitor is set.
		return Collections.emptyList();
	}

	@Override
	public void incrementErrorNumber() {
		if (monitorReport != null) {
			monitorReport.incrementErrorNumber();
		}
	}
}
