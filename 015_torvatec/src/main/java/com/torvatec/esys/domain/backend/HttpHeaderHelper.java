/*
 * Builds the shared HTTP header state held by the HttpHeaderLogic singleton. setHeader may queue a
 * basic proxy-authorization entry, then hands over to doSetHeader, which queues a basic
 * authorization entry when SwlSec credentials exist and applies the header.
 * removeAuthorizationHttpHeader drops that entry and reapplies, so entries are always queued
 * before setHttpHeader runs.
 */
package com.torvatec.esys.domain.backend;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.AuthenticationScheme;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.commons.httpclient.HttpHeaderLogic;
import com.torvatec.esys.domain.proxy.ProxyData;

public class HttpHeaderHelper
{
	private HttpHeaderHelper()
	{
		// NOP
	}

	public static void setHeader(ProxyData proxyData) throws EsysException
	{
		// Both conditions must hold, so a proxy that needs no authentication gets no
		// proxy-authorization entry.
		if (proxyData.isProxyNeeded() && proxyData.isAuthNeeded())
		{
			HttpHeaderLogic.getInstance().addHttpHeaderEntry(HttpHeaderLogic.HttpHeaderKey.PROXY_AUTHORIZATION, AuthenticationScheme.BASIC, CredentialsManager.getProxyCredentials());
		}
		
		doSetHeader();
	}
	
	private static void doSetHeader() throws EsysException
	{
	    if ( CredentialsManager.getSwlSecCredentials() != null )
	    {
        	HttpHeaderLogic.getInstance().addHttpHeaderEntry(HttpHeaderLogic.HttpHeaderKey.AUTHORIZATION,
                    AuthenticationScheme.BASIC, CredentialsManager.getSwlSecCredentials());
	    }
		// Runs even when no entry was added, so the header is applied on every call.
		HttpHeaderLogic.getInstance().setHttpHeader();
	}
	
	public static void removeAuthorizationHttpHeader()
	{
		HttpHeaderLogic httpHeaderLogic = HttpHeaderLogic.getInstance();
		httpHeaderLogic.removeKeyFromHttpHeader(HttpHeaderLogic.HttpHeaderKey.AUTHORIZATION);
		httpHeaderLogic.setHttpHeader();
	}
}
