/*
 * Holds one mutable MainViewCallbacks reference, null until assigned, with no behavior of its own.
 */
package app.video.processing;

import app.main.MainViewCallbacks;

public final class ViewStateHolder {
    public MainViewCallbacks state;
}
