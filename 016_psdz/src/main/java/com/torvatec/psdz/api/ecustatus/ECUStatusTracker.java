package com.torvatec.psdz.api.ecustatus;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Keeps one ECUStatus per ECU known at construction. ECUs that are not in the map at that point
 * are never added later.
 */
public class ECUStatusTracker implements PSdZEventListener
{
	// map of ECUStatus by ECUIdentifier
	protected final Map<ECUIdentifier, ECUStatus> mECUStatusMap = new HashMap<>();

	public ECUStatusTracker(@Nonnull SVT pSVT)
	{
		List<ECU> ecus = pSVT.getECUs();
		for (int i = 0; i < ecus.size(); i++)
		{
			// The primary key is the map key, so a later ECU with an equal key replaces the
			// earlier status.
			ECUIdentifier ecuID = ecus.get(i).getPrimaryKey();
			ECUStatus ecuStatus = new ECUStatus(ecuID);
			mECUStatusMap.put(ecuID, ecuStatus);
		}
	}
	
	public ECUStatusTracker(@Nonnull ECUIdentifier[] pECUs)
	{
		// Duplicate identifiers collapse into one entry, and the status built last wins.
		for (ECUIdentifier ecu : pECUs)
			mECUStatusMap.put(ecu, new ECUStatus(ecu));
	}
	
	/**
	 * handling of events which can affect the ECU state
	 */
	static int counter = 0;
	@Override
	public void eventReceived(@Nonnull PSdZEvent pEvent)
	{
		ECUIdentifier ecuId = pEvent.getEcuId();

		counter++;

		// Holding the map lock serializes all event handling with lookups and listing.
		synchronized (mECUStatusMap)
		{
			if (ecuId != null)
			{
				// An event for an ECU outside the map is skipped here but still reaches every
				// status in the loop below. A matching status therefore receives the event twice.
				ECUStatus status = mECUStatusMap.get(ecuId);
				if (status != null)
				{
					status.handleEvent(pEvent);
				}
			}
			// pass every event also to all ECUStatus objects - the calculation of the global state requires this
			for (ECUStatus ecuStatus : mECUStatusMap.values())
				ecuStatus.handleEvent(pEvent);
		}
	}

	/**
	 * Returns null for an ECU that was not registered at construction.
	 */
	public ECUStatus getECUStatus(@Nonnull ECUIdentifier pECUIdentifier)
	{
		Precondition.notNull(pECUIdentifier, "ECUIdentifier");
		ECUStatus status = null;
		synchronized (mECUStatusMap)
		{
			status = mECUStatusMap.get(pECUIdentifier);
		}
		return status;
	}
		
	/**
	 * returns ECU status list
	 * @return a list containing available ECUStatus objects
	 **/
	public List<ECUStatus> getECUStatusList()
	{
		synchronized (mECUStatusMap)
		{
			// The copy is taken under the lock, so changes to the returned list never touch the
			// tracker.
			return new ArrayList<ECUStatus>(mECUStatusMap.values());
		}
	}
	
	
}
