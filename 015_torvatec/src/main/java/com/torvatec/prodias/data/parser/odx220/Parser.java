package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.data.parser.LocationContext;
import asam.d.MCDAccessKey;
import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDDbTables;
import asam.d.MCDDbVariantIdentification;
import asam.d.MCDDbVariantIdentificationAndSelection;
import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.collections.mcd.DatatypeAsciiStrings;
import com.torvatec.prodias.collections.mcd.db.EcuBaseVariants;
import com.torvatec.prodias.collections.mcd.db.EcuMems;
import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.FunctionalGroups;
import com.torvatec.prodias.collections.mcd.db.Locations;
import com.torvatec.prodias.collections.mcd.db.LogicalLinks;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.collections.mcd.db.PhysicalVehicleLinkOrInterfaces;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.collections.mcd.db.VehicleConnectorPins;
import com.torvatec.prodias.collections.mcd.db.VehicleConnectors;
import com.torvatec.prodias.collections.mcd.db.VehicleInformations;
import com.torvatec.prodias.data.mcd.db.AbstractEcu;
import com.torvatec.prodias.data.mcd.db.DbLogicalLink;
import com.torvatec.prodias.data.mcd.db.EcuBaseVariant;
import com.torvatec.prodias.data.mcd.db.EcuVariant;
import com.torvatec.prodias.data.mcd.db.FlashDataBlock;
import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.data.mcd.db.FunctionalGroup;
import com.torvatec.prodias.data.mcd.db.Location;
import com.torvatec.prodias.data.mcd.db.MultipleEcuJob;
import com.torvatec.prodias.data.mcd.db.PhysicalVehicleLinkOrInterface;
import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.data.mcd.db.ProtocolParameterSet;
import com.torvatec.prodias.data.mcd.db.Request;
import com.torvatec.prodias.data.mcd.db.RequestParameter;
import com.torvatec.prodias.data.mcd.db.RequestParameters;
import com.torvatec.prodias.data.mcd.db.Response;
import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.data.mcd.db.ResponseParameters;
import com.torvatec.prodias.data.mcd.db.VariantIdentification;
import com.torvatec.prodias.data.mcd.db.VariantIdentificationAndSelection;
import com.torvatec.prodias.data.mcd.db.VehicleConnector;
import com.torvatec.prodias.data.mcd.db.VehicleConnectorPin;
import com.torvatec.prodias.data.mcd.db.VehicleInformation;
import com.torvatec.prodias.data.mcd.util.MatchingParameter;
import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.db.odx220.AUTMETHOD;
import com.torvatec.prodias.db.odx220.AUTMETHODS;
import com.torvatec.prodias.db.odx220.BASEVARIANT;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.ECUMEM;
import com.torvatec.prodias.db.odx220.ECUMEMCONNECTOR;
import com.torvatec.prodias.db.odx220.ECUSHAREDDATA;
import com.torvatec.prodias.db.odx220.ECUVARIANT;
import com.torvatec.prodias.db.odx220.ECUVARIANTPATTERN;
import com.torvatec.prodias.db.odx220.FUNCTIONALGROUP;
import com.torvatec.prodias.db.odx220.GATEWAYLOGICALLINK;
import com.torvatec.prodias.db.odx220.LINKCOMPARAMREF;
import com.torvatec.prodias.db.odx220.LOGICALLINK;
import com.torvatec.prodias.db.odx220.MATCHINGPARAMETER;
import com.torvatec.prodias.db.odx220.MULTIPLEECUJOB;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.PARENTREF;
import com.torvatec.prodias.db.odx220.PHYSICALVEHICLELINK;
import com.torvatec.prodias.db.odx220.PROGCODE;
import com.torvatec.prodias.db.odx220.PROTOCOL;
import com.torvatec.prodias.db.odx220.VEHICLECONNECTOR;
import com.torvatec.prodias.db.odx220.VEHICLECONNECTORPIN;
import com.torvatec.prodias.db.odx220.VEHICLEINFORMATION;
import com.torvatec.prodias.db.odx220.VEHICLEINFOSPEC;
import com.torvatec.prodias.mcd.AccessKey;
import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Builds a Project from the parsed context in a fixed order. Maps filled by earlier steps, keyed
 * by id, are read by later steps.
 */
public class Parser {

  private static final Log sLog = LoggerFactory.create();

  public static final String REL_PATH = "src/odx-d";
  public static final String CC_SRC_REL_PATH = "odx-d";

  /**
   * One shared DbObject for every protocol parameter set. It is frozen once at class load, since
   * all sets reference this same instance.
   */
  private static final DbObject PROTOCOL_PARAMETER_SET_DBOBJECT = new DbObject("#RtGen_ProtocolParameterSet");
  static {
    PROTOCOL_PARAMETER_SET_DBOBJECT.setImmutable(true);
  }

  private final ParsingContext mParsingContext;

  private final Map<String, List<PROTOCOL>> mFunctionalGroupProtocols;
  private final Map<String, FunctionalGroup> mMCDDbFunctionalGroups;
  private final Map<String, EcuBaseVariant> mMCDDbEcuBaseVariants;
  private final Map<String, EcuVariant> mMCDDbEcuVariants;

  private final DbObjectParser mDbObjectParser;
  private final ParameterParser mParameterParser;
  private final RequestResponseParser mRequestResponseParser;
  private final DataPrimitiveParser mDataPrimitiveParser;
  private final EcuMemParser mEcuMemParser;
  private final SDGParser mSDGParser;

  public Parser(ParsingContext pParsingContext) {
        Precondition.notNull(pParsingContext, "ParsingContext");

        mParsingContext = pParsingContext;

        // Protocols per functional group id.
        mFunctionalGroupProtocols = new HashMap<String, List<PROTOCOL>>();
        // Created db elements per id.
        mMCDDbFunctionalGroups = new HashMap<String, FunctionalGroup>();
        mMCDDbEcuBaseVariants = new HashMap<String, EcuBaseVariant>();
        mMCDDbEcuVariants = new HashMap<String, EcuVariant>();

    // Create sub-parsers shared state.
    mDbObjectParser = new DbObjectParser();
    mParameterParser = new ParameterParser(mParsingContext.getOdxLinkResolver(), mDbObjectParser, mParsingContext.getOdxSrcPath());
    mRequestResponseParser = new RequestResponseParser(mParsingContext.getOdxLinkResolver(), mDbObjectParser, mParameterParser);
    mDataPrimitiveParser = new DataPrimitiveParser(mParsingContext, mDbObjectParser, mRequestResponseParser, mParameterParser);
    // The same map instances are filled later in createMCDDbProject, before any ECU memory is
    // parsed.
    mEcuMemParser = new EcuMemParser(mParsingContext.getOdxLinkResolver(), mDbObjectParser, mMCDDbEcuBaseVariants, mMCDDbEcuVariants);
    mSDGParser = new SDGParser(mDbObjectParser);

        // Freeze parsing context.
        mParsingContext.setImmutable(true);
  }

