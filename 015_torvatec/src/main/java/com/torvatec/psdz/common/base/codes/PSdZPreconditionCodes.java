/*
 * Enumerates codes for failed preconditions, each with an int id and a message text, and looks up
 * a constant by id. getId returns the stored id and getMessage returns the text. For an unlisted
 * id, valueOf(int) returns UNKNOWN_FAILURE_AT_DIAGADDRESS_WITH_PRECONDITIONID, which
 * PSdZCodes.getPSdZCode treats as the signal to try the event and common tables next.
 */
package com.torvatec.psdz.common.base.codes;

/**
 * Codes for failed preconditions within the API.<br>
 */
public enum PSdZPreconditionCodes implements PSdZPreconditionCode {

    ENGINE_SPEED_IS_NOT_ZERO( 0x20001, "Engine speed is not 0." ),
    
    ANTI_THEFT_DEVICE_IS_NOT_RELEASED( 0x20002, "Anti-theft device is not released." ),
    
    TRANSMISSION_DRIVE_SPEED_IS_NOT_ZERO( 0x20003, "Transmission drive speed is not 0." ),
    
    /**
     * Shares its message text with the constant above, so only the id or the constant itself tells
     * them apart.
     */
    TRANSMISSION_DRIVE_SPEED_IS_NOT_ZERO_2( 0x20004, "Transmission drive speed is not 0." ),
    
    VEHICLE_SPEED_IS_NOT_ZERO( 0x20005, "Vehicle speed is not 0." ),
    
    REGULATION_IS_ACTIVE( 0x20006, "Regulation is active." ),
    
    IGNITION_ON_OR_OFF_REQUIRED( 0x20007, "Ignition on or off required." ),
    
    NO_PROGRAMMING_TENSION( 0x20008, "No programming tension." ),
    
    IGNITION_IS_NOT_SWITCHED_ON( 0x20009, "Ignition is not switched on (clip 15 off) / Vehicle not in state verifying_analysis_diagnosis." ),

    VEHICLE_ELECTRICAL_SYSTEM_TENSION_TOO_LOW( 0x2000A, "Vehicle electrical system tension too low." ),

    TEMPERATURE_TOO_HIGH( 0x2000B, "Temperature too high." ),
    
    TEMPARATURE_TOO_LOW( 0x2000C, "Temperature too low."), 
    
    HIGH_VOLTAGE_IS_NOT_SWITCHED_OFF( 0x20080, "High voltage is not switched off." ),
    
    E_MOTOR_ENGINE_SPEED_IS_NOT_ZERO( 0x20081, "E-Motor - Engine speed is not 0." ),
    
    INTERNAL_ERROR_ECU_MUST_BE_REPLACED( 0x20082, "Internal error - ECU must be replaced." ), 
    
    LAST_RUNNINGS_ACTIVE_START_THE_WHOLE_VEHICLE_PRORAMMING( 0x20083, "Last runnings active. Start the whole vehicle programming." ),
    
    LAST_RUNNINGS_ACTIVE_DONT_START_THE_WHOLE_VEHICLE_PROGRAMMING( 0x20084, "Last runnings active. Don't start the whole vehicle programming." ),
    
    CD_IN_CD_PLAYER_OR_USB_MEMORY_CONNECTED( 0x20085, "CD in CD-Player or USB memory connected." ),
    
    /**
     * Fallback returned by valueOf for unknown ids. Its template takes two arguments: %0 for the
     * diagnostic address and %1 for the precondition id.
     */
    UNKNOWN_FAILURE_AT_DIAGADDRESS_WITH_PRECONDITIONID( 0x10000, "Unknown failure at diagAddress: %0 with preconditionId: %1.") ;

    /**
     * Holds the id that getId reports and valueOf matches against.
     */
    private final int mLanguageMapperId;
    private final String mMessage;

    private PSdZPreconditionCodes( final int pId, final String pMessage ) {
        mLanguageMapperId = pId;
        mMessage = pMessage;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public int getId() {
        return mLanguageMapperId;
    }

    /**
     * Scans linearly in declaration order. For example, valueOf(0x2000A) returns
     * VEHICLE_ELECTRICAL_SYSTEM_TENSION_TOO_LOW, while valueOf(0x2000D) matches nothing and
     * returns the fallback constant.
     */
    public static PSdZPreconditionCodes valueOf( int pId ) {
        for ( PSdZPreconditionCodes value : PSdZPreconditionCodes.values() ) {
            if ( value.getId() == pId ) {
                return value;
            }
        }

        return UNKNOWN_FAILURE_AT_DIAGADDRESS_WITH_PRECONDITIONID;
    }

}
