package com.weltetro.petplanet.ui.start;

/**
 * Told once the version check is over: no newer version, a failed request, or the update offer
 * closed or left to download in the background.
 */
public interface CheckVersionView {
    void onComplete();
}
