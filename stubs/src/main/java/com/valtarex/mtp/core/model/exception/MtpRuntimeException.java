/* Stand-in for the MTP platform's runtime exception that carries an HTTP status. */
package com.valtarex.mtp.core.model.exception;

import org.springframework.http.HttpStatus;

public class MtpRuntimeException extends RuntimeException {

    private final HttpStatus status;

    public MtpRuntimeException(Throwable cause, HttpStatus status, String message) {
        super(message, cause);
        this.status = status;
    }

    public HttpStatus getStatus() {
        return status;
    }
}
