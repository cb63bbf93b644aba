/*
 * Walks every SHORT-NAME element under the ODX root with one XmlBeans cursor and judges each one
 * by the element that owns it. A SHORT-NAME with null or zero-length text is reported whatever its
 * owner. Only when the owner is one of nine listed ODX types is the text also held to
 * maxLengthOfSN characters. Both findings are attached to the owning element and name it by its
 * local name. The cursor is disposed once the selection is used up.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import javax.xml.namespace.QName;

import odx201.COMPARAMSPEC;
import odx201.DATABLOCK;
import odx201.DIAGLAYER;
import odx201.FLASH;
import odx201.FLASHDATA;
import odx201.MULTIPLEECUJOBSPEC;
import odx201.ODX;
import odx201.SESSION;
import odx201.SESSIONDESC;
import odx201.VEHICLEINFOSPEC;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * BMW-Regel<br>
 * Ein SHORT-NAME eines odx-Objekts soll nicht länger als 32 Zeichen sein.
 * 
 */
public class BMW_ON_001 extends AbstractRule
{
    
    /**
     * Holds the text of the SHORT-NAME being checked in execute and is overwritten on each pass of
     * the loop.
     */
    private String shortname;
    
    // IMPORTANT: if modifying this also change the description strings
    private final static int maxLengthOfSN = 32;
    
    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {
        // alle SHORT-NAME-Elemente durchlaufen
        XmlCursor odxCursor = odx.newCursor();
        // The path matches SHORT-NAME elements at any depth below the root, so nested objects are
        // checked as well as top-level ones.
        odxCursor.selectPath("$this//SHORT-NAME");
        
        // toNextSelection jumps to the next selected SHORT-NAME wherever the cursor was moved
        // inside the loop, so the toParent call below does not disturb the iteration.
        while (odxCursor.toNextSelection())
        {
            // SHORT-NAME auslesen
            shortname = odxCursor.getTextValue();
            
            // eltern object auslesen
            odxCursor.toParent();
            XmlObject ele = odxCursor.getObject();
            
            // element namen
            QName name = odxCursor.getName();
            // getName yields null when the cursor is not on an element, and the messages then use
            // an empty name.
            String element = name == null ? "" : name.getLocalPart();
            
            // Prüfen, ob in short-name der Text enthalten ist
            if (shortname == null || shortname.length() == 0)
            {
                // The cursor now stands on the parent of the SHORT-NAME, so the finding points at
                // the owning object.
                report(lang, "BMW_ON_001-02", "The shortname \"{0}\" of a {1} does not contain any characters.",
                        new Object[]
                        {shortname, element}, odxCursor.getObject(), mq);
            }
            
            // Prüfen, ob der SHORT-NAME zu lang ist
            if (ele instanceof DIAGLAYER || ele instanceof FLASH || ele instanceof VEHICLEINFOSPEC
                    || ele instanceof COMPARAMSPEC || ele instanceof MULTIPLEECUJOBSPEC || ele instanceof SESSION
                    || ele instanceof SESSIONDESC || ele instanceof DATABLOCK || ele instanceof FLASHDATA)
            {
                // The comparison is strict: a 32-character name passes and a 33-character one is
                // reported.
                if (shortname.length() > maxLengthOfSN)
                {
                    report(lang, "BMW_ON_001-01",
                            "The shortname \"{0}\" of a {1} contains more than {2} characters",
                            new Object[]
                            {shortname, element, String.valueOf(maxLengthOfSN)}, odxCursor.getObject(), mq);
                }
            }
        }
        
        // Cursor freigeben bzw. freimachen
        odxCursor.dispose();
    }
    
    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        return getString(
                lang,
                "BMW_ON_001-ld",
                "A SHORT-NAME of DIAG-LAYER, ODX-CATEGORY, SESSION, SESSION-DESC, DATABLOCK and FLASHDATA has a max. length of 32 Characters.",
                null);
    }
    
    /** {@inheritDoc} */
    public boolean init(File ruleDirectory)
    {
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
        String cvsVer = "$Revision: 542 $";
        // Returns the text between the first and the last space, which is the revision token
        // between the "$Revision:" marker and the closing "$".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
    
    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        return getString(
                lang,
                "BMW_ON_001-sd",
                "A SHORT-NAME of DIAG-LAYER, ODX-CATEGORY, SESSION, SESSION-DESC, DATABLOCK and FLASHDATA has a max. length of 32 Characters.",
                null);
    }
}
