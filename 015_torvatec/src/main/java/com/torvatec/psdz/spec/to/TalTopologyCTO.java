package com.torvatec.psdz.spec.to;

import java.util.Collection;

/**
 * The topology a TAL ran on (its nodes and when it was built), as written into the TAL.
 */
public class TalTopologyCTO {
	private Collection<TalTopologNodeETO> mNode;
	private String mDate;

	public Collection<TalTopologNodeETO> getNode() {
		return mNode;
	}

	public void setNode(Collection<TalTopologNodeETO> pNode) {
		mNode = pNode;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String pDate) {
		mDate = pDate;
	}
}
