/*
 * Holds one link. hasLink is true only when the link is non-null.
 */
package com.lansatia.travelcurrencyconverter.service.model;

public class ShareLinkResponse {

    public String link;

    public boolean hasLink(){
        return this.link != null;
    }

}
