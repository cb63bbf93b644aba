import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;
import com.caltelix.odx.V201.QNames;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Pattern;

import odx201.LENGTHKEY;
import odx201.ODX;
import odx201.TABLEKEY;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Rule "BMW_ON_037"
 * <p/>
 * Checks, if all IDs and OIDs of all trees in the current database are UUIDs,
 * if ID and OID of an object are identical and if the IDs are not duplicated.
 */
public class BMW_ON_037 extends AbstractRule {


    /**
     * The ID must be exactly "id-" followed by hex groups of 8-4-4-4-12 characters (41 characters
     * in all), because matches() covers the whole string. Hex digits may be upper- or lowercase.
     */
    private Pattern pattern = Pattern.compile("id-[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    private boolean done = false;


    /**
     * Method called to perform the rule check
     *
     * @param odx     Reference to descriptor data instance to be checked
     * @param storage Reference to data storage module to retrieve descriptor data from
     * @param mq      Reference to message queue module to put messages to
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {

        // execute is invoked once per ODX file, but the check covers the whole database through
        // getAllOdx. This flag makes it run only once until reset() clears it.
        if (done) {
            return;
        }
        done = true;

        HashSet ids = new HashSet();

        // All non-VEHICLE-INFO-SPEC files share one ID set, so a duplicate across any two of them
        // is reported.
        ODX[] odxArray = storage.getAllOdx();
        for (int a = 0; a < odxArray.length; a++) {
            if (!odxArray[a].isSetVEHICLEINFOSPEC()) {
                ODX odxTmp = odxArray[a];
                checkOdx(odxTmp, ids, mq, lang);
            }
        }

        // VEHICLE-INFO-SPECs run second, so their IDs are compared against all other files.
        // Because each works on a copy, duplicates between two VEHICLE-INFO-SPECs are not
        // detected, and their IDs never enter the shared set.
        for (int a = 0; a < odxArray.length; a++) {
            if (odxArray[a].isSetVEHICLEINFOSPEC()) {
                //each VEHICLE-INFO-SPEC is checked against its own copy of the collected IDs
                HashSet idsCopy = (HashSet) ids.clone();
                ODX odxTmp = odxArray[a];
                checkOdx(odxTmp, idsCopy, mq, lang);
            }
        }
    }

    private void checkOdx(ODX odxTmp, HashSet ids, IF_MessageQueue mq, int lang) {
        XmlCursor cursor = odxTmp.newCursor();
        cursor.selectPath("$this//@ID");
        while (cursor.toNextSelection()) {
            // Every iteration must pop before its next round, including the early continue below,
            // or the saved cursor positions pile up.
            cursor.push();
            cursor.toParent();
            XmlObject obj = cursor.getObject();
            String oid = cursor.getAttributeText(QNames.OID);
            String id = cursor.getAttributeText(QNames.ID);

            // LENGTH-KEY and TABLE-KEY skip the OID checks but still get the ID format and
            // uniqueness checks.
            if (!((obj instanceof LENGTHKEY) || (obj instanceof TABLEKEY))) {
                if (oid == null) {
                    report(lang, "BMW_ON_037-01", "OID not set.", new Object[0], obj, mq);
                    // When the OID is missing, the ID format and uniqueness checks are skipped and
                    // the ID is not added to the set.
                    cursor.pop();
                    continue;
                } else if (!pattern.matcher(oid).matches()) {
                    report(lang, "BMW_ON_037-02", "OID is not a UUID.", new Object[0], obj, mq);
                }

                // A malformed OID still reaches this comparison, so one object can produce both
                // messages 02 and 03.
                if (!oid.equals(id)) {
                    report(lang, "BMW_ON_037-03", "ID and OID are not identical.", new Object[0], obj, mq);
                }

            }
            if (!pattern.matcher(id).matches()) {
                report(lang, "BMW_ON_037-05", "ID is not a UUID.", new Object[0], obj, mq);
            }

            // The first occurrence of an ID is accepted; every later occurrence is reported.
            if (ids.contains(id)) {
                report(lang, "BMW_ON_037-04", "ID \"{0}\" is not unique in the data base", new Object[]{id}, obj, mq);
            } else {
                ids.add(id);
            }
            cursor.pop();
        }
        cursor.dispose();

    }

    public void reset() {
        done = false;
    }


    public String getDescription(int lang) {
        return getString(lang,
                "BMW_ON_037-ld",
                "IDs and OIDs of ODX-Objects must be a UUID.",
                null);
    }


    public String getShortDescription(int lang) {
        return getString(lang,
                "BMW_ON_037-sd",
                "Check IDs and OIDs.",
                null);
    }


    public int getLevel() {
        return 2;
    }


    public int getPrio() {
        return 14;
    }

    /**
     * Does this rule contains a real time relevant check?
     *
     * @return true: Rule contains a real time relevant check, false: Rule does not contain a real time relevant check
     */
    public boolean getRTRelevance() {
        return false;
    }

    public String getRuleVersion() {
        String cvsVer = "$Revision: 593 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }


    public boolean init(File ruleDirectory) {
        return true;
    }

}
