package com.torvatec.prodias.data.parser;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbTable;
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
import com.torvatec.prodias.db.odx201.DATATYPE;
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
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Diese Klasse stellt die Parameterparser zur Verfügung.
 */
class ParameterParser {

  /**
   * Log used by this class.
   */
  private static final Log sLog = LoggerFactory.create();
  
  /**
   * Dummy, der beim createMCDDbRequestParameter verwendet wird, da da keine DOPs resolved werden müssen.
   */
  private static final ShortnameDopBaseMap NO_DOP_RESOLVING = new ShortnameDopBaseMap();

  /**
   * Path to the ODX source file.
   */
  private final File mOdxSrcPath;

  /**
   * Resolver of links.
   */
  private final OdxLinkResolver mLinkResolver;

  /**
   * Parser for db objects.
   */
  private DbObjectParser mDbObjectParser;

  /**
   * Length key parameters, their ID is associated with their parameter.
   */
  private final Map<String, MCDDbParameter> mLengthKeyParams;

  /**
   * Table parameters, their ID is associated with their Table.
   */
  private final Map<String, Table> mTableParams;
  
  /**
   * Parses codec information.
   */
  private final CodecInformationParser mCodecInformationParser;

  /**
   * Creates a new instance of this class.
   * 
   * @param pLinkResolver
   *          a resolver for link references.
   * @param pDbObjectParser
   *          instance of db object parser.
   * @param pOdxSrcPath
   *          path to ODX source file.
   */
  ParameterParser(OdxLinkResolver pLinkResolver, DbObjectParser pDbObjectParser, File pOdxSrcPath) {
    Precondition.notNull(pLinkResolver, "LinkResolver");
    Precondition.notNull(pDbObjectParser, "DbObjectParser");

    mOdxSrcPath = pOdxSrcPath;
    mLinkResolver = pLinkResolver;
    mDbObjectParser = pDbObjectParser;
    mLengthKeyParams = new HashMap<>();
    mTableParams = new HashMap<>();
    // The codec parser gets this instance, so the link resolver and db object parser must be
    // assigned first. The source path may be null, since it is not checked.
    mCodecInformationParser = new CodecInformationParser(this, mLinkResolver, mDbObjectParser);
  }

  /**
   * Returns odx source path.
   */
  public File getOdxSrcPath() {
    return mOdxSrcPath;
  }

  /**
   * Returns a lengthKeyParam.
   * 
   * @param pIDREF
   *          searched id.
   * @return the MCDParameter, may be null.
   */
  MCDDbParameter getLengthKeyParam(String pIDREF) {
    Precondition.notNull(pIDREF, "IDREF");
    // Only length keys parsed so far are found; an unknown ID gives null.
    return mLengthKeyParams.get(pIDREF);
  }

  /**
   * Returns all DbTables.
   */
  MCDDbTables getDbTables() throws MCDException {
    // A new collection over all tables parsed so far; tables not yet reached are not included.
    return new Tables(mTableParams.values());
  }

  /**
   * Creates a param parameter with a physical default value (used for e.g. CT parameters).
   * 
   * @param pComParam
   *          com param from which the parameter shall be created.
   * @param pValue
   *          physical default for the parameter.
   * @return generated param.
   * @throws MCDException
   *           if an error occurs.
   */
  MCDDbRequestParameter createMCDDbRequestParameter(COMPARAM pComParam, String pValue) throws MCDException {
    Precondition.notNull(pComParam, "ComParam");
    Precondition.notNull(pValue, "Value");

    // The COMPARAM value is kept as the physical default. Bit and byte position -1 mark it as
    // unplaced, so its byte length stays -1. Its DOP is resolved only by link, with the shared
    // empty-context map.
    DbObject dbObject = mDbObjectParser.createDbObject(pComParam);
    DOPBASE dopBase = mLinkResolver.resolveDopBase(pComParam.getDATAOBJECTPROPREF());

    // Only COMPARAM passes its DISPLAYLEVEL; all other entry points use 0.
    return (MCDDbRequestParameter)createMCDDbDopParameter(dbObject, (short)-1, -1, null, pComParam
        .getDISPLAYLEVEL(), pValue, true, NO_DOP_RESOLVING, dopBase, false, 0);
  }

  /**
   * Adapts the physical default value of a com param and creates a new param parameter based on the old one. This is
   * needed by CT parameters which are request parameters but can be set by the user so their value has to be
   * dynamically adjustable. 
   * 
   * @param pDbRequestParam
   *          old com param from which the new shall be created.
   * @param pValue
   *          new phys value to be used.
   * @return a param copy.
   */
  public MCDDbRequestParameter lazyCreateRequestParameter(MCDDbRequestParameter pDbRequestParam, String pValue)
      throws MCDException {
    // Only instances built by this parser can be copied; anything else gets
    // IllegalArgumentException.
    if (!(pDbRequestParam instanceof RequestParameter)) {
      throw new IllegalArgumentException("could not copy com param " + pDbRequestParam.getShortName());
    }
    return RequestParameter.lazyCreateRequestParameter((RequestParameter)pDbRequestParam, pValue);
  }

