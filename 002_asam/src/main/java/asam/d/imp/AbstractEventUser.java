package asam.d.imp;

import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;

import com.caltelix.asam3dserver.MCDObjectsFactory;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p> This class is a helper for several objects implementing MCD interfaces which can register an eventHandler.
 * Normally it should not be needed for this class to be visible in the API</p>
 *
 */
abstract class AbstractEventUser {
	/** the registered EventHandler. */
	public EventHandlerHolder ehh;

	/** the EventHandlerHelper. */
	public EventHandlerHelper eh = null;

	/** Dcom or local Interface (no pipe listener is registered for the Dcom interface). */
	private boolean dcomInterface = false;

	/**
	 * set additional necessary objects to register the desired EventHandler.
	 *
	 * @param eventHandler the evnt handler
	 * @return the unique number of the eventHandler
	 * @throws MCDException the MCD exception
	 */
	public long setEventHandler(final MCDEventHandler eventHandler) throws MCDException {

		// A failed INI read is only logged; registration then goes on as if event handling were
		// enabled.
		try {
			if (MCDObjectsFactory.getIniProperties().isJniOnDcom()) {
				this.dcomInterface = true;
			}
			// When event handling is disabled nothing is registered natively, and 0 is returned.
			if (!MCDObjectsFactory.getIniProperties().isEventHandlingEnabled()) {
				return 0;
			}
		} catch (final MCDException e) {
			System.err.println("Reading INI File failed.");
		}

		// The native registration happens for both interfaces; only the local one also gets a pipe
		// listener and a table entry.
		final long eventHandlerCounter = this.nativeSetEventHandler(eventHandler);

		if (this.dcomInterface == false) {

			this.ehh = EventHandlerHolder.getInstance();
			this.eh = EventHandlerHelper.getInstance();

			// The parent must be an MCDLogicalLinkImp, or this throws ClassCastException.
			final MCDLogicalLinkImp lLink = (MCDLogicalLinkImp) this.getParent();

			// The primitive pipe name starts with the link's pipe name, so prefix matching on the
			// link name also reaches this listener.
			final String completeEvPipeName = new StringBuffer().append(lLink.getEventPipeName()).append(lLink.getDbObject().getShortName()).toString();
			// Does nothing if a listener with this name already exists, so the first handler type
			// is kept.
			this.eh.setPipeListener(completeEvPipeName, ASAMPipeListener.EH_TYPE_DIAGCOMPRIMITIVE);

			// Entry layout is index 0 handler, index 1 owner; EventDispatcher reads both
			// positions.
			final Vector v = new Vector();

			v.add(eventHandler);
			v.add(this);

			this.ehh.addToComPrimTable(v, eventHandlerCounter);
			this.eh.setHandlerTable(lLink.getEventPipeName(), this.ehh);

			// Called here because the listener drops first-event ids from the pipe.
			eventHandler.onFirstEvent();
		}

		return eventHandlerCounter;
	}

	/**
	 * This method should call the JNI-Method for releasing the eventhandler registered in the IE.
	 *
	 */
	public abstract void nativeReleaseEventHandler(final long id) throws MCDException;

	/**
	 * remove already registered EventHandler.
	 *
	 * @throws MCDException MCD exception
	 */
	public void releaseEventHandler(final long id) throws MCDException {

		// Matches setEventHandler, which registers nothing when handling is disabled.
		if (!MCDObjectsFactory.getIniProperties().isEventHandlingEnabled()) {
			return;
		}

		this.nativeReleaseEventHandler(id);

		if (this.dcomInterface == false) {

			// Converting through a string throws NumberFormatException for ids outside the int
			// range.
			final Integer key = new Integer("" + id);
			final Hashtable h = this.ehh.getTableCP();
			final Vector v = (Vector) h.get(key);
			// An id with no table entry makes v null and throws NullPointerException here.
			final MCDEventHandler eventHandler = (MCDEventHandler) v.elementAt(0);

			eventHandler.onLastEvent();

			this.ehh.removeFromComPrimTable(key);
			try {
				Thread.sleep(100);
			} catch (final InterruptedException ia) {
				Thread.currentThread().interrupt();
			}

			final MCDLogicalLinkImp lLink = (MCDLogicalLinkImp) this.getParent();
			this.eh.setHandlerTable(lLink.getEventPipeName(), this.ehh);
		}
	}

	/**
	 * This method should call the JNI-Method for setting the eventhandler.
	 *
	 */
	public abstract long nativeSetEventHandler(final MCDEventHandler eventHandler) throws MCDException;

	/**
	 * gets the MCDObject which implements this interface.
	 *
	 * @return the parent
	 * @throws MCDException MCD exception
	 */
	public abstract MCDObject getParent() throws MCDException;
}
