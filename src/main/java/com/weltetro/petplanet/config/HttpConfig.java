/*
 * Holds server addresses and response code constants. getPublicUrl picks the base address by TYPE:
 * 2 and 3 select fixed alternatives, and any other value, including the current 1, returns
 * BASEURL.
 */
package com.weltetro.petplanet.config;

public class HttpConfig {
    private static final String DEVURL = "http://api.test.example";
    private static final String LANURL = "https://api.test.example";
    /**
     * Read once at class load from the petplanet.baseUrl system property; setting it later has no
     * effect.
     */
    private static final String BASEURL = System.getProperty("petplanet.baseUrl", "https://api.app.example/");
    private static int TYPE = 1;


    public static String getPublicUrl() {
        String Url = BASEURL;
        switch (TYPE) {
            case 2:
                Url = LANURL;
                break;
            case 3:
                Url = DEVURL;
                break;
        }
        return Url;
    }

    public static final String USER_TERM = "https://www.app.example/agree.html"; //用户协议
    public static final String COMMUNITY_CONVENTION = "https://www.app.example/convention.html"; //社区公约
    public static final String PRIVACY_POLICY = "https://www.app.example/personal.html"; //隐私政策


    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_LOGOUT = 10200; //注销


}
