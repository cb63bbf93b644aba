package com.torvatec.esys.domain.analyzer.log;

import com.torvatec.esys.domain.analyzer.entry.ECUInformation;
import com.torvatec.esys.domain.analyzer.entry.Interval;
import com.torvatec.esys.domain.analyzer.entry.Service;
import com.torvatec.esys.domain.analyzer.entry.SimpleInterval;
import com.torvatec.esys.domain.analyzer.entry.TALExecutedEntry;
import com.torvatec.esys.domain.analyzer.entry.TaskError;
import com.torvatec.esys.domain.analyzer.util.Const;
import com.torvatec.esys.domain.analyzer.util.StringUtil;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * TAL XML
 * 
 * This class represents a logged task from the log folder.
 *
 */
public class TaskXML implements Comparable<TaskXML>
{

	public static final String TYPE_CODING = "CodingTask";
	public static final String TYPE_FLASH = "FlashTask";
	public static final String TYPE_BLFLASH = "BLFlashTask";
	public static final String TYPE_FILLNCD = "FillNCDTask";
	public static final String TYPE_FSCDEPLOY = "FSCDeployTask";
	public static final String TYPE_CHECKCPS = "CheckCPSTask";
	public static final String TYPE_CHECKCODING = "CheckCodingTask";
	public static final String TYPE_IBAFLASH = "IBAFlashTask";
	public static final String TYPE_HDDUPDATE = "HDDUpdateTask";
	/**
	 * Wider than isTATask: IBA flash, HDD update and check coding also count as TAL-line tasks.
	 * Fill-NCD and check CPS count as neither.
	 */
	public static final String[] TALLINE_TASKS =
	{ TYPE_CODING, TYPE_FLASH, TYPE_BLFLASH, TYPE_FSCDEPLOY, TYPE_IBAFLASH,
	        TYPE_HDDUPDATE, TYPE_CHECKCODING  };

	private List<TALExecutedEntry> entries = new ArrayList<TALExecutedEntry>();
	private String mBus = null;
	private String mEcu = null;
	private String mVin = null;
	private String mType = null;
	private String mThread = null;
	private String mSuccess = null;

	private String mTALType = null;

	private String mSWEName = null;

	/**
	 * -1 means no DA was set. getDaHex then returns "", while getName passes it to toHex2 and
	 * shows "FF".
	 */
	private int mDa = -1;
	
	private int mTAL_Id = 0;

	/**
	 * A start or end of 0 means not set; isTask relies on this.
	 */
	private long mStart = 0;
	private long mEnd = 0;

	private final List<Long> ncdFinished = new ArrayList<Long>();
	private List<TaskError> errors = new ArrayList<TaskError>();
	private List<Service> services = new ArrayList<Service>();
	private final List<Interval> dsysCalls = new ArrayList<Interval>();
	private final List<Interval> sleeps = new ArrayList<Interval>();
	private final List<Interval> kisCalls = new ArrayList<Interval>();
	private final List<Interval> securityCalls = new ArrayList<Interval>();
	private final List<Interval> comTimes = new ArrayList<Interval>();
	private long mEstimation = 0;

	private long mFlashMetric = 0;

	private ECUInformation mECUInformation = null;

	private String mPrimarySortKey;

	private String mVerticalPosition;

	/**
	 * Get all NCD-Timestamps
	 * 
	 * @return NCD-Timestamps
	 */
	public List<Long> getNcdTimestamps()
	{
		return ncdFinished;
	}

	/**
	 * Add a new entry to the list
	 * 
	 * @param entry the TALExecuted entry
	 */
	public void addEntry(TALExecutedEntry entry)
	{
		this.entries.add(entry);
	}

