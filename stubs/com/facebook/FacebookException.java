/*
 * Stand-in for the Facebook SDK's FacebookException (com.facebook), so that callbacks compile.
 * The stand-in SDK never throws or reports it.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
