package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * The latest-version answer of the update check; the field names are the JSON's own.
 */
public class UpdateBean implements Serializable {

    /**
     * The version code, compared with the installed versionCode.
     */
    private String version;
    private String versionShort;
    private String changelog;
    private String install_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getInstall_url() {
        return install_url;
    }

    public void setInstall_url(String install_url) {
        this.install_url = install_url;
    }
}
