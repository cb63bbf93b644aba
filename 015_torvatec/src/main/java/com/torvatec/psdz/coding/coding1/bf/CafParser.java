package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.coding.coding1.data.ActivatingCondition;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.data.ConditionParameterInternal;
import com.torvatec.psdz.coding.coding1.data.DataGroupInternal;
import com.torvatec.psdz.coding.coding1.data.FunctionInternal;
import com.torvatec.psdz.coding.coding1.data.InterpretationInternal;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.UnitSize;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads a CAF of the first coding generation, in the form {@link CafSerializer} writes: the header (sweHeader with
 * cafIdent, fpInfo and signature) and the data groups with their activating conditions, functions, storage info,
 * default values, condition parameters and calculated values. Addresses and unit counts are hex, masks binary
 * ("11110000b"), byte values hex. When a main series is given only its conditions are kept.
 */
public class CafParser {

    private final SadBCI mSad;
    private boolean mSkipVerify;
    private boolean mDecryptVerifyXml = true;

    public CafParser(SadBCI pSad) {
        mSad = pSad;
    }

    /**
     * A CAF without signature is refused unless verification is skipped.
     */
    public void setSkipVerify(boolean pSkipVerify) {
        mSkipVerify = pSkipVerify;
    }

    /**
     * A CAF held by an FDL is plain XML without signature and is read without verification.
     */
    public void setDecryptVerifyXml(boolean pDecryptVerifyXml) {
        mDecryptVerifyXml = pDecryptVerifyXml;
    }

