/*
 * Shows a remote image in an ImageView with xUtils BitmapUtils, putting the bitmap into the view
 * on success and a bundled placeholder drawable if loading fails.
 */
package com.tallanex.partner.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.partner.R;

public class DownLoadImageUtil {
    public void downloadShopImg(String imageUrl, final ImageView iv, Context c){
        // A new BitmapUtils is built on every call from the given Context.
        BitmapUtils bitmapUtils = new BitmapUtils(c);

        bitmapUtils.display(iv, imageUrl, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                iv.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                // On failure the placeholder replaces whatever the view was showing.
                iv.setImageResource(R.mipmap.jiazaitu);
            }
        });
    }
}
