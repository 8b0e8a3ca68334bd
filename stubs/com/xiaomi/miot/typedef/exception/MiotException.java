// Stand-in for the missing part of the MIoT host SDK: a failed SDK call carrying its MiotError.
package com.xiaomi.miot.typedef.exception;

import com.xiaomi.miot.typedef.error.MiotError;

public class MiotException extends Exception {
    private final MiotError error;

    public MiotException(MiotError error, String message) {
        super(message);
        this.error = error;
    }

    public MiotError toMiotError() {
        return error;
    }
}
