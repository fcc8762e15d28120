/*
 * Registers AuthViewModel with Hilt in two parts. BindsModule puts the injected AuthViewModel into
 * the ViewModel map under its fully qualified class name, and KeyModule adds that same name to the
 * key set. Both strings must stay identical, or the key set and map no longer match.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
    private AuthViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.AuthViewModel")
        public abstract ViewModel binds(AuthViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.AuthViewModel";
        }
    }
}
