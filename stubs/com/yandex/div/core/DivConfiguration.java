// Stand-in for com.yandex.div.core.DivConfiguration (DivKit, not served), named as a type in the billing SDK copy's merged
// Dagger factories; their branches for it are never taken by this app. Only the used members.
package com.yandex.div.core;

public class DivConfiguration {
    public DivCustomViewFactory mDivCustomViewFactory;
    public boolean mLongtapActionsPassToChild;
    public boolean mViewPoolProfilingEnabled;
}
