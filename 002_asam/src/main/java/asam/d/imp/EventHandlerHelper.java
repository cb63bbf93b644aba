package asam.d.imp;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * <p> The EventHandlerHelper class contains a list of all pipelisteners </p>
 *
 * <p> As this class manages the incoming pipe listener and offers a corresponding helper method: <br>
 * all Daemons belonging to a closing Daemon can be stopped.</p>
 *
 */
public class EventHandlerHelper implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3029334075578364735L;

	/** The instance. */
	private static EventHandlerHelper _instance;

	/** The list of all currently running pipeListeners. */
	private Hashtable pipeList;

	private EventHandlerHelper() {
	    this.pipeList = new Hashtable();
	}

	/**
	 * Gets the single instance of EventHandlerHelper.
	 *
	 * @return the instance
	 */
	public static synchronized EventHandlerHelper getInstance() {
		if (EventHandlerHelper._instance == null) {
			EventHandlerHelper._instance = new EventHandlerHelper();
		}
		return EventHandlerHelper._instance;
	}

	/**
	 * look up for an existing pipeListener.
	 *
	 * @param pipeName the pipe name
	 * @return depending on the existence of the pipeName in the list: returns true or false
	 */
	private boolean lookUpPipeList(final String pipeName) {
		if (this.pipeList.isEmpty()) {
			return false;
		} else if (this.pipeList.containsKey(pipeName)) {
			return true;
		}
		return false;
	}

	/**
	 * simple accessor for an ASAMPipeListener by its name.
	 *
	 * @param pipeName the pipe name
	 * @return the corresponding pipeListener
	 */
	@SuppressWarnings("unused")
	private ASAMPipeListener getPipeListener(final String pipeName) {
		return (ASAMPipeListener) this.pipeList.get(pipeName);
	}

	/**
	 * set a pipelisteners by its name and its type.
	 *
	 * @param pipeName the pipe name
	 * @param handlerType the handler type
	 */
	public void setPipeListener(final String pipeName, final int handlerType) {
		// A second registration under an existing name is ignored, and the first handler type
		// stays.
		if (!this.lookUpPipeList(pipeName)) {

			final ASAMPipeListener pl = new ASAMPipeListener(pipeName, handlerType);
			// Put into the list before the thread starts, so the listener's own deregistration at
			// the end of run() finds it.
			this.pipeList.put(pipeName, pl);

			final Thread t = new Thread(pl);
			// One above the creator's priority; if the creator runs at Thread.MAX_PRIORITY, this
			// throws IllegalArgumentException.
			t.setPriority(t.getPriority() + 1);
			t.start();

		}
	}

	/**
	 * set the handler table of a pipe listener.
	 *
	 * @param rootPipeName the root pipe name
	 * @param eventHandlers the event handlers
	 */
	public void setHandlerTable(final String rootPipeName, final EventHandlerHolder eventHandlers) {

		final Enumeration e = this.pipeList.elements();

		while (e.hasMoreElements()) {

			final ASAMPipeListener pl = (ASAMPipeListener) e.nextElement();

			if (pl != null) {
				// Prefix match: root "A" updates both "A" and "AB".
				if (pl.hasPrefix(rootPipeName)) {
					pl.setHandlerTable(eventHandlers);
				}
			}
		}
	}

	/**
	 * stops a specific pipeListener.
	 *
	 * @param rootPipeName the root pipe name
	 */
	public void stopPipeListener(final String rootPipeName) {

		final Enumeration e = this.pipeList.elements();

		while (e.hasMoreElements()) {

			final ASAMPipeListener pl = (ASAMPipeListener) e.nextElement();
			if (pl != null) {
				if (pl.hasPrefix(rootPipeName)) {
					this.pipeList.remove(pl.getPipeName());
					// Only clears the flag; a listener blocked in readLine ends after its next
					// line or at end of stream.
					pl.stop();
				}
			}
		}
	}

}
