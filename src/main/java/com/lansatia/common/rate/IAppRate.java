/*
 * Contract for recording launches, crashes and actions, and for checking prompt eligibility.
 */
package com.lansatia.common.rate;

public interface IAppRate {

    void appLaunch();

    void appCrash();

    boolean appMainAction();

    void appSecondAction();

    boolean appRateShow();
}
