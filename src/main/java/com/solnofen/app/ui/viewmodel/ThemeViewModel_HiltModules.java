/*
 * Registers ThemeViewModel with Hilt. BindsModule adds the injected instance to the ViewModel map
 * under its fully qualified class name, and KeyModule supplies the same name to the key set. Keep
 * both literals identical to each other and to the class's real name.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ThemeViewModel_HiltModules {
    private ThemeViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Has no body, because the ThemeViewModel binding becomes the map value unchanged.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.ThemeViewModel")
        public abstract ViewModel binds(ThemeViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.ThemeViewModel";
        }
    }
}
