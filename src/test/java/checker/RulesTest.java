package checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltelix.checker.Message;
import com.caltelix.checker.OdxChecker;
import com.caltelix.odx.V201.OdxDataStorage;

import de.schlichtherle.util.zip.ZipEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import odx201.ODXDocument;
import odx201.cc.CATALOGDocument;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Each rule, run by the stand-in host over a small ODX that breaks it and over one that keeps it. */
class RulesTest {

    /** The documents (and for PDX rules the catalog and the container entries) of one check run. */
    static final class Run {
        final List<String[]> docs = new ArrayList<>();
        String catalog;
        String file = "test.pdx";
        final List<String> zip = new ArrayList<>();

        Run doc(String name, String xml) {
            docs.add(new String[] {name, xml});
            return this;
        }

        Run cc(String xml, String... entries) {
            catalog = xml;
            zip.addAll(List.of(entries));
            return this;
        }

        Run file(String f) {
            file = f;
            return this;
        }
    }

    static Run run(String odxInner) {
        return new Run().doc("ROOT/odx/BV.odx-d", odx(odxInner));
    }

    static String odx(String inner) {
        return "<ODX MODEL-VERSION=\"2.0.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" + inner + "</ODX>";
    }

    static String dlc(String layers) {
        return "<DIAG-LAYER-CONTAINER ID=\"dlc\"><SHORT-NAME>BV_DLC</SHORT-NAME>" + layers + "</DIAG-LAYER-CONTAINER>";
    }

    /** A DLC with one BASE-VARIANT "BV" (ID bv) holding body. */
    static String bv(String body) {
        return dlc("<BASE-VARIANTS><BASE-VARIANT ID=\"bv\"><SHORT-NAME>BV</SHORT-NAME>" + body + "</BASE-VARIANT></BASE-VARIANTS>");
    }

    static String ddds(String body) {
        return "<DIAG-DATA-DICTIONARY-SPEC>" + body + "</DIAG-DATA-DICTIONARY-SPEC>";
    }

    static String slt(String type, int bits) {
        return "<DIAG-CODED-TYPE xsi:type=\"STANDARD-LENGTH-TYPE\" BASE-DATA-TYPE=\"" + type + "\"><BIT-LENGTH>" + bits
            + "</BIT-LENGTH></DIAG-CODED-TYPE>";
    }

    static String sid(String name, int value) {
        return "<PARAM xsi:type=\"CODED-CONST\" SEMANTIC=\"SERVICE-ID\"><SHORT-NAME>" + name + "</SHORT-NAME><CODED-VALUE>"
            + value + "</CODED-VALUE>" + slt("A_UINT32", 8) + "</PARAM>";
    }

    /** A service of layer BV under PROTOCOL UDS_CAN with request SID req and response SID resp. */
    static String service(int req, int resp) {
        return dlc("<PROTOCOLS><PROTOCOL ID=\"p\"><SHORT-NAME>UDS_CAN</SHORT-NAME></PROTOCOL></PROTOCOLS>"
            + "<BASE-VARIANTS><BASE-VARIANT ID=\"bv\"><SHORT-NAME>BV</SHORT-NAME>"
            + "<DIAG-COMMS><DIAG-SERVICE ID=\"ds\"><SHORT-NAME>DS</SHORT-NAME><REQUEST-REF ID-REF=\"rq\"/>"
            + "<POS-RESPONSE-REFS><POS-RESPONSE-REF ID-REF=\"pr\"/></POS-RESPONSE-REFS></DIAG-SERVICE></DIAG-COMMS>"
            + "<REQUESTS><REQUEST ID=\"rq\"><SHORT-NAME>RQ</SHORT-NAME><PARAMS>" + sid("SID_RQ", req) + "</PARAMS></REQUEST></REQUESTS>"
            + "<POS-RESPONSES><POS-RESPONSE ID=\"pr\"><SHORT-NAME>PR</SHORT-NAME><PARAMS>" + sid("SID_PR", resp)
            + "</PARAMS></POS-RESPONSE></POS-RESPONSES>"
            + "<PARENT-REFS><PARENT-REF ID-REF=\"p\"/></PARENT-REFS></BASE-VARIANT></BASE-VARIANTS>");
    }

    static String dop(String name, String compu, String codedType) {
        return "<DATA-OBJECT-PROP ID=\"" + name + "\"><SHORT-NAME>" + name + "</SHORT-NAME><COMPU-METHOD>" + compu
            + "</COMPU-METHOD>" + codedType + "<PHYSICAL-TYPE BASE-DATA-TYPE=\"A_UINT32\"/></DATA-OBJECT-PROP>";
    }

    static String dops(String... dops) {
        return bv(ddds("<DATA-OBJECT-PROPS>" + String.join("", dops) + "</DATA-OBJECT-PROPS>"));
    }

    static String category(String c) {
        return dops(dop("D1", "<CATEGORY>" + c + "</CATEGORY>", slt("A_UINT32", 8)));
    }

