/*
 * Holds the HTTP server's bind address, listen port, NAT-mapped address and port, and bandwidth
 * cap, and limits the listen port to an allow-list. The constructor fills static allow-lists
 * shared by all instances (three fixed ports plus 12000 to 13000). It then reads the port and
 * throughput from system properties and passes them through the public setters, so they get the
 * same checks as callers' values. A listen port in neither list is replaced by 8888 and a warning
 * event is fired. getNextPossiblePort lets a caller step through the range when a port is busy.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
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
    

    /** Portnumner of the HTTP-Server */
	private static final int DEFAULT_HTTP_SERVERPORT = 8888;

	private static final int DEFAULT_HTTP_SERVERPORT_2 = 8000;
	
	private static final int DEFAULT_HTTP_SERVERPORT_3 = 8080;

	private static final Integer PORT_RANGE_MIN = 12000;
	private static final Integer PORT_RANGE_MAX = 13000;

	/**
	 * Static and shared by every instance; the isEmpty guard in the constructor fills it only
	 * once.
	 */
	private static final ArrayList<Integer> ALLOWED_HTTP_PORTS = new ArrayList<>();

    /**
     * Holds 12000 to 13000 inclusive (1001 ports); being a set, refilling it on each construction
     * adds no duplicates.
     */
    private static final TreeSet<Integer> ALLOWED_HTTP_PORT_RANGES = new TreeSet<>();

    /**
     * Resolved once from the Registry when the class is initialised; supplies the current event ID
     * for fallback warnings.
     */
    private static EventManagerInternal mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

    private InetAddress mServerInetAddress;

    private int mServerPort;

    private InetAddress mMappedNatAddress;

    private int mMappedNatPort;

    private int mMaxBandwidth;


    public HttpConfigurationImpl() {
		if (ALLOWED_HTTP_PORTS.isEmpty()) {
			ALLOWED_HTTP_PORTS.add(Integer.valueOf(DEFAULT_HTTP_SERVERPORT));
			ALLOWED_HTTP_PORTS.add(Integer.valueOf(DEFAULT_HTTP_SERVERPORT_2));
			ALLOWED_HTTP_PORTS.add(Integer.valueOf(DEFAULT_HTTP_SERVERPORT_3));
		}
    	for (int i = PORT_RANGE_MIN; i <= PORT_RANGE_MAX; i++){
    		ALLOWED_HTTP_PORT_RANGES.add(i);
    	}
    	// Uses 8888 when the property is absent or not an integer; the value then still goes
    	// through the allow-list check.
    	setHttpServerPort(
				safeGetIntParamFromSystemProperties("psdzHttpServerPort", DEFAULT_HTTP_SERVERPORT));
    	// A property value of 0, or no property, leaves the cap unset; a nonzero value below 1024
    	// fails the check in setMaxHttpBandwidth.
    	int throughput = safeGetIntParamFromSystemProperties("maxHttpThroughput", 0);
    	if (throughput != 0){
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

    @Override
    public void setHttpServerNatPort(int pPort) {
        // The NAT port is only checked against 1 to 65535, not against the allow-list.
        checkPortRange(pPort);

        mMappedNatPort = pPort;
    }

    @Override
    public void setMaxHttpBandwidth(int pBytesPerSecond) {
        // Accepts 0 or any value of at least 1024, so 500 fails while 1024 passes.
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
        // 0xFFFF is 65535, the highest TCP port.
        Precondition.check((pPort > 0 && pPort <= 0xFFFF), pPort + " in range (1-65535)");
    }

	/**
	 * mServerPort is set before the checks, so an allowed port stays; for example 8080 and 12500
	 * are kept, while 9000 becomes 8888 and raises an event with requested 9000 and default 8888.
	 */
	private void checkAndSetAllowedPort(int pPort){
			mServerPort = pPort;
			if (!ALLOWED_HTTP_PORTS.contains(Integer.valueOf(pPort))){
				if(!ALLOWED_HTTP_PORT_RANGES.contains(Integer.valueOf(pPort))){
					mServerPort = DEFAULT_HTTP_SERVERPORT;
					createEventForFallbackToDefaultHttpPort(mServerPort, pPort);
				}
			}
		}

	private void createEventForFallbackToDefaultHttpPort(int pPortDefault, int pPort) {
		// The event carries the requested port first and the default port second.
		com.torvatec.psdz.api.events.PSdZWarnEvent event =
				new PSdZWarnEvent(this,
						PSdZEventCodes.HTTP_PORT_NOT_ALLOWED, mEventManagerInternal.getCurrentEventID(), pPort, pPortDefault);
		EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		mEventManager.firePSdZEvent(event);
	}

	/**
	 * The value is trimmed before parsing, so " 12005 " gives 12005; a value that is not an
	 * integer is logged and the default is returned.
	 */
	private static int safeGetIntParamFromSystemProperties(String pParam, int pDefault) {
		final String propertyValue = System.getProperties().getProperty(pParam);
        if (propertyValue != null) {
            try {
                int retVal = Integer.parseInt(propertyValue.trim());
                sLogger.info("read pParam = " + retVal + " by system properties");
                return retVal;
            } catch (NumberFormatException e) {
                sLogger.info("could not parse " + pParam + " from " + propertyValue, e);
                return pDefault;
            }
        }
        return pDefault;
    }

	@Override
	public int getNextPossiblePort(int pPort) {
		// Steps one port up inside the range and wraps otherwise: 12999 gives 13000, 13000 gives
		// 12000, and 8888 gives 12000 because 8889 is outside the range.
		int nextPossiblePort = pPort+1;
		if (ALLOWED_HTTP_PORT_RANGES.contains(nextPossiblePort)) {
			return nextPossiblePort;
		} else {
			return PORT_RANGE_MIN;
		}
	}
}
