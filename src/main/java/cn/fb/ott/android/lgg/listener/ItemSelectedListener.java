/*
 * Keeps one mask image over the focused item, growing it by padding read from dimension resources
 * and shifting its top by a reference view's window top. The object is built with a context, the
 * mask and an optional reference view. One listener from getIvFocusChangeListener is shared by
 * many items, so each event overwrites the mask's FrameLayout params and the last event wins.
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

public class ItemSelectedListener {
	private Context mContext;
	private ImageView mIvMask;
	/**
	 * Window top of llAdjust from the latest event; it stays 0 when llAdjust is null, so no shift
	 * is applied.
	 */
	private int llAdjustTop = 0;
	private View llAdjust;
	public ItemSelectedListener(Context context, ImageView ivMask, View llAdjust) {
		mIvMask = ivMask;
		mContext = context;
		this.llAdjust = llAdjust;
	}

	private OnFocusChangeListener ivFocusChangeListener = new OnFocusChangeListener() {


		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Read again on each event, so the shift reflects the current layout rather than a
			// value captured at construction.
			if (llAdjust != null) {
				int[] tmpLocation = new int[2];
				llAdjust.getLocationInWindow(tmpLocation);
				llAdjustTop = tmpLocation[1];
				SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "llAdjustTop   = " + llAdjustTop);
			}
			
			
			String tag = (String) v.getTag();
			ViewGroup.LayoutParams lpDest = v.getLayoutParams();
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "lpDest.width   = " + lpDest.width + "; lpDest.height = " + lpDest.height);
			
			int[] location = new int[2];
			v.getLocationInWindow(location);
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "location[0]   = " + location[0] + "; location[1] = " + location[1]);
			int maskMarginLeft = location[0];
			int maskMarginTop = location[1];
			LayoutParams layoutParams;
			
			int tmpAdjustWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.indexd_mask_adjust_width);
			int tmpAdjustHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.indexd_mask_adjust_height);
			
			// Padding is added on both sides: with an adjust width of 10 and height of 12, a
			// 200x150 item gives a 220x174 mask.
			if (hasFocus) {
				int destWidth = lpDest.width + tmpAdjustWidth * 2;
				int destHeight = lpDest.height + tmpAdjustHeight * 2;
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.width = destWidth;
				layoutParams.height = destHeight;
			} else {
				layoutParams = new LayoutParams(0, 0);
			}
			
			int adjustLeft = mContext.getResources().getInteger(R.integer.mask_adjust_horizontal_left);
			int adjustTop = mContext.getResources().getInteger(R.integer.mask_adjust_horizontal_top);
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "adjustLeft   = " + adjustLeft + "; adjustTop = " + adjustTop);
			// The margins back the mask off by one padding. Subtracting llAdjust's window top
			// turns window coordinates into coordinates measured from llAdjust's top: an item at
			// (300,400) with padding (10,12) and llAdjustTop 80 gives margins (290,308).
			layoutParams.setMargins(maskMarginLeft - tmpAdjustWidth, maskMarginTop - tmpAdjustHeight - llAdjustTop, 0, 0);
			
			// Only INVISIBLE is switched to VISIBLE; a GONE mask stays hidden.
			if (mIvMask.getVisibility() == View.INVISIBLE) {
				mIvMask.setVisibility(View.VISIBLE);
			}

			mIvMask.setLayoutParams(layoutParams);
			// setLayoutParams only requests a new layout, so the position logged here may still be
			// the old one.
			mIvMask.getLocationInWindow(location);
			SystemLog.debug(ItemSelectedListener.class.getSimpleName(), "ivFocusChangeListener", "mIvMask location[0]   = " + location[0] + "; location[1] = " + location[1]);
		}
	};
	
	public OnFocusChangeListener getIvFocusChangeListener() {
		return ivFocusChangeListener;
	}
	

	public void setmIvMask(ImageView mIvMask) {
		this.mIvMask = mIvMask;
	}
	
}
