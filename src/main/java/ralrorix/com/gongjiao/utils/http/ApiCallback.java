/*
 * Receives what SubscriberCallBack forwards: results, errors with a status code, and completion.
 */
package ralrorix.com.gongjiao.utils.http;

public interface ApiCallback<T> {

    void onSuccess(T model);

    void onFailure(int code, String msg);

    void onCompleted();
}
