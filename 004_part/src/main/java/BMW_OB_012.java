/*
 * Matches the SESSION-DESCs of each ECU-MEM-CONNECTOR against the SESSIONs of the ECU-MEM that the
 * connector points to, so that every SESSION is named by exactly one SESSION-DESC. For each
 * connector it resolves ECU-MEM-REF through the storage's ID lookup and collects the SESSION short
 * names into a set. It then removes each SESSION-SNREF name from that set. A failed removal means
 * the name is either a repeat or unknown, and names left over at the end have no SESSION-DESC. Two
 * sets are allocated once per execute call and cleared for each connector.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.ECUMEM;
import odx201.ECUMEMCONNECTOR;
import odx201.ODX;
import odx201.ODXLINK;
import odx201.SESSION;
import odx201.SESSIONDESC;

import org.apache.xmlbeans.XmlObject;

/**
* @version $Revision: 558 $
*/

public class BMW_OB_012 extends AbstractRule
{
    
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
                        int lang)
    {
        if (!odx.isSetFLASH())
            return;
        
        XmlObject[] ecuMemCons = odx.selectPath("$this/FLASH/ECU-MEM-CONNECTORS/ECU-MEM-CONNECTOR");
        
        // session_SNs holds SESSION names not yet claimed by a SESSION-DESC. foundSessions holds
        // names already claimed, which tells a duplicate reference apart from a missing SESSION.
        HashSet session_SNs = new HashSet();
        HashSet foundSessions = new HashSet();
        for(int i = 0; i < ecuMemCons.length; i++) {
            ECUMEMCONNECTOR ecuMemCon = (ECUMEMCONNECTOR)ecuMemCons[i];
            ODXLINK ecumemref = ecuMemCon.getECUMEMREF();
            
            XmlObject target = storage.getElementByID(ecumemref);
            // A reference that does not resolve, or resolves to something other than an ECU-MEM,
            // skips the connector without any message.
            if (target != null && target instanceof ECUMEM) {
                ECUMEM ecuMem = (ECUMEM)target;
                
                SESSION[] sessions = ecuMem.getMEM().getSESSIONS().getSESSIONArray();
                
                // Clearing here keeps names from the previous connector's memory out of this one.
                session_SNs.clear();
                foundSessions.clear();
                for(int j = 0; j < sessions.length; j++) { 
                    SESSION sess = sessions[j];
                    // Because this is a set, two SESSIONs sharing a SHORT-NAME collapse to one
                    // entry, so a single SESSION-DESC then satisfies both.
                    session_SNs.add(sess.getSHORTNAME());
                }
                
                // Without SESSION-DESCS only 01 is reported, and the leftover check 04 is not run
                // for this connector.
                if (!ecuMemCon.isSetSESSIONDESCS()) {
                    report(lang, "BMW_OB_012-01", 
                           "No SESSION-DESCs found for ECU-MEM-CONNECTOR \"{0}\".", 
                           new Object[] { ecuMemCon.getSHORTNAME() }, ecuMemCon, mq);
                } else {
    
                    SESSIONDESC[] sessDescs = ecuMemCon.getSESSIONDESCS().getSESSIONDESCArray();
                    for(int j = 0; j < sessDescs.length; j++) {
                        SESSIONDESC sessDesc = sessDescs[j];
                        
                        // Example: SESSIONs A and B, with SESSION-DESCs referencing A, A and C.
                        // The first A is removed and recorded as found. The second A fails removal
                        // and is in foundSessions, giving 02. C fails and was never found, giving
                        // 03. B remains, giving 04.
                        if (!session_SNs.remove(sessDesc.getSESSIONSNREF().getSHORTNAME())) {
                            
                            if (foundSessions.contains(sessDesc.getSESSIONSNREF().getSHORTNAME())) {
                                report(lang, "BMW_OB_012-02", 
                                       "The SESSION \"{0}\" is referenced by more than one SESSION-DESC.", 
                                       new Object[] { sessDesc.getSESSIONSNREF().getSHORTNAME() }, sessDesc, mq);
                            }
                            else {
                                report(lang, "BMW_OB_012-03", 
                                       "The referenced SESSION is not existent for SESSION-DESC \"{0}\".", 
                                       new Object[] { sessDesc.getSHORTNAME() }, sessDesc, mq);
                            }
                        } 
                        else {
                            foundSessions.add(sessDesc.getSESSIONSNREF().getSHORTNAME());
                        }
                    }
                    // All remaining names go into one message through the set's toString, for
                    // example [B], reported against the connector rather than a SESSION.
                    if (!session_SNs.isEmpty()) {
                        report(lang, "BMW_OB_012-04", 
                               "Some SESSIONs \"{0}\" don''t have a referencing SESSION-DESC.", 
                               new Object[] { session_SNs.toString() }, ecuMemCon, mq);
                    }
                }
            }
        }
        
    }
    
    public String getDescription(int lang)
    {
    	return getString(lang, "BMW_OB_012-ld", 
           "For each SESSION there must be exactly one SESSION-DESC which references this SESSION by SNREF", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_012-sd", 
           "Relation between SESSION and SESSION-DESC", null);
    }

    
    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 15;
    } 


    public boolean getRTRelevance() { return true; }
    
    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 558 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
}
