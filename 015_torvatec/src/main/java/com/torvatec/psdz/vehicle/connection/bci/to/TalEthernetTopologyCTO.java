/*
 * Groups TalEthernetNodeETO entries into an ordered list with a topology-wide consistency flag,
 * its cause text and a date string; the list starts empty and getNodes returns it live, so callers
 * add nodes in place.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Entity-Transfer-Object of the TalEthernetTopology.
 * </p>
 */
public class TalEthernetTopologyCTO {

	private boolean mIsConsistent;
	private String mInconsistencyCause;
	private String mDate;
	private List<TalEthernetNodeETO> mNodes=new ArrayList<>();

	public TalEthernetTopologyCTO(){
		
	}

	public List<TalEthernetNodeETO> getNodes() {
		return mNodes;
	}

	/**
	 * Swaps in the caller's list reference itself, null included.
	 */
	public void setNodes(final List<TalEthernetNodeETO> pNodes) {
		this.mNodes = pNodes;
	}

	public boolean isIsConsistent() {
		return mIsConsistent;
	}

	public void setIsConsistent(final boolean pIsConsistent) {
		this.mIsConsistent = pIsConsistent;
	}

	public String getInconsistencyCause() {
		return mInconsistencyCause;
	}

	public void setInconsistencyCause(final String pInconsistencyCause) {
		this.mInconsistencyCause = pInconsistencyCause;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(final String pDate) {
		this.mDate = pDate;
	}

}
