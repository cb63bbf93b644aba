/*
 * Wraps the PSdZ VCM service behind a shared instance returned by getInstance, reading and writing
 * VIN, FA, FP, SVT and I-stufe data over the current PsdzConnection. Each request or write method
 * follows the same steps. It checks the connection, calls the lazily located VCM service, and
 * stores the raw result under its own method name. It returns true unless the response carries ECU
 * failures, then ends with Psdz.psdzOperationFinally. The typed getters that end in FromPsdzResult
 * read that stored result back. If its failure set is non-empty they throw a C005 PsdzException
 * naming the call; otherwise they unwrap and trace-log the payload. The single stored result is
 * overwritten by every call, so a getter must run after the request whose payload type it casts to
 * and before any other request.
 */
package com.torvatec.esys.domain.psdz;

import static com.torvatec.esys.domain.psdz.Psdz.LOGGER;
import static com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil.handleEcuFailureResponseCto;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.GenericFailureResponse;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.util.List;
import java.util.Set;

@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
public class PsdzVcm extends AbstractPsdz
{
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards; protected so
	 * subclasses and the package can reach it.
	 */
	protected static PsdzVcm instance = null;

	/**
	 * VCM service, located on first use
	 */
	private static VCM vcm = null;

	/**
	 * Holds the current generic psdz result
	 */
	private GenPsdzResult genericPsdzResult = null;


	/**
	 * Protected so that callers go through getInstance, which keeps one shared instance;
	 * subclasses can still call it.
	 */
	protected PsdzVcm() throws EsysException
	{
		super();
	}


	/**
	 * Synchronized so concurrent first calls cannot create two instances; updateLogLevel runs on
	 * every call, not only when the instance is first built.
	 */
	public synchronized static PsdzVcm getInstance() throws EsysException
	{
		if (instance == null)
			instance = new PsdzVcm();

		updateLogLevel();
		return instance;
	}


	/**
	 * Looks the VCM service up through ServiceLocator only while the static field is null, then
	 * serves the cached service; synchronized so two threads cannot both locate it at once.
	 */
	private synchronized static VCM getVcm()
	{
		if (vcm == null)
		{
			vcm = ServiceLocator.locate(VCM.class);
		}

		return vcm;
	}

