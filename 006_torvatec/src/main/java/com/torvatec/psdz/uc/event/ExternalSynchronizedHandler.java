/*
 * Delivers events to external listeners asynchronously. handleEvent only offers the event to a
 * bounded queue, and a daemon notifier thread started in the constructor takes events one by one
 * and calls every registered listener while holding the listener list's lock. Shutdown clears the
 * running flag, interrupts the notifier and joins it, and the notifier keeps draining until the
 * queue is empty. Exceptions, by contrast, are delivered synchronously on the caller's thread.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.apache.log4j.Logger;

class ExternalSynchronizedHandler extends AbstractSynchronizedHandler {
	private static final Logger sLogger = LoggerFactory.create();
	/**
	 * With 1000 events pending, offer fails and the new event is dropped with a warning, so the
	 * firing thread never blocks.
	 */
	private static final int MAX_EVENT_QUEUE_SIZE = 1000;
	private final BlockingQueue<PSdZEvent> mQueue;
	/**
	 * Volatile because the notifier reads it without the lock that handleEvent and shutdown use.
	 */
	private volatile boolean mIsRunning = true;
	private final AsynchronousNotificationThread notifier;

	public ExternalSynchronizedHandler() {
		this.mQueue = new ArrayBlockingQueue<PSdZEvent>(MAX_EVENT_QUEUE_SIZE);
		this.notifier = new AsynchronousNotificationThread();
		this.notifier.setName(AsynchronousNotificationThread.class.getName());
		// Set as a daemon so that a handler that is never shut down does not keep the JVM alive.
		this.notifier.setDaemon(true);
		this.notifier.start();
	}

	@Override
	public synchronized void handleEvent(PSdZEvent pEvent) {
		if (this.mIsRunning) {
			// Runs under this object's monitor, the same one shutdown takes to clear the flag, so
			// no event is enqueued after the flag reads false.
			if (!this.mQueue.offer(pEvent)) {
				sLogger.warn(new StringBuilder()
						.append("maximum number(")
						.append(MAX_EVENT_QUEUE_SIZE)
						.append(") of unreported events for external listeners ")
						.append("reached. External event handling is to slow. ")
						.append("Number of registered external event listeners: ")
						.append(getEventListeners().size()).toString());
			}
		} else
			throw new IllegalStateException(
					"Trying to sent event to already stopped NotificationThread.");
	}

	@Override
	public void handleException(PSdZRuntimeException pException) {
		// Runs on the calling thread. A listener exception is logged and the loop goes on to the
		// next listener, while a collected referent removes its entry.
		List<PSdZExceptionListener> listeners = getExceptionListeners();
		synchronized (listeners) {
			PSdZExceptionListener listener;
			for (Iterator<PSdZExceptionListener> i = listeners.iterator(); i.hasNext();) {
				listener = i.next();
				try {
					long start = System.currentTimeMillis();
					sLogger.debug(new StringBuilder()
							.append("called Exception Listener: ")
							.append(listener).toString());
					listener.onException(pException);
					sLogger.debug(new StringBuilder()
							.append("returned from call to Exception Listener (lasted: ")
							.append(System.currentTimeMillis() - start)
							.append(" ms)").toString());
				} catch (EmptyWeakReferenceException e) {
					sLogger.warn(
							"A weak reference to a listener is not valid anymore. Unregistering the forgotten listener");

					i.remove();
				} catch (Exception e) {
					sLogger.warn(
							new StringBuilder().append("The ")
									.append(PSdZExceptionListener.class
											.getName())
									.append(" ").append(listener)
									.append(" threw an exception. This is to be handled in your application")
									.append(" and will be ignored here")
									.toString(),

							e);
				}
			}
		}
	}

	@Override
	public void shutdown() {
		sLogger.debug("stopThread started");

		// Cleared before the interrupt, so the loop stops once the queue is empty. join therefore
		// returns only after pending events are delivered. Only the flag is cleared under the
		// monitor of handleEvent, so a listener firing an event cannot block the notifier.
		synchronized (this) {
			this.mIsRunning = false;
		}
		this.notifier.interrupt();
		try {
			this.notifier.join();
		} catch (InterruptedException e) {
			sLogger.debug(e);
		}

		sLogger.debug("stopThread finished");
	}

	private class AsynchronousNotificationThread extends Thread {
		private final Logger sLogger = LoggerFactory.create();

		private AsynchronousNotificationThread() {
		}

		@Override
		public void run() {
			// Worked case: after shutdown with 3 queued events, the loop keeps taking until the
			// queue is empty. With the queue empty, take is interrupted, the catch logs it and the
			// condition then ends the loop.
			while ((!ExternalSynchronizedHandler.this.mQueue.isEmpty())
					|| (ExternalSynchronizedHandler.this.mIsRunning)) {
				PSdZEvent event = null;
				try {
					this.sLogger.debug(new StringBuilder()
							.append("mQueue.take()before:")
							.append(ExternalSynchronizedHandler.this.mQueue
									.size()).toString());
					// Blocks while the queue is empty; the interrupt from shutdown ends this wait.
					event = ExternalSynchronizedHandler.this.mQueue
							.take();
					this.sLogger.debug(new StringBuilder()
							.append("mQueue.take()after:")
							.append(ExternalSynchronizedHandler.this.mQueue
									.size()).toString());
					notifyListeners(event);
				} catch (InterruptedException e) {
					this.sLogger.info(
							new StringBuilder().append("got interrupted, shutting down ")
									.append(Thread.currentThread().getName())
									.toString(), e);
				}
			}
		}

		private void notifyListeners(PSdZEvent pEvent) {
			List<PSdZEventListener> listeners = ExternalSynchronizedHandler.this
					.getEventListeners();

			// Holding the list lock for the whole round makes adds and removes from other threads
			// wait until every listener has seen this event.
			synchronized (listeners) {
				PSdZEventListener listener;
				for (Iterator<PSdZEventListener> i = listeners.iterator(); i.hasNext();) {
					listener = i.next();
					try {
						listener.eventReceived(pEvent);
					} catch (EmptyWeakReferenceException e) {
						this.sLogger.warn(
								"A weak reference to a listener is not valid anymore. Unregistering the forgotten listener");

						i.remove();
					} catch (Exception e) {
						this.sLogger.warn(
								new StringBuilder()
										.append("The ")
										.append(PSdZEventListener.class
												.getName())
										.append(" ")
										.append(listener)
										.append(" threw an exception. This is to be handled in your application")
										.append(" and will be ignored here")
										.toString(), e);
					}
				}
			}
		}
	}
}
