/*
 * Calls a public method by name on an object if its class declares or inherits one whose parameter
 * types match the arguments' runtime classes. It returns the method's result, or null when no such
 * method exists; lookup and invocation failures are wrapped in PSdZStateException.
 */
package com.torvatec.psdz.util.reflect;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtil {

    private ReflectionUtil() {

        // prevent instantiation
    }

    public static Object executeOptionalPublicMethod(String pMethodName, Object pObject, Object... pArgs) {

        Method method = null;

        try {
            // Matching uses exact runtime classes, so a method taking int or a supertype is not
            // found for an Integer argument, and the call returns null.
            method = pObject.getClass().getMethod(pMethodName, toClassArray(pArgs));
        } catch (SecurityException e) {
            throw wrapMethodInvocationException(e);
        } catch (NoSuchMethodException e) {
            // ignore if method does not exist
        }

        try {
            // null is also returned for void methods.
            return (method != null) ? method.invoke(pObject, pArgs) : null;
        } catch (SecurityException e) {
            throw wrapMethodInvocationException(e);
        } catch (IllegalArgumentException e) {
            throw wrapMethodInvocationException(e);
        } catch (IllegalAccessException e) {
            throw wrapMethodInvocationException(e);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the called method itself arrive here and are wrapped too.
            throw wrapMethodInvocationException(e);
        }
    }

    private static PSdZStateException wrapMethodInvocationException(Exception pException) {

        return new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.METHOD_INVOCATION_FAILED, pException);
    }

    private static Class[] toClassArray(Object... pArgs) {

        // A null array tells getMethod the method has no parameters.
        if (pArgs == null || pArgs.length == 0) return null;

        Class[] result = new Class[pArgs.length];

        for (int index = 0; index < pArgs.length; index++) {
            // A null argument throws NullPointerException here, which the catch blocks in the
            // caller do not wrap.
            result[index] = pArgs[index].getClass();
        }

        return result;
    }
}
