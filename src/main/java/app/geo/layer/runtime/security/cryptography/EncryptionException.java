package app.geo.layer.runtime.security.cryptography;

/**
 * A failure while encrypting or decrypting.
 */
public class EncryptionException extends RuntimeException {
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
