/*
 * Holds a vehicle's ECU list together with an HO signature, its date, a version number and the
 * busses a connection factory reports. ECUs enter through ECUList, whose check hooks enforce a
 * 255-entry cap, validity and unique primary diagnostic addresses. The constructors fill the
 * signature with spaces, add any given ECUs and, when a ConnectionFactory is registered, ask it
 * for the busses matching the target selector. Setters validate and copy their input, and getters
 * for the signature, date and busses hand out clones. getAsString includes the signature and date
 * only after setHOSignature has succeeded.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.bind.DatatypeConverter;

public class StandardSVT
{
	/**
	 * The cap is enforced twice: a single add fails once 255 ECUs are already held, and a bulk add
	 * fails when the held plus incoming count exceeds 255, e.g. 250 held plus 6 new gives 256.
	 */
	private static final int MAX_ECUS = 255;

	public static final int DEFAULT_VERSION = 5;

	public static final int MIN_VERSION = 0;

	public static final int MAX_VERSION = 255;

	/**
	 * HO Signature Size
	 */
	public static final int HO_SIGNATURE_SIZE = 6;

	/**
	 * Date Format for the HO Signature date
	 */
	private static final String HO_FORMAT = "ddMMyyyy";

	/**
	 * The ECUs of this SVT.
	 */
	private final List<ECU> mECUs = new ECUList();
	
	private byte[] mHOSignature = new byte[HO_SIGNATURE_SIZE];

	private Date mHOSignatureDate = new Date();

	private int mVersion = DEFAULT_VERSION;

	protected BusName[] mAvailableBusses;

	protected TargetSelector mTargetSelector;

	protected boolean mHOSet;

	private final List<ECU> mCorruptECUs = new ArrayList<>();

	/**
	 * Validates ECUs before they join the list, so every list operation that runs these hooks
	 * keeps the cap, validity and uniqueness rules.
	 */
	private static class ECUList extends BaseList<ECU>
	{

		/*
		 * (non javadoc)
		 * 
		 * @see com.torvatec.psdz.common.base.BaseList#checkElement(java.lang.Object)
		 */
		@Override
		protected void checkElement(final ECU element)
		{
			if (!isValidECU(element))
			{
				throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_ECU, element);
			}

			// Validity is tested before the size, so an invalid ECU reports the invalid-ECU error
			// even when the list is full.
			if (size() >= MAX_ECUS)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.TO_MANY_ECU_S);
			}

			// check for duplicate entries
			final int diagAddress = element.getPrimaryDiagAddress().getOffsetAsInt();
			for (int i = 0, n = size(); i < n; i++)
			{
				final ECU ecu = get(i);
				if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == diagAddress)
				{
					throw new PSdZArgumentException(PSdZErrorCodes.DUPLICATE_ECU_ENTRY_FOR_DIAG_ADDRESS__,
							new ExecutionContext(diagAddress, ecu.getBaseVariant()), Integer.valueOf(diagAddress));
				}
			}
		}

		/*
		 * (non javadoc)
		 * 
		 * @see com.torvatec.psdz.common.base.BaseList#checkElements(Collection)
		 */
		@Override
		protected void checkElements(final Collection<? extends ECU> c)
		{
			// The total is checked up front, so an oversized batch fails before any single element
			// is examined.
			if (size() + c.size() > MAX_ECUS)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.TO_MANY_DIAG_ADDRESSES);
			}
			super.checkElements(c);
		}

	}

	public StandardSVT()
	{
		this((ECU[]) null, (TargetSelector) null);
	}

	public StandardSVT(@Nullable final ECU[] pECUs)
	{
		this(pECUs, (TargetSelector) null);
	}

	public StandardSVT(@Nullable final ECU[] pECUs, @Nullable final TargetSelector pTargetSelector)
	{
		// Six 0x20 bytes are ASCII spaces; mHOSet stays false, so this default is never printed by
		// getAsString.
		Arrays.fill(mHOSignature, (byte) 0x20);
		mHOSignatureDate = new Date();
		mVersion = DEFAULT_VERSION;

		if (pECUs != null)
		{
			mECUs.addAll(Arrays.asList(pECUs));
		}

		mTargetSelector = pTargetSelector;
		// Without a registered ConnectionFactory, mAvailableBusses stays null and
		// getAvailableBusses returns null.
		if (Registry.getInstance().get(ConnectionFactory.class) != null)
		{
			mAvailableBusses = Registry.getInstance().get(ConnectionFactory.class)
					.getAvailableBusses(pTargetSelector);
		}
	}

	public StandardSVT(@Nullable final TargetSelector pTargetSelector)
	{
		this((ECU[]) null, pTargetSelector);
	}

	private static boolean isValidECU(@Nullable final Object pElement)
	{
		// Rejects null and non-ECU objects before asking the ECU itself whether it is valid.
		if (!(pElement instanceof ECU)) { return false; }
		return ((ECU) pElement).isValid();
	}

	public void addECU(@Nonnull final ECU ecu)
	{
		Precondition.notNull(ecu, "ECU");
		mECUs.add(ecu);
	}

	public boolean containsAnyTopologyInformation()
	{
		for (final ECU ecu : mECUs)
		{
			if (ecu.containsAnyTopologyInformation()) { return true; }
		}
		return false;
	}

	public String getAsString()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("SVT[ecus=").append(mECUs);

		// The HO part appears only once setHOSignature has set mHOSet; setting just the date does
		// not make it appear.
		if (mHOSet)
		{
			// Six bytes give 12 hex characters, all of which are printed.
			sb.append(",HO-Signature=").append(DatatypeConverter.printHexBinary(mHOSignature));

			// A new SimpleDateFormat per call, giving two-digit day, two-digit month and
			// four-digit year with no separators.
			final DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
			final String hoDate = formatter.format(mHOSignatureDate);
			sb.append(",HO-Date=").append(hoDate);
		}
		sb.append(']');
		return sb.toString();
	}

	/**
	 * ECUs that answered but could not be identified completely; kept apart from the valid ECUs.
	 */
	public List<ECU> getCorruptECUs()
	{
		return mCorruptECUs;
	}

	/**
	 * The ECU list admits valid ECUs only, so the SVT itself is always valid.
	 */
	public boolean isValid()
	{
		return true;
	}

	public BusName[] getAvailableBusses()
	{
		if (mAvailableBusses == null) { return null; }
		return mAvailableBusses.clone();
	}

	/**
	 * Linear search that skips null entries and ECUs without a primary address, returns the first
	 * match and returns null when nothing matches.
	 */
	public ECU getEcu(final int da)
	{
		if (mECUs == null) { return null; }
		for (final ECU ecu : mECUs)
		{
			if (ecu == null)
			{
				continue;
			}
			final DiagAddress daObject = ecu.getPrimaryDiagAddress();
			if (daObject == null)
			{
				continue;
			}
			final int ecuDa = daObject.getOffsetAsInt();
			if (ecuDa == da)
			{
				return ecu;
			}
		}
		return null;
	}

	public List<ECU> getECUs()
	{
		return mECUs;
	}

	public byte[] getHOSignature()
	{
		if (mHOSignature == null)
		{
			return null;
		}
		return mHOSignature.clone();
	}

	public Date getHOSignatureDate()
	{
		if (mHOSignatureDate == null)
		{
			return null;
		}
		return (Date) mHOSignatureDate.clone();
	}

	public TargetSelector getTargetSelector()
	{
		return mTargetSelector;
	}

	public int getVersion()
	{
		return mVersion;
	}

	public boolean isHOSet()
	{
		return mHOSet;
	}

	public boolean removeECU(@Nullable final DiagAddress pPrimaryDiagAddress)
	{
		for (final Iterator<ECU> it = mECUs.iterator(); it.hasNext();)
		{
			final ECU ecu = it.next();
			// Only the first ECU whose primary address equals the argument is removed, and true
			// reports that a removal happened.
			if (ecu.getPrimaryDiagAddress().equals(pPrimaryDiagAddress))
			{
				it.remove();
				return true;
			}
		}
		return false;
	}

	public List<ECUIdentifier> getInstalledEcus()
	{
		final List<ECUIdentifier> installedEcus = new ArrayList<ECUIdentifier>();

		for (final ECU ecu : this.getECUs())
		{
			installedEcus.add(ecu.getPrimaryKey());
		}

		return installedEcus;
	}

	public void removeTopologyInformation()
	{
		for (final ECU ecu : mECUs)
		{
			ecu.removeTopologyInformation();
		}
		// Stripping topology also resets the version to DEFAULT_VERSION, which is 5.
		this.setVersion(DEFAULT_VERSION);
	}

	public void setECUs(@Nonnull final List<ECU> pECUs)
	{
		Precondition.notNull(pECUs, "pECUs");
		// The old ECUs are cleared before the new ones pass through ECUList's checks.
		mECUs.clear();
		mECUs.addAll(pECUs);
	}

	public void setHOSignature(@Nonnull final byte[] pHOSignature)
	{
		Precondition.notNull(pHOSignature, "pHOSignature");

		if (pHOSignature.length != HO_SIGNATURE_SIZE)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.HOSIGNATURE_SIZE__INVALID,
					Integer.valueOf(pHOSignature.length));
		}

		// mHOSet is set only here and only after the length check, so a wrong-sized array leaves
		// both flag and signature unchanged.
		mHOSet = true;
		mHOSignature = pHOSignature.clone();
	}

	public void setHOSignatureDate(@Nonnull final Date pHOSignatureDate)
	{
		Precondition.notNull(pHOSignatureDate, "pHOSignatureDate");
		// Stored as a copy, so later changes to the caller's Date do not reach this SVT.
		mHOSignatureDate = (Date) pHOSignatureDate.clone();
	}

	public void setVersion(final int pVersion)
	{
		// The accepted range 0 to 255 inclusive is exactly what fits in one unsigned byte; e.g.
		// 256 throws with the rejected value.
		if (pVersion < MIN_VERSION || pVersion > MAX_VERSION) { throw new PSdZArgumentException(
				PSdZErrorCodes.VERSION__IS_OUT_OF_RANGE, Integer.valueOf(pVersion)); }
		mVersion = pVersion;
	}

	/*
	 * (non javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return getAsString();
	}

}
