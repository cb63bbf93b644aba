/*
 * Requires a COMPARAM-SPEC to define COMPARAMs with each of thirteen fixed SHORT-NAMEs. execute
 * builds the required set and strikes out each COMPARAM name found in a spec. It then reports
 * either a spec with no COMPARAMS or the names still left.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import odx201.COMPARAM;
import odx201.COMPARAMSPEC;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
* @version $Revision: 558 $
*/

public class BMW_OB_017 extends AbstractRule
{
    public boolean init(File ruleDirectory)
    {
        return true;
    }
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
            int lang)
    {
        if (!odx.isSetCOMPARAMSPEC()) return;
        
        XmlObject[] comParamSpecs = odx.selectPath("$this/COMPARAM-SPEC");
        COMPARAM comParam;
        COMPARAMSPEC comParamSpec;
        // Holds required names not yet seen, rebuilt on every execute call from the fixed list
        // below.
        HashSet neededComParams = new HashSet();

        List cpList = Arrays.asList( new String[] {"ISO14229", "PROGRAMMING", "CODING", "NGSC", "SECURITY",
        "SWT", "DIFF_PROGRAMMING", "ACTIVE_SIGNALING", "DIAG_ADDRESS", "FLASH_WRITE_SPEED", "BUS_SPEED", "BUS_CHANNELS", "BUS"});

        // Copying into a HashSet gives a set that supports removal, which the fixed-size list from
        // Arrays.asList does not.
        neededComParams.addAll(cpList);

        for (int i = 0; i < comParamSpecs.length; i++) 
        {
            comParamSpec = (COMPARAMSPEC)comParamSpecs[i];
            // A spec without COMPARAMS gets only 01, not the missing-name list of 02.
            if (!comParamSpec.isSetCOMPARAMS()) 
            {
                report(lang, "BMW_OB_017-01", 
                       "COMPARAM-SPEC \"{0}\" has no COMPARAMS.", 
                       new Object[] { comParamSpec.getSHORTNAME() }, comParamSpec, mq );
            }
            else {
                COMPARAM[] comParams = comParamSpec.getCOMPARAMS().getCOMPARAMArray();
                
                for (int j = 0; j < comParams.length; j++) 
                {
                    comParam = comParams[j];
                    // Names outside the required list are ignored. A required name that appears
                    // twice is removed once, with no message.
                    if (neededComParams.contains(comParam.getSHORTNAME())) 
                    {
                        neededComParams.remove(comParam.getSHORTNAME());
                    }
                }

                // Example: a spec defining every required name except SWT and BUS reports both.
                // They appear in the HashSet's iteration order, not the list's order.
                if (!neededComParams.isEmpty()) 
                {
                    report(lang, "BMW_OB_017-02", 
                           "The COMPARAM-SPEC \"{0}\" is missing the following COMPARAMs: \"{1}\".", 
                           new Object[] { comParamSpec.getSHORTNAME(), neededComParams.toString() }, comParamSpec, mq);
                }                
            }
        }
    }

    public String getDescription(int lang)
    {
        return getString(lang, "BMW_OB_017-ld", 
           "Required COMPARAMs for a COMPARAM-SPEC: ISO14229, PROGRAMMING, " + 
           "CODING, NGSC, SECURITY, SWT, DIFF_PROGRAMMING, ACTIVE_SIGNALING, " + 
           "DIAG_ADDRESS, FLASH_WRITE_SPEED, BUS_SPEED, BUS_CHANNELS, BUS", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_017-sd", 
           "Required COMPARAMs for a COMPARAM-SPEC.", null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 12;
    }

	public boolean getRTRelevance() { return true; }

    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 558 $";
        // Takes the text between the first and last space of the keyword string, yielding 558.
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
}
