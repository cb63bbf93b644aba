package com.torvatec.prodias.data.parser.odx220;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbFlashChecksum;
import asam.d.MCDDbFlashFilter;
import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.db.EcuBaseVariants;
import com.torvatec.prodias.collections.mcd.db.EcuVariants;
import com.torvatec.prodias.collections.mcd.db.FlashChecksums;
import com.torvatec.prodias.collections.mcd.db.FlashDataBlocks;
import com.torvatec.prodias.collections.mcd.db.FlashFilters;
import com.torvatec.prodias.collections.mcd.db.FlashIdents;
import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.collections.mcd.db.FlashSessionClasses;
import com.torvatec.prodias.collections.mcd.db.FlashSessions;
import com.torvatec.prodias.data.mcd.db.EcuBaseVariant;
import com.torvatec.prodias.data.mcd.db.EcuMem;
import com.torvatec.prodias.data.mcd.db.EcuVariant;
import com.torvatec.prodias.data.mcd.db.FlashChecksum;
import com.torvatec.prodias.data.mcd.db.FlashData;
import com.torvatec.prodias.data.mcd.db.FlashDataBlock;
import com.torvatec.prodias.data.mcd.db.FlashFilter;
import com.torvatec.prodias.data.mcd.db.FlashIdent;
import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.data.mcd.db.FlashSession;
import com.torvatec.prodias.data.mcd.db.FlashSessionClass;
import com.torvatec.prodias.data.mcd.util.FlashSessionDescription;
import com.torvatec.prodias.db.odx220.BASEVARIANT;
import com.torvatec.prodias.db.odx220.CHECKSUM;
import com.torvatec.prodias.db.odx220.DATABLOCK;
import com.torvatec.prodias.db.odx220.DATAFORMATSELECTION;
import com.torvatec.prodias.db.odx220.ECUMEM;
import com.torvatec.prodias.db.odx220.ECUMEMCONNECTOR;
import com.torvatec.prodias.db.odx220.ECUVARIANT;
import com.torvatec.prodias.db.odx220.ENCRYPTCOMPRESSMETHOD;
import com.torvatec.prodias.db.odx220.EXTERNFLASHDATA;
import com.torvatec.prodias.db.odx220.FILTER;
import com.torvatec.prodias.db.odx220.FLASHCLASS;
import com.torvatec.prodias.db.odx220.FLASHDATA;
import com.torvatec.prodias.db.odx220.HIERARCHYELEMENT;
import com.torvatec.prodias.db.odx220.NEGOFFSET;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.OWNIDENT;
import com.torvatec.prodias.db.odx220.POSOFFSET;
import com.torvatec.prodias.db.odx220.SECURITY;
import com.torvatec.prodias.db.odx220.SEGMENT;
import com.torvatec.prodias.db.odx220.SESSION;
import com.torvatec.prodias.db.odx220.SESSIONDESC;
import com.torvatec.prodias.db.odx220.SOURCEENDADDRESS;
import com.torvatec.prodias.db.odx220.TARGETADDROFFSET;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Turns one ODX ECU-MEM and its ECU-MEM-CONNECTOR into MCD database objects. Every segment and
 * data block built is also recorded in instance lists that are never cleared, so they gather
 * results across all createMCDDbEcuMem calls on this instance.
 */
class EcuMemParser {

  private static final Log sLog = LoggerFactory.create();

  private final List<FlashSegment> mFlashSegments = new ArrayList<FlashSegment>();

  private final List<FlashDataBlock> mFlashDataBlocks = new ArrayList<FlashDataBlock>();

  private final OdxLinkResolver mLinkResolver;

  private final Map<String, EcuBaseVariant> mMCDDbEcuBaseVariants;

  private final Map<String, EcuVariant> mMCDDbEcuVariants;

  private final SDGParser mSDGParser;

  private DbObjectParser mDbObjectParser;

