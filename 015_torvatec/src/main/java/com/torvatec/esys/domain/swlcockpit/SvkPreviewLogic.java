/*
 * Fetches an SVK preview through SwlCockpitHttpClient and converts it to a TSVT with
 * SvkPreviewConverter. HTTP and connection failures are mapped to EsysException codes.
 */
package com.torvatec.esys.domain.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TSVT;

import java.io.IOException;

import org.apache.http.client.HttpResponseException;

/**
 * Logic to receive <code>TSVT</code> object model from http access on SwlCockpit web services.
 */
public class SvkPreviewLogic {
	
	private final SwlCockpitHttpClient client;
	private final SvkPreviewConverter svkPreviewConverter;
	
	/**
	 * Building the HTTP client here means getSvkPreview() can be called right after construction.
	 */
	public SvkPreviewLogic(SwlCockpitHttpClient httpClient) throws EsysException {
		client = httpClient;
		client.buildClient();
		svkPreviewConverter = new SvkPreviewConverter();
	}
	
	public TSVT getSvkPreview() throws EsysException {
		try {
			return svkPreviewConverter.convert(client.receiveSvkPreview());
		} catch (HttpResponseException httpException) {
			// HttpResponseException extends IOException, so this catch must come before the
			// IOException one; 401 and a 400 whose reason phrase contains "Bad Request" get their
			// own codes, and every other status falls through to the generic one.
			if (httpException.getStatusCode() == 401) {
				throw new EsysException("C500");
			} else if (httpException.getStatusCode() == 400
					&& httpException.getReasonPhrase().contains("Bad Request")) {
				throw new EsysException("C499");
			} else {
				throw new EsysException("C501", null, httpException);
			}
		} catch (IOException e) {
			// Connection and stream errors, including ClientProtocolException for an empty
			// response body, keep their cause.
			throw new EsysException("C501", null, e);
		}
	}
	
	public String getStatus() {
		return client.getStatus();
	}
}
