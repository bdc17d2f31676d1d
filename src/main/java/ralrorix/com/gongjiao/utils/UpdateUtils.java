/*
 * Checks the server version and, if it is newer than Constant.VERSION_CODE, downloads the APK and
 * passes its path to NewNetwork.installAPK. Everything starts in the constructor, so building an
 * instance is the call. The chain emits either null, meaning no update, or the saved file path,
 * and the callback turns that into an install, an optional toast, or an optional failure toast.
 */
package ralrorix.com.gongjiao.utils;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import okio.Okio;
import okio.Sink;
import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.newHttp.BaseModel1;
import ralrorix.com.gongjiao.newHttp.NewNetwork;
import ralrorix.com.gongjiao.utils.http.ApiCallback;
import ralrorix.com.gongjiao.utils.http.SubscriberCallBack;
import rx.Observable;

public class UpdateUtils extends BaseModel1 {

    /**
     * Filled by Gson from the version response; url is used only when versionCode is newer.
     */
    public static class Version {
        int versionCode;
        String url;
    }

    public UpdateUtils(FragmentActivity activity, boolean showToast) {
        // Saved in app-specific external storage; each download truncates and rewrites it.
        File file = new File(activity.getExternalFilesDir(null), "update.apk");
        // Newer means greater than the local code: server 2 against local 1 downloads, while
        // server 1 against local 1 emits null.
        addSubscription(apiStores.getVersion().flatMap(version -> version.versionCode <= Integer.parseInt(Constant.VERSION_CODE)
                ? Observable.just((String) null)
                : apiStores.download(version.url).flatMap(body -> Observable.fromCallable(() -> {
                    // try-with-resources closes the sink, so the file is complete before its path
                    // is emitted.
                    try (Sink sink = Okio.sink(file)) {
                        body.source().readAll(sink);
                    }
                    return file.getPath();
                }))), new SubscriberCallBack<>(new ApiCallback<String>() {
            @Override
            public void onSuccess(String path) {
                if (path != null)
                    NewNetwork.installAPK(path, activity);
                else if (showToast)
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (showToast)
                    Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
