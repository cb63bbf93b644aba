/*
 * Turns one event read from a pipe into calls on the registered MCDEventHandler objects.
 * ASAMPipeListener builds a new dispatcher for each event and calls run() on its own thread. The
 * constructor copies what the EventParameter holds, and run() picks a handler table by handler
 * type. A primitive event goes to the one handler whose primitive matches; if none matches it goes
 * to the one handler of the matching logical link, and if that fails it goes to every system
 * handler. dispatchEvent then maps the numeric event id to one callback, passing only the fields
 * that callback takes.
 */
package asam.d.imp;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDEventHandler;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p> The event dispatcher dispatches the return values of an event to the adequate eventHandler (MCDEventHandler.) </p>
 *
 */
public class EventDispatcher implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 8277897745772658125L;

	/** The Event handlers. */
	private EventHandlerHolder ehAll;

	/** The event handler. */
	private MCDEventHandler eventHandler;

	/** The event type. */
	private int eventType;

	/** The vector of EventHandlerHolder. */
	private Vector vElem;

	/** The mcdll. */
	private MCDLogicalLinkImp tmpLL;

	/** The mcdcp. */
	private MCDDiagComPrimitive tmpCP;

	/** The mcdrs. */
	private MCDResultStateImp tmpRS;

	/** The handler type. */
	private int handlerType;

	/** The server obj ref of cp. */
	private long serverObjRefOfCP = 0;

	/** The client obj ref of cp. */
	private long clientObjRefOfCP = 0;

	/** The mcdres. */
	private MCDResultImp tmpResult;

	/** The linkstate. */
	private int linkstate;

	/** The clampstate. */
	private int clampstate;

	/** The clamp. */
	private String clamp;

	/** The info. */
	private String info;

	/** The progress. */
	private short progress;

	/** The mcder. */
	private MCDErrorImp tmpError;

	/** The cp obj. */
	private Object cpObj = null;

	/** indicates if the ASAM primitive is a dcx primitive (its result events go to the onDcx... handlers with an MCDResult instead of the MCDResultState). */
	private boolean isDcxResult = false;

	/**
	 * The constructor for the EventDispatcher.
	 *
	 * @param ht the type of the event handler table in which to dispatch
	 * @param ehh the eventhandler helper containing all event handlers
	 * @param id the event id
	 * @param parameter the parameter received for this event (used and interesting parameter are determined within the dispatcher)
	 */
	public EventDispatcher(final int ht, final EventHandlerHolder ehh, final int id, final EventParameter parameter) {

		// All values are read from the parameter once, here, so the dispatch works on what the
		// parameter held when the dispatcher was built. The listener creates a fresh
		// EventParameter for each line it reads.
		this.ehAll = ehh;
		this.eventType = id;
		this.handlerType = ht;

		this.tmpLL = parameter.getMCDLL();
		// The primitive is kept untyped; tmpCP and serverObjRefOfCP are set from it only when
		// specifyComPrimitive runs on the primitive or system path, so a primitive callback
		// reached through another path gets a null tmpCP.
		this.cpObj = parameter.getMCDCP();
		this.tmpRS = parameter.getMCDRS();
		this.tmpResult = parameter.getMCDResult();
		this.tmpError = parameter.getMCDER();
		this.clamp = parameter.getClamp();
		this.clampstate = parameter.getClampState();
		this.linkstate = parameter.getLLState();
		this.info = parameter.getInfo();
		this.progress = parameter.getProgress();
		this.isDcxResult = parameter.isDcxResult();

	}

	/**
	 * this is just the switch for determining which dispatching method should be called.
	 */
	public void run() {

		// handlerType comes from the listener, which turns a logical link listener's event into
		// EH_TYPE_DIAGCOMPRIMITIVE when the parameter carries a primitive, so the more specific
		// table is tried first.
		switch (this.handlerType) {

		case ASAMPipeListener.EH_TYPE_SYSTEM:
			this.dispatchToSystemEH(this.ehAll.getTableS());
			break;

		case ASAMPipeListener.EH_TYPE_LOGICALLINK:
			this.dispatchToLLEH(this.ehAll.getTableLL());
			break;

		case ASAMPipeListener.EH_TYPE_DIAGCOMPRIMITIVE:
			this.dispatchToCPEH(this.ehAll.getTableCP());
			break;

		// Any unknown handler type is treated like a system event, and all system handlers are
		// called.
		default:
			this.dispatchToSystemEH(this.ehAll.getTableS());
			break;
		}
	}

	/**
	 * dispatches to system EH.
	 *
	 * @param eventHandlers the event handlers
	 */
	private void dispatchToSystemEH(final Hashtable eventHandlers) {

		// A system event may still carry a primitive; resolving it here gives the primitive
		// callbacks a typed tmpCP instead of null.
		if (this.cpObj != null) {
			this.specifyComPrimitive();
		}

		// Unlike the other two paths, this loop never stops early: every entry of the system table
		// gets the event. Each entry is a Vector whose element 0 is the handler.
		final Enumeration e = eventHandlers.elements();
		while (e.hasMoreElements()) {

			// vElem and eventHandler are fields of this dispatcher, so each pick and call is done
			// while holding its monitor.
			synchronized (this) {
				this.vElem = (Vector) e.nextElement();
				this.eventHandler = (MCDEventHandler) this.vElem.elementAt(0);

				this.dispatchEvent(this.eventType, this.eventHandler);
			}
		}

	}

	/**
	 * dispatches to logical link EH.
	 *
	 * @param eventHandlers the event handlers
	 */
	private void dispatchToLLEH(final Hashtable eventHandlers) {

		// Element 1 of each logical link entry is cast to MCDLogicalLinkImp, and the loop stops at
		// the first one whose assignedObject equals that of the event's link; later entries for
		// the same link are not called.
		final Enumeration e = eventHandlers.elements();
		MCDLogicalLinkImp ll;
		boolean handlerFound = false;

		while (e.hasMoreElements() && !handlerFound) {

			synchronized (this) {
				this.vElem = (Vector) e.nextElement();
				ll = (MCDLogicalLinkImp) this.vElem.elementAt(1);
				this.eventHandler = (MCDEventHandler) this.vElem.elementAt(0);

				if (ll.assignedObject == this.tmpLL.assignedObject) {
					handlerFound = true;
					this.eventHandler = (MCDEventHandler) this.vElem.elementAt(0);

					this.dispatchEvent(this.eventType, this.eventHandler);
				}
			}
		}
		// No link matched, so the event is broadcast to all system handlers instead of being
		// dropped.
		if (!handlerFound) {
			this.dispatchToSystemEH(this.ehAll.getTableS());
		}
	}

	/**
	 * dispatches to comprimitive EH.
	 *
	 * @param eventHandlers the event handlers
	 */
	private void dispatchToCPEH(final Hashtable eventHandlers) {
		// Entries here are the Vectors added by AbstractEventUser.setEventHandler: element 0 the
		// handler, element 1 the object that registered it.
		final Enumeration e = eventHandlers.elements();
		boolean handlerFound = false;
		// Sets serverObjRefOfCP, the assignedObject of the primitive named in the event, which
		// each entry is then compared against.
		this.specifyComPrimitive();

		while (e.hasMoreElements() && !handlerFound) {
			this.vElem = (Vector) e.nextElement();
			final Object obj = this.vElem.elementAt(1);

			// Each registered object's assignedObject is read through its own concrete type; the
			// order of checks here differs from specifyComPrimitive, but both read the same field.
			if (obj instanceof MCDStartCommunicationImp) {
				this.clientObjRefOfCP = ((MCDStartCommunicationImp) obj).assignedObject;
			} else if (obj instanceof MCDStopCommunicationImp) {
				this.clientObjRefOfCP = ((MCDStopCommunicationImp) obj).assignedObject;
			} else if (obj instanceof MCDJobImp) {
				this.clientObjRefOfCP = ((MCDJobImp) obj).assignedObject;
			} else if (obj instanceof MCDFlashJobImp) {
				this.clientObjRefOfCP = ((MCDFlashJobImp) obj).assignedObject;
			} else if (obj instanceof MCDSingleEcuJobImp) {
				this.clientObjRefOfCP = ((MCDSingleEcuJobImp) obj).assignedObject;
			} else if (obj instanceof MCDMultipleEcuJobImp) {
				this.clientObjRefOfCP = ((MCDMultipleEcuJobImp) obj).assignedObject;
			} else if (obj instanceof MCDServiceImp) {
				this.clientObjRefOfCP = ((MCDServiceImp) obj).assignedObject;
			} else if (obj instanceof MCDHexServiceImp) {
				this.clientObjRefOfCP = ((MCDHexServiceImp) obj).assignedObject;
			} else if (obj instanceof MCDDiagServiceImp) {
				this.clientObjRefOfCP = ((MCDDiagServiceImp) obj).assignedObject;
			} else if (obj instanceof MCDDiagComPrimitiveImp) {
				this.clientObjRefOfCP = ((MCDDiagComPrimitiveImp) obj).assignedObject;
			} else if (obj instanceof MCDDataPrimitiveImp) {
				this.clientObjRefOfCP = ((MCDDataPrimitiveImp) obj).assignedObject;
			} else if (obj instanceof MCDControlPrimitiveImp) {
				this.clientObjRefOfCP = ((MCDControlPrimitiveImp) obj).assignedObject;
			} else if (obj instanceof MCDVariantIdentificationImp) {
				this.clientObjRefOfCP = ((MCDVariantIdentificationImp) obj).assignedObject;
			} else if (obj instanceof MCDVariantIdentificationAndSelectionImp) {
				this.clientObjRefOfCP = ((MCDVariantIdentificationAndSelectionImp) obj).assignedObject;
			} else if (obj instanceof MCDProtocolParameterSetImp) {
				this.clientObjRefOfCP = ((MCDProtocolParameterSetImp) obj).assignedObject;
			}

			this.eventHandler = (MCDEventHandler) this.vElem.elementAt(0);
			// Zero counts as unset, so a match needs both references non-zero and equal. Example:
			// event primitive with assignedObject 42 and an entry registered by an object with
			// assignedObject 42 leads to dispatch, and the loop stops; if the event's primitive is
			// of no listed type, serverObjRefOfCP stays 0 and nothing matches.
			if (this.clientObjRefOfCP != 0 && this.serverObjRefOfCP != 0 && this.clientObjRefOfCP == this.serverObjRefOfCP) {
				handlerFound = true;
				this.eventHandler = (MCDEventHandler) this.vElem.elementAt(0);

				this.dispatchEvent(this.eventType, this.eventHandler);
			}
		}
		// No primitive handler matched, so the logical link table is tried, which in turn may fall
		// back to every system handler.
		if (!handlerFound) {
			this.dispatchToLLEH(this.ehAll.getTableLL());
		}
	}

	/**
	 * this is the method dispatching the events.
	 *
	 * @param eventId the id of the event, needed for the switch decision
	 * @param handler the handler that shouldbe called
	 */
	public void dispatchEvent(final int eventId, final MCDEventHandler handler) {

		// Ids fall into groups: 257 and 258 start and end, 513 to 524 system, 1025 to 1040 logical
		// link, 2081 to 2089 and 2096 primitive. Any other id, such as 2090, reaches the default
		// branch and calls nothing.
		switch (eventId) {

		// ASAMPipeListener sets ids 257 and 259 to 0 and skips dispatch, so from the pipe this
		// case is never reached; AbstractEventUser calls onFirstEvent directly instead.
		case 257:
			handler.onFirstEvent();
			break;

		case 258:
			handler.onLastEvent();
			break;

		case 513:
			handler.onSystemProjectSelected();
			break;

		case 514:
			handler.onSystemProjectDeselected();
			break;

		case 515:
			handler.onSystemLocked();
			break;

		case 516:
			handler.onSystemUnlocked();
			break;

		case 517:
			handler.onSystemVehicleInfoSelected();
			break;

		case 518:
			handler.onSystemVehicleInfoDeselected();
			break;

		case 519:
			handler.onSystemConfigurationOpened();
			break;

		case 520:
			handler.onSystemConfigurationClosed();
			break;

		case 521:
			handler.onSystemLogicallyConnected();
			break;

		case 522:
			handler.onSystemLogicallyDisconnected();
			break;

		// clamp and clampstate come from the parameter as read; other system events carry no data,
		// or only the error.
		case 523:
			handler.onSystemClampStateChanged(this.clamp, this.clampstate);
			break;

		case 524:
			handler.onSystemError(this.tmpError);
			break;

		case 1025:
			handler.onLinkLocked(this.tmpLL);
			break;

		case 1026:
			handler.onLinkUnlocked(this.tmpLL);
			break;

		case 1027:
			handler.onLinkError(this.tmpLL, this.tmpError);
			break;

		// Variant and activity state events also pass linkstate, while the plain link state events
		// at 1034 to 1037 pass only the link.
		case 1028:
			handler.onLinkOneVariantIdentified(this.tmpLL, this.linkstate);
			break;

		case 1029:
			handler.onLinkOneVariantSelected(this.tmpLL, this.linkstate);
			break;

		case 1030:
			handler.onLinkQueueCleared(this.tmpLL, this.linkstate);
			break;

		case 1031:
			handler.onLinkActivityStateIdle(this.tmpLL, this.linkstate);
			break;

		case 1032:
			handler.onLinkActivityStateRunning(this.tmpLL, this.linkstate);
			break;

		case 1033:
			handler.onLinkActivityStateSuspended(this.tmpLL, this.linkstate);
			break;

		case 1034:
			handler.onLinkStateCommunication(this.tmpLL);
			break;

		case 1035:
			handler.onLinkStateCreated(this.tmpLL);
			break;

		case 1036:
			handler.onLinkStateOffline(this.tmpLL);
			break;

		case 1037:
			handler.onLinkStateOnline(this.tmpLL);
			break;

		case 1038:
			handler.onLinkVariantIdentified(this.tmpLL, this.linkstate);
			break;

		case 1039:
			handler.onLinkVariantSelected(this.tmpLL, this.linkstate);
			break;

		case 1040:
			handler.onLinkVariantSet(this.tmpLL, this.linkstate);
			break;

		case 2081:
			handler.onPrimitiveBufferOverflow(this.tmpCP, this.tmpLL);
			break;

		case 2082:
			handler.onPrimitiveCanceledDuringExecution(this.tmpCP, this.tmpLL);
			break;

		case 2083:
			handler.onPrimitiveCanceledFromQueue(this.tmpCP, this.tmpLL);
			break;

		case 2084:
			handler.onPrimitiveError(this.tmpCP, this.tmpLL, this.tmpError);
			break;

		case 2085:
			// For dcx primitives the three result events (2085, 2086 and 2089) go to the onDcx
			// callbacks with the MCDResult alone; otherwise they get primitive, link and result
			// state.
			if (this.isDcxResult) {
				handler.onDcxPrimitiveHasIntermediateResult(this.tmpResult);
			} else {
				handler.onPrimitiveHasIntermediateResult(this.tmpCP, this.tmpLL, this.tmpRS);
			}

			break;

		case 2086:
			if (this.isDcxResult) {
				handler.onDcxPrimitiveHasResult(this.tmpResult);
			} else {
				handler.onPrimitiveHasResult(this.tmpCP, this.tmpLL, this.tmpRS);
			}
			break;

		case 2087:
			handler.onPrimitiveJobInfo(this.tmpCP, this.tmpLL, this.info);
			break;

		case 2088:
			handler.onPrimitiveRepetitionStopped(this.tmpCP, this.tmpLL);
			break;

		case 2089:
			if (this.isDcxResult) {
				handler.onDcxPrimitiveTerminated(this.tmpResult);
			} else {
				handler.onPrimitiveTerminated(this.tmpCP, this.tmpLL, this.tmpRS);
			}
			break;

		case 2096:
			// progress is the short taken from the parameter, passed on unchanged.
			handler.onPrimitiveProgressInfo(this.tmpCP, this.tmpLL, this.progress);
			break;

		default:
			break;
		}
	}

	/**
	 * the incoming receiver object is specified in this method.
	 *
	 */
	private void specifyComPrimitive() {
		// The first instanceof that holds decides both the reference and tmpCP. If the object
		// matches none of them, serverObjRefOfCP stays 0 and tmpCP stays null. The method can run
		// twice for one event, once on the primitive path and again on the system fallback, giving
		// the same result each time.
		if (this.cpObj instanceof MCDStartCommunicationImp) {
			this.serverObjRefOfCP = ((MCDStartCommunicationImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDStartCommunicationImp) this.cpObj;
		} else if (this.cpObj instanceof MCDStopCommunicationImp) {
			this.serverObjRefOfCP = ((MCDStopCommunicationImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDStopCommunicationImp) this.cpObj;
		} else if (this.cpObj instanceof MCDDiagServiceImp) {
			this.serverObjRefOfCP = ((MCDDiagServiceImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDDiagServiceImp) this.cpObj;
		} else if (this.cpObj instanceof MCDHexServiceImp) {
			this.serverObjRefOfCP = ((MCDHexServiceImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDHexServiceImp) this.cpObj;
		} else if (this.cpObj instanceof MCDServiceImp) {
			this.serverObjRefOfCP = ((MCDServiceImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDServiceImp) this.cpObj;
		} else if (this.cpObj instanceof MCDJobImp) {
			this.serverObjRefOfCP = ((MCDJobImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDJobImp) this.cpObj;
		} else if (this.cpObj instanceof MCDFlashJobImp) {
			this.serverObjRefOfCP = ((MCDFlashJobImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDFlashJobImp) this.cpObj;
		} else if (this.cpObj instanceof MCDSingleEcuJobImp) {
			this.serverObjRefOfCP = ((MCDSingleEcuJobImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDSingleEcuJobImp) this.cpObj;
		} else if (this.cpObj instanceof MCDMultipleEcuJobImp) {
			this.serverObjRefOfCP = ((MCDMultipleEcuJobImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDMultipleEcuJobImp) this.cpObj;

		} else if (this.cpObj instanceof MCDDiagComPrimitiveImp) {
			// default implementation as fallback strategy
			this.serverObjRefOfCP = ((MCDDiagComPrimitiveImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDDiagComPrimitiveImp) this.cpObj;
		} else if (this.cpObj instanceof MCDDataPrimitiveImp) {
			// default implementation as fallback strategy
			this.serverObjRefOfCP = ((MCDDataPrimitiveImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDDataPrimitiveImp) this.cpObj;
		} else if (this.cpObj instanceof MCDControlPrimitiveImp) {
			// default implementation as fallback strategy
			this.serverObjRefOfCP = ((MCDControlPrimitiveImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDControlPrimitiveImp) this.cpObj;

			// ADDITIONAL LINK SERVICES
		} else if (this.cpObj instanceof MCDVariantIdentificationImp) {
			// Link services such as variant identification and protocol parameter setting are
			// resolved the same way as services and jobs.
			this.serverObjRefOfCP = ((MCDVariantIdentificationImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDVariantIdentificationImp) this.cpObj;
		} else if (this.cpObj instanceof MCDVariantIdentificationAndSelectionImp) {
			this.serverObjRefOfCP = ((MCDVariantIdentificationAndSelectionImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDVariantIdentificationAndSelectionImp) this.cpObj;
		} else if (this.cpObj instanceof MCDProtocolParameterSetImp) {
			this.serverObjRefOfCP = ((MCDProtocolParameterSetImp) this.cpObj).assignedObject;
			this.tmpCP = (MCDProtocolParameterSetImp) this.cpObj;

		}
	}

}
