/*
 * Contract for loading tag configuration asynchronously, then reading the tag data and its ad
 * section.
 */
package com.lansatia.common.interactor;

import com.lansatia.common.gtm.TagAdData;
import com.lansatia.common.gtm.TagData;

import rx.Observable;

public interface TagInteractor {

    Observable<TagData> initialize();

    TagAdData getTagAdData();

    TagData getTagData();
}
