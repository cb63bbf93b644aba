package com.torvatec.prodias.flash;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;

/**
 * Class to read flash data out of binary files.
 */
public class FlashDataProcessor implements FlashDataProcessorMBean {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Map from FlashSegment to the FlashFileInfo. We use a WeakHashMap here, so that entries of flash segments which
     * are no longer referenced elsewhere get dropped, e.g. when a driver doesn't call unload() but just drops its
     * references to flash segments.
     */
    private final WeakHashMap<FlashSegment, FlashFileInfo> mFlashFiles = new WeakHashMap<>();

    /**
     * (optional) path to the root of flash data files. If set to null, flash data files cannot be read.
     */
    private File mFlashDataRootPath;

    private final FlashDataFiller mFlashDataFiller;

    public FlashDataProcessor() {
        // The filler gets this same map instance rather than a copy, so it works on the live
        // entries. Every access here holds the map's monitor, which also guards
        // mFlashDataRootPath.
        mFlashDataFiller = new FlashDataFiller(mFlashFiles);
    }

    /**
     * A null root disables all reading. A path that is not an existing directory is only logged
     * and still set, so the error shows up later when a file is looked up. Changing the root
     * always closes and drops every open segment stream first.
     */
    public void setFlashDataRoot(File pFlashDataRootPath) {
        File flashDataRootPath;
        if (pFlashDataRootPath == null) {
            flashDataRootPath = null;
        } else {
            flashDataRootPath = pFlashDataRootPath.getAbsoluteFile();
            if (!flashDataRootPath.isDirectory()) {
                sLog.info("FlashDataRootPath >" + flashDataRootPath + "< is no (existing) directory");
            }
        }
        synchronized (mFlashFiles) {
            // preClean resets the root to null, so the new root must be assigned after it.
            preClean();
            mFlashDataRootPath = flashDataRootPath;
        }
        sLog.debug("flash data root set to " + flashDataRootPath);
    }

    @Override
    public String getFlashDataRootPath() {
        synchronized (mFlashFiles) {
            if (mFlashDataRootPath != null) {
                return mFlashDataRootPath.getAbsolutePath();
            } else {
                return null;
            }
        }
    }

    @Override
    public int getActiveFlashFileCount() {
        synchronized (mFlashFiles) { // need a synchronized access here because
            // WeakHashMap alters its set with each access.
            return mFlashFiles.size();
        }
    }

    @Override
    public List<FlashInfoCD> getFlashInfoCDs() {
        synchronized (mFlashFiles) {
            // A copy is built under the lock so callers can iterate the result without holding the
            // map's monitor.
            List<FlashInfoCD> flashInfos = new ArrayList<>(mFlashFiles.size());
            for (Map.Entry<FlashSegment, FlashFileInfo> infoEntry : mFlashFiles.entrySet()) {
                FlashInfoCD flashInfo = new FlashInfoCD(infoEntry.getKey(), infoEntry.getValue());
                flashInfos.add(flashInfo);
            }
            return flashInfos;
        }
    }

    /**
     * Leaves the root at null, so reading needs setFlashDataRoot again.
     */
    public void cleanup() {
        synchronized (mFlashFiles) {
            preClean();
            mFlashDataFiller.cleanup();
        }
        sLog.debug("flash data cleanup finished");
    }

    /**
     * Clean up everything and reset the value of flash data root.
     *
     */
    private void preClean() {
        // Both callers hold the map's monitor. Remaining entries are segments still being
        // streamed; their streams are closed and their entries dropped anyway.
        if (!mFlashFiles.isEmpty()) {
            sLog.warn("we still have " + mFlashFiles.size() + " but preClean was called");
        }
        mFlashDataRootPath = null;
        mFlashDataFiller.closeOpenFiles();
        mFlashFiles.clear();
    }

    /**
     * Loads the flash data segments for flash files under path. This method does not read the segments content but only
     * reads the flash data header files.
     *
     * @param pFileName the name of the flash file.
     * @return the FlashData object containing all Flash segments.
     * @throws MCDException if the flash data root is not set or the flash file cannot be found or parsed.
     */
    public FlashData loadSegments(String pFileName) throws MCDException {
        MCDPrecondition.notNull(pFileName);
        if (mFlashDataRootPath == null) {
            throw new ProgramViolationException(Error.FLASH_ROOT_NOT_SET);
        }
        sLog.debug("will load flash data segments for file name " + pFileName + " in data root " + mFlashDataRootPath);

        FlashFile flashFile = FlashFile.find(mFlashDataRootPath, pFileName);
        FlashData flashData = FlashDataParser.parse(flashFile);
        FlashSegments dbFlashSegments = flashData.getDbFlashSegments();
        for (MCDDbFlashSegment flashSegment : dbFlashSegments.toCollection()) {
            // Every segment the parser returns must be a FlashSegment; any other implementation
            // fails this cast with ClassCastException.
            FlashSegment defaultFlashSegment = (FlashSegment) flashSegment;
            // The back reference lets each segment reach this processor for its binary data.
            defaultFlashSegment.setFlashDataProcessor(this);
        }
        sLog.debug("found " + dbFlashSegments.getCount() + " segment in flash file " + flashData.getFlashFile());
        return flashData;
    }

