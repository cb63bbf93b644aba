package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.api.exceptions.PSdZJNAWindowsAPIException;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

import java.text.DecimalFormat;

/**
 * 
 * Provides the possibility to gain information about the system. The results
 * are totally dependent of the system. The information will be provided by the
 * os if possible (windows - JNA)
 *
 */
public class SystemInfoMeasure {

	/**
	 * creates a new Result object
	 * 
	 * @return	a new result object which holds the most currently measured memory information
	 */
	public static synchronized Result measure() {
		// Each native query throws PSdZJNAWindowsAPIException on failure, so one failing call
		// aborts the whole measurement and no partly filled Result is returned. The method is
		// synchronized, so concurrent callers measure one after another.
		Result result = new Result();
		result.javaTotalMemory = Runtime.getRuntime().totalMemory();
		result.javaMaxMemory = Runtime.getRuntime().maxMemory();
		// Heap in use is the currently reserved heap minus its free part. For example, 256 MB
		// total and 100 MB free gives 156 MB used.
		result.javaUsedMemory = result.javaTotalMemory - Runtime.getRuntime().freeMemory();
		result.processMemory = getProcessMemory();

		WinBase.MEMORYSTATUSEX memoryStatus = getProcessMemoryStatus();
		// This is the address space the process has in use. For example, 2048 MB total virtual and
		// 1500 MB available gives 548 MB.
		result.processVirtualMemory = memoryStatus.ullTotalVirtual.longValue() - memoryStatus.ullAvailVirtual.longValue();
		result.processVirtualMaxMemory = memoryStatus.ullTotalVirtual.longValue();
		
		result.handleCount = getHandleCount();
		result.threadCount = getThreadCount();

		return result;
	}
	
	private static WinBase.MEMORYSTATUSEX getProcessMemoryStatus() throws PSdZJNAWindowsAPIException {
		WinBase.MEMORYSTATUSEX memoryStatus = new WinBase.MEMORYSTATUSEX();
		// GlobalMemoryStatusEx requires dwLength to hold the structure size before the call, or
		// the call fails.
		memoryStatus.dwLength = new WinDef.DWORD(memoryStatus.size());
		if(!Kernel32.INSTANCE.GlobalMemoryStatusEx(memoryStatus)) 
			{
				// GetLastError is read directly after the failed call, before another native call
				// can overwrite it.
				throw new PSdZJNAWindowsAPIException(Kernel32.INSTANCE.GetLastError(), "GlobalMemoryStatusEx");
			}
		return memoryStatus;
	}
	
	private static long getProcessMemory() {
		NativeMethods.Psapi.PPROCESS_MEMORY_COUNTERS pmc = new NativeMethods.Psapi.PPROCESS_MEMORY_COUNTERS();
		WinNT.HANDLE currentProcess = Kernel32.INSTANCE.GetCurrentProcess();
		if(!NativeMethods.Psapi.INSTANCE.GetProcessMemoryInfo(currentProcess, pmc, pmc.size()))
		{
			throw new PSdZJNAWindowsAPIException(Kernel32.INSTANCE.GetLastError(), "GetProcessMemoryInfo");
		}
		// PagefileUsage is the process's private committed memory in bytes.
		return pmc.PagefileUsage.longValue();
	}
	
	private static int getHandleCount() throws PSdZJNAWindowsAPIException {
		WinNT.HANDLE process = Kernel32.INSTANCE.GetCurrentProcess();
		IntByReference valueByRef = new IntByReference();
		if(!NativeMethods.Kernel32Extended.INSTANCE.GetProcessHandleCount(process, valueByRef)) {
			throw new PSdZJNAWindowsAPIException(Kernel32.INSTANCE.GetLastError(), "GetProcessHandleCount");
		}
		return valueByRef.getValue();
	}
	
