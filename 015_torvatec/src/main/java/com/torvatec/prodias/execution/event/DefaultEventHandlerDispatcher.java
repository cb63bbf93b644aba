/*
 * Queues pairs of an event handler and a system event so that delivery runs through the
 * AbstractDispatcher base instead of in the caller. fireEvent checks both arguments, wraps them in
 * an EventTuple and hands it to put. The base later passes each entry to dispatch, which lets the
 * event invoke its handler. Once the base reports itself inactive, new events are dropped with a
 * warning.
 */
package com.torvatec.prodias.execution.event;

import asam.d.MCDEventHandler;

import com.torvatec.prodias.util.AbstractDispatcher;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

public class DefaultEventHandlerDispatcher extends AbstractDispatcher<DefaultEventHandlerDispatcher.EventTuple>
    implements EventHandlerDispatcher {

  private static final Log sLog = LoggerFactory.create();

  public DefaultEventHandlerDispatcher() {
    super("MCDEventHandlerDispatcher");
  }

  public void fireEvent(MCDEventHandler pEventHandler, DSystemEvent pDSystemEvent) {
    Precondition.notNull(pEventHandler, "EventHandler");
    Precondition.notNull(pDSystemEvent, "DSystemEvent");

    // When the base dispatcher is no longer active, events are logged and discarded instead of
    // queued.
    if( !isActive() ) {
      sLog.warn("event dispatching no longer active, will skip event");
      return;
    }

    EventTuple eventTuple = new EventTuple(pEventHandler, pDSystemEvent);
    try {
      put(eventTuple);
    } catch(InterruptedException e) {
      sLog.warn("could not dispatch event, will skip it", e);
      // Re-sets the interrupt status so code further up the stack can still see the interruption;
      // this event is not retried.
      Thread.currentThread().interrupt();
    }
  }

  @Override
  protected void dispatch(EventTuple pQueueEntry) {
    MCDEventHandler eventHandler = pQueueEntry.getEventHandler();
    DSystemEvent dSystemEvent = pQueueEntry.getDSystemEvent();

    dSystemEvent.dispatchEvent(eventHandler);
  }

  /**
   * Pair carried through the queue, never changed after construction; the private constructor
   * means only this dispatcher creates entries.
   */
  public static class EventTuple {
    private MCDEventHandler mEventHandler;
    private DSystemEvent mDSystemEvent;

    private EventTuple(MCDEventHandler pEventHandler, DSystemEvent pDSystemEvent) {
      Precondition.notNull(pEventHandler, "EventHandler");
      Precondition.notNull(pDSystemEvent, "DSystemEvent");

      mEventHandler = pEventHandler;
      mDSystemEvent = pDSystemEvent;
    }

    public MCDEventHandler getEventHandler() {
      return mEventHandler;
    }

    public DSystemEvent getDSystemEvent() {
      return mDSystemEvent;
    }
  }
}
