/*
 * Checks naming consistency along the chain from a flash SESSION-DESC to its SESSION, that
 * session's first DATABLOCK and that block's FLASHDATA. execute starts from each ECU-MEM-CONNECTOR
 * under FLASH that has SESSION-DESCS and resolves its ECU-MEM reference through the storage's ID
 * lookup. It indexes that memory's SESSIONs by SHORT-NAME, then follows each SESSION-DESC's
 * reference into that index. At each link it compares SHORT-NAMEs with the SESSION's and checks
 * that each element's LONG-NAME equals its own SHORT-NAME. A missing LONG-NAME is reported with
 * the shared code 07.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashMap;

import odx201.DATABLOCK;
import odx201.ECUMEM;
import odx201.ECUMEMCONNECTOR;
import odx201.FLASHDATA;
import odx201.ODX;
import odx201.ODXLINK;
import odx201.SESSION;
import odx201.SESSIONDESC;

import org.apache.xmlbeans.XmlObject;

/**
 * The SHORT-NAMEs & LONG-NAMES of SESSION,
 * SESSION-DESC, DATABLOCK and FLASHDATA have to
 * be identical.
 */
public class BMW_ON_025 extends AbstractRule {

    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
    {
        // Documents without a FLASH section produce no messages.
        if (!odx.isSetFLASH()) return;
        XmlObject[] ecuMemCons = odx.selectPath("$this/FLASH/ECU-MEM-CONNECTORS/ECU-MEM-CONNECTOR");
        HashMap sessTable = new HashMap();
        for (int i = 0; i < ecuMemCons.length; i++) {
            ECUMEMCONNECTOR ecuMemCon = (ECUMEMCONNECTOR)ecuMemCons[i];
            if (!ecuMemCon.isSetSESSIONDESCS()) continue;
            SESSIONDESC[] sessDescs = ecuMemCon.getSESSIONDESCS().getSESSIONDESCArray();
            XmlObject target = storage.getElementByID(ecuMemCon.getECUMEMREF());
            // A reference that does not resolve, or that points to something other than an
            // ECU-MEM, skips the whole connector.
            if (target == null || !(target instanceof ECUMEM)) continue;
            ECUMEM ecumem = (ECUMEM)target;
            // The map is cleared for each connector, so sessions of one ECU-MEM are never matched
            // against another connector's SESSION-DESCs. If two sessions share a SHORT-NAME, the
            // last one put wins.
            sessTable.clear();
            SESSION[] sessions = ecumem.getMEM().getSESSIONS().getSESSIONArray();
            for (int j = 0; j < sessions.length; j++) {
                sessTable.put(sessions[j].getSHORTNAME(),sessions[j]);
            }
            for (int j = 0; j < sessDescs.length; j++) {
                SESSIONDESC sessDesc = sessDescs[j];
                // Lookup is by the SHORT-NAME of the SESSION-SNREF, not by ID. A SESSION-DESC
                // naming a session absent from this memory is skipped without a message.
                if (!sessTable.containsKey(sessDesc.getSESSIONSNREF().getSHORTNAME()))
                    continue;
                SESSION session = (SESSION)sessTable.get(sessDesc.getSESSIONSNREF().getSHORTNAME());
                // The session was found under the reference's name, so this compares the
                // SESSION-DESC's own SHORT-NAME with the referenced one. For example, desc "S2"
                // referencing session "S1" reports 01.
                if (!session.getSHORTNAME().equals(sessDesc.getSHORTNAME())) 
                    report(lang,"BMW_ON_025-01", "The SHORT-NAMEs of SESSION-DESC \"{0}\" and the referenced SESSION \"{1}\" are not identical.",
                      new Object[] { sessDesc.getSHORTNAME(),session.getSHORTNAME() }, sessDesc, mq);
                if (session.isSetLONGNAME()) {
                    // The LONG-NAME text is compared exactly with the element's own SHORT-NAME, so
                    // a LONG-NAME differing only in case or spacing is reported.
                    if (!session.getLONGNAME().getStringValue().equals(session.getSHORTNAME()))
                        report(lang,"BMW_ON_025-02", "The LONG-NAME of SESSION \"{0}\" is not identical the the SESSION SHORT-NAME.",
                         new Object[] { session.getSHORTNAME() }, session, mq);     
                } else {
                    report(lang,"BMW_ON_025-07", "The LONG-NAME of SESSION is not set.", null, session, mq);      
                }
                if (sessDesc.isSetLONGNAME()) {
                    if (!sessDesc.getLONGNAME().getStringValue().equals(sessDesc.getSHORTNAME()))
                        report(lang,"BMW_ON_025-08", "The LONG-NAME of SESSION-DESC \"{0}\" is not identical the the SESSION-DESC SHORT-NAME.",
                         new Object[] { sessDesc.getSHORTNAME() }, sessDesc, mq);     
                } else {
                    report(lang,"BMW_ON_025-07", "The LONG-NAME of SESSION-DESC is not set.", null, sessDesc, mq);      
                }
                // Only the first DATABLOCK-REF is followed; any further references of the session
                // are not checked.
                ODXLINK[] dbrefs = session.getDATABLOCKREFS().getDATABLOCKREFArray(); 
                target = storage.getElementByID(dbrefs[0]);
                // A continue here or at the FLASHDATA step only ends the checks for the current
                // SESSION-DESC; the loop goes on with the next one.
                if (target == null || !(target instanceof DATABLOCK)) continue;
                DATABLOCK dblock = (DATABLOCK)target;
  
                // Both the DATABLOCK and the FLASHDATA are compared against the SESSION's
                // SHORT-NAME, not against each other. The message is attached to the block or the
                // flash data rather than to the session.
                if (!session.getSHORTNAME().equals(dblock.getSHORTNAME())) 
                    report(lang,"BMW_ON_025-03", "The SHORT-NAMEs of SESSION \"{0}\" and the referenced DATABLOCK \"{1}\" are not identical.",
                     new Object[] { session.getSHORTNAME(),dblock.getSHORTNAME() }, dblock, mq);           
                if (dblock.isSetLONGNAME()) {
                    if (!dblock.getLONGNAME().getStringValue().equals(dblock.getSHORTNAME()))
                        report(lang,"BMW_ON_025-04", "The LONG-NAME of DATABLOCK \"{0}\" is not identical to the DATABLOCK SHORT-NAME.",
                         new Object[] { dblock.getSHORTNAME() }, dblock, mq);     
                } else {
                    report(lang,"BMW_ON_025-07", "The LONG-NAME of DATABLOCK is not set.", null, dblock, mq);      
                }
                ODXLINK fdataref = dblock.getFLASHDATAREF();
                target = storage.getElementByID(fdataref);
                if (target == null || !(target instanceof FLASHDATA)) continue;
                FLASHDATA fdata = (FLASHDATA)target;
                if (!session.getSHORTNAME().equals(fdata.getSHORTNAME())) 
                    report(lang,"BMW_ON_025-05", "The SHORT-NAMEs of SESSION \"{0}\" and the referenced FLASHDATA \"{1}\" (via DATABLOCK) are not identical.",
                     new Object[] { session.getSHORTNAME(),fdata.getSHORTNAME() }, fdata, mq);     
                if (fdata.isSetLONGNAME()) {
                    if (!fdata.getLONGNAME().getStringValue().equals(fdata.getSHORTNAME()))
                        report(lang,"BMW_ON_025-06", "The LONG-NAME of FLASHDATA \"{0}\" is not identical to the FLASHDATA SHORT-NAME.",
                         new Object[] { fdata.getSHORTNAME() }, fdata, mq);     
                } else {
                    report(lang,"BMW_ON_025-07", "The LONG-NAME of FLASHDATA is not set.", null, fdata, mq);      
                }
            }
        }
    }

    public String getDescription(int lang)
    {
        return getString(lang,"BMW_ON_025-ld",
                     "The SHORT-NAMEs & LONG-NAMES of the associated SESSION, SESSION-DESC, DATABLOCK and FLASHDATA must be identical.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang,"BMW_ON_025-sd",
                     "SHORT-NAMEs & LONG-NAMES of SESSION, SESSION-DESC, DATABLOCK and FLASHDATA", null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 15;
    }

    public boolean getRTRelevance()
    {
        return false;
    }

    public String getRuleVersion()
    {
        String cvsver = "$Revision: 558 $";
        return cvsver.substring(cvsver.indexOf(' ')+1, cvsver.lastIndexOf(' '));
     }

}
