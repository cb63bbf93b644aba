package com.torvatec.psdz.core.common.systemlogger;

import java.lang.management.ManagementFactory;
import java.text.DecimalFormat;

/**
 * Samples the CPU load of this process and of the system through the platform MXBean.
 */
public class CPUMeasure {

    /** Samples closer together than this give NONE. */
    private static final long MIN_INTERVAL_MS = 50;

    private long mLastMeasure = 0;

    public synchronized CpuMeasureResult nextMeasure() {
        long now = System.currentTimeMillis();
        if (now - mLastMeasure < MIN_INTERVAL_MS) {
            return CpuMeasureResult.NONE;
        }
        mLastMeasure = now;
        CpuMeasureResult result = new CpuMeasureResult();
        if (ManagementFactory.getOperatingSystemMXBean() instanceof com.sun.management.OperatingSystemMXBean) {
            com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) ManagementFactory
                    .getOperatingSystemMXBean();
            // The bean gives a load between 0 and 1, or a negative value when it is not available.
            result.cpuUsageProcess = Math.max(0, os.getProcessCpuLoad()) * 100;
            result.cpuUsageSystem = Math.max(0, os.getCpuLoad()) * 100;
        }
        result.javaUsedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return result;
    }

    public static class CpuMeasureResult {
        private static final DecimalFormat LONG_NUMBER = new DecimalFormat("#,##0");
        private static final DecimalFormat PERCENT = new DecimalFormat("##0.0");

        public static final CpuMeasureResult NONE = new CpuMeasureResult();

        private double cpuUsageProcess;
        private double cpuUsageSystem;
        private long javaUsedMemory;

        @Override
        public String toString() {
            return "CPU process: " + PERCENT.format(cpuUsageProcess) + "%, CPU system: "
                    + PERCENT.format(cpuUsageSystem) + "%, Java used memory: " + LONG_NUMBER.format(javaUsedMemory);
        }
    }
}
