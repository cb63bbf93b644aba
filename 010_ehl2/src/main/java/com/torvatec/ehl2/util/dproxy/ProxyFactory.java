package com.torvatec.ehl2.util.dproxy;

import java.lang.reflect.Proxy;

/**
 * A factory for creating Proxy objects.
 */
public class ProxyFactory {
    
    /**
     * Returns the dynamic proxy for an interface.
     * @param targetObject the object that implements the interface for which the proxy is to be created
     * @param view the interface
     * @param handler the InvocationHandler that controls the behavior of the proxy
     * @return the dynamic proxy
     */
    public static Object getDelegatingProxyForInterface(Object targetObject, Class view, EHLInvocationHandler handler) {
        // configure the handler with the target object
        handler.setTargetObject(targetObject);
        
        // The proxy implements only this one interface, so methods of the target outside view are
        // not reachable through it. view must be an interface visible to the target's class
        // loader, or Proxy.newProxyInstance throws IllegalArgumentException.
        Class[] allInterfaces = new Class[1];
        allInterfaces[0] = view;
        // create and return the dynamic proxy
        return Proxy.newProxyInstance(targetObject.getClass().getClassLoader(), allInterfaces, handler);
    }
    
    /**
     * Returns the dynamic proxy for an interface.
     * @param targetObject the object that implements the interface for which the proxy is to be created
     * @param view the interface
     * @return the dynamic proxy
     */
    public static Object getDelegatingProxyForInterface(Object targetObject, Class view) {
        // Each call builds its own handler, so proxies made here never share one.
        return getDelegatingProxyForInterface(targetObject, view, new DelegatingInvocationHandler());
    }
}
