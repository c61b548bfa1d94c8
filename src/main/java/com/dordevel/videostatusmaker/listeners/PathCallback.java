/*
 * Hands one selected path string to the implementing listener.
 */
package com.dordevel.videostatusmaker.listeners;

public interface PathCallback {
    void onPathSelected(String path);
}
