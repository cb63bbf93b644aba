package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.clientmapping.Application;
import com.torvatec.ehl2.errorhandling.runtime.BMWAssertionException;
import com.torvatec.ehl2.errorhandling.runtime.BMWIllegalArgumentException;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogManager;
import com.torvatec.ehl2.logging.Logger;

import java.util.Collection;

/**
 * A class containing asserts. A failed assertion is logged and the
 * corresponding exception is thrown.
 */
public final class Assert {

    /**
     * The manager is fetched once when the class loads and is shared by every static assertion.
     */
    private static final LogManager logMgr = LogManager.getInstance();

    /**
     * Private empty Constructor to prevent Instantiation.
     */
    private Assert() {}

    /**
     * Asserts that the condition is fulfilled. If not, a 
     * <code>BMWAssertionException</code> is thrown.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pCondition the condition that shall be checked
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     *                                    successfully
     */
    public static final void assertTrue(
        Object origin, 
        boolean pCondition, 
        String pMessage) 
        {
        // fail always throws, so code after a failed assertion never runs.
        if (!pCondition) {
            fail(origin, new BMWAssertionException(origin, pMessage));
        }
    }

    /**
     * Asserts that the object is not null.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pObject the Object to assert not null
     */
    public static final void assertNotNull(
        Object origin, 
        Object pObject) 
    {
    	if (pObject == null) {
    	    fail(origin, new BMWAssertionException(origin, "Object is null."));
    	}
    }

    /**
     * Asserts that the parameter is not null, as an invalid method paramater
     * is an unrecoverable error.
     * 
     * @param origin the context in which the assertion takes place.
     * @param paramName the name of the method parameter
     * @param pObject the parameter value to check
     * @param pMessage the message of the assertion
     * @throws BMWIllegalArgumentException if the assertion cannot be fulfilled 
     *                                    successfully
     */
    public static final void assertParameterNotNull(
        Object origin, 
        String paramName, 
        Object pObject, 
        String pMessage) 
        throws BMWIllegalArgumentException 
        {
        // methodName is passed as null. The target overload uses neither methodName nor paramName;
        // only pMessage reaches the exception.
        assertParameterNotNull(origin, null, paramName, pObject, pMessage);
    }

    /**
     * Asserts that the parameter is not null, as an invalid method paramater
     * is an unrecoverable error.
     * 
     * @param origin the context in which the assertion takes place.
     * @param methodName the name of the method
     * @param paramName the name of the method parameter
     * @param pObject the parameter value to check
     * @param pMessage the message of the assertion
     * @throws BMWIllegalArgumentException if the assertion cannot be fulfilled 
     *                                    successfully
     */
    public static final void assertParameterNotNull(
        Object origin, 
        String methodName, 
        String paramName, 
        Object pObject, 
        String pMessage) 
        throws BMWIllegalArgumentException 
        {
        if (pObject == null) {
        	// Parameter checks throw BMWIllegalArgumentException through failParameter, not
        	// BMWAssertionException.
        	failParameter(origin, new BMWIllegalArgumentException(origin, pMessage));
        }
    }

    /**
     * Asserts that the parameter is valid.
     * @param origin the context in which the assertion takes place.
     * @param paramName the name of the method parameter
     * @param pCondition the condition that shall be checked
     * @param pMessage the message of the assertion
     * @throws BMWIllegalArgumentException if the assertion cannot be fulfilled 
     *                                    successfully
     */
    public static final void assertParameterIsValid(
        Object origin, 
        String paramName, 
        boolean pCondition, 
        String pMessage) 
    {
        // methodName is passed as null. Only pCondition and pMessage affect the outcome.
        assertParameterIsValid(origin, null, paramName, pCondition, pMessage);
    }

    /**
     * Asserts that the parameter is valid.
     * 
     * @param origin the context in which the assertion takes place.
     * @param methodName the name of the method
     * @param paramName the name of the method parameter
     * @param pCondition the condition that shall be checked
     * @param pMessage the message of the assertion
     * @throws BMWIllegalArgumentException if the assertion cannot be fulfilled 
     *                                    successfully
     */
    public static final void assertParameterIsValid(
        Object origin, 
        String methodName, 
        String paramName, 
        boolean pCondition, 
        String pMessage) 
        {
        if (!pCondition) {
            failParameter(origin, new BMWIllegalArgumentException(origin, pMessage));
        }
    }

