/*
 * Checks every VEHICLE-INFO-SPEC anywhere in the ODX document against the VEHICLE-INFORMATIONs it
 * contains. Two are required: one whose SHORT-NAME equals the spec's SHORT-NAME, and one whose
 * SHORT-NAME is that name plus "_DIRECT". execute walks the specs and scans each one's children,
 * setting two flags. It reports a separate message for each missing entry through the inherited
 * report call. The remaining methods return the rule's texts, level, priority, run-time relevance
 * and revision number.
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
 * Each VEHICLE-INFO-SPEC needs a VEHICLE-INFORMATION with the same SHORT-NAME
 * (access via gateway) and one with the postfix "_DIRECT" (direct access).
 */
public class BMW_ON_005 extends AbstractRule {
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
    {
        // The "//" step selects specs at any depth, not just direct children of the root.
        XmlObject[] vehicleInfoSpecs = odx.selectPath("$this//VEHICLE-INFO-SPEC");
        for (int i = 0; i < vehicleInfoSpecs.length; i++) {
            VEHICLEINFOSPEC vehicleInfoSpec = (VEHICLEINFOSPEC)vehicleInfoSpecs[i];
            VEHICLEINFORMATION[] vehicleInformations = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATIONArray();
            // Both flags are reset for each spec, so a match in one spec never satisfies another.
            boolean foundGwAccess = false;
            boolean foundDirectAcess = false;
            
            for (int j = 0; j < vehicleInformations.length; j++) {
                VEHICLEINFORMATION vehicleInformation = vehicleInformations[j];
                // Both comparisons are exact and case-sensitive. For a spec named "ECU1", only
                // "ECU1" sets the gateway flag and only "ECU1_DIRECT" sets the direct flag, while
                // "ecu1_direct" sets neither.
                if (vehicleInformation.getSHORTNAME().equals(vehicleInfoSpec.getSHORTNAME()))
                    foundGwAccess = true;
                if (vehicleInformation.getSHORTNAME().equals(vehicleInfoSpec.getSHORTNAME()+"_DIRECT"))
                    foundDirectAcess = true;
            }

            // The two checks are independent, so a spec with no matching children yields both
            // message 01 and message 02.
            if (!foundGwAccess)
                report(lang, "BMW_ON_005-01", "A VEHICLE-INFORMATION for access via gateway couldn''t be found or the SHORT-NAME is not identical to the SHORT-NAME of the VEHICLE-INFO-SPEC \"{0}\".",
                     new Object[] { vehicleInfoSpec.getSHORTNAME() }, vehicleInfoSpec, mq);
            if (!foundDirectAcess)
                report(lang, "BMW_ON_005-02", "A VEHICLE-INFORMATION for direct access couldn''t be found or the SHORT-NAME is not the SHORT-NAME of the VEHICLE-INFO-SPEC \"{0}\" plus the postfix \"_DIRECT\".",
                     new Object[] { vehicleInfoSpec.getSHORTNAME() }, vehicleInfoSpec, mq);
        }
    }

    public String getDescription(int lang)
    {
        return getString(lang,"BMW_ON_005-ld",
                     "A VEHICLEINFO-SPEC should have at least two VEHICLE-INFORMATIONs that have the same SHORT-NAME (one with the postfix \"_DIRECT\" as the VEHICLE-INFO-SPEC. The with the postfix is for direct access of the ECUs, the other for access via gateway.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang,"BMW_ON_005-sd",
                     "Naming Conventions for VEHICLE-INFORMATIONs." , null);
    }

    public int getLevel()
    {
        return 1;
    }

    public int getPrio()
    {
        return 18;
    }

    public boolean getRTRelevance()
    {
        return true;
    }
    
    public String getRuleVersion()
    {
        String cvsver = "$Revision: 111 $";
        // Extracts the text between the first and last space, so "$Revision: 111 $" yields "111".
        return cvsver.substring(cvsver.indexOf(' ')+1, cvsver.lastIndexOf(' '));
     }

}
