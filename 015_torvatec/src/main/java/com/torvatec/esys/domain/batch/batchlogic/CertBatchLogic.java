/*
 * Runs batch certificate, keypack, SecOC counter and IPsec jobs by handing the work to CertLogic,
 * SecOcLogic and IpSecLogic and turning their failure sets into batch return codes. The online
 * flow in executeCert checks the connection and loads the key store. It then reads certificates
 * and keylists from the vehicle, requests and fetches containers from the backend, saves the
 * combined results as XML, handles SecOC keys, writes containers and binding distributions, and
 * finally checks the ECUs. initCertExecution reads the configuration and, when asked, opens the
 * PSdZ connection, so it is meant to run first. generateCSR, getCbbResponseFromRequest and
 * writeBindingsFromFile split the same work into file-based steps. Each entry point that needs the
 * SVT model sets it on the shared certLogic before using it.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.CertData;
import com.torvatec.esys.domain.batch.config.CertExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.cert.FetchResultCertCalculationLogic;
import com.torvatec.esys.domain.cert.IpSecLogic;
import com.torvatec.esys.domain.cert.SecOcLogic;
import com.torvatec.esys.domain.cert.vecu.VEcuUtils;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.psdz.PsdzSecurityMgmtToParser;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Use CertBatchLogic for all batch executions of cert tasks. CertBatchLogic
 * calls methods of appropriate certlogic or secoclogic methods.
 * 
 */
public class CertBatchLogic extends AbstractBatchLogic {
	/**
	 * Created on first use by getProxyHandler and reused afterwards; it receives this instance as
	 * its batch context.
	 */
	private ProxyHandlerBatch proxyHandler;

	// NOTE: CertBatchLogic must only handle batch specific logging output,
	// different domain object for not batch specific use are used.
	/**
	 * The {@link CertLogic} DO for cert functions of batch mode for not batch
	 * specific use of methods.
	 */
	private CertLogic certLogic = null;
	/**
	 * The {@link IpSecLogic} DO for ipsec functions of batch mode for not
	 * batch specific use of methods.
	 */
	private IpSecLogic ipSecLogic = null;
	/**
	 * The {@link SecOcLogic} DO for secoc functions of batch mode for not
	 * batch specific use of methods.
	 */
	private SecOcLogic secOcLogic = null;

	/** The monitor instance used to monitor and eventually cancel processes. */
	private final IProgressMonitor monitor;