    static String limits(int lo, int hi) {
        return "<LOWER-LIMIT INTERVAL-TYPE=\"CLOSED\">" + lo + "</LOWER-LIMIT><UPPER-LIMIT INTERVAL-TYPE=\"CLOSED\">" + hi
            + "</UPPER-LIMIT>";
    }

    static String texttable(int hi1, int lo2) {
        return dops(dop("D1", "<CATEGORY>TEXTTABLE</CATEGORY><COMPU-INTERNAL-TO-PHYS><COMPU-SCALES><COMPU-SCALE>" + limits(0, hi1)
            + "<COMPU-CONST><VT>A</VT></COMPU-CONST></COMPU-SCALE><COMPU-SCALE>" + limits(lo2, 8)
            + "<COMPU-CONST><VT>B</VT></COMPU-CONST></COMPU-SCALE></COMPU-SCALES></COMPU-INTERNAL-TO-PHYS>", slt("A_UINT32", 8)));
    }

    static String linear(int denominator) {
        return dops(dop("D1", "<CATEGORY>LINEAR</CATEGORY><COMPU-INTERNAL-TO-PHYS><COMPU-SCALES><COMPU-SCALE><COMPU-RATIONAL-COEFFS>"
            + "<COMPU-NUMERATOR><V>0</V><V>1</V></COMPU-NUMERATOR><COMPU-DENOMINATOR><V>" + denominator
            + "</V></COMPU-DENOMINATOR></COMPU-RATIONAL-COEFFS></COMPU-SCALE></COMPU-SCALES></COMPU-INTERNAL-TO-PHYS>", slt("A_UINT32", 8)));
    }

    static String bitmask(String mask) {
        return dops(dop("D1", "<CATEGORY>IDENTICAL</CATEGORY>", "<DIAG-CODED-TYPE xsi:type=\"STANDARD-LENGTH-TYPE\" "
            + "BASE-DATA-TYPE=\"A_UINT32\"><BIT-LENGTH>8</BIT-LENGTH><BIT-MASK>" + mask + "</BIT-MASK></DIAG-CODED-TYPE>"));
    }

    /** A MUX over the 8 bit switch key K with the given cases (lo,hi pairs) and no DEFAULT-CASE. */
    static String mux(String name, String category, int... bounds) {
        StringBuilder cases = new StringBuilder();
        for (int i = 0; i < bounds.length; i += 2) {
            cases.append("<CASE><SHORT-NAME>C").append(i).append("</SHORT-NAME>").append(limits(bounds[i], bounds[i + 1])).append("</CASE>");
        }
        return bv(ddds("<DATA-OBJECT-PROPS>" + dop("K", "<CATEGORY>" + category + "</CATEGORY>", slt("A_UINT32", 8))
            + "</DATA-OBJECT-PROPS><MUXS><MUX ID=\"m\"><SHORT-NAME>" + name + "</SHORT-NAME><SWITCH-KEY><DATA-OBJECT-PROP-REF ID-REF=\"K\"/>"
            + "</SWITCH-KEY><CASES>" + cases + "</CASES></MUX></MUXS>"));
    }

    /** A MUX over an 8 bit sign-magnitude switch key without INTERNAL-CONSTR, its one CASE from lo to 127. */
    static String signedMux(int lo) {
        return mux("M_MUX", "IDENTICAL", lo, 127).replace("\"A_UINT32\">", "\"A_INT32\" BASE-TYPE-ENCODING=\"SM\">")
            .replace("A_UINT32", "A_INT32");
    }

    static String staticField(int itemByteSize) {
        return bv(ddds("<STRUCTURES><STRUCTURE ID=\"s\"><SHORT-NAME>S_STRUCT</SHORT-NAME><PARAMS><PARAM xsi:type=\"CODED-CONST\">"
            + "<SHORT-NAME>P</SHORT-NAME><BYTE-POSITION>0</BYTE-POSITION><CODED-VALUE>0</CODED-VALUE>" + slt("A_UINT32", 16)
            + "</PARAM></PARAMS></STRUCTURE></STRUCTURES><STATIC-FIELDS><STATIC-FIELD ID=\"f\"><SHORT-NAME>F</SHORT-NAME>"
            + "<BASIC-STRUCTURE-REF ID-REF=\"s\"/><FIXED-NUMBER-OF-ITEMS>2</FIXED-NUMBER-OF-ITEMS><ITEM-BYTE-SIZE>" + itemByteSize
            + "</ITEM-BYTE-SIZE></STATIC-FIELD></STATIC-FIELDS>"));
    }

    static String wrapStruct(boolean visible) {
        return bv(ddds("<STRUCTURES><STRUCTURE ID=\"s\" IS-VISIBLE=\"" + visible + "\"><SHORT-NAME>X_WRAP_STRUCT</SHORT-NAME>"
            + "</STRUCTURE></STRUCTURES>"));
    }

