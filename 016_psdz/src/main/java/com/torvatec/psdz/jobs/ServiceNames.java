/*
 * Defines a fixed set of service constants, each holding a numeric id, a short name and a long
 * descriptive name. It also keeps a static map from short name to id so a name string can be
 * turned back into its number. Every constant is built through the private constructor, which
 * records its entry in that map as a side effect. The map is therefore filled during class
 * initialization, in the order the constants appear in the source. Instances expose their three
 * values through getters, toString yields the long name, and the static getId(String) does the
 * reverse lookup, returning -1 for names it does not know.
 */
package com.torvatec.psdz.jobs;

import java.util.HashMap;
import java.util.Map;

/**
 * The only constructor is private, so code outside this class cannot create instances and the
 * public static final fields are the complete set.
 */
public class ServiceNames {

    /** Map to store Name-Id entries */
    private static Map sNameToIdMap = new HashMap();
   
    /** ID of the object */
    private int mId;
    
    /** short name of the object */
    private String mName;
    
    /** full name of the object */
    private String mLongName;
    
    /** Transfer Data */
    public static final ServiceNames TD = new ServiceNames(1, "TD", "TransferData");
    
    /** Diagnostic Session Control - default session*/
    public static final ServiceNames DSC_DS = new ServiceNames(2, "DSC_DS", "DiagnosticSessionControl-default session");
    
    /** Diagnostic Session Control - extended session*/
    public static final ServiceNames DSC_ES = new ServiceNames(3, "DSC_ES", "DiagnosticSessionControl-extended session");
    
    /** Diagnostic Session Control - coding session*/
    public static final ServiceNames DSC_CS = new ServiceNames(4, "DSC_CS", "DiagnosticSessionControl-coding session");
    
    /** Diagnostic Session Control - programming session*/
    public static final ServiceNames DSC_PS = new ServiceNames(5, "DSC_PS", "DiagnosticSessionControl-programming session");
    
    /** Diagnostic Session Control - SWT session*/
    public static final ServiceNames DSC_SWT = new ServiceNames(81, "DSC_SWT", "DiagnosticSessionControl-SWT session");
    
    
    /** ECU reset */
    public static final ServiceNames ER = new ServiceNames(6, "ER", "EcuReset");
    
    /** Security Access Request Seed */
    public static final ServiceNames SA_RSD = new ServiceNames(7, "SA_RSD", "SecurityAccessRequestSeed");
    
    /** Security Access Send Key */
    public static final ServiceNames SA_SK = new ServiceNames(8, "SA_SK", "SecurityAccessSendKey");
    
    /** Clear Diagnostic Information */
    public static final ServiceNames CDTCI = new ServiceNames(9, "CDTCI", "ClearDiagnosticInformation");
    
    /** Communication Control */
    public static final ServiceNames CC = new ServiceNames(10, "CC", "CommunicationControl");
    
    /** Read Data By Identifier */
    public static final ServiceNames RDBI = new ServiceNames(11, "RDBI", "ReadDataByIdentifier");
    
    /** Write Data By Identifier */
    public static final ServiceNames WDBI = new ServiceNames(12, "WDBI", "WriteDataByIdentifier");
    
    /** Routine Control */
    public static final ServiceNames RC = new ServiceNames(13, "RC", "RoutineControl");
    
    /** Request Download */
    public static final ServiceNames RD = new ServiceNames(14, "RD", "RequestDownload");
    
    /** Request Upload */
    public static final ServiceNames RU = new ServiceNames(15, "RU", "RequestUpload");
    
    /** Request Transfer Exit */
    public static final ServiceNames RTE = new ServiceNames(16, "RTE", "RequestTransferExit");
    
    /** Control DTC Setting */
    public static final ServiceNames CDTCS = new ServiceNames(17, "CDTCS", "ControlDTCSetting");
    
    /**
     * The constants from here on have no Javadoc. Ids rise by one per constant in source order,
     * except that DSC_SWT above takes 81 out of sequence, so no two constants share an id.
     */
    public static final ServiceNames RDBI_ADS = new ServiceNames(18, "RDBI_ADS", "ReadDataByIdentifier ActiveDiagnosticSession");
    
