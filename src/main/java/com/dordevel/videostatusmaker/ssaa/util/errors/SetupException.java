/*
 * A checked exception that DataStore.init throws after onError, carrying the same message that
 * names the folder.
 */
package com.dordevel.videostatusmaker.ssaa.util.errors;

/**
 * The app's data folder can't be made.
 */
public class SetupException extends Exception {
    public SetupException(String message) {
        super(message);
    }
}
