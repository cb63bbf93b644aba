/*
 * Gathers start, end and status triples as SimpleInterval objects in call order and exposes them
 * as a read-only view that also shows later additions.
 */
package com.torvatec.esys.domain.analyzer.factory;

import com.torvatec.esys.domain.analyzer.entry.SimpleInterval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TALExecutedIntervalCollector {

	private final List<SimpleInterval> intervals;

	public TALExecutedIntervalCollector() {
		this.intervals = new ArrayList<>();
	}

	public void process(final long Start, final long End, final String status) {
	    intervals.add(new SimpleInterval(Start, End, status));
	}
	
	public List<SimpleInterval> getIntervals() {
		return Collections.unmodifiableList(intervals);
	}
}
