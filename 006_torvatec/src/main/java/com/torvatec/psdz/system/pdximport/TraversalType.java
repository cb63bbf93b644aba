/*
 * Two constants: processing before or after a traversal.
 */
package com.torvatec.psdz.system.pdximport;

public enum TraversalType {

  POST_TRAVERSAL_PROCESSING,
  PRE_TRAVERSAL_PROCESSING
}
