/*
 * Builds ID backup and ID restore transactions into a TAL, choosing for each ECU from its IDR
 * support level, the TAL filter and the caller's sets of ECUs that are exchanged, flashed,
 * software-deployed or coded. generateIDBackup walks the actual SVT, asks the programmer for each
 * ECU's application data list and adds backup and restore TAs per memory object, sending PIA
 * clients' data through the PIA master taken from the link pool. generateIDRestore adds restore
 * TAs from stored backup data and records those ECUs. setDuplicateIdRestoreTAsToNotExecutable then
 * uses that record to disable duplicate restore TAs, so it has to run after both generators.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.tal.BLFlash;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.backupdata.ApplicationMemoryObject;
import com.torvatec.psdz.backupdata.IDBackupUseCase;
import com.torvatec.psdz.backupdata.idr.ApplicationSpecificParameter;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Helper class to assist in the generation of the IDR relevant TAs.
 */
@Deprecated
public class IdrGenerator {

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * IDR support levels as returned by getIDRSupport; 0 is also the fallback whenever the ECU
	 * properties cannot be read.
	 */
	private static final int IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED = 0;
	private static final int IDR_LIGHT = 2;
	private static final int IDR_CLASSIC = 1;

	/**
	 * Level 3 marks a PIA client, whose application data is read and saved under the PIA master's
	 * identifier instead of its own.
	 */
	private static final int IDR_SUPPORT_PIA_CLIENT = 3;

	private final ConnectionSessionData mConnectionSessionData;
	private final Programmer mProgrammer;
	private final ApplicationBackupData mAppBackupData;
	private final TALFilter mTalFilter;
	/**
	 * The following collections are held by reference, not copied, and are read on every backup or
	 * restore decision.
	 */
	private final Set<ECUIdentifier> mECUsToBeExchanged;
	private final List<ECUIdentifier> mListSWDeployECUs;
	private final Set<ECUIdentifier> mECUsWithCodierdatenDeployment;
	private final Set<ECUIdentifier> mECUsToBLFlash;
	/**
	 * generateIDBackup appends each PIA client it handles to this caller-supplied list.
	 */
	private final List<ECUIdentifier> mPiaClients;
	/**
	 * Null when the session has no vehicle interface; getEcuProperties then throws, so every ECU
	 * is treated as having no IDR support.
	 */
	private final LinkPoolBCI mLinkPool;
	/**
	 * Filled by generateIDRestore and read by setDuplicateIdRestoreTAsToNotExecutable; it starts
	 * empty for each instance.
	 */
	private final Set<ECUIdentifier> mECUsIdRestoreTaWereGenerated;

	/**
	 * Creates a new IdrGenerator instance.
	 *
	 * @param pConnectionSessionData
	 *            the connection session data.
	 * @param pAppBackupData
	 *            the application backup data.
	 * @param pTalFilter
	 *            the TALfilter.
	 * @param pECUsToBeExchanged
	 *            the {@link Set} of ECUs that should be exchanged.
	 * @param pListSWDeployECUs
	 *            the {@link List} of software deploy ECUs.
	 * @param pECUsWithCodierdatenDeployment
	 *            the {@link Set} of ECUs with coding data deploy.
	 * @param pECUsToBLFlash
	 *            the {@link Set} of bootloader flash ECUs.
	 * @param pPiaClients
	 *            the {@link List} of PIA clients.
	 */
	public IdrGenerator(ConnectionSessionData pConnectionSessionData, ApplicationBackupData pAppBackupData,
						TALFilter pTalFilter, Set<ECUIdentifier> pECUsToBeExchanged,
						List<ECUIdentifier> pListSWDeployECUs, Set<ECUIdentifier> pECUsWithCodierdatenDeployment,
						Set<ECUIdentifier> pECUsToBLFlash, List<ECUIdentifier> pPiaClients) {
		this.mConnectionSessionData = pConnectionSessionData;
		// The programmer is looked up per connection session, so all requests below go through the
		// session given here.
		this.mProgrammer = Registry.getInstance().get(Programmer.class,
													  mConnectionSessionData);

		this.mAppBackupData = pAppBackupData;
		this.mTalFilter = pTalFilter;
		this.mECUsToBeExchanged = pECUsToBeExchanged;
		this.mListSWDeployECUs = pListSWDeployECUs;
		this.mECUsWithCodierdatenDeployment = pECUsWithCodierdatenDeployment;
		this.mECUsToBLFlash = pECUsToBLFlash;
		this.mPiaClients = pPiaClients;
		this.mECUsIdRestoreTaWereGenerated = new HashSet<>();

		// Without a real interface configurator there is no link pool, and PIA master lookups
		// return null.
		if (!(pConnectionSessionData.getInterfaceType() instanceof NoInterfaceConfigurator)) {
			mLinkPool = Registry.getInstance().get(LinkPoolBCI.class, pConnectionSessionData);
		} else {
			mLinkPool = null;
		}
	}


