/*
 * Models one coding function of a data group: where its value sits in an NCD block (start, end,
 * mask and size from StorageInfo), candidate values guarded by conditions, an optional calculated
 * expression and defaults. makeFDL reads the stored bits back out of an NCD and records which
 * condition values match as interpretations. generateNCD goes the other way and picks a value by
 * mode: the first interpretation, an evaluated expression, the active condition parameter, or the
 * defaults. addConditionsToXSLT serves modes 1 and 2, adding condition expressions to a caller's
 * stylesheet and marking Java-job conditions true, and parseXML and addAsXML read and write the
 * same function element layout. Every read and write branches on unit size: US_LTUNIT works on
 * masked bits of one unit, US_GTUNIT on each unit from start to end, and US_EQUNIT on one whole
 * unit.
 */
package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.StorageInfo;
import com.torvatec.psdz.api.data.caf.UnitSize;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Int2IntMap;
import com.torvatec.psdz.util.XMLHelper;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Function extends StorageInfo {
    //attributes
    private List mCondParameters;
    /**
     * XPath expression whose result, as hex digits, becomes the value; when set it takes
     * precedence over the condition parameters in makeFDL, generateNCD and addConditionsToXSLT.
     */
    private String mCalcValueExpression;
    private String mComment;
    /**
     * Raw list of Interpretation objects filled by makeFDL or parseXML; any entry makes isFDL
     * true, and generateNCD mode 0 writes only the first one's value.
     */
    private List mInterpretations;
    /**
     * Default value per unit, keyed by position from the start offset; when empty, mode 3 falls
     * back to the single default held by the CAF.
     */
    private Int2IntMap mDefVal;
    private String mFunctionName;
    /**
     * Owning group; supplies the block address for every NCD read and write, the CAF used for
     * exception reporting, and a memory layout.
     */
    private DataGroup mDataGroup;

    //XML-tags
    private final static String NAME = "name";
    private final static String UNITVAL = "unitVal";
    private final static String POSITION = "position";
    private final static String STORAGEINFO = "storageInfo";
    private final static String COMMENT = "comment";
    private final static String CONDPARAM = "condParam";
    private final static String INTERPRETATION = "interpretation";
    private final static String FUNCTION = "function";
    private final static String DEFVAL = "defVal";
    private final static String CALCVALUE = "calcValue";
    /**
     * One shared empty attribute set for the elements that carry no attributes.
     */
    private final static Attributes NO_ATTRIBUTES = new AttributesImpl();
    private final static String CODESYSLIB = "xmlns:sys=\"xalan://com.torvatec.psdz.caf.external.CodeSysLib\"";
    private final static String ODXLIB = "xmlns:odx=\"xalan://com.torvatec.psdz.caf.external.ODX\">";

    /**
     * The lists and the default map start empty and non-null; the setters refuse null, so later
     * size() and getAsArray() calls can rely on that.
     */
    public Function(DataGroup pDataGroup)
    {
        mDataGroup = pDataGroup;
        mCondParameters = new ArrayList();
        mInterpretations = new ArrayList();
        mDefVal = new Int2IntMap();
    }

    /**
     * Rebuilds the interpretations on each call. With a calculated expression there is exactly
     * one, labelled Calculated Value; otherwise there is one per condition parameter whose values
     * equal the read value (several may match), or a single UNKNOWN when none do.
     */
    public void makeFDL(NCD pNCD)
    {
        mInterpretations.clear();
        Int2IntMap value = getFunctionValue(pNCD);

        if (mCalcValueExpression != null)
        {
            Interpretation ipr = new Interpretation((CAF)getCAF());
            ipr.setValue(value);
            ipr.setParamName("Calculated Value");
            mInterpretations.add(ipr);
        }
        else
        {
            int n = mCondParameters.size();
            for (int i = 0; i < n; i++)
            {
                CondParameter condParam = (CondParameter)mCondParameters.get(i);
                // Whole-map equality, so for a multi-unit function every unit has to match, not
                // only the first.
                if (condParam.getValues().equals(value))
                {
                    Interpretation ipr = new Interpretation((CAF)getCAF());
                    ipr.setParamName(condParam.getParamName());
                    ipr.setTestID(condParam.getTestID());
                    ipr.setValue(value);
                    mInterpretations.add(ipr);
                }
            }
            if (mInterpretations.size() == 0)
            {
                Interpretation ipr = new Interpretation((CAF)getCAF());
                ipr.setParamName("UNKNOWN");
                ipr.setValue(value);
                mInterpretations.add(ipr);
            }
        }
    }

    /**
     * Returns the stored content keyed by unit index from zero. US_LTUNIT gives one entry holding
     * only the masked bits moved down to bit 0; US_GTUNIT gives one entry per unit from start to
     * end inclusive; US_EQUNIT gives one entry. Any other size yields an empty map.
     */
    private Int2IntMap getFunctionValue(NCD pNCD)
    {
        Int2IntMap result = new Int2IntMap();
        if (getSize() == UnitSize.US_LTUNIT)
        {
            // Example: unit 0xB5 with mask 0x30 keeps 0x30, and andShiftLeft moves it down four
            // places to 3.
            int value = pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt()) & getMaskAsInt();
            result.put((int)0, andShiftLeft(value, getMaskAsInt()));
        }
        if (getSize() == UnitSize.US_GTUNIT)
        {
            for (int i = getStartAsInt(); i <= getEndAsInt(); i++)
            {
                // Each unit is cut to 8 bits in byte layout and to 16 bits otherwise.
                if (getCAF().getMemoryLayout() == MemoryLayout.ML_BYTE)
                    result.put((int)(i-getStartAsInt()), pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)i) & (int)0xFF);
                else
                    result.put((int)(i-getStartAsInt()), pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)i) & (int)0xFFFF);
            }
        }
        if (getSize() == UnitSize.US_EQUNIT)
        {
            if (getCAF().getMemoryLayout() == MemoryLayout.ML_BYTE)
                result.put((int)0, pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt()) & (int)0xFF);
            else
            result.put((int)0, ((int)0xFFFF) & pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt()));
        }
        return result;
    }

    /**
     * Writes this function's value into pNCD at its storage location. Mode 0 takes the first
     * interpretation, modes 1 and 2 a calculated expression or the active condition parameter, and
     * mode 3 the defaults. Problems go to the CAF's reportException instead of being thrown here.
     */
    public void generateNCD(FP pFP, NCD pNCD, int pNCDGenerationMode, int pBlockAddress, String pEvalDoc)
    {
        int offset = getStartAsInt();

        switch(pNCDGenerationMode)
        {
        case 0:
            if (mInterpretations.size() == 0)
                ((CAF)getCAF()).reportException(new PSdZStateException("L_2_2", 321, "Trying to generate NCD from FDL, but Interpretation of function is not present.", -1));
            // Mode 0 relies on makeFDL or parseXML having filled the interpretations beforehand.
            writeMaskedValueArrayToNCD(pNCD, ((Interpretation)mInterpretations.get(0)).getValue());
            break;
        case 1:
        case 2:
            if (mCalcValueExpression != null)
            {
            	String valStr = null;
                try {
                	
                	// Builds a one-off stylesheet that stores the expression in variable id0 and
                	// prints it as id0=value; the sys and odx namespaces bind Xalan extension
                	// prefixes that the expression may call.
                	StringBuffer xslt = new StringBuffer();
            		xslt.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:sys=\"xalan://com.torvatec.psdz.caf.external.CodeSysLib\" xmlns:odx=\"xalan://com.torvatec.psdz.caf.external.ODX\">\n");
            		xslt.append("\t<xsl:output method=\"xml\" version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>\n\t<xsl:template match=\"*\">");
                	xslt.append("<xsl:variable name=\"id0\" select=\"");
                	// Quotes and angle brackets become entities so the expression fits inside the
                	// double-quoted select attribute; for example a<"b" becomes
                	// a&lt;&quot;b&quot;.
                	xslt.append(mCalcValueExpression.replaceAll("\"", "&quot;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
    				xslt.append("\"/>\n\t\t\tid0=<xsl:value-of select=\"$id0\"></xsl:value-of>");
    				xslt.append("\t</xsl:template>\n</xsl:stylesheet>");
                											            
    			    TransformerFactory tf = TransformerFactory.newInstance();
    				Transformer trans = tf.newTransformer(new StreamSource(new StringReader(xslt.toString())));
    				StringWriter sw = new StringWriter();
    			    StreamResult sr = new StreamResult(sw);
             		// The expression is evaluated against pEvalDoc as the input document.
             		trans.transform(new StreamSource(new StringReader(pEvalDoc)), sr);
             		String result = sw.getBuffer().toString();
             		String[] ss = result.split("\n");
             		// Takes the third output line and keeps the text after its first '='; this
             		// depends on the serializer's exact line layout, so changing the stylesheet
             		// text can move the id0 line.
             		valStr = ss[2].trim();
             		valStr = valStr.substring(valStr.indexOf("=") + 1).trim();
             	
                }
                catch (TransformerException te)
                {
                	// A failed evaluation falls back to one zero byte, so the parsing below still
                	// has something to read.
                	valStr = "00";
                    ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 322, "Could not evaluate expression " + mCalcValueExpression, -1, te, new String[] { String.valueOf(mCalcValueExpression) } ));
                }
                // The result must be whole units of hex digits: two per unit in byte layout, four
                // in word layout. A length of 3 in byte layout is reported, and the parse below
                // then drops the trailing digit.
                if (valStr.length() % (getCAF().getMemoryLayout() == MemoryLayout.ML_BYTE ? 2 : 4) != 0)
                {
                    ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 323, "Expression " + mCalcValueExpression + " evaluated to a wrong sized value " + valStr, -1, (Throwable)null, new String[] { String.valueOf(mCalcValueExpression), String.valueOf(valStr) } ));
                }
                int[] valArr = null;
                // Splits the hex string into units from the left; 0A1B gives {0x0A, 0x1B} in byte
                // layout and {0x0A1B} in word layout. The array then goes through the same masked
                // write as condition values.
                if (getCAF().getMemoryLayout() == MemoryLayout.ML_BYTE)
                {
                    valArr = new int[valStr.length() / 2];
                    for (int i = 0; i < valStr.length() / 2; i++)
                        valArr[i] = Integer.parseInt(valStr.substring(2 * i, 2 * i + 2), 16);
                }
                else
                {
                    valArr = new int[valStr.length() / 4];
                    for (int i = 0; i < valStr.length() / 4; i++)
                        valArr[i] = Integer.parseInt(valStr.substring(4 * i, 4 * i + 4), 16);                        
                }
                writeMaskedValueArrayToNCD(pNCD, valArr);
            }
            else
            {
                // Records whether a parameter was already written, so that both several active and
                // none active can be reported.
                boolean foundTrue = false;
                int n = mCondParameters.size();
                for (int i = 0; i < n; i++)
                {
                    CondParameter condParam = (CondParameter)mCondParameters.get(i);
                    // Looks up the condition for the FP's Baureihenverbund; null is treated as a
                    // parameter that is always active.
                    ActivatingCondition ac = condParam.getBoolForBaureihenverbund(pFP.getBaureihenverbund());
                    if (ac == null)
                    {
                        if (foundTrue)
                        {
                            ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 324, "More than one CondParam is active in function " + mFunctionName, -1, (Throwable)null, new String[] { String.valueOf(mFunctionName) } ));
                        }
                        foundTrue = true;
                        // Each active parameter is written as soon as it is found, so when several
                        // are active a later one overwrites an earlier write unless reporting
                        // stops execution.
                        writeMaskedValueArrayToNCD(pNCD, condParam.getValues().getAsArray());
                    }
                    else if (pNCDGenerationMode == 1 && ac.isJavaJob() || ac.isMarkedTrue())
                    {
                        if (foundTrue)
                        {
                            ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 324, "More than one CondParam is active in function " + mFunctionName, -1, (Throwable)null, new String[] { String.valueOf(mFunctionName) } ));
                        }
                        foundTrue = true;
                        writeMaskedValueArrayToNCD(pNCD, condParam.getValues().getAsArray());
                    }
                }
                if (!foundTrue)
                    ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 325, "There is no active CondParam in Function " + mFunctionName, -1, (Throwable)null, new String[] { String.valueOf(mFunctionName) } ));
            }
            break;
        case 3:
            // Mode 3 ignores the interpretations, expression and conditions and writes only
            // defaults.
            setDefaultInNCD(pNCD, pBlockAddress, offset);
            break;
        default:
            ((CAF)getCAF()).reportException(new PSdZStateException("L_0_1", 326, "Invalid NCD generation mode.", -1));
            break;
        }
    }

    /**
     * For modes 1 and 2, appends one variable and one idN=value output line per conditioned
     * parameter to the caller's stylesheet text. Nothing is added when a calculated expression
     * exists, because generateNCD evaluates that itself. An unknown mode is thrown here, unlike in
     * generateNCD, where it is reported.
     */
    public void addConditionsToXSLT(int pGenerationMode,StringBuffer pXSLT, FP pFP)
    {
        switch (pGenerationMode)
        {
        case 0:
        case 3:
            break;
        case 1:
        case 2:
            if (mCalcValueExpression != null)
                break;

            int n = mCondParameters.size();
            for (int i = 0; i < n; i++)
            {
                CondParameter condParam = (CondParameter)mCondParameters.get(i);
                ActivatingCondition ac = condParam.getBoolForBaureihenverbund(pFP.getBaureihenverbund());
                if (ac != null)
                {
                    // In mode 1 a Java-job condition is marked true directly instead of being
                    // evaluated by the stylesheet; in mode 2 it is evaluated like any other
                    // condition.
                    if (ac.isJavaJob() && pGenerationMode == 1)
                        ac.markTrue();
                    else
                    {
                        // The number returned by registering the condition with the CAF names both
                        // the variable and its output line, for example id7 and id7=….
                        String id = Integer.toString(mDataGroup.getCAF().registerCondition(ac));
                        pXSLT.append("<xsl:variable name=\"id").append(id).append("\" select=\"");
                        // Uses the same entity escaping as generateNCD so the boolean expression
                        // fits inside the select attribute.
                        pXSLT.append(ac.getBoolExpression().replaceAll("\"", "&quot;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
                        pXSLT.append("\"/>\n\t\t\tid").append(id).append("=<xsl:value-of select=\"$id").append(id).append("\"></xsl:value-of>");
                    }
                }
            }
            break;
        default:
                throw new PSdZStateException("L_2_2", 326, "Invalid NCD generation mode.", -1);
        }
    }

    /**
     * Uses the per-unit default map through the masked write when it has entries; otherwise writes
     * the CAF's single default value through writeDefValToNCD.
     */
    private void setDefaultInNCD(NCD pNCD, int pBlockAddress, int pOffset)
    {
        int[] def = mDefVal.getAsArray();
        if (def.length == 0)
        {
            writeDefValToNCD(pNCD, getCAF().getDefValueAsInt());
        }
        else
        {
            writeMaskedValueArrayToNCD(pNCD, mDefVal.getAsArray());
        }
    }

    /**
     * For US_LTUNIT, keeps the bits outside the mask and ANDs pValue with the mask without
     * shifting, so pValue has to sit at the mask's position already: old 0xAB, mask 0x0F and value
     * 0x05 give 0xA5. US_GTUNIT repeats pValue in every unit from start to end; US_EQUNIT writes
     * it whole.
     */
    private void writeDefValToNCD(NCD pNCD, int pValue)
    {
        if (getSize() == UnitSize.US_LTUNIT)
        {
            int oldValue = pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt());
            // 0xFFFF minus the mask is the mask's complement within 16 bits and clears the field
            // before the OR.
            int newValue = oldValue & (((int)0xFFFF) - getMaskAsInt()) | (pValue & getMaskAsInt());
            pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt(), newValue);
        }
        if (getSize() == UnitSize.US_GTUNIT)
        {
            for (int i = getStartAsInt(); i <= getEndAsInt(); i++)
                pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)i, pValue);
        }
        if (getSize() == UnitSize.US_EQUNIT)
            pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt(), pValue);
    }

    /**
     * Moves pValue from bit 0 up to the lowest set bit of pMask by doubling once per trailing zero
     * of the mask; value 3 with mask 0x30 doubles four times to 0x30. Before each doubling it
     * reports a value above 0x7F in byte layout or 0x7FFF otherwise, the largest that still fits
     * after doubling. A zero mask returns 0, which also prevents an endless loop. The result is
     * not ANDed with the mask.
     */
    private int shiftRightAnd(int pValue, int pMask)
    {
        if (pMask == 0)
            return 0;
        while ((pMask & 1) == 0)
        {
            pMask = pMask / 2;
            if (mDataGroup.getMemoryLayout() == MemoryLayout.ML_BYTE)
            {
                if (pValue > 0x7F)
                {
                    ((CAF)getCAF()).reportException(
                            new PSdZArgumentException("2_2", 327,
                                    "Mismatch between mask and value in CAF evaluation in data group " + mDataGroup.getDataGroupName() + " (value was " + pValue + ", max value=0x7F)", -1,
                            (Throwable)null, new String[] {String.valueOf(mDataGroup.getDataGroupName()), String.valueOf(pValue)} ));
                }
            }
            else
            {
                if (pValue > 0x7FFF)
                {
                    ((CAF)getCAF()).reportException(
                            new PSdZArgumentException("2_2", 328,
                                    "Mismatch between mask and value in CAF evaluation in data group " + mDataGroup.getDataGroupName() + " (value was " + pValue + ", max value=0x7FFF)", -1,
                            (Throwable)null, new String[] {String.valueOf(mDataGroup.getDataGroupName()), String.valueOf(pValue)} ));
                }            
            }
            pValue = pValue * 2;
        }
        return pValue;
    }

    /**
     * Keeps only the masked bits, then halves value and mask until the mask's lowest bit is 1,
     * leaving the field at bit 0. Example: 0xB5 with mask 0x30 gives 0x30 and then 3 after four
     * halvings. A zero mask returns 0.
     */
    private int andShiftLeft(int pValue, int pMask)
    {
        if (pMask == 0)
            return 0;
        pValue = pValue & pMask;
        while ((pMask & 1) == 0)
        {
            pMask = pMask / 2;
            pValue = pValue / 2;
        }
        return pValue;
    }

    /**
     * Counts set bits by repeated halving; 0x30 gives 2. Zero and negative inputs give 0 because
     * the loop needs v > 0.
     */
    private int countOnes(int pV)
    {
        int cnt = 0;
        int v = pV;
        while (v > 0)
        {
            if (v % 2 == 1)
                ++cnt;
            v = v / 2;
        }
        return cnt;
    }

    /**
     * Writes a value array, indexed from the function's start unit, in the way the size requires.
     * US_LTUNIT uses only pValues[0], placed at the mask's position; US_GTUNIT needs exactly one
     * value per unit and writes nothing if the count differs; US_EQUNIT writes pValues[0] whole,
     * without a mask.
     */
    private void writeMaskedValueArrayToNCD(NCD pNCD, int[] pValues)
    {
        if (getSize() == UnitSize.US_LTUNIT)
        {
            int oldValue = pNCD.getValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt());
            // Compares counts of set bits, not magnitudes: value 3 (two bits) fits mask 0x30 (two
            // bits), while value 7 (three bits) is reported.
            if (countOnes(pValues[0])>countOnes(getMaskAsInt()))
            {
                ((CAF)getCAF()).reportException(
                    (new PSdZArgumentException("2_2", 1075,
                        "Mask and value don't fit in data group " + mDataGroup.getDataGroupName() + ", function name " + getFunctionName(), -1)));
            }
            // Example: old 0xA5, mask 0x30, value 1; clearing gives 0x85, shiftRightAnd gives
            // 0x10, result 0x95.
            int newValue = oldValue & (((int)0xFFFF) - getMaskAsInt()) | shiftRightAnd(pValues[0], getMaskAsInt());
            pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt(), newValue);
        }
        if (getSize() == UnitSize.US_GTUNIT)
        {
            // For start 4 and end 7, exactly four values are expected.
            if (pValues.length != (getEndAsInt()-getStartAsInt()+1))
                ((CAF)getCAF()).reportException(
                        new PSdZArgumentException("2_2", 329,
                                "Not enough specific values for the data group " + mDataGroup.getDataGroupName() + 
                                " function's memory area " + "(got " + pValues.length + " but expected " + (getEndAsInt()-getStartAsInt()+1) + ")", -1,
                       (Throwable)null, new String[] {String.valueOf(mDataGroup.getDataGroupName()), String.valueOf(pValues.length), String.valueOf(getEndAsInt()-getStartAsInt()+1)} ));
            else
                for (int i = getStartAsInt(); i <= getEndAsInt(); i++)
                    pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)i, pValues[i-getStartAsInt()]);
        }
        if (getSize() == UnitSize.US_EQUNIT)
            pNCD.setValue((int)mDataGroup.getBlockAddressAsInt(), (int)getStartAsInt(), pValues[0]);
    }

    private static void WriteValueArrayToNCD(NCD pNCD, int[] pValues, int pBlockAddress, int pStartOffset)
    {
        int n = pValues.length;
        for (int i = 0; i < n; i++)
        {
            pNCD.setValue((int)pBlockAddress, (int)pStartOffset, pValues[i]);
            pStartOffset++;
        }
    }

    /**
     * Emits a function element with name and comment attributes, followed by storageInfo, at most
     * one interpretation, defVal, each condition parameter and calcValue, in that order. The
     * storage info writer is told whether the layout is byte-based.
     */
    public void addAsXML(TransformerHandler pHandler) throws SAXException
    {
        AttributesImpl attr = new AttributesImpl();
        attr.addAttribute("", "", NAME, "CDATA", getFunctionName());
        attr.addAttribute("", "", COMMENT, "CDATA", getComment());
        pHandler.startElement("", "", FUNCTION, attr);
        pHandler.startElement("", "", STORAGEINFO, NO_ATTRIBUTES);
        super.addAsXML(pHandler, getCAF().getMemoryLayout() == MemoryLayout.ML_BYTE);
        pHandler.endElement("", "", STORAGEINFO);

        // Joins all interpretation names with commas, for example A, B, and passes the result to
        // the first interpretation, the only one written.
        String intName = "";
        int n = mInterpretations.size();
        for (int i = 0; i < n; i++)
        {
            Interpretation ipr = (Interpretation)mInterpretations.get(i);
            if (intName.length() > 0)
                intName = intName + ", " + ipr.getParamName();
            else
                intName = ipr.getParamName();
        }
        int interpretationCount = mInterpretations.size();
        for (int i = 0; i < interpretationCount; i++)
        {
            if (i >= 1)
                break;
            Interpretation ipr = (Interpretation)mInterpretations.get(i);
            pHandler.startElement("", "", INTERPRETATION, NO_ATTRIBUTES);
            ipr.addAsXML(pHandler, intName);
            pHandler.endElement("", "", INTERPRETATION);
        }

        if (mDefVal.getAsArray().length>0)
        {
            pHandler.startElement("", "", DEFVAL, NO_ATTRIBUTES);
            int[] ar = mDefVal.getAsArray();
            for (int i = 0; i< ar.length; i++)
            {
                int unitValue = ar[i];
                AttributesImpl at = new AttributesImpl();
                at.addAttribute("", "", POSITION, "CDATA", Integer.toString(i));
                pHandler.startElement("", "", UNITVAL, at);
                // Hex digits are padded to an even count, so 0xA is written as 0a; parseXML reads
                // them back in base 16.
                String s = Integer.toHexString(unitValue);
                if (s.length()%2==1)
                    s = "0" + s;
                pHandler.characters(s.toCharArray(), 0, s.length());
                pHandler.endElement("", "", UNITVAL);
            }
            pHandler.endElement("", "", DEFVAL);
        }
        int n2 = mCondParameters.size();
        for (int i = 0; i < n2; i++)
        {
            CondParameter condParam = (CondParameter)mCondParameters.get(i);
            condParam.addAsXML(pHandler);
        }
        if (mCalcValueExpression != null)
        {
            pHandler.startElement("", "", CALCVALUE, NO_ATTRIBUTES);
            pHandler.characters(mCalcValueExpression.toCharArray(), 0, mCalcValueExpression.length());
            pHandler.endElement("", "", CALCVALUE);
        }
        pHandler.endElement("", "", FUNCTION);
    }

    /**
     * Reads a function element in the layout addAsXML writes. The name attribute is required, and
     * a missing comment becomes empty. Only the condition parameter list is reset here;
     * interpretations and default units keep earlier entries, so a second parse into the same
     * object adds to them.
     */
    public void parseXML(Node pNode)
    {
        NamedNodeMap attributes = pNode.getAttributes();
        Node at;

        setFunctionName(attributes.getNamedItem(NAME).getNodeValue());
        at = attributes.getNamedItem(COMMENT);
        setComment(at == null ? "" : at.getNodeValue());
        mCondParameters.clear();

        Node child = pNode.getFirstChild();
        while (child != null)
        {
            String nodeName = child.getNodeName();
            if (nodeName.equals(STORAGEINFO))
            {
                super.parseXML(child);
            }

            // Interpretation elements without child nodes are skipped.
            if (nodeName.equals(INTERPRETATION) && child.hasChildNodes())
            {
                Interpretation interpretation = new Interpretation((CAF)getCAF());
                interpretation.parseXML(child);
                mInterpretations.add(interpretation);
            }
            if (nodeName.equals(CALCVALUE))
            {
                mCalcValueExpression = XMLHelper.getContent((Element)child);
            }
            if (nodeName.equals(CONDPARAM))
            {
                // An empty condParam element is thrown here rather than reported.
                if (!child.hasChildNodes())
                    throw new PSdZStateException("L_0_1", 330, "Empty CondParam node.", -1);
                CondParameter condParam = new CondParameter((CAF)getCAF());
                condParam.parseXML(child, mDataGroup);
                mCondParameters.add(condParam);
            }
            if (nodeName.equals(DEFVAL))
            {
                Node valueChild = child.getFirstChild();
                while (valueChild != null)
                {
                    String valueNodeName = valueChild.getNodeName();
                    if (valueNodeName.equals(UNITVAL))
                    {
                        if (!valueChild.hasChildNodes())
                            throw new PSdZArgumentException("L_2_2", 305, "UnitVal node has no child nodes.", -1);
                        attributes = valueChild.getAttributes();
                        // Position is decimal and the value is hex: position 1 with text 1F stores
                        // 31 under key 1.
                        int position = Integer.parseInt(attributes.getNamedItem(POSITION).getNodeValue());
                        int value = Integer.parseInt(valueChild.getFirstChild().getNodeValue(), 16);
                        mDefVal.put((int)position, (int)value);
                    }
                    valueChild = valueChild.getNextSibling();
                }
            }
            child = child.getNextSibling();
        }
    }

    public String getCalcValueExpression()
    {
        return mCalcValueExpression;
    }

    public void setCalcValueExpression(String pCalcValueExpression)
    {
        mCalcValueExpression = pCalcValueExpression;
    }

    public String getComment()
    {
        return mComment;
    }

    public void setComment(String pComment)
    {
        mComment = pComment;
    }

    public Int2IntMap getDefVal()
    {
        return mDefVal;
    }

    /**
     * Null is refused so setDefaultInNCD and addAsXML can call getAsArray without a check.
     */
    public void setDefVal(Int2IntMap pDefVal)
    {
        if (pDefVal == null)
            throw new PSdZArgumentException("L_2_1", 331, "pDefVal must not be null", -1);
        mDefVal = pDefVal;
    }

    public String getFunctionName()
    {
        return mFunctionName;
    }

    public void setFunctionName(String pFunctionName)
    {
        mFunctionName = pFunctionName;
    }

    /**
     * Returns the live list, so changes to it affect generation and XML output.
     */
    public List getCondParameters()
    {
        return mCondParameters;
    }

    /**
     * Null is refused because the generation and XML methods iterate the list directly.
     */
    public void setCondParameters(List pCondParameters)
    {
        if (pCondParameters == null)
            throw new PSdZArgumentException("L_2_1", 332, "pCondParameters must not be null", -1);
        mCondParameters = pCondParameters;
    }

    /**
     * Returned as Data; calls that need reportException cast it to CAF.
     */
    private Data getCAF()
    {
        return mDataGroup.getCAF();
    }

    /**
     * True once makeFDL or parseXML has produced at least one interpretation.
     */
    public boolean isFDL()
    {
        return mInterpretations.size() > 0;
    }
}
