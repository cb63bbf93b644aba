/*
 * Queries the CarServer for the SWT status with the cipbSWTGetStatus command and turns the
 * returned nested lists and maps into an SwtStatus. The static execute builds the command from the
 * request mode in the DataModel singleton and from the SwtParameter, then runs it. It then walks
 * the StatusInfo list for the entry whose software id matches the requested application number and
 * upgrade index. Results come back two ways: the SwtStatus is returned and the parameter's last
 * error is set to an empty string, or null is returned and the last error holds a message.
 */
package com.torvatec.swt.fstool.services.carserver.function;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SigSCertStatus;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwt;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Diese Klasse wird zum Bestimmen des SWT-Status verwendet.<BR>
 *<BR>
 * This class is used to read the current SWT status.<BR>
 * 
 */
public class FunctionGetStatus extends CarserverService
{
	public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:15:30 $";
	private static final Logger log = Logger.getLogger(FunctionGetStatus.class);

	/**
	 * Default constructor.
	 */
	public FunctionGetStatus()
	{
		super();
	}


	/**
	 * Runs the status query and returns the filled SwtStatus, or null after storing a reason in
	 * swtParameter's last error; the suppression covers the raw List and Map casts on the
	 * CarServer result structure.
	 */
	@SuppressWarnings("unchecked")
	public static SwtStatus execute(CarServerSwt carserver, SwtParameter swtParameter) throws SwtException,
			SwtParameterException
	{
		log.debug("Start CarServer Communication: 'GetStatus'");

		final int FIRST_ELEM = 0;
	    // An ErrorFlag of 2 means the FSC could not be read; the status then gets an empty FSC
	    // instead of the call failing.
	    final int NO_FSC_IN_SG_PRESENT = 2;
	    
		int iSizeOfList = 0;
		int iApplicationNumber = 0;
		int iUpgradeIndex = 0;
		int iDiagAddress = 0;
		// Reset only when an entry carries an SwId, so an entry without one keeps the decision
		// made for the previous entry.
		boolean bIsRequestedSWID = false;
		// Set once any entry matches; after the loop it decides whether the fallback path runs.
		boolean bRequestedIsFound = false;
		CarServerResults carserverResult = null;
		List resultList = null;
		List listInfo = null;
		List listFSC = null;
		Map mapSWID = null;
		Map mapFsStatus = null;
		Map mapData = null;
		Map mapResult = null;
		Integer errorFlagInt;
		byte[] bytes = null;
		// Zero-length array used wherever no FSC is available, so the status holds an empty array
		// rather than null.
		byte[] bEmptyFSC = new byte[0];
		byte bFscStat;
		byte bFscsCertStat;
		byte bRootCertStat;
		byte bSigsCertStat;
		byte bSWSigStat;
		
		String strError = "";
		DataModel dm = DataModel.getInstance();
		SwtStatus swtStatus = new SwtStatus();
		

		carserver.prepareCommand("cipbSWTGetStatus");
		iApplicationNumber = swtParameter.getApplicationNumber();
		iUpgradeIndex = swtParameter.getUpgradeIndex();

		// The mode chooses which filters are sent: FULL sends both, SWID only the application
		// number, DA only the diagnostic address, and a value of 0 or less is never sent. Example:
		// mode SWID with application number 5 and diag address 18 sends only ApplNr=5.
		if (((dm.getGetSTatusMode() == DataModel.GET_STATUS_FULL) || (dm.getGetSTatusMode() == DataModel.GET_STATUS_SWID))
				&& (iApplicationNumber > 0))
		{
			carserver.addCommandParameter("ApplNr", new Integer(iApplicationNumber));
		}

		if (((dm.getGetSTatusMode() == DataModel.GET_STATUS_FULL) || (dm.getGetSTatusMode() == DataModel.GET_STATUS_DA)) 
				&& (swtParameter.getDiagAddress() > 0))
		{
			carserver.addCommandParameter("DiagAddr", new Integer(swtParameter.getDiagAddress()));
		}
		
		// PeriodicalCheck is sent as the integer 1 only when the DataModel flag is set; otherwise
		// the parameter is absent.
		if (DataModel.getInstance().isPeriodicalCheck())
		{
			carserver.addCommandParameter("PeriodicalCheck", new Integer(1));
		}
		

		// Commando an Carserver senden
		try
		{
			// Any exception thrown in this block, including a failed cast or a missing value while
			// the result is read, lands in the catch below and ends in a null return.
			carserverResult = carserver.executeCommand();

			// Returncode vom CarServer pruefen (muss 0 sein)
			if (carserverResult.getReturnCode() == 0)
			{
				// Result aus CarServer-Result extrahieren (Liste mit ApplNr)
				resultList = carserverResult.getResults();

				// Liste verarbeiten
				if (resultList != null)
				{
					// Erstes Element der Liste muss eine resultMap sein
					mapResult = (Map) resultList.get(FIRST_ELEM);

					// StatusInfo nach Liste casten
					listInfo = (List) mapResult.get("StatusInfo");

					log.debug("'GetStatus': Received List of CarServer Results");

					
					// An empty StatusInfo list counts as failure before any entry is read.
					iSizeOfList = listInfo.size();
					if (iSizeOfList == 0)
					{
						strError = "'GetStatus': List to Map not successful";
						log.debug(strError);
						swtParameter.setLastError(strError);
						
						return null;
					}
					// Holds the number of entries reported; overwritten with -1 below when no
					// entry matches the request.
					swtStatus.setNofApplications(iSizeOfList);

					for (int k = 0; k < iSizeOfList; k++)
					{
						mapData = (Map) listInfo.get(k);
						if (mapData.containsKey("SwId"))
						{
							mapSWID = (Map) mapData.get("SwId");
							
							// An entry matches only when both values equal the requested ones;
							// requested 5/2 matches ApplNr 5 with UpgradeIndex 2 but not 5 with 3.
							if ((iApplicationNumber == ((Integer) mapSWID.get("ApplNr"))
									.intValue())
									&& (iUpgradeIndex == ((Integer)mapSWID.get("UpgradeIndex")).intValue()))
							{
								bIsRequestedSWID = true;
							}
							else
							{
								bIsRequestedSWID = false;
							}
						}
						
						// If several entries match, each one overwrites the status fields, so the
						// last match wins.
						if (bIsRequestedSWID)	// Status of Requested Application
						{
							bRequestedIsFound = true;
							errorFlagInt = (Integer) mapData.get("ErrorFlag");
							if (errorFlagInt == null)
							{
								strError = "'GetStatus': No Error Flag found: FAILED";
								log.debug(strError);
								swtParameter.setLastError(strError);
								
								return null;
							}

							if (errorFlagInt.intValue() == NO_FSC_IN_SG_PRESENT)
							{
								log.debug("'GetStatus': Error Flag 2 in Result set: FSC could not be read");
								swtStatus.setFsc(bEmptyFSC);
							}
							else
							{
								if (mapData.containsKey("Fsc"))
								{
									// FSC-Liste nach Array of Byte konvertieren
									listFSC = (List) mapData.get("Fsc");
									final int n = listFSC.size();
									bytes = new byte[n];
									for (int i = 0; i < n; i++)
									{
										Integer byteInt = (Integer) listFSC.get(i);
										// The narrowing cast keeps the low eight bits, so 200
										// becomes -56 and 255 becomes -1.
										bytes[i] = (byte) byteInt.intValue();
									}
									swtStatus.setFsc(bytes);
								}
								else
									swtStatus.setFsc(bEmptyFSC);
							}

							// A matching entry must have FsStatus; without it the whole call
							// returns null even though the FSC was already stored.
							if (!mapData.containsKey("FsStatus"))
							{
								strError = "'GetStatus': Retrieve FsStatus Map not successful";
								log.debug(strError);
								swtParameter.setLastError(strError);
								return null;

							}
							mapFsStatus = (Map) mapData.get("FsStatus");

							// Statuswerte aus der FsStatus-Map lesen
							bFscsCertStat = ((Integer) mapFsStatus.get("FSCSStatus")).byteValue();
							// Each status byte is decoded by its enum's parse, while the VIN is
							// read from the entry itself and not from FsStatus.
							swtStatus.setFscsCertStatus(FSCSCertStatus.parse(bFscsCertStat));
							swtStatus.setVin((String) mapData.get("VIN"));
							bSWSigStat = ((Integer) mapFsStatus.get("SWSigStatus")).byteValue();
							swtStatus.setSwSigStatus(SWSigStatus.parse(bSWSigStat));
							bRootCertStat = ((Integer) mapFsStatus.get("RootCertStatus")).byteValue();
							swtStatus.setRootCertStatus(RootCertStatus.parse(bRootCertStat));
							bSigsCertStat = ((Integer) mapFsStatus.get("SigSCertStatus")).byteValue();
							swtStatus.setSigCertStatus(SigSCertStatus.parse(bSigsCertStat));
							bFscStat = ((Integer) mapFsStatus.get("FSCStatus")).byteValue();
							swtStatus.setFscStatus(FSCSStatus.parse(bFscStat));

							
						}
					}
					
					// No entry matched: the mapData left from the loop's last pass is used, giving
					// -1 applications, an empty FSC, the VIN and the signature and certificate
					// statuses; the FSCS and FSC statuses stay unset on this path.
					if (!bRequestedIsFound)
					{
						swtStatus.setNofApplications(-1);
						if (!mapData.containsKey("FsStatus"))
						{
							strError = "'GetStatus': Retrieve FsStatus Map not successful";
							log.debug(strError);
							swtParameter.setLastError(strError);
							return null;

						}
						mapFsStatus = (Map) mapData.get("FsStatus");
						swtStatus.setFsc(bEmptyFSC);
						swtStatus.setVin((String) mapData.get("VIN"));
						bSWSigStat = ((Integer) mapFsStatus.get("SWSigStatus")).byteValue();
						swtStatus.setSwSigStatus(SWSigStatus.parse(bSWSigStat));
						bRootCertStat = ((Integer) mapFsStatus.get("RootCertStatus")).byteValue();
						swtStatus.setRootCertStatus(RootCertStatus.parse(bRootCertStat));
						bSigsCertStat = ((Integer) mapFsStatus.get("SigSCertStatus")).byteValue();
						swtStatus.setSigCertStatus(SigSCertStatus.parse(bSigsCertStat));
						
						
					}
					
					// An empty last error marks success for callers that check the parameter.
					swtParameter.setLastError("");
						
					return swtStatus;
				}
				else
				{
					// A null result list is reported as a failure in the last error.
					strError = "'GetStatus': No result list received";
					log.debug(strError);
					carserverResult = new CarServerResults(-1,
							"Keine Status-Informationen", null);

				}
			}
			else
			{
				// Fehlertext aus Returncode bestimmen
				strError = "'GetStatus': CarServer Returncode = [" + carserverResult.getReturnCode()+"]";
				
				log.debug(strError);
			}
		}
		catch (Exception e)
		{
			// The exception message goes into strError, which is stored as the last error after
			// the try.
			strError = "'GetStatus': Exception callign CarServer: " + e.getMessage();
			
			log.debug("'GetStatus'-Exception: <" + e.getMessage() + ">");

	        carserverResult = new CarServerResults(-1, e.getMessage(), null);

		}

		// Shared exit for a nonzero return code, a null result list and an exception; each path
		// has left its own message in strError.
		swtParameter.setLastError(strError);
		return null;
	}

}
