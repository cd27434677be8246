/*
 * Serializable holder for one list of category objects; it stores the given list reference, and
 * the getter returns that same list, not a copy.
 */
package com.talnedor.greetings.images;

import java.io.Serializable;
import java.util.ArrayList;

public class TopWishesDataWrapper implements Serializable {
    private ArrayList<TopWishesCategoryPOJO> topWishesCategoryPOJOS;

    public TopWishesDataWrapper(ArrayList<TopWishesCategoryPOJO> topWishesCategoryPOJOS) {
        this.topWishesCategoryPOJOS = topWishesCategoryPOJOS;
    }

    public ArrayList<TopWishesCategoryPOJO> getTopWishesCategoryPOJOS() {
        return topWishesCategoryPOJOS;
    }
}
