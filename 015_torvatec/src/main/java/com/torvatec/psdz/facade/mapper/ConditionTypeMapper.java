/*
 * Translates condition types one to one between the API enum and the internal enum. Both methods
 * switch over the same eleven constants, match each by identical name, and return null for null
 * input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ConditionTypeMapper
{
	public static final ConditionTypeMapper INSTANCE = Mappers.getMapper(ConditionTypeMapper.class);

	public ConditionType mapToInternal(ConditionTypeEto pConditionTypeEto)
	{
		// The null check must come before the switch, because switching on a null enum throws
		// NullPointerException.
		if (pConditionTypeEto == null)
		{
			return null;
		}

		ConditionType result;
		switch (pConditionTypeEto)
		{
			case END_OF_CONDITIONS:
				result = ConditionType.END_OF_CONDITIONS;
				break;
			case UNLIMITED:
				result = ConditionType.UNLIMITED;
				break;
			case EXPIRATION_DATE:
				result = ConditionType.EXPIRATION_DATE;
				break;
			case TIME_PERIOD:
				result = ConditionType.TIME_PERIOD;
				break;
			case DAYS_AFTER_ACTIVATION:
				result = ConditionType.DAYS_AFTER_ACTIVATION;
				break;
			case START_AND_END_ODOMETER_READING:
				result = ConditionType.START_AND_END_ODOMETER_READING;
				break;
			case KM_AFTER_ACTIVATION:
				result = ConditionType.KM_AFTER_ACTIVATION;
				break;
			case NUMBER_OF_EXECUTIONS:
				result = ConditionType.NUMBER_OF_EXECUTIONS;
				break;
			case LOCAL_RELATIVE_TIME:
				result = ConditionType.LOCAL_RELATIVE_TIME;
				break;
			case NUMBER_OF_DRIVING_CYCLES:
				result = ConditionType.NUMBER_OF_DRIVING_CYCLES;
				break;
			case SPEED_TRESHOLD:
				result = ConditionType.SPEED_TRESHOLD;
				break;
			// Any constant without a case lands here and throws IllegalArgumentException naming
			// it. A constant added to either enum therefore needs a case in both switches to
			// round-trip.
			default:
				throw new IllegalArgumentException("Unexpected enum constant: " + pConditionTypeEto);
		}

		return result;
	}

	/**
	 * Mirror of mapToInternal. For example, SPEED_TRESHOLD maps to SPEED_TRESHOLD, keeping the
	 * spelling both enums share.
	 */
	public ConditionTypeEto mapToEto(ConditionType pConditionType)
	{
		if (pConditionType == null)
		{
			return null;
		}

		ConditionTypeEto result;
		switch (pConditionType)
		{
			case END_OF_CONDITIONS:
				result = ConditionTypeEto.END_OF_CONDITIONS;
				break;
			case UNLIMITED:
				result = ConditionTypeEto.UNLIMITED;
				break;
			case EXPIRATION_DATE:
				result = ConditionTypeEto.EXPIRATION_DATE;
				break;
			case TIME_PERIOD:
				result = ConditionTypeEto.TIME_PERIOD;
				break;
			case DAYS_AFTER_ACTIVATION:
				result = ConditionTypeEto.DAYS_AFTER_ACTIVATION;
				break;
			case START_AND_END_ODOMETER_READING:
				result = ConditionTypeEto.START_AND_END_ODOMETER_READING;
				break;
			case KM_AFTER_ACTIVATION:
				result = ConditionTypeEto.KM_AFTER_ACTIVATION;
				break;
			case NUMBER_OF_EXECUTIONS:
				result = ConditionTypeEto.NUMBER_OF_EXECUTIONS;
				break;
			case LOCAL_RELATIVE_TIME:
				result = ConditionTypeEto.LOCAL_RELATIVE_TIME;
				break;
			case NUMBER_OF_DRIVING_CYCLES:
				result = ConditionTypeEto.NUMBER_OF_DRIVING_CYCLES;
				break;
			case SPEED_TRESHOLD:
				result = ConditionTypeEto.SPEED_TRESHOLD;
				break;
			// Same failure path as the inbound switch: an unlisted internal constant throws
			// instead of returning null.
			default:
				throw new IllegalArgumentException("Unexpected enum constant: " + pConditionType);
		}

		return result;
	}

}
