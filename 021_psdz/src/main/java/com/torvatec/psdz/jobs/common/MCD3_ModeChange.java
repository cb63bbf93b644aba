package com.torvatec.psdz.jobs.common;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.job.MultipleEcuJobTemplate;

import java.util.Map;

/**
 * The programming-mode change of a TAL execution, with the parameters the engine's
 * GenerateEthernetTopologyJob and ActivateAndDeactivateProgModeJob send and read (addresses as decimal
 * strings, each ECU on its link &lt;BV&gt;_&lt;address in hex&gt;_&lt;BUSNAME&gt;):
 * <ul>
 * <li>GENERATE_ETHERNET_TOPOLOGY lists in IP_CONFIG_LIST the ECUs of IEL: the one whose link goes through no
 * gateway is the master gateway (PARALLEL_FLASH_MODE_TYPE 1, no parent), the others name the ECU of their
 * link's gateway as parent, which must switch with them (type 2, MODE_CHANGE_PARENT 1). The stand-in ECUs
 * have no address of their own (TCPIP_Address and TCPIP_Port stay empty): all are reached through the
 * gateway's connection;</li>
 * <li>ACTIVATE_PROG_MODE takes each ECU of IP_CONFIG_LIST over the extended into the programming session,
 * DEACTIVATE_PROG_MODE back into the default session; ACTIVATED_ECU_LIST names those that answered
 * positively. GW_CONFIG, the gateways whose address changed, stays empty: the stand-in ECUs keep theirs.</li>
 * </ul>
 */
public class MCD3_ModeChange implements MultipleEcuJobTemplate {

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String job = apiJobObject.getDbObject().getShortName();
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters parameters = jobResult.getResponses().getItemByIndex(0).getResponseParameters();
			if ("GENERATE_ETHERNET_TOPOLOGY".equals(job)) {
				String busName = inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
				Map<Long, String> iel = MCD3_VehicleSessionControl.installed(inputParameters);
				MCDDbLogicalLinks links = project.getActiveDbVehicleInformation().getDbLogicalLinks();
				for (Map.Entry<Long, String> ecu : iel.entrySet()) {
					MCDDbLogicalLink ecuLink = links.getItemByName(MCD3_VehicleSessionControl.linkName(ecu.getValue(), ecu.getKey(), busName));
					MCDResponseParameters node = parameters.getItemByName("IP_CONFIG_LIST").getParameters().addElement()
							.getParameters();
					MCD3_VehicleSessionControl.setString(jobHandler, node, "DIAG_ADDRESS", ecu.getKey().toString());
					MCD3_VehicleSessionControl.setString(jobHandler, node, "BV", ecu.getValue());
					MCD3_VehicleSessionControl.setString(jobHandler, node, "BUSNAME", busName);
					boolean behindGateway = ecuLink.isAccessedViaGateway();
					String parentAddress = "";
					String parentBv = "";
					if (behindGateway) {
						String gateway = ecuLink.getDbLogicalLinksOfGateways().getItemByIndex(0).getShortName();
						for (Map.Entry<Long, String> other : iel.entrySet()) {
							if (MCD3_VehicleSessionControl.linkName(other.getValue(), other.getKey(), busName).equals(gateway)) {
								parentAddress = other.getKey().toString();
								parentBv = other.getValue();
							}
						}
					}
					MCD3_VehicleSessionControl.setString(jobHandler, node, "DIAG_ADDRESS_PARENT", parentAddress);
					MCD3_VehicleSessionControl.setString(jobHandler, node, "BV_PARENT", parentBv);
					MCD3_VehicleSessionControl.setString(jobHandler, node, "TCPIP_Address", "");
					MCD3_VehicleSessionControl.setString(jobHandler, node, "TCPIP_Port", "");
					setInt32(jobHandler, node, "PARALLEL_FLASH_MODE_TYPE", behindGateway ? 2 : 1);
					setInt32(jobHandler, node, "MODE_CHANGE_PARENT", behindGateway ? 1 : 0);
				}
			} else {
				MCDRequestParameters ecus = inputParameters.getItemByName("IP_CONFIG_LIST").getParameters();
				for (long i = 0; i < ecus.getCount(); i++) {
					MCDRequestParameters ecu = ecus.getItemByIndex(i).getParameters();
					String address = ecu.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string();
					String bv = ecu.getItemByName("BV").getValue().getUnicode2string();
					String busName = ecu.getItemByName("BUSNAME").getValue().getUnicode2string();
					String ecuLink = MCD3_VehicleSessionControl.linkName(bv, Long.valueOf(address), busName);
					MCDResult result = job.startsWith("ACTIVATE_") ? MCD3_ResetEcu.switchToProgrammingSession(project, ecuLink)
							: MCD3_VehicleSessionControl.execute(project, ecuLink, "DSC", "DSC_LEV_DS", "defaultSession");
					if (MCD3_ResetEcu.positive(result)) {
						MCDResponseParameters activated = parameters.getItemByName("ACTIVATED_ECU_LIST").getParameters()
								.addElement().getParameters();
						MCD3_VehicleSessionControl.setString(jobHandler, activated, "DIAG_ADDRESS", address);
						MCD3_VehicleSessionControl.setString(jobHandler, activated, "BV", bv);
					}
				}
			}
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	private static void setInt32(MCDJobApi pJobHandler, MCDResponseParameters pParameters, String pName, int pValue)
			throws MCDException {
		MCDValue value = pJobHandler.createValue(7);
		value.setInt32(pValue);
		pParameters.getItemByName(pName).setValue(value);
	}
}
