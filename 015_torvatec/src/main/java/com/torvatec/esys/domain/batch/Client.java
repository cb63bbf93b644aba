package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Sends one command line to the batch server on localhost and echoes the server's output. The port
 * comes from "BatchServer.port" and defaults to 30303. Each call opens and closes its own socket.
 */
public final class Client {


	/** Socket to connection to the server */
	private Socket socket;

	/** Output stream is used to send commands to the server.*/
	private PrintWriter out;

	/** Input stream is used to recieve commands from the server.*/
	private BufferedReader in;

	/** Represents the whole commandline as a string*/
	private String cmdLine;
	
	/** This is the host name.*/
	private final String host = "localhost";
	
	/**
	 * This is the port number.
	 */
	private final int port = PropertyManager.getPropertyAsInt("BatchServer.port", 30303);


	private void createReaderWriter() throws IOException {
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		// Autoflush is on, so println sends the command at once. Without it, the command would sit
		// in the buffer while readLine waits for an answer. Both reader and writer use the
		// platform default charset.
		out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					socket.getOutputStream())), true);
	}
	
	/**
	 * The socket is null when connecting failed before assignment. Errors on close go to the error
	 * handler and are not rethrown, so they never replace the return code.
	 */
	private void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}
	
	private void createSocket() throws IOException {
		socket = new Socket(host, port);
	}
	
	/**
	 * Sends a command to the server and displays its answer.
	 * @param cmd any parameter as string
	 * @param clog logger
	 * @return an answer of the server, standardizing the output
	 * and providing a method for error handling.
	 */
	public IBatchReturnCode execute(final String cmd, final ILogger clog) {
		this.cmdLine = cmd;
		try   {
			createSocket();
			createReaderWriter();
		}
		catch (IOException ex) {
			// no server found
			EsysException e = null;
			// Only the exact command "-check" gets message "C519". Any other command gets "C374".
			if(this.cmdLine.equals("-" +BatchParameters.OPTION_CS_CHECK_SERVER_RUNNING)){
			 	e = new EsysAppException("C519", new Object[]{getHost(), getPort()}, ex);
			}else{
				e = new EsysAppException("C374", new Object[]{getHost(), getPort()}, ex);
			}
			handleException(e, clog);
			// The finally block below belongs only to the second try, so a socket opened before
			// createReaderWriter failed is closed here.
			closeSocket();
			return StandardBatchReturnCode.RETURNCODE_NO_CONNECTION_TO_SERVER;
		}
		try {
			out.println(this.cmdLine);
			String msg = in.readLine();
			// Every line before the one starting with "###" is server output. The text after "###"
			// on that line is the return code.
			while(msg != null && !msg.startsWith("###")) {
				clog.logConsole(msg, false);
				msg = in.readLine();
			}
			if (msg == null) {
				throw new IOException("Connection closed before the end marker was received");
			}
			String substring = msg.substring("###".length());
			return StandardBatchReturnCode.fromString(substring);
		} catch (IOException ex) {
			EsysException e = new EsysAppException("C375", new Object[]{getHost(), getPort()}, ex);
			handleException(e, clog);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		finally {
			// Runs on every path out of the second try, including after a return.
			closeSocket();
		}
	}
	
	// handling the exception
	private void handleException(final Exception ex, final ILogger clog) {
		// The handler turns the exception into error objects. Each one's message goes to the
		// console.
		ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);
		for (ErrorObject e : err) {
			clog.logConsole(e.getMessage(), false);
		}
	}
	
	// this prevents the parameter from having quotaion marks
	private Messages.ParameterWithoutQuotes getHost(){
		return new Messages.ParameterWithoutQuotes(host);
	}
	
	// this prevents the parameter from having quotaion marks
	private Messages.ParameterWithoutQuotes getPort(){
		// The port is turned into text, e.g. 30303 becomes "30303".
		return new Messages.ParameterWithoutQuotes(""+port);
	}
}
