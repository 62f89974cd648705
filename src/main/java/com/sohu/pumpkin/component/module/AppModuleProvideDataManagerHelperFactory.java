/*
 * Adapts AppModule.provideDataManagerHelper to a Factory: each get first asks the impl provider
 * for an ApartmentShopRepositoryImpl, then passes it to the module, which returns it as
 * ApartmentShopRepository. DaggerAppComponent wraps this factory in DoubleCheck, so in that
 * component the chain runs once.
 */
package com.sohu.pumpkin.component.module;

import com.sohu.pumpkin.repository.ApartmentShopRepository;
import com.sohu.pumpkin.repository.ApartmentShopRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModuleProvideDataManagerHelperFactory
        implements Factory<ApartmentShopRepository> {
    private final AppModule module;

    /**
     * Supplies the impl on each get; this factory adds no caching of its own.
     */
    private final Provider<ApartmentShopRepositoryImpl> dataRepositoryImplProvider;

    public AppModuleProvideDataManagerHelperFactory(
            AppModule module, Provider<ApartmentShopRepositoryImpl> dataRepositoryImplProvider) {
        this.module = module;
        this.dataRepositoryImplProvider = dataRepositoryImplProvider;
    }

    @Override
    public ApartmentShopRepository get() {
        return provideDataManagerHelper();
    }

    /**
     * A null from the module throws NullPointerException; the impl provider is called on every
     * call, even if a result was made before.
     */
    public ApartmentShopRepository provideDataManagerHelper() {
        return Preconditions.checkNotNull(
                module.provideDataManagerHelper(dataRepositoryImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApartmentShopRepository> create(
            AppModule module, Provider<ApartmentShopRepositoryImpl> dataRepositoryImplProvider) {
        return new AppModuleProvideDataManagerHelperFactory(module, dataRepositoryImplProvider);
    }

    /** Proxies {@link AppModule#provideDataManagerHelper(ApartmentShopRepositoryImpl)} */
    public static ApartmentShopRepository provideDataManagerHelper(
            AppModule instance, ApartmentShopRepositoryImpl dataRepositoryImpl) {
        // Static proxy taking the impl directly and skipping the null check.
        return instance.provideDataManagerHelper(dataRepositoryImpl);
    }
}
