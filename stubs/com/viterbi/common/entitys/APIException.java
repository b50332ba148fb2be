// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.entitys;

/**
 * A failed request: the HTTP status (or -1 when there was no answer) and what went wrong.
 */
public class APIException extends Exception {

    private final int code;

    public APIException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
