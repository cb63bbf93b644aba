import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.LOGICALLINK;
import odx201.ODX;
import odx201.ODXLINK;
import odx201.PHYSICALVEHICLELINK;
import odx201.VEHICLEINFORMATION;

import org.apache.xmlbeans.XmlObject;

public class BMW_OB_095 extends BMWAbstractRule {

    /**
     * Set on the first call and cleared only by reset, because one call already walks every ODX
     * file in storage.
     */
    private boolean ruleExecuted = false;

    /**
     * Execute the rule and generate reported messages.
     *
     * @param odx the ODX root
     * @param storage odx storage 
     * @param mq the message queue
     * @param lang language
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {

        if (ruleExecuted) {
            // rule is already executed
            return;
        }

        ruleExecuted = true;

        // get all ODX files
        ODX[] odxArray = storage.getAllOdx();
        for (int odxIndex = 0; odxIndex < odxArray.length; odxIndex ++) {
            // the VEHICLEINFOSPEC could be in each odx file
            // try to get one and check if it is available
            if (!odxArray[odxIndex].isSetVEHICLEINFOSPEC()) {
                continue;
            }
            // get all VEHICLEINFORMATIONS
            VEHICLEINFORMATION[] viArray = odxArray[odxIndex].getVEHICLEINFOSPEC().getVEHICLEINFORMATIONS().getVEHICLEINFORMATIONArray();
            // check one VEHICLEINFORMATION for each iteration
            for (int viIndex = 0; viIndex < viArray.length; viIndex ++) {
                // check if the vi has LOGICALLINKS
                if (!viArray[viIndex].isSetLOGICALLINKS()) {
                    continue;
                }
                // get all LOGICALLINKS
                LOGICALLINK[] logLinkArray = viArray[viIndex].getLOGICALLINKS().getLOGICALLINKArray();
                // iterate all LOGICALLINKS
                for (int llIndex = 0; llIndex < logLinkArray.length; llIndex ++) {
                    // get one LOGICALLINK
                    LOGICALLINK ll = logLinkArray[llIndex];
                    // check if it has GATEWAYLOGICALLINKREFS
                    if (ll.isSetGATEWAYLOGICALLINKREFS()) {
                        // HashSet for LOGICALLINK
                        HashSet idSet = new HashSet();
                        // HashSet for PHYSICALVEHICLELINK
                        HashSet physLinkSet = new HashSet();
                        // flag for multiple GATEWAYLOGICALLINKREFS
                        boolean multipleGWRefs = false;
                        // get all GATEWAYLOGICALLINKREFS
                        ODXLINK[] gatewayRefArray = ll.getGATEWAYLOGICALLINKREFS().getGATEWAYLOGICALLINKREFArray();
                        // try to asign the GATEWAYLOGICALLINKREFS
                        for (int gwIndex = 0; gwIndex < gatewayRefArray.length; gwIndex ++) {
                            // get the ODXLINK as XmlObject
                            XmlObject xo = storage.getElementByID(gatewayRefArray[gwIndex]);
                            // check the object and do the next if false
                            if (!(xo instanceof LOGICALLINK)) {
                                // Unresolvable gateway references are only printed to standard
                                // output. They are not reported and take no part in either check.
                                System.out.println("Invalid GATEWAYLOGICALLINKREF");
                                continue;
                            }
                            // add the LOGICALLINK to the HashSet, if add has not success,
                            // there are multiple GATEWAYLOGICALLINKREFS
                            if (!idSet.add(xo)) {
                                // A gateway LOGICALLINK resolved twice within one link's
                                // references marks the link once. Any number of repeats gives a
                                // single report.
                                multipleGWRefs = true;
                            }
                            // get the PHYSICALVEHICLELINK of the LOGICALLINK
                            xo = storage.getElementByID(((LOGICALLINK) xo).getPHYSICALVEHICLELINKREF());
                            // check the object and do the next if false
                            if (!(xo instanceof PHYSICALVEHICLELINK)) {
                                // Here the gateway still counts toward duplicates but not toward
                                // the physical-link count.
                                System.out.println("Invalid PHYSICALVEHICLELINKREF");
                                continue;
                            }
                            // add the PHYSICALVEHICLELINK to the HashSet
                            physLinkSet.add(xo);
                        }
                        // report multiple GATEWAYLOGICALLINKREFS
                        if (multipleGWRefs) {
                            report(lang, "BMW_OB_095-01", "", new Object[] { viArray[viIndex].getSHORTNAME(), ll.getSHORTNAME() }, ll, mq);
                        }
                        // report PHYSICALVEHICLELINKREFS, which does not based on one PHYSICALVEHICLELINK
                        if (physLinkSet.size() > 1) {
                            // Gateways spread over two or more distinct PHYSICAL-VEHICLE-LINKs are
                            // reported. Zero or one resolved link passes.
                            report(lang, "BMW_OB_095-02", "", new Object[] { viArray[viIndex].getSHORTNAME(), ll.getSHORTNAME() }, ll, mq);
                        }
                    }
                }
            }
        }
    }

    public String getDescription(int lang) {
        return getString(lang, "BMW_OB_095-ld", "", null);
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_095-sd", "", null);
    }

    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return -1;
    }

    public boolean getRTRelevance() {
        return true;
    }

    public String getRuleVersion() {
        String cvsVer = "$Revision: 556 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }

    public boolean init(File file) {
        return true;
    }

    public void reset() {
        // Allows the next execute call to run the full check again.
        ruleExecuted = false;
    }

}