    static String unitSpec(String layerKind, String displayName) {
        String tag = layerKind;
        return dlc("<" + tag + "S><" + tag + " ID=\"l\"><SHORT-NAME>L</SHORT-NAME>" + ddds("<UNIT-SPEC><UNITS><UNIT ID=\"u\">"
            + "<SHORT-NAME>KM</SHORT-NAME><DISPLAY-NAME>" + displayName + "</DISPLAY-NAME></UNIT></UNITS></UNIT-SPEC>") + "</" + tag
            + "></" + tag + "S>");
    }

    static String job(String entryPoint, String codeFile) {
        return bv("<DIAG-COMMS><SINGLE-ECU-JOB ID=\"j\"><SHORT-NAME>J</SHORT-NAME><LONG-NAME>MCD3_J</LONG-NAME><PROG-CODES><PROG-CODE>"
            + "<CODE-FILE>" + codeFile + "</CODE-FILE><SYNTAX>JAR</SYNTAX><ENTRY-POINT>" + entryPoint + "</ENTRY-POINT></PROG-CODE>"
            + "</PROG-CODES></SINGLE-ECU-JOB></DIAG-COMMS>");
    }

    static String pattern(String param, String value) {
        return "<MATCHING-PARAMETER><EXPECTED-VALUE>" + value + "</EXPECTED-VALUE><DIAG-COMM-SNREF SHORT-NAME=\"IDENT\"/>"
            + "<OUT-PARAM-IF-SNREF SHORT-NAME=\"" + param + "\"/></MATCHING-PARAMETER>";
    }

    static String ecuVariant(String id, String patternValue) {
        return "<ECU-VARIANT ID=\"" + id + "\"><SHORT-NAME>" + id.toUpperCase() + "</SHORT-NAME><PARENT-REFS><PARENT-REF ID-REF=\"bv\"/>"
            + "</PARENT-REFS><ECU-VARIANT-PATTERNS><ECU-VARIANT-PATTERN><MATCHING-PARAMETERS>" + pattern("DIAGADDR", patternValue)
            + "</MATCHING-PARAMETERS></ECU-VARIANT-PATTERN></ECU-VARIANT-PATTERNS></ECU-VARIANT>";
    }

    static String variants(String... evs) {
        return dlc("<BASE-VARIANTS><BASE-VARIANT ID=\"bv\"><SHORT-NAME>BV</SHORT-NAME></BASE-VARIANT></BASE-VARIANTS><ECU-VARIANTS>"
            + String.join("", evs) + "</ECU-VARIANTS>");
    }

    static String comparams(String... names) {
        StringBuilder cps = new StringBuilder();
        for (String n : names) {
            cps.append("<COMPARAM ID=\"cp_").append(n).append("\" CPTYPE=\"STANDARD\"><SHORT-NAME>").append(n)
                .append("</SHORT-NAME><DATA-OBJECT-PROP-REF ID-REF=\"d\"/></COMPARAM>");
        }
        return "<COMPARAM-SPEC ID=\"cps\"><SHORT-NAME>CPS</SHORT-NAME>" + (names.length > 0 ? "<COMPARAMS>" + cps + "</COMPARAMS>" : "")
            + "</COMPARAM-SPEC>";
    }

    /** A VEHICLE-INFO-SPEC with the given INFO-COMPONENTS and VEHICLE-INFORMATIONs. */
    static String vis(String name, String infoComponents, String vehicleInformations) {
        return "<VEHICLE-INFO-SPEC ID=\"vis\"><SHORT-NAME>" + name + "</SHORT-NAME>" + infoComponents + "<VEHICLE-INFORMATIONS>"
            + vehicleInformations + "</VEHICLE-INFORMATIONS></VEHICLE-INFO-SPEC>";
    }

    static String vi(String name, String body) {
        return "<VEHICLE-INFORMATION><SHORT-NAME>" + name + "</SHORT-NAME>" + body + "</VEHICLE-INFORMATION>";
    }

    static String link(String id, String name, String body) {
        return "<LOGICAL-LINK ID=\"" + id + "\"><SHORT-NAME>" + name + "</SHORT-NAME>" + body
            + "<PHYSICAL-VEHICLE-LINK-REF ID-REF=\"pvl\"/></LOGICAL-LINK>";
    }

    static String busValue(String value) {
        return "<LINK-COMPARAM-REFS><LINK-COMPARAM-REF ID-REF=\"id-648c2dbb-c2fa-48d0-9d4f-7ca4a6f820b1\"><VALUE>" + value
            + "</VALUE></LINK-COMPARAM-REF></LINK-COMPARAM-REFS>";
    }

