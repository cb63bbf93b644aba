/*
 * Requires each ECU-MEM-CONNECTOR of a non-generic FLASH container to reference exactly one
 * ECU-VARIANT among its LAYER-REFs. execute resolves each layer reference through the storage's ID
 * lookup and counts the results that are ECU-VARIANTs. It reports 01 for more than one and 02 for
 * none, including when the connector has no LAYER-REFS at all.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ECUMEMCONNECTOR;
import odx201.ECUVARIANT;
import odx201.FLASH;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * Each FLASH-Container only refers to exactly one ECU-VARIANT.
 */

public class BMW_PC_005 extends BMWAbstractRule {

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue msq, int lang)
    {
        if (!odx.isSetFLASH()) return;
        // A FLASH whose SHORT-NAME contains "GENERIC" anywhere (case-sensitive) is exempt from the
        // whole check.
        if (odx.getFLASH().getSHORTNAME().indexOf("GENERIC") >= 0) return;

        FLASH flash = odx.getFLASH();
        if (flash.isSetECUMEMCONNECTORS()) {
            for (int i = 0; i < flash.getECUMEMCONNECTORS().sizeOfECUMEMCONNECTORArray(); i++) {
                ECUMEMCONNECTOR connector = flash.getECUMEMCONNECTORS().getECUMEMCONNECTORArray(i);
                // The counter restarts for each connector.
                int evCounter = 0;
                if (connector.isSetLAYERREFS()) {
                    for (int j = 0; j < connector.getLAYERREFS().sizeOfLAYERREFArray(); j++) {
                        XmlObject layer = storage.getElementByID(connector.getLAYERREFS().getLAYERREFArray(j));
                        // Other layer types are ignored, and a null result from the lookup fails
                        // instanceof and is not counted. For example, references to one
                        // non-variant layer and two ECU-VARIANTs give a count of 2 and message 01.
                        if (layer instanceof ECUVARIANT)
                            evCounter++;
                    }
                    // A connector whose references all resolve to other layer types gets the same
                    // 02 message as one with no LAYER-REFS.
                    if (evCounter > 1)
                        report(lang, "BMW_PC_005-01", "The ECU-MEM-CONNECTOR \"{0}\" must not refer to more than one ECU-VARIANT.",
                         new Object[]{connector.getSHORTNAME()}, connector, msq);
                    else if (evCounter == 0)
                        report(lang, "BMW_PC_005-02", "The ECU-MEM-CONNECTOR \"{0}\" must refer at least to one ECU-VARIANT.",
                         new Object[]{connector.getSHORTNAME()}, connector, msq);
                } else
                    report(lang, "BMW_PC_005-02", "The ECU-MEM-CONNECTOR \"{0}\" must refer at least to one ECU-VARIANT.",
                        new Object[]{connector.getSHORTNAME()}, connector, msq);
            }
        }
    }

    public String getDescription(int lang)
    {
        return getString(lang, "BMW_PC_005-ld", "Each FLASH-Container only refers to exactly one ECU-VARIANT.",
                         null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 12;
    }

    public boolean getRTRelevance()
    {
        return true;
    }

    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 558 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_PC_005-sd", "Each FLASH-Container only refers to exactly one ECU-VARIANT.", null);
    }

    public boolean init(File file)
    {
        return true;
    }
}
