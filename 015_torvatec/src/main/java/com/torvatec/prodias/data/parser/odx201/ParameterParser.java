/*
 * Builds the parameter objects of the MCD database, meaning request, response and table
 * parameters, from parsed ODX 2.0.1 elements. Each entry method resolves the element's data object
 * property (DOP) through the link resolver, and createMCDDbDopParameter picks a builder by the
 * DOP's subtype. PARAM elements are first dispatched by their own subtype. Structures, fields,
 * multiplexers and tables build their children through createChildren, which calls the PARAM
 * dispatch again, so the result is a tree that follows the ODX nesting. Two instance maps are
 * filled as a side effect: length-key parameters by object id and tables by table id.
 * getLengthKeyParam and getDbTables therefore only see what has already been parsed, and
 * parameters whose DOP was found by short name can later be rebound to another short-name map.
 */
package com.torvatec.prodias.data.parser.odx201;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTables;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDParameterType;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.collections.mcd.db.Tables;
import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.db.RequestParameter;
import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.data.mcd.db.Table;
import com.torvatec.prodias.data.mcd.db.TableParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.DynamicEndmarkerMCDDbResponseParameter;
import com.torvatec.prodias.db.odx201.BASICSTRUCTURE;
import com.torvatec.prodias.db.odx201.CASE;
import com.torvatec.prodias.db.odx201.CODEDCONST;
import com.torvatec.prodias.db.odx201.COMPARAM;
import com.torvatec.prodias.db.odx201.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx201.DEFAULTCASE;
import com.torvatec.prodias.db.odx201.DETERMINENUMBEROFITEMS;
import com.torvatec.prodias.db.odx201.DIAGCODEDTYPE;
import com.torvatec.prodias.db.odx201.DOPBASE;
import com.torvatec.prodias.db.odx201.DTCDOP;
import com.torvatec.prodias.db.odx201.DYNAMIC;
import com.torvatec.prodias.db.odx201.DYNAMICENDMARKERFIELD;
import com.torvatec.prodias.db.odx201.DYNAMICLENGTHFIELD;
import com.torvatec.prodias.db.odx201.ENDOFPDUFIELD;
import com.torvatec.prodias.db.odx201.ENVDATA;
import com.torvatec.prodias.db.odx201.ENVDATADESC;
import com.torvatec.prodias.db.odx201.INPUTPARAM;
import com.torvatec.prodias.db.odx201.LENGTHKEY;
import com.torvatec.prodias.db.odx201.LIMIT;
import com.torvatec.prodias.db.odx201.MATCHINGREQUESTPARAM;
import com.torvatec.prodias.db.odx201.MINMAXLENGTHTYPE;
import com.torvatec.prodias.db.odx201.MUX;
import com.torvatec.prodias.db.odx201.NEGOUTPUTPARAM;
import com.torvatec.prodias.db.odx201.ODXLINK;
import com.torvatec.prodias.db.odx201.OUTPUTPARAM;
import com.torvatec.prodias.db.odx201.PARAM;
import com.torvatec.prodias.db.odx201.PHYSCONST;
import com.torvatec.prodias.db.odx201.PHYSICALDATATYPE;
import com.torvatec.prodias.db.odx201.PHYSICALTYPE;
import com.torvatec.prodias.db.odx201.RADIX;
import com.torvatec.prodias.db.odx201.RESERVED;
import com.torvatec.prodias.db.odx201.SNREF;
import com.torvatec.prodias.db.odx201.STATICFIELD;
import com.torvatec.prodias.db.odx201.STRUCTURE;
import com.torvatec.prodias.db.odx201.SWITCHKEY;
import com.torvatec.prodias.db.odx201.SYSTEM;
import com.torvatec.prodias.db.odx201.TABLE;
import com.torvatec.prodias.db.odx201.TABLEENTRY;
import com.torvatec.prodias.db.odx201.TABLEKEY;
import com.torvatec.prodias.db.odx201.TABLEROW;
import com.torvatec.prodias.db.odx201.TABLESTRUCT;
import com.torvatec.prodias.db.odx201.VALUE;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Pair;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * One instance keeps the length-key and table caches for everything it parses, and one
 * codec-information parser is created with a reference to this instance.
 */
class ParameterParser {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Shared map made with the no-argument constructor. It is passed where no short-name context
     * exists, as for communication parameters, whose DOP is always found through a link.
     */
    private static final ShortnameDopBaseMap NO_DOP_RESOLVING = new ShortnameDopBaseMap();

    /**
     * Only stored and returned by getOdxSrcPath. Unlike the resolver and the object parser, it is
     * not checked for null.
     */
    private final File mOdxSrcPath;

    private final OdxLinkResolver mLinkResolver;

    private DbObjectParser mDbObjectParser;

    /**
     * Filled by the LENGTHKEY branch of the PARAM dispatch under the parameter's DbObject id.
     * Parsing the same id again, for example when an enclosing structure is rebuilt, replaces the
     * earlier entry.
     */
    private final Map<String, MCDDbParameter> mLengthKeyParams;

    /**
     * Keyed by TABLE ID and written only by getOrCreateMCDDbTable. Every table struct and table
     * key that refers to one table therefore shares a single Table instance and registers itself
     * on it.
     */
    private final Map<String, Table> mTableParams;

    private final CodecInformationParser mCodecInformationParser;

    /**
     * The link resolver and the object parser must be non-null, and the source path may be null.
     * The codec-information parser is created last because it takes both of those fields and this
     * instance.
     */
    ParameterParser(final OdxLinkResolver pLinkResolver, final DbObjectParser pDbObjectParser,
            final File pOdxSrcPath) {
        Precondition.notNull(pLinkResolver, "LinkResolver");
        Precondition.notNull(pDbObjectParser, "DbObjectParser");
        mOdxSrcPath = pOdxSrcPath;
        mLinkResolver = pLinkResolver;
        mDbObjectParser = pDbObjectParser;
        mLengthKeyParams = new HashMap<String, MCDDbParameter>();
        mTableParams = new HashMap<String, Table>();
        mCodecInformationParser =
                new CodecInformationParser(this, mLinkResolver,
                        mDbObjectParser);
    }

    public File getOdxSrcPath() {
        return mOdxSrcPath;
    }

    /**
     * Returns null when no LENGTHKEY with this id has been built yet, so the result depends on the
     * order in which parameters were parsed.
     */
    MCDDbParameter getLengthKeyParam(final String pIDREF) {
        Precondition.notNull(pIDREF, "IDREF");
        return mLengthKeyParams.get(pIDREF);
    }

    /**
     * Built from the tables created so far. A table shows up here only after a TABLESTRUCT or
     * TABLEKEY that refers to it has been parsed.
     */
    MCDDbTables getDbTables() throws MCDException {
        return new Tables(mTableParams.values());
    }

    /**
     * Builds a request parameter for a communication parameter. The DOP comes from its link, the
     * display level from the COMPARAM and the physical default from pValue. Bit and byte position
     * are both -1, so createDopParameter leaves the byte length at -1.
     */
    MCDDbRequestParameter createMCDDbRequestParameter(final COMPARAM pComParam, final String pValue)
            throws MCDException {
        Precondition.notNull(pComParam, "ComParam");
        Precondition.notNull(pValue, "Value");
        final DbObject dbObject = mDbObjectParser.createDbObject(pComParam);
        final DOPBASE dopBase =
                mLinkResolver.resolveDopBase(pComParam.getDATAOBJECTPROPREF());
        // The cast holds for DOP kinds that build a RequestParameter when pRequestParam is true.
        // DOP kinds guarded by a !pRequestParam precondition are rejected inside
        // createMCDDbDopParameter instead.
        return (MCDDbRequestParameter) createMCDDbDopParameter(dbObject, (short) -1, -1, null,
                pComParam.getDISPLAYLEVEL(), pValue,
                true, NO_DOP_RESOLVING, dopBase, false, 0);
    }

    /**
     * Accepts only the concrete RequestParameter type and throws IllegalArgumentException for any
     * other MCDDbRequestParameter. The copy carrying pValue is made by RequestParameter itself.
     */
    MCDDbRequestParameter lazyCreateRequestParameter(final MCDDbRequestParameter pDbRequestParam,
            final String pValue) throws MCDException {
        if (!(pDbRequestParam instanceof RequestParameter)) {
            throw new IllegalArgumentException("could not copy com param "
                    + pDbRequestParam.getShortName());
        }
        return RequestParameter.lazyCreateRequestParameter((RequestParameter) pDbRequestParam,
                pValue);
    }

    /**
     * Semantic and physical default come from the INPUTPARAM, the display level is 0 and positions
     * are -1. The caller's short-name map is passed on for structures nested below the DOP.
     */
    MCDDbRequestParameter createMCDDbRequestParameter(final INPUTPARAM pInputParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        final DbObject dbObject = mDbObjectParser.createDbObject(pInputParam);
        final String semantic = pInputParam.getSEMANTIC();
        final String physicalDefaultValue = pInputParam.getPHYSICALDEFAULTVALUE();
        final DOPBASE dopBase =
                mLinkResolver.resolveDopBase(pInputParam.getDOPBASEREF());
        return (MCDDbRequestParameter) createMCDDbDopParameter(dbObject, (short) -1, -1, semantic,
                0, physicalDefaultValue,
                true, pSN2DOP, dopBase, false, 0);
    }

