package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/*
 * CAF ENGINE
 * 
 * Elements:
 * 
 * 		 CAF
 * 		  |
 * 		DataGroup
 * 		  |
 * 		Function
 * 		  		\
 * 				 Value / Descriptor / Scale
 */
public class DataGroup {

    /**
     * After a successful set this lies in 0x3000..0x37FD. It stays 0 until the block address has
     * been set.
     */
    private int mBlockAddress;
    private String mDataGroupName;
    /**
     * After a successful set this lies in 1..254.
     */
    private int mUnits;
    /**
     * Maps Baureihenverbünde (Strings) to Conditions.
     */
    private Map mBools;
    /**
     * Contains Function objects.
     */
    private List mFunctions;
    private String mClass;

    private Data mCAF;

    /*
     * XML attribute names 
     */
    private static final String NAME = "name";
    private static final String ADDRESS = "address";
    private static final String UNITS = "units";
    
    private static final String CLASS = "datagroupClass";
    
    private static final String ACTIVATINGCONDITION = "activatingCondition";
    private static final String FUNCTION = "function";

    private static final String DATAGROUP = "datagroup";
    

    /**
     * XML Attributes objects to use when creating nodes without attributes.
     */
    private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

    /**
     * Constructs a DataGroup for a reference to the parent
     * CAF.
     * @param pCAF a CAF object
     */
    public DataGroup(Data pCAF) {
        mCAF = pCAF;
        mBools = new HashMap();
        mFunctions = new ArrayList();
    }

    /**
     * Iterates over all Functions and makes an FDL for each
     * @param pNCD a NCD object
     */
    public void makeFDL(NCD pNCD) {
        int n = mFunctions.size();
        for (int i = 0; i < n; i ++) {
            Function function = (Function) mFunctions.get(i);
            function.makeFDL(pNCD);
        }
    }

    /**
     * @param pFP a FA or FP object
     * @param pNCD a NCD object
     * @param pNCDGenerationMode the NCD generation mode
     * @param pEvalDoc the evaluation document passed on to the functions
     */
    public void generateNCD(FP pFP, NCD pNCD, int pNCDGenerationMode, String pEvalDoc) {
        boolean b;
    
        switch (pNCDGenerationMode) {
            case 0:
                // no FP provided: generate NCD unconditionally
                if (pFP == null) {
                    b = true;
                } else {
                    ActivatingCondition ac = getBoolForBaureihenVerbund(pFP.getBaureihenverbund());
                    // FP provided: java job conditions use their marked result,
                    // everything else is generated
                    if (ac != null && ac.isJavaJob()) {
                        b = ac.isMarkedTrue();
                    } else {
                        b = true;
                    }
                }
                break;
            case 1:
                {
                    ActivatingCondition ac = getBoolForBaureihenVerbund(pFP.getBaureihenverbund());
                    if (ac == null) {
                        throw new PSdZStateException(
                            "L_0_1",
                            310,
                            "No activating condition defined for Baureihenverbund " +
                            pFP.getBaureihenverbund(),
                            -1,
                            null,
                            String.valueOf(pFP.getBaureihenverbund()));
                    } else if (ac.isJavaJob()) {
                        // Java Job can not be evaluated here, so generate NCD.
                        b = true;
                    } else {
                        b = ac.isMarkedTrue();
                    }
                    break;
                }
            case 2:
                {
                    ActivatingCondition ac = getBoolForBaureihenVerbund(pFP.getBaureihenverbund());
                    if (ac == null) {
                        throw new PSdZStateException(
                            "L_0_1",
                            310,
                            "No activating condition defined for Baureihenverbund " +
                            pFP.getBaureihenverbund(),
                            -1,
                            null,
                            String.valueOf(pFP.getBaureihenverbund()));
                    } else {
                        // Unlike mode 1, a Java job condition here also uses its marked result
                        // instead of forcing generation.
                        b = ac.isMarkedTrue();
                    }
                    break;
                }
            case 3:
                // generate NCD unconditionally
                b = true;
                break;
            default:
                // invalid mode
                throw new PSdZArgumentException(
                    "L_2_2",
                    311,
                    "Unknown NCD generation mode.",
                    -1);
        }
    
        if (b) { // For BV marked true, or when activation unknown
            int n = mFunctions.size();
            for (int i = 0; i < n; i ++) {
                Function function = (Function) mFunctions.get(i);
                // Each function is given this group's block address for its own output.
                function.generateNCD(pFP, pNCD, pNCDGenerationMode, mBlockAddress, pEvalDoc);
            }
        } else if (pNCDGenerationMode != 1) { 
            // data group not activated: take its content from the vehicle
            readFromVehicle(pNCD);
        }
    }

