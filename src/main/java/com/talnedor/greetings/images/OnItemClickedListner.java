/*
 * Callback that passes a tapped item's string id and list position to whoever implements it.
 */
package com.talnedor.greetings.images;

public interface OnItemClickedListner {
    public void onItemClick(String id, int position);
}
