package com.ixrolio.network.endpoint;

/**
 * Unchecked failure of the network code: a bad address, or an I/O error wrapped as its cause.
 */
public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }

    /**
     * The message is taken from the cause, so the I/O error text stays visible.
     */
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
