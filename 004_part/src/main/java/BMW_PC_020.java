/*
 * Validates the SDG tree in the first COMPANY-DOC-INFO of the container catalog's ADMIN-DATA
 * against a reference SDG description that init loads from BMW_PC_020.xml in the rule directory.
 * execute walks down through the catalog, ADMIN-DATA, COMPANY-DOC-INFOS, the first
 * COMPANY-DOC-INFO and SDGS, and reports a missing-SDG message on the deepest node reached when a
 * level is absent. SDGValidator does the comparison and calls back into an anonymous SDGCallback,
 * which decides conditional parts by the container type and turns numeric error codes into rule
 * messages. vsdgs is assigned only by a successful init, and rule_done limits the check to one
 * pass until reset.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.checker.SDGCallback;
import com.caltelix.checker.SDGError;
import com.caltelix.checker.SDGValidator;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.io.InputStream;

import odx201.ODX;
import odx201.cc.ADMINDATA;
import odx201.cc.CATALOG;
import odx201.cc.COMPANYDOCINFO;
import odx201.cc.COMPANYDOCINFOS;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import sdgval.SDGS;
import sdgval.SDGSDocument;

public class BMW_PC_020 extends BMWAbstractRule {
    
    private boolean rule_done = false;
    /**
     * Reference SDG tree parsed from the rule's XML config; it stays null until init loads it.
     */
    private SDGS vsdgs = null;

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
        if (rule_done) {
            return;
        }
        // Set before any of the checks, so a run that stops early at a missing element still
        // counts as done.
        rule_done = true;

        CATALOG cc = storage.getCatalog();
        if (cc == null) {
            return;
        }

        if (!cc.isSetADMINDATA()) {
            report(lang, "BMW_PC_020-07", "Container-Catalog has no SDGs.", new Object[]{}, cc, mq);
            return;
        }
        ADMINDATA ad = cc.getADMINDATA();
        if (!ad.isSetCOMPANYDOCINFOS()) {
            report(lang, "BMW_PC_020-07", "Container-Catalog has no SDGs.", new Object[]{}, ad, mq);
            return;
        }
        COMPANYDOCINFOS cdis = ad.getCOMPANYDOCINFOS();
        COMPANYDOCINFO[] cdis_array = cdis.getCOMPANYDOCINFOArray();
        if (cdis_array.length > 1) { }
        if (cdis_array.length == 0) {
            report(lang, "BMW_PC_020-07", "Container-Catalog has no SDGs.", new Object[]{}, cdis, mq);
            return;
        }
        // Only the first entry is validated; any further COMPANY-DOC-INFO elements are not
        // examined.
        COMPANYDOCINFO cdi = cdis_array[0];
        if (!cdi.isSetSDGS()) {
            report(lang, "BMW_PC_020-07", "Container-Catalog has no SDGs.", new Object[]{}, cdi, mq);
            return;
        }
        odx201.cc.SDGS sdgs = cdi.getSDGS();
        
        // Declared final so the anonymous callback below can read it.
        final String container_type = BMW_SharedMethods.getPDXType(cc);

        SDGValidator.validate(sdgs, vsdgs, new SDGCallback() {
            public boolean fulfillsCondition(XmlObject obj, String condition) {
                // A condition counts as met only when its string equals the container type; no
                // other condition syntax is interpreted here.
                return condition.equals(container_type);
            }
            public void report(SDGError error, XmlObject sdgSubelem, XmlObject sdgvalSubelem, String elementName) {
                switch (error.getCode()) {
                case 0:
                    // The call is qualified with BMW_PC_020.this because the callback's own report
                    // method, with a different signature, hides the rule's report inside the
                    // anonymous class.
                    BMW_PC_020.this.report(lang, "BMW_PC_020-02", "The SDG-Structure \"PDX_INFO\" does not match the requirements.", new Object[]{}, sdgSubelem, mq);
                    break;
                case 1:
                    BMW_PC_020.this.report(lang, "BMW_PC_020-01", "A required element for the SDG \"PDX_INFO\" does not exist. \"{0}\"", new Object[]{elementName}, sdgSubelem, mq);
                    break;
                case 2:
                    BMW_PC_020.this.report(lang, "BMW_PC_020-05", "A required element for the SDG \"PDX_INFO\" does not exist or the number of elements is below the minimum limit. \"{0}\"", new Object[]{elementName}, sdgSubelem, mq);
                    break;
                case 3:
                    BMW_PC_020.this.report(lang, "BMW_PC_020-06", "The maximum number of elements in the SDG \"PDX_INFO\" is exeeded. \"{0}\"", new Object[]{elementName}, sdgSubelem, mq);
                    break;
                case 4:
                    BMW_PC_020.this.report(lang, "BMW_PC_020-04", "Not allowed element found in SDG-Structure \"PDX_INFO\": \"{0}\"", new Object[]{elementName}, sdgSubelem, mq);
                    break;
                case 5:
                    // For a pattern mismatch the message shows the text of the reference element,
                    // while the location is the checked element.
                    BMW_PC_020.this.report(lang, "BMW_PC_020-03", "The pattern \"{0}\" for the element does not match.", new Object[]{getContentOfXmlObject(sdgvalSubelem)}, sdgSubelem, mq);
                    break;
                // Error codes outside 0 to 5 produce no message.
                default:
                    break;
                }
            }
        });
    }
    
    public void reset() {
        this.rule_done = false;
    }
    
    public String getDescription(int lang) {
        return getString(lang, "BMW_PC_020-ld", "Check the structure and the elements of the PDX_INFO SDG in the Container-Catalog (index.xml)", null);
    }
    
    public String getShortDescription(int lang) {
        return getString(lang, "BMW_PC_020-sd", "Check PDX_Info SDG.", null);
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
        String cvsVer = "$Revision: 126 $";
        // Takes the text between the first and last space of the keyword string, giving "126".
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }
    
    public boolean init(File ruleDir) {
        try {
            InputStream in = getInputStream(ruleDir, "BMW_PC_020.xml");
            if (in == null) {
                return false;
            }
            SDGSDocument config;
            try {
                config = SDGSDocument.Factory.parse(in);
            } finally {
                in.close();
            }
            this.vsdgs = config.getSDGS();
            return true;
        } catch (Exception e) {
            // Any failure, including a parse error, is logged and makes init return false instead
            // of being thrown.
            logger.error("Could not load the config file \"BMW_PC_020.xml\": " + e);
            return false;
        }
    }

    private String getContentOfXmlObject(XmlObject obj) {
        String ret = "";
        // Reads the text content of the element and its descendants through a cursor, which is
        // disposed once the text has been copied out.
        XmlCursor cur = obj.newCursor();
        ret = cur.getTextValue();
        cur.dispose();
        return ret;
    }
}
