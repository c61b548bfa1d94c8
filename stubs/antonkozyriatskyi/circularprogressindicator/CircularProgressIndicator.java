// Stand-in for the circular progress view library (not served): a ring whose arc shows the progress.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private double max = 100;

    /**
     * Only View receives the XML attributes here. The library's own styling attributes, such as
     * colours and stroke width, are ignored, and fixed values are set below instead.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setProgress(double current, double max) {
        this.progress = current;
        this.max = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xff, 0x40, 0x81));
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, (float) (360 * progress / max), false, paint);
    }
}
