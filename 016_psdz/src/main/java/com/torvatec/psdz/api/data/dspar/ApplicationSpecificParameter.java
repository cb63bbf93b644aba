/*
 * Defines a fixed set of four named positions, from 0 to 3, into the application specific
 * parameter bytes of a list entry. ListEntryResult.getApplicationSpecificParameter uses a
 * constant's index to pick its byte. The private constructor means these constants are the only
 * instances.
 */
package com.torvatec.psdz.api.data.dspar;

public class ApplicationSpecificParameter {
	
	public static final ApplicationSpecificParameter PROFILE = new ApplicationSpecificParameter("profile", 0);
	
	public static final ApplicationSpecificParameter USE_CASES = new ApplicationSpecificParameter("useCases", 1);
	
	public static final ApplicationSpecificParameter DISPATCHER_ARGUMENT = new ApplicationSpecificParameter("dispatcherArgument", 2);
	
	public static final ApplicationSpecificParameter TESTER_ALGORITHM = new ApplicationSpecificParameter("testerAlgorithm", 3);
	
	private String mName;
	
	private int mIndex;
	
	/**
	 * The index is an array position in ListEntryResult, so a new constant's index must stay below
	 * the length of that byte array.
	 */
	private ApplicationSpecificParameter(String pName, int pIndex) {
		mName = pName;
		mIndex = pIndex;
	}
	
	public String getName() {
		return mName;
	}
	
	public int getIndex() {
		return mIndex;
	}

}
