/*
 * A servlet request listener that writes a log line when each request begins and when it ends. At
 * the start of an HTTP request it also logs the method, the request URI and the remote address and
 * port. Other requests log their protocol with the remote address and port.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.common.base.LoggerFactory;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class ServletRequestLogger implements ServletRequestListener {

	private static final Logger sLogger = LoggerFactory.create();

	@Override
	public void requestDestroyed(ServletRequestEvent pServletRequestEvent) {
		sLogger.info("called requestDestroyed on Listener: " + pServletRequestEvent.getServletRequest());
	}

	@Override
	public void requestInitialized(ServletRequestEvent pServletRequestEvent) {
		sLogger.info("called requestInitialized on Listener: " + pServletRequestEvent.getServletRequest());
		ServletRequest servletRequest = pServletRequestEvent.getServletRequest();
		// Method and URI exist only on HttpServletRequest, so the cast is done only after the
		// instanceof check, and other requests fall back to the protocol name.
		if (servletRequest instanceof HttpServletRequest) {
			HttpServletRequest httpRequest = (HttpServletRequest) servletRequest;
			sLogger.info("httpRequest: called " + httpRequest.getMethod() + " with URL: " //$NON-NLS-1$ //$NON-NLS-2$
					+ httpRequest.getRequestURI() + " from " //$NON-NLS-1$
					+ httpRequest.getRemoteAddr() + ":" + httpRequest.getRemotePort()); //$NON-NLS-1$
		} else {
			sLogger.info("non httpRequest (" + servletRequest.getProtocol() + "): " //$NON-NLS-1$ //$NON-NLS-2$
					+ " from " + servletRequest.getRemoteAddr() + ":" //$NON-NLS-1$ //$NON-NLS-2$
					+ servletRequest.getRemotePort());
		}
	}

}
