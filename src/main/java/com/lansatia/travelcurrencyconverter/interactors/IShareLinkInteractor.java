/*
 * Share-link request that reports its outcome through the listener's success callback or its error
 * callback.
 */
package com.lansatia.travelcurrencyconverter.interactors;

public interface IShareLinkInteractor {

    void execute(ShareLinkListener listener);

    interface ShareLinkListener {

        void onShareLinkSuccess(String link);

        void onShareLinkError(String error);
    }
}
