/*
 * Holds one flash data block: its address offset, type, flash data, filters, idents, SDGs,
 * securities and segments. A non-empty segment collection given at construction is held strongly.
 * Segments produced by loadSegments through the attached FlashDataProcessor are held only through
 * a WeakReference, so they can be reclaimed once callers drop them. loadSegments also replaces the
 * SDGs with a merge of the constructor groups and the loaded ones. Late-bound FlashData uses
 * getEncryptionCompressionMethod, which joins the segments' compression methods. The methods
 * touching segments, SDGs or the processor synchronize on the instance.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashData;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashFilters;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.collections.mcd.db.SpecialDataGroups;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.flash.FlashDataProcessor;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.lang.ref.WeakReference;

import org.apache.commons.logging.Log;

public class FlashDataBlock extends AbstractDbObject implements MCDDbFlashDataBlock
{
	/*----------------------------------------------------------------------------*/
	/* static attributes */
	/*----------------------------------------------------------------------------*/

	private static final Log	sLog	= LoggerFactory.create();

	/*----------------------------------------------------------------------------*/
	/* attributes */
	/*----------------------------------------------------------------------------*/

	private long							mAddressOffset;
	private String							mDataBlockType;
	private MCDDbFlashData					mDbFlashData;
	private MCDDbFlashFilters				mDbFlashFilters;
	/**
	 * Set only by loadSegments. Being weak, it does not keep loaded segments alive, and once the
	 * collector clears it both segment-reading methods treat the segments as absent.
	 */
	private WeakReference<MCDDbFlashSegments>	mDbFlashSegmentsRef;
	/**
	 * Strong holder for constructor segments. It is null when that collection was empty or after
	 * loadSegments ran, so at most one of the two segment fields is in use at a time.
	 */
	private MCDDbFlashSegments				mDbFlashSegments;
	private MCDDbFlashIdents				mDbOwnIdents;
	/**
	 * Kept unchanged so that each loadSegments call merges with the original groups, not with the
	 * result of an earlier merge.
	 */
	private MCDDbSpecialDataGroups			mInitialDbSDGs;
	private MCDDbSpecialDataGroups			mDbSDGs;
	private MCDDbFlashIdents				mDbSecurities;

	/**
	 * Marked transient, so if the block is serialized the processor is not carried along and must
	 * be set again before loadSegments.
	 */
	private transient FlashDataProcessor	mFlashDataProcessor;

	public FlashDataBlock(DbObject pDbObject, long pAddressOffset, String pDataBlockType, MCDDbFlashData pDbFlashData,
			MCDDbFlashFilters pDbFlashFilters, MCDDbFlashSegments pDbFlashSegments, MCDDbFlashIdents pDbOwnIdents,
			MCDDbSpecialDataGroups pDbSDGs, MCDDbFlashIdents pDbSecurities) throws MCDException
	{
		super(pDbObject);

		// check preconditions
		Precondition.notNull(pDataBlockType, "DataBlockType");
		Precondition.notNull(pDbFlashData, "DbFlashData");
		Precondition.notNull(pDbFlashFilters, "DbFlashFilters");
		Precondition.notNull(pDbFlashSegments, "DbFlashSegments");
		Precondition.notNull(pDbOwnIdents, "DbOwnIdents");
		Precondition.notNull(pDbSDGs, "DbSDGs");
		Precondition.notNull(pDbSecurities, "DbSecurities");

		mAddressOffset = pAddressOffset;
		mDataBlockType = pDataBlockType;
		mDbFlashData = pDbFlashData;
		mDbFlashFilters = pDbFlashFilters;

		// An empty collection is not kept. getDbFlashSegments then reports NO_SEGMENTS, and
		// getEncryptionCompressionMethod throws, exactly as if no segments were given.
		if (pDbFlashSegments.getCount() > 0)
		{
			mDbFlashSegments = pDbFlashSegments;
		}
		else
		{
			mDbFlashSegments = null;
		}
		mDbFlashSegmentsRef = null;

		mDbOwnIdents = pDbOwnIdents;
		mDbSDGs = pDbSDGs;
		mInitialDbSDGs = pDbSDGs;
		mDbSecurities = pDbSecurities;
	}

	public synchronized void setFlashDataProcessor(FlashDataProcessor pFlashDataProcessor)
	{
		Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");
		mFlashDataProcessor = pFlashDataProcessor;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getAddressOffset()
	 */
	@Override
	public long getAddressOffset() throws MCDException
	{
		return mAddressOffset;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDataBlockType()
	 */
	@Override
	public String getDataBlockType() throws MCDException
	{
		return mDataBlockType;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbFlashData()
	 */
	@Override
	public MCDDbFlashData getDbFlashData() throws MCDException
	{
		return mDbFlashData;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbFlashFilters()
	 */
	@Override
	public MCDDbFlashFilters getDbFlashFilters() throws MCDException
	{
		return mDbFlashFilters;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbFlashSegments()
	 */
	@Override
	public synchronized MCDDbFlashSegments getDbFlashSegments() throws MCDException
	{
		// returns the held segments, or NO_SEGMENTS if none are (still) referenced
		MCDDbFlashSegments result;

		// Lookup order is strong constructor segments first, then the weak reference. For example,
		// after a loadSegments whose result was collected, get() yields null and NO_SEGMENTS is
		// returned.
		if (mDbFlashSegments != null)
		{
			result = mDbFlashSegments;
		}
		else if (mDbFlashSegmentsRef == null)
		{
			result = FlashSegments.NO_SEGMENTS;
		}
		else
		{
			result = mDbFlashSegmentsRef.get();
			if (result == null)
			{
				result = FlashSegments.NO_SEGMENTS;
			}
		}

		return result;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbOwnIdents()
	 */
	@Override
	public MCDDbFlashIdents getDbOwnIdents() throws MCDException
	{
		return mDbOwnIdents;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbSDGs()
	 */
	@Override
	public synchronized MCDDbSpecialDataGroups getDbSDGs() throws MCDException
	{
		return mDbSDGs;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#getDbSecurities()
	 */
	@Override
	public MCDDbFlashIdents getDbSecurities() throws MCDException
	{
		return mDbSecurities;
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1210;
	}

	/*
	 * @see asam.d.MCDDbFlashDataBlock#loadSegments(java.lang.String)
	 */
	@Override
	public synchronized MCDDbFlashSegments loadSegments(String pFileName) throws MCDException
	{
		// loads all segments of this flash data block

		// check the precondition
		MCDPrecondition.notNull(mFlashDataProcessor);

		// load the segments for this data block
		com.torvatec.prodias.flash.FlashData flashDataHelper = mFlashDataProcessor.loadSegments(pFileName);

		// assign the segments and the merged segment SDGs to this object
		MCDDbFlashSegments dbFlashSegments = flashDataHelper.getDbFlashSegments();
		MCDDbSpecialDataGroups dbSDGs = flashDataHelper.getDbSDGs();

		// Both results are checked before any field changes, so a failed load leaves the previous
		// segments and SDGs in place.
		MCDPrecondition.isAvailable(dbFlashSegments);
		MCDPrecondition.isAvailable(dbSDGs);

		// Clearing the strong field makes the loaded result replace any constructor segments. From
		// here on, the segments stay reachable only while a caller keeps the returned collection.
		mDbFlashSegments = null;
		mDbFlashSegmentsRef = new WeakReference<MCDDbFlashSegments>(dbFlashSegments);
		
		// Create new SDG-DB, which consists of the initial ones merged with the segment ones.
		mDbSDGs = new SpecialDataGroups(mInitialDbSDGs, dbSDGs);

		// return the assigned segments
		return dbFlashSegments;
	}

	/**
	 * Joins each segment's compression method with ';'. For example, three segments with methods
	 * A, null and B give "A;UNKNOWN;B". DatabaseException is thrown when no segments are held, the
	 * weak reference was cleared, or the count is zero.
	 */
	public synchronized MCDValue getEncryptionCompressionMethod() throws MCDException
	{
		MCDDbFlashSegments dbFlashSegments = null;

		if (mDbFlashSegments != null)
		{
			dbFlashSegments = mDbFlashSegments;
		}
		else if (mDbFlashSegmentsRef != null)
		{
			dbFlashSegments = mDbFlashSegmentsRef.get();
		}

		if (dbFlashSegments == null || dbFlashSegments.getCount() == 0l)
		{
			throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND);
		}

		MCDValue result;
		result = new Value(14);

		// build the segments' compression methods, separated by ';'
		StringBuilder encryptionCompressionMethod = new StringBuilder();

		long n = dbFlashSegments.getCount();
		for (long i = 0; i < n; i++)
		{
			String compressionMethod;

			// analyze the compression method by this the segment
			MCDDbFlashSegment dbFlashSegment = dbFlashSegments.getItemByIndex(i);
			// A segment that is not a FlashSegment cannot report its compression method, so it is
			// also logged and counted as UNKNOWN.
			if (dbFlashSegment instanceof FlashSegment) {
				compressionMethod = ((FlashSegment) dbFlashSegment).getCompressionMethod();
				if (compressionMethod == null)
				{
					// the compression method could not be determined
					sLog.warn("didn't find a compression method, will assume UNKNOWN for the compression");
					compressionMethod = "UNKNOWN";
					encryptionCompressionMethod.append(compressionMethod);
				}
				else
				{
					// the compression method was determined
					encryptionCompressionMethod.append(compressionMethod);
				}
			}
			else
			{
				// the segment instance is invalid
				sLog.warn("didn't find a DefaultMCDDbFlashSegment, will assume UNKNOWN for the compression");
				compressionMethod = "UNKNOWN";
				encryptionCompressionMethod.append(compressionMethod);
			}

			// The separator goes only between entries, so a single segment yields just its method,
			// with no trailing ';'.
			if (i + 1 < n)
			{
				encryptionCompressionMethod.append(';');
			}
		}

		result.setUnicode2string(encryptionCompressionMethod.toString());
		return result;
	}
}
