package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import live.wallpaper.t910000812.R;

/**
 * The desktop's search bar. A tap opens the search screen; a filter or a search handler, once
 * set, gets the text typed into it.
 */
public class SearchBar extends FrameLayout {

    /**
     * Told the whole text on every change.
     */
    public interface Filterer {
        void applyFilter(CharSequence text);
    }

    /**
     * Told the text when Enter is pressed.
     */
    public interface SearchHandler {
        void onSearch(String text);
    }

    final EditText input;
    Filterer filterer;
    SearchHandler searchHandler;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.home_search_hint);
        input.setTextColor(0xFFFFFFFF);
        input.setHintTextColor(0xB3FFFFFF);
        input.setBackground(null);
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setFocusable(false);
        input.setOnClickListener(new SearchBarClickListener(this));
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilterer(Filterer filterer) {
        this.filterer = filterer;
        input.setFocusableInTouchMode(true);
        input.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void setSearchHandler(SearchHandler searchHandler) {
        this.searchHandler = searchHandler;
        input.setFocusableInTouchMode(true);
        input.setOnKeyListener(new SearchKeyListener(this));
    }
}
