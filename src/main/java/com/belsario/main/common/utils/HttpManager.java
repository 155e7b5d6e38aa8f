/*
 * Each request is subscribed on the IO scheduler and observed on the main thread. Its Disposable
 * goes into the caller's CompositeDisposable, so clearing that container stops delivery. Every
 * stream error, whatever its type, is reported as NET_ERROR, so a server message reaches onError
 * only through an unsuccessful Response.
 */
package com.belsario.main.common.utils;

import com.belsario.main.entity.Response;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.ui.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 发出请求: 后台线程访问网络,主线程回调;成功时拆开 Response 交给 onSuccess,
 * 服务器返回失败或网络出错时交给 onError
 */
public class HttpManager {

    public static final String NET_ERROR = "网络连接失败";

    public <T> void request(Observable<Response<T>> call, CompositeDisposable compositeDisposable, BaseView<?> view, final CallBackListener<T> callBackListener) {
        compositeDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<T>>() {
                    @Override
                    public void accept(Response<T> response) {
                        // isSuccess alone decides which of the two callbacks runs.
                        if (response.isSuccess()) {
                            callBackListener.onSuccess(response.getData());
                        } else {
                            callBackListener.onError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callBackListener.onError(NET_ERROR);
                    }
                }));
    }
}
