/*
 * Serves only as the holder of the nested callback interface; the class has no fields, methods or
 * view behaviour of its own.
 */
package com.rennovex.matchup.view;

/**
 * Holds the show/hide listener type that GroupMainActivity implements; no layout uses the view
 * itself, so nothing reports to it.
 */
public class VisibilityLayout {

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visibility);
    }
}
