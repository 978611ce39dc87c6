/*
 * Custom view that holds the feedback form: description and contact fields, a contact-method
 * spinner, three picture slots, a commit button and a progress bar. The constructor creates the
 * shared FeedBackInfo and the helper listeners, then inflates the layout. onFinishInflate clears
 * cached upload images, wires the views to those helpers and restores the cached contact. The
 * helpers work directly on its package-level fields: the spinner writes contactMethod, the commit
 * listener reads the fields and fills feedbackInfo, and the slot handler shows and hides slots and
 * the screenshots hint.
 */
package com.bp.module.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.util2.AppContext;
import com.bp.model.FeedBackInfo;
import com.bp.module.feedback.image.FeedBackImageHelper;
import com.bp.util.DimenUtil;
import com.bp.util.PrefsUtils;

import java.util.HashMap;

import live.wallpaper.t910000812.R;

public class FeedbackLayout extends RelativeLayout {
    /**
     * Single instance for the layout's lifetime; CommitClickListener resets and refills it on each
     * submit.
     */
    final FeedBackInfo feedbackInfo;
    EditText desEdit;
    public EditText connectEdit;
    public ProgressBar progressBar;
    public Spinner connectSpinner;
    public FeedbackAddView addView0;
    public FeedbackAddView addView1;
    FeedbackAddView addView2;
    private ViewGroup imageLayout;
    private View commitButton;

    public TextView screenshotsHint;
    FeedbackAddView.OperationListener operListener;
    View.OnClickListener commitClickListener;
    private AdapterView.OnItemSelectedListener connectMethodListener;

    public boolean initialized;
    /**
     * Index of the chosen contact method; -1 means none has been chosen, which blocks submission.
     */
    int contactMethod;

    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialized = true;
        // Starts at -1 so that validation fails until the spinner reports a selection.
        this.contactMethod = -1;

        this.feedbackInfo = new FeedBackInfo();
        this.operListener = new FeedbackOperationHandler(this);

        // The listeners exist before onFinishInflate runs, because bindViews attaches them there.
        this.commitClickListener = new CommitClickListener(this);
        this.connectMethodListener = new ConnectMethodListener(this);

