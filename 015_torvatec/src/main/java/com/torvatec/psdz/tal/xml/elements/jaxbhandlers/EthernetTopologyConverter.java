/*
 * Copies Ethernet topology snapshots, each with its list of nodes, between the API transfer
 * objects and the JAXB types. Writing prefixes every node's diag address with "0x" and reading
 * strips it again, so "1A" is written as "0x1A" and read back as "1A". Inconsistency causes are
 * written only for inconsistent topologies and nodes, but reading copies them whatever the flag
 * says. Null handling differs by direction: the writer returns null for a null or empty list,
 * while the reader returns null only for null input.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetNode;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetTopologies;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetTopology;

import java.util.ArrayList;
import java.util.List;

final class EthernetTopologyConverter {
	/**
	 * Disallow instances
	 */
	private EthernetTopologyConverter() {
		// Nothing
	}

	/**
	 * Converts data models into JAXb elements
	 */
	static TEthernetTopologies convertApiToJaxbs(final List<EthernetTopologySTO> pEthernetTopologies) {
		// Callers get null rather than an empty wrapper when there is nothing to write.
		if (pEthernetTopologies == null || pEthernetTopologies.isEmpty()) {
			return null;
		}
		TEthernetTopologies tets = new TEthernetTopologies();
		for (EthernetTopologySTO ethernetTopology : pEthernetTopologies) {
			// One null entry discards the whole result, including topologies already converted.
			if (ethernetTopology == null) {
				return null;
			}
			TEthernetTopology tet = new TEthernetTopology();
			tet.setDate(ethernetTopology.getDate());
			tet.setIsConsistent(ethernetTopology.isIsConsistent());
			// A consistent topology carries no inconsistency cause in the XML.
			if (!tet.isIsConsistent())
				tet.setInconsistencyCause(ethernetTopology.getInconsistencyCause());
			for (EthernetNodeSTO enode : ethernetTopology.getNodes()) {
				TEthernetNode tenode = new TEthernetNode();
				tenode.setBasevariant(enode.getBasevariantValue());
				tenode.setBus(enode.getBus());
				// The API holds the address without a prefix, and the XML form adds "0x".
				tenode.setDiagAddress("0x" + enode.getDiagAddress());
				tenode.setFlashModeType(enode.getFlashModeType());
				tenode.setIsConsistent(enode.isIsConsistent());
				tenode.setModeChangeParent(enode.isModeChangeParent());
				tenode.setMyParent(enode.getMyParent());

				if(!enode.isIsConsistent())
					tenode.setInconsistencyCause(enode.getInconsistencyCause());

				tet.getEthernetNode().add(tenode);
			}
			tets.getEthernetTopology().add(tet);
		}
		return tets;
	}

	/**
	 * Converts JAXB elements into data models
	 */
	static List<EthernetTopologySTO> convertJaxbsToApi(final TEthernetTopologies pEthernetTopologies) {
		// The list is allocated before the null check. Null input yields null, while a wrapper
		// with no topologies yields an empty list.
		List<EthernetTopologySTO> result = new ArrayList<EthernetTopologySTO>();
		if (pEthernetTopologies == null) {
			return null;
		}

		for (TEthernetTopology tet : pEthernetTopologies.getEthernetTopology()) {
			EthernetTopologySTO etSTO = new EthernetTopologySTO();
			etSTO.setDate (tet.getDate());
			etSTO.setIsConsistent(tet.isIsConsistent());
			etSTO.setInconsistencyCause(tet.getInconsistencyCause());
			List<EthernetNodeSTO> nodelist = new ArrayList<EthernetNodeSTO>();
			for (TEthernetNode tetnode : tet.getEthernetNode()) {
				EthernetNodeSTO nodeSTO = new EthernetNodeSTO();
				nodeSTO.setBasevariantValue(tetnode.getBasevariant());
				nodeSTO.setBus(tetnode.getBus());
				// replace removes every occurrence of "0x", not only a leading one.
				nodeSTO.setDiagAddress(tetnode.getDiagAddress().replace("0x", ""));
				nodeSTO.setFlashModeType(tetnode.getFlashModeType());
				nodeSTO.setIsConsistent(tetnode.isIsConsistent());
				nodeSTO.setModeChangeParent(tetnode.isModeChangeParent());

				nodeSTO.setInconsistencyCause(tetnode.getInconsistencyCause());
				nodeSTO.setMyParent(tetnode.getMyParent());
				nodelist.add(nodeSTO);
			}
			etSTO.setNodes(nodelist);
			result.add(etSTO);
		}
		return result;
	}
}
