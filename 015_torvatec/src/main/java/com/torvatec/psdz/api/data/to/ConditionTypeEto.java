package com.torvatec.psdz.api.data.to;

/**
 * Kind of a validity condition of a feature.
 */
public enum ConditionTypeEto {
    END_OF_CONDITIONS,
    UNLIMITED,
    EXPIRATION_DATE,
    TIME_PERIOD,
    DAYS_AFTER_ACTIVATION,
    START_AND_END_ODOMETER_READING,
    KM_AFTER_ACTIVATION,
    NUMBER_OF_EXECUTIONS,
    LOCAL_RELATIVE_TIME,
    NUMBER_OF_DRIVING_CYCLES,
    SPEED_TRESHOLD;
}