    static String pvl(String connector, String pin) {
        return vis("F001", "", vi("F001", "<VEHICLE-CONNECTORS><VEHICLE-CONNECTOR ID=\"vc\"><SHORT-NAME>" + connector + "</SHORT-NAME>"
            + "<VEHICLE-CONNECTOR-PINS><VEHICLE-CONNECTOR-PIN ID=\"pin\"><SHORT-NAME>" + pin + "</SHORT-NAME></VEHICLE-CONNECTOR-PIN>"
            + "</VEHICLE-CONNECTOR-PINS></VEHICLE-CONNECTOR></VEHICLE-CONNECTORS><PHYSICAL-VEHICLE-LINKS><PHYSICAL-VEHICLE-LINK ID=\"pvl\">"
            + "<SHORT-NAME>CAN</SHORT-NAME><VEHICLE-CONNECTOR-PIN-REFS><VEHICLE-CONNECTOR-PIN-REF ID-REF=\"pin\"/>"
            + "</VEHICLE-CONNECTOR-PIN-REFS></PHYSICAL-VEHICLE-LINK></PHYSICAL-VEHICLE-LINKS>"));
    }

    static String gateways(String refs) {
        return vis("F001", "", vi("F001", "<LOGICAL-LINKS>" + link("gw", "GW", "") + link("ecu", "ECU",
            "<GATEWAY-LOGICAL-LINK-REFS>" + refs + "</GATEWAY-LOGICAL-LINK-REFS>") + "</LOGICAL-LINKS><PHYSICAL-VEHICLE-LINKS>"
            + "<PHYSICAL-VEHICLE-LINK ID=\"pvl\"><SHORT-NAME>CAN</SHORT-NAME><VEHICLE-CONNECTOR-PIN-REFS/></PHYSICAL-VEHICLE-LINK>"
            + "</PHYSICAL-VEHICLE-LINKS>"));
    }

    /** A FLASH with one ECU-MEM (session s1 -> datablock -> flashdata) and one ECU-MEM-CONNECTOR. */
    static String flash(String name, String flashdata, String connectorBody) {
        return "<FLASH ID=\"fl\"><SHORT-NAME>" + name + "</SHORT-NAME><ECU-MEMS><ECU-MEM ID=\"em\"><SHORT-NAME>EM</SHORT-NAME><MEM>"
            + "<SESSIONS><SESSION ID=\"s1\"><SHORT-NAME>s1</SHORT-NAME><LONG-NAME>s1</LONG-NAME><DATABLOCK-REFS><DATABLOCK-REF ID-REF=\"db\"/>"
            + "</DATABLOCK-REFS></SESSION></SESSIONS><DATABLOCKS><DATABLOCK ID=\"db\"><SHORT-NAME>s1</SHORT-NAME><LONG-NAME>s1</LONG-NAME>"
            + "<FLASHDATA-REF ID-REF=\"fd\"/></DATABLOCK></DATABLOCKS><FLASHDATAS>" + flashdata + "</FLASHDATAS></MEM></ECU-MEM></ECU-MEMS>"
            + "<ECU-MEM-CONNECTORS><ECU-MEM-CONNECTOR ID=\"emc\"><SHORT-NAME>EMC</SHORT-NAME>" + connectorBody
            + "<ECU-MEM-REF ID-REF=\"em\"/></ECU-MEM-CONNECTOR></ECU-MEM-CONNECTORS></FLASH>";
    }

    static String externData(String name, String selection, String file) {
        return "<FLASHDATA ID=\"fd\" xsi:type=\"EXTERN-FLASHDATA\"><SHORT-NAME>" + name + "</SHORT-NAME><LONG-NAME>" + name
            + "</LONG-NAME><DATAFORMAT SELECTION=\"" + selection + "\"/><DATAFILE LATEBOUND-DATAFILE=\"true\">" + file + "</DATAFILE></FLASHDATA>";
    }

    static final String GOOD_DATA = externData("s1", "BINARY", "*/ABCD_0000000A.bin.*");
    static final String SESSION_DESC = "<SESSION-DESCS><SESSION-DESC><SHORT-NAME>s1</SHORT-NAME><LONG-NAME>s1</LONG-NAME>"
        + "<SESSION-SNREF SHORT-NAME=\"s1\"/></SESSION-DESC></SESSION-DESCS>";
    static final String LAYER_REF = "<LAYER-REFS><LAYER-REF ID-REF=\"ev\"/></LAYER-REFS>";
    static final String LAYERS = odx(variants(ecuVariant("ev", "12")));

    /** A FLASH document referring to the layers document (ECU-VARIANT ev). */
    static Run flashRun(String flash) {
        return new Run().doc("ROOT/odx/FL.odx-f", odx(flash)).doc("ROOT/odx/BV.odx-d", LAYERS);
    }

    static String catalog(String shortName, String adminData, String... files) {
        StringBuilder ablocks = new StringBuilder();
        for (String f : files) {
            String sn = f.substring(f.indexOf('/') + 1).replaceAll("[/\\.\\-\\\\]", "_");
            ablocks.append("<ABLOCK><SHORT-NAME>").append(sn).append("</SHORT-NAME><FILES><FILE MIME-TYPE=\"application/x-asam.odx.odx-d\">")
                .append(f).append("</FILE></FILES></ABLOCK>");
        }
        return "<CATALOG F-DTD-VERSION=\"ODX-2.0.1\"><SHORT-NAME>" + shortName + "</SHORT-NAME>" + adminData + "<ABLOCKS>" + ablocks
            + "</ABLOCKS></CATALOG>";
    }

