/*
 * Checks each VEHICLE-INFO-SPEC for at least two VEHICLE-INFORMATIONs and, among them, a pair
 * whose SHORT-NAMEs differ only by one carrying the suffix _DIRECT. Exactly two entries are
 * compared directly, while three or more are searched pairwise through checkNames until a match is
 * found. Each spec gets at most one message, and no state is kept between calls.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.VEHICLEINFORMATION;
import odx201.VEHICLEINFOSPEC;

import org.apache.xmlbeans.XmlObject;

/**
 * <b>Title:</b> BMW_OB_014.java
 * Description: Checks the VEHICLE-INFORMATIONs in the VEHICLE-INFO-SPEC.
 * At least 2 VEHICLE-INFORMATIONs are expected, one of them with the postfix "_DIRECT".
 * @version $Revision: 558 $
 */

public class BMW_OB_014 extends AbstractRule
{

    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
            int lang)
    {
        if (!odx.isSetVEHICLEINFOSPEC()) return;

        VEHICLEINFOSPEC       vehicleInfoSpec;
        
        // isSetVEHICLEINFOSPEC only gates the run; this path then yields every VEHICLE-INFO-SPEC
        // child of the root.
        XmlObject[] vehicleInfoSpecs = odx.selectPath("$this/VEHICLE-INFO-SPEC");

        for (int i = 0; i < vehicleInfoSpecs.length; i++) 
        {
            vehicleInfoSpec = (VEHICLEINFOSPEC)vehicleInfoSpecs[i];
            VEHICLEINFORMATION[] vehInfos = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATIONArray();
            int nrOfVins = vehInfos.length;
            // Zero or one entry gives 01 and no name comparison.
            if (nrOfVins < 2) {
                report(lang, "BMW_OB_014-01", 
                       "The VEHICLE-INFO-SPEC \"{0}\" contains less than two VEHICLE-INFORMATIONS.", 
                       new Object[] { vehicleInfoSpec.getSHORTNAME() }, vehicleInfoSpec, mq);
            }
            else if (nrOfVins == 2) {
                // Order does not matter: GW and GW_DIRECT pass in either position. GW and
                // GW_direct fail because equals is case-sensitive.
                if (!(vehInfos[0].getSHORTNAME().equals(vehInfos[1].getSHORTNAME() + "_DIRECT")) &&
                    !(vehInfos[1].getSHORTNAME().equals(vehInfos[0].getSHORTNAME() + "_DIRECT"))) {
                    report(lang, "BMW_OB_014-02", 
                           "The SHORT-NAMES of the VEHICLE-INFORMATIONS in the VEHICLE-INFO-SPEC \"{0}\" are not the same (one with postfix \"_DIRECT\")", 
                           new Object[] { vehicleInfoSpec.getSHORTNAME() }, vehicleInfoSpec, mq);
                }
            }
            else { //more than 2 VehInfos, check if at least two have the same SN (one with postfix "_DIRECT")
                boolean found = false;
                // Both loops stop as soon as found is true. The inner loop also visits outer equal
                // to inner and sees each pair twice. A name never equals itself plus _DIRECT, so
                // self-pairs cannot match. Example: for A, B, B_DIRECT, the match comes at outer
                // 1, inner 2.
                for(int outer = 0; !found && outer < vehInfos.length; outer++) {
                    for(int inner = 0; !found && inner < vehInfos.length; inner++){
                        found = found || checkNames(vehInfos[outer], vehInfos[inner]);
                    }
                }
                // Reaching here unmatched means no pair among all entries passed checkNames, so
                // one message covers the whole spec.
                if (!found) {
                    report(lang, "BMW_OB_014-03", 
                           "VEHICLE-INFORMATIONs with the same SHORT-NAMEs (one with postfix \"_DIRECT\") not found in the VEHICLE-INFO-SPEC \"{0}\"", 
                           new Object[] { vehicleInfoSpec.getSHORTNAME() }, vehicleInfoSpec, mq);
                }
            }          
        }
    }
    
    /**
     * A symmetric test: it is true when either SHORT-NAME equals the other with _DIRECT appended,
     * so argument order never changes the result.
     */
    private boolean checkNames(VEHICLEINFORMATION vehInfo1, VEHICLEINFORMATION vehInfo2) 
    {
        return (vehInfo1.getSHORTNAME().equals(vehInfo2.getSHORTNAME() + "_DIRECT")) ||
              (vehInfo2.getSHORTNAME().equals(vehInfo1.getSHORTNAME() + "_DIRECT"));
    }

    
    public String getDescription(int lang)
    {
        return getString(lang, "BMW_OB_014-ld", 
            "A VEHICLE-INFO-SPEC should contain at least two VEHICLE-INFORMATIONS. " +
            "One for access via gateway and one for the direct access of the ECUs. " + 
            "The SHORT-NAMES should be the same, to the VEHICLE-INFORMATION " + 
            "for direct access the postfix \"_DIRECT\" should be added.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_014-sd",
                "Contents of the VEHICLE-INFO-SPEC (VEHICLE-INFORMATIONS).", null);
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
        String cvsVer = "$Revision: 558 $";
        // Takes the text between the first and last space of the keyword string, yielding 558.
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
                .lastIndexOf(' '));
    }
}
