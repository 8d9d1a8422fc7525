/*
 * Reply carrying one notification under the key "notificationModel"; the fields have no setters
 * and no defaults, so absent keys read as null.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.NotificationModel;

public class NotificationModelResponse {
    private String status;
    private String message;
    private NotificationModel notificationModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }
}
