/*
 * Gson target for the ad response, where the status sits under data, e.g.
 * {"data":{"isStatus":"1"}}.
 */
package ralrorix.com.gongjiao.newHttp;

public class ADModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String isStatus;

        public String getIsStatus() {
            return isStatus;
        }
    }
}
