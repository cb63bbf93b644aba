/*
 * Walks every DISPLAY-NAME element below the ODX with an XmlBeans cursor. Each one whose text is
 * empty or only white space is reported with code 01 and no message arguments, and the cursor is
 * disposed once the selection is used up.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;

import org.apache.xmlbeans.XmlCursor;

/**
 * This rule reports DISPLAY-NAMEs that are empty or consist only of white-space characters.
 */
public class BMW_OB_032 extends AbstractRule{

    public void execute(
        ODX odx, 
        IF_OdxDataStorage storage, 
        IF_MessageQueue mq, 
        int lang
    ) {
        XmlCursor cursor = odx.newCursor();
        // retrieve all DISPLAY-NAMEs
        cursor.selectPath("$this//DISPLAY-NAME");
        while (cursor.toNextSelection()) {
            // report an error if DISPLAY-NAME is blank
            String dn = cursor.getTextValue();
            // String.matches needs the whole text to match, so "" and a run of only spaces are
            // reported while " a " is not.
            if(dn.matches("[\\s]*")){
                // The reported object is the selected DISPLAY-NAME itself.
                report(
                    lang, 
                    "BMW_OB_032-01", 
                    "DISPLAY-NAME consists only of Whitespaces or is empty", 
                    null,
                    cursor.getObject(),
                    mq
                );
            }
        }
        // Disposing frees the resources the cursor holds in the XmlBeans store; the cursor is not
        // used after this.
        cursor.dispose();
    }

    public String getDescription(int lang) {
        return getString(
            lang, 
            "BMW_OB_032-ld", 
            "The DISPLAY-NAME must consist of other Characters than only White-Space-Characters.", 
            null
        );
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_032-sd", "DISPLAY-NAME must not consist only of White-Space-Characters.",null);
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
        String cvsVer = "$Revision: 97 $";
        // Gives "97", the text between the first and the last space.
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }

    public boolean init(File ruleDirectory) {
        return true;
    }

}
