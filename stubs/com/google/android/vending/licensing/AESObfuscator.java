// Stand-in for the Play licensing library's obfuscator: keeps what it was made with and
// obfuscates nothing, since the stand-in licence server keeps no answer to store.
package com.google.android.vending.licensing;

public class AESObfuscator {

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
