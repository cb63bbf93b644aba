/*
 * Turns the per-file progress of flash jobs into one progress figure per ECU, weighted by file
 * size. The constructor scans every TAL line and records the size of the "bin" file for each
 * executable software, IBA or bootloader action. It then creates a per-ECU table of bytes already
 * flashed per SGBMID, starting at zero. getProgress updates one SGBMID's share and returns the ECU
 * total as a percentage; it is synchronized because it changes that shared table.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Threadsafe access to progress information
 */
public class FlashProgressTracker
{
    /** Logger instance for this class. */
    private static final Logger sLogger = LoggerFactory.create();
    
    /**
     * Looked up once per tracker and used only to find the "bin" file of each SGBMID.
     */
    private final ConfigurationBCI mConfig = Registry.getInstance().get(
            ConfigurationBCI.class);
    
    /**
     * Per ECU, the bytes counted as flashed per SGBMID; it holds only ECUs with a positive total
     * size.
     */
    private final Map<ECUIdentifier, Map<SGBMID, Long>> mCurrentSizeForEcu;
    
    /**
     * The executable SGBMIDs of each ECU, in TAL order.
     */
    private final Map<ECUIdentifier, List<SGBMID>> mSgbmidsForECU = new HashMap<>();
    
    /**
     * Total file size per ECU, summed over all of that ECU's TAL lines.
     */
    private final Map<ECUIdentifier, Long> mSizeForEcu = new HashMap<>();
    
    /**
     * File size per SGBMID; a missing file is recorded as 0.
     */
    private final Map<SGBMID, Long> mSizeForSgbmid = new HashMap<>();
    
    
    /**
     * Tracks progress for the given {@link TAL}
     * 
     * @param pTAL
     *            the transaction list to track
     */
    public FlashProgressTracker(TAL pTAL)
    {
        for (TALLine talLine : pTAL.getTALLines())
        {
            this.updateFlashVolume(talLine);
        }
        
        Long zero = Long.valueOf(0);
        this.mCurrentSizeForEcu = new HashMap<>(this.mSizeForEcu.size());
        // An ECU left out of mSizeForEcu (total size 0) gets no table, so getProgress passes its
        // progress through unchanged.
        for (ECUIdentifier key : this.mSizeForEcu.keySet())
        {
            Map<SGBMID, Long> currentSizeForSgbmid = new HashMap<>();
            List<SGBMID> sgbmids = this.mSgbmidsForECU.get(key);
            for (SGBMID sgbmid : sgbmids)
            {
                currentSizeForSgbmid.put(sgbmid, zero);
            }
            this.mCurrentSizeForEcu.put(key, currentSizeForSgbmid);
        }
    }
    
    
    
    /**
     * Returns the current progress value as percentage of the flash volume of the given
     * {@link ECUIdentifier}. If no flash volume is known, the given progress is returned.
     * 
     * @param pEcuId
     *               the ecu being processed
     * @param pSgbmId
     *               the sgbmid being processed (for this ecu)
     * @param pProgress
     *               the current progress value, 0...100%
     * @return the current progress of all software flashed to this ecu
     */
    public synchronized int getProgress(ECUIdentifier pEcuId, SGBMID pSgbmId, int pProgress)
    {
        Long initialSizeForECU = this.mSizeForEcu.get(pEcuId);
        Long initialSizeForSgbmid = this.mSizeForSgbmid.get(pSgbmId);
        Map<SGBMID, Long> currentSizeForSgbmid = this.mCurrentSizeForEcu.get(pEcuId);
        
        // Unknown ECU or SGBMID: the caller's own percentage is returned.
        if (initialSizeForECU == null || currentSizeForSgbmid == null
                || initialSizeForSgbmid == null)
        {
            return pProgress;
        }
        
        else
        {
            // Once an SGBMID's share reaches its full size it is no longer updated. A 0-byte
            // SGBMID therefore never changes and adds nothing.
            if (currentSizeForSgbmid.get(pSgbmId) < initialSizeForSgbmid.longValue())
            {
                // Example: a 600-byte file at 50% gives 600 * 50 / 100 = 300 bytes.
                long newCurrentSizeForSgbmid = initialSizeForSgbmid.longValue() * pProgress / 100;
                currentSizeForSgbmid.put(pSgbmId, newCurrentSizeForSgbmid);
            }
            
            long newCurrentSizeForECU = 0l;
            for (Long size : currentSizeForSgbmid.values())
            {
                newCurrentSizeForECU += size.longValue();
            }
            
            // Continuing the example, with a second 400-byte SGBMID still at 0: (300 + 0) * 100 /
            // 1000 = 30%. The divisor is never 0, because only positive totals are stored.
            return (int) (newCurrentSizeForECU * 100 / initialSizeForECU.longValue());
        }
    }
    
    
    
    /**
     * Adds one TAL line's executable flash actions to the size maps; other statuses are skipped.
     */
    private void updateFlashVolume(TALLine pTALLine)
    {
        ECUIdentifier ecuId = pTALLine.getECUIdentifier();
        List<TA> flash = new ArrayList<>();
        // Software deploy, IBA deploy and bootloader flash actions all count toward the flash
        // volume.
        flash.addAll(pTALLine.getSWDeploy().getTAs());
        flash.addAll(pTALLine.getIBADeploy().getTAs());
        flash.addAll(pTALLine.getBLFlash().getTAs());
        long sizeForECU = 0L;
        final int n = flash.size();
        for (int i = 0; i < n; ++i)
        {
            TA ta = flash.get(i);
            SGBMID sgbmid = ta.getSGBMID();
            if (ta.getStatus() == ExecutionStatus.EXECUTABLE)
            {
                File file = this.mConfig.getFile(sgbmid, "bin");
                // A missing file adds 0 bytes and a warning, but its SGBMID is still listed for
                // the ECU.
                long fileSize = 0;
                if (file != null)
                {
                    fileSize = file.length();
                }
                else
                {
                    sLogger.warn("no file found for sgbmid " + sgbmid);
                }
                
                sizeForECU += fileSize;
                this.mSizeForSgbmid.put(sgbmid, Long.valueOf(fileSize));
                
                List<SGBMID> sgbmids = this.mSgbmidsForECU.get(ecuId);
                if (sgbmids == null)
                {
                    sgbmids = new ArrayList<>();
                    this.mSgbmidsForECU.put(ecuId, sgbmids);
                }
                sgbmids.add(sgbmid);
            }
        }
        // Only a positive total is stored, which keeps getProgress from dividing by zero.
        if (sizeForECU > 0)
        {
            // The same ECU may appear in several TAL lines, so its new total is added to any
            // earlier one.
            Long oldSize = this.mSizeForEcu.get(ecuId);
            Long newSize = (oldSize == null) ? Long.valueOf(sizeForECU) : Long.valueOf(oldSize
                    .longValue() + sizeForECU);
            this.mSizeForEcu.put(ecuId, newSize);
        }
        
    }
    
}
