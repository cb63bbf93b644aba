/*
 * Maps a TalEthernetTopologyCTO and its TalEthernetNodeETO entries into an EthernetTopologySTO and
 * EthernetNodeSTO objects, copying each field one to one without conversion. map2To creates the
 * topology object and hands the node list to talEthernetNodeETOListToEthernetNodeSTOList, which
 * calls map for each element. A null input at any of these levels is returned as null instead of
 * raising an exception.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;

import java.util.ArrayList;
import java.util.List;

public class TalEthernetTopologyMapperImpl extends TalEthernetTopologyMapper {

    @Override
    public EthernetTopologySTO map2To(TalEthernetTopologyCTO pTalEthernetTopologyCTO) {
        // A null topology yields null, so callers must check the result.
        if (pTalEthernetTopologyCTO == null) {
            return null;
        }

        EthernetTopologySTO ethernetTopologySTO = new EthernetTopologySTO();

        List<EthernetNodeSTO> list = talEthernetNodeETOListToEthernetNodeSTOList(pTalEthernetTopologyCTO.getNodes());
        // When the CTO has no node list, setNodes is not called and the STO keeps its initial node
        // value.
        if (list != null) {
            ethernetTopologySTO.setNodes(list);
        }
        ethernetTopologySTO.setIsConsistent(pTalEthernetTopologyCTO.isIsConsistent());
        ethernetTopologySTO.setDate(pTalEthernetTopologyCTO.getDate());

        return ethernetTopologySTO;
    }

    @Override
    public EthernetNodeSTO map(TalEthernetNodeETO pTalEthernetNodeETO) {
        // A null node becomes null here, so the converted list can hold null entries at the same
        // positions as the input.
        if (pTalEthernetNodeETO == null) {
            return null;
        }

        EthernetNodeSTO ethernetNodeSTO_ = new EthernetNodeSTO();

        ethernetNodeSTO_.setBasevariantValue(pTalEthernetNodeETO.getBasevariantValue());
        ethernetNodeSTO_.setDiagAddress(pTalEthernetNodeETO.getDiagAddress());
        ethernetNodeSTO_.setBus(pTalEthernetNodeETO.getBus());
        ethernetNodeSTO_.setFlashModeType(pTalEthernetNodeETO.getFlashModeType());
        ethernetNodeSTO_.setMyParent(pTalEthernetNodeETO.getMyParent());
        ethernetNodeSTO_.setModeChangeParent(pTalEthernetNodeETO.isModeChangeParent());
        ethernetNodeSTO_.setIsConsistent(pTalEthernetNodeETO.isIsConsistent());

        return ethernetNodeSTO_;
    }

    /**
     * Order is preserved and null elements stay null, e.g. [a, null, b] becomes [map(a), null,
     * map(b)]; an empty list gives a new empty list.
     */
    protected List<EthernetNodeSTO> talEthernetNodeETOListToEthernetNodeSTOList(List<TalEthernetNodeETO> list) {
        if (list == null) {
            return null;
        }

        List<EthernetNodeSTO> list_ = new ArrayList<EthernetNodeSTO>();
        for (TalEthernetNodeETO talEthernetNodeETO : list) {
            list_.add(map(talEthernetNodeETO));
        }

        return list_;
    }
}
