/*
 * Base coding task for one ECU: it runs the CD deploy transactions of a TAL line, with an ECU
 * preparation step that checks the ECU's software before coding. The constructor creates a
 * Preparation TAL element, attaches it to the TAL line and wraps it in a CodingPreparation, which
 * the task framework gets through getEcuPreparation. Dependency registration makes the task wait
 * for prerequisite tasks, vehicle-coding preparation tasks and the matching CAF decryption tasks.
 * Subclasses supply the coding strategy: the number of coding transactions per TA, the NCD
 * signature check and extra preparation actions. Shared helpers ask the secure coding backend for
 * NCDs or signatures and fail the task if any CAFD is left without one.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Coding
abstract class AbstractCodingTask extends SingleEcuTask {
	/**
	 * Added once per estimate in getEstimatedDuration, next to the authentication time, not once
	 * per TA.
	 */
	private static final int AVARAGE_CODING_SIGNATURE_CHECK_MS = 1000;

	private final TaskList mTaskList;
	private final SadBCI mSadBCI;
	private final EventManagerInternal mEventManager;
	/**
	 * Fixed at construction from the coding priority map; ECUs missing from the map get 0.
	 */
	private final long mExecPriority;
	private final CodingPreparation mCodingPreparation;
	private final SecureCodingServiceBCI mSecureCodingService;
	private final NcdCommonServiceBCI mCommonCodingService;

	public AbstractCodingTask(
		final DiagAddress pEcuAddress,
		final TALLine pTALLine,
		final TaskApi pTaskApi,
		final TaskList pTaskList,
		final TALExecutionParams pParams,
		final TopologyManager pTopology,
		final SadBCI pSad,
		final EventManagerInternal pEventManager,
		final SecureCodingServiceBCI pSecureCodingService,
		final NcdCommonServiceBCI pCommonCodingService
	) {
		super( pEcuAddress, pTALLine, pTaskApi, pParams, pTopology );
		this.mSecureCodingService = pSecureCodingService;
		this.mCommonCodingService = pCommonCodingService;
		this.mTaskList = pTaskList;
		this.mSadBCI = pSad;
		this.mEventManager = pEventManager;
		final ECUIdentifier ecuid = pTALLine.getECUIdentifier();
		// The map lookup may return null for an ECU with no configured priority, so the value is
		// kept boxed until the default is chosen.
		final Long prio = this.getTaskApi().getCodingPriorities().get( ecuid );
		this.mExecPriority = prio != null ? prio : 0;
		this.mDoVariantIdentification = false;

		// The preparation element gets the next preparation ID from the task API and is attached
		// to the TAL line, so the preparation step has its own entry in the TAL.
		final Preparation preparationTalElement = new Preparation();
		preparationTalElement.setIDReference( this.getTaskApi().getNextPreparationID() );
		this.mCodingPreparation = new CodingPreparation( preparationTalElement, this );
		pTALLine.setPreparation( preparationTalElement );
	}

	@Override
	public void extractAndRegisterTasksIDependOn( final TaskList pOn ) {
		// Prerequisites are kept on the TAL line as references and turned into integer task IDs to
		// find the single-ECU tasks they name.
		final Collection< Integer > prereqs = Prerequisites.toInteger( this.getTALLine().getPrerequisites() );
		addDependencies( pOn.getSingleEcuTasksForIDs( prereqs ) );

		// Every task annotated for vehicle coding preparation must finish before any coding task
		// starts.
		addDependencies( pOn.getTasksByAnnotation( PrepareVehicleCoding.class ) );

		// A CAF ID is the SGBMID of a TA; a dependency is added only where a decryption task
		// exists for it, so unencrypted CAFs add nothing.
		for ( final SGBMID sgbmId : this.getCafIds() ) {
			final AbstractDecryptCafTask decryptCafTask = this.getDecryptCafTask( sgbmId );
			if ( decryptCafTask != null ) {
				addDependency( decryptCafTask );
			}
		}
	}

	private Iterable< SGBMID > getCafIds() {
		final List< SGBMID > sgbmIds = new ArrayList<>();
		for ( final TA ta : getTAs() ) {
			sgbmIds.add( ta.getSGBMID() );
		}
		return sgbmIds;
	}

	protected AbstractDecryptCafTask getDecryptCafTask( final SGBMID pSgbmId ) {
		// Linear search over the decryption tasks, returning the first whose SGBMID matches or
		// null. Each task with the DecryptCaf annotation is cast to AbstractDecryptCafTask, so the
		// annotation must only mark tasks of that type.
		for ( final Task task : this.mTaskList.getTasksByAnnotation( DecryptCaf.class ) ) {
			if ( pSgbmId.equals( ( ( AbstractDecryptCafTask ) task ).getSgbmid() ) ) {
				return ( AbstractDecryptCafTask ) task;
			}
		}
		return null;
	}

	@Override
	public long getEstimatedDuration() {
		// Stays 0 when the task has nothing to do, so such tasks add no time to the plan.
		long codingTime = 0;
		if ( doesSomething() ) {
			final int authenticationTime = this.getFlashTimingParameters().getAuthenticationTime();
			final List< TA > tas = getTAs();
			for ( int i = 0, n = tas.size(); i < n; i++ ) {
				// Every TA of the CD deploy category is cast to CDDeployTA. A TA with an NCD costs
				// 500 ms per coding transaction; one without costs a flat 1000 ms.
				final CDDeployTA cdDeployTA = ( CDDeployTA ) tas.get( i );
				if ( cdDeployTA.getNCD() != null ) {
					codingTime += determineNumberOfCodingTransactions( cdDeployTA ) * 500L;
				} else {
					codingTime += 1000L;
				}
			}

			// Example: one TA needing 3 transactions (1500), one without NCD (1000), reset time
			// 2000 and authentication 500 give 1500+1000+2000+500+1000 = 6000 ms.
			codingTime += this.getFlashTimingParameters().getResetTime();
			codingTime += authenticationTime + AVARAGE_CODING_SIGNATURE_CHECK_MS;
		}
		return codingTime;
	}

	@Override
	public long getExecutionPriority() {
		return this.mExecPriority;
	}


	@Override
	protected List< TA > getTAs() {
		// Coding tasks work only on the CD deploy category of their TAL line; getTransaction and
		// getTransactionsCategory point to the same category.
		return this.getTALLine().getCDDeploy().getTAs();
	}

	@Override
	protected TACategory getTransaction() {
		return this.getTALLine().getCDDeploy();
	}

	@Override
	protected TACategories getTransactionsCategory() {
		return TACategories.CD_DEPLOY;
	}

	@Override
	protected TaskStep getEcuPreparation() {
		return this.mCodingPreparation;
	}

	/**
	 * After a failed TA, all TAs are repeated, not just the failed one.
	 */
	@Override
	protected boolean repeatAllTasOnTaRepeat() {
		return true;
	}

	/**
	 * Each repeat first runs the preparation and authentication again.
	 */
	@Override
	protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
		return true;
	}

	/**
	 * The repeat counter is kept across successful TAs, so retries count against one budget for
	 * the whole task.
	 */
	@Override
	protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
		return false;
	}

	@Override
	protected TA[] sortTAs( final ECUIdentifier ecuIdentifier ) {
		// The TAs are copied into an array before sorting, so the TAL line's own list keeps its
		// order; the ECU identifier argument is not used.
		final TA[] result = getTAs().toArray( new TA[ getTAs().size() ] );
		Arrays.sort( result, new TaComparator( null ) );
		return result;
	}

	protected SadBCI getSad() {
		return this.mSadBCI;
	}

	protected EventManagerInternal getEventManager() {
		return this.mEventManager;
	}

	protected abstract void executeAdditionalCodingStrategySpecificPreparationActions();

	/** Number of coding jobs the TA needs; the duration estimate takes 500 ms for each. */
	abstract int determineNumberOfCodingTransactions( CDDeployTA pCdDeployTA );

	/** Checks an NCD that comes from the secure backend before it is put on its TA. */
	abstract void checkNCDSignature( NCD pNcd );

	protected SecureCodingServiceBCI getSecureCodingService() {
		return this.mSecureCodingService;
	}

	protected NcdCommonServiceBCI getCommonCodingService() {
		return this.mCommonCodingService;
	}

	/** Lets the secure backend fill in what a signature request needs (VIN, VPC, coding type). */
	protected void updateNcdsForSignatureRequest( final List< RequestSignatureNcd > pRequests, final byte[] pVpc ) {
		// VIN and coding type come from the TAL execution parameters, so the same request list is
		// completed the same way for every TA of this task.
		this.mSecureCodingService.updateNcdsForSignatureRequest( pRequests, getTALExecutionParams().getVin(), pVpc,
			getTALExecutionParams().getCodingType() );
	}

	/**
	 * Has the secure backend sign the NCDs and puts each signature (and coding proof stamp) on the
	 * NCD of the TA of its CAFD. A TA left without a signature fails the task.
	 */
	protected void requestOnlineSignatureFromScb( final List< RequestSignatureNcd > pRequests,
		final Map< SGBMID, TA > pTasByCafd, final SecureCodingConfig pConfig, final SGBMID pBtld, final VIN pVin ) {
		// Result entries are skipped if their CAFD has no TA in the map, the TA is not a
		// CDDeployTA, the TA has no NCD or the result has no signature. A coding proof stamp is
		// set only when the result has one, so an older stamp is not cleared.
		final List< SGBMID > signed = new ArrayList<>();
		for ( final SignatureResult result : this.mSecureCodingService.requestSignature( pRequests, pConfig, pVin )
			.getSignatureResults() ) {
			final TA ta = pTasByCafd.get( result.getCafd() );
			if ( ta instanceof CDDeployTA && ( ( CDDeployTA ) ta ).getNCD() != null && result.getSignature() != null ) {
				final NCD ncd = ( ( CDDeployTA ) ta ).getNCD();
				ncd.setSignature( result.getSignature() );
				if ( result.getCodingProofStamp() != null ) {
					ncd.setCodingProofStamp( result.getCodingProofStamp() );
				}
				ncd.setSigned( true );
				signed.add( result.getCafd() );
			}
		}
		// Runs after all results are applied, so signatures already set on other NCDs stay set
		// even when this throws.
		failForMissing( pTasByCafd, signed );
	}

	/**
	 * Has the secure backend calculate and sign the NCDs of the CAFDs and puts each on the TA of its
	 * CAFD after checking it. A TA left without an NCD fails the task.
	 */
	protected void requestAndProcessNCDsFromScb( final List< RequestNcd > pRequests, final SecureCodingConfig pConfig,
		final FA pFa, final FP pFp, final CodingType pCodingType, final Map< SGBMID, TA > pTasByCafd,
		final SGBMID pBtld, final VIN pVin ) {
		final CalculationNcdResult result =
			this.mSecureCodingService.requestCalculation( pRequests, pFa, pFp, pConfig, pCodingType );
		final List< SGBMID > received = new ArrayList<>();
		// A calculated NCD is put on its TA only after checkNCDSignature returns, so if the check
		// throws, that TA keeps its previous NCD.
		for ( final RequestSignatureNcd calculated : result.getCalculatedNcds() ) {
			final TA ta = pTasByCafd.get( calculated.getCafdId() );
			if ( ta instanceof CDDeployTA && calculated.getNcd() != null ) {
				checkNCDSignature( calculated.getNcd() );
				( ( CDDeployTA ) ta ).setNCD( calculated.getNcd() );
				received.add( calculated.getCafdId() );
			}
		}
		// Every CAFD in the map must have received an NCD; extra CAFDs in the result are ignored.
		failForMissing( pTasByCafd, received );
	}

	/**
	 * Throws for the first CAFD in the map's key order that is not in pDone; an empty map never
	 * throws. Repeated entries in pDone are harmless because only membership is checked.
	 */
	private void failForMissing( final Map< SGBMID, TA > pTasByCafd, final List< SGBMID > pDone ) {
		for ( final SGBMID cafd : pTasByCafd.keySet() ) {
			if ( !pDone.contains( cafd ) ) {
				throw new PSdZStateException( PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					new ExecutionContext( ContextCategory.TAL, getEcuIdentifier() ), cafd.toHexString(),
					"no NCD or signature from the secure backend" );
			}
		}
	}

	class CodingPreparation extends AbstractPreparation {
		/**
		 * Both the actual and the expected SGBMIDs are passed through filterSgbmidsByProcessClass
		 * with this list and false, so both sides are filtered the same way before they are
		 * compared.
		 */
		private final List< ProcessClass > unrelevantProcessClasses = Arrays
			.asList( ProcessClass.PC_CAFD, ProcessClass.PC_ENTD, ProcessClass.PC_NAVD, ProcessClass.PC_BLUP,
											 ProcessClass.PC_SWUP, ProcessClass.PC_FLUP, ProcessClass.PC_SWIP, ProcessClass.PC_SWFK );

		public CodingPreparation( final Preparation pPreparationTalElement, final SingleEcuTask pSingleEcuTask ) {
			super( pSingleEcuTask, AbstractCodingTask.this.getTaskApi(), pPreparationTalElement );
		}

		private void checkExpectedSgbmIds() {
			// The SVK read at the start of doExecute must exist, so this check only works after
			// readSvk has succeeded.
			Precondition.notNull( AbstractCodingTask.this.getSvkBeforeExecution(), "SVK not initialized in TALLineTask" );

			final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();
			final List< SGBMID > expectedSGBMIDs = AbstractCodingTask.this.getTALLine().getCDDeploy().getExpectedSGBMIDs();

			// With no expected SGBMIDs, whether null or empty, the ECU's software is not checked.
			if ( expectedSGBMIDs != null && !expectedSGBMIDs.isEmpty() ) {
				final List< SGBMID > actualSGBMIDs = AbstractCodingTask.this.getSvkBeforeExecution().getSGBMIDs();
				final List< SGBMID > preFilteredActualSgbmids = filterSgbmidsByProcessClass( actualSGBMIDs, this.unrelevantProcessClasses, false );
				final List< SGBMID > preFilteredExpectedSgbmids = filterSgbmidsByProcessClass( expectedSGBMIDs, this.unrelevantProcessClasses, false );

				// Fails unless each side contains all of the other, so order and duplicates are
				// ignored. Example: expected {A, B} with actual {A, B, C} fails with C as surplus;
				// actual {A} fails with B missing.
				if ( !preFilteredActualSgbmids.containsAll( preFilteredExpectedSgbmids )
					|| ( preFilteredActualSgbmids.containsAll( preFilteredExpectedSgbmids )
						&& !preFilteredExpectedSgbmids.containsAll( preFilteredActualSgbmids ) ) ) {

					final ExecutionContext context = new ExecutionContext(
						ContextCategory.TAL,
						PSdZProgrammingStatus.prepareECUforCoding,
						ecuID,
						AbstractCodingTask.this.getTransactionsCategory(),
						null,
						null );
					// The error progress event is fired before the exception, so listeners see the
					// failed preparation even though the exception ends the step.
					AbstractCodingTask.this.getTaskApi().firePSdZEvent(
						new PSdZProgressEvent(
							this,
							PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
							ProgressInfo.ACTION_FINISHED_WITH_ERROR,
							PSdZProgrammingStatus.prepareECUforCoding,
							ecuID,
							AbstractCodingTask.this.mEventManager.getCurrentEventID() ) );
					throw new PSdZCommunicationException(
						PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
						context,
						new Object[] { ecuID,
							preFilteredExpectedSgbmids,
							preFilteredActualSgbmids,
							getMissingSgbmids( preFilteredActualSgbmids, preFilteredExpectedSgbmids ),
							getSurplusSgbmids( preFilteredActualSgbmids, preFilteredExpectedSgbmids ) } );
				}

			}
		}

		@Override
		public TaskResult doExecute() {
			// The SVK must be read first because both checks below compare against it; a read
			// error is returned unchanged and no start event is fired.
			final TaskResult readSvkResult = readSvk();
			final Throwable throwable = readSvkResult.getThrowable();
			if ( throwable != null ) {
				return readSvkResult;
			}
			final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();

			AbstractCodingTask.this.getTaskApi().firePSdZEvent(
				new PSdZProgressEvent(
					this,
					PSdZEventCodes.PREPARE_ECUFOR_CODING_STARTED,
					ProgressInfo.ACTION_STARTED,
					PSdZProgrammingStatus.prepareECUforCoding,
					ecuID,
					AbstractCodingTask.this.mEventManager.getCurrentEventID() ) );

			// Always a success result; each failure in the steps below is raised as an exception
			// instead of a return code.
			final TAResult taResult = new TAResult( TAReturnCode.SUCCESS );

			// The coding index check runs only when there is a link and it reports a BN2000 ECU.
			if ( AbstractCodingTask.this.mLink != null && AbstractCodingTask.this.mLink.isBN2000() ) {
				treatBN2000Ecu();
			}

			checkExpectedSgbmIds();

			// Runs last, after the generic checks have passed, so subclass actions can count on a
			// matching SVK.
			AbstractCodingTask.this.executeAdditionalCodingStrategySpecificPreparationActions();

			return TaskResults.convertToTaskResult( taResult );
		}

		private void treatBN2000Ecu() {
			final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();
			final List< TA > tas = AbstractCodingTask.this.getTAs();

			// A BN2000 ECU is coded from exactly one CAF, whose main version is compared with the
			// ECU's coding index.
			if ( tas.size() != 1 ) {
				throw new PSdZStateException(
					PSdZErrorCodes.ONLY_ONE_CAF_ALLOWED_FOR_BN2000_ECU,
					new ExecutionContext( ContextCategory.TAL, ecuID ) );
			}

			Precondition.notNull( AbstractCodingTask.this.getSvkBeforeExecution(), "mSvkBeforeExecution in TALLineTask" );
			final List< DiagAddress > diagAddresses = new ArrayList<>();
			diagAddresses.add( ecuID.getDiagAddress() );
			// A minimal ECU with its one diagnostic address, base variant and the SVK read before
			// execution is built only to feed the converter, which maps it to its MECU form.
			final ECU ecu = new ECU();
			ecu.setDiagAddresses( diagAddresses );
			ecu.setBaseVariant( ecuID.getBaseVariant() );
			ecu.setSVK( AbstractCodingTask.this.getSvkBeforeExecution() );

			final MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance().get( MischverbauConverterBCI.class );
			final MECU mecu = mischverbauConverterBCI.mapECUtoMECU( ecu );
			final int cafMainVersion = tas.get( 0 ).getSGBMID().getMainVersionAsInt();
			final int codingIndex = mecu.getIDBN2000().getCodierIndex();

			// Example: a CAF with main version 12 on an ECU with coding index 11 fires an error
			// event and throws with 11, 12 and the ECU.
			if ( cafMainVersion != codingIndex ) {
				AbstractCodingTask.this.getTaskApi().firePSdZEvent(
					new PSdZProgressEvent(
						this,
						PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
						ProgressInfo.ACTION_FINISHED_WITH_ERROR,
						PSdZProgrammingStatus.prepareECUforCoding,
						ecuID,
						AbstractCodingTask.this.mEventManager.getCurrentEventID() ) );
				throw new PSdZStateException(
					PSdZErrorCodes.NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__,
					new ExecutionContext( ContextCategory.TAL, ecuID ),
					new Object[] { codingIndex, cafMainVersion, ecuID } );

			}
		}
	}

	/**
	 * The decisions of secure coding for one CAF and bootloader, as the coding tasks ask for them.
	 */
	protected static SecureCodingDecisions getSecureCodingDecisions(SecureCodingDecisionsBCI pDecisions,
			SecureCodingConfig pSecureCodingParams, VIN pVin, SGBMID pCafSgbmid, SGBMID pBtldSgbmid) {
		// Both NCD calculation decisions depend on the configuration, VIN, CAF and bootloader;
		// both signature decisions depend only on the configuration and bootloader. The order of
		// the constructor arguments is local NCD, online NCD, local signature, online signature.
		return new SecureCodingDecisions(
				pDecisions.decisionIfLocalNCDCalculationAllowed(pSecureCodingParams, pVin, pCafSgbmid, pBtldSgbmid),
				pDecisions.decisionIfOnlineNCDCalculationAllowed(pSecureCodingParams, pVin, pCafSgbmid, pBtldSgbmid),
				pDecisions.decisionIfLocalSignatureCalculationAllowed(pSecureCodingParams, pBtldSgbmid),
				pDecisions.decisionIfOnlineSignatureCalculationAllowed(pSecureCodingParams, pBtldSgbmid));
	}
}
