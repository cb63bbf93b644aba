/*
 * Turns the array of SVK preview records parsed from the SwlCockpit JSON response into a TSVT
 * object model. convert() first validates the whole array, then builds a header stamped with the
 * current time and a standard SVT with one ECU per input record. Each record's preview entries
 * become part identifications, and the inner VorschauToConverter splits each entry's id string
 * into process class, id and three version parts. Any validation or parsing failure aborts the
 * whole conversion with an EsysException, so no partial TSVT is returned.
 */
package com.torvatec.esys.domain.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.THeader;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;

import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Convert {@link SvkPreviewData} to {@link TSVT}. The object model has no JavaDoc. This is own
 * interpretation of the object structure.
 * <ul>
 * <li>Class {@link SwlCockpitHttpClient} generates a {@link SvkPreviewData} array of objects from
 * json.</li>
 * <li>This class generate a {@link TSVT} from array of {@link SvkPreviewData} objects.</li>
 * </ul>
 */
public class SvkPreviewConverter {
	
	/**
	 * Convert {@link SvkPreviewData} to {@link TSVT}
	 * 
	 * @return SVT model object
	 * @throws EsysException
	 */
	public TSVT convert(SvkPreviewData[] svkPreviewData) throws EsysException {
		// Validation runs before any model object is built, so a bad record anywhere in the array
		// stops the conversion before output exists.
		verifyData(svkPreviewData);
		
		TSVT svt = new TSVT();
		svt.setHeader(getHeader());
		svt.setVersion("1");
		svt.setStandardSVT(getStandardSvt(svkPreviewData));
		
		return svt;
	}
	
	/**
	 * Verify the input {@link SvkPreviewData}. Check that data is present and that the diagnostic
	 * address and the preview list are set.
	 */
	private void verifyData(SvkPreviewData[] svkPreviewData) throws EsysException {
		if (svkPreviewData == null || svkPreviewData.length == 0) {
			throw new EsysException("C502");
		}
		for (SvkPreviewData data : svkPreviewData) {
			// -1 is the field's initial value in SvkPreviewData, so it means the JSON response
			// carried no diagnostic address for this record.
			if (data.getDiagnosticAddress() == -1) {
				throw new EsysException("C504", new Object[] { "diagnosticAddress" });
			}
			if (data.getTeVorschauTOs() == null) {
				throw new EsysException("C504", new Object[] { "teVorschauTOs" });
			}
		}
	}
	
	/**
	 * Generate basic set of {@link THeader} attributes.
	 */
	private THeader getHeader() throws EsysException {
		GregorianCalendar c = new GregorianCalendar();
		XMLGregorianCalendar date = null;
		try {
			// A single calendar instant feeds both the date and the time attributes, so the two
			// always agree.
			date = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
		} catch (DatatypeConfigurationException e) {
			throw new EsysException("Date object could not be generated.");
		}
		
		THeader header = new THeader();
		header.setDate(date);
		header.setTime(date);
		header.setCreatedBy("");
		header.setSvtTypeInfo("");
		
		return header;
	}
	
