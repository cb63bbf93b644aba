/*
 * For every element that owns a SHORT-NAME, checks that it also has a LONG-NAME child whose text
 * is not blank. Owners named SDG-CAPTION are skipped entirely. DTC owners may lack a LONG-NAME but
 * are still reported if theirs is blank. A missing LONG-NAME is reported against the owner, and a
 * blank one against the LONG-NAME element itself. The cursor is disposed after the selection is
 * used up.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;
import com.caltelix.odx.V201.QNames;

import java.io.File;

import javax.xml.namespace.QName;

import odx201.ODX;

import org.apache.xmlbeans.XmlCursor;

/**
 * BMW-Regel<br>
 * Alle ODX-Objekte besitzen einen LONG-NAME mit mindestens 1 Zeichen<br>
 * ausgenommen SDG-CAPTION<br>
 * 
 */
public class BMW_ON_002 extends AbstractRule
{
    
    /** {@inheritDoc} */
    public boolean init(File ruleDirectory)
    {
        return true;
    }
    
    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {
        // Declared outside the loop and assigned only when a LONG-NAME child exists.
        String longname;
        // alle SHORT-NAME-Elemente durchlaufen
        XmlCursor odxCursor = odx.newCursor();
        // Objects are found through their SHORT-NAME child, so elements without one are never
        // checked here.
        odxCursor.selectPath("$this//SHORT-NAME");
        // toNextSelection moves to the next selected SHORT-NAME even after the cursor was moved to
        // the parent or down into its LONG-NAME.
        while (odxCursor.toNextSelection())
        {
            // eltern object auslesen
            odxCursor.toParent();
            
            // element namen
            QName name = odxCursor.getName();
            // A null name becomes an empty string, which matches neither exception, so such an
            // element is still checked.
            String element = name == null ? "" : name.getLocalPart();
            
            //ausnahme SDG-CAPTION soll keinen LONG-NAME besitzen
            if (!element.equals("SDG-CAPTION"))
            {
                // existiert ein LONG-NAME-element?
                if (odxCursor.toChild(QNames.LONGNAME))
                {
                    
                    // LONG-NAME auslesen
                    longname = odxCursor.getTextValue();
                    
                    // Prüfen, ob im long-name Text enthalten ist
                    if (longname.trim().length() == 0)
                    {
                        // toChild has moved the cursor onto the LONG-NAME, so the finding points
                        // at that element. Trimming makes whitespace-only text such as "  " count
                        // as empty.
                        report(lang, "BMW_ON_002-02", "{0} has an empty LONG-NAME.", new Object[]
                        {element}, odxCursor.getObject(), mq);
                    }
                }
                else
                {
                    // DTCs brauchen keinen LONG-NAME
                    if (!element.equals("DTC"))
                    {
                        // es wurde kein LONG_NAME gefunden
                        report(lang, "BMW_ON_002-01", "{0} has no LONG-NAME.", new Object[]
                        {element}, odxCursor.getObject(), mq);
                    }
                }
            }
        }
        // Cursor freigeben bzw. freimachen
        odxCursor.dispose();
    }
    
    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        return getString(lang, "BMW_ON_002-ld",
                "Every ODX-Object must have a LONG-NAME with more than 0 characters other than whitespaces.", null);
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
        // Returns the text between the first and the last space, the revision token inside the
        // keyword string.
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
    
    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        // The short description key and text differ from those of the long description.
        return getString(lang, "BMW_ON_002-sd", "Existence and length of LONG-NAMES", null);
    }
}
