/*
 * Trims the search input when it holds more than one "。", keeping only the text after the first
 * one.
 */
package app.solrelia.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.moon.android.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    //region 成员变量
    private final SearchActivity activity;
    //endregion

    /**
     * 构造器
     */
    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            String input = s.toString();
            if (input.contains("。")) {
                // First and last index differ only when there are two or more; for "a。b。c" the
                // first is at 1, so the text becomes "b。c".
                if (input.lastIndexOf("。") != input.indexOf("。")) {
                    // The watcher is detached during setText so the change does not re-enter
                    // afterTextChanged, then reattached with the cursor moved to the end.
                    activity.searchInput.removeTextChangedListener(SearchActivity.getTextWatcher(activity));
                    activity.searchInput.setText(input.substring(input.indexOf("。") + 1));
                    activity.searchInput.setSelection(activity.searchInput.length());
                    activity.searchInput.addTextChangedListener(SearchActivity.getTextWatcher(activity));
                }
            }

        }
    }
}
