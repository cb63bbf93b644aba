/*
 * Concrete subclass that NcdInfoForBtldCafdCombiMapper.INSTANCE resolves to, with nothing added.
 */
package com.torvatec.psdz.facade.mapper;

public class NcdInfoForBtldCafdCombiMapperImpl extends NcdInfoForBtldCafdCombiMapper {}
