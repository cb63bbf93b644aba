import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_InheritanceResolver;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.Properties;

import odx201.DIAGCOMM;
import odx201.DIAGLAYER;
import odx201.DIAGSERVICE;
import odx201.ECUSHAREDDATA;
import odx201.ODX;
import odx201.PROTOCOL;

/**
 * This rule checks if the SERVICE-IDs of the DIAG-SERVICEs are allowed
 * for the protocol of the diag layer.
 * In the property file "BMW_OB_021.properties" the SHORT-NAME of a PROTOCOL is mapped
 * to a protocol name; each allowed Service-ID is listed as a key
 * "&lt;protocol name&gt;.&lt;Service-ID in hex&gt;".
 */
public class BMW_OB_021 extends AbstractRule{

    /**
     * Replaced by init; one table holds both the PROTOCOL SHORT-NAME to protocol name mappings and
     * the allowed "<protocol name>.<Service-ID in hex>" keys.
     */
    private Properties props = new Properties();

    public void execute(ODX odx, IF_OdxDataStorage storage,
        IF_MessageQueue mq, int lang) {
        // retrieve all the Diag-Layers of the ODX and process them one by one
        DIAGLAYER[] diagLayers = storage.getDiagLayers(odx);
        for (int i = 0; i < diagLayers.length; i++) {
            DIAGLAYER layer = diagLayers[i];
            // skip PROTOCOL and ECU-SHARED-DATA,
            // because we don't need them here...
            if (!(layer instanceof PROTOCOL) && !(layer instanceof ECUSHAREDDATA)) {
                // retrieve the protocol name from the parent
                // hierarchy of the diag layer
                String prot = null;
                boolean protFound = false;
                DIAGLAYER[] parents = storage.getDiagLayersByParentHierarchy(layer);
                // Parents are scanned in hierarchy order; a PROTOCOL whose SHORT-NAME is not a
                // property key is passed over in favour of a later one.
                for (int p = 0; p < parents.length; p++) {
                    // take the first PROTOCOL that is listed in the properties
                    if (parents[p] instanceof PROTOCOL) {
                        prot = (String)props.getProperty(parents[p].getSHORTNAME());
                        if (prot == null) {
                            continue;
                        }
                        protFound = true;
                        break;
                    }
                }
                if (!protFound) {
                    continue;
                }
                // retrieve all DIAG-COMMs resolved from inheritance
                IF_InheritanceResolver ir = storage.getInheritanceResolver(layer);
                DIAGCOMM[] diagComms = ir.getDiagComms();
                // iterate over the DIAG-COMMs
                for (int j = 0; (diagComms != null) && (j < diagComms.length); j++) {
                    if (diagComms[j] instanceof DIAGSERVICE) {
                        DIAGSERVICE service = (DIAGSERVICE)diagComms[j];
                        // retrieve the SERVICE-ID of this service
                        int sid = BMW_SharedMethods.getServiceId(storage, service);
                        if (sid < 0) {
                            report(lang, "BMW_OB_021-02", 
                                "Service-ID not found at DIAG-SERVICE \"{0}\"", 
                                new Object[]{service.getSHORTNAME()}, service, mq);
                            continue;
                        }
                        // is the SERVICE-ID allowed for this protocol?
                        String key = prot + "." + BMW_SharedMethods.get1ByteHex(sid);
                        // The key must equal a property key exactly, including letter case, since
                        // keySet().contains compares whole strings.
                        if (!props.keySet().contains(key)) {
                            // Placeholder {1} receives null and is not used by the default
                            // pattern; the layer name goes into {2}.
                            report(lang, "BMW_OB_021-01", 
                                    "DIAG-SERVICE with Service-ID 0x{0} is not allowed in DIAG-LAYER \"{2}\")", 
                                    new Object[]{BMW_SharedMethods.get1ByteHex(sid), null, 
                                        layer.getSHORTNAME()}, service, mq);
                        }
                    }
                }
            }
        }
    }

    public void reset() {
        // nothing to be done
    }

    public String getDescription(int lang) {
        return getString(lang, "BMW_OB_021-ld", "Check allowed Service-IDs.", null);
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_021-sd", "Check allowed Service-IDs.", null);
    }

    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return 14;
    }

    public boolean getRTRelevance() {
        return false;
    }

    public String getRuleVersion() {
        // Only the text between the first and last space is returned: "$Revision: 183 $" gives
        // "183".
        String cvsVer = "$Revision: 183 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }

    /**
     * Returns false when the properties file cannot be found or read, leaving props null.
     */
    public boolean init(File ruleDirectory) {
        props = loadProperties(ruleDirectory, "BMW_OB_021.properties");
        return props != null;
    }

}
