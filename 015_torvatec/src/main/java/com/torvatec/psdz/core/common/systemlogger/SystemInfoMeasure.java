/*
 * Takes a snapshot of JVM and process figures by reading named attributes from the platform
 * MBeanServer's OperatingSystem, Memory and Threading beans. measure gets back one map per bean
 * from MxBeanCaller and reads values out of it by the same names it asked for. It casts and
 * combines those values into a SystemInfoMeasureResult. The result's toString puts every figure on
 * one line with thousands separators, ready for a single log entry.
 */
package com.torvatec.psdz.core.common.systemlogger;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.text.DecimalFormat;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.openmbean.CompositeDataSupport;

public final class SystemInfoMeasure {
    private static final String TOTAL_STARTED_THREAD_COUNT = "TotalStartedThreadCount";
    private static final String OPEN_FILE_DESCRIPTOR_COUNT = "OpenFileDescriptorCount";
    private static final String HEAP_MEMORY_USAGE = "HeapMemoryUsage";
    private static final String NON_HEAP_MEMORY_USAGE = "NonHeapMemoryUsage";
    private static final String COMMITTED_VIRTUAL_MEMORY_SIZE = "CommittedVirtualMemorySize";
    /**
     * Each array lists the attributes requested from one bean, and every name must match a key
     * that measure later reads from the returned map.
     */
    private static final String[] METHOD_NAMES_OPERATING_SYSTEM_BEAN = {OPEN_FILE_DESCRIPTOR_COUNT, COMMITTED_VIRTUAL_MEMORY_SIZE};
    private static final String[] METHOD_NAMES_MEMORY_BEAN = {HEAP_MEMORY_USAGE, NON_HEAP_MEMORY_USAGE};
    private static final String[] METHOD_NAMES_THREADING_BEAN = {TOTAL_STARTED_THREAD_COUNT};

    private SystemInfoMeasure() {
    }

    /**
     * The method is synchronized on the class, so concurrent callers take their snapshots one at a
     * time.
     */
    public synchronized static SystemInfoMeasureResult measure() {
        final SystemInfoMeasureResult result = new SystemInfoMeasureResult();

        final MBeanServer mMBeanServer = ManagementFactory.getPlatformMBeanServer();

        Map<String, Object> operatingSystemBeanResult = MxBeanCaller.callMxBeanMethodWithoutParameters(mMBeanServer, "java.lang:type=OperatingSystem",
                METHOD_NAMES_OPERATING_SYSTEM_BEAN);
        Map<String, Object> memoryBeanResult = MxBeanCaller.callMxBeanMethodWithoutParameters(mMBeanServer, "java.lang:type=Memory", METHOD_NAMES_MEMORY_BEAN);
        Map<String, Object> threadingBeanResult = MxBeanCaller.callMxBeanMethodWithoutParameters(mMBeanServer, "java.lang:type=Threading",
                METHOD_NAMES_THREADING_BEAN);
        // The bean reports -1 when committed virtual memory is unavailable, and that is stored as
        // 0; any other value, such as 123456789, passes through unchanged.
        result.setProcessMemoryBean(((Long) operatingSystemBeanResult.get(COMMITTED_VIRTUAL_MEMORY_SIZE)).longValue() == -1L ? 0
                : ((Long) operatingSystemBeanResult.get(COMMITTED_VIRTUAL_MEMORY_SIZE)).longValue());
        MemoryUsage heapMemoryObject = initMemoryObject(memoryBeanResult, HEAP_MEMORY_USAGE);
        MemoryUsage nonHeapMemoryObject = initMemoryObject(memoryBeanResult, NON_HEAP_MEMORY_USAGE);
        // toString labels committed heap as "full", heap max as "max" and heap used as
        // "used/javamem".
        result.setJavaTotalMemoryBean(heapMemoryObject.getCommitted());
        result.setJavaMaxMemoryBean(heapMemoryObject.getMax());
        result.setJavaUsedMemoryBean(heapMemoryObject.getUsed());
        // Virtual max is heap max plus non-heap max; for example, 1,024 MB of heap and 256 MB of
        // non-heap give 1,280 MB.
        result.setProcessVirtualMaxMemoryBean(heapMemoryObject.getMax() + nonHeapMemoryObject.getMax());
        // The cast to double makes this a floating-point sum of committed heap and committed
        // non-heap bytes.
        result.setProcessVirtualMemoryBean((double) heapMemoryObject.getCommitted() + nonHeapMemoryObject.getCommitted());
        // A null open-file-descriptor count is stored as 0.
        result.setHandleCountBean(operatingSystemBeanResult.get(OPEN_FILE_DESCRIPTOR_COUNT) == null ? 0 : ((Long) operatingSystemBeanResult.get(OPEN_FILE_DESCRIPTOR_COUNT)).longValue());
        // This is the total number of threads started since the JVM began, not the live count,
        // narrowed to int.
        result.setThreadCountBean(((Long) threadingBeanResult.get(TOTAL_STARTED_THREAD_COUNT)).intValue());
        return result;
    }

