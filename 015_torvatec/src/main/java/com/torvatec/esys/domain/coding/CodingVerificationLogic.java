/*
 * Runs coding verification over a list of TFaList.Id entries. For each entry it turns the FA into
 * its Psdz form and builds an FP through FpLogic. It then picks the CAF names to check: names
 * passed in, CAFD parts of a supplied SVT, or an SVT generated from the iStufe. For each CAF it
 * generates an NCD through the Psdz singleton and, if enabled, an FWL file. Progress, errors and
 * cancellation all go through the shared IProgressMonitor, whose collected report is written to
 * the trace directory at the end when any trace flag is on; writeSvtFwls separately writes FWL
 * files for the parts of an SVT file.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.base.fal.FalUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CodingVerificationLogic {

	public CodingVerificationLogic() {
		super();
	}

	/**
	 * Generates a target SVT for one FA entry and iStufe and installs it as svtTargetLogic's
	 * model, which verify reads back through getModel. When SVT tracing is on it also saves the
	 * SVT as <name>.svt. It returns true whenever no EsysException is thrown, so failures reach
	 * callers only as exceptions.
	 */
	private boolean generateSvt(IProgressMonitor monitor, TFaList.Id falId,
			String iStufe, TraceParameter trace, SvtLogic svtTargetLogic)
			throws EsysException {

		monitor.beginTask("C243", new Object[] { "" + iStufe,
				falId.getName() });

		TSVT svt = svtTargetLogic.generateSvtTarget(falId, iStufe);

		final String svtName = buildSvtName(falId, iStufe);

		svtTargetLogic.setModel(svt);

		if (trace.isSvtEnabled()) {
			File f = new File(trace.getDirectory(), svtName + ".svt");
			svtTargetLogic.save(f);
			monitor.addReport(Messages.getString("C246", new Object[] { f
					.getName() }, 3));
		}
		monitor.addReport(Messages.getString("C244", new Object[] { svtName },
				3));
		return true;
	}

	/**
	 * Writes a dated header, then generates one SVT per FA entry. An EsysException for one entry
	 * is reported and counted and the loop moves on. The result is false if any entry failed.
	 */
	public final boolean generateSvt(IProgressMonitor monitor, TFaList.Id[] falIds,
			String iStufe, TraceParameter trace, SvtLogic svtTargetLogic) {

		monitor.addReport("Verifikations-Report Codierung ["
				+ buildReportDate() + "]");
		monitor.addReport("");

		boolean ok = true;

		// isMonitorCanceled sits in the loop condition, so a cancel adds its report line once and
		// stops before the next entry.
		for (int z = 0; z < falIds.length && !isMonitorCanceled(monitor); z++) {

			TFaList.Id falId = falIds[z];
			try {
				if (!generateSvt(monitor, falId, iStufe, trace, svtTargetLogic)) {
					return false;
				}
			} catch (EsysException e) {
				ok = false;
				monitor.addReport(EsysFactory.createErrorHandler().handle(e));
				monitor.incrementErrorNumber();
			}

			monitor.addReport("");
		}
		return ok;
	}

	/**
	 * When the monitor is canceled, this adds the cancel message at level 2 as a side effect, so
	 * each call made after a cancel adds another line.
	 */
	private boolean isMonitorCanceled(IProgressMonitor monitor) {
		if (monitor.isCanceled()) {
			monitor.addReport(Messages.getString("C245", null, 3), 2);
			return true;
		}
		return false;
	}

	/**
	 * Builds "<no>_<name cut to 15 chars>_<iStufe>"; for example, no 7, name "ABCDEFGHIJKLMNOPQR"
	 * and iStufe "X" give "7_ABCDEFGHIJKLMNO_X", and names of 15 chars or fewer are used whole.
	 */
	private String buildSvtName(TFaList.Id falId, String iStufe) {

		String faIndex = falId.getNo().toString();
		String faName = falId.getName();

		String filename = faIndex + "_";
		if (faName.length() > 15) {
			filename += faName.substring(0, 15);
		} else {
			filename += faName;
		}

		filename += "_" + iStufe;

		return filename;

	}

	/**
	 * The CAF names are given, so the svt, iStufe and logic arguments to verify are null.
	 */
	public final boolean verifyCaf(IProgressMonitor monitor, TFaList.Id[] falIds,
			String[] cafs, TraceParameter trace) throws EsysException {
		return verify(monitor, falIds, cafs, null, null, trace, null);
	}

	/**
	 * With cafs and svt both null, verify generates an SVT per FA entry through logic and takes
	 * the CAFs from it.
	 */
	public final boolean verifyKis(IProgressMonitor monitor, TFaList.Id[] falIds,
			String iStufe, TraceParameter trace, SvtLogic logic)
			throws EsysException {
		return verify(monitor, falIds, null, null, iStufe, trace, logic);
	}

	/**
	 * The same SVT supplies the CAF names for every FA entry.
	 */
	public final boolean verifySvt(IProgressMonitor monitor, TFaList.Id[] falIds,
			TSVT svt, TraceParameter trace, SvtLogic logic)
			throws EsysException {
		return verify(monitor, falIds, null, svt, null, trace, logic);
	}

	/**
	 * Writes the collected report to the trace directory if any trace output is enabled.
	 */
	private void saveReport(IProgressMonitor monitor, TraceParameter pTrace)
			throws EsysAppException {

		// The file is written only when at least one trace output is enabled. Entries are joined
		// with CRLF and saved as ISO-8859-1, and an IOException becomes EsysAppException C256
		// carrying the path.
		if (pTrace.isFpEnabled() || pTrace.isNcdEnabled()
				|| pTrace.isSvtEnabled() || pTrace.isFwlEnabled()) {
			StringBuffer text = new StringBuffer();
			File f = new File(pTrace.getDirectory(), buildReportName());

			for (ReportEntry e : monitor.getReport()) {
				text.append(e.getMessage()).append("\r\n");
			}

			try {
				FileUtils.saveFile(f, text.toString(), "ISO-8859-1");
			} catch (IOException e1) {
				throw new EsysAppException("C256", f.getAbsolutePath());
			}
		}
	}

	/**
	 * This flag is static, so setReportWithoutDateTime affects every instance and nothing sets it
	 * back. Afterwards the report file is named "VReport_.txt", headers show empty brackets and
	 * SVT FWL names end in "_.fwl".
	 */
	private static boolean reportWithoutDateTime = false;

	public static final void setReportWithoutDateTime() {
		reportWithoutDateTime = true;
	}

	private String buildReportName() {
		String date;
		if (reportWithoutDateTime) {
			date = "";
		} else {
			SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
			date = df.format(Calendar.getInstance().getTime());
		}
		return "VReport_" + date + ".txt";
	}

	private String buildReportDate() {
		String date;
		if (reportWithoutDateTime) {
			date = "";
		} else {
			SimpleDateFormat df = new SimpleDateFormat(Messages.getString(
					"format.pattern.datetime", null, 3));
			date = df.format(Calendar.getInstance().getTime());
		}
		return date;
	}

	/**
	 * For each FA entry this converts the FA, builds (and optionally saves) the FP, chooses the
	 * CAF list, verifies each CAF and optionally writes FWLs. An EsysException stops only the
	 * current entry: it is reported and counted, and the loop goes on. Cancellation is checked
	 * after each entry, the report is saved even after a cancel, and the result is true only when
	 * no entry set error.
	 */
	private boolean verify(IProgressMonitor monitor, TFaList.Id[] falIds,
			String[] cafs, TSVT svt, String iStufe, TraceParameter trace,
			SvtLogic logicTarget) throws EsysAppException {

		monitor.addReport("Verifikations-Report Codierung ["
				+ buildReportDate() + "]");
		monitor.addReport("");

		boolean error = false;
		boolean canceled = false;

		for (int z = 0; z < falIds.length && !canceled; z++) {

			TFaList.Id falId = falIds[z];

			TFzgAuftrag tfz = falId.getFa();

			String faIndex = falIds[z].getNo().toString();
			String faName = falId.getName();

			try {

				monitor.beginTask("C247", new Object[] { faName });

				FA newfaPSdZ = FalLogic.getModelAsPsdz(FalUtils
						.convert2FalistId(tfz));

				FpLogic fpLogic = checkFP(monitor, falId, faIndex, faName,
						trace.isFpEnabled(), trace.getDirectory());

				FP fpPsdz = fpLogic.getModelAsPsdz();

				TSVT svtWithCafs = svt;

				// Both are null only on the verifyKis path; in that case an SVT is generated for
				// this entry and its model becomes the CAF source.
				if (cafs == null && svt == null) {
					boolean ok = generateSvt(monitor, falId, iStufe, trace,
							logicTarget);
					if (ok) {
						svtWithCafs = (TSVT) logicTarget.getModel();
					}
				}

				// If there is neither a CAF list nor a standard SVT, buildCafs throws
				// IllegalArgumentException, which is not an EsysException; it leaves verify
				// without reaching saveReport.
				String[] cafsToVerify = buildCafs(cafs, svtWithCafs);

				// checkCafs is evaluated before the OR, so it runs even when error is already
				// true, and error stays set across later FA entries.
				error = !checkCafs(cafsToVerify, newfaPSdZ, faIndex, faName,
						fpPsdz, trace, monitor) || error;

				monitor.addReport("");

				if (trace.isFwlEnabled()) {
					boolean success = buildFwls(cafsToVerify, newfaPSdZ,
							faIndex, faName, fpPsdz, trace, monitor);

					// An FWL failure sets error only when it is still false; success here never
					// clears an earlier error.
					if (!error) {
						error = !success;
					}
				}

			} catch (EsysException e) {
				error = true;
				monitor.addReport(Messages.getString("C252", null, 3), 2);
				monitor.incrementErrorNumber();
				monitor.addReport(EsysFactory.createErrorHandler().handle(e));
			}
			monitor.addReport("");
			// Cancellation is checked only after the entry finishes; inside the entry, checkCafs
			// and buildFwls stop early through isMonitorCanceled.
			canceled = monitor.isCanceled();
		}

		saveReport(monitor, trace);

		return !error;
	}

	/**
	 * Generates an NCD for each CAF name. A failure is reported, counted and skipped. The result
	 * is false if any CAF failed, while a cancel just ends the loop and leaves the result as it
	 * is.
	 */
	private boolean checkCafs(String[] cafsToVerify, FA newfaPSdZ,
			String faIndex, String faName, FP fpPsdz, TraceParameter trace,
			IProgressMonitor monitor) throws EsysException {

		boolean success = true;
		for (int i = 0; i < cafsToVerify.length; i++) {

			if (isMonitorCanceled(monitor))
				break;

			String cafName = cafsToVerify[i];
			monitor.beginTask("C249", new Object[] { cafName, faName });
			// For example, "abc.caf.def" becomes "abc_def", the name checkCAF passes to
			// DomainUtils.createSGBMID.
			String sgbmidName = cafName.replaceAll("\\.caf\\.", "_");

			try {
				checkCAF(monitor, newfaPSdZ, faIndex, faName, fpPsdz,
						sgbmidName, cafName, trace.isNcdEnabled(),
						trace.getDirectory());
			} catch (EsysException e) {
				success = false;
				monitor.addReport(Messages.getString("C251",
						new Object[] { sgbmidName }, 3), 2);
				monitor.incrementErrorNumber();
				monitor.addReport(EsysFactory.createErrorHandler().handle(e));
			}
		}
		return success;
	}

	/**
	 * Uses the same loop and error handling as checkCafs, but writes one FWL per CAF into the
	 * trace directory. The NCD is generated again by writeFwl and is not reused from checkCafs.
	 */
	private boolean buildFwls(String[] cafsToVerify, FA newfaPSdZ,
			String faIndex, String faName, FP fpPsdz, TraceParameter trace,
			IProgressMonitor monitor) throws EsysException {

		boolean success = true;
		for (int i = 0; i < cafsToVerify.length; i++) {

			if (isMonitorCanceled(monitor))
				break;

			String cafName = cafsToVerify[i];
			monitor.beginTask("C424", new Object[] { cafName, faName });
			String sgbmidName = cafName.replaceAll("\\.caf\\.", "_");

			try {

				// For example, faIndex "7", faName "ABC" and SGBMID name "abc_def" give
				// "7_ABC_abc_def.fwl".
				String fwlFileName = buildTraceFileName(sgbmidName, faIndex,
						faName, "fwl");

				File fwlFile = new File(trace.getDirectory(), fwlFileName);

				monitor.addReport(Messages.getString("C426",
						new Object[] { cafName }, 3));

				writeFwl(newfaPSdZ, fpPsdz, DomainUtils
						.createSGBMID(sgbmidName), fwlFile);

				monitor.addReport(fwlFileName + " ok");

			} catch (EsysException e) {
				success = false;
				monitor.addReport(Messages.getString("C436",
						new Object[] { sgbmidName }, 3), 2);
				monitor.incrementErrorNumber();
				monitor.addReport(EsysFactory.createErrorHandler().handle(e));
			}
		}
		return success;
	}

	/**
	 * An explicit CAF list takes precedence. Otherwise every part identification with process
	 * class CAFD, across all ECUs of the standard SVT, becomes a file name with extension "caf".
	 * An SVT without CAFD parts gives an empty array, so nothing is verified for that entry.
	 */
	private String[] buildCafs(String[] cafs, TSVT svt)
			throws EsysException {
		if (cafs != null) {
			return cafs;
		} else if (svt != null && svt.getStandardSVT() != null) {
			List<String> result = new ArrayList<String>();

			List<TStandardSVT.Ecu> ecuList = svt.getStandardSVT().getEcu();

			for (TStandardSVT.Ecu ecu : ecuList) {
				List<TSVK.PartIdentification> list = ecu.getStandardSVK()
						.getPartIdentification();
				for (TSVK.PartIdentification pi : list) {
					// Each part's process class must be set, because equals is called on it
					// directly.
					if (pi.getProcessClass().equals(TProcessClass.CAFD)) {
						result.add(DomainUtils.buildSgbmidFileNamePsdz(pi,
										"caf"));
					}
				}
			}
			return (result.toArray(new String[result.size()]));

		} else {
			throw new IllegalArgumentException(
					"One parameters must not be null!");
		}
	}

	/**
	 * Generates the FP for the FA entry. A failure to save the .fpl file is reported and counted
	 * but not thrown, so verification continues with the generated FP.
	 */
	private FpLogic checkFP(IProgressMonitor monitor, TFaList.Id fa, String faIndex,
			String faName, boolean save, File path) throws EsysException {

		monitor.addReport("FA " + faName);

		FpLogic fpLogic = new FpLogic();
		fpLogic.generateFp(fa);

		monitor.addReport(Messages.getString("C253", null, 3));

		if (save) {

			// Uses the same 15-character cut as buildSvtName; for example, no 7 and name
			// "ABCDEFGHIJKLMNOPQR" give "7_ABCDEFGHIJKLMNO.fpl".
			String filename = faIndex + "_";
			if (faName.length() > 15) {
				filename += faName.substring(0, 15);
			} else {
				filename += faName;
			}
			filename += ".fpl";

			try {
				File fpFile = new File(path, filename);
				fpLogic.save(fpFile);
				monitor.addReport(filename + " ok");
			} catch (EsysException e) {
				monitor.addReport(Messages.getString("C254",
						new Object[] { filename }, 3), 2);
				monitor.incrementErrorNumber();
				monitor.addReport(EsysFactory.createErrorHandler().handle(e));
			}
		}

		return fpLogic;

	}

	/**
	 * Asks Psdz for NCDs for a single SGBMID and uses only element 0. With NCD tracing on, that
	 * NCD is written through CodingUtils.writeNcd with the monitor.
	 */
	private NCD checkCAF(IProgressMonitor monitor, FA fa, String faIndex,
			String faName, FP fp, String sgbmidName, String cafName,
			boolean saveNCD, File path) throws EsysException {

		SGBMID sgbmid = DomainUtils.createSGBMID(sgbmidName);

		NCD[] ncd = Psdz.getInstance().generateNCD(new SGBMID[] { sgbmid }, fa,
				fp);

		monitor.addReport(Messages.getString("C255",
				new Object[] { cafName }, 3));

		if (saveNCD) {
			String fileName = buildTraceFileName(sgbmidName, faIndex, faName,
					"ncd");
			File f2 = new File(path, fileName);
			CodingUtils.writeNcd(monitor, f2, ncd[0]);
		}

		return ncd[0];
	}

	/**
	 * Unlike the SVT and FP names, faName is not cut to 15 chars here; for example, "7", "ABC",
	 * "abc_def" and "ncd" give "7_ABC_abc_def.ncd".
	 */
	private String buildTraceFileName(String sgbmIdName, String faIndex,
			String faName, String extension) {
		String fileName = faIndex + "_" + faName;
		fileName += "_" + sgbmIdName + "." + extension;
		return fileName;
	}

	private void writeFwl(FA fa, FP fp, SGBMID sgbmid, File file)
			throws EsysException {
		NCD[] ncds = Psdz.getInstance().generateNCD(new SGBMID[] { sgbmid }, fa,
				fp);

		CodingUtils.saveFwl(ncds[0], sgbmid, file);
	}

	/**
	 * Opens the SVT file and, for each ECU, builds an EcuIdentifier from its first diagnostic
	 * address and base variant, then writes FWLs for its parts. Each ECU needs at least one
	 * diagnostic address because of get(0). Per-part failures only clear the result flag, while an
	 * EsysException from opening the SVT propagates.
	 */
	public boolean writeSvtFwls(String shortVin, File svtFile,
			File fwlDirectory, IProgressMonitor monitor) throws EsysException {
		boolean success = true;
		SvtLogic svtLogic = new SvtLogic();
		TSVT svt = (TSVT) svtLogic.open(svtFile);
		for (TStandardSVT.Ecu ecuType : svt.getStandardSVT().getEcu()) {
			TDiagnosticAddress address = ecuType.getDiagnosticAddresses()
					.getDiagnosticAddress().get(0);
			EcuIdentifier ecuId = new EcuIdentifier(
					address.getPhysicalOffset(), ecuType.getBaseVariant());
			for (TSVK.PartIdentification partIdend : ecuType.getStandardSVK()
					.getPartIdentification()) {
				boolean hasError = !writeFwl(shortVin, partIdend, ecuId,
						fwlDirectory, monitor);
				if (hasError) {
					success = false;
				}
			}
		}
		return success;
	}

	/**
	 * Only CAFD parts produce a file, named <shortVin>_<sgbmid>_<baseVariant>_<yyyyMMddHHmm>.fwl;
	 * other parts return true without output. An EsysException becomes one C425 task per error
	 * object and a false result instead of being thrown.
	 */
	private boolean writeFwl(String shortVin, TSVK.PartIdentification partIdend,
			EcuIdentifier ecuId, File fwlDirectory, IProgressMonitor monitor) {

		boolean hasErrors = false;

		String sgbmIdName = "";

		try {

			sgbmIdName = DomainUtils.createSGBMID(partIdend).toString();

			if (TProcessClass.CAFD.equals(partIdend.getProcessClass())) {

				String dateTime;

				if (reportWithoutDateTime) {
					dateTime = "";
				} else {
					SimpleDateFormat timeStampformat = new SimpleDateFormat(
							"yyyyMMddHHmm");
					dateTime = timeStampformat.format(new Date());
				}

				String fileName = shortVin + "_" + sgbmIdName + "_"
						+ ecuId.getBaseVariant() + "_" + dateTime + ".fwl";
				File fwlFile = new File(fwlDirectory, fileName);

				monitor.beginTask("C428", new Object[] { fwlFile
						.getAbsolutePath() });

				sgbmIdName = sgbmIdName.replace('-', '_');

				writeFwl(ecuId, partIdend, fwlFile);
			}
		} catch (EsysException e) {
			ErrorObject[] err = EsysFactory.createErrorHandler().handle(e);
			for (int i = 0; i < err.length; i++) {
				monitor.beginTask("C425", new Object[] { sgbmIdName,
						err[i].getMessage() });
			}
			hasErrors = true;
		}

		return !hasErrors;
	}

	/**
	 * Reads the NCD through a CodingLogic built with null arguments, rather than generating it
	 * from FA and FP as the private writeFwl does.
	 */
	public void writeFwl(EcuIdentifier ecuId, TSVK.PartIdentification partIdend, File fwlFile)
			throws EsysException {
		CodingLogic codingLogic = new CodingLogic(null, null);
		NCD ncd = codingLogic.readNCD(ecuId, partIdend);
		SGBMID sgbmid = DomainUtils.createSGBMID(partIdend);

		CodingUtils.saveFwl(ncd, sgbmid, fwlFile);

	}

	/**
	 * Returns an empty array for a null mainSeries or for a Psdz failure; the failure goes to the
	 * error handler and is not rethrown.
	 */
	public final String[] getPossibleIStufen(String mainSeries) {

		if (mainSeries == null) {
			return new String[0];
		}

		String[] s = null;
		try {
			s = Psdz.getInstance().getErkennbareIStufen(mainSeries);
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);
			s = new String[0];
		}
		return s;

	}

	/**
	 * A Psdz failure is handled by the error handler and yields an empty array rather than an
	 * exception.
	 */
	public final String[] getMainseries() {
		String[] s = null;
		try {
			s = Psdz.getInstance().requestMainseries();
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);
			s = new String[0];
		}
		return s;
	}
}
