/*
 * Turns PSdZ events into log lines and event-monitor entries, and reports exceptions that arrive
 * with warnings. start() registers this listener once with the located EventManager, using null
 * filters, and stop() removes it. eventReceived sorts each event by its concrete type: warnings
 * are logged and their throwable goes to onException; progress, transaction and diagnostic-service
 * events also become ExecutionEvents in columns 1 to 4; any other event is only logged. Event log
 * lines pass the enabled flag and the type filter before they reach the exception monitor's
 * showMessage.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IEventExceptionMonitor;
import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.tal.ExecutionEvent;
import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.List;
import java.util.Locale;

public class PsdzEventExceptionListener implements PSdZEventListener {
	private final IEventExceptionMonitor monitor;

	/**
	 * May be null or replaced at any time through setEventMonitor; while it is null, both
	 * monitorEvent overloads do nothing.
	 */
	private IEventMonitor eventMonitor;
	private boolean eventsEnabled = true;
	/**
	 * Null lets every event type through; otherwise an event is logged only if its type's enum
	 * name is in this list.
	 */
	private List<String> eventTypeFilter = null;

	private EventManager eventMgr;
	/**
	 * Makes a second start() a no-op, so the listener is never registered twice.
	 */
	private boolean started;

	public PsdzEventExceptionListener(IEventExceptionMonitor monitor, IEventMonitor eventMonitor) {
		this.monitor = monitor;
		this.eventMonitor = eventMonitor;
		started = false;
	}

	public void start() {
		if (!started) {
			started = true;
			// Registriere eventlistener und auf alle Events für alle ECUIds
			// (null)
			eventMgr = ServiceLocator.locate(EventManager.class);
			eventMgr.addPSdZEventListener(this, null, null);
		}
	}

	public void stop() {
		started = false;
		if (eventMgr != null) {
			eventMgr.removePSdZEventListener(this);
			// Clearing the manager makes a later start() locate it again and register anew.
			eventMgr = null;
		}
	}

	public void eventReceived(PSdZEvent pEvent) {
		// Looked up again for each event, so a change of default locale applies to the next event;
		// an English locale gives "eng".
		String language = Locale.getDefault().getISO3Language().toLowerCase();
		if (pEvent instanceof PSdZWarnEvent) {
			PSdZWarnEvent warnEvent = (PSdZWarnEvent) pEvent;
			String ecuID = EcuIdentifierUtil.formatEcuID(warnEvent.getEcuId());
			logPSdZEvent(warnEvent, ecuID, language);

			// The warning is logged first, so its text appears before the exception report.
			if (warnEvent.getThrowable() != null) {
				onException(warnEvent.getThrowable(), ecuID);
			}
		} else if (pEvent instanceof PSdZProgressEvent) {
			PSdZProgressEvent progressEvent = (PSdZProgressEvent) pEvent;
			String ecuID = EcuIdentifierUtil.formatEcuID(progressEvent.getECUIdentifier());
			monitorEvent(ecuID, pEvent, language, 1);
			logPSdZEvent(progressEvent, ecuID, language);
		} else if (pEvent instanceof PSdZTransactionEvent) {
			PSdZTransactionEvent transactionEvent = (PSdZTransactionEvent) pEvent;
			String ecuID = EcuIdentifierUtil.formatEcuID(transactionEvent.getECUIdentifier());
			String transactionType = transactionEvent.getTransactionType().toString();
			// The empty string stands for "no SGBMID", and both the monitor text and the log line
			// leave out the SGBMID part in that case.
			String sgbmid = "";
			if (transactionEvent.getSGBMID() != null) {
				sgbmid = transactionEvent.getSGBMID().toString();
			}

			StringBuilder sb = new StringBuilder();
			sb.append(transactionType);
			if (!"".equals(sgbmid)) {
				sb.append(" (").append(sgbmid).append(")");
			}
			sb.append(" ").append(transactionEvent.getLocalizedMessage(language));
			monitorEvent(ecuID, sb.toString(), 2);

			logPSdZTransactionEvent(transactionEvent, ecuID, sgbmid, language);
		} else if (pEvent instanceof PSdZMCDDiagServiceEvent) {
			PSdZMCDDiagServiceEvent diagserviceEvent = (PSdZMCDDiagServiceEvent) pEvent;
			String ecuID = EcuIdentifierUtil.formatEcuID(diagserviceEvent.getEcuId());
			String serviceName = diagserviceEvent.getServiceName();
			// One diagnostic-service event yields two monitor entries: the service name in column
			// 3 and the localized message in column 4.
			monitorEvent(ecuID, serviceName, 3);
			monitorEvent(ecuID, pEvent, language, 4);
			log(pEvent, language);
		} else {
			log(pEvent, language);
		}
	}

	/**
	 * Checks the monitor before calling getLocalizedMessage, so no message is built when nothing
	 * would receive it.
	 */
	private void monitorEvent(String name, PSdZEvent event, String language, int column) {
		if (this.eventMonitor != null) {
			monitorEvent(name, event.getLocalizedMessage(language), column);
		}
	}

	private void monitorEvent(String name, String message, int column) {
		if (this.eventMonitor != null) {
			this.eventMonitor.addEvent(new ExecutionEvent(name, message, column));
		}
	}

	/**
	 * Log der PSdZTransactionEvents
	 */
	private void logPSdZTransactionEvent(PSdZTransactionEvent pEvent, String ecuID, String sgbmid, String language) {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(ecuID);
		if (!("".equals(sgbmid))) {
			sb.append(" - ").append(sgbmid);
		}
		sb.append("]");
		sb.append(" Transaction type: ");
		sb.append(pEvent.getTransactionType().toString()).append("; ");
		sb.append(" Message: ").append(pEvent.getLocalizedMessage(language));
		log(sb.toString(), pEvent);
	}

	/**
	 * Log der Events PSdZProgressEvent und PSdZWarnEvent mit vorangestellter ECU-ID
	 */
	private void logPSdZEvent(PSdZEvent pEvent, String ecuID, String language) {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(ecuID).append("] ").append(pEvent.getLocalizedMessage(language));
		log(sb.toString(), pEvent);
	}

	private void log(PSdZEvent pEvent, String language) {
		log(pEvent.getLocalizedMessage(language), pEvent);
	}

	private void log(String message, PSdZEvent pEvent) {
		// Disabling events or setting an empty filter silences these log lines only; onException
		// writes through log(String) and is never filtered.
		if (eventsEnabled && ((eventTypeFilter == null) || (eventTypeFilter.contains(pEvent.getType().name())))) {
			log(message + " [" + pEvent.getType().name() + "]");
		}
	}

	/**
	 * Log der Exception
	 */
	public void onException(Throwable ex, String ecuId) {

		try {
			// Throwing and catching at once hands the error handler a PsdzException with code C046
			// that wraps the original throwable.
			throw new PsdzException("C046", null, ex);
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);

			StringBuilder buff = new StringBuilder();
			buff.append("[").append(ecuId).append("] - ");
			buff.append("[Exception");
			if (ex instanceof PSdZRuntimeException) {
				PSdZRuntimeException pExn = (PSdZRuntimeException) ex;

				int diagAddress = pExn.getDiagnosticAdress();
				String basisVariant = pExn.getBasisVariant();
				if (!"".equals(basisVariant)) {
					buff.append(" - ").append(basisVariant);
				}
				// A negative address is left out; address 18 would be appended as "12".
				if (diagAddress > -1) {
					buff.append(" - ").append(Integer.toHexString(diagAddress));
				}
				buff.append("] ");
				String language = Locale.getDefault().getISO3Language().toLowerCase();
				buff.append(pExn.getLocalizedMessage(language));
			} else {
				buff.append("] ");
				buff.append(ex.getLocalizedMessage());
			}
			log(buff.toString());
		}
	}

	private void log(String message) {
		// Without an exception monitor, messages are dropped.
		if (monitor != null) {
			monitor.showMessage(message);
		}
	}

	public final void setEventsEnabled(boolean eventsEnabled) {
		this.eventsEnabled = eventsEnabled;
	}

	public final void setEventTypeFilter(List<String> eventTypeFilter) {
		this.eventTypeFilter = eventTypeFilter;
	}

	public void setEventMonitor(IEventMonitor monitor) {
		this.eventMonitor = monitor;
	}
}
