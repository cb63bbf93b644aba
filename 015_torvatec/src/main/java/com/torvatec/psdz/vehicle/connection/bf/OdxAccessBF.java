package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.vehicle.connection.ba.ReadBusNamesBA;
import com.torvatec.psdz.vehicle.connection.ba.ReadComParametersForBusBA;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.OdxJobs;

/**
 * The job library version is read once per connection from the project's job and kept.
 */
public class OdxAccessBF implements OdxAccessBCI {

	private final OdxJobs mOdxJobs;
	private final ReadBusNamesBA mReadBusNames;
	private final ReadComParametersForBusBA mReadComParametersForBus;
	private JobVersion mJobVersion;

	public OdxAccessBF(OdxJobs pOdxJobs, ReadBusNamesBA pReadBusNames, ReadComParametersForBusBA pReadComParametersForBus) {
		mOdxJobs = pOdxJobs;
		mReadBusNames = pReadBusNames;
		mReadComParametersForBus = pReadComParametersForBus;
	}

	@Override
	public synchronized JobVersion getJobVersion() {
		if (mJobVersion == null) {
			mJobVersion = mOdxJobs.getJobLibraryVersion();
		}
		return mJobVersion;
	}

	@Override
	public BusName[] getAvailableBusses() {
		return mReadBusNames.getAvailableBusses();
	}

	@Override
	public int getMaxBlocksizeForBus(BusName pBusName) {
		return mReadComParametersForBus.getMaxBlockSizeForBus(pBusName);
	}
}
