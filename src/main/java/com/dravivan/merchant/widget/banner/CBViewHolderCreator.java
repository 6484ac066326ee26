package com.dravivan.merchant.widget.banner;

/**
 * Gives ConvenientBanner the holder of each page it builds.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
