/*
 * Runtime error for a bad argument, optionally naming the parameter.
 */
package app.geo.layer.core.internal.common.exceptions;

/** Error raised for an invalid argument. */
public class ArgumentException extends RuntimeException {
    public ArgumentException(String message) {
        super(message);
    }

    /**
     * ("Bad value.", "x") gives the message "Bad value. Parameter name: x".
     */
    public ArgumentException(String message, String paramName) {
        super(message + " Parameter name: " + paramName);
    }
}
