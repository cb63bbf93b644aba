/*
 * Registered as the default connection lifecycle listener, it writes diagnostics when a connection
 * opens and closes. onOpen writes the API, core and jobs versions to the monitor log, then all
 * system properties and the local host name to the class logger. It then starts CPU logging and
 * takes a system-info snapshot. onClose stops that CPU logging and takes a final snapshot. The
 * only instance state is the injected ODX access, which is used solely to read the jobs version.
 */
package com.torvatec.psdz.connection.facade;

import com.torvatec.psdz.api.impl.api.internal.ConnectionLifecycleListener;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;

import java.net.InetAddress;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Traces the connection lifecycle, i.e. {@link #onOpen()} and
 * {@link #onClose()}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = ConnectionLifecycleListener.class)
public class ConnectionLifecycleTracer implements ConnectionLifecycleListener {

    /**
     * Platform line separator, so that each system property is written on its own line in the log.
     */
    private static final String LINE_SEPERATOR = System.getProperty("line.separator");
    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    private final OdxAccessBCI mOdxAccess;

    public ConnectionLifecycleTracer(OdxAccessBCI pOdxAccess) {
        mOdxAccess = pOdxAccess;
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
        S_LOGGER.debug("log triggered on closing connection");
        SystemInfoLogger.stopCPULogging();
        SystemInfoLogger.log();
    }

    private void logVersions() {
        S_MONITOR_LOGGER.info("psdz api version: 22.06.01-2022-07-26T10:40:52Z");
        S_MONITOR_LOGGER.info("psdz core version: 22.06.01-2022-07-26T10:40:52Z");
        // The jobs version is fetched again from the ODX access on every onOpen.
        S_MONITOR_LOGGER.info("psdz jobs version: " + mOdxAccess.getJobVersion());
    }

    private static void logSystemProperties() {
        // Any exception here is only logged at debug level, so onOpen always goes on to CPU
        // logging. If the properties dump throws, the host name is skipped.
        try {
            S_LOGGER.info("system properties: " + LINE_SEPERATOR + format(System.getProperties()));

            // Note: resolving the local host may block.
            InetAddress host = InetAddress.getLocalHost();
            // Falls back to "unavailable" rather than logging a null host.
            String name = host != null ? host.getHostName() : "unavailable";
            S_LOGGER.info("host name: " + name);
        } catch (Exception e) {
            S_LOGGER.debug(e);
        }
    }

    private static String format(Properties properties) {
        StringBuilder result = new StringBuilder();
        // Writes one key=value line per entry, in the hash table's order, with a separator after
        // the last entry as well. An empty Properties object gives an empty string.
        for (Map.Entry<Object, Object> each : properties.entrySet()) {
            result.append(each.getKey()).append('=').append(each.getValue()).append(LINE_SEPERATOR);
        }
        return result.toString();
    }
}
