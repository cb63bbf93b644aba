/*
 * Checks that the SHORT-NAME of each single-file ABLOCK in the catalog equals a name derived from
 * its file path. The first path segment is dropped and, in some cases, a trailing version suffix
 * is cut. Slashes, dots, hyphens and backslashes then become underscores. The catalog comes from
 * the storage rather than the ODX document, so the rule_done flag limits the check to one pass.
 * reset clears the flag so that the next execute checks again.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.cc.ABLOCK;
import odx201.cc.CATALOG;
import odx201.cc.FILE;

/**
 * SHORT-NAME of ABLOCK shall be set to filepath without root-Directory
 * with \".\" \"-\" \"/\" replaced by \"_\".
 */
public class BMW_PC_009 extends AbstractRule {
    /**
     * Set after the first execute that finds a catalog; while it is true, execute does nothing.
     */
    private boolean rule_done = false; 
    
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
    {
        CATALOG cc = storage.getCatalog(); 
       
        // If no catalog is available, the flag stays false, so a later execute call still gets to
        // check it.
        if ((cc != null) && (!rule_done)){
            if (cc.isSetABLOCKS()){
                ABLOCK[] ablocks = cc.getABLOCKS().getABLOCKArray();
                for (int i = 0; i < ablocks.length; i++) {
                    ABLOCK ablock = ablocks[i];
                    if (ablock.isSetFILES()){
                        FILE[] files = ablock.getFILES().getFILEArray();
                        // ABLOCKs with more than one FILE are skipped without a message.
                        if (files.length >1) continue;
                        
                        String filename =  files[0].getStringValue(); 
                        // Drops everything up to and including the first '/'. Without a '/',
                        // indexOf returns -1 and the whole name is kept.
                        filename = filename.substring(filename.indexOf('/')+1, filename.length());
                        // strip the trailing version information
                        if ( (filename.matches(".*[0-9]{3}_[0-9]{3}_[0-9]{3}(-[0-9]{3}_[0-9]{3}_[0-9]{3}-[A-Za-z0-9]*_[0-9]{3}_[0-9]{3}_[0-9]{3}){1}"))
                           ||(filename.matches(".*[0-9]{3}_[0-9]{3}_[0-9]{3}(-[A-Za-z0-9]*_[0-9]{3}_[0-9]{3}_[0-9]{3}){1}"))
                           ||(filename.matches(".*\\.[0-9]{3}_[0-9]{3}_[0-9]{3}")) ) { 
                             
                            // Cuts at the last '.' if it lies after the last '/'. "root/dir/a.001_002_003" becomes
                            // "dir/a.001_002_003" above and "dir/a" here, which gives the expected
                            // SHORT-NAME "dir_a".
                            int dot = filename.lastIndexOf('.');
                            if (dot > filename.lastIndexOf('/'))
                                filename = filename.substring(0, dot);
                        }
                        // The character class covers slash, dot, hyphen and backslash. For
                        // example, "root/dir/a-b.txt" with no version suffix becomes "dir/a-b.txt"
                        // and then "dir_a_b_txt".
                        filename = filename.replaceAll("[/\\.\\-\\\\]", "_");
                        if (! ablock.getSHORTNAME().equals(filename))
                            report( lang, 
                                    "BMW_PC_009-01",
                                    "SHORT-NAME of ABLOCK is not set according to the specifications.",
                                    new Object[0],
                                    ablock, 
                                    mq);
                    }
                }
            }
            // Marked done even when the catalog has no ABLOCKS.
            rule_done  = true;
        }   
    }
    
    public void reset()
    {
        rule_done  = false;
    }


    public String getDescription(int lang)
    {
        return getString(lang,"BMW_PC_009-ld",
                     "Check if the SHORT-NAME of an ABLOCK is set according to the BMW-Guide (filepath without root-Directory and version information, \".\" \"-\" \"/\" replaced by \"_\")", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang,"BMW_PC_009-sd",
                     "SHORT-NAME of ABLOCK.", null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 14;
    }

    public boolean getRTRelevance()
    {
        return true;
    }
    
    public String getRuleVersion()
    {
        String cvsver = "$Revision: 111 $";
        return cvsver.substring(cvsver.indexOf(' ')+1, cvsver.lastIndexOf(' '));
     }

}
