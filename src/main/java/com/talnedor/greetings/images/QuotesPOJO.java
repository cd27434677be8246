/*
 * Holds a quote category or a single quote: an id, its name or text, and a type value that only
 * the constructor sets.
 */
package com.talnedor.greetings.images;

public class QuotesPOJO {
    public int id;
    public String name;
    public int type;

    public QuotesPOJO(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
