/*
 * Builds a share link for the user's favorite currencies with an Rx chain. The DAO emits the
 * favorite codes, the selected coin index from preferences picks one of them as the base, and the
 * repository is asked for a link for that base plus the remaining codes. The subscriber turns the
 * outcome into a listener callback. A non-null response delivers its link. A null response or any
 * error delivers the general error string.
 */
package com.lansatia.travelcurrencyconverter.interactors;

import android.content.Context;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.helper.rx.DefaultSubscriber;
import com.lansatia.travelcurrencyconverter.repository.ICurrencyApiRepository;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkResponse;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ShareLinkInteractor implements IShareLinkInteractor {

    static final String TAG = ShareLinkInteractor.class.getCanonicalName();

    Context mContext;
    CurrencyDao mCurrencyDao;
    ICurrencyApiRepository mCurrencyApiRepository;

    public ShareLinkInteractor(Context context, CurrencyDao currencyDao, ICurrencyApiRepository currencyApiRepository) {
        mContext = context;
        mCurrencyDao = currencyDao;
        mCurrencyApiRepository = currencyApiRepository;
    }

    @Override
    public void execute(final ShareLinkListener listener) {
        mCurrencyDao.getFavoriteCodes()
                .flatMap(new Func1<List<String>, Observable<ShareLinkResponse>>() {
                    @Override
                    public Observable<ShareLinkResponse> call(List<String> codes) {
                        String lang = mContext.getString(R.string.lang);
                        int selectedCoin = SimpleCurrencyPreferences.getSelectedCoin(mContext);
                        // Null codes or an index past the end (e.g. index 3 with three favorites)
                        // emit null instead of throwing, and onNext reports that null as the
                        // general error.
                        if (codes == null || selectedCoin >= codes.size()) {
                            return Observable.just(null);
                        }

                        // Removes the base from the list it was given, so the repository receives
                        // it apart from the remaining targets. For example, [EUR, USD, JPY] with
                        // index 1 gives base USD and targets [EUR, JPY].
                        String baseCode = codes.remove(selectedCoin);
                        return mCurrencyApiRepository.getShareLink(lang, baseCode, codes);
                    }
                })
                .subscribe(new DefaultSubscriber<ShareLinkResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths show the same localized general error, but only this
                        // one logs the cause.
                        Log.e(TAG, "onError", e);

                        listener.onShareLinkError(mContext.getString(R.string.error_general));
                    }

                    @Override
                    public void onNext(ShareLinkResponse response) {
                        if (response != null) {
                            listener.onShareLinkSuccess(response.link);
                        } else {
                            listener.onShareLinkError(mContext.getString(R.string.error_general));

                        }
                    }
                });
    }
}
