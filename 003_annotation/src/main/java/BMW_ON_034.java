import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.BASEVARIANT;
import odx201.DIAGLAYERCONTAINER;
import odx201.ECUSHAREDDATA;
import odx201.ECUVARIANT;
import odx201.FUNCTIONALGROUP;
import odx201.ODX;
import odx201.PROTOCOL;

/**
 * Rule "BMW_ON_034"
 * <p/>
 */
public class BMW_ON_034 extends AbstractRule {


    /**
     * Method called to initialize the rule
     * <p/>
     *
     * @param ruleDirectory Path of rule directory
     * @return true: Initialization was successful, false: Initialization failed (check will be cancelled)
     */
    public boolean init(File ruleDirectory) {
        return true;
    }


    /**
     * Method called to perform the rule check
     *
     * @param odx     Reference to descriptor data instance to be checked
     * @param storage Reference to data storage module to retrieve descriptor data from
     * @param mq      Reference to message queue module to put messages to
     * @param lang    Language to use for generated messages
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
        // Only DIAG-LAYER-CONTAINER files are checked. If no layer list is populated, nothing is
        // reported.
        if (!odx.isSetDIAGLAYERCONTAINER()) return;

        DIAGLAYERCONTAINER dlc = odx.getDIAGLAYERCONTAINER();

        // Only the first layer of the first populated kind is compared, in this order:
        // ECU-SHARED-DATA, PROTOCOL, FUNCTIONAL-GROUP, BASE-VARIANT, ECU-VARIANT. Layers after the
        // first are never looked at.
        if (dlc.isSetECUSHAREDDATAS()) {
            ECUSHAREDDATA layer = dlc.getECUSHAREDDATAS().getECUSHAREDDATAArray()[0];
            // The comparison is exact and case-sensitive. A layer named "ENGINE" requires the
            // container to be named "ENGINE_DLC"; "ENGINE_dlc" or "engine_DLC" are reported.
            String expectedDLCName = layer.getSHORTNAME() + "_DLC";
            if (!dlc.getSHORTNAME().equals(expectedDLCName)) {
                // The report is attached to the container, not to the layer. The five branches
                // differ only in layer type, so a change to the message or the suffix must be made
                // in all of them.
                report(lang, "BMW_ON_034-01", "The SHORT-NAME of DIAG-LAYER-CONTAINER \"{0}\" is not equal to the SHORT-NAME of the containing layer + \"_DLC\"", new Object[]{dlc.getSHORTNAME()}, dlc, mq);
            }

        }
        else if (dlc.isSetPROTOCOLS()) {
            PROTOCOL layer = dlc.getPROTOCOLS().getPROTOCOLArray()[0];
            String expectedDLCName = layer.getSHORTNAME() + "_DLC";
            if (!dlc.getSHORTNAME().equals(expectedDLCName)) {
                report(lang, "BMW_ON_034-01", "The SHORT-NAME of DIAG-LAYER-CONTAINER \"{0}\" is not equal to the SHORT-NAME of the containing layer + \"_DLC\"", new Object[]{dlc.getSHORTNAME()}, dlc, mq);
            }
        }
        else if (dlc.isSetFUNCTIONALGROUPS()) {
            FUNCTIONALGROUP layer = dlc.getFUNCTIONALGROUPS().getFUNCTIONALGROUPArray()[0];
            String expectedDLCName = layer.getSHORTNAME() + "_DLC";
            if (!dlc.getSHORTNAME().equals(expectedDLCName)) {
                report(lang, "BMW_ON_034-01", "The SHORT-NAME of DIAG-LAYER-CONTAINER \"{0}\" is not equal to the SHORT-NAME of the containing layer + \"_DLC\"", new Object[]{dlc.getSHORTNAME()}, dlc, mq);
            }
        }
        else if (dlc.isSetBASEVARIANTS()) {
            BASEVARIANT layer = dlc.getBASEVARIANTS().getBASEVARIANTArray()[0];
            String expectedDLCName = layer.getSHORTNAME() + "_DLC";
            if (!dlc.getSHORTNAME().equals(expectedDLCName)) {
                report(lang, "BMW_ON_034-01", "The SHORT-NAME of DIAG-LAYER-CONTAINER \"{0}\" is not equal to the SHORT-NAME of the containing layer + \"_DLC\"", new Object[]{dlc.getSHORTNAME()}, dlc, mq);
            }
        }
        else if (dlc.isSetECUVARIANTS()) {
            ECUVARIANT layer = dlc.getECUVARIANTS().getECUVARIANTArray()[0];
            String expectedDLCName = layer.getSHORTNAME() + "_DLC";
            if (!dlc.getSHORTNAME().equals(expectedDLCName)) {
                report(lang, "BMW_ON_034-01", "The SHORT-NAME of DIAG-LAYER-CONTAINER \"{0}\" is not equal to the SHORT-NAME of the containing layer + \"_DLC\"", new Object[]{dlc.getSHORTNAME()}, dlc, mq);
            }
        }
    }


    public String getDescription(int lang) {
        return getString(lang,
                "BMW_ON_034-ld",
                "The SHORT-NAME of a DIAG-LAYER-CONTAINER must have the postfix \"_DLC\".",
                null);
    }


    public String getShortDescription(int lang) {
        return getString(lang,
                "BMW_ON_034-sd",
                "Postfix of DIAG-LAYER-CONTAINER SHORT-NAMEs",
                null);
    }


    public int getLevel() {
        return 2;
    }


    public int getPrio() {
        return 16;
    }


    /**
     * Does this rule contains a real time relevant check?
     *
     * @return true: Rule contains a real time relevant check, false: Rule does not contain a real time relevant check
     */
    public boolean getRTRelevance() {
        return false;
    }


    public String getRuleVersion() {
        String cvsVer = "$Revision: 111 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }


}
