package com.torvatec.psdz.spa;

/**
 * Typesafe constants. equals compares ids, so only the two static instances are meaningful values.
 */
public class TraversalType
{
	/**
	 *  Processing after a traversal over subdirectories.
	 */
	public static final TraversalType POST_TRAVERSAL_PROCESSING = new TraversalType(1);
	
	/**
	 *  Processing before a traversal over subdirectories.
	 */
	public static final TraversalType PRE_TRAVERSAL_PROCESSING = new TraversalType(2);
	
	/** id */
	private int mID;
		
		
	/**
	 * Only the constants of this class are instantiated.
	 * 
	 * @param pID id
	 */
	private TraversalType(int pID)
	{
		mID = pID;
	}
	
	
	/**
	 * Two instances with the same id count as equal.
	 */
	public boolean equals(Object b)
	{
		if (!(b instanceof TraversalType))
			return false;
		return ((TraversalType) b).mID == mID;
	}	
	
}
