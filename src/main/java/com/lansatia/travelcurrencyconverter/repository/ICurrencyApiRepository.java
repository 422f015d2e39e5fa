/*
 * Contract for remote currency calls: creating a share link for a titled list of currency codes
 * from one device, and fetching currency data, both as RxJava Observables.
 */
package com.lansatia.travelcurrencyconverter.repository;

import com.lansatia.travelcurrencyconverter.service.model.CurrencyResponse;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkResponse;

import java.util.List;

import rx.Observable;

public interface ICurrencyApiRepository {

    Observable<ShareLinkResponse> getShareLink(String title, String deviceID, List<String> codes);

    Observable<CurrencyResponse> getCurrenciesData();
}
