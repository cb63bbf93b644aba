package com.torvatec.ehl2.errorhandling.application;

/**
 * An Exception describing that something cannot be created,
 * although such a creation should be possible.
 * <p>
 */
public class BMWCannotCreateException extends BMWApplicationException {
    
    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWCannotCreateException(Object origin,String baseMessage,String cause) {
        
        // Pure pass-through, so the category from BMWApplicationException applies unchanged. Cause
        // is a text here; a bare null third argument is ambiguous with the Object[] and Throwable
        // forms and needs a cast.
        super(origin, baseMessage,cause); 
        
    }
    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWCannotCreateException(Class origin,String baseMessage,String cause) {
        
        // Chosen over the Object form whenever origin's static type is Class.
        super(origin, baseMessage,cause); 
        
    }
    
    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWCannotCreateException(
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
    public BMWCannotCreateException(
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
    public BMWCannotCreateException(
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
	public BMWCannotCreateException(Class origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWCannotCreateException(Class origin, String msg, Object[] params) {
		super(origin, msg, params);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 * @param cause
	 */
	public BMWCannotCreateException(
		Class origin,
		String msg,
		Object[] params,
		Throwable cause) {
		// Takes a Throwable cause, unlike the String-cause forms above, which carry only text.
		super(origin, msg, params, cause);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param cause
	 */
	public BMWCannotCreateException(Class origin, String msg, Throwable cause) {
		super(origin, msg, cause);
	}

	/**
	 * @param origin
	 * @param baseMessage
	 */
	public BMWCannotCreateException(Object origin, String baseMessage) {
		super(origin, baseMessage);
	}

	/**
	 * @param origin
	 * @param msg
	 * @param params
	 */
	public BMWCannotCreateException(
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
	public BMWCannotCreateException(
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
	public BMWCannotCreateException(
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
	public BMWCannotCreateException(
		String origin,
		String msg,
		Object[] params,
		Throwable cause) {
		super(origin, msg, params, cause);
	}
}
