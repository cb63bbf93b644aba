/*
 * Checks that every DIAG-SERVICE anywhere below the ODX root references a request and has a
 * positive-response reference list. The two conditions are tested independently, so a service that
 * lacks both gets two messages, each attached to the service.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.DIAGSERVICE;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

public class BMW_ON_009 extends AbstractRule
{

    /** {@inheritDoc} */
    public boolean init(File ruleDirectory)
    {
        return true;
    }

    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {
        // Pruefe, ob alle DIAG-SERVICES einen REQUEST und eine POS-RESPONSE besitzen
        XmlObject[] diagservices = odx.selectPath("$this//DIAG-SERVICE");
        // An ODX without any DIAG-SERVICE yields an empty array and therefore no messages.
        for (int dscount = 0; dscount < diagservices.length; dscount++)
        {
            // The cast throws ClassCastException if a selected element is not bound to
            // DIAGSERVICE.
            DIAGSERVICE diagservice = (DIAGSERVICE) diagservices[dscount];

            if (!diagservice.isSetREQUESTREF())
            {
                report(lang, "BMW_ON_009-04", "DIAG-SERVICE \"{0}\" has no REQUEST.", new Object[]
                {diagservice.getSHORTNAME() }, diagservice, mq);
            }
            // Only tests whether the POS-RESPONSE-REFS element is set, not how many references it
            // holds.
            if (!diagservice.isSetPOSRESPONSEREFS())
            {
                report(lang, "BMW_ON_009-05", "DIAG-SERVICE \"{0}\" has no POS-RESPONSE.", new Object[]
                {diagservice.getSHORTNAME() }, diagservice, mq);
            }

        }

    }

    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        return getString(lang, "BMW_ON_09-ld",
                "DIAG-SERVICE must have one REQUEST and at least one RESPONSE.", null);
    }

    /** {@inheritDoc} */
    public int getLevel()
    {
        return 1;
    }

    /** {@inheritDoc} */
    public int getPrio()
    {
        return 18;
    }

    /** {@inheritDoc} */
    public boolean getRTRelevance()
    {
        return false;
    }

    /** {@inheritDoc} */
    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 111 $";
        // Returns the text between the first and the last space of the keyword string, which is
        // the revision token.
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }

    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_ON_09-sd",
                "DIAG-SERVICE must have one REQUEST and at least one RESPONSE.", null);
    }
}
