// Stand-in for Play services' result.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
