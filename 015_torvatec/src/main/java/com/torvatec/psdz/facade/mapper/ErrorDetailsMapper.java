/*
 * Converts error details between the API Cto and the internal type by passing the error code and
 * error text to the target's constructor. A null argument yields null in either direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kis.ErrorDetailsCto;
import com.torvatec.psdz.kis.adapter.data.ErrorDetails;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ErrorDetailsMapper {

    public static final ErrorDetailsMapper INSTANCE = Mappers.getMapper(ErrorDetailsMapper.class);

    public ErrorDetails mapToInternal(ErrorDetailsCto errorDetailsCto) {
        if (errorDetailsCto == null) {
            return null;
        }

        return new ErrorDetails(errorDetailsCto.getErrorCode(), errorDetailsCto.getErrorText());
    }

    public ErrorDetailsCto mapToCto(ErrorDetails errorDetails) {
        if (errorDetails == null) {
            return null;
        }

        return new ErrorDetailsCto(errorDetails.getErrorCode(), errorDetails.getErrorText());
    }
}
