package com.torvatec.prodias.io.process;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationPropertyKeys;
import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.DefaultCommunicationProcessor;
import com.torvatec.prodias.io.NoOpCommunicationChannel;
import com.torvatec.prodias.io.NoOpCommunicationProcessor;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

/**
 * A device whose bus driver runs in a child JVM: {@code com.torvatec.prodias.drv.SimplePumpStation}
 * with the driver class of the subclass. Frames go over the child's standard input and output; the
 * child's error output is logged.
 */
public abstract class AbstractProcessCommunicationDevice implements CommunicationDevice {

    private static final Log sLog = LoggerFactory.create();

    private static final String PUMP_STATION_CLASS = "com.torvatec.prodias.drv.SimplePumpStation";

    private static final int DEFAULT_INIT_RESPONSE_TIMEOUT = 20000;

    private ConfigurationProvider mConfigurationProvider;

    private final List<Process> mProcesses = new ArrayList<Process>();

    /**
     * @return the class name of the driver run by the pump station
     */
    protected abstract String getDeviceDriverClassName();

    /**
     * @return further arguments for the pump station
     */
    protected abstract List<String> getOtherArgs();

    /**
     * @return the link speaking to the started child process
     */
    protected abstract AbstractProcessCommunicationLink createCommunicationLink(Process pProcess) throws IOException;

    @Override
    public void init(ConfigurationProvider pConfigurationProvider) throws IOException {
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        mConfigurationProvider = pConfigurationProvider;
    }

    @Override
    public CommunicationChannel createCommunicationChannel(Map<String, Value> pParams) throws MCDException {
        return new ProcessCommunicationChannel(getDeviceDriverClassName());
    }

    @Override
    public CommunicationProcessor createCommunicationProcessor(CommunicationChannel pCommunicationChannel)
            throws IOException {
        if (pCommunicationChannel instanceof NoOpCommunicationChannel) {
            return new NoOpCommunicationProcessor((NoOpCommunicationChannel) pCommunicationChannel);
        }
        Process process = startDriverProcess();
        new LogReader("DriverLogReader", process.getErrorStream());
        waitForInitFrame(process);
        return new DefaultCommunicationProcessor(mConfigurationProvider, createCommunicationLink(process),
                pCommunicationChannel);
    }

    private Process startDriverProcess() throws IOException {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        String vmOptions = mConfigurationProvider.getStringProperty(ConfigurationPropertyKeys.DRIVER_VM_OPTIONS,
                ConfigurationPropertyKeys.DRIVER_VM_DEFAULT);
        for (String option : vmOptions.trim().split("\\s+")) {
            if (!option.isEmpty()) {
                command.add(option);
            }
        }
        command.add("-cp");
        command.add(mConfigurationProvider.getStringProperty(ConfigurationPropertyKeys.DRIVER_PATH,
                System.getProperty("java.class.path")));
        command.add(PUMP_STATION_CLASS);
        command.add("driverClass=" + getDeviceDriverClassName());
        command.addAll(getOtherArgs());
        for (int i = 0;; i++) {
            String arg = mConfigurationProvider.getStringProperty(ConfigurationPropertyKeys.DRIVER_ADDITIONAL_ARGS + i, null);
            if (arg == null) {
                break;
            }
            command.add(arg);
        }
        sLog.info("will start driver process " + command);
        Process process = new ProcessBuilder(command).start();
        synchronized (mProcesses) {
            mProcesses.add(process);
        }
        return process;
    }

    private void waitForInitFrame(Process pProcess) throws IOException {
        int timeout = mConfigurationProvider.getIntProperty(ConfigurationPropertyKeys.DRIVER_INITRESPONSE_TIMEOUT,
                DEFAULT_INIT_RESPONSE_TIMEOUT);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<Boolean> initOk = executor.submit(new InitFrameCallableThread(pProcess));
            if (!Boolean.TRUE.equals(initOk.get(timeout, TimeUnit.MILLISECONDS))) {
                throw new IOException("driver process ended before it was initialized");
            }
        } catch (IOException e) {
            pProcess.destroy();
            throw e;
        } catch (Exception e) {
            pProcess.destroy();
            throw new IOException("driver process did not get ready within " + timeout + " msec", e);
        } finally {
            executor.shutdownNow();
        }
    }

    @Override
    public void cleanup() {
        synchronized (mProcesses) {
            for (Process process : mProcesses) {
                process.destroy();
            }
            mProcesses.clear();
        }
    }
}
