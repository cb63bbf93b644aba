/*
 * Listener contract that adds open and close callbacks to the internal API's
 * ConnectionLifecycleListener.
 */
package com.torvatec.psdz.vehicle.connection.connections;

public abstract interface ConnectionLifecycleListener extends com.torvatec.psdz.api.impl.api.internal.ConnectionLifecycleListener
{
  public abstract void onOpen();
  
  public abstract void onClose();
}
