package com.jude.rollviewpager;

/**
 * Stand-in for RollViewPager's page indicator contract (com.jude.rollviewpager): a view that is
 * told how many pages there are and which one is showing. Written from this app's calls.
 */
public interface HintView {
    /** Builds the indicator for this many pages; gravity is where the pager places it. */
    void initView(int length, int gravity);

    /** Marks the page now showing. */
    void setCurrent(int current);
}