    static String pdxInfo(String type, String version) {
        return "<ADMIN-DATA><COMPANY-DOC-INFOS><COMPANY-DOC-INFO><SDGS><SDG><SDG-CAPTION><SHORT-NAME>PDX_INFO</SHORT-NAME></SDG-CAPTION>"
            + "<SD SI=\"PDX_TYPE\">" + type + "</SD><SD SI=\"VERSION\">" + version + "</SD><SD SI=\"ECU\">BV</SD></SDG></SDGS>"
            + "</COMPANY-DOC-INFO></COMPANY-DOC-INFOS></ADMIN-DATA>";
    }

    static final String ODX_D = "ROOT/odx/BV.odx-d";
    static final String CC_NAME = "BV__SWE__BV_001_002_003";

    /** The layers document in a PDX whose catalog lists files (and whose container holds entries). */
    static Run pdx(String catalog, String... entries) {
        return new Run().doc(ODX_D, LAYERS).cc(catalog, entries);
    }

    static Run pdxFiles(String... files) {
        List<String> entries = new ArrayList<>(List.of(files));
        entries.add("index.xml");
        return pdx(catalog(CC_NAME, pdxInfo("component", "001_000_000"), files), entries.toArray(new String[0]));
    }

    /** A BASE-VARIANT without a PROTOCOL parent, listed before BV. */
    static final String B0 = "<BASE-VARIANTS><BASE-VARIANT ID=\"b0\"><SHORT-NAME>B0</SHORT-NAME></BASE-VARIANT>";

