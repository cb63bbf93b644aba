/*
 * Holds fixed durations in milliseconds for preparing, finalizing and single steps of coding, FSC
 * deployment and flashing; as compile-time constants their values are inlined into code that reads
 * them.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

public class TimingConstants {
    public static final int AVARAGE_CODING_SIGNATURE_CHECK_MS = 1000;
    public static final int FINALIZE_VEHICLE_CODING_DURATION_MS = 100;
    public static final int FINALIZE_VEHICLE_FSCDEPLOY_DURATION_MS = 100;
    public static final int FINALIZE_VEHICLE_FLASH_DURATION_MS = 9000;
    public static final int PREPARE_VEHICLE_CODING_DURATION_MS = 100;
    public static final int PREPARE_VEHICLE_FSCDEPLOY_DURATION_MS = 100;
    /**
     * Flash preparation at 22000 ms and finalization at 9000 ms far exceed the 100 ms given to
     * coding and FSC deployment.
     */
    public static final int PREPARE_VEHICLE_FLASH_DURATION_MS = 22000;
    public static final int AVARAGE_CAF_INTERPRETATION_DURATION_MS = 500;
    public static final int PREPARE_DURATION_MS = 3000;
    public static final int FINALIZE_DURATION_MS = 100;
    public static final int ID_DELETE_DURATION_MS = 1000;
    public static final int HW_INSTALL_DEINSTALL_DURATION_MS = 1000;
}
