package com.torvatec.b2v.logging;

/**
 * Class Trace provides static methods for loging trace messages 
 *
 */

public class Trace {

    /* private logger which writes only the trace message */
    private static final Logger TRACE_LOGGER = Logger.getNoDebugLogger("B2V.Trace");

    /**
     * Write a trace message denoting the start of the given method
     * of the given class; a (optional) given message is also printed to the trace
     *
     * @param origin    the class of the method from which the message origins
     * @param methodName the name of the method in which from which the message origins
     * @param message   the message to be written, may be <CODE>null</CODE>
     * @param params    parameter values of the method call
     *
     */
    public static void enteringMethod(Object origin, String methodName, 
            String message, Object[] params) {
        // Uses the runtime class of origin, so a subclass instance is traced under the subclass
        // name. A null origin throws NullPointerException.
        String text = (params == null) ? message : (message == null ? "" : message + " ")
                + "params: " + java.util.Arrays.toString(params);
        enteringMethod(origin.getClass().getName(), methodName, text);
    }


    /**
     * Write a trace message denoting the start of the given method
     * of the given class; a (optional) given message is also printed to the trace
     *
     * @param origin    the class of the method from which the message origins
     * @param methodName the name of the method in which from which the message origins
     * @param message   the message to be written, may be <CODE>null</CODE>
     *
     */
    public static void enteringMethod(Object origin, String methodName, 
            String message) {
        // This call binds to the String overload because the class name is a String. Without that
        // overload it would bind back to this method and recurse.
        enteringMethod(origin.getClass().getName(), methodName, message);
    }


    /**
     * Write a trace message denoting the start of the given method
     * of the given class
     *
     * @param origin    the class of the method from which the message origins
     * @param methodName the name of the method in which from which the message origins
     *
     */
    public static void enteringMethod(Object origin, String methodName) {
        // The cast keeps the call on the String-message overload.
        enteringMethod(origin.getClass().getName(), methodName, (String)null);
    }


    /**
     * Write a trace message denoting the start of the given method
     * of the given class
     *
     * @param origin    the class of the method from which the message origins
     * @param methodName the name of the method in which from which the message origins
     *
     */
    public static void enteringMethod(Class origin, String methodName) {
        enteringMethod(origin.getName(), methodName, (String)null);
    }


    /**
     * Write a trace message denoting the start of the given method
     * of the class with the given name; the message is appended if not <CODE>null</CODE>
     */
    public static void enteringMethod(String className, String methodName, String message) {
        // For method "run" of class "a.B" this gives: entering method 'run' of class 'a.B'
        String out = "entering method '" + methodName + "' of class '"
                    + className + '\'';
        // A null message is left out rather than printed as "null".
        if (message != null)
            out += " message: " + message;

        TRACE_LOGGER.log(out, Level.TRACE, Category.TRACE);
    }


    /**
     * Write a trace message denoting the exit of the given method
     * of the given class
     *
     * @param origin    the class of the method from which the message origins
     * @param methodName the name of the method in which from which the message origins
     *
     */
    public static void exitingMethod(Object origin, String methodName) {
        exitingMethod(origin.getClass().getName(), methodName);
    }
    
    /**
     * This is the target of the Object overload above, and the text has no return value part.
     */
    public static void exitingMethod(String className, String methodName) {
        String out = "exiting method '" + methodName + "' of class '"
                + className + '\'';
        TRACE_LOGGER.log(out, Level.TRACE, Category.TRACE);
    }
        
    /**
     * Write a trace message denoting the exit of the given method
     * of the given class
     *
     * @param origin      the class of the method from which the message origins
     * @param methodName  the name of the method in which from which the message origins
     * @param returnValue the return value of the method
     *
     */
    public static void exitingMethod(Object origin, String methodName,
            Object returnValue) {
        // This depends on the String overload existing. If it were removed, the call would resolve
        // to this method again.
        exitingMethod(origin.getClass().getName(), methodName, returnValue);
    }


    /**
     * Write a trace message denoting the exit of the given method
     * of the given class
     *
     * @param origin      the class of the method from which the message origins
     * @param methodName  the name of the method in which from which the message origins
     * @param returnValue the return value of the method
     *
     */
    public static void exitingMethod(Class origin, String methodName,
            Object returnValue) {
        exitingMethod(origin.getName(), methodName, returnValue);
    }


    /**
     * rt is joined by string concatenation, so null shows as "null" and any other value through
     * its toString, e.g. "... return value: 42".
     */
    public static void exitingMethod(String className, String methodName, Object rt) {
        String out = "exiting method '" + methodName + "' of class '"
                    + className + "' return value: " + rt;
        TRACE_LOGGER.log(out, Level.TRACE, Category.TRACE);
    }


    /**
     * Write a trace message with the given originator
     * to the trace category
     *
     * @param origin from which the message originates
     * @param mesg   the trace message
     *
     */
    public static void println(String origin, String mesg) {
        // For origin "a.B" and mesg "done" the line is: Trace from a.B: done
        String out = "Trace from " + origin + ": " + mesg;
        TRACE_LOGGER.log(out, Level.TRACE, Category.TRACE);
    }


    /**
     * Write a trace message with the given originator
     * to the trace category
     *
     * @param origin the Class from which the message originates
     * @param mesg   the trace message
     *
     */
    public static void println(Class origin, String mesg) {
        println(origin.getName(), mesg);
    }


    /**
     * Write a trace message with the given originator
     * to the trace category
     *
     * @param origin from which the message originates
     * @param mesg   the trace message
     *
     */
    public static void println(Object origin, String mesg) {
        // This relies on println(String, String) being the more specific match. Without it this
        // call would recurse.
        println(origin.getClass().getName(), mesg);
    }
}
