/*
 * Requires each ECU-MEM-CONNECTOR of a FLASH to reference, through its LAYER-REFs, exactly one
 * ECU-VARIANT, optionally BASE-VARIANTs, and no other diagnostic layer. LAYER-REF links are
 * resolved through the storage's ID lookup. Each ECU-VARIANT found is counted per connector, and
 * its SHORT-NAME is recorded in refEcuVariants. That set belongs to the rule instance, so it
 * outlasts a single execute call. It flags an ECU-VARIANT claimed again by a later connector or a
 * later run until reset clears it.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import odx201.BASEVARIANT;
import odx201.DIAGLAYER;
import odx201.ECUMEMCONNECTOR;
import odx201.ECUVARIANT;
import odx201.FLASH;
import odx201.ODX;
import odx201.ODXLINK;

import org.apache.xmlbeans.XmlObject;

/**
 * <b>Title:</b> BMW_OB_013.java
 * @version $Revision: 97 $
 */

public class BMW_OB_013 extends AbstractRule
{
    /**
     * Short names of ECU-VARIANTs already claimed by some connector. Names are only added in
     * execute and only removed by reset.
     */
    private Set refEcuVariants = new HashSet();

    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
            int lang)
    {
        if (!odx.isSetFLASH()) return; //no FLASH, nothing to do

        FLASH flash = odx.getFLASH();

        if (!flash.isSetECUMEMCONNECTORS())
            return;

        ECUMEMCONNECTOR[] ecuMemConns = flash.getECUMEMCONNECTORS()
                .getECUMEMCONNECTORArray();
        ECUMEMCONNECTOR ecuMemConnector;

        for (int i = 0; i < ecuMemConns.length; i++) {
            ecuMemConnector = ecuMemConns[i];
            // A connector with no LAYER-REFS gets 01 only, and the exactly-one count check 02 is
            // skipped for it.
            if (!ecuMemConnector.isSetLAYERREFS()) {
                report(lang, "BMW_OB_013-01","No LAYER-REF for ECU-MEM-CONNECTOR \"{0}\" found.",
                       new Object[] { ecuMemConnector.getSHORTNAME() },
                       ecuMemConnector, mq);
            }
            else {
                ODXLINK[] refs = ecuMemConnector.getLAYERREFS().getLAYERREFArray();
                // Counts ECU-VARIANT targets for this connector only, starting again at zero for
                // each connector.
                int nEcuVars = 0;
                for (int r = 0; r < refs.length; r++) {
                    ODXLINK ref = refs[r];
                    
                    XmlObject target = storage.getElementByID(ref);
                    // Unresolved links and targets that are not diagnostic layers are passed over
                    // silently and do not count.
                    if (target != null && target instanceof DIAGLAYER) { 
                        if (target instanceof ECUVARIANT) {
                            nEcuVars++;
                            ECUVARIANT ecuVar = (ECUVARIANT)target;
                            String sn = ecuVar.getSHORTNAME();
                            // The match is by SHORT-NAME, so two distinct ECU-VARIANTs sharing a
                            // name also trigger 03. A repeat still adds to nEcuVars, so one
                            // connector listing a variant twice gets 03 and then 02.
                            if (refEcuVariants.contains(sn)) {
                                report(lang, "BMW_OB_013-03","The referenced ECU-VARIANT \"{0}\" is already referenced by another FLASH-Instance.",
                                       new Object[] { sn },
                                       ecuMemConnector, mq);
                            }
                            else {
                                refEcuVariants.add(sn);
                            }
                        }
                        else if (!(target instanceof BASEVARIANT)) {
                            // The ECU-VARIANT branch is tested first, so any other DIAGLAYER
                            // subtype lands here and gets 04. A BASE-VARIANT is accepted without
                            // being counted.
                            report(lang, "BMW_OB_013-04","The referenced ODX-Layer is not of type ECU-VARIANT or BASE-VARIANT.",
                                   new Object[] { },
                                   ecuMemConnector, mq);
                        }
                    }
                }
                // Zero ECU-VARIANTs and more than one are both reported.
                if (nEcuVars != 1) {
                    // Example: references to one BASE-VARIANT and two ECU-VARIANTs give nEcuVars 2
                    // and this message. A lone BASE-VARIANT gives 0 and the same message.
                    report(lang, "BMW_OB_013-02","Not exactly one ECU-VARIANT is referenced via LAYER-REFs from ECU-MEM-CONNECTOR. (Exactly one ECU-VARIANT should be referenced)",
                            new Object[] { ecuMemConnector.getSHORTNAME() },
                            ecuMemConnector, mq);
                }
            }
        }
    }
    
    public void reset() 
    {
        // Emptying the set starts duplicate detection afresh; otherwise names claimed earlier
        // would be flagged as 03 in the next pass.
        refEcuVariants.clear();
    }

    public String getDescription(int lang)
    {
        return getString(lang, "BMW_OB_013-ld",
           "ECU-MEM-CONNECTOR must refer to exactly one ECU-VARIANT via LAYER-REF and can refer to BASE-VARIANT. " +
           "Other LAYER-REFs are not allowed.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_013-sd",
                "1:1 relationship between FLASH and ECU-VARIANT", null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 13;
    }
    
    public boolean getRTRelevance()
    {
        return true;
    }

    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 97 $";
        // This uses the same extraction as the other rules, taking the text between the first and
        // last space, here 97.
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
                .lastIndexOf(' '));
    }
}