    /**
     * Asserts that the Object is not null, as an null pointer is an unrecovable
     * error.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pObject the Object to assert not null
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertNotNull(
        Object origin, 
        Object pObject, 
        String pMessage) throws BMWAssertionException {
        if (pObject == null) {
            fail(origin, new BMWAssertionException(origin, pMessage));
        }
    }

    /**
     * Asserts that a is greater than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first int value
     * @param b the second int value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertGreater(
        Object origin,
        int a,
        int b, 
        String msg) {

        // The comparison is strict, so equal values fail: assertGreater(o, 5, 5, msg) throws.
        if (a <= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is greater than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first long value
     * @param b the second long value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertGreater(
        Object origin,
        long a,
        long b, 
        String msg) {

        if (a <= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is greater than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first float value
     * @param b the second float value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertGreater(
        Object origin,
        float a,
        float b, 
        String msg) {

        // If a or b is NaN, a <= b is false, so this assertion passes rather than fails.
        if (a <= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is greater than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first double value
     * @param b the second double value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertGreater(
        Object origin,
        double a,
        double b, 
        String msg) {

        // As with float, a NaN operand makes this assertion pass.
        if (a <= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is greater than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first Comparable value
     * @param b the second Comparable value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertGreater(
        Object origin,
        Comparable a,
        Comparable b, 
        String msg) {

        // A null a throws NullPointerException before any logging. Comparing unrelated types may
        // throw ClassCastException.
        if (a.compareTo(b) <= 0) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }


    /**
     * Asserts that a is less than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first int value
     * @param b the second int value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertLess(
        Object origin,
        int a,
        int b, 
        String msg) {

        // The comparison is strict, so equal values fail: assertLess(o, 5, 5, msg) throws.
        if (a >= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is less than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first long value
     * @param b the second long value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertLess(
        Object origin,
        long a,
        long b, 
        String msg) {

        if (a >= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is less than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first float value
     * @param b the second float value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertLess(
        Object origin,
        float a,
        float b, 
        String msg) {

        // If a or b is NaN, a >= b is false, so this assertion passes.
        if (a >= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is less than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first double value
     * @param b the second double value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertLess(
        Object origin,
        double a,
        double b, 
        String msg) {

        if (a >= b) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that a is less than b.
     * 
     * @param origin the context in which the assertion takes place.
     * @param a the first Comparable value
     * @param b the second Comparable value
     * @param msg the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertLess(
        Object origin,
        Comparable a,
        Comparable b, 
        String msg) {

        // A null a throws NullPointerException instead of an assertion failure.
        if (a.compareTo(b) >= 0) {
            fail(origin, new BMWAssertionException(origin, msg));
        }
    }

    /**
     * Asserts that the two Objects are equal in terms of compare To.
     *
     * @param current the object
     * @param expected see current*/
    public static final void assertEqual(
        Object origin, 
        Comparable current, 
        Comparable expected,
        String pMessage) 
    {
        // Equality here means compareTo, not equals. For example, BigDecimal 1.0 and 1.00 count as
        // equal. A null current throws NullPointerException.
        if (current.compareTo(expected) != 0) {
            fail(origin,
                 new BMWAssertionException(origin, 
                                          "Test for equality failed"
                                          + (pMessage != null ? (": " + pMessage) : "")));
        }
    }

    /**
     * Asserts that the two Objects are <i>not</i> equal in terms of compare To.
     *
     * @param current the object
     * @param expected see current*/
    public static final void assertNotEqual(
        Object origin, 
        Comparable current, 
        Comparable expected,
        String pMessage) 
    {
        // A zero compareTo result fails. Two objects that compare as 0 but are distinct by equals
        // still fail.
        if (current.compareTo(expected) == 0) {
            fail(origin,
                 new BMWAssertionException(origin, 
                                          "Objects are equal (unexpected)"
                                          + (pMessage != null ? (": " + pMessage) : "")));
        }
    }