    /**
     * For these constants the short name matches the field name, so getId("RC_CPPC") and
     * RC_CPPC.getId() both give 19.
     */
    public static final ServiceNames RC_CPPC = new ServiceNames(19, "RC_CPPC", "RoutineControl CheckProgrammingPreCondition");
    public static final ServiceNames RC_EM_AE = new ServiceNames(20, "RC_EM_AE", "RoutineControl EraseMemory AdressedErasing");
    public static final ServiceNames RC_CPD = new ServiceNames(21, "RC_CPD", "RoutineControl CheckProgrammingDependencies");
    public static final ServiceNames RC_CPP = new ServiceNames(22, "RC_CPP", "RoutineControl CheckProgrammingPower");
    public static final ServiceNames RDBI_SVK = new ServiceNames(23, "RDBI_SVK", "ReadDataByIdentifier SVK");
    public static final ServiceNames RDBI_PC = new ServiceNames(24, "RDBI_PC", "ReadDataByIdentifier ProgrammingCounter");
    public static final ServiceNames RDBI_MST = new ServiceNames(25, "RDBI_MST", "ReadDataByIdentifier MemorySegmentationTable");
    public static final ServiceNames RDBI_VIN = new ServiceNames(26, "RDBI_VIN", "ReadDataByIdentifier VIN");
    public static final ServiceNames RDBI_VCM = new ServiceNames(27, "RDBI_VCM", "ReadDataByIdentifier VCM");

    public static final ServiceNames RC_EM_IE = new ServiceNames(28, "RC_EM_IE", "RoutineControl EraseMemory IndicatedErasing");
    public static final ServiceNames RC_CM_ICV = new ServiceNames(29, "RC_CM_ICV", "RoutineControl CheckMemory IndicatedCheckValue");

	/**
	 * Only the short name is entered into the map, so getId needs "RDBI_PLAIN", not the long
	 * description. The long names of this constant and the next are only returned by getLongName
	 * and toString.
	 */
	public static final ServiceNames RDBI_PLAIN = new ServiceNames(30, "RDBI_PLAIN","ReadDataByIdentifier with unlimited Data-ID (plain hex value)");
	public static final ServiceNames WDBI_PLAIN = new ServiceNames(31, "WDBI_PLAIN","WriteDataByIdentifier with unlimited Data-ID (plain hex value)");
    
	public static final ServiceNames RC_DAFM_AFM = new ServiceNames(32, "RC_DAFM_AFM","RoutineControl ActivateFlashMode");
    public static final ServiceNames RC_DAFM_DFM = new ServiceNames(33, "RC_DAFM_DFM","RoutineControl DeactivateFlashMode");

    public static final ServiceNames RC_RLE = new ServiceNames(34, "RC_RLE","RoutineControl RequestListEntry");
    
    /**
     * Its short name is reused by RC_VCM_GEN_SVT_RRR further down. That constant is created later
     * and its put replaces this entry, so getId("RC_VCM_GEN_SVT") returns 103, while
     * RC_VCM_GEN_SVT.getId() still returns 35.
     */
    public static final ServiceNames RC_VCM_GEN_SVT = new ServiceNames(35, "RC_VCM_GEN_SVT","RoutineControl VCM_Generiere_SVT");
    public static final ServiceNames RC_VCM_SVT = new ServiceNames(36, "RC_VCM_SVT","RoutineControl VCM_SVT");

    public static final ServiceNames RC_CCS = new ServiceNames(37, "RC_CCS","RoutineControlCheckCodingSignature");
    public static final ServiceNames RC_SEM = new ServiceNames(38, "RC_SEM","RoutineControlSetExtendedMode");
    

    public static final ServiceNames RDBI_CPS = new ServiceNames(39, "RDBI_CPS","ReadDataByIdentifier Codierpruefstempel"); 
    public static final ServiceNames WDBI_CPS = new ServiceNames(40, "WDBI_CPS","WriteDataByIdentifier Codierpruefstempel"); 
    public static final ServiceNames WDBI_VCM = new ServiceNames(41, "WDBI_VCM","WriteDataByIdentifier VCM"); 

    public static final ServiceNames RDBI_FTP = new ServiceNames(42, "RDBI_FTP","ReadDataByIdentifier Flash Timing Parameter"); 
    
    public static final ServiceNames SET_COM_PARAM = new ServiceNames(43, "SET_COM_PARAM","Set Communication Parameter"); 

    /**
     * The short name differs from the field name in spelling and case, and map lookups are
     * case-sensitive. So getId("WRITE_DATA_BY_COMMON_ID") returns -1, while
     * getId("writeDataByCommonID") returns 44.
     */
    public static final ServiceNames WRITE_DATA_BY_COMMON_ID = new ServiceNames(44, "writeDataByCommonID","writeDataByCommonIdentifier"); 
    public static final ServiceNames READ_DATA_BY_COMMON_ID = new ServiceNames(45, "readDataByCommonID","readDataByCommonIdentifier");
    
