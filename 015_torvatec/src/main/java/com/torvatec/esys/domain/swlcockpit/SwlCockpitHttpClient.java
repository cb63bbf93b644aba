package com.torvatec.esys.domain.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.AbstractHttpClient;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.proxy.ProxyData;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.Credentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.log4j.Logger;

/**
 * HttpClient to get into SwlCockpit web services.
 */
public class SwlCockpitHttpClient extends AbstractHttpClient {
	
	private static final Logger LOGGER = Logger.getLogger(SwlCockpitHttpClient.class);
	
	private HttpGet httpGetOAuth;
	private HttpGet httpGet;
	private final URI oAuthUri;
	
	public SwlCockpitHttpClient(URI oAuthUri, URI uri, ProxyData proxylogic, Credentials credentials)
			throws EsysException {
		super(uri, proxylogic, credentials);
		if (oAuthUri == null) {
			throw new IllegalArgumentException("URI required.");
		}
		this.oAuthUri = oAuthUri;
	}
	
	protected void setHttpGetOAuth(HttpGet httpGetOAuth) {
		this.httpGetOAuth = httpGetOAuth;
	}
	
	protected void setHttpGet(HttpGet httpGet) {
		this.httpGet = httpGet;
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void buildClient() throws EsysException {
		// httpGet and httpGetOAuth stay null until this has run, so receiveSvkPreview depends on
		// it being called first.
		HttpClientBuilder httpClientBuilder = HttpClients.custom();
		CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
		setProxy(httpClientBuilder, credentialsProvider);
		httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
		
		setHttpclient(httpClientBuilder.build());
		setHttpGet(new HttpGet(getUri()));
		setHttpGetOAuth(new HttpGet(oAuthUri));
	}
	
	/**
	 * Request the SVK preview data using an OAuth bearer token. Throws
	 * <code>ClientProtocolException</code> (HTTP error) or IOException (connection error) on
	 * failure.
	 *
	 * @return array of SvkPreviewData objects
	 */
	public SvkPreviewData[] receiveSvkPreview() throws IOException, EsysException {
		// A new token is fetched before every preview request, and setHeader replaces any
		// Authorization header left from the previous call.
		httpGet.setHeader("Authorization", "Bearer " + receiveToken());
		return getHttpClient().execute(httpGet, getResponseHandler());
	}
	
	private String receiveToken() throws IOException {
		
		// Encoded as user:password in US-ASCII, then Base64. For example, "u:p" gives "dTpw".
		// Characters outside ASCII are turned into '?' before encoding.
		String basicAuth =
				credentials.getUserPrincipal().getName() + ":" + credentials.getPassword();
		byte[] encodedAuth = Base64.encodeBase64(basicAuth.getBytes(StandardCharsets.US_ASCII));
		String authHeader = "Basic " + new String(encodedAuth, StandardCharsets.UTF_8);
		httpGetOAuth.setHeader("Authorization", authHeader);
		
		LOGGER.log(Log.INFO, "Using OAuth to access SWL apis");
		SwlOAuthData response = getHttpClient().execute(httpGetOAuth, getOAuthResponseHandler());
		return response.getAccessToken();
	}
	
	/**
	 * Return a ResponseHandler implementation.
	 *
	 * @return ResponseHandler
	 */
	private ResponseHandler<SwlOAuthData> getOAuthResponseHandler() {
		// Any throwable from reading or parsing, including Gson runtime exceptions, leaves the
		// handler unchanged rather than wrapped.
		return response -> {
			try {
				return (SwlOAuthData) getResponse(response, SwlOAuthData.class);
			} catch (Throwable ex) {
				throw rethrow(ex);
			}
		};
	}
	
	/**
	 * Return a ResponseHandler implementation.
	 *
	 * @return ResponseHandler
	 */
	private ResponseHandler<SvkPreviewData[]> getResponseHandler() {
		return response -> {
			try {
				return (SvkPreviewData[]) getResponse(response, SvkPreviewData[].class);
			} catch (Throwable ex) {
				throw rethrow(ex);
			}
		};
	}
	
	/**
	 * Return the json content of the <code>HttpResponse</code> as object of the given class.
	 * <p>
	 * The internal input stream is closed after reading.
	 *
	 * @param response http response
	 * @param clazz target class of the json content
	 * @return parsed object
	 *
	 * @throws IOException
	 */
	protected Object getResponse(HttpResponse response, Class<?> clazz) throws IOException {
		// The status is checked before the body is read, so an error body is never parsed as JSON.
		handleResponse(response);
		// OK seems to be fine. Now get the response
		Object output;
		HttpEntity entity = response.getEntity();
		// Uses the charset from Content-Type and falls back to UTF-8 when none is declared.
		// Closing the reader also closes the entity stream.
		try (
				Reader reader = new InputStreamReader(entity.getContent(),
						Optional.ofNullable(ContentType.get(entity)).map(ContentType::getCharset)
								.orElse(EsysFileUtils.UTF_8))) {
			// Gson returns null for an empty body. On the preview path the converter then rejects
			// it as C502.
			output = new GsonBuilder().create().fromJson(reader, clazz);
		}
		return output;
	}
	
	/**
	 * Handle server response. Set some internal fields.
	 *
	 * @param response http response
	 * @throws ClientProtocolException HTTP error
	 */
	private void handleResponse(HttpResponse response) throws ClientProtocolException {
		StatusLine statusLine = response.getStatusLine();
		setStatusLine(statusLine);
		// Redirect codes count as errors too. The status is kept in the exception so
		// SvkPreviewLogic can map it.
		if (statusLine.getStatusCode() >= 300) {
			throw new HttpResponseException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
		}
		
		HttpEntity entity = response.getEntity();
		
		if (entity == null) {
			throw new ClientProtocolException("Response contains no content");
		}
		setChunked(entity.isChunked());
		setStreaming(entity.isStreaming());
		setRepeatable(entity.isRepeatable());
		setContentType(entity.getContentType());
	}
	
	/**
	 * Helps to rethrow a checked exception without declaring it.
	 *
	 * @param throwable
	 * @return nothing, just indicate that your code can satisfy compiler requirements
	 * @throws T generic type, that allows the caller to specify a throwable
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
			throws T {
		// The cast is unchecked, so the original throwable is thrown unchanged. The return type
		// lets callers write "throw rethrow(ex)" so the compiler sees the lambda end.
		throw (T) throwable;
	}
}
