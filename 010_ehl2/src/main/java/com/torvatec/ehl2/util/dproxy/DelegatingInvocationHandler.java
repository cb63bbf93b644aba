package com.torvatec.ehl2.util.dproxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler that passes each call on to the target object unchanged.
 */
public class DelegatingInvocationHandler implements EHLInvocationHandler {

    private Object targetObject;

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(targetObject, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
