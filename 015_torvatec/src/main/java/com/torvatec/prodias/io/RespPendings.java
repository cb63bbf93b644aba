/*
 * Keeps, for each communication address, a deadline by which its pending response is expected, and
 * tells callers how long to keep waiting. Adding sets the deadline to now plus the additional
 * receive timeout; removing drops one address and returns the time left until the latest remaining
 * deadline.
 */
package com.torvatec.prodias.io;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RespPendings {
	private long mAdditionalRecTimeout;
	private final Map<CommunicationAddress, Date> mReponsePendings = new HashMap<CommunicationAddress, Date>();

	public RespPendings(long pAdditionalRecTimeout) {
		mAdditionalRecTimeout = pAdditionalRecTimeout;
	}

	public void setAdditionalRecTimeout(long pAdditionalRecTimeout) {
		mAdditionalRecTimeout = pAdditionalRecTimeout;
	}

	public long addResponsePendingAndGetRemainingTime(CommunicationAddress pResponseTA, Date pNow) {
		// A zero timeout records nothing, so the address stays unknown and zero is returned.
		if (mAdditionalRecTimeout != 0) {
			Date end = new Date(pNow.getTime() + mAdditionalRecTimeout);
			// A repeated address replaces its earlier deadline rather than adding a second one.
			mReponsePendings.put(pResponseTA, end);
		}
		return mAdditionalRecTimeout;
	}

	public long removeResponsePendingAndGetRemainingTime(CommunicationAddress pResponseTA, Date pNow) {
		mReponsePendings.remove(pResponseTA);
		Date latestEndTime = getLatestEndDate();

		// Can be negative once the latest deadline has passed; with deadlines at now+500 and
		// now+2000, removing the second returns 500.
		return (latestEndTime == null) ? 0 : (getLatestEndDate().getTime() - pNow.getTime());
	}

	public int getNumberOfResponsePendings() {
		return mReponsePendings.size();
	}

	private Date getLatestEndDate() {
		Date maxEndTime = null;
		for (Date endTime : mReponsePendings.values()) {
			if ((maxEndTime == null) || (endTime.after(maxEndTime))) {
				maxEndTime = endTime;
			}
		}
		return maxEndTime;
	}

	/**
	 * Records a response pending of pResponseTA from now on.
	 */
	public void addResponsePending(CommunicationAddress pResponseTA) {
		addResponsePendingAndGetRemainingTime(pResponseTA, new Date());
	}

	/**
	 * Forgets the response pending of pResponseTA.
	 */
	public void removeResponsePending(CommunicationAddress pResponseTA) {
		removeResponsePendingAndGetRemainingTime(pResponseTA, new Date());
	}
}
