/*
 * Inflates R.layout.native_ad_item, then fills its title text view from the ad and records that
 * view as the clickable view that getClickView hands out.
 */
package com.rentetor.lwcgc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.g_2;
import com.anythink.nativead.api.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad from R.layout.native_ad_item; the views it fills are the ones a click goes to.
 */
public class NativeDemoRender implements g_2 {
    private final Context mContext;
    /**
     * The same list is kept across fills and cleared on each one, so it holds only the most recent
     * title view.
     */
    private final List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View a() {
        // With a null parent the view is inflated unattached, so the caller must add it to a
        // container.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad_item, null);
    }

    @Override
    public void a(View view, h_2 ad) {
        TextView titleView = view.findViewById(R.id.native_ad_title);
        titleView.setText(ad.getTitle());
        mClickView.clear();
        mClickView.add(titleView);
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
