package com.lansatia.common.gtm;

public class TagData {

    private TagAdData tagAdData;
    private TagVersion tagVersion;

    public TagAdData getTagAdData() {
        return tagAdData;
    }

    public void setTagAdData(TagAdData tagAdData) {
        this.tagAdData = tagAdData;
    }

    public TagVersion getTagVersion() {
        return tagVersion;
    }

    public void setTagVersion(TagVersion tagVersion) {
        this.tagVersion = tagVersion;
    }
}
