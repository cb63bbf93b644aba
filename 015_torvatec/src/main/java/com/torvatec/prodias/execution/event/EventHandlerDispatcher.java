/*
 * Delivers one system event to one handler, and releases the dispatcher's resources.
 */
package com.torvatec.prodias.execution.event;

import asam.d.MCDEventHandler;

public interface EventHandlerDispatcher {
  void fireEvent(MCDEventHandler pEventHandler, DSystemEvent pDSystemEvent);
  void cleanup();
}
