/*
 * Turns ODX data object properties, both plain DOPs and DTC DOPs, into CodecInformation objects
 * that describe how a parameter's coded value is laid out and converted. The two DOP-based
 * getCodecInformation overloads gather their inputs from the ODX element and pass them to a
 * private getCodecInformation. That method looks up the DOP ID in an in-memory map. On a miss it
 * translates the COMPU-METHOD category, its scales and the internal constraint, then calls the
 * private createCodecInformation. That method derives base data type, string encoding, byte order,
 * bit length, bit mask, termination and length type from the DIAG-CODED-TYPE and assembles the
 * result. The other createCodecInformation overloads build results directly and bypass the map.
 * Length keys referenced by a PARAM-LENGTH-INFO-TYPE must already be known to the ParameterParser
 * when the DOP using them is parsed.
 */
package com.torvatec.prodias.data.parser.odx220;

import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.DiagTroubleCodes;
import com.torvatec.prodias.data.mcd.db.DiagTroubleCode;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.CompuCodeComputation;
import com.torvatec.prodias.data.mcd.util.CompuCodeSyntax;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.InternalConstraint;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.LinearFunction;
import com.torvatec.prodias.data.mcd.util.LinearSplinePart;
import com.torvatec.prodias.data.mcd.util.ScaleConstraint;
import com.torvatec.prodias.data.mcd.util.ScaleConstraintValidity;
import com.torvatec.prodias.data.mcd.util.ScaleLinearFunction;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.db.odx220.COMPUCONST;
import com.torvatec.prodias.db.odx220.COMPUDEFAULTVALUE;
import com.torvatec.prodias.db.odx220.COMPUINTERNALTOPHYS;
import com.torvatec.prodias.db.odx220.COMPUMETHOD;
import com.torvatec.prodias.db.odx220.COMPURATIONALCOEFFS;
import com.torvatec.prodias.db.odx220.COMPUSCALE;
import com.torvatec.prodias.db.odx220.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx220.DATATYPE;
import com.torvatec.prodias.db.odx220.DIAGCODEDTYPE;
import com.torvatec.prodias.db.odx220.DTC;
import com.torvatec.prodias.db.odx220.DTCDOP;
import com.torvatec.prodias.db.odx220.INTERNALCONSTR;
import com.torvatec.prodias.db.odx220.LEADINGLENGTHINFOTYPE;
import com.torvatec.prodias.db.odx220.MINMAXLENGTHTYPE;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.PARAMLENGTHINFOTYPE;
import com.torvatec.prodias.db.odx220.PROGCODE;
import com.torvatec.prodias.db.odx220.SCALECONSTR;
import com.torvatec.prodias.db.odx220.SCALECONSTRS;
import com.torvatec.prodias.db.odx220.STANDARDLENGTHTYPE;
import com.torvatec.prodias.db.odx220.TERMINATION;
import com.torvatec.prodias.db.odx220.TEXT;
import com.torvatec.prodias.db.odx220.V;
import com.torvatec.prodias.db.odx220.VALIDTYPE;
import com.torvatec.prodias.db.odx220.VT;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.TextTableElement;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Builds and caches the codec information (computation methods, coded types, constraints) of ODX data object properties
 */
class CodecInformationParser
{
    private static final Log             sLog = LoggerFactory.create();
    /**
     * Supplies the ODX source directory that COMPUCODE files are resolved against, and looks up
     * the length key parameters of PARAM-LENGTH-INFO-TYPE coded types.
     */
    private final ParameterParser        mParameterParser;
    /**
     * Resolves DTC proxies that are given as ODX links into DTC elements.
     */
    private final OdxLinkResolver        mLinkResolver;
    private final DbObjectParser         mDbObjectParser;
    private final SDGParser              mSDGParser;
    /**
     * Cache of built codec information keyed by DOP ID. Only the private getCodecInformation reads
     * and fills it, and entries are never removed, so the first result built for an ID is returned
     * for every later request with that ID.
     */
    private final Map<String, CodecInformation> mCodecInformations;

    /**
     * All three collaborators are required. The SDG parser is created here on top of the same
     * DbObjectParser, so DTC db objects and their special data groups come from one parser.
     */
    CodecInformationParser(ParameterParser pParameterParser, OdxLinkResolver pLinkResolver, DbObjectParser pDbObjectParser)
    {
        Precondition.notNull(pParameterParser, "ParameterParser");
        Precondition.notNull(pLinkResolver, "LinkResolver");
        Precondition.notNull(pDbObjectParser, "DbObjectParser");
        this.mParameterParser = pParameterParser;
        this.mCodecInformations = new HashMap<String, CodecInformation>();
        this.mLinkResolver = pLinkResolver;
        this.mDbObjectParser = pDbObjectParser;
        this.mSDGParser  = new SDGParser(this.mDbObjectParser);

    }

