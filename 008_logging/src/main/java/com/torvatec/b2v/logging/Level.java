/*
 * Defines six serializable log levels, each pairing an int key with the ehl2 level that Logger
 * uses for its enabled checks and writes. Equality rests on the key, and readResolve swaps a
 * deserialized copy for the shared constant with the same key, restoring the transient ehl2 level.
 */
package com.torvatec.b2v.logging;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Class representing the loggable level.
 */
public class Level implements Serializable {
 
	public static final Level FATAL 		= new Level(5, com.torvatec.ehl2.logging.Level.FATAL);
	public static final Level ERROR 		= new Level(4, com.torvatec.ehl2.logging.Level.ERROR);
	public static final Level WARN 			= new Level(3, com.torvatec.ehl2.logging.Level.WARN);
	public static final Level INFO 			= new Level(2, com.torvatec.ehl2.logging.Level.INFO);
	public static final Level TRACE			= new Level(1, com.torvatec.ehl2.logging.Level.TRACE);
	public static final Level DEBUG			= new Level(0, com.torvatec.ehl2.logging.Level.DEBUG);
	
	/**
	 * Listed from key 5 down to 0, so FATAL sits at index 0; a new level needs a key no other
	 * constant uses, or readResolve would return the first match.
	 */
	public static final Level[] ALL_VALUES	= 
	    { FATAL, ERROR, WARN, INFO, TRACE, DEBUG };

  /**
   * Returns a String representing this Level.
   */
  public String toString() {
		return ehlLevel.asString();
  }
  
  public boolean equals(Object obj) {
		if (true == super.equals(obj)) {
		  return true;	// equal references
		}
		if (false == obj instanceof Level) {
		  return false;
		}
		return key == ((Level)obj).key;
	}
  
  com.torvatec.ehl2.logging.Level getEhlLevel() {
    return ehlLevel;
  }
  
  private int key;
  private transient com.torvatec.ehl2.logging.Level ehlLevel;
	private final static long serialVersionUID = 1L;
  
  private Level(int key, com.torvatec.ehl2.logging.Level ehlLevel) {
		this.key = key;
		this.ehlLevel = ehlLevel;
  }
  
	private Object readResolve() throws ObjectStreamException {
		// keys do not match the positions in ALL_VALUES, so look the level up by key
		for (int i = 0; i < ALL_VALUES.length; i++) {
			if (ALL_VALUES[i].key == key) {
				return ALL_VALUES[i];
			}
		}
		// Reached when the stream holds a key, such as 6, that no constant carries.
		throw new InvalidObjectException("No match for key found");
	}
}
