package com.dravivan.merchant.loader;

/**
 * A screen that can start the download of a new version.
 */
public interface VersionUpdateImpl {
    void bindService(String download_url);
}
