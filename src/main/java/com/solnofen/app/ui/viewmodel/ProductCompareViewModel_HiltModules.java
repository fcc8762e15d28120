/*
 * Registers ProductCompareViewModel with Hilt. BindsModule maps its fully qualified class name to
 * the injected instance, and KeyModule adds that name to the ViewModel key set. Both literals must
 * match each other and the class's real name, or lookup by key will not find the map entry.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductCompareViewModel_HiltModules {
    private ProductCompareViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Needs no body, because the ProductCompareViewModel binding becomes the map value as it
         * is.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.ProductCompareViewModel")
        public abstract ViewModel binds(ProductCompareViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.ProductCompareViewModel";
        }
    }
}
