/*
 * Declares a single callback for a fragment to run when it resumes.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

/**
 * <p>fragement生命周期接口</p>
 */
public interface FragmentLifecycle {
    public void onFragmentResume();
}