    /**
     * Rebuilds a MemoryUsage from the composite data that the Memory bean returned for the given
     * attribute.
     */
    private static MemoryUsage initMemoryObject(Map<String, Object> memoryBeanResult, String pMemoryType) {
        CompositeDataSupport value = (CompositeDataSupport) memoryBeanResult.get(pMemoryType);
        MemoryUsage memoryObject = MemoryUsage.from(value);
        return memoryObject;
    }

    /**
     * Holds one snapshot. Its constructor is package-private, so only code in this package creates
     * instances, and fields stay 0 until set.
     */
    public static class SystemInfoMeasureResult {
        /**
         * Groups digits in thousands; for example, 1234567 is formatted as 1,234,567 using the
         * default locale's separator.
         */
        private static final DecimalFormat LONG_NUMBERS = new DecimalFormat("#,##0");
        private long javaUsedMemoryBean;
        private long javaTotalMemoryBean;
        private long javaMaxMemoryBean;
        private int threadCountBean;
        private long handleCountBean;
        private long processMemoryBean;
        /**
         * Stored as a double because measure computes it as a floating-point sum.
         */
        private double processVirtualMemoryBean;
        private long processVirtualMaxMemoryBean;

        SystemInfoMeasureResult() {
        }

        public long getJavaUsedMemoryBean() {
            return this.javaUsedMemoryBean;
        }

        public long getJavaTotalMemoryBean() {
            return this.javaTotalMemoryBean;
        }

        public long getJavaMaxMemoryBean() {
            return this.javaMaxMemoryBean;
        }

        public int getThreadCountBean() {
            return this.threadCountBean;
        }

        public long getHandleCountBean() {
            return this.handleCountBean;
        }

        public long getProcessMemoryBean() {
            return this.processMemoryBean;
        }

        public double getProcessVirtualMemoryBean() {
            return this.processVirtualMemoryBean;
        }

        public long getProcessVirtualMaxMemoryBean() {
            return this.processVirtualMaxMemoryBean;
        }

        public void setJavaUsedMemoryBean(long javaUsedMemoryBean) {
            this.javaUsedMemoryBean = javaUsedMemoryBean;
        }

        public void setJavaTotalMemoryBean(long javaTotalMemoryBean) {
            this.javaTotalMemoryBean = javaTotalMemoryBean;
        }

        public void setJavaMaxMemoryBean(long javaMaxMemoryBean) {
            this.javaMaxMemoryBean = javaMaxMemoryBean;
        }

        public void setThreadCountBean(int threadCountBean) {
            this.threadCountBean = threadCountBean;
        }

        public void setHandleCountBean(long handleCountBean) {
            this.handleCountBean = handleCountBean;
        }

        public void setProcessMemoryBean(long processMemoryBean) {
            this.processMemoryBean = processMemoryBean;
        }

        public void setProcessVirtualMemoryBean(double processVirtualMemoryBean) {
            this.processVirtualMemoryBean = processVirtualMemoryBean;
        }

        public void setProcessVirtualMaxMemoryBean(long processVirtualMaxMemoryBean) {
            this.processVirtualMaxMemoryBean = processVirtualMaxMemoryBean;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("# SYSTEM INFORMATION # ");
            // The order of these appends fixes the layout of the log line, for example "# SYSTEM
            // INFORMATION # Threads: 42 # Handles: 17 # ...".
            sb.append("Threads: ").append(getThreadCountBean()).append(" # ");
            sb.append("Handles: ").append(getHandleCountBean()).append(" # ");
            sb.append("Java (used/javamem): ").append(LONG_NUMBERS.format(getJavaUsedMemoryBean())).append(" # ");
            sb.append("Java (full): ").append(LONG_NUMBERS.format(getJavaTotalMemoryBean())).append(" # ");
            sb.append("Java (max): ").append(LONG_NUMBERS.format(getJavaMaxMemoryBean())).append(" # ");
            sb.append("Process (full/procmem): ").append(LONG_NUMBERS.format(getProcessMemoryBean())).append(" # ");
            // The pattern has no decimals, so a fractional byte sum is rounded by DecimalFormat's
            // default HALF_EVEN mode; for example, 1234.6 prints as 1,235.
            sb.append("Process (virtual): ").append(LONG_NUMBERS.format(getProcessVirtualMemoryBean())).append(" # ");
            sb.append("Process (virtual max): ").append(LONG_NUMBERS.format(getProcessVirtualMaxMemoryBean()));
            return sb.toString();
        }
    }
}
