package com.torvatec.psdz.pdx.repository.clearing;

/**
 * Declaration order fixes ordinal() and compareTo, so POST_TRAVERSAL_PROCESSING sorts first.
 */
public enum TraversalType {

  POST_TRAVERSAL_PROCESSING,
  PRE_TRAVERSAL_PROCESSING
}