    /**
     * Asserts that the two identical in terms of == comparison.
     *
     * @param current the object
     * @param expected see current*/
    public static final void assertIdentical(
        Object origin, 
        Object current, 
        Object expected,
        String pMessage) 
    {
        // This is reference identity. Two distinct but equal Strings fail, while two nulls pass.
        if (current != expected) {
            fail(origin,
                 new BMWAssertionException(origin, 
                                          "Objects are not identical (but should)"
                                          + (pMessage != null ? (": " + pMessage) : "")));
        }
    }

    /**
     * Asserts that the two Objects are <i>not</i> identical in terms of
     * == comparison.
     *
     * @param current the object
     * @param expected see current*/
    public static final void assertNotIdentical(
        Object origin, 
        Comparable current, 
        Comparable expected,
        String pMessage) 
    {
        // This uses == even though the parameters are Comparable, so objects that are equal but
        // distinct pass.
        if (current == expected) {
            fail(origin,
                 new BMWAssertionException(origin, 
                                          "Objects are identical (but should not)"
                                          + (pMessage != null ? (": " + pMessage) : "")));
        }
    }

    /**
     * Asserts that the precondition is fulfilled. If not, a 
     * <code>BMWAssertionException</code> is thrown.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pCondition the condition that shall be checked
     * @param errorMsg the message of the assertion
     * @throws BMWAssertionException if the precondition check fails
     */
    public static final void assertPreconditionTrue(
        Object origin,
        boolean pCondition, 
        String errorMsg) 
        {
        // A null errorMsg leaves only the "Precondition check failed" prefix.
        if (!pCondition) {
            fail(origin,
                 new BMWAssertionException(origin, 
                                          "Precondition check failed"
                                          + (errorMsg != null ? (": " + errorMsg) : "")));
        }
    }

    /**
     * Asserts that the postcondition is fulfilled. If not, a 
     * <code>BMWAssertionException</code> is thrown.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pCondition the condition that shall be checked
     * @param errorMsg the message of the assertion
     * @throws BMWAssertionException if the postcondition check fails
     */
    public static final void assertPostconditionTrue(
        Object origin,
        boolean pCondition, 
        String errorMsg)
        