	public void generateIDBackup(TAL pAddTo, SVT pSVTIst) {
		Precondition.notNull(mConnectionSessionData, "Connection");

		// Caches are cleared before any application data list is requested in the loop below.
		mProgrammer.resetCaches();

		// Set once backup TAs exist for a PIA client or the PIA master; after that, later PIA
		// clients and the classic-IDR PIA master are skipped so that the shared master data is
		// backed up only once.
		boolean piaClientOrEcuWhoIsPiaMasterProcessed = false;
		int ecuIDRSupport = IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED;
		// Kept across iterations, so the PIA master check for a classic ECU first uses the master
		// found for an earlier ECU, or null if none was looked up yet.
		ECUIdentifier piamasterECUId = null;

		for (ECU ecu : pSVTIst.getECUList()) {
			ECUIdentifier currentEcuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());

			// Only ECUs for which the filter allows ID_BACKUP are considered; an ECU without
			// status info or without individual data is passed over without a log entry.
			if (mTalFilter.isAllowed(currentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)) {
				ECUStatusInfo currentStatus = ecu.getStatusInfo();
				if (currentStatus != null && currentStatus.isHasIndividualData()) {
					// The long level is narrowed to int; without a link pool this is always 0, and
					// the ECU falls into the no-support branch.
					ecuIDRSupport = (int) getIDRSupport(currentEcuId);

					// IDR Light
					if (ecuIDRSupport == IDR_LIGHT) {
						S_LOGGER.info("Ecu with IDR Support Light found:  " + currentEcuId.getBaseVariant());

						// A light backup is made either because the filter forces it or the ECU is
						// exchanged, or because its IDR use case matches TAs already in this TAL.
						if (createIDBackupLightNeeded(currentEcuId)
								|| checkIfIdrUseCaseIsNeeded(pAddTo, currentEcuId)) {
							pAddTo.createIDBackupLightTA(currentEcuId);
						}

						if (createIDRestoreLightNeeded(currentEcuId)
								|| checkIfIdrUseCaseIsNeeded(pAddTo, currentEcuId)) {
							// The restore light TA gets an empty data map here; generateIDRestore
							// later skips ECUs whose ID_RESTORE line already starts with a light
							// TA.
							pAddTo.createIDRestoreLightTA(currentEcuId, new HashMap<Integer, byte[]>());
						}

						continue;
					}

					// IDR for PIA Clients
					if (ecuIDRSupport == IDR_SUPPORT_PIA_CLIENT) {
						if (piaClientOrEcuWhoIsPiaMasterProcessed) {
							S_LOGGER.info(
									"Ecu with IDR Support PIA_CLIENT found, but IDRBackupTA for PIA Clients already created (ecu:  "
											+ currentEcuId.getBaseVariant() + ')');
							continue;
						}
					}

					if (ecuIDRSupport == IDR_SUPPORT_PIA_CLIENT) {// it checks if the ecu has IDR Support PIA
																	// Client => yes
						try {
							// A lookup failure is reported as a warning event and the client is
							// skipped, with no TAs created for it.
							piamasterECUId = getPIAMasterECUId();
						} catch (PSdZRuntimeException e) {
							// no logical link found in ODX-Project for name ...
							buildWarningAndFireEventWithWarning(e,
									PSdZEventCodes.NO_LOGICAL_LINK_FOUND_IN_ODX_PROJECT_FOR_NAME__, currentEcuId);
							continue;
						}

						// attach the piaClient
						mPiaClients.add(currentEcuId);
						S_LOGGER.info("Ecu with IDR Support PIA_CLIENT found:  " + currentEcuId.getBaseVariant());
						S_LOGGER.info("PIA master: " + piamasterECUId.getBaseVariant() + ", diag: "
								+ piamasterECUId.getDiagAddress());
						// Save PIA client under the PIA master
						List<ListEntryResult> memObjList;
						try {
							// The list is requested from the PIA master, not from the client, and
							// the TAs below are created under the master's identifier.
							memObjList = mProgrammer.requestApplicationDataList(piamasterECUId, true);
						} catch (PSdZCommunicationException e) {
							// no application data list available for
							buildWarningAndFireEventWithWarning(e,
									PSdZEventCodes.NO_APPLICATION_DATA_LIST_AVAILABLE_FOR__, piamasterECUId);
							continue;
						}

						// With level 3 the flag turns true as soon as one backup TA is created and
						// the master lookup succeeds.
						piaClientOrEcuWhoIsPiaMasterProcessed = createIdrTAsWithMemoryObjects(pAddTo,
								piaClientOrEcuWhoIsPiaMasterProcessed, currentEcuId, memObjList, piamasterECUId,
								ecuIDRSupport);

						continue;
					}

					// ECU with IDR classic (PIA or non-PIA)
					if (ecuIDRSupport == IDR_CLASSIC) {
						// This check still uses the master found in an earlier iteration, so on
						// the first ECU it is false and the ECU is never skipped here.
						if (isPiaMaster(currentEcuId, piamasterECUId)) {

							if (piaClientOrEcuWhoIsPiaMasterProcessed) {
								S_LOGGER.info(
										"ECU with IDR Support classic found, but IDRBackupTA already created (ecu:  "
												+ currentEcuId.getBaseVariant() + ')');
								continue;
							}
						}

						S_LOGGER.info("ECU with IDR Support classic found: " + currentEcuId.getBaseVariant());

						try {
							// The master is refreshed; a failed lookup falls back to null, which
							// makes the ECU be treated as a plain classic ECU.
							piamasterECUId = getPIAMasterECUId();
						} catch (PSdZRuntimeException e) {
							piamasterECUId = null;
						}

						// Check if should be saved the PIA client under the PIA master
						ECUIdentifier logicalEcuId = isPiaMaster(currentEcuId, piamasterECUId)
								&& checkIfPiaClientMustBeSaved(pSVTIst.getECUList()) ? piamasterECUId : currentEcuId;

						List<ListEntryResult> memObjList;
						try {
							memObjList = mProgrammer.requestApplicationDataList(logicalEcuId, true);
						} catch (PSdZCommunicationException e) {
							// no application data list available for
							buildWarningAndFireEventWithWarning(e,
									PSdZEventCodes.NO_APPLICATION_DATA_LIST_AVAILABLE_FOR__, logicalEcuId);
							continue;
						}

						piaClientOrEcuWhoIsPiaMasterProcessed = createIdrTAsWithMemoryObjects(pAddTo,
								piaClientOrEcuWhoIsPiaMasterProcessed, currentEcuId, memObjList, logicalEcuId,
								ecuIDRSupport);

						continue;
					}// end ECU with IDR classic
					else {// idr not supported
						// Reached for level 0 and for any value other than 1, 2 or 3, because
						// levels 2 and 3 always continue earlier.
						S_LOGGER.info("ECU without IDR Support found: " + currentEcuId.getBaseVariant());
						continue;
					}
				}
			} else {
				// ECUs for which the filter does not allow ID_BACKUP are logged and get no IDR TAs
				// at all.
				S_LOGGER.info("IDR actions are not allowed for ECU: " + currentEcuId.getBaseVariant());
			}
		}
	}

	public void generateIDRestore(TAL pAddTo) {
		Set<ECUIdentifier> ecusTriedToGeneratedMultipleIDRestoreLightTAs = new HashSet<>();

		// Each entry holds data saved by an earlier backup, keyed by its ECU identifier.
		List<ApplicationData> applicationDataList = mAppBackupData.getApplicationDataList();
		for (ApplicationData applicationData : applicationDataList) {
			ECUIdentifier ecuId = applicationData.getECUIdentifier();
			// Restore is made when the filter forces or allows ID_RESTORE; exchange status is not
			// looked at here.
			if (checkIfIdRestoreIsNeeded(ecuId)) {
				if (getIDRSupport(ecuId) == IDR_LIGHT) {
					// Only the first TA of the line is checked, so a line whose first TA is a
					// light restore blocks a second light TA for that ECU.
					if (checkIfEcuHasIDRestoreLightTA(pAddTo, ecuId)) {
						// an ID restore light TA already exists for this ECU
						ecusTriedToGeneratedMultipleIDRestoreLightTAs.add(ecuId);
						continue;
					}
					Map<Integer, byte[]> indivDataLight = applicationData.getIndivDataLight();

					// Unlike the backup path, the light TA here carries the individual data stored
					// in the backup.
					pAddTo.createIDRestoreLightTA(ecuId, indivDataLight);

				} else {
					// Every ECU that is not light, including those whose support level reads as 0,
					// is recorded for the duplicate check and gets one restore TA per stored
					// memory object.
					mECUsIdRestoreTaWereGenerated.add(ecuId);
					for (ApplicationMemoryObject memoryObject : applicationData.getMemoryObjectList()) {
						byte[] moi = memoryObject.getKey();
						String nameOfBackupFile = memoryObject.getSavedToFile();
						// Each of these TAs names its backup file, which is what
						// setDuplicateIdRestoreTAsToNotExecutable uses to tell them apart from
						// backup-time restore TAs.
						pAddTo.createIDRestoreTA(ecuId, moi, memoryObject.getMemorySize(), nameOfBackupFile);
					}
				}
			}
		}
	}

	public ECUIdentifier getPIAMasterECUId() {
		// With no link pool there is no PIA master, and callers comparing against it get false
		// from isPiaMaster.
		if (mLinkPool == null) { return null; }
		return mLinkPool.getSystemFunctionECUId(SystemFunction.PIA_MASTER);
	}

	/*
	 * the ID restore is needed if the TAL filter forces or allows the category
	 * ID_RESTORE for the ECU
	 */
	private boolean checkIfIdRestoreIsNeeded(ECUIdentifier pECUIdentifier) {

		// A forced category returns true straight away; otherwise the filter's allowance decides.
		if (mTalFilter.mustBeGenerated(pECUIdentifier.getDiagAddress(), TACategories.ID_RESTORE, null, null)) {
			return true;
		}

		return mTalFilter.isAllowed(pECUIdentifier.getDiagAddress(), TACategories.ID_RESTORE, null, null);
	}

	/** @return true if the IDR use case of the ECU applies to the given TAL. */
	private boolean checkIfIdrUseCaseIsNeeded(TAL pTal, ECUIdentifier pEcuIdentifier) {

		// Values 1 to 3 are logged as found; 0 and unknown values are not logged here.
		int ecuIDRUseCase = (int) getIDRUseCase(pEcuIdentifier);
		if (isValidIdrUseCaseFromOdx(ecuIDRUseCase)) {
			S_LOGGER.info("ECU with COM-Parameter IDR_USECASE " + ecuIDRUseCase + " found: "
					+ pEcuIdentifier.getBaseVariant());
		}

		switch (ecuIDRUseCase) {
			case 0: // IDR not supported
				return false;

			case 1: // IDR supported for HW change
				// Example: use case 1 with only a software deploy TA for the ECU in the TAL
				// returns false, because only a hardware change counts.
				return TALs.containsHwChange(pTal, pEcuIdentifier);

			case 2: // IDR supported for HW change and SW deploy
				// Use case 2 accepts a hardware change, a software deploy or a bootloader flash;
				// use case 3 also accepts a coding data deploy.
				if (TALs.containsHwChange(pTal, pEcuIdentifier)
						|| TALs.containsTaCategory(pTal, pEcuIdentifier, new SWDeploy())
						|| TALs.containsTaCategory(pTal, pEcuIdentifier, new BLFlash())) {
					return true;
				}
				return false;

			case 3: // IDR supported for HW change, SW deploy and coding data deploy
				if (TALs.containsHwChange(pTal, pEcuIdentifier)
						|| TALs.containsTaCategory(pTal, pEcuIdentifier, new SWDeploy())
						|| TALs.containsTaCategory(pTal, pEcuIdentifier, new BLFlash())
						|| TALs.containsTaCategory(pTal, pEcuIdentifier, new CDDeploy())) {
					return true;
				}
				return false;

			default: // unknown useCase for IDR
				// Unknown values, such as 5 or a negative number, behave like 0 and return false.
				S_LOGGER.warn("ECU with unknown value " + ecuIDRUseCase + " for COM-Parameter IDR_USECASE found: "
						+ pEcuIdentifier.getBaseVariant() + ". Using default value 0.");
				return false;
		}
	}

	/*
	 * Checks if there is at least one PIA client for which an ID backup must be
	 * generated or which is to be exchanged
	 */
	private boolean checkIfPiaClientMustBeSaved(List<ECU> pEcusInSVTIst) {
		// Stops at the first match; an empty ECU list returns false.
		for (ECU ecu : pEcusInSVTIst) {
			ECUIdentifier currentEcuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());

			// Without a link pool every level reads as 0, so no client can match and the master
			// keeps its own identifier.
			int ecuIDRSupport = (int) getIDRSupport(currentEcuId);
			if (ecuIDRSupport == IDR_SUPPORT_PIA_CLIENT
					&& (mTalFilter.mustBeGenerated(currentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)
							|| mECUsToBeExchanged.contains(currentEcuId))) {
				return true;
			}
		}
		return false;
	}

	private boolean createIDBackupLightNeeded(ECUIdentifier pEcuId) {
		// The light paths pass no use case, so only the filter, the exchange set and existing
		// backup data decide.
		return createIDBackupNeeded(pEcuId, pEcuId, null, false);
	}

	private boolean createIDRestoreLightNeeded(ECUIdentifier pEcuId) {
		return createIDRestoreNeeded(pEcuId, pEcuId, null, false);
	}

	private boolean createIDBackupNeeded(ECUIdentifier pCurrentEcuId, ECUIdentifier pLogicalEcuId,
										 IDBackupUseCase pIdBackupUseCase, boolean pIdrUseCaseNeeded) {
		// Forced backup or exchange wins even if backup data for the ECU already exists.
		if (mTalFilter.mustBeGenerated(pCurrentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)
				|| mECUsToBeExchanged.contains(pCurrentEcuId)) {
			return true;
		}
		// Existing backup data for the logical ECU (the PIA master when data is saved under it)
		// suppresses a new backup.
		if (mAppBackupData.containsApplicationData(pLogicalEcuId)) {
			return false;
		}
		if (pIdBackupUseCase == null) {
			// At this point the exchange set was already checked above, so the light path reaches
			// true only through the first condition.
			return mECUsToBeExchanged.contains(pCurrentEcuId);
		}

		// The use case of the memory object is tested against coding data deploy, bootloader flash
		// or software deploy, and exchange; a matching ECU-level IDR use case also makes a backup
		// needed.
		if (pIdBackupUseCase.applies(mECUsWithCodierdatenDeployment.contains(pCurrentEcuId),
									 mECUsToBLFlash.contains(pCurrentEcuId) || mListSWDeployECUs.contains(pCurrentEcuId),
									 mECUsToBeExchanged.contains(pCurrentEcuId))
				|| pIdrUseCaseNeeded) {
			return true;
		}
		return false;
	}

	private boolean createIDRestoreNeeded(ECUIdentifier pCurrentEcuId, ECUIdentifier pLogicalEcuId,
										  IDBackupUseCase pIdBackupUseCase, boolean pIdrUseCaseNeeded) {

		// Same order of checks as createIDBackupNeeded, except that ID_RESTORE must also be
		// allowed by the filter before the later checks can return true.
		if (mTalFilter.mustBeGenerated(pCurrentEcuId.getDiagAddress(), TACategories.ID_RESTORE, null, null)
				|| mECUsToBeExchanged.contains(pCurrentEcuId)) {
			return true;
		}

		if (!mTalFilter.isAllowed(pCurrentEcuId.getDiagAddress(), TACategories.ID_RESTORE, null, null)) { // we will
																											// not check
																											// if a
																											// ID_BACKUP
																											// for the
																											// current
																											// ecu will
																											// be
																											// generated,
																											// but we
																											// will check
																											// if the
																											// category
																											// ID_RESTORE
																											// for this
																											// ecu is
																											// allowed
																											// to be
																											// generated
			return false;
		}
		// Existing backup data means the restore comes from generateIDRestore instead, using the
		// saved files.
		if (mAppBackupData.containsApplicationData(pLogicalEcuId)) {
			return false;
		}

		if (pIdBackupUseCase == null) {
			return mECUsToBeExchanged.contains(pCurrentEcuId);
		}

		if (pIdBackupUseCase.applies(mECUsWithCodierdatenDeployment.contains(pCurrentEcuId),
									 mECUsToBLFlash.contains(pCurrentEcuId) || mListSWDeployECUs.contains(pCurrentEcuId),
									 mECUsToBeExchanged.contains(pCurrentEcuId))
				|| pIdrUseCaseNeeded) {
			return true;
		}
		return false;
	}

	private boolean createIdrTAsWithMemoryObjects(TAL pAddTo, boolean pPiaClientOrPiaMasterProcessed,
												  ECUIdentifier currentEcuId, List<ListEntryResult> memObjList, ECUIdentifier logicalEcuId, int ecuIDRSupport) {
		ECUIdentifier piaMaster = null;
		// The ECU-level use case is worked out once and applied to every memory object of the
		// list.
		boolean idrUseCaseNeeded = checkIfIdrUseCaseIsNeeded(pAddTo, currentEcuId);
		for (ListEntryResult memoryObject : memObjList) {
			// Each memory object carries its own use cases, so one ECU may get backup TAs for some
			// objects and not for others.
			IDBackupUseCase idBackupUseCase = new IDBackupUseCase(
					memoryObject.getApplicationSpecificParameter(ApplicationSpecificParameter.USE_CASES));

			if (!createIDBackupNeeded(currentEcuId, logicalEcuId, idBackupUseCase, idrUseCaseNeeded)) {
				S_LOGGER.info("IDR actions are not necessary for ECU: " + currentEcuId.getBaseVariant());
				continue;
			}
			// TAs are added under the logical identifier, which is the PIA master for clients and
			// for a master that saves its clients' data.
			pAddTo.createIDBackupTA(logicalEcuId, memoryObject.getMemoryObjectIdentifier(), memoryObject.getMemorySize());
			try {
				piaMaster = getPIAMasterECUId();
			} catch (PSdZRuntimeException e) {
				piaMaster = null;
				// If the master lookup throws, this object gets no restore TA and the flag is left
				// unchanged for it.
				continue;
			}
			// Example: a classic ECU whose diagnostic address equals the master's sets the flag to
			// true; a classic non-master leaves it unchanged.
			pPiaClientOrPiaMasterProcessed = pPiaClientOrPiaMasterProcessed || (ecuIDRSupport == IDR_SUPPORT_PIA_CLIENT)
					|| ((ecuIDRSupport == IDR_CLASSIC) && isPiaMaster(currentEcuId, piaMaster));
			if (createIDRestoreNeeded(currentEcuId, logicalEcuId, idBackupUseCase, idrUseCaseNeeded)) {
				// A null file name marks a restore that uses data read by the backup step in the
				// same TAL.
				pAddTo.createIDRestoreTA(logicalEcuId, memoryObject.getMemoryObjectIdentifier(),
										 memoryObject.getMemorySize(), null);
			}
		}
		return pPiaClientOrPiaMasterProcessed;
	}

	/**
	 * For ECUs restored from the backup data, a restore TA without a backup file (made by the
	 * ID backup step) whose memory object is also restored from a file is a duplicate: it is set
	 * not executable.
	 */
	public void setDuplicateIdRestoreTAsToNotExecutable(TAL pTal) {
		// Only ECUs that got restore TAs from saved backup data are checked.
		for (ECUIdentifier ecuId : mECUsIdRestoreTaWereGenerated) {
			TALLine line = pTal.getTALLineNoCreate(ecuId, TACategories.ID_RESTORE);
			if (line == null) {
				continue;
			}
			List<TA> tas = line.getIDRestore().getTAs();
			for (TA ta : tas) {
				// A TA is disabled if another TA in the same line has the same memory object
				// identifier and a backup file; example: TAs for object X without a file and with
				// file f leave only the file one enabled.
				if (ta instanceof IDRestoreTA && ((IDRestoreTA) ta).getLoadFromFile() == null) {
					for (TA other : tas) {
						if (other instanceof IDRestoreTA && ((IDRestoreTA) other).getLoadFromFile() != null
								&& java.util.Arrays.equals(((IDRestoreTA) other).getMemoryObjectIdentifier(), ((IDRestoreTA) ta).getMemoryObjectIdentifier())) {
							ta.disable();
						}
					}
				}
			}
		}
	}

	private static boolean checkIfEcuHasIDRestoreLightTA(TAL pTAL, ECUIdentifier pEcuId) {
		TALLine idRestoreTalLine = pTAL.getTALLineNoCreate(pEcuId, TACategories.ID_RESTORE);
		if (idRestoreTalLine != null) {
			List<TA> idRestoreTAs = idRestoreTalLine.getIDRestore().getTAs();

			if ((idRestoreTAs.size() > 0 && (idRestoreTAs.get(0) instanceof IDRestoreLightTA))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * returns the ECUProperties for a ECU given by an {@link ECUIdentifier}
	 * instance.
	 *
	 * @param pEcuid
	 *            the ECU.
	 * @return The {@link ECUProperties} instance for the given {@link ECUIdentifier}
	 */
	private ECUProperties getEcuProperties(ECUIdentifier pEcuid) throws IllegalStateException {
		// Throwing here is caught by getIDRSupport and getIDRUseCase, which turn it into level 0.
		if (mConnectionSessionData == null || mLinkPool == null) { throw new IllegalStateException(); }

		// The vehicle specification is fetched from the registry for this session on every call,
		// not cached.
		VehicleSpecification vehicleSpecification = Registry.getInstance().get(VehicleSpecification.class,
																			   mConnectionSessionData);

		return vehicleSpecification.getECUProperties(pEcuid);
	}

	/**
	 * the IDR Support of the given ECU.
	 *
	 * @param pEcuid
	 *            the ecu.
	 * @return <b>0</b> = IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED,
	 *         <b>1</b> = IDR_CLASSIC,
	 *         <b>2</b> = IDR_LIGHT,
	 *         <b>3</b> = IDR_SUPPORT_PIA_CLIENT
	 */
	private long getIDRSupport(ECUIdentifier pEcuid) {
		try {
			ECUProperties prop = getEcuProperties(pEcuid);
			return prop.getIDRSupport();
		} catch (IllegalStateException e) {
			S_LOGGER.warn("IDR Support could not be retrieved for ECU: " + pEcuid, e);
			// Only IllegalStateException is caught; the ECU is then treated as without IDR
			// support.
			return IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED;
		}
	}

	/**
	 * the IDR UseCase of the given ECU.
	 *
	 * @param pEcuid
	 *            the ecu.
	 * @return <b>0</b> = IDR not supported,
	 *         <b>1</b> = supported for HWChange,
	 *         <b>2</b> = supported for HWChange, SWDeploy,
	 *         <b>3</b> = supported for HWChange, SWDeploy, CDDeploy
	 */
	private long getIDRUseCase(ECUIdentifier pEcuid) {
		try {
			ECUProperties prop = getEcuProperties(pEcuid);
			return prop.getIDRUseCase();
		} catch (IllegalStateException e) {
			S_LOGGER.warn("COM-Parameter IDR_USECASE could not be retrieved for ECU: " + pEcuid.getBaseVariant()
						  + " . Using default value 0.", e);

			// Falls back to use case 0, which checkIfIdrUseCaseIsNeeded maps to false.
			return IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED;
		}
	}

	private static boolean isPiaMaster(ECUIdentifier pToBeTested, ECUIdentifier pPiaMaster) {
		if (pPiaMaster != null && pToBeTested != null) {
			// Only diagnostic addresses are compared, so a different base variant at the master's
			// address still counts as the master.
			return pToBeTested.getDiagAddress().equals(pPiaMaster.getDiagAddress());
		}
		return false;
	}

	private static boolean isValidIdrUseCaseFromOdx(int ecuIDRUseCase) {
		// Accepts exactly 1, 2 and 3.
		if (ecuIDRUseCase > 0 && ecuIDRUseCase < 4) {
			return true;
		}
		return false;
	}

	private void buildWarningAndFireEventWithWarning(PSdZRuntimeException e, PSdZEventCodes pCode,
													 ECUIdentifier pEcuIdentifier) {
		// The event manager is taken from the registry without the connection session.
		EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
		// The warning carries the current event ID, a TAL execution context for the ECU, and the
		// ECU as the message argument.
		PSdZWarnEvent warning = new PSdZWarnEvent(this, e, pCode, eventManagerInternal.getCurrentEventID(),
												  new ExecutionContext(ContextCategory.TAL, pEcuIdentifier), new Object[] { pEcuIdentifier });
		warning.setEcuId(pEcuIdentifier);
		eventManagerInternal.firePSdZEvent(warning);
	}

}
