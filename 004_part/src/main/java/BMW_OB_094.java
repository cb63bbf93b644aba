import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.LINKCOMPARAMREF;
import odx201.LOGICALLINK;
import odx201.ODX;
import odx201.VEHICLEINFORMATION;

public class BMW_OB_094 extends BMWAbstractRule {

    /**
     * Set on the first call and cleared only by reset. It stops the second and later calls from
     * walking every ODX file in storage again.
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

        // The passed odx is ignored. All files come from storage, so one pass covers everything.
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
                // Only files carrying a VEHICLE-INFO-SPEC hold VEHICLE-INFORMATIONs to check.
                continue;
            }
            // get all VEHICLEINFORMATIONS
            VEHICLEINFORMATION[] viArray = odxArray[odxIndex].getVEHICLEINFOSPEC().getVEHICLEINFORMATIONS().getVEHICLEINFORMATIONArray();
            // check one VEHICLEINFORMATION for each iteration
            for (int viIndex = 0; viIndex < viArray.length; viIndex ++) {
                // flag for direct vi
                boolean isDirectVI = false;
                // check if the vi has LOGICALLINKS
                if (!viArray[viIndex].isSetLOGICALLINKS()) {
                    continue;
                }
                // check if the vi is a direct vi
                if (viArray[viIndex].getSHORTNAME().endsWith("_DIRECT")) {
                    // In a VEHICLE-INFORMATION named "..._DIRECT", only DIRECT_BUS_ links count as
                    // bus links. In any other one, only BUS_ links count.
                    isDirectVI = true;
                }
                // get all LOGICALLINKS
                LOGICALLINK[] logLinkArray = viArray[viIndex].getLOGICALLINKS().getLOGICALLINKArray();
                // this HashSet will store all unique Buswerte
                HashSet buswerteSet = new HashSet();
                // do the indirection vi check
                // collect all unique Buswerte before checking
                for (int llIndex = 0; llIndex < logLinkArray.length; llIndex ++) {
                    // get one LOGICALLINK
                    LOGICALLINK ll = logLinkArray[llIndex];
                    // check if the LOGICALLINK has LINKCOMPARAMREFS and it is a BUS LOGICALLINK
                    if (ll.isSetLINKCOMPARAMREFS() && ((!isDirectVI && ll.getSHORTNAME().startsWith("BUS_")) || (isDirectVI && ll.getSHORTNAME().startsWith("DIRECT_BUS_")))) {
                        // get all LINKCOMPARAMREFS
                        LINKCOMPARAMREF[] comparamRefArray = ll.getLINKCOMPARAMREFS().getLINKCOMPARAMREFArray();
                        // Bus values are gathered per VEHICLE-INFORMATION, so indirection links
                        // are checked only against bus links of the same one. The first reference
                        // to the COMPARAM ID wins and later ones are skipped.
                        for (int compIndex = 0; compIndex < comparamRefArray.length; compIndex ++) {
                            // check if the LINKCOMPARAMREF references the checked COMPARAM
                            if (comparamRefArray[compIndex].getIDREF().equals("id-648c2dbb-c2fa-48d0-9d4f-7ca4a6f820b1")) {
                                // check the length of Buswert
                                if (comparamRefArray[compIndex].getVALUE().length() != 2) {
                                    // A bus value must be exactly two characters. A value of the
                                    // wrong length is still added to the set.
                                    report(lang, "BMW_OB_094-02", "", new Object[] { ll.getSHORTNAME(), comparamRefArray[compIndex].getVALUE() }, ll, mq);
                                }
                                // add the Buswert to the HashSet
                                buswerteSet.add(comparamRefArray[compIndex].getVALUE());
                                // no further check of LINKCOMPARAMREFS of this LOGICALLINK
                                break;
                            }
                        }
                    }                    
                }
                // check the INDIRECTION LOGICALLINKS
                // use the collected Buswerte from the BUS LOGICALLINKS
                for (int llIndex = 0; llIndex < logLinkArray.length; llIndex ++) {
                    // get one LOGICALLINK
                    LOGICALLINK ll = logLinkArray[llIndex];
                    // check if the LOGICALLINK has LINKCOMPARAMREFS and it is a INDIRECTION LOGICALLINK
                    if (ll.isSetLINKCOMPARAMREFS() && !(ll.getSHORTNAME().startsWith("BUS_") || ll.getSHORTNAME().startsWith("DIRECT_BUS_"))) {
                        // get all LINKCOMPARAMREFS
                        LINKCOMPARAMREF[] comparamRefArray = ll.getLINKCOMPARAMREFS().getLINKCOMPARAMREFArray();
                        // Every link not named BUS_ or DIRECT_BUS_ is treated as an indirection
                        // link, whichever kind of VEHICLE-INFORMATION it is in.
                        for (int compIndex = 0; compIndex < comparamRefArray.length; compIndex ++) {
                            // check if the LINKCOMPARAMREF references the checked COMPARAM
                            if (comparamRefArray[compIndex].getIDREF().equals("id-648c2dbb-c2fa-48d0-9d4f-7ca4a6f820b1")) {
                                // get the VALUE
                                String comparamValue = comparamRefArray[compIndex].getVALUE();
                                // check the length of the VALUE, should be a even digit
                                if (comparamValue.length() % 2 == 1) {
                                    // An odd length is reported, and the loop below then ignores
                                    // the trailing character.
                                    report(lang, "BMW_OB_094-03", "", new Object[] { ll.getSHORTNAME(), comparamValue }, ll, mq);
                                }
                                // store every compared Buswert in a HashSet,
                                // so, every Buswert is checked only one time
                                HashSet alreadyChecked = new HashSet();
                                // iterate all Buswerte
                                for (int charIndex = 0; charIndex * 2 + 2 <= comparamValue.length(); charIndex ++) {
                                    String value = null;
                                    // take the two digits of this Buswert
                                    if (comparamValue.length() == charIndex * 2 + 2) {
                                        value = comparamValue.substring(charIndex * 2);
                                    } else {
                                        value = comparamValue.substring(charIndex * 2, charIndex * 2 + 2);
                                    }
                                    // check if it is not checked before and set it as checked
                                    // check if this Buswert is in the HashSet collected from BUS LOGICALLINKS
                                    if (alreadyChecked.add(value) && !buswerteSet.contains(value)) {
                                        report(lang, "BMW_OB_094-01", "", new Object[] { ll.getSHORTNAME(), value }, ll, mq);
                                    }
                                }
                                // no further check of LINKCOMPARAMREFS of this LOGICALLINK
                                break;
                            }
                        }
                    }                    
                }
            }
        }
    }

    public String getDescription(int lang) {
        return getString(lang, "BMW_OB_094-ld", "", null);
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_094-sd", "", null);
    }

    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return -1;
    }

    public boolean getRTRelevance() {
        return false;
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
