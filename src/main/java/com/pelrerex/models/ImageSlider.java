/*
 * Holds one slider card, filled once through the constructor and read only through its getters.
 */
package com.pelrerex.models;

/**
 * An event card of the home slider; description and url may be empty.
 */
public class ImageSlider {

    private String id, poster, eventName, description, url;

    /**
     * Stores each argument as given, with no check, so any null passed in comes back unchanged
     * from its getter.
     */
    public ImageSlider(String id, String poster, String eventName, String description, String url) {
        this.id = id;
        this.poster = poster;
        this.eventName = eventName;
        this.description = description;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getPoster() {
        return poster;
    }

    public String getEventName() {
        return eventName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
