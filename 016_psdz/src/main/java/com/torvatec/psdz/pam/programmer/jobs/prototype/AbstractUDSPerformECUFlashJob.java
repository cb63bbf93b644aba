package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Flashes a SWE to the ECU: erases the memory and programs the data block.
 */
public class AbstractUDSPerformECUFlashJob {

    /**
     * This function starts the UDS flash job.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pSession a <code>MCDDbFlashSession</code>.
     * @param pEraseRoutineName a <code>String</code>.
     * @param pEraseRoutineVersion a <code>String</code>.
     * @param pProgRoutineName a <code>String</code>.
     * @param pProgRoutineVersion a <code>String</code>.
     * @param pSWEName a <code>String</code> 
     * @param pSWEVersion a <code>String</code>.
     * @param pStart an array of <code>long</code>.
     * @param pEnd an array of <code>long</code>.
     * @return a <code>JobErrorCode</code>.
     * @throws MCDException for any error.
     */
    public static JobErrorCode startJob(
            MCDLogicalLink pLogicalLink, MCDDbFlashSession pSession, String pEraseRoutineName,
            String pEraseRoutineVersion, String pProgRoutineName, String pProgRoutineVersion,
            String pSWEName, String pSWEVersion, long[] pStart, long[] pEnd)
            throws MCDException {
        
        MCDDbFlashDataBlock eraseRoutineDataBlock = null;
        MCDDbFlashDataBlock progRoutineDataBlock = null;
        MCDDbFlashDataBlock SWEDataBlock = null;
        
        String FLASH_FILE_EXT = ".msr.";

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // pEnd must have at least pStart.length entries, because a shorter one throws outside the
        // try below. An empty pStart passes an empty filter on.
        int length = pStart.length;
        long[][] filter = new long[0][];

        if (length > 0) {
            filter = new long[length][2];

            // Each row holds one block as {start, end}, so sorting whole rows keeps every start
            // paired with its end.
            for (int i = 0; i < length; i++) {
                filter[i][0] = pStart[i];
                filter[i][1] = pEnd[i];
            }

            try {
                // sort the blocks by their start address
                Arrays.sort(filter, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        long[] array1 = (long[]) o1;
                        long[] array2 = (long[]) o2;

                        long start1 = array1[0];
                        long start2 = array2[0];

                        // The values are compared explicitly rather than subtracted, since
                        // subtracting far-apart long addresses could overflow the int result.
                        if (start1 > start2) {
                            return 1;
                        }
                        if (start2 > start1) {
                            return -1;
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                errorCode = JobErrorCode.EXCEPTION;
            }
        }

        /*
         * Load the SWE and the erase routine data blocks and erase the memory.
         */
        if (errorCode == JobErrorCode.NO_ERROR) {

            // pSWEName must name a data block of pSession.
            SWEDataBlock = pSession.getDbDataBlocks().getItemByName(pSWEName);
  
            if (SWEDataBlock.getDbFlashData().isLateBound()) {
                // Late-bound data is loaded from a file named name + ".msr." + version, e.g.
                // "SWE1" and "002" give "SWE1.msr.002".
                String fileName = pSWEName + FLASH_FILE_EXT + pSWEVersion;
                    
                SWEDataBlock.loadSegments(fileName);
            }
            // Without an erase routine name, null is passed to EraseMemoryJob.
            if (pEraseRoutineName != null) {
                eraseRoutineDataBlock = pLogicalLink.getDbObject().getDbLocation().
                        getDbFlashSessions().getItemByName(pEraseRoutineName).
                        getDbDataBlocks().getItemByName(pEraseRoutineName);
                
                if (eraseRoutineDataBlock.getDbFlashData().isLateBound()) {
                    String fileName = pEraseRoutineName + FLASH_FILE_EXT + pEraseRoutineVersion;
                    
                    eraseRoutineDataBlock.loadSegments(fileName);
                }
            }

            errorCode =
                    EraseMemoryJob.startJob(pLogicalLink, SWEDataBlock, eraseRoutineDataBlock,
                                            pEraseRoutineVersion,filter);
        }
        
        /*
         * Load the programming routine data block and flash the SWE.
         */

        if (errorCode == JobErrorCode.NO_ERROR) { 
            
            // Programming runs only if erasing returned NO_ERROR. Without a routine name, null is
            // passed to FlashJob.
            if (pProgRoutineName != null) {
                progRoutineDataBlock = 
                        pLogicalLink.getDbObject().getDbLocation().getDbFlashSessions().getItemByName(
                        pProgRoutineName).getDbDataBlocks().getItemByName(pProgRoutineName);

                if (progRoutineDataBlock.getDbFlashData().isLateBound()) {
                    String fileName = pProgRoutineName + FLASH_FILE_EXT + pProgRoutineVersion;
                    
                    progRoutineDataBlock.loadSegments(fileName);
                }
            }

            errorCode = FlashJob.startJob(pLogicalLink, progRoutineDataBlock, SWEDataBlock, filter);
        }
        
        return errorCode;
    }
}
