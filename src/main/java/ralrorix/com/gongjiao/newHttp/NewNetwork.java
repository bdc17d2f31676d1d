/*
 * Client for the backend's ad service, with a helper that launches the package installer.
 * getInstance creates one NewNetwork on first use and returns it after that. getNewAD builds a map
 * of request parameters, adds a signature computed over those parameters, and submits the call
 * through addSubscription using the inherited apiStores. It then turns the outcome into OnListener
 * callbacks. installAPK starts the system installer for a downloaded APK, choosing a content URI
 * or a file URI depending on the SDK level.
 */
package ralrorix.com.gongjiao.newHttp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.FileProvider;
import android.util.Log;

import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.Base.MyApplication;
import ralrorix.com.gongjiao.utils.http.ApiCallback;
import ralrorix.com.gongjiao.utils.http.SubscriberCallBack;

/**
 * 封装服务请求类
 */

public class NewNetwork extends BaseModel1 implements ICommentModel1 {
    private static NewNetwork commentModel;


    /**
     * Formats the current time for the t request parameter in year-month-day hour:minute:second
     * form.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private NewNetwork() {
    }

    public static NewNetwork getInstance() {// 获取实例
        // The instance is created lazily on the first call, and later calls return the same
        // object.
        if (commentModel == null) {
            commentModel = new NewNetwork();
        }
        return commentModel;
    }

    /**
     * Delivers a numeric status flag plus the response on success, or a bare error signal
     * otherwise.
     */
    public interface OnListener<T> {
        void onSucceed(int flag, T data);   //有后台的程序判断

        void onError();

    }


    @Override
    public void getNewAD(String adType, final OnListener callBack) {
        Log.d("-------------", "222222");
        // f, h and v select the backend function, the handler and the API version, and market
        // carries the channel from the analytics configuration.
        Map<String, String> map = new HashMap<>();
        map.put("f", "adsense");
        map.put("h", "getAdInfo");
        map.put("v", "1");
        map.put("market", AnalyticsConfig.getChannel(MyApplication.getInstance()));
        map.put("adType", adType);
        map.put("appkey", Constant.APPKEY);
        map.put("t", timeFormat.format(new Date()));
        try {
            // The signature covers every parameter put before this line, so sign itself is not
            // part of it; if signing throws, the request is still sent without a sign entry.
            map.put("sign", MD5Util.getSignature(MD5Util.getSign(map), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(apiStores.getNewAD(map),
                new SubscriberCallBack<ADModel>(new ApiCallback<ADModel>() {
                    @Override
                    public void onSuccess(ADModel model) {
                        // A null response body is reported the same way as a network failure.
                        if (model == null) {
                            callBack.onError();

                        } else {
                            // The flag passed on is the isStatus string from the data block read
                            // as an int, for example "1" becomes 1.
                            callBack.onSucceed(Integer.parseInt(model.getData().getIsStatus()), model);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.onError();

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }

    /**
     * 安装APK 完成直接打开
     */
    public static void installAPK(String path, FragmentActivity activity) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, the APK is passed as a FileProvider content URI with authority
        // com.apocket.bus.fileprovider, and the installer gets read access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity,
                    "com.apocket.bus.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before Android N, a plain file URI to the APK path is passed instead.
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }
}
