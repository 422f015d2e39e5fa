/*
 * Has no fields or behavior, so an instance says something only through its type.
 */
package com.lansatia.common.event;

public class InterstitialInitialized {
    public InterstitialInitialized() {
        super();
    }
}