        LayoutInflater.from(context).inflate(R.layout.view_feedback, this);
    }

    /**
     * Reads back what saveContactInfo stored; when no entry exists the defaults are returned, and
     * bindViews treats those as nothing cached.
     */
    private CacheConnectInfo getCacheConnectInfo() {
        CacheConnectInfo cacheConnectInfo = new CacheConnectInfo();
        cacheConnectInfo.contactInfo = PrefsUtils.getString(
                AppContext.getContext(), "contact_info", "");
        cacheConnectInfo.methodIndex = PrefsUtils.getInt(
                AppContext.getContext(), "contact_index", -1);
        return cacheConnectInfo;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children can be looked up only once inflation has finished, so view lookup and
        // binding happen here rather than in the constructor.
        initView();
    }

    /**
     * Any single filled slot lets a report be sent without description text.
     */
    final boolean hasAnyImage() {
       return addView0.hasImage() || addView1.hasImage() || addView2.hasImage();
    }

    private void clearUploadCache() {
        FeedBackImageHelper.clearCachedImages();
    }

    /**
     * Called when a slot's delete icon is tapped; it removes the helper's cached image for that
     * slot index.
     */
    final void releaseImageCache(int index) {
        FeedBackImageHelper.deleteImage(index);
    }

    /**
     * Writes under the same keys that getCacheConnectInfo reads, using the current contactMethod
     * as the saved index.
     */
    void saveContactInfo(String methodInfo) {
        PrefsUtils.putString(AppContext.getContext(), "contact_info", methodInfo);
        PrefsUtils.putInt(AppContext.getContext(), "contact_index", this.contactMethod);
    }

    public void initView() {
        // Cached images are cleared first, so a new form starts with no leftover picks.
        clearUploadCache();

        HashMap<String, String> params = BpApplication.getInstance().getDeviceParams();
        // When the device parameters report one specific device name, empty_view's height is
        // forced to 55dp in pixels; other devices keep the height set by the layout file.
        if (params != null && params.containsKey("deviceName")
                && "MX4".compareTo(params.get("deviceName")) == 0) {
            RelativeLayout oldLayout = (RelativeLayout) findViewById(R.id.empty_view);
            RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) oldLayout.getLayoutParams();
            oldParams.height = DimenUtil.dp2px(getContext(), 55.0F);
            oldLayout.setLayoutParams(oldParams);

        }
        this.progressBar = (ProgressBar) findViewById(com.mopub.mobileads.R.id.progress);
        bindViews(this);
    }

    private void bindViews(View layout) {
        commitButton = layout.findViewById(R.id.btn_commit);
        imageLayout = (ViewGroup) layout.findViewById(R.id.image_layout);
        this.desEdit = (EditText) layout.findViewById(R.id.edit_des);
        RelativeLayout addImgLayout = (RelativeLayout) layout.findViewById(R.id.relative_layout);
        RelativeLayout oldLayout = (RelativeLayout) layout.findViewById(R.id.empty_view);
        this.connectEdit = (EditText) layout.findViewById(R.id.edit_connect);
        this.connectSpinner = (Spinner) layout.findViewById(R.id.spinner_connect_method);
        this.initialized = true;

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.connect_method, R.layout.feedback_item_method);

        this.connectSpinner.setAdapter(adapter);
        this.connectSpinner.setOnItemSelectedListener(this.connectMethodListener);
        this.commitButton.setOnClickListener(this.commitClickListener);

        screenshotsHint = (TextView) layout.findViewById(R.id.tv_hint_screenshots);
        addView0 = (FeedbackAddView) layout.findViewById(R.id.feed_add_0);
        addView1 = (FeedbackAddView) layout.findViewById(R.id.feed_add_1);
        addView2 = (FeedbackAddView) layout.findViewById(R.id.feed_add_2);

        addView0.setOnFeedbackOperListener(this.operListener);
        addView1.setOnFeedbackOperListener(this.operListener);
        addView2.setOnFeedbackOperListener(this.operListener);

        addView0.setIndex(0);
        addView1.setIndex(1);
        addView2.setIndex(2);

        CacheConnectInfo cacheConnectInfo = getCacheConnectInfo();

        // Nothing cached yet: fall back to the first contact method
        if (cacheConnectInfo == null || (cacheConnectInfo.methodIndex == -1 && "".equals(cacheConnectInfo.contactInfo))) {
            this.connectSpinner.setSelection(0);
        } else {
            // Restores the spinner position and the contact text from the cache.
            this.connectSpinner.setSelection(cacheConnectInfo.methodIndex);
            this.connectEdit.setText(cacheConnectInfo.contactInfo);
        }

        // The listener only unregisters itself on the first global layout pass.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this, layout));
    }
    /**
     * Maps indexes 0 to 2 to the slots and returns null for any other index. Callers check for
     * null, as with index 3 when FeedbackOperationHandler looks past the last slot.
     */
    public FeedbackAddView getAddView(int index) {
        switch (index) {
            case 0:
                return addView0;
            case 1:
                return addView1;
            case 2:
                return addView2;
        }

        return null;
    }

    public void setProgressVisible(boolean visivle) {
        progressBar.setVisibility(visivle ? View.VISIBLE : View.GONE);
    }

    /**
     * Each slot that exists clears its preview, then any children of image_layout are removed.
     */
    public void clearAllImages() {
        if (this.addView0 != null)
            this.addView0.clearImage();

        if (this.addView1 != null)
            this.addView1.clearImage();

        if (this.addView2 != null)
            this.addView2.clearImage();

        if (this.imageLayout != null && this.imageLayout.getChildCount() != 0)
            this.imageLayout.removeAllViews();
    }

	/**
	 * Holder for the contact text and method index read back from preferences.
	 */
	public static class CacheConnectInfo {
        public String contactInfo;
        public int methodIndex;
    }
}
