/*
 * Makes FavoritesViewModel available through Hilt. BindsModule maps the class's fully qualified
 * name to the injected FavoritesViewModel, and KeyModule adds the same name to the ViewModel key
 * set. The two literals must stay identical, or the key set and map no longer match.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesViewModel_HiltModules {
    /**
     * The private constructor blocks instances. The outer class only groups the two modules.
     */
    private FavoritesViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.FavoritesViewModel")
        public abstract ViewModel binds(FavoritesViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.FavoritesViewModel";
        }
    }
}
