/*
 * Registers MainViewModel for Hilt lookup. BindsModule adds the injected MainViewModel to the
 * ViewModel map keyed by its fully qualified class name, and KeyModule places the same name in the
 * key set. Keep both strings equal to each other and to the class's real name.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
    private MainViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Abstract with no body: the MainViewModel binding is reused directly as the map value.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.MainViewModel")
        public abstract ViewModel binds(MainViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.MainViewModel";
        }
    }
}