  public Project createMCDDbProject(String pProjectShortName) throws MCDException {
    Precondition.notEmpty(pProjectShortName, "ProjectShortName");

    sLog.debug("will create MCDDbProject " + pProjectShortName);
    long start = System.currentTimeMillis();

    Map<String, MCDDbLocation> allLocations = new HashMap<String, MCDDbLocation>();

    // Protocols stay empty.
    Locations dbProtocols = new Locations();

    // FunctionalGroups.
    Map<String, FUNCTIONALGROUP> shortName2FunctionalGroup = mParsingContext.getShortName2FunctionalGroup();
    FunctionalGroups dbFunctionalGroups = new FunctionalGroups();
    for (Map.Entry<String, FUNCTIONALGROUP> sn2fgEntry : shortName2FunctionalGroup.entrySet()) {
      FUNCTIONALGROUP functionalGroup = sn2fgEntry.getValue();
      // Functional groups are built first: base variants read mFunctionalGroupProtocols and
      // mMCDDbFunctionalGroups, ecu variants need their base variant, and multiple ecu jobs look
      // up all three maps by id.
      MCDDbFunctionalGroup dbFunctionalGroup = createMCDDbFunctionalGroup(functionalGroup);
      dbFunctionalGroups.addItem(dbFunctionalGroup);
      // Locations are keyed by access key string. A repeated key replaces the earlier location.
      addLocations(allLocations, dbFunctionalGroup.getDbLocations());
    }

    // Base variants.
    Map<String, BASEVARIANT> shortName2BaseVariant = mParsingContext.getShortName2BaseVariant();
    EcuBaseVariants dbEcuBaseVariants = new EcuBaseVariants();
    for (Map.Entry<String, BASEVARIANT> sn2bvEntry : shortName2BaseVariant.entrySet()) {
      BASEVARIANT baseVariant = sn2bvEntry.getValue();
      MCDDbEcuBaseVariant dbEcuBaseVariant = createMCDDbEcuBaseVariant(baseVariant);
      dbEcuBaseVariants.addItem(dbEcuBaseVariant);
      addLocations(allLocations, dbEcuBaseVariant.getDbLocations());
    }
    // Ecu variants.
    Map<String, ECUVARIANT> shortName2ECUVariant = mParsingContext.getShortName2ECUVariant();
    for (Map.Entry<String, ECUVARIANT> sn2ecuvEntry : shortName2ECUVariant.entrySet()) {
      ECUVARIANT ecuVariant = sn2ecuvEntry.getValue();
      MCDDbEcuVariant dbEcuVariant = createMCDDbEcuVariant(ecuVariant);
      addLocations(allLocations, dbEcuVariant.getDbLocations());
    }
    // Complete variant identification.
    for (EcuBaseVariant dbEcuBaseVariant : mMCDDbEcuBaseVariants.values()) {
      updateMCDDbVariantIdentification(dbEcuBaseVariant);
    }

    // Multiple ECU jobs.
    Map<String, MULTIPLEECUJOB> shortName2MultipleECUJob = mParsingContext.getShortName2MultipleECUJob();
    LocationContext multipleEcuLocationContext = new LocationContext();
    Map<String, AbstractEcu> dbEcus = new HashMap<String, AbstractEcu>();
    // Keys are diag layer ids. If an id occurs in more than one map, the later putAll wins.
    dbEcus.putAll(mMCDDbFunctionalGroups);
    dbEcus.putAll(mMCDDbEcuBaseVariants);
    dbEcus.putAll(mMCDDbEcuVariants);
    for (Map.Entry<String, MULTIPLEECUJOB> sn2mecuEntry : shortName2MultipleECUJob.entrySet()) {
      MULTIPLEECUJOB multipleECUJob = sn2mecuEntry.getValue();
      createMCDDbMultipleEcuJob(multipleECUJob, multipleEcuLocationContext, dbEcus);
    }
    MCDDbTables dbTables = mParameterParser.getDbTables();
    MCDDbLocation dbMultipleEcuJobLocation = Location.createMultipleECULocation(multipleEcuLocationContext, dbTables);
    // Registered before the vehicle informations are built, since each vehicle information looks
    // up this location by the multiple ecu job access key for its special logical link.
    allLocations.put(dbMultipleEcuJobLocation.getAccessKey().getString(), dbMultipleEcuJobLocation);

    // Vehicle information.
    Map<String, VEHICLEINFOSPEC> shortName2Odxv = mParsingContext.getShortName2Odxv();
    VehicleInformations dbVehicleInformations = new VehicleInformations();
    DbObject vehicleInfoSpecDb = new DbObject(pProjectShortName);
    for (Map.Entry<String, VEHICLEINFOSPEC> sn2visEntry : shortName2Odxv.entrySet()) {
      VEHICLEINFOSPEC vehicleInfoSpec = sn2visEntry.getValue();
      // Each spec replaces the previous DbObject, so with several specs the project gets the one
      // visited last. With none it keeps a DbObject named after the project short name.
      vehicleInfoSpecDb = mDbObjectParser.createDbObject(vehicleInfoSpec);
      List<VEHICLEINFORMATION> vehicleInformations = Collections.emptyList();
      if (vehicleInfoSpec.getVEHICLEINFORMATIONS() != null) {
        vehicleInformations = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATION();
      }
      for (VEHICLEINFORMATION vehicleInformation : vehicleInformations) {
        MCDDbVehicleInformation dbVehicleInformation = createMCDDbVehicleInformation(vehicleInformation, allLocations);
        dbVehicleInformations.addItem(dbVehicleInformation);
      }
    }

    // Ecu memories.
    Map<String, ECUMEM> shortName2ECUMem = mParsingContext.getShortName2ECUMem();
    EcuMems dbEcuMems = new EcuMems();
    for (Map.Entry<String, ECUMEM> sn2ecuMemEntry : shortName2ECUMem.entrySet()) {
      ECUMEM ecuMem = sn2ecuMemEntry.getValue();
      ECUMEMCONNECTOR ecuMemConnector = mParsingContext.getECUMemShortName2ECUMemConnector()
          .get(ecuMem.getSHORTNAME());
      // ECU memories without a connector entry are skipped and produce no MCDDbEcuMem.
      if (ecuMemConnector != null) {
        MCDDbEcuMem dbEcuMem = mEcuMemParser.createMCDDbEcuMem(ecuMem, ecuMemConnector);
        dbEcuMems.addItem(dbEcuMem);
      }
    }

    // Project's physical links (derived from each vehicle information).
    PhysicalVehicleLinkOrInterfaces dbPhysicalVehicleLinks = new PhysicalVehicleLinkOrInterfaces();
    // The physical links of the project are the union of those of all vehicle informations.
    long n = dbVehicleInformations.getCount();
    for (long i = 0; i < n; i++) {
      MCDDbVehicleInformation dbVehicleInformation = dbVehicleInformations.getItemByIndex(i);
      MCDDbPhysicalVehicleLinkOrInterfaces pvlis = dbVehicleInformation.getDbPhysicalVehicleLinkOrInterfaces();
      long m = pvlis.getCount();
      for (long j = 0; j < m; j++) {
        MCDDbPhysicalVehicleLinkOrInterface pvli = pvlis.getItemByIndex(j);
        // Physical links are deduplicated by short name across vehicle informations. The first one
        // seen is kept.
        if ( !dbPhysicalVehicleLinks.containsShortName(pvli.getShortName())) {
          dbPhysicalVehicleLinks.addItem(pvli);
        }
      }
    }

    // Assemble project.
    MCDVersion dbVersion = new Version(1, 0, 0);
    // Read only after all ECU memories are parsed, because the segments and blocks come from those
    // createMCDDbEcuMem calls.
    List<FlashSegment> flashSegments = mEcuMemParser.getFlashSegments();
    List<FlashDataBlock> flashDataBlocks = mEcuMemParser.getFlashDataBlocks();
    Project back = new Project(vehicleInfoSpecDb, dbVehicleInformations, dbProtocols, dbFunctionalGroups, dbEcuBaseVariants,
                               dbEcuMems, dbPhysicalVehicleLinks, dbMultipleEcuJobLocation, allLocations, dbVersion, flashSegments,
                               flashDataBlocks);

    long stop = System.currentTimeMillis();
    sLog.info("created MCDDbProject " + pProjectShortName + " in " + (stop - start) + " msecs");

    return back;
  }