  /**
   * Create a param parameter from an inputparam.
   * 
   * @param pInputParam
   *          the inputparam.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new request parameter.
   * @throws MCDException if an error occurs.
   */
  MCDDbRequestParameter createMCDDbRequestParameter(INPUTPARAM pInputParam, ShortnameDopBaseMap pSN2DOP)
      throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pInputParam);
    String semantic = pInputParam.getSEMANTIC();
    String physicalDefaultValue = pInputParam.getPHYSICALDEFAULTVALUE();
    // Input params are always request parameters with no position, using their physical default
    // value.
    DOPBASE dopBase = mLinkResolver.resolveDopBase(pInputParam.getDOPBASEREF());
    return (MCDDbRequestParameter)createMCDDbDopParameter(dbObject, (short)-1, -1, semantic, 0,
        physicalDefaultValue, true, pSN2DOP, dopBase, false, 0);
  }

  /**
   * Checks if a context dependent parameter fits the given DOPs. Its codec information and its children are checked.
   * 
   * @param pDbParameter
   *          database parameter that could depend on the context.
   * @param pSN2DOP
   *          dops required to check.
   * @return false if the parameter or one of its children refers to another DOP than the context, true otherwise.
   */
  boolean fitsContext(MCDDbParameter pDbParameter, ShortnameDopBaseMap pSN2DOP) throws MCDException {
    // Only context-dependent DopInformationProviders can fail. Anything else, and any parameter
    // not marked context dependent, fits every context.
    if (pDbParameter instanceof DopInformationProvider) {
      DopInformationProvider dopInfoProvider = (DopInformationProvider)pDbParameter;
      if (dopInfoProvider.isContextDepended()) {
        CodecInformation codecInfo = dopInfoProvider.getDopInformation();
        String codecDopID = codecInfo == null ? null : codecInfo.getDopID();
        // A mismatch requires both IDs to be known and to differ. A short name the context cannot
        // resolve counts as fitting.
        if (codecDopID != null) {
          DOPBASE dopBase = pSN2DOP.getDOP(codecInfo.getDopSN());
          String contextDopId = dopBase == null ? null : dopBase.getID();
          if (contextDopId != null && !codecDopID.equals(contextDopId)) {
            return false;
          }
        }
        // Children are checked depth first. The first child that does not fit stops the walk with
        // false.
        MCDDbParameters children = dopInfoProvider.getChildren();
        for (long i = 0, n = children.getCount(); i < n; i++) {
          MCDDbParameter child = children.getItemByIndex(i);
          // recursion
          if (!fitsContext(child, pSN2DOP)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Create a param parameter from an already existing request parameter depending on the context.
   * 
   * @param pDbParam
   *          the already existing paramater.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new request parameter.
   */
  MCDDbRequestParameter createMCDDbRequestParameter(MCDDbParameter pDbParam, ShortnameDopBaseMap pSN2DOP)
      throws MCDException {

    Precondition.notNull(pDbParam, "DbParam");
    Precondition.notNull(pSN2DOP, "SN2DOP");
    Precondition.instanceOf(pDbParam, RequestParameter.class, "DbParam");

    RequestParameter dbRequestParam = (RequestParameter)pDbParam;

    MCDDbRequestParameter back = dbRequestParam;
    // A parameter that is not context dependent is returned as the same instance. Only
    // context-dependent parameters may be rebuilt for this context.
    if (dbRequestParam.isContextDepended()) {
      Parameters children = null;
      MCDDbParameters origChildren = dbRequestParam.getChildren();
      // Only children that do not fit are rebuilt, recursively, and all others are reused. As soon
      // as there is at least one child, children is non-null, so a new parameter is created even
      // if no child changed.
      if (origChildren.getCount() > 0) {
        children = new Parameters((int)origChildren.getCount());
        for (long i = 0, n = origChildren.getCount(); i < n; i++) {
          MCDDbParameter child = origChildren.getItemByIndex(i);
          if (!fitsContext(child, pSN2DOP)) {
            child = createMCDDbRequestParameter(child, pSN2DOP);
          }
          children.addItem(child);
        }
      }
      CodecInformation codecInfo = null;
      CodecInformation origCodecInfo = dbRequestParam.getDopInformation();
      String origCodecDopID = origCodecInfo == null ? null : origCodecInfo.getDopID();
      // The codec is re-derived only when the context resolves the DOP short name to a different
      // DOP ID. Otherwise the original codec is kept.
      if (origCodecDopID != null) {
        DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
        String contextDopId = dopBase == null ? null : dopBase.getID();
        if (contextDopId != null && !origCodecDopID.equals(contextDopId)) {
          codecInfo = mCodecInformationParser.getCodecInformation(mLinkResolver.resolveDop(contextDopId));
        }
      }

      // The copy takes over everything from the original except the children and codec replaced
      // above.
      if (children != null || codecInfo != null) {
        back = new RequestParameter(dbRequestParam, children == null ? origChildren : children, codecInfo == null
            ? origCodecInfo : codecInfo);
      }
    }
    return back;
  }

  /**
   * Create a response parameter from an outputparam.
   * 
   * @param pOutputParam
   *          the outputparam.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new response parameter.
   * @throws MCDException if an error occurs.
   */
  MCDDbResponseParameter createMCDDbResponseParameter(OUTPUTPARAM pOutputParam, ShortnameDopBaseMap pSN2DOP)
      throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pOutputParam);
    String semantic = pOutputParam.getSEMANTIC();
    DOPBASE dopBase = mLinkResolver.resolveDopBase(pOutputParam.getDOPBASEREF());
    // Output params are response parameters with no default value and no position. Negative output
    // params below also drop SEMANTIC.
    return (MCDDbResponseParameter)createMCDDbDopParameter(dbObject, (short)-1, -1, semantic, 0,
        null, false, pSN2DOP, dopBase, false, 0);
  }

  /**
   * Create a response parameter from an negativeoutputparam.
   * 
   * @param pNegativeOutputParam
   *          the negativeoutputparam.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new response parameter.
   * @throws MCDException if an error occurs.
   */
  MCDDbResponseParameter createMCDDbResponseParameter(NEGOUTPUTPARAM pNegativeOutputParam,
      ShortnameDopBaseMap pSN2DOP) throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pNegativeOutputParam);
    DOPBASE dopBase = mLinkResolver.resolveDopBase(pNegativeOutputParam.getDOPBASEREF());
    return (MCDDbResponseParameter)createMCDDbDopParameter(dbObject, (short)-1, -1, null, 0,
        null, false, pSN2DOP, dopBase, false, 0);
  }

  /**
   * Create a param parameter from an param.
   * 
   * @param pParam
   *          the param.
   * @param pRequestParam
   *          is it a request parameter.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new param parameter.
   * @throws MCDException if an error occurs.
   */
  MCDDbParameter createMCDDbParamParameter(PARAM pParam, boolean pRequestParam, ShortnameDopBaseMap pSN2DOP)
      throws MCDException {
    return createMCDDbParamParameter(pParam, pRequestParam, pSN2DOP, 0);
  }

  /**
   * Create a response parameter from an already existing response parameter depending on the context.
   * 
   * @param pDbParam
   *          the already existing response paramater.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @return a new response parameter.
   * @throws MCDException if an error occurs.
   */
  MCDDbResponseParameter createMCDDbResponseParameter(MCDDbParameter pDbParam, ShortnameDopBaseMap pSN2DOP)
      throws MCDException {

    Precondition.notNull(pDbParam, "DbParam");
    Precondition.notNull(pSN2DOP, "SN2DOP");
    Precondition.instanceOf(pDbParam, ResponseParameter.class, "DbParam");

    ResponseParameter dbResponseParam = (ResponseParameter)pDbParam;

    MCDDbResponseParameter back = dbResponseParam;
    // Same rules as the request variant: the same instance is returned when not context dependent.
    // Children that do not fit are rebuilt recursively, and the codec is replaced only for a
    // resolved, different DOP ID.
    if (dbResponseParam.isContextDepended()) {
      Parameters children = null;
      MCDDbParameters origChildren = dbResponseParam.getChildren();
      if (origChildren.getCount() > 0) {
        children = new Parameters((int)origChildren.getCount());
        for (long i = 0, n = origChildren.getCount(); i < n; i++) {
          MCDDbParameter child = origChildren.getItemByIndex(i);
          // A rebuilt child must itself be a ResponseParameter, because the recursive call checks
          // instanceOf.
          if (!fitsContext(child, pSN2DOP)) {
            child = createMCDDbResponseParameter(child, pSN2DOP);
          }
          children.addItem(child);
        }
      }
      CodecInformation codecInfo = null;
      CodecInformation origCodecInfo = dbResponseParam.getDopInformation();
      String origCodecDopID = origCodecInfo == null ? null : origCodecInfo.getDopID();
      if (origCodecDopID != null) {
        DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
        String contextDopId = dopBase == null ? null : dopBase.getID();
        if (contextDopId != null && !origCodecDopID.equals(contextDopId)) {
          codecInfo = mCodecInformationParser.getCodecInformation(mLinkResolver.resolveDop(contextDopId));
        }
      }

      // A new parameter whenever there are children or a changed codec; otherwise the original
      // instance is returned.
      if (children != null || codecInfo != null) {
        back = new ResponseParameter(dbResponseParam, children == null ? origChildren : children, codecInfo == null
            ? origCodecInfo : codecInfo);
      }
    }
    return back;
  }

  /**
   * Create a param parameter from an param.
   * 
   * @param pParam
   *          the param.
   * @param pRequestParam
   *          is it a request parameter.
   * @param pSN2DOP
   *          map shortname to DOP ids.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return a new param parameter.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbParamParameter(PARAM pParam, boolean pRequestParam,
      ShortnameDopBaseMap pSN2DOP, int pInvisibleParentOffset) throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pParam);

    if (pParam instanceof VALUE) {
      VALUE value = (VALUE)pParam;
      // An absent bit position defaults to 0, an absent byte position to -1. An explicit negative
      // byte position is kept and only logged. The same rules hold in every branch below.
      short bitPos = 0;
      Long bitPosL = value.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = value.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      ODXLINK dopBaseRef = value.getDOPREF();
      boolean contextDependedParameter = false;
      DOPBASE dopBase;
      // An ODX link is used first. A short-name reference is resolved against the current context
      // map. Only that path marks the parameter context dependent, and a context rebuild later
      // looks only at such parameters.
      if (dopBaseRef != null) {
        dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
      } else {
        SNREF dopSNRef = value.getDOPSNREF();
        // Neither a link nor a short name, or a short name the context cannot resolve, aborts with
        // IllegalArgumentException.
        if (dopSNRef == null) {
          throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= " + value.getSHORTNAME());
        }
        dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
        if (dopBase == null) {
          throw new IllegalArgumentException("could not resolve DOP with SN= " + dopSNRef.getSHORTNAME()
              + " for VALUE SN= " + value.getSHORTNAME());
        }
        contextDependedParameter = true;
      }
      String semantic = value.getSEMANTIC();
      String physicalDefaultValue = value.getPHYSICALDEFAULTVALUE();
      return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0, physicalDefaultValue,
          pRequestParam, pSN2DOP, dopBase, contextDependedParameter, pInvisibleParentOffset);

    } else if (pParam instanceof RESERVED) {
      RESERVED reserved = (RESERVED)pParam;
      short bitPos = 0;
      Long bitPosL = reserved.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = reserved.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      long bitLength = reserved.getBITLENGTH();
      String semantic = reserved.getSEMANTIC();
      String codedValue = reserved.getCODEDVALUE();
      return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, bitLength, semantic, codedValue,
          reserved.getDIAGCODEDTYPE(), true, pRequestParam, pInvisibleParentOffset);

    } else if (pParam instanceof CODEDCONST) {
      CODEDCONST codedConst = (CODEDCONST)pParam;
      short bitPos = 0;
      Long bitPosL = codedConst.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = codedConst.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = codedConst.getSEMANTIC();
      String codedValue = codedConst.getCODEDVALUE();

      return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, -1, semantic, codedValue,
          codedConst.getDIAGCODEDTYPE(), false, pRequestParam, pInvisibleParentOffset);
      
    } else if (pParam instanceof PHYSCONST) {
      PHYSCONST physConst = (PHYSCONST)pParam;
      short bitPos = 0;
      Long bitPosL = physConst.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = physConst.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      ODXLINK dopBaseRef = physConst.getDOPREF();
      boolean contextDependedParameter = false;
      DOPBASE dopBase;
      if (dopBaseRef != null) {
        dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
      } else {
        SNREF dopSNRef = physConst.getDOPSNREF();
        if (dopSNRef == null) {
          throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= " + physConst.getSHORTNAME());
        }
        dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
        if (dopBase == null) {
          throw new IllegalArgumentException("could not resolve DOP with SN= " + dopSNRef.getSHORTNAME()
              + " for PHYSCONST SN= " + physConst.getSHORTNAME());
        }
        contextDependedParameter = true;
      }
      String semantic = physConst.getSEMANTIC();
      String physicalConstantValue = physConst.getPHYSCONSTANTVALUE();
      return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0, physicalConstantValue,
          pRequestParam, pSN2DOP, dopBase, contextDependedParameter, pInvisibleParentOffset);
      
    } else if (pParam instanceof LENGTHKEY) {
      LENGTHKEY lengthKey = (LENGTHKEY)pParam;
      // Passing the LENGTHKEY-typed reference makes Java pick the most specific createDbObject
      // overload for that static type.
      dbObject = mDbObjectParser.createDbObject(lengthKey);
      short bitPos = 0;
      Long bitPosL = lengthKey.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = lengthKey.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = lengthKey.getSEMANTIC();
      ODXLINK dopBaseRef = lengthKey.getDOPREF();
      boolean contextDependedParameter = false;
      DOPBASE dopBase;
      if (dopBaseRef != null) {
        dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
      } else {
        SNREF dopSNRef = lengthKey.getDOPSNREF();
        if (dopSNRef == null) {
          throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= " + lengthKey.getSHORTNAME());
        }
        dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
        if (dopBase == null) {
          throw new IllegalArgumentException("could not resolve DOP with SN= " + dopSNRef.getSHORTNAME()
              + " for LENGTHKEY SN= " + lengthKey.getSHORTNAME());
        }
        contextDependedParameter = true;
      }
      MCDDbParameter lengthKeyParam = createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0,
          null, pRequestParam, pSN2DOP, dopBase, contextDependedParameter, pInvisibleParentOffset);
      // Registered under its object ID so getLengthKeyParam can find it. A later length key with
      // the same ID replaces the earlier entry.
      mLengthKeyParams.put(dbObject.getId(), lengthKeyParam);
      return lengthKeyParam;

    } else if (pParam instanceof MATCHINGREQUESTPARAM) {
      MATCHINGREQUESTPARAM matchingRequestParam = (MATCHINGREQUESTPARAM)pParam;
      // A MATCHING-REQUEST-PARAM echoes request bytes and exists only in responses. The
      // precondition rejects it in a request.
      Precondition.check(!pRequestParam, "can't build a request parameter for param "
          + matchingRequestParam.getOID());
      return createMCDDbMatchingRequestResponseParameter(dbObject, matchingRequestParam,
          pInvisibleParentOffset);

    } else if (pParam instanceof TABLESTRUCT) {
      TABLESTRUCT tableStruct = (TABLESTRUCT)pParam;
      short bitPos = 0;
      Long bitPosL = tableStruct.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = tableStruct.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = tableStruct.getSEMANTIC();
      ODXLINK tableKeyRef = tableStruct.getTABLEKEYREF();
      // The table key is resolved through the link; this key decides which table and rows the
      // struct can use.
      TABLEKEY tableKey = mLinkResolver.resolveTableKey(tableKeyRef);
      return createMCDDbTableStructParameter(dbObject, bitPos, bytePos, semantic, pSN2DOP, pRequestParam,
          tableKey, pInvisibleParentOffset);
      
    } else if (pParam instanceof TABLEKEY) {
      TABLEKEY tableKey = (TABLEKEY)pParam;
      dbObject = mDbObjectParser.createDbObject(tableKey);
      short bitPos = 0;
      Long bitPosL = tableKey.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = tableKey.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = tableKey.getSEMANTIC();
      return createMCDDbTableKeyParameter(pSN2DOP, dbObject, bitPos, bytePos, semantic, 
          pRequestParam, tableKey, pInvisibleParentOffset);

    } else if (pParam instanceof TABLEENTRY) {
      TABLEENTRY tableEntry = (TABLEENTRY)pParam;
      return createMCDDbTableEntryParameter(dbObject, pRequestParam, tableEntry, pInvisibleParentOffset);
      
    } else if (pParam instanceof DYNAMIC) {
      DYNAMIC dynamic = (DYNAMIC)pParam;
      short bitPos = 0;
      Long bitPosL = dynamic.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = dynamic.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = dynamic.getSEMANTIC();
      // DYNAMIC params exist only in responses and are rejected when building a request.
      Precondition.check(!pRequestParam, "can't build a request parameter for param " + pParam.getOID());
      return createMCDDbDynamicParameter(dbObject, bitPos, bytePos, semantic, pInvisibleParentOffset);

    } else if (pParam instanceof SYSTEM) {
      SYSTEM system = (SYSTEM)pParam;
      short bitPos = 0;
      Long bitPosL = system.getBITPOSITION();
      if (bitPosL != null) {
        bitPos = bitPosL.shortValue();
      }
      long bytePos = -1;
      Long bytePosL = system.getBYTEPOSITION();
      if (bytePosL != null) {
        bytePos = bytePosL.longValue();
        if (bytePos < 0) {
          //In diesem Fall Warnung im Log ausgeben
          sLog.warn("negative byte pos (" + bytePos + ") detected in param " + dbObject + ", will continue anyway");
        }
      }
      String semantic = system.getSEMANTIC();
      String sysParam = system.getSYSPARAM();
      ODXLINK dopBaseRef = system.getDOPREF();
      boolean contextDependedParameter = false;
      DOPBASE dopBase;
      if (dopBaseRef != null) {
        dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
      } else {
        SNREF dopSNRef = system.getDOPSNREF();
        if (dopSNRef == null) {
          throw new IllegalArgumentException("no ODX link or SN found for SYSTEM SN= " + system.getSHORTNAME());
        }
        dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
        if (dopBase == null) {
          throw new IllegalArgumentException("could not resolve DOP with SN= " + dopSNRef.getSHORTNAME()
              + " for SYSTEM SN= " + system.getSHORTNAME());
        }
        contextDependedParameter = true;
      }
      return createMCDDbSystemParameter(dbObject, bitPos, bytePos, semantic, sysParam, pRequestParam, dopBase,
          contextDependedParameter, pInvisibleParentOffset);
    }

    // Reached for any PARAM subtype not handled above.
    throw new IllegalArgumentException("should never reach this point, unknown PARAM " + pParam.getOID());
  }

  /**
   * Create param with a given dopBase ref.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pDisplayLevel
   *          displayLevel.
   * @param pPhysicalDefaultValue
   *          physicaldefaultValue.
   * @param pRequestParam
   *          is request param.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pDopBase
   *          dopBase used.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbDopParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, long pDisplayLevel, String pPhysicalDefaultValue, boolean pRequestParam,
      ShortnameDopBaseMap pSN2DOP, DOPBASE pDopBase, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    Precondition.notNull(pDopBase, "DopBase");

    MCDDbParameter back;
    // Only DATAOBJECTPROP and DTCDOP carry displayLevel and a physical default value. The other
    // DOP kinds drop both.
    if (pDopBase instanceof DATAOBJECTPROP) {
      DATAOBJECTPROP dataObjectProp = (DATAOBJECTPROP)pDopBase;
      // DATAOBJECTPROP parameters are always visible. DTC DOPs and dynamic end marker fields take
      // visibility from their IS-VISIBLE flag, and static fields and environment data are always
      // passed as visible.
      back = createMCDDbSimpleDopParameter(pDbObject, pBitPos, pBytePos, pSemantic, pDisplayLevel,
          pPhysicalDefaultValue, pRequestParam, true, dataObjectProp, pContextDepended,
          pInvisibleParentOffset);

    } else if (pDopBase instanceof DTCDOP) {
      DTCDOP dtcDop = (DTCDOP)pDopBase;
      back = createMCDDbDtcDopParameter(pDbObject, pBitPos, pBytePos, pSemantic, pDisplayLevel,
          pPhysicalDefaultValue, pRequestParam, dtcDop.isISVISIBLE(), dtcDop, pContextDepended,
          pInvisibleParentOffset);

    } else if (pDopBase instanceof DYNAMICLENGTHFIELD) {
      DYNAMICLENGTHFIELD dynamicLengthField = (DYNAMICLENGTHFIELD)pDopBase;
      // Dynamic length fields, muxes, static fields, end marker fields and both environment data
      // kinds are response only; a request use fails the precondition.
      Precondition.check(!pRequestParam, "a dynamicLengthField can only be a response paramter");
      back = createMCDDbDynamicLengthFieldResponseParameter(pDbObject, pBitPos, pBytePos, pSemantic,
          pSN2DOP, dynamicLengthField, pContextDepended, pInvisibleParentOffset);

    } else if (pDopBase instanceof ENDOFPDUFIELD) {
      ENDOFPDUFIELD endOfPduField = (ENDOFPDUFIELD)pDopBase;
      back = createMCDDbEndOfPduParameter(pDbObject, pBitPos, pBytePos, pSemantic, pRequestParam,
          pSN2DOP, endOfPduField, pContextDepended, pInvisibleParentOffset);

    } else if (pDopBase instanceof STRUCTURE) {
      STRUCTURE structure = (STRUCTURE)pDopBase;
      back = createMCDDbStructureParameter(pDbObject, pBitPos, pBytePos, pSemantic, pRequestParam, null,
          pSN2DOP, structure, pContextDepended, pInvisibleParentOffset);

    } else if (pDopBase instanceof MUX) {
      MUX mux = (MUX)pDopBase;
      Precondition.check(!pRequestParam, "a mux can only be a response paramter, mux ID= " + mux.getID());
      // A mux gets no bit position; it always uses 0.
      back = createMCDDbMuxResponseParameter(pDbObject, pBytePos, pSemantic, pSN2DOP, mux, pContextDepended,
          pInvisibleParentOffset);

    } else if (pDopBase instanceof STATICFIELD) {
      STATICFIELD staticField = (STATICFIELD)pDopBase;
      Precondition.check(!pRequestParam, "a staticField can only be a response paramter");
      back = createMCDDbStaticField(pDbObject, pBitPos, pBytePos, pSemantic, true, staticField,
          pContextDepended, pInvisibleParentOffset);

    } else if (pDopBase instanceof DYNAMICENDMARKERFIELD) {
      DYNAMICENDMARKERFIELD dynamicEndMarkerField = (DYNAMICENDMARKERFIELD)pDopBase;
      Precondition.check(!pRequestParam, "a dynamicEndMarkerField can only be a response paramter");
      back = createMCDDbDynamicEndMarkerField(pDbObject, pBitPos, pBytePos, pSemantic,
          dynamicEndMarkerField.isISVISIBLE(), pSN2DOP, dynamicEndMarkerField, pContextDepended,
          pInvisibleParentOffset);

    } else if (pDopBase instanceof ENVDATA) {
      ENVDATA envData = (ENVDATA)pDopBase;
      Precondition.check(!pRequestParam, "a envData can only be a response paramter");
      back = createMCDDbEnvData(pDbObject, pBitPos, pBytePos, pSemantic, true, envData, pContextDepended,
          pInvisibleParentOffset);

    } else if (pDopBase instanceof ENVDATADESC) {
      ENVDATADESC envDataDesc = (ENVDATADESC)pDopBase;
      Precondition.check(!pRequestParam, "a envDataDesc can only be a response paramter");
      back = createMCDDbEnvDataDesc(pDbObject, pBitPos, pBytePos, pSemantic, true, envDataDesc,
          pContextDepended, pInvisibleParentOffset);

    } else {
      // Any other DOPBASE subtype aborts with UnsupportedOperationException.
      throw new UnsupportedOperationException("unknown DOP detected, can't handle DOP with ID="
          + pDopBase.getID());
    }

    return back;
  }

  /**
   * Create a simple parameter with a given dataObject.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pDisplayLevel
   *          displayLevel.
   * @param pPhysicalDefaultValue
   *          physicaldefaultValue.
   * @param pRequestParam
   *          is request param.
   * @param pVisible
   *          is visible.
   * @param pDataObjectProp
   *          dataObject.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbSimpleDopParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, long pDisplayLevel, String pPhysicalDefaultValue, boolean pRequestParam,
      boolean pVisible, DATAOBJECTPROP pDataObjectProp, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    MCDPrecondition.notNegative(pDisplayLevel);
    MCDPrecondition.notNull(pDataObjectProp);

    String unit = mLinkResolver.resolveUnit(pDataObjectProp.getUNITREF());
    CodecInformation codecInformation = mCodecInformationParser.getCodecInformation(pDataObjectProp);

    // The interval is null when the codec has no internal constraint.
    MCDInterval interval = null;
    if (codecInformation.getInternalConstraint() != null) {
      interval = codecInformation.getInternalConstraint().getInterval();
    }

    int parameterType = ParserUtil.getPhysicalParamType(pDataObjectProp.getPHYSICALTYPE().getBASEDATATYPE());
    // For a TEXTTABLE computation the physical base type is replaced by type code 18. The default
    // value in createDopParameter is still parsed with the physical type.
    if (codecInformation.getComputationCategory() == ComputationCategory.TEXTTABLE) {
      parameterType = 18;
    }
    return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
        pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible, codecInformation,
        pDataObjectProp.getPHYSICALTYPE(), pDataObjectProp.getDIAGCODEDTYPE(), pContextDepended,
        pInvisibleParentOffset);
  }

  /**
   * Create a param with a given dtcDop.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pDisplayLevel
   *          displayLevel.
   * @param pPhysicalDefaultValue
   *          physicaldefaultValue.
   * @param pRequestParam
   *          is request param.
   * @param pVisible
   *          is visible.
   * @param pDtcDop
   *          DTCDOP.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return paramater created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbDtcDopParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, long pDisplayLevel, String pPhysicalDefaultValue, boolean pRequestParam,
      boolean pVisible, DTCDOP pDtcDop, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    MCDPrecondition.notNegative(pDisplayLevel);
    MCDPrecondition.notNull(pDtcDop);

    // A DTC parameter has no unit and no interval and always uses type code 20.
    String unit = "";
    MCDInterval interval = null;
    CodecInformation codecInformation = mCodecInformationParser.getCodecInformation(pDtcDop);

    int parameterType = 20;
    return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
        pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible, codecInformation,
        pDtcDop.getPHYSICALTYPE(), pDtcDop.getDIAGCODEDTYPE(), pContextDepended, pInvisibleParentOffset);
  }

  /**
   * Create a parameter from the given DOP properties.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pParameterType
   *          parametertype to be created.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pUnit
   *          unit.
   * @param pDisplayLevel
   *          display level.
   * @param pInterval
   *          interval.
   * @param pPhysicalDefaultValue
   *          physical defaultvalue.
   * @param pRequestParam
   *          is a request param.
   * @param pVisible
   *          is the param visible.
   * @param pCodecInformation
   *          codec info.
   * @param pPhysicalType
   *          physical type property.
   * @param pDiagCodedType
   *          diagcoded type property.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return request or response param.
   * @throws MCDException if an error occurs
   */
  private AbstractDbParameter createDopParameter(DbObject pDbObject, int pParameterType, short pBitPos,
      long pBytePos, String pSemantic, String pUnit, long pDisplayLevel, MCDInterval pInterval,
      String pPhysicalDefaultValue, boolean pRequestParam, boolean pVisible, CodecInformation pCodecInformation,
      PHYSICALTYPE pPhysicalType, DIAGCODEDTYPE pDiagCodedType, boolean pContextDepended,
      int pInvisibleParentOffset) throws MCDException {

    MCDPrecondition.notNull(pUnit);
    MCDPrecondition.notNegative(pDisplayLevel);
    MCDPrecondition.notNull(pCodecInformation);
    MCDPrecondition.notNull(pPhysicalType);
    MCDPrecondition.notNull(pDiagCodedType);

    AbstractDbParameter back;
    // A plain DOP parameter never has children.
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    long byteLength = -1;
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    long maxNumberOfItems = 1;
    boolean visible = pVisible;

    long bitLength = pCodecInformation.getBitLength();
    // Byte length counts every byte the value touches, from bit 0 of the start byte up to its last
    // bit. Example: bit position 3 and bit length 12 give ceil(15 / 8) = 2. When either value is
    // negative, as with the -1 bit position used for COMPARAM, INPUTPARAM and OUTPUTPARAM, byte
    // length stays -1.
    if (pBitPos >= 0 && bitLength >= 0) {
      byteLength = (long)Math.ceil((pBitPos + bitLength) / 8d);
    }

    RADIX displayRadix = pPhysicalType.getDISPLAYRADIX();
    PHYSICALDATATYPE physicalDataType = pPhysicalType.getBASEDATATYPE();
    int physicalParamType = ParserUtil.getPhysicalParamType(physicalDataType);
    if (pPhysicalDefaultValue != null) {
      // The default is parsed with the physical base type, not pParameterType. A TEXTTABLE
      // parameter of type 18 thus keeps its default in the physical type. It is marked immutable.
      Value defaultV = new Value(physicalParamType, pPhysicalDefaultValue);
      defaultV.setImmutable(true);
      defaultValue = defaultV;
    }

    // Min and max length apply only to Unicode string and byte field values coded with a
    // MINMAXLENGTHTYPE and copied unchanged (IDENTICAL). All other cases keep -1. A missing
    // MAX-LENGTH leaves maxLength at -1.
    if ((physicalDataType == PHYSICALDATATYPE.A_UNICODE_2_STRING)
        || (physicalDataType == PHYSICALDATATYPE.A_BYTEFIELD)) {

      if (pDiagCodedType instanceof MINMAXLENGTHTYPE
          && pCodecInformation.getComputationCategory() == ComputationCategory.IDENTICAL) {

        MINMAXLENGTHTYPE minMaxLengthType = (MINMAXLENGTHTYPE)pDiagCodedType;
        minLength = (int)minMaxLengthType.getMINLENGTH();
        if (minMaxLengthType.getMAXLENGTH() != null) {
          maxLength = minMaxLengthType.getMAXLENGTH().intValue();
        }
      }
    }

    // Decimal places come from PRECISION for 32 and 64 bit floats only, otherwise -1.
    if (physicalDataType == PHYSICALDATATYPE.A_FLOAT_32 || physicalDataType == PHYSICALDATATYPE.A_FLOAT_64) {
      Long precision = pPhysicalType.getPRECISION();
      if (precision != null) {
        decimalPlaces = (int)precision.longValue();
      }
    }

    // Radix is set only for 32-bit integers. BIN, DEC, HEX and OCT map to 2, 10, 16 and 8. Any
    // other display radix aborts parsing.
    if (physicalDataType == PHYSICALDATATYPE.A_INT_32 || physicalDataType == PHYSICALDATATYPE.A_UINT_32) {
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
          throw new IllegalStateException("unknown display radix detected " + displayRadix);
      }
    }

    // Only request parameters carry maxNumberOfItems (1 here). The trailing -1 in both
    // constructors is used wherever no MCD parameter type is given explicitly.
    if (pRequestParam) {
      // DOPBases sind keine MCDParameterTypes
      back = new RequestParameter(pDbObject, pParameterType, pBitPos, bytePos, byteLength,
          childParameters, decimalPlaces, defaultValue, pDisplayLevel, pInterval, maxLength, minLength,
          radix, pSemantic, pUnit, constant, visible, pCodecInformation, pContextDepended,
          pInvisibleParentOffset, maxNumberOfItems, -1);
    } else {
      back = new ResponseParameter(pDbObject, pParameterType, pBitPos, bytePos, byteLength,
          childParameters, decimalPlaces, defaultValue, pDisplayLevel, pInterval, maxLength, minLength,
          radix, pSemantic, pUnit, constant, visible, pCodecInformation, pContextDepended,
          pInvisibleParentOffset, -1);
    }

    return back;
  }

  /**
   * Create a param with a given dynamic length field.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pDynamicLengthField
   *          dynamicLengthField.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return response param.
   * @throws MCDException if an error occurs.
   */
  private MCDDbResponseParameter createMCDDbDynamicLengthFieldResponseParameter(DbObject pDbObject,
      short pBitPos, long pBytePos, String pSemantic, ShortnameDopBaseMap pSN2DOP,
      DYNAMICLENGTHFIELD pDynamicLengthField, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    MCDDbResponseParameter back;
    String unit = "";
    int parameterType = 15;
    // Byte length here is taken from the field's OFFSET rather than computed from any bit length.
    long byteLength = pDynamicLengthField.getOFFSET();
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    boolean visible = pDynamicLengthField.isISVISIBLE();
    CodecInformation codecInformation = null;
    Parameters childParameters = new Parameters(2);

    // Item count position: bit position defaults to 0 when absent, byte position is mandatory in
    // the data. Its DOP must be a DATAOBJECTPROP.
    DETERMINENUMBEROFITEMS determineNumberOfItems = pDynamicLengthField.getDETERMINENUMBEROFITEMS();
    long determineNumberOfItemsBitPos = 0;
    if (determineNumberOfItems.getBITPOSITION() != null) {
      determineNumberOfItemsBitPos = determineNumberOfItems.getBITPOSITION().longValue();
    }
    long determineNumberOfItemsBytePos = determineNumberOfItems.getBYTEPOSITION();
    DATAOBJECTPROP determineNumberOfItemsBytePosDOP = mLinkResolver.resolveDop(determineNumberOfItems
        .getDATAOBJECTPROPREF());
    // Child order is fixed: index 0 is the hidden generated item-count parameter, index 1 is the
    // repeated element structure.
    MCDDbParameter determineNumberOfItemsDbParam = createMCDDbSimpleDopParameter(
        new DbObject("#RtGen_DetermineItems"), (short)determineNumberOfItemsBitPos, determineNumberOfItemsBytePos, null,
        0, null, false, false, determineNumberOfItemsBytePosDOP, false, 0);
    childParameters.addItem(determineNumberOfItemsDbParam);

    // Parameter mit BASIC-DATA-TYPE==V_STRUKT
    STRUCTURE basicStruct = mLinkResolver.resolveStructure(pDynamicLengthField.getBASICSTRUCTUREREF());
    // The element structure starts at byte 0 relative to the field and is forced visible. It is
    // built as a response child with no context dependency.
    int invisibleParentOffset = visible ? 0 : pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset
        + (int)pBytePos : -1;
    MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos, 0L,
        pSemantic, false, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
    childParameters.addItem(child);

    back = new ResponseParameter(pDbObject, parameterType, pBitPos, bytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
        unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    return back;
  }

  /**
   * Create a param with a given endOfPduField.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pRequestParam
   *          is request param.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pEndOfPduField
   *          EndOfPduField.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbEndOfPduParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, boolean pRequestParam, ShortnameDopBaseMap pSN2DOP, ENDOFPDUFIELD pEndOfPduField,
      boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {

    AbstractDbParameter back;
    String unit = "";
    // The type code depends on direction: 22 for requests, 15 for responses.
    int parameterType = pRequestParam ? 22 : 15;
    long byteLength = -1;
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    // Upper bound defaults to 0xFFFFFFFF (4294967295, the unsigned 32-bit maximum) when
    // MAX-NUMBER-OF-ITEMS is absent.
    long maxNumberOfItems = 0xFFFFFFFFL;
    boolean visible = pEndOfPduField.isISVISIBLE();
    CodecInformation codecInformation = null;
    Parameters childParameters = new Parameters(1);
    BASICSTRUCTURE basicStruct = mLinkResolver.resolveBasicStructure(pEndOfPduField.getBASICSTRUCTUREREF());
    if (pEndOfPduField.getMAXNUMBEROFITEMS() != null) {
      maxNumberOfItems = pEndOfPduField.getMAXNUMBEROFITEMS().longValue();
    }
    // Byte length is the element structure's BYTE-SIZE, or -1 when none is given.
    if (basicStruct.getBYTESIZE() != null) {
      byteLength = basicStruct.getBYTESIZE().longValue();
    }

    // Parameter mit BASIC-DATA-TYPE==V_STRUKT
    int invisibleParentOffset = visible ? 0 : pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset
        + (int)pBytePos : -1;
    MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos, 0L,
        pSemantic, pRequestParam, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
    childParameters.addItem(child);

    // MIN-NUMBER-OF-ITEMS is carried in the minLength slot; without it minLength stays -1.
    if (pEndOfPduField.getMINNUMBEROFITEMS() != null) {
      minLength = pEndOfPduField.getMINNUMBEROFITEMS().intValue();
    }
    if (pRequestParam) {
      back = new RequestParameter(pDbObject, parameterType, pBitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset,
          maxNumberOfItems, -1);
    } else {
      back = new ResponseParameter(pDbObject, parameterType, pBitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    }
    return back;
  }

  /**
   * Create a param with a given structure.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pRequestParam
   *          is request param.
   * @param pVisible
   *          visible, if null the visibility of the structure is used.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pStructure
   *          structure.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param parameter created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbStructureParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, boolean pRequestParam, Boolean pVisible, ShortnameDopBaseMap pSN2DOP,
      BASICSTRUCTURE pStructure, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {

    MCDDbParameter back;
    String unit = "";
    int parameterType = 17;
    long byteLength = -1;
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    // Same 0xFFFFFFFF default as an end-of-PDU field. It is passed only for request parameters,
    // since the response constructor has no item count argument.
    long maxNumberOfItems = 0xFFFFFFFFL;
    // A null pVisible means: use the STRUCTURE's own IS-VISIBLE flag. Basic structures that are
    // not STRUCTUREs count as visible. A non-null value overrides both.
    boolean visible = pVisible == null ? !(pStructure instanceof STRUCTURE) || ((STRUCTURE)pStructure)
        .isISVISIBLE() : pVisible.booleanValue();
    CodecInformation codecInformation = null;

    if (pStructure.getBYTESIZE() != null) {
      byteLength = pStructure.getBYTESIZE().longValue();
    }

    List<PARAM> params = Collections.emptyList();
    if (pStructure.getPARAMS() != null) {
      params = pStructure.getPARAMS().getPARAM();
    }

    // Children of an invisible structure inherit an accumulated byte offset, and a visible
    // structure restarts the chain at 0. Example: invisible, pBytePos 4, inherited 2 gives 6 for
    // the children. If either value is negative the result is -1, so an unknown position is never
    // summed into a wrong offset.
    int invisibleParentOffset = visible ? 0 : pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset
        + (int)pBytePos : -1;

    MCDDbParameters childParameters = createChildren(params, pRequestParam, pSN2DOP, invisibleParentOffset);

    if (pRequestParam) {
      back = new RequestParameter(pDbObject, parameterType, pBitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset,
          maxNumberOfItems, -1);
    } else {
      back = new ResponseParameter(pDbObject, parameterType, pBitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    }
    return back;
  }

  /**
   * Create a TableParameter with a given structure.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pVisible
   *          visible.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pStructure
   *          structure.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @return param parameter created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbTableParameter createMCDDbTableRowStructureParameter(DbObject pDbObject, short pBitPos,
      long pBytePos, String pSemantic, Boolean pVisible, ShortnameDopBaseMap pSN2DOP,
      BASICSTRUCTURE pStructure, boolean pContextDepended) throws MCDException {

    MCDDbTableParameter back;
    String unit = "";
    int dataType = 17;
    long byteLength = -1;
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDInterval interval = null;
    boolean visible = pVisible == null ? !(pStructure instanceof STRUCTURE) || ((STRUCTURE)pStructure)
        .isISVISIBLE() : pVisible.booleanValue();
    CodecInformation codecInformation = null;

    if (pStructure.getBYTESIZE() != null) {
      byteLength = pStructure.getBYTESIZE().longValue();
    }

    List<PARAM> params = Collections.emptyList();
    if (pStructure.getPARAMS() != null) {
      params = pStructure.getPARAMS().getPARAM();
    }

    // Table rows are parsed detached from any message. Their children are always response
    // parameters with offset -1 and no default value.
    int invisibleParentOffset = -1;
    MCDDbParameters childParameters = createChildren(params, false, pSN2DOP, invisibleParentOffset);

    back = new TableParameter(pDbObject, dataType, pBitPos, bytePos, byteLength, childParameters,
        decimalPlaces, null, displayLevel, interval, maxLength, minLength, radix, pSemantic, unit,
        constant, visible, codecInformation, pContextDepended, invisibleParentOffset);
    return back;
  }

  /**
   * Create the children parameters of the given params.
   * 
   * @param pParams
   *          list of params.
   * @param pRequestParam
   *          are request params.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return children parameters.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameters createChildren(List<PARAM> pParams, boolean pRequestParam, ShortnameDopBaseMap pSN2DOP,
      int pInvisibleParentOffset) throws MCDException {

    // Children are kept in document order. An empty list gives an empty collection, never null.
    Parameters children = new Parameters(pParams.size());

    for (Iterator<PARAM> paramIter = pParams.iterator(); paramIter.hasNext();) {
      PARAM param = paramIter.next();
      MCDDbParameter child = createMCDDbParamParameter(param, pRequestParam, pSN2DOP, pInvisibleParentOffset);
      children.addItem(child);
    }
    return children;
  }

  /**
   * Create a param with a given mux.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pMux
   *          mux.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbResponseParameter createMCDDbMuxResponseParameter(DbObject pDbObject, long pBytePos,
      String pSemantic, ShortnameDopBaseMap pSN2DOP, MUX pMux, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    MCDDbResponseParameter back;
    String unit = "";
    int parameterType = 16;
    short bitPos = 0;
    long byteLength = -1;
    long bytePos = pBytePos;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    boolean visible = pMux.isISVISIBLE();
    CodecInformation codecInformation = null;

    SWITCHKEY switchKey = pMux.getSWITCHKEY();
    long switchKeyBitPos = 0;
    if (switchKey.getBITPOSITION() != null) {
      switchKeyBitPos = switchKey.getBITPOSITION().longValue();
    }
    long switchKeyBytePos = switchKey.getBYTEPOSITION();

    DATAOBJECTPROP switchKeyDOP = mLinkResolver.resolveDop(switchKey.getDATAOBJECTPROPREF());
    int switchParamType = ParserUtil.getPhysicalParamType(switchKeyDOP.getPHYSICALTYPE().getBASEDATATYPE());

    List<CASE> cases = Collections.emptyList();
    if (pMux.getCASES() != null) {
      cases = pMux.getCASES().getCASE();
    }

    Parameters childParameters = new Parameters(cases.size());

    for (Iterator<CASE> caseIter = cases.iterator(); caseIter.hasNext();) {

      CASE aCase = caseIter.next();
      STRUCTURE caseStruct = mLinkResolver.resolveStructure(aCase.getSTRUCTUREREF());
      // Every case structure is placed at the mux's own BYTEPOSITION. The case limits are read
      // with the switch key's physical type, so both interval ends compare against the decoded
      // switch value.
      MCDDbParameter child = createMCDDbCaseParameter(mDbObjectParser.createDbObject(aCase), switchParamType, aCase
          .getLOWERLIMIT(), aCase.getUPPERLIMIT(), pSN2DOP, pMux.getBYTEPOSITION(), caseStruct);
      childParameters.addItem(child);
    }

    // Child order is fixed: all cases in document order, then the optional default case, and the
    // switch key always last.
    DEFAULTCASE defaultCase = pMux.getDEFAULTCASE();
    if (defaultCase != null) {
      STRUCTURE defaultStruct = mLinkResolver.resolveStructure(defaultCase.getSTRUCTUREREF());
      MCDDbParameter defaultDbParam = createMCDDbStructureParameter(
          new DbObject("#RtGen_DefaultCase"), (short)0, pMux.getBYTEPOSITION(), null, false, Boolean.FALSE, pSN2DOP,
          defaultStruct, false, 0);
      childParameters.addItem(defaultDbParam);
    }

    // The switch key is a hidden, generated parameter with its own bit and byte position. It is
    // never context dependent and has offset 0.
    MCDDbParameter switchkeyDbParam = createMCDDbSimpleDopParameter(new DbObject("#RtGen_SwitchKey"),
        (short)switchKeyBitPos, switchKeyBytePos, null, 0, null, false, false, switchKeyDOP, false, 0);
    childParameters.addItem(switchkeyDbParam);

    // A mux always has bit position 0 and ignores any bit position of the referencing param.
    back = new ResponseParameter(pDbObject, parameterType, bitPos, bytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
        unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    return back;
  }

  /**
   * Create a param with a given static field.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pVisible
   *          visible.
   * @param pStaticField
   *          static field.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbStaticField(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, boolean pVisible, STATICFIELD pStaticField, boolean pContextDepended,
      int pInvisibleParentOffset) throws MCDException {

    pStaticField.isISVISIBLE();
    pStaticField.getFIXEDNUMBEROFITEMS();
    pStaticField.getITEMBYTESIZE();
    pStaticField.getBASICSTRUCTUREREF();
    pStaticField.getENVDATADESCREF();

    MCDDbParameter back;
    CodecInformation codecInformation = null;
    String unit = "";
    int parameterType = 15;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = pVisible;
    MCDValue defaultValue = null;
    MCDInterval interval = null;

    back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
        unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    return back;
  }

  /**
   * Create a param with a given dynamicMarkerField.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pVisible
   *          visible.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pDynamicMarkerField
   *          dynamicMarkerField.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbDynamicEndMarkerField(DbObject pDbObject, short pBitPos,
      long pBytePos, String pSemantic, boolean pVisible, ShortnameDopBaseMap pSN2DOP,
      DYNAMICENDMARKERFIELD pDynamicMarkerField, boolean pContextDepended, int pInvisibleParentOffset)
      throws MCDException {

    // Both references are required. Without them the termination DOP and the element structure
    // cannot be resolved.
    Precondition.notNull(pDynamicMarkerField.getDATAOBJECTPROPREF(), "DOPRef for DynamicEndmarkerField");
    Precondition.notNull(pDynamicMarkerField.getBASICSTRUCTUREREF(), "DOPRef for BasicStructRef");

    MCDDbParameter back;
    CodecInformation codecInformation = null;
    String unit = "";
    int parameterType = 15;
    int byteLength = -1;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = pVisible;
    MCDValue defaultValue = null;
    MCDInterval interval = null;

    // Der Datentyp des Terminierungs-DOP wird hier nicht geprueft.
    DATAOBJECTPROP terminationDOPProp = mLinkResolver.resolveDop(pDynamicMarkerField
        .getDATAOBJECTPROPREF().getIDREF());
    // The termination marker is decoded through its own DATAOBJECTPROP at bit 0, byte 0, relative
    // to where the marker is read.
    MCDDbParameter terminationParameter = createMCDDbSimpleDopParameter(new DbObject(), (short)0, 0, null, 0,
        null, false, true, terminationDOPProp, false, 0);
    int physicalParamType = ParserUtil.getPhysicalParamType(terminationDOPProp.getPHYSICALTYPE()
        .getBASEDATATYPE());
    // The termination value is parsed with the termination DOP's physical type, so it compares
    // directly with the decoded marker.
    MCDValue terminationValue = new Value(physicalParamType, pDynamicMarkerField.getDATAOBJECTPROPREF()
        .getTERMINATIONVALUE());

    Parameters childParameters = new Parameters(1);

    // Parameter mit BASIC-DATA-TYPE==V_STRUKT
    BASICSTRUCTURE basicStruct = mLinkResolver.resolveBasicStructure(pDynamicMarkerField.getBASICSTRUCTUREREF());
    // Offset handed to the element structure follows the structure rule: 0 when this field is
    // visible, otherwise the inherited offset plus pBytePos. Example: inherited 3, pBytePos 5
    // gives 8. A negative input on either side gives -1.
    int invisibleParentOffset = visible ? 0 : pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset
        + (int)pBytePos : -1;
    MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct), pBitPos,
        0, pSemantic, false, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
    childParameters.addItem(child);

    back = new DynamicEndmarkerMCDDbResponseParameter(pDbObject, parameterType, pBitPos, pBytePos,
        byteLength, childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
        minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended,
        pInvisibleParentOffset, terminationParameter, terminationValue);
    return back;
  }

  /**
   * Create a param with a given envData.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pVisible
   *          visible.
   * @param pEnvData
   *          envData.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbEnvData(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, boolean pVisible, ENVDATA pEnvData, boolean pContextDepended,
      int pInvisibleParentOffset) throws MCDException {

    pEnvData.getDTCVALUES();
    pEnvData.getALLVALUE();

    MCDDbParameter back;
    CodecInformation codecInformation = null;
    String unit = "";
    int parameterType = 15;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = pVisible;
    MCDValue defaultValue = null;
    MCDInterval interval = null;

    back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
        unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    return back;
  }

  /**
   * Create a param with a given envDataDesc.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          BitPos.
   * @param pBytePos
   *          BytePos.
   * @param pSemantic
   *          Semantic.
   * @param pVisible
   *          visible.
   * @param pEnvDataDesc
   *          envDataDesc.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbEnvDataDesc(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, boolean pVisible, ENVDATADESC pEnvDataDesc, boolean pContextDepended,
      int pInvisibleParentOffset) throws MCDException {

    pEnvDataDesc.getENVDATAS();
    pEnvDataDesc.getPARAMSNREF();

    MCDDbParameter back;
    CodecInformation codecInformation = null;
    String unit = "";
    int parameterType = 15;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = pVisible;
    MCDValue defaultValue = null;
    MCDInterval interval = null;

    back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
        unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    return back;
  }

  /**
   * Create a param for a mux case.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pLimitParamType
   *          paramtype.
   * @param pLOWERLIMIT
   *          lower limit.
   * @param pUPPERLIMIT
   *          upper limit.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pMuxOffset
   *          offset.
   * @param pCaseStruct
   *          caseStruct.
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbResponseParameter createMCDDbCaseParameter(DbObject pDbObject, int pLimitParamType,
      LIMIT pLOWERLIMIT, LIMIT pUPPERLIMIT, ShortnameDopBaseMap pSN2DOP, long pMuxOffset,
      STRUCTURE pCaseStruct) throws MCDException {

    MCDDbResponseParameter back;
    String semantic = null;
    String unit = "";
    int parameterType = 15;
    long byteLength = -1;
    short bitPos = -1;
    long bytePos = -1;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    MCDValue defaultValue = null;
    boolean visible = false;
    CodecInformation codecInformation = null;
    // The case is selected by the interval between its lower and upper limits, read with the
    // switch key's type. The case itself is hidden and has no position.
    MCDInterval interval = ParserUtil.createInterval(pLimitParamType, pLOWERLIMIT, pUPPERLIMIT);

    Parameters childParameters = new Parameters(1);
    // Parameter mit BASIC-DATA-TYPE==V_STRUKT
    MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(pCaseStruct),
        (short)0, pMuxOffset, null, false, null, pSN2DOP, pCaseStruct, false, 0);
    childParameters.addItem(child);

    back = new ResponseParameter(pDbObject, parameterType, bitPos, bytePos, byteLength, childParameters,
        decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, semantic,
        unit, constant, visible, codecInformation, false, 0, -1);
    return back;
  }

  /**
   * Create a param with a given matchingRequestParam.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pMatchingRequestParam
   *          matchingRequestParam.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbResponseParameter createMCDDbMatchingRequestResponseParameter(DbObject pDbObject,
      MATCHINGREQUESTPARAM pMatchingRequestParam, int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    Precondition.notNull(pMatchingRequestParam, "MatchingRequestParam");

    int parameterType = 3;
    short bitPos = 0;
    Long bitPosL = pMatchingRequestParam.getBITPOSITION();
    if (bitPosL != null) {
      bitPos = bitPosL.shortValue();
    }

    long bytePos = -1;
    Long bytePosL = pMatchingRequestParam.getBYTEPOSITION();
    if (bytePosL != null) {
      bytePos = bytePosL.longValue();
      if (bytePos < 0) {
        //In diesem Fall Warnung im Log ausgeben
        sLog.warn("negative byte pos (" + bytePos + ") detected in param " + pDbObject + ", will continue anyway");
      }
    }

    // The echoed request bytes have a fixed size: min and max length both equal BYTE-LENGTH. The
    // codec covers BYTE-LENGTH * 8 bits, e.g. 2 bytes give 16, taken from REQUEST-BYTE-POS of the
    // request.
    long byteLength = pMatchingRequestParam.getBYTELENGTH();
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = (int)byteLength;
    int maxLength = (int)byteLength;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;

    String semantic = pMatchingRequestParam.getSEMANTIC();
    String unit = "";
    boolean visible = true;
    boolean constant = true;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    boolean contextDepended = false;
    CodecInformation codecInformation = mCodecInformationParser.createCodecInformation(pDbObject, byteLength * 8,
        pMatchingRequestParam.getREQUESTBYTEPOS());
    MCDDbResponseParameter response = new ResponseParameter(pDbObject, parameterType, bitPos, bytePos, byteLength,
        childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix,
        semantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, -1);
    return response;
  }

  /**
   * Creates a real const or a reservation.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          bit pos.
   * @param pBytePos
   *          byte pos.
   * @param pBitLength
   *          bit length.
   * @param pSemantic
   *          semantic.
   * @param pCodedValue
   *          coded value.
   * @param pDiagCodedType
   *          diag coded type.
   * @param pReserved
   *          is the parameter reserved (if false is const).
   * @param pRequestParam
   *          is a request param.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbConstReservedParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      long pBitLength, String pSemantic, String pCodedValue, DIAGCODEDTYPE pDiagCodedType, boolean pReserved,
      boolean pRequestParam, int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");

    DIAGCODEDTYPE diagCodedType = pDiagCodedType;
    // A const or reserved param without a DIAG-CODED-TYPE is coded as A_UINT_32.
    if (diagCodedType == null) {
      diagCodedType = new DIAGCODEDTYPE();
      diagCodedType.setBASEDATATYPE(DATATYPE.A_UINT_32);
    }

    // Reserved bits use the RESERVED category and are hidden. A coded const uses DEFAULT and stays
    // visible.
    CodecInformation codecInformation = mCodecInformationParser.createCodecInformation(pReserved
        ? ComputationCategory.RESERVED : ComputationCategory.DEFAULT, diagCodedType, pBitLength);

    MCDDbParameter back;
    String unit = "";
    // The parameter type is the codec's base data type, not a physical type, because these values
    // exist only in coded form.
    int parameterType = codecInformation.getBaseDataType();
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = true;
    boolean visible = !pReserved;
    MCDInterval interval = null;
    long maxNumberOfItems = 1;
    boolean contextDepended = false;

    MCDValue defaultValue;
    // The coded value becomes the immutable default. For base data types 7 and 11 a present coded
    // value also sets radix 10; without a coded value radix stays -1.
    if (pCodedValue != null) {
      Value defaultV = new Value(codecInformation.getBaseDataType(), pCodedValue);
      defaultV.setImmutable(true);
      defaultValue = defaultV;

      if (codecInformation.getBaseDataType() == 7
          || codecInformation.getBaseDataType() == 11) {
        // Set it to default.
        radix = 10;
      }
    } else {
      defaultValue = null;
    }

    // Byte length covers the bit position plus the bit length, rounded up. 32 bits at bit 0 give 4
    // and 12 bits give 2. A CODEDCONST arrives with pBitLength -1 and keeps it unknown (-1).
    long byteLength = pBitPos < 0 || pBitLength < 0 ? -1 : (pBitPos + pBitLength + 7) / 8;
    if (pRequestParam) {
      back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
          childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
          radix, pSemantic, unit, constant, visible, codecInformation, contextDepended,
          pInvisibleParentOffset, maxNumberOfItems, -1);
    } else {
      back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
          childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
          radix, pSemantic, unit, constant, visible, codecInformation, contextDepended,
          pInvisibleParentOffset, -1);
    }

    return back;
  }

  /**
   * Create a struct with a given tableStuct.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          bit pos.
   * @param pBytePos
   *          byte pos.
   * @param pSemantic
   *          semantic.
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pRequestParam
   *          is a request param.
   * @param pTableKey
   *          table key.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbTableStructParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, ShortnameDopBaseMap pSN2DOP, boolean pRequestParam, TABLEKEY pTableKey,
      int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    Precondition.notNull(pTableKey, "TableKey");

    AbstractDbParameter back;

    CodecInformation codecInformation = null;
    String unit = "";
    int dataType = 17;
    int byteLength = -1;
    // A table struct holds no direct children; its alternatives are attached per key value in the
    // loop below.
    Parameters childParameters = new Parameters(0);
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = true;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    long maxNumberOfItems = 1;
    boolean contextDepended = false;

    // The explicit MCD parameter type is looked up by name and passed alongside data type 17.
    MCDParameterType mcdParameterType = MCDParameterType.toEnum("eTABLE_STRUCT");
    int parameterType = mcdParameterType.toValue();

    ODXLINK tableRef = pTableKey.getTABLEREF();
    
    TABLE table = null;
    if (tableRef != null) {
      table = mLinkResolver.resolveTable(tableRef);
    }

    ODXLINK tableRowRef = pTableKey.getTABLEROWREF();

    TABLEROW tableRow = null;
    if (tableRowRef != null) {
      tableRow = mLinkResolver.resolveTableRow(tableRowRef);
    }

    // A table key must name exactly one of a table or a single row. Both set or neither set is
    // rejected before any table is built.
    if (table != null && tableRow != null) {
      throw new IllegalStateException("can't handle if both table and table row are defined for table key "
          + pDbObject.getId());
    }

    if (table == null && tableRow == null) {
      throw new IllegalStateException("neither table nore table row are defined for table key " + pDbObject.getId());
    }

    // A key that names only a row is mapped to the table owning that row. This lets the cache and
    // the key DOP always work per table.
    if (table == null) {
      table = mLinkResolver.getTableOfTableRow(tableRow);
    }

    // The table is built once and cached by its ID. The get further down depends on this step
    // having put the table into mTableParams; without it, mcdDbTable would be null.
    if (!mTableParams.containsKey(table.getID())) {
      createMCDDbTable(pSN2DOP, table);
    }

    if (pRequestParam) {
      back = new RequestParameter(pDbObject, dataType, pBitPos, pBytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset,
          maxNumberOfItems, parameterType);
    } else {
      back = new ResponseParameter(pDbObject, dataType, pBitPos, pBytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset,
          parameterType);
    }

    Table mcdDbTable = mTableParams.get(table.getID());
    
    // Every row of the table becomes a candidate structure. It is keyed by the row KEY, parsed
    // with the table key's physical type, so a decoded key value can select its structure. Rows
    // may be inline or ODX links; any other entry aborts as an inconsistent database.
    for (Iterator<?> iter = table.getROWWRAPPER().iterator(); iter.hasNext();) {
      Object object = iter.next();
      if (object instanceof TABLEROW) {
        tableRow = (TABLEROW)object;

      } else if (object instanceof ODXLINK) {
        ODXLINK odxLink = (ODXLINK)object;
        tableRow = mLinkResolver.resolveTableRow(odxLink);

      } else {
        throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
            "table with unknown row type encountered, id= " + table.getID());
      }

      STRUCTURE structure = mLinkResolver.resolveStructure(tableRow.getSTRUCTUREREF());
      MCDValue keyValue = new Value(mcdDbTable.getKeyPhysicalDataType(), tableRow.getKEY());

      AbstractDbParameter candidateStructureParameter = (AbstractDbParameter)createMCDDbStructureParameter(
          pDbObject, pBitPos, pBytePos, pSemantic, pRequestParam, visible, pSN2DOP, structure,
          contextDepended, pInvisibleParentOffset);

      back.addTableKeyValueAndStructure(keyValue, candidateStructureParameter);
    }
    // Links the parameter to its table and registers it under the table key ID. Each table
    // therefore knows every TABLE-STRUCT that refers to it.
    back.setDbTable(mcdDbTable);
    mcdDbTable.addTableStruct(pTableKey.getID(), back);

    return back;
  }

  /**
   * Create a DbTable with a given table.
   * 
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pTable
   *          Table.
   * @return created DbTable.
   * @throws MCDException if an error occurs.
   */
  private MCDDbTable createMCDDbTable(ShortnameDopBaseMap pSN2DOP, TABLE pTable) throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pTable);

    DATAOBJECTPROP keyDATAOBJECTPROP = mLinkResolver.resolveDop(pTable.getKEYDOPREF());

    CodecInformation keyCodecInformation = mCodecInformationParser.getCodecInformation(keyDATAOBJECTPROP);
    PHYSICALDATATYPE keyPhysicalDataType = keyDATAOBJECTPROP.getPHYSICALTYPE().getBASEDATATYPE();
    int keyPhysicalParamType = ParserUtil.getPhysicalParamType(keyPhysicalDataType);
    // A missing SEMANTIC is stored as an empty string, never null.
    String semantic = (pTable.getSEMANTIC() == null) ? "" : pTable.getSEMANTIC();

    Table result = new Table(dbObject, keyCodecInformation, keyPhysicalParamType, semantic);
    MCDDbTableParameter tableParameter;

    TABLEROW tableRow;
    for (Iterator<?> iter = pTable.getROWWRAPPER().iterator(); iter.hasNext();) {

      Object object = iter.next();
      if (object instanceof TABLEROW) {
        tableRow = (TABLEROW)object;

      } else if (object instanceof ODXLINK) {
        ODXLINK odxLink = (ODXLINK)object;
        tableRow = mLinkResolver.resolveTableRow(odxLink);

      } else {
        throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
            "table with unknown row type encountered, id= " + pTable.getID());
      }

      // Rows are stored under their parsed key value. The same structure rules apply whether a row
      // is inline or linked.
      tableParameter = createMCDDbTableRowParameter(pSN2DOP, tableRow, keyDATAOBJECTPROP);
      result.addRow(tableParameter.getKey(), tableParameter);
    }

    // The table becomes visible in the cache only after all of its rows have been parsed.
    // containsKey checks made by callers before this point still see it as absent.
    mTableParams.put(pTable.getID(), result);

    return result;
  }

  /**
   * Create a param with a table key.
   * 
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          bit pos.
   * @param pBytePos
   *          byte pos.
   * @param pSemantic
   *          semantic.
   * @param pRequestParam
   *          is a request param.
   * @param pTableKey
   *          table key.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbTableKeyParameter(ShortnameDopBaseMap pSN2DOP, DbObject pDbObject,
      short pBitPos, long pBytePos, String pSemantic, boolean pRequestParam, TABLEKEY pTableKey,
      int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    Precondition.notNull(pTableKey, "TableKey");

    AbstractDbParameter back;
    long displayLevel = 0;
    boolean visible = true;
    String physicaldefaultValue = null;
    boolean contextDepended = false;

    ODXLINK tableRef = pTableKey.getTABLEREF();
    
    TABLE table = null;
    if (tableRef != null) {
      table = mLinkResolver.resolveTable(tableRef);
    }

    ODXLINK tableRowRef = pTableKey.getTABLEROWREF();

    TABLEROW tableRow = null;
    if (tableRowRef != null) {
      tableRow = mLinkResolver.resolveTableRow(tableRowRef);
    }

    if (table != null && tableRow != null) {
      throw new IllegalStateException("can't handle if both table and table row are defined for table key "
          + pDbObject.getId());
    }

    if (table == null && tableRow == null) {
      throw new IllegalStateException("neither table nore table row are defined for table key " + pDbObject.getId());
    }

    if (table == null) {
      table = mLinkResolver.getTableOfTableRow(tableRow);
    }

    DATAOBJECTPROP dataObjectProp = mLinkResolver.resolveDop(table.getKEYDOPREF());
    // When the key names a single row, that row's KEY becomes the physical default value. When the
    // key names a whole table there is no default.
    if (tableRow != null) {
      physicaldefaultValue = tableRow.getKEY();
    }

    if (!mTableParams.containsKey(table.getID())) {
      createMCDDbTable(pSN2DOP, table);
    }

    // The key is an ordinary DATAOBJECTPROP parameter built from the table's KEY-DOP. It is never
    // marked context dependent, even though the key may sit inside a context-dependent structure.
    back = (AbstractDbParameter)createMCDDbSimpleDopParameter(pDbObject, pBitPos, pBytePos, pSemantic,
        displayLevel, physicaldefaultValue, pRequestParam, visible, dataObjectProp, contextDepended, pInvisibleParentOffset);

    Table mcdDbTable = mTableParams.get(table.getID());
    back.setDbTable(mcdDbTable);
    // Registered under the table key ID so the table can reach the key parameter that selects its
    // rows.
    mcdDbTable.addTableKey(pTableKey.getID(), back);

    return back;
  }

  /**
   * Create a param with a table row.
   * 
   * @param pSN2DOP
   *          map shortname to dop.
   * @param pTableRow
   *          tableRow.
   * @param pKeyDOP
   *          keyDOP.
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbTableParameter createMCDDbTableRowParameter(ShortnameDopBaseMap pSN2DOP,
      TABLEROW pTableRow, DATAOBJECTPROP pKeyDOP) throws MCDException {

    DbObject dbObject = mDbObjectParser.createDbObject(pTableRow);

    CodecInformation codecInformation = null;
    int dataType = 26;
    short bitPos = -1;
    long bytePos = -1;
    int byteLength = -1;
    Parameters childParameters = new Parameters(1);
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    String unit = "";
    String semantic = null;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = true;
    boolean visible = true;
    MCDInterval interval = null;
    boolean contextDepended = false;

    PHYSICALDATATYPE physicalDataType = pKeyDOP.getPHYSICALTYPE().getBASEDATATYPE();
    int physicalParamType = ParserUtil.getPhysicalParamType(physicalDataType);
    // The row KEY is parsed with the key DOP's physical type and serves as the row's default
    // value. The row has exactly one child: its structure at bit 0, byte 0.
    MCDValue keyValue = new Value(physicalParamType, pTableRow.getKEY());

    STRUCTURE structure = mLinkResolver.resolveStructure(pTableRow.getSTRUCTUREREF());
    childParameters.addItem(createMCDDbTableRowStructureParameter(mDbObjectParser.createDbObject(structure),
        (short)0, 0, null, Boolean.TRUE, pSN2DOP, structure, false));

    TableParameter back = new TableParameter(dbObject, dataType, bitPos, bytePos, byteLength, childParameters,
        decimalPlaces, keyValue, displayLevel, interval, maxLength, minLength, radix, semantic, unit,
        constant, visible, codecInformation, contextDepended, -1);
    return back;
  }

  /**
   * Create a param with a table entry.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pRequestParam
   *          is a request param.
   * @param pTableEntry
   *          tableEntry.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbTableEntryParameter(DbObject pDbObject, boolean pRequestParam,
      TABLEENTRY pTableEntry, int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    Precondition.notNull(pTableEntry, "TableEntry");

    AbstractDbParameter back;

    pTableEntry.getTARGET();
    mLinkResolver.resolveTableRow(pTableEntry.getTABLEROWREF());

    CodecInformation codecInformation = null;
    int dataType = 22;
    short bitPos = -1;
    long bytePos = -1;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    String unit = "";
    String semantic = null;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = true;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    long maxNumberOfItems = 1;
    boolean contextDepended = false;

    // The explicit MCD parameter type is passed only with table entries and table structs; all
    // other parameters pass -1.
    int parameterType = MCDParameterType.toEnum("eTABLE_ENTRY").toValue();
    if (pRequestParam) {
      back = new RequestParameter(pDbObject, dataType, bitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, semantic,
          unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset,
          maxNumberOfItems, parameterType);
    } else {
      back = new ResponseParameter(pDbObject, dataType, bitPos, bytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, semantic,
          unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset,
          parameterType);
    }

    return back;
  }

  /**
   * Create a DYNAMIC-PARAM with a given parameter.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          bit pos.
   * @param pBytePos
   *          byte pos.
   * @param pSemantic
   *          semantic.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbResponseParameter createMCDDbDynamicParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");

    CodecInformation codecInformation = null;
    int parameterType = 22;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    String unit = "";
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = true;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    boolean contextDepended = false;

    MCDDbResponseParameter response = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
        childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix,
        pSemantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, -1);
    return response;
  }

  /**
   * Create a param with a given parameter.
   * 
   * @param pDbObject
   *          DbObject.
   * @param pBitPos
   *          bit pos.
   * @param pBytePos
   *          byte pos.
   * @param pSemantic
   *          semantic.
   * @param pSysParam
   *          sysParam.
   * @param pRequestParam
   *          request Param.
   * @param pDopBase
   *          dopBase.
   * @param pContextDepended
   *          true if the parameter depends on an environment.
   * @param pInvisibleParentOffset
   *          invisible byte offset (inherited from parent > -1 elements).
   * @return param created.
   * @throws MCDException if an error occurs.
   */
  private MCDDbParameter createMCDDbSystemParameter(DbObject pDbObject, short pBitPos, long pBytePos,
      String pSemantic, String pSysParam, boolean pRequestParam, DOPBASE pDopBase, boolean pContextDepended,
      int pInvisibleParentOffset) throws MCDException {

    Precondition.notNull(pDbObject, "DbObject");
    // SYSTEM params require a SYSPARAM and a DOP, but they are built without a codec and without
    // children.
    Precondition.notNull(pSysParam, "SysParam");
    Precondition.notNull(pDopBase, "DopBase");

    AbstractDbParameter back;
    CodecInformation codecInformation = null;
    String unit = "";
    int parameterType = 22;
    int byteLength = -1;
    MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    int minLength = -1;
    int maxLength = -1;
    int radix = -1;
    long displayLevel = 0;
    int decimalPlaces = -1;
    boolean constant = false;
    boolean visible = true;
    MCDValue defaultValue = null;
    MCDInterval interval = null;
    long maxNumberOfItems = 1;

    if (pRequestParam) {
      back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
    } else {
      back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength, childParameters,
          decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic,
          unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
    }
    return back;
  }
}