	/**
	 * Keeps the input order: the n-th preview record becomes the n-th ECU in the list returned by
	 * getEcu().
	 */
	private TStandardSVT getStandardSvt(SvkPreviewData[] svkPreviewData) throws EsysException {
		TStandardSVT standardSvt = new TStandardSVT();
		standardSvt.setSvtVersion((short) 1);
		
		List<TStandardSVT.Ecu> ecuList = standardSvt.getEcu();
		
		for (SvkPreviewData data : svkPreviewData) {
			TStandardSVT.Ecu ecu = new TStandardSVT.Ecu();
			
			TECU.DiagnosticAddresses diagnosticAddresses = new TECU.DiagnosticAddresses();
			List<TDiagnosticAddress> addressList = diagnosticAddresses.getDiagnosticAddress();
			
			TDiagnosticAddress address = new TDiagnosticAddress();
			// The int address is narrowed to short, which keeps only its low 16 bits; values from
			// 0 to 32767 pass through unchanged.
			address.setPhysicalOffset((short) data.getDiagnosticAddress());
			addressList.add(address);
			
			TSVK svk = new TSVK();
			svk.setSVKVersion((short) 1);
			svk.setProgDepChecked((short) 1);
			
			List<TSVK.PartIdentification> partIdentifications = svk.getPartIdentification();
			List<SvkPreviewData.VorschauTO> vorschauTOs = data.getTeVorschauTOs();
			// A record with an empty preview list passed validation and yields an SVK with no part
			// identifications.
			for (SvkPreviewData.VorschauTO vorschauTO : vorschauTOs) {
				// The converter's constructor does the parsing and throws on a malformed id, so
				// the getters below are only reached with all five fields set.
				VorschauToConverter converter = new VorschauToConverter(vorschauTO);
				TSVK.PartIdentification partIdentification = new TSVK.PartIdentification();
				partIdentification.setId(converter.getSgbmid());
				partIdentification.setProcessClass(converter.getProcessClass());
				partIdentification.setMainVersion(converter.getMainVersion());
				partIdentification.setSubVersion(converter.getSubVersion());
				partIdentification.setPatchVersion(converter.getPatchVersion());
				
				partIdentifications.add(partIdentification);
			}
			
			ecu.setBaseVariant(data.getBasisVariante());
			ecu.setDiagnosticAddresses(diagnosticAddresses);
			ecu.setStandardSVK(svk);
			
			ecuList.add(ecu);
		}
		
		return standardSvt;
	}
	
	/**
	 * Parses one preview entry id of the form processClass_id-main_sub_patch into its parts at
	 * construction time.
	 */
	class VorschauToConverter {
		
		private String sgbmid;
		private String mainVersion;
		private String subVersion;
		private String patchVersion;
		private TProcessClass processClass;
		
		public VorschauToConverter(SvkPreviewData.VorschauTO vorschauTO) throws EsysException {
			splitVorschauTo(vorschauTO);
		}
		
		private void splitVorschauTo(SvkPreviewData.VorschauTO vorschauTO) throws EsysException {
			if (vorschauTO == null || vorschauTO.getId() == null) {
				throw new EsysException("C024");
			}
			
			// expected id format: <processClass>_<sgbmid>-<main>_<sub>_<patch>
			// e.g. hw_AJ05YM000019-0002_96_30_00
			
			String id = vorschauTO.getId();
			if (id.length() == 0) {
				throw new EsysException("C024");
			}
			// Exactly one '-' is allowed, and it must split the id into the process-class/id half
			// and the version half.
			String[] parts = id.split("-");
			if (parts.length != 2) {
				throw new EsysException("C024");
			}
			String[] firstPart = parts[0].split("_");
			if (firstPart.length != 2) {
				throw new EsysException("C024");
			}
			// For example, "hw_abc-1_2_3" gives first part ["hw","abc"] and second part
			// ["1","2","3"], which passes both length checks; any other count of '_' in either
			// half is rejected.
			String[] secondPart = parts[1].split("_");
			if (secondPart.length != 3) {
				throw new EsysException("C024");
			}
			
			try {
				// The process class is upper-cased before lookup, so "hw" and "HW" map to the same
				// enum value, and an unknown value becomes an EsysException instead of an
				// IllegalArgumentException.
				processClass = TProcessClass.fromValue(firstPart[0].toUpperCase());
			} catch (IllegalArgumentException e) {
				throw new EsysException("C024");
			}
			sgbmid = firstPart[1].toUpperCase();
			mainVersion = secondPart[0];
			subVersion = secondPart[1];
			patchVersion = secondPart[2];
		}
		
		protected String getSgbmid() {
			return sgbmid;
		}
		
		protected String getMainVersion() {
			return mainVersion;
		}
		
		protected String getSubVersion() {
			return subVersion;
		}
		
		protected String getPatchVersion() {
			return patchVersion;
		}
		
		protected TProcessClass getProcessClass() {
			return processClass;
		}
	}
}
