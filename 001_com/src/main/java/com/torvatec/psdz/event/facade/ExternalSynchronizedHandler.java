/*
 * Delivers events to external listeners off the caller's thread. handleEvent puts each event in a
 * bounded queue and returns at once. A daemon notifier thread, started in the constructor, takes
 * events in order and calls every registered listener. When the queue is full, the event is
 * dropped with a warning rather than blocking the caller. shutdown stops intake, wakes the
 * notifier and waits for it to empty the queue.
 */
package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.apache.log4j.Logger;

class ExternalSynchronizedHandler extends AbstractSynchronizedHandler {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * At most this many events wait at once; the 1001st pending event is discarded in handleEvent.
     */
    private static final int MAX_EVENT_QUEUE_SIZE = 1000;

    private final BlockingQueue<PSdZEvent> mQueue;

    /**
     * The flag is volatile because the notifier thread reads it without taking the handler's
     * monitor.
     */
    private volatile boolean mIsRunning = true;

    private final AsynchronousNotificationThread notifier;

    public ExternalSynchronizedHandler() {
        mQueue = new ArrayBlockingQueue<PSdZEvent>(MAX_EVENT_QUEUE_SIZE);
        notifier = new AsynchronousNotificationThread();
        notifier.setName(AsynchronousNotificationThread.class.getName());
        // As a daemon, the thread does not keep the JVM alive if shutdown is never called.
        notifier.setDaemon(true);
        notifier.start();
    }

    @Override
    public synchronized void handleEvent(PSdZEvent pEvent) {
        if (this.mIsRunning) {
            // offer never blocks. On a full queue the event is lost, and the caller sees only a
            // log line, not an exception.
            if (!this.mQueue.offer(pEvent)) {
                sLogger.warn(
                        "maximum number(" + MAX_EVENT_QUEUE_SIZE + ") of unreported events for external listeners reached. "
                                + "External event handling is to slow. Number of registered external event listeners: " +
                                this.getEventListeners().size());
            }
            return;
        }
        // Once shutdown has cleared the flag, every further event makes the caller fail with this
        // exception.
        throw new IllegalStateException("Trying to sent event to already stopped NotificationThread.");
    }

    @Override
    public void shutdown() {
        sLogger.debug("stopThread started");
        // The flag is cleared before the interrupt, so the notifier treats the interrupt as a
        // shutdown and ends once the queue is empty. The flag is cleared under the same monitor
        // as handleEvent, so no event can be queued after this point. The join runs without
        // holding the monitor, so a listener firing an event cannot block the notifier.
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

        /**
         * This logger shadows the outer sLogger inside the thread class.
         */
        private final Logger sLogger = LoggerFactory.create();

        @Override
        public void run() {
            // The loop keeps going while the handler runs or events remain queued. For example,
            // with three events pending at shutdown, it takes and delivers those three and then
            // exits.
            while (!ExternalSynchronizedHandler.this.mQueue.isEmpty() || ExternalSynchronizedHandler.this.mIsRunning) {
                PSdZEvent event = null;
                try {
                    sLogger.debug("mQueue.take()before:" + mQueue.size());
                    // Block and wait for elements in the event queue.
                    event = mQueue.take();
                    sLogger.debug("mQueue.take()after:" + mQueue.size());
                    // Notify all external EventListeners
                    this.notifyListeners(event);
                } catch (InterruptedException e) {
                    // An interrupt during normal running is logged. During shutdown the loop just
                    // rechecks its condition and drains the queue.
                    if (ExternalSynchronizedHandler.this.mIsRunning) {
                        sLogger.info("got interrupted, shutting down " + Thread.currentThread().getName(), e);
                    }
                }
            }
        }

        private void notifyListeners(PSdZEvent pEvent) {
            List<PSdZEventListener> listeners = ExternalSynchronizedHandler.this.getEventListeners();
            // The list's monitor is held for the whole pass, so any code that locks the same list
            // to change registrations waits until every listener has been called.
            synchronized (listeners) {
                Iterator<PSdZEventListener> it = listeners.iterator();
                while (it.hasNext()) {
                    PSdZEventListener listener = it.next();
                    try {
                        listener.eventReceived(pEvent);
                    } catch (EmptyWeakReferenceException e) {
                        this.sLogger.warn(
                                "A weak reference to a listener is not valid anymore. Unregistering the forgotten listener");
                        it.remove();
                    } catch (Exception e) {
                        this.sLogger.warn("The " + PSdZEventListener.class.getName() + " " + listener +
                                " threw an exception. This is to be handled in your application" +
                                " and will be ignored here", e);
                    }
                }
            }
        }
    }
}
