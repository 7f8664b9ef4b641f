/*
 * Request object for a third-party account login, carrying app details, the user's display name
 * and avatar, the external login id and whether the login is new. It is filled through the
 * constructor and setters and read through getters or toString. The source field is the only one
 * that the constructor leaves unset.
 */
package pdfread.shartine.mobile.http.vo;

public class ThirdLoginRequestVo {

    private static  final short QQ = 1;
    private static  final short wechat = 2;

    private String appChannel;
    private String appName;
    private String appPackage;
    private String avatar;
    private boolean isNewLogin;
    private String name;
    /**
     * Boxed Short, so it stays null until setSource is called.
     */
    private Short source;
    private String thirdLoginId;

    /**
     * Does not set source; callers must call setSource before getSource is used.
     */
    public ThirdLoginRequestVo(String appChannel, String appName, String appPackage, String avatar, boolean isNewLogin, String name, String thirdLoginId) {
        this.appChannel = appChannel;
        this.appName = appName;
        this.appPackage = appPackage;
        this.avatar = avatar;
        this.isNewLogin = isNewLogin;
        this.name = name;
        this.thirdLoginId = thirdLoginId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean  getIsNewLogin() {
        return isNewLogin;
    }

    public void setIsNewLogin(boolean newLogin) {
        isNewLogin = newLogin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unboxes the Short, so calling this while source is still null throws NullPointerException.
     */
    public short getSource() {
        return source;
    }

    /**
     * The short argument is autoboxed into the Short field.
     */
    public void setSource(short source) {
        this.source = source;
    }

    public String getThirdLoginId() {
        return thirdLoginId;
    }

    public void setThirdLoginId(String thirdLoginId) {
        this.thirdLoginId = thirdLoginId;
    }

    /**
     * Every value, including the boolean and any null, is wrapped in single quotes, so an unset
     * source prints as source='null'.
     */
    @Override
    public String toString() {
        return "ThirdLoginRequestVo{" +
                "appChannel='" + appChannel + '\'' +
                ", appName='" + appName + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isNewLogin='" + isNewLogin + '\'' +
                ", name='" + name + '\'' +
                ", source='" + source + '\'' +
                ", thirdLoginId='" + thirdLoginId + '\'' +
                '}';
    }
}
