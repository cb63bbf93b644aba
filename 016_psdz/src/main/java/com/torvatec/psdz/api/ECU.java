/*
 * Declares per-ECU requests made over an opened Connection: CPS bytes, memory layout, NCD data and
 * SVT retrieval. fillECU takes a data-model ECU object to populate. That data class shares the
 * simple name ECU with this interface, so fillECU writes it fully qualified to avoid the clash.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUMemoryLayout;

import java.util.List;

public interface ECU extends Service {

	public byte[] requestCPS(Connection connection, ECUIdentifier identifier);

	public ECUMemoryLayout requestMemoryLayout(Connection connection, ECUIdentifier identifier);

	public NCD requestNCD(Connection connection, ECUIdentifier identifier, SGBMID id);

	/**
	 * comparams is a raw List. The two-argument overload below omits it.
	 */
	public void fillECU(Connection connection, com.torvatec.psdz.api.data.ecu.ECU ecu, List comparams);

	public void fillECU(Connection connection, com.torvatec.psdz.api.data.ecu.ECU ecu);

	public StandardSVT requestSVT(Connection connection);

	public StandardSVT requestSVT(Connection connection, List identifiers);

	public NCD requestNCD(Connection connection, ECUIdentifier identifier, NCD ncd);

}
