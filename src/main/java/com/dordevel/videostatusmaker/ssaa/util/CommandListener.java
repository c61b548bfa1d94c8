/*
 * DataStore.init calls onStarted first, then either onError alone or onOutput followed by
 * onSuccess.
 */
package com.dordevel.videostatusmaker.ssaa.util;

/**
 * Hears how a DataStore command goes.
 */
public interface CommandListener {
    void onStarted();

    void onCancelled();

    void onError(String reason);

    void onSuccess();

    void onOutput(String output);
}