    /**
     * Returns the binary data of the given flash segment.
     *
     * @param pDbFlashSegment the corresponding flash segment. This flash segment can be from a previously loaded
     *                        FlashData, but does not have to be.
     * @return The binary data.
     * @throws MCDException if the flash data root is not set or the binary data cannot be read.
     */
    public byte[] getBinaryData(FlashSegment pDbFlashSegment) throws MCDException {
        if (mFlashDataRootPath == null) {
            throw new ProgramViolationException(Error.FLASH_ROOT_NOT_SET);
        }
        // Reads the whole segment as one chunk of its uncompressed size. A size of 0 fails the
        // chunk size check in getFirstBinaryDataChunk.
        return getFirstBinaryDataChunk(pDbFlashSegment, (int) pDbFlashSegment.getUncompressedSize());
    }

    /**
     * Returns the first chunk of the binary data in the current binary flash data segments.
     *
     * @param pChunkSize      - The maximal size of the chunk.
     * @param pDbFlashSegment - The corresponding flash segment, that is in or has been in a flash file.
     * @return the binary data.
     * @throws MCDException if the flash data root is not set, the chunk size is smaller than one, the segment is
     *                      already being read or its data cannot be read.
     */
    public byte[] getFirstBinaryDataChunk(FlashSegment pDbFlashSegment, int pChunkSize) throws MCDException {
        if (mFlashDataRootPath == null) {
            throw new ProgramViolationException(Error.FLASH_ROOT_NOT_SET);
        }
        // Enforces a chunk size of at least 1. A chunk size of 0 gives -1 here and is rejected.
        MCDPrecondition.notNegative(pChunkSize - 1);
        File flashFile = pDbFlashSegment.getFlashFile();
        String segmentName = pDbFlashSegment.getShortName();
        if (flashFile == null) {
            throw new DatabaseException(Error.FLASH_FILE_CORRUPT, "flashFile"
                    + " was null for DbFlashSegment with short name:'" + segmentName + '\'');
        }

        sLog.debug("will load first chunk of segment " + segmentName + " of flash file " + flashFile + " with chunk size "
                + pChunkSize);

        // A non-zero chunk size marks a stream in progress on this segment. It is set once the
        // stream is open and reset to 0 after the last chunk, so a second getFirstBinaryDataChunk
        // before that point is refused.
        long currentChunkSize = pDbFlashSegment.getFileChunkSize();
        if (currentChunkSize != 0) {
            String message = "concurrent modification of segment " + segmentName + " of flash file " + flashFile + " detected";
            sLog.warn(message);
            throw new DatabaseException(Error.DB_MCD2_DATA_ACCESS_IMPOSSIBLE, message);
        }

        FlashFileInfo flashFileInfo;
        synchronized (mFlashFiles) {
            flashFileInfo = mFlashFiles.get(pDbFlashSegment);
            if (flashFileInfo == null) {
                try {
                    // The stream is opened before the entry is stored, and the chunk size is set
                    // last. A failure here therefore leaves no map entry and no segment marked as
                    // streaming.
                    flashFileInfo = new FlashFileInfo(flashFile, pDbFlashSegment.getFileStartAddress(), pDbFlashSegment
                            .getFileEndAddress(), pChunkSize);
                    flashFileInfo.openInputStream();
                    mFlashFiles.put(pDbFlashSegment, flashFileInfo);
                    pDbFlashSegment.setFileChunkSize(pChunkSize);
                } catch (Exception e) {
                    String message = "got problems for segment " + segmentName + " of flash file" + flashFile;
                    sLog.debug(message, e);
                    throw new DatabaseException(Error.DB_MCD2_DATA_ACCESS_IMPOSSIBLE, message);
                }
            }
        }
        // The read runs outside the lock, so slow file access does not block callers working on
        // other segments.
        return readNextChunk(pDbFlashSegment, flashFileInfo);
    }