    {
        if (!pCondition) {
            fail(origin, 
                 new BMWAssertionException(origin, 
                                    "Postcondition check failed"
                                    + (errorMsg != null ? (": " + errorMsg) : "")));
        }
    }
    
 
    /**
     * Checks if the <tt>Collection</tt> is empty, else rase an Assertion Exception
     * @param origin the context in which the assertion takes place.
     * @param pCollection the Collection to test
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertEmpty(
        Object origin,
        Collection pCollection, 
        String pMessage)
    {
    	
    	// A null collection throws NullPointerException before anything is logged.
    	if (!pCollection.isEmpty()) {
    		fail(origin,
                 new BMWAssertionException(origin, 
										"Collection is not empty (but should)"
										+ (pMessage != null ? (": " + pMessage) : "")));
    	}
    }

    /**
     * Checks if the <tt>Collection</tt> is not empty, else rase an 
     * Assertion Exception
     * @param origin the context in which the assertion takes place.
     * @param pCollection the Collection to test
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertNotEmpty(
        Object origin,
        Collection pCollection, 
        String pMessage)
    {
    	
    	if (pCollection.isEmpty()) {
    		fail(origin,
                 new BMWAssertionException(origin, 
										"Collection is empty (but should not)"
										+ (pMessage != null ? (": " + pMessage) : "")));
    	}
    }

    /**
     * Checks if the <tt>Collection</tt> has given size, else rase an 
     * Assertion Exception
     * @param origin the context in which the assertion takes place.
     * @param pCollection the Collection to test
     * @param size the size of the Collection that is expected
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertSize(
        Object origin,
        Collection pCollection, 
		int size, 
        String pMessage)
    {
    	
    	// The message reports both sizes, e.g. "Collection should have size 3 but has 2".
    	if (pCollection.size() != size) {
    		fail(origin,
                 new BMWAssertionException(origin, 
										"Collection should have size " + size + " but has " + pCollection.size()
										+ (pMessage != null ? (": " + pMessage) : "")));
    	}
    }

    /**
     * Checks if the <tt>Collection</tt> has more elements than expected, else rase an 
     * Assertion Exception
     * @param origin the context in which the assertion takes place.
     * @param pCollection the Collection to test
     * @param size the size the Collection has to exceed
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertHasMoreElements(
        Object origin,
        Collection pCollection, 
		int size, 
        String pMessage)
    {
    	
    	// "More than" is strict: a collection of 3 elements with size 3 fails.
    	if (pCollection.size() <= size) {
    		fail(origin,
                 new BMWAssertionException(origin, 
										"Collection has " + pCollection.size() + " elements, but should have more than " + size
										+ (pMessage != null ? (": " + pMessage) : "")));
    	}
    }

    /**
     * Checks if the <tt>Collection</tt> has less elements than expected, else rase an 
     * Assertion Exception
     * @param origin the context in which the assertion takes place.
     * @param pCollection the Collection to test
     * @param size the size the Collection has to stay below
     * @param pMessage the message of the assertion
     * @throws BMWAssertionException if the assertion cannot be fulfilled 
     */
    public static final void assertHasLessElements(
        Object origin,
        Collection pCollection, 
		int size, 
        String pMessage)
    {
    	
    	// "Less than" is strict: a collection of 3 elements with size 3 fails.
    	if (pCollection.size() >= size) {
    		fail(origin,
                 new BMWAssertionException(origin, 
										"Collection has " + pCollection.size() + " elements, but should have less than " + size
										+ (pMessage != null ? (": " + pMessage) : "")));
    	}
    }

    /**
     * Handles a detected assertion failure. This method is called from the
     * utility assertion methods in this class, they serve mainly for 
     * readability. The failure is logged with a logger determined from the
     * origin and the error is thrown.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pError the assertion detailing the error, to be thrown 
     */
    private static final void fail(Object origin, BMWAssertionException pError) {
        // The logger is chosen by origin type. A Class is used directly. A String is treated as a
        // class name, and if it cannot be loaded the Application.UNKNOWN logger is used. Any other
        // object is passed to getLogger as is.
        Logger l;
        if (origin instanceof Class) {
            l = logMgr.getLogger((Class)origin);
        } else if (origin instanceof String) {
            try {
                // Single-argument Class.forName also initialises the named class if it was not
                // already initialised.
                Class c = Class.forName((String)origin);                
                l = logMgr.getLogger(c);
            } catch (Exception e) {
                l = logMgr.getLogger(Application.UNKNOWN);
            }
        } else {
            l = logMgr.getLogger(origin);
        }
        // The failure is logged at FATAL before throwing, so it is recorded even if the caller
        // catches the exception.
        l.log("Assertion failed: " + pError.getMessage(), Level.FATAL);
        throw pError;
    }

    /**
     * Handles a detected parameter assertion failure. This method is called from the
     * utility assertion methods in this class, they serve mainly for 
     * readability. The failure is logged with a logger determined from the
     * origin and the error is thrown.
     * 
     * @param origin the context in which the assertion takes place.
     * @param pError the assertion detailing the error, to be thrown 
     */
    private static final void failParameter(Object origin, BMWIllegalArgumentException pError) throws BMWIllegalArgumentException {
        // Logger resolution is the same as in fail. This method differs only in the exception type
        // it throws.
        Logger l;
        if (origin instanceof Class) {
            l = logMgr.getLogger((Class)origin);
        } else if (origin instanceof String) {
            try {
                Class c = Class.forName((String)origin);                
                l = logMgr.getLogger(c);
            } catch (Exception e) {
                l = logMgr.getLogger(Application.UNKNOWN);
            }
        } else {
            l = logMgr.getLogger(origin);
        }
        l.log("Assertion failed: " + pError.getMessage(), Level.FATAL);
        throw pError;
    }

}
