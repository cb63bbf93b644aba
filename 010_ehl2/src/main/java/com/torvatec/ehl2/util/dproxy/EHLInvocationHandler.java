package com.torvatec.ehl2.util.dproxy;

import java.lang.reflect.InvocationHandler;

/**
 * The Interface EHLInvocationHandler.
 */
public interface EHLInvocationHandler extends InvocationHandler {
  
  /**
   * Sets the target object for the method invocations.
   *
   * @param targetObject the object to which the invocations will be delegated
   */
  void setTargetObject(Object targetObject);
}