	/**
	 * Determine if the Task belongs to a TAL and therefore is a TA
	 * 
	 * @return True if task is TA, else false
	 */
	public boolean isTATask()
	{
		if (this.isCodingTask())
		{
			return true;
		}
		if (this.isFlashTask())
		{
			return true;
		}
		if (this.isBLFlashTask())
		{
			return true;
		}
		if (this.isFscDeployTask())
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the task is a coding task
	 * 
	 * @return boolean true if coding task
	 */
	public boolean isCodingTask()
	{
		return TYPE_CODING.equals(this.mType);
	}

	/**
	 * Returns true if the task is a flash task
	 * 
	 * @return boolean true if flash task
	 */
	public boolean isFlashTask()
	{
		return TYPE_FLASH.equals(this.mType);
	}

	public boolean isIBAFlashTask()
	{
		return TYPE_IBAFLASH.equals(this.mType);
	}

	/**
	 * Returns true if the task is a BL flash task
	 * 
	 * @return boolean true if BL flash task
	 */
	public boolean isBLFlashTask()
	{
		return TYPE_BLFLASH.equals(this.mType);
	}

	/**
	 * Returns true if the task is a fsc deploy task
	 * 
	 * @return boolean true if fsc deploy task
	 */
	public boolean isFscDeployTask()
	{
		return TYPE_FSCDEPLOY.equals(this.mType);
	}

	/**
	 * Returns true if the task is a check CPS task
	 * 
	 * @return boolean true if check CPS task
	 */
	public boolean isCheckCPSTask()
	{
		return TYPE_CHECKCPS.equals(this.mType);
	}

	/**
	 * Returns true if the task is a fill-NCD task
	 * 
	 * @return boolean true if fill-NCD task
	 */
	public boolean isFillNcdTask()
	{
		return TYPE_FILLNCD.equals(this.mType);
	}

	/**
	 * Getter for task start
	 * 
	 * @return long the task start time
	 */
	public long getStart()
	{
		return this.mStart;
	}

	/**
	 * Getter for task end
	 * 
	 * @return long the task end time
	 */
	public long getEnd()
	{
		return this.mEnd;
	}

	/**
	 * Getter for task duration
	 * 
	 * @return long the task duration
	 */
	public long getDuration()
	{
		// Negative when the end is still 0, because only the start was set.
		return this.mEnd - this.mStart;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public String setTALType(String TALType)
	{
		this.mTALType = TALType;
		return TALType;
	}

	public String setSWEName(String SWEName)
	{
		this.mSWEName = SWEName;
		return SWEName;
	}

	public String getSWEName()
	{
		return mSWEName != null ? mSWEName : "";
	}

	public String getTALType()
	{
		return this.mTALType;
	}

	/**
	 * Generates a name that is hopefully unique
	 * 
	 * @return String the task name
	 */
	public String getName()
	{
		// A null type or ECU prints as "null". Example: type "CodingTask", DA 18 gives "CodingTask
		// <ecu> 12", plus the last seven VIN characters when a VIN is present.
		String name = this.mType + " " + this.mEcu + " "
		        + StringUtil.toHex2(this.mDa);
		// A missing VIN and the old-logging-format marker both leave the name without a VIN
		// suffix.
		if (Const.VIN_OLD_FORMAT.equals(mVin) || this.mVin == null)
		{
			return name;
		}
		else
		{
			// The VIN must have at least 7 characters, or substring throws.
			return name + " " + mVin.substring(mVin.length() - 7);
		}
	}

	/**
	 * Getter for VIN
	 * 
	 * @return String the VIN
	 */
	public String getVin()
	{
		return this.mVin != null ? mVin : "";
	}

	/**
	 * Getter for VIN
	 * 
	 * @return String the VIN (last 7 characters)
	 */
	public String getVinShort()
	{
		// Same 7-character rule as getName; null or the old-format marker gives "".
		return this.mVin != null && !Const.VIN_OLD_FORMAT.equals(mVin)
		        ? mVin.substring(mVin.length() - 7) : "";
	}

	/**
	 * Getter for ECU
	 * 
	 * @return String the ECU
	 */
	public String getEcu()
	{
		return this.mEcu != null ? mEcu : "";
	}

	/**
	 * Getter for Type
	 * 
	 * @return String the Type
	 */
	public String getType()
	{
		return this.mType != null ? mType : "";
	}

	/**
	 * Was the task successful
	 * 
	 * @return String the logged success value
	 */
	public String wasSuccessful()
	{
		// Returns the raw logged text, which may be null. It is not a boolean.
		return this.mSuccess;
	}

	/**
	 * Sorts by primary sort key, then by the first communication time of TA tasks or the start time.
	 */
	@Override
	public int compareTo(TaskXML other)
	{
		// With a null argument, this task always compares as smaller.
		if (other == null)
		{
			return Integer.MIN_VALUE;
		}

		String primarySortKey = getPrimarySortKey() != null ? getPrimarySortKey() : "";
		String otherPrimarySortKey = other.getPrimarySortKey() != null ? other.getPrimarySortKey() : "";
		// A missing key counts as empty. The keys decide when they differ. Otherwise the order
		// falls back to time.
		if (!primarySortKey.equals(otherPrimarySortKey))
		{
			return primarySortKey.compareTo(otherPrimarySortKey);
		}

		long time = this.getStart();
		long otherTime = other.getStart();
		// For a TA task with communication times, its earliest communication start replaces the
		// task start.
		List<Interval> comTimes = this.getComTimes();
		List<Interval> otherComTimes = other.getComTimes();
		// Sorting makes index 0 the first interval by Interval's natural order. This reorders
		// each task's own comTimes list in place.
		if (isTATask() && !comTimes.isEmpty())
		{
			Collections.sort(comTimes);
			time = comTimes.get(0).getStart();
		}
		if (other.isTATask() && !otherComTimes.isEmpty())
		{
			Collections.sort(otherComTimes);
			otherTime = otherComTimes.get(0).getStart();
		}
		long diff = time - otherTime;

		// Clamps before the cast so a large gap cannot wrap the sign. For example, 3,000,000,000
		// ms would cast to a negative int.
		if (diff > Integer.MAX_VALUE)
		{
			return Integer.MAX_VALUE;
		}
		if (diff < Integer.MIN_VALUE)
		{
			return Integer.MIN_VALUE;
		}
		return (int) diff;
	}

	/**
	 * Check if the task is proper (has a start time and a end time).
	 * 
	 * @return boolean if it is a task or not
	 */
	public boolean isTask()
	{
		return (getStart() != 0) && (getEnd() != 0);
	}

	/**
	 * Determine if the Task was active at a given timestamp
	 * 
	 * @param timestamp the timestamp to check
	 * @return True if active, else false
	 */
	public boolean isActive(long timestamp)
	{
		// Half-open range: active at the start, no longer active at the end.
		return (timestamp >= this.getStart()) && (timestamp < this.getEnd());
	}

	/**
	 * Getter for Thread
	 * 
	 * @return String the Thread
	 */
	public String getThread()
	{
		return this.mThread;
	}

	/**
	 * Returns the entry list
	 * 
	 * @return List<TALExecutedEntry> the entry list
	 */
	public List<TALExecutedEntry> getEntries()
	{
		return entries;
	}

	/**
	 * Returns the controlled ECU's DA
	 * 
	 * @return int The DA of the ECU.
	 */
	public int getDa()
	{
		return this.mDa;
	}

	/**
	 * Returns the controlled ECU's DA as two digit string
	 * 
	 * @return String The DA of the ECU.
	 */
	public String getDaHex()
	{
		// Only 0..255 is shown. Anything else, including the unset -1, gives "".
		if (this.mDa >= 0 && this.mDa <= 255)
		{
			return (StringUtil.toHex2(this.mDa));
		}
		return "";
	}

	/**
	 * Setter for Da
	 * 
	 * @param da the DA
	 */
	public void setDa(int da)
	{
		this.mDa = da;
	}

	/**
	 * Returns the controlled ECU's bus
	 * 
	 * @return String The Bus of the ECU.
	 */
	public String getBus()
	{
		return this.mBus != null ? mBus : "";
	}

	/**
	 * Returns the services for this Task
	 * 
	 * @return List<Service> The services.
	 */
	public List<Service> getServices()
	{
		return this.services;
	}

	public List<TaskError> getErrors()
	{
		// Read-only view of the current list. It reflects later addError calls and is replaced
		// when setErrors swaps the list.
		return Collections.unmodifiableList(errors);
	}

	/**
	 * This method returns TA-category based on TaskXML type.
	 * 
	 * @return returns Category of his task or null if not know Task type
	 */
	public TACategories getCategory()
	{
		if (isCodingTask())
		{
			return TACategories.CD_DEPLOY;
		}
		else if (isBLFlashTask())
		{
			return TACategories.BL_FLASH;
		}
		else if (isFlashTask())
		{
			return TACategories.SW_DEPLOY;
		}
		else if (isFscDeployTask())
		{
			return TACategories.FSC_DEPLOY;
		}
		else
		{
			return null;
		}
	}

	/* Setter Methods */
	public void setEntries(List<TALExecutedEntry> entries)
	{
		// Keeps the caller's list itself; later addEntry calls write into it.
		this.entries = entries;
	}

	public void setVin(String vin)
	{
		this.mVin = vin;
	}

	public void setStart(long start)
	{
		this.mStart = start;
	}

	public void setEnd(long end)
	{
		this.mEnd = end;
	}

	public void setType(String type)
	{
		this.mType = type;
	}

	public void setThread(String thread)
	{
		this.mThread = thread;
	}

	public void addNcdFinished(long timestamp)
	{
		this.ncdFinished.add(timestamp);
	}

	public void setErrors(List<TaskError> errors)
	{
		this.errors = errors;
	}

	public void setServices(List<Service> services)
	{
		this.services = services;
	}

	public void addService(Service service)
	{
		services.add(service);
	}

	public void addError(TaskError error)
	{
		this.errors.add(error);
	}

	public void setSuccess(String success)
	{
		this.mSuccess = success;
	}

	public void setBus(String bus)
	{
		this.mBus = bus;
	}

	public void setEcu(String ecu)
	{
		this.mEcu = ecu;
	}

	/**
	 * Removes all entries by replacing the entry list with an empty one.
	 */
	public void condense()
	{
		// Only the entry list is dropped. Services, errors and intervals stay. A list obtained
		// earlier from getEntries keeps its contents.
		this.entries = new ArrayList<TALExecutedEntry>();
	}

	@Override
	public String toString()
	{
		return getName() + " start: " + this.getStart() + " end: "
		        + this.getEnd() + " estimation: " + this.getEstimation();
	}

	public List<Interval> getKisCalls()
	{
		// Read-only view; add entries only through addKisCall or addKisCalls.
		return Collections.unmodifiableList(kisCalls);
	}

	public void addKisCall(SimpleInterval call)
	{
		kisCalls.add(call);
	}

	public void addKisCalls(Collection<? extends SimpleInterval> calls)
	{
		for (SimpleInterval call : calls)
		{
			addKisCall(call);
		}
	}

	public List<Interval> getSecurityCalls()
	{
		return Collections.unmodifiableList(securityCalls);
	}

	public void addSecurityCall(SimpleInterval call)
	{
		securityCalls.add(call);
	}

	public void addSecurityCalls(Collection<? extends SimpleInterval> calls)
	{
		for (SimpleInterval call : calls)
		{
			addSecurityCall(call);
		}
	}

	public List<Interval> getSleeps()
	{
		return Collections.unmodifiableList(sleeps);
	}

	public void addSleep(SimpleInterval sleep)
	{
		sleeps.add(sleep);
	}

	public void addSleeps(Collection<? extends SimpleInterval> pSleeps)
	{
		for (SimpleInterval sleep : pSleeps)
		{
			addSleep(sleep);
		}
	}

	public List<Interval> getDsysCalls()
	{
		return Collections.unmodifiableList(dsysCalls);
	}

	public void addDsysCall(SimpleInterval call)
	{
		dsysCalls.add(call);
	}

	public void addDsysCalls(Collection<? extends SimpleInterval> calls)
	{
		for (SimpleInterval call : calls)
		{
			addDsysCall(call);
		}
	}

	public List<Interval> getComTimes()
	{
		// Unlike the other interval getters, this returns the modifiable list; compareTo sorts it
		// in place.
		return this.comTimes;
	}

	public void addComTimes(List<SimpleInterval> intervals)
	{
		for (SimpleInterval interval : intervals)
		{
			comTimes.add(interval);
		}
	}

	public long getEstimation()
	{
		return mEstimation;
	}

	public void setEstimation(long pEstimation)
	{
		mEstimation = pEstimation;
	}

	public long getFlashMetric()
	{
		return mFlashMetric;
	}

	public void setFlashMetric(long pFlashMetric)
	{
		mFlashMetric = pFlashMetric;
	}

	public ECUInformation getECUInformation()
	{
		return mECUInformation;
	}

	public void setECUInformation(ECUInformation pECUInformation)
	{
		this.mECUInformation = pECUInformation;
	}

	public boolean isTallineTask()
	{
		// A null type matches nothing and gives false.
		for (String type : TALLINE_TASKS)
		{
			if (type.equals(this.mType))
			{
				return true;
			}
		}
		return false;
	}

	public void setPrimarySortKeyBus()
	{
		// getBus never returns null, so after this call the key always takes part in compareTo.
		this.mPrimarySortKey = getBus();
	}

	public void setPrimarySortKeyVIN()
	{
		// A missing VIN and old-format VINs all give "", so such tasks share one key.
		this.mPrimarySortKey = getVinShort();
	}

	public String getPrimarySortKey()
	{
		return this.mPrimarySortKey;
	}

	public void setVerticalPosition(String VerticalPositon)
	{
		this.mVerticalPosition = VerticalPositon;
	}

	public String getVerticalPosition()
	{
		return this.mVerticalPosition;
	}

	public void setTAL_Id(int TAL_Id)
	{
		this.mTAL_Id = TAL_Id;
	}

	public int getTAL_Id()
	{
		return this.mTAL_Id;
	}

}