    /**
     * Maps the ODX validity of a scale constraint one-to-one to the internal
     * ScaleConstraintValidity. A null argument fails the precondition. Any enum constant not
     * listed here raises a ParameterizationException marked as a database parsing error.
     */
    private static ScaleConstraintValidity getValidityForDbParameterValue(VALIDTYPE pValidType) throws MCDException
    {
        Precondition.notNull(pValidType, "pValidType");
        switch (pValidType)
        {
            case VALID:
                return ScaleConstraintValidity.VALID;
            case NOT_VALID:
                return ScaleConstraintValidity.NOT_VALID;
            case NOT_AVAILABLE:
                return ScaleConstraintValidity.NOT_AVAILABLE;
            case NOT_DEFINED:
                return ScaleConstraintValidity.NOT_DEFINED;
            default:
                throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_DB_PARSING, "unknown scale constraint validity:'"
                			+ pValidType + '\'');
        }
   }

    /**
     * Plain DOPs carry no DTC list, so null is passed for the trouble codes. The DOP's internal
     * constraint is forwarded, but it only takes effect if this DOP ID is not cached yet.
     */
    CodecInformation getCodecInformation(DATAOBJECTPROP pDataObjectProp) throws MCDException
    {
        return getCodecInformation(pDataObjectProp.getSHORTNAME(), pDataObjectProp.getID(), pDataObjectProp.getDIAGCODEDTYPE(),
                pDataObjectProp.getCOMPUMETHOD(), null, pDataObjectProp.getINTERNALCONSTR());
    }

    /**
     * Builds the DTC collection of a DTC DOP, then delegates with no internal constraint. The
     * collection is built on every call, before the cache lookup in the private overload. For an
     * already cached DOP ID it is not used, and the cached entry keeps the list built on the first
     * call.
     */
    CodecInformation getCodecInformation(DTCDOP pDtcDop) throws MCDException
    {
        List<Object> dtcProxies;
        DiagTroubleCode dbDtc;
        DTC dtc;
        DiagTroubleCodes dbDtcs;
        DbObject dtcDbObject;

        // Each proxy is either an inline DTC or an ODX link resolved through the link resolver;
        // anything else is rejected with an IllegalStateException.
        dtcProxies = pDtcDop.getDTCS().getDTCPROXY();
        dbDtcs = new DiagTroubleCodes();
        for (Object dtcProxy : dtcProxies)
        {
            if (dtcProxy instanceof DTC)
            {
                dtc = (DTC) dtcProxy;
            }
            else if (dtcProxy instanceof ODXLINK)
            {
                dtc = mLinkResolver.resolveDtc((ODXLINK) dtcProxy);
            }
            else
            {
                throw new IllegalStateException("unknown dtc proxy detected " + dtcProxy);
            }
            // The DTC's db object and its special data groups are built before the DiagTroubleCode
            // itself. A DTC without LEVEL gets level -1.
            dtcDbObject = mDbObjectParser.createDbObject(dtc);
            dbDtc = new DiagTroubleCode(dtcDbObject,
                    mSDGParser.createMCDDbSpecialDataGroups(dtc.getSDGS()),
                    dtc.getDISPLAYTROUBLECODE(),
                    dtc.getTEXT().getValue(),
                    dtc.getLEVEL() == null ? -1L : dtc.getLEVEL().longValue(),
                    dtc.getTROUBLECODE());
            dbDtcs.addItem(dbDtc);

        }

        return getCodecInformation(pDtcDop.getSHORTNAME(), pDtcDop.getID(), pDtcDop.getDIAGCODEDTYPE(), pDtcDop.getCOMPUMETHOD(),
                dbDtcs, null);

    }

    /**
     * Builds codec information with no DOP name or ID, text table, functions, DTCs or constraint,
     * and does not put it in the cache. The given bit length survives only when the coded type has
     * no bit length of its own: for STANDARD-LENGTH-TYPE and LEADING-LENGTH-INFO-TYPE it is
     * replaced by the value from the coded type. A null coded type is accepted only with the
     * RESERVED category.
     */
    CodecInformation createCodecInformation(ComputationCategory pComputationCategory, DIAGCODEDTYPE pDiagCodedType, long pBitLength) throws MCDException
    {

          return createCodecInformation(null, // String pDopSN
                                          null, // String pDopID
                                          pComputationCategory, pDiagCodedType, pBitLength,//final long pBitLength,
                                          TextTableElements.NO_TEXT_TABLE,
                                          null,// LinearFunction pLinearFunction,
                                          null,// ScaleLinearFunction pScaleLinearFunction
                                          null,// MCDDbDiagTroubleCodes pDiagTroubleCodes,
                                          null,// Double pCompuInverseValue,
                                          null,// CompuCodeComputation pCompuCodeComputation,
                                          null); // InternalConstraint pInternalConstraint
    }

    /**
     * Builds MATCHREQUEST codec information: a high-low ordered byte field with the given bit
     * length and matching request byte position, no termination and the default length type.
     * Negative bit length or byte position is only logged, and the value is passed on unchanged,
     * so a bit length of -8 stays -8.
     */
    CodecInformation createCodecInformation(DbObject pDbObject, long pBitLength, int pMatchingRequestBytePos)
    {
        if (pBitLength < 0)
        {
            sLog.warn("negative bit length (" + pBitLength + ") in parameter " + pDbObject
                      + " detected, will continue anyway");
        }

        if (pMatchingRequestBytePos < 0)
        {
            sLog.warn("negative matching request byte pos (" + pMatchingRequestBytePos + ") in parameter " + pDbObject
                      + " detected, will continue anyway");
        }

        // No DIAG-CODED-TYPE is consulted here, so DOP name, ID, string encoding, bit mask and
        // length key all stay null.
        CodecInformation codecInformation = new CodecInformation(
                null,
                null,
                ComputationCategory.MATCHREQUEST,
                3, // base data type: byte field
                null,
                true, // isHighLowByteOrder
                pBitLength,
                null, // bitMask
                Termination.NOT_APPLICABLE,
                TextTableElements.NO_TEXT_TABLE,
                null, // pLinearFunction,
                null, // pScaleLinearFunction
                Integer.valueOf(pMatchingRequestBytePos), // pDynamicMatchingRequestBytePos
                null,   // LengthKeyDOPID
                null,   // pDiagTroubleCodes,
                null,   // pCompuInverseValue,
                LengthType.getDefault(),
                null,   // pCompuCodeComputation
                null);  // pInternalConstraint
        return codecInformation;
    }

    /**
     * Returns the cached codec information for pID, or builds it once. The COMPU-METHOD category
     * selects which conversion data is parsed, and the optional internal constraint is converted.
     * The result is created with bit length -1 and stored under pID. The compu method must not be
     * null.
     */
    private CodecInformation getCodecInformation(final String pShortName, final String pID, DIAGCODEDTYPE pDiagCodedType,
            COMPUMETHOD pCompuMethod, MCDDbDiagTroubleCodes pDiagTroubleCodes, INTERNALCONSTR pInternalConstraint) throws MCDException
    {
        Precondition.notNull(pShortName, "ShortName");
        Precondition.notNull(pShortName, "ID");
        Precondition.notNull(pShortName, "DiagCodedType");
        Precondition.notNull(pCompuMethod, "CompuMethod");
        ComputationCategory    computationCategory;
        TextTableElements ttes;
        COMPUINTERNALTOPHYS    internal2Physical;
        Double                 compuInverseValue;
        CompuCodeComputation   compuCodeComputation;
        LinearFunction         linearFunction;
        ScaleLinearFunction    scaleLinearFunction;
        CodecInformation codecInformation;

        // The lookup uses the ID alone, so the short name, coded type, DTCs and constraint of a
        // later call with the same ID do not change the returned object.
        codecInformation = this.mCodecInformations.get(pID);

        if (codecInformation == null)
        {

            // Every conversion input starts as null. Each category branch fills only the ones it
            // needs, and the rest reach createCodecInformation as null.
            ttes = null;
            compuInverseValue = null;
            compuCodeComputation = null;
            linearFunction = null;
            scaleLinearFunction = null;

            switch (pCompuMethod.getCATEGORY())
            {
                // IDENTICAL needs no conversion data; only the category is set.
                case IDENTICAL:
                    computationCategory = ComputationCategory.IDENTICAL;
                    break;
                case LINEAR:
                    computationCategory = ComputationCategory.LINEAR;

                    // LINEAR requires COMPU-INTERNAL-TO-PHYS with exactly one COMPU-SCALE. A
                    // missing COMPU-SCALES element counts as zero scales and fails the check.
                    internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
                    Precondition.notNull(internal2Physical,
                            "we need compinternaltophy for a linear transformation in dop id= " + pID);
                    List<COMPUSCALE> compuScales = Collections.emptyList();
                    if (internal2Physical.getCOMPUSCALES() != null)
                    {
                        compuScales = internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
                    }
                    Precondition.check(compuScales.size() == 1,
                            "we need exactly one compuSclae for a linear transformation in dop id= " + pID);
                    {
                        COMPUSCALE compuScale = compuScales.get(0);
                        // The single scale supplies the linear function. Its inverse value, if
                        // present, is also passed on separately as compuInverseValue.
                        linearFunction = parseLinearFunction(compuScale, pID);


                        if (linearFunction.hasInverseValue())
                        {
                            compuInverseValue = linearFunction.getInverseValue();
                        }
                    }
                    break;
                case SCALE_LINEAR:
                    computationCategory = ComputationCategory.SCALE_LINEAR;
                    // SCALE-LINEAR needs at least one COMPU-SCALE. Each scale becomes one spline
                    // part that pairs its own linear function with its limit interval, and the
                    // parts keep document order.
                    internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
                    Precondition.notNull(internal2Physical,
                            "we need compinternaltophy for a scale linear transformation in dop id= " + pID);
                    compuScales = Collections.emptyList();
                    if (internal2Physical.getCOMPUSCALES() != null)
                    {
                        compuScales = internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
                    }
                    Precondition.check(compuScales.size() > 0,
                            "we need at least one compuSclae for a scale linear transformation in dop id= " + pID);

                    Iterator<COMPUSCALE> iterator = compuScales.iterator();
                    List<LinearSplinePart> splinePartList = new ArrayList<LinearSplinePart>();
                    while(iterator.hasNext())
                    {
                        COMPUSCALE compuScale = iterator.next();
                        // Each scale must carry rational coefficients with at least two numerator
                        // values, as parseLinearFunction reads them.
                        LinearFunction linearFunctionForSpline = parseLinearFunction(compuScale, pID);
                        // spline limits are always handled as float64 values
                        Interval interval = (Interval)ParserUtil.createInterval(5,
                                compuScale.getLOWERLIMIT(),
                                compuScale.getUPPERLIMIT());
                        LinearSplinePart splinePart = new LinearSplinePart(linearFunctionForSpline, interval);
                        splinePartList.add(splinePart);
                    }
                    scaleLinearFunction = new ScaleLinearFunction(splinePartList);

                    break;
                case TEXTTABLE:
                    computationCategory = ComputationCategory.TEXTTABLE;
                    // Without COMPU-INTERNAL-TO-PHYS or COMPU-SCALES no text table is built; ttes
                    // stays null and the result gets NO_TEXT_TABLE.
                    COMPUINTERNALTOPHYS i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
                    if(i2p != null && i2p.getCOMPUSCALES() != null)
                    {
                        List<COMPUSCALE> compuScales2 = i2p.getCOMPUSCALES().getCOMPUSCALE();
                        ttes = new TextTableElements();
                        for (COMPUSCALE compuScale : compuScales2)
                        {
                            // Each element's limits are parsed as values of the coded type's base
                            // data type rather than as fixed float64, unlike the spline limits.
                            int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
                            MCDInterval tteInterval = ParserUtil.createInterval(baseDataType, compuScale.getLOWERLIMIT(),
                                    compuScale.getUPPERLIMIT());
                            // A COMPU-CONST with a VT is mandatory for each scale. The VT text
                            // becomes the element's long name and its TI attribute the long name
                            // ID.
                            COMPUCONST compuConst = compuScale.getCOMPUCONST();
                            Precondition.notNull(compuConst, "COMPUCONST");
                            VT vt = compuConst.getVT();
                            Precondition.notNull(vt, "VT");
                            String longName = vt.getValue();
                            String longNameID = vt.getTI();
                            MCDValue compuInverseValueForTT = null;
                            // The optional inverse value is read as a double and stored in a Value
                            // of the coded base type through the matching setter. Narrowing casts
                            // truncate toward zero, so 3.7 becomes 3 for the int32 and uint32
                            // setters, while base type 14 stores the decimal string "3.7". Byte
                            // fields and any other base type end parsing with an exception, but
                            // only when an inverse value is present.
                            if (compuScale.getCOMPUINVERSEVALUE() != null)
                            {
                                double compuInverseValueAsDouble = compuScale.getCOMPUINVERSEVALUE().getV().getValue();
                                compuInverseValueForTT = new Value(baseDataType);
                                switch (baseDataType)
                                {
                                    case 11:
                                        compuInverseValueForTT.setUint32((long)compuInverseValueAsDouble);
                                        break;
                                    case 7:
                                        compuInverseValueForTT.setInt32((int)compuInverseValueAsDouble);
                                        break;
                                    case 4:
                                        compuInverseValueForTT.setFloat32((float)compuInverseValueAsDouble);
                                        break;
                                    case 5:
                                        compuInverseValueForTT.setFloat64(compuInverseValueAsDouble);
                                        break;
                                    case 14:
                                        compuInverseValueForTT.setUnicode2string(Double.toString(compuInverseValueAsDouble));
                                        break;
                                    case 3:
                                        throw SystemException.createNotImplementedException("coded type BYTEFIELD not supported for texttable");
                                    default:
                                        throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
                                                "wrong data type for texttable:" + baseDataType);
                                }
                            }
                            MCDTextTableElement tte = new TextTableElement(tteInterval, longName, longNameID, compuInverseValueForTT);

                            ttes.addItem(tte);

                        }
                        // A COMPU-DEFAULT-VALUE becomes one more element, appended after all
                        // scales, with Interval.OPEN_INFINITY as its interval and no inverse
                        // value. Like the scales, it needs a VT.
                        COMPUDEFAULTVALUE defaultValue = i2p.getCOMPUDEFAULTVALUE();
                        if(defaultValue != null)
                        {
                            VT vt = defaultValue.getVT();
                            Precondition.notNull(vt, "VT");
                            String longName = vt.getValue();
                            String longNameID = vt.getTI();
                            MCDTextTableElement tte = new TextTableElement(Interval.OPEN_INFINITY,
                                    longName , longNameID, null);
                            ttes.addItem(tte);
                        }

                    }
                    break;

                // COMPUCODE without COMPU-INTERNAL-TO-PHYS, or without its PROGCODE, only logs a
                // warning and leaves compuCodeComputation null. The category is still COMPUCODE.
                case COMPUCODE:
                    computationCategory = ComputationCategory.COMPUCODE;
                    if(pCompuMethod.getCOMPUINTERNALTOPHYS() == null)
                    {
                        sLog.warn("no COMPU-INTERNAL-TO-PHYS for computation type COMPUCODE");
                        break;
                    }
                    i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
                    if(i2p.getPROGCODE() == null)
                    {
                        sLog.warn("no PROGCODE for computation type COMPUCODE");
                        break;
                    }
                    // The internal-to-physical code information may itself be null when the
                    // PROGCODE has no syntax or uses JAVA syntax; it is passed on as is. The
                    // physical-to-internal part is optional and stays null unless
                    // COMPU-PHYS-TO-INTERNAL has a PROGCODE.
                    CompuCodeComputation.CompuCodeInformation i2pCompuCode =
                            this.createCompuCodeInformation(i2p.getPROGCODE());
                    CompuCodeComputation.CompuCodeInformation p2iCompuCode = null;
                    if((pCompuMethod.getCOMPUPHYSTOINTERNAL() != null) &&
                            (pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE() != null))
                    {
                        p2iCompuCode = this.createCompuCodeInformation(
                                pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE());
                    }

                    compuCodeComputation = new CompuCodeComputation(i2pCompuCode, p2iCompuCode);

                    break;
                // TAB-INTP, RAT-FUNC and SCALE-RAT-FUNC only set the category; none of their
                // scales or coefficients are parsed here.
                case TAB_INTP:
                    computationCategory = ComputationCategory.TAB_INTP;
                    break;
                case RAT_FUNC:
                    computationCategory = ComputationCategory.RAT_FUNC;
                    break;
                case SCALE_RAT_FUNC:
                    computationCategory = ComputationCategory.SCALE_RAT_FUNC;
                    break;
                // Reached only if the ODX category enum holds a value not listed above.
                default:
                    throw new IllegalArgumentException(
                            "should never happen, unknown COMPUMETHOD category detected, " + pCompuMethod.getCATEGORY());
            }



            // The internal constraint is optional. When present, its limits and those of each
            // SCALE-CONSTR are parsed with the coded type's base data type, and the scale
            // constraints keep document order. A missing SCALE-CONSTRS element gives an empty
            // list, not null.
            InternalConstraint internalConstraint = null;
            if(pInternalConstraint != null)
            {
                SCALECONSTRS dbScaleConstraints;
                ScaleConstraintValidity validity;
                String shortName;
                TEXT dbShortLabel;
                MCDInterval scaleConstraintInterval;
                List<SCALECONSTR> scaleConstrList;

                int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
                MCDInterval interalConstraintInterval = ParserUtil.createInterval(baseDataType, pInternalConstraint.getLOWERLIMIT(),
                        pInternalConstraint.getUPPERLIMIT());
                dbScaleConstraints = pInternalConstraint.getSCALECONSTRS();
                List<ScaleConstraint> scaleConstraintList = new ArrayList<ScaleConstraint>();
                if (dbScaleConstraints != null)
                {
                    scaleConstrList = dbScaleConstraints.getSCALECONSTR();
                    for(SCALECONSTR dbScaleConstr : scaleConstrList)
                    {
                        scaleConstraintInterval = ParserUtil.createInterval(baseDataType,
                                dbScaleConstr.getLOWERLIMIT(), dbScaleConstr.getUPPERLIMIT());
                        // Each scale constraint's validity is mapped by
                        // getValidityForDbParameterValue. Its SHORT-LABEL text becomes the name,
                        // or the name is null when there is no label.
                        validity = getValidityForDbParameterValue(dbScaleConstr.getVALIDITY());
                        dbShortLabel = dbScaleConstr.getSHORTLABEL();
                        if (dbShortLabel != null)
                        {
                            shortName = dbShortLabel.getValue();
                        }
                        else
                        {
                            shortName = null;
                        }
                        ScaleConstraint scaleConstraint = new ScaleConstraint(scaleConstraintInterval, validity, shortName);
                        scaleConstraintList.add(scaleConstraint);
                    }
                }
                internalConstraint = new InternalConstraint(interalConstraintInterval, scaleConstraintList);

            }


            // Bit length -1 is passed here. createCodecInformation overwrites it for
            // STANDARD-LENGTH-TYPE and LEADING-LENGTH-INFO-TYPE, and keeps -1 for
            // MIN-MAX-LENGTH-TYPE and PARAM-LENGTH-INFO-TYPE.
            codecInformation = createCodecInformation(pShortName,
                                                    pID,
                                                      computationCategory,
                                                      pDiagCodedType,
                                                      -1L,//final long pBitLength,
                                                      ttes == null ? TextTableElements.NO_TEXT_TABLE : ttes,
                                                      linearFunction, scaleLinearFunction, pDiagTroubleCodes,
                                                      compuInverseValue, compuCodeComputation, internalConstraint);
            // Only completed builds are cached. An exception anywhere above leaves no entry, so
            // the next call for the same ID parses again.
            this.mCodecInformations.put(pID, codecInformation);

        }
        return codecInformation;
    }

    /**
     * Derives the coded-value layout from the DIAG-CODED-TYPE and assembles the CodecInformation
     * from it and the passed conversion data. Computation category and text table elements must
     * not be null; callers pass NO_TEXT_TABLE instead of null. The result has no dynamic matching
     * request byte position, which only the MATCHREQUEST overload sets.
     */
    private CodecInformation createCodecInformation (final String pDopSN,
                                                     final String pDopID,
                                                          ComputationCategory pComputationCategory,
                                                          DIAGCODEDTYPE pDiagCodedType,
                                                          final long pBitLength,
                                                          final MCDTextTableElements pTTEs,
                                                          final LinearFunction pLinearFunction,
                                                          final ScaleLinearFunction pScaleLinearFunction,
                                                          final MCDDbDiagTroubleCodes pDiagTroubleCodes,
                                                          final Double pCompuInverseValue,
                                                          final CompuCodeComputation pCompuCodeComputation,
                                                          final InternalConstraint pInternalConstraint) throws MCDException
    {
        Precondition.notNull(pComputationCategory, "TTEs");
        Precondition.notNull(pTTEs, "TTEs");
        long                   bitLength;
        int                    baseDataType;
        byte[]                 bitMask;
        LengthType             lengthType;
        Termination            termination;
        STANDARDLENGTHTYPE     stdLengthType;
        LEADINGLENGTHINFOTYPE  leadingLengthType;
        MINMAXLENGTHTYPE       minMaxLengthType;
        MCDDbParameter         lengthKey;
        String                 lengthKeyDopId = null;
        ODXLINK                lengthKeyRef;
        PARAMLENGTHINFOTYPE    paramLnThInfTp;
        TERMINATION            term;
        String                 baseTypeEncoding;
        boolean                isHighLowByteOrder;


       // These defaults hold unless a coded type branch changes them: the caller's bit length, no
       // bit mask and no termination.
       bitLength = pBitLength;
       bitMask = null;
       termination = Termination.NOT_APPLICABLE;

       // Only RESERVED parameters may lack a DIAG-CODED-TYPE. They are treated as high-low ordered
       // uint32 values of standard length type with no encoding.
       if (pDiagCodedType == null)
       {

           Precondition.check(pComputationCategory == ComputationCategory.RESERVED, "DIAGCODEDTYPE may only be null for RESERVED params");
           baseDataType = 11; // uint32
           baseTypeEncoding = null;
           isHighLowByteOrder = true;
           lengthType = LengthType.STANDARD_LENGTH_TYPE;
           termination = Termination.NOT_APPLICABLE;
       }
       else
       {
           baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
           baseTypeEncoding = pDiagCodedType.getBASETYPEENCODING();
           isHighLowByteOrder = pDiagCodedType.isISHIGHLOWBYTEORDER();
           // An empty encoding is filled in for string types: UTF-8 for A_UTF_8_STRING, and for
           // A_UNICODE_2_STRING a UTF-16 variant chosen by the byte order flag, so high-low order
           // gives UTF-16BE. Any other data type keeps its declared encoding, which may be null.
           if (DATATYPE.A_UTF_8_STRING == pDiagCodedType.getBASEDATATYPE() && StringUtil.isEmpty(baseTypeEncoding))
           {
               baseTypeEncoding = "UTF-8";
           }
           else if (DATATYPE.A_UNICODE_2_STRING == pDiagCodedType.getBASEDATATYPE() && StringUtil.isEmpty(baseTypeEncoding))
           {
               if (pDiagCodedType.isISHIGHLOWBYTEORDER())
               {
                   baseTypeEncoding = "UTF-16BE";
               }
               else
               {
                   baseTypeEncoding = "UTF-16LE";
               }
           }

           // The concrete subtype decides the length type. Only STANDARD-LENGTH-TYPE contributes a
           // bit mask, and it replaces the passed bit length with its BIT-LENGTH.
           if (pDiagCodedType instanceof STANDARDLENGTHTYPE)
           {
                     stdLengthType = (STANDARDLENGTHTYPE) pDiagCodedType;
                     bitLength = stdLengthType.getBITLENGTH();
                     bitMask = stdLengthType.getBITMASK();
                     lengthType = LengthType.STANDARD_LENGTH_TYPE;
           }
           else if (pDiagCodedType instanceof LEADINGLENGTHINFOTYPE)
           {
                     leadingLengthType = (LEADINGLENGTHINFOTYPE) pDiagCodedType;
                     // The leading length info type also replaces the passed bit length with its
                     // own BIT-LENGTH, but sets no bit mask.
                     bitLength = leadingLengthType.getBITLENGTH();
                     lengthType = LengthType.LEADING_LENGTH_INFO_TYPE;
           }
           else if (pDiagCodedType instanceof MINMAXLENGTHTYPE)
           {
                     // MIN-MAX-LENGTH-TYPE keeps the passed bit length and maps its TERMINATION to
                     // the internal value. Values other than END-OF-PDU, HEX-FF and ZERO throw an
                     // IllegalStateException.
                     lengthType = LengthType.MIN_MAX_INFO_TYPE;
                     minMaxLengthType = (MINMAXLENGTHTYPE) pDiagCodedType;
                     term = minMaxLengthType.getTERMINATION();
                     switch (term)
                     {
                         case END_OF_PDU:
                             termination = Termination.END_OF_PDU;
                             break;
                         case HEX_FF:
                             termination = Termination.HEX_FF;
                             break;
                         case ZERO:
                             termination = Termination.ZERO;
                             break;
                         default:
                             throw new IllegalStateException("unknown termination detected " + termination);
                     }
           }
           else if (pDiagCodedType instanceof PARAMLENGTHINFOTYPE)
           {
                     termination  = Termination.NOT_APPLICABLE;
                     lengthType = LengthType.PARAM_LENGTH_INFO_TYPE;
                     paramLnThInfTp = (PARAMLENGTHINFOTYPE) pDiagCodedType;
                     // The length key is looked up by the IDREF of LENGTH-KEY-REF among parameters
                     // the ParameterParser already holds. If it is not there yet, the precondition
                     // fails, so a DOP cannot be parsed before its length key parameter. Only the
                     // key parameter's unique object identifier is kept.
                     lengthKeyRef = paramLnThInfTp.getLENGTHKEYREF();
                     lengthKey = mParameterParser.getLengthKeyParam(lengthKeyRef.getIDREF());

                     Precondition.notNull(lengthKey, "Can't handle forward reference to length key " +
                                             lengthKeyRef.getIDREF() + " in DOP " + pDopID);
                     lengthKeyDopId = lengthKey.getUniqueObjectIdentifier();
           }

           else
           {
               // Any other DIAG-CODED-TYPE subtype is logged and rejected as an inconsistent
               // database.
               sLog.warn("could not determine lengthType of DIAG-CODED-TYPE");
               throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE, "cannot handle dop information");
           }

       }


       // Argument order must match the CodecInformation constructor. Several neighbours share a
       // type, such as the DOP short name and ID or the two function objects, so a swap would
       // still compile.
       CodecInformation codecInformation = new CodecInformation(
                                                                pDopSN,
                                                                pDopID,
                                                                pComputationCategory,
                                                                baseDataType,
                                                                baseTypeEncoding,
                                                                isHighLowByteOrder,
                                                                bitLength,
                                                                bitMask,
                                                                termination,
                                                                pTTEs,
                                                                pLinearFunction,
                                                                pScaleLinearFunction,
                                                                null, // pDynamicMatchingRequestBytePos
                                                                lengthKeyDopId,
                                                                pDiagTroubleCodes,
                                                                pCompuInverseValue,
                                                                lengthType,
                                                                pCompuCodeComputation,
                                                                pInternalConstraint);


      return codecInformation;
    }

    /**
     * Turns a PROGCODE into code information for COMPUCODE, or returns null when nothing usable is
     * declared: a missing SYNTAX or JAVA syntax only logs a warning. SYNTAX must spell a
     * CompuCodeSyntax constant name exactly, since Enum.valueOf throws IllegalArgumentException
     * otherwise.
     */
    private CompuCodeComputation.CompuCodeInformation createCompuCodeInformation(
            final PROGCODE  pProgCode) throws MCDException
    {
        CompuCodeComputation.CompuCodeInformation i2pCompuCode;
        File codeFile;
        String filePath;
        String classFileName;

        if (pProgCode.getSYNTAX() == null)
        {
            sLog.warn("no syntax qualifier for computation type COMPUCODE");
            return null;
        }
        CompuCodeSyntax syntax = CompuCodeSyntax.valueOf(pProgCode.getSYNTAX());
        switch (syntax)
        {
            case JAVA:
                sLog.warn("CompuCode syntax JAVA not supported");
                return null;
            case JAR:
                // JAR files are resolved below an odx-d directory of the ODX source path, so
                // CODE-FILE conv.jar gives the source path plus odx-d/conv.jar. ENTRYPOINT names
                // what to call inside it.
                filePath = "odx-d" + File.separator + pProgCode.getCODEFILE();
                codeFile = new File(this.mParameterParser.getOdxSrcPath(), filePath);
                i2pCompuCode = new  CompuCodeComputation.CompuCodeInformation(
                        syntax, codeFile,
                        pProgCode.getENTRYPOINT());
                break;
            case CLASS:
                // For CLASS, CODE-FILE is a qualified class name. Each dot becomes a slash and
                // .class is appended, so a.b.Conv gives odx-d/a/b/Conv.class, and the unchanged
                // CODE-FILE is used as the entry point.
                classFileName = pProgCode.getCODEFILE().replace(".", "/") + ".class";
                filePath = "odx-d" + File.separator + classFileName;
                codeFile = new File(this.mParameterParser.getOdxSrcPath(), filePath);
                i2pCompuCode = new  CompuCodeComputation.CompuCodeInformation(
                        syntax, codeFile,
                        pProgCode.getCODEFILE());
                break;
            // Reached for any CompuCodeSyntax constant not handled above.
            default:
                throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE, "wrong data type for compucode syntax: " + syntax);
        }
        return i2pCompuCode;

    }

    /**
     * Reads a linear function from a COMPU-SCALE. The first numerator value is the constant term,
     * the second the linear factor, and the first denominator value, if any, the denominator. The
     * denominator is 0.0 when COMPU-DENOMINATOR is missing or empty, so numerator values 10 and
     * 0.5 alone give constant 10, factor 0.5 and denominator 0.0. Rational coefficients are
     * required, at least two numerator values are needed (with fewer, List.get throws
     * IndexOutOfBoundsException), and further values are ignored.
     */
    private static LinearFunction parseLinearFunction(final COMPUSCALE pCompuscale, final String pDopID)
    {
        COMPURATIONALCOEFFS compuCoeffs;
        List<V> numeratorCoeffs;
        List<V> denominatorCoeffs;
        V v;
        double denominator;
        double constantTerm;
        double linearFactor;
        LinearFunction linearFunction;
        Double compuInverseValue;


          compuCoeffs = pCompuscale.getCOMPURATIONALCOEFFS();
          Precondition.notNull(compuCoeffs,
                  "we need coefs for a linear transformation in dop id=  " + pDopID);
          numeratorCoeffs = compuCoeffs.getCOMPUNUMERATOR().getV();
          v = numeratorCoeffs.get(0);
          constantTerm = v.getValue();
          v = numeratorCoeffs.get(1);
          linearFactor = v.getValue();

          denominatorCoeffs = Collections.emptyList();
          if (compuCoeffs.getCOMPUDENOMINATOR() != null )
          {
              denominatorCoeffs = compuCoeffs.getCOMPUDENOMINATOR().getV();
          }


          denominator = 0.0d;
          if (denominatorCoeffs.size() > 0)
          {
              v = denominatorCoeffs.get(0);
              denominator = v.getValue();
          }

          // The inverse value is optional; the four-argument constructor is chosen only when the
          // scale declares one.
          compuInverseValue = null;
          if (pCompuscale.getCOMPUINVERSEVALUE() != null)
          {
              compuInverseValue = pCompuscale.getCOMPUINVERSEVALUE().getV().getValue();
          }
          if(compuInverseValue != null)
          {
              linearFunction = new LinearFunction(constantTerm, linearFactor, denominator, compuInverseValue);
          }
          else
          {
              linearFunction = new LinearFunction(constantTerm, linearFactor, denominator);
          }

          return linearFunction;
    }
}
