import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;

import odx201.ODX;
import odx201.PHYSICALVEHICLELINK;
import odx201.VEHICLECONNECTOR;
import odx201.VEHICLECONNECTORPIN;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Die SHORT-NAMEs der VEHICLE-CONNECTOR-PINs muessen dem SHORT-NAME im VEHICLECONNECTOR entsprechen und mit dem
 * SHORT-NAMEn des PHYSICAL-VEHICLE-LINK beginnen.<br>
 * Beispiel:<br>
 * SHORT-NAME eins VEHICLE-CONNECTORS: HALD_CONNECTOR<br>
 * SHORT-NAME eins VEHICLE-CONNECTOR-PIN: HALD_PIN21<br>
 * SHORT-NAME eins PHYSICAL-VEHICLE-LINK: HALD
 * 
 */
public class BMW_ON_007 extends AbstractRule
{
    
    /** Postfix fuer direct-Links. */
    private static final String DIRECT = "_DIRECT";
    
    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {
        XmlObject obj; // Beinhaltet das interessante Objekt als Instanz
        
        String shortname; // konkreter Name eines Objektes
        
        // Merker für bearbeitete VEHICLE-CONNECTORs und VEHICLE-CONNECTOR-PINs,
        // damit diese pro PHYSICAL-VEHICLE-LINK nur einmal geprüft werden.
        HashSet<XmlObject> objects = new HashSet<XmlObject>();
        
        String neededShortnameConnector, neededShortnamePin, direct;
        VEHICLECONNECTOR connector;
        VEHICLECONNECTORPIN pins;
        
        // PHYSICAL VEHICLE-LINKS behandeln
        XmlObject[] physicalVehicleLinks = odx.selectPath("$this//PHYSICAL-VEHICLE-LINK");
        // The object set is cleared for each link, so a pin or connector referenced by two links
        // is checked against each link's name.
        for (int physcount = 0; physcount < physicalVehicleLinks.length; physcount++)
        {
            // konkreten PHYSICAL-VEHICLE-LINK holen
            PHYSICALVEHICLELINK physicalVehicleLink = (PHYSICALVEHICLELINK) physicalVehicleLinks[physcount];
            
            // Objekte-Merker für jeden durchlaufenen PHYSICAL-VEHICLE-LINK leeren
            objects.clear();
            
            // Den zu betrachtenden SHORT-NAMEn merken
            shortname = physicalVehicleLink.getSHORTNAME();
            
            // Merker, ob es sich um eine direct-Verbindung handelt von Anfang an ungueltig setzen
            direct = "";
            
            // Ist es überhaupt ein direct-Link?
            if (shortname.endsWith(DIRECT))
            {
                // Wenn DIRECT am Ende, dann direct-Verbindung merken
                shortname = shortname.substring(0, shortname.length() - DIRECT.length());
                // A trailing _DIRECT is removed from the link name and appended again after the
                // expected suffix. The link HALD_DIRECT expects the connector
                // HALD_CONNECTOR_DIRECT and pins like HALD_PIN21_DIRECT.
                direct = DIRECT;
            }
            // Erwarteter SHORT-NAME des VEHICLE-CONNECTOR
            neededShortnameConnector = shortname + "_CONNECTOR" + direct;
            
            // Ein PVL kann mehrere Pins enthaelten. Ihre SHORT-NAMEs startet mit
            // dem des PVLs.
            neededShortnamePin = shortname + "_PIN[0-9]{1,}" + direct;
            
            // Über die verwiesenen Pins arbeiten
            XmlObject[] pinrefs = physicalVehicleLink.getVEHICLECONNECTORPINREFS().getVEHICLECONNECTORPINREFArray();
            // The pin pattern is applied with String.matches, so the whole name must fit. For the
            // link HALD, HALD_PIN7 matches, but HALD_PIN and HALD_PIN7X do not.
            for (int pinrefcount = 0; pinrefcount < pinrefs.length; pinrefcount++)
            {
                
                // Verlinkung durch dereferenzieren holen
                obj = ids.getElementByID(pinrefs[pinrefcount]);
                
                // Wenn die Referenz nicht aufgelöst werden kann (ist in der
                // Pruefung ja nicht vorgeschrieben) --> dann einfach ignorieren
                if ((obj == null) || !(obj instanceof VEHICLECONNECTORPIN))
                {
                    // References that do not resolve, or that resolve to something other than a
                    // pin, are skipped without a message.
                    continue;
                }
                else if (objects.contains(obj))
                {
                    // diesen PIN bereits bearbeitet --> dann zur naechsten
                    // Referenz
                    continue;
                }
                else
                {
                    // Nun den PIN merken
                    objects.add(obj);
                    // The pin is recorded first, so a pin listed twice under the same link is
                    // checked and reported only once.
                    pins = (VEHICLECONNECTORPIN) obj;
                    
                    // Teste jetzt den PIN auf SHORT-NAME
                    if (!pins.getSHORTNAME().matches(neededShortnamePin))
                    {
                        // The expected value shown is the regular expression, not a concrete name.
                        // Processing continues, so the connector is still checked.
                        report(lang, "BMW_ON_007-02",
                                "The SHORT-NAME of the VEHICLE-CONNECTOR-PIN \"{0}\" does not correspond "
                                        + "to the SHORT-NAME of the referencing PHYSICAL-VEHICLE-LINK"
                                        + " (expected: {1})", new Object[]
                                { pins.getSHORTNAME(), neededShortnamePin }, pins, mq);
                        // Beim Fehler NICHT abbrechen - kein return/continue setzen
                    }
                    // Vom PIN zum VEHICLE-CONNECTOR navigieren
                    XmlCursor pincursor = pins.newCursor();
                    // The pin must sit in VEHICLE-CONNECTOR-PINS directly inside a
                    // VEHICLE-CONNECTOR; any other nesting makes the cast below throw
                    // ClassCastException.
                    pincursor.toParent(); // zu VEHICLE-CONNECTOR-PINS
                    pincursor.toParent(); // zu VEHICLE-CONNECTOR
                    connector = (VEHICLECONNECTOR) pincursor.getObject();
                    // The temporary cursor is released once the connector object has been taken.
                    pincursor.dispose();
                    
                    // Wenn VEHICLE-CONNECTOR nicht schon geprueft wurde, jetzt
                    // SHORT-NAME testen
                    if (!objects.contains(connector))
                    {
                        // Connectors share the set with pins, so a connector holding several
                        // referenced pins is checked once per link.
                        objects.add(connector);
                        // Wenn VEHICLE-CONNECTOR ordnungsgemaess benannt
                        // wurde, nichts tun
                        if (!connector.getSHORTNAME().equals(neededShortnameConnector))
                        {
                            // sonst Nachricht liefern
                            report(lang, "BMW_ON_007-01",
                                    "The SHORT-NAME of the VEHICLE-CONNECTOR \"{0}\" does not correspond to "
                                            + "the SHORT-NAME of the referencing PHYSICAL-VEHICLE-LINK"
                                            + " (expected: {1})", new Object[]
                                    { connector.getSHORTNAME(), neededShortnameConnector }, connector, mq);
                        }
                    }
                }
            }
        }
    }
    
    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        return getString(
                lang,
                "BMW_ON_007-ld",
                "SHORT-NAMEs of VEHICLE-CONNECTOR(-PIN) must be the same as (start with) the SHORT-NAME of the PHYSICAL-VEHICLE-LINK. ",
                null);
    }
    
    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_ON_007-sd", "SHORT-NAMEs of VEHICLE-CONNECTOR(-PIN)", null);
        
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
        return 15;
    }
    
    /** {@inheritDoc} */
    public boolean getRTRelevance()
    {
        return true;
    }
    
    /** {@inheritDoc} */
    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 97 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
}
