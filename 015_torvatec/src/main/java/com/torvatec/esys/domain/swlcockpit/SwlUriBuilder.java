package com.torvatec.esys.domain.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.Protocol;
import com.torvatec.esys.commons.util.UriUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to build a well formatted <code>URI</code> from some parameters. This class is (mainly)
 * used with {@link SwlCockpitHttpClient}. URI examples:
 *
 * <pre>
 * https://test-host-1.example/swlapisec/remoting/oauth-token
 * https://test-host-1.example/swlapisec/vorschau/I-Stufe?fa=M6X3MH&bntnVarianten=&das=&altIStufe=S21_0_349
 * </pre>
 *
 * <code>build()</code> method delivers an URI. <code>toString()</code> method delivers a String.
 */
public class SwlUriBuilder {
	
	private static final String PATH_ROOT = "/swlapisec/vorschau/";
	private static final String PATH_OAUTH_TOKEN = "/swlapisec/remoting/oauth-token";
	
	private String schema;
	private String iStufe;
	private String host;
	private int port;
	private String path = null;
	private String faParameter = null;
	private List<String> bntnParams = null;
	private List<String> daParams = null;
	private String alternateIStufe = null;
	
	public enum HostSelection {
		
		/** Productive host. */
		HOST_PRODUCTIVE("prod-host.example"),
		
		/** Test host 1. */
		HOST_TEST_1("test-host-1.example"),
		
		/** Test host 2. */
		HOST_TEST_2("test-host-2.example");
		
		private final String propertiesKey;
		private static final Map<String, HostSelection> KEYS;
		static {
			KEYS = new HashMap<>();
			for (HostSelection m : values()) {
				KEYS.put(m.propertiesKey, m);
			}
		}
		
		HostSelection(String key) {
			propertiesKey = key;
		}
		
		/**
		 * Get the host name.
		 *
		 * @return host name
		 */
		public String getKey() {
			return propertiesKey;
		}
		
		public static List<HostSelection> getUrls() {
			return Arrays.asList(HostSelection.values());
		}
	}
	
	/**
	 * Defaults are HTTPS, the productive host and no port. path stays null until setIStufe, so
	 * building before that throws IllegalArgumentException.
	 */
	public SwlUriBuilder() {
		this.schema = Protocol.HTTPS.getKey();
		this.host = HostSelection.HOST_PRODUCTIVE.getKey();
		this.port = -1;
	}
	
	/**
	 * Build the <code>URI</code> from parameters set before.
	 *
	 * @return well formed <code>URI</code>
	 * @throws EsysException
	 */
	public URI build() throws EsysException {
		return UriUtils.createUri(buildString());
	}
	
	/**
	 * Build the <code>URI</code> of the productive host to create an OAuth token.
	 *
	 * @return well formed <code>URI</code>
	 * @throws EsysException
	 */
	public static URI createOAuthUri() throws EsysException {
		// Always the productive host over HTTPS, whatever host an instance has selected.
		StringBuilder uri = new StringBuilder();
		try {
			uri.append(Protocol.HTTPS.getKey())
					.append(':')
					.append("//")
					.append(HostSelection.HOST_PRODUCTIVE.getKey())
					.append(PATH_OAUTH_TOKEN);
			return new URI(uri.toString());
		} catch (URISyntaxException e) {
			throw new EsysException("C588", new Object[] { uri }, e);
		}
	}
	
	private String buildString() {
		if (!verifyMandatorySettingsDefined()) {
			throw new IllegalArgumentException("Invalid URI for connection to SwlCockpit!");
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(schema).append(':').append("//").append(host);
		if (port >= 0) {
			sb.append(":").append(port);
		}
		sb.append(normalizePath(path));
		
		// wrap up the query part
		sb.append("?");
		if (faParameter != null) {
			sb.append("fa=" + faParameter);
			sb.append("&");
		}
		if (bntnParams != null) {
			sb.append("bntnVarianten=");
			for (String bntn : bntnParams) {
				// Values are joined with ';' and appended as given, without encoding. For example,
				// ["A","B"] gives "bntnVarianten=A;B".
				sb.append(bntn).append(";");
			}
			removeLastCharacter(sb, ';');
			sb.append("&");
		}
		if (daParams != null) {
			sb.append("das=");
			for (String diagAdress : daParams) {
				sb.append(diagAdress).append(";");
			}
			removeLastCharacter(sb, ';');
			sb.append("&");
		}
		// An empty alternate I-Stufe is left out entirely, unlike empty lists.
		if (alternateIStufe != null && alternateIStufe.length() > 0) {
			sb.append("altIStufe=" + alternateIStufe);
		}
		
		removeLastCharacter(sb, '&');
		
		return sb.toString();
	}
	
	private boolean verifyMandatorySettingsDefined() {
		if (schema == null || host == null || path == null) {
			return false;
		}
		return true;
	}
	
	private void removeLastCharacter(StringBuilder sb, char character) {
		final int lastIndex = sb.length() - 1;
		// A builder of one character is never trimmed, and at most one character is removed per
		// call.
		if (lastIndex > 0 && sb.charAt(lastIndex) == character) {
			sb.deleteCharAt(lastIndex);
		}
	}
	
	public SwlUriBuilder selectSchema(Protocol schema) {
		if (schema != null) {
			this.schema = schema.getKey();
		} else {
			this.schema = null;
		}
		return this;
	}
	
	public SwlUriBuilder selectHost(HostSelection hostSelection) {
		if (hostSelection != null) {
			this.host = hostSelection.getKey();
		} else {
			this.host = null;
		}
		return this;
	}
	
	public SwlUriBuilder setPort(int port) {
		// Any negative port becomes -1, which leaves the port out of the URI.
		this.port = port < 0 ? -1 : port;
		return this;
	}
	
	public SwlUriBuilder setIStufe(String iStufe) {
		this.iStufe = iStufe;
		// A null iStufe yields the literal segment "null" in the path.
		this.path = PATH_ROOT + this.iStufe;
		return this;
	}
	
	public SwlUriBuilder setFaParameter(String faParameter) {
		this.faParameter = faParameter;
		return this;
	}
	
	public SwlUriBuilder setBntnParams(List<String> bntnParams) {
		this.bntnParams = bntnParams;
		return this;
	}
	
	public SwlUriBuilder setDaParams(List<String> daParams) {
		this.daParams = daParams;
		return this;
	}
	
	public SwlUriBuilder setAlternateIStufe(String alternateIStufe) {
		this.alternateIStufe = alternateIStufe;
		return this;
	}
	
	@Override
	public String toString() {
		return buildString();
	}
	
	/**
	 * Normalize the supplied <code>String</code> to start with exactly one slash.
	 *
	 * @param path the supplied path
	 * @return the normalized path
	 */
	private static String normalizePath(String path) {
		String s = path;
		
		if (s == null) {
			return "/";
		}
		
		// reduce multiple leading slashes to a single one
		int index;
		// Examples: "//a" gives "/a", "a" gives "/a", and null gives "/".
		for (index = 0; index < s.length() && s.charAt(index) == '/'; index++) {
		}
		if (index > 1) {
			s = s.substring(index - 1);
		}
		
		if (!s.startsWith("/")) {
			s = "/" + s;
		}
		
		return s;
	}
}
