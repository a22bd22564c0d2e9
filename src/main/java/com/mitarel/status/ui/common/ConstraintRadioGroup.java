package com.mitarel.status.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that provides the single-selection behaviour
 * of the Android's RadioGroup class.
 *
 * If you'll use this class, RadioButtons should be placed as children
 * of this RadioGroup class.
 *
 * @see RadioButton
 */
public class ConstraintRadioGroup extends ConstraintLayout {
    // holds the checked id; the selection is empty by default
    private int mCheckedId = -1;

    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    /**
     * Set while this class changes a button's checked state itself, so CheckedStateTracker ignores
     * the callbacks that result.
     */
    private boolean mProtectFromCheckedChange = false;
    private ConstraintRadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    private ConstraintRadioGroup.PassThroughHierarchyChangeListener mPassThroughListener;
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(ConstraintRadioGroup group, int checkedId);
    }

    public ConstraintRadioGroup(Context context) {
        super(context);
        init();
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mChildOnCheckedChangeListener = new ConstraintRadioGroup.CheckedStateTracker();
        mPassThroughListener = new ConstraintRadioGroup.PassThroughHierarchyChangeListener();
        // Installed on super directly, because the override below only stores the caller's
        // listener inside the pass-through listener.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // re-applies the checked state of the child that was checked while inflating
        if (mCheckedId != -1) {
            // The guard keeps the tracker from reacting to this re-check; setCheckedId then
            // notifies the listener once.
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A button added already checked takes over the selection. This runs before super.addView,
        // so the new button is not yet found by findViewById and has no tracker attached yet.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck}.</p>
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == mCheckedId)) {
            return;
        }

        // These setChecked calls are not guarded, so the tracker also reacts and the listener can
        // be notified more than once per check call.
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        if (id != -1) {
            setCheckedStateForView(id, true);
        }

        // Also runs for -1 on an already empty selection, so clearCheck always notifies the
        // listener.
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // Searches this view and its whole subtree; an id that matches no RadioButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     *
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedRadioButtonId()} returns
     * -1.</p>
     *
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changes in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(ConstraintRadioGroup.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ConstraintLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ConstraintLayout.LayoutParams;
    }

    @Override
    protected ConstraintLayout.LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent in both directions.
        return new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reported to accessibility services as a RadioGroup.
        return RadioGroup.class.getName();
    }

    /**
     * Turns a toggle of a child button into a group selection: the old button is unchecked under
     * the guard, then the toggled button's id becomes the checked id, even when the toggle was to
     * unchecked.
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return;
            }

            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this layout to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        /**
         * {@inheritDoc}
         */
        public void onChildViewAdded(View parent, View child) {
            // Only direct children get the tracker; RadioButtons nested inside another layout are
            // not tracked.
            if (parent == ConstraintRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    // A button needs an id, since the selection is stored and looked up by id.
                    id = View.generateViewId();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            // A removed button loses the tracker, but mCheckedId keeps its id even if it was the
            // checked one.
            if (parent == ConstraintRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
