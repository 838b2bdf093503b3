package be.dradenia.caagt.perm;

import java.io.IOException;

/**
 * Exception for signaling format errors in binary Perm conversion.
 */
public class PermIOFormatException extends IOException {

    /**
     * An IOException subtype, so format errors travel with read failures.
     */
    public PermIOFormatException(String message) {
        super(message);
    }

}
