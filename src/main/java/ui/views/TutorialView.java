/*
 * Overlay that walks the user through a queue of Targets. Each step dims the screen with a
 * translucent bitmap background that has a transparent circle cut out at the target view's centre.
 * It then draws a bold title and wrapped body text beside the circle. setTargets or setTarget
 * fills the queue and shows the first target at once through onClick(null), and each press of the
 * next button advances to the following one. When the queue is empty the view hides itself and
 * calls the finish listener. The bitmap is rebuilt when it is null or the size changes, and each
 * rebuild also recomputes the text positions from the current centre.
 */
package ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import robj.readit.tomefree.R;

public class TutorialView extends RelativeLayout implements View.OnClickListener {
    /**
     * Pairs the view to highlight with string resource ids for its title and body.
     */
    public static class Target {
        int titleRes;
        View view;
        int textRes;

        public Target(View view, int titleRes, int texRes) {
            this.view = view;
            this.titleRes = titleRes;
            this.textRes = texRes;
        }
    }

    public interface OnFinishListener {
        public void onFinish();
    }

    /**
     * Targets not yet shown; onClick takes from the front.
     */
    private ArrayList<Target> targets = new ArrayList<>();
    private Target currentTarget;
    private String titleText;
    private String bodyText;
    private Canvas bitmapCanvas;
    private Bitmap bitmap;
    private Paint holePaint;
    /**
     * centerX and centerY are the target's centre in window coordinates, set by setCurrentTarget.
     */
    private float centerX;
    private float centerY;
    private float radius;
    private TextPaint textPaint = new TextPaint();
    private int textPadding;
    private Button nextButton;
    private OnFinishListener finishListener;
    /**
     * Title baseline and body origin are computed by layoutText and read by onDraw.
     */
    private float titleX;
    private float titleY;
    private int titleSize;
    private int textSize;
    private float textX;
    private float textY;

    public TutorialView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View inner = inflater.inflate(R.layout.tutorial_button, this, true);
        nextButton = (Button) inner.findViewById(R.id.tutorial_btn);
        nextButton.setOnClickListener(this);

        textPaint.setColor(0xffffffff);

        holePaint = new Paint();
        holePaint.setColor(0xff000000);
        // The CLEAR mode makes the circle erase pixels to transparent, so its black colour is
        // never painted.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        // The hole radius is a fixed dimension and does not depend on the target's size.
        radius = getResources().getDimensionPixelSize(R.dimen.app_list_icon_tutorial_size);
        titleSize = getResources().getDimensionPixelSize(R.dimen.showcase_title);
        textSize = getResources().getDimensionPixelSize(R.dimen.showcase_text);
        textPadding = getResources().getDimensionPixelSize(R.dimen.showcase_text_padding);

        // Raises the content above the system navigation bar by that bar's height.
        applyNavigationBarPadding();

        // As a clickable view the overlay consumes touches instead of passing them to the views
        // beneath it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    private void applyNavigationBarPadding() {
        Resources resources = getResources();
        final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
        final String RES_TYPE_NAME = "dimen";
        final String RES_PACKAGE = "android";

        // getIdentifier returns 0 when the resource does not exist, leaving the padding unchanged.
        int resourceId = resources.getIdentifier(NAV_BAR_HEIGHT_RES_NAME, RES_TYPE_NAME, RES_PACKAGE);

