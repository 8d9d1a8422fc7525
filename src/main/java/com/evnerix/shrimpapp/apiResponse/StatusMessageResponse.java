/*
 * Bare reply of status and message, both null if the JSON omits them.
 */
package com.evnerix.shrimpapp.apiResponse;

public class StatusMessageResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
