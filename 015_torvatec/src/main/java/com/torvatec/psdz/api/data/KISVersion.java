package com.torvatec.psdz.api.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * KIS Version data representation object.
 * <P>
 * <code><b>KISVersion</b></code> contains:
 * <ul>
 * <li>version - <code><b>ALHauptversion, ALUnterversion, ALPatchversion</b></code>
 * <li>date - <code><b>ALAusleitdatum</b></code>
 * <li>KIS-WB versions
 * </ul>
 */
public class KISVersion {
	private final int mALHauptversion;
	private final int mALUnterversion;
	private final int mALPatchversion;
	private final Date mALAusleitdatum;
	private List<KISWBVersion> mWBVersions;

	/**
	 * Default Constructor
	 * 
	 * @param pALHauptversion
	 * @param pALUnterversion
	 * @param pALPatchversion
	 * @param pALAusleitedatum
	 */
	public KISVersion(@Nonnull int pALHauptversion, @Nonnull int pALUnterversion, @Nonnull int pALPatchversion,
			@Nonnull Date pALAusleitedatum) {
		mALHauptversion = pALHauptversion;
		mALUnterversion = pALUnterversion;
		mALPatchversion = pALPatchversion;
		// The date is cloned, so later changes to the caller's Date are not seen here. A null date
		// throws NullPointerException.
		mALAusleitdatum = (Date) pALAusleitedatum.clone();
		mWBVersions = new ArrayList<KISWBVersion>();
	}

	/**
	 * Default Constructor
	 * 
	 * @param pALHauptversion
	 * @param pALUnterversion
	 * @param pALPatchversion
	 * @param pALAusleitDatum
	 * @param pKISWBVersions
	 */
	public KISVersion(@Nonnull int pALHauptversion, @Nonnull int pALUnterversion, @Nonnull int pALPatchversion,
			@Nonnull Date pALAusleitDatum, @Nonnull List<KISWBVersion> pKISWBVersions) {
		this(pALHauptversion, pALUnterversion, pALPatchversion, pALAusleitDatum);
		// The given list replaces the empty one without copying. addWBVersion then appends to the
		// caller's list, and it throws UnsupportedOperationException if that list is unmodifiable.
		mWBVersions = pKISWBVersions;
	}

	/**
	 * Add KISVersion WB version
	 * 
	 * @param pWBVersion
	 */
	public void addWBVersion(@Nonnull KISWBVersion pWBVersion) {
		mWBVersions.add(pWBVersion);
	}

	/**
	 * Return WB version
	 * 
	 * @return {@link List} with {@link KISWBVersion} items
	 */
	public List<KISWBVersion> getWBVersions() {
		// Returns the live list. Changes made through it alter this object and its toString
		// output.
		return mWBVersions;
	}

	/**
	 * Returns AL hauptversion
	 * 
	 * @return hauptversion
	 */
	public int getALHauptversion() {
		return mALHauptversion;
	}

	/**
	 * Returns AL unterversion
	 * 
	 * @return unterversion
	 */
	public int getALUnterversion() {
		return mALUnterversion;
	}

	/**
	 * Returns AL patchversion
	 * 
	 * @return patchversion
	 */
	public int getALPatchversion() {
		return mALPatchversion;
	}

	/**
	 * Returns true if KISVersion object is unknown (that means: no version is
	 * contained in th KISVersion object)
	 * 
	 * @return unknown version
	 */
	public boolean isUnknown() {
		// version 0.0.0 means unknown
		return (mALHauptversion == 0 && mALUnterversion == 0 && mALPatchversion == 0);
	}

	/**
	 * Returns the ALAusleitedatum. Modifications of the returned date does not
	 * cause an affect on the internal {@link #mALAusleitdatum} value because a
	 * defensive copy is created in this method. Null will be returned if no
	 * date is set.
	 * 
	 * @return date or null
	 */
	public Date getALAusleitdatum() {
		// Returns a clone, so callers cannot change the stored date.
		return mALAusleitdatum == null ? null : (Date) mALAusleitdatum.clone();
	}

	@Override
	public String toString() {
		// Only 0.0.0 prints as "unknown", whatever date and WB versions are held.
		if (isUnknown()) {
			return "unknown";
		} else {
			StringBuilder buf = new StringBuilder();
			// Example: "3.2.1 from <Date.toString()>", followed by one line per WB version
			// numbered from 1, such as "\nKIS-WB[1]: ...".
			buf.append(mALHauptversion).append('.').append(mALUnterversion).append('.').append(mALPatchversion);
			buf.append(" from ").append(mALAusleitdatum);
			for (int i = 0; i < mWBVersions.size(); i++) {
				KISWBVersion wbVersion = mWBVersions.get(i);
				buf.append("\nKIS-WB[").append(i + 1).append("]: ").append(wbVersion);
			}
			return buf.toString();
		}
	}
}
