/*
 * A mutable, optionally named time span. Its start and end are millisecond values, which the
 * formatter shows as HH:mm:ss,SSS. Intervals are ordered by start time. merge widens this span to
 * cover an overlapping or touching one, and getSurroundingIntervall builds the smallest span that
 * covers a whole collection.
 */
package com.torvatec.esys.domain.analyzer.entry;

import java.text.SimpleDateFormat;
import java.util.Collection;

public class SimpleInterval implements Interval {

	protected final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"HH:mm:ss,SSS");
	private long start;
	private long end;
	private String name;

	public static Interval getSurroundingIntervall(
			Collection<Interval> pIntervalls) {

		// For example, [10,20] and [15,40] give [10,40]. An empty collection keeps these starting
		// values, so the result has start Long.MAX_VALUE and end Long.MIN_VALUE.
		long earliestStart = Long.MAX_VALUE;
		long latestEnd = Long.MIN_VALUE;

		StringBuilder name = new StringBuilder("surrounding intervall of [");

		for (Interval interval : pIntervalls) {

			if (interval.getStart() < earliestStart) {
				earliestStart = interval.getStart();
			}

			if (interval.getEnd() > latestEnd) {
				latestEnd = interval.getEnd();
			}

			name.append(interval).append(", ");
		}
		name.append("]");

		return new SimpleInterval(earliestStart, latestEnd, name.toString());
	}

	/**
	 * Start and end stay 0 and the name stays null until the setters are called.
	 */
	public SimpleInterval() {
		// do nothing
	}

	public SimpleInterval(Interval interval) {
		this.start = interval.getStart();
		this.end = interval.getEnd();
	}

	public SimpleInterval(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public SimpleInterval(long start, long end, String name) {
		this.start = start;
		this.end = end;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	@Override
	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	@Override
	public long getDuration() {
		return end - start;
	}

	@Override
	public int compareTo(Interval other) {
		if (other == null) {
			return Integer.MAX_VALUE;
		}
		// A null other sorts this interval after it. A difference above the int range returns
		// Integer.MAX_VALUE, and one below it returns -1. Both keep the sign of the difference.
		long diff = this.getStart() - other.getStart();
		if (diff > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		} else if (diff < Integer.MIN_VALUE) {
			return -1;
		} else {
			return (int) diff;
		}
	}

	/**
	 * Returns false and leaves this interval unchanged when the spans are disjoint; spans that
	 * only touch count as overlapping. For example, [10,20] merged with [20,30] becomes [10,30]
	 * and returns true, while [25,30] returns false.
	 */
	public boolean merge(Interval other) {
		long otherStart = other.getStart();
		long otherEnd = other.getEnd();
		if (otherStart > this.getEnd()) {
			return false;
		}
		if (otherEnd < this.getStart()) {
			return false;
		}
		if (otherStart < this.getStart()) {
			this.setStart(otherStart);
		}
		if (otherEnd > this.getEnd()) {
			this.setEnd(otherEnd);
		}
		return true;
	}

	@Override
	public String toString() {
		return this.dateFormat.format(this.getStart()) + " "
				+ this.dateFormat.format(this.getEnd());
	}

	public String toCsv(long predecessorEnd) {
		StringBuilder buffer = new StringBuilder();
		buffer.append(this.dateFormat.format(this.getStart())).append(";");
		buffer.append(this.dateFormat.format(this.getEnd())).append(";");
		buffer.append(this.getDuration()).append(";");
		// The gap since the predecessor's end. For example, start 1500 after end 1000 writes 500,
		// and the value is negative when the intervals overlap.
		buffer.append(this.getStart() - predecessorEnd).append(";");
		buffer.append(this.getName()).append(";");
		return buffer.toString();
	}

	public String toCsv() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(this.dateFormat.format(this.getStart())).append(";");
		buffer.append(this.dateFormat.format(this.getEnd())).append(";");
		buffer.append(this.getDuration()).append(";");
		buffer.append(this.getName()).append(";");
		return buffer.toString();
	}
}