    /**
     * Reads DataGroup from the vehicle and writes it to NCD.
     * @param pNCD a NCD object
     */
    private void readFromVehicle(NCD pNCD) {
        // The request goes out as a fresh NCD that covers only this group's block, and the reply
        // is merged into the caller's NCD.
        NCD ncd = new NCD(
            "",
            getCAF().getMemoryLayout(),
            getCAF().getDefValueAsInt(),
            0);
        // Because setUnits keeps the unit count at 1 or more, the second argument is never
        // negative; a unit count of 0x10 passes 15.
        ncd.makeEmpty(getBlockAddressAsInt(), getUnitsAsInt() - 1);
    
        CAFHelper cafHelper = mCAF.getCAFHelper();
    
        if (cafHelper == null) {
            throw new PSdZStateException(
                "L_2_2",
                312,
                "readFromVehicle called without CAFHelper available",
                -1);
        } else {
            NCD ncdRes = cafHelper.requestNCD(ncd);
            pNCD.merge(ncdRes);
        }
    }

    /**
     * Serializes the whole data group into a TransformerHandler.
     * @param pHandler a TransformerHandler
     * @throws SAXException if handler operation fails
     */
    public void addAsXML(TransformerHandler pHandler) throws SAXException {
    
        AttributesImpl dgAttr = new AttributesImpl();
        dgAttr.addAttribute("", "", NAME, "CDATA", getDataGroupName());
        // The address is always written in upper case. Both this value and the units are written
        // as hex so that setBlockAddress(String) and setUnits(String) can read them back.
        dgAttr.addAttribute("", "", ADDRESS, "CDATA", getBlockAddress().toUpperCase());
        dgAttr.addAttribute("", "", UNITS, "CDATA", getUnits());
        dgAttr.addAttribute("", "", CLASS, "CDATA", getDataGroupClass());
    
        // schreibe datagroup tag
        pHandler.startElement("", "", DATAGROUP, dgAttr);
        // Several Baureihenverbünde can share one condition object, so the map values are
        // collected into a set first so that each condition is written only once; the set's
        // iteration order is not defined.
        Iterator it = new HashSet(mBools.values()).iterator();
    
        // schreibe activatingcondition daten
        while (it.hasNext()) {
            ActivatingCondition ac = (ActivatingCondition) it.next();
    
            pHandler.startElement("", "", ACTIVATINGCONDITION, NO_ATTRIBUTES);
            ac.addAsXML(pHandler);
            pHandler.endElement("", "", ACTIVATINGCONDITION);
        }
    
        // schreibe alle functions
        int n = mFunctions.size();
        for (int i = 0; i < n; i ++) {
            Function function = (Function) mFunctions.get(i);
            function.addAsXML(pHandler);
        }
    
        pHandler.endElement("", "", DATAGROUP);
    }

