package com.bp.clean.junkclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bp.clean.model.JunkGroup;
import com.bp.util2.SizeFormatter;

import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * Junk clean screen: scans (JunkScanFragment), lists the junk by group (JunkScanFinishFragment,
 * step 5) and cleans it (JunkCleanFragment), then opens JunkResultActivity. The size freed is the
 * result ("cleansize") for the left page, which starts it with request code 9858.
 */
public class JunkCleanActivity extends AppCompatActivity implements View.OnClickListener {
    static final int STEP_RESULT = 5;
    static final int STEP_CLEAN = 6;

    /**
     * Receives the scan's progress in percent and the name of the app being scanned, on the scan
     * thread.
     */
    public interface JunkCleanListener {
        void onScanProgress(int progress);

        void onScanItem(String name);
    }

    private final JunkCleanListener scanListener = new JunkCleanListener() {
        @Override
        public void onScanProgress(int progress) {
            runOnUiThread(new ApplyFragmentIntRunnable(JunkCleanActivity.this, progress));
        }

        @Override
        public void onScanItem(String name) {
            runOnUiThread(new ApplyFragmentStringRunnable(JunkCleanActivity.this, name));
        }
    };
    View actionLayout;
    private TextView sizeText;
    private int step;
    ScanHelp scanHelp;
    List<JunkGroup> junkGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_junk);
        actionLayout = findViewById(R.id.clean_junk_action);
        actionLayout.setOnClickListener(this);
        sizeText = findViewById(R.id.clean_junk_size);
        scanHelp = new ScanHelp(this);
        junkGroups = scanHelp.groups;
        JunkCleanManager.getInstance(this).setListener(scanListener);
        showFragment(new JunkScanFragment());
    }

    @Override
    protected void onDestroy() {
        JunkCleanManager manager = JunkCleanManager.getInstance(this);
        if (manager.getListener() == scanListener) {
            manager.setListener(null);
        }
        super.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.clean_junk_container, fragment)
                .commitAllowingStateLoss();
    }

    JunkScanFragment findScanFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.clean_junk_container);
        return fragment instanceof JunkScanFragment ? (JunkScanFragment) fragment : null;
    }

    void refreshScanState() {
        sizeText.setText(SizeFormatter.format(JunkCleanManager.getInstance(this).getTotalSize()));
    }

    /**
     * Step 5 lists the scan result and lets the action start the clean.
     */
    void updateStep(int step) {
        if (this.step == step) {
            return;
        }
        this.step = step;
        if (step == STEP_RESULT) {
            refreshScanState();
            showFragment(new JunkScanFinishFragment());
        }
    }

    /**
     * Starts cleaning the listed junk after the delay.
     */
    void startClean(long delay) {
        step = STEP_CLEAN;
        ((TextView) actionLayout).setText(R.string.clean_cleaning);
        actionLayout.postDelayed(() -> showFragment(new JunkCleanFragment()), delay);
    }

    @Override
    public void onClick(View view) {
        if (step == STEP_RESULT) {
            startClean(0L);
        }
    }

    /**
     * Ends the clean: the size freed goes back to the caller and to the result screen.
     */
    void showResult(long freed) {
        Intent result = new Intent().putExtra("cleansize", freed);
        setResult(RESULT_OK, result);
        startActivity(new Intent(this, JunkResultActivity.class).putExtra("cleansize", freed));
        finish();
    }
}