    public static final ServiceNames FGNR_LESEN = new ServiceNames(46, "FGNR_LESEN", "Fahrgestellnummer lesen");
    public static final ServiceNames FGNR_AUFTRAG = new ServiceNames(47, "FGNR_AUFTRAG", "Fahrgestellnummer Auftrag");
    public static final ServiceNames FGNR_SCHREIBEN = new ServiceNames(48, "FGNR_SCHREIBEN", "Fahrgestellnummer schreiben");
    
    public static final ServiceNames C_FA_LESEN = new ServiceNames(49, "C_FA_LESEN", "Fahrzeugauftrag lesen");
    public static final ServiceNames C_FA_SCHREIBEN = new ServiceNames(50, "C_FA_SCHREIBEN", "Fahrzeugauftrag schreiben");

    /**
     * The short name puts the words in a different order from the field name: the map key is
     * "AIF_LESEN_AKTUELLES", not "AIF_AKTUELLES_LESEN".
     */
    public static final ServiceNames AIF_AKTUELLES_LESEN = new ServiceNames(51, "AIF_LESEN_AKTUELLES", "Auslesen des aktuellen Anwenderinformationsfeldes");
    /**
     * The short names in this group end in lowercase "bytes", so getId("AIF_LESEN_18BYTES")
     * returns -1, and only "AIF_LESEN_18bytes" yields 52.
     */
    public static final ServiceNames AIF_LESEN_18BYTES = new ServiceNames(52, "AIF_LESEN_18bytes", "Auslesen des 18 Bytes langen Anwenderinformationsfeldes");
    public static final ServiceNames AIF_LESEN_51BYTES = new ServiceNames(53, "AIF_LESEN_51bytes", "Auslesen des 51 Bytes langen Anwenderinformationsfeldes");
    public static final ServiceNames AIF_LESEN_64BYTES = new ServiceNames(54, "AIF_LESEN_64bytes", "Auslesen des 64 Bytes langen Anwenderinformationsfeldes");

    /**
     * These write constants follow the same lowercase "bytes" spelling in their map keys, which
     * map to ids 55 to 57.
     */
    public static final ServiceNames AIF_SCHREIBEN_18BYTES = new ServiceNames(55, "AIF_SCHREIBEN_18bytes", "Schreiben eines 18 Bytes langen Anwenderinformationsfeldes");
    public static final ServiceNames AIF_SCHREIBEN_51BYTES = new ServiceNames(56, "AIF_SCHREIBEN_51bytes", "Schreiben eines 51 Bytes langen Anwenderinformationsfeldes");
    public static final ServiceNames AIF_SCHREIBEN_64BYTES = new ServiceNames(57, "AIF_SCHREIBEN_64bytes", "Schreiben eines 64 Bytes langen Anwenderinformationsfeldes");
    
    public static final ServiceNames FS_SPERREN = new ServiceNames(58, "FS_SPERREN", "Sperren des Fehlerspeichers");

    public static final ServiceNames NORMALER_DATENVERKEHR_STOP = new ServiceNames(59, "NORMALER_DATENVERKEHR_STOP", "Stoppen des normaler Datenverkehrs");
    public static final ServiceNames STEUERGERAETE_RESET = new ServiceNames(60, "STEUERGERAETE_RESET", "Reset des Steuergeraets");
    public static final ServiceNames DIAGNOSE_ENDE = new ServiceNames(61, "DIAGNOSE_ENDE", "BMW_stopDiagnosticSession");

    public static final ServiceNames DIAGNOSE_MODE_CAN = new ServiceNames(62, "DIAGNOSE_MODE_CAN", "DiagnoseModeCan");

    public static final ServiceNames FLASH_ZEITEN_LESEN = new ServiceNames(63, "FLASH_ZEITEN_LESEN", "FlashZeitenLesen");

    public static final ServiceNames AUTHENTISIERUNG_ZUFALLSZAHL_LESEN = new ServiceNames(64, "AUTHENTISIERUNG_ZUFALLSZAHL_LESEN", "Authentisierung Zufallszahl lesen");
    public static final ServiceNames AUTHENTISIERUNG_START = new ServiceNames(65, "AUTHENTISIERUNG_START", "starte Authenisierung");

