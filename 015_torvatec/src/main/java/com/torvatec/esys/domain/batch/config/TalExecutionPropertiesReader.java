/*
 * Reads the TAL execution section of a batch configuration file into one TalData holder, layered
 * as a decorator over another IBatchConfigFile. read() lets the wrapped component read first and
 * then runs readExecutionProperties. That method resolves the SVT logic, the TAL and TAL filter
 * files and the IDR backup directory, then calls a fixed sequence of setters. Each setter records
 * with addParamState whether its key was present and stores the parsed value in data. Invalid
 * values for several keys throw EsysAppException, which stops the remaining setters. Callers fetch
 * results through getData, getSvtLogic and useSwlSecCertInClientBatchMode, and one setter also
 * writes the SW-L-Sec access point type into CodingPropertiesUtils.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reads the TAL execution properties of the batch configuration file
 */
public class TalExecutionPropertiesReader extends BatchConfigFileDecorator
{
	/**
	 * Set from the SVT property during readExecutionProperties; it stays null before read() runs
	 * or when getSvtLogicFromName yields null.
	 */
	private ILogicXml svtLogic = null;
	/**
	 * Shared target of every setter; getData hands out this same instance, so its contents reflect
	 * the configuration only after read() has completed.
	 */
	private final TalData data = new TalData();

	private static Logger logger = Logger.getLogger(TalExecutionPropertiesReader.class);

	/**
	 * Compared case-sensitively with CODING_TYPE in setCodingType, so for example "FA" matches
	 * none of the three options and throws.
	 */
	private static final String CODING_OPTION_FA 		= "fa";
	private static final String CODING_OPTION_NCD 		= "ncd";
	private static final String CODING_OPTION_SHIPMENT	= "shipment";

	/**
	 * Written only outside client-server batch mode; in that mode it keeps its default false.
	 */
	private boolean useSwlSecCertInClientBatchMode;

	/**
	 * Parameter type definition
	 */
	public enum ParameterType
	{
		PARALLEL_PROGRAMMING, CHECK_PROGRAMMING_COUNTER, REPEATS_ON_ERROR, MODE_SWITCH_PROGRAMMING,
		MODE_SWITCH_PROGRAMMING_GATEWAYS, ECUS_TO_PREVENT_UDS_FALLBACK, CODING_TYPE, NCD_LIST, CODING_USE_LOCAL_NCD, PATH_LOCAL_NCD, SWL_SEC_CONNECTION_TYPE,
		ROE_DEACTIVATION, OPTIMIZABLE_BOOTLOADER_FLASH, HTTP_DEACTIVATION, EVENT, FILL_INSTALLED_ECU_LIST, FILL_INSTALLED_ECU_LIST_MODE, READ_MILEAGE_FROM_GWSZ,
		MILEAGE, HDD_UPDATE, PROGRAMMING_TOKEN, CLIENT_BATCH_USE_SWL_SEC_CERT, CLIENT_BATCH_SWL_SEC_CONNECTION_TYPE
	};

	final private File rootPath;
	
	/**
	 * Pairs of property text and ModifyTalType, passed to getPropertyEnum for
	 * FILL_INSTALLED_ECU_LIST_MODE.
	 */
	private static final Object[][] MODIFY_TAL_TYPES =
	{
	     { "merge", 		TalExecutionSettings.ModifyTalType.merge }, 
	     { "overwrite", 	TalExecutionSettings.ModifyTalType.overwrite }
	};
	
	private static final String EVENTS_OFF = "off";
	private static final String EVENTS_ALL = "all";
	
	/**
	 * For "off" and "all" the mapped value is the same string, which setEvent detects with equals;
	 * the other entries map to PSdZEventType values, and setEvent treats any other non-null result
	 * as a List of event types.
	 */
	private static Object[][] eventOptions = {
		{ EVENTS_OFF, EVENTS_OFF }, 
		{ EVENTS_ALL, EVENTS_ALL }, 
		{ "progress", 		PSdZEventType.PROGRESS },
		{ "transaction", 	PSdZEventType.TRANSACTION },
		{ "error", 			PSdZEventType.DIAGSERVICE  },
		{ "tal", 			PSdZEventType.TAL_EXECUTION_FINISHED },
		{ "aep", 			PSdZEventType.AEP }
	};

