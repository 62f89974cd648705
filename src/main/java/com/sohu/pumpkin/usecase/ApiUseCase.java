package com.sohu.pumpkin.usecase;

import com.sohu.pumpkin.network.HttpResult;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.repository.ApartmentShopRepository;

import io.reactivex.ae;
import io.reactivex.b.b_2;
import io.reactivex.b.c;
import io.reactivex.observers.e;

/**
 * Base for requests tied to a lifecycle; subclasses only supply buildObservable, and every
 * subscription made through one instance is ended by dispose().
 */
public abstract class ApiUseCase<T, Params> {
    protected ApartmentShopRepository repository;

    private com.trello.rxlifecycle2.a.a.a_2 lifecycleProvider;
    private b_2 disposables;

    public ApiUseCase(com.trello.rxlifecycle2.a.a.a_2 lifecycleProvider, ApartmentShopRepository repository) {
        this.lifecycleProvider = lifecycleProvider;
        this.repository = repository;

        disposables = new b_2();
    }

    abstract public ae<HttpResult<T>> buildObservable(Params params);

    /**
     * Each call builds a fresh request from params and keeps its subscription so dispose() can end
     * it.
     */
    public void execute(e<T> observer, Params params) {
        addDisposable(buildObservable(params)
                .a(LifecycleUtils.bindToLifecycle(lifecycleProvider))
                .c(observer));
    }

    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void addDisposable(c disposable) {
        disposables.a(disposable);
    }
}
