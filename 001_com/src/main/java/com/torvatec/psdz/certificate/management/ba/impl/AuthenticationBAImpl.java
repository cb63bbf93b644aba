package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.certificate.management.ba.AuthenticationBA;
import com.torvatec.psdz.certificate.management.ba.JavaKeyStoreBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.DatatypeConverter;

public class AuthenticationBAImpl implements AuthenticationBA {

	private String mClientCertificateAlias;
	private String mUsername;
	private String mPassword;

	private final JavaKeyStoreBA mJksBA;

	public AuthenticationBAImpl(final JavaKeyStoreBA pJavaKeyStoreBA) {
		this.mJksBA = pJavaKeyStoreBA;
	}

	@Override
	public void setClientCertificateAlias(String pClientCertificateAlias) {
		this.mClientCertificateAlias = pClientCertificateAlias;
	}

	@Override
	public void setCredentialsBasicAuthentication(String pUsername, String pPassword) {
		Precondition.notNull(pUsername, "pUsername");
		Precondition.notNull(pPassword, "pPassword");

		this.mUsername = pUsername;
		this.mPassword = pPassword;
	}

	@Override
	public URLConnection openConnectionToCbb(String pCbbUrl, String pKeyStorePassword) throws IOException {
		Precondition.notNull(pCbbUrl, "pCbbUrl");

		URLConnection urlConn = null;
		final URL url = new URL(pCbbUrl);
		urlConn = url.openConnection();
		// Certificate authentication needs both an alias and an "https" URL. The prefix check
		// keeps the cast below from being reached for plain http. An http URL with an alias set
		// falls through to basic authentication.
		if (mClientCertificateAlias != null && pCbbUrl.startsWith("https")) {
			final SSLSocketFactory sslFactory = configureCertificateBasedAuthentication();
			((HttpsURLConnection) urlConn).setSSLSocketFactory(sslFactory);

		} else {
			// The setter rejects nulls, so both fields stay null only until
			// setCredentialsBasicAuthentication has been called.
			if (mUsername != null && mPassword != null) {
				final String authString = configureBasicAuthentication(mUsername, mPassword);
				// The header is set before any connect, while the URLConnection still accepts
				// request properties.
				urlConn.setRequestProperty("Authorization", "Basic " + authString);
			} else {
				// Rather than returning a connection without credentials, the call fails here.
				throw new PSdZArgumentException(PSdZErrorCodes.SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__,
						new Object[] { "'credentials not set'" });
			}
		}

		return urlConn;
	}

	/**
	 * Creates a {@link SSLSocketFactory} based on the information which keystore +
	 * alias to use.
	 * 
	 * @return the {@link SSLSocketFactory} which allows the caller to create a ssl
	 *         based connection using a certain .jks file + alias
	 */
	private SSLSocketFactory configureCertificateBasedAuthentication() {
		final SSLContext context = this.mJksBA.initSslContext();
		final SSLSocketFactory socketFactory = context.getSocketFactory();
		return socketFactory;
	}

	/**
	 * Creates the authentication string for basic authentication used by CBB
	 * 
	 * @param pUsername
	 *            the <tt>String</tt> which contains the user name
	 * @param pPassword
	 *            the <tt>String</tt> which contains the password
	 * @return the base 64 encoded string containing username:password
	 */
	private static String configureBasicAuthentication(String pUsername, String pPassword) {
		Precondition.notNull(pUsername, "pUsername");
		Precondition.notNull(pPassword, "pPassword");
		// For example, "user" and "pw" become "user:pw", which encodes to "dXNlcjpwdw==".
		final String authenticationString = pUsername + ":" + pPassword;
		final byte[] message = authenticationString.getBytes(Charset.forName("UTF-8"));
		final String encoded = DatatypeConverter.printBase64Binary(message);
		return encoded;
	}
}
