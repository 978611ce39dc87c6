/*
 * A FrameLayout that inflates clock_view and implements ClockUpdater. Each update() call rewrites
 * its one TextView with the current time on the first line and the date and weekday on a smaller
 * second line. Every constructor runs initViews, so clockText exists before any update can arrive.
 */
package com.bp.launcher.widget.clock;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import live.wallpaper.t910000812.R;

public class ClockView extends FrameLayout implements ClockUpdater {
    private TextView clockText;

    public ClockView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ClockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View clockView = LayoutInflater.from(getContext()).inflate(R.layout.clock_view, this, false);
        // The inflated clock is stretched to full width, wraps its height and is centered in this
        // frame.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        this.addView(clockView, lp);

        clockText = clockView.findViewById(R.id.clockText);
    }

    @Override
    public void update() {
        try {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The pattern always yields exactly two lines, "HH:mm" and "yyyy/MM/dd EEE", and the
            // weekday name follows the default locale.
            String timeString = new SimpleDateFormat("HH':'mm'\n'yyyy/MM/dd' 'EEE", Locale.getDefault())
                    .format(calendar.getTime());
            // split[0] is the time and split[1] the date. With a time of "09:05" (length 5), the
            // span starts at index 6, just past the newline, and ends at 6 plus the date line's
            // length, which is the end of the string.
            String[] split = timeString.split("\n");
            Spannable spannableString = new SpannableString(timeString);
            // the date line is drawn at half size
            spannableString.setSpan(new RelativeSizeSpan(0.5f), split[0].length() + 1,
                    split[0].length() + 1 + split[1].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clockText.setText(spannableString);

        } catch (Exception error) {
            error.printStackTrace();
        }

    }
}
