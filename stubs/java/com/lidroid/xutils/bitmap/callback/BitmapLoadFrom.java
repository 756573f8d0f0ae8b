// Stand-in for xUtils 2's BitmapLoadFrom: where a loaded image came from (this stand-in keeps no cache).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom { URI }
