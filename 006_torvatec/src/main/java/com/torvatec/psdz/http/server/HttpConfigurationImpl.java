/*
 * Holds the HTTP server settings: bind address and port, a NAT-mapped address and port, and a
 * bandwidth cap in bytes per second. The constructor seeds a static whitelist of single ports and
 * one port range, then reads the port and the throughput from system properties. The server port
 * is never rejected: a port outside the whitelist is replaced by the default 8888, and a warn
 * event is fired through the registry's EventManagerInternal. The NAT address, NAT port and
 * bandwidth are instead checked with Precondition, which guards the assignment.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.impl.api.internal.HttpConfigurationInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;

import java.net.InetAddress;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 
 * Holder for the Jetty server configuration.
 * 
 */
public class HttpConfigurationImpl implements HttpConfigurationInternal {
	private static final Logger sLogger = LoggerFactory.create();

	private InetAddress mServerInetAddress;
	private int mServerPort;
	
	private InetAddress mMappedNatAddress;
	private int mMappedNatPort; 
	
	private int mMaxBandwidth;
	
	private static final int DEFAULT_HTTP_SERVERPORT = 8888;
	
	/**
	 * Both whitelists are static, so every instance shares them and fills them from its
	 * constructor.
	 */
	private static final ArrayList<Integer> ALLOWED_HTTP_PORTS = new ArrayList<Integer>();
	private static final TreeRangeSet<Integer> ALLOWED_HTTP_PORT_RANGES = TreeRangeSet.create();

	public HttpConfigurationImpl() {
		super();
		
		// The guard keeps 8000, 8080 and 8888 from being added again on each construction.
		if (ALLOWED_HTTP_PORTS.isEmpty()) {
			ALLOWED_HTTP_PORTS.add(8000);
			ALLOWED_HTTP_PORTS.add(8080);
			ALLOWED_HTTP_PORTS.add(DEFAULT_HTTP_SERVERPORT);
		}
		// Has no guard, but a TreeRangeSet merges an equal closed range, so repeated construction
		// still leaves the single range 12000 to 13000, both ends included.
		ALLOWED_HTTP_PORT_RANGES.add(Range.closed(12000, 13000));
		
		// Example: -DpsdzHttpServerPort=9000 is in neither list nor range, so the port becomes
		// 8888 and a warn event fires; 12500 is kept as given.
		setHttpServerPort(safeGetIntParamFromSystemProperties("psdzHttpServerPort", DEFAULT_HTTP_SERVERPORT));
		
		// Zero, which is also the result when the property is absent or unparsable, skips the
		// setter and leaves mMaxBandwidth at 0; a value such as 512 reaches the setter's check.
		int throughput = safeGetIntParamFromSystemProperties("maxHttpThroughput", 0);
		if (throughput != 0) {
			setMaxHttpBandwidth(throughput);
		}
	}
	
	@Override
	public void setHttpServerAddress(InetAddress pInetAddress) {
		this.mServerInetAddress = pInetAddress;
	}

	@Override
	public void setHttpServerPort(int pPort) {
		checkAndSetAllowedPort(pPort);
	}

	@Override
	public void setHttpServerNatAddress(InetAddress pAddress) {
		Precondition.notNull(pAddress, "mapped NAT Address");
		this.mMappedNatAddress = pAddress;
	}

	@Override
	public void setHttpServerNatPort(int pPort) {
		checkPortRange(pPort);
		this.mMappedNatPort = pPort;
	}

	@Override
	public void setMaxHttpBandwidth(int pBytesPerSecond) {
		// Zero passes, as does any value of at least 1024; 1023 fails the check.
		Precondition.check(pBytesPerSecond>=1024 || pBytesPerSecond == 0, "pBytesPerSecond >= 1024 || pBytesPerSecond == 0");
		this.mMaxBandwidth = pBytesPerSecond;
	}

	@Override
	public InetAddress getHttpServerAddress() {
		return mServerInetAddress;
	}

	@Override
	public int getHttpServerPort() {
		return mServerPort;
	}

	@Override
	public InetAddress getHttpServerNatAddress() {
		return mMappedNatAddress;
	}

	@Override
	public int getHttpServerNatPort() {
		return mMappedNatPort;
	}

	@Override
	public int getMaxHttpBandwidth() {
		return mMaxBandwidth;
	}
	
	/**
	 * validate that the port is within the valid range
	 * 
	 * @param pPort - the desired Port
	 */
	private static void checkPortRange(int pPort){
		// Checks bounds only and is used for the NAT port; the server port goes through the
		// whitelist instead.
		Precondition.check(pPort > 0 && pPort <= 65535, pPort + " in range (1-65535)");
	}
	
	/**
	 * private method to make sure that only preset ports are used; falls back
	 * to the default port otherwise
	 * 
	 * @param pPort
	 *            the port to try and be set
	 */
	private void checkAndSetAllowedPort(int pPort) {
		// Set first, then overwritten with the default when the whitelist check fails.
		mServerPort = pPort;
		
		if (!ALLOWED_HTTP_PORTS.contains(pPort) && !ALLOWED_HTTP_PORT_RANGES.contains(pPort)) {
			mServerPort = DEFAULT_HTTP_SERVERPORT;

			createEventForFallbackToDefaultHttpPort(mServerPort, pPort);
		}
	}
	
	private void createEventForFallbackToDefaultHttpPort(int pPortDefault, int pPort) {
		final PSdZWarnEvent event = new PSdZWarnEvent(this, PSdZEventCodes.HTTP_PORT_NOT_ALLOWED, new Object[]{pPort,pPortDefault});

		// The event manager is looked up in the registry on each fallback rather than held in a
		// field.
		EventManagerInternal mEventManager = Registry.getInstance().<EventManagerInternal>get(EventManagerInternal.class);
		mEventManager.firePSdZEvent(event);
	}
	
	/**
	 * try to safely resolve the desired string as int property
	 * 
	 * @param pParam
	 *            the property's key to find a value
	 * @param pDefault
	 *            a fallback if no value can be determined
	 * @return the property's (key) value
	 */
	private static int safeGetIntParamFromSystemProperties(String pParam, int pDefault) {
		int retVal = pDefault;

		final String propertyValue = System.getProperties().getProperty(pParam);
		if (propertyValue != null) {
			try {
				// Trimming lets a value such as " 8080 " parse.
				retVal = Integer.parseInt(propertyValue.trim());
				sLogger.info("read pParam = " + retVal + " by system properties");
			} catch (final NumberFormatException e) {
				// An unparsable value keeps the default; the exception is only logged at info
				// level.
				sLogger.info("could not parse " + pParam + " from " + propertyValue, e);
			}
		}

		return retVal;
	}
}
