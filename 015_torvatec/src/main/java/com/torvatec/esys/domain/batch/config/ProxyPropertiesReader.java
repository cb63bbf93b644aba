/*
 * Reads the proxy settings once the wrapped configuration has been read: host, port,
 * authentication flag, user name and a list of excluded URLs. Each value is set by read(), so the
 * getters return the field defaults until read() has run.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProxyPropertiesReader extends BatchConfigFileDecorator {

	private String host = null;
	private int port = 8080;
	private boolean proxyAuth = false;
	private String proxyUsername = null;
	/**
	 * Empty until read() runs. read() replaces it with a list built from the named file, or sets
	 * it to null when PROXY_EXCLUDE_LIST is absent, so callers must handle null.
	 */
	private List<String> urlExcludeList = new ArrayList<String>();
	
	public ProxyPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		// The wrapped component is read first, and only then are this reader's own properties
		// queried.
		super.read();
		readProperties();
	}

	private void readProperties() throws EsysException {
		host = getPropertyVerify("PROXY_HOST");
		// The host is passed to UrlUtils.checkValidUrl before any other property is read.
		UrlUtils.checkValidUrl(host);
		getPropertyVerify("PROXY_PORT");
		// This overwrites the initial 8080. The 0 is the fallback given to getPropertyAsInt.
		port = getPropertyAsInt("PROXY_PORT", 0);
		proxyAuth = getPropertyAsFlag("PROXY_AUTH", false);
		if(proxyAuth) {
			proxyUsername = getPropertyVerify("PROXY_USERNAME");
		} else if(containsKey("PROXY_USERNAME")) {
			proxyUsername = getProperty("PROXY_USERNAME");
		}
		if(containsKey("PROXY_EXCLUDE_LIST")) {
			String tmpExcludeList = getProperty("PROXY_EXCLUDE_LIST");
			// The property names a file, not the list itself. UrlUtils.readFileIntoValidList
			// builds the list from that file.
			urlExcludeList = UrlUtils.readFileIntoValidList(new File(tmpExcludeList));
		} else {
			urlExcludeList = null;
		}
	}
	
	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public boolean isProxyAuth() {
		return proxyAuth;
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public List<String> getUrlExcludeList() {
		return urlExcludeList;
	}
	
}
