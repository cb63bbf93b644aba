/*
 * Turns an ECU object into a "baseVariant,address..." string and asks SvtLogic for the buses it
 * may sit on. It returns null when there is no logic. It returns the G140 message when no PSdZ
 * connection is open, and the G141 message for an unsupported object type.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.gui.Messages;

import java.util.List;

public class BusDescriptionProvider {

	private final SvtLogic logicSvt;

	public BusDescriptionProvider(final SvtLogic logic) {
		logicSvt = logic;
	}

	public String getBusDescription(Object userObj) {
		
		if (logicSvt == null) {
			return null;
		}
		
		if (!PsdzConnection.isConnected()) {
			return Messages.getString("G140");
		}

	    StringBuffer buff = new StringBuffer();
		if (userObj instanceof EcuIdentifierCompare) {
			EcuIdentifier ei = ((EcuIdentifierCompare) userObj).getECUIdentifier();
			// A compare entry contributes exactly one address.
			buff.append(ei.getBaseVariant()).append(",").append(ei.getDiagnosticAddress());
	    } else if (userObj instanceof TStandardSVT.Ecu) {
	        TStandardSVT.Ecu ecu = (TStandardSVT.Ecu)userObj;
	        List<TDiagnosticAddress> diagAdr = ecu.getDiagnosticAddresses().getDiagnosticAddress();
	        
	        buff.append(ecu.getBaseVariant()).append(",");
	        // Each physical offset is followed by a comma. For example, variant A with offsets 1
	        // and 2 gives "A,1,2,", which is trimmed to "A,1,2". With no offsets, "A," becomes
	        // "A".
	        for (TDiagnosticAddress da : diagAdr) {
	        	buff.append(da.getPhysicalOffset());
	        	buff.append(",");
	        }
	        // drop the trailing separator
	        if (buff.length() > 1) buff.setLength(buff.length() - 1);
	    } else {
	        return Messages.getString("G141");
	    }
	    
	    return logicSvt.getPossibleBusses(buff.toString());
	    
	}
}
