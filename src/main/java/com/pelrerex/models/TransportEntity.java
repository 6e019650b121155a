package com.pelrerex.models;

/**
 * A transport route and its amount as the server sent it; the two-argument form leaves the amount
 * null.
 */
public class TransportEntity {

    private String id, route, amount;

    public TransportEntity(String id, String route, String amount) {
        this.id = id;
        this.route = route;
        this.amount = amount;
    }

    public TransportEntity(String id, String route) {
        this.id = id;
        this.route = route;
    }

    public String getId() {
        return id;
    }

    public String getRoute() {
        return route;
    }

    public String getAmount() {
        return amount;
    }
}
