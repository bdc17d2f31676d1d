/*
 * Shared static settings used across the app: version, ad and app identifiers, the key for signing
 * requests, a refresh value and the server base URL.
 */
package ralrorix.com.gongjiao.Base;

public class Constant {

    public static final String VERSION_CODE = "1";

    public static final String POSITION_ID = "YOUR_POSITION_ID";
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APPKEY = "YOUR_APP_KEY";
    public static final String sign = "YOUR_SIGN_SECRET";

    public static int REFRESH_DATE;

    public static String BASE_URL = "http://127.0.0.1:8080/";

}
