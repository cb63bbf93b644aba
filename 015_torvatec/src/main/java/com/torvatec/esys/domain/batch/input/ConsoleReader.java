package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;

import java.io.Console;

/**
 * Handles the user inputs when the credentials are being provided via console.
 * This class contains all the components to read/store credentials from/into
 * the CredentialsManager
 */
public class ConsoleReader extends AbstractCredentialsReader {

	/**
	 * Cached only once System.console() returns non-null. Until then every prompt tries again.
	 */
	private Console console;

	@Override
	public synchronized void inputProxyCredentials() throws EsysException {
		// Cleared first, so if reading fails the previous proxy credentials are already gone.
		CredentialsManager.resetProxyCredentials();

		String proxyUsername = this.getProxyUsername();

		// Asks for a name only when none is known; otherwise the known name is just shown.
		if (proxyUsername == null) {
			this.displayMessage(Messages.getString("C653"));
			proxyUsername = this.inputUsername();
		} else {
			this.displayMessage(Messages.getString("C653") + " " + proxyUsername.replace("%", "%%") + "%n");
		}

		this.displayMessage(Messages.getString("C654"));
		final String password = this.inputPassword();

		this.setProxyCredentials(proxyUsername, password);
		this.displayMessage(Messages.getString("C574") + "%n");
	}

	@Override
	public synchronized void inputSwlSecCredentials() throws EsysException {

		CredentialsManager.resetSwlSecCredentials();

		// Needs a non-null connection type, so setConnectionType must run first.
		this.printConnectionType(this.getConnectionType());

		this.displayMessage(Messages.getString("C570") + " " + String.valueOf(this.getDefaultUsername()).replace("%", "%%") + "%n");
		this.displayMessage(Messages.getString("C571"));
		final String password = this.inputPassword();

		// The console never asks for this user name; the default user name is always used.
		this.setSwlSecCredentials(this.getDefaultUsername(), password);
		this.displayMessage(Messages.getString("C574") + "%n");
	}

	@Override
	public synchronized char[] inputPKCS12Password() throws EsysException {
		this.displayMessage(Messages.getString("C886"));
		final String password = this.inputPassword();
		return password.toCharArray();
	}

	private void printConnectionType(final String connection) throws EsysException {
		this.displayMessage(Messages.getString("C578") + "%n");
		if (connection.equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET
				.getAsProperty())) {
			this.displayMessage(Messages.getString("C576") + "%n");
		} else {
			this.displayMessage(Messages.getString("C577") + "%n");
		}
	}

	/**
	 * Lazy initialization of console.
	 *
	 * @return {@code Console} instance
	 */
	private Console getConsole() throws EsysException {
		if (this.console == null) {
			// Null when the JVM has no interactive console, e.g. input is redirected or it runs
			// inside an IDE.
			this.console = System.console();
		}
		if (this.console == null) {
			System.out.println("No console in IDE available!");
			throw new EsysException("No console in IDE available!");
		}
		return this.console;
	}

	private String inputUsername() throws EsysException {
		return this.getConsole().readLine();
	}

	private String inputPassword() throws EsysException {
		// readPassword reads without echoing the typed characters.
		final char[] password = this.getConsole().readPassword();
		if (password == null) {
			throw new EsysException("No password entered!");
		}
		return new String(password);
	}

	private void displayMessage(final String msg) throws EsysException {
		// msg is a printf format string: "%n" ends the line, and any other '%' in a message is read
		// as a format specifier. User names are passed in with '%' doubled.
		this.getConsole().printf(msg);
	}
}
