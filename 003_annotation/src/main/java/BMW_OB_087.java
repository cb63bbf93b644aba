import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import odx201.CASE;
import odx201.DATAOBJECTPROP;
import odx201.DIAGLAYER;
import odx201.INTERVALTYPE;
import odx201.MUX;
import odx201.ODX;
import odx201.PHYSICALDATATYPE;

/**
 * BMW-Regel<br>
 * Die Wertebereiche in einem MUX dürfen sich nicht überlappen
 *
 */
public class BMW_OB_087 extends AbstractRule
{
    
    /** {@inheritDoc} */
    public void execute(ODX odx, IF_OdxDataStorage ids, IF_MessageQueue mq, int lang)
    {
        
        // Every diagnostic layer is scanned; layers without a DIAG-DATA-DICTIONARY-SPEC or without
        // MUXS are skipped and produce no message.
        DIAGLAYER[] diaglayer = ids.getDiagLayers(odx);
        
        for (int l = 0; l < diaglayer.length; l++)
        {
            // DIAGDATADICTIONARYSPEC vorhanden
            if (!diaglayer[l].isSetDIAGDATADICTIONARYSPEC()) continue;
            
            // MUXS vorhanden
            if (!diaglayer[l].getDIAGDATADICTIONARYSPEC().isSetMUXS()) continue;
            
            // Alle MUX-Objekte durchlaufen
            MUX[] mux = diaglayer[l].getDIAGDATADICTIONARYSPEC().getMUXS().getMUXArray();
            for (int m = 0; m < mux.length; m++)
            {
                // The flag is reset for each MUX, so a MUX produces at most one report however
                // many conflicting CASEs it holds.
                boolean fehlerGefunden = false;
                // A MUX without CASES keeps the flag false and is never reported.
                if (mux[m].isSetCASES())
                {
                    // The SWITCH-KEY is resolved for every MUX with CASES. The cast throws
                    // ClassCastException if the reference points at anything but a
                    // DATA-OBJECT-PROP.
                    CASE[] cases = mux[m].getCASES().getCASEArray();
                    // Key finden
                    DATAOBJECTPROP key = (DATAOBJECTPROP) ids.getElementByID(mux[m].getSWITCHKEY().getDATAOBJECTPROPREF());
                    
                    // Jeder MUX wird geprüft
                    {
                        // Sonderbehandlung für MUX auf Strings
                        if (key.getPHYSICALTYPE().getBASEDATATYPE() == PHYSICALDATATYPE.A_UNICODE_2_STRING)
                        {
                            // Wenn ein MUX auf einem String aufschaltet, dann wird nur geprüft, dass alle Strings im CASE eindeutig sind
                            // HashSet für codierte Werte anlegen
                            HashSet<String> lowerlimits = new HashSet<String>();
                            
                            // Alle CASEs durchlaufen
                            for (int c = 0; c < cases.length; c++)
                            {
                                // Wert aus LowerLimit auslesen
                                String value = cases[c].getLOWERLIMIT().getStringValue();
                                
                                // Wenn der Wert im HashSet enthalten ist, dann Fehler melden                                        
                                if (lowerlimits.contains(value))
                                {
                                    // A repeated string only sets the flag. The loop carries on,
                                    // and the single report follows after all CASEs.
                                    fehlerGefunden = true;
                                }
                                // Ansonsten im Hashset speichern
                                else
                                {
                                    // String keys are compared as exact text, so values that
                                    // differ only in case or spacing count as distinct.
                                    lowerlimits.add(value);
                                }
                            }
                            
                        }
                        // Sonstige use-cases
                        else
                        {
                            
                            // ArrayList für sortierte CASEs
                            ArrayList<CASE> sortiert = new ArrayList<CASE>();
                            
                            // Alle CASEs durchlaufen
                            for (int c = 0; c < cases.length; c++)
                            {
                                // Wert aus LowerLimit auslesen
                                double wert = Double.parseDouble(cases[c].getLOWERLIMIT().getStringValue());
                                
                                // Eindeutigkeit und Sortierung                            
                                // Position finden
                                for (int s = 0; s <= sortiert.size(); s++)
                                {
                                    // Fall 1: Die ersten Einträge
                                    if (sortiert.size() == 0)
                                    {
                                        // Den Wert anhängen
                                        sortiert.add(cases[c]);
                                        // For numeric keys, the CASEs are insertion-sorted into
                                        // sortiert by their parsed lower limit. The scan runs up
                                        // to s == size so that the end position can be reached.
                                        // LOWER-LIMIT text must parse as a double, otherwise
                                        // NumberFormatException ends execute.
                                        break;
                                    }
                                    
                                    // Fall 2: Hinten anhängen
                                    if (s == sortiert.size())
                                    {
                                        // Den Wert anhängen
                                        sortiert.add(cases[c]);
                                        break;
                                    }
                                    
                                    // Fall 3: Wert an bestimmter Position einsortieren
                                    double CompareVal = Double.parseDouble(sortiert.get(s).getLOWERLIMIT().getStringValue());
                                    // Wert vor Stelle s einsortieren
                                    if (wert < CompareVal)
                                    {
                                        // Den Wert einfügen
                                        sortiert.add(s, cases[c]);
                                        // Inserting before the first larger entry keeps sortiert
                                        // ascending. For example, lower limits 5, 1, 3 give [5],
                                        // then [1, 5], then [1, 3, 5].
                                        break;
                                    }
                                    
                                    // Wert ist größer: weiter zur nächsten Position
                                    if (wert > CompareVal) continue;
                                    
                                    // Es ist exakt der selbe Wert
                                    if ((cases[c].getLOWERLIMIT().getINTERVALTYPE() == sortiert.get(s).getLOWERLIMIT().getINTERVALTYPE()))
                                    {
                                        // Fehler melden
                                        fehlerGefunden = true;
                                        // When this branch is taken the CASE is not inserted, so
                                        // it takes no part in the neighbour check below.
                                        break;
                                    }
                                    
                                    // Geschlossene untere Grenze
                                    if ((cases[c].getLOWERLIMIT().getINTERVALTYPE() == INTERVALTYPE.CLOSED))
                                    {
                                        // Fall 4: Wert an bestimmter Position einsortieren
                                        sortiert.add(s, cases[c]);
                                        break;
                                    }
                                    
                                }
                                
                                // Alle sortierten CASES nochmal durchlaufen
                                for (int s = 0; s < sortiert.size() - 1; s++)
                                {
                                    // Hole den ersten Case
                                    CASE case1 = (CASE) sortiert.get(s);
                                    // The neighbour check runs again after every insertion and
                                    // compares each upper limit with the next lower limit.
                                    // UPPER-LIMIT must be set and numeric.
                                    double case1WertOben = Double.parseDouble(case1.getUPPERLIMIT().getStringValue());
                                    
                                    // Hole den zweiten Case
                                    CASE case2 = (CASE) sortiert.get(s + 1);
                                    double case2WertUnten = Double.parseDouble(case2.getLOWERLIMIT().getStringValue());
                                    
                                    // Fall 1: Alles ist bestens. Der Wert von case1 ist kleiner der von case2
                                    if (case1WertOben < case2WertUnten) continue;
                                    
                                    // Fall 2: Die Überlappen offensichtlich
                                    if (case1WertOben > case2WertUnten)
                                    {
                                        // An upper limit above the next lower limit is an overlap,
                                        // e.g. [0, 10] followed by [5, 20].
                                        fehlerGefunden = true;
                                        // The break leaves only the neighbour scan; the outer loop
                                        // still inserts the remaining CASEs.
                                        break;
                                    }
                                    
                                    // Fall 3: Einer darf offen sein (Entweder unteres oder oberes Limit)
                                    // Prüfe die Intervallgrenzen
                                    if ((case1.getUPPERLIMIT().getINTERVALTYPE() == INTERVALTYPE.CLOSED) && (case2.getLOWERLIMIT().getINTERVALTYPE() == INTERVALTYPE.CLOSED))
                                    {
                                        // Equal boundary values overlap only when both are CLOSED.
                                        // [0, 10] and [10, 20] share the value 10, while an OPEN
                                        // end on either side lets them touch without overlapping.
                                        fehlerGefunden = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                
                // Fehler melden
                if (fehlerGefunden)
                {
                    // The layer comes first and the MUX second, matching {0} and {1} in the
                    // message text.
                    report(lang, "BMW_OB_087-0", "!! Mux{1} Layer:{0} hat überlappende Wertebereiche.", new Object[]
                    {diaglayer[l].getSHORTNAME(), mux[m].getSHORTNAME()}, mux[m], mq);
                }
            }
            
        }
    }
    
    /** {@inheritDoc} */
    public String getDescription(int lang)
    {
        return getString(lang, "BMW_OB_087-ld",
                "In einem MUX (Multiplexer) dürfen die Wertebereiche der Schlüsselwerte der CASEs (Verzweigungen) nicht überlappen.",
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
        return 15;
    }
    
    /** {@inheritDoc} */
    public boolean getRTRelevance()
    {
        return false;
    }
    
    /** {@inheritDoc} */
    public String getRuleVersion()
    {
        String cvsVer = "$Revision: 554 $";
        // Takes the text between the first and last space of the revision keyword, so "$Revision:
        // 554 $" yields "554".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }
    
    /** {@inheritDoc} */
    public String getShortDescription(int lang)
    {
        return getString(lang, "BMW_OB_087-sd",
                "In einem MUX (Multiplexer) dürfen die Wertebereiche der Schlüsselwerte der CASEs (Verzweigungen) nicht überlappen.",
                null);
    }
}
