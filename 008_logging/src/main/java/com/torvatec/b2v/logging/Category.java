/*
 * Defines a closed set of serializable log categories, each pairing an int key with the matching
 * ehl2 category that Logger passes on when writing. Equality rests on the key, and readResolve
 * swaps any deserialized copy for the shared constant whose index in ALL_VALUES equals its key,
 * which restores the transient ehl2 category.
 */
package com.torvatec.b2v.logging;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Class representing loggable categories.
 */

public class Category implements Serializable {
 
	public static final Category APPLICATION 	= new Category(0, com.torvatec.ehl2.logging.Category.APPLICATION);
	public static final Category CONFIGURATION 	= new Category(1, com.torvatec.ehl2.logging.Category.CONFIGURATION);
	public static final Category	COMMUNICATION 	= new Category(2, com.torvatec.ehl2.logging.Category.COMMUNICATION);
	public static final Category	DATABASE		 	= new Category(3, com.torvatec.ehl2.logging.Category.DATABASE);
	public static final Category	GUI 				= new Category(4, com.torvatec.ehl2.logging.Category.GUI);
	public static final Category	MQS 				= new Category(5, com.torvatec.ehl2.logging.Category.MQS);
	public static final Category	SECURITY			= new Category(6, com.torvatec.ehl2.logging.Category.SECURITY);
	public static final Category	SYSTEM 			= new Category(7, com.torvatec.ehl2.logging.Category.SYSTEM);
	public static final Category TEST 			= new Category(8, com.torvatec.ehl2.logging.Category.TEST);
	public static final Category	UNKNOWN 			= new Category(9, com.torvatec.ehl2.logging.Category.UNKNOWN);
	/**
	 * TRACE has no predefined ehl2 counterpart, so it wraps a new ehl2 category built from the
	 * name "TRACE", which toString then returns.
	 */
	public static final Category	TRACE 			= new Category(10, new com.torvatec.ehl2.logging.Category("TRACE"));

	/**
	 * Each constant's key must equal its index here, because readResolve looks constants up by
	 * position; a new category needs the next key and must be appended at that index.
	 */
	public static final Category[] ALL_VALUES  = 
	    { APPLICATION, CONFIGURATION, COMMUNICATION, DATABASE, GUI, MQS, SECURITY, SYSTEM,
	      TEST, UNKNOWN, TRACE };

  /**
   * Returns a String representing this Category.
   */
  public String toString() {
		return ehlCategory.getName();
  }
  
  public boolean equals(Object obj) {
		if (true == super.equals(obj)) {
		  return true;	// equal references
		}
		if (false == obj instanceof Category) {
		  return false;
		}
		return key == ((Category)obj).key;
	}
  
  com.torvatec.ehl2.logging.Category getEhlCategory() {
    return ehlCategory;
  }
  
  private int key;
  /**
   * Not serialized, so a deserialized instance holds null here until readResolve replaces it with
   * the shared constant.
   */
  private transient com.torvatec.ehl2.logging.Category ehlCategory;
	private final static long serialVersionUID = 1L;
  
  private Category(int key, com.torvatec.ehl2.logging.Category ehlCategory) {
		this.key = key;
		this.ehlCategory = ehlCategory;
  }
  
	private Object readResolve() throws ObjectStreamException {
		try {
			return ALL_VALUES[key];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidObjectException("No match for key found");
		}
	}
}
