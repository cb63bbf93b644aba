/*
 * Converts control-unit descriptions between two forms using XML mapping tables found under the
 * configured root directory: an ECU whose SVK lists SGBMIDs by process class, and an MECU
 * identified by BN2000 data. Each parse method reads one kind of table (BTLD, HWEL, ZB, CAFD,
 * TypNr, I-stage references) into a mapping object, row by row. Both ECU mapping directions first
 * find the component whose BTLD table knows the unit, then reuse that component name to open its
 * HWEL, ZB, CAFD and TypNr tables. The table-level methods apply these per-unit mappings to every
 * unit of an SVT or MVT. Apart from the configuration and a cached class reference, no state is
 * kept, so each call opens and parses its files again.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardMVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.MECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.XMLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Mappings {
    private static final String HWEL = "hwel"; //$NON-NLS-1$
    private static final String ZB = "zb"; //$NON-NLS-1$
    private static final String BTLD = "btld"; //$NON-NLS-1$
    /**
     * Directory, relative to the configured root, that is scanned for "_zb.xml" files to learn the
     * component names.
     */
    private static final String MAPPINGS = "psdzdata/mapping"; //$NON-NLS-1$
    private static final String CAFD = "cafd"; //$NON-NLS-1$
    /**
     * The values HWEL, ZB, BTLD, CAFD and TYPNR are the table kinds passed to getMappingFile
     * together with a component name.
     */
    private static final String TYPNR = "typnr"; //$NON-NLS-1$

    private static final String MAINSERIES = "mainseries"; //$NON-NLS-1$

    /**
     * File name of the I-stage reference table inside each series folder built by getIStufenTable.
     */
    private static final String ISTUFENREFXML = "istufenref.xml"; //$NON-NLS-1$

    // ----- XML-Tags -------

    private static final String MAPPING = "mapping"; //$NON-NLS-1$
    private static final String ROW = "row"; //$NON-NLS-1$

    private static final String ZBNR = "zbnr"; //$NON-NLS-1$

    private static final String PROGREF = "progref"; //$NON-NLS-1$
    /**
     * ZB tables spell this tag in upper case, while BTLD tables use the lower-case spelling in
     * ZZZPPPX_BTLD, so each parser must use its own constant.
     */
    private static final String ZZZPPPX_ZB = "ZZZPPPx"; //$NON-NLS-1$
    private static final String ZZZPPPX_BTLD = "zzzpppx"; //$NON-NLS-1$
    private static final String PROVAR = "projektvariante"; //$NON-NLS-1$
    private static final String PSAEIDX = "programmstand_ae-index"; //$NON-NLS-1$
    private static final String PRGERST = "prg-ersteller"; //$NON-NLS-1$
    private static final String DATREF = "datenref"; //$NON-NLS-1$
    private static final String DATERST = "daten-ersteller"; //$NON-NLS-1$
    private static final String DATBEZ = "datensatzbez"; //$NON-NLS-1$

    private static final String SWFLDAF = "swfl-sgbmid-daf"; //$NON-NLS-1$
    private static final String SWFLPAF = "swfl-sgbmid-paf"; //$NON-NLS-1$
    private static final String HWAP = "hwap-sgbmid"; //$NON-NLS-1$
    private static final String HWFR = "hwfr-sgbmid"; //$NON-NLS-1$
    private static final String HWNR = "hwnr"; //$NON-NLS-1$
    private static final String ZZZPPP = "zzzppp"; //$NON-NLS-1$

    private static final String BTLDSGBMID = "btld-sgbmid"; //$NON-NLS-1$
    private static final String DIAGAD = "diagad"; //$NON-NLS-1$
    private static final String CAFDID = "cafd-sgbmid"; //$NON-NLS-1$
    private static final String SWNR = "swnr"; //$NON-NLS-1$
    private static final String ID = "id"; //$NON-NLS-1$
    private static final String TPNR = "typpruefnr"; //$NON-NLS-1$

    private static final String ISTUFE = "istufe"; //$NON-NLS-1$

    private static final String IREF = "iref"; //$NON-NLS-1$

    private static final String HWELSGBMID = "hwel-sgbmid"; //$NON-NLS-1$

    /**
     * Constructor of class Mappings.
     */
    public Mappings() {
        // The configuration is fetched from the registry, keyed by its Class object, which is
        // loaded once through loadClass and cached in the static field; a missing class surfaces
        // as NoClassDefFoundError.
        this.mConfig =
            (ConfigurationBCI) Registry.getInstance().get(configurationClass == null
                ? (configurationClass = loadClass("com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI")) : configurationClass);//$NON-NLS-1$
    }

    /**
     * Supplies the root directory, the mapping file for a component and table kind, and the base
     * variant of a bootloader; every mapping method depends on it.
     */
    private ConfigurationBCI mConfig;
    /**
     * Cache for the configuration class, filled by the first constructor call and reused by later
     * ones.
     */
    static Class configurationClass;

    /**
     * Creates a document builder factory that does not resolve external entities.
     * 
     * @return the factory
     * @throws ParserConfigurationException if a feature is not supported
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
        // A fresh factory is built for each parse, so every parse method gets the same parser
        // settings.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Turning off external general and parameter entities keeps the parser from fetching or
        // expanding entity content that a mapping file references outside itself.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        return dbf;
    }

    /**
     * Parses a TypNr XML file and returns a mapping.
     * 
     * @param pZB the XML source
     * @return the generated mapping
     */
    public ZBNRtoTypPruefNrMapping parseTypNrFromXML(InputSource pZB) {
        // Each row yields one entry; a ZBNR, SWNR or TYPPRUEFNR child that is absent leaves that
        // value null in the entry instead of failing.
        ZBNRtoTypPruefNrMapping res = new ZBNRtoTypPruefNrMapping();
        if (pZB == null) {
            // A null source is rejected before any parsing starts, so callers get an argument
            // exception rather than a parser error.
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            // getElementsByTagName searches all descendants, so rows are found at any depth below
            // the root, in document order.
            NodeList rowList = root.getElementsByTagName(ROW);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                NodeList nlz = elt.getElementsByTagName(ZBNR);
                NodeList nls = elt.getElementsByTagName(SWNR);
                NodeList nlt = elt.getElementsByTagName(TPNR);
                SNR zbnr = null;
                SNR swnr = null;
                SNR tpnr = null;
                if (nlz.getLength() > 0) {
                    zbnr = new SNR(XMLHelper.getContent((Element) nlz.item(0)));
                }
                if (nls.getLength() > 0) {
                    swnr = new SNR(XMLHelper.getContent((Element) nls.item(0)));
                }
                if (nlt.getLength() > 0) {
                    tpnr = new SNR(XMLHelper.getContent((Element) nlt.item(0)));
                }
                res.addEntry(zbnr, swnr, tpnr);
            }
        }
        catch (SAXException e) {
            // Malformed XML and parser set-up failures become state exceptions, while read
            // failures become communication exceptions; every parse method here follows this
            // scheme.
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Parses an istufenref.xml file and returns the reference table.
     * 
     * @param pZB the XML source
     * @return the generated table
     */
    public IStufenRefTable parseIStufenRefFromXML(InputSource pZB) {
        IStufenRefTable res = new IStufenRefTable();
        if (pZB == null) {
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            // Unlike the other tables, this one has no row elements: each istufe element holds the
            // stage as text and its reference in the iref attribute, and add receives the
            // reference first.
            NodeList rowList = root.getElementsByTagName(ISTUFE);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                String ist = XMLHelper.getContent(elt);
                String iref = elt.getAttribute(IREF);
                res.add(iref, ist);
            }
        }
        catch (SAXException e) {
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Parses a BTLD.xml file and returns a mapping.
     * 
     * @param pZB the XML source
     * @return the generated mapping
     */
    public ZZZPPPXtoBTLDMapping parseBTLDFromXML(InputSource pZB) {
        ZZZPPPXtoBTLDMapping res = new ZZZPPPXtoBTLDMapping();
        if (pZB == null) {
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            // Each row needs a zzzpppx element and a btld-sgbmid element; only the first
            // occurrence of each is used.
            NodeList rowList = root.getElementsByTagName(ROW);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                HWRef hw =
                    new HWRef(XMLHelper.getContent((Element) elt.getElementsByTagName(ZZZPPPX_BTLD).item(0)));

                SGBMID btld = new SGBMID();
                btld.parseXML((Element) elt.getElementsByTagName(BTLDSGBMID).item(0));

                // The table maps a hardware reference to a bootloader SGBMID; mapECUtoMECU uses it
                // in reverse and mapMECUtoECU uses it forward.
                res.addEntry(hw, btld);
            }
        }
        catch (SAXException e) {
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Parses a HWEL.xml file and returns a mapping.
     * 
     * @param pZB the XML source
     * @return the generated mapping
     */
    public HWNRZZZPPPtoHWELMapping parseHWELFromXML(InputSource pZB) {
        HWNRZZZPPPtoHWELMapping res = new HWNRZZZPPPtoHWELMapping();
        if (pZB == null) {
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            NodeList rowList = root.getElementsByTagName(ROW);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                // Both key parts are optional here: a missing hwnr gives an HWRef built from null,
                // and a missing zzzppp leaves the ZZZPPP part null.
                String hwnr = null;
                NodeList hwnrs = elt.getElementsByTagName(HWNR);
                if (hwnrs.getLength() > 0) {
                    hwnr = XMLHelper.getContent((Element) hwnrs.item(0));
                }
                ZZZPPP zp = null;
                NodeList zps = elt.getElementsByTagName(ZZZPPP);
                if (zps.getLength() > 0) {
                    String zzzppp = XMLHelper.getContent((Element) zps.item(0));
                    // The text must have at least six characters: the first three and the next
                    // three form the two parts, so "ABC123" becomes "ABC" and "123"; anything
                    // shorter throws StringIndexOutOfBoundsException.
                    zp = new ZZZPPP(zzzppp.substring(0, 3), zzzppp.substring(3, 6));
                }
                NodeList dafs = elt.getElementsByTagName(HWELSGBMID);

                // The HWEL SGBMID is optional, so rows without one are added with a null value.
                SGBMID swfldaf = null;
                if (dafs.getLength() > 0) {
                    swfldaf = new SGBMID();
                    swfldaf.parseXML((Element) elt.getElementsByTagName(HWELSGBMID).item(0));
                }

                res.addEntry(new HWRef(hwnr), zp, swfldaf);
            }

        }
        catch (SAXException e) {
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Parses a ZB.xml file and returns a mapping.
     * 
     * @param pZB the XML source
     * @return the generated mapping
     */
    public ZBNRtoSWFLSWFLHWAPHWFRMapping parseZBFromXML(InputSource pZB) {
        ZBNRtoSWFLSWFLHWAPHWFRMapping res = new ZBNRtoSWFLSWFLHWAPHWFRMapping();
        if (pZB == null) {
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            NodeList rowList = root.getElementsByTagName(ROW);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                // Each ZB row must carry a zbnr, a progref with its four children, and a
                // swfl-sgbmid-paf; a missing one makes the lookup fail with a runtime exception
                // instead of being skipped.
                String zbnr = XMLHelper.getContent((Element) elt.getElementsByTagName(ZBNR).item(0));
                Element prgref = (Element) elt.getElementsByTagName(PROGREF).item(0);
                String zzzpppx =
                    XMLHelper.getContent((Element) prgref.getElementsByTagName(ZZZPPPX_ZB).item(0));
                String projvar = XMLHelper.getContent((Element) prgref.getElementsByTagName(PROVAR).item(0));
                String proaeidx =
                    XMLHelper.getContent((Element) prgref.getElementsByTagName(PSAEIDX).item(0));
                String prgerst = XMLHelper.getContent((Element) prgref.getElementsByTagName(PRGERST).item(0));

                // Only the first character of the creator and project-variant texts is kept, so an
                // empty element throws StringIndexOutOfBoundsException.
                PrgRef pr =
                    new PrgRef(prgerst.charAt(0), new HWRef(zzzpppx), proaeidx, projvar.charAt(0));

                DatenRef dr = null;

                // The data reference is optional; when present it repeats the four
                // program-reference fields and adds the data creator and data record name.
                NodeList drefs = elt.getElementsByTagName(DATREF);
                if (drefs.getLength() > 0) {
                    Element dref = (Element) drefs.item(0);
                    String dzzzpppx =
                        XMLHelper.getContent((Element) dref.getElementsByTagName(ZZZPPPX_ZB).item(0));
                    String dprojvar =
                        XMLHelper.getContent((Element) dref.getElementsByTagName(PROVAR).item(0));
                    String dproaeidx =
                        XMLHelper.getContent((Element) dref.getElementsByTagName(PSAEIDX).item(0));
                    String dprgerst =
                        XMLHelper.getContent((Element) dref.getElementsByTagName(PRGERST).item(0));
                    String daterst =
                        XMLHelper.getContent((Element) dref.getElementsByTagName(DATERST).item(0));
                    String datbez = XMLHelper.getContent((Element) dref.getElementsByTagName(DATBEZ).item(0));

                    dr = new DatenRef();
                    dr.setPrgRef(new PrgRef(dprgerst.charAt(0), new HWRef(dzzzpppx), dproaeidx, dprojvar
                        .charAt(0)));
                    dr.setErstellerDatenVersion(daterst.charAt(0));
                    dr.setDatenVersion(datbez);
                }

                // The PAF SGBMID is required, while the DAF SGBMID is read only when present and
                // otherwise stays null.
                SGBMID swflpaf = new SGBMID();
                swflpaf.parseXML((Element) elt.getElementsByTagName(SWFLPAF).item(0));
                NodeList dafs = elt.getElementsByTagName(SWFLDAF);
                SGBMID swfldaf = null;
                if (dafs.getLength() > 0) {
                    swfldaf = new SGBMID();
                    swfldaf.parseXML((Element) elt.getElementsByTagName(SWFLDAF).item(0));
                }

                // Rows may list any number of HWAP and HWFR SGBMIDs, including none, which gives
                // empty lists rather than null.
                List hwapList = new ArrayList();
                NodeList hwaps = elt.getElementsByTagName(HWAP);
                int m = hwaps.getLength();
                for (int j = 0; j < m; j++) {
                    Element e = (Element) hwaps.item(j);
                    SGBMID hwap = new SGBMID();
                    hwap.parseXML(e);
                    hwapList.add(hwap);
                }

                List hwfrList = new ArrayList();
                NodeList hwfrs = elt.getElementsByTagName(HWFR);
                m = hwfrs.getLength();
                for (int j = 0; j < m; j++) {
                    Element e = (Element) hwfrs.item(j);
                    SGBMID hwfr = new SGBMID();
                    hwfr.parseXML(e);
                    hwfrList.add(hwfr);
                }

                // The row is keyed by an HWRef built from the ZBNR text.
                res.addEntry(new HWRef(zbnr), pr, dr, swflpaf, swfldaf, hwapList, hwfrList);
            }

        }
        catch (SAXException e) {
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Returns all available component names.
     * 
     * @return the names
     */
    private List getComponentNames() {

        // Returns the distinct prefixes of files whose names contain "_zb.xml" in any letter case;
        // for example "ABC_ZB.xml" and "abc_zb.XML" give "ABC" and "abc", the part before the
        // first match.
        File path = new File(mConfig.getRootDirectory(), MAPPINGS);
        File[] files = path.listFiles();
        // File.listFiles returns null when the path is not a directory or cannot be read, which is
        // reported as a state exception.
        if (files == null) {
            throw new PSdZStateException("C_0_2", 779, "Could not access file", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        List res = new ArrayList();
        
        // The order of names follows listFiles, which has no fixed order, and this decides which
        // component is tried first by the mapping methods.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory() == false) {
                String fn = file.getName();
                if (fn.toLowerCase().indexOf("_zb.xml") != -1) { //$NON-NLS-1$
                    fn = fn.substring(0, fn.toLowerCase().indexOf("_zb.xml")); //$NON-NLS-1$
                    // The contains check keeps a prefix from being added twice when several files
                    // share it.
                    if (!res.contains(fn)) {
                        res.add(fn);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Maps an ECU to an MECU using the MVB mapping files.
     * 
     * @param pECU the ECU to map
     * @return the mapped MECU
     */
    public MECU mapECUtoMECU(ECU pECU) {
        // Builds the BN2000 identity step by step: the BTLD table gives the hardware reference,
        // HWEL the hardware number, ZB and CAFD fill further fields, and TypNr completes the MECU.
        ECUIdentBN2000 ecuid = new ECUIdentBN2000();
        SGBMID blid = null;
        // The SVK must hold exactly one bootloader SGBMID; otherwise the method ends with the
        // exception at the bottom.
        List blids = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (blids.size() == 1) {
            blid = (SGBMID) blids.get(0);
            List componentNames = getComponentNames();
            HWRef ref = null;
            String compName = null;

            // the component is the one whose BTLD mapping knows the bootloader
            for (int i = 0; i < componentNames.size(); i++) {
                compName = (String) componentNames.get(i);
                File mapping = mConfig.getMappingFile(compName, BTLD);
                if (mapping != null) {
                    try {
                        InputStream is = new FileInputStream(mapping);
                        ZZZPPPXtoBTLDMapping map;
                        try {
                            map = parseBTLDFromXML(new InputSource(is));
                        }
                        finally {
                            // The stream is closed in finally so it is released even when parsing
                            // throws.
                            is.close();
                        }
                        ref = map.doReverseMap(blid);
                        if (ref != null) {
                            break;
                        }
                    }
                    catch (IOException io) {
                        throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                            "Could not access file", //$NON-NLS-1$
                            pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
                    }
                }
            }

            // If no component knows the bootloader, mapping cannot continue, because every later
            // table is chosen by component name.
            if (ref == null) {
                throw new PSdZRuntimeException("2_", 780, //$NON-NLS-1$
                    "Could not find component name using MVB mapping.", //$NON-NLS-1$
                    pECU.getPrimaryDiagAddress().getOffsetAsInt());
            }
            ecuid.setHWRef(ref);

            List hwels = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_HWEL);
            SGBMID hwel = null;
            // Exactly one HWEL SGBMID is required as well; any other count falls through to the
            // exception after this block.
            if (hwels.size() == 1) {
                hwel = (SGBMID) hwels.get(0);
                try {
                    File mapping = mConfig.getMappingFile(compName, HWEL);
                    InputStream is = new FileInputStream(mapping);
                    HWNRZZZPPPtoHWELMapping map;
                    try {
                        map = parseHWELFromXML(new InputSource(is));
                    }
                    finally {
                        is.close();
                    }
                    // The HWEL table is used in reverse: the SGBMID from the SVK yields the
                    // hardware number stored in the identity.
                    SNR hwnr = map.reverseMap(hwel);
                    ecuid.setHWNr(hwnr);
                }
                catch (IOException io) {
                    throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                        "Could not access file", //$NON-NLS-1$
                        pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
                }

                List swfls = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_SWFL);
                List hwaps = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_HWAP);
                List hwfrs = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_HWFR);
                // The ZB table is always opened and parsed, but its reverse map fills the identity
                // only when the unit's identity response is valid.
                try {
                    File mapping = mConfig.getMappingFile(compName, ZB);
                    InputStream is = new FileInputStream(mapping);
                    ZBNRtoSWFLSWFLHWAPHWFRMapping zb;
                    try {
                        zb = parseZBFromXML(new InputSource(is));
                    }
                    finally {
                        is.close();
                    }
                    if (pECU.getStatusInfo().isIdentityResponseValid()) {
                        zb.doReverseMap(swfls, hwaps, hwfrs, ecuid);
                    }
                }
                catch (IOException io) {
                    throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                        "Could not access file", //$NON-NLS-1$
                        pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
                }

                List cafds = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD);
                // CAFD data is added only for a valid identity response and exactly one CAFD
                // SGBMID; otherwise the identity keeps no coding data.
                if (pECU.getStatusInfo().isIdentityResponseValid() && cafds.size() == 1) {
                    try {
                        File mapping = mConfig.getMappingFile(compName, CAFD);
                        InputStream is = new FileInputStream(mapping);
                        ZBNRDiagAddtoCAFDMapping cm;
                        try {
                            cm = parseCAFDFromXML(new InputSource(is));
                        }
                        finally {
                            is.close();
                        }
                        cm.reverseMap((SGBMID) cafds.get(0), ecuid);
                    }
                    catch (IOException io) {
                        throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                            "Could not access file", //$NON-NLS-1$
                            pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
                    }
                }

                // The MECU takes only the first diagnostic address of the ECU together with the
                // identity built above.
                MECU res = new MECU(pECU.getDiagAddresses().get(0), ecuid);
                try {
                    File mapping = mConfig.getMappingFile(compName, TYPNR);
                    InputStream is = new FileInputStream(mapping);
                    ZBNRtoTypPruefNrMapping tpm;
                    try {
                        tpm = parseTypNrFromXML(new InputSource(is));
                    }
                    finally {
                        is.close();
                    }
                    res.setBusConnections(pECU.getBusConnections());
                    ECUDetailInfo detailInfo = pECU.getDetailInfo();
                    // An ECU without detail info gets a newly built default instead of a null.
                    if (detailInfo == null) {
                        detailInfo = new ECUDetailInfo((byte) 2);
                    }
                    res.setDetailInfo(detailInfo);
                    res.setStatusInfo(pECU.getStatusInfo());
                    // Software and type-test numbers are looked up by the ZBNR that the ZB reverse
                    // map placed in the identity, so their values depend on that earlier step.
                    res.setSWNr(tpm.getSWNr(ecuid.getZBNr()));
                    res.setTypNr(tpm.getTPNr(ecuid.getZBNr()));
                    return res;
                }
                catch (IOException io) {
                    throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                        "Could not access file", //$NON-NLS-1$
                        pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
                }
            }
            // Reached only when the bootloader check passed but the HWEL count was not exactly
            // one.
            throw new PSdZStateException("2_3", 781, //$NON-NLS-1$
                "Not exactly one HWEL item in SVK.", //$NON-NLS-1$
                pECU.getPrimaryDiagAddress().getOffsetAsInt());
        }
        throw new PSdZStateException("2_3", 778, //$NON-NLS-1$
            "Not exactly one bootloader", //$NON-NLS-1$
            pECU.getPrimaryDiagAddress().getOffsetAsInt());
    }

    /**
     * Maps a MECU to an ECU, this means the abi data will be mapped so that standard services can be
     * performed with the ECU. In this process the resource files are also parsed and used.
     * 
     * @param pECU the MECU to map
     * @return the mapped ECU
     */
    public ECU mapMECUtoECU(MECU pECU) {
        // Rebuilds an SVK from BN2000 data: the bootloader always comes first, then HWEL, and for
        // a valid identity the SWFL, HWAP, HWFR and CAFD SGBMIDs that the tables yield.
        StandardSVK svk = new StandardSVK();

        ZBNRtoSWFLSWFLHWAPHWFRMapping mapSSHH = null;
        ZBNRDiagAddtoCAFDMapping mapCAFD = null;
        HWNRZZZPPPtoHWELMapping mapHWEL = null;

        List compNames = getComponentNames();
        String compName = null;

        SGBMID btld = null;

        // The component is chosen as in mapECUtoMECU, but forward: the first BTLD table that maps
        // the unit's hardware reference to a bootloader decides compName.
        for (int i = 0; i < compNames.size(); i++) {
            compName = (String) compNames.get(i);
            try {
                File mapping = mConfig.getMappingFile(compName, BTLD);
                if (mapping != null) {
                    InputStream is = new FileInputStream(mapping);
                    ZZZPPPXtoBTLDMapping map;
                    try {
                        map = parseBTLDFromXML(new InputSource(is));
                    }
                    finally {
                        is.close();
                    }

                    HWRef hwRef = new HWRef(pECU.getIDBN2000().getHWRef());
                    btld = map.map(hwRef);

                    if (btld != null) {
                        break;
                    }
                }
            }
            catch (IOException io) {
                throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                    "Could not access BTLD mapping file", //$NON-NLS-1$
                    pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
            }
        }

        // Without a bootloader there is no component to take the other tables from, so the mapping
        // stops here.
        if (btld == null) {
            throw new PSdZStateException("2_3", //$NON-NLS-1$
                780,
                new StringBuffer().append("No BTLD mapping available for ECU with diagnostic address ") //$NON-NLS-1$
                    .append(pECU.getPrimaryDiagAddress().getOffsetAsInt()).append(".").toString(), //$NON-NLS-1$
                pECU.getPrimaryDiagAddress().getOffsetAsInt());
        }

        // The ZB, CAFD and HWEL tables of the chosen component are all read before any SVK entry
        // is added, so an unreadable file aborts before the SVK is filled.
        try {
            File mapping = mConfig.getMappingFile(compName, ZB);
            InputStream is = new FileInputStream(mapping);
            try {
                mapSSHH = parseZBFromXML(new InputSource(is));
            }
            finally {
                is.close();
            }
        }
        catch (IOException io) {
            throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                "Could not access file", //$NON-NLS-1$
                pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
        }

        try {
            File mapping = mConfig.getMappingFile(compName, CAFD);
            InputStream is = new FileInputStream(mapping);
            try {
                mapCAFD = parseCAFDFromXML(new InputSource(is));
            }
            finally {
                is.close();
            }
        }
        catch (IOException io) {
            throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                "Could not access file", //$NON-NLS-1$
                pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
        }

        try {
            File mapping = mConfig.getMappingFile(compName, HWEL);
            InputStream is = new FileInputStream(mapping);
            try {
                mapHWEL = parseHWELFromXML(new InputSource(is));
            }
            finally {
                is.close();
            }

        }
        catch (IOException io) {
            throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                "Could not access file", //$NON-NLS-1$
                pECU.getPrimaryDiagAddress().getOffsetAsInt(), io);
        }

        svk.add(btld);
        // The HWEL key is the hardware reference plus its ZZZPPP text split after three
        // characters, so "ABC123" gives "ABC" and "123"; the second part is the whole rest of the
        // string.
        SGBMID hwel = mapHWEL.doMap(new HWRef(pECU.getIDBN2000().getHWRef()), new ZZZPPP(pECU.getIDBN2000()
            .getHWRef().getZZZPPP().substring(0, 3), pECU.getIDBN2000().getHWRef().getZZZPPP().substring(3)));

        // A missing HWEL match is tolerated and simply leaves HWEL out of the SVK.
        if (hwel != null) {
            svk.add(hwel);

        }
        boolean isCodingEnabled = false;
        if (pECU.getStatusInfo().isIdentityResponseValid()) {
            SNR zbnr = pECU.getIDBN2000().getZBNr();
            // A ZBNR of "0" is replaced by the hardware reference text, so the ZB and CAFD lookups
            // use that as the key instead.
            if (zbnr.getSNR().equals("0")) { //$NON-NLS-1$
                zbnr = new SNR(pECU.getIDBN2000().getHWRef().toString());
            }
            // The ZB lookup uses the ZBNR together with the program and data references from the
            // identity; each part of the result is added only when it is not null.
            ZBNRtoSWFLSWFLHWAPHWFRMapping.MapResult mr =
                mapSSHH.doMap(new HWRef(zbnr.getSNR()), pECU.getIDBN2000().getProgrammRef(), pECU
                    .getIDBN2000().getDatenRef());
            if (mr.getSWFLPAF() != null) {
                svk.add(mr.getSWFLPAF());
            }
            if (mr.getSWFLDAF() != null) {
                svk.add(mr.getSWFLDAF());
            }
            if (mr.getHWAPs() != null) {
                svk.add(mr.getHWAPs());
            }
            if (mr.getHWFRs() != null) {
                svk.add(mr.getHWFRs());
            }

            SGBMID caf =
                mapCAFD.map(zbnr, pECU.getDiagAddresses().get(0),
                    pECU.getIDBN2000().getCodierIndex(), pECU.getIDBN2000().getAenderungsIndex());

            // Coding is reported as enabled only when a CAFD SGBMID was found, and that flag goes
            // into the new detail info.
            if (caf != null) {
                isCodingEnabled = true;
                svk.add(caf);
            }

        }
        // The base variant is derived from the bootloader SGBMID, not from any other SVK entry.
        String bv = mConfig.getBaseVariant(btld);

        // Diagnostic addresses, bus connections and status info are copied over from the MECU; the
        // SVK, base variant and detail info are newly built.
        ECU res = new ECU();
        res.setDiagAddresses(pECU.getDiagAddresses());

        res.setBusConnections(pECU.getBusConnections());

        res.setSVK(svk);

        res.setBaseVariant(bv);

        ECUDetailInfo detailInfo =
            new ECUDetailInfo(false, true, isCodingEnabled, false, false, false, false, false);
        res.setDetailInfo(detailInfo);

        res.setStatusInfo(pECU.getStatusInfo());

        return res;
    }

    /**
     * Maps an MECU MVT to a SVT.
     * 
     * @param pMVT the MECU MVT
     * @return the mapped SVT
     */
    public SVT mapMVTtoSVT(StandardMVT pMVT) {
      // Entries that are MECUs are converted to ECUs, while others are added unchanged, keeping
      // their order.
      List ecus = pMVT.getECUs();

      SVT res = new SVT();

      for (int i = 0; i < ecus.size(); i++) {
        ECU ecu = (ECU)ecus.get(i);
        if ((ecu instanceof MECU)) {
          try {
            ECU eecu = mapMECUtoECU((MECU)ecu);
            res.addECU(eecu, false, false);
          } catch (PSdZStateException e) {
            ecu.setBaseVariant("UNKNOWN");
            StandardSVK svk = new StandardSVK();

            SGBMID unknownSWFL = new SGBMID();
            svk.add(unknownSWFL);
            ecu.setSVK(svk);
            res.addECU(ecu, false, false); }
        }
        else {
          res.addECU(ecu, false, false);
        }
      }
      return res;
    }

    /**
     * Parses a CAFD XML file and returns a mapping from ZBNR and diagnostic address to CAFD id.
     * 
     * @param pZB the CAFD source
     * @return the generated mapping
     */
    public ZBNRDiagAddtoCAFDMapping parseCAFDFromXML(InputSource pZB) {
        // Each row must have a zbnr, a cafd-sgbmid with an id child, and a diagad; the CAFD id is
        // stored as plain text rather than as an SGBMID.
        ZBNRDiagAddtoCAFDMapping res = new ZBNRDiagAddtoCAFDMapping();
        if (pZB == null) {
            throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();

            Document document = db.parse(pZB);

            Element root = document.getDocumentElement();
            NodeList rowList = root.getElementsByTagName(ROW);
            int n = rowList.getLength();
            for (int i = 0; i < n; i++) {
                Element elt = (Element) rowList.item(i);
                SNR snr = new SNR(XMLHelper.getContent((Element) elt.getElementsByTagName(ZBNR).item(0)));
                Element sgbmid = (Element) elt.getElementsByTagName(CAFDID).item(0);
                String id = XMLHelper.getContent((Element) sgbmid.getElementsByTagName(ID).item(0));
                // The diagnostic address is read as hexadecimal, so "12" gives 18 and "10" gives
                // 16; text that is not hexadecimal throws NumberFormatException.
                int diagad =
                    Integer.parseInt(
                        XMLHelper.getContent((Element) elt.getElementsByTagName(DIAGAD).item(0)),
                        0x10);
                res.addEntry(snr, new DiagAddress(diagad), id);
            }
        }
        catch (SAXException e) {
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, e.toString()); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Maps an internal stage string to its internal reference string.
     * 
     * @param pTargetselector the target selector of the vehicle, needed as the mapping depends on the
     *            car series at least.
     * @param pIStufe the internal stage
     * @return the internal reference
     */
    public String mapIStufeToReference(TargetSelector pTargetselector, String pIStufe) {
        // Reads the series table on every call and looks the stage up in reverse to get its
        // reference.
        IStufenRefTable irt = getIStufenTable(pTargetselector);
        return irt.reverseMap(pIStufe);
    }

    /**
     * Maps an SVT to an MVT. ECUs that are not ISO 14229 enabled are mapped to MECUs.
     * 
     * @param pSVT the SVT to map
     * @return the mapped MVT
     */
    public MVT mapSVTtoMVT(StandardSVT pSVT) {
        // ECUs with ISO 14229 support pass through unchanged, and all others are converted through
        // mapECUtoMECU, whose exceptions are not caught here.
        MVT res = new MVT();
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            ECU ecu = pSVT.getECUs().get(i);
            // Detail info is needed to choose between the two branches, so an ECU without it stops
            // the whole conversion.
            if (ecu.getDetailInfo() == null) {
                throw new PSdZRuntimeException("2_3", 857, //$NON-NLS-1$
                    "ECU must have detail info in order to be mapped.", //$NON-NLS-1$
                    ecu.getPrimaryDiagAddress().getOffsetAsInt());
            }
            if (ecu.getDetailInfo().isISO14229Enabled() == true) {
                res.addECU(ecu, false, false);
            }
            else {
                MECU mecu = mapECUtoMECU(ecu);
                res.addECU(mecu, false, false);
            }
        }
        return res;
    }

    /**
     * Maps the internal reference string 'BB' to an internal stage string like for example 7.
     * 
     * @param pTargetSelector the target selector of the car, needed to access the mapping which depends
     *            on the series.
     * @param pIStufeRef a two character internal reference like 'BB'
     * @return the corresponding full internal stage string like 7
     */
    public String mapReferenceToIStufe(TargetSelector pTargetSelector, String pIStufeRef) {
        // Same table as mapIStufeToReference, used in the forward direction from reference to
        // stage.
        IStufenRefTable irt = getIStufenTable(pTargetSelector);
        return irt.map(pIStufeRef);
    }

    /**
     * get the IStufen table for the given TargetSelector.
     * 
     * @param pTS the TargetSelector
     * @return the table
     */
    private IStufenRefTable getIStufenTable(TargetSelector pTS) {
        try {
            // The path is root/mainseries/<first four characters of the vehicle
            // info>/mapping/istufenref.xml, so the vehicle info must have at least four characters
            // or substring throws.
            File mapping =
                new File(
                    new File(
                        new File(new File(mConfig.getRootDirectory(), MAINSERIES), pTS.getVehicleInfo().substring(
                            0, 4)), MAPPING), ISTUFENREFXML);
            InputStream is = new FileInputStream(mapping);
            try {
                return parseIStufenRefFromXML(new InputSource(is));
            }
            finally {
                is.close();
            }
        }
        catch (IOException io) {
            // Read failures are reported without a diagnostic address, as none belongs to a table
            // lookup.
            throw new PSdZStateException("C_0_2", 779, //$NON-NLS-1$
                "Could not access file", -1, io); //$NON-NLS-1$
        }

    }

    /**
     * Resolves a class by name; ClassNotFoundException is wrapped as the cause of a
     * NoClassDefFoundError, so callers need not catch a checked exception.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
