package com.torvatec.ehl2.errorhandling;

import java.util.ArrayList;
import java.util.List;

/**
 * BMWCompositeException allows to collect several exceptions in a single 
 * exception.
 */
public abstract class BMWCompositeException extends BMWException {
	
	/**
	 * The list starts empty and keeps insertion order. Duplicates and nulls are kept exactly as
	 * added.
	 */
	private List exs = new ArrayList();

    /**
	 * Constructs a BMWCompositeException.
     * @param origin the object raised the exception.
	 */
	public BMWCompositeException(Class origin, String message) {
		super (origin,message);
	}

	/**
	 * Constructs a BMWCompositeException.
     * @param origin the object raised the exception.
	 * @param messageParameters Parameters for MessageFormat to be inserted into some message.
	 */
	public BMWCompositeException(Class origin, String message, Object[] messageParameters) {
        super (origin,message,messageParameters);
	}
    /**
	 * Constructs a BMWCompositeException.
     * @param origin the object raised the exception.
	 */
	public BMWCompositeException(Object origin, String message) {
        super (origin,message);
	}
	/**
	 * Constructs a BMWCompositeException.
     * @param origin the object raised the exception.
	 * @param messageParameters Parameters for MessageFormat to be inserted into some message.
	 */
	public BMWCompositeException(Object origin, String message, Object[] messageParameters) {
		super (origin,message,messageParameters);
	}
    /**
     * add an exception to the list
     * @param e: the exception to be added
     */
    public void addException(Exception e){
        // No check is made, so null or the same exception twice is stored as given.
        this.exs.add(e);
    }

    /**
     * returns the list of Exceptions
     * @return the list of exceptions
     */
    public List getExceptions(){
        // This returns the internal list itself. Changes made through it alter this exception's
        // contents.
        return this.exs;
    }



}