    static Stream<Arguments> cases() {
        String uuid1 = "id-00000000-0000-0000-0000-000000000001";
        String uuid2 = "id-00000000-0000-0000-0000-000000000002";
        String allCps = "ISO14229 PROGRAMMING CODING NGSC SECURITY SWT DIFF_PROGRAMMING ACTIVE_SIGNALING DIAG_ADDRESS "
            + "FLASH_WRITE_SPEED BUS_SPEED BUS_CHANNELS BUS";
        return Stream.of(
            // 003_annotation
            Arguments.of("BMW_OB_021", "BMW_OB_021-01", run(service(0x81, 0xC1)), run(service(0x22, 0x62))),
            Arguments.of("BMW_OB_021", "BMW_OB_021-01", run(service(0x81, 0xC1).replace("<BASE-VARIANTS>", B0)),
                run(service(0x22, 0x62).replace("<BASE-VARIANTS>", B0))),
            Arguments.of("BMW_OB_022", "BMW_OB_022-02", run(service(0x22, 0x63)), run(service(0x22, 0x62))),
            Arguments.of("BMW_OB_024", "BMW_OB_024-02",
                run(dlc("<PROTOCOLS><PROTOCOL><SHORT-NAME>P</SHORT-NAME></PROTOCOL></PROTOCOLS>"
                    + "<BASE-VARIANTS><BASE-VARIANT><SHORT-NAME>BV</SHORT-NAME></BASE-VARIANT></BASE-VARIANTS>")), run(bv(""))),
            Arguments.of("BMW_OB_025", "BMW_OB_025-01", run(category("TAB-INTP")), run(category("SCALE-LINEAR"))),
            Arguments.of("BMW_OB_030", "BMW_OB_030-01", run(staticField(1)), run(staticField(2))),
            Arguments.of("BMW_OB_031", "BMW_OB_031-01", run(mux("M_MUX", "IDENTICAL", 0, 100)),
                run(mux("M_MUX", "IDENTICAL", 0, 99, 100, 255))),
            Arguments.of("BMW_OB_031", "BMW_OB_031-01", run(signedMux(-126)), run(signedMux(-127))),
            Arguments.of("BMW_OB_032", "BMW_OB_032-01", run(unitSpec("ECU-SHARED-DATA", " ")), run(unitSpec("ECU-SHARED-DATA", "km"))),
            Arguments.of("BMW_OB_033", "BMW_OB_033-01",
                run(variants("<ECU-VARIANT ID=\"ev\"><SHORT-NAME>EV</SHORT-NAME><PARENT-REFS><PARENT-REF ID-REF=\"bv\" REVISION=\"1\"/>"
                    + "</PARENT-REFS></ECU-VARIANT>")), run(variants(ecuVariant("ev", "12")))),
            Arguments.of("BMW_OB_047", "BMW_OB_047-01", run(category("TAB-INTP")), run(category("TEXTTABLE"))),
            Arguments.of("BMW_OB_048", "BMW_OB_048-01", run(wrapStruct(true)), run(wrapStruct(false))),
            Arguments.of("BMW_OB_050", "BMW_OB_050-01", run(unitSpec("BASE-VARIANT", "km")), run(unitSpec("ECU-SHARED-DATA", "km"))),
            Arguments.of("BMW_OB_053", "BMW_OB_053-01", run(bv(ddds("<TABLES><TABLE><SHORT-NAME>T</SHORT-NAME></TABLE></TABLES>"))),
                run(bv(""))),
            Arguments.of("BMW_OB_056", "BMW_OB_056-01", run(bitmask("")), run(bitmask("FF"))),
            Arguments.of("BMW_OB_075", "BMW_OB_075-01", run(texttable(5, 3)), run(texttable(2, 3))),
            Arguments.of("BMW_OB_079", "BMW_OB_079-01", run(linear(0)), run(linear(2))),
            Arguments.of("BMW_OB_087", "BMW_OB_087-0", run(mux("DM_RID_4000_RESP_MUX", "IDENTICAL", 0, 5, 3, 8)),
                run(mux("DM_RID_4000_RESP_MUX", "IDENTICAL", 0, 2, 3, 8))),
            Arguments.of("BMW_ON_001", "BMW_ON_001-01",
                run(dlc("<BASE-VARIANTS><BASE-VARIANT><SHORT-NAME>BV_WITH_A_NAME_LONGER_THAN_32_CHARS</SHORT-NAME></BASE-VARIANT>"
                    + "</BASE-VARIANTS>")), run(bv(""))),
            Arguments.of("BMW_ON_002", "BMW_ON_002-01", run(bv("")),
                run("<DIAG-LAYER-CONTAINER><SHORT-NAME>BV_DLC</SHORT-NAME><LONG-NAME>BV</LONG-NAME><BASE-VARIANTS><BASE-VARIANT>"
                    + "<SHORT-NAME>BV</SHORT-NAME><LONG-NAME>BV</LONG-NAME></BASE-VARIANT></BASE-VARIANTS></DIAG-LAYER-CONTAINER>")),
            Arguments.of("BMW_ON_007", "BMW_ON_007-02", run(pvl("CAN_CONNECTOR", "PIN6")), run(pvl("CAN_CONNECTOR", "CAN_PIN6"))),
            Arguments.of("BMW_ON_009", "BMW_ON_009-05",
                run(bv("<DIAG-COMMS><DIAG-SERVICE><SHORT-NAME>DS</SHORT-NAME><REQUEST-REF ID-REF=\"rq\"/></DIAG-SERVICE></DIAG-COMMS>")),
                run(service(0x22, 0x62))),
            Arguments.of("BMW_ON_012", "BMW_ON_012-01", run(dlc("").replace("BV_DLC", "BV")), run(bv(""))),
            Arguments.of("BMW_ON_031", "BMW_ON_031-01", run(flash("FL", GOOD_DATA, "").replace(">s1<", ">S1<")),
                run(flash("FL", GOOD_DATA, ""))),
            Arguments.of("BMW_ON_032", "BMW_ON_032-01", new Run().doc("ROOT/odx/BV.odx", odx(bv(""))), run(bv(""))),
            Arguments.of("BMW_ON_034", "BMW_ON_034-01", run(bv("").replace("BV_DLC", "DLC")), run(bv(""))),
            Arguments.of("BMW_ON_037", "BMW_ON_037-01", run(bv("")),
                run(bv("").replace("ID=\"dlc\"", "ID=\"" + uuid1 + "\" OID=\"" + uuid1 + "\"")
                    .replace("ID=\"bv\"", "ID=\"" + uuid2 + "\" OID=\"" + uuid2 + "\""))),
            Arguments.of("BMW_ON_038", "BMW_ON_038-01", run(job("com.example.jobs.J", "J.jar")), run(job("com.example.jobs.J", "COD_KWP.jar"))),
            Arguments.of("BMW_ON_040", "BMW_ON_040-02", run(variants(ecuVariant("ev", "123"))), run(variants(ecuVariant("ev", "12")))),
            Arguments.of("BMW_PC_021", "BMW_PC_021-01", pdxFiles("ROOT/index.xml", ODX_D), pdxFiles(ODX_D)),
            Arguments.of("BMW_PC_022", "BMW_PC_022-04", pdx(catalog(CC_NAME, "", ODX_D), ODX_D, "ROOT/odx/X.odx-d", "index.xml"),
                pdxFiles(ODX_D)),
            // 004_part
            Arguments.of("BMW_OB_011", "BMW_OB_011-01",
                run(flash("FL", "<FLASHDATA ID=\"fd\" xsi:type=\"INTERN-FLASHDATA\"><SHORT-NAME>s1</SHORT-NAME>"
                    + "<DATAFORMAT SELECTION=\"BINARY\"/><DATA>00</DATA></FLASHDATA>", "")), run(flash("FL", GOOD_DATA, ""))),
            Arguments.of("BMW_OB_012", "BMW_OB_012-01", run(flash("FL", GOOD_DATA, "")), run(flash("FL", GOOD_DATA, SESSION_DESC))),
            Arguments.of("BMW_OB_013", "BMW_OB_013-01", flashRun(flash("FL", GOOD_DATA, "")), flashRun(flash("FL", GOOD_DATA, LAYER_REF))),
            Arguments.of("BMW_OB_013", "BMW_OB_013-02", flashRun(flash("FL", GOOD_DATA, LAYER_REF.replace("ev", "bv"))),
                flashRun(flash("FL", GOOD_DATA, LAYER_REF))),
            Arguments.of("BMW_OB_014", "BMW_OB_014-01", run(vis("F001", "", vi("F001", ""))),
                run(vis("F001", "", vi("F001", "") + vi("F001_DIRECT", "")))),
            Arguments.of("BMW_OB_016", "BMW_OB_016-01", run(vis("F001", "", vi("F001", "<LOGICAL-LINKS>" + link("l", "BUS_CAN", "")
                    + "</LOGICAL-LINKS>"))),
                new Run().doc("ROOT/odx/F001.odx-v", odx(vis("F001", "", vi("F001", "<LOGICAL-LINKS>" + link("l", "BUS_CAN",
                    "<LINK-COMPARAM-REFS><LINK-COMPARAM-REF ID-REF=\"cp_BUS\"><VALUE>1</VALUE></LINK-COMPARAM-REF>"
                    + "<LINK-COMPARAM-REF ID-REF=\"cp_BUS_SPEED\"><VALUE>1</VALUE></LINK-COMPARAM-REF>"
                    + "<LINK-COMPARAM-REF ID-REF=\"cp_BUS_CHANNELS\"><VALUE>1</VALUE></LINK-COMPARAM-REF></LINK-COMPARAM-REFS>")
                    + "</LOGICAL-LINKS>"))))
                    .doc("ROOT/odx/CPS.odx-c", odx(comparams("BUS", "BUS_SPEED", "BUS_CHANNELS")))),
            Arguments.of("BMW_OB_017", "BMW_OB_017-02", run(comparams("BUS")), run(comparams(allCps.split(" ")))),
            Arguments.of("BMW_OB_060", "BMW_OB_060-01", run(variants(ecuVariant("ev1", "12"), ecuVariant("ev2", "12"))),
                run(variants(ecuVariant("ev1", "12"), ecuVariant("ev2", "13")))),
            Arguments.of("BMW_OB_094", "BMW_OB_094-01",
                run(vis("F001", "", vi("F001", "<LOGICAL-LINKS>" + link("b", "BUS_CAN", busValue("10"))
                    + link("e", "ECU", busValue("20")) + "</LOGICAL-LINKS>"))),
                run(vis("F001", "", vi("F001", "<LOGICAL-LINKS>" + link("b", "BUS_CAN", busValue("10"))
                    + link("e", "ECU", busValue("10")) + "</LOGICAL-LINKS>")))),
            Arguments.of("BMW_OB_095", "BMW_OB_095-01",
                run(gateways("<GATEWAY-LOGICAL-LINK-REF ID-REF=\"gw\"/><GATEWAY-LOGICAL-LINK-REF ID-REF=\"gw\"/>")),
                run(gateways("<GATEWAY-LOGICAL-LINK-REF ID-REF=\"gw\"/>"))),
            Arguments.of("BMW_ON_003", "BMW_ON_003-01", run(vis("f001", "", "")), run(vis("F001_12_03_500", "", ""))),
            Arguments.of("BMW_ON_004", "BMW_ON_004-01", run(vis("F001", "", "")),
                run(vis("F001", "<INFO-COMPONENTS><INFO-COMPONENT xsi:type=\"OEM\"><SHORT-NAME>BMW</SHORT-NAME></INFO-COMPONENT>"
                    + "<INFO-COMPONENT xsi:type=\"MODEL-YEAR\"><SHORT-NAME>F001_12_03_500</SHORT-NAME></INFO-COMPONENT></INFO-COMPONENTS>",
                    ""))),
            Arguments.of("BMW_ON_005", "BMW_ON_005-02", run(vis("F001", "", vi("F001", ""))),
                run(vis("F001", "", vi("F001", "") + vi("F001_DIRECT", "")))),
            Arguments.of("BMW_ON_021", "BMW_ON_021-01",
                run(bv("<ADMIN-DATA><DOC-REVISIONS><DOC-REVISION><REVISION-LABEL>1.0</REVISION-LABEL></DOC-REVISION></DOC-REVISIONS>"
                    + "</ADMIN-DATA>")),
                run(bv("<ADMIN-DATA><DOC-REVISIONS><DOC-REVISION><REVISION-LABEL>001.002.003</REVISION-LABEL></DOC-REVISION>"
                    + "</DOC-REVISIONS></ADMIN-DATA>"))),
            Arguments.of("BMW_ON_025", "BMW_ON_025-01", run(flash("FL", GOOD_DATA, SESSION_DESC.replace(">s1<", ">s2<"))),
                run(flash("FL", GOOD_DATA, SESSION_DESC))),
            Arguments.of("BMW_PC_005", "BMW_PC_005-02", flashRun(flash("FL", GOOD_DATA, "")), flashRun(flash("FL", GOOD_DATA, LAYER_REF))),
            Arguments.of("BMW_PC_009", "BMW_PC_009-01", pdx(catalog(CC_NAME, "", ODX_D).replace("odx_BV_odx_d", "X"), ODX_D),
                pdxFiles(ODX_D)),
            Arguments.of("BMW_PC_013", "BMW_PC_013-04", pdxFiles(ODX_D, "ROOT/bad/x.txt"), pdxFiles(ODX_D)),
            Arguments.of("BMW_PC_014", "BMW_PC_014-02",
                pdxFiles(ODX_D).doc("ROOT/odx/J.odx-d", odx(job("x", "j.jar"))),
                pdxFiles(ODX_D, "ROOT/javajobs/j.jar.001_000_000").doc("ROOT/odx/J.odx-d", odx(job("x", "j.jar")))),
            Arguments.of("BMW_PC_016", "BMW_PC_016-01", pdxFiles("ROOT/odx/BV.odx-d.001_256_000"), pdxFiles("ROOT/odx/BV.odx-d.001_002_003")),
            Arguments.of("BMW_PC_017", "BMW_PC_017-02", pdxFiles("ROOT/odx/B V.odx-d"), pdxFiles(ODX_D)),
            Arguments.of("BMW_PC_019", "BMW_PC_019-01", pdxFiles(ODX_D).file("BV-1.0.pdx"),
                pdx(catalog("BV__1_0", "", ODX_D), ODX_D).file("BV-1.0.pdx")),
            Arguments.of("BMW_PC_020", "BMW_PC_020-03", pdx(catalog(CC_NAME, pdxInfo("component", "1.0"), ODX_D), ODX_D),
                pdxFiles(ODX_D)));
    }

