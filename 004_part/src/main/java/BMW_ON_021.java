/*
 * Validates the REVISION-LABEL of DOC-REVISION elements. The label must be present and unique
 * among the DOC-REVISIONs gathered under the same parent. It must also be three three-digit groups
 * separated by dots, with each group no greater than 255. execute groups revisions by each element
 * that has a DOC-REVISION child, keeps a fresh set of seen labels per group, and reports each
 * failing check with its own code.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.DOCREVISION;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * REVISION-LABEL shall be set, be unique and have the format ddd.ddd.ddd
 * with each part from 000 to 255.
 */
public class BMW_ON_021 extends AbstractRule {
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
    {
        // Each element with at least one DOC-REVISION child starts a group. The inner search then
        // collects every DOC-REVISION below that element, at any depth.
        XmlObject[] docRevisionParent = odx.selectPath("$this//*[DOC-REVISION]");
        for (int ii = 0; ii < docRevisionParent.length; ii++){
            XmlObject[] docRevisions = docRevisionParent[ii].selectPath("$this//DOC-REVISION");
            // The set is created per group, so the same label under two different parents is not
            // reported as a duplicate.
            HashSet revisionSet = new HashSet();
            for (int i = 0; i < docRevisions.length; i++) {
                DOCREVISION docRevision = (DOCREVISION)docRevisions[i];
                
                // add returns false only for a label already seen, so the second and later
                // occurrences are reported, not the first. A duplicate label still goes through
                // the format checks below.
                if ((docRevision.isSetREVISIONLABEL()) 
                 && (!revisionSet.add(docRevision.getREVISIONLABEL())))
                    report(lang,"BMW_ON_021-04", "REVISION-LABEL {0} is not unique", new Object[] { docRevision.getREVISIONLABEL() }, docRevision, mq);
                if (!docRevision.isSetREVISIONLABEL()) {    
                    report(lang,"BMW_ON_021-02", "REVISION-LABEL is not set", null, docRevision, mq);
                } else if (!docRevision.getREVISIONLABEL().matches("\\d{3}\\.\\d{3}\\.\\d{3}")) {
                    report(lang,"BMW_ON_021-01", "REVISION-LABEL is not of format ddd.ddd.ddd (Major version, minor version, patch version)", null, docRevision, mq);
                } else {
                    String label = docRevision.getREVISIONLABEL();
                    // The pattern puts digits at offsets 0-2, 4-6 and 8-10, so parsing cannot
                    // fail. For example, "001.256.000" gives minor 256 and is reported as 03.
                    int major =Integer.parseInt(label.substring(0, 3)); 
                    int minor =Integer.parseInt(label.substring(4, 7));
                    int patch =Integer.parseInt(label.substring(8));
                    if (major > 255 || minor >255 || patch > 255)
                        report(lang,"BMW_ON_021-03", "Major, minor and patch version must be a number from 000 to 255", null, docRevision, mq);
                }
            }
        }
    }

    public String getDescription(int lang)
    {
        return getString(lang,"BMW_ON_021-ld",
                     "REVISION-LABEL must have the format ddd.ddd.ddd (Major version, minor version, patch version) with ddd from 000 - 255.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang,"BMW_ON_021-sd",
                     "REVISION-LABEL format", null);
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
        return false;
    }
    
    public String getRuleVersion()
    {
        String cvsver = "$Revision: 552 $";
        return cvsver.substring(cvsver.indexOf(' ')+1, cvsver.lastIndexOf(' '));
     }

}