  /**
   * Constructor.
   * 
   * @param pLinkResolver
   *          the OdxLinkResolver used to resolve odx links
   * @param pDbObjectParser
   *          the object parser used to create DbObjects
   * @param pMCDDbEcuBaseVariants
   *          the MCDDbEcuBaseVariants used to resolve BASEVARIANT references
   * @param pMCDDbEcuVariants
   *          the MCDDbEcuVariants used to resolve ECUVARIANT references
   */
  EcuMemParser(final OdxLinkResolver pLinkResolver, final DbObjectParser pDbObjectParser, final Map<String, EcuBaseVariant> pMCDDbEcuBaseVariants,
      final Map<String, EcuVariant> pMCDDbEcuVariants) {
    Precondition.notNull(pLinkResolver, "LinkResolver");
    Precondition.notNull(pDbObjectParser, "DbObjectParser");
    Precondition.notNull(pMCDDbEcuBaseVariants, "MCDDbEcuBaseVariants");
    Precondition.notNull(pMCDDbEcuBaseVariants, "MCDDbEcuVariants");

    mLinkResolver = pLinkResolver;
    mDbObjectParser = pDbObjectParser;
    mMCDDbEcuBaseVariants = pMCDDbEcuBaseVariants;
    mMCDDbEcuVariants = pMCDDbEcuVariants;
    mSDGParser = new SDGParser(mDbObjectParser);

  }

  /**
   * Returns the flash segments.
   * 
   * @return the flash segments
   */
  public List<FlashSegment> getFlashSegments() {
    // defensive copy
    return new ArrayList<FlashSegment>(mFlashSegments);
  }

  /**
   * Returns the flash data blocks.
   * 
   * @return the flash data blocks
   */
  public List<FlashDataBlock> getFlashDataBlocks() {
    // defensive copy
    return new ArrayList<FlashDataBlock>(mFlashDataBlocks);
  }

  /**
   * Creates a MCDDbEcuMem for the given EcuMem.
   * 
   * @param pEcuMem
   *          the ODXEcuMem
   * @param pEcuMemConnector
   *          the ODX ecu mem connector
   * @return the MCDDbEcuMem
   * @throws MCDException
   *           if an error occurs
   */
  MCDDbEcuMem createMCDDbEcuMem(final ECUMEM pEcuMem, final ECUMEMCONNECTOR pEcuMemConnector) throws MCDException {
    Precondition.notNull(pEcuMem, "EcuMem");
    Precondition.notNull(pEcuMemConnector, "pEcuMemConnector");

    DbObject ecuMemDb = mDbObjectParser.createDbObject(pEcuMem);

    sLog.trace("will create ecu mem " + ecuMemDb.getShortName());

    // Sessions must be built before the classes, because each FlashSessionClass is constructed
    // with the complete session collection.
    FlashSessions dbFlashSessions = createFlashSessions(pEcuMem, pEcuMemConnector);

    // Empty defaults let the loops below run zero times when the connector omits the element.
    List<ODXLINK> layerRefs = Collections.emptyList();
    // some ecumemconnectors do not use the layerrefs
    if (pEcuMemConnector.getLAYERREFS() != null) {
      layerRefs = pEcuMemConnector.getLAYERREFS().getLAYERREF();
    }

    List<FLASHCLASS> flashClasses = Collections.emptyList();
    if (pEcuMemConnector.getFLASHCLASSS() != null) {
      flashClasses = pEcuMemConnector.getFLASHCLASSS().getFLASHCLASS();
    }

    // add all flash session classes to all flash sessions
    FlashSessionClasses dbFlashSessionClasses = new FlashSessionClasses(flashClasses.size());
    // Every class is linked to every session. For example, 2 classes and 3 sessions give 6
    // addFlashSessionClass calls. There is no matching between classes and sessions.
    for (FLASHCLASS flashClass : flashClasses) {
      DbObject flashSessionClassDb = mDbObjectParser.createDbObject(flashClass);
      MCDDbFlashSessionClass dbFlashSessionClass = new FlashSessionClass(flashSessionClassDb, dbFlashSessions);

      dbFlashSessionClasses.addItem(dbFlashSessionClass);

      // add the flash session class to all flash session
      long n = dbFlashSessions.getCount();
      for (long i = 0; i < n; ++i) {
        // The cast holds because createFlashSessions only adds objects built by
        // createFlashSession, which are FlashSession instances.
        FlashSession dbFlashSession = (FlashSession) dbFlashSessions.getItemByIndex(i);
        dbFlashSession.addFlashSessionClass(dbFlashSessionClass);
      }
    }

    // This runs after the class loop so that variants receive fully linked sessions. Both calls
    // resolve the same layer refs, and each keeps only its own layer type. A ref that resolves to
    // neither type is ignored.
    EcuBaseVariants dbEcuBaseVariants = createEcuBaseVariants(dbFlashSessions, dbFlashSessionClasses, layerRefs);
    EcuVariants dbEcuVariants = createEcuVariants(dbFlashSessions, dbFlashSessionClasses, layerRefs);

    MCDDbEcuMem dbEcuMem = new EcuMem(ecuMemDb, dbEcuBaseVariants, dbFlashSessions, dbEcuVariants);

    return dbEcuMem;
  }