    /**
     * Decides whether a parameter built earlier can be reused under a different short-name map. It
     * is false only when a context-dependent parameter, or any of its descendants, has codec
     * information whose DOP id differs from the id of the DOP that the map yields for the codec's
     * DOP short name. Parameters that are not a DopInformationProvider, are not context-dependent,
     * or whose short name is missing from the map count as fitting.
     */
    boolean fitsContext(final MCDDbParameter pDbParameter, final ShortnameDopBaseMap pSN2DOP)
            throws MCDException {
        if (pDbParameter instanceof DopInformationProvider) {
            final DopInformationProvider dopInfoProvider =
                    (DopInformationProvider) pDbParameter;
            if (dopInfoProvider.isContextDepended()) {
                final CodecInformation codecInfo = dopInfoProvider.getDopInformation();
                final String codecDopID = codecInfo == null ? null : codecInfo.getDopID();
                if (codecDopID != null) {
                    final DOPBASE dopBase = pSN2DOP.getDOP(codecInfo.getDopSN());
                    final String contextDopId = dopBase == null ? null : dopBase.getID();
                    if (contextDopId != null && !codecDopID.equals(contextDopId)) {
                        return false;
                    }
                }
                // Children are checked only below a context-dependent parent. A parent without
                // that flag is reported as fitting even if a child inside it was bound by short
                // name.
                final MCDDbParameters children = dopInfoProvider.getChildren();
                final long n = children.getCount();
                for (long i = 0; i < n; i++) {
                    final MCDDbParameter child = children.getItemByIndex(i);
                    if (!fitsContext(child, pSN2DOP)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rebinds a context-dependent request parameter to pSN2DOP and returns the input instance when
     * no rebinding happens. For instance, a parameter that is not context-dependent comes back
     * unchanged. The instanceOf precondition also applies to each child handled by the recursive
     * call, so every child must be a RequestParameter.
     */
    MCDDbRequestParameter createMCDDbRequestParameter(final MCDDbParameter pDbParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        Precondition.notNull(pDbParam, "DbParam");
        Precondition.notNull(pSN2DOP, "SN2DOP");
        Precondition.instanceOf(pDbParam, RequestParameter.class, "DbParam");
        final RequestParameter dbRequestParam = (RequestParameter) pDbParam;
        MCDDbRequestParameter back = dbRequestParam;
        if (dbRequestParam.isContextDepended()) {
            Parameters children = null;
            final MCDDbParameters origChildren = dbRequestParam.getChildren();
            // The child list is rebuilt whenever the original has children, even if every child
            // fits. Any context-dependent parameter with children therefore yields a new
            // RequestParameter.
            if (origChildren.getCount() > 0) {
                children = new Parameters((int) origChildren.getCount());
                final long n = origChildren.getCount();
                for (long i = 0; i < n; i++) {
                    MCDDbParameter child = origChildren.getItemByIndex(i);
                    // Only children that fail fitsContext are rebound recursively, and the others
                    // are reused as they are.
                    if (!fitsContext(child, pSN2DOP)) {
                        child = createMCDDbRequestParameter(child, pSN2DOP);
                    }
                    children.addItem(child);
                }
            }
            CodecInformation codecInfo = null;
            final CodecInformation origCodecInfo = dbRequestParam.getDopInformation();
            final String origCodecDopID = origCodecInfo == null ? null : origCodecInfo.getDopID();
            // A new codec is computed only when the map resolves the DOP short name to a DOP with
            // a different id. A missing short name or an equal id keeps the original codec.
            if (origCodecDopID != null) {
                final DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
                final String contextDopId = dopBase == null ? null : dopBase.getID();
                if (contextDopId != null && !origCodecDopID.equals(contextDopId)) {
                    codecInfo =
                            mCodecInformationParser.getCodecInformation(
                                    mLinkResolver.resolveDop(contextDopId));
                }
            }
            // The copy constructor receives the rebuilt children or the originals, and the new
            // codec or the original one, so only changed parts are replaced.
            if (children != null || codecInfo != null) {
                back =
                        new RequestParameter(dbRequestParam, children == null ? origChildren
                                : children, codecInfo == null ? origCodecInfo : codecInfo);
            }
        }
        return back;
    }

    /**
     * Output parameters carry no physical default, and the display level is 0.
     */
    MCDDbResponseParameter createMCDDbResponseParameter(final OUTPUTPARAM pOutputParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        final DbObject dbObject = mDbObjectParser.createDbObject(pOutputParam);
        final String semantic = pOutputParam.getSEMANTIC();
        final DOPBASE dopBase =
                mLinkResolver.resolveDopBase(pOutputParam.getDOPBASEREF());
        return (MCDDbResponseParameter) createMCDDbDopParameter(dbObject, (short) -1, -1, semantic,
                0, null, false, pSN2DOP, dopBase, false, 0);
    }

    /**
     * Same as for OUTPUTPARAM, except the semantic is left null.
     */
    MCDDbResponseParameter createMCDDbResponseParameter(
            final NEGOUTPUTPARAM pNegativeOutputParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        final DbObject dbObject = mDbObjectParser.createDbObject(pNegativeOutputParam);
        final DOPBASE dopBase =
                mLinkResolver.resolveDopBase(pNegativeOutputParam.getDOPBASEREF());
        return (MCDDbResponseParameter) createMCDDbDopParameter(dbObject, (short) -1, -1, null, 0,
                null, false, pSN2DOP, dopBase, false, 0);
    }

    /**
     * Entry for top-level PARAM elements. It starts with no hidden parent, so the invisible-parent
     * offset is 0.
     */
    MCDDbParameter createMCDDbParamParameter(final PARAM pParam, final boolean pRequestParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        return createMCDDbParamParameter(pParam, pRequestParam, pSN2DOP, 0);
    }

    /**
     * Response counterpart of the request rebinding above, with the same reuse rules. Here every
     * rebound child must be a ResponseParameter.
     */
    MCDDbResponseParameter createMCDDbResponseParameter(final MCDDbParameter pDbParam,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {
        Precondition.notNull(pDbParam, "DbParam");
        Precondition.notNull(pSN2DOP, "SN2DOP");
        Precondition.instanceOf(pDbParam, ResponseParameter.class, "DbParam");
        final ResponseParameter dbResponseParam = (ResponseParameter) pDbParam;
        MCDDbResponseParameter back = dbResponseParam;
        if (dbResponseParam.isContextDepended()) {
            Parameters children = null;
            final MCDDbParameters origChildren = dbResponseParam.getChildren();
            if (origChildren.getCount() > 0) {
                children = new Parameters((int) origChildren.getCount());
                final long n = origChildren.getCount();
                for (long i = 0; i < n; i++) {
                    MCDDbParameter child = origChildren.getItemByIndex(i);
                    if (!fitsContext(child, pSN2DOP)) {
                        child = createMCDDbResponseParameter(child, pSN2DOP);
                    }
                    children.addItem(child);
                }
            }
            CodecInformation codecInfo = null;
            final CodecInformation origCodecInfo = dbResponseParam.getDopInformation();
            final String origCodecDopID = origCodecInfo == null ? null : origCodecInfo.getDopID();
            if (origCodecDopID != null) {
                final DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
                final String contextDopId = dopBase == null ? null : dopBase.getID();
                if (contextDopId != null && !origCodecDopID.equals(contextDopId)) {
                    codecInfo =
                            mCodecInformationParser.getCodecInformation(
                                    mLinkResolver.resolveDop(contextDopId));
                }
            }
            if (children != null || codecInfo != null) {
                back =
                        new ResponseParameter(dbResponseParam, children == null ? origChildren
                                : children, codecInfo == null ? origCodecInfo : codecInfo);
            }
        }
        return back;
    }

    /**
     * Dispatches on the PARAM subtype. Most branches read the bit position, defaulting to 0 and
     * narrowed to short, and the byte position, defaulting to -1. A negative byte position from
     * the ODX is only logged and then kept. The invisible-parent offset from the enclosing
     * structure is passed on unchanged to each builder.
     */
    private MCDDbParameter createMCDDbParamParameter(final PARAM pParam,
            final boolean pRequestParam, final ShortnameDopBaseMap pSN2DOP,
            final int pInvisibleParentOffset) throws MCDException {
        DbObject dbObject = mDbObjectParser.createDbObject(pParam);
        if (pParam instanceof VALUE) {
            final VALUE value = (VALUE) pParam;
            short bitPos = 0;
            final Long bitPosL = value.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = value.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final ODXLINK dopBaseRef = value.getDOPREF();
            DOPBASE dopBase;
            boolean contextDependedParameter = false;
            // A direct DOP link wins. Otherwise the short-name reference is looked up in pSN2DOP,
            // and only that case marks the parameter context-dependent, so fitsContext and the
            // rebinding methods consider it.
            if (dopBaseRef != null) {
                dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
            } else {
                final SNREF dopSNRef = value.getDOPSNREF();
                // Neither a link nor a short-name reference, or a short name absent from the map,
                // ends with IllegalArgumentException instead of a parameter without DOP.
                if (dopSNRef == null) {
                    throw new IllegalArgumentException(
                            "no ODX link or SN found for VALUE SN= "
                                    + value.getSHORTNAME());
                }
                dopBase =
                        pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
                if (dopBase == null) {
                    throw new IllegalArgumentException(
                            "could not resolve DOP with SN= "
                                    + dopSNRef.getSHORTNAME()
                                    + " for VALUE SN= " + value.getSHORTNAME());
                }
                contextDependedParameter = true;
            }
            final String semantic = value.getSEMANTIC();
            final String physicalDefaultValue = value.getPHYSICALDEFAULTVALUE();
            return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0,
                    physicalDefaultValue, pRequestParam, pSN2DOP, dopBase, contextDependedParameter,
                    pInvisibleParentOffset);
        } else if (pParam instanceof RESERVED) {
            final RESERVED reserved = (RESERVED) pParam;
            short bitPos = 0;
            final Long bitPosL = reserved.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = reserved.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final long bitLength = reserved.getBITLENGTH();
            final String semantic = reserved.getSEMANTIC();
            final String codedValue = reserved.getCODEDVALUE();
            final DIAGCODEDTYPE diagcodedtype = reserved.getDIAGCODEDTYPE();
            return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, bitLength, semantic,
                    codedValue, diagcodedtype, true,
                    pRequestParam, pInvisibleParentOffset);
        } else if (pParam instanceof CODEDCONST) {
            final CODEDCONST codedConst = (CODEDCONST) pParam;
            short bitPos = 0;
            final Long bitPosL = codedConst.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = codedConst.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = codedConst.getSEMANTIC();
            final String codedValue = codedConst.getCODEDVALUE();
            return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, -1L,
                    semantic, codedValue,
                    codedConst.getDIAGCODEDTYPE(), false, pRequestParam,
                    pInvisibleParentOffset);
        } else if (pParam instanceof PHYSCONST) {
            final PHYSCONST physConst = (PHYSCONST) pParam;
            short bitPos = 0;
            final Long bitPosL = physConst.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = physConst.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final ODXLINK dopBaseRef = physConst.getDOPREF();
            DOPBASE dopBase;
            boolean contextDependedParameter = false;
            if (dopBaseRef != null) {
                dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
            } else {
                final SNREF dopSNRef = physConst.getDOPSNREF();
                if (dopSNRef == null) {
                    throw new IllegalArgumentException(
                            "no ODX link or SN found for VALUE SN= "
                                    + physConst.getSHORTNAME());
                }
                dopBase =
                        pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
                if (dopBase == null) {
                    throw new IllegalArgumentException("could not resolve DOP with SN= "
                            + dopSNRef.getSHORTNAME() + " for PHYSCONST SN= "
                            + physConst.getSHORTNAME());
                }
                contextDependedParameter = true;
            }
            final String semantic = physConst.getSEMANTIC();
            final String physicalConstantValue = physConst.getPHYSCONSTANTVALUE();
            return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0,
                    physicalConstantValue,
                    pRequestParam, pSN2DOP, dopBase, contextDependedParameter,
                    pInvisibleParentOffset);
        } else if (pParam instanceof LENGTHKEY) {
            final LENGTHKEY lengthKey = (LENGTHKEY) pParam;
            dbObject = mDbObjectParser.createDbObject(lengthKey);
            short bitPos = 0;
            final Long bitPosL = lengthKey.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = lengthKey.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = lengthKey.getSEMANTIC();
            final ODXLINK dopBaseRef = lengthKey.getDOPREF();
            DOPBASE dopBase;
            boolean contextDependedParameter = false;
            if (dopBaseRef != null) {
                dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
            } else {
                final SNREF dopSNRef = lengthKey.getDOPSNREF();
                if (dopSNRef == null) {
                    throw new IllegalArgumentException(
                            "no ODX link or SN found for VALUE SN= "
                                    + lengthKey.getSHORTNAME());
                }
                dopBase =
                        pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
                if (dopBase == null) {
                    throw new IllegalArgumentException(
                            "could not resolve DOP with SN= "
                                    + dopSNRef.getSHORTNAME()
                                    + " for LENGTHKEY SN= " + lengthKey.getSHORTNAME());
                }
                contextDependedParameter = true;
            }
            final MCDDbParameter lengthKeyParam = createMCDDbDopParameter(dbObject, bitPos, bytePos,
                    semantic, 0, null, pRequestParam, pSN2DOP, dopBase, contextDependedParameter,
                    pInvisibleParentOffset);
            mLengthKeyParams.put(dbObject.getId(), lengthKeyParam);
            return lengthKeyParam;
        } else if (pParam instanceof MATCHINGREQUESTPARAM) {
            final MATCHINGREQUESTPARAM matchingRequestParam =
                    (MATCHINGREQUESTPARAM) pParam;
            // A matching-request parameter can only be built as a response, and the precondition
            // rejects it for requests.
            Precondition.check(!pRequestParam, "can't build a request parameter for param "
                    + matchingRequestParam.getSHORTNAME());
            return createMCDDbMatchingRequestResponseParameter(dbObject, matchingRequestParam,
                    pInvisibleParentOffset);
        } else if (pParam instanceof TABLESTRUCT) {
            final TABLESTRUCT tableStruct = (TABLESTRUCT) pParam;
            short bitPos = 0;
            final Long bitPosL = tableStruct.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = tableStruct.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = tableStruct.getSEMANTIC();
            // The table key of a TABLESTRUCT is always reached through a link.
            // createMCDDbTableStructParameter then expands every row of the key's table.
            final ODXLINK tableKeyRef = tableStruct.getTABLEKEYREF();
            final TABLEKEY tableKey = mLinkResolver.resolveTableKey(tableKeyRef);
            return createMCDDbTableStructParameter(dbObject, bitPos,
                    bytePos, semantic, pSN2DOP, pRequestParam, tableKey,
                    pInvisibleParentOffset);
        } else if (pParam instanceof TABLEKEY) {
            // An inline TABLEKEY gets its own DbObject, which later is the object registered on
            // the table.
            final TABLEKEY tableKey = (TABLEKEY) pParam;
            dbObject = mDbObjectParser.createDbObject(tableKey);
            short bitPos = 0;
            final Long bitPosL = tableKey.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = tableKey.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = tableKey.getSEMANTIC();
            return createMCDDbTableKeyParameter(pSN2DOP, dbObject, bitPos, bytePos, semantic,
                    pRequestParam, tableKey,
                    pInvisibleParentOffset);
        } else if (pParam instanceof TABLEENTRY) {
            // A table entry has no positions of its own. Only the request flag and the
            // hidden-parent offset are passed on.
            final TABLEENTRY tableEntry = (TABLEENTRY) pParam;
            return createMCDDbTableEntryParameter(dbObject, pRequestParam, tableEntry,
                    pInvisibleParentOffset);
        } else if (pParam instanceof DYNAMIC) {
            final DYNAMIC dynamic = (DYNAMIC) pParam;
            short bitPos = 0;
            final Long bitPosL = dynamic.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = dynamic.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = dynamic.getSEMANTIC();
            // DYNAMIC is response-only, like MATCHINGREQUESTPARAM.
            Precondition.check(!pRequestParam, "can't build a request parameter for param "
                    + pParam.getSHORTNAME());
            return createMCDDbDynamicParameter(dbObject, bitPos, bytePos, semantic,
                    pInvisibleParentOffset);
        } else if (pParam instanceof SYSTEM) {
            // SYSTEM resolves its DOP the same way as VALUE. A missing SYSPARAM is rejected later
            // by createMCDDbSystemParameter.
            final SYSTEM system = (SYSTEM) pParam;
            short bitPos = 0;
            final Long bitPosL = system.getBITPOSITION();
            if (bitPosL != null) {
                bitPos = bitPosL.shortValue();
            }
            long bytePos = -1;
            final Long bytePosL = system.getBYTEPOSITION();
            if (bytePosL != null) {
                bytePos = bytePosL;
                if (bytePos < 0) {
                    sLog.warn("negative byte pos (" + bytePos
                            + ") detected in param " + dbObject
                            + ", will continue anyway");
                }
            }
            final String semantic = system.getSEMANTIC();
            final String sysParam = system.getSYSPARAM();
            final ODXLINK dopBaseRef = system.getDOPREF();
            DOPBASE dopBase;
            boolean contextDependedParameter = false;
            if (dopBaseRef != null) {
                dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
            } else {
                final SNREF dopSNRef = system.getDOPSNREF();
                if (dopSNRef == null) {
                    throw new IllegalArgumentException("no ODX link or SN found for SYSTEM SN= "
                            + system.getSHORTNAME());
                }
                dopBase =
                        pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
                if (dopBase == null) {
                    throw new IllegalArgumentException(
                            "could not resolve DOP with SN= "
                                    + dopSNRef.getSHORTNAME()
                                    + " for SYSTEM SN= " + system.getSHORTNAME());
                }
                contextDependedParameter = true;
            }
            return createMCDDbSystemParameter(dbObject, bitPos, bytePos, semantic, sysParam,
                    pRequestParam, dopBase,
                    contextDependedParameter, pInvisibleParentOffset);
        } else {
            // Reached for any PARAM subtype not tested above.
            throw new IllegalArgumentException(
                    "should never reach this point, unknown PARAM " + pParam.getSHORTNAME());
        }
    }

    /**
     * Selects a builder by DOP subtype. DATAOBJECTPROP parameters are always visible, while DTCDOP
     * and DYNAMICENDMARKERFIELD take the DOP's own ISVISIBLE. STRUCTURE passes null so the
     * structure decides. Display level and physical default reach only the DATAOBJECTPROP and
     * DTCDOP builders, and the other kinds drop them.
     */
    private MCDDbParameter createMCDDbDopParameter(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final long pDisplayLevel, final String pPhysicalDefaultValue,
            final boolean pRequestParam,
            final ShortnameDopBaseMap pSN2DOP, final DOPBASE pDopBase,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pDopBase, "DopBase");
        MCDDbParameter back;
        if (pDopBase instanceof DATAOBJECTPROP) {
            final DATAOBJECTPROP dataObjectProp = (DATAOBJECTPROP) pDopBase;
            back =
                    createMCDDbSimpleDopParameter(pDbObject, pBitPos, pBytePos, pSemantic,
                            pDisplayLevel,
                            pPhysicalDefaultValue, pRequestParam, true,
                            dataObjectProp, pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof DTCDOP) {
            final DTCDOP dtcDop = (DTCDOP) pDopBase;
            back =
                    createMCDDbDtcDopParameter(pDbObject, pBitPos, pBytePos, pSemantic, pDisplayLevel,
                            pPhysicalDefaultValue,
                            pRequestParam, dtcDop.isISVISIBLE(), dtcDop,
                            pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof DYNAMICLENGTHFIELD) {
            // Dynamic-length fields, multiplexers, static fields, end-marker fields and
            // environment data are response-only. An end-of-PDU field or a structure can be
            // either.
            final DYNAMICLENGTHFIELD dynamicLengthField = (DYNAMICLENGTHFIELD) pDopBase;
            Precondition.check(!pRequestParam, "a dynamicLengthField can only be a response paramter");
            back =
                    createMCDDbDynamicLengthFieldResponseParameter(pDbObject, pBitPos, pBytePos,
                            pSemantic, pSN2DOP, dynamicLengthField,
                            pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof ENDOFPDUFIELD) {
            final ENDOFPDUFIELD endOfPduField = (ENDOFPDUFIELD) pDopBase;
            back =
                    createMCDDbEndOfPduParameter(pDbObject, pBitPos, pBytePos, pSemantic,
                            pRequestParam, pSN2DOP, endOfPduField,
                            pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof STRUCTURE) {
            final STRUCTURE structure = (STRUCTURE) pDopBase;
            back =
                    createMCDDbStructureParameter(pDbObject, pBitPos, pBytePos, pSemantic,
                            pRequestParam, null, pSN2DOP, structure, pContextDepended,
                            pInvisibleParentOffset);
        } else if (pDopBase instanceof MUX) {
            // A multiplexer's bit position is not forwarded. Its builder uses bit position 0 for
            // the multiplexer itself.
            final MUX mux = (MUX) pDopBase;
            Precondition.check(!pRequestParam, "a mux can only be a response paramter, mux ID= "
                    + mux.getID());
            back =
                    createMCDDbMuxResponseParameter(pDbObject, pBytePos, pSemantic, pSN2DOP,
                            mux, pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof STATICFIELD) {
            final STATICFIELD staticField = (STATICFIELD) pDopBase;
            Precondition.check(!pRequestParam, "a staticField can only be a response paramter");
            back =
                    createMCDDbStaticField(pDbObject, pBitPos, pBytePos, pSemantic, staticField,
                            pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof DYNAMICENDMARKERFIELD) {
            final DYNAMICENDMARKERFIELD dynamicEndMarkerField = (DYNAMICENDMARKERFIELD) pDopBase;
            Precondition.check(!pRequestParam, "a dynamicEndMarkerField can only be a response paramter");
            back =
                    createMCDDbDynamicEndMarkerField(pDbObject, pBitPos, pBytePos, pSemantic,
                            dynamicEndMarkerField.isISVISIBLE(),
                            pSN2DOP, dynamicEndMarkerField, pContextDepended,
                            pInvisibleParentOffset);
        } else if (pDopBase instanceof ENVDATA) {
            final ENVDATA envData = (ENVDATA) pDopBase;
            Precondition.check(!pRequestParam, "a envData can only be a response paramter");
            back =
                    createMCDDbEnvData(pDbObject, pBitPos, pBytePos, pSemantic, envData,
                            pContextDepended, pInvisibleParentOffset);
        } else if (pDopBase instanceof ENVDATADESC) {
            Precondition.check(!pRequestParam, "a envDataDesc can only be a response paramter");
            back =
                    createMCDDbEnvDataDesc(pDbObject, pBitPos, pBytePos, pSemantic,
                            pContextDepended, pInvisibleParentOffset);
        } else {
            // Any other DOPBASE subtype raises UnsupportedOperationException.
            throw new UnsupportedOperationException("unknown DOP detected, can't handle DOP with ID="
                    + pDopBase.getID());
        }
        return back;
    }

    /**
     * Takes the unit from the DOP's UNIT-REF, the interval from the codec's internal constraint if
     * one exists, and the parameter type from the physical base type. TEXTTABLE is the exception
     * and gets the fixed code 18.
     */
    private MCDDbParameter createMCDDbSimpleDopParameter(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final long pDisplayLevel, final String pPhysicalDefaultValue,
            final boolean pRequestParam,
            final boolean pVisible, final DATAOBJECTPROP pDataObjectProp,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        MCDPrecondition.notNegative(pDisplayLevel);
        MCDPrecondition.notNull(pDataObjectProp);
        final String unit = mLinkResolver.resolveUnit(pDataObjectProp.getUNITREF());
        final CodecInformation codecInformation =
                mCodecInformationParser.getCodecInformation(pDataObjectProp);
        MCDInterval interval = null;
        if (codecInformation.getInternalConstraint() != null) {
            interval = codecInformation.getInternalConstraint().getInterval();
        }
        final int physicalParamType =
                ParserUtil.getPhysicalParamType(pDataObjectProp.getPHYSICALTYPE().getBASEDATATYPE());
        int parameterType;
        // The type passed on may differ from the physical type. createDopParameter still reads the
        // physical type separately to parse defaults and derive radix and precision.
        if (codecInformation.getComputationCategory() == ComputationCategory.TEXTTABLE) {
            parameterType = 18;
        } else {
            parameterType = physicalParamType;
        }
        return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
                pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible,
                codecInformation, pDataObjectProp.getPHYSICALTYPE(),
                pDataObjectProp.getDIAGCODEDTYPE(), pContextDepended, pInvisibleParentOffset);
    }

    /**
     * A DTC DOP has an empty unit, no interval and the fixed type code 20, while its codec,
     * physical type and coded type come from the DTCDOP.
     */
    private MCDDbParameter createMCDDbDtcDopParameter(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final long pDisplayLevel, final String pPhysicalDefaultValue,
            final boolean pRequestParam,
            final boolean pVisible, final DTCDOP pDtcDop,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        MCDPrecondition.notNegative(pDisplayLevel);
        MCDPrecondition.notNull(pDtcDop);
        String unit;
        unit = "";
        MCDInterval interval;
        interval = null;
        final CodecInformation codecInformation =
                mCodecInformationParser.getCodecInformation(pDtcDop);
        int parameterType;
        parameterType = 20;
        return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
                pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible,
                codecInformation, pDtcDop.getPHYSICALTYPE(),
                pDtcDop.getDIAGCODEDTYPE(), pContextDepended, pInvisibleParentOffset);
    }

    /**
     * Shared leaf builder for DATAOBJECTPROP and DTCDOP parameters. It has no children, and
     * constant is false. It derives byte length from the codec's bit length and the bit position.
     * For string and byte-field types with a min/max coded type it derives min and max length, for
     * floats the decimal places, and for 32-bit integers the radix. Fields that do not apply stay
     * -1.
     */
    private AbstractDbParameter createDopParameter(final DbObject pDbObject, final int pParameterType,
            final short pBitPos, final long pBytePos, final String pSemantic,
            final String pUnit, final long pDisplayLevel, final MCDInterval pInterval,
            final String pPhysicalDefaultValue,
            final boolean pRequestParam, final boolean pVisible,
            final CodecInformation pCodecInformation,
            final PHYSICALTYPE pPhysicalType, final DIAGCODEDTYPE pDiagCodedType,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        MCDPrecondition.notNull(pUnit);
        MCDPrecondition.notNegative(pDisplayLevel);
        MCDPrecondition.notNull(pCodecInformation);
        MCDPrecondition.notNull(pPhysicalType);
        MCDPrecondition.notNull(pDiagCodedType);
        MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        long byteLength = -1;
        int minLength = -1;
        int maxLength = -1;
        int radix = -1;
        int decimalPlaces = -1;
        boolean constant = false;
        MCDValue defaultValue = null;
        long maxNumberOfItems = 1;
        final long bitLength = pCodecInformation.getBitLength();
        // Byte position does not take part here. Bit position 3 with bit length 12 gives ceil(15 /
        // 8.0) = 2 bytes. A negative bit length, or the bit position -1 used by top-level
        // parameters, leaves -1.
        if (pBitPos >= 0 && bitLength >= 0) {
            byteLength = (long) Math.ceil(((pBitPos + bitLength) / 8.0));
        }
        final RADIX displayRadix = pPhysicalType.getDISPLAYRADIX();
        final PHYSICALDATATYPE physicalDataType = pPhysicalType.getBASEDATATYPE();
        final int physicalParamType = ParserUtil.getPhysicalParamType(physicalDataType);
        // The default string is parsed by the physical type, not by pParameterType, and marked
        // immutable so the shared default cannot be changed through the parameter.
        if (pPhysicalDefaultValue != null) {
            final Value defaultV = new Value(physicalParamType, pPhysicalDefaultValue);
            defaultV.setImmutable(true);
            defaultValue = defaultV;
        }
        // Lengths are taken only for unicode strings or byte fields whose coded type is
        // min/max-length and whose computation is IDENTICAL. A missing MAX-LENGTH leaves maxLength
        // at -1.
        if ((physicalDataType == PHYSICALDATATYPE.A_UNICODE_2_STRING
                || physicalDataType == PHYSICALDATATYPE.A_BYTEFIELD)
                && pDiagCodedType instanceof MINMAXLENGTHTYPE
                && pCodecInformation.getComputationCategory() == ComputationCategory.IDENTICAL) {
            final MINMAXLENGTHTYPE minMaxLengthType = (MINMAXLENGTHTYPE) pDiagCodedType;
            minLength = (int) minMaxLengthType.getMINLENGTH();
            if (minMaxLengthType.getMAXLENGTH() != null) {
                maxLength = minMaxLengthType.getMAXLENGTH().intValue();
            }
        }
        // Decimal places come from PRECISION only for 32- and 64-bit floats. Without PRECISION
        // they stay -1.
        if (physicalDataType == PHYSICALDATATYPE.A_FLOAT_32
                || physicalDataType == PHYSICALDATATYPE.A_FLOAT_64) {
            final Long precision = pPhysicalType.getPRECISION();
            if (precision != null) {
                decimalPlaces = precision.intValue();
            }
        }
        if (physicalDataType == PHYSICALDATATYPE.A_INT_32
                || physicalDataType == PHYSICALDATATYPE.A_UINT_32) {
            // Radix applies only to 32-bit signed and unsigned integers. No DISPLAY-RADIX means
            // 10, and HEX gives 16.
            if (displayRadix == null) {
                radix = 10;
            } else {
                switch (displayRadix) {
                    case BIN:
                        radix = 2;
                        break;
                    case DEC:
                        radix = 10;
                        break;
                    case HEX:
                        radix = 16;
                        break;
                    case OCT:
                        radix = 8;
                        break;
                    default:
                        // Reached only for a RADIX constant outside the four handled ones.
                        throw new IllegalStateException(
                                "unknown display radix detected "
                                        + displayRadix);
                }
            }
        }
        final AbstractDbParameter back;
        // Request parameters take the extra item count, 1 here. Both kinds pass -1 as the last
        // constructor argument.
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            pParameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces,
                            defaultValue, pDisplayLevel, pInterval, maxLength,
                            minLength, radix, pSemantic, pUnit, constant,
                            pVisible,
                            pCodecInformation, pContextDepended, pInvisibleParentOffset,
                            maxNumberOfItems,
                            -1);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            pParameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces,
                            defaultValue, pDisplayLevel, pInterval, maxLength,
                            minLength, radix, pSemantic, pUnit, constant,
                            pVisible,
                            pCodecInformation, pContextDepended, pInvisibleParentOffset,
                            -1);
        }
        return back;
    }

    /**
     * Builds a response field with exactly two children in this order. First comes a generated,
     * invisible item-count parameter read at the DETERMINE-NUMBER-OF-ITEMS position, then the
     * referenced basic structure. The field's byte length is set to the field's OFFSET value,
     * codec information is null, and the type code is 15.
     */
    private MCDDbResponseParameter createMCDDbDynamicLengthFieldResponseParameter(final DbObject pDbObject,
            final short pBitPos,
            final long pBytePos, final String pSemantic,
            final ShortnameDopBaseMap pSN2DOP,
            final DYNAMICLENGTHFIELD pDynamicLengthField,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        final String unit = "";
        final int parameterType = 15;
        final long byteLength = pDynamicLengthField.getOFFSET();
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final boolean visible = pDynamicLengthField.isISVISIBLE();
        final CodecInformation codecInformation = null;
        final Parameters childParameters = new Parameters(2);
        final DETERMINENUMBEROFITEMS determineNumberOfItems =
                pDynamicLengthField.getDETERMINENUMBEROFITEMS();
        // The count's bit position defaults to 0 when absent. Its byte position is read without a
        // default.
        long determineNumberOfItemsBitPos = 0L;
        if (determineNumberOfItems.getBITPOSITION() != null) {
            determineNumberOfItemsBitPos = determineNumberOfItems.getBITPOSITION();
        }
        final long determineNumberOfItemsBytePos =
                determineNumberOfItems.getBYTEPOSITION();
        final DATAOBJECTPROP determineNumberOfItemsBytePosDOP =
                mLinkResolver.resolveDop(determineNumberOfItems
                        .getDATAOBJECTPROPREF());
        // The count parameter is a response, invisible and never context-dependent, with a
        // hidden-parent offset of 0.
        final MCDDbParameter determineNumberOfItemsDbParam =
                createMCDDbSimpleDopParameter(new DbObject("#RtGen_DetermineItems"),
                        (short) determineNumberOfItemsBitPos, determineNumberOfItemsBytePos,
                        null, 0, null, false, false, determineNumberOfItemsBytePosDOP, false, 0);
        childParameters.addItem(determineNumberOfItemsDbParam);
        final STRUCTURE basicStruct =
                mLinkResolver.resolveStructure(pDynamicLengthField.getBASICSTRUCTUREREF());
        // children of an invisible field carry the accumulated byte offset of their hidden parents
        final int invisibleParentOffset =
                visible ? 0
                        : (pBytePos >= 0 && pInvisibleParentOffset >= 0) ? pInvisibleParentOffset
                                + ((int) pBytePos) : -1;
        // The basic structure is forced visible with Boolean.TRUE and starts at byte position 0
        // with the field's bit position. Its children receive the offset computed above.
        final MCDDbParameter child =
                createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos, 0L,
                        pSemantic, false, Boolean.TRUE, pSN2DOP,
                        basicStruct, false, invisibleParentOffset);
        childParameters.addItem(child);
        final MCDDbResponseParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, pSemantic, unit, constant, visible, codecInformation,
                        pContextDepended, pInvisibleParentOffset, -1);
        return back;
    }

