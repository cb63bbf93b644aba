package com.torvatec.psdz.common.base.exceptions;

/**
 * Helpers for exception handling.
 */
public final class ExceptionHandler {

    private static final String EXCEPTIONS_PACKAGE = "com.torvatec.psdz.api.exceptions.";

    private ExceptionHandler() {
    }

    /**
     * Finds the first frame outside the exception classes, i.e. the code that created the exception.
     */
    public static ClassAndPackageDataBean extractClassAndPackageOfCaller(final StackTraceElement[] pStackTrace) {
        if (pStackTrace != null) {
            for (final StackTraceElement element : pStackTrace) {
                final String className = element.getClassName();
                if (!className.startsWith(EXCEPTIONS_PACKAGE) && !className.startsWith("java.")) {
                    final int dot = className.lastIndexOf('.');
                    return new ClassAndPackageDataBean(className.substring(dot + 1),
                            dot < 0 ? "" : className.substring(0, dot));
                }
            }
        }
        return new ClassAndPackageDataBean("", "");
    }

    /**
     * Throws the exception unchanged if unchecked, else wrapped in a RuntimeException.
     */
    public static void rethrowAsRuntimeException(final Exception pException) {
        if (pException instanceof RuntimeException) {
            throw (RuntimeException) pException;
        }
        throw new RuntimeException(pException);
    }
}
