package com.torvatec.ehl2.errorhandling.application;

/**
 * An Exception describing that something cannot be found,
 * although such a search should make sense (according to the user)
 * or can be expected (according to error handling in the program).
 * <p>
 */
public class BMWCannotFindException extends BMWApplicationException {
    
    
    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWCannotFindException(Object origin,String baseMessage,String cause) {
        
        // Pure pass-through, so getFMCategory and the handler's application category come
        // unchanged from BMWApplicationException. Cause is a text here; a bare null third argument
        // is ambiguous with the Object[] and Throwable forms and needs a cast.
        super(origin, baseMessage,cause); 
        
    }
    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWCannotFindException(Class origin,String baseMessage,String cause) {
        
        // Picked instead of the Object form when origin's static type is Class.
        super(origin, baseMessage,cause); 
        
    }
    
    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWCannotFindException(
            Object origin,
            String baseMessage,
            Object[]param,
            String cause) {
        
        super(origin, baseMessage,param,cause); 
        
    }
    
    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWCannotFindException(
            Class origin,
            String baseMessage,
            Object[]param,
            String cause) {
        
        super(origin, baseMessage,param,cause); 
        
    }
    
    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWCannotFindException(
            String origin,
            String baseMessage, 
            Object[]param, 
            String cause) {
        
        // String origin is only a separate overload with four arguments; with two or three, a
        // String origin goes to the Object forms.
        super(origin, baseMessage,param,cause); 
        
    }

	/**
	 * @param origin
	 * @param baseMessage
	 */
	public BMWCannotFindException(Class origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWCannotFindException(Class origin, String msg, Object[] params) {
		super(origin, msg, params);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 * @param cause
	 */
	public BMWCannotFindException(
		Class origin,
		String msg,
		Object[] params,
		Throwable cause) {
		// Throwable cause here, as opposed to the String cause taken by the first five
		// constructors.
		super(origin, msg, params, cause);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param cause
	 */
	public BMWCannotFindException(Class origin, String msg, Throwable cause) {
		super(origin, msg, cause);
	}

	/**
	 * @param origin
	 * @param baseMessage
	 */
	public BMWCannotFindException(Object origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWCannotFindException(
		Object origin,
		String msg,
		Object[] params) {
		super(origin, msg, params);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 * @param cause
	 */
	public BMWCannotFindException(
		Object origin,
		String msg,
		Object[] params,
		Throwable cause) {
		super(origin, msg, params, cause);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param cause
	 */
	public BMWCannotFindException(
		Object origin,
		String msg,
		Throwable cause) {
		super(origin, msg, cause);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 * @param cause
	 */
	public BMWCannotFindException(
		String origin,
		String msg,
		Object[] params,
		Throwable cause) {
		super(origin, msg, params, cause);
	}
}
