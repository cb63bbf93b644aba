/*
 * Static guard methods that throw IllegalArgumentException for bad arguments, or
 * IllegalStateException for bad state or the wrong Swing thread. Every failure goes through
 * adjustStacktrace, which drops the guard method's own frame so the trace starts at the caller,
 * and which logs the caller's class, method and message at debug level. Messages are built only
 * after a check fails, so a passing check costs no string work.
 */
package com.torvatec.prodias.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;

/**
 * Utility class to implement precondition checks.
 * 
 */
public class Precondition {

    /**
     * Logger used only by adjustStacktrace, for the debug line written on each failure.
     */
    private static final Log sLog = LoggerFactory.create();

    private Precondition() {
        // static methods only
    }

    /**
     * Unconditionally fails.
     */
    public static void fail(final String pMessage) {
        // The cast holds because adjustStacktrace returns the same object it was given, and offset
        // 1 strips this method's frame so the trace points at the code that called fail.
        throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pMessage), 1);
    }

    /**
     * Verifies that the condition is true otherwise throws an {@link IllegalArgumentException}
     */
    public static void check(final boolean pCondition, final String pMessage) throws IllegalArgumentException {
        // The message is passed unchanged, so a null pMessage yields an exception with a null
        // message.
        if (!pCondition) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pMessage), 1);
        }
    }

    /**
     * Verifies that the condition is true otherwise throws an {@link IllegalArgumentException}
     * 
     * @see MessageFormat
     */
    public static void check(final boolean pCondition, final String pMessage,
                             final Object[] pArgs) throws IllegalArgumentException {
        if (!pCondition) {
            // MessageFormat fills placeholders from pArgs, so "{0} out of range {1}" with
            // {"index", 7} gives "index out of range 7". Single quotes in the pattern act as
            // quoting characters, so a literal apostrophe must be doubled.
            final MessageFormat form = new MessageFormat(pMessage);
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(form
                    .format(pArgs)), 1);
        }
    }

    /**
     * Verifies that the value is not null, throws an {@link IllegalArgumentException} with name of the
     * identifier in the message otherwise.
     */
    public static void notNull(final Object pValue, final String pIdentifier) throws IllegalArgumentException {
        // Only null fails, and pIdentifier names the argument in the message, for example "port
        // must not be null".
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        }
    }

    public static void notZero(final int pValue, final String pIdentifier) throws IllegalArgumentException {
        // Only exactly 0 fails, so negative values pass.
        if (pValue == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be zero (0)"), 1);
        }
    }

    public static void notZero(final long pValue, final String pIdentifier) throws IllegalArgumentException {
        // Long counterpart of the int check, with the same message.
        if (pValue == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be zero (0)"), 1);
        }
    }

    public static void notEmpty(final String pValue, final String pIdentifier) throws IllegalArgumentException {
        // Null is tested first so it gets its own message. A string of only spaces passes, since
        // only the length is checked.
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length() == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final Object[] pValue, final String pIdentifier) throws IllegalArgumentException {
        // Only the array length is checked, so an array whose elements are all null still passes.
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final byte[] pValue, final String pIdentifier) throws IllegalArgumentException {
        // The primitive-array overloads that follow repeat this null-then-length test, because
        // byte[], int[] and the other primitive arrays share no common array type.
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final short[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final int[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final long[] pValue, final String pIentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final float[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final double[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final boolean[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final char[] pValue, final String pIdentifier) throws IllegalArgumentException {
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.length == 0) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void notEmpty(final Collection<?> pValue, final String pIdentifier) throws IllegalArgumentException {
        // Relies on the collection's isEmpty, so a collection holding only null elements still
        // passes.
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        } else if (pValue.isEmpty()) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be empty"), 1);
        }
    }

    public static void hasSize(final byte[] pArray, final int pLength) throws IllegalArgumentException {
        // No identifier is taken, and the message lists the array contents, for example "[1, 2]
        // has size 2 but expected was 4". A null pArray throws NullPointerException from the
        // length read instead.
        if (pArray.length != pLength) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(Arrays.toString(pArray)
                + " has size " + pArray.length + " but expected was " + pLength), 1);
        }
    }

    public static void instanceOf(final Object pValue, final Class<?> pClazz, final String pIdentifier) throws IllegalArgumentException {
        // A null class is reported through notNull, whose trace then starts in instanceOf rather
        // than at its caller, because only one frame is stripped.
        notNull(pClazz, "clazz");
        
        // Null is checked separately so it gets "must not be null" instead of the type message
        // that isInstance would otherwise trigger for null.
        if (pValue == null) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must not be null"), 1);
        }
        // isInstance accepts subclasses and implementing classes, so an ArrayList passes when
        // pClazz is List.class.
        if (!pClazz.isInstance(pValue)) {
            throw (IllegalArgumentException) adjustStacktrace(new IllegalArgumentException(pIdentifier
                    + " must be a " + pClazz.getName()), 1);
        }
        
    }

    /**
     * Verifies a state condition is true otherwise throws an {@link IllegalStateException}
     */
    public static void state(final boolean pStateCondition, final String pMessage) throws IllegalStateException {
        // Works like check but throws IllegalStateException, for conditions about state rather
        // than about an argument.
        if (!pStateCondition) {
            throw (IllegalStateException) adjustStacktrace(new IllegalStateException(pMessage), 1);
        }
    }

    /**
     * Verifies a state condition is true otherwise throws an {@link IllegalStateException}
     */
    public static void state(final boolean pStateCondition, final String pMessage,
                             final Object[] pArgs) throws IllegalStateException {
        if (!pStateCondition) {
            // As in the argument version, the pattern is formatted only when the condition fails.
            final MessageFormat form = new MessageFormat(pMessage);
            throw (IllegalStateException) adjustStacktrace(new IllegalStateException(form
                    .format(pArgs)), 1);
        }
    }

    public static void inEDT() throws IllegalStateException {
        // Passes only when the current thread is the Swing event dispatch thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw (IllegalStateException) adjustStacktrace(new IllegalStateException(
                    "this method must be called from the EventDispatchThread"), 1);
        }
    }

    public static void notInEDT() throws IllegalStateException {
        // The opposite guard, for work that must stay off the event dispatch thread, such as
        // blocking tasks that would freeze the UI.
        if (SwingUtilities.isEventDispatchThread()) {
            throw (IllegalStateException) adjustStacktrace(new IllegalStateException(
                    "this method must NOT be called from the EventDispatchThread"), 1);
        }
    }

    private static Throwable adjustStacktrace(final Throwable pThrowable, final int pOffset) {
        // Frames are captured when the exception is constructed inside the guard method, so index
        // 0 is that method and index pOffset (1 here) is its caller. Copying from pOffset onward
        // drops the guard's frame.
        final StackTraceElement[] stIn = pThrowable.getStackTrace();
        // For example, a trace of 12 frames with offset 1 becomes 11 frames that start at the
        // caller.
        final StackTraceElement[] stOut = new StackTraceElement[stIn.length - pOffset];
        System.arraycopy(stIn, pOffset, stOut, 0, stOut.length);
        // Mutates and returns the same throwable, which is why callers can cast the result back to
        // the type they created.
        pThrowable.setStackTrace(stOut);
        // stIn[pOffset] is the caller, so the line joins its fully qualified class name, its
        // method name and the message with hyphens.
        sLog.debug(stIn[pOffset].getClassName() + '-' + stIn[pOffset].getMethodName()
                + '-' + pThrowable.getMessage());
        return pThrowable;
    }

}
