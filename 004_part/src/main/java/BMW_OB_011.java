/*
 * Checks that each FLASHDATA under the FLASH memory sections is an external data file with a
 * late-bound DATAFILE, a DATAFORMAT of MOTOROLA-S or BINARY, and a file name that fits a wildcard
 * pattern for that format. The FLASH SHORT-NAME containing GENERIC skips the whole check. execute
 * walks the FLASHDATA nodes found by selectPath and passes each breach to report, together with a
 * rule message id, the offending element and the message queue. No state is kept between calls.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.DATAFORMATSELECTION;
import odx201.EXTERNFLASHDATA;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
* @version $Revision: 558 $
*/

public class BMW_OB_011 extends AbstractRule
{
    
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq,
                        int lang)
    {
        // A document without a FLASH section has nothing to check and gets no messages.
        if (!odx.isSetFLASH())
            return;

        XmlObject[] fdatas =
            odx.selectPath("$this/FLASH/ECU-MEMS/ECU-MEM/MEM/FLASHDATAS/FLASHDATA");
        // When FLASHDATA exists and the FLASH SHORT-NAME contains GENERIC anywhere, for example
        // MY_GENERIC_FLASH, the whole rule is skipped. With no FLASHDATA the loop below would do
        // nothing anyway.
        if (fdatas.length > 0 && odx.getFLASH().getSHORTNAME().indexOf("GENERIC") >= 0) {
            return;
        }
        for (int i = 0; i < fdatas.length; i++) {
            if (fdatas[i] instanceof EXTERNFLASHDATA) {
                EXTERNFLASHDATA efdata = (EXTERNFLASHDATA)fdatas[i];
                // Message 02 and the format checks are independent, so one element can get both 02
                // and one of 03 to 05.
                if (!efdata.getDATAFILE().getLATEBOUNDDATAFILE()) {
                    report(lang, "BMW_OB_011-02","The attribute LATEBOUND-DATAFILE of the element DATAFILE from FLASHDATA with the SHORT-NAME \"{0}\" is not \"true\".",
                           new Object[] { efdata.getSHORTNAME() }, efdata, mq);
                }    
                DATAFORMATSELECTION.Enum dataFormat = efdata.getDATAFORMAT().getSELECTION();
                // Only the two accepted formats reach the file-name check. Any other selection
                // gets 03 and no name check.
                if (!dataFormat.equals(DATAFORMATSELECTION.MOTOROLA_S) &&
                    !dataFormat.equals(DATAFORMATSELECTION.BINARY)) { 
                    report(lang, "BMW_OB_011-03","The attribute SELECTION of the element DATAFORMAT from FLASHDATA with the SHORT-NAME \"{0}\" is not \"MOTOROLA-S\" or \"BINARY\".",
                           new Object[] { efdata.getSHORTNAME() }, efdata, mq);
                } else {
                    String filename = efdata.getDATAFILE().getStringValue();
                    if (dataFormat.equals(DATAFORMATSELECTION.MOTOROLA_S) && 
                            !filename.matches("\\*[/\\\\][A-Za-z]{4}_[0-9A-Fa-f]{8}\\.msr\\.\\*")) {
                        report(lang, "BMW_OB_011-04","The filename given in DATAFILE from FLASHDATA with the SHORT-NAME \"{0}\" is not of form \"*/XXXX_hhhhhhhh.msr.ddd_ddd_ddd\".",
                               new Object[] { efdata.getSHORTNAME() }, efdata, mq);
                    } else if (dataFormat.equals(DATAFORMATSELECTION.BINARY) && 
                            !filename.matches("\\*[/\\\\][A-Za-z]{4}_[0-9A-Fa-f]{8}\\.bin\\.\\*")){
                        // This check uses the same shape as the MOTOROLA-S pattern, but with the
                        // .bin. extension, so a binary entry named like *.msr.* fails here.
                        report(lang, "BMW_OB_011-05","The filename given in DATAFILE from FLASHDATA with the SHORT-NAME \"{0}\" is not of form \"*/XXXX_hhhhhhhh.bin.ddd_ddd_ddd\".",
                               new Object[] { efdata.getSHORTNAME() }, efdata, mq);
                    }
                }
            } else {
                // A FLASHDATA of any other schema type is reported once, and none of its
                // attributes are examined.
                report(lang, "BMW_OB_011-01","FLASHDATA is not of type EXTERN-FLASHDATA.", null, 
                    fdatas[i], mq);
            }
        }
    }
    
    public String getDescription(int lang)
    {
    	return getString(lang, "BMW_OB_011-ld", 
           "Flashdata (SWE's) have to be declarated as extern files and in MOTOROLA-S-Record format. " +
           "Path and version of the filename are given as wildcards for the DATAFILE element.", null);
    }

    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_011-sd", 
           "External flashdata (SWE's) and form of path + filename.", null);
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
        // Takes the text between the first and last space of the keyword string, so "$Revision:
        // 558 $" yields "558".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
}
