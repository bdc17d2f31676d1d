/*
 * Builds a canonical query string from parameters and an MD5 hex signature over it plus a secret.
 */
package ralrorix.com.gongjiao.newHttp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class MD5Util {

    public static String getSign(Map<String, String> map) {
        StringBuilder sign = new StringBuilder();
        // TreeMap sorts the keys, so the input order never matters; {b=2,a=1} gives a=1&b=2.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet())
            sign.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        // Drops the leading '&'; an empty map leaves "", and substring(1) then throws.
        return sign.substring(1);
    }

    public static String getSignature(String sign, String secret) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((sign + secret).getBytes("UTF-8"));
        // %032x zero-pads to 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, md5));
    }
}
