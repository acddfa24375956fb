/*
 * Moves and resizes one shared mask image over whichever item gains focus, and draws a horizontal
 * or vertical border chosen by the item's tag string. The caller attaches the listener from
 * getIvFocusChangeListener to each item and passes in the mask. The mask must sit in a
 * FrameLayout, because FrameLayout params are built for it. Each focus event rebuilds the mask's
 * params from the item's window position and size, so the last event decides where the mask sits.
 */
package cn.fb.ott.android.lgg.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.log.SystemLog;

public class CopyOfItemSelectedListener {
	private Context mContext;
	private ImageView mIvMask;
	
	public CopyOfItemSelectedListener(Context context, ImageView ivMask) {
		mIvMask = ivMask;
		mContext = context;
	}

	private OnFocusChangeListener ivFocusChangeListener = new OnFocusChangeListener() {


		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			String tag = (String) v.getTag();
			ViewGroup.LayoutParams lpDest = v.getLayoutParams();
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "lpDest.width   = " + lpDest.width + "; lpDest.height = " + lpDest.height);
			
			int[] location = new int[2];
			v.getLocationInWindow(location);
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "location[0]   = " + location[0] + "; location[1] = " + location[1]);
			
			int maskMarginLeft = location[0];
			int maskMarginTop = location[1];
			LayoutParams layoutParams;
			
			// On focus the mask is 100 px wider and 120 px taller than the item's layout width and
			// height, so items need fixed pixel sizes. On focus loss the mask shrinks to 0x0,
			// which hides it without changing its visibility.
			if (hasFocus) {
				int destWidth = lpDest.width + 100;
				int destHeight = lpDest.height + 120;
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.width = destWidth;
				layoutParams.height = destHeight;
			} else {
				layoutParams = new LayoutParams(0, 0);
			}
			
			// A tag other than "h" or "v" leaves the image unchanged and the margins at zero, so
			// the mask lands at the frame's top-left.
			if ("h".equals(tag)) {
				mIvMask.setImageResource(R.drawable.border_horizontal);
				int adjustLeft = mContext.getResources().getInteger(R.integer.mask_adjust_horizontal_left);
				int adjustTop = mContext.getResources().getInteger(R.integer.mask_adjust_horizontal_top);
				SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "adjustLeft   = " + adjustLeft + "; adjustTop = " + adjustTop);
				// The offsets of 50 and 60 are half the growth, which centres the mask: a 200x150
				// item at (300,400) gets a 300x270 mask at margins (250,340).
				layoutParams.setMargins(maskMarginLeft - 50, maskMarginTop - 60, 0, 0);
			} else if ("v".equals(tag)) {
				mIvMask.setImageResource(R.drawable.border_vertical);
				layoutParams.setMargins(maskMarginLeft - mContext.getResources().getInteger(R.integer.mask_adjust_vertical_left)
						                               ,maskMarginTop - mContext.getResources().getInteger(R.integer.mask_adjust_vertical_top),
						                                0, 0);
			}
			
			if (mIvMask.getVisibility() == View.INVISIBLE) {
				mIvMask.setVisibility(View.VISIBLE);
			}

			mIvMask.setLayoutParams(layoutParams);
		}
	};
	
	public OnFocusChangeListener getIvFocusChangeListener() {
		return ivFocusChangeListener;
	}
	

	public void setmIvMask(ImageView mIvMask) {
		this.mIvMask = mIvMask;
	}
	
}
