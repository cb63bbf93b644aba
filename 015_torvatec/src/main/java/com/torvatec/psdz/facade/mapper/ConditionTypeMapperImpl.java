/*
 * Concrete subclass of ConditionTypeMapper with no members of its own.
 */
package com.torvatec.psdz.facade.mapper;

public class ConditionTypeMapperImpl extends ConditionTypeMapper {
}
