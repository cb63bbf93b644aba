package com.torvatec.prodias.drv;

import com.torvatec.prodias.util.Log4jMXBean;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.log4j.PropertyConfigurator;

/**
 * very simple pump station implementation. this is a class and jvm and long running cannot be guaranteed (basically
 * for the reason that it seems far to simple something could not blow up during some runtime).
 */
public class SimplePumpStation implements PumpStation {
    /**
     * the driver. initialized when running only.
     */
    private Driver mDriver;
    /**
     * the input pump. initialized when running only.
     */
    private Pump mInputPump;
    /**
     * the output pump. initialized when running only.
     */
    private Pump mOutputPump;
    /**
     * flag meaning the station is in cleanup state.
     */
    private boolean mInCleanup;
    /**
     * flag indicating the station is active. it is active from after setting up pumps until the shutdown is completed.
     */
    private boolean mIsActive;
    /**
     * prefix for command line argument used to specify the driver's class name.
     */
    public static final String DRIVER_CLASS = "driverClass=";
    /**
     * command keyword setting up hexadecimal string stream adapter.
     */
    public static final String HEX_ADAPTER = "hexAdapter";
    /**
     * prefix for argument specifying tcp/ip adapter connection: host and port.
     */
    public static final String TCPIP_ADAPTER = "tcpAdapter=";
    /**
     * name of the standard log4j properties resource.
     */
    public static final String JAR_LOG4J_PROPERTIES = "log4j.properties";
    /**
     * name of optional log4j properties resource that will overwrite the standard properties if contained on the class
     * path when the pump station is initialized.
     */
    public static final String EXTERNAL_LOG4J_PROPERTIES = "driver_log4j.properties";
    /**
     * Each key is read from prodias.properties and renamed through PRODIAS_DRIVER_MAPPING before
     * it reaches log4j. For example, driver.logLevel=DEBUG becomes
     * log4j.logger.com.bmw.prodias.drv=DEBUG. A key added here also needs an entry in the mapping,
     * or it is dropped.
     */
    private static final String[] OVERWRITE_KEYS = new String[]{
    "driver.logLevel", "driver.logFile", "driver.maxLogFileSize", "driver.maxBackupLogFiles" };
    private static final Map<String, String> PRODIAS_DRIVER_MAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;
        {
            put(OVERWRITE_KEYS[0], "log4j.logger.com.bmw.prodias.drv");
            put(OVERWRITE_KEYS[1], "log4j.appender.FILE.File");
            put(OVERWRITE_KEYS[2], "log4j.appender.FILE.MaxFileSize");
            put(OVERWRITE_KEYS[3], "log4j.appender.FILE.MaxBackupIndex");
        }
    };
    /**
     * L4J Logger to use.
     */
    private static Log sLog;

    /**
     * Initialize logging. If an optional logger properties resource can be found on the class path it will be used. If
     * this optional properties file is not present a non modifiable internal file (the "JAR file") will be used. The
     * properties inside the jar can be overwritten be ProDiaS if corresponding properties are available.
     * 
     * @throws IOException
     *             if logging cannot be set up
     */
    public static void initLogging() throws IOException {
        final ClassLoader cl = Thread.currentThread().getContextClassLoader();

        final Properties log4jProperties = new Properties();
        final Properties prodiasOverwrites = new Properties();
        // The external resource wins outright. When it is found, the jar properties and the
        // ProDiaS overrides are not read at all.
        final URL externalPropsURL = cl.getResource(EXTERNAL_LOG4J_PROPERTIES);
        if (externalPropsURL != null) {
            PropertyConfigurator.configure(externalPropsURL);
        } else {
            InputStream log4jProps = cl.getResourceAsStream(JAR_LOG4J_PROPERTIES);
            if (log4jProps == null) {
                throw new IOException("could not load internal log settings " + JAR_LOG4J_PROPERTIES);
            }
            try {
                log4jProperties.load(log4jProps);
            } finally {
                log4jProps.close();
            }

            final InputStream prodiasProps = cl.getResourceAsStream("prodias.properties");
            // Overrides apply only when the jar properties loaded at least one entry and
            // prodias.properties is on the class path. Otherwise the jar file is used unchanged.
            if (!log4jProperties.isEmpty() && prodiasProps != null) {
                try {
                    final Properties prodiasProperties = new Properties();
                    prodiasProperties.load(prodiasProps);
                    for (String overwriteKey : OVERWRITE_KEYS) {
                        String key = PRODIAS_DRIVER_MAPPING.get(overwriteKey);
                        String value = prodiasProperties.getProperty(overwriteKey);
                        if (key != null && value != null) {
                            prodiasOverwrites.setProperty(key, value);
                        }
                    }
                } catch (IOException e) {
                }
                // putAll replaces the jar entries that have the same log4j key. Driver keys that
                // have no value in prodias.properties keep their jar setting.
                log4jProperties.putAll(prodiasOverwrites);
            }
            if (prodiasProps != null) {
                prodiasProps.close();
            }
            PropertyConfigurator.configure(log4jProperties);
        }

        // sLog is assigned only here. The constructors log through it, so initLogging must run
        // before any SimplePumpStation is created, or the first log call throws a
        // NullPointerException.
        sLog = LoggerFactory.create();

        if (externalPropsURL != null) {
            sLog.info("driver uses non-standard logging configuration read from external resource "
            + EXTERNAL_LOG4J_PROPERTIES);
        } else if (!prodiasOverwrites.isEmpty()) {
            sLog.info("driver logging config was overwritten by ProDiaS properties: " + prodiasOverwrites);
        }
    }

    /**
     * standalone program entry point.
     * 
     * @param pArgs
     *            command line arguments.
     * @throws IOException
     */
    public static void main(String[] pArgs) throws IOException {
        initLogging();
        SimplePumpStation pumpStation;
        try {
            pumpStation = new SimplePumpStation(pArgs);
        } catch (Exception e) {
            sLog.error("could not setup pump station", e);
            System.exit(-1);
            // System.exit never returns, but the compiler cannot tell. This return keeps
            // pumpStation definitely assigned for the code below.
            return;
        }
        try {
            pumpStation.waitForShutdown();
            sLog.info("pump station was shutdown");
            System.exit(0);
        } catch (InterruptedException e) {
            sLog.warn("got interrupted, main will exit", e);
        }
        // Exit codes are -1 when setup fails, 0 after a normal shutdown and -2 when main is
        // interrupted while waiting.
        System.exit(-2);
    }

    /**
     * constructor using stdin/stdout interface.
     * 
     * @param pArgs
     *            command line arguments.
     * @throws Exception
     */
    public SimplePumpStation(String[] pArgs) throws Exception {
        this(pArgs, new StdInOutAdapter());
    }

    /**
     * constructor using given interface.
     * 
     * @param pArgs
     *            command line arguments.
     * @param pInOutAdapter
     *            stream adapter to use if not overwritten by arguments. typically System.in and System.out are used.
     * @throws Exception
     */
    public SimplePumpStation(String[] pArgs, InOutAdapter pInOutAdapter) throws Exception {
        sLog.info("will start the pump station, the current working directory is "
        + new File(".").getAbsolutePath() + ", we are running on Java " + System.getProperty("java.version"));
        sLog.info("command line arguments: " + Arrays.toString(pArgs));
        InOutAdapter inOut = pInOutAdapter;
        // Arguments are handled in order, so the last adapter argument and the last driverClass
        // win. Unknown arguments are ignored here but still passed to the driver's init.
        for (String arg : pArgs) {
            if (arg.startsWith(DRIVER_CLASS)) {
                final String driverClassName = arg.substring(DRIVER_CLASS.length());
                try {
                    final Class< ? > driverClass =
                    Thread.currentThread().getContextClassLoader().loadClass(driverClassName);
                    mDriver = (Driver)driverClass.newInstance();
                } catch (Exception e) {
                    sLog.warn("could not create driver for class " + driverClassName, e);
                    throw new IllegalStateException("could not start up with driver " + driverClassName, e);
                }
            } else if (arg.equals(HEX_ADAPTER)) {
                inOut = new HexStreamAdapter();
                sLog.debug("set up hex adapter");
            } else if (arg.startsWith(TCPIP_ADAPTER)) {
                final String hostPortArg = arg.substring(TCPIP_ADAPTER.length());
                // A value must have exactly one colon. "localhost:6801" gives host localhost and
                // port 6801, so a host that contains colons is rejected. A non-numeric port throws
                // NumberFormatException from parseInt.
                final String[] hostPort = hostPortArg.split(":");
                if (hostPort.length != 2) {
                    throw new IllegalArgumentException("tcp argument doesn't fit host:port " + hostPortArg);
                }
                final String host = hostPort[0];
                final int port = Integer.parseInt(hostPort[1]);
                inOut = new SocketStreamAdapter(host, port);
                sLog.debug("set up TCP/IP adapter for host " + host + ':' + port);
            }
        }
        if (mDriver == null) {
            sLog.warn("no driver configured");
            throw new IllegalStateException("can't start with no driver");
        }
        try {
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            ObjectName logName = new ObjectName("ProDiaS:type=Log4j,name=log");
            // The name is checked first so that a second station in the same JVM does not fail on
            // a name that is already registered. Registration is optional, and any failure is only
            // logged.
            if (!mBeanServer.isRegistered(logName)) {
                mBeanServer.registerMBean(new Log4jMXBean(), logName);
            }
        } catch (Exception e) {
            sLog.warn("could not register MBeans, will continue anyway", e);
        }
        try {
            mDriver.init(pArgs, this);
        } catch (Throwable e) {
            sLog.warn("could not init driver", e);
            throw new IllegalStateException("could not init driver", e);
        }
        // One stub handler wraps the chosen adapter streams and is shared by both pumps, once on
        // each side of the driver.
        final SyncHandler stubHandler = new HsfzSyncHandler(inOut.getInputStream(), inOut.getOutputStream());
        final Pump inputPump = SimplePump.createPump("InputPump", this, stubHandler, mDriver.getOutputHandler());
        final Pump outputPump = SimplePump.createPump("OutputPump", this, mDriver.getInputHandler(), stubHandler);
        // we need to set up all references before we start the pumps. else a fast shutdown can cause NPE in shutdown
        // method.
        synchronized (this) {
            mInputPump = inputPump;
            mOutputPump = outputPump;
            mIsActive = true;
        }
        sLog.info("input and output pump are set up");
    }

    @Override
    public void pumpFailed(Exception pException) {
        // Only the first failure before cleanup triggers a shutdown. The flag is read under the
        // lock, but shutdown runs outside it. If two failures race past this check, shutdown's own
        // check drops the second.
        boolean triggerShutdown = false;
        synchronized (this) {
            triggerShutdown = !mInCleanup;
        }
        if (triggerShutdown) {
            if (pException instanceof EOFException) {
                // zero write for pipe and disconnect from socket.
                sLog.info("pump has run out of water, will shutdown operation");
            } else {
                sLog.warn("got a pump failure, will shutdown operation, failure reason: "
                + (pException == null ? "unknown(null)" : pException.getMessage()), pException);
            }
            shutdown();
        } else {
            // if the shutdown is already in progress, we will not notify the user.
            // this is because during the shutdown procedure some additional (uncritical) exceptions may occur
            // and thus the messages would be misleading. anyway, we log them in trace mode
            sLog.trace("additional (uncritical) exception triggered during shutdown", pException);
        }
    }

    @Override
    public void shutdown() {
        sLog.debug("shutdown called, will cleanup pumps and driver");
        // The check and the set happen under one lock, so the cleanup sequence runs at most once
        // per station.
        synchronized (this) {
            if (mInCleanup) {
                // avoid shutdown during pump cleanup which might result in deadlocks
                sLog.debug("shutdown already in progress. ignoring shutdown request.");
                return;
            }
            mInCleanup = true;
        }
        // Cleanup runs without holding the monitor, so pump threads can still enter pumpFailed and
        // get the trace path. The order is input pump, output pump, then driver. Each step has its
        // own try so that one failure does not skip the rest.
        try {
            if (mInputPump != null) {
                sLog.debug("will cleanup input pump");
                mInputPump.cleanup();
            }
        } catch (Exception e) {
            sLog.warn("could not cleanup input pump", e);
        }
        try {
            if (mOutputPump != null) {
                sLog.debug("will cleanup output pump");
                mOutputPump.cleanup();
            }
        } catch (Exception e) {
            sLog.warn("could not cleanup output pump", e);
        }
        try {
            if (mDriver != null) {
                sLog.debug("will cleanup driver");
                mDriver.cleanup();
            }
        } catch (Exception e) {
            sLog.warn("could not cleanup driver", e);
        }
        // mIsActive is cleared only after all cleanup steps have finished. notifyAll then releases
        // waitForShutdown.
        synchronized (this) {
            mIsActive = false;
            notifyAll();
        }
        sLog.info("shutdown completed");
    }

    @Override
    public synchronized void waitForShutdown() throws InterruptedException {
        // This returns once cleanup has completed, also if cleanup had already started. The loop
        // guards against spurious wakeups.
        while (mIsActive) {
            wait();
        }
    }
}
