/*
 * Contract for a component that can reset its loader and start a subscription from string
 * parameters.
 */
package com.mitarel.myhormuud.dashboard.home;

public interface ISubscriber {
    void resetLoader();

    void runSubscribe(String[] param);
}
