package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Base for prompting credentials and storing them in the static CredentialsManager. Subclasses
 * decide how the user is asked.
 */
public abstract class AbstractCredentialsReader {

	/** Pre-configured user name will be set with this value */
	private String defaultUsername;
	/** Pre-configured connection type setting, see EsysConstants.SwlSecConnectionType */
	private String connectionType;

	protected String getDefaultUsername() {
		return this.defaultUsername;
	}

	protected String getConnectionType() {
		return this.connectionType;
	}

	/**
	 *
	 * @param username The user that is pre-populated in the input field
	 */
	public void setDefaultUsername(final String username) {
		this.defaultUsername = username;
	}

	/**
	 *
	 * @param connectionType The connection type that is pre-populated in the input
	 *                       field
	 */
	public void setConnectionType(final String connectionType) {
		// A null value becomes the configured default access point type. Until this setter runs,
		// getConnectionType returns null.
		this.connectionType = this.getConnectionAsString(connectionType);
	}

	/**
	 * @return either a default connection type or the given one
	 */
	private String getConnectionAsString(final String connectionType) {
		if (connectionType == null) {
			return CodingPropertiesUtils.getSwlSecAccessPointType();
		} else {
			return connectionType;
		}
	}

	public void setSwlSecCredentials(final String username, final String password) {
		final UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
		// The credentials are kept in the static CredentialsManager, not in this reader.
		CredentialsManager.setSwlSecCredentials(credentials);
	}

	public void setProxyCredentials(final String proxyUsername, final String password) {
		final UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUsername, password);
		CredentialsManager.setProxyCredentials(credentials);
	}

	public String getProxyUsername() {
		return CredentialsManager.getProxyUsername();
	}

	public abstract void inputProxyCredentials() throws EsysException;

	public abstract void inputSwlSecCredentials() throws EsysException;

	public abstract char[] inputPKCS12Password() throws EsysException;
}
