// Stand-in for JShare's ShareParams: what to share (type 2 image: imagePath; type 3 web page: url, title, text).
package cn.jiguang.share.android.api;

public class ShareParams {
    int shareType;
    String title, text, url, imagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
