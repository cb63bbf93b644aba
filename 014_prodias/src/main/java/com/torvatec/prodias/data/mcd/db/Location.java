/*
 * Builds and holds the database view of one diagnostic location behind the MCDDbLocation
 * interface. A location is an ECU base variant, an ECU variant, a functional group, or the special
 * multiple-ECU job location, which has no ECU. Each of the four static factories takes jobs and
 * services from a LocationContext and builds several collections: control primitives, diag
 * services (context services plus the hex service), data primitives (jobs, then diag services),
 * and the combined diag com primitives. The factories then hand everything to the private
 * constructor, which validates the arguments and gives functional classes and data primitive
 * proxies a reference back to the new location. Afterwards, updateVariantIdentification swaps
 * variant identification primitives into two of the lists, and addFlashInfo adds flash data to
 * variant locations only. Some getters return the stored collections, others build filtered
 * results, and the remaining interface members throw unsupported exceptions.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDAccessKey;
import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbControlPrimitives;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbDiagVariables;
import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbJobs;
import asam.d.MCDDbLocation;
import asam.d.MCDDbPhysicalMemories;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDDbService;
import asam.d.MCDDbServices;
import asam.d.MCDDbTables;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDDbVariantIdentification;
import asam.d.MCDDbVariantIdentificationAndSelection;
import asam.d.MCDException;
import asam.d.MCDValues;

import com.torvatec.prodias.collections.mcd.DatatypeAsciiStrings;
import com.torvatec.prodias.collections.mcd.db.ControlPrimitives;
import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.collections.mcd.db.DiagComPrimitives;
import com.torvatec.prodias.collections.mcd.db.DiagServices;
import com.torvatec.prodias.collections.mcd.db.FlashSessionClasses;
import com.torvatec.prodias.collections.mcd.db.FlashSessions;
import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Jobs;
import com.torvatec.prodias.collections.mcd.db.Services;
import com.torvatec.prodias.collections.mcd.db.Tables;
import com.torvatec.prodias.data.parser.LocationContext;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.AccessKey;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.Collection;

import org.apache.commons.logging.Log;

/**
 * Instances are created only through the static factories, because the constructor is private; the
 * type code stored in each instance decides which later operations are allowed.
 */
public class Location extends AbstractDbObject implements MCDDbLocation
{
  /**
   * Used only for trace messages, on creation and when a duplicate flash session is skipped.
   */
  private static final Log sLog = LoggerFactory.create();