	/**
	 * All three logic objects share the caller's monitor, so cancelling it reaches every delegated
	 * step; out and console go to the superclass together with this class's logger.
	 */
	public CertBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(CertBatchLogic.class));
		this.monitor = monitor;

		// NO tool related batch specific information will be handled by these logic 
		// instances.
		certLogic = new CertLogic(monitor);
		ipSecLogic = new IpSecLogic(monitor);
		secOcLogic = new SecOcLogic(monitor);
	}

	/**
	 * Lazy creation means a handler exists only once initCertExecution has asked for proxy
	 * handling.
	 */
	private ProxyHandlerBatch getProxyHandler() {
		if (proxyHandler == null) {
			proxyHandler = new ProxyHandlerBatch(this);
		}
		return proxyHandler;
	}

	/**
	 * Logs the step and then delegates the check. executeCert and writeBindingsFromFile call it
	 * before they touch the vehicle.
	 */
	private void checkConnection() throws EsysAppException {
		logConsole("Check Connection", true);
		PsdzConnection.checkConnection();
	}

	/**
	 * Called in executeCert before the backend request, so the stores are loaded before any online
	 * call is made.
	 */
	private void loadKeyAndTrustStore() throws EsysException {
		logConsole("Load Java key store", true);
		CertificateAdministration.getInstance().loadCbbKeyAndTrustStore();
	}

	/**
	 * The execution properties are always read. Connection properties are read and the connection
	 * opened only when needsPsdzConnection is true, but proxy handling runs in both cases. The
	 * reader is returned after read() so that the caller can query the values it has loaded.
	 */
	public CertExecutionPropertiesReader initCertExecution(File configurationFile, boolean needsPsdzConnection) throws EsysException {
		BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
		CertExecutionPropertiesReader certexecPropertiesReader = new CertExecutionPropertiesReader(batchConfig);
		certexecPropertiesReader.read();

		if (needsPsdzConnection) {
			ConnectionPropertiesReader connReader = new ConnectionPropertiesReader(batchConfig);
			connReader.read();

			ConnectionProperties connProperties = connReader.getConnectionProperties();
			ConnectionLogic.getInstance().openConnection(connProperties);
		}

		getProxyHandler().handleProxyForPsdz(monitor);

		return certexecPropertiesReader;
	}

	/**
	 * The order is fixed: the SVT model is set before reading, the vehicle read result feeds the
	 * backend request, and the request ID feeds the fetch. Read failures are logged but do not
	 * stop the flow. Only an exception, or an error raised while writing, aborts it.
	 */
	public IBatchReturnCode executeCert(SVT svt, Set<ECUIdentifierCto> pEcuCert, Set<ECUIdentifierCto> secOcECUs, VIN vin,
			CertData certData) throws EsysException {
		checkConnection();
		loadKeyAndTrustStore();
		certLogic.setSvtModel(svt);

		logConsole("***** Request containers from CBB *****", true);
		logConsole("***** Certificate execution started *****", true);
		logConsole("***** Initialize certificate execution *****", true);

		// Read CertMemoryObjects from vehicle
		ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc = readCertMemoryObjects(svt, pEcuCert, secOcECUs);
		
		// Add virtual ecu to request, only necessary for Rest-Bus-Simulation
		boolean isSecOCKeysSet = certData.isSecOCKeys();
		// The memory object list of the merged read result is handed over directly, so anything
		// added here becomes part of the backend request built from that same result.
		VEcuUtils.addVEcuToCbbRequest(resultReadCertAndSecOc.getMemoryObjects(), isSecOCKeysSet, certLogic);
		
		// Request CertMemoryObjects from CBB
		SecurityBackendRequestIdEto requestId = requestCertificate(vin, certData, resultReadCertAndSecOc);
		
		// Fetch CertMemoryObjects from CBB
		FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = fetchCertificatesAndBindings(requestId);

		// Failures reported by the fetch are handled inside this call. Writing that ends worse
		// than WARNING throws instead of returning.
		IBatchReturnCode retValue = handleFetchResult(certData, pEcuCert, resultReadCertAndSecOc, fetchResult, vin);
		logConsole("***** Certificate execution finished *****", true);
		return retValue;
	}

	/**
	 * Read cert memory objects from vehicle
	 * 
	 * @param svt vehicle application SVT
	 * @param pEcuCert set of ECUs to read cert
	 * @param secOcECUs set of ECUs to read keypacks (to calculate keypacks by CBB)
	 * @return the read cert memory objects
	 * @throws EsysException
	 */
	private ReadSecurityMemoryObjectResultCto readCertMemoryObjects(SVT svt, Set<ECUIdentifierCto> pEcuCert,
			Set<ECUIdentifierCto> secOcECUs) throws EsysException {
		// Certificates are read first and keylists second. Their memory objects and failed ECUs
		// are appended into a fresh result, so the merged lists keep that order.
		ReadSecurityMemoryObjectResultCto resultReadCert = readCertMemoryObjectsCertificate(svt, pEcuCert);
		ReadSecurityMemoryObjectResultCto resultReadSecOc = readCertMemoryObjectsKeylist(svt, secOcECUs);
		ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc = new ReadSecurityMemoryObjectResultCto();
		resultReadCertAndSecOc.getMemoryObjects().addAll(resultReadCert.getMemoryObjects());
		resultReadCertAndSecOc.getMemoryObjects().addAll(resultReadSecOc.getMemoryObjects());
		resultReadCertAndSecOc.getFailedEcus().addAll(resultReadCert.getFailedEcus());
		resultReadCertAndSecOc.getFailedEcus().addAll(resultReadSecOc.getFailedEcus());
		return resultReadCertAndSecOc;
	}

	/**
	 * A new calculation logic bound to the monitor is created on each call and reads the response
	 * from the given file instead of the backend.
	 */
	private FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesAndBindingsOffline(File cbbResponseFile)
			throws EsysException {
		FetchResultCertCalculationLogic fetchLogic = new FetchResultCertCalculationLogic(monitor);
		return fetchLogic.fetchCertificatesBindingsAndKeypacksOffline(cbbResponseFile);
	}

	/**
	 * Protected so that a subclass can replace the backend fetch. Like the other protected
	 * wrappers it only delegates and adds no logging.
	 */
	protected FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesAndBindings(SecurityBackendRequestIdEto requestId)
			throws EsysException {
		FetchResultCertCalculationLogic fetchLogic = new FetchResultCertCalculationLogic(monitor);
		return fetchLogic.fetchCertificatesBindingsAndKeypacks(requestId);
	}

	/**
	 * The backend URL list, retry count and wait time between retries all come from CertData.
	 * Client info and hostname are taken from Version and sent along with the read memory objects.
	 */
	protected SecurityBackendRequestIdEto requestCertificate(VIN vin, CertData data,
			ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc) throws EsysException {
		List<String> cbbUrls = data.getCbbURLs();
		int retries = data.getCertRetries();
		int timeBetweenRetries = data.getTimeBetweenRetries();
		
		return certLogic.requestIdCertOnline(resultReadCertAndSecOc.getMemoryObjects(), 
				vin, Version.getClientInfo(), Version.getHostname(), cbbUrls, retries, timeBetweenRetries);
	}

	/**
	 * Reads SEC_OC_KEYLIST objects for the SecOC ECUs and logs how many were read. The failed ECU
	 * list is written to the console and to the logger at DEEP_TRACE.
	 */
	protected ReadSecurityMemoryObjectResultCto readCertMemoryObjectsKeylist(SVT svt, Set<ECUIdentifierCto> secOcECUs) throws EsysException {
		logConsole("***** Read CertMemoryObjects (Keypacks) from vehicle *****", true);
		
		ReadSecurityMemoryObjectResultCto resultReadSecOc = certLogic.readCertMemoryObjects(svt, secOcECUs,
				SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST);
		logConsole("Number of read keypacks: " + resultReadSecOc.getMemoryObjects().size(), true);

		if (!resultReadSecOc.getFailedEcus().isEmpty()) {
			logConsole("Number of EcuFailureResponse (keypacks): " + resultReadSecOc.getFailedEcus(), true);
			getLogger().log(Log.DEEP_TRACE, resultReadSecOc.getFailedEcus());
		}
		return resultReadSecOc;
	}

	/**
	 * Same as the keylist read, but with the CERTIFICATE type for the certificate ECUs.
	 */
	protected ReadSecurityMemoryObjectResultCto readCertMemoryObjectsCertificate(SVT svt, Set<ECUIdentifierCto> pEcuCert) throws EsysException {
		logConsole("***** Read CertMemoryObjects (Certificates) from vehicle *****", true);

		ReadSecurityMemoryObjectResultCto resultReadCert = certLogic.readCertMemoryObjects(svt, pEcuCert,
				SecurityMemoryObjectTypeEto.CERTIFICATE);
		logConsole("Number of read certificates: " + resultReadCert.getMemoryObjects().size(), true);

		if (!resultReadCert.getFailedEcus().isEmpty()) {
			logConsole("Number of EcuFailureResponse (certificates): " + resultReadCert.getFailedEcus(), true);
			getLogger().log(Log.DEEP_TRACE, resultReadCert.getFailedEcus());
		}
		return resultReadCert;
	}

	/**
	 * Online failures are handled first, then the read and fetch results are saved as XML. If
	 * SecOC key handling fails, ERROR is returned and nothing is written to the vehicle. If
	 * writing ends in ERROR or EXCEPTION, an EsysAppException is thrown. Otherwise the check runs
	 * with the same retry count used for the backend request.
	 */
	private IBatchReturnCode handleFetchResult(CertData certData, Set<ECUIdentifierCto> pEcuCert,
			ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc, FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult, VIN vin)
					throws EsysException {
		certLogic.handleOnlineFailures(fetchResult.getFailures(), vin);

		saveSerialisedCertMemAndBindResult(resultReadCertAndSecOc, fetchResult);

		boolean handlingSecOCKeysSuccessful = certLogic.handleSecOCKeys(fetchResult, certData.isSecOCKeys(), certData.getSecOCKeysTargetFile());
		if (!handlingSecOCKeysSuccessful) {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
		
		logConsole("***** Extract CertMemoryObjects (Bindings, Certificates, Keypacks) from fetch result *****", true);
		Set<SecurityMemoryObjectEto> receivedCertificateSet = CertUtils.extractCertMemObjectsFromFetchResult(fetchResult);

		logConsole("***** Write containers to vehicle *****", true);
		IBatchReturnCode writeResult = writeBindings(receivedCertificateSet);
		if ((writeResult != StandardBatchReturnCode.RETURNCODE_OK)
				&& (writeResult != StandardBatchReturnCode.RETURNCODE_WARNING)) {
			throw new EsysAppException("Writing containers to vehicle was not successful...");
		}

		logConsole("***** Check CertMemoryObjects on vehicle *****", true);
		return doCheckCert(pEcuCert, certData.getCertRetries());
	}

	/**
	 * Serialises the read result and the fetch result separately, strips each XML declaration and
	 * wraps both bodies in one SecurityManagementResults root that declares the namespaces they
	 * use. The combined text is then parsed into a SecurityOverallResultCto, serialised again and
	 * saved as UTF-8 under the "ResponseBindingResults" name.
	 */
	private void saveSerialisedCertMemAndBindResult(ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc,
			FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult) throws EsysException {
		
		SecurityMgmtGenericCto<ReadSecurityMemoryObjectResultCto> readCertMemObjResult = new SecurityMgmtGenericCto<>(resultReadCertAndSecOc);
		String serialisedReadCertMemObjResultString = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(readCertMemObjResult);
		
		SecurityMgmtGenericCto<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalcResult = new SecurityMgmtGenericCto<>(fetchResult);
		String serialisedFetchBindingCalcResultString = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(fetchBindingCalcResult);
		
		String startXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
				+ "<ns2:SecurityManagementResults xmlns=\"http://torvatec.com/2005/psdz.data.securityMemoryObject\""
				+ " xmlns:ns2=\"http://torvatec.com/2005/psdz.data.securityOverallStatus\""
				+ " xmlns:ns3=\"http://torvatec.com/2005/psdz.data.ecuFailureResponse\">";
		
		// strip the XML declarations of both results and wrap them in one root element
		int startIndex = serialisedReadCertMemObjResultString.indexOf("<?xml");
		// Adding 2 skips the two characters of "?>". For text starting with <?xml version="1.0"?>
		// followed by a newline and <a/>, the "?>" sits at index 19, so stopIndex is 21 and only
		// the newline and <a/> are kept.
		int stopIndex = serialisedReadCertMemObjResultString.indexOf("?>", startIndex) + 2;
		String xmlFirstPart = serialisedReadCertMemObjResultString.substring(stopIndex);
		
		startIndex = serialisedFetchBindingCalcResultString.indexOf("<?xml");
		stopIndex = serialisedFetchBindingCalcResultString.indexOf("?>", startIndex) + 2;
		String xmlSecondPart = serialisedFetchBindingCalcResultString.substring(stopIndex);
		// The closing tag must match the root opened in startXml, or the parse below fails.
		String readAndFetchTogether = startXml.concat(xmlFirstPart).concat(xmlSecondPart).concat("</ns2:SecurityManagementResults>");
		getLogger().log(Log.DEEP_TRACE, "Xml to deserialize into SecurityOverallResult object:\n" + readAndFetchTogether);
		
		SecurityOverallResultCto<?> certReadFetchOverall = PsdzSecurityMgmtToParser.getInstance().certObjectParseCertStatus(readAndFetchTogether);
		String xmlCertAndFetchTogether = PsdzSecurityMgmtToParser.getInstance().buildCertStatusAsXml(certReadFetchOverall);
		EsysFileUtils.saveFileEncodingUTF8(CertFileNameUtils.getXmlFilename("ResponseBindingResults"), xmlCertAndFetchTogether);
	}

	/**
	 * Reads a single memory object type and returns certLogic's result as it is, with no console
	 * logging and no merging.
	 */
	public ReadSecurityMemoryObjectResultCto readCert(SVT svt, Set<ECUIdentifierCto> pECUs, SecurityMemoryObjectTypeEto pType)
			throws EsysException {
		return certLogic.readCertMemoryObjects(svt, pECUs, pType);
	}

	/**
	 * The return code starts at OK and only changes through getWorstReturnCode, so a later step
	 * cannot improve on an earlier failure. Every object is written first, then the set is reduced
	 * to bindings for the distribution step. A failed distribution calculation is recorded as
	 * EXCEPTION rather than thrown, so whatever was already written stays written.
	 */
	private IBatchReturnCode writeBindings(Set<SecurityMemoryObjectEto> certMemoryObjects) throws EsysException {
		IBatchReturnCode retValue = StandardBatchReturnCode.RETURNCODE_OK;
		
		logConsole("Processing writeCertMemoryObjects started.", true);
		Set<EcuFailureResponseCto> failureSet = writeCertMemObjectsToVehicle(certMemoryObjects);
		if (!failureSet.isEmpty()) {
			retValue = retValue.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}

		// This changes the caller's set in place. After this call certMemoryObjects holds only
		// BINDING objects.
		removeNotBindings(certMemoryObjects);

		// It stays null if the calculation throws, which the guard below treats the same as an
		// empty result.
		Set<SecurityMemoryObjectEto> bindingDistMemObjects = null;
		try {
			bindingDistMemObjects = calcAndSaveBindingDistributions(certMemoryObjects);
		} catch (EsysException e) {
			logConsole("Exception: \n" + e.getLocalizedMessage(), true);
			retValue = retValue.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		}

		// if the calculation of distributions did not produce results
		// no transmission to vehicle should be initiated
		if (bindingDistMemObjects != null && !bindingDistMemObjects.isEmpty()) {
			logConsole("Processing writeCertMemoryObjects[Distribution] started.", true);
			Set<EcuFailureResponseCto> failures = writeBindingDistributionsToVehicle(bindingDistMemObjects);
			if (!failures.isEmpty()) {
				retValue = retValue.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
		}

		return retValue;
	}

	/**
	 * Protected hook for the first write pass, which covers all extracted memory objects.
	 */
	protected Set<EcuFailureResponseCto> writeCertMemObjectsToVehicle(Set<SecurityMemoryObjectEto> certMemoryObjects) throws EsysException {
		return certLogic.startWriteCertMemoryObjects(certMemoryObjects);
	}

	/**
	 * Protected hook around the private calculation so that a subclass can replace it.
	 */
	protected Set<SecurityMemoryObjectEto> calcAndSaveBindingDistributions(Set<SecurityMemoryObjectEto> certMemoryObjects) throws EsysException {
		// calc., seri. and save of binding distributions
		return calcAndSaveBindingDistribution(certMemoryObjects);
	}

	/**
	 * Uses the same certLogic write call as the first pass, but only for the calculated
	 * distribution objects.
	 */
	protected Set<EcuFailureResponseCto> writeBindingDistributionsToVehicle(Set<SecurityMemoryObjectEto> bindingDistMemObjects)
			throws EsysException {
		return certLogic.startWriteCertMemoryObjects(bindingDistMemObjects);
	}

	/**
	 * If given certMemoryObjects contains any security memory objects with
	 * another type than binding, those are removed from the set
	 * 
	 * @param certMemoryObjects set of security memory objects
	 */
	private void removeNotBindings(Set<SecurityMemoryObjectEto> certMemoryObjects) {
		// The iterator's own remove is used because removing through the set while looping over it
		// would throw ConcurrentModificationException.
		Iterator<SecurityMemoryObjectEto> iterator = certMemoryObjects.iterator();
		while(iterator.hasNext()) {
			SecurityMemoryObjectEto securityMemoryObject = iterator.next();
			if (!SecurityMemoryObjectTypeEto.BINDING.equals(securityMemoryObject.getType())) {
				iterator.remove();
			}
		}
	}

	/**
	 * An empty input returns an empty set, with no calculation and no file. Otherwise the
	 * distributions are calculated, passing an empty set as the second argument, then serialised
	 * and saved as UTF-8 under the "CalculatedBindingDistributionResults" name, and the calculated
	 * set is returned.
	 */
	private Set<SecurityMemoryObjectEto> calcAndSaveBindingDistribution(Set<SecurityMemoryObjectEto> bindingMemObjects)
			throws EsysException {
		Set<SecurityMemoryObjectEto> bindingDistMemObjects = new HashSet<>();

		if (bindingMemObjects.isEmpty()) {
			logConsole("***** No otherBindings provided. CalcaluteBindingsDistribution will be skipped ***** ", true);
		} else {
			logConsole("Processing calculateBindingDistribution started", true);
			bindingDistMemObjects = PsdzSecurityManagement.getInstance().calculateBindingDistribution(bindingMemObjects, new HashSet<>());

			SecurityMgmtGenericCto<Set<SecurityMemoryObjectEto>> calcBindingDistResult = new SecurityMgmtGenericCto<>(bindingDistMemObjects);
			
			String serialisedCalcBindDistResultString = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(calcBindingDistResult);
			File saveFile = CertFileNameUtils.getXmlFilename("CalculatedBindingDistributionResults");
			EsysFileUtils.saveFileEncodingUTF8(saveFile, serialisedCalcBindDistResultString);
			logConsole("Processing calculateBindingDistribution ended", true);
		}

		return bindingDistMemObjects;
	}

	/**
	 * Public entry point for checking alone. It sets the SVT model itself because it does not run
	 * after executeCert.
	 */
	public IBatchReturnCode checkCERT(SVT svt, Set<ECUIdentifierCto> pECUs, int pRetries) throws EsysException {
		certLogic.setSvtModel(svt);
		return doCheckCert(pECUs, pRetries);
	}

	/**
	 * The request and the fetch both use the same ECUs and retry count. The results are saved
	 * before they are judged, even when the fetch returned null. A null fetch gives EXCEPTION. Any
	 * failed ECU gives ERROR, even if results also exist. Non-empty results give OK. Anything else
	 * gives WARNING.
	 */
	private IBatchReturnCode doCheckCert(Set<ECUIdentifierCto> pECUs, int pRetries) throws EsysException {
		RequestEcuSecCheckingResultCto requestResult = requestCheckingResult(pECUs, pRetries);
		FetchEcuSecCheckingResultCto fetchResult = fetchCheckingResult(pECUs, pRetries);

		certLogic.saveCheckingResult(requestResult, fetchResult);

		if (fetchResult == null) {
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		} else if ((fetchResult.getFailedEcus() != null) && !fetchResult.getFailedEcus().isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		} else if ((fetchResult.getResults() != null) && !fetchResult.getResults().isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		} else {
			logConsole("FetchEcuSecCheckingResultCto null or empty", true);
			return StandardBatchReturnCode.RETURNCODE_WARNING;
		}
	}

	/**
	 * Protected hook for the checking request, delegated unchanged to certLogic.
	 */
	protected RequestEcuSecCheckingResultCto requestCheckingResult(Set<ECUIdentifierCto> pECUs, int retries) throws EsysException {
		return certLogic.requestCheckingResult(pECUs, retries);
	}

	/**
	 * Protected hook for fetching the checking result; it may return null, which doCheckCert maps
	 * to EXCEPTION.
	 */
	protected FetchEcuSecCheckingResultCto fetchCheckingResult(Set<ECUIdentifierCto> pECUs, int retries) throws EsysException {
		return certLogic.fetchCheckingResult(pECUs, retries);
	}

	/**
	 * The success message is logged only when file generation returns without throwing.
	 */
	public void writeCertRequestsToFile(ReadSecurityMemoryObjectResultCto pRequestResult, File pTargetDir) throws EsysException {
		logConsole("Processing save files into: " + pTargetDir.getAbsolutePath(), true);
		certLogic.startGenerateFilesOfReadoutCertificates(pRequestResult, pTargetDir);
		logConsole("Successfully saved files into: " + pTargetDir.getAbsolutePath(), true);
	}

	/**
	 * Offline counterpart of the write part of executeCert. The response is parsed before the SVT
	 * model is set, and the connection is checked only after SecOC key handling has succeeded.
	 * Unlike the online flow, no check of the ECUs follows the write.
	 */
	public IBatchReturnCode writeBindingsFromFile(SVT svt, File cbbResponseFile, boolean secOCKeys, File secOCKeysTargetFile)
			throws EsysException {
		FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult;
		fetchResult = fetchCertificatesAndBindingsOffline(cbbResponseFile);
		certLogic.setSvtModel(svt);
		
		boolean handlingSecOCKeysSuccessful = certLogic.handleSecOCKeys(fetchResult, secOCKeys, secOCKeysTargetFile);
		if (handlingSecOCKeysSuccessful) {
			Set<SecurityMemoryObjectEto> certMemoryObjects = CertUtils.extractCertMemObjectsFromFetchResult(fetchResult);
			checkConnection();
			return writeBindings(certMemoryObjects);
		}
		return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

	/**
	 * A null VIN is read from the vehicle before anything else needs it. ECU read failures only
	 * lower the result to WARNING, and each created file can raise it to ERROR through
	 * getWorstReturnCode.
	 */
	public IBatchReturnCode generateCSR(File targetFile, VIN vin, SVT svtIst, Set<ECUIdentifierCto> certECUs, Set<ECUIdentifierCto> secOcECUs, boolean secOCKeys) throws EsysException {
		IBatchReturnCode retValue = StandardBatchReturnCode.RETURNCODE_OK;

		certLogic.setSvtModel(svtIst);
		
		VIN pVin = vin;
		if (pVin == null) {
			logConsole("Read VIN", true);
			pVin = VCMUtils.getVinFromVCM();
		}
		Set<SecurityMemoryObjectEto> memoryObjects = new HashSet<>();
		
		// certLogic fills memoryObjects in place with the certificates and keylists that were
		// read, and returns the ECUs that failed.
		Set<EcuFailureResponseCto> failureSet = certLogic.readCertAndKeyListObjects(memoryObjects, certECUs, secOcECUs);
		if (!failureSet.isEmpty()) {
			retValue = StandardBatchReturnCode.RETURNCODE_WARNING;
		}
		
		IBatchReturnCode returnCode1 = createRequestFile(memoryObjects, targetFile, pVin);
		retValue = retValue.getWorstReturnCode(returnCode1);
		
		if (secOCKeys) {
			// Runs after the first file is written, so only the second file, named from the VIN
			// plus "_CBBRequest_Restbussim", contains the virtual ECU addition.
			VEcuUtils.addVEcuToCbbRequest(memoryObjects, secOCKeys, certLogic);
			String text = pVin.getVIN() + "_CBBRequest_Restbussim";
			File targetFileWithVEcu = CertFileNameUtils.getJsonFilename(text);
			IBatchReturnCode returnCode2 = createRequestFile(memoryObjects, targetFileWithVEcu, pVin);
			retValue = retValue.getWorstReturnCode(returnCode2);
		}

		return retValue;
	}

	/**
	 * Any request failure is printed to the console and reported as ERROR. An empty failure set
	 * means OK.
	 */
	private IBatchReturnCode createRequestFile(Set<SecurityMemoryObjectEto> memoryObjects, File targetFile, VIN pVin)
			throws EsysException {
		Set<SecurityBackendRequestFailureCto> requestFileFailures = certLogic.createRequestFileOffline(memoryObjects, targetFile, pVin);
		if (!requestFileFailures.isEmpty()) {
			logConsole(requestFileFailures.toString(), true);
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Unlike the other entry points, it does not throw. An EsysException goes to the error handler
	 * and to the console, and the method returns ERROR.
	 */
	public IBatchReturnCode getCbbResponseFromRequest(File requestFile, File targetFile) {
		IBatchReturnCode retValue = StandardBatchReturnCode.RETURNCODE_OK;
		try {
			certLogic.sendBindingsRequestOnlineWithFile(requestFile, false, targetFile);
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
			logConsole(e.getLocalizedMessage(), false);
			retValue = StandardBatchReturnCode.RETURNCODE_ERROR;
		}
		return retValue;
	}

	/**
	 * OK only when no ECU reported a failure while setting the counter. One failed ECU is enough
	 * for ERROR.
	 */
	public IBatchReturnCode setSecOcValue(Set<ECUIdentifierCto> ecuSet, long counterLong) throws EsysException {
		Set<EcuFailureResponseCto> failureSet = secOcLogic.setSecOcCounter(ecuSet, counterLong);
		if (failureSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

	/**
	 * The IPsec entry points below all map an empty failure set to OK and any failure to ERROR.
	 */
	public IBatchReturnCode activateIPsec(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		Set<EcuFailureResponseCto> failureSet = ipSecLogic.activateIPSecECUs(svt, ecuSet);
		if (failureSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

	public IBatchReturnCode deactivateIPsec(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		Set<EcuFailureResponseCto> failureSet = ipSecLogic.deactivateIPSecECUs(svt, ecuSet);
		if (failureSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

	public IBatchReturnCode lockIPsec(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		Set<EcuFailureResponseCto> failureSet = ipSecLogic.lockIpSec(svt, ecuSet);
		if (failureSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

}