  private FlashSessions createFlashSessions(final ECUMEM pEcuMem, final ECUMEMCONNECTOR pEcuMemConnector) throws MCDException {
    // sessions are looked up by their short names
    Map<String, SESSION> sessionsByShortName = new HashMap<String, SESSION>();
    // MEM and SESSIONS are read without null checks, so an ECU-MEM must contain both. If two
    // sessions share a short name, the later one wins.
    for (SESSION session : pEcuMem.getMEM().getSESSIONS().getSESSION()) {
      sessionsByShortName.put(session.getSHORTNAME(), session);
    }

    FlashSessions dbFlashSessions = new FlashSessions();

    // Session order follows SESSIONDESC order, not the order in MEM. A session that no SESSIONDESC
    // names is never created. A session named by two descs yields two separate FlashSession
    // objects.
    if (pEcuMemConnector.getSESSIONDESCS() != null) {
      for (SESSIONDESC sessionDesc : pEcuMemConnector.getSESSIONDESCS().getSESSIONDESC()) {
        String sessionShortname = sessionDesc.getSESSIONSNREF().getSHORTNAME();
        SESSION session = sessionsByShortName.get(sessionShortname);
        // A dangling reference is only logged, so the result can hold fewer sessions than there
        // are descs.
        if (session == null) {
          sLog.warn("SESSION with shortname " + sessionShortname + " is missing");
          continue;
        }

        // Absent names become empty strings; no PRIORITY means priority 100.
        FlashSessionDescription flashSessionDescription = new FlashSessionDescription(
            sessionDesc.getSHORTNAME() != null ? sessionDesc.getSHORTNAME() : "",
            sessionDesc.getLONGNAME() != null ? sessionDesc.getLONGNAME().getValue() : "",
            sessionDesc.getDESC() != null ? sessionDesc.getDESC().getTI() : "",
            sessionDesc.getPRIORITY() != null ? sessionDesc.getPRIORITY().longValue() : 100);

        MCDDbFlashSession dbFlashSession = createFlashSession(session, flashSessionDescription);
        dbFlashSessions.addItem(dbFlashSession);
      }
    }

    return dbFlashSessions;
  }

