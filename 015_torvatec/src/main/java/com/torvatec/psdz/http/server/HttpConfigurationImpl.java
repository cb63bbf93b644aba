/*
 * Holds the HTTP server settings: bind address, port, an optional NAT address and port, and a
 * bandwidth limit. The constructor reads the port and the throughput limit from system properties.
 * A requested server port outside the allowed list and range falls back to 8888 and fires a
 * warning event. getNextPossiblePort walks the 12000 to 13000 range and is used while probing for
 * a free port.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.http.server.bci.HttpConfigurationInternal;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class HttpConfigurationImpl implements HttpConfigurationInternal {

	private static final Logger sLogger = LoggerFactory.create();
	private static final int DEFAULT_HTTP_SERVERPORT = 8888;
	private static final int DEFAULT_HTTP_SERVERPORT_2 = 8000;
	private static final int DEFAULT_HTTP_SERVERPORT_3 = 8080;
	private static final Integer PORT_RANGE_MIN = 12000;
	private static final Integer PORT_RANGE_MAX = 13000;

	/**
	 * Both allowed-port collections are static, so every instance shares them.
	 */
	private static final ArrayList<Integer> ALLOWED_HTTP_PORTS = new ArrayList<Integer>();
	private static final TreeSet<Integer> ALLOWED_HTTP_PORT_RANGES = new TreeSet<Integer>();

	/**
	 * Looked up once when the class is initialised. Only the current event ID comes from it,
	 * because the warning itself is fired through a fresh registry lookup.
	 */
	private static EventManagerInternal mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

	private InetAddress mServerInetAddress;
	private int mServerPort;

	private InetAddress mMappedNatAddress;
	private int mMappedNatPort;

	private int mMaxBandwidth;

	public HttpConfigurationImpl() {
		// The list is filled only on the first construction, so later instances do not add the
		// three ports again.
		if (ALLOWED_HTTP_PORTS.isEmpty()) {
			ALLOWED_HTTP_PORTS.add(DEFAULT_HTTP_SERVERPORT);
			ALLOWED_HTTP_PORTS.add(DEFAULT_HTTP_SERVERPORT_2);
			ALLOWED_HTTP_PORTS.add(DEFAULT_HTTP_SERVERPORT_3);
		}
		// This runs on every construction, but TreeSet drops duplicates, so the set stays at the
		// 1001 ports 12000 to 13000.
		for (int i = PORT_RANGE_MIN; i <= PORT_RANGE_MAX; i++) {
			ALLOWED_HTTP_PORT_RANGES.add(i);
		}
		// The port from the psdzHttpServerPort property still passes the allowed-port check, so
		// for example 9000 becomes 8888 and a warning event is raised.
		setHttpServerPort(safeGetIntParamFromSystemProperties("psdzHttpServerPort", DEFAULT_HTTP_SERVERPORT));

		int throughput = safeGetIntParamFromSystemProperties("maxHttpThroughput", 0);
		// A missing, unparseable or 0 property leaves mMaxBandwidth at 0 and skips the range
		// check.
		if (throughput != 0) {
			setMaxHttpBandwidth(throughput);
		}
	}

	@Override
	public void setHttpServerAddress(InetAddress pInetAddress) {
		mServerInetAddress = pInetAddress;
	}

	@Override
	public void setHttpServerPort(int pPort) {
		checkAndSetAllowedPort(pPort);
	}

	@Override
	public void setHttpServerNatAddress(InetAddress pAddress) {
		Precondition.notNull(pAddress, "mapped NAT Address");
		mMappedNatAddress = pAddress;
	}

	/**
	 * Unlike the server port, the NAT port only has to lie between 1 and 65535. It is not limited
	 * to the allowed list.
	 */
	@Override
	public void setHttpServerNatPort(int pPort) {
		checkPortRange(pPort);
		mMappedNatPort = pPort;
	}

	@Override
	public void setMaxHttpBandwidth(int pBytesPerSecond) {
		// Any value from 1 to 1023, or a negative value, fails the check. 0 passes.
		Precondition.check(pBytesPerSecond >= 1024 || pBytesPerSecond == 0,
				"pBytesPerSecond >= 1024 || pBytesPerSecond == 0");
		mMaxBandwidth = pBytesPerSecond;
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

	private static void checkPortRange(int pPort) {
		Precondition.check(pPort > 0 && pPort <= 0xFFFF, pPort + " in range (1-65535)");
	}

	private void checkAndSetAllowedPort(int pPort) {
		// The field is written first and overwritten only when the port is not allowed. 8080 or
		// 12500 stays as given, while 9000 becomes 8888 and the event reports both 9000 and 8888.
		mServerPort = pPort;
		if (!ALLOWED_HTTP_PORTS.contains(pPort) && !ALLOWED_HTTP_PORT_RANGES.contains(pPort)) {
			mServerPort = DEFAULT_HTTP_SERVERPORT;
			createEventForFallbackToDefaultHttpPort(mServerPort, pPort);
		}
	}

	private void createEventForFallbackToDefaultHttpPort(int pPortDefault, int pPort) {
		PSdZWarnEvent event = new PSdZWarnEvent(this, null, PSdZEventCodes.HTTP_PORT_NOT_ALLOWED,
				mEventManagerInternal.getCurrentEventID(), new ExecutionContext(),
				new Object[] { pPort, pPortDefault });
		EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		mEventManager.firePSdZEvent(event);
	}

	private static int safeGetIntParamFromSystemProperties(String pParam, int pDefault) {
		String propertyValue = System.getProperties().getProperty(pParam);
		int retVal;
		if (propertyValue != null) {
			try {
				// The value is trimmed, so " 8080 " parses. Any NumberFormatException is logged
				// and the default is used instead.
				retVal = Integer.parseInt(propertyValue.trim());
				sLogger.info("read pParam = " + retVal + " by system properties");
			} catch (NumberFormatException e) {
				sLogger.info("could not parse " + pParam + " from " + propertyValue, e);
				retVal = pDefault;
			}
		} else {
			retVal = pDefault;
		}
		return retVal;
	}

	@Override
	public int getNextPossiblePort(int pPort) {
		// Example: 12000 gives 12001, and 12999 gives 13000. Any port whose successor is outside
		// the range, such as 8888 or 13000, goes back to 12000.
		int nextPossiblePort = pPort + 1;
		if (ALLOWED_HTTP_PORT_RANGES.contains(nextPossiblePort)) {
			return nextPossiblePort;
		}
		return PORT_RANGE_MIN;
	}

}
