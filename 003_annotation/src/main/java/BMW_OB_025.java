/*
 * Checks every COMPU-METHOD anywhere in the ODX against a set of allowed categories. The set is
 * read as property keys from BMW_OB_025.properties in the rule directory during init, and each
 * COMPU-METHOD whose category text is not among the keys is reported. init therefore has to run
 * before execute, and getDescription lists the same set.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import odx201.COMPUMETHOD;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * Only the COMPU-METHOD categories listed as keys in "BMW_OB_025.properties"
 * are allowed. Every other is not allowed.
 */
public final class BMW_OB_025 extends AbstractRule{
    
    /**
     * This set is empty until init runs, so before init every category would be reported; init
     * replaces it with the property key set.
     */
    private Set compuMethodList = new HashSet();

    public void execute(
        ODX odx,
        IF_OdxDataStorage storage, 
        IF_MessageQueue mq, 
        int lang
    ) {
        XmlObject[] compuMethods = 
            odx.selectPath("$this//COMPU-METHOD");
        
        for (int i=0;i<compuMethods.length;i++) {
            COMPUMETHOD cm = (COMPUMETHOD)compuMethods[i];
            // The comparison is exact and case-sensitive on the category's string form, so a key
            // LINEAR does not allow linear.
            if (!compuMethodList.contains(cm.getCATEGORY().toString())) {
                //Report Error
                report(
                    lang, 
                    "BMW_OB_025-01", 
                    "The COMPU-METHOD CATEGORY \"{0}\" is not allowed.", 
                    new Object []{cm.getCATEGORY()},
                    cm,
                    mq
                );
            }
        }

    }

    public String getDescription(int lang) {
        // The whole allowed set is passed as argument {0}, so the long description lists the
        // categories loaded by init.
        return getString(
            lang, 
            "BMW_OB_025-ld", 
            "Only the following COMPU-METHODs are allowed: {0}", 
            new Object[] {compuMethodList}
        );
    }

    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_025-sd", "Check for allowed Compumethods.", null);
    }

    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return 14;
    }

    public boolean getRTRelevance() {
        return true;
    }

    public String getRuleVersion() {
        String cvsVer = "$Revision: 97 $";
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }

    public boolean init(File ruleDirectory) {
        Properties props = loadProperties(ruleDirectory, "BMW_OB_025.properties");
        // A null result from loadProperties leaves the list null, which makes init return false.
        compuMethodList = props == null ? null : props.keySet();
        return compuMethodList != null;
    }

}
