/*
 * Base for use cases that run one repository call as an RxJava Single: execute builds the Single
 * through the subclass's buildObservable, applies the transformer from LifecycleUtils.bind for the
 * activity, subscribes the given observer and keeps the subscription in a CompositeDisposable that
 * dispose clears.
 */
package com.sohu.pumpkin.usecase;

import com.sohu.pumpkin.network.HttpResult;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.repository.ApartmentShopRepository;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

public abstract class ApiUseCase<T, Params> {
    protected ApartmentShopRepository repository;

    private com.trello.rxlifecycle2.components.support.RxAppCompatActivity lifecycleProvider;
    private CompositeDisposable disposables;

    public ApiUseCase(com.trello.rxlifecycle2.components.support.RxAppCompatActivity lifecycleProvider, ApartmentShopRepository repository) {
        this.lifecycleProvider = lifecycleProvider;
        this.repository = repository;

        disposables = new CompositeDisposable();
    }

    abstract public Single<HttpResult<T>> buildObservable(Params params);

    public void execute(DisposableSingleObserver<T> observer, Params params) {
        addDisposable(buildObservable(params)
                .compose(LifecycleUtils.bind(lifecycleProvider))
                .subscribeWith(observer));
    }

    /**
     * A disposed CompositeDisposable stays disposed, so a subscription from any later execute call
     * is disposed as soon as it is added.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
