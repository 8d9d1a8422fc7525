/*
 * Notification list reply; Gson fills it by field name, so the list key must be
 * "notificationList", and without it getNotificationList() returns null.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.NotificationModel;

import java.util.List;

public class NotificationListResponse {
    private String status;
    private String message;
    private List<NotificationModel> notificationList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationModel> getNotificationList() {
        return notificationList;
    }
}