	private static int getThreadCount() throws PSdZJNAWindowsAPIException  {
		// The handle starts as INVALID_HANDLE_VALUE so the finally block has a value to pass even
		// when the code fails before the snapshot is created.
		WinNT.HANDLE h_process_snap = WinBase.INVALID_HANDLE_VALUE;
		try {
			NativeMethods.Tlhelp32.PROCESSENTRY32 pe32 = new NativeMethods.Tlhelp32.PROCESSENTRY32();
			// Process32First requires dwSize to be set to the structure size.
			pe32.dwSize = new WinDef.DWORD(pe32.size());

			int pid = NativeMethods.Kernel32Extended.INSTANCE.GetCurrentProcessId();
			// The snapshot lists every process in the system, and the process id argument is
			// ignored for TH32CS_SNAPPROCESS. The loop below walks the list looking for our own
			// pid.
			h_process_snap = NativeMethods.Kernel32Extended.INSTANCE.CreateToolhelp32Snapshot(NativeMethods.Tlhelp32.TH32CS_SNAPPROCESS,
					new WinDef.DWORD(0L));
			if (h_process_snap == null || WinBase.INVALID_HANDLE_VALUE.equals(h_process_snap)) {
				throw new PSdZJNAWindowsAPIException(NativeMethods.Kernel32Extended.INSTANCE.GetLastError(), "CreateToolhelp32Snapshot");
			}
			if (NativeMethods.Kernel32Extended.INSTANCE.Process32First(h_process_snap, pe32)) {
				do {
					if (pid == pe32.th32ProcessID.intValue()) {
						return pe32.cntThreads.intValue();
					}
				} while (NativeMethods.Kernel32Extended.INSTANCE.Process32Next(h_process_snap, pe32));
			}

			// If our pid is not in the snapshot, or the list is empty, the count is reported as 0
			// rather than as an error.
			return 0;
		} finally {
			// The finally block runs on every path, including the early return from inside the
			// loop.
			NativeMethods.Kernel32Extended.INSTANCE.CloseHandle(h_process_snap);
		}
	}
	
	/**
	 * Data object which holds the measured memory values
	 *
	 */
	public static class Result {
		/**
		 * This pattern groups digits with the default locale's separator, for example 1234567
		 * becomes "1,234,567".
		 */
		private static final DecimalFormat LONG_NUMBERS = new DecimalFormat("#,##0");
		
		private long javaUsedMemory;
		private long javaTotalMemory;
		private long javaMaxMemory;
		
		private int threadCount;
		private int handleCount;
		
		private long processMemory;
		private long processVirtualMemory;
		private long processVirtualMaxMemory;
		
		/**
		 * Only measure() creates instances, and it fills every field there.
		 */
		private Result() {
		}
		
		/**
		 * @return
		 *            the currently used heap memory of the jvm
		 */
		public long getJavaUsedMemory() {
			return javaUsedMemory;
		}
		
		/**
		 * @return
		 *            the currently available heap memory of the jvm
		 */
		public long getJavaTotalMemory() {
			return javaTotalMemory;
		}
		
		/**
		 * @return
		 *            the maximum amount heap memory possible to consume
		 */
		public long getJavaMaxMemory() {
			return javaMaxMemory;
		}
		
		/**
		 * @return
		 *            the amount of threads of this process as reported by the system
		 */
		public int getThreadCount() {
			return threadCount;
		}
		
		/**
		 * @return
		 * 				the amount of resource handles that this application allocated in the system
		 */
		public int getHandleCount() {
			return handleCount;
		}
		
		/**
		 * @return
		 * 			the technical main memory allocation of this application in the system (windows)
		 */
		public long getProcessMemory() {
			return processMemory;
		}
		
		/**
		 * @return
		 * 			the virtual memory allocation of this application in the system (windows)
		 */
		public long getProcessVirtualMemory() {
			return processVirtualMemory;
		}
		
		/**
		 * @return
		 * 			the maximum possible virtual memory allocation of this application in the system (windows)
		 */
		public long getProcessVirtualMaxMemory() {
			return processVirtualMaxMemory;
		}
		
		@Override
		public String toString() {
			// Builds a single line with "#" separators. All memory values are in bytes.
			StringBuilder sb = new StringBuilder();
			sb.append("# SYSTEM INFORMATION # ");
			sb.append("Threads: ").append(threadCount).append(" # ");
			sb.append("Handles: ").append(handleCount).append(" # ");
			sb.append("Java (used/javamem): ").append(LONG_NUMBERS.format(javaUsedMemory)).append(" # ");
			sb.append("Java (full): ").append(LONG_NUMBERS.format(javaTotalMemory)).append(" # ");
			sb.append("Java (max): ").append(LONG_NUMBERS.format(javaMaxMemory)).append(" # ");
			sb.append("Process (full/procmem): ").append(LONG_NUMBERS.format(processMemory)).append(" # ");
			sb.append("Process (virtual): ").append(LONG_NUMBERS.format(processVirtualMemory)).append(" # ");
			sb.append("Process (virtual max): ").append(LONG_NUMBERS.format(processVirtualMaxMemory));
			
			return sb.toString();
		}
	}
}