  private void addLocations(Map<String, MCDDbLocation> pAllLocations, MCDDbLocations pEcuDbLocations) throws MCDException {
        Precondition.notNull(pAllLocations, "AllLocations");
        Precondition.notNull(pEcuDbLocations, "EcuDbLocations");

    long n = pEcuDbLocations.getCount();
    for (long i = 0; i < n; i++) {
      MCDDbLocation dbLocation = pEcuDbLocations.getItemByIndex(i);
      MCDAccessKey accessKey = dbLocation.getAccessKey();
      // put overwrites, so for a duplicate access key the last location added wins.
      pAllLocations.put(accessKey.getString(), dbLocation);
    }
  }

  private MCDDbFunctionalGroup createMCDDbFunctionalGroup(FUNCTIONALGROUP pFunctionalGroup) throws MCDException {
    Precondition.notNull(pFunctionalGroup, "FunctionalGroup");

    DbObject functionalGroupDb = mDbObjectParser.createDbObject(pFunctionalGroup);
    FunctionalGroup dbFunctionalGroup = new FunctionalGroup(functionalGroupDb);

    if (sLog.isTraceEnabled()) {
      sLog.trace("will create functional group " + functionalGroupDb.getShortName());
    }

    MCDDatatypeAsciiStrings authorizationMethods = createAuthorizationMethods(pFunctionalGroup.getAUTMETHODS());

    // Iterate over supported protocols.
    List<PROTOCOL> protocols = new ArrayList<PROTOCOL>();
    List<PARENTREF> parentRefs = Collections.emptyList();
    if (pFunctionalGroup.getPARENTREFS() != null) {
      parentRefs = pFunctionalGroup.getPARENTREFS().getPARENTREF();
    }
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mParsingContext.getID2Element().get(parentRef.getIDREF());
      // An IDREF that resolves to nothing gives null, which fails every instanceof test and ends
      // in the exception below.
      if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        // Memorize them for later use.
        protocols.add(protocol);

        if (sLog.isTraceEnabled()) {
          sLog.trace("will create MCDDbLocation for protocol " + protocol.getSHORTNAME() + " in functional group "
                     + functionalGroupDb.getShortName());
        }

        LocationContext locationContext = new LocationContext();
        // Each protocol parent gets its own LocationContext and location. A functional group with
        // only shared data parents ends up with no locations.
        mDataPrimitiveParser.createServicesAndJobs(protocol.getSHORTNAME(), functionalGroupDb, locationContext);
        MCDDbProtocolParameterSet dbProtocolParameterSet = createMCDDbProtocolParameterSet(protocol, pFunctionalGroup);
        MCDDbTables dbTables = mParameterParser.getDbTables();
        Location dbLocation = Location.createFunctionalGroupLocation(protocol.getSHORTNAME(), dbFunctionalGroup, locationContext,
                                                              dbProtocolParameterSet, dbTables);
        dbFunctionalGroup.addLocation(dbLocation);
      } else if (parent instanceof ECUSHAREDDATA) {
        // Ignore
      } else {
        throw new IllegalStateException("unknown parent " + parent + " detected");
      }
    }
    // Stored for createMCDDbEcuBaseVariant, which gives a base variant the protocols of each
    // parent functional group.
    mFunctionalGroupProtocols.put(functionalGroupDb.getId(), protocols);

    mMCDDbFunctionalGroups.put(functionalGroupDb.getId(), dbFunctionalGroup);
    return dbFunctionalGroup;
  }

  private MCDDbEcuBaseVariant createMCDDbEcuBaseVariant(BASEVARIANT pBaseVariant) throws MCDException {
    Precondition.notNull(pBaseVariant, "BaseVariant");

    DbObject ecuBaseVariantDb = mDbObjectParser.createDbObject(pBaseVariant);
    EcuBaseVariant dbEcuBaseVariant = new EcuBaseVariant(ecuBaseVariantDb);

    if (sLog.isTraceEnabled()) {
      sLog.trace("will create ecu base variant " + ecuBaseVariantDb.getShortName());
    }

    MCDDatatypeAsciiStrings authorizationMethods = createAuthorizationMethods(pBaseVariant.getAUTMETHODS());

    // Iterate over parents (functional groups, protocols and shared data).
    Map<String, PROTOCOL> allProtocols = new HashMap<String, PROTOCOL>();
    Map<String, FUNCTIONALGROUP> allFGs = new HashMap<String, FUNCTIONALGROUP>();
    List<PARENTREF> parentRefs = Collections.emptyList();
    if (pBaseVariant.getPARENTREFS() != null) {
      parentRefs = pBaseVariant.getPARENTREFS().getPARENTREF();
    }
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mParsingContext.getID2Element().get(parentRef.getIDREF());
      if (parent instanceof FUNCTIONALGROUP) {
        FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) parent;
        allFGs.put(functionalGroup.getSHORTNAME(), functionalGroup);

        // Relies on every functional group having been built already. A base variant whose parent
        // functional group is not in the map gets null here and fails.
        List<PROTOCOL> protocols = mFunctionalGroupProtocols.get(functionalGroup.getID());
        for (PROTOCOL protocol : protocols) {
          allProtocols.put(protocol.getSHORTNAME(), protocol);
        }

        // Add this base variant as member of current functional group.
        FunctionalGroup dbFunctionalGroup = mMCDDbFunctionalGroups.get(functionalGroup.getID());
        dbFunctionalGroup.addMember(dbEcuBaseVariant);
      } else if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        allProtocols.put(protocol.getSHORTNAME(), protocol);
      } else if (parent instanceof ECUSHAREDDATA) {
        // Ignore
      } else {
        throw new IllegalStateException("unknown parent " + parent + " detected");
      }
    }

    for (Map.Entry<String, PROTOCOL> protocolEntry : allProtocols.entrySet()) {
      if (sLog.isTraceEnabled()) {
        sLog.trace("will create MCDDbLocation for protocol " + protocolEntry.getKey() + " in ecu base variant "
                   + dbEcuBaseVariant.getShortName());
      }

      LocationContext locationContext = new LocationContext();
      mDataPrimitiveParser.createServicesAndJobs(protocolEntry.getKey(), ecuBaseVariantDb, locationContext);
      // Every parent functional group's comparams take part in each protocol's parameter set,
      // whichever protocol they came from.
      MCDDbProtocolParameterSet dbProtocolParameterSet = createMCDDbProtocolParameterSet(protocolEntry.getValue(), allFGs.values(), pBaseVariant);
      MCDDbTables dbTables = mParameterParser.getDbTables();
      Location dbLocation = Location.createEcuBaseVariantLocation(protocolEntry.getKey(), dbEcuBaseVariant, locationContext,
                                                            dbProtocolParameterSet, dbTables);
      dbEcuBaseVariant.addLocation(dbLocation);
    }

    mMCDDbEcuBaseVariants.put(ecuBaseVariantDb.getId(), dbEcuBaseVariant);
    return dbEcuBaseVariant;
  }

  private MCDDbEcuVariant createMCDDbEcuVariant(ECUVARIANT pEcuVariant) throws MCDException {
    Precondition.notNull(pEcuVariant, "BaseVariant");

    // Select base variant (all parents need to be base variants).
    EcuBaseVariant dbEcuBaseVariant = null;
    List<PARENTREF> parentRefs = Collections.emptyList();
    if (pEcuVariant.getPARENTREFS() != null) {
      parentRefs = pEcuVariant.getPARENTREFS().getPARENTREF();
    }
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mParsingContext.getID2Element().get(parentRef.getIDREF());
      if (parent instanceof BASEVARIANT) {
        // Exactly one base variant parent is allowed. A second one throws here, and none throws
        // after the loop.
        if (dbEcuBaseVariant != null) {
          throw new IllegalStateException("more than one base variant found for ecu variant SN= " + pEcuVariant.getSHORTNAME());
        }
        // Relies on the base variants being built before any ecu variant.
        dbEcuBaseVariant = mMCDDbEcuBaseVariants.get(((BASEVARIANT) parent).getID());
      } else if (parent instanceof ECUSHAREDDATA) {
        // Ignore
      } else {
        throw new IllegalStateException("strange parent found for ecu variant SN= " + pEcuVariant.getSHORTNAME() + ", parent= " + parent);
      }
    }
    if (dbEcuBaseVariant == null) {
      throw new IllegalStateException("no base variant found for ecu variant SN= " + pEcuVariant.getSHORTNAME());
    }

    // Extract matching parameters (which identifies an ecu variant).
    List<List<MatchingParameter>> matchingParameterLists = new ArrayList<List<MatchingParameter>>();
    List<ECUVARIANTPATTERN> ecuVariantPatterns = Collections.emptyList();
    if (pEcuVariant.getECUVARIANTPATTERNS() != null) {
      ecuVariantPatterns = pEcuVariant.getECUVARIANTPATTERNS().getECUVARIANTPATTERN();
    }
    for (ECUVARIANTPATTERN ecuVariantPattern : ecuVariantPatterns) {
      // One inner list per pattern, in pattern order. A pattern without a MATCHINGPARAMETERS
      // element fails on the next line.
      List<MatchingParameter> matchingParameterVOs = new ArrayList<MatchingParameter>();
      matchingParameterLists.add(matchingParameterVOs);
      List<MATCHINGPARAMETER> matchingParameters = ecuVariantPattern.getMATCHINGPARAMETERS().getMATCHINGPARAMETER();
      for (MATCHINGPARAMETER matchingParameter : matchingParameters) {
        String diagCommSN = matchingParameter.getDIAGCOMMSNREF().getSHORTNAME();
        String outParamIfSN = matchingParameter.getOUTPARAMIFSNREF().getSHORTNAME();
        String expectedValue = matchingParameter.getEXPECTEDVALUE();
        MatchingParameter matchingParameterVO = new MatchingParameter(diagCommSN, outParamIfSN, expectedValue);
        matchingParameterVOs.add(matchingParameterVO);
      }
    }

    DbObject ecuVariantDb = mDbObjectParser.createDbObject(pEcuVariant);
    EcuVariant dbEcuVariant = new EcuVariant(ecuVariantDb, dbEcuBaseVariant, matchingParameterLists);

    if (sLog.isTraceEnabled()) {
      sLog.trace("will create ecu variant " + ecuVariantDb.getShortName());
    }

    MCDDatatypeAsciiStrings authorizationMethods = createAuthorizationMethods(pEcuVariant.getAUTMETHODS());

    // The ecu variant gets one location per location of its base variant, with the same protocol.
    // Its parameter set is built on top of the parent location's comparams.
    MCDDbLocations dbParentLocations = dbEcuBaseVariant.getDbLocations();
    long n = dbParentLocations.getCount();
    for (long i = 0; i < n; i++) {
      MCDDbLocation dbParentLocation = dbParentLocations.getItemByIndex(i);
      MCDAccessKey dbParentAccessKey = dbParentLocation.getAccessKey();
      if (sLog.isTraceEnabled()) {
        sLog.trace("will create MCDDbLocation for parent access key " + dbParentAccessKey.getString() + " in ecu variant "
                   + dbEcuVariant.getShortName());
      }

      LocationContext locationContext = new LocationContext();
      mDataPrimitiveParser.createServicesAndJobs(dbParentAccessKey.getProtocol(), ecuVariantDb, locationContext);
      // Only a Location exposes getDbComParams, which the parent parameter set is read from.
      if ( !(dbParentLocation instanceof Location)) {
        throw new IllegalStateException("parent of ecu variant SN= " + pEcuVariant.getSHORTNAME() + " is no DefaultMCDDbLocation");
      }
      MCDDbProtocolParameterSet dbProtocolParameterSet = createMCDDbProtocolParameterSet(dbParentLocation.getAccessKey().getProtocol(),
                                                                                     ((Location) dbParentLocation).getDbComParams(),
                                                                                     pEcuVariant);
      MCDDbTables dbTables = mParameterParser.getDbTables();
      Location dbLocation = Location.createEcuVariantLocation(dbParentAccessKey, dbEcuVariant, locationContext,
                                                        dbProtocolParameterSet, dbTables);
      dbEcuVariant.addLocation(dbLocation);
    }

    dbEcuBaseVariant.addMember(dbEcuVariant);

    mMCDDbEcuVariants.put(ecuVariantDb.getId(), dbEcuVariant);
    return dbEcuVariant;
  }

  private MCDDbVehicleInformation createMCDDbVehicleInformation(VEHICLEINFORMATION pVehicleInformation,
                                                                Map<String, MCDDbLocation> pAllLocations) throws MCDException {
    Precondition.notNull(pVehicleInformation, "VehicleInformation");
    Precondition.notNull(pAllLocations, "AllLocations");

    DbObject vehicleInfoSpecDb = mDbObjectParser.createDbObject(pVehicleInformation);

    if (sLog.isTraceEnabled()) {
      sLog.trace("will create vehicle information " + vehicleInfoSpecDb.getShortName());
    }

    Map<String, List<String>> llGateways = new HashMap<String, List<String>>();
    Map<String, String> logical2physicalLinkSNs = new HashMap<String, String>();
    LogicalLinks dbLogicalLinks = new LogicalLinks();
    List<LOGICALLINK> logicalLinks = Collections.emptyList();
    if (pVehicleInformation.getLOGICALLINKS() != null) {
      logicalLinks = pVehicleInformation.getLOGICALLINKS().getLOGICALLINK();
    }
    for (LOGICALLINK logicalLink : logicalLinks) {
      DbObject logicalLinkDb = mDbObjectParser.createDbObject(logicalLink);

      ODXLINK protocolRef = logicalLink.getPROTOCOLREF();
      ODXLINK functionalGroupRef = logicalLink.getFUNCTIONALGROUPREF();
      ODXLINK baseVariantRef = logicalLink.getBASEVARIANTREF();
      List<ODXLINK> gatewayLogicalLinkRefs = Collections.emptyList();
      if (logicalLink.getGATEWAYLOGICALLINKREFS() != null) {
        gatewayLogicalLinkRefs = logicalLink.getGATEWAYLOGICALLINKREFS().getGATEWAYLOGICALLINKREF();
      }

      PROTOCOL protocol = null;
      if (protocolRef != null) {
        protocol = mParsingContext.getOdxLinkResolver().resolveProtocol(protocolRef);
      }
      FUNCTIONALGROUP functionalGroup = null;
      if (functionalGroupRef != null) {
        functionalGroup = mParsingContext.getOdxLinkResolver().resolveFunctionalGroup(functionalGroupRef);
      }
      BASEVARIANT baseVariant = null;
      if (baseVariantRef != null) {
        baseVariant = mParsingContext.getOdxLinkResolver().resolveBaseVariant(baseVariantRef);
      }

      MCDDbLocation dbLocation;
      if (protocol != null && functionalGroup != null && baseVariant == null) {
        MCDAccessKey accessKey = AccessKey.createFunctionalGroupKey(protocol.getSHORTNAME(), functionalGroup.getSHORTNAME());
        dbLocation = pAllLocations.get(accessKey.getString());
      } else if (protocol != null && functionalGroup == null && baseVariant != null) {
        MCDAccessKey accessKey = AccessKey.createEcuBaseVariantKey(protocol.getSHORTNAME(), baseVariant.getSHORTNAME());
        dbLocation = pAllLocations.get(accessKey.getString());
      } else {
        sLog.warn("can't build a link for protocol " + (protocol == null ? "<none>" : protocol.getOID()) + ", functional group= "
                  + (functionalGroup == null ? "<none>" : functionalGroup.getOID()) + ", base variant= "
                  + (baseVariant == null ? "<none>" : baseVariant.getOID()));
        // A skipped link never reaches llGateways or logical2physicalLinkSNs, so the second passes
        // below never see it. Only protocol plus functional group, or protocol plus base variant,
        // produce a link.
        continue;
      }
      LogicalLinks dbLogicalLinksOfGateways = null;
      // Gateway short names are only collected here. They are linked in a pass after the loop,
      // once every logical link of this vehicle information exists, so a gateway may be listed
      // after the link that uses it.
      if ( !gatewayLogicalLinkRefs.isEmpty()) {
        dbLogicalLinksOfGateways = new LogicalLinks();
        List<String> gateways = new ArrayList<String>();
        llGateways.put(logicalLinkDb.getShortName(), gateways);
        for (ODXLINK gatewayLogicalLinkRef : gatewayLogicalLinkRefs) {
          GATEWAYLOGICALLINK gatewayLogicalLink = mParsingContext.getOdxLinkResolver().resolveGatewayLogicalLink(gatewayLogicalLinkRef);
          gateways.add(gatewayLogicalLink.getSHORTNAME());
        }
      }
      ODXLINK physicalVehicleLinkRef = logicalLink.getPHYSICALVEHICLELINKREF();
      // A logical link must reference a physical vehicle link. The ref is resolved without a null
      // check.
      PHYSICALVEHICLELINK physicalVehicleLink = mParsingContext.getOdxLinkResolver().resolvePhysicalVehicleLink(physicalVehicleLinkRef);
      // Used after the loop to attach the physical link object, which is only built further down.
      logical2physicalLinkSNs.put(logicalLinkDb.getShortName(), physicalVehicleLink.getSHORTNAME());
      // Gateway links get mode 28162, plain logical links 28163.
      int gatewayMode;
      if (logicalLink instanceof GATEWAYLOGICALLINK) {
        gatewayMode = 28162;
      } else {
        gatewayMode = 28163;
      }

      // Create comparams.
      Map<String, COMPARAM> comparamEntities = new HashMap<String, COMPARAM>();
      Map<String, String> comparamValues = new HashMap<String, String>();
      List<LINKCOMPARAMREF> physicalComParamRefs = Collections.emptyList();
      if (physicalVehicleLink.getLINKCOMPARAMREFS() != null) {
        physicalComParamRefs = physicalVehicleLink.getLINKCOMPARAMREFS().getLINKCOMPARAMREF();
      }
      for (LINKCOMPARAMREF linkComParamRef : physicalComParamRefs) {
        COMPARAM comParam = mParsingContext.getOdxLinkResolver().resolveComParam(linkComParamRef);
        String comParamSN = comParam.getSHORTNAME();
        String comParamValue = linkComParamRef.getVALUE();
        comparamEntities.put(comParamSN, comParam);
        comparamValues.put(comParamSN, comParamValue);
      }
      List<LINKCOMPARAMREF> logicalComParamRefs = Collections.emptyList();
      if (logicalLink.getLINKCOMPARAMREFS() != null) {
        logicalComParamRefs = logicalLink.getLINKCOMPARAMREFS().getLINKCOMPARAMREF();
      }
      // Logical link comparams are applied after the physical link ones, so a short name present
      // in both takes the logical link's value. For example, physical CP_A=10 and logical CP_A=20
      // give CP_A=20.
      for (LINKCOMPARAMREF linkComParamRef : logicalComParamRefs) {
        COMPARAM comParam = mParsingContext.getOdxLinkResolver().resolveComParam(linkComParamRef);
        String comParamSN = comParam.getSHORTNAME();
        String comParamValue = linkComParamRef.getVALUE();
        comparamEntities.put(comParamSN, comParam);
        comparamValues.put(comParamSN, comParamValue);
      }
      // Sized to the number of distinct comparam short names after merging.
      RequestParameters dbLogicalLinkComParams = new RequestParameters(comparamEntities.size());
      for (Map.Entry<String, COMPARAM> comParamEntry : comparamEntities.entrySet()) {
        String comParamSN = comParamEntry.getKey();
        COMPARAM comParam = comParamEntry.getValue();
        String comParamValue = comparamValues.get(comParamSN);

        MCDDbRequestParameter dbComParam = mParameterParser.createMCDDbRequestParameter(comParam, comParamValue);
        dbLogicalLinkComParams.addItem(dbComParam);
      }
      // Create logical link.
      MCDDbLogicalLink dbLogicalLink = new DbLogicalLink(logicalLinkDb, dbLocation, dbLogicalLinksOfGateways, gatewayMode,
                                                         dbLogicalLinkComParams);
      dbLogicalLinks.addItem(dbLogicalLink);
    }
    // Add gateways to logical links.
    for (Map.Entry<String, List<String>> llSNs : llGateways.entrySet()) {
      DbLogicalLink dbDbLogicalLink = (DbLogicalLink) dbLogicalLinks.getItemByName(llSNs.getKey());
      for (String gatwaySN : llSNs.getValue()) {
        MCDDbLogicalLink gateway = dbLogicalLinks.getItemByName(gatwaySN);
        dbDbLogicalLink.addGateway(gateway);
      }
    }

    // Create special multiple ecu job logical link.
    MCDDbLogicalLink dbMultipleECUJobLogicalLink = new DbLogicalLink(new DbObject("#RtGen_MultipleEcuJob_LogicalLink"), pAllLocations
        .get(AccessKey.createMultipleEcuJobKey().getString()));
    dbLogicalLinks.addItem(dbMultipleECUJobLogicalLink);

    // Create vehicle connectors.
    Map<String, MCDDbVehicleConnectorPin> vehicleConnectorPinMap = new HashMap<String, MCDDbVehicleConnectorPin>();
    VehicleConnectors dbVehicleConnectors = new VehicleConnectors();
    List<VEHICLECONNECTOR> vehicleConnectors = Collections.emptyList();
    if (pVehicleInformation.getVEHICLECONNECTORS() != null) {
      vehicleConnectors = pVehicleInformation.getVEHICLECONNECTORS().getVEHICLECONNECTOR();
    }
    for (VEHICLECONNECTOR vehicleConnector : vehicleConnectors) {
      DbObject vehicleConnectorDb = mDbObjectParser.createDbObject(vehicleConnector);

      List<VEHICLECONNECTORPIN> vehicleConnectorPins = Collections.emptyList();
      if (vehicleConnector.getVEHICLECONNECTORPINS() != null) {
        vehicleConnectorPins = vehicleConnector.getVEHICLECONNECTORPINS().getVEHICLECONNECTORPIN();
      }
      VehicleConnectorPins dbVehicleConnectorPins = new VehicleConnectorPins();
      MCDDbVehicleConnector dbVehicleConnector = new VehicleConnector(vehicleConnectorDb, dbVehicleConnectorPins);
      dbVehicleConnectors.addItem(dbVehicleConnector);
      for (VEHICLECONNECTORPIN vehicleConnectorPin : vehicleConnectorPins) {
        // The pin number is narrowed to int.
        int pinNumber = (int) vehicleConnectorPin.getPINNUMBER();
        DbObject vehicleConnectorPinDb = mDbObjectParser.createDbObject(vehicleConnectorPin);
        MCDDbVehicleConnectorPin dbVehicleConnectorPin = new VehicleConnectorPin(vehicleConnectorPinDb, dbVehicleConnector, pinNumber);
        dbVehicleConnectorPins.addItem(dbVehicleConnectorPin);
        // Pins are keyed by ID across all connectors of this vehicle information. Physical links
        // can only reference pins defined here.
        vehicleConnectorPinMap.put(vehicleConnectorPin.getID(), dbVehicleConnectorPin);
      }
    }
    // Create physical vehicle links or interfaces.
    PhysicalVehicleLinkOrInterfaces dbPhysicalVehicleLinkOrInterfaces = new PhysicalVehicleLinkOrInterfaces();
    List<PHYSICALVEHICLELINK> physicalVehicleLinks = Collections.emptyList();
    if (pVehicleInformation.getPHYSICALVEHICLELINKS() != null) {
      physicalVehicleLinks = pVehicleInformation.getPHYSICALVEHICLELINKS().getPHYSICALVEHICLELINK();
    }
    for (PHYSICALVEHICLELINK physicalVehicleLink : physicalVehicleLinks) {
      DbObject physicalVehicleLinkDb = mDbObjectParser.createDbObject(physicalVehicleLink);
      VehicleConnectorPins dbVehicleConnectorPins = new VehicleConnectorPins();
      // VEHICLECONNECTORPINREFS is read without a null check, so every physical vehicle link must
      // have it.
      List<ODXLINK> vehicleConnectorPinRefs = physicalVehicleLink.getVEHICLECONNECTORPINREFS().getVEHICLECONNECTORPINREF();
      for (ODXLINK vehicleConnectorPinRef : vehicleConnectorPinRefs) {
        String vehicleConnectorPinID = vehicleConnectorPinRef.getIDREF();
        MCDDbVehicleConnectorPin dbVehicleConnectorPin = vehicleConnectorPinMap.get(vehicleConnectorPinID);
        dbVehicleConnectorPins.addItem(dbVehicleConnectorPin);
      }
      String type = physicalVehicleLink.getTYPE().value();
      MCDDbPhysicalVehicleLinkOrInterface dbPhysicalLink = new PhysicalVehicleLinkOrInterface(physicalVehicleLinkDb,
                                                                                              dbVehicleConnectorPins, type);
      dbPhysicalVehicleLinkOrInterfaces.addItem(dbPhysicalLink);
    }
    // Link logical with physical links or interfaces.
    for (Map.Entry<String, String> logicalPhysicalEntry : logical2physicalLinkSNs.entrySet()) {
      // Both sides are looked up by short name within this vehicle information.
      DbLogicalLink dbLogicalLink = (DbLogicalLink) dbLogicalLinks.getItemByName(logicalPhysicalEntry.getKey());
      MCDDbPhysicalVehicleLinkOrInterface physicalLink = dbPhysicalVehicleLinkOrInterfaces
          .getItemByName(logicalPhysicalEntry.getValue());
      dbLogicalLink.setPhysicalLink(physicalLink);
    }

    // Assemble vehicle information.
    MCDDbVehicleInformation dbVehicleInformation = new VehicleInformation(vehicleInfoSpecDb, dbLogicalLinks,
                                                                          dbPhysicalVehicleLinkOrInterfaces, dbVehicleConnectors);
    return dbVehicleInformation;
  }

  private void createMCDDbMultipleEcuJob(MULTIPLEECUJOB pMultipleECUJob, LocationContext pLocationContext,
                                         Map<String, AbstractEcu> pMCDDbEcus) throws MCDException {
    Precondition.notNull(pMultipleECUJob, "MultipleECUJob");
    Precondition.notNull(pLocationContext, "LocationContext");
    Precondition.notNull(pMCDDbEcus, "MCDDbEcus");

    DbObject jobDb = mDbObjectParser.createDbObject(pMultipleECUJob);

    if (sLog.isTraceEnabled()) {
      sLog.trace("will create multiple ecu job " + jobDb.getShortName());
    }

    ShortnameDopBaseMap sn2dop = new ShortnameDopBaseMap();

    MCDDbFunctionalClasses dbFunctionalClasses = ParserUtil.createAndExtractMCDDbFunctionalClasses(mParsingContext, mDbObjectParser,
                                                                                                   pMultipleECUJob.getFUNCTCLASSREFS(),
                                                                                                   pLocationContext);
    MCDDbRequest dbRequest = mRequestResponseParser.createMCDDbRequest(pMultipleECUJob.getINPUTPARAMS(), sn2dop);
    MCDDbResponses dbResponses = mRequestResponseParser.createMCDDbResponses(pMultipleECUJob.getOUTPUTPARAMS(),
                                                                             pMultipleECUJob.getNEGOUTPUTPARAMS(), sn2dop);
    String semantic = pMultipleECUJob.getSEMANTIC();
    boolean apiExecutable = pMultipleECUJob.isISEXECUTABLE();
    MCDDbAccessLevel accessLevel = ParserUtil.createMCDDbAccessLevel(pMultipleECUJob.getSECURITYACCESSLEVEL());
    MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(pMultipleECUJob.getSDGS());
    // Context depended is always false for multiple ecu jobs.
    boolean contextDepended = false;
    Version version = null;
    boolean reducedResultEnabled = pMultipleECUJob.isISREDUCEDRESULTENABLED();
    Locations dbLocations = new Locations();

    List<PROGCODE> progCodes = pMultipleECUJob.getPROGCODES().getPROGCODE();
    // Select prog code with highest revision.
    int index = -1;
    int n = progCodes.size();
    for (int i = 0; i < n; i++) {
      PROGCODE progCode = progCodes.get(i);
      if (version == null) {
        version = new Version(progCode.getREVISION());
        index = i;
      } else {
        Version nextVersion = new Version(progCode.getREVISION());
        if (nextVersion.compareTo(version) > 0) {
          version = nextVersion;
          index = i;
        }
      }
    }
    // An empty prog code list leaves index at -1, so get throws here. At least one prog code is
    // required.
    PROGCODE progCode = progCodes.get(index);
    // A skipped job is never put into the location context, so it is absent from the multiple ecu
    // location.
    if ( !ParserUtil.isSyntaxSupported(progCode)) {
      sLog.warn("cannot create receive only job with SN " + pMultipleECUJob.getSHORTNAME() + ", will skip this multiple ecu job");
      return;
    }
    ProgInformation progInformation = new ProgInformation(pMultipleECUJob.getID(), REL_PATH, progCode.getCODEFILE(),
                                                          progCode.getENTRYPOINT());

    List<ODXLINK> diagLayerRefs = pMultipleECUJob.getDIAGLAYERREFS().getDIAGLAYERREF();
    for (ODXLINK diagLayerRef : diagLayerRefs) {
      String diagLayerID = diagLayerRef.getIDREF();
      // Every diag layer ref must be the id of an already built functional group, base variant or
      // ecu variant. The job collects the locations of all of them.
      AbstractEcu dbEcu = pMCDDbEcus.get(diagLayerID);
      if (dbEcu == null) {
        throw new IllegalArgumentException("could not find multiple ecu reference, ID= " + diagLayerID);
      }
      MCDDbLocations dbEcuLocations = dbEcu.getDbLocations();
      dbLocations.addItems(dbEcuLocations);
    }
    MultipleEcuJob dbMultipleEcuJob = new MultipleEcuJob(jobDb, dbFunctionalClasses, dbRequest, dbResponses, semantic, apiExecutable,
                                                         dbSDGs, contextDepended, version, progInformation, dbLocations);

    pLocationContext.getDbMultipleEcuJobs().put(jobDb.getShortName(), dbMultipleEcuJob);
  }

  /**
   * A missing AUTMETHODS element yields an empty collection, never null.
   */
  private MCDDatatypeAsciiStrings createAuthorizationMethods(AUTMETHODS pAutmethods) throws MCDException {
    MCDDatatypeAsciiStrings authorizationMethods = new DatatypeAsciiStrings();
    List<AUTMETHOD> authMethods = Collections.emptyList();
    if (pAutmethods != null) {
      authMethods = pAutmethods.getAUTMETHOD();
    }
    // Create authorization methods.
    for (AUTMETHOD authMethod : authMethods) {
      authorizationMethods.add(authMethod.getValue());
    }
    return authorizationMethods;
  }

  /**
   * Extract variant services and complete each location's variant identification services.
   * 
   * @param pDbEcuBaseVariant
   *          the ecu base variant
   */
  private void updateMCDDbVariantIdentification(EcuBaseVariant pDbEcuBaseVariant) throws MCDException {
    MCDPrecondition.notNull(pDbEcuBaseVariant);

    // Extract all variant identification services.
    Set<String> variantServices = new HashSet<String>();
    MCDDbEcuVariants dbEcuVariants = pDbEcuBaseVariant.getDbEcuVariants();
    long n = dbEcuVariants.getCount();
    for (long i = 0; i < n; i++) {
      MCDDbEcuVariant dbEcuVariant = dbEcuVariants.getItemByIndex(i);
      if (dbEcuVariant instanceof EcuVariant) {
        List<List<MatchingParameter>> matchingParameterLists = ((EcuVariant) dbEcuVariant).getMatchingParameters();
        for (List<MatchingParameter> matchingParameters : matchingParameterLists) {
          for (MatchingParameter matchingParameter : matchingParameters) {
            String serviceSN = matchingParameter.getDiagCommSN();
            variantServices.add(serviceSN);
          }
        }
      }
    }
    // With no matching parameters on any ecu variant, the locations keep the variant
    // identification they already have.
    if (variantServices.isEmpty()) {
      // No variant services at all, skip.
      return;
    }

    // Create variant identification request/response.
    MCDDbLocations dbLocations = pDbEcuBaseVariant.getDbLocations();
    long n1 = dbLocations.getCount();
    for (long i = 0; i < n1; i++) {
      MCDDbLocation dbLocation = dbLocations.getItemByIndex(i);
      if ( !(dbLocation instanceof Location)) {
        sLog.warn("non DefaultMCDDbLocation detected");
      } else {
        // One composite request parameter is built per variant service, named after the service
        // and wrapping that service's request parameters. For example, services A with 2
        // parameters and B with 1 give a request of 2 parameters holding 2 and 1.
        RequestParameters dbRequestParameters = new RequestParameters(variantServices.size());
        for (String serviceSN : variantServices) {
          // The result is used without a check, so every variant service short name is expected
          // among the diag com primitives of every location of the base variant.
          MCDDbDiagComPrimitive dbComPrimitive = dbLocation.getDbDiagComPrimitives().getItemByName(serviceSN);
          MCDDbRequestParameters dbServiceRequestParameters = dbComPrimitive.getDbRequest().getDbRequestParameters();
          Parameters dbServiceParameters = new Parameters((int) dbServiceRequestParameters.getCount());
          long m = dbServiceRequestParameters.getCount();
          for (long j = 0; j < m; j++) {
            MCDDbRequestParameter dbServiceRequestParameter = dbServiceRequestParameters.getItemByIndex(j);
            dbServiceParameters.addItem(dbServiceRequestParameter);
          }
          MCDDbRequestParameter dbServiceRequestParameter = new RequestParameter(new DbObject(serviceSN), 17, (short) -1,
                                                                                 -1L, -1L, dbServiceParameters, 0, null, 0L, null, -1,
                                                                                 -1, -1, null, "", false, true, null, false, 0,
                                                                                 0xffffffffL, -1);
          dbRequestParameters.addItem(dbServiceRequestParameter);
        }

        // Responses are merged by response short name across all variant services. If services A
        // and B both have a response named R, one response R is built holding a parameter named A
        // and one named B. Its response type is taken from the first service that supplied R.
        Map<String, Response> variantResponses = new HashMap<String, Response>();
        Responses dbResponses = new Responses();
        for (String serviceSN : variantServices) {
          MCDDbDiagComPrimitive dbComPrimitive = dbLocation.getDbDiagComPrimitives().getItemByName(serviceSN);
          MCDDbResponses dbServiceResponses = dbComPrimitive.getDbResponses();
          long m = dbServiceResponses.getCount();
          for (long j = 0; j < m; j++) {
            MCDDbResponse dbServiceResponse = dbServiceResponses.getItemByIndex(j);
            String dbServiceResponseSN = dbServiceResponse.getShortName();
            Response dbVariantResponse = variantResponses.get(dbServiceResponseSN);
            if (dbVariantResponse == null) {
              dbVariantResponse = new Response(new DbObject(dbServiceResponseSN), new ResponseParameters(0), dbServiceResponse
                  .getResponseType());
              variantResponses.put(dbServiceResponseSN, dbVariantResponse);
              dbResponses.addItem(dbVariantResponse);
            }

            MCDDbResponseParameters dbServiceResponseParameters = dbServiceResponse.getDbResponseParameters();
            Parameters dbServiceParameters = new Parameters((int) dbServiceResponseParameters.getCount());
            long o = dbServiceResponseParameters.getCount();
            for (long k = 0; k < o; k++) {
              MCDDbResponseParameter dbServiceResponseParameter = dbServiceResponseParameters.getItemByIndex(k);
              dbServiceParameters.addItem(dbServiceResponseParameter);
            }
            MCDDbResponseParameter dbServiceResponseParameter = new ResponseParameter(new DbObject(serviceSN), 17, (short) -1,
                                                                                      -1L, -1L, dbServiceParameters, 0, null, 0L, null,
                                                                                      -1, -1, -1, null, "", false, true, null, false, 0,
                                                                                      -1);
            dbVariantResponse.addResponseParameter(dbServiceResponseParameter);
          }
        }

        // The identification and the identification-and-selection services share the same request
        // parameter and response collections.
        Request viDbRequest = new Request(new DbObject("#RtGen_VARIANTIDENTIFICATION"), dbRequestParameters);
        MCDDbVariantIdentification dbVariantIdentification = new VariantIdentification(new DbObject("VARIANTIDENTIFICATION"),
                                                                                       FunctionalClasses.NO_FUNCTIONAL_CLASSES,
                                                                                       viDbRequest, dbResponses, "IDENTIFICATION", true,
                                                                                       RequestParameters.NO_REQUEST_PARAMS, false);
        Request visDbRequest = new Request(new DbObject("#RtGen_VARIANTIDENTIFICATIONANDSELECTION"), dbRequestParameters);
        MCDDbVariantIdentificationAndSelection dbVariantIdentificationAndSelection = new VariantIdentificationAndSelection(
                                                                                                                           new DbObject(
                                                                                                                                        "VARIANTIDENTIFICATIONANDSELECTION"),
                                                                                                                           FunctionalClasses.NO_FUNCTIONAL_CLASSES,
                                                                                                                           visDbRequest,
                                                                                                                           dbResponses,
                                                                                                                           "IDENTIFICATION",
                                                                                                                           true,
                                                                                                                           RequestParameters.NO_REQUEST_PARAMS,
                                                                                                                           false);
        ((Location) dbLocation).updateVariantIdentification(dbVariantIdentification, dbVariantIdentificationAndSelection);
      }
    }
  }

  /**
   * Creates a protocol parameter set for a protocol.
   * 
   * @param pProtocol
   *          the protocol
   * @param pFunctionalGroup
   *          the functional group
   * @return the protocol parameter set
   * @throws MCDException
   *           on error
   */
  private MCDDbProtocolParameterSet createMCDDbProtocolParameterSet(PROTOCOL pProtocol, FUNCTIONALGROUP pFunctionalGroup)
      throws MCDException {
    Precondition.notNull(pProtocol, "Protocol");
    Precondition.notNull(pFunctionalGroup, "FunctionalGroup");

    ShortnameComParamMap protocolComParams = mParsingContext.getDiagLayerId2SNComParams()
        .get(pProtocol.getID());
    ShortnameComParamMap fgComParams = mParsingContext.getDiagLayerId2SNComParams()
        .get(pFunctionalGroup.getID());

    // Comparams are looked up by diag layer id. Both the protocol and the functional group must
    // have an entry, or this throws.
    if (protocolComParams == null) {
      throw new IllegalStateException("no ShortnameDiagComMap found for protocol " + pProtocol.getSHORTNAME());
    }
    if (fgComParams == null) {
      throw new IllegalStateException("no ShortnameDiagComMap found for functional group " + pFunctionalGroup.getSHORTNAME());
    }

    // The functional group is itself the layer here, so there are no inherited functional group
    // comparams.
    List<ShortnameComParamMap> noFgs = Collections.emptyList();

    MCDDbRequest request = mRequestResponseParser.createMCDDbRequest(pProtocol.getSHORTNAME(), protocolComParams, noFgs, fgComParams);

    MCDDbProtocolParameterSet dbProtocolParameterSet = new ProtocolParameterSet(PROTOCOL_PARAMETER_SET_DBOBJECT,
                                                                                FunctionalClasses.NO_FUNCTIONAL_CLASSES, request,
                                                                                Responses.NO_RESPONSES, null, true,
                                                                                RequestParameters.NO_REQUEST_PARAMS);
    return dbProtocolParameterSet;
  }

  /**
   * Creates a protocol parameter set for a protocol.
   * 
   * @param pProtocol
   *          the protocol
   * @param pFunctionalGroups
   *          the functional groups
   * @param pBaseVariant
   *          the base variant
   * @return the protocol parameter set
   * @throws MCDException
   *           on error
   */
  private MCDDbProtocolParameterSet createMCDDbProtocolParameterSet(PROTOCOL pProtocol,
                                                                    Collection<FUNCTIONALGROUP> pFunctionalGroups,
                                                                    BASEVARIANT pBaseVariant) throws MCDException {
    Precondition.notNull(pProtocol, "Protocol");
    Precondition.notNull(pFunctionalGroups, "FunctionalGroups");
    Precondition.notNull(pBaseVariant, "BaseVariant");

    // Extract comparams.
    ShortnameComParamMap protocolComParams = mParsingContext.getDiagLayerId2SNComParams()
        .get(pProtocol.getID());
    ShortnameComParamMap baseVariantComParams = mParsingContext.getDiagLayerId2SNComParams()
        .get(pBaseVariant.getID());
    if (protocolComParams == null) {
      throw new IllegalStateException("no ShortnameDiagComMap found for protocol " + pProtocol.getSHORTNAME());
    }
    if (baseVariantComParams == null) {
      throw new IllegalStateException("no ShortnameDiagComMap found for base variant " + pBaseVariant.getSHORTNAME());
    }

    // Extract functional group comparams for given protocol.
    List<ShortnameComParamMap> fgs = new ArrayList<ShortnameComParamMap>();
    // Each parent functional group must have a comparam entry. They are passed in the collection's
    // iteration order.
    for (FUNCTIONALGROUP functionalGroup : pFunctionalGroups) {
      ShortnameComParamMap fgComParams = mParsingContext.getDiagLayerId2SNComParams()
          .get(functionalGroup.getID());
      if (fgComParams == null) {
        throw new IllegalStateException("no ShortnameDiagComMap found for functional group " + functionalGroup.getSHORTNAME());
      }
      fgs.add(fgComParams);
    }

    MCDDbRequest request = mRequestResponseParser.createMCDDbRequest(pProtocol.getSHORTNAME(), protocolComParams, fgs,
                                                                     baseVariantComParams);

    MCDDbProtocolParameterSet dbProtocolParameterSet = new ProtocolParameterSet(PROTOCOL_PARAMETER_SET_DBOBJECT,
                                                                                FunctionalClasses.NO_FUNCTIONAL_CLASSES, request,
                                                                                Responses.NO_RESPONSES, null, true,
                                                                                RequestParameters.NO_REQUEST_PARAMS);
    return dbProtocolParameterSet;
  }

  /**
   * Creates a protocol parameter set for a protocol.
   * 
   * @param pProtocolSN
   *          the protocol SN
   * @param pParentComParams
   *          the parent protocol parameter set
   * @param pEcuVariant
   *          the ecu variant
   * @return the created protocol parameter set
   * @throws MCDException
   *           on error
   */
  private MCDDbProtocolParameterSet createMCDDbProtocolParameterSet(String pProtocolSN, MCDDbProtocolParameterSet pParentComParams,
                                                                    ECUVARIANT pEcuVariant) throws MCDException {
    Precondition.notNull(pProtocolSN, "ProtocolSN");
    Precondition.notNull(pParentComParams, "ParentComParams");
    Precondition.notNull(pEcuVariant, "EcuVariant");

    ShortnameComParamMap ecuVariantComParams = mParsingContext.getDiagLayerId2SNComParams()
        .get(pEcuVariant.getID());
    if (ecuVariantComParams == null) {
      throw new IllegalStateException("no ShortnameDiagComMap found for ecu variant " + pEcuVariant.getSHORTNAME());
    }

    // The ecu variant's comparams are applied on top of the parent location's parameter set.
    MCDDbRequest request = mRequestResponseParser.createMCDDbRequest(pProtocolSN, pParentComParams, ecuVariantComParams);

    MCDDbProtocolParameterSet dbProtocolParameterSet = new ProtocolParameterSet(PROTOCOL_PARAMETER_SET_DBOBJECT,
                                                                                FunctionalClasses.NO_FUNCTIONAL_CLASSES, request,
                                                                                Responses.NO_RESPONSES, null, true,
                                                                                RequestParameters.NO_REQUEST_PARAMS);
    return dbProtocolParameterSet;
  }

}
