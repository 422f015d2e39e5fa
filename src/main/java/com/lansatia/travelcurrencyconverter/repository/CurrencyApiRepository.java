/*
 * Wraps the CurrencyApi Retrofit service behind ICurrencyApiRepository. getShareLink packs the
 * title, device id and codes into a ShareLinkPost and posts it. It unwraps the Retrofit Response
 * through ObservableUtils.unWrapResponse with an identity transform. The Observable it returns
 * does its network work on the io scheduler and delivers on the Android main thread.
 */
package com.lansatia.travelcurrencyconverter.repository;

import com.lansatia.travelcurrencyconverter.service.CurrencyApi;
import com.lansatia.travelcurrencyconverter.service.model.CurrencyResponse;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkPost;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkResponse;
import com.lansatia.travelcurrencyconverter.util.ObservableUtils;

import java.util.List;

import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyApiRepository implements ICurrencyApiRepository {

    private CurrencyApi.Api mService;

    public CurrencyApiRepository() {
        // CurrencyApi.get throws unless CurrencyApi.init has already run, so this repository can
        // only be built after that.
        mService = CurrencyApi.get();
    }

    @Override
    public Observable<ShareLinkResponse> getShareLink(String title, String deviceId, List<String> currenciesCodes) {
        ShareLinkPost shareLinkPost = new ShareLinkPost(title, deviceId, currenciesCodes);
        Observable<Response<ShareLinkResponse>> responseObservable = mService.getShareLink(shareLinkPost);

        return responseObservable.compose(ObservableUtils.unWrapResponse(new ObservableUtils.Transformable<ShareLinkResponse, ShareLinkResponse>() {

            @Override
            public ShareLinkResponse transformServerToModel(ShareLinkResponse response) {
                // The server type and the model type are the same here, so the body passes through
                // unchanged.
                return response;
            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CurrencyResponse> getCurrenciesData() {
        return null;
    }
}