    /**
     * Here the long name equals the short name, so getName, getLongName and toString all return
     * the same text.
     */
    public static final ServiceNames IDENT_ECUIDT_58Bytes = new ServiceNames(66, "IDENT_ECUIDT_58Bytes", "IDENT_ECUIDT_58Bytes");
    public static final ServiceNames DATEN_REFERENZ_LESEN = new ServiceNames(67, "DATEN_REFERENZ_LESEN", "Datenreferenz lesen");

    public static final ServiceNames C_AEI_LESEN = new ServiceNames(68, "C_AEI_LESEN", "C_AEI_LESEN");
    public static final ServiceNames FS_LOESCHEN = new ServiceNames(69, "FS_LOESCHEN", "Fehlerspeicher loeschen");
    public static final ServiceNames C_C_LESEN = new ServiceNames(70, "C_C_LESEN", "Codierdaten lesen");
    public static final ServiceNames C_FG_LESEN = new ServiceNames(71, "C_FG_LESEN", "Kurze Fahrgestellnummer lesen");
    public static final ServiceNames FLASH_LOESCHEN = new ServiceNames(72, "FLASH_LOESCHEN", "Flashspeicher loeschen");
    public static final ServiceNames FLASH_SCHREIBEN_ADRESSE = new ServiceNames(73, "FLASH_SCHREIBEN_ADRESSE", "Flash schreiben vorbereiten");
    public static final ServiceNames FLASH_SCHREIBEN = new ServiceNames(74, "FLASH_SCHREIBEN", "Flash schreiben");
    public static final ServiceNames FLASH_SCHREIBEN_ENDE = new ServiceNames(75, "FLASH_SCHREIBEN_ENDE", "Flash schreiben beenden");

    public static final ServiceNames FLASH_PROGRAMMIER_STATUS_LESEN = new ServiceNames(76, "FLASH_PROGRAMMIER_STATUS_LESEN", "Flash-Programmierstatus lesen");
    public static final ServiceNames FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE = new ServiceNames(77, "FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE", "Flash-Programmierstatus lesen fuer Single-Stage");
    /**
     * The map key is "FLASH_SIGNATUR_PRUEFEN", without the final E of the field name, so the field
     * name itself is not a valid lookup key.
     */
    public static final ServiceNames FLASH_SIGNATURE_PRUEFEN = new ServiceNames(78, "FLASH_SIGNATUR_PRUEFEN", "Flash-Signatur pruefen");
    public static final ServiceNames NORMALER_DATENVERKEHR_START = new ServiceNames(79, "NORMALER_DATENVERKEHR_START", "Starten des normaler Datenverkehrs");
    public static final ServiceNames DIAGNOSE_START = new ServiceNames(80, "DIAGNOSE_START", "BMW_startDiagnosticSession");

    /**
     * Ids resume at 82 because 81 is already taken by DSC_SWT.
     */
    public static final ServiceNames RC_CFSC = new ServiceNames(82, "RC_CFSC", "Routine Control Verify FSC");
    public static final ServiceNames RC_DFSC = new ServiceNames(83, "RC_DFSC", "Routine Control Cancel FSC");
    public static final ServiceNames RC_GCERT = new ServiceNames(84, "RC_GCERT", "Routine Control Read FSC Certificate");
    public static final ServiceNames RC_SCERT = new ServiceNames(85, "RC_SCERT", "Routine Control Store FSC Certificate");
    public static final ServiceNames RC_CCERT = new ServiceNames(86, "RC_CCERT", "Routine Control Verify Certificate");
    public static final ServiceNames RC_SFSC = new ServiceNames(87, "RC_SFSC", "Routine Control Write FSC");
    public static final ServiceNames RC_GFSS = new ServiceNames(88, "RC_GFSS", "Routine Control Status Lesen");
    public static final ServiceNames RC_PCHECK = new ServiceNames(89, "RC_PCHECK", "Routine Control Periodical Check");
    public static final ServiceNames RC_GFSC = new ServiceNames(90, "RC_GFSC", "Routine Control Freischaltcode lesen");