    public CafInternal parseXml(InputSource pXml, SGBMID pCafId, String pMainSeries) {
        CafInternal caf = new CafInternal();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element root = factory.newDocumentBuilder().parse(pXml).getDocumentElement();
            // an encrypted CAF is decrypted by the security library, and verified unless verification is skipped
            String encrypted = root.getAttribute(CafXmlConstants.ISENC);
            if (mDecryptVerifyXml && ("true".equals(encrypted) || "1".equals(encrypted))) {
                root = (mSkipVerify ? mSad.decryptXML(root.getOwnerDocument())
                        : mSad.decryptVerifyXML(root.getOwnerDocument())).getDocumentElement();
            }
            caf.setCafId(pCafId);
            Element header = child(root, CafXmlConstants.SWEHEADER);
            MemoryLayout layout = MemoryLayout.ML_UNKNOWN;
            Element signature = null;
            if (header != null) {
                layout = MemoryLayout.parse(header.getAttribute(CafXmlConstants.SWEHEADER_MEMORYLAYOUT));
                caf.setDefaultValue(hex(header.getAttribute(CafXmlConstants.SWEHEADER_DEFVAL), 0));
                caf.setStatus(attr(header, CafXmlConstants.SWEHEADER_STATUS));
                caf.setCreatedBy(attr(header, CafXmlConstants.SWEHEADER_CREATEDBY));
                caf.setComment(attr(header, CafXmlConstants.COMMENT));
                if (header.hasAttribute(CafXmlConstants.SWEHEADER_DATE)) {
                    caf.setCreated(new SimpleDateFormat("yyyy-MM-dd").parse(
                            header.getAttribute(CafXmlConstants.SWEHEADER_DATE)));
                }
                caf.setNcdSignatureAddress(hex(attr(header, CafXmlConstants.SWEHEADER_NCDSIGNATUREINFO), 0));
                Element ident = child(header, CafXmlConstants.SWEHEADER_CAFIDENT);
                if (pCafId == null && ident != null) {
                    caf.setCafId(SGBMID.parseXML(ident));
                }
                Element fpInfo = child(header, CafXmlConstants.SWEHEADER_FPINFO);
                if (fpInfo != null) {
                    for (Element series : children(fpInfo, CafXmlConstants.BAUREIHENVERBUND)) {
                        Element fpIdent = child(series, CafXmlConstants.FPIDENT);
                        if (fpIdent != null) {
                            caf.setFpIdForMainSeries(series.getAttribute(CafXmlConstants.NAME), SGBMID.parseXML(fpIdent));
                        }
                    }
                }
                Element cjl = child(header, CafXmlConstants.SWEHEADER_CJLINFO);
                if (cjl != null) {
                    caf.setCjlInfoVersion(attr(cjl, CafXmlConstants.SWEHEADER_CJLINFOVER));
                }
                signature = child(header, CafXmlConstants.SWEHEADER_SIGNATURE);
            }
            caf.setMemoryLayout(layout);
            Element data = child(root, CafXmlConstants.DATA);
            if (data != null) {
                for (Element group : children(data, CafXmlConstants.DATAGROUP)) {
                    caf.addDataGroup(dataGroup(group, layout, pMainSeries));
                }
            }
            if (signature != null) {
                caf.setCafSignature(signature);
            } else if (mDecryptVerifyXml && !mSkipVerify) {
                throw new IllegalArgumentException("CAF " + pCafId + " carries no signature");
            }
        } catch (Exception e) {
            ExceptionHandler.handleXMLException(e);
        }
        return caf;
    }

    private static DataGroupInternal dataGroup(Element pGroup, MemoryLayout pLayout, String pMainSeries) {
        DataGroupInternal group = new DataGroupInternal();
        group.setName(pGroup.getAttribute(CafXmlConstants.NAME));
        group.setDataGroupClass(pGroup.getAttribute(CafXmlConstants.CLASS));
        group.setBlockAddress(hex(pGroup.getAttribute(CafXmlConstants.ADDRESS), 0));
        group.setUnits(hex(pGroup.getAttribute(CafXmlConstants.UNITS), 0));
        group.setMemoryLayout(pLayout);
        Element conditions = child(pGroup, CafXmlConstants.ACTIVATINGCONDITION);
        if (conditions != null) {
            for (Element e : children(conditions, CafXmlConstants.BOOLEXPRESSION)) {
                ActivatingCondition c = new ActivatingCondition();
                c.setMainSeries(e.getAttribute(CafXmlConstants.BAUREIHENVERBUND));
                c.setExpression(e.getTextContent().trim());
                if (pMainSeries == null || pMainSeries.equals(c.getMainSeries())) {
                    group.addActivatingCondition(c);
                }
            }
        }
        for (Element e : children(pGroup, CafXmlConstants.FUNCTION)) {
            group.addFunction(function(e, group, pLayout, pMainSeries));
        }
        return group;
    }

    private static FunctionInternal function(Element pFunction, DataGroupInternal pGroup, MemoryLayout pLayout,
            String pMainSeries) {
        FunctionInternal function = new FunctionInternal(pGroup);
        function.setName(pFunction.getAttribute(CafXmlConstants.NAME));
        function.setComment(attr(pFunction, CafXmlConstants.COMMENT));
        function.setBlockAdress(pGroup.getBlockAddress());
        function.setmMemoryLayout(pLayout);
        function.setIsOBDRelevant(Boolean.parseBoolean(pFunction.getAttribute(CafXmlConstants.OBDRELEVANT)));
        Element storage = child(pFunction, CafXmlConstants.STORAGEINFO);
        if (storage != null) {
            function.setStart(Integer.parseInt(text(storage, CafXmlConstants.START)));
            function.setEnd(Integer.parseInt(text(storage, CafXmlConstants.END)));
            function.setSize(UnitSize.parse(text(storage, CafXmlConstants.SIZE)));
            String mask = text(storage, CafXmlConstants.MASK);
            function.setBitMask(Integer.parseInt(mask.endsWith("b") ? mask.substring(0, mask.length() - 1) : mask, 2));
        }
        Element interpretation = child(pFunction, CafXmlConstants.INTERPRETATION);
        if (interpretation != null) {
            InterpretationInternal ipr = new InterpretationInternal();
            ipr.setParamName(text(interpretation, CafXmlConstants.PARAMNAME));
            ipr.setTestID(text(interpretation, CafXmlConstants.TESTID));
            ipr.setValue(values(child(interpretation, CafXmlConstants.VALUES)));
            function.addInterpretation(ipr);
        }
        Element defVal = child(pFunction, CafXmlConstants.DEFVAL);
        if (defVal != null) {
            function.setDefaultValue(values(defVal));
        }
        for (Element e : children(pFunction, CafXmlConstants.CONDPARAM)) {
            function.addConditionParameter(parameter(e, pMainSeries));
        }
        Element calc = child(pFunction, CafXmlConstants.CALCVALUE);
        if (calc != null) {
            function.setCalcValue(calc.getTextContent().trim());
        }
        return function;
    }

    private static ConditionParameterInternal parameter(Element pParam, String pMainSeries) {
        ConditionParameterInternal parameter = new ConditionParameterInternal();
        parameter.setName(text(pParam, CafXmlConstants.PARAMNAME));
        parameter.setComment(text(pParam, CafXmlConstants.COMMENT));
        parameter.setMainSeries(pMainSeries);
        for (Element e : children(pParam, CafXmlConstants.BOOL)) {
            ActivatingCondition c = new ActivatingCondition();
            c.setMainSeries(e.getAttribute(CafXmlConstants.MAINSERIES));
            c.setExpression(e.getTextContent().trim());
            c.setDefault(attr(e, CafXmlConstants.ISDEFAULT));
            c.setGermanDescription(attr(e, CafXmlConstants.BOOLREADABLEDE));
            c.setEnglishDescription(attr(e, CafXmlConstants.BOOLREADABLEEN));
            if (pMainSeries == null || pMainSeries.equals(c.getMainSeries())) {
                parameter.addActivatingCondition(c);
                if (CafXmlConstants.TRUE.equals(c.getDefault())) {
                    parameter.addToDefaults(c.getMainSeries(), c.getExpression());
                }
            }
        }
        parameter.setValue(values(child(pParam, CafXmlConstants.VALUES)));
        return parameter;
    }

    /**
     * The unitVal children in the order of their position attribute.
     */
    private static byte[] values(Element pValues) {
        if (pValues == null) {
            return new byte[0];
        }
        List<Element> units = children(pValues, CafXmlConstants.UNITVAL);
        byte[] result = new byte[units.size()];
        for (Element u : units) {
            int position = u.hasAttribute(CafXmlConstants.POSITION)
                    ? Integer.parseInt(u.getAttribute(CafXmlConstants.POSITION)) : units.indexOf(u);
            result[position] = (byte) hex(u.getTextContent(), 0);
        }
        return result;
    }

    private static Element child(Element pParent, String pTag) {
        List<Element> c = children(pParent, pTag);
        return c.isEmpty() ? null : c.get(0);
    }

    private static List<Element> children(Element pParent, String pTag) {
        List<Element> result = new ArrayList<>();
        for (Node n = pParent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && pTag.equals(localName((Element) n))) {
                result.add((Element) n);
            }
        }
        return result;
    }

    private static String localName(Element pElement) {
        String name = pElement.getTagName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static String text(Element pParent, String pTag) {
        Element e = child(pParent, pTag);
        return e == null ? null : e.getTextContent().trim();
    }

    private static String attr(Element pElement, String pName) {
        return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
    }

    private static int hex(String pValue, int pDefault) {
        String v = pValue == null ? "" : pValue.trim().replaceFirst("^0[xX]", "");
        return v.isEmpty() ? pDefault : Integer.parseInt(v, 16);
    }
}
