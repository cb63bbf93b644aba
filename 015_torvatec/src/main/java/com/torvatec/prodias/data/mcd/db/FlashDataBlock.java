/*
 * Describes one flash data block and manages its segments. Segments come from one of two places.
 * The constructor holds them strongly when the collection is non-empty. loadSegments asks an
 * injected FlashDataProcessor to read a file and keeps the result only through a WeakReference, so
 * the garbage collector can reclaim it once callers drop it. getDbFlashSegments, getDbSDGs and
 * getEncryptionCompressionMethod all read that shared segment state under the object's lock.
 * setFlashDataProcessor must be called before loadSegments.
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

public class FlashDataBlock extends AbstractDbObject implements MCDDbFlashDataBlock {

  private static final long serialVersionUID = 1L;//NOPMD
  private static final Log sLog = LoggerFactory.create();
  private long mAddressOffset;
  private String mDataBlockType;
  private MCDDbFlashData mDbFlashData;
  private MCDDbFlashFilters mDbFlashFilters;
  private MCDDbFlashSegments mDbFlashSegments;
  /**
   * This field is consulted only while mDbFlashSegments is null. It holds the segments from the
   * most recent loadSegments call without keeping them alive.
   */
  private WeakReference<MCDDbFlashSegments> mDbFlashSegmentsRef;
  private MCDDbFlashIdents mDbOwnIdents;
  /**
   * Holds the SDGs given to the constructor. Keeping them means each loadSegments call merges with
   * these originals instead of stacking onto an earlier merge.
   */
  private MCDDbSpecialDataGroups mInitialDbSDGs;
  private MCDDbSpecialDataGroups mDbSDGs;
  private MCDDbFlashIdents mDbSecurities;
  /**
   * The field is transient, so it is null after deserialization and must be set again before
   * loadSegments can work.
   */
  private transient FlashDataProcessor mFlashDataProcessor;

  public FlashDataBlock(DbObject pDbObject, long pAddressOffset,
      String pDataBlockType, MCDDbFlashData pDbFlashData,
      MCDDbFlashFilters pDbFlashFilters, MCDDbFlashSegments pDbFlashSegments,
      MCDDbFlashIdents pDbOwnIdents, MCDDbSpecialDataGroups pDbSDGs,
      MCDDbFlashIdents pDbSecurities) throws MCDException {
    super(pDbObject);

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

    // An empty segment collection is stored as null. getDbFlashSegments then falls through to the
    // weak reference or to NO_SEGMENTS.
    if (pDbFlashSegments.getCount() > 0) {
      mDbFlashSegments = pDbFlashSegments;
    } else {
      mDbFlashSegments = null;
    }

    mDbFlashSegmentsRef = null;
    mDbOwnIdents = pDbOwnIdents;
    mDbSDGs = pDbSDGs;
    mInitialDbSDGs = pDbSDGs;
    mDbSecurities = pDbSecurities;
  }

  public synchronized void setFlashDataProcessor(
      FlashDataProcessor pFlashDataProcessor) {
    Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");
    mFlashDataProcessor = pFlashDataProcessor;
  }

  @Override
  public long getAddressOffset() throws MCDException {
    return mAddressOffset;
  }

  @Override
  public String getDataBlockType() throws MCDException {
    return mDataBlockType;
  }

  @Override
  public MCDDbFlashData getDbFlashData() throws MCDException {
    return mDbFlashData;
  }

  @Override
  public MCDDbFlashFilters getDbFlashFilters() throws MCDException {
    return mDbFlashFilters;
  }

  @Override
  public synchronized MCDDbFlashSegments getDbFlashSegments()
      throws MCDException {
    // Lookup order: strongly held constructor segments first, then the weakly held loaded
    // segments, otherwise FlashSegments.NO_SEGMENTS. A weak reference that has already been
    // cleared also yields NO_SEGMENTS.
    if (mDbFlashSegments != null) {
      return mDbFlashSegments;
    }
    if (mDbFlashSegmentsRef == null) {
      return FlashSegments.NO_SEGMENTS;
    }
    MCDDbFlashSegments dbFlashSegments = mDbFlashSegmentsRef.get();
    if (dbFlashSegments == null) {
      return FlashSegments.NO_SEGMENTS;
    } else {
      return dbFlashSegments;
    }
  }

  @Override
  public MCDDbFlashIdents getDbOwnIdents() throws MCDException {
    return mDbOwnIdents;
  }

  @Override
  public synchronized MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
    return mDbSDGs;
  }

  @Override
  public MCDDbFlashIdents getDbSecurities() throws MCDException {
    return mDbSecurities;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 1210;
  }

  @Override
  public synchronized MCDDbFlashSegments loadSegments(String pFileName)
      throws MCDException {
    // This throws when no FlashDataProcessor has been set, including after deserialization has
    // cleared the transient field.
    MCDPrecondition.notNull(mFlashDataProcessor); 
    com.torvatec.prodias.flash.FlashData flashDataHelper = mFlashDataProcessor.loadSegments(pFileName);
    MCDDbFlashSegments dbFlashSegments = flashDataHelper.getDbFlashSegments();
    MCDDbSpecialDataGroups dbSDGs = flashDataHelper.getDbSDGs();

    // Both results are checked before any field changes, so a failed check leaves the previous
    // segments and SDGs untouched.
    MCDPrecondition.isAvailable(dbFlashSegments);
    MCDPrecondition.isAvailable(dbSDGs);

    // Loaded segments replace any constructor segments and are held only weakly. Once callers
    // release them and they are collected, getDbFlashSegments reports no segments.
    mDbFlashSegments = null;
    mDbFlashSegmentsRef = new WeakReference<MCDDbFlashSegments>(dbFlashSegments);

    // combine the initial SDGs with the ones of the loaded segments
    mDbSDGs = new SpecialDataGroups(mInitialDbSDGs, dbSDGs);

    return dbFlashSegments;
  }

  public synchronized MCDValue getEncryptionCompressionMethod()
      throws MCDException {
    MCDDbFlashSegments dbFlashSegments = null;
    if (mDbFlashSegments != null) {
      dbFlashSegments = mDbFlashSegments;
    } else if(mDbFlashSegmentsRef != null) {
      dbFlashSegments = mDbFlashSegmentsRef.get();
    }
    // This fails with DB_OBJECT_NOT_FOUND when there are no segments, when the loaded ones have
    // been collected, or when the collection is empty.
    if (dbFlashSegments == null || dbFlashSegments.getCount() == 0) {
      throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND);
    }

    MCDValue back = new Value(14);
    StringBuilder sb = new StringBuilder();
    long n = dbFlashSegments.getCount();
    // Each segment contributes one entry, and entries are separated by ';' with none after the
    // last. For example, three segments with methods "A", null and "B" give "A;UNKNOWN;B". A
    // segment that is not a FlashSegment also contributes UNKNOWN.
    for (long i =0; i < n; i++) {
      MCDDbFlashSegment dbFlashSegment = dbFlashSegments.getItemByIndex(i);
      if (dbFlashSegment instanceof FlashSegment) {
        String compressionMethod = ((FlashSegment)dbFlashSegment).getCompressionMethod();
        if(compressionMethod== null) {
          sLog.warn("didn't find a compression method, will assume UNKNOWN for the compression");
          sb.append("UNKNOWN");
        } else {
          sb.append(compressionMethod);
        }
      } else {
        sLog.warn("didn't find a DefaultMCDDbFlashSegment, will assume UNKNOWN for the compression");
        sb.append("UNKNOWN");
      }
      if(i + 1 < n) {
        sb.append(';');
      }
    }
    back.setUnicode2string(sb.toString());
    return back;
  }
}
