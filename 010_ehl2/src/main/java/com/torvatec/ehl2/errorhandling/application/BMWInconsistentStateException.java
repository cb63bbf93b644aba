package com.torvatec.ehl2.errorhandling.application;

/**
 * An Exception describing that something is in an inconsistent state.
 * <p>
 */
public class BMWInconsistentStateException extends BMWApplicationException {
    
    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWInconsistentStateException(Object origin,String baseMessage,String cause) {
        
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
    public BMWInconsistentStateException(Class origin,String baseMessage,String cause) {
        
        // Picked instead of the Object form when origin's static type is Class.
        super(origin, baseMessage,cause); 
        
    }
    
    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWInconsistentStateException(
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
    public BMWInconsistentStateException(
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
    public BMWInconsistentStateException(
            String origin,
            String baseMessage, 
            Object[]param, 
            String cause) {
        
        // Only the four-argument forms accept a String origin directly; shorter calls with a
        // String origin land in the Object overloads.
        super(origin, baseMessage,param,cause); 
        
    }

	/**
	 * @param origin
	 * @param baseMessage
	 */
	public BMWInconsistentStateException(Class origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWInconsistentStateException(Class origin, String msg, Object[] params) {
		super(origin, msg, params);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 * @param cause
	 */
	public BMWInconsistentStateException(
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
	public BMWInconsistentStateException(Class origin, String msg, Throwable cause) {
		super(origin, msg, cause);
	}

	/**
	 * @param origin
	 * @param baseMessage
	 */
	public BMWInconsistentStateException(Object origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWInconsistentStateException(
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
	public BMWInconsistentStateException(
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
	public BMWInconsistentStateException(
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
	public BMWInconsistentStateException(
		String origin,
		String msg,
		Object[] params,
		Throwable cause) {
		super(origin, msg, params, cause);
	}
}
