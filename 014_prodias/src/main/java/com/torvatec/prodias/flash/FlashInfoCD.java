package com.torvatec.prodias.flash;

import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.util.Precondition;

import java.io.File;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Composite data for a flash info.
 */
public class FlashInfoCD {

    /** the ID, the hash code of the flash segment. */
    private int mId;

    /** the flash file. */
    private File mFlashFile;

    /** the start address of the data in the file. */
    private long mFileStartAddress;

    /** the end address of the data in the file. */
    private long mFileEndAddress;

    /** the offset in the file. */
    private long mOffset;

    /** the chunk size for reading. */
    private int mChunkSize;

    /** marks whether the stream is already open or not. */
    private boolean mHasStream;

    /** the preload cache size. */
    private int mPreloadCacheSize;

    /** the composite data type names. */
    private final static String[] FLASH_INFO_NAMES
            = new String[] { "id", "flashFile", "fileStartAddress", "fileEndAddress", "offset", "chunkSize",
                            "hasStream", "preloadCacheSize" };

    /** the composite data type descriptions. */
    private final static String[] FLASH_INFO_DESCRIPTIONS
            = new String[] { "ID of the info", "flash file name", "start address in the file",
                            "end address in the file", "current offset in the file", "chunk size we read the data",
                            "marker if the file is open", "size of the preload cache" };

    /** the composite data type types. */
    private final static OpenType[] FLASH_INFO_TYPES
            = new OpenType[] { SimpleType.INTEGER, SimpleType.STRING, SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
                              SimpleType.INTEGER, SimpleType.BOOLEAN, SimpleType.INTEGER };

    /** the composite data type. */
    private static final CompositeType FLASH_INFO_TYPE;

    static {
        // The three arrays are matched by index, so an entry added to one must be added at the
        // same position in the other two. Otherwise this constructor throws and the class fails to
        // initialise.
        try {
            FLASH_INFO_TYPE = new CompositeType("FlashInfo", "a flash file information", FLASH_INFO_NAMES,
                                                FLASH_INFO_DESCRIPTIONS, FLASH_INFO_TYPES);
        } catch (OpenDataException e) {
            // Thrown from the static initialiser, this surfaces as an ExceptionInInitializerError
            // on first use, and the class stays unusable afterwards.
            throw new RuntimeException("could not set up open types for JMX", e);
        }
    }

    /**
     * Constructs a flash info composite data.
     * 
     * @param pMCDDbFlashSegment the MCD database flash segment
     * @param pFlashFileInfo the flash file informations
     */
    public FlashInfoCD(final FlashSegment pMCDDbFlashSegment, final FlashFileInfo pFlashFileInfo) {

        // Both arguments are checked before the lock is taken, because synchronizing on a null
        // reference would throw a NullPointerException instead.
        Precondition.notNull(pMCDDbFlashSegment, "MCDDbFlashSegment");
        Precondition.notNull(pFlashFileInfo, "FlashFileInfo");

        // Holding the file info's monitor makes the file, offset, chunk size, stream flag and
        // cache size one snapshot, as seen by any code that updates them under the same lock.
        synchronized (pFlashFileInfo) {

            // use the hashcode of the segment to identify it
            mId = pMCDDbFlashSegment.hashCode();

            mFlashFile = pFlashFileInfo.getFlashFile();
            // The address range comes from the segment, not the file info, so it does not change
            // while the file is being read.
            mFileStartAddress = pMCDDbFlashSegment.getFileStartAddress();
            mFileEndAddress = pMCDDbFlashSegment.getFileEndAddress();
            mOffset = pFlashFileInfo.getOffset();
            mChunkSize = pFlashFileInfo.getChunkSize();
            mHasStream = pFlashFileInfo.hasStream();
            mPreloadCacheSize = pFlashFileInfo.getPreloadCacheSize();
        }
    }

    /**
     * @return the composite type.
     */
    public static CompositeType getCompositeType() {
        // Every instance shares this one type, so composite data from different infos can be
        // compared and tabulated together.
        return FLASH_INFO_TYPE;
    }

    /**
     * @return the composite data.
     * @throws OpenDataException exception
     */
    public CompositeData toCompositeData() throws OpenDataException {

        // Values must follow the FLASH_INFO_NAMES order. The primitives box to Integer, Long and
        // Boolean to match the declared SimpleTypes. File is not an open type, so its path string
        // is sent instead.
        final Object[] itemValues =
                { mId, mFlashFile.toString(), mFileStartAddress, mFileEndAddress, mOffset, mChunkSize, mHasStream,
                 mPreloadCacheSize };

        // CompositeDataSupport checks every value against the declared item type and throws
        // OpenDataException on a mismatch.
        final CompositeData flashInfo = new CompositeDataSupport(FLASH_INFO_TYPE, FLASH_INFO_NAMES, itemValues);

        return flashInfo;
    }

    /**
     * @return the ID.
     */
    public int getId() {
        return mId;
    }

    /**
     * @return the flash file.
     */
    public File getFlashFile() {
        return mFlashFile;
    }

    /**
     * @return the start address in the file.
     */
    public long getFileStartAddress() {
        return mFileStartAddress;
    }

    /**
     * @return the end address in the file.
     */
    public long getFileEndAddress() {
        return mFileEndAddress;
    }

    /**
     * @return the offset in the file.
     */
    public long getOffset() {
        return mOffset;
    }

    /**
     * @return the chunk size.
     */
    public int getChunkSize() {
        return mChunkSize;
    }

    /**
     * @return the boolean marker for the stream.
     */
    public boolean getHasStream() {
        return mHasStream;
    }

    /**
     * @return the preload cache size.
     */
    public int getPreloadCacheSize() {
        return mPreloadCacheSize;
    }
}
