package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This manager runs the selector loop and dispatches channel events to the attached {@link SelectionHandler}s.
 */
public class ChannelManager extends Thread {

	/**
	 * Interface for tasks that are to be called from within the {@link ChannelManager} thread.
	 */
	public interface ChannelManagerRunnable {

		/**
		 * Invoked from {@link ChannelManager} thread.
		 * 
		 * @param selector
		 *            Current ChannelManager selector
		 * 
		 * @throws IOException
		 */
		void run(Selector selector) throws IOException;

	}

	/** Class logger. */
	private static final Logger LOGGER = Logger.getLogger(ChannelManager.class);

	/** Selector handling channel events. */
	private Selector selector = null;

	/** Runnables to be invoked on manager thread from different threads. */
	private List runnables = new ArrayList();

	/** Buffer management within selector loop. */
	private LinkedList buffers = new LinkedList();

	/** Singleton instance of the channel manager. */
	private static final ChannelManager theInstance = new ChannelManager();

	/**
	 * Starts the singleton ChannelManager thread unless it is already alive.
	 * 
	 * @throws IOException
	 *             Unable to create {@link Selector}
	 */
	public static void startUp() throws IOException, IllegalStateException {
		synchronized (theInstance) {
			// Synchronizing on the instance keeps concurrent callers from calling start() twice.
			if (true == theInstance.isAlive()) {
				return;
			}

			theInstance.selector = Selector.open();

			// As a daemon this thread does not keep the JVM alive.
			theInstance.setDaemon(true);
			theInstance.start();
		}
	}

	/**
	 * Thread entry point.
	 */
	public void run() {
		new LoggingContext(); // create default context for this thread

		while (true) {
			try {
				// select() also returns, possibly with 0 ready keys, when another thread calls
				// wakeup(); the tasks are run before the readyCnt check for that reason.
				int readyCnt = selector.select();

				// do tasks created and queued from other threads
				// 1st
				while (true) {
					ChannelManagerRunnable runnable = null;
					// The lock is held only while a task is taken, so a task may queue further
					// tasks; these run in the same pass, first in, first out.
					synchronized (runnables) {
						if (true == runnables.isEmpty()) {
							break;
						}
						runnable = (ChannelManagerRunnable)runnables.remove(0);
					}
					try {
						// A failing task is logged and the remaining tasks still run.
						runnable.run(selector);
					}
					catch (Exception e) {
						LOGGER.log(Errors.GENERAL_ERROR, "Caught unexpected exception: ", Level.ERROR, Category.SYSTEM, e);
					}
				} // while tasks in queue

				// no keys ready
				if (0 == readyCnt) {
					continue;
				}

				// 2nd
				for (Iterator it = selector.selectedKeys().iterator(); true == it.hasNext();) {
					SelectionKey key = (SelectionKey)it.next();
					// A processed key must leave the selected set, or it would be handled again
					// after the next select().
					it.remove();

					if (null == key.attachment()) {
						// Throwing leaves the key loop; the outer catch logs it and the loop
						// carries on.
						throw new IllegalStateException("Selection key without attached handler.");
					}
					if (false == key.attachment() instanceof SelectionHandler) {
						throw new IllegalStateException(new StringBuffer().append("Selection key with unknown handler: ").append(
								key.attachment().getClass().getName()).toString());
					}

					SelectionHandler handler = (SelectionHandler)key.attachment();
					try {
						// Validity is checked again before each event because an earlier handler
						// call may cancel the key.
						if ((true == key.isValid()) && (true == key.isAcceptable())) {
							handler.handleAcceptable(key);
						}

						if ((true == key.isValid()) && (true == key.isConnectable())) {
							handler.handleConnectable(key);
						}

						if ((true == key.isValid()) && (true == key.isReadable())) {
							ByteBuffer buffer = getBuffer();
							// The buffer the handler returns goes back into the pool; a null is
							// not pooled.
							buffer = handler.handleReadable(key, buffer);
							releaseBuffer(buffer);
						}

						if ((true == key.isValid()) && (true == key.isWritable())) {
							ByteBuffer buffer = handler.handleWriteable(key);
							releaseBuffer(buffer);
						}
					}
					catch (Exception e) {
						LOGGER.log(Errors.GENERAL_ERROR, "Caught unexpected exception: ", Level.ERROR, Category.SYSTEM, e);
					}
				} // (while there are selected keys)

			} // try select()
			catch (Exception e) {
				LOGGER.log(Errors.SOCKET_ERROR, "Caught exception: ", Level.WARN, Category.COMMUNICATION, e);
			}

		} // while true

	}

	/**
	 * Adds a task to be invoked from within the {@link ChannelManager} thread.
	 * 
	 * @param runnable
	 *            Task to add
	 * 
	 * @throws IOException
	 *             Thrown by the task when run directly on the {@link ChannelManager} thread
	 * @throws IllegalStateException
	 *             Uninitialized {@link Selector}
	 */
	public static void addRunnable(final ChannelManagerRunnable runnable) throws IOException, IllegalStateException {
		// On the selector thread the task runs at once and its IOException reaches the caller;
		// from any other thread it is queued and its exceptions are only logged.
		if (true == isSelectorThread()) {
			runnable.run(theInstance.getSelector());
		}
		else {
			synchronized (theInstance.runnables) {
				theInstance.runnables.add(runnable);
			}
			Selector selector = theInstance.getSelector();
			// The wakeup ends a blocking select() so the queued task runs without waiting for
			// channel traffic.
			selector.wakeup();
		}
	}

	/**
	 * Whether the calling thread is the {@link ChannelManager} thread.
	 * 
	 * @return <code>true</code> if the calling Thread is the {@link ChannelManager} thread
	 */
	public static boolean isSelectorThread() {
		Thread currentThread = Thread.currentThread();
		return currentThread.equals(theInstance);
	}

	/**
	 * Creates the ChannelManager thread.
	 */
	private ChannelManager() {
		super("ChannelManager selector thread");
	}

	/**
	 * @return Current {@link Selector} instance
	 * 
	 * @throws IllegalStateException
	 *             Uninitialized {@link Selector}
	 */
	private Selector getSelector() throws IllegalStateException {
		if (null == selector) {
			throw new IllegalStateException("uninitialized Selector");
		}

		return selector;
	}

	/**
	 * @return Buffer to read messages into
	 */
	private ByteBuffer getBuffer() {
		if (true == buffers.isEmpty()) {
			// Sockets.BufferSize is in KiB: 64 gives 65536 bytes. The pool is used only on the
			// selector thread, so it needs no lock.
			return ByteBuffer.allocateDirect(Configuration.getInstance().getLongParameter("B2V_com",
					"Sockets.BufferSize", true).intValue() * 1024);
		}
		return (ByteBuffer)buffers.removeFirst();
	}

	/**
	 * Releases the specified buffer.
	 * 
	 * @param buffer
	 *            Buffer to release
	 */
	private void releaseBuffer(final ByteBuffer buffer) {
		if (null != buffer) {
			buffers.addLast(buffer);
		}
	}

}
