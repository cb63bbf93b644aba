package com.torvatec.psdz.http.server.flash;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Passes on only requests whose method is in the init parameter "allowedMethods" (comma separated);
 * others are answered with 405.
 */
public class HttpMethodFilter implements Filter {

	private final Set<String> mAllowedMethods = new HashSet<String>();

	@Override
	public void init(FilterConfig pConfig) throws ServletException {
		String methods = new ParamUtil(pConfig).getSafeInitParameter("allowedMethods", "GET,HEAD");
		for (String method : methods.split(",")) {
			mAllowedMethods.add(method.trim().toUpperCase());
		}
	}

	@Override
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		if (pRequest instanceof HttpServletRequest
				&& !mAllowedMethods.contains(((HttpServletRequest) pRequest).getMethod().toUpperCase())) {
			((HttpServletResponse) pResponse).sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
			return;
		}
		pChain.doFilter(pRequest, pResponse);
	}

	@Override
	public void destroy() {
	}
}
