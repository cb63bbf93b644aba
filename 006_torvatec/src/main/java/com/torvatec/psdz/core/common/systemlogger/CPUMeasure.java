/*
 * Samples cumulative CPU times for the whole system and for the current process through JNA calls
 * into Windows Kernel32 and Psapi, and turns the change between two samples into CPU percentages.
 * The constructor records the first sample. Each nextMeasure call then compares a fresh sample
 * with the stored one, divides by the elapsed milliseconds and by the processor count, and adds
 * the process's page-file usage and the used Java heap. A measure yields a Result that prints as
 * one monitor-log line, or the shared Result.NONE when samples are too close together.
 */
package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.api.exceptions.PSdZJNAWindowsAPIException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.platform.win32.WinNT;

import java.text.DecimalFormat;

import org.apache.log4j.Logger;

public class CPUMeasure {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * One sample. The native time counters are cumulative, so only the difference between two
	 * samples carries meaning.
	 */
	private static class TimeResult {
		long timeStamp = 0;
		long systemIdleTime = 0;
		long systemTime = 0;
		long processTime = 0;
	}

	private final int numberOfProcessors;
	private final WinNT.HANDLE currentProcess;
	/**
	 * Baseline for the next measure. It is replaced only when a measure succeeds.
	 */
	private CPUMeasure.TimeResult lastTimeResult = null;

	public CPUMeasure() {
		numberOfProcessors = getNumberOfProcessors();
		currentProcess = Kernel32.INSTANCE.GetCurrentProcess();
		// Taking a sample here gives the first nextMeasure call a baseline to subtract from. A
		// failing native call makes the constructor throw.
		lastTimeResult = calculateTimeResult();
	}

	/**
	 * Calculates the cpu usage from the history of the queries. It is important that this function is query periodically (multiple times per seconds).
	 * 
	 * If the last query was very recently, {@link Result#NONE} is returned.
	 * @return the result of the cpu query
	 */
	public synchronized Result nextMeasure() {

		TimeResult timeResult = calculateTimeResult();
		Result result = new Result();

		long elapsedTime = timeResult.timeStamp - lastTimeResult.timeStamp;
		// Below 50 ms the baseline is kept, so the next call measures across the longer span. This
		// also avoids dividing by a zero or tiny interval.
		if (elapsedTime < 50) {
			sLogger.debug("time elapsed betweed measurements to small: " + elapsedTime);
			return Result.NONE;
		}

		long systemIdleDuration = timeResult.systemIdleTime - lastTimeResult.systemIdleTime;
		long systemDuration = timeResult.systemTime - lastTimeResult.systemTime;
		long processDuration = timeResult.processTime - lastTimeResult.processTime;

		// Example: processDuration 1000 over elapsedTime 500 gives 2.0, divided by 4 processors
		// gives 0.5, and times 100 gives 50.
		double cpuProcess = (double) processDuration / (double) elapsedTime;
		double cpuNonIdle = ((double) systemDuration - (double) systemIdleDuration) / (double) elapsedTime;

		cpuProcess = cpuProcess / numberOfProcessors;
		cpuNonIdle = cpuNonIdle / numberOfProcessors;

		// Negative deltas are clamped to 0 before scaling to percent.
		result.cpuUsageProcess = Math.max(0, cpuProcess) * 100;
		result.cpuUsageSystem = Math.max(0, cpuNonIdle) * 100;
		result.processMemory = getProcessMemory();
		result.javaUsedMemory = getUsedJavaMem();

		lastTimeResult = timeResult;
		return result;
	}

	private CPUMeasure.TimeResult calculateTimeResult() {
		TimeResult result = new TimeResult();
		setSystemTimesIn(result);
		setProcessTimesIn(result);
		result.timeStamp = System.currentTimeMillis();
		return result;
	}

	private void setSystemTimesIn(TimeResult result) {
		WinBase.FILETIME idleTime = new WinBase.FILETIME();
		WinBase.FILETIME kernelTime = new WinBase.FILETIME();
		WinBase.FILETIME userTime = new WinBase.FILETIME();

		// On failure the last Windows error code is thrown. It propagates out of nextMeasure and
		// the constructor.
		if (!NativeMethods.Kernel32Extended.INSTANCE.GetSystemTimes(idleTime, kernelTime, userTime)) {
			throw new PSdZJNAWindowsAPIException(Kernel32.INSTANCE.GetLastError(), "GetSystemTimes");
		}
		result.systemIdleTime = idleTime.toLong();
		// Idle time is stored apart so nextMeasure can subtract it from this kernel plus user sum.
		result.systemTime = kernelTime.toLong() + userTime.toLong();
	}

