// Stand-in for the UMeng social SDK's com.umeng.socialize.exception.SocializeException (not served by any
// registry); the type the auth listeners receive on error.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
