/*
 * Retrofit endpoints returning RxJava 1 observables: an ad query with caller-built parameters, a
 * version check, and a raw download whose URL is resolved against the base URL.
 */
package ralrorix.com.gongjiao.newHttp;

import java.util.Map;

import okhttp3.ResponseBody;
import ralrorix.com.gongjiao.utils.UpdateUtils;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiStores {

    @GET("api")
    Observable<ADModel> getNewAD(@QueryMap Map<String, String> map);

    @GET("version")
    Observable<UpdateUtils.Version> getVersion();

    @GET
    Observable<ResponseBody> download(@Url String url);
}
