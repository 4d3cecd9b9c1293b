/*
 * Stand-in for the market licence library's obfuscator of the cached licence response. Nothing
 * is cached here, so it only holds what it is built with.
 */
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
