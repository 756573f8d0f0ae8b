// Stand-in for JCVideoPlayer: shows the thumbnail (ivThumb, filled by the caller) and the title given to
// setUp; it plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {
	public ImageView ivThumb;
	private final TextView title;

	public JCVideoPlayer(Context context) { this(context, null); }

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		ivThumb = new ImageView(context);
		ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0x66000000);
		title.setPadding(12, 8, 12, 8);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	public void setUp(String url, String title, boolean ifShowTitle) {
		this.title.setText(title);
		this.title.setVisibility(ifShowTitle ? VISIBLE : GONE);
	}

	/** Nothing plays, so nothing is released. */
	public static void releaseAllVideos() {}
}
