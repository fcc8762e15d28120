/*
 * Registers ProductDetailViewModel with Hilt. BindsModule puts the injected instance in the
 * ViewModel map under its fully qualified class name, and KeyModule contributes the same name to
 * the key set. Both literals must stay identical to each other and to the class's actual name.
 */
package com.solnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductDetailViewModel_HiltModules {
    private ProductDetailViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * No body is needed: the ProductDetailViewModel binding is reused as the map value.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.solnofen.app.ui.viewmodel.ProductDetailViewModel")
        public abstract ViewModel binds(ProductDetailViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.solnofen.app.ui.viewmodel.ProductDetailViewModel";
        }
    }
}
