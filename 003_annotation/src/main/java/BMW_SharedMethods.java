import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.util.regex.Pattern;

import odx201.CODEDCONST;
import odx201.DIAGSERVICE;
import odx201.PARAM;
import odx201.REQUEST;
import odx201.cc.CATALOG;
import odx201.cc.COMPANYDOCINFO;
import odx201.cc.SD;
import odx201.cc.SDG;

import org.apache.xmlbeans.XmlObject;

/**
 * Helpers shared by the rules: the Service-ID of a DIAG-SERVICE and the container type of a PDX.
 * The container type is the value of the SD with SI "PDX_TYPE" in the SDG "PDX_INFO" of the
 * catalog's COMPANY-DOC-INFO.
 */
public final class BMW_SharedMethods {

    public static final String pdxtype_component = "component";
    public static final String pdxtype_ilevel = "ilevel";

    private BMW_SharedMethods() {
    }

    /** The Service-ID of the service's REQUEST, or -1 if it has none. */
    public static int getServiceId(IF_OdxDataStorage storage, DIAGSERVICE service) {
        XmlObject req = service.isSetREQUESTREF() ? storage.getElementByID(service.getREQUESTREF()) : null;
        if (!(req instanceof REQUEST) || !((REQUEST) req).isSetPARAMS()) {
            return -1;
        }
        try {
            return (int) getServiceId(((REQUEST) req).getPARAMS().getPARAMArray());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The CODED-VALUE of the CODED-CONST PARAM with SEMANTIC "SERVICE-ID", or -1 if there is none. */
    public static long getServiceId(PARAM[] params) throws NumberFormatException {
        PARAM p = getServiceIdParam(params);
        return p instanceof CODEDCONST ? Long.parseLong(((CODEDCONST) p).getCODEDVALUE().trim()) : -1;
    }

    /** The first PARAM with SEMANTIC "SERVICE-ID", or null. */
    public static PARAM getServiceIdParam(PARAM[] params) {
        for (int i = 0; i < params.length; i++) {
            if ("SERVICE-ID".equals(params[i].getSEMANTIC())) {
                return params[i];
            }
        }
        return null;
    }

    /** Two upper-case hex digits of the low byte, e.g. 34 gives "22". */
    public static String get1ByteHex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /** pdxtype_component, pdxtype_ilevel or "unknown". */
    public static String getPDXType(CATALOG cc) {
        if (!cc.isSetADMINDATA() || !cc.getADMINDATA().isSetCOMPANYDOCINFOS()) {
            return "unknown";
        }
        COMPANYDOCINFO[] cdis = cc.getADMINDATA().getCOMPANYDOCINFOS().getCOMPANYDOCINFOArray();
        for (int i = 0; i < cdis.length; i++) {
            SDG[] sdgs = cdis[i].isSetSDGS() ? cdis[i].getSDGS().getSDGArray() : new SDG[0];
            for (int j = 0; j < sdgs.length; j++) {
                if (!sdgs[j].isSetSDGCAPTION() || !"PDX_INFO".equals(sdgs[j].getSDGCAPTION().getSHORTNAME())) {
                    continue;
                }
                SD[] sds = sdgs[j].getSDArray();
                for (int k = 0; k < sds.length; k++) {
                    if ("PDX_TYPE".equals(sds[k].getSI())) {
                        String type = sds[k].getStringValue().trim();
                        return type.equals(pdxtype_component) || type.equals(pdxtype_ilevel) ? type : "unknown";
                    }
                }
            }
        }
        return "unknown";
    }

    /**
     * The SHORT-NAME pattern of a catalog of the given type (other than component): an I-level
     * container is named after the I-level plus the audience letter, e.g. "F001_12_03_500_D".
     */
    public static Pattern getContainerShortnameRegex(String containerType) {
        if (pdxtype_ilevel.equals(containerType)) {
            return Pattern.compile("[A-Z0-9]{4}_[0-9]{2}_[0-9]{2}_[0-9]{3}_[A-Z]");
        }
        return Pattern.compile("(?!)");
    }
}
