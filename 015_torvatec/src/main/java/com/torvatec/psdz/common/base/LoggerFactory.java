package com.torvatec.psdz.common.base;

import org.apache.log4j.Logger;

/**
 * Factory class for {@link Logger} instances.
 * 
 *
 */
public final class LoggerFactory {

	/**
	 * Index of the stack trace element which corresponds to the direct caller of {@link #create()} / {@link #getLoggerForAspectj(String)}
	 */
	public static final int DIRECT_CALLER_STACK_TRACE_INDEX = 2;


	/**
	 * Only static factory methods are offered.
	 */
	private LoggerFactory() {
		// internal constructor
	}

	/**
	 * Creates a logger.
	 * <p>
	 * Preconditions:
	 * <ul>
	 * <li>Method must be called within the classes static fields
	 * 
	 * <pre>
	 * private final static Logger LOG = LoggerFactory.create();
	 * </pre>
	 * 
	 * <li>Method must not be called earlier than within the initialization ({@code static} fields).
	 * </ul>
	 * 
	 * @return logger
	 */
	public static Logger create() {
		/*
		 * NOTE IF YOU HAVE TO CHANGE SOMETHING IN THIS METHOD, ALWAYS DOUBLE CHECK THE INDEX DIRECT_CALLER_STACK_TRACE_INDEX REMAINS CORRECT!
		 */
		StackTraceElement directCaller = Thread.currentThread().getStackTrace()[LoggerFactory.DIRECT_CALLER_STACK_TRACE_INDEX];
		// Stack element 0 is getStackTrace, 1 is this method and 2 its caller; adding a helper
		// call in between would name the wrong class.
		return Logger.getLogger(directCaller.getClassName());
	}

	/**
	 * Method that is only needed for AspectJ aspects.
	 * <p>
	 * In this context, the {@link #create()} Method does not work. Use this method in combination with an
	 * {@link org.aspectj.lang.Signature Signature} object as follows: <br/>
	 * In every aspect where logging should be used, create a Signature object like this:
	 * 
	 * <pre>
	 * {@code private static final Signature LOGGER_SIGNATURE = thisJoinPointStaticPart.getSignature();}
	 * </pre>
	 * 
	 * In order to expose the signature, use the {@code @DeclareMixin} annotation like this:
	 * 
	 * 
	 * <pre>
	 * <code>
	 * 
	 * @DeclareMixin("execution(* com.torvatec.psdz..*.*(..))") public static Signature getMixinSignature(){return LOGGER_SIGNATURE;}
	 *                                                      </code>
	 *                                                      </pre>
	 * 
	 *                                                      To get access to the Signature object from every class you need some logging, use:
	 * 
	 * 
	 *                                                      <pre>
	 *                                                      <code>
	 * 
	 * @DeclareParents("com.torvatec.psdz..*") public static interface SignatureAccess{}
	 *                                    </code>
	 *                                    </pre>
	 * 
	 * 
	 * @param aspectSourceLocation - the aspect's source location
	 * @return an {@code Logger}instance the corresponding one for the {@code aspectSourceLocation}
	 */
	public static Logger getLoggerForAspectj(String aspectSourceLocation) {
		// The name is taken from the argument, not from the stack, because create() does not work
		// inside aspects.
		return Logger.getLogger(aspectSourceLocation);
	}
}