	/**
	 * Constructor with initialization 
	 * @param component
	 */
	public TalExecutionPropertiesReader(IBatchConfigFile component)
	{
		super(component);
		// Absolute directory of the configuration file; relative TAL and TAL filter names are
		// resolved against it.
		rootPath = component.getFile().getAbsoluteFile().getParentFile();
	}

	@Override
	public void read() throws EsysException
	{
		// The decorated component is read first, and the execution properties are read only
		// afterwards.
		super.read();
		readExecutionProperties();
	}
	
	private File getFileFromString(String filelName) throws EsysException
	{
		// The name may be relative, in which case it is resolved against rootPath, the
		// configuration file's directory.
		return getFileFromNameRelativePathAllowed(filelName, rootPath.getAbsolutePath());
	}
			
	private void readExecutionProperties() throws EsysException
	{
		String svt = getProperty("SVT");
		svtLogic = getSvtLogicFromName(svt);
		logger.log(Log.DEEP_TRACE, svtLogic == null ? "SVTLogic is NULL" : "SVT: " + svt);

		// TAL is fetched with getPropertyVerify, while the other keys here use getProperty and
		// handle a null result for an absent key.
		String tal = getPropertyVerify("TAL");
		data.setTalFile(getFileFromString(tal));
		logger.log(Log.DEEP_TRACE, "TAL: " + data.getTalFile().getAbsolutePath());

		String talFilter = getProperty("TAL_FILTER");
		data.setTalFilterFile(getFileFromString(talFilter));
		logger.log(Log.DEEP_TRACE, "TalFilter: " + (data.getTalFilterFile() == null ? "NULL" : data.getTalFilterFile().getAbsoluteFile()));

		String idrBackup = getProperty("IDR_BACKUP_PATH");
		data.setIdrBackupPath(getDirectoryFromName(idrBackup));
		logger.log(Log.DEEP_TRACE, "IdrBackup: " + (data.getIdrBackupFile() == null ? "NULL" : data.getIdrBackupFile().getAbsoluteFile()));
		
		// These two flags depend only on whether the key exists; its value is ignored.
		data.setParamModeSwitchCoding(containsKey("MODE_SWITCH_CODING"));
		data.setParamModeSwitchCodingGateways(containsKey("MODE_SWITCH_CODING_GATEWAYS"));

		String projectName = getProperty("PROJECT");
		logger.log(Log.DEEP_TRACE, "ProjectName: " + (projectName == null ? "NULL" : projectName));
		String vehicleInfo = getProperty("VEHICLEINFO");
		logger.log(Log.DEEP_TRACE, "VehicleInfo: " + (vehicleInfo == null ? "NULL" : vehicleInfo));

		// A VEHICLEINFO such as "XYZ_DIRECT" marks ROE_DEACTIVATION as set but forces deactivation
		// off, and ROE_DEACTIVATION is not read at all in that case.
		if (vehicleInfo != null && vehicleInfo.endsWith("_DIRECT"))
		{
			data.addParamState(ParameterType.ROE_DEACTIVATION, true);
			data.setRoEDeactivated(false);
		}
		else
		{
			String roeDeactivated = getProperty("ROE_DEACTIVATION");

			if (roeDeactivated == null)
			{
				data.addParamState(ParameterType.ROE_DEACTIVATION, false);
			}
			else
			{
				data.addParamState(ParameterType.ROE_DEACTIVATION, true);
				// Only the exact text "on" enables deactivation; "ON" or "true" yields false.
				data.setRoEDeactivated(roeDeactivated.contentEquals("on"));
			}
		}
		logger.log(Log.DEEP_TRACE, "RoE_DEACTIVATION: " + data.getRoEDeactivated());
		
		// Setters run in this order and several can throw, so an invalid value leaves every later
		// property in data unset.
		setOptimizableBtldFlash();
		setHttpDeactivated();
		setParallelProgramming();
		setFillInstalledEcuList();
		setRepeatsOnError();
		setCheckProgrammingCounter();
		setModeSwitchProgramming();
		setCodingType();
		setHddUpdateUrl();
		setGatewayList();
		setECUsToPreventUDSFallback();
		setSwlSecConnectionType();
		setUseSwlSecCertInClientBatch();
		setReadMileageFromGwsz();
		setMileage();
		setFillInstalledEcuListMode();
		setEvent();
		setExpSgbmidCheck();
	}