  private MCDDbFlashSession createFlashSession(final SESSION session, final FlashSessionDescription pFlashSessionDescription) throws MCDException {

    DbObject flashSessionDb = mDbObjectParser.createDbObject(session);

    List<CHECKSUM> checksums = Collections.emptyList();
    if (session.getCHECKSUMS() != null) {
      checksums = session.getCHECKSUMS().getCHECKSUM();
    }
    FlashChecksums dbFlashChecksums = new FlashChecksums(checksums.size());

    for (CHECKSUM checksum : checksums) {
      DbObject flashCheckSumDb = mDbObjectParser.createDbObject(checksum);
      MCDDbFlashChecksum dbFlashChecksum = new FlashChecksum(flashCheckSumDb);
      dbFlashChecksums.addItem(dbFlashChecksum);
    }

    // DATABLOCKREFS is read without a null check, unlike CHECKSUMS and SDGS, so every session
    // needs it.
    List<ODXLINK> dataBlockRefs = session.getDATABLOCKREFS().getDATABLOCKREF();

    FlashDataBlocks dbFlashDataBlocks = new FlashDataBlocks(dataBlockRefs.size());

    // A data block shared by several sessions is rebuilt for each session. It is also appended to
    // mFlashDataBlocks once per session.
    for (ODXLINK dataBlockRef : dataBlockRefs) {
      DATABLOCK dataBlock = mLinkResolver.resolveDataBlock(dataBlockRef);
      DbObject flashDataBlockDb = mDbObjectParser.createDbObject(dataBlock);

      long addressOffset = getAddressOffset(dataBlock);
      String dataBlockType = dataBlock.getTYPE();

      FlashData dbFlashData = createFlashData(dataBlock);
      FlashFilters dbFlashFilters = createFlashFilters(dataBlock);
      FlashSegments dbFlashSegments = createFlashIdents(dataBlock);
      FlashIdents dbOwnIdents = createOwnIdents(dataBlock);
      MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(dataBlock.getSDGS());
      FlashIdents dbSecurities = createSecurities(dataBlock);

      FlashDataBlock dbFlashDataBlock = new FlashDataBlock(flashDataBlockDb, addressOffset, dataBlockType, dbFlashData, dbFlashFilters, dbFlashSegments,
          dbOwnIdents, dbSDGs, dbSecurities);

      // add the datablock to the flashdata as well
      dbFlashData.setDbFlashDataBlock(dbFlashDataBlock);

      dbFlashDataBlocks.addItem(dbFlashDataBlock);
      mFlashDataBlocks.add(dbFlashDataBlock);
    }

    // The flash key is the id of the session's db object.
    String flashKey = flashSessionDb.getId();

    MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(session.getSDGS());

    MCDDbFlashSession dbFlashSession = new FlashSession(flashSessionDb, dbFlashChecksums, dbFlashDataBlocks, dbSDGs, flashKey, pFlashSessionDescription);
    return dbFlashSession;
  }

  /**
   * The result is 0 when the block has no TARGETADDROFFSET. A NEGOFFSET is negated, so a magnitude
   * of 256 becomes -256.
   */
  private long getAddressOffset(final DATABLOCK pDataBlock) {

    long addressOffset = 0;

    TARGETADDROFFSET targetAddrOffset = pDataBlock.getTARGETADDROFFSET();
    if (targetAddrOffset instanceof POSOFFSET) {
      byte[] posOffset = ((POSOFFSET) targetAddrOffset).getPOSITIVEOFFSET();
      addressOffset = ParserUtil.getSize(posOffset);
    } else if (targetAddrOffset instanceof NEGOFFSET) {
      byte[] negOffset = ((NEGOFFSET) targetAddrOffset).getNEGATIVEOFFSET();
      addressOffset = ParserUtil.getSize(negOffset);
      addressOffset = -addressOffset;
    }

    return addressOffset;
  }

  private FlashData createFlashData(final DATABLOCK pDataBlock) throws MCDException {

    FLASHDATA flashData = mLinkResolver.resolveFlashData(pDataBlock.getFLASHDATAREF());

    DbObject flashDataDb = mDbObjectParser.createDbObject(flashData);

    int dataFormat = getDataFormat(flashData);

    MCDValue encryptionCompExpressionMethod = getCompressionMethod(flashData);

    // For flash data that is not EXTERNFLASHDATA, the file name stays null and late binding stays
    // false.
    String dataFileName = null;
    boolean isLateBound = false;
    if (flashData instanceof EXTERNFLASHDATA) {
      EXTERNFLASHDATA externalFlashData = (EXTERNFLASHDATA) flashData;
      isLateBound = externalFlashData.getDATAFILE().isLATEBOUNDDATAFILE();
      dataFileName = externalFlashData.getDATAFILE().getValue();
    }

    FlashData dbFlashData = new FlashData(flashDataDb, dataFileName, dataFormat, encryptionCompExpressionMethod, isLateBound);
    return dbFlashData;
  }

