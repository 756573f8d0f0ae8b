// Stand-in for xUtils 2's BitmapDisplayConfig: the display settings handed to a load callback (none are set here).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