    /**
     * Initializes this DataGroup with values from a DOM tree provided in pNode.
     * @param pNode a Node object
     */
    public void parseXML(Node pNode) {
        NamedNodeMap attributes = pNode.getAttributes();
        int n;
    
        setDataGroupName(attributes.getNamedItem(NAME).getNodeValue());
    
        Node at = attributes.getNamedItem(CLASS);
    
        // Without a class attribute, USER is used
        setDataGroupClass((at==null)? "USER" : at.getNodeValue());
        setBlockAddress(attributes.getNamedItem(ADDRESS).getNodeValue());
        setUnits(attributes.getNamedItem(UNITS).getNodeValue());
    
        mFunctions.clear();
    
        // Children that are neither activatingCondition nor function, such as whitespace text
        // nodes, are skipped.
        for (Node child = pNode.getFirstChild();
            child != null;
            child = child.getNextSibling()) {
            String nodeName = child.getNodeName();
    
            if (nodeName.equals(ACTIVATINGCONDITION)) {
                if (!child.hasChildNodes()) {
                    throw new PSdZStateException(
                        "L_0_1",
                        313,
                        "Empty ActivatingCondition node.",
                        -1);
                }
                ActivatingCondition condition =
                    new ActivatingCondition((CAF) getCAF());
                condition.parseXML(child);
    
                List bvl = condition.getBaureihenVerbuende(); // get all baureihenverbuende using this bool expression
                n = bvl.size();
                for (int i = 0; i < n; i ++) {
                    // A condition maps to every Baureihenverbund it lists. mBools is not cleared
                    // on a new parse, so the mappings add up across parses, and for a
                    // Baureihenverbund named twice the later condition wins.
                    mBools.put(bvl.get(i), condition); // map bool expression to all baureihenverbuende
                }
    
            }
            if (nodeName.equals(FUNCTION)) {
                if (!child.hasChildNodes()) {
                    throw new PSdZStateException(
                        "L_0_1",
                        314,
                        "Empty Function node.",
                        -1);
                }
                Function function = new Function(this);
                function.parseXML(child);
    
                mFunctions.add(function);
            }
        }
    }

    /**
     * This method creates XSLT code allowing to evaluate activating conditions.
     * @param pGenerationMode the NCD generation mode
     * @param pXSLT an empty StringBuffer
     * @param pFP an FP or FA object
     */
    public void addConditionsToXSLT(int pGenerationMode, StringBuffer pXSLT, FP pFP) {
        ActivatingCondition ac = getBoolForBaureihenVerbund(pFP.getBaureihenverbund());
    
        String id = Integer.toString(mCAF.registerCondition(ac));
    
        // For a registered id of 3 this emits a variable named id3, a text line "id3=" followed by
        // its value, and an xsl:if on $id3 that wraps the function output.
        pXSLT.append("<xsl:variable name=\"id")
            .append(id)
            .append("\"  select=\"")
            .append(
                pGenerationMode == 1 && ac.isJavaJob()
                    ? "true()"
                    : ac.getBoolExpression()
                        .replaceAll("\"", "&quot;")
                        .replaceAll("<", "&lt;")
                        .replaceAll(">", "&gt;"))
            .append("\"/>\n\t\tid")
            .append(id)
            .append("=<xsl:value-of select=\"$id")
            .append(id)
            .append("\"></xsl:value-of>\n")
            .append("\t\t<xsl:if test=\"boolean($id")
            .append(id)
            .append(")\">");
    
        int n = mFunctions.size();
        for (int i = 0; i < n; i ++) {
            Function fct = (Function) mFunctions.get(i);
            fct.addConditionsToXSLT(pGenerationMode, pXSLT, pFP);
        }
    
        // Closes the xsl:if opened above; it must come after the function loop so that every
        // function's XSLT stays inside the condition.
        pXSLT.append("</xsl:if>");
    }

    /**
     * Returns the memory layout used in the CAF of this data group.
     * @return a MemoryLayout object
     */
    public MemoryLayout getMemoryLayout() {
        return mCAF.getMemoryLayout();
    }

    /**
     * Returns the block address.
     * @return the block address as a hex string
     */
    public String getBlockAddress() {
        return XMLHelper.toHexString(mBlockAddress);
    }

    /**
     * Returns the block address as an integer.
     * @return the block address as an integer
     */
    public int getBlockAddressAsInt() {
        return mBlockAddress;
    }

    /**
     * Sets the block address from a hex string.
     * @param pBlockAddress a hex string
     * @throws PSdZArgumentException for non-hex values and non-int values out of range
     */
    public void setBlockAddress(String pBlockAddress) {
        if (pBlockAddress == null) {
            throw new PSdZArgumentException(
                "L_2_1",
                315,
                "pBlockAddress must not be null.",
                -1);
        }
    
        int result;
    
        try {
            result = Integer.parseInt(pBlockAddress, 16);
            setBlockAddress(result);
        } catch (Exception e) {
            throw new PSdZArgumentException(
                "L_2_2",
                316,
                pBlockAddress + " is not a valid hex value.",
                -1,
                e,
                String.valueOf(pBlockAddress));
        }
    }

