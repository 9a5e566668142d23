// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform (ShareSDK is not served): only its NAME is used.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    private QQ() {}
}
