/*
 * Registers WoolViewModel with Hilt. BindsModule puts the injected WoolViewModel into the
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to the key set. Both literals must stay identical, or the key set and map no longer match.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WoolViewModel_HiltModules {
    private WoolViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Needs no body: the WoolViewModel binding is used as the map value as it is.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.WoolViewModel")
        public abstract ViewModel binds(WoolViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.WoolViewModel";
        }
    }
}
