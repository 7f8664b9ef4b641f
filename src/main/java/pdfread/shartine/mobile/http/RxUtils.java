/*
 * Reactive helpers for threading and for unwrapping the server's response envelope. The
 * transformers choose where work runs, and getBaseResponseTObservableTransformer feeds each
 * BaseResponse through getBaseObservable. That method either re-emits the payload through
 * objToObservable or turns the status fields into an error.
 */
package pdfread.shartine.mobile.http;

import android.util.Log;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pdfread.shartine.mobile.data.BaseResponse;
import pdfread.shartine.mobile.http.vo.OtherException;
import pdfread.shartine.mobile.http.vo.ServerException;

public class RxUtils {

    //线程管理
    public static <T> FlowableTransformer<T, T> getTtFlowableTransformer() {
        // Work runs on a fresh thread per subscription, and results arrive on the Android main
        // thread for UI updates.
        return tFlowable -> tFlowable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> ObservableTransformer<T, T> getTtObservableTransformer() {
        return observable -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> getNewThreadTransformer() {
        // Only moves the work off the caller's thread; emissions stay on that new thread.
        return observable -> observable.subscribeOn(Schedulers.newThread());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> getBaseResponseTObservableTransformer() {
        // flatMap replaces each envelope with either its payload or an error, so downstream sees
        // plain T values.
        return upstream -> upstream.flatMap(RxUtils::getBaseObservable);
    }

    /**
     * 完全遵从后台约定的codeData的接口
     * 获取统一处理成功返回
     */
    public static <T> Observable<T> getBaseObservable(BaseResponse<T> baseResponse) {
        // Checks run in order: numeric code 0 with data, then error code "0" with result, then
        // either error signal.
        if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
            return objToObservable(baseResponse.getData());
        } else if (baseResponse.getErrorCode().equals("0") && baseResponse.getResult() != null) {

            Log.w("devtag", "baseResponse123 = " + baseResponse.getResult());

            return objToObservable(baseResponse.getResult());
        } else if (baseResponse.getCode() != 0){
            /**
             * 自定义异常
             */
            return Observable.error(new ServerException(baseResponse.getMsg(), baseResponse.getCode()));
        } else if (!baseResponse.getErrorCode().equals("0")) {
            /**
             * 自定义异常
             */
            return Observable.error(new ServerException(baseResponse.getMsg(),baseResponse.getErrorCode()));
        }
        // Reached only when code is 0 and error code is "0" but both data and result are null.
        return Observable.error(new OtherException());
    }

    /**
     * 将单个对象包装为只发射该对象的Observable
     */
    public static <T> Observable<T> objToObservable(final T object) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                setObservableEmitter(object, e);
            }
        });
    }

    /**
     * 向流中添加元素
     */
    public static <T> void setObservableEmitter(T object, ObservableEmitter<T> e) {
        // Emits exactly one item and completes; if a downstream onNext throws, onComplete is
        // skipped and the exception is sent as onError.
        try {
            e.onNext(object);
            e.onComplete();
        } catch (Exception error) {
            e.onError(error);
        }
    }
}
