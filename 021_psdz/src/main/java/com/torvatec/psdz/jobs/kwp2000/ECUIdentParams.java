/*
 * Collects an ECU's identification values from several diagnostic responses, cross-checks them,
 * and hands them on as job results. Each setFrom method reads named parameters from one
 * MCDResponse into fields. The hardware number, hardware reference and program reference can each
 * be set by more than one method, and the last call wins. setFromIdentCheck must run after the
 * other setters: it tests a status byte, fills missing hardware and data-reference parts from the
 * program reference, and compares the pieces. setParameters and setResponseParameters then copy
 * the same 13 values into a map or into MCD response parameters. The isValid methods check lengths
 * and fill markers.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import java.util.Map;

public class ECUIdentParams {

	/**
	 * False until setFromIdentCheck runs; it then holds the combined result of the status-byte
	 * test and the three reference comparisons.
	 */
	private boolean mIdentCheck;
	private long 	mCodingIndex;
	private String	mHWNr;
	private String	mHWRef;
	private String  mZBNr;
	/**
	 * Starts as two zero bytes, which isValidChangeIndex rejects, so a change index counts as
	 * valid only after setFromCodingData stores a non-zero one.
	 */
	private byte[]  mChangeIndex = { 0, 0 };
	private String  mPrgRef;
	/**
	 * Stays null unless setFromUIF sees a response longer than SHORT_UIF; while null,
	 * setFromIdentCheck skips the UIF comparison and treats it as a match.
	 */
	private String  mPrgRefFromUIF = null;
	/**
	 * Filled by setFromDataRef only when the response has no PNS parameter; the four PrgRef parts
	 * below may instead be derived in setFromIdentCheck.
	 */
	private String	mDataRef_DataVersion ; 
	private String	mDataRef_ProgramVersionAuthor ;
	private String	mDataRef_PrgRef_PrgVersion;
	private String	mDataRef_PrgRef_ProjectVariant ;
	private String	mDataRef_PrgRef_HWRef_HWSupplier;
	private String  mDataRef_PrgRef_HWRef_HWVersion ;

	/**
	 * Equals the 13 keys written by setParameters and the 13 names set in setResponseParameters,
	 * so all three change together.
	 */
	private static final int NUMBER_OF_FIELDS = 13;
	/**
	 * Response-message length, compared with getLength in setFromUIF, at or below which the
	 * program reference is not read.
	 */
	private static final int SHORT_UIF = 20;
	
	/**
	 * Fill markers of three, four and one \377 characters, matching the lengths the isValidDataRef
	 * methods expect for supplier and program version, hardware version and project variant.
	 */
	public static final String INVALID_HWL = "\377\377\377";
	public static final String INVALID_VERSION = "\377\377\377\377";
	public static final String INVALID_VARIANT = "\377";
	
	/**
	 * Joins two parts as high and low 32-bit halves and returns the decimal text; 0 and 1234567
	 * give "1234567", the seven-character form isValidZBNr accepts.
	 */
	private String getSNR(final long pPart1, final long pPart2 ) {
		long serialNr = (pPart1 << 32) + (pPart2 & 0xffffffff);
        return Long.toString(serialNr);
	}
	
    /**
     * Puts the first part above the low 28 bits of the second and returns the decimal text; the
     * mask keeps only those 28 bits, so 1 and 0 give "268435456", while 0 and 1234567 give
     * "1234567".
     */
    private String getHWNR(final long pPart1, final long pPart2) {
    	long hwNr = (pPart1 << 28) + (pPart2 & 0xfffffff);
    	return Long.toString(hwNr);
    }
    
    /**
     * Reads four values from one ident response: the coding index, a hardware number built by
     * getHWNR, the program reference and the hardware reference, overwriting whatever other
     * setters stored there.
     */
    public void setFromIDENT58Bytes(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
    	// vehicleManufacturerCodingIndex			=	IDENT1	58 Bytes	=	Codierindex
    	// programmReferenz							=	IDENT1	58 Bytes	=	Programmreferenz
    	// hardwareReferenz7byte					=	IDENT1	58 Bytes	=	Hardwarereferenz
       	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();

        // read coding index
        MCDResponseParameter respParam = respParams.getItemByName("BMW_vehicleManufacturerCodingIndex");
        MCDValue value = respParam.getValue();
        mCodingIndex = value.getUint32();

        // read HW number
        long pecuhn1=0;
        long pecuhn2=0;
        respParam = respParams.getItemByName("PECUHN1");
        value = respParam.getValue();
        pecuhn1 = value.getUint32();
        
        respParam = respParams.getItemByName("PECUHN2");
        value = respParam.getValue();
        pecuhn2 = value.getUint32();
        
        mHWNr = getHWNR(pecuhn1, pecuhn2);
        
        // read program reference
        respParam = respParams.getItemByName("programmReferenz");
        value = respParam.getValue();
        mPrgRef = value.getAsciistring();

        // read HW reference
        respParam = respParams.getItemByName("hardwareReferenz7byte"); 
        value = respParam.getValue();
        mHWRef = value.getAsciistring();
    }
    
	/**
	 * Takes the hardware number as the value's string form instead of combining PECUHN1 and
	 * PECUHN2, so its text can differ from getHWNR output; whichever setter runs last decides
	 * mHWNr.
	 */
	public void setFromHWNr(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
        // hardwareNumber			=	IDENT2	7 Bytes     =	 Controller-Hardwarenummer
    	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();
    	
        MCDResponseParameter respParam = respParams.getItemByName("IRV_ECUIP_SSEUHN");
        mHWNr = respParam.getValue().getValueAsString();
	}

    public void setFromPECUHN(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
        // physicalECUhardwareNumber					=	IDENT3	7 Bytes	=	Hardwarenummer
        // PECUHN1
        // PECUHN2
    	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        
        // The two halves sit one level down: the parameter's first child holds PECUHN1 and PECUHN2
        // as its own sub-parameters.
        MCDResponseParameter respParam = respParams.getItemByName("BMW_physicalECUhardwareNumberDFIELD_PARAM"); //physicalECUhardwareNumber
        MCDResponseParameters physEcuNr = respParam.getParameters();
        MCDResponseParameter  physEcuNrItem = physEcuNr.getItemByIndex(0);
        MCDResponseParameters dfieldParam = physEcuNrItem.getParameters();
        long pecuhn1 = dfieldParam.getItemByName("PECUHN1").getValue().getUint32();
        long pecuhn2 = dfieldParam.getItemByName("PECUHN2").getValue().getUint32();
        mHWNr = getHWNR(pecuhn1, pecuhn2);
    }
        
    public void setFromHWRef(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
        // hardwareReferenz                             =	IDENT4	7 Bytes	=	Hardwarereferenz
        // RV_HWREF1: hardwareReferenz
        //        - hardwareSupplier
        //        - hardwareVersion
    	
    	//
    	// diese Werte sind keine neuen Parameter - obwohl eine Referenz auch im Ident gelesen wird
    	//  ->	RV_HWREF1__hardwareSupplier
    	//  ->	RV_HWREF1__hardwareVersion
    	// wir lesen sie im RV aus
    	//
    	
        MCDResponseParameters respParams = pResponse.getResponseParameters();

        MCDResponseParameter hwSupplierParam = respParams.getItemByName("RV_HWREF1__hardwareSupplier");
        String hwSupplier = hwSupplierParam.getValue().getAsciistring();
    	
        MCDResponseParameter hwVersionParam = respParams.getItemByName("RV_HWREF1__hardwareVersion");
        String hwVersion = hwVersionParam.getValue().getAsciistring();

        // Supplier followed by version; isValidHWRef accepts the result only at seven characters,
        // for example three plus four.
        mHWRef = hwSupplier + hwVersion;
    }
    
    public void setFromProgRef(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
        // programmReferenz                             =	IDENT5	11 Bytes	=	Programmreferenz
		//        --  hardwareSupplier     => RV_PRGREF1__hardwareSupplier
		//        --  hardwareVersion      => RV_PRGREF1__hardwareVersion
		//        --  projectVariant       => RV_PRGREF1__projectVariant
		//        --  programVersion       => RV_PRGREF1__programVersion
		//        --  programVersionAutor  => RV_PRGREF1__programVersionAutor
        //
    	// diese Werte sind keine neuen Parameter - obwohl eine Referenz auch im Ident gelesen wird
    	// wir lesen sie im RV
    	
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        
        // RV Parameters
        String hwSupplier = respParams.getItemByName("RV_PRGREF1__hardwareSupplier").getValue().getAsciistring();
        String hwVersion = respParams.getItemByName("RV_PRGREF1__hardwareVersion").getValue().getAsciistring();
        String prjVariant = respParams.getItemByName("RV_PRGREF1__projectVariant").getValue().getAsciistring();
        String prgVersion = respParams.getItemByName("RV_PRGREF1__programVersion").getValue().getAsciistring();
        String prgVersionAuthor = respParams.getItemByName("RV_PRGREF1__programVersionAutor").getValue().getAsciistring();
        // The five parts are joined in order; isValidPrgRef requires 12 characters, and
        // setFromIdentCheck reads the hardware reference at 0-6, the project variant at 7 and the
        // program version at 8-10.
        mPrgRef = hwSupplier + hwVersion + prjVariant + prgVersion + prgVersionAuthor;
    }
    
    public void setFromUIF(final MCDResponse pResponse) throws MCDException {
    	//
    	// assemblyNumberPart1/2 = UIF1   ZB number
    	// programmReferenz      = UIF1   11 Bytes
    	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        
    	MCDResponseParameter respParam = respParams.getItemByName("assemblyNumberPart1");
        MCDValue value = respParam.getValue();
        long zbnr1 = value.getUint32();

        respParam = respParams.getItemByName("assemblyNumberPart2");
        value = respParam.getValue();
        long zbnr2 = value.getUint32();
        
        // The two assembly-number parts are joined by getSNR; 0 and 1234567 give "1234567".
        mZBNr = getSNR(zbnr1, zbnr2);
        
        if ( pResponse.getResponseMessage().getLength() > SHORT_UIF) {
	        // zbnr field has 7 Bytes and if 7 bytes are used then
	    	// the actual length in the response is > 20
	    	// else it is same as 20 Bytes
	    	// if the length is 20 only no need to check programmReferenz
	        mPrgRefFromUIF = respParams.getItemByName("programmReferenz").getValue().getAsciistring();
        }
    }

    public void setFromDataRef(final MCDResponse pResponse) throws MCDException {
        //
        // RV_DREF1: 
        //        - dataVersion
        //        - programVersionAutor 
        //        --  programVersion
        //        - projectVariant 
        //        - hardwareSupplier
        //        - hardwareVersion

        MCDResponseParameters respParams = pResponse.getResponseParameters();
    	
        // The PNS lookup serves only as a test: if it returns, nothing is read and the six
        // data-reference fields keep their earlier values; if it throws MCDException, the catch
        // reads them, and an exception from any of those six lookups leaves the method.
        try
        {
            respParams.getItemByName("PNS");

            // data reference is only read when there is no PNS parameter

        }
        catch (MCDException ex)
        {
	    	mDataRef_DataVersion = respParams.getItemByName("RV_DREF1__dataVersion").getValue().getAsciistring();
	    	mDataRef_ProgramVersionAuthor = respParams.getItemByName("RV_DREF1__programVersionAutor").getValue().getAsciistring();
	    	mDataRef_PrgRef_PrgVersion = respParams.getItemByName("RV_DREF1__programVersion").getValue().getAsciistring();
	    	mDataRef_PrgRef_ProjectVariant = respParams.getItemByName("RV_DREF1__projectVariant").getValue().getAsciistring();
	    	mDataRef_PrgRef_HWRef_HWSupplier = respParams.getItemByName("RV_DREF1__hardwareSupplier").getValue().getAsciistring();
	    	mDataRef_PrgRef_HWRef_HWVersion = respParams.getItemByName("RV_DREF1__hardwareVersion").getValue().getAsciistring();
	    }
    }    
    
	public void setFromCodingData(final MCDResponse pResponse) throws MCDException {
        //
        // Diagnostic Instance	=	Code Block 		=	Ident Primitive
    	//
        // COD_AE_INDEX			=	Aenderungsindex
    	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();
    	
        MCDResponseParameter respParam = respParams.getItemByName("COD_AE_INDEX");
        // Replaces the {0,0} default; isValidChangeIndex later requires exactly two bytes that are
        // not both zero.
        mChangeIndex = respParam.getValue().getBytefield();
	}
	
	public void setFromIdentCheck(final MCDResponse pResponse) throws MCDException {
        //
    	// this is the ErrorCheck: REYS_CPROGS_BYTE
    	//
        MCDResponseParameters respParams = pResponse.getResponseParameters();

    	MCDResponseParameter respParam = respParams.getItemByName("REYS_CPROGS_BYTE");
        long value = respParam.getValue().getUint32();
        
        // Status values 1 and 128 to 255 pass, for example 1 or 200; 0, 2 and 256 fail, and on
        // failure none of the fill-ins or comparisons below run, so mIdentCheck stays false.
        mIdentCheck = ((value == 1) || ((value >= 128) && (value <= 255)));
        
 		// The fill-ins run in this order because supplier and hardware version are cut from
 		// mHWRef, which may itself have just been taken from mPrgRef; for "ABC1234X567Y" an
 		// invalid hardware reference becomes "ABC1234", the supplier "ABC", the version "1234",
 		// the variant "X" and the program version "567".
 		if ( mIdentCheck ) {
    		if ( ! isValidHWRef() && isValidPrgRef() )
    			mHWRef = mPrgRef.substring(0, 7);
    		if ( ! isValidDataRefHWSupplier() && isValidHWRef() )
    			mDataRef_PrgRef_HWRef_HWSupplier = mHWRef.substring(0, 3);
    		if ( ! isValidDataRefHWVersion() && isValidHWRef() )
    			mDataRef_PrgRef_HWRef_HWVersion = mHWRef.substring(3, 7);
    		if ( ! isValidDataRefPrgVersion() && isValidPrgRef() )
    			mDataRef_PrgRef_PrgVersion = mPrgRef.substring(8, 11);
    		if ( ! isValidDataRefProjectVariant() && isValidPrgRef() )
    			mDataRef_PrgRef_ProjectVariant = mPrgRef.substring(7, 8);
    		
    		boolean hwRefPrgRefCheck = true;
    		// Null on either side, or a program reference under 7 characters, skips the check and
    		// counts as a match. The hardware reference must otherwise hold at least 7 characters.
    		if ( mHWRef != null && mPrgRef != null && mPrgRef.length() >= 7 )
    			// check the HWREF against the HWREF from the PRGREF
            	hwRefPrgRefCheck = mHWRef.substring(0, 7).equals(mPrgRef.substring(0, 7));
    		
    		boolean dataRefPrgRefCheck = true;
    		// Compared only when all four data-reference parts are valid, possibly thanks to the
    		// fill-ins above, and the program reference holds at least 11 characters; otherwise
    		// counts as a match.
    		if ( isValidDataRefHWVersion() && isValidDataRefHWSupplier() &&
    			isValidDataRefPrgVersion() && isValidDataRefProjectVariant() &&
    			mPrgRef != null && mPrgRef.length() >= 11 ) {
            	String prgRef_HWSupplier = mPrgRef.substring(0, 3);
            	String prgRef_HWVersion = mPrgRef.substring(3, 6);
            	String prgRef_ProjectVariant = mPrgRef.substring(7, 8);
            	String prgRef_PrgVersion = mPrgRef.substring(8, 11);
            	
            	// Only positions 3 to 5 of the program reference are matched, against the first
            	// three characters of the four-character hardware version; supplier, program
            	// version and variant are matched in full.
            	dataRefPrgRefCheck = mDataRef_PrgRef_HWRef_HWVersion.substring(0, 3).equals(prgRef_HWVersion) &&
            						 mDataRef_PrgRef_HWRef_HWSupplier.equals(prgRef_HWSupplier) &&
            						 mDataRef_PrgRef_PrgVersion.equals(prgRef_PrgVersion) &&
            						 mDataRef_PrgRef_ProjectVariant.equals(prgRef_ProjectVariant);
            	
    		}
    		
    		// Only a program reference read from a long UIF response has to equal mPrgRef exactly.
    		boolean prgRefCheck = true;
    		if ( mPrgRefFromUIF != null )
    			prgRefCheck = mPrgRefFromUIF.equals(mPrgRef);
    		
    		// All three must hold; each stays true when its inputs were missing or too short.
    		mIdentCheck = hwRefPrgRefCheck && dataRefPrgRefCheck && prgRefCheck;
    	}
	}
	
	public boolean isIdentCheck() {
		return mIdentCheck;
	}
	
	public long getCodingIndex() {
		return mCodingIndex;
	}
	
	public String getHWNr() {
		return mHWNr;
	}

	public String getHWRef() {
		return mHWRef;
	}

	public String getZBNr() {
		return mZBNr;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller reach this object and its later
	 * outputs.
	 */
	public byte[] getChangeIndex() {
		return mChangeIndex;
	}

	public String getPrgRef() {
		return mPrgRef;
	}

	public String getDataRef_DataVersion() {
		return mDataRef_DataVersion;
	}

	public String getDataRef_ProgramVersionAuthor() {
		return mDataRef_ProgramVersionAuthor;
	}

	public String getDataRef_PrgRef_PrgVersion() {
		return mDataRef_PrgRef_PrgVersion;
	}

	public String getDataRef_PrgRef_ProjectVariant() {
		return mDataRef_PrgRef_ProjectVariant;
	}

	public String getDataRef_PrgRef_HWRef_HWSupplier() {
		return mDataRef_PrgRef_HWRef_HWSupplier;
	}

	public String getDataRef_PrgRef_HWRef_HWVersion() {
		return mDataRef_PrgRef_HWRef_HWVersion;
	}

	public int getNumberOfFields() {
		// Anz der Felder im Result
		return NUMBER_OF_FIELDS;
	}

	/**
	 * Copies the 13 values under fixed keys, boxing the check as Integer 1 or 0 and the coding
	 * index as Long; unset string fields are passed as null and the change-index array goes in
	 * uncopied.
	 */
	@SuppressWarnings("unchecked")
	public void setParameters(final Map pParams) {
		
		pParams.put("identCheckResult", new Integer(mIdentCheck ? 1 : 0));
        pParams.put("changeIndex", mChangeIndex);
        pParams.put("hardwareNumber", mHWNr);
        pParams.put("hardwareReference", mHWRef);
        pParams.put("ZBNR", mZBNr);
        pParams.put("codingIndex", new Long(mCodingIndex));
        pParams.put("PrgRef", mPrgRef);
        pParams.put("DATAREF_DATAVERSION", mDataRef_DataVersion);
        pParams.put("DATAREF_PROGVERSIONAUTHOR", mDataRef_ProgramVersionAuthor);
        pParams.put("DATAREF_PRGREF_PRGVERSION", mDataRef_PrgRef_PrgVersion);
        pParams.put("DATAREF_PRGREF_PROJECTVARIANT", mDataRef_PrgRef_ProjectVariant);
        pParams.put("DATAREF_PRGREF_HWREF_HWSUPPLIER", mDataRef_PrgRef_HWRef_HWSupplier);
        pParams.put("DATAREF_PRGREF_HWREF_HWVERSION", mDataRef_PrgRef_HWRef_HWVersion);

	}
	
	/**
	 * Writes the same 13 values as setParameters into the named response parameters; each gets a
	 * new value from createValue with the type code shown, 14 for every string field, filled by
	 * the matching setter before it is assigned.
	 */
	public void setResponseParameters(final MCDJobApi pJobApi, final MCDResponseParameters pRespParams) throws MCDException {

		MCDResponseParameter respParam;
		MCDValue value;
		
		respParam = pRespParams.getItemByName("identCheckResult");
		value = pJobApi.createValue(7);
		value.setInt32(mIdentCheck ? 1 : 0);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("changeIndex");
		value = pJobApi.createValue(3);
		value.setBytefield(mChangeIndex);
		respParam.setValue(value);

		respParam = pRespParams.getItemByName("hardwareNumber");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mHWNr);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("hardwareReference");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mHWRef);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("ZBNR");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mZBNr);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("codingIndex");
		value = pJobApi.createValue(11);
		value.setUint32(mCodingIndex);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("PrgRef");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mPrgRef);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_DATAVERSION");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_DataVersion);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_PROGVERSIONAUTHOR");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_ProgramVersionAuthor);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_PRGREF_PRGVERSION");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_PrgRef_PrgVersion);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_PRGREF_PROJECTVARIANT");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_PrgRef_ProjectVariant);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_PRGREF_HWREF_HWSUPPLIER");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_PrgRef_HWRef_HWSupplier);
		respParam.setValue(value);
		
		respParam = pRespParams.getItemByName("DATAREF_PRGREF_HWREF_HWVERSION");
		value = pJobApi.createValue(14);
		value.setUnicode2string(mDataRef_PrgRef_HWRef_HWVersion);
		respParam.setValue(value);
	}
	
	/**
	 * Only the assembly number and hardware reference decide this; the program reference and
	 * data-reference parts are not looked at.
	 */
	public boolean isValidIdent() {
		boolean res = true;
		
		res = res && isValidZBNr();
		res = res && isValidHWRef();
		
		return res;
	}
	
	public boolean isValidZBNr() {
		// The assembly number is decimal text, so "1234567" passes and "12345678" does not.
		return mZBNr != null && mZBNr.length() == 7;
	}
	
	/*
	 * A hardware reference (IDENT4) is valid if it has 7 bytes
	 * that are not all 0xFF.
	 */
	public boolean isValidHWRef() {
		return mHWRef != null && mHWRef.length() == 7 && ! mHWRef.equals("\377\377\377\377\377\377\377");		
	}
	
	
	public boolean isValidHWNr() {
		return mHWNr != null && mHWNr.length() == 7;
	}

	public boolean isValidPrgRef() {
		// Exactly 12 characters, with no fill-marker check; setFromIdentCheck relies on this
		// length before cutting substrings up to index 11.
		return mPrgRef != null && mPrgRef.length() == 12;
	}
	
	public boolean isValidChangeIndex() {
		// Needs exactly two bytes that are not both zero, so the {0,0} default fails.
		return mChangeIndex != null && mChangeIndex.length == 2 &&
			   (mChangeIndex[0] != 0 || mChangeIndex[1] != 0);
	}
	
	public boolean isValidDataRefHWVersion() {
		return mDataRef_PrgRef_HWRef_HWVersion != null &&
						   mDataRef_PrgRef_HWRef_HWVersion.length() == 4 && ! mDataRef_PrgRef_HWRef_HWVersion.equals(INVALID_VERSION);
	}
	
	public boolean isValidDataRefHWSupplier() {
		return mDataRef_PrgRef_HWRef_HWSupplier != null &&
						   mDataRef_PrgRef_HWRef_HWSupplier.length() == 3 && ! mDataRef_PrgRef_HWRef_HWSupplier.equals(INVALID_HWL);
	}
	
	public boolean isValidDataRefProjectVariant() {
		return mDataRef_PrgRef_ProjectVariant != null &&
						   mDataRef_PrgRef_ProjectVariant.length() == 1 && ! mDataRef_PrgRef_ProjectVariant.equals(INVALID_VARIANT);
	}
	
	/**
	 * The program version uses the three-character INVALID_HWL marker because it is also three
	 * characters long.
	 */
	public boolean isValidDataRefPrgVersion() {
		return mDataRef_PrgRef_PrgVersion != null &&
						   mDataRef_PrgRef_PrgVersion.length() == 3 && ! mDataRef_PrgRef_PrgVersion.equals(INVALID_HWL);
	}
}
