package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.ErrorObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class can be used to log messages so that they can get queried somewhere else.
 * (Used for example for process reporting)
 *
 * Classes implementing <code>IReport</code> can be used in domain process to attach a monitor
 * to them to log any outcome of operation. After the process is finished the report is stored
 * in a file and presented to the user.
 */
public class ReportMonitor implements IReport {

	/**
	 * Created lazily on first access. initReport checks for null again under the lock so that
	 * concurrent first callers share one list.
	 */
	private List<ReportEntry> report;

	/**
	 * Counted separately. Adding entries never changes it; only incrementErrorNumber does.
	 */
	private int errorNumber;

	@Override
	public final void addReport(String reportEntry, int prio) {
		getReport().add(new ReportEntry(reportEntry, prio));
	}

	/** (Try to) ensure that list is initialized when used. */
	@Override
	public final void addReport(String reportEntry) {
		getReport().add(new ReportEntry(reportEntry, 0));
	}

	@Override
	public final void addReport(ErrorObject[] err) {
		// Null adds nothing; otherwise each error object becomes one entry.
		if (err == null) {
			return;
		}
		for (int i = 0; i < err.length; ++i) {
			// Every error object is logged with priority 2.
			int prio = 2; // TODO, export Severity flag from native
			getReport().add(new ReportEntry(err[i].getMessageFull(), prio));
		}
	}

	@Override
	public final int getErrorNumber() {
		return errorNumber;
	}

	/**
	 * Gets all log messages as string block.
	 * Clears the storage afterwards.
	 *
	 * If no messages are set, returns empty string and no hint of any error happened.
	 */
	public final String getReportText() {
		StringBuffer result = new StringBuffer();
		// Drains the list from the front, so a second call returns an empty string. errorNumber is
		// left as it is.
		while (getReport().size() > 0) {
			Object o = report.remove(0);
			if (o instanceof ReportEntry) {
				ReportEntry re = (ReportEntry) o;
				result.append(re.getMessage()).append("\n");
			} else if (o != null){
				result.append(o.toString()).append("\n");
			}
		}
		return result.toString();
	}

	@Override
	public final List<ReportEntry> getReport() {
		if (report == null) {
			initReport();
		}
		return report;
	}

	private synchronized void initReport() {
		if (report == null) {
			report = new ArrayList<ReportEntry>();
		}
	}

	@Override
	public final void incrementErrorNumber() {
		errorNumber++;
	}

	/** Clears report internals. */
	public final void clearReport() {
		// Does not create the list when none exists yet.
		errorNumber = 0;
		if (report != null) {
			report.clear();
		}
	}
}
