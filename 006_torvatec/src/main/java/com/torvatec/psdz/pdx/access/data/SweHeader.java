package com.torvatec.psdz.pdx.access.data;

import javax.annotation.concurrent.Immutable;

/**
 * SWE Header data, with empty design.
 */
@Immutable
public interface SweHeader {

}
