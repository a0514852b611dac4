// Stand-in for the spotlight tour library: told when the tour reaches and leaves a target.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T> {
    void onStarted(T target);

    void onEnded(T target);
}
