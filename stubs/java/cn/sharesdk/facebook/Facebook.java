// Stand-in for ShareSDK's cn.sharesdk.facebook.Facebook platform (ShareSDK is not served): only its NAME is used.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";

    private Facebook() {}
}
