/*
 * Registers handlers under numeric ids, fires events to them, and exposes the dispatcher used for
 * delivery and its cleanup.
 */
package com.torvatec.prodias.execution.event;

import asam.d.MCDEventHandler;
import asam.d.MCDException;

public interface EventHandlerSupport {
  long setEventHandler(MCDEventHandler pEventHandler) throws MCDException;
  void releaseEventHandler(long pId) throws MCDException;

  void fireEvent(DSystemEvent pDSystemEvent);

  EventHandlerDispatcher getDispatcher();
  void cleanup();
}
