package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's custom-layout hook (com.bigkoo.pickerview): handed the
 * caller's own picker layout once it is inflated, so the caller can wire its buttons. Written from
 * this app's calls.
 */
public interface CustomListener {
    void customLayout(View v);
}
