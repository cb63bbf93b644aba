import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;
import com.caltelix.odx.V201.QNames;

import java.io.File;

import javax.xml.namespace.QName;

import odx201.ODX;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * An ODXLINK must not have a REVISION.
 * This rule reports every ODXLINK that carries a REVISION attribute.
 */
public class BMW_OB_033
    extends BMWAbstractRule
{
    /**
     * An unqualified name, so only a REVISION attribute without a namespace is detected.
     */
    private static QName REVISION = new QName("REVISION");

    public void execute(ODX odx,
                        IF_OdxDataStorage storage,
                        IF_MessageQueue msq,
                        int lang)
    {
        // With the help of a Cursor it is possible to browse through the xml-Document
        XmlCursor cursor =odx.newCursor();
        
        // Firstly select all Elements with an ID-REF-Attribut
        cursor.selectPath("$this//@ID-REF");
        // toNextSelection moves to the next selected ID-REF attribute, wherever the navigation
        // below has left the cursor.
        while (cursor.toNextSelection())
        {
            // Moves from the ID-REF attribute to the element that carries it, the link itself.
            cursor.toParent();
            // Check if the Element has an REVISION-Attribute
            if (null != cursor.getAttributeText(REVISION))
            {
                // The link is captured before climbing, so the report points at the link rather
                // than at the named ancestor.
                XmlObject link = cursor.getObject();
                // Get the SHORTNAME of the parent Element of the Link
                do
                {
                    // Climbs the ancestors until one has a SHORT-NAME child; a successful toChild
                    // leaves the cursor on that SHORT-NAME.
                    cursor.toParent();
                } while (!cursor.toChild(QNames.SHORTNAME));
                String shortName = cursor.getTextValue();
                // Goes back from SHORT-NAME to the owning element, whose schema type name fills
                // {0}.
                cursor.toParent(); // to parent-object
                XmlObject parent = cursor.getObject();
                report(lang,
                       "BMW_OB_033-01",
                       "The {0} Node with the SHORT-NAME \"{1}\" contains a " +
                        "ODXLINK with a REVISION-Element. That is not allowed.",
                       new Object[]{
                           parent.schemaType().getName().getLocalPart(),
                           shortName},
                       link,
                       msq);
            }
        }
        //Finalize the cursor
        cursor.dispose();
    }

    public String getDescription(int lang)
    {
        return getString(lang,
                         "BMW_OB_033-ld",
                         "The Element \"REVISION\" is not allowed for ODXLINKs", 
                         null);
    }

    public int getLevel()
    {
        return 2;
    }

    public int getPrio()
    {
        return 12;
    }

    public boolean getRTRelevance()
    {
        return false;
    }

    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 543 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }

    public String getShortDescription(int lang)
    {
        return getString(
            lang, 
            "BMW_OB_033-sd", 
            "The Element \"REVISION\" is not allowed for ODXLINKs", 
            null);
    }

    public boolean init(File file)
    {
        return true;
    }

}
