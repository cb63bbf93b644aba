/*
 * Lifecycle listener that records diagnostics around a connection. onOpen logs API, core and job
 * versions to the monitor logger, dumps system properties and the host name, starts CPU logging
 * and takes a system info snapshot. onClose stops CPU logging and takes a final snapshot, so the
 * CPU logging started in one callback is ended in the other.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.connections.ConnectionLifecycleListener;

import java.net.InetAddress;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope= ServiceConfiguration.ServiceScope.DEFAULT, implementor=ConnectionLifecycleListener.class)
class ConnectionLifecycleTracer implements ConnectionLifecycleListener {

    private static final String LINE_SEPERATOR = System.getProperty("line.separator");
    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger= PSdZMonitorLogger.getLogger();
    private final OdxAccessBCI mOdxAccess;

    public ConnectionLifecycleTracer(OdxAccessBCI pOdxAccess) {
        this.mOdxAccess = pOdxAccess;
    }

    @Override
    public void onOpen() {
        logVersions();
        logSystemProperties();
        SystemInfoLogger.startCPULogging();
        SystemInfoLogger.log();
    }

    @Override
    public void onClose() {
        sLogger.debug("log triggered on closing connection");
        SystemInfoLogger.stopCPULogging();
        SystemInfoLogger.log();
    }

    private void logVersions() {
        sMonitorLogger.info("psdz api version: " + "5.00.01-20140822-1343");
        sMonitorLogger.info("psdz core version: " + "5.00.01-20140822-1343");
        // Only the job version is queried at run time, through the ODX access service; the other
        // two are fixed strings.
        sMonitorLogger.info("psdz jobs version: " + mOdxAccess.getJobVersion());
    }

    private static void logSystemProperties() {
        // Any exception, such as an UnknownHostException from getLocalHost, is only logged at
        // debug level so opening proceeds; properties are logged first and survive a failed host
        // lookup.
        try {
            sLogger.info("system properties: " + LINE_SEPERATOR + format(System.getProperties()));
            final InetAddress host = InetAddress.getLocalHost();
            final String name = host != null ? host.getHostName() : "unavailable";
            sLogger.info("host name: " + (name));
        }
        catch (final Exception e) {
            sLogger.debug(e);
        }
    }

    private static String format(Properties properties) {
        final StringBuilder result = new StringBuilder();
        // One key=value pair per line in the table's iteration order, with a separator after the
        // last pair as well.
        for (Map.Entry<Object, Object> each : properties.entrySet()) {
            result.append(each.getKey()).append('=').append(each.getValue()).append(LINE_SEPERATOR);
        }
        return result.toString();
    }
}
