package com.misalix.standin;

/**
 * Stand-in server (test side only): a request the server turns down, with the code and message
 * the app's code checks (REST: code/message; form endpoint: status/code/errorMessage).
 */
final class Refusal extends RuntimeException {

    final int code;
    final String phpCode;

    Refusal(int code, String message) {
        this(code, "", message);
    }

    Refusal(int code, String phpCode, String message) {
        super(message);
        this.code = code;
        this.phpCode = phpCode == null ? "" : phpCode;
    }
}
