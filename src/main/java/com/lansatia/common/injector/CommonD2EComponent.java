/*
 * Dagger component built from CommonModule whose four inject methods fill the injectable fields of
 * the object passed in; singleton-scoped bindings are shared by all injections from one component
 * instance.
 */
package com.lansatia.common.injector;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.rate.RateDialog;
import com.lansatia.common.version.VersionChecker;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = CommonModule.class)
public interface CommonD2EComponent {
    void injectVersionChecker(VersionChecker versionChecker);

    void injectAdManager(AdManager adManager);

    void injectApplication(LansatiaApplication lansatiaApplication);

    void injectRateDialog(RateDialog rateDialog);
}
