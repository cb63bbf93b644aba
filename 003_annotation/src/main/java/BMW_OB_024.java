/*
 * Reports an ODX container that holds no diag layer or more than one. It counts the PROTOCOL,
 * FUNCTIONAL-GROUP, ECU-SHARED-DATA, BASE-VARIANT and ECU-VARIANT elements found two levels below
 * the ODX element, then reports code 01 for zero or code 02 for more than one, naming the file.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * Each diag layer container must have exactly one diag-layer.
 */
public class BMW_OB_024 extends AbstractRule{

    public void execute(
        ODX odx, 
        IF_OdxDataStorage storage, 
        IF_MessageQueue mq, 
        int lang
        ) {
        // Files without a DIAG-LAYER-CONTAINER are skipped entirely.
        if (!odx.isSetDIAGLAYERCONTAINER()) { return; }
        String filename = storage.getFilename(odx);
        XmlObject[] Layers = odx.selectPath("./*/*/PROTOCOL|./*/*/FUNCTIONAL-GROUP|./*/*/ECU-SHARED-DATA|./*/*/BASE-VARIANT|./*/*/ECU-VARIANT");
        
        if(Layers.length == 0) {
            report(lang, "BMW_OB_024-01", 
                    "The container \"{0}\" contains no Diag-Layer.", new Object[] {filename}, odx, mq);
        }
        
        // The two checks exclude each other, so exactly one layer produces no message.
        if(Layers.length > 1) {
            report(lang, "BMW_OB_024-02", 
                    "The container \"{0}\" contains more than one Diag-Layer.", new Object[] {filename}, odx, mq);
        }
    }

    public String getDescription(int lang) {
        return getString(lang, "BMW_OB_024-ld", "Each DIAG-LAYER-CONTAINER must have exactly one diag-layer.", null);
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_024-sd", "One diag-layer per container.", null);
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
        String cvsVer = "$Revision: 111 $";
        // Yields the text between the first and the last space, here "111".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1,cvsVer.lastIndexOf(' '));
    }

    public boolean init(File ruleDirectory) {
        return true;
    }

}
