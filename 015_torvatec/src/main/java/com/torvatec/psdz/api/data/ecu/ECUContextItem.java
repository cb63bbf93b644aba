package com.torvatec.psdz.api.data.ecu;

/**
 * Items of the ECU context.
 */
public enum ECUContextItem {
    FLASH_TIMING_PARAMETER,
    PROGRAMMING_COUNTER,
    SERIAL_NUMBER,
    SGBDID,
    SUPPLIER_ID,
    MANUFACTURING_DATE,
    LAST_PROGRAMMING_DATE,
    PERFORMED_FLASH_CYCLES,
    REMAINING_FLASH_CYCLES,
    FINGER_PRINT;
}
