package asam.d.imp;

import java.io.IOException;

/**
 * <p> The pipe listener thread, listening to the eventPipe <p>
 * initializes and listens to the eventPipe. If an event is recognized the event is dispatched.
 *
 */
public class ASAMPipeListener implements Runnable {

	/** The flag which keeps the thread run. */
	volatile boolean goAhead = false;
	/** The Event handler table. */
	private EventHandlerHolder eventHandlerTable;
	/** The event pipe. */
	private ASAM_EventPipe eventPipe;

	/** CONSTANT: EH_TYPE_SYSTEM. */
	public static final int EH_TYPE_SYSTEM = 0;
	/** CONSTANT: EH_TYPE_LOGICALLINK. */
	public static final int EH_TYPE_LOGICALLINK = 1;
	/** CONSTANT: EH_TYPE_DIAGCOMPRIMITIVE. */
	public static final int EH_TYPE_DIAGCOMPRIMITIVE = 2;

	/** The type of the handler. */
	private int handlerType = EH_TYPE_SYSTEM;

	/** All EventParameter of an event. */
	private EventParameter params;

	/** The name of the pipe. */
	private String pipeName;

	private static final boolean _DEBUG = false;

	/**
	 * Sets the handler table.
	 *
	 * @param eventHandlers the new handler table listing all possible event handlers (system, logical link, comprimitives)
	 */
	public void setHandlerTable(final EventHandlerHolder eventHandlers) {
		this.eventHandlerTable = eventHandlers;
	}

	/**
	 * Instantiates a new pipe listener.
	 *
	 * @param name the name of the pipe to create
	 * @param type the type of the handler of the pipe to create
	 */
	public ASAMPipeListener(final String name, final int type) {
		this.eventPipe = new ASAM_EventPipe(name);
		this.pipeName = name;
		this.handlerType = type;
	}

	/**
	 * Stop the running thread by switching off the while loop.
	 */
	public void stop() {
		this.goAhead = false;
	}

	/**
	 * The pipe has to be opened before it can be read
	 *
	 * @return if pipe opened - true, else - false
	 */
	private boolean openPipe() {
		boolean pipeOpen = false;
		long cnt = 0;
		// Loops until open() succeeds and so never returns false; interrupts are swallowed, so
		// only a successful open ends the retries. The 10 ms sleep runs after success too.
		while (pipeOpen == false) {
			cnt++;
			try {
				this.eventPipe.open();
				pipeOpen = true;
			} catch (final IOException eNative) {
				// retried until the pipe can be opened
			}
			try {	// wait for the next attempt to open the pipe
				Thread.sleep(10);
			} catch (final InterruptedException ia) {
				// interrupted exception
			}
		}
		return pipeOpen;
	}

	/**
	 * The method: run(), as required by the Runnable interface
	 *
	 */
	@Override
	public void run() {

		int eventId = 0;
		int tmpHandlerType = 0;
		EventDispatcher eDisp = null;

		// goAhead is set only here, so a stop() that arrives while the pipe is still being opened
		// is overwritten.
		this.goAhead = openPipe();

		try {
		while (this.goAhead) {
			try {
				eventId = 0;
				// Reset for every line so that rerouting one event to the com primitive handlers
				// does not carry over to the next.
				tmpHandlerType = this.handlerType;
				// A new parameter object per line, so no values from the previous event remain.
				this.params = new EventParameter();
				eventId = this.eventPipe.WaitForEvent(this.params);

				/*
				 * the events 257 and 259 are not dispatched from the pipe
				 */
				if (eventId == 257 || eventId == 259) {
					eventId = 0;
				}

				/* a logical link listener receiving an event of a com primitive dispatches to the com primitive handlers first */
				if (this.params.getMCDCP() != null && this.handlerType == ASAMPipeListener.EH_TYPE_LOGICALLINK) {
					tmpHandlerType = ASAMPipeListener.EH_TYPE_DIAGCOMPRIMITIVE;
				}

			} catch (final IOException ie) {
				/**
				 * stop the while loop on an IO exception
				 */
				this.goAhead = false;
			} catch (final NumberFormatException nfe) {
				// a line with a non-numeric field is dropped, eventId stays 0
			}

			// An id of 0 means a dropped, empty or missing event.
			if (this.eventHandlerTable != null && eventId != 0) {

				// ..... sends handler and event to dispatchers
				eDisp = new EventDispatcher(tmpHandlerType, this.eventHandlerTable, eventId, this.params);
				// Dispatch runs on this thread, so the next line is read only after all handlers
				// have returned.
				eDisp.run();

			}

		}

		} finally {
		if (this.eventPipe != null) {
			this.eventPipe.close();
		}
		// remove this listener (and those sharing its name as prefix) from the EventHandlerHelper

		EventHandlerHelper.getInstance().stopPipeListener(this.pipeName);
		}

	}

	/*
	 * just some helper methods
	 */

	/**
	 * Checks for prefix.
	 *
	 * @param prefix the prefix to be checked
	 * @return true, if successful
	 */
	public boolean hasPrefix(final String prefix) {
		return this.pipeName.startsWith(prefix);
	}

	/**
	 * Gets the pipe name.
	 *
	 * @return the pipe name
	 */
	public String getPipeName() {
		return this.pipeName;
	}

}
