/*
 * Holds one task's record, which other code fills through setters and adders: its type, ECU, bus,
 * VIN, diagnostic address, time span, success flag, errors, services, log entries and several
 * lists of timed intervals. The type string drives every classification query, namely the per-type
 * checks, the TA and talline sets and the category mapping. compareTo orders tasks first by an
 * optional primary sort key chosen with setPrimarySortKeyBus or setPrimarySortKeyVIN, then by
 * start time, where TA tasks use their earliest communication interval instead. Most string
 * getters return an empty string in place of an unset value.
 */
package com.torvatec.esys.domain.analyzer.log;

import com.torvatec.esys.domain.analyzer.entry.ECUInformation;
import com.torvatec.esys.domain.analyzer.entry.Interval;
import com.torvatec.esys.domain.analyzer.entry.PSdZEntry;
import com.torvatec.esys.domain.analyzer.entry.Service;
import com.torvatec.esys.domain.analyzer.entry.SimpleInterval;
import com.torvatec.esys.domain.analyzer.entry.TaskError;
import com.torvatec.esys.domain.analyzer.util.StringUtil;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Data structure representing one PSdZ call tree. It provides some statistical data like the duration of this call tree and contained information about every call done within this
 * tree.
 * <p>
 */
public class TaskLog implements Comparable<TaskLog> {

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
	 * Seven talline types: these add IBA flash, HDD update and check coding to the four TA types,
	 * while CheckCPSTask and FillNCDTask belong to neither set.
	 */
	public static final String[] TALLINE_TASKS = { TYPE_CODING, TYPE_FLASH, TYPE_BLFLASH, TYPE_FSCDEPLOY, TYPE_IBAFLASH, TYPE_HDDUPDATE, TYPE_CHECKCODING };

	private List<PSdZEntry> entries = new ArrayList<PSdZEntry>();
	private String mBus = null;
	private String mEcu = null;
	private String mVin = null;
	private String mType = null;
	private String mThread = null;
	/**
	 * A task counts as successful until setSuccess(false) is called.
	 */
	private boolean mSuccess = true;

	/**
	 * -1 marks an unset address, for which getDaHex returns an empty string.
	 */
	private int mDa = -1;
	/**
	 * A zero start or end means unset, which isTask checks.
	 */
	private long mStart = 0;
	private long mEnd = 0;

	private List<Long> ncdFinished = new ArrayList<Long>();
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

	/**
	 * Null until a setPrimarySortKey method runs; compareTo treats null as an empty key.
	 */
	private String mPrimarySortKey;

	public List<Long> getNcdTimestamps() {
		return ncdFinished;
	}

	public void addEntry(final PSdZEntry entry) {
		entries.add(entry);
	}

	/**
	 * True only for coding, flash, BL flash and FSC deploy tasks, the same four types that
	 * getCategory maps; IBA flash and HDD update are talline types but not TA tasks.
	 */
	public boolean isTATask() {
		if (isCodingTask() == true)
			return true;
		if (isFlashTask() == true)
			return true;
		if (isBLFlashTask() == true)
			return true;
		if (isFscDeployTask() == true)
			return true;
		return false;
	}