    /**
     * Request fields use type code 22 and response fields 15. The item limit defaults to
     * 0xffffffffL, which is 4294967295, unless MAX-NUMBER-OF-ITEMS is set, and only request
     * parameters receive it. Byte length comes from the basic structure's BYTE-SIZE. minLength
     * carries MIN-NUMBER-OF-ITEMS narrowed to int.
     */
    private MCDDbParameter createMCDDbEndOfPduParameter(final DbObject pDbObject,
            final short pBitPos, final long pBytePos,
            final String pSemantic, final boolean pRequestParam,
            final ShortnameDopBaseMap pSN2DOP,
            final ENDOFPDUFIELD pEndOfPduField, final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        final String unit = "";
        final int parameterType = pRequestParam ? 22 : 15;
        long byteLength = -1;
        int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        long maxNumberOfItems = 0xffffffffL;
        final boolean visible = pEndOfPduField.isISVISIBLE();
        final CodecInformation codecInformation = null;
        final Parameters childParameters = new Parameters(1);
        final BASICSTRUCTURE basicStruct =
                mLinkResolver.resolveBasicStructure(pEndOfPduField.getBASICSTRUCTUREREF());
        if (pEndOfPduField.getMAXNUMBEROFITEMS() != null) {
            maxNumberOfItems = pEndOfPduField.getMAXNUMBEROFITEMS();
        }
        if (basicStruct.getBYTESIZE() != null) {
            byteLength = basicStruct.getBYTESIZE();
        }
        // children of an invisible field carry the accumulated byte offset of their hidden parents
        final int invisibleParentOffset =
                visible ? 0
                        : (pBytePos >= 0 && pInvisibleParentOffset >= 0) ? pInvisibleParentOffset
                                + ((int) pBytePos) : -1;
        // The single child is the basic structure, forced visible at byte position 0, with the
        // same request flag as the field.
        final MCDDbParameter child =
                createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos,
                        0L, pSemantic,
                        pRequestParam, Boolean.TRUE, pSN2DOP, basicStruct,
                        false, invisibleParentOffset);
        childParameters.addItem(child);
        if (pEndOfPduField.getMINNUMBEROFITEMS() != null) {
            minLength = pEndOfPduField.getMINNUMBEROFITEMS().intValue();
        }
        final MCDDbParameter back;
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength,
                            childParameters, decimalPlaces,
                            defaultValue, displayLevel, interval, maxLength, minLength,
                            radix, pSemantic, unit, constant, visible,
                            codecInformation, pContextDepended, pInvisibleParentOffset,
                            maxNumberOfItems, -1);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength,
                            childParameters, decimalPlaces,
                            defaultValue, displayLevel, interval, maxLength, minLength,
                            radix, pSemantic, unit, constant, visible,
                            codecInformation, pContextDepended, pInvisibleParentOffset,
                            -1);
        }
        return back;
    }

    /**
     * Structure builder. An explicit pVisible wins. With null, a STRUCTURE uses its ISVISIBLE and
     * any other BASICSTRUCTURE counts as visible. Byte length is BYTE-SIZE or -1. The PARAMS are
     * built recursively in document order, and a structure without PARAMS gets an empty child
     * list.
     */
    private MCDDbParameter createMCDDbStructureParameter(final DbObject pDbObject,
            final short pBitPos, final long pBytePos,
            final String pSemantic, final boolean pRequestParam,
            final Boolean pVisible, final ShortnameDopBaseMap pSN2DOP,
            final BASICSTRUCTURE pStructure,
            final boolean pContextDepended, final int pInvisibleParentOffset) throws MCDException {
        final String unit = "";
        final int parameterType = 17;
        long byteLength = -1;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final long maxNumberOfItems = 0xffffffffL;
        final boolean visible =
                pVisible == null ? (pStructure instanceof STRUCTURE ? ((STRUCTURE) pStructure)
                        .isISVISIBLE() : true) : pVisible;
        final CodecInformation codecInformation = null;
        if (pStructure.getBYTESIZE() != null) {
            byteLength = pStructure.getBYTESIZE();
        }
        List<PARAM> params = Collections.emptyList();
        if (pStructure.getPARAMS() != null) {
            params = pStructure.getPARAMS().getPARAM();
        }
        // Visible structures restart the offset at 0 for their children. An invisible one adds its
        // own byte position to the inherited offset: byte position 4 inside an offset of 2 gives
        // children 6. A negative byte position or a -1 from above yields -1, and that -1 then
        // stays at -1 further down because the inherited offset check fails.
        final int invisibleParentOffset =
                visible ? 0
                        : (pBytePos >= 0 && pInvisibleParentOffset >= 0) ? pInvisibleParentOffset
                                + ((int) pBytePos) : -1;
        final MCDDbParameters childParameters =
                createChildren(params, pRequestParam, pSN2DOP, invisibleParentOffset);
        final MCDDbParameter back;
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces,
                            defaultValue, displayLevel, interval, maxLength, minLength,
                            radix, pSemantic, unit, constant, visible,
                            codecInformation, pContextDepended, pInvisibleParentOffset,
                            maxNumberOfItems, -1);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces,
                            defaultValue, displayLevel, interval, maxLength, minLength,
                            radix, pSemantic, unit, constant, visible,
                            codecInformation, pContextDepended, pInvisibleParentOffset,
                            -1);
        }
        return back;
    }

    /**
     * Builds the structure inside a table row. Its positions are 0, it is visible, it has no
     * default, and its children are built as responses. The hidden-parent offset -1 is used for
     * the row structure and for all its children.
     */
    private MCDDbTableParameter createMCDDbTableRowStructureParameter(
            final DbObject pDbObject,
            final ShortnameDopBaseMap pSN2DOP, final BASICSTRUCTURE pStructure)
            throws MCDException {
        final int dataType = 17;
        final short bitPos = 0;
        final long bytePos = 0;
        long byteLength = -1;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final String unit = "";
        final String semantic = null;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final CodecInformation codecInformation = null;
        final MCDInterval interval = null;
        final boolean contextDepended = false;
        if (pStructure.getBYTESIZE() != null) {
            byteLength = pStructure.getBYTESIZE();
        }
        List<PARAM> params = Collections.emptyList();
        if (pStructure.getPARAMS() != null) {
            params = pStructure.getPARAMS().getPARAM();
        }
        final int invisibleParentOffset = -1;
        final MCDDbParameters childParameters =
                createChildren(params, false, pSN2DOP,
                        invisibleParentOffset);
        final MCDDbTableParameter back =
                new TableParameter(pDbObject,
                        dataType, bitPos, bytePos, byteLength, childParameters,
                        decimalPlaces, null,
                        displayLevel, interval, maxLength,
                        minLength, radix, semantic, unit, constant,
                        visible, codecInformation, contextDepended,
                        invisibleParentOffset);
        return back;
    }

    /**
     * Keeps the order of pParams, so child indexes match the ODX parameter order. An empty list
     * gives an empty collection.
     */
    private MCDDbParameters createChildren(final List<PARAM> pParams,
            final boolean pRequestParam, final ShortnameDopBaseMap pSN2DOP,
            final int pInvisibleParentOffset) throws MCDException {
        final Parameters children = new Parameters(pParams.size());
        for (final PARAM param : pParams) {
            final MCDDbParameter child =
                    createMCDDbParamParameter(param, pRequestParam, pSN2DOP,
                            pInvisibleParentOffset);
            children.addItem(child);
        }
        return children;
    }

    /**
     * Children are added in a fixed order: one per CASE in document order, then the default case
     * if present, then the switch key last. With three cases and a default case, indexes 0 to 2
     * are the cases, 3 is the default and 4 is the switch key. The multiplexer gets type code 15,
     * bit position 0 and byte length -1.
     */
    private MCDDbResponseParameter createMCDDbMuxResponseParameter(final DbObject pDbObject,
            final long pBytePos,
            final String pSemantic, final ShortnameDopBaseMap pSN2DOP,
            final MUX pMux, final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        final String unit = "";
        final int parameterType = 16;
        final short bitPos = 0;
        final long byteLength = -1;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final boolean visible = pMux.isISVISIBLE();
        final CodecInformation codecInformation = null;
        final SWITCHKEY switchKey = pMux.getSWITCHKEY();
        long switchKeyBitPos = 0L;
        if (switchKey.getBITPOSITION() != null) {
            switchKeyBitPos = switchKey.getBITPOSITION();
        }
        final long switchKeyBytePos = switchKey.getBYTEPOSITION();
        final DATAOBJECTPROP switchKeyDOP =
                mLinkResolver.resolveDop(switchKey.getDATAOBJECTPROPREF());
        // The switch key's physical type is used to build each case's limit interval, so the
        // limits are read in the switch key's type.
        final int switchParamType =
                ParserUtil.getPhysicalParamType(switchKeyDOP.getPHYSICALTYPE()
                        .getBASEDATATYPE());
        List<CASE> cases = Collections.emptyList();
        if (pMux.getCASES() != null) {
            cases = pMux.getCASES().getCASE();
        }
        final Parameters childParameters = new Parameters(cases.size());
        for (final CASE aCase : cases) {
            final STRUCTURE caseStruct =
                    mLinkResolver.resolveStructure(aCase.getSTRUCTUREREF());
            // Case structures are placed at the multiplexer element's own BYTE-POSITION, not at
            // the pBytePos given by the referencing parameter.
            final MCDDbParameter child =
                    createMCDDbCaseParameter(mDbObjectParser.createDbObject(aCase),
                            switchParamType,
                            aCase.getLOWERLIMIT(), aCase.getUPPERLIMIT(), pSN2DOP,
                            pMux.getBYTEPOSITION(), caseStruct);
            childParameters.addItem(child);
        }
        final DEFAULTCASE defaultCase = pMux.getDEFAULTCASE();
        if (defaultCase != null) {
            final STRUCTURE defaultStruct =
                    mLinkResolver.resolveStructure(defaultCase.getSTRUCTUREREF());
            // The default case is forced invisible with Boolean.FALSE, uses a generated object id,
            // and restarts the hidden-parent offset at 0.
            final MCDDbParameter defaultDbParam =
                    createMCDDbStructureParameter(new DbObject("#RtGen_DefaultCase"), (short) 0,
                            pMux.getBYTEPOSITION(), null, false, Boolean.FALSE,
                            pSN2DOP, defaultStruct, false, 0);
            childParameters.addItem(defaultDbParam);
        }
        // The switch key is a generated, invisible response parameter at its own bit and byte
        // position.
        final MCDDbParameter switchkeyDbParam =
                createMCDDbSimpleDopParameter(new DbObject("#RtGen_SwitchKey"),
                        (short) switchKeyBitPos, switchKeyBytePos, null, 0, null, false, false,
                        switchKeyDOP, false, 0);
        childParameters.addItem(switchkeyDbParam);
        final MCDDbResponseParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, bitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, pSemantic, unit, constant, visible, codecInformation,
                        pContextDepended, pInvisibleParentOffset, -1);
        return back;
    }

    /**
     * Builds a static field as a visible response leaf with type code 15, no children, no codec
     * information and byte length -1.
     */
    private MCDDbParameter createMCDDbStaticField(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final STATICFIELD pStaticField, final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        pStaticField.isISVISIBLE();
        pStaticField.getFIXEDNUMBEROFITEMS();
        pStaticField.getITEMBYTESIZE();
        pStaticField.getBASICSTRUCTUREREF();
        pStaticField.getENVDATADESCREF();
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int parameterType = 15;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final MCDDbParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, pSemantic, unit, constant, visible, codecInformation,
                        pContextDepended, pInvisibleParentOffset, -1);
        return back;
    }

    /**
     * Builds a response field that ends at a termination value. Both the DOP reference and the
     * basic-structure reference must be present. The termination parameter is a visible simple DOP
     * parameter at position 0 with a new DbObject, and the termination value is parsed with that
     * DOP's physical type. The basic structure becomes the only child, forced visible at byte
     * position 0.
     */
    private MCDDbParameter createMCDDbDynamicEndMarkerField(final DbObject pDbObject,
            final short pBitPos,
            final long pBytePos, final String pSemantic,
            final boolean pVisible,
            final ShortnameDopBaseMap pSN2DOP,
            final DYNAMICENDMARKERFIELD pDynamicMarkerField,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDynamicMarkerField.getDATAOBJECTPROPREF(),
                "DOPRef for DynamicEndmarkerField");
        Precondition.notNull(pDynamicMarkerField.getBASICSTRUCTUREREF(),
                "DOPRef for BasicStructRef");
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int parameterType = 15;
        final int byteLength = -1;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final DATAOBJECTPROP terminationDOPProp =
                mLinkResolver.resolveDop(pDynamicMarkerField.getDATAOBJECTPROPREF()
                        .getIDREF());
        final MCDDbParameter terminationParameter =
                createMCDDbSimpleDopParameter(new DbObject(), (short) 0, 0L, null, 0, null,
                        false, true, terminationDOPProp, false, 0);
        final int physicalParamType =
                ParserUtil.getPhysicalParamType(terminationDOPProp.getPHYSICALTYPE()
                        .getBASEDATATYPE());
        final MCDValue terminationValue =
                new Value(physicalParamType, pDynamicMarkerField
                        .getDATAOBJECTPROPREF().getTERMINATIONVALUE());
        final Parameters childParameters = new Parameters(1);
        final BASICSTRUCTURE basicStruct =
                mLinkResolver.resolveBasicStructure(pDynamicMarkerField.getBASICSTRUCTUREREF());
        final int invisibleParentOffset =
                pVisible ? 0
                        : (pBytePos >= 0 && pInvisibleParentOffset >= 0) ? pInvisibleParentOffset
                                + ((int) pBytePos) : -1;
        final MCDDbParameter child =
                createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos,
                        0L, pSemantic,
                        false, Boolean.TRUE, pSN2DOP, basicStruct,
                        false, invisibleParentOffset);
        childParameters.addItem(child);
        final MCDDbParameter back =
                new DynamicEndmarkerMCDDbResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces,
                        defaultValue, displayLevel, interval, maxLength, minLength, radix,
                        pSemantic, unit, constant, pVisible, codecInformation,
                        pContextDepended,
                        pInvisibleParentOffset, terminationParameter,
                        terminationValue);
        return back;
    }

    /**
     * Builds environment data as a visible response leaf with type code 15 and no children. No DTC
     * values become child parameters here.
     */
    private MCDDbParameter createMCDDbEnvData(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final ENVDATA pEnvData, final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        pEnvData.getDTCVALUES();
        pEnvData.getALLVALUE();
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int parameterType = 15;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final MCDDbParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, pSemantic, unit, constant, visible, codecInformation,
                        pContextDepended, pInvisibleParentOffset, -1);
        return back;
    }

    /**
     * Same as environment data: a visible response leaf with type code 15, no children and no
     * codec information.
     */
    private MCDDbParameter createMCDDbEnvDataDesc(final DbObject pDbObject, final short pBitPos,
            final long pBytePos, final String pSemantic,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int parameterType = 15;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final MCDDbParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, pSemantic, unit, constant, visible, codecInformation,
                        pContextDepended, pInvisibleParentOffset, -1);
        return back;
    }

    /**
     * A case is an invisible, non-context-dependent response with positions -1 and type code 15.
     * Its interval comes from the lower and upper LIMIT read in the switch key's type. Its one
     * child is the case structure at the multiplexer offset, with null visibility so the
     * STRUCTURE's ISVISIBLE decides.
     */
    private MCDDbResponseParameter createMCDDbCaseParameter(final DbObject pDbObject,
            final int pLimitParamType,
            final LIMIT pLOWERLIMIT, final LIMIT pUPPERLIMIT,
            final ShortnameDopBaseMap pSN2DOP,
            final long pMuxOffset, final STRUCTURE pCaseStruct) throws MCDException {
        final String semantic = null;
        final String unit = "";
        final int parameterType = 15;
        final long byteLength = -1;
        final short bitPos = -1;
        final long bytePos = -1;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final MCDValue defaultValue = null;
        final boolean visible = false;
        final CodecInformation codecInformation = null;
        final MCDInterval interval =
                ParserUtil.createInterval(pLimitParamType, pLOWERLIMIT, pUPPERLIMIT);
        final Parameters childParameters = new Parameters(1);
        final MCDDbParameter child =
                createMCDDbStructureParameter(mDbObjectParser.createDbObject(pCaseStruct), (short) 0,
                        pMuxOffset, null, false,
                        null, pSN2DOP, pCaseStruct, false, 0);
        childParameters.addItem(child);
        final MCDDbResponseParameter back =
                new ResponseParameter(pDbObject,
                        parameterType, bitPos, bytePos, byteLength, childParameters,
                        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
                        radix, semantic, unit, constant, visible, codecInformation, false,
                        0, -1);
        return back;
    }

    /**
     * Builds a constant, visible response parameter with type code 3. Its min and max length both
     * equal BYTE-LENGTH, which also sets the byte length. The codec is created from BYTE-LENGTH
     * times 8 bits and the REQUEST-BYTE-POS. For example, a BYTE-LENGTH of 2 gives 16 bits with
     * min and max length 2.
     */
    private MCDDbResponseParameter createMCDDbMatchingRequestResponseParameter(final DbObject pDbObject,
            final MATCHINGREQUESTPARAM pMatchingRequestParam, final int pInvisibleParentOffset)
                    throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pMatchingRequestParam, "MatchingRequestParam");
        final int parameterType = 3;
        short bitPos = 0;
        final Long bitPosL = pMatchingRequestParam.getBITPOSITION();
        if (bitPosL != null) {
            bitPos = bitPosL.shortValue();
        }
        long bytePos = -1;
        final Long bytePosL = pMatchingRequestParam.getBYTEPOSITION();
        if (bytePosL != null) {
            bytePos = bytePosL;
            if (bytePos < 0) {
                sLog.warn("negative byte pos (" + bytePos
                        + ") detected in param " + pDbObject
                        + ", will continue anyway");
            }
        }
        final long byteLength = pMatchingRequestParam.getBYTELENGTH();
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = (int) byteLength;
        final int maxLength = (int) byteLength;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final String semantic = pMatchingRequestParam.getSEMANTIC();
        final String unit = "";
        final boolean visible = true;
        final boolean constant = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final boolean contextDepended = false;
        final CodecInformation codecInformation =
                mCodecInformationParser.createCodecInformation(pDbObject,
                        byteLength * 8,
                        pMatchingRequestParam.getREQUESTBYTEPOS());
        final MCDDbResponseParameter response =
                new ResponseParameter(pDbObject,
                        parameterType, bitPos, bytePos, byteLength, childParameters,
                        decimalPlaces,
                        defaultValue, displayLevel, interval, maxLength, minLength, radix,
                        semantic, unit, constant, visible, codecInformation, contextDepended,
                        pInvisibleParentOffset, -1);
        return response;
    }

    /**
     * Shared builder for RESERVED and CODEDCONST. The codec uses the RESERVED or the DEFAULT
     * computation category, and the parameter type is the codec's base data type. The parameter is
     * constant and never context-dependent. Reserved parameters are made invisible.
     */
    private MCDDbParameter createMCDDbConstReservedParameter(final DbObject pDbObject,
            final short pBitPos, final long pBytePos,
            final long pBitLength, final String pSemantic,
            final String pCodedValue, final DIAGCODEDTYPE pDiagCodedType,
            final boolean pReserved, final boolean pRequestParam,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        final CodecInformation codecInformation =
                mCodecInformationParser.createCodecInformation(
                        pReserved ? ComputationCategory.RESERVED : ComputationCategory.DEFAULT,
                        pDiagCodedType, pBitLength);
        final String unit = "";
        final int parameterType = codecInformation.getBaseDataType();
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = true;
        final boolean visible = !pReserved;
        final MCDInterval interval = null;
        final MCDValue defaultValue;
        final long maxNumberOfItems = 1;
        final boolean contextDepended = false;
        // A coded value becomes an immutable default parsed with the codec's base data type. Radix
        // 10 is set only when there is a coded value and that base type is 7 or 11, so every other
        // case keeps -1.
        if (pCodedValue != null) {
            final Value defaultV = new Value(codecInformation.getBaseDataType(), pCodedValue);
            defaultV.setImmutable(true);
            defaultValue = defaultV;
            if (codecInformation.getBaseDataType() == 7
                    || codecInformation.getBaseDataType() == 11) {
                radix = 10;
            }
        } else {
            defaultValue = null;
        }
        long byteLength = -1;
        if (pBitPos >= 0 && pBitLength >= 0) {
            byteLength = (long) Math.ceil(((pBitPos + pBitLength) / 8.0));
        }
        final MCDDbParameter back;
        if (pRequestParam) {
            // The byte length covers the bit offset plus the bit length, rounded up to whole
            // bytes. For example, 12 bits at bit 0 give 2 bytes, and the -1 bit length passed for
            // CODEDCONST leaves it at -1.
            back =
                    new RequestParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, pSemantic, unit, constant, visible, codecInformation,
                            contextDepended, pInvisibleParentOffset, maxNumberOfItems,
                            -1);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, pSemantic, unit, constant, visible, codecInformation,
                            contextDepended, pInvisibleParentOffset, -1);
        }
        return back;
    }

    /**
     * Builds one table-struct parameter with an empty child list, plus one candidate structure for
     * every row of the referenced table, keyed by the row KEY. The parameter is marked with the
     * table-struct parameter type, then linked to the shared Table and registered on it under the
     * TABLEKEY ID. Only the table from extractTable is used, so a key that points at a single row
     * still expands the whole table.
     */
    private MCDDbParameter createMCDDbTableStructParameter(final DbObject pDbObject,
            final short pBitPos, final long pBytePos,
            final String pSemantic, final ShortnameDopBaseMap pSN2DOP,
            final boolean pRequestParam, final TABLEKEY pTableKey,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pTableKey, "TableKey");
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int dataType = 17;
        final int byteLength = -1;
        final Parameters childParameters = new Parameters(0);
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final long maxNumberOfItems = 1;
        final boolean contextDepended = false;
        final MCDParameterType mcdParameterType =
                MCDParameterType.toEnum("eTABLE_STRUCT");
        final int parameterType = mcdParameterType.toValue();
        final Pair<TABLE, TABLEROW> pair = extractTable(pDbObject, pTableKey);
        final TABLE table = pair.getLeft();
        final AbstractDbParameter back;
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            dataType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval,
                            maxLength, minLength, radix, pSemantic, unit, constant, visible,
                            codecInformation, contextDepended, pInvisibleParentOffset,
                            maxNumberOfItems, parameterType);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            dataType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval,
                            maxLength, minLength, radix, pSemantic, unit, constant, visible,
                            codecInformation, contextDepended, pInvisibleParentOffset, parameterType);
        }
        // The table is fetched before the row loop because each row KEY is parsed with the table's
        // key physical data type.
        final Table mcdDbTable = getOrCreateMCDDbTable(table, pSN2DOP);
        // Rows are either inline TABLEROW elements or links to rows elsewhere. Any other entry
        // type raises DatabaseException with DB_INCONSISTENT_DATABASE.
        for (final Object object : table.getROWWRAPPER()) {
            final TABLEROW tableRow;
            if (object instanceof TABLEROW) {
                tableRow = (TABLEROW) object;
            } else if (object instanceof ODXLINK) {
                final ODXLINK odxLink = (ODXLINK) object;
                tableRow = mLinkResolver.resolveTableRow(odxLink);
            } else {
                throw new DatabaseException(
                        com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
                        "table with unknown row type encountered, id= "
                                + table.getID());
            }
            final STRUCTURE structure =
                    mLinkResolver.resolveStructure(tableRow.getSTRUCTUREREF());
            final MCDValue keyValue =
                    new Value(mcdDbTable.getKeyPhysicalDataType(),
                            tableRow.getKEY());
            // Each candidate reuses the struct's own DbObject, positions, request flag and
            // hidden-parent offset, and differs only in the row's STRUCTURE.
            final AbstractDbParameter candidateStructureParameter =
                    (AbstractDbParameter) createMCDDbStructureParameter(pDbObject, pBitPos,
                            pBytePos, pSemantic, pRequestParam, visible,
                            pSN2DOP, structure, contextDepended, pInvisibleParentOffset);
            back.addTableKeyValueAndStructure(keyValue, candidateStructureParameter);
        }
        back.setDbTable(mcdDbTable);
        mcdDbTable.addTableStruct(pTableKey.getID(), back);
        return back;
    }

    /**
     * Returns the cached Table for this TABLE ID or builds it once. The build takes the key codec
     * and key physical type from KEY-DOP-REF and uses "" for a missing semantic. Each row becomes
     * a table parameter added under its key, and the result is cached only after all rows are
     * built.
     */
    private Table getOrCreateMCDDbTable(final TABLE pTable, final ShortnameDopBaseMap pSN2DOP)
            throws MCDException {
        Table mcdDbTable = mTableParams.get(pTable.getID());
        if (mcdDbTable != null) {
            return mcdDbTable;
        }
        final DbObject dbObject = mDbObjectParser.createDbObject(pTable);
        final DATAOBJECTPROP keyDATAOBJECTPROP =
                mLinkResolver.resolveDop(pTable.getKEYDOPREF());
        final CodecInformation keyCodecInformation =
                mCodecInformationParser.getCodecInformation(keyDATAOBJECTPROP);
        final PHYSICALDATATYPE keyPhysicalDataType =
                keyDATAOBJECTPROP.getPHYSICALTYPE().getBASEDATATYPE();
        final int keyPhysicalParamType =
                ParserUtil.getPhysicalParamType(keyPhysicalDataType);
        final String semantic =
                pTable.getSEMANTIC() == null ? "" : pTable.getSEMANTIC();
        final Table result =
                new Table(dbObject, keyCodecInformation, keyPhysicalParamType, semantic);
        for (final Object object : pTable.getROWWRAPPER()) {
            final TABLEROW tableRow;
            if (object instanceof TABLEROW) {
                tableRow = (TABLEROW) object;
            } else if (object instanceof ODXLINK) {
                final ODXLINK odxLink = (ODXLINK) object;
                tableRow = mLinkResolver.resolveTableRow(odxLink);
            } else {
                throw new DatabaseException(
                        com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
                        "table with unknown row type encountered, id= "
                                + pTable.getID());
            }
            final MCDDbTableParameter tableParameter =
                    createMCDDbTableRowParameter(pSN2DOP, tableRow, keyDATAOBJECTPROP);
            result.addRow(tableParameter.getKey(), tableParameter);
        }
        mTableParams.put(pTable.getID(), result);
        return result;
    }

    /**
     * Builds a table-key parameter as a visible simple DOP parameter with display level 0, typed
     * by the table's KEY-DOP. It is never context-dependent. When the key refers to one row, that
     * row's KEY becomes its physical default. Finally it is linked to the shared Table and
     * registered under the TABLEKEY ID.
     */
    private MCDDbParameter createMCDDbTableKeyParameter(final ShortnameDopBaseMap pSN2DOP,
            final DbObject pDbObject,
            final short pBitPos, final long pBytePos, final String pSemantic,
            final boolean pRequestParam, final TABLEKEY pTableKey,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pTableKey, "TableKey");
        final long displayLevel = 0;
        final boolean visible = true;
        String physicaldefaultValue = null;
        boolean contextDepended = false;
        final Pair<TABLE, TABLEROW> pair = extractTable(pDbObject, pTableKey);
        final TABLE table = pair.getLeft();
        final TABLEROW tableRow = pair.getRight();
        final DATAOBJECTPROP dataObjectProp =
                mLinkResolver.resolveDop(table.getKEYDOPREF());
        if (tableRow != null) {
            physicaldefaultValue = tableRow.getKEY();
        }
        final Table mcdDbTable = getOrCreateMCDDbTable(table, pSN2DOP);
        final AbstractDbParameter back =
                (AbstractDbParameter) createMCDDbSimpleDopParameter(pDbObject, pBitPos,
                        pBytePos, pSemantic,
                        displayLevel, physicaldefaultValue, pRequestParam, visible,
                        dataObjectProp, contextDepended, pInvisibleParentOffset);
        back.setDbTable(mcdDbTable);
        mcdDbTable.addTableKey(pTableKey.getID(), back);
        return back;
    }

    /**
     * Exactly one of TABLE-REF and TABLE-ROW-REF must be set, and having both or neither raises
     * IllegalStateException. With only a row, the table is found from the row, so the left side of
     * the pair is always set and the right side is null when a table was referenced.
     */
    private Pair<TABLE, TABLEROW> extractTable(final DbObject pDbObject, final TABLEKEY pTableKey) {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pTableKey, "TableKey");
        TABLE table = null;
        TABLEROW tableRow = null;
        final ODXLINK tableRef = pTableKey.getTABLEREF();
        if (tableRef != null) {
            table = mLinkResolver.resolveTable(tableRef);
        }
        final ODXLINK tableRowRef = pTableKey.getTABLEROWREF();
        if (tableRowRef != null) {
            tableRow = mLinkResolver.resolveTableRow(tableRowRef);
        }
        if (table != null && tableRow != null) {
            throw new IllegalStateException(
                    "can't handle if both table and table row are defined for table key "
                            + pDbObject.getId());
        }
        if (table == null && tableRow == null) {
            throw new IllegalStateException(
                    "neither table nor table row are defined for table key "
                            + pDbObject.getId());
        }
        if (table == null) {
            table = mLinkResolver.getTableOfTableRow(tableRow);
        }
        return Pair.create(table, tableRow);
    }

    /**
     * Builds a constant, visible table-row parameter with type code 26 and positions -1. Its key
     * value is parsed from the row KEY with the key DOP's physical type. Its one child is the
     * row's STRUCTURE built by createMCDDbTableRowStructureParameter.
     */
    private MCDDbTableParameter createMCDDbTableRowParameter(final ShortnameDopBaseMap pSN2DOP,
            final TABLEROW pTableRow, final DATAOBJECTPROP pKeyDOP)
                    throws MCDException {
        final DbObject dbObject = mDbObjectParser.createDbObject(pTableRow);
        final CodecInformation codecInformation = null;
        final int dataType = 26;
        final short bitPos = -1;
        final long bytePos = -1;
        final int byteLength = -1;
        final Parameters childParameters = new Parameters(1);
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final String unit = "";
        final String semantic = null;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = true;
        final boolean visible = true;
        final MCDInterval interval = null;
        final boolean contextDepended = false;
        final PHYSICALDATATYPE physicalDataType =
                pKeyDOP.getPHYSICALTYPE().getBASEDATATYPE();
        final int physicalParamType =
                ParserUtil.getPhysicalParamType(physicalDataType);
        final MCDValue keyValue = new Value(physicalParamType, pTableRow.getKEY());
        final STRUCTURE structure =
                mLinkResolver.resolveStructure(pTableRow.getSTRUCTUREREF());
        childParameters.addItem(createMCDDbTableRowStructureParameter(mDbObjectParser
                .createDbObject(structure),
                pSN2DOP, structure));
        final TableParameter back =
                new TableParameter(dbObject,
                        dataType, bitPos, bytePos, byteLength, childParameters, decimalPlaces,
                        keyValue,
                        displayLevel, interval, maxLength, minLength, radix, semantic, unit,
                        constant, visible, codecInformation, contextDepended,
                        -1);
        return back;
    }

    /**
     * Builds a table entry as a visible leaf with type code 22, positions -1 and no children. It
     * is never context-dependent, and its parameter type is taken from the table-entry constant.
     */
    private MCDDbParameter createMCDDbTableEntryParameter(final DbObject pDbObject,
            final boolean pRequestParam,
            final TABLEENTRY pTableEntry, final int pInvisibleParentOffset)
                    throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pTableEntry, "TableEntry");
        pTableEntry.getTARGET();
        mLinkResolver.resolveTableRow(pTableEntry.getTABLEROWREF());
        final CodecInformation codecInformation = null;
        final int dataType = 22;
        final short bitPos = -1;
        final long bytePos = -1;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final String unit = "";
        final String semantic = null;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final long maxNumberOfItems = 1;
        final boolean contextDepended = false;
        final int parameterType = MCDParameterType.toEnum("eTABLE_ENTRY").toValue();
        final MCDDbParameter back;
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            dataType, bitPos, bytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, semantic, unit, constant, visible,
                            codecInformation, contextDepended,
                            pInvisibleParentOffset, maxNumberOfItems, parameterType);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            dataType, bitPos, bytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, semantic, unit, constant, visible,
                            codecInformation, contextDepended, pInvisibleParentOffset,
                            parameterType);
        }
        return back;
    }

    /**
     * Builds a visible response leaf with type code 22, no codec and no children. Only positions,
     * semantic and the hidden-parent offset come from the DYNAMIC element.
     */
    private MCDDbResponseParameter createMCDDbDynamicParameter(final DbObject pDbObject,
            final short pBitPos,
            final long pBytePos, final String pSemantic,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        final CodecInformation codecInformation = null;
        final int parameterType = 22;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final String unit = "";
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final boolean contextDepended = false;
        final MCDDbResponseParameter response =
                new ResponseParameter(pDbObject,
                        parameterType, pBitPos, pBytePos, byteLength, childParameters,
                        decimalPlaces,
                        defaultValue, displayLevel, interval, maxLength, minLength, radix,
                        pSemantic, unit, constant, visible, codecInformation, contextDepended,
                        pInvisibleParentOffset, -1);
        return response;
    }

    /**
     * Builds a visible leaf with type code 22, no codec information and no children. The SYSPARAM
     * and DOP must be non-null, and the context-dependent flag from the caller is kept.
     */
    private MCDDbParameter createMCDDbSystemParameter(final DbObject pDbObject, final short pBitPos,
            final long pBytePos,
            final String pSemantic, final String pSysParam,
            final boolean pRequestParam, final DOPBASE pDopBase,
            final boolean pContextDepended,
            final int pInvisibleParentOffset) throws MCDException {
        Precondition.notNull(pDbObject, "DbObject");
        Precondition.notNull(pSysParam, "SysParam");
        Precondition.notNull(pDopBase, "DopBase");
        final CodecInformation codecInformation = null;
        final String unit = "";
        final int parameterType = 22;
        final int byteLength = -1;
        final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
        final int minLength = -1;
        final int maxLength = -1;
        final int radix = -1;
        final long displayLevel = 0;
        final int decimalPlaces = -1;
        final boolean constant = false;
        final boolean visible = true;
        final MCDValue defaultValue = null;
        final MCDInterval interval = null;
        final long maxNumberOfItems = 1;
        final MCDDbParameter back;
        if (pRequestParam) {
            back =
                    new RequestParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, pSemantic, unit, constant,
                            visible, codecInformation, pContextDepended,
                            pInvisibleParentOffset, maxNumberOfItems,
                            -1);
        } else {
            back =
                    new ResponseParameter(pDbObject,
                            parameterType, pBitPos, pBytePos, byteLength, childParameters,
                            decimalPlaces, defaultValue, displayLevel, interval, maxLength,
                            minLength, radix, pSemantic, unit, constant, visible,
                            codecInformation, pContextDepended, pInvisibleParentOffset,
                            -1);
        }
        return back;
    }

}