	/**
	 * Get current generic psdz result.
	 * 
	 * @return Generic Psdz Result.
	 */
	public GenericPsdzResult<?> getGenericPsdzResult() {
		// Returns only the raw result of the last request or write, without its method name; the
		// holder is null until one of those methods has run, so calling this first throws a
		// NullPointerException.
		return this.genericPsdzResult.result;
	}

	
	/**
	 * Gives the typed getters both the stored result and the name of the call that produced it,
	 * which generateException needs for its message.
	 */
	private GenPsdzResult getGenPsdzResult()
	{
		return this.genericPsdzResult;
	}

	
	private void setGenericPsdzResult(String pMethodName, GenericPsdzResult<?> genericPsdzResult)
	{
		// Builds a new holder each time, replacing whatever the previous call stored; older
		// results are not kept.
		this.genericPsdzResult = new GenPsdzResult(pMethodName, genericPsdzResult);
	}

	
	/**
	 * Reads the result of updateVinFromMaster, the only call here whose response holds a
	 * VINSyncStatus; when the failure set is non-empty, generateException throws and the
	 * unwrapping below is never reached.
	 */
	public VINSyncStatus getVinSyncStatusFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<VINSyncStatus>> genericResult = (GenericPsdzResult<GenericFailureResponse<VINSyncStatus>>) getGenPsdzResult().result;
		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		// Because of generic erasure a stored result with another payload type passes the
		// unchecked cast and the failure check, and only fails here with a ClassCastException, so
		// this getter must follow updateVinFromMaster.
		VINSyncStatus vinSyncStatus = genericResult.getResultObject().getResultObject();
		return vinSyncStatus;
	}


	/**
	 * Pairs with requestFaFromMaster and requestFaFromBackup, whose responses hold a StandardFA;
	 * writeFa and writeFaToBackup store Void results, which no typed getter reads.
	 */
	public StandardFA getStandardFaFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<StandardFA>> genericResult = (GenericPsdzResult<GenericFailureResponse<StandardFA>>) getGenPsdzResult().result;
		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		StandardFA fa = genericResult.getResultObject().getResultObject();
		LOGGER.log(Log.TRACE, "Result FA " + fa.getAsString());

		return fa;
	}

	
	/**
	 * Pairs with requestFP; same failure check and unwrap as the FA getter, with the FP traced via
	 * getAsString.
	 */
	public StandardFP getStandardFpFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<StandardFP>> genericResult = (GenericPsdzResult<GenericFailureResponse<StandardFP>>) getGenPsdzResult().result;
		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		StandardFP fp = genericResult.getResultObject().getResultObject();
		LOGGER.log(Log.TRACE, "Result FP " + fp.getAsString());

		return fp;
	}

	/**
	 * Pairs with requestSvt, the only call here whose response holds a StandardSVT; writeSvt and
	 * generateSvtIst store Void results.
	 */
	public StandardSVT getStandardSvtFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<StandardSVT>> genericResult = (GenericPsdzResult<GenericFailureResponse<StandardSVT>>) getGenPsdzResult().result;
		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		StandardSVT svt = genericResult.getResultObject().getResultObject();
		LOGGER.log(Log.TRACE, "Result StandardSVT " + svt.getAsString());

		return svt;
	}


	/**
	 * Serves every call whose payload is a String: requestVinFromMaster, requestVinFromBackup,
	 * requestIStufe and requestIStufeFromBackup; the string is returned without a null check,
	 * unlike the IStufenTriple getter.
	 */
	public String getStringFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<String>> genericResult = (GenericPsdzResult<GenericFailureResponse<String>>) getGenPsdzResult().result;
		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		String resultString = genericResult.getResultObject().getResultObject();
		LOGGER.log(Log.TRACE, "Result String " + resultString);

		return resultString;
	}

	
	/**
	 * Pairs with requestIStufen and requestIStufenFromBackup, whose responses hold all three
	 * levels at once.
	 */
	public IStufenTriple getIStufenTripleFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("unchecked")
		GenericPsdzResult<GenericFailureResponse<IStufenTriple>> genericResult = (GenericPsdzResult<GenericFailureResponse<IStufenTriple>>) getGenPsdzResult().result;

		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		IStufenTriple result = genericResult.getResultObject().getResultObject();
		// A triple missing from an otherwise failure-free response is reported as C106 instead of
		// being returned, so callers can read the three levels without their own null check.
		if (result == null)
		{
			throw new EsysException("C106");
		}

		LOGGER.log(Log.TRACE, "Result IStufeCurrent " + result.getIStufeCurrent());
		LOGGER.log(Log.TRACE, "Result IStufeLast " + result.getIStufeLast());
		LOGGER.log(Log.TRACE, "Result IStufeShipment " + result.getIStufeShipment());

		return result;
	}


	/**
	 * Pairs with getExchangedEcuList, which only reports success as a boolean; the DiagAddress
	 * list itself is read here.
	 */
	@SuppressWarnings("unchecked")
	public List<DiagAddress> getDiagAddressesFromPsdzResult() throws EsysException
	{
		// type must match the result type of generic psdz call
		@SuppressWarnings("rawtypes")
		GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>> genericResult = (GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>>) getGenPsdzResult().result;

		if (hasFailureResponse(genericResult.getResultObject()))
		{
			generateException(getGenPsdzResult().methodName, genericResult.getResultObject());
		}

		List<DiagAddress> result = genericResult.getResultObject().getResultObject();

		// The guard skips building the list's string form when TRACE is off.
		if (LOGGER.isEnabledFor(Log.TRACE))
		{
			LOGGER.log(Log.TRACE, "Result ECU list: " + result);
		}

		return result;
	}

	/*
	 * Psdz methods
	 */

	public boolean requestVinFromMaster() throws EsysException
	{
		// checkConnection runs before the try, so an exception from it is neither wrapped as C058
		// nor followed by psdzOperationFinally.
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestVINFromMaster Start");
		try
		{
			// Any exception from getting the connection or from the VCM call is wrapped below as
			// C058; a failure response is not an exception and yields false instead.
			final GenericPsdzResult<GenericFailureResponse<String>> genericResult = getVcm()
					.requestVINFromMaster(PsdzConnection.getConnection());
			// The top stack frame of a fresh Throwable is this method, so the stored name is
			// requestVinFromMaster; storing happens before the failure check so a later getter can
			// still throw C005 with the failure details.
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			// True only when the failure set is null or empty; the String payload is read
			// afterwards through getStringFromPsdzResult.
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C058", null, e);
		}
		finally
		{
			// Runs after success, after a failure response and after a wrapped exception alike, so
			// each operation that got past checkConnection ends the same way.
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestVINFromMaster Ende");
		}
	}


	/**
	 * Same flow as requestVinFromMaster but calling requestVINFromBackup; the stored name is
	 * requestVinFromBackup and exceptions become C110.
	 */
	public boolean requestVinFromBackup() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestVINFromBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<String>> genericResult = getVcm()
					.requestVINFromBackup(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C110", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestVINFromBackup Ende");
		}
	}

	/**
	 * Calls the VCM method requestFA; the StandardFA is read afterwards through
	 * getStandardFaFromPsdzResult, and exceptions become C060.
	 */
	public boolean requestFaFromMaster() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestFA Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<StandardFA>> genericResult = getVcm()
					.requestFA(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C060", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestFA Ende");
		}
	}


	/**
	 * Counterpart of requestFaFromMaster calling requestFAFromBackup; its result is read with the
	 * same FA getter, and exceptions become C096.
	 */
	public boolean requestFaFromBackup() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestFAFromBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<StandardFA>> genericResult = getVcm()
					.requestFAFromBackup(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C096", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestFAFromBackup Ende");
		}
	}


	/**
	 * Sends pFA as given; the result payload is Void, so the returned boolean is the only outcome,
	 * and exceptions become C061.
	 */
	public boolean writeFa(final StandardFA pFA) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeFA Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeFA(PsdzConnection.getConnection(), pFA);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C061", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeFA Ende");
		}
	}


	/**
	 * Like writeFa but calling writeFAToBackup, with C097 on exceptions.
	 */
	public boolean writeFaToBackup(final StandardFA pFA) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeFAToBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeFAToBackup(PsdzConnection.getConnection(), pFA);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C097", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeFAToBackup Ende");
		}
	}

	/**
	 * Fetches the FP via requestFP and stores it for getStandardFpFromPsdzResult; exceptions
	 * become C062.
	 */
	public boolean requestFP() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestFP Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<StandardFP>> genericResult = getVcm()
					.requestFP(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C062", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestFP Ende");
		}
	}

	/**
	 * Writes pFP; the Void result leaves the boolean as the only outcome, and exceptions become
	 * C063.
	 */
	public boolean writeFP(final StandardFP pFP) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeFP Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeFP(PsdzConnection.getConnection(), pFP);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C063", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeFP Ende");
		}
	}


	/**
	 * Requests the SVT in the given version; the StandardSVT is read afterwards through
	 * getStandardSvtFromPsdzResult.
	 */
	public boolean requestSvt(final SVTVersion svtVersion) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestSVT (VCM) Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<StandardSVT>> genericResult = getVcm()
					.requestSVT(PsdzConnection.getConnection(), svtVersion);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			// The requested version is passed as a message argument so the C064 text can name it.
			throw new PsdzException("C064", new Object[] { svtVersion.getVersion() }, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestSVT (VCM) Ende");
		}
	}


	/**
	 * Writes pSvt; the Void result leaves the boolean as the only outcome, and exceptions become
	 * C065.
	 */
	public boolean writeSvt(final SVT pSvt) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeSVT Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeSVT(PsdzConnection.getConnection(), pSvt);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C065", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeSVT Ende");
		}
	}

	/**
	 * Reads the single I-stufe selected by istufen; the String result is read back through
	 * getStringFromPsdzResult.
	 */
	public boolean requestIStufe(final IStufeType istufen) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestIStufe Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<String>> genericResult = getVcm()
					.requestIStufe(PsdzConnection.getConnection(), istufen);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			// istufen is passed so the C066 text can name the requested type.
			throw new PsdzException("C066", new Object[] { istufen }, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestIStufe Ende");
		}
	}

	/**
	 * Reads all three levels at once as an IStufenTriple, later unwrapped by
	 * getIStufenTripleFromPsdzResult, which also rejects a missing triple with C106.
	 */
	public boolean requestIStufen() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestIStufen Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<IStufenTriple>> genericResult = getVcm()
					.requestIStufen(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C100", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestIStufen Ende");
		}
	}


	/**
	 * Counterpart of requestIStufe calling requestIStufeFromBackup; the String result uses the
	 * same getter, and C098 carries istufen.
	 */
	public boolean requestIStufeFromBackup(final IStufeType istufen) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestIStufeFromBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<String>> genericResult = getVcm()
					.requestIStufeFromBackup(PsdzConnection.getConnection(), istufen);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C098", new Object[] { istufen }, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestIStufeFromBackup Ende");
		}
	}


	/**
	 * Counterpart of requestIStufen calling requestIStufenFromBackup; the triple uses the same
	 * getter, and exceptions become C109.
	 */
	public boolean requestIStufenFromBackup() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: requestIStufenFromBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<IStufenTriple>> genericResult = getVcm()
					.requestIStufenFromBackup(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C109", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: requestIStufenFromBackup Ende");
		}
	}


	/**
	 * Passes istufen and istufe to the VCM call in that order; the Void result leaves the boolean
	 * as the only outcome.
	 */
	public boolean writeIStufe(final IStufeType istufen, final String istufe) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeIStufe Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeIStufe(PsdzConnection.getConnection(), istufen, istufe);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			// The message arguments come in the order istufe, istufen, the reverse of the
			// parameter order.
			throw new PsdzException("C067", new Object[] { istufe, istufen }, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeIStufe Ende");
		}
	}


	/**
	 * The values are passed in the order shipment, last, current, which differs from the current,
	 * last, shipment order the triple getter logs; exceptions become C101.
	 */
	public boolean writeIStufen(final String pIStufeShipment, final String pIStufeLast, final String pIStufeCurrent)
			throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeIStufen Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeIStufen(PsdzConnection.getConnection(), pIStufeShipment, pIStufeLast, pIStufeCurrent);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C101", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeIStufen Ende");
		}
	}


	/**
	 * Counterpart of writeIStufe calling writeIStufeToBackup; C099 uses the same istufe, istufen
	 * argument order.
	 */
	public boolean writeIStufeToBackup(final IStufeType istufen, final String istufe) throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeIStufeToBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeIStufeToBackup(PsdzConnection.getConnection(), istufen, istufe);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C099", new Object[] { istufe, istufen }, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeIStufeToBackup Ende");
		}
	}


	/**
	 * Counterpart of writeIStufen, passing the three values in the same shipment, last, current
	 * order; exceptions become C102.
	 */
	public boolean writeIStufenToBackup(final String pIStufeShipment, final String pIStufeLast, final String pIStufeCurrent)
			throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: writeIStufenToBackup Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.writeIStufenToBackup(PsdzConnection.getConnection(), pIStufeShipment, pIStufeLast, pIStufeCurrent);
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C102", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: writeIStufenToBackup Ende");
		}
	}


	/**
	 * The only call here that stores a VINSyncStatus payload, read back via
	 * getVinSyncStatusFromPsdzResult; exceptions become C103.
	 */
	public boolean updateVinFromMaster() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: updateVINFromMaster Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<VINSyncStatus>> genericResult = getVcm()
					.updateVINFromMaster(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C103", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: updateVINFromMaster Ende");
		}
	}

	/**
	 * Returns only success as a boolean; the DiagAddress list stays in the stored result for
	 * getDiagAddressesFromPsdzResult, and exceptions become C104.
	 */
	public boolean getExchangedEcuList() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: getExchangedECUList Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>> genericResult = getVcm()
					.getExchangedECUList(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C104", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: getExchangedECUList Ende");
		}
	}

	/**
	 * Calls generateSVTIst; the Void result leaves the boolean as the only outcome, and exceptions
	 * become C105.
	 */
	public boolean generateSvtIst() throws EsysException
	{
		PsdzConnection.checkConnection();

		LOGGER.log(Log.INFO, "PSdZ: generateSVTist Start");
		try
		{
			final GenericPsdzResult<GenericFailureResponse<Void>> genericResult = getVcm()
					.generateSVTIst(PsdzConnection.getConnection());
			setGenericPsdzResult(new Throwable().getStackTrace()[0].getMethodName(), genericResult);
			return (!hasFailureResponse(genericResult.getResultObject()));
		}
		catch (Exception e)
		{
			throw new PsdzException("C105", null, e);
		}
		finally
		{
			Psdz.psdzOperationFinally();
			LOGGER.log(Log.INFO, "PSdZ: generateSVTist Ende");
		}
	}

	/**
	 * Check if failure response contains a non-empty failure set.<br/>
	 * Failure set stores failures retrieved by job executions.
	 * 
	 * @param response Generic failure response.
	 * @return true if failure response contains a non-empty failure set<br/>
	 *         false if the failure set is missing or empty
	 */
	private boolean hasFailureResponse(final GenericFailureResponse<?> response)
	{
		// Example: a null set and an empty set both give false, so the call counts as successful;
		// a set holding one EcuFailureResponseCto gives true.
		final Set<EcuFailureResponseCto> failureSet = response.getFailures();

		return (failureSet != null && !failureSet.isEmpty());
	}

	/**
	 * Never returns normally; each getter relies on that to skip unwrapping a failed result.
	 */
	private void generateException(String pPsdzMethod, final GenericFailureResponse<?> response) throws PsdzException
	{
		// The failure set becomes the cause's message text, and the method name becomes the C005
		// argument; a failed requestFP read through getStandardFpFromPsdzResult gives C005 with
		// the argument requestFP.
		String failures = handleEcuFailureResponseCto(response.getFailures());
		throw new PsdzException("C005", new Object[] { pPsdzMethod }, new Exception(failures));
	}



	/**
	 * Class to Buffer the Psdz Call and the return of Generic Psdz Object
	 */
	private class GenPsdzResult
	{
		/**
		 * Name captured from the stack trace by the calling request or write method; it is only
		 * used to label C005 exceptions.
		 */
		private final String methodName;
		/**
		 * Set only in the constructor; each new call replaces the whole holder instead of
		 * reassigning this field.
		 */
		private GenericPsdzResult<?> result = null;

		public GenPsdzResult(String pMethodName, GenericPsdzResult<?> genericResult)
		{
			this.methodName = pMethodName;
			this.result = genericResult;
		}
	}

}
