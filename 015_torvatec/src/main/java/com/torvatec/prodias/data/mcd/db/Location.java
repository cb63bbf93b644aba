/*
 * Builds and holds one diagnostic database location: its access key, its owning ECU or functional
 * group, and the nested collections of control primitives, jobs, services and data primitives that
 * callers read through the MCDDbLocation interface. Four static factories build these collections
 * in the same layered way and pass them to the private constructor. The constructor checks them
 * and links the functional classes and data-primitive proxies back to the new location. After
 * construction, updateVariantIdentification edits the control collections in place, and
 * addFlashInfo may swap the empty flash sentinels for new collections. Getters return the fields
 * themselves, so callers see those later changes.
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

public class Location
extends AbstractDbObject
implements MCDDbLocation
{
	private static final long serialVersionUID = 1L;

	private static final Log sLog = LoggerFactory.create();
	/**
	 * Location kind code. The factories set 257 for an ECU base variant, 258 for an ECU variant,
	 * 259 for a functional group and 260 for multiple-ECU jobs. addFlashInfo accepts only 257 or
	 * 258.
	 */
	private int mType;
	private MCDAccessKey mAccessKey;
	/**
	 * Owning ECU, base variant, variant or functional group. The constructor's check allows null
	 * only when the type is 260, the multiple-ECU location.
	 */
	private MCDDbEcu mDbECU;
	private FunctionalClasses mDbFunctionalClasses;
	/**
	 * This field and mDbFlashSessions start as shared empty sentinels. addFlashInfo replaces each
	 * with a new collection the first time it gets non-empty input, so references taken before
	 * that call keep pointing at the sentinel.
	 */
	private FlashSessionClasses mDbFlashSessionClasses;
	private FlashSessions mDbFlashSessions;
	/**
	 * Built by the factories as the control primitives followed by the data primitives.
	 * updateVariantIdentification edits it together with mDbControlPrimitives so the two stay in
	 * step.
	 */
	private DiagComPrimitives mDbDiagComPrimitives;
	private ControlPrimitives mDbControlPrimitives;
	private MCDDbProtocolParameterSet mDbComParams;
	private MCDDbDataPrimitives mDbDataPrimitives;
	private MCDDbJobs mDbJobs;
	private MCDDbDiagServices mDbDiagServices;
	private MCDDbServices mDbServices;
	private MCDDbTables mDbTables;

	/**
	 * Builds a functional-group location named "group.protocol". Jobs and services come from the
	 * context, and the five fixed control entries go first. Example: with 3 single-ECU jobs and 4
	 * services there are 5 diag services (4 plus HEX_SERVICE), 8 data primitives (3 + 5) and 13
	 * diag com primitives (5 + 8).
	 */
	public static Location createFunctionalGroupLocation(String pProtocolShortName, MCDDbFunctionalGroup pDbFunctionalGroup, LocationContext pLocationContext, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException {
		Precondition.notNull(pProtocolShortName, "ProtocolShortName");
		Precondition.notNull(pDbFunctionalGroup, "DbFunctionalGroup");
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
		Precondition.notNull(pDbTables, "DbTables");

		String functionalGroupShortName = pDbFunctionalGroup.getShortName();

		DbObject dbObject = new DbObject(functionalGroupShortName + '.' + pProtocolShortName);

		// 259 is one of the four codes the constructor accepts. addFlashInfo rejects it, so a
		// functional group never receives flash data.
		int type = 259;

		MCDAccessKey accessKey = AccessKey.createFunctionalGroupKey(pProtocolShortName, functionalGroupShortName);

		Jobs dbJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
		Services dbServices = new Services(pLocationContext.getDbServices().values());

		// These are no-op start and stop entries, the protocol parameter set itself, and the
		// default no-op variant identification entries. updateVariantIdentification can later
		// replace those last two by short name.
		ControlPrimitives dbControlPrimitives = new ControlPrimitives(5);
		dbControlPrimitives.addItem(StartCommunication.NO_START);
		dbControlPrimitives.addItem(StopCommunication.NO_STOP);
		dbControlPrimitives.addItem(pDbProtocolParameterSet);
		dbControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
		dbControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

		// Capacity is the services plus one for HEX_SERVICE, which is always appended after the
		// context services.
		DiagServices dbDiagServices = new DiagServices(dbServices.size() + 1);
		dbDiagServices.addItems(dbServices);
		dbDiagServices.addItem(HexService.HEX_SERVICE);

		// Jobs are added first, then the diag services, so index order in the data primitives is
		// jobs before services.
		DataPrimitives dbDataPrimitives = new DataPrimitives(dbJobs.size() + dbDiagServices.size());
		dbDataPrimitives.addItems(dbJobs);
		dbDataPrimitives.addItems(dbDiagServices);

		// Control entries are added before data entries. Code that walks this collection by index
		// sees them in that order.
		DiagComPrimitives dbDiagComPrimitives = new DiagComPrimitives(dbControlPrimitives.size() + dbDataPrimitives.size());
		dbDiagComPrimitives.addItems(dbControlPrimitives);
		dbDiagComPrimitives.addItems(dbDataPrimitives);

		Location dbLocation = new Location(dbObject, type, accessKey, pDbFunctionalGroup, 
				pLocationContext.getDbFunctionalClasses().values(), dbDiagComPrimitives, dbControlPrimitives, pDbProtocolParameterSet, 
				dbDataPrimitives, dbJobs, dbDiagServices, dbServices, pDbTables);

		return dbLocation;
	}

	/**
	 * Follows the same layering as the functional-group factory, with type 257 and a key and name
	 * built from the base variant's short name and the protocol.
	 */
	public static Location createEcuBaseVariantLocation(String pProtocolShortName, MCDDbEcuBaseVariant pDbEcuBaseVariant, LocationContext pLocationContext, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException {
		Precondition.notNull(pProtocolShortName, "ProtocolShortName");
		Precondition.notNull(pDbEcuBaseVariant, "DbEcuBaseVariant");
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
		Precondition.notNull(pDbTables, "DbTables");

		String ecuBaseVariantShortName = pDbEcuBaseVariant.getShortName();

		int type = 257;

		// The name is "baseVariant.protocol". For example, base variant B on protocol P gives
		// "B.P".
		DbObject dbObject = new DbObject(ecuBaseVariantShortName + '.' + pProtocolShortName);

		MCDAccessKey accessKey = AccessKey.createEcuBaseVariantKey(pProtocolShortName, ecuBaseVariantShortName);

		Jobs dbJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
		Services dbServices = new Services(pLocationContext.getDbServices().values());

		ControlPrimitives dbControlPrimitives = new ControlPrimitives(5);
		dbControlPrimitives.addItem(StartCommunication.NO_START);
		dbControlPrimitives.addItem(StopCommunication.NO_STOP);
		dbControlPrimitives.addItem(pDbProtocolParameterSet);
		dbControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
		dbControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

		DiagServices dbDiagServices = new DiagServices(dbServices.size() + 1);
		dbDiagServices.addItems(dbServices);
		dbDiagServices.addItem(HexService.HEX_SERVICE);

		DataPrimitives dbDataPrimitives = new DataPrimitives(dbJobs.size() + dbDiagServices.size());
		dbDataPrimitives.addItems(dbJobs);
		dbDataPrimitives.addItems(dbDiagServices);

		DiagComPrimitives dbDiagComPrimitives = new DiagComPrimitives(dbControlPrimitives.size() + dbDataPrimitives.size());
		dbDiagComPrimitives.addItems(dbControlPrimitives);
		dbDiagComPrimitives.addItems(dbDataPrimitives);

		Location dbLocation = new Location(dbObject, type, accessKey, pDbEcuBaseVariant, 
				pLocationContext.getDbFunctionalClasses().values(), dbDiagComPrimitives, dbControlPrimitives, pDbProtocolParameterSet, 
				dbDataPrimitives, dbJobs, dbDiagServices, dbServices, pDbTables);

		return dbLocation;
	}

	/**
	 * Takes the protocol and base variant names from the parent key instead of from parameters.
	 * The location therefore inherits the protocol of the base-variant location it is created
	 * under.
	 */
	public static Location createEcuVariantLocation(MCDAccessKey pDbParentAccessKey, MCDDbEcuVariant pDbEcuVariant, LocationContext pLocationContext, MCDDbProtocolParameterSet pDbProtocolParameterSet, MCDDbTables pDbTables) throws MCDException {
		Precondition.notNull(pDbParentAccessKey, "DbParentAccessKey");
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
		Precondition.notNull(pDbTables, "DbTables");

		String ecuVariantShortName = pDbEcuVariant.getShortName();

		int type = 258;

		String protocolShortName = pDbParentAccessKey.getProtocol();
		String ecuBaseVariantShortName = pDbParentAccessKey.getEcuBaseVariant();

		// The name is "variant.baseVariant.protocol". For example, variant V1 under parent key B/P
		// gives "V1.B.P".
		DbObject dbObject = new DbObject(ecuVariantShortName + '.' + ecuBaseVariantShortName + '.' + protocolShortName);

		MCDAccessKey accessKey = AccessKey.createEcuVariantKey(protocolShortName, ecuBaseVariantShortName, ecuVariantShortName);

		Jobs dbJobs = new Jobs(pLocationContext.getDbSingleEcuJobs().values());
		Services dbServices = new Services(pLocationContext.getDbServices().values());

		ControlPrimitives dbControlPrimitives = new ControlPrimitives(5);
		dbControlPrimitives.addItem(StartCommunication.NO_START);
		dbControlPrimitives.addItem(StopCommunication.NO_STOP);
		dbControlPrimitives.addItem(pDbProtocolParameterSet);
		dbControlPrimitives.addItem(VariantIdentification.DEFAULT_NOOP);
		dbControlPrimitives.addItem(VariantIdentificationAndSelection.DEFAULT_NOOP);

		DiagServices dbDiagServices = new DiagServices(dbServices.size() + 1);
		dbDiagServices.addItems(dbServices);
		dbDiagServices.addItem(HexService.HEX_SERVICE);

		DataPrimitives dbDataPrimitives = new DataPrimitives(dbJobs.size() + dbDiagServices.size());
		dbDataPrimitives.addItems(dbJobs);
		dbDataPrimitives.addItems(dbDiagServices);

		DiagComPrimitives dbDiagComPrimitives = new DiagComPrimitives(dbControlPrimitives.size() + dbDataPrimitives.size());
		dbDiagComPrimitives.addItems(dbControlPrimitives);
		dbDiagComPrimitives.addItems(dbDataPrimitives);

		Location dbLocation = new Location(dbObject, type, accessKey, pDbEcuVariant, 
				pLocationContext.getDbFunctionalClasses().values(), dbDiagComPrimitives, dbControlPrimitives, pDbProtocolParameterSet, 
				dbDataPrimitives, dbJobs, dbDiagServices, dbServices, pDbTables);

		return dbLocation;
	}

	/**
	 * Builds the single location for multiple-ECU jobs. It has no ECU, no protocol parameters and
	 * no services; only the context's multiple-ECU jobs become data primitives.
	 */
	public static Location createMultipleECULocation(LocationContext pLocationContext, MCDDbTables pDbTables) throws MCDException {
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pDbTables, "DbTables");

		DbObject multipleECUJobDb = new DbObject("MultipleEcuJob");

		int type = 260;

		MCDAccessKey accessKey = AccessKey.createMultipleEcuJobKey();

		// Only start and stop are added. Without variant identification defaults,
		// updateVariantIdentification on this location would append rather than replace.
		ControlPrimitives dbControlPrimitives = new ControlPrimitives(2);
		dbControlPrimitives.addItem(StartCommunication.NO_START);
		dbControlPrimitives.addItem(StopCommunication.NO_STOP);

		// Services and diag services are empty, so the data primitives are exactly the jobs. With
		// 2 jobs this gives 2 + 2 = 4 diag com primitives.
		Services dbServices = new Services(0);

		DiagServices dbDiagServices = new DiagServices(0);

		Jobs dbJobs = new Jobs(pLocationContext.getDbMultipleEcuJobs().values());

		DataPrimitives dbDataPrimitives = new DataPrimitives(dbJobs.size());
		dbDataPrimitives.addItems(dbJobs);

		DiagComPrimitives dbDiagComPrimitives = new DiagComPrimitives(dbControlPrimitives.size() + dbDataPrimitives.size());
		dbDiagComPrimitives.addItems(dbControlPrimitives);
		dbDiagComPrimitives.addItems(dbDataPrimitives);

		// Passing a null ECU passes the constructor's check only because the type is 260.
		// EMPTY_COMPARAMS fills the parameter set argument, which must not be null.
		Location dbLocation = new Location(multipleECUJobDb, type, accessKey, null, 
				pLocationContext.getDbFunctionalClasses().values(), dbDiagComPrimitives, dbControlPrimitives, ProtocolParameterSet.EMPTY_COMPARAMS, 
				dbDataPrimitives, dbJobs, dbDiagServices, dbServices, pDbTables);

		return dbLocation;
	}

	/**
	 * Reached only through the four factories. It stores the prebuilt collections as given,
	 * without copying them, and then wires the functional classes and proxies back to this
	 * location. Any precondition failure aborts construction before a location exists.
	 */
	private Location(DbObject pDbObject, 
			int pType, 
			MCDAccessKey pAccessKey, 
			MCDDbEcu pDbECU, 
			Collection<FunctionalClass> pDbFunctionalClasses,
			DiagComPrimitives pDbDiagComPrimitives, 
			ControlPrimitives pDbControlPrimitives, 
			MCDDbProtocolParameterSet pDbProtocolParameterSet, 
			MCDDbDataPrimitives pDbDataPrimitives,
			MCDDbJobs pDbJobs, 
			MCDDbDiagServices pDbDiagServices,
			MCDDbServices pDbServices,
			MCDDbTables pDbTables) throws MCDException {
		super(pDbObject);

		Precondition.notNull(pAccessKey, "AccessKey");
		Precondition.notNull(pDbFunctionalClasses, "DbFunctionalClasses");
		Precondition.notNull(pDbDiagComPrimitives, "DbDiagComPrimitives");
		Precondition.notNull(pDbControlPrimitives, "DbControlPrimitives");
		Precondition.notNull(pDbProtocolParameterSet, "DbProtocolParameterSet");
		Precondition.notNull(pDbDiagServices, "DbDiagServices");
		Precondition.notNull(pDbJobs, "DbJobs");
		Precondition.notNull(pDbDiagServices, "DbDiagServices");
		Precondition.notNull(pDbServices, "DbServices");
		Precondition.notNull(pDbTables, "DbTables");
		// Rejects every type code except the four used by the factories.
		Precondition.check((pType == 259) 
				|| (pType == 260)
				|| (pType == 257) 
				|| (pType == 258),
				"unknown type " + pType + " detected");
		// A null ECU is allowed only for the multiple-ECU type. Every other location must have an
		// owner for getDbECU to return.
		Precondition.check((pDbECU != null) || (pType == 260), "DbEcu must not be null");

		mType = pType;
		mAccessKey = pAccessKey;
		mDbECU = pDbECU;
		// Flash data is never set here. Locations start without flash content until addFlashInfo
		// is called.
		mDbFlashSessionClasses = FlashSessionClasses.NO_FLASH_SESSSION_CLASSES;
		mDbFlashSessions = FlashSessions.NO_FLASH_SESSSIONS;
		mDbDiagComPrimitives = pDbDiagComPrimitives;
		mDbControlPrimitives = pDbControlPrimitives;
		mDbComParams = pDbProtocolParameterSet;
		mDbDataPrimitives = pDbDataPrimitives;
		mDbJobs = pDbJobs;
		mDbDiagServices = pDbDiagServices;
		mDbServices = pDbServices;
		mDbTables = pDbTables;

		// The guard skips building the concatenated message when trace logging is off.
		if (sLog.isTraceEnabled()) {
			sLog.trace("create location " + mAccessKey.getString());
		}

		// The functional classes are copied into a new collection, and each one gets
		// setDbLocation(this) so it refers to this location. An empty input collection gives an
		// empty FunctionalClasses.
		mDbFunctionalClasses = new FunctionalClasses(pDbFunctionalClasses.size());
		for (FunctionalClass dbFunctionalClass : pDbFunctionalClasses) {
			dbFunctionalClass.setDbLocation(this);
			mDbFunctionalClasses.addItem(dbFunctionalClass);
		}

		// Only items that are DataPrimitiveProxy get the back-link. Other data primitives are left
		// as they are. Both the index and the count are long, matching the getCount and
		// getItemByIndex API.
		long n = mDbDataPrimitives.getCount();
		for (long i = 0; i < n; i++) {
			MCDDbDataPrimitive dataPrimitive = mDbDataPrimitives.getItemByIndex(i);
			if (dataPrimitive instanceof DataPrimitiveProxy) {
				((DataPrimitiveProxy)dataPrimitive).setLocation(this);
			}
		}
	}
	
	public MCDDbProtocolParameterSet getDbComParams()
	{
		return this.mDbComParams;
	}

	/**
	 * Replaces the variant identification and the identification-and-selection entries in both the
	 * control and diag com collections. Each is matched by its short name, which must not be
	 * empty. A missing entry is simply added, so calling the method again swaps in the newer
	 * objects without creating duplicates.
	 */
	public void updateVariantIdentification(MCDDbVariantIdentification pMCDDbVariantIdentification, MCDDbVariantIdentificationAndSelection pMCDDbVariantIdentificationAndSelection) throws MCDException {

		MCDPrecondition.notNull(pMCDDbVariantIdentification);
		MCDPrecondition.notNull(pMCDDbVariantIdentificationAndSelection);

		String identSN = pMCDDbVariantIdentification.getShortName();
		MCDPrecondition.notEmpty(identSN);
		if (this.mDbDiagComPrimitives.containsShortName(identSN)) {
			this.mDbDiagComPrimitives.removeItem(identSN);
		}
		if (this.mDbControlPrimitives.containsShortName(identSN)) {
			this.mDbControlPrimitives.removeItem(identSN);
		}

		// New entries are appended at the end. After the call they follow the data primitives in
		// mDbDiagComPrimitives instead of sitting among the control entries.
		this.mDbDiagComPrimitives.addItem(pMCDDbVariantIdentification);
		this.mDbControlPrimitives.addItem(pMCDDbVariantIdentification);

		String selectSN = pMCDDbVariantIdentificationAndSelection.getShortName();
		MCDPrecondition.notEmpty(selectSN);
		if (this.mDbDiagComPrimitives.containsShortName(selectSN)) {
			this.mDbDiagComPrimitives.removeItem(selectSN);
		}
		if (this.mDbControlPrimitives.containsShortName(selectSN)) {
			this.mDbControlPrimitives.removeItem(selectSN);
		}

		this.mDbDiagComPrimitives.addItem(pMCDDbVariantIdentificationAndSelection);
		this.mDbControlPrimitives.addItem(pMCDDbVariantIdentificationAndSelection);
	}

	/**
	 * Merges flash sessions and flash session classes into a base-variant or variant location, and
	 * may be called several times. An empty input leaves the matching sentinel in place.
	 */
	public void addFlashInfo(MCDDbFlashSessions pDbFlashSessions, MCDDbFlashSessionClasses pDbFlashSessionClasses) throws MCDException {

		MCDPrecondition.notNull(pDbFlashSessions);
		MCDPrecondition.notNull(pDbFlashSessionClasses);
		// Rejects functional-group (259) and multiple-ECU (260) locations before anything is
		// changed.
		Precondition.check((this.mType == 257) || (this.mType == 258), "can only add flash info to a ecu base variant/ecu variant and not to a " + this.mType);

		// The sentinel is replaced only when input is non-empty. When the count is 0 the add loop
		// below runs zero times, so the shared sentinel is never written to.
		if ((this.mDbFlashSessionClasses == FlashSessionClasses.NO_FLASH_SESSSION_CLASSES) && (pDbFlashSessionClasses.getCount() > 0))
			this.mDbFlashSessionClasses = new FlashSessionClasses((int)pDbFlashSessionClasses.getCount());
		if ((this.mDbFlashSessions == FlashSessions.NO_FLASH_SESSSIONS) && (pDbFlashSessions.getCount() > 0)) {
			this.mDbFlashSessions = new FlashSessions((int)pDbFlashSessions.getCount());
		}

		// Sessions are de-duplicated by short name, and the first one added wins, including across
		// earlier calls. Example: sessions A, B, A give two entries. The second A is only traced.
		long n = pDbFlashSessions.getCount();
		for (long i = 0; i < n; i++) {
			MCDDbFlashSession dbFlashSession = pDbFlashSessions.getItemByIndex(i);
			if (this.mDbFlashSessions.containsShortName(dbFlashSession.getShortName())) {
				if (sLog.isTraceEnabled()) {
					sLog.trace("duplicate flash session " + dbFlashSession.getShortName() + " in location with key " + this.mAccessKey.getString() + " detected, will not add the second one");
				}
			}
			else this.mDbFlashSessions.addItem(dbFlashSession);

		}

		// Classes are added without a short-name check, so repeated calls or repeated input add
		// every class again.
		long n1 = pDbFlashSessionClasses.getCount();
		for (long i = 0; i < n1; i++) {
			MCDDbFlashSessionClass dbFlashSessionClass = pDbFlashSessionClasses.getItemByIndex(i);
			this.mDbFlashSessionClasses.addItem(dbFlashSessionClass);
		}
	}

	public int getType() throws MCDException {
		return mType;
	}

	@Override
	public MCDAccessKey getAccessKey() throws MCDException {
		return mAccessKey;
	}

	@Override
	public MCDDbEcu getDbECU() throws MCDException {
		// For the multiple-ECU location mDbECU is null. The availability check runs before the
		// value is returned.
		MCDPrecondition.isAvailable(mDbECU);
		return mDbECU;
	}

	public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
		return mDbFunctionalClasses;
	}

	@Unsupported("ODX22-NOT")
	public MCDDatatypeAsciiStrings getAuthorizationMethods() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	public MCDDbFlashSessionClasses getDbFlashSessionClasses() throws MCDException {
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

	/**
	 * Builds a new collection on each call with every diag com primitive whose object type equals
	 * pType, in stored order. It returns an empty collection when nothing matches, and it never
	 * modifies mDbDiagComPrimitives.
	 */
	@Override
	public MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int pType) throws MCDException {
		DiagComPrimitives back = new DiagComPrimitives();

		long n = mDbDiagComPrimitives.getCount();
		for (long i = 0; i < n; i++) {
			MCDDbDiagComPrimitive diagComPrimitive = mDbDiagComPrimitives.getItemByIndex(i);
			if (diagComPrimitive.getObjectType() == pType) {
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

	/**
	 * Returns a new collection of the services whose semantic equals pSemantic exactly. It returns
	 * an empty collection when none match.
	 */
	public MCDDbServices getDbServicesBySemanticAttribute(String pSemantic)	throws MCDException {
		MCDPrecondition.notNull(pSemantic);

		Services back = new Services();

		long n = mDbServices.getCount();
		for (long i = 0; i < n; i++) {
			MCDDbService dbService = mDbServices.getItemByIndex(i);
			String semantic = null;
			// If getSemantic throws, semantic stays null, so that service is left out instead of
			// aborting the whole search.
			try {
				semantic = dbService.getSemantic();
			}
			catch (MCDException e) {
			}

			// Calling equals on the non-null pSemantic lets a null semantic be compared without an
			// exception.
			if (pSemantic.equals(semantic)) {
				back.addItem(dbService);
			}
		}

		return back;
	}

	/**
	 * Returns a fixed object type constant, the same for every location regardless of mType.
	 */
	public int getObjectType() throws MCDException {
		return 1030;
	}

	@Unsupported("UNIT-NOT")
	public MCDDbUnitGroups getUnitGroups() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("FLASH-NOT")
	public MCDDbPhysicalMemories getDbPhysicalMemories() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("DYN-DEFINED-NOT")
	public MCDDatatypeAsciiStrings getDbDynDefinedSpecTables() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("DYN-DEFINED-NOT")
	public MCDValues getSupportedDynIds(String pDefinitionMode) throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("DYN-DEFINED-NOT")
	public String getDbDynDefinedSpecTableByDefinitionMode(String pDefinitionMode) throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("DYN-DEFINED-NOT")
	public MCDDbResponseParameter getDbDynDefinedSpecTableByName(String pName) throws MCDException {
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

	/**
	 * Unlike the other unsupported methods, this one throws the standard unchecked
	 * UnsupportedOperationException and declares no MCDException.
	 */
	@Unsupported("EVN-DATA")
	public MCDDbResponseParameters getDbEnvDataByTroubleCode(long pTroubleCode) {
		throw new UnsupportedOperationException("this simple D-System doesn't support the call");
	}

	public MCDDbTables getDbTables() throws MCDException {
		return mDbTables;
	}

	/**
	 * Delegates the semantic filtering of mDbTables to Tables, after rejecting a null semantic.
	 */
	public MCDDbTables getDbTablesBySemanticAttribute(String pSemantic) throws MCDException {
		MCDPrecondition.notNull(pSemantic);

		return Tables.getBySemanticAttribute(pSemantic, mDbTables);
	}
}
