/*
 * Plain holder for the parsed update XML: a dotted version string, the APK address, which may lack
 * a scheme, and the text shown in the update dialog.
 */
package main.utils;

/**
 * 版本更新信息 (upgrade.xml)
 */
public class UpdateInfo {

    private String versions;
    private String apkUrl;
    private String upInfo;

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }
}
