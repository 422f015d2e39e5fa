/*
 * Holds the tag data's ad settings and version details, each read through a getter.
 */
package com.lansatia.common.gtm;

public class TagData {

    private TagAdData tagAdData;
    private TagVersion tagVersion;

    public TagAdData getTagAdData() {
        return tagAdData;
    }

    public TagVersion getTagVersion() {
        return tagVersion;
    }
}
