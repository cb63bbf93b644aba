/*
 * Sends development jobs to a car server and turns the answers into Java values. Most public
 * methods follow one path: prepareDevelopCommand starts a SwtDevelopCommand named by a job string,
 * and addCommandParameter files each argument into that command's job parameters. The inherited
 * executeCommand then sends the command, and its outcome is stored in the inherited
 * carserverResult field before a return code or unpacked data is returned. Most operations come in
 * pairs that differ only in sending a String under "Br" or an int under "DiagAddr". The last three
 * methods instead call a job directly through swtCallEdiabasExt and decode hex text from its
 * result sets. Each call replaces the shared command and result fields, so calls on one instance
 * must not overlap, and the stored result describes the latest call.
 */
package com.beltevio.swt.fstool.carserver;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.beltevio.swt.fstool.SwtSoftware;
import com.beltevio.swt.fstool.UtcDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import com.torvatec.swt.fstool.support.HexString;

/**
 * Hier wird die Version "besonderer Funktionen" fuer die Entwicklung angeboten
 */
public class CarServerSwtDevelop extends CarServerSwt
{
	/**
	 * Tracing goes through entering, exiting and throwing, which java.util.logging records at
	 * level FINER, so these messages only appear when this logger is set to FINER or finer.
	 */
	private static final Logger LOGGER = Logger.getLogger("com.beltevio.swt.fstool.carserver.CarServerSwtDevelop");

	/**
	 * Wraps every development job in the single server command "cipbSWTDevelop". The job name
	 * travels as the "JobName" parameter, while all job-specific arguments are gathered in
	 * jobParams and nested into the command only when asList serialises it.
	 */
	protected static class SwtDevelopCommand extends SwtCommand
	{
		/**
		 * Job arguments keyed by name. Being a Hashtable, it throws NullPointerException on a null
		 * key or value, so a null String such as br or vin fails here. Because the parameter steps
		 * in the public methods run before their try blocks, that exception reaches the caller
		 * instead of becoming a -1 result.
		 */
		protected Hashtable jobParams = new Hashtable();

		/**
		 * The command name is fixed by the super call, and the job name goes in as an ordinary
		 * top-level parameter through addParam, not into jobParams.
		 */
		public SwtDevelopCommand(String cmd)
		{
			super("cipbSWTDevelop");
			addParam("JobName", cmd);
		}

		public void addJobParam(String key, Object value)
		{
			jobParams.put(key, value);
		}

		/**
		 * Nests the collected arguments under "JobParams" in the inherited params before the base
		 * class builds the list. With no job arguments the key is left out entirely, as happens
		 * for the no-argument swtGetAllSwId. Calling it twice just puts the same table under the
		 * same key again.
		 */
		public List asList()
		{
			if (!jobParams.isEmpty())
			{
				params.put("JobParams", jobParams);
			}
			return super.asList();
		}

	}

	public CarServerSwtDevelop()
	{
		LOGGER.entering("CarServerSwtDevelop", "<init>");
		LOGGER.exiting("CarServerSwtDevelop", "<init>");
	}

	public CarServerSwtDevelop(String host, int port)
	{
		super(host,port);
		LOGGER.entering("CarServerSwtDevelop", "<init>", new Object[]{host,new Integer(port)});
		LOGGER.exiting("CarServerSwtDevelop", "<init>");
	}

	public CarServerSwtDevelop(String host, int port, String user, String pass)
	{
		super(host,port,user,pass);
		// The password is never logged in clear: a non-null pass shows as "****" and a null one as
		// null.
		LOGGER.entering("CarServerSwtDevelop", "<init>", new Object[]{host,new Integer(port),user,(pass == null ? null : "****")});
		LOGGER.exiting("CarServerSwtDevelop", "<init>");
	}

	/**
	 * Must come before addCommandParameter for a job. It replaces the current command and drops
	 * any parameters gathered for an earlier one, which is why every develop job method calls it
	 * first.
	 */
	public void prepareDevelopCommand(String cmd)
	{
		this.swtCommand = new SwtDevelopCommand(cmd);
	}

	/**
	 * Routes a parameter by the type of the current command: a SwtDevelopCommand receives it as a
	 * nested job parameter, and any other command receives it through the base class.
	 */
	public void addCommandParameter(String param, Object val)
	{
		if (swtCommand instanceof SwtDevelopCommand)
		{
			((SwtDevelopCommand)swtCommand).addJobParam(param, val);
		} else {
			super.addCommandParameter(param, val);
		}
	}

