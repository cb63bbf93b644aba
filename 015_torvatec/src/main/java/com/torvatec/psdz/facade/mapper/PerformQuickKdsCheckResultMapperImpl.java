package com.torvatec.psdz.facade.mapper;

/**
 * MapStruct mapper for PerformQuickKdsCheckResult POJOs.<br>
 */
public class PerformQuickKdsCheckResultMapperImpl extends PerformQuickKdsCheckResultMapper {
}