	/**
	 * Content of property EVENT: off, all or a list of event types
	 */
	private void setEvent() throws EsysAppException
	{
		// Returns null when EVENT is absent, which is recorded as not set and leaves the event
		// settings untouched.
		Object eventValue = getPropertyEnum("EVENT", eventOptions);

		if (eventValue == null)
		{
			data.addParamState(ParameterType.EVENT, false);
		} else
		{
			data.addParamState(ParameterType.EVENT, true);

			// "off" disables events and clears the filter; "all" enables them with no filter,
			// meaning no restriction by type.
			if (EVENTS_OFF.equals(eventValue))
			{
				data.setEventsEnabled(false);
				data.setEventTypeFilter(null);
			} else
			{
				if (EVENTS_ALL.equals(eventValue))
				{
					data.setEventsEnabled(true);
					data.setEventTypeFilter(null);
				} else
				{
					data.setEventsEnabled(true);
					// Raw cast: the list is stored as the event type filter without checking its
					// element type.
					data.setEventTypeFilter((List) eventValue);
				}
			}

		}
	}

	/**
	 * Set Fill Ecu modus: overwrite or merge
	 */
	private void setFillInstalledEcuListMode() throws EsysAppException
	{
		// The text is mapped to a ModifyTalType through MODIFY_TAL_TYPES; the cast below relies on
		// that table holding only ModifyTalType values.
		Object fillModeValue = getPropertyEnum("FILL_INSTALLED_ECU_LIST_MODE", MODIFY_TAL_TYPES);

		if (fillModeValue == null)
		{
			data.addParamState(ParameterType.FILL_INSTALLED_ECU_LIST_MODE, false);
		} else
		{
			data.addParamState(ParameterType.FILL_INSTALLED_ECU_LIST_MODE, true);
			data.setFillInstalledEcuListMode((TalExecutionSettings.ModifyTalType) fillModeValue);
		}
		logger.log(Log.DEEP_TRACE, "FILL_INSTALLED_ECU_LIST_MODE: " + data.getFillInstalledEcuListMode());

	}

	/**
	 * sets the mileage number
	 */
	private void setMileage()
	{
		// The mileage is stored as the raw property string, unvalidated; presence alone decides
		// the parameter state.
		data.setMileage(getProperty("MILEAGE"));

		if (data.getMileage() == null)
		{
			data.addParamState(ParameterType.MILEAGE, false);
		} else
		{
			data.addParamState(ParameterType.MILEAGE, true);
		}
		logger.log(Log.DEEP_TRACE, "MILEAGE: " + data.getMileage());
	}
	
