/*
 * Replacement of the NetXMS client library's exception (org.netxms.client), which Maven Central
 * does not serve: an error of the NetXMS session, with its result code.
 */
package org.netxms.client;

public class NXCException extends Exception {

    /** The session is closed or its link to the server is lost. */
    public static final int COMM_FAILURE = 1;
    /** The server could not open a TCP connection to the proxy's target. */
    public static final int REMOTE_CONNECT_FAILED = 2;

    private final int errorCode;

    public NXCException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NXCException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
