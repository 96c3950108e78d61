package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's tap listener (com.youth.banner, 1.4 API): told the position
 * (from 0) of the picture the user tapped. Written from this app's calls.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