    /**
     * Sets the block address from an integer.
     * @param pBlockAddress the block address
     * @throws PSdZArgumentException for values out of range
     */
    public void setBlockAddress(int pBlockAddress) {
        // The accepted range is 0x3000 (12288) to 0x37FD (14333), 2046 addresses in all; the check
        // works on the parsed int, so "37fd" and "37FD" are both accepted.
        if (pBlockAddress < 0x3000 || pBlockAddress > 0x37FD) {
            throw new PSdZArgumentException(
                "L_2_2",
                317,
                "Block address " + pBlockAddress + " is invalid, " + "should be between 0x3000 and 0x37FD",
                -1,
                null,
                String.valueOf(pBlockAddress));
        }
        mBlockAddress = pBlockAddress;
    }

    /**
     * Returns the data group name.
     * @return the data group name as a String
     */
    public String getDataGroupName() {
        return mDataGroupName;
    }

    /**
     * Sets the data group name.
     * @param pDataGroupName a data group name
     */
    public void setDataGroupName(String pDataGroupName) {
        mDataGroupName = pDataGroupName;
    }

    /**
     * Returns the number of units in this data group as two-digit hex string
     * @return the number of units as a two digit hex string
     */
    public String getUnits() {
        return XMLHelper.getTwoDigitHex(mUnits);
    }

    /**
     * Returns the number of units in this data group as an integer
     * @return the number of units as an int
     */
    public int getUnitsAsInt() {
        return mUnits;
    }

    /**
     * Sets the number of units from a two-digit hex string.
     * @param pUnits a two-digit hex string
     * @throws PSdZArgumentException for non-hex values and non-int values out of range
     */
    public void setUnits(String pUnits) {
        if (pUnits == null) {
            throw new PSdZArgumentException(
                "L_2_1",
                318,
                "pUnits must not be null.",
                -1);
        }
    
        int result;
    
        try {
            result = Integer.parseInt(pUnits, 16);
            setUnits(result);
        } catch (Exception e) {
            throw new PSdZArgumentException(
                "L_2_2",
                316,
                pUnits + " is not a valid hex value.",
                -1,
                null,
                String.valueOf(pUnits));
        }
    }

    /**
     * Sets the number of units.
     * @param pUnits the number of units
     * @throws PSdZArgumentException for values out of range
     */
    public void setUnits(int pUnits) {
        // The limit 254 keeps the count within two hex digits, so getUnits always gives exactly
        // two; "FF" (255) and "00" are rejected.
        if (pUnits < 1 || pUnits > 254) {
            throw new PSdZArgumentException(
                "L_2_2",
                319,
                "Invalid number of units: " + Integer.toString(pUnits),
                -1,
                null,
                String.valueOf(Integer.toString(pUnits)));
        }
        mUnits = pUnits;
    }

    /**
     * Returns a non-null list containing Function objects.
     * @return a list (possibly empty) containing Function objects
     */
    public List getFunctions() {
        // This returns the list held by this object, not a copy; changes made to it, including the
        // clear done in parseXML, affect this data group.
        return mFunctions;
    }

    /**
     * Sets the function list.
     * @param pFunctions a (not null) List containing Function objects
     * @see #getFunctions
     * @throws PSdZArgumentException if pFunctions is null
     */
    public void setFunctions(List pFunctions) {
        // check for null objects
        if (pFunctions == null)
            throw new PSdZArgumentException(
                "L_2_1",
                320,
                "pFunctions is null",
                -1);
        // The list is stored as given, so the caller and this object share it.
        mFunctions = pFunctions;
    }

    /**
     * Returns the parent Data object or CAF object (depending on what the 
     * constructor argument was).
     * @return the Data or CAF object
     */
    public Data getCAF() {
        return mCAF;
    }

    /**
     * Returns the class of this data group.
     * @return the data group class
     */
    public String getDataGroupClass() {
        return mClass;
    }

    /**
     * Sets the class of this data group.
     * @param pClass the data group class
     */
    public void setDataGroupClass(String pClass) {
        mClass = pClass;
    }

    /**
     * Returns an ActivatingCondition for a Baureihenverbund.
     * @param pBaureihenVerbund a baureihenverbund
     * @return an ActivatingCondition, or null if none is defined
     */
    private ActivatingCondition getBoolForBaureihenVerbund(String pBaureihenVerbund) {
        return (ActivatingCondition) mBools.get(pBaureihenVerbund);
    }
}
