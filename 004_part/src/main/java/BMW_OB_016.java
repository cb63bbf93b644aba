/*
 * Checks each LOGICAL-LINK under the VEHICLE-INFO-SPEC whose SHORT-NAME begins with BUS_ or
 * DIRECT_BUS_ for link COMPARAM references covering all of BUS, BUS_CHANNELS and BUS_SPEED. init
 * fills the required set once. execute resolves each LINK-COMPARAM-REF through the storage,
 * gathers the referenced COMPARAM short names, and reports whichever required names are left over.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.COMPARAM;
import odx201.LINKCOMPARAMREF;
import odx201.LOGICALLINK;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * Checks for the BUS logical links that the mandatory 
 * comparams are present in the link
 * @version $Revision: 97 $
 */
public class BMW_OB_016 extends AbstractRule
{
    /**
     * Filled only by init, so init has to run before execute. execute reads the set only through a
     * copy.
     */
    HashSet mandatoryCPs = null;

    public boolean init(File ruleDirectory)
    {
        mandatoryCPs = new HashSet();
        mandatoryCPs.add("BUS");
        mandatoryCPs.add("BUS_CHANNELS");
        mandatoryCPs.add("BUS_SPEED");
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
            int lang)
    {
        if (!odx.isSetVEHICLEINFOSPEC()) return;

        // The double slash collects LOGICAL-LINKs at any depth under the spec, not only direct
        // children.
        XmlObject[] logicalLinks = odx.getVEHICLEINFOSPEC().selectPath("$this//LOGICAL-LINK");
        LOGICALLINK logicalLink;
        
        for(int i = 0; i < logicalLinks.length; i++) {
            logicalLink = (LOGICALLINK)logicalLinks[i];
            String linkName = logicalLink.getSHORTNAME();
            // Links with any other name prefix are skipped entirely.
            if (linkName.startsWith("BUS_") || linkName.startsWith("DIRECT_BUS_")) {
                HashSet foundCPs = new HashSet();
                // A link without LINK-COMPARAM-REFS keeps foundCPs empty, so all three names are
                // reported.
                if (logicalLink.isSetLINKCOMPARAMREFS()) {
                    LINKCOMPARAMREF[] refs = logicalLink.getLINKCOMPARAMREFS().getLINKCOMPARAMREFArray();
                    
                    for(int j = 0; j < refs.length; j++) {
                        XmlObject target = storage.getElementByID(refs[j]);
                        // Unresolved references and targets of other types add nothing, so they
                        // count as missing.
                        if (target != null && target instanceof COMPARAM) {
                            COMPARAM cp = (COMPARAM)target;
                            foundCPs.add(cp.getSHORTNAME());
                        }
                    }
                }
                // Cloning keeps the field intact for later links; removing from the field itself
                // would make later links look complete. Example: references to BUS and BUS_SPEED
                // leave [BUS_CHANNELS] to report.
                HashSet mandatoryCPs = (HashSet)this.mandatoryCPs.clone(); 
                mandatoryCPs.removeAll(foundCPs);
                if (!mandatoryCPs.isEmpty()) {
                    report(lang, "BMW_OB_016-01", 
                           "The following mandatory COMPARAMs are missing at the BUS logical link: {0}", 
                           new Object[] { mandatoryCPs }, logicalLink, mq);
                }    
            }
        }
    }
    

    public String getDescription(int lang)
    {
        return getString(lang, "BMW_OB_016-ld", 
           "BUS logical links must overwrite the following COMPARAMs: BUS_SPEED, BUS_CHANNELS, BUS", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_016-sd", 
           "Required COMPARAMs for BUS logical links", null);
    }

    public int getLevel()
    {
        return 1;
    }

    public int getPrio()
    {
        return 12;
    }

	public boolean getRTRelevance() { return true; }
	
    public String getRuleVersion() 
    {
        String cvsVer = "$Revision: 97 $";
        // Takes the text between the first and last space, yielding 97.
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }
}
