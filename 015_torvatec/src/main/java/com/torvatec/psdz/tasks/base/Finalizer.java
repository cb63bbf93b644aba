package com.torvatec.psdz.tasks.base;

/**
 * Work that must run when a TAL execution ends, whatever its outcome; finalizers run by ascending
 * priority.
 */
public interface Finalizer extends Comparable<Finalizer> {

	void execute();

	int getPriority();
}
