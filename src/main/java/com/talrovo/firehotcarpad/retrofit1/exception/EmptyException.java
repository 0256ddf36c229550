package com.talrovo.firehotcarpad.retrofit1.exception;

/**
 * A list request that came back empty.
 */
public class EmptyException extends Exception {

    /**
     * Only a message; there is no cause to chain.
     */
    public EmptyException(String message) {
        super(message);
    }
}
