/*
 * Pairs an image link with a quote text in two public fields.
 */
package com.talnedor.greetings.images;

public class TopWishesData {
    public String link;
    public String quote;

    public TopWishesData(String link, String quote) {
        this.link = link;
        this.quote = quote;
    }
}
