/*
 * Handler that exposes its formatter and a filter-activation hook.
 */
package com.torvatec.ehl2.logging;

public interface CustomHandlerAdapter extends Handler {
  public void activateFilterAdapter();

  public Formatter getFormatter();
}