    /**
     * Returns true if the current binary flash data segments has further data available.
     *
     * @param pDbFlashSegment - The corresponding flash segment, that is in or has been in a flash file.
     * @return True, if the segment has further data available.
     * @throws MCDException if the flash data root is not set.
     */
    public boolean hasNextBinaryDataChunk(FlashSegment pDbFlashSegment) throws MCDException {
        if (mFlashDataRootPath == null) {
            throw new ProgramViolationException(Error.FLASH_ROOT_NOT_SET);
        }
        FlashFileInfo flashFileInfo;
        synchronized (mFlashFiles) {
            flashFileInfo = mFlashFiles.get(pDbFlashSegment);
        }
        // After the last chunk the entry is removed and the chunk size reset to 0, so this returns
        // false from then on.
        return flashFileInfo != null && pDbFlashSegment.getFileChunkSize() > 0 && flashFileInfo.hasDataLeft();
    }

    /**
     * Returns the next chunk of the binary data in the current flash segment.
     *
     * @param pDbFlashSegment the corresponding flash segment, that is in or has been in a flash file.
     * @return the binary data.
     * @throws MCDException if the flash data root is not set, the segment has no further data or its data cannot
     *                      be read.
     */
    public byte[] getNextBinaryDataChunk(FlashSegment pDbFlashSegment) throws MCDException {
        if (mFlashDataRootPath == null) {
            throw new ProgramViolationException(Error.FLASH_ROOT_NOT_SET);
        }
        FlashFileInfo flashFileInfo;
        synchronized (mFlashFiles) {
            flashFileInfo = mFlashFiles.get(pDbFlashSegment);
        }
        // Reached when no getFirstBinaryDataChunk preceded this call, or after the last chunk was
        // already returned.
        if (flashFileInfo == null || pDbFlashSegment.getFileChunkSize() == 0) {
            throw new ProgramViolationException(Error.FLASH_FILE_HAS_NO_FURTHER_DATA);
        }
        return readNextChunk(pDbFlashSegment, flashFileInfo);
    }

    private byte[] readNextChunk(FlashSegment pFlashSegment, FlashFileInfo pFlashFileInfo) throws MCDException {
        try {
            File flashFile = pFlashSegment.getFlashFile();
            String segmentName = pFlashSegment.getShortName();
            int chunkSize = pFlashSegment.getFileChunkSize();
            byte[] back = pFlashFileInfo.read();

            if (sLog.isTraceEnabled()) {
                sLog.trace("wanted to read a chunk of " + chunkSize + " bytes, got " + back.length
                        + " bytes for segment " + segmentName + " of flash file " + flashFile);
            }

            boolean hasDataLeft = pFlashFileInfo.hasDataLeft();

            // While data remains, the filler is restarted. After the last chunk the segment is
            // forgotten: chunk size 0 allows a new getFirstBinaryDataChunk, and removal and close
            // happen together under the map's monitor.
            if (hasDataLeft) {
                mFlashDataFiller.restartFilling();
            } else {
                sLog.debug("will forget segment " + segmentName + " of flash file " + flashFile);
                pFlashSegment.setFileChunkSize(0);
                synchronized (mFlashFiles) {
                    mFlashFiles.remove(pFlashSegment);
                    pFlashFileInfo.closeInputStream();
                }
            }
            return back;
        } catch (Exception e) {
            String message = "got problems reading file " + pFlashFileInfo.getFlashFile();
            sLog.info(message, e);
            throw new DatabaseException(Error.DB_MCD2_DATA_ACCESS_IMPOSSIBLE, message);
        }
    }


    /**
     * This function has to be called, if a driver has finished with flash data to free resources hold by it. This method
     * is not necessary when the flash data was read directly. But if the flash data was streamed (means an
     * fileChunkSize is passed to getFirstBinaryDataChunk/getNextBinaryDataChunk) the file descriptor has to be closed.
     *
     * @param pFlashSegment Flash segment, to be unloaded.
     * @throws MCDException if the segment cannot be unloaded.
     */
    public void unload(FlashSegment pFlashSegment) throws MCDException {
        Precondition.notNull(pFlashSegment, "DefaultMCDDbFlashSegment");
        synchronized (mFlashFiles) {
            // For a segment that was never streamed or has already finished, this only logs.
            FlashFileInfo flashFileInfo = mFlashFiles.remove(pFlashSegment);
            if (flashFileInfo != null) {
                flashFileInfo.closeInputStream();
                pFlashSegment.setFileChunkSize(0);
            }
            File flashFile = pFlashSegment.getFlashFile();
            String segmentName = pFlashSegment.getShortName();
            sLog.debug("unloaded segment " + segmentName + " of flash file " + flashFile);
        }
    }

}
