/*
 * Builds and checks calibration verification numbers (CVNs) for vehicle control units.
 * calculateCafCvns generates CAF CVNs for each FA entry through PSdZ NCD generation and saves them
 * as an XML list. The check path first obtains an SVT, filters its ECUs and loads one FA entry. It
 * then computes an offline CVN per ECU as a CRC32 over sub-CVNs in position order and compares it
 * with the CVN and CALID read from the ECU. Results collect in a TcvnReport and in monitor text,
 * which end up in an XML or text report file. The static reportWithoutDateTime flag is shared by
 * all instances and controls report file names.
 */
package com.torvatec.esys.domain.obdcvn;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.ReportMonitor;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.cvnr.CvnReportLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnCalculated;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnEcu;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnReport;
import com.torvatec.esys.domain.jaxb.cvnr.TcvncvnReadout;
import com.torvatec.esys.domain.jaxb.cvnr.TsubCvn;
import com.torvatec.esys.domain.jaxb.cvnr.TsubCvns;
import com.torvatec.esys.domain.jaxb.fal.ObjectFactory;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TObdCvnFaList;
import com.torvatec.esys.domain.jaxb.fal.TObdCvnList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.CRC32;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ObdCvnLogic extends AbstractLogicJaxb2 {

	/**
	 * Static, so setting it through setReportWithoutDateTime affects every instance; nothing here
	 * sets it back to false.
	 */
	private static boolean reportWithoutDateTime = false;

	/**
	 * Maps batch option strings to the place the SVT is read from; UNKNOWN is the fallback for any
	 * unmatched option.
	 */
	public enum SvtSourceType {

		SVT_ACTUAL("svtvcmist"), SVT_TARGET("svtvcmsoll"), SVT_ECU("svtecu"), UNKNOWN("");

		private final String batchOption;

		private SvtSourceType(String batchOption) {
			this.batchOption = batchOption;
		}

		/**
		 * Compares with equals, so matching is exact and case-sensitive; null or unknown options
		 * fall through to UNKNOWN rather than throwing.
		 */
		public static SvtSourceType getByBatchOption(String batchOption) throws EsysException {
			SvtSourceType retVal = UNKNOWN;

			for (SvtSourceType type : values()) {
				if (type.batchOption.equals(batchOption)) {
					retVal = type;
					break;
				}
			}

			return retVal;
		}

	};

	// **********************************************************************
	// * jaxb objectfactory
	// **********************************************************************
	ObjectFactory factory = new ObjectFactory();

	/**
	 * Reads FA lists from a file or through readFa; each read replaces this instance's model,
	 * which the FA lookups below cast back to TFaList.
	 */
	private final FalLogic faLogic;

	public ObdCvnLogic() {
		// Registers TObdCvnFaList as both the model and the JAXB class, with root element
		// obdCvnFaList.
		super(TObdCvnFaList.class, TObdCvnFaList.class, new QName("obdCvnFaList"));
		faLogic = new FalLogic();
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/ObdCvnFaList.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// Casts the current model, so it must hold a TObdCvnFaList when the model is saved.
		return new JAXBElement<>(getRootElement(), TObdCvnFaList.class, (TObdCvnFaList) getModel());
	}

	/**
	 * Produces one output entry per FA and, within it, one CVN entry per CAF ID, so every FA list
	 * has exactly cafIdList.size() entries unless a run is canceled. A per-CAF failure becomes a
	 * placeholder entry and sets the error flag. Cancellation is checked only between FA entries.
	 * The partial result is still saved.
	 */
	public void calculateCafCvns(List<TFaList.Id> faIdList, List<String> cafIdList, File output, IProgressMonitor monitor) throws EsysException {
		boolean error = false;
		monitor.beginTask("C419", null);

		// The same user name is stamped on every CVN entry, including placeholder entries.
		String userName = System.getProperty("user.name");

		TObdCvnFaList root = factory.createTObdCvnFaList();
		List<TObdCvnFaList.Id> idList = root.getId();

		for (TFaList.Id faId : faIdList) {

			if (monitor.isCanceled()) {
				break;
			}

			int count = 0;

			// Throwing here aborts the whole run before save, so no output file is written for any
			// FA.
			if (faId.getObdCvnSaLaPa() == null) {
				throw new EsysAppException("C415", faId.getName());
			}
			monitor.beginTask("C420", new Object[] { faId.getName() });
			TObdCvnFaList.Id cvnFaId = factory.createTObdCvnFaListId();
			cvnFaId.setComment(faId.getComment());
			cvnFaId.setName(faId.getName());
			cvnFaId.setObdCvnSaLaPa(faId.getObdCvnSaLaPa());
			cvnFaId.setFa(faId.getFa());

			TObdCvnList cvnListElem = factory.createTObdCvnList();
			cvnFaId.setObdCvnList(cvnListElem);

			List<TObdCvnList.Cvn> cvnList = cvnListElem.getCvn();

			FA faPsdz = FalLogic.getModelAsPsdz(faId);
			// The FP is generated once per FA and reused for all CAF IDs of that FA.
			FP fpPsdz = PsdzLogic.getInstance().generateFP(faPsdz, faId.getName());

			for (String cafId : cafIdList) {

				// Turns the CAF ID into SGBMID text by replacing the ".caf." separator with an
				// underscore before parsing.
				String sgbmidName = cafId.replace(".caf.", "_");
				SGBMID sgbmId = DomainUtils.createSGBMID(sgbmidName);

				monitor.beginTask("C421", new Object[] { sgbmId.toString() });
				TObdCvnList.Cvn cvn;
				try {
					// Incremented before the call, so failed entries also use an ID; IDs restart
					// at 1 for each FA and run 1..n.
					++count;

					cvn = calculateNcdCvn(faPsdz, fpPsdz, sgbmId, userName, count, faId);

				} catch (EsysException ex) {
					// The flag only suppresses the final success line; per-entry errors are
					// already in the monitor report.
					error = true;
					monitor.addReport(EsysFactory.createErrorHandler().handle(ex));
					monitor.incrementErrorNumber();
					monitor.addReport("");

					// empty cvn element, prevent null element in list
					cvn = factory.createTObdCvnListCvn();
					// The placeholder uses the same cafId format, ID and user as a successful
					// entry, so only its empty CVN value marks the failure.
					cvn.setCafId(convertToObdCvnListFormat(sgbmId));
					cvn.setCvnValue(new byte[] {}); // empty
					cvn.setTimestamp(TimeUtils.getXMLCurrentTime());
					cvn.setUser(userName);
					cvn.setId(ConversionUtils.formatWithLeadingZeros(count));
				}

				cvnList.add(cvn);
			}

			idList.add(cvnFaId);

		}

		// Replaces the model with the new root; saving happens even after cancellation or errors.
		setModel(root);
		save(output);

		// With errors and no cancellation, no summary line is added here.
		if (monitor.isCanceled()) {
			monitor.addReport(Messages.getString("C245", null, 3), 2);
		} else {
			if (!error) {
				monitor.addReport("CVN-Berechnung erfolgreich beendet");
			}
		}

	}

	/**
	 * Requests the CAF CVN as hex text, converts it to bytes and wraps it with SGBMID, time, user
	 * and zero-padded ID. Only EsysException is caught. It is rethrown as PsdzException C422,
	 * naming the FA and SGBMID, so the caller can report it per CAF.
	 */
	private TObdCvnList.Cvn calculateNcdCvn(FA fa, FP fp, SGBMID sgbmId, String userName, int id, TFaList.Id faId) throws PsdzException {

		try {
			String cvnString = requestCafCvn(sgbmId, fa, fp);

			byte[] cvnValue = HexUtils.hexStringToByteArray(cvnString);

			TObdCvnList.Cvn cvn = factory.createTObdCvnListCvn();
			cvn.setCafId(convertToObdCvnListFormat(sgbmId));
			cvn.setCvnValue(cvnValue);
			cvn.setTimestamp(TimeUtils.getXMLCurrentTime());
			cvn.setUser(userName);
			cvn.setId(ConversionUtils.formatWithLeadingZeros(id));

			return cvn;
		} catch (EsysException ex) {
			throw new PsdzException("C422", new Object[] { faId.getName(), sgbmId.toString() }, ex);
		}
	}

	public static String convertToObdCvnListFormat(SGBMID sgbmId) {
		// Swaps every dash in the SGBMID text for a dot.
		return sgbmId.toString().replace('-', '.');
	}

	// -----------------------------------------
	// START CVN CHECK
	// -----------------------------------------

	/**
	 * Vereinfachte Schnittstelle zum Durchführen eines CVN-Checks. Das Input-Objekt #svtIst wird dabei mittels SvtLogic gelesen.
	 *
	 * @param svtVcmReadType
	 *            SVT-VCM-Read-Type
	 * @param faFile
	 *            FA-Datei
	 * @param ecuNamesFilter
	 *            List, die Namen der Steuergeräte enthält, die berücksichtigt werden sollen. Wenn Liste leer ist, wird keine Filterung durchgeführt.
	 * @param outputDir
	 *            Ausgabeverzeichnis für Reports
	 * @param xmlReport
	 *            Ausgabe des Reports als XML
	 * @return {@link StandardBatchReturnCode} mit Ergebnis des CVN-Checks
	 * @throws EsysException
	 */
	public StandardBatchReturnCode compareObcCvnsSvtRead(SvtSourceType svtVcmReadType, File faFile, List<String> ecuNamesFilter,
			File outputDir, boolean xmlReport) throws EsysException {
		// Passes a new SvtLogic, so unless that instance already holds a model, getSvt reads the
		// SVT by svtVcmReadType.
		return compareObcCvns(new SvtLogic(), svtVcmReadType, faFile, ecuNamesFilter, outputDir, xmlReport);
	}

	/**
	 * Vereinfachte Schnittstelle zum Durchführen eines CVN-Checks. Das Input-Objekt #svtIst wird durch svtLogic geliefert bzw. gelesen.
	 *
	 * @param svtLogic
	 *            SVT-Logic, die hier angerreicht wird, damit ein extern gelesenes SVT an dieser Stelle einfach hinzugegeben werden kann.
	 * @param faFile
	 *            FA-Datei
	 * @param ecuNamesFilter
	 *            List, die Namen der Steuergeräte enthält, die berücksichtigt werden sollen. Wenn Liste leer ist, wird keine Filterung durchgeführt.
	 * @param outputDir
	 *            Ausgabeverzeichnis für Reports
	 * @param xmlReport
	 *            Ausgabe des Reports als XML
	 * @return {@link StandardBatchReturnCode} mit Ergebnis des CVN-Checks
	 * @throws EsysException
	 */
	public StandardBatchReturnCode compareObcCvns(SvtLogic svtLogic, File faFile, List<String> ecuNamesFilter, File outputDir, boolean xmlReport)
			throws EsysException {
		// With UNKNOWN, svtLogic must already hold a model. Otherwise getSvt throws
		// IllegalArgumentException, which is not caught as an EsysException, so no report file is
		// written.
		return compareObcCvns(svtLogic, SvtSourceType.UNKNOWN, faFile, ecuNamesFilter, outputDir, xmlReport);
	}

	/**
	 * An existing model takes precedence over the read type; each read method fills svtLogic's
	 * model, which is then returned.
	 */
	private TSVT getSvt(SvtLogic svtLogic, SvtSourceType svtVcmReadType) throws EsysException {
		if (svtLogic.getModel() != null) {
			return (TSVT) svtLogic.getModel();
		}

		switch (svtVcmReadType) {
			case SVT_ACTUAL: {
				svtLogic.readSvtActual();
				break;
			}

			case SVT_TARGET: {
				svtLogic.readSvtTarget();
				break;
			}

			case SVT_ECU: {
				svtLogic.readSvtActualEcu();
				break;
			}

			default:
				throw new IllegalArgumentException("Unsupported SvtSourceType: " + svtVcmReadType);
		}

		return (TSVT) svtLogic.getModel();
	}

	/**
	 * Collects all report text through a NullProgressMonitor that forwards to a ReportMonitor. On
	 * EsysException it records the formatted error in the XML report and returns
	 * RETURNCODE_EXCEPTION. The report file is written on both success and EsysException.
	 */
	private StandardBatchReturnCode compareObcCvns(SvtLogic svtLogic, SvtSourceType svtVcmReadType, File faFile, List<String> ecuNamesFilter,
			File outputDir, boolean xmlReport) throws EsysException {

		ReportMonitor reportMonitor = new ReportMonitor();
		IProgressMonitor monitor = new NullProgressMonitor(reportMonitor);

		TcvnReport report = new TcvnReport();

		StandardBatchReturnCode retVal;
		try {
			TSVT svt = getSvt(svtLogic, svtVcmReadType);
			retVal = compareObcCvns(svt, faFile, ecuNamesFilter, monitor, report);
		} catch (EsysException ex) {
			monitor.addReport(Messages.getString("C395", new Object[0], 3));
			monitor.addReport("");

			monitor.addReport(Messages.getString("C402", new Object[0], 3));
			ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);

			// The error handler may return null; then the report's exception text stays unset,
			// while the null array still goes to monitor.addReport.
			if (err != null) {
				StringBuilder msg = new StringBuilder();
				for (ErrorObject eo : err) {
					msg.append(eo.getMessageFull());
				}

				report.setException(msg.toString());
			}

			monitor.addReport(err);
			monitor.incrementErrorNumber();

			retVal = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		// Only one of the two formats is written, never both.
		if (xmlReport) {
			CvnReportLogic reportLogic = new CvnReportLogic();
			reportLogic.setModel(report);
			reportLogic.save(new File(outputDir, buildReportNameXml()));
		} else {
			saveReport(outputDir, reportMonitor);
		}

		return retVal;
	}

	/**
	 * Writes one line per report entry, ending in CRLF, encoded as ISO-8859-1; an IOException
	 * becomes EsysAppException C293 with the absolute path.
	 */
	private void saveReport(File outputDir, ReportMonitor reportMonitor) throws EsysException {
		StringBuffer text = new StringBuffer();

		for (ReportEntry e : reportMonitor.getReport()) {
			text.append(e.getMessage()).append("\r\n");
		}

		String reportName = buildReportName();

		// Create report file
		File reportFile = new File(outputDir, reportName);
		try {
			EsysFileUtils.saveFile(reportFile, text.toString(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new EsysAppException("C293", new Object[] { reportFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Makes report file names omit date and time.
	 */
	public static final void setReportWithoutDateTime() {
		ObdCvnLogic.reportWithoutDateTime = true;
	}

	/**
	 * Depends on buildReportName ending in "txt"; for example, "VReport_.txt" (flag set) becomes
	 * "VReport_.xml".
	 */
	private String buildReportNameXml() {
		String name = buildReportName();
		return name.substring(0, name.length() - 3) + "xml";
	}

	private String buildReportName() {
		// Minute resolution, so two reports made in the same minute get the same name; with the
		// flag set, every report gets the same name.
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
		String date;
		if (reportWithoutDateTime) {
			date = "";
		} else {
			date = df.format(Calendar.getInstance().getTime());
		}

		return "VReport_" + date + ".txt";
	}

	/**
	 * Builds the comparison from the single SVT, passing null as the second argument. It uses the
	 * first FA entry from the file or, without a file, from readFa, and fails when no FA entry
	 * exists.
	 */
	private StandardBatchReturnCode compareObcCvns(TSVT svt, File faFile, List<String> ecuNamesFilter, IProgressMonitor monitor, TcvnReport report)
			throws EsysException {
		TSVTCompare svtCompare = new TSVTCompare(svt, null);
		EcuIdentifierCompare[] ecus = svtCompare.getEcus();

		List<EcuIdentifierCompare> ecuList = filterEcus(ecus, ecuNamesFilter);

		TFaList.Id faId;
		if (null != faFile) {
			faId = readFaIdFromFile(faFile);
		} else {
			faLogic.readFa();
			TFaList faList = (TFaList) faLogic.getModel();
			if (faList.getId().isEmpty()) {
				throw new EsysAppException("No fa found!");
			}

			faId = faList.getId().get(0);
		}

		return compareObcCvns(ecuList, faId, monitor, report);
	}

	/**
	 * Matches base variants exactly. An empty filter returns a fixed-size list view over the
	 * array; a null filter throws NullPointerException.
	 */
	private List<EcuIdentifierCompare> filterEcus(EcuIdentifierCompare[] ecus, List<String> ecuNamesFilter) {
		List<EcuIdentifierCompare> ecuList;

		if (ecuNamesFilter.isEmpty()) {
			ecuList = Arrays.asList(ecus);
		} else {
			ecuList = new ArrayList<>();
			for (EcuIdentifierCompare ecu : ecus) {
				if (ecuNamesFilter.contains(ecu.getECUIdentifier().getBaseVariant())) {
					ecuList.add(ecu);
				}
			}
		}

		return ecuList;
	}

	/**
	 * Only the first FA entry is used; any further entries in the file are ignored.
	 */
	private TFaList.Id readFaIdFromFile(File faFile) throws EsysException {
		TFaList faList = (TFaList) faLogic.open(faFile);
		if (faList.getId().isEmpty()) {
			throw new EsysAppException("Empty Fa file!");
		}

		return faList.getId().get(0);
	}

	// COMPARE==========================
	// esys compare IST/SOLL / DEV file compare
	// --COMPARE---------------------------

	public StandardBatchReturnCode compareObcCvns(List<EcuIdentifierCompare> ecus, TFaList.Id faId, IProgressMonitor monitor, TcvnReport report)
			throws EsysException {
		// Never changed below, so this returns RETURNCODE_OK even when ECU checks fail; failures
		// show only in the report text and error count.
		StandardBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_OK;

		monitor.addReport(Messages.getString("C395", new Object[0], 3));
		monitor.addReport("");

		// ECUs found only in the target SVT are skipped without any report line.
		for (EcuIdentifierCompare ecu : ecus) {
			// Only check ecus that exist in svtIst
			if (ecu.isBoth() || ecu.isMixed() || ecu.isIst()) {

				EcuIdentifier ecuId = ecu.getECUIdentifier();
				Object[] msgArgs = new Object[] { ecuId.getBaseVariant() };
				monitor.addReport(Messages.getString("C396", msgArgs, 3));
				TcvnEcu reportEcu = compareSingleEcuCvn(ecu, faId, monitor);
				report.getCvnEcu().add(reportEcu);
			}
		}

		return retVal;
	}

	/**
	 * Has three outcomes. The offline calculation can fail, or it can yield no CVN, meaning not
	 * OBD relevant, which still counts as an error. Otherwise the online CVN is read and compared.
	 * Offline calculation always uses the actual (IST) side of the SGBMIDs.
	 */
	private TcvnEcu compareSingleEcuCvn(EcuIdentifierCompare ecu, TFaList.Id faId, IProgressMonitor monitor) {
		TcvnEcu report = new TcvnEcu();

		EcuIdentifier ecuId = ecu.getECUIdentifier();

		report.setDiagAddress(HexUtils.convertToHexStringWithLeading0x(ecuId.getDiagnosticAddress().intValue()));
		report.setBaseVariant(ecuId.getBaseVariant());

		// compute offline (regular)
		TcvnCalculated cvnCalc = calulateCrc(ecu, faId, true);
		report.setCvnCalculated(cvnCalc);

		if (cvnCalc.getException() == null) {
			if (cvnCalc.getCvn() == null) {
				// not obd relevant
				report.setObdRelevant(false);
				// Clearing the calculation keeps an empty calculated element out of the report.
				report.setCvnCalculated(null);

				monitor.addReport(Messages.getString("C397", new Object[0], 3));

				monitor.incrementErrorNumber();
			} else {
				// read online
				report.setObdRelevant(true);
				TcvncvnReadout cvnRead = readObdCvn(ecuId);
				report.setCvnReadout(cvnRead);

				if (cvnRead.getException() == null) {
					reportCompareResult(report, monitor);
				} else {
					monitor.addReport(Messages.getString("C402", new Object[0], 3));
					monitor.addReport(cvnRead.getException(), 2);
					monitor.incrementErrorNumber();
				}

				// These lines also run after a failed readout, when the CALID or CVN may be unset.
				monitor.addReport(Messages.getString("C404", new Object[] { report.getCvnReadout().getCalId() }, 3));
				monitor.addReport(Messages.getString("C405", new Object[] { report.getCvnReadout().getCvn() }, 3));

				monitor.addReport(Messages.getString("C406", new Object[] { report.getCvnCalculated().getCvn() }, 3));
			}
		} else {
			monitor.addReport(Messages.getString("C402", new Object[0], 3));
			monitor.addReport(cvnCalc.getException(), 2);
			monitor.incrementErrorNumber();
		}

		monitor.addReport("");

		return report;
	}

	/** parse hex string, remove heading 0x if necessary */
	private long parseHex(String hex) {
		String tmp;
		if (hex.startsWith("0x")) {
			tmp = hex.substring(2);
		} else {
			tmp = hex;
		}

		return Long.parseLong(tmp, 16);
	}

	private void reportCompareResult(TcvnEcu report, IProgressMonitor monitor) {
		// Uses the first 8 hex digits of the CALID; for example, "0x12345678ABCD" gives
		// "12345678". This is reached only when readObdCvn set no exception, which means that
		// prefix passed its length and hex checks.
		String cutCalId = report.getCvnReadout().getCalId().replace("0x", "").substring(0, 8);
		reportCompareResult(parseHex(report.getCvnCalculated().getCvn()), parseHex(report.getCvnReadout().getCvn()), parseHex(cutCalId), monitor);
	}

	/**
	 * The CVN mismatch is checked before the CALID match. For example, offline 0x12345678, online
	 * 0x12345678 and CALID prefix 12345678 report C403/C401. Online 0x12345679 against the same
	 * offline value reports C393. The returned code is ignored by the caller.
	 */
	private StandardBatchReturnCode reportCompareResult(long offlineCvn, long onlineCvnLong, long calIdLong, IProgressMonitor monitor) {
		StandardBatchReturnCode retVal;

		if (onlineCvnLong != offlineCvn) {
			monitor.addReport(Messages.getString("C402", new Object[0], 3));
			monitor.addReport(Messages.getString("C393", new Object[0], 3));

			monitor.incrementErrorNumber();
			retVal = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		} else if (onlineCvnLong != calIdLong) {
			monitor.addReport(Messages.getString("C402", new Object[0], 3));

			monitor.addReport(Messages.getString("C394", new Object[0], 3));
			monitor.incrementErrorNumber();
			retVal = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		} else {
			monitor.addReport(Messages.getString("C403", new Object[0], 3));

			monitor.addReport(Messages.getString("C401", new Object[0], 3));
			retVal = StandardBatchReturnCode.RETURNCODE_OK;
		}

		return retVal;
	}

	// -----------------------------------
	// REPORT==========================
	// -----------------

	public void reportCalulateObdCvns(List<EcuIdentifierCompare> ecus, TFaList.Id faId, IProgressMonitor monitor, TcvnReport report)
			throws EsysException {

		monitor.addReport(Messages.getString("C407", new Object[0], 3));
		monitor.addReport("");

		for (EcuIdentifierCompare ecu : ecus) {

			TcvnEcu cvnEcu = new TcvnEcu();

			cvnEcu.setBaseVariant(ecu.getECUIdentifier().getBaseVariant());
			cvnEcu.setDiagAddress(HexUtils.convertToHexStringWithLeading0x(ecu.getECUIdentifier().getDiagnosticAddress().intValue()));

			if (ecu.isIst()) {
				Object[] msgArgs = new Object[] { ecu.getECUIdentifier().getBaseVariant() };
				monitor.addReport(Messages.getString("C408", msgArgs, 3));
				report.getCvnEcu().add(cvnEcu);

				reportCrc(ecu, faId, true, monitor, cvnEcu);
			} else if (ecu.isSoll()) {
				Object[] msgArgs = new Object[] { ecu.getECUIdentifier().getBaseVariant() };
				monitor.addReport(Messages.getString("C408", msgArgs, 3));
				report.getCvnEcu().add(cvnEcu);
				reportCrc(ecu, faId, false, monitor, cvnEcu);
			} else if (ecu.isBoth() || ecu.isMixed()) {
				Object[] msgArgs = new Object[] { ecu.getECUIdentifier().getBaseVariant() };
				monitor.addReport(Messages.getString("C410", msgArgs, 3));
				report.getCvnEcu().add(cvnEcu);
				reportCrc(ecu, faId, true, monitor, cvnEcu);

				msgArgs = new Object[] { ecu.getECUIdentifier().getBaseVariant() };
				monitor.addReport(Messages.getString("C409", msgArgs, 3));
				reportCrc(ecu, faId, false, monitor, cvnEcu);
			}
		}
	}

	/**
	 * Unlike compareSingleEcuCvn, a CVN that is not OBD relevant is not counted as an error here.
	 */
	private void reportCrc(EcuIdentifierCompare ecu, TFaList.Id faId, boolean useIstSvn, IProgressMonitor monitor, TcvnEcu report) {
		TcvnCalculated cvnCalc = calulateCrc(ecu, faId, useIstSvn);
		if (cvnCalc.getException() == null) {
			if (cvnCalc.getCvn() == null) {
				monitor.addReport(Messages.getString("C397", new Object[0], 3));
				report.setObdRelevant(false);
			} else {
				report.setObdRelevant(true);
				report.setCvnCalculated(cvnCalc);
				monitor.addReport(Messages.getString("C403", new Object[0], 3));
				monitor.addReport("CVN: " + cvnCalc.getCvn());
			}
		} else {
			monitor.addReport(Messages.getString("C402", new Object[0], 3));
			monitor.addReport(cvnCalc.getException(), 2);
			monitor.incrementErrorNumber();
		}

		monitor.addReport("");
	}

	/**
	 * Collects, for the chosen side, each SGBMID with a positive CVN position and its sub-CVN.
	 * Positions in use must run 1..n without gaps, otherwise C392 is reported. The CRC32 runs over
	 * the hex-decoded sub-CVNs in position order. For example, {1: "AABB", 2: "CC"} hashes bytes
	 * AA BB CC, while positions {1, 3} fail at 3. No usable sub-CVN leaves cvn null. Every
	 * exception becomes the result's exception text instead of propagating.
	 */
	private TcvnCalculated calulateCrc(EcuIdentifierCompare ecu, TFaList.Id faId, boolean useIstSvn) {
		TcvnCalculated cvnCalc = new TcvnCalculated();

		try {
			TsubCvns subCvns = new TsubCvns();
			CRC32 crc = new CRC32();

			List<TPartIdentCompare> sgbmIds = ecu.getSGBMIDs();
			crc.reset();

			// TreeMap keeps entries sorted by position; a repeated position overwrites the earlier
			// CVN.
			SortedMap<Integer, String> cvnSorterMap = new TreeMap<>();

			for (TPartIdentCompare sgbmIdCompare : sgbmIds) {
				boolean useSgbm;

				if (useIstSvn) {
					useSgbm = sgbmIdCompare.isIst() || sgbmIdCompare.isBoth();
				} else {
					useSgbm = sgbmIdCompare.isSoll() || sgbmIdCompare.isBoth();
				}

				if (useSgbm) {

					SGBMID sgbmId = DomainUtils.createSGBMID(sgbmIdCompare.getSgbmid());

					int cvnPosition = PsdzLogic.getInstance().requestCVNposition(sgbmId);

					// only positive positions are OBD relevant
					if (cvnPosition > 0) {
						// Sub-CVNs are listed in SGBMID order and include null contents. A null
						// CVN is kept out of the map, so a null at position 1 with position 2
						// present triggers the gap error.
						TsubCvn subCvn = new TsubCvn();
						subCvn.setSgbmId(sgbmIdCompare.getSgbmidAsString());
						subCvns.getSubCvn().add(subCvn);

						subCvn.setCvnPos(cvnPosition);

						String cvn = requestCvn(sgbmId, faId);
						subCvn.setContent(cvn);

						if (null != cvn) {
							cvnSorterMap.put(cvnPosition, cvn);
						}

					}

				}
			}

			// positions must be consecutive starting at 1
			int awaitedPosition = 1;
			for (Map.Entry<Integer, String> sgbmEntry : cvnSorterMap.entrySet()) {
				if (awaitedPosition != sgbmEntry.getKey()) {
					throw new EsysAppException("C392", ecu.getECUIdentifier().toString());
				}
				++awaitedPosition;
				byte[] bytes = HexUtils.hexStringToByteArray(sgbmEntry.getValue());
				crc.update(bytes);
			}

			Long crcValue = null;
			// Sub-CVNs are attached only when a CRC was computed.
			if (cvnSorterMap.size() != 0) {
				crcValue = crc.getValue();

				cvnCalc.setCvn(HexUtils.convertToHexStringWithLeading0x(crcValue.longValue()));
				cvnCalc.setSubCvns(subCvns);
			}
		} catch (Exception ex) {
			cvnCalc.setException(formatException(EsysFactory.createErrorHandler().handle(ex)));
		}
		return cvnCalc;
	}

	/**
	 * CAFD SGBMIDs get their CVN from a generated NCD, with the FA converted and the FP built
	 * through FpLogic on each call. All other process classes ask PSdZ directly for the sub-CVN.
	 */
	private String requestCvn(SGBMID sgbmId, TFaList.Id faId) throws EsysException {
		String cvn;

		if ("CAFD".equals(sgbmId.getProcessClassAsString())) {
			FA faPsdz = FalLogic.getModelAsPsdz(faId);
			FP fpPsdz = FpLogic.getModelAsPsdz(faPsdz, faId.getName());

			cvn = requestCafCvn(sgbmId, faPsdz, fpPsdz);
		} else {
			cvn = PsdzLogic.getInstance().requestSubCVN(sgbmId);
		}

		return cvn;
	}

	// FAL
	private String requestCafCvn(SGBMID sgbmId, FA fa, FP fp) throws EsysException {

		NCD[] ncds = PsdzLogic.getInstance().generateNoVehicleNCD(new SGBMID[] { sgbmId }, fa, fp);
		// Exactly one SGBMID is passed, so anything but one NCD is rejected.
		if (ncds.length != 1) {
			throw new EsysException("C_DEF", new Object[] { "Invalid PSdZ result: NCD-array length." });
		}

		return PsdzLogic.getInstance().generateSubCVN(ncds[0], sgbmId);
	}

	// PSDZ
	// -----------

	public void reportReadObdCvn(List<EcuIdentifierCompare> ecus, IProgressMonitor monitor, TcvnReport report) {
		monitor.addReport(Messages.getString("C411", new Object[0], 3));
		monitor.addReport("");
		for (EcuIdentifierCompare ecu : ecus) {

			TcvnEcu reportEcu = new TcvnEcu();
			report.getCvnEcu().add(reportEcu);

			reportEcu.setBaseVariant(ecu.getECUIdentifier().getBaseVariant());
			reportEcu.setDiagAddress(HexUtils.convertToHexStringWithLeading0x(ecu.getECUIdentifier().getDiagnosticAddress().intValue()));

			if (ecu.isBoth() || ecu.isMixed() || ecu.isIst()) {

				EcuIdentifier ecuId = ecu.getECUIdentifier();
				monitor.addReport(Messages.getString("C412", new Object[] { ecuId.getBaseVariant() }, 3));
				TcvncvnReadout result = readObdCvn(ecuId);
				reportEcu.setCvnReadout(result);

				if (result.getException() != null) {
					monitor.addReport(Messages.getString("C402", new Object[0], 3));
					monitor.addReport(result.getException(), 2);
					monitor.incrementErrorNumber();
				} else {
					monitor.addReport(Messages.getString("C403", new Object[0], 3));
					monitor.addReport(Messages.getString("C413", new Object[] { result.getCalId() }, 3));
					monitor.addReport(Messages.getString("C414", new Object[] { result.getCvn() }, 3));
				}

				monitor.addReport("");
			}
		}
	}

	/**
	 * Concatenates full messages without a separator; a null array gives null, leaving the
	 * caller's exception field unset.
	 */
	private String formatException(ErrorObject[] err) {
		if (err == null) {
			return null;
		}

		StringBuilder msg = new StringBuilder();
		for (ErrorObject eo : err) {
			msg.append(eo.getMessageFull());
		}

		return msg.toString();
	}

	/**
	 * Reads CALID_TEXT and CVN_WERT from the PSdZ result. The CVN must be a Long. The CVN is
	 * stored before validation, so a failed readout may still carry it, while the CALID is stored
	 * only after both values are present. The CALID needs at least 8 characters after removing
	 * "0x", and its first 8 must parse as hex; later characters are not checked. All failures go
	 * into the exception field and nothing is thrown.
	 */
	private TcvncvnReadout readObdCvn(EcuIdentifier ecuId) {
		TcvncvnReadout cvnRead = new TcvncvnReadout();
		try {
			Map<String, Object> result = PsdzProgramming.getInstance().readObdCvn(ecuId.createPsdzObject());

			String calId = (String) result.get("CALID_TEXT");
			Object tmp = result.get("CVN_WERT");
			Long cvnValue = null;

			if (tmp instanceof Long) {
				cvnValue = (Long) tmp;
				cvnRead.setCvn(HexUtils.convertToHexStringWithLeading0x(cvnValue.longValue()));
			}

			if (calId == null || cvnValue == null) {
				throw new EsysException("C437", new Object[] { ecuId, calId, tmp });
			}

			cvnRead.setCalId(calId);

			String calIdNoPrefix = calId.replace("0x", "");
			if (calIdNoPrefix.length() < 8) {
				throw new EsysAppException("C400", calId);
			}

			String cutCalId = calIdNoPrefix.substring(0, 8);
			try {
				Long.parseLong(cutCalId, 16);
			} catch (NumberFormatException e) {
				throw new EsysAppException("C399", cutCalId);
			}

		} catch (Exception ex) {
			ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);

			cvnRead.setException(formatException(err));
		}
		return cvnRead;
	}
	// END CVN CHECK
}