    /** Further branches: COMPUCODE switch keys, a MUX of any name, IDs repeated across documents, a wrong MIME-TYPE. */
    static Stream<Arguments> branches() {
        String uuid = "id-00000000-0000-0000-0000-000000000001";
        String twice = odx(bv("").replace(" ID=\"dlc\"", "").replace("ID=\"bv\"", "ID=\"" + uuid + "\" OID=\"" + uuid + "\""));
        return Stream.of(
            Arguments.of("BMW_OB_031", "BMW_OB_031-02", run(mux("M_MUX", "COMPUCODE", 0, 255))),
            Arguments.of("BMW_OB_087", "BMW_OB_087-0", run(mux("M_MUX", "IDENTICAL", 0, 5, 3, 8))),
            Arguments.of("BMW_ON_037", "BMW_ON_037-04", new Run().doc("A.odx-d", twice).doc("B.odx-d", twice)),
            Arguments.of("BMW_PC_013", "BMW_PC_013-09", new Run().doc(ODX_D, LAYERS).cc(catalog(CC_NAME, pdxInfo("component",
                "001_000_000"), ODX_D).replace("application/x-asam.odx.odx-d", "text/xml"), ODX_D, "index.xml")));
    }

    @ParameterizedTest(name = "{1}")
    @MethodSource("branches")
    void ruleReportsBranch(String rule, String code, Run breaking) throws Exception {
        List<Message> found = check(rule, breaking);
        assertTrue(found.stream().anyMatch(m -> m.getCode().equals(code)), () -> code + " expected, got " + found);
    }