  /**
   * @param pProtocolShortName   Name of the Protocol,the EcuBaseVariant is valid for.
   * @param pDbEcuBaseVariant   The ECU base variant.
   * @param pLocationContext   The location context.
   * @param pAuthorizationMethods   specific authorization methods that might be used for a sub-set of the EcuBaseVariant functionality
   * @param pDbProtocolParameterSet  specific com parameters that might be used for a sub-set of the EcuBaseVariant functionality
   * @return   a location instance initialized for the given EcuBaseVariant
   */
  public static Location createEcuBaseVariantLocation(String pProtocolShortName, MCDDbEcuBaseVariant pDbEcuBaseVariant, LocationContext pLocationContext, MCDDatatypeAsciiStrings pAuthorizationMethods, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException
  {
    Precondition.notNull(pProtocolShortName, "ProtocolShortName");
    Precondition.notNull(pDbEcuBaseVariant, "DbEcuBaseVariant");
    Precondition.notNull(pLocationContext, "LocationContext");
    Precondition.notNull(pAuthorizationMethods, "AuthorizationMethods");
    Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
    Precondition.notNull(pDbTables, "DbTables");


    // The object name is the base variant short name, a dot, then the protocol, so base variant
    // EngineBV on protocol UDS_CAN is named EngineBV.UDS_CAN.
    String lEcuBaseVariantShortName = pDbEcuBaseVariant.getShortName();
    // 257 is the ECU base variant code, following the type list checked in the constructor.
    int lType = 257;
    DbObject dbObject = new DbObject(lEcuBaseVariantShortName + "." + pProtocolShortName);

    MCDAccessKey lAccessKey = AccessKey.createEcuBaseVariantKey(pProtocolShortName, lEcuBaseVariantShortName);

    // Jobs come from the context's single-ECU jobs; lDbServices holds only the context's services
    // and never receives the hex service.
    Jobs lJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
    Services lDbServices = new Services (pLocationContext.getDbServices().values());

    // control primitives
    ControlPrimitives lControlPrimitives = new ControlPrimitives(5);
    // Exactly five items go in, matching the capacity of 5: no-op start and stop, the protocol
    // parameter set itself, and the default no-op identification entries that
    // updateVariantIdentification can later replace by short name.
    lControlPrimitives.addItem(StartCommunication.NO_START);
    lControlPrimitives.addItem(StopCommunication.NO_STOP);
    lControlPrimitives.addItem(pDbProtocolParameterSet);
    lControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
    lControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

    // The capacity is the service count plus one for the hex service appended after them, so 12
    // context services give a capacity of 13.
    DiagServices lServices = new DiagServices(lDbServices.size() + 1);
    lServices.addItems(lDbServices);
    lServices.addItem(HexService.HEX_SERVICE);

    // Jobs come first, then diag services including the hex service; 3 jobs and 13 diag services
    // give a capacity of 16.
    DataPrimitives lDataPrimitives = new DataPrimitives(lJobs.size() + lServices.size());
    lDataPrimitives.addItems(lJobs);
    lDataPrimitives.addItems(lServices);

    // Control primitives come first, then data primitives; with 5 controls and 16 data primitives
    // the combined list holds 21.
    DiagComPrimitives lDiagComPrimitives = new DiagComPrimitives(lControlPrimitives.size() + lDataPrimitives.size());
    lDiagComPrimitives.addItems(lControlPrimitives);
    lDiagComPrimitives.addItems(lDataPrimitives);

    // lServices (with the hex service) and lDbServices (without it) are passed separately, so
    // getDbDiagServices lists the hex service while getDbServices and the semantic lookup never
    // see it.
    Location instance = new Location(
      dbObject,
      lType,
      lAccessKey,
      pDbEcuBaseVariant,
      pLocationContext.getDbFunctionalClasses().values(),
      pAuthorizationMethods,
      lDiagComPrimitives,
      lControlPrimitives,
      pDbProtocolParameterSet,
      lDataPrimitives,
      lJobs,
      lServices,
      lDbServices,
      pDbTables
    );

    return instance;
  }


  /**
   * @param pDbParentAccessKey   The parent access key.
   * @param pDbEcuVariant   The ECU variant.
   * @param pLocationContext   The location context.
   * @param pAuthorizationMethods   specific authorization methods that might be used for a sub-set of the EcuVariant functionality
   * @param pDbProtocolParameterSet  specific com parameters that might be used for a sub-set of the EcuVariant functionality
   * @return   a location instance initialized for the given EcuVariant
   */
  public static Location createEcuVariantLocation(MCDAccessKey pDbParentAccessKey, MCDDbEcuVariant pDbEcuVariant, LocationContext pLocationContext, MCDDatatypeAsciiStrings pAuthorizationMethods, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException
  {
    Precondition.notNull(pDbParentAccessKey, "DbParentAccessKey");
    Precondition.notNull(pLocationContext, "LocationContext");
    Precondition.notNull(pAuthorizationMethods, "AuthorizationMethods");
    Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
    Precondition.notNull(pDbTables, "DbTables");

    String lEcuVariantShortName = pDbEcuVariant.getShortName();
    // 258 is the ECU variant code.
    int lType = 258;

    // The protocol and base variant names are read from the parent key instead of being passed in,
    // so the new key and name follow whatever that key reports.
    String lProtocolShortName = pDbParentAccessKey.getProtocol();
    String lEcuBaseVariantShortName = pDbParentAccessKey.getEcuBaseVariant();
    // The name runs from variant to protocol, so variant EngineV1 under base variant EngineBV on
    // UDS_CAN gives EngineV1.EngineBV.UDS_CAN.
    DbObject dbObject = new DbObject(lEcuVariantShortName + "." + lEcuBaseVariantShortName + "." + lProtocolShortName);
    MCDAccessKey lAccessKey = AccessKey.createEcuVariantKey(lProtocolShortName, lEcuBaseVariantShortName, lEcuVariantShortName);

    // From here the collections are built exactly as in createEcuBaseVariantLocation, including
    // the single-ECU jobs and the hex service.
    Jobs lJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
    Services lDbServices = new Services (pLocationContext.getDbServices().values());

    // control primitives
    ControlPrimitives lControlPrimitives = new ControlPrimitives(5);
    lControlPrimitives.addItem(StartCommunication.NO_START);
    lControlPrimitives.addItem(StopCommunication.NO_STOP);
    lControlPrimitives.addItem(pDbProtocolParameterSet);
    lControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
    lControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

    DiagServices lServices = new DiagServices(lDbServices.size() + 1);
    lServices.addItems(lDbServices);
    lServices.addItem(HexService.HEX_SERVICE);

    DataPrimitives lDataPrimitives = new DataPrimitives(lJobs.size() + lServices.size());
    lDataPrimitives.addItems(lJobs);
    lDataPrimitives.addItems(lServices);

    DiagComPrimitives lDiagComPrimitives = new DiagComPrimitives(lControlPrimitives.size() + lDataPrimitives.size());
    lDiagComPrimitives.addItems(lControlPrimitives);
    lDiagComPrimitives.addItems(lDataPrimitives);

    Location instance = new Location(
      dbObject,
      lType,
      lAccessKey,
      pDbEcuVariant,
      pLocationContext.getDbFunctionalClasses().values(),
      pAuthorizationMethods,
      lDiagComPrimitives,
      lControlPrimitives,
      pDbProtocolParameterSet,
      lDataPrimitives,
      lJobs,
      lServices,
      lDbServices,
      pDbTables
    );

    return instance;
  }

  /**
   * @param pProtocolShortName   Name of the Protocol,the FunctionalGroup is valid for.
   * @param pDbFunctionalGroup   the FunctionalGroup.
   * @param pLocationContext   The location context.
   * @param pAuthorizationMethods   specific authorization methods that might be used for a sub-set of the FunctionalGroup functionality
   * @param pDbProtocolParameterSet  specific com parameters that might be used for a sub-set of the FunctionalGroup functionality
   * @return   a location instance initialized for the given FunctionalGroup
   */
  public static Location createFunctionalGroupLocation(String pProtocolShortName, MCDDbFunctionalGroup pDbFunctionalGroup, LocationContext pLocationContext, MCDDatatypeAsciiStrings pAuthorizationMethods, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException
  {
    Precondition.notNull(pProtocolShortName, "ProtocolShortName");
    Precondition.notNull(pDbFunctionalGroup, "DbFunctionalGroup");
    Precondition.notNull(pLocationContext, "LocationContext");
    Precondition.notNull(pAuthorizationMethods, "AuthorizationMethods");
    Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
    Precondition.notNull(pDbTables, "DbTables");

    String lFunctionalGroupShortName = pDbFunctionalGroup.getShortName();
    // The name is the group short name, a dot, then the protocol, for example BodyGroup.UDS_CAN.
    DbObject dbObject = new DbObject(lFunctionalGroupShortName + "." + pProtocolShortName);

    // 259 is the functional group code.
    int lType = 259;
    MCDAccessKey lAccessKey = AccessKey.createFunctionalGroupKey(pProtocolShortName, lFunctionalGroupShortName);

    // A functional group location also takes the context's single-ECU jobs, not the multiple-ECU
    // ones.
    Jobs lJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
    Services lDbServices = new Services (pLocationContext.getDbServices().values());

    // control primitives
    ControlPrimitives lControlPrimitives = new ControlPrimitives(5);
    lControlPrimitives.addItem(StartCommunication.NO_START);
    lControlPrimitives.addItem(StopCommunication.NO_STOP);
    lControlPrimitives.addItem(pDbProtocolParameterSet);
    lControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
    lControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

    DiagServices lServices = new DiagServices(lDbServices.size() + 1);
    lServices.addItems(lDbServices);
    lServices.addItem(HexService.HEX_SERVICE);

    DataPrimitives lDataPrimitives = new DataPrimitives(lJobs.size() + lServices.size());
    lDataPrimitives.addItems(lJobs);
    lDataPrimitives.addItems(lServices);

    DiagComPrimitives lDiagComPrimitives = new DiagComPrimitives(lControlPrimitives.size() + lDataPrimitives.size());
    lDiagComPrimitives.addItems(lControlPrimitives);
    lDiagComPrimitives.addItems(lDataPrimitives);

    // The functional group is passed in the ECU slot, which compiles only because
    // MCDDbFunctionalGroup is assignable to MCDDbEcu, so getDbECU returns the group for this
    // location.
    Location instance = new Location(
    dbObject,
    lType,
    lAccessKey,
    pDbFunctionalGroup,
    pLocationContext.getDbFunctionalClasses().values(),
    pAuthorizationMethods,
    lDiagComPrimitives,
    lControlPrimitives,
    pDbProtocolParameterSet,
    lDataPrimitives,
    lJobs,
    lServices,
    lDbServices,
    pDbTables
    );

    return instance;
  }

  /**
   * creates the special location holding the multiple-ECU jobs; it has no ECU.
   *
   * @param pLocationContext   The location context, containing the multiple-ECU jobs
   */
  public static Location createMultipleECULocation(LocationContext pLocationContext, MCDDbTables pDbTables) throws MCDException
  {
    Precondition.notNull(pLocationContext, "LocationContext");
    Precondition.notNull(pDbTables, "DbTables");

    // Every multiple-ECU location gets this same fixed name and a key that takes no arguments.
    DbObject lMultipleECUJobDb = new DbObject("MultipleEcuJob");
    // 260 is the only code for which the constructor accepts a null ECU, and null is what this
    // factory passes.
    int lType = 260;
    MCDAccessKey lAccessKey = AccessKey.createMultipleEcuJobKey();

    // Only the two no-op communication primitives are added: this location carries no protocol
    // parameter set and no variant identification entries.
    ControlPrimitives lControlPrimitives = new ControlPrimitives(2);
    lControlPrimitives.addItem(StartCommunication.NO_START);
    lControlPrimitives.addItem(StopCommunication.NO_STOP);

    // Both service lists are empty with capacity 0, so this location has no services and no hex
    // service.
    Services lDbServices = new Services (0);
    DiagServices lServices = new DiagServices(0);

    // The data primitives are just the context's multiple-ECU jobs; with 4 jobs, the combined list
    // below holds 2 + 4 = 6 items.
    Jobs lMulipleEcuJobs = new Jobs(pLocationContext.getDbMultipleEcuJobs().values());
    DataPrimitives lDataPrimitives = new DataPrimitives(lMulipleEcuJobs.size());
    lDataPrimitives.addItems(lMulipleEcuJobs);

    DiagComPrimitives lDiagComPrimitives = new DiagComPrimitives(lControlPrimitives.size() + lDataPrimitives.size());
    lDiagComPrimitives.addItems(lControlPrimitives);
    lDiagComPrimitives.addItems(lDataPrimitives);

    // A new empty list is used because no authorization methods are supplied for this location,
    // and the constructor rejects null.
    MCDDatatypeAsciiStrings lAuthorizationMethods = new DatatypeAsciiStrings();

    // EMPTY_COMPARAMS fills the required parameter-set slot, even though the control primitives do
    // not contain it.
    Location lLocation = new Location(
    lMultipleECUJobDb,
    lType,
    lAccessKey,
    null,
    pLocationContext.getDbFunctionalClasses().values(),
    lAuthorizationMethods,
    lDiagComPrimitives,
    lControlPrimitives,
    ProtocolParameterSet.EMPTY_COMPARAMS,
    lDataPrimitives,
    lMulipleEcuJobs,
    lServices,
    lDbServices,
    pDbTables
    );

    return lLocation;

  }

  /**
   * Holds one of 257 to 260, as checked in the constructor; addFlashInfo accepts only 257 and 258.
   */
  private int                        mType;
  private MCDAccessKey                      mAccessKey;
  /**
   * Null only for the multiple-ECU location; for a functional group it holds the group.
   */
  private MCDDbEcu                   mDbECU;
  private FunctionalClasses          mDbFunctionalClasses;
  private MCDDatatypeAsciiStrings           mAuthorizationMethods;
  /**
   * Both flash fields start as the shared sentinel collections; addFlashInfo tests them by
   * identity and swaps in a fresh collection before its first add.
   */
  private FlashSessionClasses        mDbFlashSessionClasses;
  private FlashSessions              mDbFlashSessions;
  /**
   * This list and mDbControlPrimitives are changed together by updateVariantIdentification, so
   * both keep the same identification entries.
   */
  private DiagComPrimitives          mDbDiagComPrimitives;
  private ControlPrimitives          mDbControlPrimitives;
  private MCDDbProtocolParameterSet         mDbComParams;
  /**
   * Walked by index in the constructor to hand this location to each proxy element.
   */
  private MCDDbDataPrimitives               mDbDataPrimitives;
  private MCDDbJobs                         mDbJobs;
  private MCDDbDiagServices                 mDbDiagServices;
  private MCDDbServices                     mDbServices;
  private MCDDbTables                       mDbTables;

  private Location(
    DbObject pDbObject,
    int pType,
    MCDAccessKey      pAccessKey,
    MCDDbEcu  pDbECU,
    Collection<FunctionalClass> pDbFunctionalClasses,
    MCDDatatypeAsciiStrings     pAuthorizationMethods,
    DiagComPrimitives pDbDiagComPrimitives,
    ControlPrimitives pDbControlPrimitives,
    MCDDbProtocolParameterSet   pDbProtocolParameterSet,
    MCDDbDataPrimitives         pDbDataPrimitives,
    MCDDbJobs                   pDbJobs,
    MCDDbDiagServices           pDbDiagServices,
    MCDDbServices               pDbServices,
    MCDDbTables                 pDbTables
  ) throws MCDException
  {
    // The super call must come first in Java, so argument checks run only after AbstractDbObject
    // has been built.
    super(pDbObject);

    Precondition.notNull(pAccessKey, "AccessKey");
    Precondition.notNull(pDbFunctionalClasses, "DbFunctionalClasses");
    Precondition.notNull(pAuthorizationMethods, "AuthorizationMethods");
    Precondition.notNull(pDbDiagComPrimitives, "DbDiagComPrimitives");
    Precondition.notNull(pDbControlPrimitives, "DbControlPrimitives");
    Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
    Precondition.notNull(pDbDiagServices, "DbDiagServices");
    Precondition.notNull(pDbJobs, "DbJobs");
    Precondition.notNull(pDbDiagServices, "DbDiagServices");
    Precondition.notNull(pDbServices, "DbServices");
    Precondition.notNull(pDbTables, "DbTables");

    // 259 functional group, 260 multiple ECU, 257 ECU base variant, 258 ECU variant
    Precondition.check(
      pType == 259 ||
      pType == 260 ||
      pType == 257 ||
      pType == 258,
      "unknown type " + pType + " detected"
    );

    // The ECU may be missing only for type 260; the other three types require one.
    Precondition.check(pDbECU != null || pType == 260, "DbEcu must not be null");

    mType                   = pType;
    mAccessKey              = pAccessKey;
    mDbECU                  = pDbECU;
    mAuthorizationMethods   = pAuthorizationMethods;
    // The flash collections are not constructor arguments and always start as the empty sentinels.
    mDbFlashSessionClasses  = FlashSessionClasses.NO_FLASH_SESSSION_CLASSES;
    mDbFlashSessions        = FlashSessions.NO_FLASH_SESSSIONS;
    mDbDiagComPrimitives    = pDbDiagComPrimitives;
    mDbControlPrimitives    = pDbControlPrimitives;
    mDbComParams            = pDbProtocolParameterSet;
    mDbDataPrimitives       = pDbDataPrimitives;
    mDbJobs                 = pDbJobs;
    mDbDiagServices         = pDbDiagServices;
    mDbServices             = pDbServices;
    mDbTables               = pDbTables;

    // The guard avoids building the trace string when trace logging is off.
    if(sLog.isTraceEnabled())
    {
      sLog.trace("create location " + mAccessKey.getString());
    }

    // Every field is assigned before this reference is handed out below, so functional classes and
    // proxies given this location already see a complete object.
    mDbFunctionalClasses = new FunctionalClasses(pDbFunctionalClasses.size());
    for(FunctionalClass dbFunctionalClass: pDbFunctionalClasses)
    {
      // store my reference in the FunctionalClass
      dbFunctionalClass.setDbLocation(this);
      // Classes are added in the iteration order of the given collection.
      mDbFunctionalClasses.addItem(dbFunctionalClass);
    }

    // inject my reference also into all my MCDDbDataPrimitive implementing classes.
    long n = mDbDataPrimitives.getCount();
    for(long i=0; i < n; ++i)
    {
    	MCDDbDataPrimitive dataPrimitive = mDbDataPrimitives.getItemByIndex(i);
      // Only elements of type DataPrimitiveProxy receive the location; elements of other classes
      // are skipped.
      if(dataPrimitive instanceof DataPrimitiveProxy)
      {
        ((DataPrimitiveProxy) dataPrimitive).setLocation(this);
      }
    }

  }

  /**
   * @return the associated protocol comparameter set for execution of the location
   */
  public MCDDbProtocolParameterSet getDbComParams()
  {
    // Returns the set given at creation; for the multiple-ECU location this is EMPTY_COMPARAMS.
    return mDbComParams;
  }


  /**
   * updates all objects of a correspondent location for a given VariantIdentification.
   */
  public void updateVariantIdentification(
    MCDDbVariantIdentification pMCDDbVariantIdentification,
    MCDDbVariantIdentificationAndSelection pMCDDbVariantIdentificationAndSelection)
  throws MCDException
  {
    MCDPrecondition.notNull(pMCDDbVariantIdentification);
    MCDPrecondition.notNull(pMCDDbVariantIdentificationAndSelection);

    // replace an already existing DiagComPrimitive with the same ShortName by the new one
    String lIdentSN = pMCDDbVariantIdentification.getShortName();
    // The short name is required because it is the key for the replacement in both lists.
    MCDPrecondition.notEmpty(lIdentSN);

    // Each list is checked separately because an entry with this short name may be in one list but
    // not the other; calling twice with the same identification still leaves one copy in each.
    if(mDbDiagComPrimitives.containsShortName(lIdentSN)) {
      mDbDiagComPrimitives.removeItem(lIdentSN);
    }
    if(mDbControlPrimitives.containsShortName(lIdentSN)) {
      mDbControlPrimitives.removeItem(lIdentSN);
    }

    // The new item is appended at the end, so it may sit in a different position from the entry it
    // replaced.
    mDbDiagComPrimitives.addItem(pMCDDbVariantIdentification);
    mDbControlPrimitives.addItem(pMCDDbVariantIdentification);

    // If the selection shares the identification's short name, these removals take out the
    // identification added just above, leaving only the selection.
    String lSelectSN = pMCDDbVariantIdentificationAndSelection.getShortName();
    MCDPrecondition.notEmpty(lSelectSN);
    if(mDbDiagComPrimitives.containsShortName(lSelectSN)) {
      mDbDiagComPrimitives.removeItem(lSelectSN);
    }
    if(mDbControlPrimitives.containsShortName(lSelectSN)) {
      mDbControlPrimitives.removeItem(lSelectSN);
    }

    mDbDiagComPrimitives.addItem(pMCDDbVariantIdentificationAndSelection);
    mDbControlPrimitives.addItem(pMCDDbVariantIdentificationAndSelection);

  }

  /**
   * updates all objects of an ecu base variant or ecu variant location.
   *
   * @param pDbFlashSessions   may be empty, but not null.
   * @param pDbFlashSessionClasses   may be empty, but not null.
   */
  public void addFlashInfo(MCDDbFlashSessions pDbFlashSessions, MCDDbFlashSessionClasses pDbFlashSessionClasses) throws MCDException
  {
    MCDPrecondition.notNull(pDbFlashSessions);
    MCDPrecondition.notNull(pDbFlashSessionClasses);
    // Flash info is limited to the two variant types, so functional group and multiple-ECU
    // locations keep the empty sentinels.
    Precondition.check(mType == 257 || mType == 258, "can only add flash info to a ecu base variant/ecu variant and not to a " + mType);

    // first initialize the members, because they were initialized with NO_FLASH_SESSIONS
    if(mDbFlashSessionClasses == FlashSessionClasses.NO_FLASH_SESSSION_CLASSES && pDbFlashSessionClasses.getCount() > 0)
    {
      // The sentinel is replaced only when the input is not empty, so an empty input leaves the
      // sentinel in place and the loop below adds nothing; later calls add to the same new
      // instance.
      mDbFlashSessionClasses = new FlashSessionClasses((int)pDbFlashSessionClasses.getCount());
    }
    if(mDbFlashSessions == FlashSessions.NO_FLASH_SESSSIONS && pDbFlashSessions.getCount() > 0)
    {
      mDbFlashSessions = new FlashSessions((int)pDbFlashSessions.getCount());
    }


    // Sessions are de-duplicated by short name against both earlier calls and this input: incoming
    // A, B, A keeps A and B, and the first copy wins.
    long n = pDbFlashSessions.getCount();
    for(long i=0; i<n; i++)
    {
      MCDDbFlashSession lDbFlashSession = pDbFlashSessions.getItemByIndex(i);
      if(mDbFlashSessions.containsShortName(lDbFlashSession.getShortName()))
      {
        if(sLog.isTraceEnabled())
        {
          sLog.trace("duplicate flash session " + lDbFlashSession.getShortName() + " in location with key " + mAccessKey.getString() + " detected, will not add the second one");
        }
      }
      else
      {
        mDbFlashSessions.addItem(lDbFlashSession);
      }

    }

    // Session classes are added without a short-name check, so repeated classes accumulate.
    n = pDbFlashSessionClasses.getCount();
    for(long i=0; i<n; i++)
    {
      MCDDbFlashSessionClass lDbFlashSessionClass = pDbFlashSessionClasses.getItemByIndex(i);
      mDbFlashSessionClasses.addItem(lDbFlashSessionClass);
    }

  }



  //---------------------------------------------------------------------------------------------


  public int getType() throws MCDException {
    // One of 257 to 260, fixed at construction.
    return mType;
  }

  @Override
  public MCDAccessKey getAccessKey() throws MCDException {
    return mAccessKey;
  }

  @Override
  public MCDDbEcu getDbECU() throws MCDException {
    // mDbECU is null only for the multiple-ECU location, so the availability check applies to that
    // case.
    MCDPrecondition.isAvailable(mDbECU);
    return mDbECU;
  }

  public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
    // This and the other plain getters return the stored field itself, not a copy.
    return mDbFunctionalClasses;
  }

  public MCDDatatypeAsciiStrings getAuthorizationMethods() throws MCDException {
    return mAuthorizationMethods;
  }

  public MCDDbFlashSessionClasses getDbFlashSessionClasses() throws MCDException {
    // Until addFlashInfo adds something, this is the shared empty sentinel.
    return mDbFlashSessionClasses;
  }

  public MCDDbFlashSessions getDbFlashSessions() throws MCDException {
    return mDbFlashSessions;
  }

  @Override
  public MCDDbDiagComPrimitives getDbDiagComPrimitives() throws MCDException {
    return mDbDiagComPrimitives;
  }

  public MCDDbControlPrimitives getDbControlPrimitives() throws MCDException {
    return mDbControlPrimitives;
  }

  @Override
  public MCDDbDataPrimitives getDbDataPrimitives() throws MCDException {
    return mDbDataPrimitives;
  }

  @Override
  public MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int pType)
      throws MCDException {

    // Builds a new collection on every call, keeping the original order; if no primitive matches
    // the type, the result is empty.
    DiagComPrimitives back = new DiagComPrimitives();
    long n = mDbDiagComPrimitives.getCount();
    for(long i=0; i < n; ++i)
    {
      MCDDbDiagComPrimitive diagComPrimitive = mDbDiagComPrimitives.getItemByIndex(i);
      if(diagComPrimitive.getObjectType() == pType)
      {
        back.addItem(diagComPrimitive);
      }
    }
    return back;
  }

  public MCDDbJobs getDbJobs() throws MCDException {
    return mDbJobs;
  }

  public MCDDbDiagServices getDbDiagServices() throws MCDException {
    return mDbDiagServices;
  }

  public MCDDbServices getDbServices() throws MCDException {
    return mDbServices;
  }

  public MCDDbServices getDbServicesBySemanticAttribute(String pSemantic)
      throws MCDException {

    MCDPrecondition.notNull(pSemantic);
    // Services are filtered from mDbServices, which never contains the hex service, into a new
    // collection in original order.
    Services back = new Services();
    long n = mDbServices.getCount();
    for(long i=0; i < n; ++i)
    {
      MCDDbService dbService = mDbServices.getItemByIndex(i);
      String semantic = null;
      try {
        semantic = dbService.getSemantic();
      }
      catch(MCDException e)
      {
        // a service whose semantic can't be read is not matched
      }
      // The comparison is case-sensitive, and a service whose semantic stayed null never matches.
      if(pSemantic.equals(semantic))
      {
        back.addItem(dbService);
      }
    }
    return back;

  }

  public int getObjectType() throws MCDException {
    // The same constant is returned for every location, whatever mType holds.
    return 1030;
  }

  @Unsupported("UNIT-NOT")
  public MCDDbUnitGroups getUnitGroups() throws MCDException {
    // This member and the other unsupported ones build their exception through SystemException, so
    // callers get a checked MCDException.
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("FLASH-NOT")
  public MCDDbPhysicalMemories getDbPhysicalMemories() throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("DYN-DEFINED-NOT")
  public MCDDatatypeAsciiStrings getDbDynDefinedSpecTables()
      throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("DYN-DEFINED-NOT")
  public MCDValues getSupportedDynIds(String pDefinitionMode)
      throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("DYN-DEFINED-NOT")
  public String getDbDynDefinedSpecTableByDefinitionMode(
      String pDefinitionMode) throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("DYN-DEFINED-NOT")
  public MCDDbResponseParameter getDbDynDefinedSpecTableByName(String pName)
      throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("DV-NOT")
  public MCDDbDiagVariables getDbDiagVariables() throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("EVN-DATA")
  public MCDDbDiagTroubleCodes getDbDTCs(int pLevelLowLimit, int pLevelUpLimit) throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Unsupported("EVN-DATA")
  public MCDDbResponseParameters getDbEnvDataByTroubleCode(long pTroubleCode)
  {
    // Unlike the other unsupported members, this one throws an unchecked exception and declares no
    // throws clause.
    throw new UnsupportedOperationException("this simple D-System doesn't support the call");
  }

  public MCDDbTables getDbTables() throws MCDException {
    // These are the tables passed to the factory, returned without copying.
    return mDbTables;
  }

  public MCDDbTables getDbTablesBySemanticAttribute(String pSemantic)
      throws MCDException {
    MCDPrecondition.notNull(pSemantic);
    // Matching is done by Tables over the stored tables; only the non-null check on the semantic
    // happens here.
    return Tables.getBySemanticAttribute(pSemantic, mDbTables);
  }



}
