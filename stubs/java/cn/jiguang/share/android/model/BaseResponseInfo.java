// Stand-in for JShare's BaseResponseInfo: base of the answers a platform gives.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