	private void setExpSgbmidCheck()
	{
		String doExpSgbmidCheck = getProperty("EXPECTED_SGBMID_VALIDATION");
		// Unlike the other flags, this check defaults to on when the key is absent; when present,
		// only "on" keeps it on, so "off" or "yes" disables it.
		if (doExpSgbmidCheck == null)
		{
			data.setExpSgbmidCheckActivated(true);
		}
		else
		{
			data.setExpSgbmidCheckActivated(doExpSgbmidCheck.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "EXPECTED_SGBMID_VALIDATION : " + data.isExpSgbmidCheckActivated());

	}

	/**
	 * set READ_MILEAGE_FROM_GWSZ property
	 */
	private void setReadMileageFromGwsz()
	{
		String readMileage = getProperty("READ_MILEAGE_FROM_GWSZ");

		if (readMileage == null)
		{
			data.addParamState(ParameterType.READ_MILEAGE_FROM_GWSZ, false);
			// Absent key also forces the flag to false explicitly, rather than leaving data's
			// default.
			data.setReadMileageFromGwsz(false);

		} else
		{
			data.addParamState(ParameterType.READ_MILEAGE_FROM_GWSZ, true);
			data.setReadMileageFromGwsz(readMileage.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "READ_MILEAGE_FROM_GWSZ: " + data.getReadMileageFromGwsz());

	}

	/**
	 * Get property for defining the SW-L-Sec backend connection-type
	 * 
	 * @throws EsysAppException
	 */
	private void setSwlSecConnectionType() throws EsysAppException
	{

		String swlSecType = getProperty("NCD_SIGNING_BACKEND_CONNECTION_TYPE");

		if (null == swlSecType)
		{
			data.addParamState(ParameterType.SWL_SEC_CONNECTION_TYPE, false);
		} else
		{

			String bmwIntranet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
			String internet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();

			// The input is uppercased before comparison, so lowercase input is accepted, and the
			// stored value is the matching constant string.
			swlSecType = swlSecType.toUpperCase();
			data.addParamState(ParameterType.SWL_SEC_CONNECTION_TYPE, true);

			if (bmwIntranet.equals(swlSecType))
			{
				data.setSwlSecConnectionType(bmwIntranet);
			} else if (internet.equals(swlSecType))
			{
				data.setSwlSecConnectionType(internet);
			} else
			{
				// Rejects any other value, passing the property name, the uppercased value and the
				// two accepted values.
				throw new EsysAppException("C372", "NCD_SIGNING_BACKEND_CONNECTION_TYPE", swlSecType, bmwIntranet
						+ ", " + internet);
			}
			logger.log(Log.DEEP_TRACE, "NCD_SIGNING_BACKEND_CONNECTION_TYPE: " + data.getSwlSecConnectionType());

		}
	}
	
	
	/**
	 * Identifies if Sec-L Certificate will be used for the coding procedure in batch mode.
	 * This property has no effect in Client-Server batch mode
	 */
	private void setUseSwlSecCertInClientBatch() throws EsysAppException
	{
		// In client-server batch mode the method leaves both the flag and the
		// CodingPropertiesUtils access point untouched.
		if(EsysBatch.clientServerBatchMode)
		{
			return;
		}
		
		// Defaults to false when the key is absent, in which case nothing further is read.
		useSwlSecCertInClientBatchMode = getPropertyAsFlag("USE_SWL_SEC_CERTIFICATE", false);
		logger.log(Log.DEEP_TRACE, "USE_SWL_SEC_CERTIFICATE: "+useSwlSecCertInClientBatchMode);
		if(!useSwlSecCertInClientBatchMode)
		{
			return;
		}
		
		// Starting from the current access point type means that without SWL_SEC_CONNECTION the
		// same value is written back unchanged at the end.
		String swlSecConnectionType = CodingPropertiesUtils.getSwlSecAccessPointType();
		if(getProperty("SWL_SEC_CONNECTION")!=null)
		{			
			swlSecConnectionType = getProperty("SWL_SEC_CONNECTION");
			
			String bmwIntranet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
			String internet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();
			// Uppercased before validation, so the value passed to CodingPropertiesUtils is always
			// the uppercased form.
			swlSecConnectionType = swlSecConnectionType.toUpperCase();
			
			if (!swlSecConnectionType.equals(bmwIntranet) && !swlSecConnectionType.equals(internet))
			{
				throw new EsysAppException("C372", "SWL_SEC_CONNECTION", swlSecConnectionType, bmwIntranet + ", " + internet);
			}
			
			logger.log(Log.DEEP_TRACE, "SWL_SEC_CONNECTION: "+swlSecConnectionType);
			
		}
	
		// This writes to CodingPropertiesUtils rather than to data, so it takes effect outside
		// this reader.
		CodingPropertiesUtils.setSwlSecAccessPointType(swlSecConnectionType);

	}

	/**
	 * Content of property GATEWAYS_TO_SWITCH_TO_PROGRAMMING_MODE
	 */
	private void setGatewayList()
	{
		// The raw comma list text is stored; only its presence decides the parameter state.
		data.setGatewayList(getProperty("GATEWAYS_TO_SWITCH_TO_PROGRAMMING_MODE"));

		if (data.getGatewayList() == null)
		{
			data.addParamState(ParameterType.MODE_SWITCH_PROGRAMMING_GATEWAYS, false);
			logger.log(Log.DEEP_TRACE, "MODE_SWITCH_PROGRAMMING_GATEWAYS: " + "false");
		} else
		{
			data.addParamState(ParameterType.MODE_SWITCH_PROGRAMMING_GATEWAYS, true);
			logger.log(Log.DEEP_TRACE, "MODE_SWITCH_PROGRAMMING_GATEWAYS: " + "true");
		}
	}

	/**
	 * Read relevant ECU addresses for which fallback to UDS isn't allowed
	 */
	private void setECUsToPreventUDSFallback() throws EsysAppException
	{
		String udsFallbackParam = getProperty("ECUS_TO_PREVENT_UDS_FALLBACK");

		if (udsFallbackParam == null)
		{
			data.addParamState(ParameterType.ECUS_TO_PREVENT_UDS_FALLBACK, false);
			logger.log(Log.DEEP_TRACE, "ECUS_TO_PREVENT_UDS_FALLBACK: " + false);
		} else
		{
			// Lowercasing makes both "ALL" and uppercase hex such as "6A" acceptable, and the
			// lowercased form is what gets stored.
			String udsFallbackToLowerCase = udsFallbackParam.toLowerCase();
			// matches() needs the whole string to fit: "63,10" passes, while "63, 10" with a
			// space, "6" with one digit or a trailing comma fail.
			String regexPatter = "^[a-f0-9]{2}(,[a-f0-9]{2})*"; // value constraint: comma-separated list of byte values as hex strings

			if (!"all".equals(udsFallbackToLowerCase) && !udsFallbackToLowerCase.matches(regexPatter))
			{
				throw new EsysAppException("C372", "ECUS_TO_PREVENT_UDS_FALLBACK",
						udsFallbackParam, "all, DiagAdr in HEX  (e.g. 63,10)");
			}

			// PreventUDSFallback is activated
			data.setECUsToPreventUDSFallback(udsFallbackToLowerCase);
			data.addParamState(ParameterType.ECUS_TO_PREVENT_UDS_FALLBACK, true);
			logger.log(Log.DEEP_TRACE, "ECUS_TO_PREVENT_UDS_FALLBACK: " + true);
		}
	}

	/**
	 * Set HDD update server url
	 */
	private void setHddUpdateUrl()
	{
		// Presence of the URL alone sets HDD_UPDATE; the URL text is not checked.
		data.setHddUpdateUrl(getProperty("HDD_UPDATE_SERVER_URL"));

		if (data.getUrlHddUpdate() == null)
		{
			data.addParamState(ParameterType.HDD_UPDATE, false);
			logger.log(Log.DEEP_TRACE, "HDD_UPDATE: " + "false");
		} else
		{
			data.addParamState(ParameterType.HDD_UPDATE, true);
			logger.log(Log.DEEP_TRACE, "HDD_UPDATE: " + "true");
		}
	}

	/**
	 * Get a type of coding: fa, ncd, shipment
	 */
	private void setCodingType() throws EsysException
	{
		final String coding = getProperty("CODING_TYPE");

		if (coding == null)
		{
			data.addParamState(ParameterType.CODING_TYPE, false);
			// With no CODING_TYPE no coding type is stored, but USE_LOCAL_NCD is still read.
			readUseLocalNcdProperty();
		} else
		{
			data.addParamState(ParameterType.CODING_TYPE, true);

			if (CODING_OPTION_FA.equals(coding))
			{
				data.setCodingType(CodingType.FA);
				readUseLocalNcdProperty();
			}
			else if (CODING_OPTION_SHIPMENT.equals(coding))
			{
				// For shipment the local NCD settings are read before the type is stored, so if
				// that read throws, the type stays unset.
				readUseLocalNcdProperty();
				data.setCodingType(CodingType.SHIPMENT);
			}
			else
			{
				if (CODING_OPTION_NCD.equals(coding))
				{
					data.setCodingType(CodingType.NCD);
					// Only the ncd option reads NCD_LIST, and it skips USE_LOCAL_NCD entirely.
					readCodingTypeNcdProperty();
				}
				else
				{
					throw new EsysAppException("C372", "CODING_TYPE",
							coding, CODING_OPTION_FA + ", " + CODING_OPTION_NCD + ", " + CODING_OPTION_SHIPMENT);
				}
			}
		}

		logger.log(Log.DEEP_TRACE, "CODING_TYPE: " + data.getCodingType());
	}
	
	private void readUseLocalNcdProperty() throws EsysException
	{
		final String localNcd = getProperty("USE_LOCAL_NCD");

		if (localNcd == null)
		{
			data.addParamState(ParameterType.CODING_USE_LOCAL_NCD, false);
			data.setUseLocalNcd(false);
		} else
		{
			data.addParamState(ParameterType.CODING_USE_LOCAL_NCD, true);
			// Accepts "true" in any case but only the exact text "on", so "TRUE" enables local NCD
			// while "ON" does not.
			data.setUseLocalNcd(localNcd.toLowerCase().contentEquals("true") || localNcd.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "USE_LOCAL_NCD: " + data.isCodingNcdLocal());

		// PATH_NCD is read only when local NCD is enabled; otherwise PATH_LOCAL_NCD gets no state
		// at all.
		if (data.isCodingNcdLocal())
		{
			final String codingPathNcd = getProperty("PATH_NCD");

			if (codingPathNcd == null)
			{
				data.addParamState(ParameterType.PATH_LOCAL_NCD, false);
				data.setLocalNcdPath(null);
				logger.log(Log.DEEP_TRACE, "PATH_NCD: " + "NULL");
			} else
			{
				data.addParamState(ParameterType.PATH_LOCAL_NCD, true);
				data.setLocalNcdPath(codingPathNcd);
				// The raw path string is what is stored; the resolved directory only feeds the
				// trace output.
				File directoryFromName = getDirectoryFromName(data.getLocalNcdPath());
				logger.log(Log.DEEP_TRACE, "PATH_NCD: " + directoryFromName.getAbsolutePath());
			}
		}
	}

	/**
	 * Set the ncd-list with the separator ';'. One single ncd file in the list is also possible
	 */
	private void readCodingTypeNcdProperty() throws EsysException
	{
		String ncds = getProperty("NCD_LIST");

		// A missing or whitespace-only list fails before any splitting.
		if (ncds == null || ncds.trim().isEmpty())
			throw new EsysAppException("C547", "NCD_LIST");

		// For example "a.ncd;b.ncd" gives two entries; each one becomes a File relative to the
		// process working directory, not to rootPath.
		String[] splittedString = ncds.split(";");

		if (splittedString == null || splittedString.length < 1)
			throw new EsysAppException("C560", "NCD_LIST", ncds);

		// resolve all ncd files of list, and validate them
		for (String element : splittedString)
		{
			File ncdFile = new File(element);
			// Each entry must be an existing file, otherwise checkIsFile is relied on to stop the
			// loop before later entries are added.
			EsysFileUtils.checkIsFile(ncdFile);
			// The map key is derived from the file name alone, so directory components do not
			// affect it.
			data.addCafdSgbmidToNcdMap(DomainUtils.createCafdSGBMIDfromNcdFilename(ncdFile.getName()), ncdFile);
		}
		// Reached only after every entry was accepted, so NCD_LIST is recorded as set and never as
		// not set in this method.
		data.addParamState(ParameterType.NCD_LIST, true);
		logger.log(Log.DEEP_TRACE, "NCD_LIST: " + data.getSgbmidToNcdMap());
	}

	/**
	 * Content of property mode switch programming
	 */
	private void setModeSwitchProgramming()
	{
		String modeSwitchProg = getProperty("MODE_SWITCH_PROGRAMMING");

		if (modeSwitchProg == null)
		{
			data.addParamState(ParameterType.MODE_SWITCH_PROGRAMMING, false);
		} else
		{
			data.addParamState(ParameterType.MODE_SWITCH_PROGRAMMING, true);
			// Only the exact text "on" enables the setting, the same rule the flag setters below
			// follow.
			data.setModeSwitchProgramming(modeSwitchProg.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "MODE_SWITCH_PROGRAMMING: " + data.getModeSwitchProgramming());
	}

	/**
	 * Content of property CHECK_PROGRAMMING_COUNTER
	 */
	private void setCheckProgrammingCounter()
	{
		String checkProgCounter = getProperty("CHECK_PROGRAMMING_COUNTER");

		if (checkProgCounter == null)
		{
			data.addParamState(ParameterType.CHECK_PROGRAMMING_COUNTER, false);
		} else
		{
			data.addParamState(ParameterType.CHECK_PROGRAMMING_COUNTER, true);
			data.setCheckProgrammingCounter(checkProgCounter.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "CHECK_PROGRAMMING_COUNTER: " + data.getCheckProgrammingCounter());
	}

	/**
	 * Content of property REPEATS_ON_ERROR
	 */
	private void setRepeatsOnError() throws EsysAppException
	{
		// Presence of the key is tested with containsKey, so the integer is parsed only when the
		// key exists, with 1 as the default passed to getPropertyAsInt.
		boolean containsRepeatsOnError = containsKey("REPEATS_ON_ERROR");

		if (!containsRepeatsOnError)
		{
			data.addParamState(ParameterType.REPEATS_ON_ERROR, false);
		} else
		{
			data.addParamState(ParameterType.REPEATS_ON_ERROR, true);
			// Parsing is delegated to getPropertyAsInt, which is where a non-numeric value would
			// surface as EsysAppException.
			data.setRepeatsOnError(getPropertyAsInt("REPEATS_ON_ERROR", 1));
		}
		logger.log(Log.DEEP_TRACE, "REPEATS_ON_ERROR: " + data.getRepeatsOnError());
	}

	/**
	 * Content of property FILL_INSTALLED_ECU_LIST
	 */
	private void setFillInstalledEcuList()
	{
		String fillInstEcuList = getProperty("FILL_INSTALLED_ECU_LIST");

		if (fillInstEcuList == null)
		{
			data.addParamState(ParameterType.FILL_INSTALLED_ECU_LIST, false);
		} else
		{
			data.addParamState(ParameterType.FILL_INSTALLED_ECU_LIST, true);
			// Absent key leaves the list flag at data's default; "on" alone turns it on.
			data.setFillInstalledEcuList(fillInstEcuList.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "FILL_INSTALLED_ECU_LIST: " + data.getFillInstalledEcuList());
	}

	/**
	 * Content of property PARALLEL_PROGRAMMING
	 */
	private void setParallelProgramming()
	{
		String parallelProg = getProperty("PARALLEL_PROGRAMMING");

		if (parallelProg == null)
		{
			data.addParamState(ParameterType.PARALLEL_PROGRAMMING, false);
		} else
		{
			data.addParamState(ParameterType.PARALLEL_PROGRAMMING, true);
			// "on" enables parallel programming; any other present value, including "ON", disables
			// it.
			data.setParallelProgramming(parallelProg.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "PARALLEL_PROGRAMMING: " + data.getParallelProgramming());
	}

	/**
	 * Content of Property PREVENT_HTTP_TRANSMISSION
	 */
	private void setHttpDeactivated()
	{
		String rHttpDeactivated = getProperty("PREVENT_HTTP_TRANSMISSION");

		if (rHttpDeactivated == null)
		{
			data.addParamState(ParameterType.HTTP_DEACTIVATION, false);
		} else
		{
			data.addParamState(ParameterType.HTTP_DEACTIVATION, true);
			// Key is PREVENT_HTTP_TRANSMISSION but the state is recorded under HTTP_DEACTIVATION.
			data.setHttpDeactivated(rHttpDeactivated.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "HTTP_DEACTIVATION: " + data.getHttpDeactivated());
	}

	/**
	 * Content of Property OPTIMIZABLE_BTLD_FLASH
	 */
	private void setOptimizableBtldFlash()
	{
		String optimizableBtldFlash = getProperty("OPTIMIZABLE_BTLD_FLASH");

		if (optimizableBtldFlash == null)
		{
			data.addParamState(ParameterType.OPTIMIZABLE_BOOTLOADER_FLASH, false);
		} else
		{
			data.addParamState(ParameterType.OPTIMIZABLE_BOOTLOADER_FLASH, true);
			// Key is OPTIMIZABLE_BTLD_FLASH while the state and log use
			// OPTIMIZABLE_BOOTLOADER_FLASH.
			data.setOptimizableBtldFlash(optimizableBtldFlash.contentEquals("on"));
		}
		logger.log(Log.DEEP_TRACE, "OPTIMIZABLE_BOOTLOADER_FLASH : " + data.getOptimizeBtldFlash());
	}

	/**
	 * Set the programming token
	 * @throws EsysException 
	 */
	private void setProgramminToken() throws EsysException
	{
		final String tokenFileString = getProperty("TOKEN");

		if(tokenFileString == null)
		{
		    data.addParamState(ParameterType.PROGRAMMING_TOKEN, false);
		    logger.log(Log.DEEP_TRACE, "TOKEN: NULL");
		}
		else
		{
            data.addParamState(ParameterType.PROGRAMMING_TOKEN, true);
            final File tokenFile = getFileFromName(tokenFileString);
            final List<ProgrammingTokenCto> tokens = null;
	        data.setProgrammingTokenList(tokens);
	        logger.log(Log.DEEP_TRACE, "TOKEN: " + tokenFile.getAbsolutePath());
		}
	}


	/**
	 * Returns the live holder, not a copy, so changes by callers are visible to other callers.
	 */
	public TalData getData()
	{
		return data;
	}

	/**
	 * Null if SVT was absent or unresolved, or if read() has not run.
	 */
	public ILogicXml getSvtLogic()
	{
		return this.svtLogic;
	}

	/**
	 * False in client-server batch mode or when USE_SWL_SEC_CERTIFICATE is absent, because the
	 * field keeps its default then.
	 */
	public boolean useSwlSecCertInClientBatchMode()
	{
		return this.useSwlSecCertInClientBatchMode;
	}

}
