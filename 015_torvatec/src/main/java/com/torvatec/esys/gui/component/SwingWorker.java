package com.torvatec.esys.gui.component;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a worker thread and then finished() on the event dispatch thread.
 */
public abstract class SwingWorker {

	private Object value;
	private Thread thread;

	/** Computes the value; runs on the worker thread. */
	public abstract Object construct();

	/** Called on the event dispatch thread after construct() has returned. */
	public void finished() {
	}

	/** Starts the worker thread. */
	public void start() {
		thread = new Thread(() -> {
			try {
				setValue(construct());
			} finally {
				SwingUtilities.invokeLater(this::finished);
			}
		}, "SwingWorker");
		thread.start();
	}

	/**
	 * Waits for construct() to end and returns its value, or null when the wait is interrupted.
	 */
	public Object get() {
		Thread t = thread;
		if (t != null) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return getValue();
	}

	/** Interrupts the worker thread. */
	public void interrupt() {
		if (thread != null) {
			thread.interrupt();
		}
	}

	private synchronized Object getValue() {
		return value;
	}

	private synchronized void setValue(Object v) {
		value = v;
	}
}
