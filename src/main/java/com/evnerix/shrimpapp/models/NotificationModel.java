/*
 * Notification record filled only by Gson, since it has getters and no setters; the empty
 * constructor's "" defaults remain for any key the JSON omits.
 */
package com.evnerix.shrimpapp.models;

public class NotificationModel {
    private String id = "";
    private String title = "";
    private String message = "";
    private String image = "";
    private String create_at = "";

    public NotificationModel() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getCreate_at() {
        return create_at;
    }
}
