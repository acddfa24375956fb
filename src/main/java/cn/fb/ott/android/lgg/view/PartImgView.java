/*
 * Shows a rectangular part of a bitmap resource. The constructors decode the whole image into
 * sourceBitmap, refresh cuts the requested region into croppedBitmap and invalidates, and onDraw
 * paints that crop at the view's top-left corner. refresh must run before the first draw, since
 * croppedBitmap starts null.
 */
package cn.fb.ott.android.lgg.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 局部裁剪View
 */
public class PartImgView extends View {

	Paint paint = null;
	Resources resources = null;
	Bitmap sourceBitmap = null;
	Bitmap croppedBitmap = null;
	
	private int width = 0;
	private int height = 0;
	
	public PartImgView(Context context,int imgId,int width,int height) {
		super(context);
		
		paint = new Paint();
		resources = getResources();
		
		// This constructor loads sourceBitmap from imgId; the XML constructors load it from android:src.
		sourceBitmap = BitmapFactory.decodeResource(resources, imgId);
	
		this.width = width;
		this.height = height;
	}

	public PartImgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PartImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sourceBitmap = BitmapFactory.decodeResource(getResources(), attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
      
        canvas.drawBitmap(croppedBitmap, 0,0, paint);//图片 
    }
	
	// 从源图中裁剪出指定区域并重绘
	public void refresh(int x,int y,int w,int h){
		this.width = w;
		this.height = h;
		
		// The region must lie inside sourceBitmap or createBitmap throws; e.g. on a 100x100
		// source, refresh(20,30,50,40) yields a 50x40 crop covering pixels x 20–69, y 30–69.
		croppedBitmap = Bitmap.createBitmap(sourceBitmap, x , y , width, height);
		this.invalidate();
	}
}
