// Stand-in for the client's internal base exception.
package com.qualara.clementine.util;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
