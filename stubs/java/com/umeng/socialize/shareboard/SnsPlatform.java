// Stand-in for umeng share's SnsPlatform: a share-board button, told apart by its label key.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
	public String mShowWord;
}
