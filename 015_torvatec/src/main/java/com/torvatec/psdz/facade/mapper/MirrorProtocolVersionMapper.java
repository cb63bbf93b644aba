/*
 * Converts a mirror protocol version between transfer and internal form by rebuilding it from its
 * major and minor numbers as ints. Neither direction checks for null, so both need a non-null
 * argument.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;
import com.torvatec.psdz.core.common.data.tal.MirrorProtocolVersion;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class MirrorProtocolVersionMapper {
  public static final MirrorProtocolVersionMapper INSTANCE =
      Mappers.getMapper(MirrorProtocolVersionMapper.class);

  public MirrorProtocolVersion mapToInternal(MirrorProtocolVersionCto mirrorProtocolVersionCto) {
    // Major is passed first and minor second, matching the order used in mapToExternal.
    return new MirrorProtocolVersion(
        mirrorProtocolVersionCto.getMajorVersionAsInt(),
        mirrorProtocolVersionCto.getMinorVersionAsInt());
  }

  public MirrorProtocolVersionCto mapToExternal(MirrorProtocolVersion mirrorProtocolVersion) {
    return new MirrorProtocolVersionCto(
        mirrorProtocolVersion.getMajorVersionAsInt(), mirrorProtocolVersion.getMinorVersionAsInt());
  }
}
