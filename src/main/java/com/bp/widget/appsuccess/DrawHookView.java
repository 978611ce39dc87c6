/*
 * Draws an animated check mark: an arc grows over the first 60 frames, then the two hook strokes
 * lengthen one step per frame, with a redraw every 10 ms until the hook is complete. Frame 60
 * notifies the LoadListener. When the hook finishes, the first view passed to setAnimView grows to
 * a height based on contentTextLineNum while the second shrinks to 0, and setContentTextLineNum
 * re-animates that height once opened.
 */
package com.bp.widget.appsuccess;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bp.util.DimenUtil;

import live.wallpaper.t910000812.R;

public class DrawHookView extends View {
	/**
	 * Stroke end points in 24ths of the radius, measured from the hook start gx, gy: line1 is the
	 * short stroke going down-right, line2 the end of the long stroke going up-right.
	 */
	private int line1_x = 0;
	private int line1_y = 0;
	private int line2_x = 0;
	private int line2_y = 0;
	/**
	 * Frame counter raised in every onDraw; the arc sweep and the hook timing follow it, not
	 * elapsed time.
	 */
	private int progress = 0;

    private View animLLy;
    private View animImg;
    private LoadListener listener;

    /**
     * True until the hook is finished; it keeps the redraw loop going and lets the opening
     * animation start only once.
     */
    private boolean haveChange = true;
    private boolean isOpen = false;

    private int contentTextLineNum;

    private Context context;
	
	public DrawHookView(Context context) {
		super(context);
        this.contentTextLineNum = 1;
        this.context = context;
	}

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contentTextLineNum = 1;
        this.context = context;
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contentTextLineNum = 1;
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        // The height is written into the layout params on every update, causing a relayout per
        // step for 550 ms.
        animator.setDuration(550);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = value;
                        view.setLayoutParams(layoutParams);
                    }
                }
        );
        animator.start();
        return animator;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        progress++;
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.arc_blue));
		p.setStrokeWidth(DimenUtil.dpToPx(context, 2f));
		p.setStyle(Paint.Style.STROKE);  
		p.setAntiAlias(true); 
		int x0 = getWidth()/2;//圆心横坐标
		int y0 = getWidth()/2;//圆心纵坐标

		int gx = x0 - getWidth()*2/9;//钩的横坐标
		int gy = y0;

		int r = getWidth()/2- 5;//画弧的半径
		RectF oval = new RectF(x0 - r - 1,y0 - r - 1,x0 + r + 1,y0 + r + 1);// 设置个新的长方形
		// The sweep grows by 6 degrees a frame, counterclockwise from 235 degrees: frame 1 gives
		// -6, frame 30 gives -180 and frame 60 the full -360.
		canvas.drawArc(oval, 235, progress*-360/60, false, p); // 初始角度，扫描到 360 度
		
		if(progress >= 60){
			// From frame 60 the short stroke gains one unit per frame until it reaches 8 on frame
			// 67.
			if(line1_x <= 8){
				line1_x++;
				line1_y++;
			}
			canvas.drawLine(gx, gy,  (float) (gx + line1_x/24d*r), (float) (gy + line1_y/24d*r), p);
			// At 8 the long stroke starts from the short stroke's end (8, 8), and line1 is pushed
			// to 9 so the growth above and this branch stop.
			if(line1_x == 8){
				line2_x = line1_x;
				line2_y = line1_y;
				line1_x += 1;
				line1_y += 1;
			}
			// Each frame then moves the long stroke's end one unit right and one up, from (8, 8)
			// to (25, -9), which is reached on frame 83.
			if(line1_x >= 8){
				if(line2_x <= 24){
					line2_x += 1;
					line2_y -= 1;
					
				}
			}
            // Runs once, on the frame where line2_x reaches 25; clearing haveChange also ends the
            // redraw loop below.
            if(line2_x == 25 && haveChange){
                if(animLLy != null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        // The target height in dp is 275 plus 10 per content line, so 2 lines give
                        // 295 dp.
                        createHeightAnimator(animLLy, 0,
                                DimenUtil.dpToPx(context,275 + contentTextLineNum * 10));
                        createHeightAnimator(animImg, animImg.getHeight(),
                                0);
                    }
                    isOpen = true;
                }
                haveChange = false;
            }

			canvas.drawLine((float) (gx + line1_x/24d*r-1), (float) (gy + line1_y/24d*r), (float) (gx + line2_x/24d*r), (float) (gy + line2_y/24d*r), p);
		}


        if(haveChange){
            postInvalidateDelayed(10);
        }

        // Called once, on frame 60.
        if(progress == 60){
            if(null != listener){
                listener.loadFinish();
            }
        }

    }

    public void setAnimView(View ll, View hookImg){
        this.animLLy = ll;
        this.animImg = hookImg;
    }

    /**
     * Only a changed count has any effect; before the hook opens, the new count is stored and used
     * by the opening animation.
     */
    public void setContentTextLineNum(int lineNum){
        if(this.contentTextLineNum != lineNum){
            this.contentTextLineNum = lineNum;
            if(isOpen){
                createHeightAnimator(animLLy, animLLy.getHeight(),
                        DimenUtil.dpToPx(context,275 + contentTextLineNum * 10));
            }
        }
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public interface LoadListener{
        void loadFinish();
    }
}