    static List<Message> check(String rule, Run run) throws Exception {
        OdxDataStorage storage = new OdxDataStorage(new File(run.file));
        for (String[] d : run.docs) {
            storage.add(d[0], ODXDocument.Factory.parse(d[1]).getODX());
        }
        if (run.catalog != null) {
            storage.setCatalog(CATALOGDocument.Factory.parse(run.catalog).getCATALOG());
            for (String e : run.zip) {
                storage.getZipEntryMap().put(e, new ZipEntry(e));
            }
        }
        OdxChecker checker = new OdxChecker();
        checker.addRules(RulesTest.class.getClassLoader(), List.of(rule));
        assertEquals(1, checker.getRules().size(), rule + " not loaded");
        List<Message> msgs = checker.check(new File("no-rule-dir"), storage, 0);
        assertEquals(List.of(), checker.getFailures());
        return msgs;
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("cases")
    void ruleReportsBreakingOdxAndNothingElse(String rule, String code, Run breaking, Run keeping) throws Exception {
        List<Message> found = check(rule, breaking);
        assertTrue(found.stream().anyMatch(m -> m.getCode().equals(code) && !m.getMessage().isEmpty()),
            () -> code + " expected, got " + found);
        List<Message> none = check(rule, keeping);
        assertEquals("[]", none.stream().map(Message::toString).collect(Collectors.toList()).toString());
    }
}