	public boolean isCodingTask() {
		if (TYPE_CODING.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isFlashTask() {
		if (TYPE_FLASH.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isIBAFlashTask() {
		if (TYPE_IBAFLASH.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isBLFlashTask() {
		if (TYPE_BLFLASH.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isFscDeployTask() {
		if (TYPE_FSCDEPLOY.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isCheckCPSTask() {
		if (TYPE_CHECKCPS.equals(mType) == true)
			return true;
		else
			return false;
	}

	public boolean isFillNcdTask() {
		if (TYPE_FILLNCD.equals(mType) == true)
			return true;
		else
			return false;
	}

	public long getStart() {
		return mStart;
	}

	public long getEnd() {
		return mEnd;
	}

	/**
	 * Returns 0 when neither bound was set; with start 1000 and end 4500 it gives 3500.
	 */
	public long getDuration() {
		return mEnd - mStart;
	}

	public String getName() {
		// An unset type or ECU appears here as the text null, because plain string concatenation
		// is used instead of the null-safe getters.
		String name = mType + " " + mEcu + " " + StringUtil.toHex2(mDa);

		// Appends the last seven VIN characters unless the VIN is unset or equals the old-format
		// marker; a 17-character VIN contributes indices 10 to 16, and a VIN shorter than seven
		// characters throws StringIndexOutOfBoundsException.
		if (("OLDLOGGINGFORMAT!".equals(mVin) == false) && (mVin != null)) {
			name += " " + mVin.substring(mVin.length() - 7);
		}

		return name;
	}

	public String getVin() {
		return ((mVin != null) ? mVin : "");
	}

	public String getVinShort() {
		// Uses the same rule as getName: the last seven characters, or an empty string for an
		// unset or old-format VIN.
		return ((mVin != null) && ("OLDLOGGINGFORMAT!".equals(mVin) == false)) ? mVin.substring(mVin.length() - 7) : "";

	}

	public String getEcu() {
		return ((mEcu != null) ? mEcu : "");
	}

	public String getType() {
		return ((mType != null) ? mType : "");
	}

	public boolean wasSuccessful() {
		return mSuccess;
	}

	@Override
	public int compareTo(final TaskLog task) {
		// This task sorts before a null argument, because Integer.MIN_VALUE is returned.
		if (task == null) {
			return Integer.MIN_VALUE;
		}

		final String thisKey = (getPrimarySortKey() != null) ? getPrimarySortKey() : "";
		final String thatKey = (task.getPrimarySortKey() != null) ? task.getPrimarySortKey() : "";

		// A missing primary key counts as empty. Keys decide when they differ. Otherwise ordering
		// falls back to start time.
		if (thisKey.equals(thatKey) == false) {
			return thisKey.compareTo(thatKey);
		}

		long thisTime = getStart();
		long thatTime = task.getStart();

		// TA tasks are ordered by the start of their first communication segment
		final List<Interval> thisComtimes = getComTimes();
		final List<Interval> thatComtimes = task.getComTimes();

		// firsts ascending
		if ((isTATask() == true) && (thisComtimes.isEmpty() == false)) {
			// Sorts the stored list in place, so a comparison leaves both tasks' communication
			// lists in ascending order; the Interval elements must therefore be mutually
			// comparable.
			Collections.sort(thisComtimes);
			thisTime = thisComtimes.get(0).getStart();
		}
		if ((task.isTATask() == true) && (thatComtimes.isEmpty() == false)) {
			Collections.sort(thatComtimes);
			thatTime = thatComtimes.get(0).getStart();
		}

		// The long difference is clamped to the int range: starts of 3,000,000,000 and 0 give
		// Integer.MAX_VALUE, whereas a plain cast would turn the difference negative.
		final long diff = thisTime - thatTime;

		if (diff > Integer.MAX_VALUE)
			return Integer.MAX_VALUE;
		if (diff < Integer.MIN_VALUE)
			return Integer.MIN_VALUE;
		return (int) diff;
	}

	public boolean isTask() {
		// A zero bound counts as unset, so a log with only a start time is not a task.
		return (getStart() != 0 && getEnd() != 0);
	}

	public boolean isActive(final long time) {
		// The span is half-open: the start instant is active and the end instant is not.
		return ((time >= getStart()) && (time < getEnd()));
	}

	public String getThread() {
		return mThread;
	}

	public List<PSdZEntry> getEntries() {
		return entries;
	}

	public int getDa() {
		return mDa;
	}

	public String getDaHex() {
		// Only 0 to 255 is formatted, so the default -1 gives an empty string.
		if ((mDa >= 0) && (mDa <= 255)) {
			return StringUtil.toHex2(mDa);
		} else {
			return "";
		}
	}

	public void setDa(final int da) {
		mDa = da;
	}

	public String getBus() {
		return mBus != null ? mBus : "";
	}

	public List<Service> getServices() {
		return services;
	}

	public List<TaskError> getErrors() {
		// Returns a read-only view, unlike getServices, getEntries and getNcdTimestamps, which
		// hand out the live lists.
		return Collections.unmodifiableList(errors);
	}

	public TACategories getCategory() {
		if (isCodingTask() == true) {
			return TACategories.CD_DEPLOY;
		} else if (isBLFlashTask() == true) {
			return TACategories.BL_FLASH;
		} else if (isFlashTask() == true) {
			return TACategories.SW_DEPLOY;
		} else if (isFscDeployTask() == true) {
			return TACategories.FSC_DEPLOY;
		}
		// Check CPS, fill NCD, IBA flash, HDD update and unknown types have no category.
		return null;
	}

	// Setters

	public void setEntries(final List<PSdZEntry> entries) {
		// Keeps the given list by reference, so later addEntry calls append to it.
		this.entries = entries;
	}

	public void setVin(final String vin) {
		mVin = vin;
	}

	public void setStart(final long start) {
		mStart = start;
	}

	public void setEnd(final long end) {
		mEnd = end;
	}

	public void setType(final String type) {
		mType = type;
	}

	public void setThread(final String thread) {
		mThread = thread;
	}

	public void addNcdFinished(final long timestamp) {
		ncdFinished.add(timestamp);
	}

	public void setErrors(final List<TaskError> errors) {
		// Keeps the list by reference, so addError writes into the caller's list and getErrors
		// shows its later changes.
		this.errors = errors;
	}

	public void setServices(final List<Service> services) {
		this.services = services;
	}

	public void addService(final Service service) {
		this.services.add(service);
	}

	public void addError(final TaskError error) {
		this.errors.add(error);
	}

	public void setSuccess(final boolean success) {
		mSuccess = success;
	}

	public void setBus(final String bus) {
		mBus = bus;
	}

	public void setEcu(final String ecu) {
		mEcu = ecu;
	}

	public void condense() {
		// Frees the entries by swapping in a new empty list; a list obtained earlier from
		// getEntries keeps its contents.
		entries = new ArrayList<PSdZEntry>();
	}

	@Override
	public String toString() {
		return getName() + " start: " + getStart() + " end: " + getEnd() + " estimation: " + getEstimation();
	}

	public List<Interval> getKisCalls() {
		return Collections.unmodifiableList(kisCalls);
	}

	public void addKisCall(final SimpleInterval call) {
		kisCalls.add(call);
	}

	public void addKisCalls(final Collection<? extends SimpleInterval> pKisIntervals) {
		// Copies each interval into the task's own list, so later changes to the passed collection
		// have no effect here.
		for (final SimpleInterval call : pKisIntervals) {
			addKisCall(call);
		}
	}

	public List<Interval> getSecurityCalls() {
		return Collections.unmodifiableList(securityCalls);
	}

	public void addSecurityCall(final SimpleInterval call) {
		securityCalls.add(call);
	}

	public void addSecurityCalls(final Collection<? extends SimpleInterval> pSecurityIntervals) {
		for (final SimpleInterval call : pSecurityIntervals) {
			addSecurityCall(call);
		}
	}

	public List<Interval> getSleeps() {
		return Collections.unmodifiableList(sleeps);
	}

	public void addSleep(final SimpleInterval sleep) {
		sleeps.add(sleep);
	}

	public void addSleeps(final Collection<? extends SimpleInterval> pSleeps) {
		for (final SimpleInterval sleep : pSleeps) {
			addSleep(sleep);
		}
	}

	public List<Interval> getDsysCalls() {
		return Collections.unmodifiableList(dsysCalls);
	}

	public void addDsysCall(final SimpleInterval call) {
		dsysCalls.add(call);
	}

	public void addDsysCalls(final Collection<? extends SimpleInterval> pDsysIntervals) {
		for (final SimpleInterval call : pDsysIntervals) {
			addDsysCall(call);
		}
	}

	public List<Interval> getComTimes() {
		// Returns the live, modifiable list, which compareTo sorts in place; the other interval
		// getters return read-only views.
		return comTimes;
	}

	public void addComTimes(final List<SimpleInterval> pComTimes) {
		for (final SimpleInterval interval : pComTimes) {
			comTimes.add(interval);
		}
	}

	public long getEstimation() {
		return mEstimation;
	}

	public void setEstimation(final long pEstimation) {
		this.mEstimation = pEstimation;
	}

	public long getFlashMetric() {
		return mFlashMetric;
	}

	public void setFlashMetric(final long pFlashMetric) {
		this.mFlashMetric = pFlashMetric;
	}

	public ECUInformation getECUInformation() {
		return mECUInformation;
	}

	public void setECUInformation(final ECUInformation pECUInformation) {
		this.mECUInformation = pECUInformation;
	}

	public boolean isTallineTask() {
		// Matches the type against TALLINE_TASKS one by one; a null type matches none and gives
		// false.
		for (final String type : TALLINE_TASKS) {
			if (type.equals(mType)) {
				return true;
			}
		}
		return false;
	}

	public void setPrimarySortKeyBus() {
		// With bus sorting, a task with no bus gets an empty key and so sorts ahead of tasks with
		// a bus, ordered among itself by start time.
		this.mPrimarySortKey = getBus();
	}

	public void setPrimarySortKeyVIN() {
		// With VIN sorting, the key is the last seven VIN characters, or empty for an unset or
		// old-format VIN.
		this.mPrimarySortKey = getVinShort();
	}

	public String getPrimarySortKey() {
		return this.mPrimarySortKey;
	}
}
