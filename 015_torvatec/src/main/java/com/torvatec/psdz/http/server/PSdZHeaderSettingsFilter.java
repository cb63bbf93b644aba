package com.torvatec.psdz.http.server;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Sets the headers every answer of the flash server carries: byte ranges are accepted and nothing
 * is cached by the client.
 */
public class PSdZHeaderSettingsFilter implements Filter {

	@Override
	public void init(FilterConfig pConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		if (pResponse instanceof HttpServletResponse) {
			HttpServletResponse response = (HttpServletResponse) pResponse;
			response.setHeader("Accept-Ranges", "bytes");
			response.setHeader("Cache-Control", "no-cache");
		}
		pChain.doFilter(pRequest, pResponse);
	}

	@Override
	public void destroy() {
	}
}
