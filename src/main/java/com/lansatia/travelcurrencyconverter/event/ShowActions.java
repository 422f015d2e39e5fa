/*
 * Event pairing an integer position with a show flag, both set by the constructor.
 */
package com.lansatia.travelcurrencyconverter.event;

public class ShowActions {

    public int position;
    public boolean show;

    public ShowActions(int position, boolean show){
        this.position = position;
        this.show = show;
    }
}
