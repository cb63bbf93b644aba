/*
 * Kinds of validator; the plain validator's getType reports TRANS_KEYS_ONLY.
 */
package com.torvatec.psdz.security.impl;

enum ValidatorType {
   CRYPTO,
   TRANS_KEYS_ONLY;
}
