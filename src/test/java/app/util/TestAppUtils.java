/*
 * Test subclass of AppUtils whose URL and insert hooks have small fixed rules that tests can
 * predict, with every other abstract hook made inert. getUrl and getId work as a pair, building
 * and splitting "watch" URLs. update and updateAll add what they receive to public lists, so a
 * test can read back what reached them. insertAll goes through insert, so both follow one
 * acceptance rule.
 */
package app.util;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import collections.BuildableList;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller's subclass: URLs of example.com with the id as the last path segment, and an insert that
 * refuses items starting with "old". Hooks no test reaches are left trivial.
 */
class TestAppUtils extends AppUtils {
    /**
     * Every item passed to update, in call order. It is never cleared, so one instance gathers
     * items across all its calls.
     */
    final List<Object> updated = new ArrayList<>();
    /**
     * Holds each list passed to updateAll by reference, not a copy, so later changes to that list
     * also show here.
     */
    final List<List<Object>> updatedAll = new ArrayList<>();

    @Override
    public boolean acceptsUrl(String url) {
        return url.startsWith("https://example.com/");
    }

    @Override
    public String getId(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public String getUrl(String id) {
        // Inverse of getId for ids without a slash: getId(getUrl("abc")) is "abc".
        return "https://example.com/watch/" + id;
    }

    @Override
    public Long insert(Object item) {
        // A null item throws. Text starting with "old" gives -1 and anything else gives 1, so
        // ["old1", "new"] yields -1 then 1.
        return item.toString().startsWith("old") ? -1L : 1L;
    }

    @Override
    public BuildableList insertAll(List items) {
        BuildableList ids = new BuildableList();
        // Result ids keep the input order, one per item, and an empty list gives an empty
        // BuildableList.
        for (Object item : items) ids.add(insert(item));
        return ids;
    }

    @Override
    public void update(Object item) {
        updated.add(item);
    }

    @Override
    public void updateAll(ArrayList items) {
        updatedAll.add(items);
    }

    @Override public boolean checkViewVelocity(View view, float velocity) { return false; }
    @Override public int getStartValue() { return 0; }
    @Override public int getEndValue() { return 0; }
    @Override public void handleError(int code) {}
    @Override public void setEnabled(boolean enabled) {}
    @Override public int getMargin(ViewGroup.MarginLayoutParams params) { return 0; }
    @Override public void onTypefaceLoaded(Typeface typeface, boolean immediate) {}
    @Override public boolean isAboveThreshold(float value) { return false; }
    @Override public void setMargin(ViewGroup.MarginLayoutParams params, int margin) {}
    @Override public boolean isActive() { return false; }
    /**
     * Returns the given method unchanged, so callers see no wrapping.
     */
    @Override public TransformationMethod wrapTransformationMethod(TransformationMethod method) { return method; }
    @Override public float getValueAt(int index) { return 0; }
    @Override public int getMinValue() { return 0; }
    @Override public void setAllCaps(boolean allCaps) {}
    @Override public int getMaxValue() { return 0; }
    @Override public int getViewEdge(View view) { return 0; }
    @Override public boolean checkView(View view) { return false; }
    @Override public void updateTransformationMethod() {}
    @Override public void updateMargins(ViewGroup.MarginLayoutParams params, int start, int end) {}
    @Override public boolean isSignificant(float dx, float dy) { return false; }
    @Override public int getOffset() { return 0; }
    /**
     * Hands the same array back, adding no filters.
     */
    @Override public InputFilter[] getFilters(InputFilter[] filters) { return filters; }
    @Override public int getParentEdge(CoordinatorLayout parent) { return 0; }
    @Override public void release() {}
    @Override public int getInnerMargin(ViewGroup.MarginLayoutParams params) { return 0; }
}
