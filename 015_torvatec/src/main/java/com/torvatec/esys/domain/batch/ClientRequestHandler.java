/*
 * Serves one client connection of a batch server. init reads a single command line from the
 * socket, splits it into arguments, picks exactly one batch action and asks the state machine to
 * check it, keeping the returned server state. start then runs the command on its own thread,
 * which writes any error messages and a final "###" line with the exit code back to the client and
 * closes the socket. init must run before start; if serverState is still null, start only closes
 * the socket.
 */
package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.cs.IState;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

import org.apache.log4j.Logger;

public final class ClientRequestHandler {
	/**
	 * Marks the last line sent to the client: this prefix followed by the runtime exit code.
	 */
	public static final String REQUEST_END = "###";
	private final Socket socket;
	private final PrintWriter out;
	private final BufferedReader in;
	private final IStateMachine stateMachine;
	private final boolean readyToStart = false;
	private IState serverState;

	private static Logger log = Logger.getLogger(ClientRequestHandler.class);

	private BatchCommand command;

	public ClientRequestHandler(final Socket socket, final IStateMachine stateMachine) throws IOException {
		this.socket = socket;
		this.stateMachine = stateMachine;
		this.in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		// Auto-flush is on, so each println reaches the client at once.
		this.out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		this.serverState = null;
	}

	public boolean start() {
		if (this.serverState != null) {
			ServerThread t = new ServerThread();
			log.log(Log.INFO, "Clientrequest start " + t.getName() + ".");
			t.start();
			// Only for an accepted stop request does the caller wait for the thread; other
			// requests run while the caller goes on.
			if (this.isReadyToStop()) {
				// the server ends after the stop: its return code goes to the client first
				try {
					t.join();
				} catch (final InterruptedException ex) {
					Thread.currentThread().interrupt();
				}
			}
		} else {
			this.closeSocket();
		}
		// True only when serverState is set and the command is a stop request.
		return this.isReadyToStop();
	}

	private void closeSocket() {
		try {
			this.socket.close();
		} catch (final IOException ex) {
			log.log(Log.INFO, "Clientrequest socket close failed: " + ex.getMessage());
		}
	}

	private void send(final ErrorObject[] errors) {
		String msg = null;
		try {
			// If a write fails, msg still holds the message being sent, which is reported under
			// C377, and the remaining errors are not sent.
			for (ErrorObject err : errors) {
				msg = err.getMessage();
				this.out.println(msg);
			}
		} catch (final Throwable ex) {
			EsysFactory.createErrorHandler().handle(new EsysException("C377", new Object[] { msg }, ex));
		}
	}

	private void sendResult(final IBatchReturnCode returnCode) {
		log.log(Log.INFO, "Clientrequest finished: " + returnCode.toString());
		this.out.println(REQUEST_END + returnCode.getRuntimeExitCode());
	}

	public PrintWriter getOut() {
		return this.out;
	}

	public void init() {
		String cmdLine;
		try {
			cmdLine = this.in.readLine();
		} catch (final IOException ex) {
			this.send(EsysFactory.createErrorHandler().handle(new EsysException("C378", null, ex)));
			this.sendResult(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			return;
		}
		// A null line means the stream ended before any line arrived; nothing is sent back and
		// serverState stays null.
		if (cmdLine == null) {
			return;
		}
		log.log(Log.INFO, "Clientrequest command line: " + cmdLine);
		try {
			// the client sends its arguments separated by "$$$"
			String[] args = cmdLine.split("\\$\\$\\$");
			BatchAction action = null;
			Arguments arguments = new Arguments();
			arguments.parseArguments(args, BatchParameters.OPTIONS_WITH_VALUE);
			// The server option wins over any other option; otherwise each argument is checked,
			// and a second option that maps to an action throws the mismatch error.
			if (arguments.containsOption("server")) {
				action = BatchAction.CS_REQUESTSERVER;
			} else {
				for (String arg : args) {
					BatchAction currentAction = BatchAction.batchActionFromCmdlineOption(arg);
					if (null != currentAction) {
						if (null != action) {
							throw new BatchParameters.MismatchingArgumentException(BatchParameters.OPTIONS_TRIGGERING_ACTIONS);
						}
						action = currentAction;
					}
				}
			}
			if (null == action) {
				throw new BatchParameters.MissingArgumentException(BatchParameters.OPTIONS_TRIGGERING_ACTIONS);
			}

			String home = PropertyManager.getPropertyDataDirectory();
			boolean separateClientLog = PropertyManager.getPropertyAsBoolean("log.file.client");
			if (separateClientLog) {
				// The log file name gets the action's command-line option, e.g. "_server_" plus
				// that option.
				String logFileNameSuffix = "_server_" + action.getCmdLineOption();
				Log.beginNewLogFile(home, false, logFileNameSuffix);
				Log.setLogLevel(Log.getLogLevelFromProperties());
			}

			BatchLogic logic = new BatchLogic(this.out, new StringBuilder());
			this.command = action.createCommand(args, logic);
			// serverState is set only here, so an exception anywhere above leaves it null and
			// start just closes the socket.
			this.serverState = this.stateMachine.checkAction(this.command.getBatchAction());
		} catch (final EsysException ex) {
			this.send(EsysFactory.createErrorHandler().handle(ex));
			this.sendResult(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		}
	}

	private boolean isReadyToStop() {
		// Reading command is only reached when serverState is set, and both are set together in
		// init.
		return (this.serverState != null) && (this.command.getBatchAction() == BatchAction.CS_STOPSERVER);
	}

	private class ServerThread extends Thread {
		@Override
		public void run() {
			IBatchReturnCode result;
			BatchLogic logic = command.getBatchLogic();
			try {
				log.log(Log.INFO, "Clientrequest started.");
				result = serverState.executeAction(stateMachine, command);
			} catch (final EsysException ex) {
				// Errors the batch logic has already logged are not sent a second time.
				if ((logic == null) || !logic.isLoggedAlready()) {
					send(EsysFactory.createErrorHandler().handle(ex));
				}
				// After a failure the state machine gets back the state held before the action
				// ran.
				stateMachine.setServerState(serverState);
				result = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
			} catch (final Throwable ex) {
				EsysFactory.createErrorHandler().handle(ex);
				send(EsysFactory.createErrorHandler().handle(new EsysException("C379", null, ex)));
				stateMachine.setServerState(serverState);
				result = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
			}
			try {
				sendResult(result);
			} catch (final Throwable ex) {
				EsysFactory.createErrorHandler().handle(new EsysException("C380", new Object[] { result }, ex));
			} finally {
				// The socket is closed in finally, so it closes even when sending the result
				// fails.
				closeSocket();
			}
		}
	}
}
