/*
 * Contract for requesting an ad of a given type and reporting back through NewNetwork.OnListener.
 */
package ralrorix.com.gongjiao.newHttp;

public interface ICommentModel1 {

    void getNewAD(String adType, NewNetwork.OnListener callBack);
}
