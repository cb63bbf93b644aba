package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;

/**
 * Maps the Ethernet topology of the mode change to the TAL's API types; {@link #INSTANCE} is the
 * field-by-field implementation.
 */
public abstract class TalEthernetTopologyMapper {

	public static final TalEthernetTopologyMapper INSTANCE = new TalEthernetTopologyMapperImpl();

	public abstract EthernetTopologySTO map2To(TalEthernetTopologyCTO pTalEthernetTopologyCTO);

	public abstract EthernetNodeSTO map(TalEthernetNodeETO pTalEthernetNodeETO);
}
