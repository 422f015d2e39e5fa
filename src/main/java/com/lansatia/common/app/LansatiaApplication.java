package com.lansatia.common.app;

import android.app.Application;

import com.lansatia.common.injector.CommonD2EComponent;
import com.lansatia.common.injector.CommonModule;
import com.lansatia.common.injector.DaggerCommonD2EComponent;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.TagInteractor;
import com.lansatia.common.rate.AppRateImpl;
import com.lansatia.common.util.ErrorHandler;

import javax.inject.Inject;

/**
 * Base application of the common library: holds the common component, the interactors it
 * injects and the count of resumed activities.
 */
public class LansatiaApplication extends Application {

    private static LansatiaApplication instance;

    @Inject
    TagInteractor mTagInteractor;

    @Inject
    AdInteractor mAdInteractor;

    private CommonD2EComponent mCommonComponent;

    private ErrorHandler mErrorHandler;

    private int mActivityCount;

    public static LansatiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mErrorHandler = new ErrorHandler(this);
        new AppRateImpl(this).appLaunch();
    }

    /**
     * An application with a component of its own overrides this.
     */
    public CommonD2EComponent getComponent() {
        if (mCommonComponent == null) {
            mCommonComponent = DaggerCommonD2EComponent.builder().commonModule(new CommonModule(this)).build();
            mCommonComponent.injectApplication(this);
        }
        return mCommonComponent;
    }

    /**
     * A pro build overrides this; the free build shows ads unless premium was bought.
     */
    public boolean isPro() {
        return false;
    }

    public void pauseActivity() {
        mActivityCount--;
    }

    public void resumeActivity() {
        mActivityCount++;
    }

    public int getRealTimeActivityCount() {
        return mActivityCount;
    }

    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }
}
