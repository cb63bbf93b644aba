/*
 * Checks the letter case of SHORT-NAME values and reports each one in the wrong case. execute
 * picks one of three paths by document kind. For a COMPARAM-SPEC, checkComparamSpec first collects
 * the standard-level COMPARAMs and the objects they reference, then runs checkObject on every
 * other element in the spec that owns a SHORT-NAME. A MULTIPLE-ECU-JOB-SPEC gets an uppercase-only
 * check that exempts some element kinds. Any other document goes whole through checkObject, where
 * SESSION, SESSION-DESC, DATABLOCK and FLASHDATA must be lowercase and the remaining kinds, except
 * four exempt ones, must be uppercase.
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
import odx201.DATAOBJECTPROP;
import odx201.MULTIPLEECUJOBSPEC;
import odx201.ODX;
import odx201.STANDARDISATIONLEVEL;
import odx201.UNIT;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Rule "BMW_ON_031"
 * <p/>
 */
public class BMW_ON_031 extends AbstractRule {


    /**
     * Method called to perform the rule check
     *
     * @param odx     Reference to descriptor data instance to be checked
     * @param storage Reference to data storage module to retrieve descriptor data from
     * @param mq      Reference to message queue module to put messages to
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {

        if (odx.isSetCOMPARAMSPEC()) {
            checkComparamSpec(odx.getCOMPARAMSPEC(), storage, mq, lang);
        } else if (odx.isSetMULTIPLEECUJOBSPEC()) {
            checkMultipleJobSpec(odx.getMULTIPLEECUJOBSPEC(), storage, mq, lang);
        } else {
            checkObject(odx, storage, mq, lang);
        }

    }

    private void checkComparamSpec(COMPARAMSPEC spec, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
        if (!spec.isSetCOMPARAMS()) {
            return;
        }
        // Holds the objects whose own subtrees are not passed to checkObject. Adding the spec
        // itself stops its own SHORT-NAME from sending the whole spec through checkObject.
        HashSet stdObjects = new HashSet();
        stdObjects.add(spec);
        COMPARAM[] comparams = spec.getCOMPARAMS().getCOMPARAMArray();
        for (int c = 0; c < comparams.length; c++) {
            // Only STANDARD COMPARAMs are exempt. For each one, the chain of references (data
            // object prop, then unit, then physical dimension) is followed one hop at a time, and
            // a hop stops when an ID does not resolve or resolves to a different type.
            if (comparams[c].getCPTYPE().equals(STANDARDISATIONLEVEL.STANDARD)) {
                stdObjects.add(comparams[c]);
                XmlObject target = storage.getElementByID(comparams[c].getDATAOBJECTPROPREF());
                if ((target != null) && (target instanceof DATAOBJECTPROP)) {
                    DATAOBJECTPROP dop = (DATAOBJECTPROP) target;
                    stdObjects.add(dop);
                    if (dop.isSetUNITREF()) {
                        target = storage.getElementByID(dop.getUNITREF());
                        if ((target != null) && (target instanceof UNIT)) {
                            UNIT unit = (UNIT) target;
                            stdObjects.add(unit);
                            if (unit.isSetPHYSICALDIMENSIONREF()) {
                                target = storage.getElementByID(unit.getPHYSICALDIMENSIONREF());
                                if ((target != null) && (target instanceof UNIT)) {
                                    stdObjects.add(target);
                                }
                            }
                        }
                    }
                }
            }
        }

        XmlCursor cursor;
        cursor = spec.newCursor();
        cursor.selectPath("$this//SHORT-NAME");
        XmlObject obj;
        while (cursor.toNextSelection()) {
            // The selection is the SHORT-NAME element, so the cursor moves up to its owner. That
            // owner is the object compared against stdObjects and handed to checkObject.
            cursor.toParent();
            obj = cursor.getObject();
            if (!stdObjects.contains(obj)) {
                checkObject(obj, storage, mq, lang);
            }
        }
        cursor.dispose();

        return;
    }

    public void checkMultipleJobSpec(MULTIPLEECUJOBSPEC multECUJobSpec, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
        XmlCursor cursor;
        cursor = multECUJobSpec.newCursor();
        cursor.selectPath("$this//SHORT-NAME");
        String shortname = null;
        while (cursor.toNextSelection()) {
            shortname = cursor.getTextValue();
            cursor.toParent();
            String elemName = cursor.getName().getLocalPart();
            // Elements of these four kinds are skipped and never reported, whatever their case.
            if ("DATA-OBJECT-PROP".equals(elemName) || "DTC".equals(elemName) || "DIAG-SERVICE".equals(elemName) || "SINGLE-ECU-JOB".equals(elemName)) {
                continue;
            }
            // PARAM, INPUT-PARAM and OUTPUT-PARAM names beginning with "TCPIP_" are exempt. Other
            // parameter names still go through the uppercase check.
            if ((("PARAM".equals(elemName)) || ("INPUT-PARAM".equals(elemName)) || ("OUTPUT-PARAM".equals(elemName))) && shortname.startsWith("TCPIP_")) {
                continue;
            }
            // A name passes when upper-casing leaves it unchanged. Digits and underscores are not
            // affected, so "ABC_1" passes, while "Abc" becomes "ABC" and is reported.
            if (shortname.equals(shortname.toUpperCase())) {
                continue;
            }
            report(lang, "BMW_ON_031-02", "SHORT-NAME of {0} \"{1}\" is not uppercase.", new Object[]{elemName, shortname}, cursor.getObject(), mq);
        }
        cursor.dispose();
    }

    public void checkObject(XmlObject obj, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
        XmlCursor cursor;
        String shortname = null;
        HashSet ucObjects = new HashSet();
        // Element local names that must carry lowercase SHORT-NAMEs. Every other element kind that
        // is not skipped above must be uppercase.
        List objects = Arrays.asList(new String[]{"SESSION", "SESSION-DESC", "DATABLOCK", "FLASHDATA"});
        ucObjects.addAll(objects);
        cursor = obj.newCursor();
        cursor.selectPath("$this//SHORT-NAME");
        while (cursor.toNextSelection()) {

            shortname = cursor.getTextValue();
            cursor.toParent();
            String elemName = cursor.getName().getLocalPart();
            if ("DATA-OBJECT-PROP".equals(elemName) || "DTC".equals(elemName) || "DIAG-SERVICE".equals(elemName) || "SINGLE-ECU-JOB".equals(elemName)) {
                continue;
            }
            if (ucObjects.contains(elemName)) {
                // Upper-casing or lower-casing is done with the default locale, and the name is
                // compared with the result. For example, "session_a" passes here, and "Session_a"
                // is reported as -01.
                if (!shortname.equals(shortname.toLowerCase())) {
                    report(lang, "BMW_ON_031-01", "SHORT-NAME of {0} \"{1}\" is not lowercase.", new Object[]{elemName, shortname}, cursor.getObject(), mq);
                }
            } else {
                if (!shortname.equals(shortname.toUpperCase())) {
                    report(lang, "BMW_ON_031-02", "SHORT-NAME of {0} \"{1}\" is not uppercase.", new Object[]{elemName, shortname}, cursor.getObject(), mq);
                }
            }
        }
        cursor.dispose();
    }


    public String getDescription(int lang) {
        return getString(lang,
                "BMW_ON_031-ld",
                "SHORT-NAMEs of SESSION, SESSION-DESC, DATABLOCK, FLASHDATA must be lowercase, all other SHORT-NAMES must be uppercase",
                null);
    }


    public String getShortDescription(int lang) {
        return getString(lang,
                "BMW_ON_031-sd",
                "SHORT-NAME lowercase / uppercase",
                null);
    }


    public int getLevel() {
        return 2;
    }


    public int getPrio() {
        return 18;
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
        String cvsVer = "$Revision: 610 $";
        // Takes the text between the first and last space of the keyword string, so "$Revision:
        // 610 $" yields "610".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }


    public boolean init(File ruleDirectory) {
        return true;
    }


}
