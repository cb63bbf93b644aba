package com.torvatec.esys.domain.analyzer.entry;

/**
 * A time span with a start, an end and a duration, comparable to other intervals.
 */
public interface Interval extends Comparable<Interval> {
	public long getStart();

	public long getEnd();

	public long getDuration();
}
