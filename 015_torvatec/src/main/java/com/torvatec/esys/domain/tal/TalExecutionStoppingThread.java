package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.psdz.api.data.tal.TAL;

/**
 * Sends the cancel request on its own thread, so the calling thread is not blocked while the
 * execution is cancelled.
 */
public class TalExecutionStoppingThread extends Thread {
	private final ProgrammingControl	logic;
	private final String				execId;

	/**
	 * Creates a new thread that stops the execution of the TAL in PSdZ.
	 * 
	 * @param logic the business logic of the TAL control view
	 * @param execId the ID of the current execution
	 */
	public TalExecutionStoppingThread(ProgrammingControl logic, String execId) {
		this.logic 	= logic;
		this.execId = execId;
	}	

	@Override
	public void run() {
		TAL talStatus = null;
		try {
			talStatus = PsdzProgramming.getInstance().cancel(execId);
			this.logic.finishExecution(talStatus);
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		} finally {
			// Runs even when cancel or finishExecution throws, so the abort handling always
			// completes. finishExecution is skipped on such a failure.
			this.logic.finishExecutionAfterUserAbort();
		}		
	}	
}
