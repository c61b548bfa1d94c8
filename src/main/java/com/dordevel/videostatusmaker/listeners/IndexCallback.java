/*
 * Reports a newly chosen int position to whoever implements it.
 */
package com.dordevel.videostatusmaker.listeners;

public interface IndexCallback {
    void onIndexChanged(int position);
}
