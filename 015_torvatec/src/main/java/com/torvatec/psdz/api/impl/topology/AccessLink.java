package com.torvatec.psdz.api.impl.topology;

import com.torvatec.psdz.api.data.ecu.BusName;
import java.util.HashMap;

/**
 * A way into the vehicle: a bus directly or a gateway over the network.
 */
public interface AccessLink {

    /** @return the bus the link reaches the vehicle through */
    BusName getBusName();

    /** @return the communication parameters the diagnostic server needs for this link */
    HashMap<String, String> getComParams();
}