  /**
   * Only the three selections below are mapped. Any other value throws IllegalStateException,
   * which aborts the whole ECU-MEM.
   */
  private int getDataFormat(final FLASHDATA pFlashData) {

    DATAFORMATSELECTION dataFormatSelection = pFlashData.getDATAFORMAT().getSELECTION();

    // MCD data format codes
    int dataFormat;
    switch (dataFormatSelection) {
    case BINARY:
      dataFormat = 27393;
      break;
    case INTEL_HEX:
      dataFormat = 27394;
      break;
    case MOTOROLA_S:
      dataFormat = 27395;
      break;
    default:
      throw new IllegalStateException("illegal data format " + dataFormatSelection);
    }
    return dataFormat;
  }

  private MCDValue getCompressionMethod(final FLASHDATA pFlashData) throws MCDException {

    ENCRYPTCOMPRESSMETHOD encryptCompressMethod = pFlashData.getENCRYPTCOMPRESSMETHOD();
    // The method stays null when no ENCRYPT-COMPRESS-METHOD is given. An unsupported type throws.
    MCDValue encryptionCompExpressionMethod = null;
    if (encryptCompressMethod != null) {
      // MCD data type of the method value
      switch (encryptCompressMethod.getTYPE()) {
      case A_BYTEFIELD:
        encryptionCompExpressionMethod = new Value(3);
        break;
      case A_UINT_32:
        encryptionCompExpressionMethod = new Value(11);
        break;
      default:
        throw new IllegalStateException("illegal encrypt compress method " + encryptCompressMethod.getTYPE());
      }
      // The type must be fixed before the text is set, because the text is interpreted as that
      // type.
      String value = encryptCompressMethod.getValue();
      encryptionCompExpressionMethod.setValueAsString(value);
    }

    return encryptionCompExpressionMethod;
  }

  private FlashFilters createFlashFilters(final DATABLOCK pDataBlock) throws MCDException {
    List<FILTER> filters = Collections.emptyList();
    if (pDataBlock.getFILTERS() != null) {
      filters = pDataBlock.getFILTERS().getFILTER();
    }
    FlashFilters dbFlashFilters = new FlashFilters(filters.size());

    // The counter is passed as 0, 1, 2… in list order and restarts at 0 for each data block.
    int filterCounter = 0;
    for (FILTER filter : filters) {
      DbObject flashFilterDb = mDbObjectParser.createDbObject(filter, filterCounter++);
      MCDDbFlashFilter dbFlashFilter = new FlashFilter(flashFilterDb);
      dbFlashFilters.addItem(dbFlashFilter);
    }

    return dbFlashFilters;
  }

  /**
   * Builds the segments of one data block and also records each of them in mFlashSegments.
   */
  private FlashSegments createFlashIdents(final DATABLOCK pDataBlock) throws MCDException {
    List<SEGMENT> segments = Collections.emptyList();
    if (pDataBlock.getSEGMENTS() != null) {
      segments = pDataBlock.getSEGMENTS().getSEGMENT();
    }
    FlashSegments dbFlashSegments = new FlashSegments(segments.size());

    for (SEGMENT segment : segments) {
      DbObject segmentDb = mDbObjectParser.createDbObject(segment);

      byte[] ssa = segment.getSOURCESTARTADDRESS();
      long sourceStartAddress = ParserUtil.getSize(ssa);
      // -1 marks an absent end address, and the sizes below use the same marker.
      long sourceEndAddress = -1;
      SOURCEENDADDRESS sourceEndAddr = segment.getSOURCEENDADDRESS();
      if (sourceEndAddr != null) {
        byte[] sea = sourceEndAddr.getValue();
        sourceEndAddress = ParserUtil.getSize(sea);
      }
      long uncompressedSize = -1;
      long compressedSize = -1;

      if (segment.getUNCOMPRESSEDSIZE() != null) {
        uncompressedSize = segment.getUNCOMPRESSEDSIZE().getValue();
      }

      if (segment.getCOMPRESSEDSIZE() != null) {
        // Unboxing here is guarded by the null check above.
        compressedSize = segment.getCOMPRESSEDSIZE();
      }
      
      FlashSegment dbSegment = new FlashSegment(segmentDb, sourceStartAddress, sourceEndAddress, uncompressedSize, compressedSize);
      dbFlashSegments.addItem(dbSegment);

      mFlashSegments.add(dbSegment);
    }

    return dbFlashSegments;
  }

