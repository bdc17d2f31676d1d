/*
 * Adapts an Rx Subscriber to ApiCallback, passing each item to onSuccess, errors to onFailure and
 * completion to onCompleted.
 */
package ralrorix.com.gongjiao.utils.http;

import retrofit2.HttpException;
import rx.Subscriber;

public class SubscriberCallBack<T> extends Subscriber<T> {

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only an HttpException carries a status, e.g. 500; any other error, such as a network or
        // parse failure, reports 0.
        apiCallback.onFailure(e instanceof HttpException ? ((HttpException) e).code() : 0, e.getMessage());
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
