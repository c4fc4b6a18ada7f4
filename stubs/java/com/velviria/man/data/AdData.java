// Stand-in for the velviria "man" ad SDK's ad request data (an outside ad SDK no registry serves):
// the values the app sets with major/minor and that com.velviria.common reads back.
package com.velviria.man.data;

public class AdData {
    private String name = "";
    private String apiMode = "";
    private int publisher;
    private int media;
    private int section;
    private String storeUrl = "";
    private String appId = "";
    private String appName = "";
    private int adAreaWidth;
    private int adAreaHeight;
    private String userGender = "";
    private String userAge = "";
    private String account = "";
    private String userEmail = "";
    private int userAgeLevel;

    public void major(String name, String apiMode, int publisher, int media, int section,
                      String storeUrl, String appId, String appName, int adAreaWidth, int adAreaHeight) {
        this.name = name;
        this.apiMode = apiMode;
        this.publisher = publisher;
        this.media = media;
        this.section = section;
        this.storeUrl = storeUrl == null ? "" : storeUrl;
        this.appId = appId;
        this.appName = appName;
        this.adAreaWidth = adAreaWidth;
        this.adAreaHeight = adAreaHeight;
    }

    public void minor(String userGender, String userAge, String account, String userEmail) {
        this.userGender = userGender;
        this.userAge = userAge;
        this.account = account;
        this.userEmail = userEmail;
    }

    public void setUserAgeLevel(int userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public String getApiMode() { return apiMode; }
    public int getPublisher() { return publisher; }
    public int getMedia() { return media; }
    public int getSection() { return section; }
    public String getStoreUrl() { return storeUrl; }
    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public int getAdAreaWidth() { return adAreaWidth; }
    public int getAdAreaHeight() { return adAreaHeight; }
    public String getUserGender() { return userGender; }
    public String getUserAge() { return userAge; }
    public String getAccount() { return account; }
    public String getUserEmail() { return userEmail; }
    public int getUserAgeLevel() { return userAgeLevel; }
    public String getKeyword() { return ""; }
    public String getvCode() { return ""; }
    public String getvCategory() { return ""; }
    public String getRequestmode() { return ""; }
    public String getExternal() { return ""; }
    public String isLocation() { return "0"; }
    public String isReadPhone() { return "0"; }
    public String isNativeAssetModule() { return "0"; }

    @Override
    public String toString() {
        return "AdData{" + name + " p=" + publisher + " m=" + media + " s=" + section + " " + adAreaWidth + "x" + adAreaHeight + "}";
    }
}