    /**
     * In this group as well, the long name repeats the short name, so toString output matches the
     * map key only for constants like these.
     */
    public static final ServiceNames IDENT = new ServiceNames(91, "IDENT", "IDENT");
    public static final ServiceNames PECUHN_LESEN = new ServiceNames(92, "PECUHN_LESEN", "PECUHN_LESEN");
    public static final ServiceNames HARDWARE_REFERENZ_LESEN = new ServiceNames(93, "HARDWARE_REFERENZ_LESEN", "HARDWARE_REFERENZ_LESEN");
    public static final ServiceNames PROGRAMM_REFERENZ_LESEN = new ServiceNames(94, "PROGRAMM_REFERENZ_LESEN", "PROGRAMM_REFERENZ_LESEN");
    public static final ServiceNames SERIENNUMMER_LESEN = new ServiceNames(95, "SERIENNUMMER_LESEN", "SERIENNUMMER_LESEN");
    public static final ServiceNames RC_SGWR = new ServiceNames(96, "RC_SGWR", "routineControlSetGatewayRouting");

    public static final ServiceNames C_C_SCHREIBEN = new ServiceNames(97, "C_C_SCHREIBEN", "Codierdaten schreiben");
    public static final ServiceNames C_AEI_SCHREIBEN = new ServiceNames(98, "C_AEI_SCHREIBEN", "Aenderungsindex der Codierdaten schreiben");
    public static final ServiceNames C_FG_SCHREIBEN = new ServiceNames(99, "C_FG_SCHREIBEN", "C_FG_SCHREIBEN");

    public static final ServiceNames RC_IDS = new ServiceNames(100, "RC_IDS", "routineControlInitializeDataStructure");
    public static final ServiceNames RC_PAD = new ServiceNames(101, "RC_PAD", "routineControlProcessingApplicationData");
    public static final ServiceNames RC_RECU = new ServiceNames(102, "RC_RECU", "routineControlCheckHWExchange");
    /**
     * It registers the same short name as RC_VCM_GEN_SVT and overwrites that constant's map entry,
     * so getName() values are not unique across constants.
     */
    public static final ServiceNames RC_VCM_GEN_SVT_RRR = new ServiceNames(103, "RC_VCM_GEN_SVT", "RoutineControl VCM_Generiere_SVT_RequestRoutineControl");
    public static final ServiceNames RC_RMVIN = new ServiceNames(104, "RC_RMVIN", "RoutineControl_VCM_UpdateVINFromMaster");
    /**
     * The field is TP, but its map key is a different, longer short name. getId("TP") therefore
     * returns -1, and lookups should pass TP.getName() instead.
     */
    public static final ServiceNames TP = new ServiceNames(105, "BMW_testerPresent", "TesterPresent");
    public static final ServiceNames HARDWARENUMMER_LESEN = new ServiceNames(106, "HARDWARENUMMER_LESEN", "HARDWARENUMMER_LESEN");


    
    /**
     * Constructor
     * @param pId the id of the service
     * @param pName the name of the service
     * @param pLongName the long name of the service
     */
    private ServiceNames(int pId, String pName, String pLongName)
    {
    	mId = pId;
		mName = pName;
		mLongName = pLongName;
		// This relies on sNameToIdMap being declared above every constant. Static fields
		// initialize in source order, so a map placed below them would still be null here and
		// class initialization would fail with a NullPointerException. If a short name is
		// registered twice, the later constant's id replaces the earlier one.
		sNameToIdMap.put(pName, new Integer(pId));
    	
    }
    
    /**
     * getLongName and toString read the same field, so they always agree.
     */
    public String getLongName()
    {
    	return mLongName;
    }

    /**
     * Returns the long name, not the short name, so text produced by string concatenation or
     * logging cannot be passed to getId(String). For example, TD prints as "TransferData", but its
     * map key is "TD".
     */
    public String toString()
    {
    	return mLongName;
    }
    /**
     * The short name is the key this constant was put into the map under.
     */
    public String getName()
    {
    	return mName;
    }
    
    /**
     * Returns the id given in the declaration. It is unaffected by later map overwrites, so it can
     * differ from getId(getName()) when two constants share a short name.
     */
    public int getId()
    {
    	return mId;
    }
    
    
    /**
     * Reverse lookup from short name to id. The map is written only by the private constructor, so
     * after class initialization this method only reads it. For example, getId("RDBI") yields 11,
     * while getId(null) finds no entry in the HashMap and yields -1.
     */
    public static int getId(String pName)
    {
    	Integer id = (Integer)sNameToIdMap.get(pName);
    	
    	// -1 can serve as a "not found" value because every declared id is positive, from 1 to
    	// 106.
    	return id == null ? -1 : id.intValue();
    }

    
}
