/*
 * Checks each job's PROG-CODE entry points against naming rules. execute takes the SINGLE-ECU-JOBs
 * of every diag layer in the document. Only when the document has no diag layers does it take the
 * MULTIPLE-ECU-JOBs of a MULTIPLE-ECU-JOB-SPEC instead. For each job, checkJob receives the
 * SHORT-NAME, the LONG-NAME text, the schema type's local name (used in messages) and the
 * PROG-CODES. It skips some entry points; for each remaining one, it takes the class name after
 * the last dot and checks its prefix, checks that it equals the LONG-NAME, and checks the full
 * entry point against a package pattern.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.DIAGLAYER;
import odx201.MULTIPLEECUJOB;
import odx201.MULTIPLEECUJOBSPEC;
import odx201.ODX;
import odx201.PROGCODE;
import odx201.PROGCODES;
import odx201.SINGLEECUJOB;

/**
 * Rule "BMW_ON_038"
 * <p/>
 * If the Jobs are implemented using the MCD3-API.
 * The Long-Name of the Job must be equals the Class-Name of the ENTRY-POINT.
 * The Class-Name of ENTRY-POINT must start with "MCD3_" and the package should be com.torvatec.
 */
public class BMW_ON_038 extends BMWAbstractRule {
    public boolean init(File ruleDirectory) {
        return true;
    }

    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue msq, int lang) {
        DIAGLAYER[] layers = storage.getDiagLayers(odx);
        // With an empty layer array the spec branch below is tried. Any document that yields at
        // least one layer never reaches it.
        if (layers.length > 0) {
            for (int i = 0; i < layers.length; i++) {
                DIAGLAYER layer = layers[i];
                // Layers without DIAG-COMMS have no jobs to check and are passed over.
                if (layer.getDIAGCOMMS() != null) {
                    int size = layer.getDIAGCOMMS().sizeOfSINGLEECUJOBArray();
                    if (size > 0) {
                        for (int a = 0; a < size; a++) {
                            SINGLEECUJOB job = layer.getDIAGCOMMS().getSINGLEECUJOBArray(a);
                            checkJob(job.getSHORTNAME(), job.getLONGNAME().getStringValue(), job.schemaType().getName().getLocalPart(), job.getPROGCODES(), lang, msq);
                        }
                    }
                }
            }
        } else if (odx.isSetMULTIPLEECUJOBSPEC()) {
            MULTIPLEECUJOBSPEC spec = odx.getMULTIPLEECUJOBSPEC();
            if (spec.isSetMULTIPLEECUJOBS()) {
                int size = spec.getMULTIPLEECUJOBS().sizeOfMULTIPLEECUJOBArray();
                MULTIPLEECUJOB job;
                for (int i = 0; i < size; i++) {
                    job = spec.getMULTIPLEECUJOBS().getMULTIPLEECUJOBArray(i);
                    checkJob(job.getSHORTNAME(), job.getLONGNAME().getStringValue(), job.schemaType().getName().getLocalPart(), job.getPROGCODES(), lang, msq);
                }
            }
        }
    }

    private void checkJob(String shortName, String longname, String type, PROGCODES progcodes, int lang, IF_MessageQueue msq) {
        PROGCODE code;
        // pruefe auf Class-Name
        int bsize = progcodes.sizeOfPROGCODEArray();
        for (int b = 0; b < bsize; b++) {
            code = progcodes.getPROGCODEArray(b);
            // PROG-CODEs without an ENTRY-POINT are skipped, as are those whose entry point ends
            // in ".B2S" or ".B2V". Only the all-uppercase and all-lowercase forms of these endings
            // are skipped, so ".B2s" is checked. Code file "COD_KWP.jar" is also skipped.
            if (!code.isSetENTRYPOINT()) continue;
            if (code.getENTRYPOINT().endsWith(".B2S") || code.getENTRYPOINT().endsWith(".b2s") ||
                code.getENTRYPOINT().endsWith(".B2V") || code.getENTRYPOINT().endsWith(".b2v")) continue;
            if ("COD_KWP.jar".equals(code.getCODEFILE())) continue;
            // Text after the last dot is the class name. For "a.jobs.MCD3_Read", this yields
            // "MCD3_Read". With no dot, lastIndexOf returns -1, so the whole entry point is used.
            int lastPointPosition = code.getENTRYPOINT().lastIndexOf(".");
            String name = code.getENTRYPOINT().substring(lastPointPosition + 1,
                    code.getENTRYPOINT().length());
            if (!name.startsWith("MCD3_")) { // pruefe, ob der Entry-Point mit MCD3_ beginnt
                // b + 1 gives a 1-based position for the message, so the first PROG-CODE (b = 0)
                // is reported as "1".
                report(lang, "BMW_ON_038-01",
                        "The ENTRY-POINT of the {0}. PROG-CODE of the {1} \"{2}\" doesn´t start with the prefix \"MCD3_\".",
                        new Object[]{b + 1 + "", type, shortName}, code, msq);
            }
            // pruefe, ob der Name und der Long-Name identisch sind
            if (!longname.equals(name)) {
                // The comparison is exact and case-sensitive, so the LONG-NAME must be spelled
                // like the class name.
                report(lang, "BMW_ON_038-02",
                        "The LONG-NAME of the {0} \"{1}\" doesn´t match with the Class-Name of the ENTRY-POINT.",
                        new Object[]{type, shortName}, code, msq);
            }
            // pruefe, ob der Package-Name dem Regulaeren Ausdruck entspricht
            if (!code.getENTRYPOINT().matches("com\\.bmw\\.[a-zA-Z0-9_]+\\.jobs.+")) {
                // String.matches needs the regex to cover the whole entry point, and ".+" needs at
                // least one character after "jobs". Each of the three checks reports on its own,
                // so one PROG-CODE can produce up to three messages.
                report(lang, "BMW_ON_038-03",
                        "The package structure of the ENTRY-POINT of the {0}. PGROG-CODE of the {1} \"{2}\" doesn´t match with the regular expression \"com.torvatec.([a-zA-Z0-9_])+.jobs\".",
                        new Object[]{b + 1 + "", type, shortName}, code, msq);
            }
        }

    }

    public String getDescription(int lang) {
        return getString(lang,
                "BMW_ON_38-ld",
                "The LONG-NAME of each Job (SINGLE-ECU-JOB and MULTIPLE-ECU-JOB) must be equals the Class-Name of the ENTRY-POINT. " +
                "The Class-NAME of the ENTRY-POINT must start with \"MCD3_\" and the package structure of the ENTRY-POINT have to match "
                        + "with the regular expression \"com.torvatec.([a-zA-Z0-9_])+.jobs\".",
                null);
    }


    public int getLevel() {
        return 2;
    }


    public int getPrio() {
        return 12;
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
        String cvsVer = "$Revision: 609 $";
        // Takes the text between the first and last space of the keyword string, giving "609".
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }


    public String getShortDescription(int lang) {
        return getString(lang,
                "BMW_ON_038-sd",
                "The LONG-NAME of each Job (SINGLE-ECU-JOB and MULTIPLE-ECU-JOB) must be equals the Class-Name of the ENTRY-POINT. " +
                "The Class-NAME of the ENTRY-POINT must start with \"MCD3_\" and the package structure of the ENTRY-POINT have to match "
                        + "with the regular expression \"com.torvatec.([a-zA-Z0-9_])+.jobs\".",
                null);
    }
}
