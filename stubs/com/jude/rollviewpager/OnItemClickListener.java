package com.jude.rollviewpager;

/**
 * Stand-in for RollViewPager's page-tap listener (com.jude.rollviewpager): told the position of
 * the page the user tapped. Written from this app's calls.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
