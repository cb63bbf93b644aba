/*
 * Holds one immutable sample made of a timestamp, Java and process memory, and process and system
 * CPU values. Samples are ordered by timestamp.
 */
package com.torvatec.esys.domain.analyzer.entry;

public class CpuTick implements Comparable<CpuTick> {

	private final long timestamp;
	private final long javamem;
	private final long procmem;
	private final double proccpu;
	private final double systcpu;

	public CpuTick(long timestamp, long javamem, long procmem, double proccpu,
			double systcpu) {
		this.timestamp = timestamp;
		this.javamem = javamem;
		this.procmem = procmem;
		this.proccpu = proccpu;
		this.systcpu = systcpu;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getJavamem() {
		return javamem;
	}

	public long getProcmem() {
		return procmem;
	}

	public double getProccpu() {
		return proccpu;
	}

	public double getSystcpu() {
		return systcpu;
	}

	@Override
	public int compareTo(CpuTick other) {
		if (other == null) {
			return Integer.MAX_VALUE;
		}
		// The long difference is clamped to the int range. For example, a gap of 3,000,000,000
		// returns Integer.MAX_VALUE instead of wrapping to a negative value. A null other sorts
		// this tick after it.
		long diff = this.getTimestamp() - other.getTimestamp();
		if (diff > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		} else if (diff < Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		} else {
			return (int) diff;
		}
	}
}
