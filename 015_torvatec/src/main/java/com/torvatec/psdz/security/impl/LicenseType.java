/*
 * Lists the two license kinds a validator reports through getType.
 */
package com.torvatec.psdz.security.impl;

enum LicenseType {
   CRYPTO,
   TRANS_KEYS_ONLY;
}