	/**
	 * Sends job "STORE_FSC" with the bytes as a list of unsigned values plus their count under
	 * "FscLength". A null fscBytes is refused before any command is prepared: the stored result
	 * becomes -1 with a message, and -1 is returned. Otherwise the server's return code is
	 * returned, or -1 when executeCommand throws.
	 */
	public int swtStoreFsc(String br, int app, byte[] fscBytes)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtStoreFsc",
			new Object[]{br, new Integer(app), (fscBytes == null ? null : HexString.dump(fscBytes))});

		if (fscBytes == null)
		{
			// The returned code is read back from this new result, so the caller sees the -1 given
			// here.
			carserverResult = new CarServerResults(-1, "FSC nicht gesetzt", null);
			int rc = carserverResult.getReturnCode();
			LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
			return rc;
		}

		// The selector, application number, bytes and length all end up nested under "JobParams",
		// because the current command is now a SwtDevelopCommand.
		prepareDevelopCommand("STORE_FSC");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		// Each signed Java byte becomes an Integer from 0 to 255, so the server sees unsigned
		// values. For example, byte -1 gives -1 + 256 = 255 and byte 16 stays 16, the same mapping
		// that & 0xFF gives in swtStoreCertificate.
		Vector v = new Vector();
		for (int i=0; i<fscBytes.length; i++)
		{
			int b = (int)fscBytes[i];
			if (b<0)
			{
				b += 256;
			}
			v.add(new Integer(b));
		}
		addCommandParameter("Fsc", v);
		addCommandParameter("FscLength", new Integer(fscBytes.length));
		try
		{
			// An exception while sending is turned into a result with code -1 and the exception's
			// message, so the method returns normally instead of throwing.
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtStoreFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
		return rc;
		
	}

	/**
	 * Same job and byte conversion as the String overload; the only difference is that the int is
	 * sent under "DiagAddr" instead of "Br".
	 */
	public int swtStoreFsc(int da, int app, byte[] fscBytes)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtStoreFsc",
			new Object[]{new Integer(da), new Integer(app), (fscBytes == null ? null : HexString.dump(fscBytes))});

		if (fscBytes == null)
		{
			carserverResult = new CarServerResults(-1, "FSC nicht gesetzt", null);
			int rc = carserverResult.getReturnCode();
			LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
			return rc;
		}

		prepareDevelopCommand("STORE_FSC");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		Vector v = new Vector();
		for (int i=0; i<fscBytes.length; i++)
		{
			int b = (int)fscBytes[i];
			if (b<0)
			{
				b += 256;
			}
			v.add(new Integer(b));
		}
		addCommandParameter("Fsc", v);
		addCommandParameter("FscLength", new Integer(fscBytes.length));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtStoreFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
		return rc;
		
	}

	/**
	 * Runs "GET_ALL_SWID" for br and groups the answer by each entry's "DiagAddr". The answer must
	 * be nested as first result map, then "SWTJobData", then a "SwIds" list of maps holding
	 * "DiagAddr", "ApplNr" and "UpgradeIndex". A null at any level turns return code 0 into -1
	 * "Keine SWT-fähigen Steuergeräte". A non-zero code is kept as the server sent it, and any
	 * exception becomes -1 with its message. Every failure returns null.
	 */
	public Map swtGetAllSwId(String br)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetAllSwId", br);
		prepareDevelopCommand("GET_ALL_SWID");
		addCommandParameter("Br", br);
		try
		{
			carserverResult = executeCommand();
			// A non-zero server code skips all unpacking and leaves the server's own result
			// stored, so the caller can read the server's code and message.
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				if (resultList!=null)
				{
					// An empty result list makes get(0) throw IndexOutOfBoundsException, which the
					// catch turns into -1.
					Map map = (Map)resultList.get(0);
					if (map!=null)
					{
						Map dataMap = (Map)map.get("SWTJobData");
						if (dataMap!=null)
						{
							List swIdList = (List)dataMap.get("SwIds");
							if (swIdList!=null)
							{
								// Entries with the same DiagAddr share one list in arrival order.
								// For example, entries with DiagAddr 18, 18 and 32 give two keys:
								// 18 with two SwtSoftware objects and 32 with one.
								Map sgSwIdMap = new HashMap();
								Iterator i = swIdList.iterator();
								while (i.hasNext())
								{
									Map swMap = (Map)i.next();
									Integer diagAddrInt = (Integer)swMap.get("DiagAddr");
									// A missing ApplNr or UpgradeIndex throws on intValue, and the
									// whole call ends in the catch without a partial map.
									SwtSoftware sw = new SwtSoftware(
										((Integer)swMap.get("ApplNr")).intValue(),
										((Integer)swMap.get("UpgradeIndex")).intValue());
									List swl = (List)sgSwIdMap.get(diagAddrInt);
									if (swl == null)
									{
										swl = new ArrayList();
										sgSwIdMap.put(diagAddrInt, swl);
									}
									swl.add(sw);
								}
								
								LOGGER.exiting("CarServerSwt", "swtGetAllSwId", sgSwIdMap);
								return sgSwIdMap;
							}
						}
					}
				}
				// Reached only when the code was 0 but some nesting level was null, so a "success"
				// without data is reported as a failure.
				carserverResult = new CarServerResults(-1, "Keine SWT-fähigen Steuergeräte", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetAllSwId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetAllSwId", null);
		return null;
	}

	/**
	 * Same as the String overload but sends no selector, so the command carries no job parameters
	 * and asList omits "JobParams"; the answer is unpacked and grouped in the same way.
	 */
	public Map swtGetAllSwId()
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetAllSwId");
		prepareDevelopCommand("GET_ALL_SWID");
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				if (resultList!=null)
				{
					Map map = (Map)resultList.get(0);
					if (map!=null)
					{
						Map dataMap = (Map)map.get("SWTJobData");
						if (dataMap!=null)
						{
							List swIdList = (List)dataMap.get("SwIds");
							if (swIdList!=null)
							{
								Map sgSwIdMap = new HashMap();
								Iterator i = swIdList.iterator();
								while (i.hasNext())
								{
									Map swMap = (Map)i.next();
									Integer diagAddrInt = (Integer)swMap.get("DiagAddr");
									SwtSoftware sw = new SwtSoftware(
										((Integer)swMap.get("ApplNr")).intValue(),
										((Integer)swMap.get("UpgradeIndex")).intValue());
									List swl = (List)sgSwIdMap.get(diagAddrInt);
									if (swl == null)
									{
										swl = new ArrayList();
										sgSwIdMap.put(diagAddrInt, swl);
									}
									swl.add(sw);
								}
								
								LOGGER.exiting("CarServerSwt", "swtGetAllSwId", sgSwIdMap);
								return sgSwIdMap;
							}
						}
					}
				}
				carserverResult = new CarServerResults(-1, "Keine SWT-fähigen Steuergeräte", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetAllSwId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetAllSwId", null);
		return null;
	}

	/**
	 * Runs "GET_SWID" and builds a SwtSoftware from "ApplNr" and "UpgradeIndex" under first result
	 * map, "SWTJobData", "SwId". A return code 0 without a result list becomes -1 "Keine SW-ID",
	 * and null is returned on every failure.
	 */
	public SwtSoftware swtGetSwId(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetSwId",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("GET_SWID");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				LOGGER.finest("resultList="+resultList);
				if (resultList!=null)
				{
					// Unlike swtGetAllSwId, the inner maps are not null-checked; a missing level
					// throws NullPointerException, which the catch stores as -1 with the
					// exception's message.
					Map map = (Map)resultList.get(0);
					Map dataMap = (Map)map.get("SWTJobData");
					Map swMap = (Map)dataMap.get("SwId");
					SwtSoftware sw = new SwtSoftware(
						((Integer)swMap.get("ApplNr")).intValue(),
						((Integer)swMap.get("UpgradeIndex")).intValue());
					
					LOGGER.exiting("CarServerSwtDevelop", "swtGetSwId", sw);
					return sw;
				}
				carserverResult = new CarServerResults(-1, "Keine SW-ID", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetSwId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetSwId", null);
		return null;
	}

	/**
	 * Same unpacking as the String overload, with the int sent under "DiagAddr".
	 */
	public SwtSoftware swtGetSwId(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetSwId",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("GET_SWID");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				LOGGER.finest("resultList="+resultList);
				if (resultList!=null)
				{
					Map map = (Map)resultList.get(0);
					Map dataMap = (Map)map.get("SWTJobData");
					Map swMap = (Map)dataMap.get("SwId");
					SwtSoftware sw = new SwtSoftware(
						((Integer)swMap.get("ApplNr")).intValue(),
						((Integer)swMap.get("UpgradeIndex")).intValue());
					
					LOGGER.exiting("CarServerSwtDevelop", "swtGetSwId", sw);
					return sw;
				}
				carserverResult = new CarServerResults(-1, "Keine SW-ID", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetSwId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetSwId", null);
		return null;
	}

	/**
	 * Runs "GET_VIN" and returns the "VIN" string from the first result map's "SWTJobData". A code
	 * 0 without a result list becomes -1 "Keine VIN (FGN)".
	 */
	public String swtGetVIN(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetVIN",
			new Object[]{br,new Integer(app)});
		prepareDevelopCommand("GET_VIN");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				if (resultList!=null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					// If the "VIN" key is absent, this returns null while the stored result still
					// holds return code 0, so callers must check the returned value and not only
					// the code.
					final String ret = (String)m1.get("VIN");
					LOGGER.exiting("CarServerSwt", "swtGetVIN", ret);
					return ret;
				}
				carserverResult = new CarServerResults(-1, "Keine VIN (FGN)", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetVIN", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetVIN", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public String swtGetVIN(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetVIN",
			new Object[]{new Integer(da),new Integer(app)});
		prepareDevelopCommand("GET_VIN");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				if (resultList!=null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					final String ret = (String)m1.get("VIN");
					LOGGER.exiting("CarServerSwt", "swtGetVIN", ret);
					return ret;
				}
				carserverResult = new CarServerResults(-1, "Keine VIN (FGN)", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetVIN", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetVIN", null);
		return null;
	}

	/**
	 * Runs "SET_VIN" and returns the server's return code, or -1 when executeCommand throws. The
	 * vin is passed on without any format check; only a null is stopped, by the Hashtable in
	 * SwtDevelopCommand.
	 */
	public int swtSetVIN(String br, int app, String vin)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtSetVIN",
			new Object[]{br,new Integer(app),vin});

		prepareDevelopCommand("SET_VIN");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("VIN", vin);
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtSetVIN", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtSetVIN", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtSetVIN(int da, int app, String vin)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtSetVIN",
			new Object[]{new Integer(da),new Integer(app),vin});
		prepareDevelopCommand("SET_VIN");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("VIN", vin);
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtSetVIN", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtSetVIN", new Integer(rc));
		return rc;
	}

	/**
	 * Runs "GET_TIME" and parses the "Time" string under the first result map's "SWTJobData" with
	 * UtcDate.parseUtc. Any exception from the lookup or the parsing is caught and stored as -1
	 * with its message, and null is returned. A code 0 without a result list becomes -1 "Kein
	 * Datum/Uhrzeit".
	 */
	public UtcDate swtGetTime(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetTime",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("GET_TIME");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					final String dateString = (String)m1.get("Time");
					final UtcDate ud = UtcDate.parseUtc(dateString);
					LOGGER.exiting("CarServerSwtDevelop", "swtGetTime", ud);
					return ud;
				}
				carserverResult = new CarServerResults(-1, "Kein Datum/Uhrzeit", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetTime", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetTime", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public UtcDate swtGetTime(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetTime",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("GET_TIME");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					final String dateString = (String)m1.get("Time");
					final UtcDate ud = UtcDate.parseUtc(dateString);
					LOGGER.exiting("CarServerSwtDevelop", "swtGetTime", ud);
					return ud;
				}
				carserverResult = new CarServerResults(-1, "Kein Datum/Uhrzeit", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetTime", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetTime", null);
		return null;
	}

	/**
	 * Sends "SET_TIME" with the date as the text produced by toUtc and returns the server's code,
	 * or -1 when executeCommand throws.
	 */
	public int swtSetTime(String br, int app, UtcDate utcDate)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtSetTime",
			new Object[]{br,new Integer(app),utcDate});

		// utcDate must not be null: toUtc runs before the try, so a null throws to the caller
		// instead of producing a -1 result.
		String utcString = utcDate.toUtc();

		prepareDevelopCommand("SET_TIME");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("Time", utcString);
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtSetTime", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtSetTime", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr"; the same non-null rule for
	 * utcDate applies.
	 */
	public int swtSetTime(int da, int app, UtcDate utcDate)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtSetTime",
			new Object[]{new Integer(da),new Integer(app),utcDate});

		String utcString = utcDate.toUtc();

		prepareDevelopCommand("SET_TIME");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("Time", utcString);
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtSetTime", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtSetTime", new Integer(rc));
		return rc;
	}

	/**
	 * Sends "STORE_CERTIFICATE" with CertType fixed at 2, while the four-argument int overload
	 * accepts 1, 2 or 3. The bytes go out as unsigned Integers together with "CertLength". The
	 * server's code is returned, or -1 when executeCommand throws.
	 */
	public int swtStoreCertificate(String br, int app, byte[] certificate)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtStoreCertificate",
			new Object[]{br,new Integer(app),HexString.dump(certificate)});

		prepareDevelopCommand("STORE_CERTIFICATE");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(2));
		// certificate must not be null: its length is read outside the try, so a null ends in an
		// exception for the caller.
		addCommandParameter("CertLength", new Integer(certificate.length));
		Vector v = new Vector();
		for (int i=0; i<certificate.length; i++)
		{
			// & 0xFF keeps the low eight bits as a non-negative int; for example, byte -128
			// becomes 128 and byte 127 stays 127.
			v.add(new Integer(certificate[i] & 0xFF));
		}
		addCommandParameter("Certificate", v);

		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtStoreCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreCertificate", new Integer(rc));
		return rc;
	}

	/**
	 * Delegates with type 2, so it behaves like the String overload apart from sending "DiagAddr".
	 */
	public int swtStoreCertificate(int da, int app, byte[] certificate)
	{
		return swtStoreCertificate(da, app, 2, certificate);
	}

	/**
	 * Only types 1, 2 and 3 pass. Any other value stores -1 "Zertifikatstyp ungültig" and returns
	 * -1 without preparing or sending a command, so the previous command stays in place. Valid
	 * types are sent under "CertType" with the unsigned bytes and their count.
	 */
	public int swtStoreCertificate(int da, int app, int certType, byte[] certificate)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtStoreCertificate",
			new Object[]{new Integer(da),new Integer(app),new Integer(certType),HexString.dump(certificate)});

		if (certType != 2 &&
		    certType != 1 &&
			certType != 3)
		{
			carserverResult = new CarServerResults(-1, "Zertifikatstyp ungültig", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtStoreCertificate", null);
			return -1;
		}

		prepareDevelopCommand("STORE_CERTIFICATE");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(certType));
		addCommandParameter("CertLength", new Integer(certificate.length));
		Vector v = new Vector();
		for (int i=0; i<certificate.length; i++)
		{
			v.add(new Integer(certificate[i] & 0xFF));
		}
		addCommandParameter("Certificate", v);

		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtStoreCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreCertificate", new Integer(rc));
		return rc;
	}

	/**
	 * Checks certType as swtStoreCertificate does, then runs "GET_CERTIFICATE" and returns the
	 * certificate bytes. An invalid type returns null with -1 stored, and so does any failure
	 * after sending.
	 */
	public byte[] swtGetCertificate(String br, int app, int certType)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetCertificate",
			new Object[]{br,new Integer(app),new Integer(certType)});

		if (certType != 2 &&
		    certType != 1 &&
			certType != 3)
		{
			carserverResult = new CarServerResults(-1, "Zertifikatstyp ungültig", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", null);
			return null;
		}

		prepareDevelopCommand("GET_CERTIFICATE");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(certType));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					// "Cert" is read straight from the first result, without the "SWTJobData"
					// level used by the FSC and VIN jobs. The first result must be a Hashtable and
					// "Cert" a Vector of Integers; any other shape throws and ends as -1.
					final Hashtable h = (Hashtable)resultList.get(0);
					final Vector v = (Vector)h.get("Cert");
					final byte[] bytes = new byte[v.size()];
					for (int i=0; i<bytes.length; i++)
					{
						// The narrowing cast keeps the low eight bits and undoes the unsigned
						// form; for example, 200 becomes -56 and 255 becomes -1.
						bytes[i] = (byte)((Integer)v.elementAt(i)).intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public byte[] swtGetCertificate(int da, int app, int certType)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetCertificate",
			new Object[]{new Integer(da),new Integer(app),new Integer(certType)});

		if (certType != 2 &&
		    certType != 1 &&
			certType != 3)
		{
			carserverResult = new CarServerResults(-1, "Zertifikatstyp ungültig", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", null);
			return null;
		}

		prepareDevelopCommand("GET_CERTIFICATE");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(certType));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					final Vector v = (Vector)h.get("Cert");
					final byte[] bytes = new byte[v.size()];
					for (int i=0; i<bytes.length; i++)
					{
						bytes[i] = (byte)((Integer)v.elementAt(i)).intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetCertificate", null);
		return null;
	}

	/**
	 * Runs "CHECK_FSC" and hands back only the return code. No result data is read, so the outcome
	 * of the check is whatever code the server reports, or -1 when executeCommand throws.
	 */
	public int swtCheckFsc(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtCheckFsc",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("CHECK_FSC");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCheckFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtCheckFsc(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtCheckFsc",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("CHECK_FSC");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCheckFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtStoreFsc", new Integer(rc));
		return rc;
	}

	/**
	 * Rejects a type other than 1, 2 or 3 by storing -1 "Zertifikatstyp ungültig" and returning
	 * that code. Otherwise it runs "CHECK_CERTIFICATE" and returns the server's code, or -1 on an
	 * exception.
	 */
	public int swtCheckCertificate(String br, int app, int certType)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtCheckCertificate",
			new Object[]{br,new Integer(app),new Integer(certType)});

		if (certType != 2 &&
		    certType != 1 &&
			certType != 3)
		{
			carserverResult = new CarServerResults(-1, "Zertifikatstyp ungültig", null);
			int rc = carserverResult.getReturnCode();
			LOGGER.exiting("CarServerSwtDevelop", "swtCheckCertificate", new Integer(rc));
			return rc;
		}

		prepareDevelopCommand("CHECK_CERTIFICATE");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(certType));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCheckCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtCheckCertificate", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtCheckCertificate(int da, int app, int certType)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtCheckCertificate",
			new Object[]{new Integer(da),new Integer(app),new Integer(certType)});

		if (certType != 2 &&
		    certType != 1 &&
			certType != 3)
		{
			carserverResult = new CarServerResults(-1, "Zertifikatstyp ungültig", null);
			int rc = carserverResult.getReturnCode();
			LOGGER.exiting("CarServerSwtDevelop", "swtCheckCertificate", new Integer(rc));
			return rc;
		}

		prepareDevelopCommand("CHECK_CERTIFICATE");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("CertType", new Integer(certType));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCheckCertificate", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtCheckCertificate", new Integer(rc));
		return rc;
	}

	/**
	 * Runs "DISABLE_FSC" and returns the server's code, or -1 when executeCommand throws; no
	 * result data is read.
	 */
	public int swtDisableFsc(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtDisableFsc",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("DISABLE_FSC");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtDisableFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtDisableFsc", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtDisableFsc(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtDisableFsc",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("DISABLE_FSC");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtDisableFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtDisableFsc", new Integer(rc));
		return rc;
	}

	/**
	 * Runs "PERIODICAL_CHECK" and returns the server's code, or -1 when executeCommand throws.
	 */
	public int swtPeriodicalChecks(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtPeriodicalChecks",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("PERIODICAL_CHECK");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtPeriodicalChecks", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtPeriodicalChecks", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtPeriodicalChecks(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtPeriodicalChecks",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("PERIODICAL_CHECK");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtPeriodicalChecks", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtPeriodicalChecks", new Integer(rc));
		return rc;
	}

	/**
	 * Runs "FINGERPRINT_CHECK" and returns the server's code, or -1 when executeCommand throws.
	 */
	public int swtFingerprintCheck(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtFingerprintCheck",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("FINGERPRINT_CHECK");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtFingerprintCheck", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtPeriodicalChecks", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtFingerprintCheck(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtFingerprintCheck",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("FINGERPRINT_CHECK");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtFingerprintCheck", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtPeriodicalChecks", new Integer(rc));
		return rc;
	}

	/**
	 * Runs "GET_FSSTATUS" and returns the server's result list unchanged, so callers get the raw
	 * maps rather than parsed values. A code 0 with no list becomes -1 "Kein Freischalt-Status". A
	 * non-zero code or an exception also yields null.
	 */
	public List swtGetFsStatus(String br, int app, boolean perCheck)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsStatus",
			new Object[]{br,new Integer(app),new Boolean(perCheck)});

		prepareDevelopCommand("GET_FSSTATUS");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					return resultList;
				}
				carserverResult = new CarServerResults(-1, "Kein Freischalt-Status", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsStatus", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public List swtGetFsStatus(int da, int app, boolean perCheck)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsStatus",
			new Object[]{new Integer(da),new Integer(app),new Boolean(perCheck)});

		prepareDevelopCommand("GET_FSSTATUS");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					return resultList;
				}
				carserverResult = new CarServerResults(-1, "Kein Freischalt-Status", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsStatus", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", null);
		return null;
	}

	/**
	 * Same job as swtGetFsStatus but returns only the first result, which must be a Hashtable. An
	 * empty list or another type throws and ends as -1 with null returned.
	 */
	public Map swtGetFsStatusMap(String br, int app, boolean perCheck)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsStatusMap",
			new Object[]{br,new Integer(app),new Boolean(perCheck)});

		prepareDevelopCommand("GET_FSSTATUS");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", h);
					return h;
				}
				carserverResult = new CarServerResults(-1, "Kein Freischalt-Status", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsStatus", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public Map swtGetFsStatusMap(int da, int app, boolean perCheck)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsStatusMap",
			new Object[]{new Integer(da),new Integer(app),new Boolean(perCheck)});

		prepareDevelopCommand("GET_FSSTATUS");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", h);
					return h;
				}
				carserverResult = new CarServerResults(-1, "Kein Freischalt-Status", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsStatus", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", null);
		return null;
	}

	/**
	 * Runs "GET_FSC" and turns the "Fsc" list under the first result map's "SWTJobData" back into
	 * bytes, reversing the unsigned list that swtStoreFsc sends. A code 0 without a result list
	 * stores -1 with the message "Kein Zertifikat".
	 */
	public byte[] swtGetFsc(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsc",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("GET_FSC");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					final List fsc = (List)m1.get("Fsc");
					// A missing "Fsc" key makes fsc.size() throw, and the call ends in the catch
					// with -1.
					final int n = fsc.size();
					final byte[] bytes = new byte[n];
					for (int i=0; i<n; i++)
					{
						final Integer byteInt = (Integer)fsc.get(i);
						// Narrowing to byte maps the server's value 171 to byte -85, so a stored
						// FSC comes back with the same bits it was sent with.
						bytes[i] = (byte)byteInt.intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetFsc", "Fsc=\n"+HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsc", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public byte[] swtGetFsc(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetFsc",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("GET_FSC");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Map m0 = (Map)resultList.get(0);
					final Map m1 = (Map)m0.get("SWTJobData");
					final List fsc = (List)m1.get("Fsc");
					final int n = fsc.size();
					final byte[] bytes = new byte[n];
					for (int i=0; i<n; i++)
					{
						final Integer byteInt = (Integer)fsc.get(i);
						bytes[i] = (byte)byteInt.intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetFsc", "Fsc=\n"+HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetFsc", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetFsc", null);
		return null;
	}

	/**
	 * Runs "GET_KEYFACTOR", offered only with a String argument, and returns the "KeyFactor"
	 * Vector from the first result Hashtable as bytes. The bytes are narrowed as in
	 * swtGetCertificate; failures store -1 and return null.
	 */
	public byte[] swtGetKeyFactor(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetKeyFactor",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("GET_KEYFACTOR");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					final Vector v = (Vector)h.get("KeyFactor");
					final byte[] bytes = new byte[v.size()];
					for (int i=0; i<bytes.length; i++)
					{
						bytes[i] = (byte)((Integer)v.elementAt(i)).intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetKeyFactor", HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetKeyFactor", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetKeyFactor", null);
		return null;
	}

	/**
	 * Runs "GET_SIGSID" and returns the Vector under key "SigSId" from the first result Hashtable
	 * as bytes. The key must match the server's spelling exactly, or get returns null and the size
	 * call throws into the catch.
	 */
	public byte[] swtGetSigsId(String br, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetSigsId",
			new Object[]{br,new Integer(app)});

		prepareDevelopCommand("GET_SIGSID");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					final Vector v = (Vector)h.get("SigSId");
					final byte[] bytes = new byte[v.size()];
					for (int i=0; i<bytes.length; i++)
					{
						bytes[i] = (byte)((Integer)v.elementAt(i)).intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetSigsId", HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetSigsId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetSigsId", null);
		return null;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public byte[] swtGetSigsId(int da, int app)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtGetSigsId",
			new Object[]{new Integer(da),new Integer(app)});

		prepareDevelopCommand("GET_SIGSID");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode() == 0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					final Hashtable h = (Hashtable)resultList.get(0);
					final Vector v = (Vector)h.get("SigSId");
					final byte[] bytes = new byte[v.size()];
					for (int i=0; i<bytes.length; i++)
					{
						bytes[i] = (byte)((Integer)v.elementAt(i)).intValue();
					}
					LOGGER.exiting("CarServerSwtDevelop", "swtGetSigsId", HexString.dump(bytes));
					return bytes;
				}
				carserverResult = new CarServerResults(-1, "Kein Zertifikat", null);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtGetSigsId", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtGetSigsId", null);
		return null;
	}

	/**
	 * Runs "AUTHENTICATE_SESSION" with the requested level under "Level" and returns the server's
	 * code, or -1 when executeCommand throws. The level is passed on without a range check.
	 */
	public int swtAuthenticateSession(String br, int app, int level)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtAuthenticateSession",
			new Object[]{br,new Integer(app),new Integer(level)});

		prepareDevelopCommand("AUTHENTICATE_SESSION");
		addCommandParameter("Br", br);
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("Level", new Integer(level));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtAuthenticateSession", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtAuthenticateSession", new Integer(rc));
		return rc;
	}

	/**
	 * Same as the String overload, with the int sent under "DiagAddr".
	 */
	public int swtAuthenticateSession(int da, int app, int level)
	{
		LOGGER.entering("CarServerSwtDevelop", "swtAuthenticateSession",
			new Object[]{new Integer(da),new Integer(app),new Integer(level)});

		prepareDevelopCommand("AUTHENTICATE_SESSION");
		addCommandParameter("DiagAddr", new Integer(da));
		addCommandParameter("ApplNr", new Integer(app));
		addCommandParameter("Level", new Integer(level));
		try
		{
			carserverResult = executeCommand();
		} catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtAuthenticateSession", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		int rc = carserverResult.getReturnCode();
		LOGGER.exiting("CarServerSwtDevelop", "swtAuthenticateSession", new Integer(rc));
		return rc;
	}

	/******************************************************************************/
	/*							Spezielle Funktionen								  */
	/******************************************************************************/

	/**
	 * Ruft SG SWT Job direkt
	 */
	public List swtCallEdiabasExt(String job)
	{
		// Runs the named job directly through command "cipbCallEdiabasExt" with empty "Params" and
		// "Results", and returns the "ApiResults" list from the first result map. Every other
		// outcome, including a non-zero server code, replaces the stored result with -1
		// "EDIABAS-Daten fehlerhaft", so the server's own code is not kept. An exception stores -1
		// with its message instead.
		LOGGER.entering("CarServerSwtDevelop", "swtCallEdiabasExt", job);

		// The base prepareCommand is used here rather than prepareDevelopCommand, so this command
		// is not the "cipbSWTDevelop" wrapper.
		prepareCommand("cipbCallEdiabasExt");
		// The "Sgbd" value is the same fixed string for every direct job; only the job name
		// varies.
		addCommandParameter("Sgbd", "00swtkwp");
		addCommandParameter("Job", job);
		addCommandParameter("Params", "");
		addCommandParameter("Results", "");
		try
		{
			carserverResult = executeCommand();
			if (carserverResult.getReturnCode()==0)
			{
				List resultList = carserverResult.getResults();
				if (resultList != null)
				{
					Map m = (Map)resultList.get(0);
					if (m!=null)
					{
						List arlist = (List)m.get("ApiResults");
						if (arlist!=null)
						{
							LOGGER.exiting("CarServerSwtDevelop", "swtGetFsStatus", arlist);
							return arlist;
						}
					}
				}
			}
			carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft", null);
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCallEdiabasExt", e);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExt", null);
		return null;
	}

	/**
	 * Ermittelt SW-IDs der SWT-fähigen Steuergeräte direkt als Map key=diag, val=List<SW-Id>
	 */
	public Map swtCallEdiabasExtGetSwId()
	{
		// Calls job "software_id_lesen" directly and maps each parsed address to its SwtSoftware
		// list by decoding hex text. Every key starting with "ResultSet_" in each returned map
		// holds a list of maps, which are scanned for "SG_ADRESSE_HEX", "SW_IDS" and
		// "JOB_STATUS_CODE". A set lacking an address or IDs is skipped. The map is returned only
		// if no exception occurs and the last job status code seen is 0.
		LOGGER.entering("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId");
		// Shared across all result sets and overwritten by each one that reports a code, so only
		// the last code seen decides success. That order follows the iteration order of the
		// returned maps' key sets.
		int jobStatusCode = 0;
		Map rm = new HashMap();

		try
		{
			List li0 = swtCallEdiabasExt("software_id_lesen");
			if (li0 == null)
			{
				// The direct call failed, so the stored result carries return code -1 while the
				// method returns null.
				carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft: ", null);
				LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId", null);
				return null;
			}
			Iterator i = li0.iterator();
			while (i.hasNext())
			{
				Map m0 = (Map)i.next();
				Set ks = m0.keySet();
				Iterator j = ks.iterator();
				while (j.hasNext())
				{
					String key = (String)j.next();
					// Keys without the "ResultSet_" prefix are ignored. Each matching value must
					// be a List of Maps with String values, or a ClassCastException ends the call
					// in the catch.
					if (key.startsWith("ResultSet_"))
					{
						List li1 = (List)m0.get(key);
						// Reset for each result set, so an address from one set never pairs with
						// IDs from another. Within a set, a later non-null value replaces an
						// earlier one.
						String diaghex = null, ids = null;
						Iterator k = li1.iterator();
						while (k.hasNext())
						{
							Map m1 = (Map)k.next();
							String val = null;
							val = (String)m1.get("SG_ADRESSE_HEX");
							if (val != null)
							{
								diaghex = val;
							}
							val = (String)m1.get("SW_IDS");
							if (val != null)
							{
								ids = val;
							}
							val = (String)m1.get("JOB_STATUS_CODE");
							if (val != null)
							{
								// Parsed as hex, so "0" counts as success and "1F" gives 31. A
								// non-hex value throws NumberFormatException and ends the call in
								// the catch.
								jobStatusCode = Integer.parseInt(val,16);
							}
						}
						if (diaghex != null && ids != null)
						{
							// Worked example: SG_ADRESSE_HEX "1A" gives key 26. SW_IDS "00 12 00
							// 03 00 34 00 01" gives eight tokens, so swcount is 2. The first group
							// yields app 256*0x00+0x12 = 18 with upgrade 3, and the second yields
							// app 52 with upgrade 1.
							int diag = Integer.parseInt(diaghex,16);
							List idlist = new ArrayList();
							// The default StringTokenizer delimiters split on whitespace, so IDs
							// must be separated by spaces, tabs or newlines.
							StringTokenizer st = new StringTokenizer(ids);
							while (st.hasMoreTokens())
							{
								idlist.add(Integer.valueOf(st.nextToken(), 16));
							}
							// IDs come in groups of four bytes: two for the application number and
							// two for the upgrade index, each pair combined high byte first. A
							// token count not divisible by four, such as 6, throws, and the catch
							// stores -1 with the message prefixed.
							int swcount = idlist.size() / 4;
							if (4 * swcount != idlist.size())
							{
								throw new IllegalStateException("Ungültige SW-ID Daten");
							}
							for (int idx = 0; idx < swcount; idx++)
							{
								int app = 256 * ((Integer)idlist.get(4 * idx)).intValue() + ((Integer)idlist.get(4 * idx + 1)).intValue();
								int upgr = 256 * ((Integer)idlist.get(4 * idx + 2)).intValue() + ((Integer)idlist.get(4 * idx + 3)).intValue();
								SwtSoftware swt = new SwtSoftware(app, upgr);
								// Several result sets with the same address append to one list
								// instead of replacing it.
								List list = (List)rm.get(new Integer(diag));
								if (list == null)
								{
									list = new ArrayList();
									rm.put(new Integer(diag), list);
								}
								list.add(swt);
							}
						}
					}
				}
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId", e);
			carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft: "+e.getMessage(), null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId", null);
			return null;
		}
		// Checked only after every result set is parsed, so a non-zero code discards the finished
		// map, and the stored result carries that code instead of -1.
		if (jobStatusCode != 0)
		{
			carserverResult = new CarServerResults(jobStatusCode, "EDIABAS-Daten fehlerhaft: ", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId", null);
			return null;
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetSwId", rm);
		return rm;
	}

	/**
	 * Ermittelt SW-IDs aller SWT-fähigen Steuergeräte direkt als Map key=diag, val=List<SW-Id>
	 */
	public Map swtCallEdiabasExtGetAllSwId()
	{
		// Parses the result of job "sw_id_funktional_lesen" exactly as swtCallEdiabasExtGetSwId
		// does. The same rules apply: result-set prefix, last value wins within a set, groups of
		// four hex bytes, and the final job status check.
		LOGGER.entering("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId");
		// Only the last job status code found across all result sets decides success.
		int jobStatusCode = 0;
		Map rm = new HashMap();

		try
		{
			List li0 = swtCallEdiabasExt("sw_id_funktional_lesen");
			if (li0 == null)
			{
				// The direct call failed, so the stored result carries return code -1 while the
				// method returns null.
				carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft: ", null);
				LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId", null);
				return null;
			}
			Iterator i = li0.iterator();
			while (i.hasNext())
			{
				Map m0 = (Map)i.next();
				Set ks = m0.keySet();
				Iterator j = ks.iterator();
				while (j.hasNext())
				{
					String key = (String)j.next();
					if (key.startsWith("ResultSet_"))
					{
						List li1 = (List)m0.get(key);
						// Reset for each result set, so an address is only paired with IDs from
						// the same set.
						String diaghex = null, ids = null;
						Iterator k = li1.iterator();
						while (k.hasNext())
						{
							Map m1 = (Map)k.next();
							String val = null;
							val = (String)m1.get("SG_ADRESSE_HEX");
							if (val != null)
							{
								diaghex = val;
							}
							val = (String)m1.get("SW_IDS");
							if (val != null)
							{
								ids = val;
							}
							val = (String)m1.get("JOB_STATUS_CODE");
							if (val != null)
							{
								jobStatusCode = Integer.parseInt(val,16);
							}
						}
						if (diaghex != null && ids != null)
						{
							// Address and ID tokens are hex; for example, "40" gives key 64 and
							// tokens "01 02 00 07" give app 258 and upgrade 7.
							int diag = Integer.parseInt(diaghex,16);
							List idlist = new ArrayList();
							StringTokenizer st = new StringTokenizer(ids);
							while (st.hasMoreTokens())
							{
								idlist.add(Integer.valueOf(st.nextToken(), 16));
							}
							// The token count must be a multiple of four; 12 tokens give three
							// entries, while 10 throw and end in the catch.
							int swcount = idlist.size() / 4;
							if (4 * swcount != idlist.size())
							{
								throw new IllegalStateException("Ungültige SW-ID Daten");
							}
							for (int idx = 0; idx < swcount; idx++)
							{
								int app = 256 * ((Integer)idlist.get(4 * idx)).intValue() + ((Integer)idlist.get(4 * idx + 1)).intValue();
								int upgr = 256 * ((Integer)idlist.get(4 * idx + 2)).intValue() + ((Integer)idlist.get(4 * idx + 3)).intValue();
								SwtSoftware swt = new SwtSoftware(app, upgr);
								List list = (List)rm.get(new Integer(diag));
								if (list == null)
								{
									list = new ArrayList();
									rm.put(new Integer(diag), list);
								}
								list.add(swt);
							}
						}
					}
				}
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId", e);
			carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft: "+e.getMessage(), null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId", null);
			return null;
		}
		// A non-zero last job status discards the built map and stores that code as the result.
		if (jobStatusCode != 0)
		{
			carserverResult = new CarServerResults(jobStatusCode, "EDIABAS-Daten fehlerhaft: ", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId", null);
			return null;
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetAllSwId", rm);
		return rm;
	}

	/**
	 * Ermittelt Freischaltstatus aller SWT-fähigen Steuergeräte direkt
	 */
	public List swtCallEdiabasExtGetStatus()
	{
		// Calls job "status_lesen" directly and returns one SwtSoftware per result set that has
		// both "STAT_SW_ID" and "STAT_FSC_STATUS_CODE". A single signature status, read from
		// "STAT_SW_SIG_STATUS_CODE", is then written into every entry. Null is returned if the
		// direct call fails, no signature status is found, parsing throws, or the last job status
		// code seen is non-zero.
		LOGGER.entering("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus");
		int jobStatusCode = 0;
		// Declared outside the loop and never reset between result sets, so the last value found
		// in any set is the one applied to all entries.
		String sigstat = null;
		List rl = new ArrayList();

		try
		{
			List li0 = swtCallEdiabasExt("status_lesen");
			if (li0 == null)
			{
				carserverResult = new CarServerResults(-1, "Signatur-Status nicht vorhanden", null);
				LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", null);
				return null;
			}
			Iterator i = li0.iterator();
			while (i.hasNext())
			{
				Map m0 = (Map)i.next();
				Set ks = m0.keySet();
				Iterator j = ks.iterator();
				while (j.hasNext())
				{
					String key = (String)j.next();
					if (key.startsWith("ResultSet_"))
					{
						List li1 = (List)m0.get(key);
						// Reset for each result set, so an ID is only paired with an FSC status
						// from the same set.
						String id = null, fscstat = null;
						Iterator k = li1.iterator();
						while (k.hasNext())
						{
							Map m1 = (Map)k.next();
							String val = null;
							val = (String)m1.get("STAT_SW_ID");
							if (val != null)
							{
								id = val;
							}
							val = (String)m1.get("STAT_FSC_STATUS_CODE");
							if (val != null)
							{
								fscstat = val;
							}
							val = (String)m1.get("STAT_SW_SIG_STATUS_CODE");
							if (val != null)
							{
								sigstat = val;
							}
							val = (String)m1.get("JOB_STATUS_CODE");
							if (val != null)
							{
								jobStatusCode = Integer.parseInt(val,16);
							}
						}
						if (id != null && fscstat != null)
						{
							// The ID text must have at least eight characters: the first four hex
							// digits give the application number and the next four the upgrade
							// index. For example, "0012000A" gives app 18 and upgrade 10. A
							// shorter string throws into the catch, and characters beyond eight
							// are ignored.
							int app = Integer.parseInt(id.substring(0,4), 16);
							int upgr = Integer.parseInt(id.substring(4,8), 16);
							// The FSC status text is read as hex, so "0B" becomes 11.
							int fs = Integer.parseInt(fscstat,16);
							SwtSoftware swt = new SwtSoftware(app, upgr, 0, fs);
							rl.add(swt);
						}
					}
				}
			}
			// Checked before the job status code, so a missing signature status is reported with
			// -1 even when a non-zero job status code was read.
			if (sigstat == null)
			{
				carserverResult = new CarServerResults(-1, "Signatur-Status nicht vorhanden", null);
				LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", null);
				return null;
			}
			// Parsed once and applied after all entries exist; for example, "02" sets status 2 on
			// every entry in the list.
			int sigs = Integer.parseInt(sigstat,16);
			Iterator i1 = rl.iterator();
			while (i1.hasNext())
			{
				SwtSoftware swt = (SwtSoftware)i1.next();
				swt.setSignatureStatus(sigs);
			}
		}catch (Exception e)
		{
			LOGGER.throwing("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", e);
			carserverResult = new CarServerResults(-1, "EDIABAS-Daten fehlerhaft: "+e.getMessage(), null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", null);
			return null;
		}
		// Reached only after the signature status has been applied; a non-zero last job status
		// still discards the list and stores that code.
		if (jobStatusCode != 0)
		{
			carserverResult = new CarServerResults(jobStatusCode, "EDIABAS-Daten fehlerhaft: ", null);
			LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", null);
			return null;
		}
		LOGGER.exiting("CarServerSwtDevelop", "swtCallEdiabasExtGetStatus", rl);
		return rl;
	}

}
