package com.torvatec.ehl2.logging;

import java.io.Serializable;

/**
 * <p>Severity levels for Logging. Whenever a LogRecord is to be logged,
 * one of these levels must be provided with the LogRecord. For filtering,
 * Handler cam compare the level of one LogRecord with the level of another.
 * In this case methods like <code>isBelow(Level level)</code> may be used.</p>
 * <p>
 * Level is kind of comparable to {@link java.util.logging.Level},
 * but the intention was to have
 * more control over the used levels and methods instead of a simple
 * <code>comparableTo(int level)</code> value oriented compare.
 * The "higher" value means higher priority, so ERROR is 5 for example.
 * </p>
 * <p>
 * The Level class is only needed by logging and handling classes; user code does
 * never need to import this class. Filters and Formatters just check using Handler
 * methods. The level of a LogRecord is only accessed by Core and Handler classes.
 * The severity of the LogRecord is only set in Logger classes.</p>
 * <p>Note that Level is not threadsafe. Since Level objects in general are not
 * shared but create and garbage collected during LogRecord delivery, this is no problem.
 * Anyway, synchronization should be done by the calling class to make failures in the
 * future at least less probable.</p>
 */
public class Level
	implements Comparable, Serializable
{

	/**
	 * A fixed id keeps serialized Levels readable after this class is recompiled.
	 */
	static final long serialVersionUID = 5285100747752632627L;

	/**
	 * Values run from 1 to 7 and match the indexes in LEVEL_MAP. Index 0 holds no level.
	 */
	public static final Level DEBUG = new Level(1);
	// ALL and DEBUG have the same level; TODO not really nice
	public static final Level ALL = DEBUG;
	public static final Level TRACE = new Level(2);
	public static final Level INFO = new Level(3);
	public static final Level WARN = new Level(4);
	public static final Level ERROR = new Level(5);
	public static final Level FATAL = new Level(6);
	/**
	 * NONE (7) is the highest value, so every other level compares below it.
	 */
	public static final Level NONE = new Level(7);

	// makes looping easier
	private static final int max_int = 7;
	// mapping for String --> Level implementations
	protected static final String[] LEVEL_MAP =
		{ "", "DEBUG", "TRACE", "INFO", "WARN", "ERROR", "FATAL", "NONE" };

	// for parsing String to Level
	private static final String STR_ALL = "ALL";
	private static final String STR_NONE = "NONE";

	/**
	 * The int value of the level.
	 */
	public final int intValue;

	/**
	 * Creates a new Level.
	 * For standard cases, use one of the interface constants.
	 * @param intLvl the int value of the new level
	 * @throws IllegalArgumentException if the int value is out of range
	 */
	Level(int intLvl)
	{
		// The range is bounded by max_int, so every Level has a name in LEVEL_MAP.
		if ((intLvl >= 1) && (intLvl <= max_int))
			intValue = intLvl;
		else
			throw new IllegalArgumentException(
				"intLvl int must be one of the constants in class Level");
	}

	/**
	 * Gets the level for the given integer value. 
	 * @param intLvl int value of the level
	 * @return specified level
	 */
	public static Level getLevel(int intLvl)
	{
		// Returns a new instance on each call, so compare with equals or compareTo, not ==. Values
		// outside 1..7 throw IllegalArgumentException.
		return new Level(intLvl);
	}

	/**
	 * Compares two levels.
	 * @param o another Level
	 * @return the numeric difference, i.e. <code>this.intValue - o.intValue</code>
	 */
	public int compareTo(Object o)
	{
		// Null or a non-Level throws here. Because equals relies on this method, equals also
		// throws instead of returning false.
		if (!(o instanceof Level))
		{
			throw new IllegalArgumentException("Level can only be compared to Level");
		}
		
		Level ol = (Level)o;

		// Values stay within 1..7, so this cannot overflow. For example, ERROR.compareTo(INFO) = 5
		// - 3 = 2.
		int res = this.intValue - ol.intValue;
		return res;
	}

	/**
	 * Just indicates if the two objects' int values are equal.
	 * @param o the other object
	 * @return <code>boolean res = this.compareTo(o) == 0</code>
	 */
	public boolean equals(Object o)
	{
		boolean res = (this.compareTo(o) == 0);
		return res;
	}

	/**
	 * Checks if this levels has a "lower" priority than the other level.
	 * Level l1 is lower than l2 if l1.intValue &lt; l2.intValue.
	 * @param otherLevel
	 * @return boolean res = this.compareTo(otherLevel) &lt; 0
	 */
	public boolean isBelow(Level otherLevel)
	{
		boolean res = (this.compareTo(otherLevel) < 0);
		return res;
	}

	/**
	 * Returns the level with the specified String name.
	 * @param levelStr the level given as String, for example "DEBUG" or "INFO"
	 * @return a Level object with the requested String representation
	 * or <code>null</code> if the level does not exist.
	 */
	public static Level parseLevel(String levelStr)
	{
		Level res = null;
		// Matching is case-sensitive. "debug", an empty string and null all give null.
		if (STR_ALL.equals(levelStr))
		{
			res = ALL;
		}
		else if (STR_NONE.equals(levelStr))
		{
			res = NONE;
		}
		else
		{
			// TODO not nice
			// index 0 is no valid level
			for (int i = 1; i < LEVEL_MAP.length; i++)
			{
				if (LEVEL_MAP[i].equals(levelStr))
				{
					// The names are distinct, so at most one index matches.
					res = Level.getLevel(i);
				}
			}
		}

		return res;
	}

	/**
	 * Returns the String representation of the level.
	 * Will be "DEBUG" etc.
	 */
	public String asString()
	{
		// TODO not nice
		String res;
		try
		{
			res = LEVEL_MAP[intValue];
		}
		catch (ArrayIndexOutOfBoundsException aiobe)
		{
			// user class provided custom levels
			res = "CUSTOM-LEVEL";
		}
		return res;
	}

	// -----------------------------------------------------------
	//	String output
	// -----------------------------------------------------------

	/**
	 * Converts the Level to string.
	 * @return the Level as String, including a little description
	 */
	public String toString()
	{
		// For example "Level[WARN]".
		String res = "Level[" + asString() + ']';
		return res;
	}

}
