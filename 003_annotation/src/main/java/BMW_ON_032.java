import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.DIAGLAYER;
import odx201.ODX;

/**
 * Rule "BMW_ON_032"
 * <p/>
 */
public class BMW_ON_032 extends AbstractRule {


    /**
     * Method called to initialize the rule
     * <p/>
     *
     * @param ruleDirectory Path of rule directory
     * @return true: Initialization was successful, false: Initialization failed (check will be cancelled)
     */
    public boolean init(File ruleDirectory) {
        return true;
    }


    /**
     * Method called to perform the rule check
     *
     * @param odx     Reference to descriptor data instance to be checked
     * @param storage Reference to data storage module to retrieve descriptor data from
     * @param mq      Reference to message queue module to put messages to
     * @param lang    Language to use for generated messages
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {

        // The last '/' or '\' ends the directory part. For example, "a/b\c.odx"
        // keeps "c.odx" and "a\c.odx-d" keeps "c.odx-d".
        String filename = storage.getFilename(odx);
        int idx = filename.lastIndexOf('/');
        if (idx < filename.lastIndexOf('\\')) {
            idx = filename.lastIndexOf('\\');
        }
        if (idx >= 0) {
            filename = filename.substring(idx + 1);
        }
        String shortname = null;
        String ext = null;

        // The first populated top-level element decides the expected SHORT-NAME and extension.
        if (odx.isSetCOMPARAMSPEC()) {
            shortname = odx.getCOMPARAMSPEC().getSHORTNAME();
            ext = ".odx-c";
        } else if (odx.isSetDIAGLAYERCONTAINER()) {
            DIAGLAYER[] layers = storage.getDiagLayers(odx);
            // Containers with zero or several diag layers are not checked at all.
            if (layers.length != 1) return;
            shortname = layers[0].getSHORTNAME();
            ext = ".odx-d";
        } else if (odx.isSetFLASH()) {
            shortname = odx.getFLASH().getSHORTNAME();
            ext = ".odx-f";
        } else if (odx.isSetVEHICLEINFOSPEC()) {
            shortname = odx.getVEHICLEINFOSPEC().getSHORTNAME();
            ext = ".odx-v";
        } else if (odx.isSetMULTIPLEECUJOBSPEC()) {
            shortname = odx.getMULTIPLEECUJOBSPEC().getSHORTNAME();
            ext = ".odx-m";
        }

        // A correct name with the plain ".odx" extension gets its own message (01). Any other
        // mismatch gets message 02. The comparison is case-sensitive: for a COMPARAM-SPEC named
        // "ABC", "ABC.odx" gives 01 and "abc.odx-c" gives 02.
        if (filename.equals(shortname + ".odx")) {
            report(lang, "BMW_ON_032-01", "The file {0} should have the file-extension \"{1}\".", new Object[]{filename, ext}, odx, mq);
        } else if (!filename.equals(shortname + ext)) {
            report(lang, "BMW_ON_032-02", "The file \"{0}\" has the wrong name. It must be equal to the SHORT-NAME of the containing ODX instance + correct file extension. (expected: \"{1}\")", new Object[]{filename, shortname + ext}, odx, mq);
        }

    }


    public String getDescription(int lang) {
        return getString(lang,
                "BMW_ON_032-ld",
                "The file-extension has to be: \".odx-c\" for COMPARAM-SPECs, \".odx-d\" for DIAG-LAYER-CONTANERs, \".odx-f\" for FLASHs, \".odx-v\" for VEHICLE-INFO-SPECs and \"odx-m\" for MULTIPLE-ECU-JOB-SPECs.",
                null);
    }


    public String getShortDescription(int lang) {
        return getString(lang,
                "BMW_ON_032-sd",
                "Check file-extension",
                null);
    }


    public int getLevel() {
        return 2;
    }


    public int getPrio() {
        return 16;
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
        // "$Revision: 111 $" gives "111".
        String cvsVer = "$Revision: 111 $";
        return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
    }


}