	private void setProcessTimesIn(TimeResult result) {
		WinBase.FILETIME creationTime = new WinBase.FILETIME();
		WinBase.FILETIME exitTime = new WinBase.FILETIME();
		WinBase.FILETIME kernelTime = new WinBase.FILETIME();
		WinBase.FILETIME userTime = new WinBase.FILETIME();

		if (!NativeMethods.Kernel32Extended.INSTANCE.GetProcessTimes(currentProcess, creationTime, exitTime, kernelTime, userTime)) {
			throw new PSdZJNAWindowsAPIException(Kernel32.INSTANCE.GetLastError(), "GetSystemTimes");
		}

		result.processTime = kernelTime.toLong() + userTime.toLong();
	}

	private static int getNumberOfProcessors() {
		try {
			WinBase.SYSTEM_INFO systemInfo = new WinBase.SYSTEM_INFO();
			Kernel32.INSTANCE.GetSystemInfo(systemInfo);
			return systemInfo.dwNumberOfProcessors.intValue();
		} catch (Throwable t) {
			// With the fallback of 1, the per-processor division leaves the values unchanged.
			sLogger.warn("Unable to get the number of processors. Returning 1. Error during JNA access: ", t);
			return 1;
		}
	}

	private long getProcessMemory() {
		long ret = 0;
		NativeMethods.Psapi.PPROCESS_MEMORY_COUNTERS pmc = new NativeMethods.Psapi.PPROCESS_MEMORY_COUNTERS();
		boolean success = NativeMethods.Psapi.INSTANCE.GetProcessMemoryInfo(currentProcess, pmc, pmc.size());
		if (success) {
			// The PagefileUsage counter is what gets reported as process memory.
			ret = pmc.PagefileUsage.longValue();
		} else {
			int lastError = Kernel32.INSTANCE.GetLastError();
			throw new PSdZJNAWindowsAPIException(lastError, "GetProcessMemoryInfo");
		}
		return ret;
	}

	private long getUsedJavaMem() {
		// Heap currently reserved by the JVM minus its free part gives the bytes in use.
		return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
	}

	public static class Result {
		/**
		 * The first format prints whole numbers with grouping in the default locale, for example
		 * 1234567 as "1,234,567". The second prints one decimal place, for example 12.345 as
		 * "12.3".
		 */
		private static final DecimalFormat LONG_NUMBER = new DecimalFormat("#,##0");
		private static final DecimalFormat PERCENT = new DecimalFormat("##0.0");
		/**
		 * All fields are zero. Callers detect it by reference comparison, not by equals.
		 */
		public static Result NONE = new CPUMeasure.Result();

		private double cpuUsageProcess;
		private double cpuUsageSystem;

		private long processMemory;
		private long javaUsedMemory;

		private Result() {
		}

		public double getCPUUsageProcess() {
			return cpuUsageProcess;
		}

		public double getCPUUsageSystem() {
			return cpuUsageSystem;
		}

		public long getProcessMemory() {
			return processMemory;
		}

		public long getJavaUsedMemory() {
			return javaUsedMemory;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("javamem:").append(LONG_NUMBER.format(getJavaUsedMemory())).append("; ");
			sb.append("procmem:").append(LONG_NUMBER.format(getProcessMemory())).append("; ");
			sb.append("proccpu:").append(PERCENT.format(getCPUUsageProcess())).append("; ");
			sb.append("systcpu:").append(PERCENT.format(getCPUUsageSystem()));
			return sb.toString();
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			long temp;
			// Doubles are compared and hashed by bit pattern, which keeps equals and hashCode
			// consistent for NaN.
			temp = Double.doubleToLongBits(cpuUsageProcess);
			result = prime * result + (int) (temp ^ (temp >>> 32));
			temp = Double.doubleToLongBits(cpuUsageSystem);
			result = prime * result + (int) (temp ^ (temp >>> 32));
			result = prime * result + (int) (javaUsedMemory ^ (javaUsedMemory >>> 32));
			result = prime * result + (int) (processMemory ^ (processMemory >>> 32));
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Result other = (Result) obj;
			if (Double.doubleToLongBits(cpuUsageProcess) != Double.doubleToLongBits(other.cpuUsageProcess))
				return false;
			if (Double.doubleToLongBits(cpuUsageSystem) != Double.doubleToLongBits(other.cpuUsageSystem))
				return false;
			if (javaUsedMemory != other.javaUsedMemory)
				return false;
			if (processMemory != other.processMemory)
				return false;
			return true;
		}
	}
}
