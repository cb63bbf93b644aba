/*
 * Keeps a registry of event handlers under numeric ids and forwards each fired event to every
 * registered handler through a dispatcher. Instances form a chain: a root without a parent owns a
 * DefaultEventHandlerDispatcher, while a child borrows its parent's dispatcher and passes events
 * up when it has no handlers of its own. setEventHandler returns the id that releaseEventHandler
 * later takes, and all map access is synchronized on the map itself.
 */
package com.torvatec.prodias.execution.event;

import asam.d.MCDEventHandler;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DefaultEventHandlerSupport implements EventHandlerSupport {

  private EventHandlerSupport mParent;
  private EventHandlerDispatcher mEventHandlerDispatcher;

  private final Map<MCDEventHandler, Long> mEventHandlers;
  private long mNextEventHandlerId;

  public DefaultEventHandlerSupport() {
    this(null);
  }

  public DefaultEventHandlerSupport(EventHandlerSupport pParent) {
    if( pParent == null ) {
      mParent = null;
      mEventHandlerDispatcher = new DefaultEventHandlerDispatcher();
    } else {
      mParent = pParent;
      mEventHandlerDispatcher = null;
    }

    /*
    weak keys let registered event handlers be garbage collected once nobody else references
     them. When deregistering, entries are removed by comparing their id value.
    */
    mEventHandlers = new WeakHashMap<MCDEventHandler, Long>();
    // Ids start at 13 and grow by one per registration, so the first handler gets 13 and the next
    // 14; an id is not handed out twice by this instance.
    mNextEventHandlerId = 13L;
  }

  public long setEventHandler(MCDEventHandler pEventHandler) throws MCDException {
    MCDPrecondition.notNull(pEventHandler);

    long id;
    synchronized( mEventHandlers ) {
      id = mNextEventHandlerId++;
      mEventHandlers.put(pEventHandler, id);
    }
    return id;
  }

  public void releaseEventHandler(long pId) throws MCDException {
    synchronized( mEventHandlers ) {
      for( Iterator<Map.Entry<MCDEventHandler, Long>> i =
               mEventHandlers.entrySet().iterator(); i.hasNext(); ) {
        Map.Entry<MCDEventHandler, Long> entry = i.next();

        // The Long value is unboxed, so ids compare numerically; an unknown id removes nothing and
        // raises no error.
        if( pId == entry.getValue() ) {
          i.remove();
        }
      }
    }
  }

  public void fireEvent(DSystemEvent pDSystemEvent) {
    Precondition.notNull(pDSystemEvent, "DSystemEvent");

    List<MCDEventHandler> eventHandlers = null;
    synchronized( mEventHandlers ) {
      if( !mEventHandlers.isEmpty() ) {
        // Keys are copied under the lock and dispatched outside it, so handlers registered or
        // released meanwhile do not disturb the loop.
        eventHandlers = new ArrayList<MCDEventHandler>(mEventHandlers.keySet());
      }
    }

    if( eventHandlers != null ) {
      EventHandlerDispatcher dispatcher = getDispatcher();
      for( MCDEventHandler eventHandler : eventHandlers ) {
        dispatcher.fireEvent(eventHandler, pDSystemEvent);
      }
    } else {
      // Only reached when no local handler exists, so local handlers shadow the parent's instead
      // of adding to them.
      if( mParent != null ) {
        mParent.fireEvent(pDSystemEvent);
      }
    }
  }

  public EventHandlerDispatcher getDispatcher() {
    if( mEventHandlerDispatcher != null ) {
      return mEventHandlerDispatcher;
    } else {
      // A child walks up the parent chain until a root that owns a dispatcher answers.
      return mParent.getDispatcher();
    }
  }

  public void cleanup() {
    // Only a root owns a dispatcher; cleaning up a child leaves the shared dispatcher running.
    if( mEventHandlerDispatcher != null ) {
      mEventHandlerDispatcher.cleanup();
    }
  }
}
