/*
 * Base for request models: it owns a Retrofit ApiStores service that uses Gson and RxJava, and a
 * helper that subscribes to a request with the threading the UI needs.
 */
package ralrorix.com.gongjiao.newHttp;

import ralrorix.com.gongjiao.Base.Constant;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseModel1 {

    /**
     * Built during construction, so Constant.BASE_URL is read at that moment; a later change
     * applies only to new instances.
     */
    protected ApiStores apiStores = new Retrofit.Builder()
            .baseUrl(Constant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(ApiStores.class);

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // The request runs on the IO scheduler, and every callback arrives on the Android main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
