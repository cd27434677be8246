/* Stand-in for Firebase Cloud Messaging (a push service needing Google servers): the host hands messages to the service itself. */
package com.google.firebase.messaging;

import java.util.Map;

/** A push message: its data map and, when it has one, the body of its notification payload. */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
