package com.torvatec.psdz.http.server.flash;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Stops the chain for a request whose response is already committed (the client connection is no
 * longer usable); every other request is passed on.
 */
public class CheckConnectionFilter implements Filter {

	@Override
	public void init(FilterConfig pConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		if (pResponse.isCommitted()) {
			return;
		}
		pChain.doFilter(pRequest, pResponse);
	}

	@Override
	public void destroy() {
	}
}