  private FlashIdents createOwnIdents(final DATABLOCK pDataBlock) throws MCDException {
    List<OWNIDENT> ownIdents = Collections.emptyList();
    if (pDataBlock.getOWNIDENTS() != null) {
      ownIdents = pDataBlock.getOWNIDENTS().getOWNIDENT();
    }
    FlashIdents dbOwnIdents = new FlashIdents(ownIdents.size());

    for (OWNIDENT ownIdent : ownIdents) {
      DbObject flashIdentDb = mDbObjectParser.createDbObject(ownIdent);
      MCDDbFlashIdent dbFlashIdent = new FlashIdent(flashIdentDb);
      dbOwnIdents.addItem(dbFlashIdent);
    }
    return dbOwnIdents;
  }

  private FlashIdents createSecurities(final DATABLOCK pDataBlock) throws MCDException {

    List<SECURITY> securities = Collections.emptyList();
    if (pDataBlock.getSECURITYS() != null) {
      securities = pDataBlock.getSECURITYS().getSECURITY();
    }
    FlashIdents dbSecurities = new FlashIdents(securities.size());

    // The counter is passed as 0, 1, 2… in list order and restarts at 0 for each data block, as
    // with the filters.
    int securityCounter = 0;
    for (SECURITY security : securities) {
      DbObject securityDb = mDbObjectParser.createDbObject(security, securityCounter++);
      MCDDbFlashIdent dbSecurity = new FlashIdent(securityDb);
      dbSecurities.addItem(dbSecurity);
    }

    return dbSecurities;
  }

  private EcuBaseVariants createEcuBaseVariants(final FlashSessions pDbFlashSessions, final FlashSessionClasses pDbFlashSessionClasses,
      final List<ODXLINK> pLayerRefs) throws MCDException {

    EcuBaseVariants dbEcuBaseVariants = new EcuBaseVariants();

    for (ODXLINK layerRef : pLayerRefs) {
      HIERARCHYELEMENT hierarchyElement = mLinkResolver.resolveLayer(layerRef);

      if (hierarchyElement instanceof BASEVARIANT) {
       // The lookup uses the resolved layer's ID as the key in the map given to the constructor,
       // so that map must hold every base variant referenced here. The same variant can receive
       // flash info from several ECU-MEMs.
       EcuBaseVariant dbEcuBaseVariant = mMCDDbEcuBaseVariants.get(hierarchyElement.getID());
        dbEcuBaseVariants.addItem(dbEcuBaseVariant);
        // add flash data to the base variant
        dbEcuBaseVariant.addFlashInfo(pDbFlashSessions, pDbFlashSessionClasses);
      }
    }

    return dbEcuBaseVariants;
  }

  private EcuVariants createEcuVariants(final FlashSessions pDbFlashSessions, final FlashSessionClasses pDbFlashSessionClasses,
      final List<ODXLINK> pLayerRefs) throws MCDException {

    EcuVariants dbEcuVariants = new EcuVariants();
    
    for (ODXLINK layerRef : pLayerRefs) {
      HIERARCHYELEMENT hierarchyElement = mLinkResolver.resolveLayer(layerRef);

      if (hierarchyElement instanceof ECUVARIANT) {
        // The lookup uses the resolved layer's ID as the key in the ECU variant map given to the
        // constructor, so that map must hold every variant referenced here.
        EcuVariant dbEcuVariant = mMCDDbEcuVariants.get(hierarchyElement.getID());
        
        dbEcuVariants.addItem(dbEcuVariant);
     
        // add the flash data to the variant
        dbEcuVariant.addFlashInfo(pDbFlashSessions, pDbFlashSessionClasses);
      }
    }
    
    return dbEcuVariants;

  }

}