        if (resourceId > 0) {
            setPadding(0, 0, 0, resources.getDimensionPixelSize(resourceId));
        }
    }

    /**
     * Copies the list so later removals do not touch the caller's list. An empty list hides the
     * view and fires the listener immediately.
     */
    public void setTargets(ArrayList<Target> targets, OnFinishListener listener) {
        this.targets.clear();
        this.targets.addAll(targets);
        this.finishListener = listener;
        onClick(null);
    }

    /**
     * Keeps whatever finish listener was set before.
     */
    public void setTarget(Target target) {
        targets.clear();
        targets.add(target);

        onClick(null);
    }

    private void setCurrentTarget(Target target) {
        int[] positionArray = new int[2];
        currentTarget = target;
        currentTarget.view.getLocationInWindow(positionArray);
        // Integer halving: left 100 and width 49 give 100 + 24 = 124.
        centerX = positionArray[0] + currentTarget.view.getWidth() / 2;
        centerY = positionArray[1] + currentTarget.view.getHeight() / 2;
        titleText = getResources().getString(currentTarget.titleRes);
        bodyText = getResources().getString(currentTarget.textRes);
        // A null bitmap makes the next onDraw rebuild the hole and the text layout for this
        // target.
        bitmap = null;
        invalidate();
    }

    private void layoutText() {
        if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(bodyText)) {
            textPaint.setTextSize(titleSize);
            Rect size = new Rect();
            textPaint.getTextBounds(titleText, 0, titleText.length(), size);
            float textWidth = textPaint.measureText(titleText);
            int textAscent = size.height();
            // For example, width 1080, title width 400 and padding 16 give (1080 − 400) / 2 + 16 =
            // 356; a title wider than the view starts at the padding.
            titleX = (getWidth() - textWidth) / 2;
            if (titleX < 0) {
                titleX = textPadding;
            } else {
                titleX += textPadding;
            }

            textPaint.getTextBounds(bodyText, 0, bodyText.length(), size);
            float bodyTextAscent = (float) size.height();
            // Places the title below the circle, e.g. centre 500, radius 60, body height 30 and
            // padding 16 give 606.
            titleY = centerY + radius + bodyTextAscent + textPadding;
            // place the text above the highlighted circle when there is no room below it
            if (getHeight() - titleY <= textAscent) {
                titleY = centerY - bodyTextAscent * 4 - textPadding - radius / 2 - textAscent;
            }
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setTextSize(textSize);
            textWidth = textPaint.measureText(bodyText);
            // The body starts one title height below the title baseline.
            textY = titleY + textAscent;
            // Centred on the body's single-line width, although onDraw wraps the body at the view
            // width minus padding on both sides.
            textX = (getWidth() - textWidth) / 2;
            if (textX < 0) {
                textX = (float) textPadding;
            } else {
                textX += textPadding;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only on a real size change.
        if (w != oldw || h != oldh) {
            rebuildBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            rebuildBitmap();
        }

        if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(bodyText)) {
            textPaint.setTextSize(titleSize);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            canvas.drawText(titleText, titleX, titleY, textPaint);

            textPaint.setTextSize(textSize);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            // Wraps the body within the canvas width minus padding on both sides, then draws it
            // translated to textX, textY.
            StaticLayout textLayout = new StaticLayout(bodyText, textPaint, canvas.getWidth() - 2 * textPadding, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(textX, textY);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void rebuildBitmap() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmap.eraseColor(0);
        // Fills with translucent black before clearing the circle, so only the hole stays
        // undimmed.
        bitmapCanvas.drawColor(Color.parseColor("#66000000"));
        bitmapCanvas.drawCircle(centerX, centerY, radius, holePaint);
        // As the background, the dimming sits beneath both the button and the text drawn in
        // onDraw.
        setBackgroundDrawable(new BitmapDrawable(bitmap));
        // Runs here so the text positions use the current size and target centre.
        layoutText();
    }

    @Override
    public void onClick(View v) {
        if (targets.isEmpty()) {
            setVisibility(View.GONE);
            if (finishListener != null) {
                finishListener.onFinish();
            }
        } else {
            // Shows the head of the queue, then removes it; the label becomes "got it" when no
            // targets remain after it.
            setCurrentTarget(targets.get(0));
            targets.remove(0);
            nextButton.setText(targets.isEmpty() ? R.string.got_it : R.string.next);
        }
    }

    /**
     * Replaces any listener passed to setTargets.
     */
    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
