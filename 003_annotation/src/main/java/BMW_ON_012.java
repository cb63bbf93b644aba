import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;

import odx201.COMPARAM;
import odx201.COMPARAMSPEC;
import odx201.DATAOBJECTPROP;
import odx201.ODX;
import odx201.PHYSICALDIMENSION;
import odx201.STANDARDISATIONLEVEL;
import odx201.UNIT;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * SHORT-NAMEs muessen mit dem fuer ihr Element konfigurierten Postfix enden.<br>
 * In COMPARAM-SPECs werden standardisierte COMPARAMs und die von ihnen referenzierten Objekte ausgenommen.<br>
 * <br>
 * <h3>Konfiguration</h3>
 * In der Inifile BMW_ON_012.properties (im Regelverzeichnis, sonst aus dem Jar) befindet sich die
 * Postfix-Konfiguration.<br>
 * Sie hat folgendes Aussehen: &lt;ELEMENTNAME&gt; = Postfix <br>
 * 
 */
public final class BMW_ON_012 extends AbstractRule
{
    /** the properties that store the postfix per element name */
    private Properties postfixes = new Properties();

    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {

        // check if this is a comparam file
        if (odx.isSetCOMPARAMSPEC())
        {
            // A file with a COMPARAM-SPEC is checked only inside that spec, with the standardised
            // exemptions. Any other file is checked as a whole.
            checkComparamSpec(odx.getCOMPARAMSPEC(), ids, mq, lang);
        } else
        {
            // check all SHORT-NAME
            checkObject(odx, ids, mq, lang);
        }
    }

    private void checkComparamSpec(COMPARAMSPEC spec, IF_OdxDataStorage ids,
            IF_MessageQueue mq, int lang)
    {
        // Without COMPARAMS nothing in the spec is checked, not even its own SHORT-NAME.
        if (!spec.isSetCOMPARAMS())
            return;

        // set of objects referenced from standardised comparams
        HashSet<XmlObject> stdObjects = new HashSet<XmlObject>();
        // The spec itself is exempt, so the pass that starts at it never runs.
        stdObjects.add(spec);

        // get all standardised comparams including referenced objects
        COMPARAM[] comparams = spec.getCOMPARAMS().getCOMPARAMArray();
        for (int c = 0; c < comparams.length; c++)
        {
            // Exemption follows the chain from a STANDARD COMPARAM to its DATA-OBJECT-PROP and
            // then to that DOP's UNIT. Each step is taken only when the reference resolves to the
            // expected type; an unresolved reference simply ends the chain.
            if (comparams[c].getCPTYPE().equals(STANDARDISATIONLEVEL.STANDARD))
            {
                stdObjects.add(comparams[c]);

                XmlObject target = ids.getElementByID(comparams[c]
                        .getDATAOBJECTPROPREF());
                if ((target != null) && (target instanceof DATAOBJECTPROP))
                {
                    DATAOBJECTPROP dop = (DATAOBJECTPROP) target;
                    stdObjects.add(dop);

                    if (dop.isSetUNITREF())
                    {
                        target = ids.getElementByID(dop.getUNITREF());
                        if ((target != null) && (target instanceof UNIT))
                        {
                            UNIT unit = (UNIT) target;
                            stdObjects.add(unit);

                            if (unit.isSetPHYSICALDIMENSIONREF())
                            {
                                target = ids.getElementByID(unit
                                    .getPHYSICALDIMENSIONREF());
                                if ((target != null)
                                    && (target instanceof PHYSICALDIMENSION))
                                {
                                    stdObjects.add(target);
                                }
                            }
                        }
                    }
                }
            }
        }

        // check all shortnames but skip the standardised
        XmlCursor cursor = spec.newCursor();
        cursor.selectPath("$this//SHORT-NAME");
        while (cursor.toNextSelection())
        {
            XmlObject nameObj = cursor.getObject();
            String shortname = cursor.getTextValue();
            cursor.toParent();
            XmlObject obj = cursor.getObject();
            
            // only check if not included by standardised comparam
            if (!stdObjects.contains(obj))
            {
                // Only the SHORT-NAME owned directly by obj is checked here.
                checkShortName(cursor.getName().getLocalPart(), shortname, nameObj, mq, lang);
            }

        }
        cursor.dispose();
    }

    private void checkShortName(String localName, String shortname, XmlObject obj,
            IF_MessageQueue mq, int lang)
    {
        String postfix = postfixes.getProperty(localName);
        if ((postfix != null) && (!shortname.endsWith(postfix)))
        {
            report(lang, "BMW_ON_012-01", "{0} with the SHORT-NAME \"{1}\" does not have the postfix \"{2}\".", new Object[]
            {localName, shortname, postfix}, obj, mq);
        }
    }

    private void checkObject(XmlObject object, IF_OdxDataStorage ids,
            IF_MessageQueue mq, int lang)
    {

        // alle SHORT-NAME-Elemente durchlaufen
        XmlCursor cursor = object.newCursor();
        cursor.selectPath("$this//SHORT-NAME");
        while (cursor.toNextSelection())
        {
            // SHORT-NAME auslesen
            String shortname = cursor.getTextValue();

            // Element aktuell
            XmlObject obj = cursor.getObject();

            // Name des Elements
            cursor.toParent();
            // The lookup key is the local name of the owning element, without namespace.
            String localName = cursor.getName().getLocalPart();

            // find the postfix for the local name and check it
            String postfix = postfixes.getProperty(localName);
            // Elements with no configured postfix are not checked. endsWith is case-sensitive.
            if ((postfix != null) && (!shortname.endsWith(postfix)))
            {
                // obj was taken before toParent, so the message points at the SHORT-NAME element
                // itself.
                report(lang, "BMW_ON_012-01", "{0} with the SHORT-NAME \"{1}\" does not have the postfix \"{2}\".", new Object[]
                {localName, shortname, postfix}, obj, mq);
            }
        }
        cursor.dispose();
    }

    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        // Properties.toString lists the configuration in map form, e.g. {KEY=value}.
        return getString(lang, "BMW_ON_012-ld",
                "The SHORT-NAMEs must end with the required postfix. Following postfixes are predefined: {0}.",
                new Object[]
                { postfixes.toString() });
    }

    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_ON_012_sd",
                "The SHORT-NAMEs must end with the required postfix.", null);
    }

    /** {@inheritDoc} */
    public boolean init(File ruleDirectory)
    {

        // A properties file in the rule directory takes precedence. The copy next to this class on
        // the classpath is used only when that file is missing.
        InputStream in = null;
        // use "BMW_ON_012.properties" file in ruledirectory as resource
        try
        {
            in = new FileInputStream(new File(ruleDirectory,
                    "BMW_ON_012.properties"));
        } catch (FileNotFoundException e)
        {
            // if this ini file doesn't exist use the default from jar
            in = this.getClass().getResourceAsStream(
                    "BMW_ON_012.properties");
        }

        if (in == null)
        {
            // If neither source is available, the rule fails to initialise.
            return false;
        }
        try
        {
            postfixes.load(in);
        } catch (IOException e)
        {
            return false;
        } finally
        {
            try
            {
                in.close();
            } catch (IOException e)
            {
                // A failing close also makes init return false, even after load succeeded.
                return false;
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    public int getLevel()
    {
        return 2;
    }

    /** {@inheritDoc} */
    public int getPrio()
    {
        return 16;
    }

    /** {@inheritDoc} */
    public boolean getRTRelevance()
    {
        return false;
    }

    /** {@inheritDoc} */
    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 542 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
}
