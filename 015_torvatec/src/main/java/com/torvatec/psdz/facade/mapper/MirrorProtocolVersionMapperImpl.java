/*
 * Concrete subclass that MirrorProtocolVersionMapper.INSTANCE resolves to, inheriting both methods
 * unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class MirrorProtocolVersionMapperImpl extends MirrorProtocolVersionMapper {}
