/*
 * Holds one process-wide set of state prototypes and a default state, and builds a LoadService for
 * each registered target. A Builder from beginBuilder has no effect until commit installs it in
 * the singleton, and register reads whichever builder is installed at that moment.
 */
package com.common.widgets.loadsir.core;

import com.common.widgets.loadsir.LoadSirUtil;
import com.common.widgets.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置状态页，register把目标视图包进可切换状态的布局
 */
public class LoadSir {
    private static LoadSir loadSir;
    /**
     * Starts empty, so registering before any commit gives a service with no states.
     */
    private Builder builder = new Builder();

    public static synchronized LoadSir getDefault() {
        if (loadSir == null) {
            loadSir = new LoadSir();
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // The builder's list is passed as is, and LoadService reads it only while it is being
        // built, so later addCallback calls affect only later registrations.
        return new LoadService(LoadSirUtil.getTargetContext(target), onReloadListener, builder.callbacks, builder.defaultCallback);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * 注册后先显示的状态，不设则显示原内容
         */
        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
